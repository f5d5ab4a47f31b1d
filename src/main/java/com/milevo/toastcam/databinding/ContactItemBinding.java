/*
 * Binds a contact_item layout, whose root is the app's CheckedLinearLayout, to an object exposing
 * that root and two TextViews. The inflate overloads build the tree and hand it to bind. bind
 * looks up nameText and then phoneText, and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.CheckedLinearLayout;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final CheckedLinearLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Only bind calls this. The name argument goes into nameText and phone into phoneText.
   */
  private ContactItemBinding(@NonNull CheckedLinearLayout rootView, @NonNull TextView name,
      @NonNull TextView phone) {
    this.root = rootView;
    this.nameText = name;
    this.phoneText = phone;
  }

  @Override
  @NonNull
  public CheckedLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the item root that bind
    // needs, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.phoneText);
      if (phoneText == null) {
        break missingId;
      }

      // The two lookups do not check the root's type. If the root is not a CheckedLinearLayout,
      // this cast throws ClassCastException.
      return new ContactItemBinding((CheckedLinearLayout) rootView, nameText, phoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
