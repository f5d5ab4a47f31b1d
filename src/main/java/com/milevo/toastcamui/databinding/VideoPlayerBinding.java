/*
 * Binds the layout AppResources.LayoutIds.x2 to 80 typed, non-null view fields. inflate attaches
 * that layout to a required parent and passes the parent to bind. bind looks up each view by a
 * ViewIds constant, searching beneath the root's children in a fixed order, and stops at the first
 * view that is absent. Only when every lookup succeeds does bind call the private constructor,
 * which stores each view in a final field. getRoot then returns the view that was given to bind,
 * and a missing view ends in a NullPointerException naming the resource id that failed.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.player.VideoViewPlayer_S;
import com.milevo.toastcam.player.timeline.TimeLine;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.widget.VerticalSeekBar;

import org.appspot.apprtc.VideoTextureView;

/**
 * Holds direct references to views so callers can reach them without repeated lookups. Instances
 * are created only through bind, and each field is assigned once in the constructor, so a binding
 * never changes which views it points to.
 */
public final class VideoPlayerBinding implements ViewBinding {
  /**
   * The view that was passed to bind. When the binding comes from inflate, this is the caller's
   * parent ViewGroup, not a view created by the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeLayout controlsLayout;

  /**
   * Declared with the VideoTextureView type from org.appspot.apprtc. bind assigns the found view
   * straight to this type, so a view of a different class registered under ViewIds.h4 fails with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final VideoTextureView videoTextureView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView rewindImage;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * Found under ViewIds.V8 and typed as VideoViewPlayer_S. As with the other custom-typed fields,
   * a view of the wrong class under that id fails at the assignment in bind, before any later
   * lookup runs.
   */
  @NonNull
  public final VideoViewPlayer_S videoPlayer;

  @NonNull
  public final RelativeLayout trimLayout;

  @NonNull
  public final RelativeLayout trimStartLayout;

  @NonNull
  public final RelativeLayout trimEndLayout;

  /**
   * This field and brightnessSeekBar use the app's own VerticalSeekBar widget and are read from
   * ViewIds.X9 and ViewIds.Y9. Swapping those two ids in bind would compile and run, but each
   * field would then hold the other's view.
   */
  @NonNull
  public final VerticalSeekBar volumeSeekBar;

  @NonNull
  public final VerticalSeekBar brightnessSeekBar;

  /**
   * labelText1 to labelText8 are told apart only by their number. bind ties each one to a specific
   * id, in order from ViewIds.Fb to ViewIds.Bc, so renumbering these fields means changing the
   * matching lookups as well.
   */
  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final RelativeLayout speedLayout;

  /**
   * speedText1 to speedText6 follow the same rule as the label fields: each number is fixed to one
   * id in bind, from ViewIds.Jc to ViewIds.Uc, and the constructor keeps the same order.
   */
  @NonNull
  public final TextView speedText1;

  @NonNull
  public final TextView speedText2;

  @NonNull
  public final TextView speedText3;

  @NonNull
  public final TextView speedText4;

  @NonNull
  public final TextView speedText5;

  @NonNull
  public final TextView speedText6;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final RelativeLayout filterListLayout;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RelativeLayout effectLayout1;

  @NonNull
  public final RelativeLayout effectLayout2;

  @NonNull
  public final RelativeLayout effectLayout3;

  @NonNull
  public final LinearLayout effectBar;

  @NonNull
  public final RelativeLayout stickerLayout1;

  @NonNull
  public final RelativeLayout stickerLayout2;

  @NonNull
  public final RelativeLayout stickerLayout3;

  @NonNull
  public final RelativeLayout stickerLayout4;

  @NonNull
  public final RelativeLayout stickerLayout5;

  @NonNull
  public final LinearLayout musicLayout;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ScrollView optionsScrollView;

  @NonNull
  public final RelativeLayout optionLayout1;

  @NonNull
  public final RelativeLayout optionLayout2;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final RelativeLayout optionLayout3;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout bottomPanelLayout1;

  @NonNull
  public final LinearLayout bottomPanelLayout2;

  @NonNull
  public final LinearLayout bottomPanelLayout3;

  @NonNull
  public final LinearLayout bottomPanelLayout4;

  @NonNull
  public final RelativeLayout cropLayout;

  @NonNull
  public final RelativeLayout rotateLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout timelineLayout1;

  @NonNull
  public final LinearLayout timelineLayout2;

  /**
   * Typed as the TimeLine class from the player's timeline package and found under ViewIds.se. A
   * view of another class at that id fails the cast in bind.
   */
  @NonNull
  public final TimeLine timeLine;

