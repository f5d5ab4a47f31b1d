/*
 * Compound view that shows an ID string and reports taps on its delete area to one optional
 * listener as onCheckClick. The caller supplies the text through setIdText, and the view keeps no
 * ID state of its own. The XML constructors skip inflation in the layout editor, which leaves the
 * child fields null there.
 */
package com.pridalio.android.paycoid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycoid.Resources;

public class PaycoIdTextLogoutView extends RelativeLayout {
	private static final String TAG = PaycoIdTextLogoutView.class.getSimpleName();

	private ClickListener clickListener;

	public interface ClickListener {
		void onCheckClick();
	}

	private TextView textView;

	private RelativeLayout deleteLayout;

	public PaycoIdTextLogoutView(Context context) {
		super(context);
		// Inflates even in edit mode, unlike the XML constructors below.
		initView(null);
	}

	public PaycoIdTextLogoutView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	public PaycoIdTextLogoutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(getContext(), Resources.Layout.view_text_logout, this);
		
		textView = (TextView)view.findViewById(Resources.Id.logout_id_text);
        deleteLayout = (RelativeLayout)view.findViewById(Resources.Id.logout_delete_layout);
        RelativeLayout icon = (RelativeLayout)view.findViewById(Resources.Id.logout_icon_layout);

		// Only the delete area reports to the listener, so taps on the ID text are not forwarded.
		deleteLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onCheckClick();
				}
			}
		});
	}

	/**
	 * A null listener turns off reporting, and clicks made while it is null are dropped.
	 */
	public void setCheckClickListener(ClickListener checkClickListener) {
		clickListener = checkClickListener;
	}

	public void setIdText(String id) {
		// Requires initView to have run, because textView is assigned only there.
		textView.setText(id);
	}

}
