/*
 * Builds a typed holder over the clip_header layout: a LinearLayout root plus the clipHeader and
 * itemHolder layouts, the headerText label and the shareIcon image. Either inflate overload
 * inflates the layout and hands the view to bind, which looks up the four children in a fixed
 * order and constructs the holder only once all of them are found.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.milevo.toastcam.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout clipHeader;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final ImageView shareIcon;

  private ClipHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clipHeader,
      @NonNull TextView headerText, @NonNull ImageView shareIcon,
      @NonNull LinearLayout itemHolder) {
    this.root = rootView;
    this.clipHeader = clipHeader;
    this.headerText = headerText;
    this.shareIcon = shareIcon;
    this.itemHolder = itemHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipHeaderBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and breaks out of the block, id
    // still holds that value and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.clip_header;
      LinearLayout clipHeader = ViewBindings.findChildViewById(rootView, id);
      if (clipHeader == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.item_holder;
      LinearLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the missing-view exception.
      return new ClipHeaderBinding((LinearLayout) rootView, clipHeader, headerText, shareIcon,
          itemHolder);
    }
    // getResourceName turns the numeric id into a readable name, one ending in id/share_icon when,
    // say, the shareIcon lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
