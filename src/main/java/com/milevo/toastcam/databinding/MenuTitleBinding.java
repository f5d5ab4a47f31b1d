/*
 * Binds a menu block made of an icon, a title and one LinearLayout menu area under a root
 * RelativeLayout. inflate creates the view and defers to bind, which resolves the three children
 * by id in order and throws a NullPointerException naming the first one not found. The root
 * doubles as the title area, so it needs no lookup.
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

public final class MenuTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout menuArea;

  @NonNull
  public final RelativeLayout titleArea;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private MenuTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewMenuArea,
      @NonNull RelativeLayout viewTitleArea) {
    this.root = rootView;
    this.icon = imgIcon;
    this.title = tvTitle;
    this.menuArea = viewMenuArea;
    this.titleArea = viewTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView below, not by the inflater, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(2131493054, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleBinding bind(@NonNull View rootView) {
    // Jumps to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // Order matters only for the error: when several children are missing, the message names the
      // first one checked, starting with imgIcon.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMenuArea;
      LinearLayout viewMenuArea = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuArea == null) {
        break missingId;
      }

      RelativeLayout viewTitleArea = (RelativeLayout) rootView;

      return new MenuTitleBinding((RelativeLayout) rootView, imgIcon, tvTitle, viewMenuArea,
          viewTitleArea);
    }
    // getResourceName resolves id against the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
