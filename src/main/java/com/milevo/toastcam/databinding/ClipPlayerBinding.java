/*
 * Holds typed references to the views of the clip_player layout, so callers reach them as fields
 * instead of repeating id lookups. Instances come only from bind, either called directly on an
 * existing view tree or reached through the inflate overloads, which inflate R.layout.clip_player
 * and then delegate to bind. bind resolves every required id under the root and wraps the view at
 * R.id.viewActionbarArea in an ActionbarBinding. It then passes all results to the private
 * constructor. A missing id stops the process with a NullPointerException naming that id, and once
 * construction finishes no field is ever reassigned.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;
import com.milevo.toastcamui.player.view.ToastCamUriVideoView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The public fields are
 * final and marked non-null, and that holds because bind returns an instance only after each
 * lookup has succeeded.
 */
public final class ClipPlayerBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. bind casts the root it receives to this type, so the
   * layout's top-level element must be a RelativeLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * A LinearLayout rather than a button class, so any click handling on it goes through the plain
   * View listener methods, with no button behaviour of its own.
   */
  @NonNull
  public final LinearLayout btClipDelete;

  @NonNull
  public final LinearLayout btClipDownload;

  @NonNull
  public final LinearLayout clipTimeDateArea;

  @NonNull
  public final ImageView imgPlayBt;

  @NonNull
  public final ImageView ivClipIcon;

  /**
   * Declared as a TextView, not an ImageView, despite its prefix. The layout element at this id
   * must be a TextView or a subclass, and code using it as an ImageView will not compile.
   */
  @NonNull
  public final TextView ivClipRename;

  @NonNull
  public final ImageView ivErrIcon1;

  @NonNull
  public final ImageView ivPlayPauseBtn;

  @NonNull
  public final RelativeLayout ivPlayPauseBtnArea;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textviewCurrentTime;

  @NonNull
  public final TextView tvClipLink;

  @NonNull
  public final TextView tvClipTitle;

  @NonNull
  public final TextView tvMakeTime;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Typed with the app's ToastCamUriVideoView class, so the element at R.id.videoView must be that
   * class or a subclass; otherwise the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ToastCamUriVideoView videoView;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind builds it by
   * passing the view found at R.id.viewActionbarArea to ActionbarBinding.bind.
   */
  @NonNull
  public final ActionbarBinding viewActionbarArea;

  @NonNull
  public final LinearLayout viewActivityArea;

  @NonNull
  public final LinearLayout viewClipTitleArea;

  @NonNull
  public final RelativeLayout viewDateArea;

  @NonNull
  public final LinearLayout viewDateArea1;

  @NonNull
  public final LinearLayout viewDateArea2;

  @NonNull
  public final LinearLayout viewEventMoveFullArea;

  @NonNull
  public final LinearLayout viewEventNextAreaF;

  @NonNull
  public final LinearLayout viewEventPrevAreaF;

  @NonNull
  public final RelativeLayout viewFillPlayerRect;

  @NonNull
  public final RelativeLayout viewFullRelArea;

  @NonNull
  public final ImageView viewFullToggle;

  @NonNull
  public final RelativeLayout viewPlayerArea;

  @NonNull
  public final LinearLayout viewPlayerErrorText;

  @NonNull
  public final LinearLayout viewSeekbarArea;

  @NonNull
  public final ImageButton viewSendLinkCopy;

  @NonNull
  public final ImageButton viewSendLinkFb;

  @NonNull
  public final ImageButton viewSendLinkKao;

  @NonNull
  public final ImageButton viewSendLinkMail;

  @NonNull
  public final ImageButton viewSendLinkTw;

  @NonNull
  public final RelativeLayout viewTimeArea;

  @NonNull
  public final RelativeLayout viewTimelineArea;

  @NonNull
  public final FrameLayout viewVLC;

  @NonNull
  public final LinearLayout viewZoneDotArea;

  /**
   * Private, so bind is the only way to build an instance, and it supplies each argument after a
   * successful lookup. The parameter order must match the argument list at the return in bind
   * exactly. Many parameters share a type, so a swapped pair would still compile but wire fields
   * to the wrong views.
   */
  private ClipPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewDate1,
      @NonNull TextView textViewDate2, @NonNull TextView textViewDuration,
      @NonNull TextView textViewTime1, @NonNull TextView textViewTime2,
      @NonNull LinearLayout btClipDelete, @NonNull LinearLayout btClipDownload,
      @NonNull LinearLayout clipTimeDateArea, @NonNull ImageView imgPlayBt,
      @NonNull ImageView ivClipIcon, @NonNull TextView ivClipRename,
      @NonNull ImageView ivErrIcon1, @NonNull ImageView ivPlayPauseBtn,
      @NonNull RelativeLayout ivPlayPauseBtnArea, @NonNull SeekBar seekProgress,
      @NonNull TextView textMiddle, @NonNull TextView textviewCurrentTime,
      @NonNull TextView tvClipLink, @NonNull TextView tvClipTitle, @NonNull TextView tvMakeTime,
      @NonNull TextView tvText1, @NonNull TextView tvText2, @NonNull ToastCamUriVideoView videoView,
      @NonNull ActionbarBinding viewActionbarArea, @NonNull LinearLayout viewActivityArea,
      @NonNull LinearLayout viewClipTitleArea, @NonNull RelativeLayout viewDateArea,
      @NonNull LinearLayout viewDateArea1, @NonNull LinearLayout viewDateArea2,
      @NonNull LinearLayout viewEventMoveFullArea, @NonNull LinearLayout viewEventNextAreaF,
      @NonNull LinearLayout viewEventPrevAreaF, @NonNull RelativeLayout viewFillPlayerRect,
      @NonNull RelativeLayout viewFullRelArea, @NonNull ImageView viewFullToggle,
      @NonNull RelativeLayout viewPlayerArea, @NonNull LinearLayout viewPlayerErrorText,
      @NonNull LinearLayout viewSeekbarArea, @NonNull ImageButton viewSendLinkCopy,
      @NonNull ImageButton viewSendLinkFb, @NonNull ImageButton viewSendLinkKao,
      @NonNull ImageButton viewSendLinkMail, @NonNull ImageButton viewSendLinkTw,
      @NonNull RelativeLayout viewTimeArea, @NonNull RelativeLayout viewTimelineArea,
      @NonNull FrameLayout viewVLC, @NonNull LinearLayout viewZoneDotArea) {
    // These assignments only store references and change nothing in the view tree, so building a
    // binding has no visible effect on screen.
    this.rootView = rootView;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDuration = textViewDuration;
    this.textViewTime1 = textViewTime1;
    this.textViewTime2 = textViewTime2;
    this.btClipDelete = btClipDelete;
    this.btClipDownload = btClipDownload;
    this.clipTimeDateArea = clipTimeDateArea;
    this.imgPlayBt = imgPlayBt;
    this.ivClipIcon = ivClipIcon;
    this.ivClipRename = ivClipRename;
    this.ivErrIcon1 = ivErrIcon1;
    this.ivPlayPauseBtn = ivPlayPauseBtn;
    this.ivPlayPauseBtnArea = ivPlayPauseBtnArea;
    this.seekProgress = seekProgress;
    this.textMiddle = textMiddle;
    this.textviewCurrentTime = textviewCurrentTime;
    this.tvClipLink = tvClipLink;
    this.tvClipTitle = tvClipTitle;
    this.tvMakeTime = tvMakeTime;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.videoView = videoView;
    this.viewActionbarArea = viewActionbarArea;
    this.viewActivityArea = viewActivityArea;
    this.viewClipTitleArea = viewClipTitleArea;
    this.viewDateArea = viewDateArea;
    this.viewDateArea1 = viewDateArea1;
    this.viewDateArea2 = viewDateArea2;
    this.viewEventMoveFullArea = viewEventMoveFullArea;
    this.viewEventNextAreaF = viewEventNextAreaF;
    this.viewEventPrevAreaF = viewEventPrevAreaF;
    this.viewFillPlayerRect = viewFillPlayerRect;
    this.viewFullRelArea = viewFullRelArea;
    this.viewFullToggle = viewFullToggle;
    this.viewPlayerArea = viewPlayerArea;
    this.viewPlayerErrorText = viewPlayerErrorText;
    this.viewSeekbarArea = viewSeekbarArea;
    this.viewSendLinkCopy = viewSendLinkCopy;
    this.viewSendLinkFb = viewSendLinkFb;
    this.viewSendLinkKao = viewSendLinkKao;
    this.viewSendLinkMail = viewSendLinkMail;
    this.viewSendLinkTw = viewSendLinkTw;
    this.viewTimeArea = viewTimeArea;
    this.viewTimelineArea = viewTimelineArea;
    this.viewVLC = viewVLC;
    this.viewZoneDotArea = viewZoneDotArea;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to RelativeLayout through the
   * covariant return type. Callers attach or show this view, not any inner field, when displaying
   * the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's top-level element are
   * ignored: LayoutInflater needs a parent to turn them into LayoutParams.
   */
  @NonNull
  public static ClipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after inflation has already run.
   */
  @NonNull
  public static ClipPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing the parent still lets
    // LayoutInflater build LayoutParams from the root's attributes, and staying unattached makes
    // inflate return the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.clip_player, parent, false);
    // Attaching by hand after inflation keeps the LayoutParams generated above and appends the
    // view as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere, and does not
   * inflate anything itself. The lookups search the descendants of rootView, so each id must
   * belong to a child view, not to rootView itself.
   */
  @NonNull
  public static ClipPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block stands in for deeply nested ifs. Each failed lookup breaks out to the code
    // after the block, while full success returns from inside it, so the lines after the block run
    // only on failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // This is what makes the error message name the right view.
      id = R.id.textView_date1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. An
      // element of an unrelated class at this id throws a ClassCastException here rather than
      // giving null.
      TextView textViewDate1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textView_date2;
      TextView textViewDate2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textView_duration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textView_time1;
      TextView textViewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime1 == null) {
        break missingId;
      }

      id = R.id.textView_time2;
      TextView textViewTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime2 == null) {
        break missingId;
      }

      id = R.id.bt_clip_delete;
      LinearLayout btClipDelete = ViewBindings.findChildViewById(rootView, id);
      if (btClipDelete == null) {
        break missingId;
      }

      id = R.id.bt_clip_download;
      LinearLayout btClipDownload = ViewBindings.findChildViewById(rootView, id);
      if (btClipDownload == null) {
        break missingId;
      }

      id = R.id.clipTimeDateArea;
      LinearLayout clipTimeDateArea = ViewBindings.findChildViewById(rootView, id);
      if (clipTimeDateArea == null) {
        break missingId;
      }

      id = R.id.imgPlayBt;
      ImageView imgPlayBt = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayBt == null) {
        break missingId;
      }

      id = R.id.iv_clip_icon;
      ImageView ivClipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClipIcon == null) {
        break missingId;
      }

      id = R.id.iv_clip_rename;
      TextView ivClipRename = ViewBindings.findChildViewById(rootView, id);
      if (ivClipRename == null) {
        break missingId;
      }

      id = R.id.iv_err_icon1;
      ImageView ivErrIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivErrIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_btn;
      ImageView ivPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_btn_area;
      RelativeLayout ivPlayPauseBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseBtnArea == null) {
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

      id = R.id.textview_current_time;
      TextView textviewCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_clip_link;
      TextView tvClipLink = ViewBindings.findChildViewById(rootView, id);
      if (tvClipLink == null) {
        break missingId;
      }

      id = R.id.tv_clip_title;
      TextView tvClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipTitle == null) {
        break missingId;
      }

      id = R.id.tv_make_time;
      TextView tvMakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeTime == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.videoView;
      ToastCamUriVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewActionbarArea;
      // Looked up as a plain View because the stored field is its binding, not the view. The null
      // check still reports this id through the shared failure path if the element is absent.
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // Hands the found view to ActionbarBinding.bind. Nothing here catches exceptions, so any
      // exception from that call leaves this method unchanged rather than producing the missing-id
      // message below.
      ActionbarBinding binding_viewActionbarArea = ActionbarBinding.bind(viewActionbarArea);

      id = R.id.viewActivityArea;
      LinearLayout viewActivityArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityArea == null) {
        break missingId;
      }

      id = R.id.viewClipTitleArea;
      LinearLayout viewClipTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClipTitleArea == null) {
        break missingId;
      }

      id = R.id.viewDateArea;
      RelativeLayout viewDateArea = ViewBindings.findChildViewById(rootView, id);
      if (viewDateArea == null) {
        break missingId;
      }

      id = R.id.viewDateArea1;
      LinearLayout viewDateArea1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDateArea1 == null) {
        break missingId;
      }

      id = R.id.viewDateArea2;
      LinearLayout viewDateArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDateArea2 == null) {
        break missingId;
      }

      id = R.id.viewEventMoveFullArea;
      LinearLayout viewEventMoveFullArea = ViewBindings.findChildViewById(rootView, id);
      if (viewEventMoveFullArea == null) {
        break missingId;
      }

      id = R.id.viewEventNextAreaF;
      LinearLayout viewEventNextAreaF = ViewBindings.findChildViewById(rootView, id);
      if (viewEventNextAreaF == null) {
        break missingId;
      }

      id = R.id.viewEventPrevAreaF;
      LinearLayout viewEventPrevAreaF = ViewBindings.findChildViewById(rootView, id);
      if (viewEventPrevAreaF == null) {
        break missingId;
      }

      id = R.id.viewFillPlayerRect;
      RelativeLayout viewFillPlayerRect = ViewBindings.findChildViewById(rootView, id);
      if (viewFillPlayerRect == null) {
        break missingId;
      }

      id = R.id.viewFullRelArea;
      RelativeLayout viewFullRelArea = ViewBindings.findChildViewById(rootView, id);
      if (viewFullRelArea == null) {
        break missingId;
      }

      id = R.id.viewFullToggle;
      ImageView viewFullToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewFullToggle == null) {
        break missingId;
      }

      id = R.id.viewPlayerArea;
      RelativeLayout viewPlayerArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerArea == null) {
        break missingId;
      }

      id = R.id.viewPlayerErrorText;
      LinearLayout viewPlayerErrorText = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerErrorText == null) {
        break missingId;
      }

      id = R.id.viewSeekbarArea;
      LinearLayout viewSeekbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekbarArea == null) {
        break missingId;
      }

      id = R.id.viewSendLinkCopy;
      ImageButton viewSendLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewSendLinkCopy == null) {
        break missingId;
      }

      id = R.id.viewSendLinkFb;
      ImageButton viewSendLinkFb = ViewBindings.findChildViewById(rootView, id);
      if (viewSendLinkFb == null) {
        break missingId;
      }

      id = R.id.viewSendLinkKao;
      ImageButton viewSendLinkKao = ViewBindings.findChildViewById(rootView, id);
      if (viewSendLinkKao == null) {
        break missingId;
      }

      id = R.id.viewSendLinkMail;
      ImageButton viewSendLinkMail = ViewBindings.findChildViewById(rootView, id);
      if (viewSendLinkMail == null) {
        break missingId;
      }

      id = R.id.viewSendLinkTw;
      ImageButton viewSendLinkTw = ViewBindings.findChildViewById(rootView, id);
      if (viewSendLinkTw == null) {
        break missingId;
      }

      id = R.id.viewTimeArea;
      RelativeLayout viewTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeArea == null) {
        break missingId;
      }

      id = R.id.viewTimelineArea;
      RelativeLayout viewTimelineArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineArea == null) {
        break missingId;
      }

      id = R.id.viewVLC;
      FrameLayout viewVLC = ViewBindings.findChildViewById(rootView, id);
      if (viewVLC == null) {
        break missingId;
      }

      id = R.id.viewZoneDotArea;
      LinearLayout viewZoneDotArea = ViewBindings.findChildViewById(rootView, id);
      if (viewZoneDotArea == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast to RelativeLayout here,
      // after all lookups, so a root of another type fails only once all the children were found.
      // The arguments follow the constructor's parameter order.
      return new ClipPlayerBinding((RelativeLayout) rootView, textViewDate1, textViewDate2,
          textViewDuration, textViewTime1, textViewTime2, btClipDelete, btClipDownload,
          clipTimeDateArea, imgPlayBt, ivClipIcon, ivClipRename, ivErrIcon1, ivPlayPauseBtn,
          ivPlayPauseBtnArea, seekProgress, textMiddle, textviewCurrentTime, tvClipLink, tvClipTitle,
          tvMakeTime, tvText1, tvText2, videoView, binding_viewActionbarArea, viewActivityArea,
          viewClipTitleArea, viewDateArea, viewDateArea1, viewDateArea2, viewEventMoveFullArea,
          viewEventNextAreaF, viewEventPrevAreaF, viewFillPlayerRect, viewFullRelArea, viewFullToggle,
          viewPlayerArea, viewPlayerErrorText, viewSeekbarArea, viewSendLinkCopy, viewSendLinkFb,
          viewSendLinkKao, viewSendLinkMail, viewSendLinkTw, viewTimeArea, viewTimelineArea, viewVLC,
          viewZoneDotArea);
    }
    // Runs only after a break, with id holding the lookup that failed. For example, if
    // R.id.seek_progress is absent, the fourteen lookups before it succeed and the fifteenth
    // breaks. The message then ends with the resource name in package:type/entry form, such as
    // <package>:id/seek_progress. getResourceName itself throws Resources.NotFoundException if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resource name, so callers that
    // want to handle binding failures need to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
