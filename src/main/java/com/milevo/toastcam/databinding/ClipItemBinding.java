/*
 * Binds the clip_item layout, whose root is a RelativeLayout, to fifteen typed children: six text
 * views for the clip name, two dates, two times and the duration; four images for the thumbnail,
 * checkbox, shared and vod type icons; and five layouts, frame, thumbArea and the margin
 * containers. inflate creates the view tree and optionally attaches it, then passes the root to
 * bind. bind searches for the children one id at a time and constructs the binding only when every
 * one is present; otherwise it throws, naming the first id that was not found. Callers use getRoot
 * for the row and the public fields for each child.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.milevo.toastcam.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClipItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView clipName;

  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final RelativeLayout marginBottom;

  /**
   * Filled from the view with id margin_bt2, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout marginBottom2;

  @NonNull
  public final RelativeLayout marginRight;

  @NonNull
  public final ImageView sharedIcon;

  /**
   * Filled from the view with id thumb.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout thumbArea;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final ImageView vodTypeIcon;

  /**
   * Parameters follow field order rather than the order in which bind looks children up, so
   * arguments must be matched by name when a child is added or removed.
   */
  private ClipItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView clipName, @NonNull TextView date1, @NonNull TextView date2,
      @NonNull TextView duration, @NonNull LinearLayout frame,
      @NonNull RelativeLayout marginBottom, @NonNull LinearLayout marginBottom2,
      @NonNull RelativeLayout marginRight, @NonNull ImageView sharedIcon,
      @NonNull ImageView thumbnail, @NonNull RelativeLayout thumbArea,
      @NonNull TextView time1, @NonNull TextView time2, @NonNull ImageView vodTypeIcon) {
    this.root = rootView;
    this.checkbox = checkbox;
    this.clipName = clipName;
    this.date1 = date1;
    this.date2 = date2;
    this.duration = duration;
    this.frame = frame;
    this.marginBottom = marginBottom;
    this.marginBottom2 = marginBottom2;
    this.marginRight = marginRight;
    this.sharedIcon = sharedIcon;
    this.thumbnail = thumbnail;
    this.thumbArea = thumbArea;
    this.time1 = time1;
    this.time2 = time2;
    this.vodTypeIcon = vodTypeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.clip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and stop at the first miss. If both date_1 and frame are
    // absent, id still holds date_1 when the block is left, so only date_1 is reported.
    missingId: {
      id = R.id.thumb;
      // findChildViewById searches only below rootView, so the root itself can never satisfy any
      // of these ids.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.clip_name;
      TextView clipName = ViewBindings.findChildViewById(rootView, id);
      if (clipName == null) {
        break missingId;
      }

      id = R.id.date_1;
      TextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date_2;
      TextView date2 = ViewBindings.findChildViewById(rootView, id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.time_1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time_2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.shared_icon;
      ImageView sharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharedIcon == null) {
        break missingId;
      }

      id = R.id.vod_type_icon;
      ImageView vodTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vodTypeIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.margin_bottom;
      RelativeLayout marginBottom = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom == null) {
        break missingId;
      }

      id = R.id.margin_bt2;
      LinearLayout marginBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom2 == null) {
        break missingId;
      }

      id = R.id.margin_right;
      RelativeLayout marginRight = ViewBindings.findChildViewById(rootView, id);
      if (marginRight == null) {
        break missingId;
      }

      id = R.id.thumb_area;
      RelativeLayout thumbArea = ViewBindings.findChildViewById(rootView, id);
      if (thumbArea == null) {
        break missingId;
      }

      return new ClipItemBinding((RelativeLayout) rootView, checkbox, clipName, date1, date2,
          duration, frame, marginBottom, marginBottom2, marginRight, sharedIcon, thumbnail,
          thumbArea, time1, time2, vodTypeIcon);
    }
    // Resolves the stored id to its resource name for the exception message, which then reads
    // "Missing required view with ID: " followed by a name ending in id/date_1 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
