/*
 * Binds one notification row: image, text, time and title views plus an optional LinearLayout area
 * under a root RelativeLayout. inflate builds the row and passes it to bind, which requires the
 * four text and image children and throws a NullPointerException naming the first missing id. The
 * area view is looked up without a check, so area is null whenever the layout lacks it and callers
 * must test it before use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * The only field allowed to be null.
   */
  @Nullable
  public final LinearLayout area;

  private NotificationItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView notifiationImage,
      @NonNull TextView notificationText1, @NonNull TextView notificationTime1,
      @NonNull TextView notificationTitle1, @Nullable LinearLayout viewArea1) {
    this.root = rootView;
    this.icon = notifiationImage;
    this.text = notificationText1;
    this.time = notificationTime1;
    this.title = notificationTitle1;
    this.area = viewArea1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView below attaches only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(2131493120, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a failed check leaves the right id for the message; a
      // missing notificationTime1, for example, reports that name even though the image and text
      // were found.
      id = R.id.notifiationImage;
      ImageView notifiationImage = ViewBindings.findChildViewById(rootView, id);
      if (notifiationImage == null) {
        break missingId;
      }

      id = R.id.notificationText1;
      TextView notificationText1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationText1 == null) {
        break missingId;
      }

      id = R.id.notificationTime1;
      TextView notificationTime1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime1 == null) {
        break missingId;
      }

      id = R.id.notificationTitle1;
      TextView notificationTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle1 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout viewArea1 = ViewBindings.findChildViewById(rootView, R.id.viewArea1);

      // Reached only when the four required views exist; viewArea1 may still be null here.
      return new NotificationItemBinding((RelativeLayout) rootView, notifiationImage,
          notificationText1, notificationTime1, notificationTitle1, viewArea1);
    }
    // getResourceName yields a package:type/entry name, so the message is "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
