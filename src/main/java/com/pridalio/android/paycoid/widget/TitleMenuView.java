/*
 * Title bar compound view with an optional left icon, a centre title or icon, and a right icon.
 * Each region reports taps to one listener, tagged LEFT, CENTER or RIGHT. initView inflates the
 * layout, applies a shared background colour from AuthSettings when one is set, wires the three
 * click areas, and only then reads XML attributes, because those write into the children just
 * found. Both the attributes and the setters work by setting content and making the matching
 * region visible. The hide and show methods then toggle the right and centre parts.
 */
package com.pridalio.android.paycoid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycoid.Resources;
import com.pridalio.android.paycoid.auth.AuthSettings;
import com.pridalio.android.paycoid.log.Logger;
import com.pridalio.android.paycoid.util.StringUtils;

public class TitleMenuView extends RelativeLayout {
	private static final String TAG = TitleMenuView.class.getSimpleName();
	
	private TitleClickListener titleClickListener;


	public interface TitleClickListener {
		void onTitleEvent(TitleEventType eventType);
	}

	public enum TitleEventType {
		LEFT, RIGHT, CENTER
	}
	private RelativeLayout backgroundLayout;

	private RelativeLayout leftLayout;

	private ImageView leftIcon;

	private TextView centerTitle;

	private ImageView centerIcon;

	private RelativeLayout rightLayout;

	private ImageView rightIcon;

	public TitleMenuView(Context context) {
		super(context);
		// Inflates even in edit mode, with no attributes, so only the shared colour and the click
		// wiring apply.
		initView(null);
	}

	public TitleMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	public TitleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initView(attrs);
		}
	}

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			try {
				TypedArray a = getContext().obtainStyledAttributes(attrs,
						Resources.Styleable.TitleMenuView);
				final int attrCount = a.getIndexCount();

				// Only attributes actually given in XML are visited, so a region whose attribute
				// is absent keeps the visibility set in the layout.
				for (int i = 0; i < attrCount; i++) {
					int attr = a.getIndex(i);

					// The left and right icon attributes set the drawable as the background and
					// make both the icon and its container visible. The centre icon attribute
					// makes only the icon itself visible.
					if (attr == Resources.Styleable.TitleMenuView_leftIcon) {
						// getResourceId returns the default 0 when the value is not a resource
						// reference.
						int icon = a.getResourceId(attr, 0);
						leftLayout.setVisibility(VISIBLE);
						leftIcon.setVisibility(VISIBLE);
						leftIcon.setBackgroundResource(icon);

					} else if (attr == Resources.Styleable.TitleMenuView_rightIcon) {
                        int icon = a.getResourceId(attr, 0);
                        rightLayout.setVisibility(VISIBLE);
                        rightIcon.setVisibility(VISIBLE);
                        rightIcon.setBackgroundResource(icon);

					} else if (attr == Resources.Styleable.TitleMenuView_centerTitle) {
						// getString may return null here, and setText then shows empty text.
						String title = a.getString(attr);
						centerTitle.setVisibility(VISIBLE);
						centerTitle.setText(title);

					} else if (attr == Resources.Styleable.TitleMenuView_centerIcon) {
						int icon = a.getResourceId(attr, 0);
						centerIcon.setVisibility(VISIBLE);
						centerIcon.setBackgroundResource(icon);
					}
				}
				a.recycle();

			} catch (Exception e) {
				// Any exception while reading attributes is logged and swallowed, so the view is
				// still built, with the attributes processed so far applied.
				Logger.errorWithException(TAG, e.getMessage(), e);
			}
		}
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(getContext(), Resources.Layout.view_title_menu, this);
		leftIcon = (ImageView)view.findViewById(Resources.Id.title_left_icon);
		leftLayout = (RelativeLayout)view.findViewById(Resources.Id.title_left_layout);
        rightIcon = (ImageView)view.findViewById(Resources.Id.title_right_icon);
        rightLayout = (RelativeLayout)view.findViewById(Resources.Id.title_right_layout);
		centerTitle = (TextView)view.findViewById(Resources.Id.title_center_text);
		centerIcon = (ImageView)view.findViewById(Resources.Id.title_center_icon);
        LinearLayout centerLayout = (LinearLayout)view.findViewById(Resources.Id.title_center_layout);
        backgroundLayout = (RelativeLayout)view.findViewById(Resources.Id.title_background_layout);

		// The shared colour is applied before the XML attributes, and setBackgroundColor(String)
		// can override it later.
		if (StringUtils.isNotEmpty(AuthSettings.getTitleBackgroundColor())) {
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException otherwise, and nothing in the constructor catches that
			// exception.
			backgroundLayout.setBackgroundColor(Color.parseColor(AuthSettings.getTitleBackgroundColor()));
		}

		leftLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (titleClickListener != null) {									
					titleClickListener.onTitleEvent(TitleEventType.LEFT);
				}
			}	
		});

        // The listener sits on the centre container, so a tap on either the title or the centre
        // icon reports CENTER.
        centerLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleEvent(TitleEventType.CENTER);
                }
            }
        });

        rightLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleEvent(TitleEventType.RIGHT);
                }
            }
        });

		// Runs last because the attribute handling writes into the fields assigned above.
		applyAttributes(attrs);
	}

	public void disableRightClick(){
        // The listener set in initView made this area clickable. Clearing clickable afterwards
        // stops taps on it, and setRightIcon does not restore it.
        rightLayout.setClickable(false);
    }

	public void hideCenterTitle() {
		// Hides only the text; a centre icon that is already visible stays visible.
		centerTitle.setVisibility(GONE);
	}

	public void hideRight() {
		// Hides the whole right container along with its icon, and showRight reverses only the
		// container's visibility.
		rightLayout.setVisibility(GONE);
	}

    public void showRight() {
        rightLayout.setVisibility(VISIBLE);
    }

	public void setBackgroundColor(String bgColor) {
		// Replaces any colour applied from AuthSettings, and a malformed colour string makes
		// parseColor throw.
		backgroundLayout.setBackgroundColor(Color.parseColor(bgColor));
	}

	public void setCenterIcon(int id) {
		// The null check covers edit mode, where the XML constructors never run initView.
		if (centerIcon != null) {
			centerIcon.setBackgroundResource(id);
			centerIcon.setVisibility(VISIBLE);
		}
	}

	public void setCenterTitle(String title) {
		// A null title is ignored rather than clearing the current text.
		if (centerTitle != null && title != null) {
			centerTitle.setText(title);
			centerTitle.setVisibility(VISIBLE);
		}
	}

	/**
	 * Like the leftIcon XML attribute, this shows the container as well, so the left tap area
	 * becomes visible.
	 */
	public void setLeftIcon(int id) {
		if (leftIcon != null) {
			leftIcon.setBackgroundResource(id);
			leftIcon.setVisibility(VISIBLE);
			leftLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Unlike the other icon setters and the XML attributes, which set a background, this sets the
	 * ImageView's image content.
	 */
	public void setRightIcon(int id) {
		if (rightIcon != null) {
			rightIcon.setImageResource(id);
			rightLayout.setVisibility(VISIBLE);
			rightIcon.setVisibility(VISIBLE);
		}
	}

	public void setTitleClickListener(TitleClickListener clickListener) {
		// A null listener turns off reporting, and taps made while it is null are dropped.
		titleClickListener = clickListener;
	}

}
