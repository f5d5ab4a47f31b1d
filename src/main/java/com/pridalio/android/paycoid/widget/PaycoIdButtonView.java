/*
 * Compound view that wraps one button. It inflates the button layout, forwards button clicks to an
 * optional listener, and takes initial button text from an XML attribute. initView finds the
 * button before it calls applyAttributes, because the attribute loop writes into that button. The
 * text can also be changed later with setText.
 */
package com.pridalio.android.paycoid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pridalio.android.paycoid.Resources;
import com.pridalio.android.paycoid.log.Logger;

public class PaycoIdButtonView extends RelativeLayout {
	private static final String TAG = PaycoIdButtonView.class.getSimpleName();

	private ClickListener clickListener;

	private Button button;

	public interface ClickListener {
		void onButtonClick();
	}

	public PaycoIdButtonView(Context context) {
		super(context);
		// Inflates even in edit mode, and with no attributes, so the button keeps the layout's own
		// text.
		initView(null);
	}

	public PaycoIdButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	public PaycoIdButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			try {
				// Only attributes actually given in XML are visited through getIndexCount and
				// getIndex, so an absent buttonText leaves the layout's default text.
				TypedArray a = getContext().obtainStyledAttributes(attrs,
						Resources.Styleable.PaycoIdButtonView);
				final int attrCount = a.getIndexCount();

				for (int i = 0; i < attrCount; i++) {
					int attr = a.getIndex(i);

					if (attr == Resources.Styleable.PaycoIdButtonView_buttonText) {
						String text = a.getString(attr);
						button.setText(text);

					}
				}
				a.recycle();

			} catch (Exception e) {
				// Any exception while reading attributes is logged and swallowed, so construction
				// still finishes with whatever text the button had.
				Logger.errorWithException(TAG, e.getMessage(), e);
			}
		}
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(getContext(), Resources.Layout.view_button, this);
		button = (Button)view.findViewById(Resources.Id.id_button);

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onButtonClick();
				}
			}
		});

		// Runs last because it sets text on button, which is null until the lookup above.
		applyAttributes(attrs);
	}

	public void setButtonClickListener(ClickListener listener) {
		clickListener = listener;
	}

	public void setText(String text) {
		button.setText(text);
	}

}
