/*
 * Exposes two TextViews, found by the ids tv_enter_account and tv_enter_nick, from a layout whose
 * root is a RelativeLayout. inflate builds the view tree and hands it to bind, which checks both
 * ids in turn and throws on the first one missing.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class EnterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from tv_enter_account; the field is final, so the reference stays fixed for the binding's
   * life.
   */
  @NonNull
  public final TextView enterAccount;

  @NonNull
  public final TextView enterNick;

  private EnterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvEnterAccount,
      @NonNull TextView tvEnterNick) {
    this.rootView = rootView;
    this.enterAccount = tvEnterAccount;
    this.enterNick = tvEnterNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true adds the root to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(2131492993, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_enter_account;
      TextView enterAccount = ViewBindings.findChildViewById(rootView, id);
      if (enterAccount == null) {
        break missingId;
      }

      id = R.id.tv_enter_nick;
      TextView enterNick = ViewBindings.findChildViewById(rootView, id);
      if (enterNick == null) {
        break missingId;
      }

      // Only reached with both views found; the root cast fails with ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new EnterBinding((RelativeLayout) rootView, enterAccount, enterNick);
    }
    // Gives the full name for the message, e.g. "com.milevo.toastcam:id/tv_enter_nick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
