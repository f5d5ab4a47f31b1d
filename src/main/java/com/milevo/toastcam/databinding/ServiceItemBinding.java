/*
 * Binds the service_item layout: a RelativeLayout root with a closeLayout section, count,
 * countSize, name and nameSize labels, and icon and iconSize images. inflate builds the view tree
 * and passes it to bind. bind takes the root itself as rootLayout and searches only for the seven
 * children, constructing the binding when all are found and otherwise throwing with the name of
 * the first id that failed.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.milevo.toastcam.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconSize;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameSize;

  @NonNull
  public final RelativeLayout rootLayout;

  private ServiceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull TextView count, @NonNull TextView countSize,
      @NonNull ImageView icon, @NonNull ImageView iconSize, @NonNull TextView name,
      @NonNull TextView nameSize, @NonNull RelativeLayout rootLayout) {
    this.root = rootView;
    this.closeLayout = closeLayout;
    this.count = count;
    this.countSize = countSize;
    this.icon = icon;
    this.iconSize = iconSize;
    this.name = name;
    this.nameSize = nameSize;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view; addView below
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById only searches the root's
      // descendants, never the root itself; a root of another type throws a ClassCastException
      // here, before any lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups stop at the first absent id. For example, with name missing, closeLayout, count
      // and countSize are found, id is left at the name id, and icon and iconSize are never
      // searched.
      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_size;
      TextView countSize = ViewBindings.findChildViewById(rootView, id);
      if (countSize == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_size;
      TextView nameSize = ViewBindings.findChildViewById(rootView, id);
      if (nameSize == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_size;
      ImageView iconSize = ViewBindings.findChildViewById(rootView, id);
      if (iconSize == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and rootLayout hold the same
      // view.
      return new ServiceItemBinding((RelativeLayout) rootView, closeLayout, count, countSize, icon,
          iconSize, name, nameSize, rootLayout);
    }
    // The message is built from the resource name of the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
