/*
 * Runs a swipeable onboarding guide built on a ViewFlipper and marks the guide as seen as soon as
 * it opens. Every touch on the flipper goes to a GestureDetector. Its FlingListener turns long,
 * fast horizontal flings into next or previous page moves, and each move calls updatePage to
 * redraw the title, the description and the three page dots. On child index 2, updatePage hides
 * the close button and posts a 500 ms delayed reveal of the skip button. Each call first clears
 * the handler, so a pending reveal is dropped when the user leaves that page before it fires. A
 * forward fling on the last child closes the activity.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {

    /**
     * Minimum horizontal travel in pixels between the fling's start and end events; both swipe
     * directions test it.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum absolute horizontal fling speed, in the pixels per second that GestureDetector
     * reports, for a swipe to count.
     */
    private static final int SWIPE_MIN_VELOCITY = 200;
    /**
     * Created during field initialization, so it already exists when onCreate attaches the touch
     * listener that feeds it.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new FlingListener());
    private Context context;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ViewFlipper viewFlipper;
    /**
     * Created with the activity on the main thread; it only carries the delayed skip-button
     * reveal, which updatePage cancels on every page change.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // The seen flag is written before any page is shown, so leaving the guide by any route
        // still counts as having seen it.
        UserPrefs.getInstance().setIntroGuide(this, true);

        // Kept so FlingListener can load slide animations from the inner class.
        this.context = this;
        titleText = (TextView) findViewById(R.id.txt_title);
        descriptionText = (TextView) findViewById(R.id.txt_desc);
        image1 = (ImageView) findViewById(R.id.img_guide1);
        image2 = (ImageView) findViewById(R.id.img_guide2);
        image3 = (ImageView) findViewById(R.id.img_guide3);

        viewFlipper = (ViewFlipper) findViewById(R.id.layout_root);
        viewFlipper.setOnTouchListener((v, event) -> onTouch(v, event));
        // Pages change only through flings, never on a timer.
        viewFlipper.setAutoStart(false);

        // First render, for child index 0.
        updatePage();

        findViewById(R.id.btn_skip).setOnClickListener((view) -> onSkipClicked(view));
        findViewById(R.id.btnClose).setOnClickListener((view) -> onCloseClicked(view));
    }

    /**
     * Returning true claims the whole gesture, so the flipper keeps receiving the move and up
     * events the detector needs before it can report a fling.
     */
    private boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onSkipClicked(View view) {
        finish();
    }

    private void onCloseClicked(View view){
        finish();
    }

    /**
     * Maps horizontal flings to page changes and returns true for each fling it acts on or
     * deliberately ignores at an edge.
     */
    class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any exception while handling is swallowed and the fling is reported as not handled.
            try {
                // A start x larger than the end x means a leftward swipe. For example, 400 to 250
                // travels 150 > 120, so it advances if |velocityX| > 200.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    // On the last child a forward swipe closes the guide, because showNext would
                    // otherwise wrap round to the first page.
                    if (viewFlipper.getDisplayedChild() + 1 >= viewFlipper.getChildCount()) {
                        finish();
                        return true;
                    }

                    // The in and out animations are set before showNext, because the flipper
                    // applies whichever animations are current at the moment it switches.
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_left_out));
                    viewFlipper.showNext();
                    updatePage();

                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    // A backward swipe on the first page is consumed but does nothing, which
                    // avoids wrapping to the last page.
                    if (viewFlipper.getDisplayedChild() == 0) {
                        return true;
                    }

                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_in));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                    viewFlipper.showPrevious();
                    updatePage();

                    return true;
                }
            } catch (Exception e) {
            }

            // Short, slow or vertical flings end here unhandled.
            return false;
        }
    }

    private void updatePage() {
        // Cancels any pending skip reveal, so it can only fire while the last page is still
        // showing and is never queued twice.
        handler.removeCallbacksAndMessages(null);
        // The skip button is hidden on every page; only the delayed reveal makes it visible.
        findViewById(R.id.btn_skip).setVisibility(View.GONE);

        int current = viewFlipper.getDisplayedChild();
        switch (current) {
            case 0:
                titleText.setText(getResources().getString(R.string.guide_title1));
                descriptionText.setText(getResources().getString(R.string.guide_desc1));
                image1.setImageResource(R.drawable.ic_midots_big_on);
                image2.setImageResource(R.drawable.ic_midots_big_off);
                image3.setImageResource(R.drawable.ic_midots_big_off);
                findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                break;
            case 1:
                titleText.setText(getResources().getString(R.string.guide_title2));
                descriptionText.setText(getResources().getString(R.string.guide_desc2));
                image1.setImageResource(R.drawable.ic_midots_big_off);
                image2.setImageResource(R.drawable.ic_midots_big_on);
                image3.setImageResource(R.drawable.ic_midots_big_off);
                findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.guide_title3));
                descriptionText.setText(getResources().getString(R.string.guide_desc3));
                image1.setImageResource(R.drawable.ic_midots_big_off);
                image2.setImageResource(R.drawable.ic_midots_big_off);
                image3.setImageResource(R.drawable.ic_midots_big_on);
                // On the last page the close button is hidden, and the skip button takes its place
                // after the delay.
                findViewById(R.id.btnClose).setVisibility(View.GONE);
                handler.postDelayed(() -> showOverlayOnUiThread(), 500);
                break;
            // Any other child index leaves the texts and dots as they were.
            default:
                break;
        }
    }

    /**
     * The handler already runs its callbacks on the main thread, so runOnUiThread calls
     * showOverlay straight away.
     */
    private void showOverlayOnUiThread() {
        runOnUiThread(() -> showOverlay());
    }

    private void showOverlay() {
        findViewById(R.id.btn_skip).setVisibility(View.VISIBLE);

    }


    /**
     * Event-bus subscriber that ignores every event on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(TaskParam param) {
    }
}
