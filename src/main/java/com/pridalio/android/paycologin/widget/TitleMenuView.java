package com.pridalio.android.paycologin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the SDK's web screen: a back button on the left and the page title.
 */
public class TitleMenuView extends LinearLayout {

    public interface TitleClickListener {
        void onTitleEvent(TitleEventType titleEventType);
    }

    public enum TitleEventType {
        LEFT
    }

    private final TextView centerTitle;
    private TitleClickListener titleClickListener;

    public TitleMenuView(Context context) {
        this(context, null);
    }

    public TitleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView leftIcon = new ImageView(context);
        leftIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        leftIcon.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onTitleEvent(TitleEventType.LEFT);
            }
        });
        addView(leftIcon);

        centerTitle = new TextView(context);
        addView(centerTitle);
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    public void setTitleClickListener(TitleClickListener clickListener) {
        this.titleClickListener = clickListener;
    }
}
