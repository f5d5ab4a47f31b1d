/*
 * Binds the views of the video_player layout to typed final fields, so callers reach each child
 * without their own id lookups. inflate and inflateWithParent inflate R.layout.video_player and
 * hand its root to bind, and bind can also wrap a root that was inflated elsewhere. bind looks up
 * each of the 42 required child ids under that root in a fixed order. Only when all of them are
 * found does it call the private constructor, which stores them together with the root. If any one
 * is absent, no binding is built and a NullPointerException names the missing id.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;
import com.milevo.toastcam.player.VideoViewPlayer_S;

/**
 * View binding for the video player layout.
 */
public final class VideoPlayerBinding implements ViewBinding {
    /**
     * Top of the inflated layout, kept private and exposed through getRoot; it is the same object
     * that was passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the child with id NetworkImageView_thumb; like every public field here, it is non-null
     * because bind refuses to build a binding while any lookup has come back null.
     */
    @NonNull
    public final ImageView networkImageViewThumb;

    /**
     * Holds the child with id TextView_date1; textViewDate2, textViewTime1 and textViewTime2
     * follow the same id pattern.
     */
    @NonNull
    public final TextView textViewDate1;

    @NonNull
    public final TextView textViewDate2;

    @NonNull
    public final TextView textViewDuration;

    @NonNull
    public final TextView textViewTime1;

    @NonNull
    public final TextView textViewTime2;

    /**
     * Holds the child with id VideoViewPlayerVLCN, so the field name does not match the layout id;
     * search the layout for that id, not for videoViewPlayer.
     */
    @NonNull
    public final VideoViewPlayer_S videoViewPlayer;

    @NonNull
    public final LinearLayout clipTimeDateArea;

    @NonNull
    public final ImageView imgPlayBt;

    @NonNull
    public final ImageView ivErrIcon1;

    /**
     * Holds the child with id iv_playpause_btn, which sits beside the separate
     * iv_playpause_btn_area container held in ivPlayPauseBtnArea.
     */
    @NonNull
    public final ImageView ivPlayPauseBtn;

    @NonNull
    public final RelativeLayout ivPlayPauseBtnArea;

    @NonNull
    public final ListView listCameras;

    @NonNull
    public final SeekBar seekProgress;

    @NonNull
    public final TextView textMiddle;

    /**
     * Holds the child with id textview_currentTime; the mixed case of the id is kept as it stands
     * in the layout.
     */
    @NonNull
    public final TextView textviewCurrentTime;

    /**
     * Not a view but a nested binding built by ActionbarBinding.bind from the child with id
     * view_actionbar_area, so its own children are reached through this object.
     */
    @NonNull
    public final ActionbarBinding viewActionbarArea;

    @NonNull
    public final LinearLayout viewActivityArea;

    @NonNull
    public final LinearLayout viewBtArea;

    @NonNull
    public final RelativeLayout viewDateArea;

    @NonNull
    public final LinearLayout viewDateArea1;

    @NonNull
    public final LinearLayout viewDateArea2;

    @NonNull
    public final RelativeLayout viewDateMargin;

    @NonNull
    public final LinearLayout viewEventMoveArea;

    @NonNull
    public final LinearLayout viewEventMoveFullArea;

    @NonNull
    public final LinearLayout viewEventNextArea;

    /**
     * Holds the child with id view_event_next_areaF, a separate view from view_event_next_area;
     * the same pairing exists for the prev areas.
     */
    @NonNull
    public final LinearLayout viewEventNextAreaF;

    @NonNull
    public final LinearLayout viewEventPrevArea;

    @NonNull
    public final LinearLayout viewEventPrevAreaF;

    @NonNull
    public final RelativeLayout viewFillPlayerRect;

    @NonNull
    public final RelativeLayout viewFullRelArea;

    @NonNull
    public final ImageView viewFullToggle;

    @NonNull
    public final RelativeLayout viewLineMid;

    @NonNull
    public final RelativeLayout viewPlayerArea;

    @NonNull
    public final RelativeLayout viewPlayerBlack;