  @NonNull
  public final RelativeLayout timelineContainer;

  /**
   * Declared last and looked up last in bind, so a missing contentFrame is reported only after
   * every other view has been found.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after all its
   * checks pass. Arguments are matched by position. Many neighbours share a type (TextView,
   * ImageView, RelativeLayout), so a swapped pair would compile and silently attach fields to the
   * wrong views; keep this list, the field list and the call in bind in the same order.
   */
  private VideoPlayerBinding(@NonNull View rootView, @NonNull LinearLayout topBarLayout,
      @NonNull LinearLayout bottomBarLayout, @NonNull RelativeLayout playerContainer,
      @NonNull RelativeLayout seekBarLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView titleText,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull TextView durationText, @NonNull RelativeLayout controlsLayout,
      @NonNull VideoTextureView videoTextureView, @NonNull ImageView thumbnailImage,
      @NonNull ImageView previewImage, @NonNull ImageView playImage,
      @NonNull ImageView pauseImage, @NonNull ImageView rewindImage,
      @NonNull ImageView forwardImage, @NonNull ImageView muteImage,
      @NonNull ImageView closeImage, @NonNull ImageView shareImage,
      @NonNull ImageView moreImage, @NonNull VideoViewPlayer_S videoPlayer,
      @NonNull RelativeLayout trimLayout, @NonNull RelativeLayout trimStartLayout,
      @NonNull RelativeLayout trimEndLayout, @NonNull VerticalSeekBar volumeSeekBar,
      @NonNull VerticalSeekBar brightnessSeekBar, @NonNull TextView labelText1,
      @NonNull TextView labelText2, @NonNull TextView labelText3,
      @NonNull TextView labelText4, @NonNull TextView labelText5,
      @NonNull TextView labelText6, @NonNull TextView labelText7,
      @NonNull TextView labelText8, @NonNull RelativeLayout speedLayout,
      @NonNull TextView speedText1, @NonNull TextView speedText2,
      @NonNull TextView speedText3, @NonNull TextView speedText4,
      @NonNull TextView speedText5, @NonNull TextView speedText6,
      @NonNull ImageView speedIcon, @NonNull RelativeLayout filterLayout,
      @NonNull RelativeLayout filterListLayout, @NonNull ImageView filterIcon,
      @NonNull RelativeLayout effectLayout1, @NonNull RelativeLayout effectLayout2,
      @NonNull RelativeLayout effectLayout3, @NonNull LinearLayout effectBar,
      @NonNull RelativeLayout stickerLayout1, @NonNull RelativeLayout stickerLayout2,
      @NonNull RelativeLayout stickerLayout3, @NonNull RelativeLayout stickerLayout4,
      @NonNull RelativeLayout stickerLayout5, @NonNull LinearLayout musicLayout,
      @NonNull LinearLayout audioLayout, @NonNull ImageView audioIcon,
      @NonNull ScrollView optionsScrollView, @NonNull RelativeLayout optionLayout1,
      @NonNull RelativeLayout optionLayout2, @NonNull ImageView optionIcon,
      @NonNull RelativeLayout optionLayout3, @NonNull Button saveButton,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull LinearLayout bottomPanelLayout1, @NonNull LinearLayout bottomPanelLayout2,
      @NonNull LinearLayout bottomPanelLayout3, @NonNull LinearLayout bottomPanelLayout4,
      @NonNull RelativeLayout cropLayout, @NonNull RelativeLayout rotateLayout,
      @NonNull FrameLayout overlayFrame, @NonNull ImageView closeIcon,
      @NonNull LinearLayout timelineLayout1, @NonNull LinearLayout timelineLayout2,
      @NonNull TimeLine timeLine, @NonNull RelativeLayout timelineContainer,
      @NonNull FrameLayout contentFrame) {
    // Stores each argument in the field of the same name with no further checks. Non-null values
    // are guaranteed by bind, not tested here.
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.playerContainer = playerContainer;
    this.seekBarLayout = seekBarLayout;
    this.overlayLayout = overlayLayout;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.durationText = durationText;
    this.controlsLayout = controlsLayout;
    this.videoTextureView = videoTextureView;
    this.thumbnailImage = thumbnailImage;
    this.previewImage = previewImage;
    this.playImage = playImage;
    this.pauseImage = pauseImage;
    this.rewindImage = rewindImage;
    this.forwardImage = forwardImage;
    this.muteImage = muteImage;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.videoPlayer = videoPlayer;
    this.trimLayout = trimLayout;
    this.trimStartLayout = trimStartLayout;
    this.trimEndLayout = trimEndLayout;
    this.volumeSeekBar = volumeSeekBar;
    this.brightnessSeekBar = brightnessSeekBar;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.speedLayout = speedLayout;
    this.speedText1 = speedText1;
    this.speedText2 = speedText2;
    this.speedText3 = speedText3;
    this.speedText4 = speedText4;
    this.speedText5 = speedText5;
    this.speedText6 = speedText6;
    this.speedIcon = speedIcon;
    this.filterLayout = filterLayout;
    this.filterListLayout = filterListLayout;
    this.filterIcon = filterIcon;
    this.effectLayout1 = effectLayout1;
    this.effectLayout2 = effectLayout2;
    this.effectLayout3 = effectLayout3;
    this.effectBar = effectBar;
    this.stickerLayout1 = stickerLayout1;
    this.stickerLayout2 = stickerLayout2;
    this.stickerLayout3 = stickerLayout3;
    this.stickerLayout4 = stickerLayout4;
    this.stickerLayout5 = stickerLayout5;
    this.musicLayout = musicLayout;
    this.audioLayout = audioLayout;
    this.audioIcon = audioIcon;
    this.optionsScrollView = optionsScrollView;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionIcon = optionIcon;
    this.optionLayout3 = optionLayout3;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.bottomPanelLayout1 = bottomPanelLayout1;
    this.bottomPanelLayout2 = bottomPanelLayout2;
    this.bottomPanelLayout3 = bottomPanelLayout3;
    this.bottomPanelLayout4 = bottomPanelLayout4;
    this.cropLayout = cropLayout;
    this.rotateLayout = rotateLayout;
    this.overlayFrame = overlayFrame;
    this.closeIcon = closeIcon;
    this.timelineLayout1 = timelineLayout1;
    this.timelineLayout2 = timelineLayout2;
    this.timeLine = timeLine;
    this.timelineContainer = timelineContainer;
    this.contentFrame = contentFrame;
  }

