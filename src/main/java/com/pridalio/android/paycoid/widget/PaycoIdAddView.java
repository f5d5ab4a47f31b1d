/*
 * Compound view that inflates an "add ID" layout into itself and forwards clicks on that layout to
 * one optional listener. The label text is set afterwards through setLangType, which looks up a
 * localized string for the given language. In the layout editor the XML constructors skip
 * inflation, so label stays null in that mode.
 */
package com.pridalio.android.paycoid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycoid.LangType;
import com.pridalio.android.paycoid.Resources;
import com.pridalio.android.paycoid.util.TextResolver;

public class PaycoIdAddView extends RelativeLayout {
	private static final String TAG = PaycoIdAddView.class.getSimpleName();

	private ClickListener clickListener;

	public interface ClickListener {
		void onAddClick();
	}

	private TextView label;

	public PaycoIdAddView(Context context) {
		super(context);
		// The one-argument constructor inflates even in edit mode, unlike the two XML
		// constructors.
		initView(null);
	}

	public PaycoIdAddView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	public PaycoIdAddView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	private void initView(AttributeSet attrs) {
		// Passing this as the root attaches the inflated layout to this view, and the returned
		// view is this view itself, so the lookups below search its new children.
		View view = inflate(getContext(), Resources.Layout.view_add_id, this);
		
		LinearLayout addLayout = (LinearLayout)view.findViewById(Resources.Id.add_layout);
		label = (TextView)view.findViewById(Resources.Id.add_text);

		addLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may be set, replaced or cleared at any time, and clicks made while
				// it is null are dropped.
				if (clickListener != null) {
					clickListener.onAddClick();
				}
			}
		});
	}

	public void setAddClickListener(ClickListener addClickListener) {
		clickListener = addClickListener;
	}

	public void setLangType(LangType langType) {
		// Requires initView to have run, because label is assigned only there.
		label.setText(TextResolver.getLocalizedString(getContext(), langType, Resources.String.add_id_label));
	}

}