    @NonNull
    public final LinearLayout viewPlayerErrorText;

    @NonNull
    public final LinearLayout viewPlayerLoadingText;

    @NonNull
    public final LinearLayout viewSeekbarArea;

    @NonNull
    public final RelativeLayout viewTimeArea;

    @NonNull
    public final ImageView viewTimelineArea;

    /**
     * Holds the child with id view_VLC, typed as a FrameLayout, which is distinct from the
     * VideoViewPlayer_S held in videoViewPlayer.
     */
    @NonNull
    public final FrameLayout viewVLC;

    @NonNull
    public final LinearLayout viewZoneDotArea;

    /**
     * Private, so the only way to get an instance is through bind; the parameter order here must
     * match the argument order of the call in bind one for one.
     */
    private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView NetworkImageViewThumb,
        @NonNull TextView TextViewDate1, @NonNull TextView TextViewDate2, @NonNull TextView TextViewDuration,
        @NonNull TextView TextViewTime1, @NonNull TextView TextViewTime2,
        @NonNull VideoViewPlayer_S VideoViewPlayerVLCN, @NonNull LinearLayout clipTimeDateArea,
        @NonNull ImageView imgPlayBt, @NonNull ImageView ivErrIcon1, @NonNull ImageView ivPlayPauseBtn,
        @NonNull RelativeLayout ivPlayPauseBtnArea, @NonNull ListView listCameras, @NonNull SeekBar seekProgress,
        @NonNull TextView textMiddle, @NonNull TextView textviewCurrentTime, @NonNull ActionbarBinding viewActionbarArea,
        @NonNull LinearLayout viewActivityArea, @NonNull LinearLayout viewBtArea,
        @NonNull RelativeLayout viewDateArea, @NonNull LinearLayout viewDateArea1,
        @NonNull LinearLayout viewDateArea2, @NonNull RelativeLayout viewDateMargin,
        @NonNull LinearLayout viewEventMoveArea, @NonNull LinearLayout viewEventMoveFullArea,
        @NonNull LinearLayout viewEventNextArea, @NonNull LinearLayout viewEventNextAreaF,
        @NonNull LinearLayout viewEventPrevArea, @NonNull LinearLayout viewEventPrevAreaF,
        @NonNull RelativeLayout viewFillPlayerRect, @NonNull RelativeLayout viewFullRelArea,
        @NonNull ImageView viewFullToggle, @NonNull RelativeLayout viewLineMid, @NonNull RelativeLayout viewPlayerArea,
        @NonNull RelativeLayout viewPlayerBlack, @NonNull LinearLayout viewPlayerErrorText,
        @NonNull LinearLayout viewPlayerLoadingText, @NonNull LinearLayout viewSeekbarArea,
        @NonNull RelativeLayout viewTimeArea, @NonNull ImageView viewTimelineArea, @NonNull FrameLayout viewVLC,
        @NonNull LinearLayout viewZoneDotArea) {
        // The root is stored first, and every other parameter is copied straight into the field of
        // matching meaning without any checks, because bind has already proven each one non-null.
        this.root = rootView;
        this.networkImageViewThumb = NetworkImageViewThumb;
        this.textViewDate1 = TextViewDate1;
        this.textViewDate2 = TextViewDate2;
        this.textViewDuration = TextViewDuration;
        this.textViewTime1 = TextViewTime1;
        this.textViewTime2 = TextViewTime2;
        // The parameter keeps the layout id name VideoViewPlayerVLCN while the field drops the
        // suffix.
        this.videoViewPlayer = VideoViewPlayerVLCN;
        this.clipTimeDateArea = clipTimeDateArea;
        this.imgPlayBt = imgPlayBt;
        this.ivErrIcon1 = ivErrIcon1;
        this.ivPlayPauseBtn = ivPlayPauseBtn;
        this.ivPlayPauseBtnArea = ivPlayPauseBtnArea;
        this.listCameras = listCameras;
        this.seekProgress = seekProgress;
        this.textMiddle = textMiddle;
        this.textviewCurrentTime = textviewCurrentTime;
        // This receives the ActionbarBinding wrapper, not the raw view that bind found for
        // view_actionbar_area.
        this.viewActionbarArea = viewActionbarArea;
        this.viewActivityArea = viewActivityArea;
        this.viewBtArea = viewBtArea;
        this.viewDateArea = viewDateArea;
        this.viewDateArea1 = viewDateArea1;
        this.viewDateArea2 = viewDateArea2;
        this.viewDateMargin = viewDateMargin;
        this.viewEventMoveArea = viewEventMoveArea;
        this.viewEventMoveFullArea = viewEventMoveFullArea;
        this.viewEventNextArea = viewEventNextArea;
        this.viewEventNextAreaF = viewEventNextAreaF;
        this.viewEventPrevArea = viewEventPrevArea;
        this.viewEventPrevAreaF = viewEventPrevAreaF;
        this.viewFillPlayerRect = viewFillPlayerRect;
        this.viewFullRelArea = viewFullRelArea;
        this.viewFullToggle = viewFullToggle;
        this.viewLineMid = viewLineMid;
        this.viewPlayerArea = viewPlayerArea;
        this.viewPlayerBlack = viewPlayerBlack;
        this.viewPlayerErrorText = viewPlayerErrorText;
        this.viewPlayerLoadingText = viewPlayerLoadingText;
        this.viewSeekbarArea = viewSeekbarArea;
        this.viewTimeArea = viewTimeArea;
        this.viewTimelineArea = viewTimelineArea;
        this.viewVLC = viewVLC;
        this.viewZoneDotArea = viewZoneDotArea;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has nothing from which to build layout params, so the
        // layout_ attributes of the root are not applied until the caller adds the view to a
        // container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true. The inflater
        // then returns the inflated root rather than the parent, so bind below receives the layout
        // root. A non-null parent still supplies the layout params.
        View view = inflater.inflate(R.layout.video_player, parent, false);
        // Attaching is done by hand after inflation. When attachToParent is true, parent must be
        // non-null, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after the optional addView. If a required child is missing and bind
        // throws, the inflated view has already been added to parent.
        return VideoPlayerBinding.bind(view);
    }

    /**
     * rootView must be the top of a video_player layout, and it must be a RelativeLayout. The cast
     * happens only in the final return, so a wrong root type surfaces as a ClassCastException only
     * after all 42 lookups have succeeded.
     */
    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // and is reported by its resource name.
        int id;
        // The labelled block ends in a return, so control reaches the exception code after it only
        // through a break. At that point, id still holds the id whose lookup just failed.
        missingId: {
            // id is set before every lookup, and never after, so it always names the lookup in
            // progress. This also gives id a definite value on every path that breaks out.
            id = R.id.NetworkImageView_thumb;
            // The assignment type drives the generic return type of findChildViewById, so a child
            // whose real class differs from the declared type fails with a ClassCastException
            // here, not with the missing-id error.
            ImageView NetworkImageViewThumb = ViewBindings.findChildViewById(rootView, id);
            if (NetworkImageViewThumb == null) {
                break missingId;
            }

            id = R.id.TextView_date1;
            TextView TextViewDate1 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewDate1 == null) {
                break missingId;
            }

            id = R.id.TextView_date2;
            TextView TextViewDate2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewDate2 == null) {
                break missingId;
            }

            id = R.id.TextView_duration;
            TextView TextViewDuration = ViewBindings.findChildViewById(rootView, id);
            if (TextViewDuration == null) {
                break missingId;
            }

            id = R.id.TextView_time1;
            TextView TextViewTime1 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewTime1 == null) {
                break missingId;
            }

            id = R.id.TextView_time2;
            TextView TextViewTime2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewTime2 == null) {
                break missingId;
            }

            // The local keeps the layout id name, and the constructor stores it in the
            // videoViewPlayer field.
            id = R.id.VideoViewPlayerVLCN;
            VideoViewPlayer_S VideoViewPlayerVLCN = ViewBindings.findChildViewById(rootView, id);
            if (VideoViewPlayerVLCN == null) {
                break missingId;
            }

            id = R.id.clip_time_date_area;
            LinearLayout clipTimeDateArea = ViewBindings.findChildViewById(rootView, id);
            if (clipTimeDateArea == null) {
                break missingId;
            }

            id = R.id.imgPlayBt;
            ImageView imgPlayBt = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayBt == null) {
                break missingId;
            }

            id = R.id.iv_err_icon1;
            ImageView ivErrIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivErrIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_playpause_btn;
            ImageView ivPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPauseBtn == null) {
                break missingId;
            }

            id = R.id.iv_playpause_btn_area;
            RelativeLayout ivPlayPauseBtnArea = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPauseBtnArea == null) {
                break missingId;
            }

            id = R.id.list_cameras;
            ListView listCameras = ViewBindings.findChildViewById(rootView, id);
            if (listCameras == null) {
                break missingId;
            }

            id = R.id.seek_progress;
            SeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
            if (seekProgress == null) {
                break missingId;
            }

            id = R.id.text_middle;
            TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
            if (textMiddle == null) {
                break missingId;
            }

            id = R.id.textview_currentTime;
            TextView textviewCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewCurrentTime == null) {
                break missingId;
            }

            id = R.id.view_actionbar_area;
            // Fetched as a plain View, because it is not stored directly but wrapped in a nested
            // binding on the next step.
            View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
            if (viewActionbarArea == null) {
                break missingId;
            }
            // Runs only after the null check above, so ActionbarBinding.bind always receives a
            // non-null view. Any failure inside it comes from that binding, not from the
            // missing-id report below.
            ActionbarBinding viewActionbarAreaBinding = ActionbarBinding.bind(viewActionbarArea);

            id = R.id.view_activity_area;
            LinearLayout viewActivityArea = ViewBindings.findChildViewById(rootView, id);
            if (viewActivityArea == null) {
                break missingId;
            }

            id = R.id.view_bt_area;
            LinearLayout viewBtArea = ViewBindings.findChildViewById(rootView, id);
            if (viewBtArea == null) {
                break missingId;
            }

            id = R.id.view_date_area;
            RelativeLayout viewDateArea = ViewBindings.findChildViewById(rootView, id);
            if (viewDateArea == null) {
                break missingId;
            }

            id = R.id.view_date_area1;
            LinearLayout viewDateArea1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDateArea1 == null) {
                break missingId;
            }

            id = R.id.view_date_area2;
            LinearLayout viewDateArea2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDateArea2 == null) {
                break missingId;
            }

            id = R.id.view_date_margin;
            RelativeLayout viewDateMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewDateMargin == null) {
                break missingId;
            }

            id = R.id.view_event_move_area;
            LinearLayout viewEventMoveArea = ViewBindings.findChildViewById(rootView, id);
            if (viewEventMoveArea == null) {
                break missingId;
            }

            id = R.id.view_event_move_full_area;
            LinearLayout viewEventMoveFullArea = ViewBindings.findChildViewById(rootView, id);
            if (viewEventMoveFullArea == null) {
                break missingId;
            }

            id = R.id.view_event_next_area;
            LinearLayout viewEventNextArea = ViewBindings.findChildViewById(rootView, id);
            if (viewEventNextArea == null) {
                break missingId;
            }

            // This id differs from view_event_next_area only by its trailing F, and both must be
            // present in the layout.
            id = R.id.view_event_next_areaF;
            LinearLayout viewEventNextAreaF = ViewBindings.findChildViewById(rootView, id);
            if (viewEventNextAreaF == null) {
                break missingId;
            }

            id = R.id.view_event_prev_area;
            LinearLayout viewEventPrevArea = ViewBindings.findChildViewById(rootView, id);
            if (viewEventPrevArea == null) {
                break missingId;
            }

            // The prev pair mirrors the next pair above, and each of the two views is required on
            // its own.
            id = R.id.view_event_prev_areaF;
            LinearLayout viewEventPrevAreaF = ViewBindings.findChildViewById(rootView, id);
            if (viewEventPrevAreaF == null) {
                break missingId;
            }

            id = R.id.view_fill_player_rect;
            RelativeLayout viewFillPlayerRect = ViewBindings.findChildViewById(rootView, id);
            if (viewFillPlayerRect == null) {
                break missingId;
            }

            id = R.id.view_full_rel_area;
            RelativeLayout viewFullRelArea = ViewBindings.findChildViewById(rootView, id);
            if (viewFullRelArea == null) {
                break missingId;
            }

            id = R.id.view_full_toggle;
            ImageView viewFullToggle = ViewBindings.findChildViewById(rootView, id);
            if (viewFullToggle == null) {
                break missingId;
            }

            id = R.id.view_line_mid;
            RelativeLayout viewLineMid = ViewBindings.findChildViewById(rootView, id);
            if (viewLineMid == null) {
                break missingId;
            }

            id = R.id.view_player_area;
            RelativeLayout viewPlayerArea = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerArea == null) {
                break missingId;
            }

            id = R.id.view_player_black;
            RelativeLayout viewPlayerBlack = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerBlack == null) {
                break missingId;
            }

            id = R.id.view_player_error_text;
            LinearLayout viewPlayerErrorText = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerErrorText == null) {
                break missingId;
            }

            id = R.id.view_player_loading_text;
            LinearLayout viewPlayerLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerLoadingText == null) {
                break missingId;
            }

            id = R.id.view_seekbar_area;
            LinearLayout viewSeekbarArea = ViewBindings.findChildViewById(rootView, id);
            if (viewSeekbarArea == null) {
                break missingId;
            }

            id = R.id.view_time_area;
            RelativeLayout viewTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeArea == null) {
                break missingId;
            }

            id = R.id.view_timeline_area;
            ImageView viewTimelineArea = ViewBindings.findChildViewById(rootView, id);
            if (viewTimelineArea == null) {
                break missingId;
            }

            // The id case is view_VLC as declared in R; a lookup by a differently cased id would
            // be a different resource.
            id = R.id.view_VLC;
            FrameLayout viewVLC = ViewBindings.findChildViewById(rootView, id);
            if (viewVLC == null) {
                break missingId;
            }

            // This is the last of the 42 lookups. Reaching the return below means every required
            // child was found.
            id = R.id.view_zone_dot_area;
            LinearLayout viewZoneDotArea = ViewBindings.findChildViewById(rootView, id);
            if (viewZoneDotArea == null) {
                break missingId;
            }

            // Many arguments share a type, such as the LinearLayouts and RelativeLayouts. Swapping
            // two of the same type would still compile but bind the wrong views, so this argument
            // list must stay aligned with the constructor parameter order.
            return new VideoPlayerBinding((RelativeLayout) rootView, NetworkImageViewThumb, TextViewDate1,
                TextViewDate2, TextViewDuration, TextViewTime1, TextViewTime2, VideoViewPlayerVLCN,
                clipTimeDateArea, imgPlayBt, ivErrIcon1, ivPlayPauseBtn, ivPlayPauseBtnArea, listCameras, seekProgress,
                textMiddle, textviewCurrentTime, viewActionbarAreaBinding, viewActivityArea, viewBtArea,
                viewDateArea, viewDateArea1, viewDateArea2, viewDateMargin, viewEventMoveArea, viewEventMoveFullArea,
                viewEventNextArea, viewEventNextAreaF, viewEventPrevArea, viewEventPrevAreaF, viewFillPlayerRect,
                viewFullRelArea, viewFullToggle, viewLineMid, viewPlayerArea, viewPlayerBlack, viewPlayerErrorText,
                viewPlayerLoadingText, viewSeekbarArea, viewTimeArea, viewTimelineArea, viewVLC, viewZoneDotArea);
        }
        // Converts the failed id into its full resource name, in package:type/entry form. For
        // example, if seek_progress were absent, id would equal R.id.seek_progress, and the name
        // would end in id/seek_progress.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, rather than returning null, means no caller ever receives a partly filled
        // binding. The message is the fixed prefix joined to the resource name from the previous
        // step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