  /**
   * Part of the ViewBinding contract. It returns the stored view without any lookup, so repeated
   * calls return the same object.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Offers no attach-or-not choice: the layout is always added to the parent, which is why the
   * parent is required rather than optional.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced when the code runs, so a null parent is stopped here
    // with a clear message before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent when the root is non-null. The
    // returned view is ignored because the lookups below go through parent. Calling inflate twice
    // on the same parent adds a second copy of the layout.
    inflater.inflate(AppResources.LayoutIds.x2, parent);
    // Binding against parent makes the parent the binding's root. Lookups then search every child
    // of the parent, so if parent already held views with the same ids from an earlier inflate,
    // the child that comes first in order is the one bound.
    return bind(parent);
  }

  /**
   * Can also be called directly on a view that was inflated elsewhere. The views must sit beneath
   * rootView's children, because the lookup helper does not test rootView itself.
   */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be used
    // to build the error message below.
    int id;
    // The labeled block turns every failed lookup into a jump past the return statement to the
    // throw at the end. This local label shares its name with the String declared after the block,
    // but labels and variables live in separate namespaces, so the two do not clash.
    missingId: {
      // id is set before each lookup rather than passed inline, so that on a break it still holds
      // the id that failed. For example, if the view at ViewIds.t is absent, the views at f, g, i,
      // k, l, m and s have already passed, id equals ViewIds.t, and the message names that
      // resource.
      id = AppResources.ViewIds.f;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
      // calls findViewById on each child in turn and returns the first match. The generic result
      // is cast to the declared local type at this assignment.
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search, so only one missing view is reported per call even if
      // several are absent, and the views after it are never looked up.
      if (topBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.g;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.i;
      RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.k;
      RelativeLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.l;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.m;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.s;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.t;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.u;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.v;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.x1;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.h4;
      // A wrong view class under ViewIds.h4 throws here during the assignment, not through the
      // missing-id path, so the resource name is not part of that error.
      VideoTextureView videoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.I4;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.U4;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.V4;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.W4;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Y4;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Z4;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.a5;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.d5;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.f5;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.j5;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.V8;
      // Same pattern for the player view at ViewIds.V8: null breaks out to the named error, and a
      // different class fails the cast.
      VideoViewPlayer_S videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.m9;
      RelativeLayout trimLayout = ViewBindings.findChildViewById(rootView, id);
      if (trimLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.n9;
      RelativeLayout trimStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trimStartLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.o9;
      RelativeLayout trimEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (trimEndLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.X9;
      // The two VerticalSeekBar lookups run back to back. If X9 is missing, Y9 is never checked in
      // that call.
      VerticalSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Y9;
      VerticalSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Fb;
      // The eight TextView lookups from here through ViewIds.Bc map to labelText1 to labelText8 in
      // that exact order, which the constructor call below repeats.
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ec;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gc;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hc;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.yc;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zc;
      TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Ac;
      TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
      if (labelText7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Bc;
      TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
      if (labelText8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Cc;
      RelativeLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Jc;
      // The speedText lookups run from ViewIds.Jc to ViewIds.Uc. Their order here only affects
      // which missing view is reported first; which field gets which view is fixed by the
      // positional constructor call.
      TextView speedText1 = ViewBindings.findChildViewById(rootView, id);
      if (speedText1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Oc;
      TextView speedText2 = ViewBindings.findChildViewById(rootView, id);
      if (speedText2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Qc;
      TextView speedText3 = ViewBindings.findChildViewById(rootView, id);
      if (speedText3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Rc;
      TextView speedText4 = ViewBindings.findChildViewById(rootView, id);
      if (speedText4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Tc;
      TextView speedText5 = ViewBindings.findChildViewById(rootView, id);
      if (speedText5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Uc;
      TextView speedText6 = ViewBindings.findChildViewById(rootView, id);
      if (speedText6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Bd;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Cd;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Ed;
      RelativeLayout filterListLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterListLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Fd;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Gd;
      RelativeLayout effectLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Jd;
      RelativeLayout effectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Kd;
      RelativeLayout effectLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Md;
      LinearLayout effectBar = ViewBindings.findChildViewById(rootView, id);
      if (effectBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Nd;
      RelativeLayout stickerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Od;
      RelativeLayout stickerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Pd;
      RelativeLayout stickerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Qd;
      RelativeLayout stickerLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Rd;
      RelativeLayout stickerLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Sd;
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Td;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Ud;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Vd;
      ScrollView optionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Wd;
      RelativeLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Xd;
      RelativeLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Yd;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Zd;
      RelativeLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ae;
      // The three Button lookups run in a row, so a layout missing all of them reports only
      // ViewIds.ae.
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.be;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ce;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.de;
      LinearLayout bottomPanelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ee;
      LinearLayout bottomPanelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fe;
      LinearLayout bottomPanelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ge;
      LinearLayout bottomPanelLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLayout4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ie;
      RelativeLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.je;
      RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ke;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.le;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.oe;
      LinearLayout timelineLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (timelineLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.re;
      LinearLayout timelineLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (timelineLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.se;
      // The TimeLine view is found under ViewIds.se. A view of another class there fails the cast
      // at this assignment.
      TimeLine timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.te;
      RelativeLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zd;
      // The last lookup. Reaching the return below means all 80 views were found.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Reached only if no break ran. Every local is non-null here, and the arguments follow the
      // constructor's parameter order one for one.
      return new VideoPlayerBinding(rootView, topBarLayout, bottomBarLayout, playerContainer,
          seekBarLayout, overlayLayout, toolbarLayout, titleText, currentTimeText, totalTimeText,
          durationText, controlsLayout, videoTextureView, thumbnailImage, previewImage, playImage,
          pauseImage, rewindImage, forwardImage, muteImage, closeImage, shareImage, moreImage,
          videoPlayer, trimLayout, trimStartLayout, trimEndLayout, volumeSeekBar, brightnessSeekBar,
          labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, labelText7,
          labelText8, speedLayout, speedText1, speedText2, speedText3, speedText4, speedText5,
          speedText6, speedIcon, filterLayout, filterListLayout, filterIcon, effectLayout1,
          effectLayout2, effectLayout3, effectBar, stickerLayout1, stickerLayout2, stickerLayout3,
          stickerLayout4, stickerLayout5, musicLayout, audioLayout, audioIcon, optionsScrollView,
          optionLayout1, optionLayout2, optionIcon, optionLayout3, saveButton, cancelButton,
          confirmButton, bottomPanelLayout1, bottomPanelLayout2, bottomPanelLayout3,
          bottomPanelLayout4, cropLayout, rotateLayout, overlayFrame, closeIcon, timelineLayout1,
          timelineLayout2, timeLine, timelineContainer, contentFrame);
    }
    // Reached only through a break, so id is the id of the failed lookup. getResourceName turns it
    // into the resource's full name for the message; if the id is not a known resource, that call
    // throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers see for a layout that lacks a required view. The
    // message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
