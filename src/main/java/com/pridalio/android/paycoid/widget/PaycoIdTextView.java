/*
 * Compound view that shows an ID with a delete area beside it. Taps on the ID text and on the
 * delete area go to one listener, tagged ID or DELETE, so a single callback can tell them apart.
 * Callers can turn off either tap with the disable methods or remove the delete area with
 * hideDelete. All of these methods act on children found in initView, so they assume the view was
 * inflated.
 */
package com.pridalio.android.paycoid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycoid.Resources;

public class PaycoIdTextView extends RelativeLayout {
	private static final String TAG = PaycoIdTextView.class.getSimpleName();

	private IdClickListener idClickListener;

	public interface IdClickListener {
		void onIdEvent(IdEventType eventType);
	}

	/**
	 * Tells the one callback which part was tapped.
	 */
	public enum IdEventType {
		ID, DELETE
	}

	private TextView idView;

	private RelativeLayout deleteLayout;

	public PaycoIdTextView(Context context) {
		super(context);
		initView(null);
	}

	public PaycoIdTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	public PaycoIdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(getContext(), Resources.Layout.view_text_id, this);
		
		idView = (TextView)view.findViewById(Resources.Id.id_text);
        deleteLayout = (RelativeLayout)view.findViewById(Resources.Id.id_delete_layout);

		// setOnClickListener also makes the text clickable, which disableIdClick later undoes.
		idView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (idClickListener != null) {
					idClickListener.onIdEvent(IdEventType.ID);
				}
			}
		});

		deleteLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (idClickListener != null) {
					idClickListener.onIdEvent(IdEventType.DELETE);
				}
			}
		});
	}

	/**
	 * The click listener attached in initView made this area clickable. Turning clickable off
	 * afterwards stops touches from triggering it, and nothing here turns it back on.
	 */
	public void disableDeleteClick() {
		deleteLayout.setClickable(false);
	}

	public void disableIdClick() {
		idView.setClickable(false);
	}

	public void hideDelete() {
		// GONE also removes the area from the layout pass, unlike INVISIBLE, which would keep its
		// space.
		deleteLayout.setVisibility(GONE);
	}

	public void setIdClickListener(IdClickListener listener) {
		idClickListener = listener;
	}

	public void setIdText(String id) {
		idView.setText(id);
	}

}
