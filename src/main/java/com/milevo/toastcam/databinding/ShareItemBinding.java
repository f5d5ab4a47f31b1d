/*
 * Binds the account_setting_add_share_item layout, whose LinearLayout root holds five TextViews
 * that are looked up by ID. inflate creates the tree and calls bind, which finds and checks the
 * five views before building the instance, so its fields are set once and are never null. Each
 * inflate call produces a fresh tree and a fresh binding, so callers that show several copies need
 * one binding for each.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding writes no text to any of these five TextViews, so callers must set each one's text
   * after binding.
   */
  @NonNull
  public final TextView textviewItemName;

  @NonNull
  public final TextView textviewItemPaycoId;

  @NonNull
  public final TextView textviewShareLastViewDate;

  @NonNull
  public final TextView textviewShareStartDate;

  @NonNull
  public final TextView textviewShareState;

  /**
   * Private, and reachable only from bind after all five views are found.
   */
  private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewItemName,
      @NonNull TextView textviewItemPaycoId, @NonNull TextView textviewShareLastViewDate,
      @NonNull TextView textviewShareStartDate, @NonNull TextView textviewShareState) {
    this.rootView = rootView;
    this.textviewItemName = textviewItemName;
    this.textviewItemPaycoId = textviewItemPaycoId;
    this.textviewShareLastViewDate = textviewShareLastViewDate;
    this.textviewShareStartDate = textviewShareStartDate;
    this.textviewShareState = textviewShareState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root. When a parent is given, its type
    // decides the layout params built for that root. attachToParent true then adds the root to
    // parent directly, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.account_setting_add_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // The order is textview_item_name, textview_item_payco_id, textview_share_last_view_date,
    // textview_share_start_date, textview_share_state. For example, a layout lacking the last two
    // reports textview_share_start_date.
    missingId: {
      id = R.id.textview_item_name;
      TextView textviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemName == null) {
        break missingId;
      }

      id = R.id.textview_item_payco_id;
      TextView textviewItemPaycoId = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemPaycoId == null) {
        break missingId;
      }

      id = R.id.textview_share_last_view_date;
      TextView textviewShareLastViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewShareLastViewDate == null) {
        break missingId;
      }

      id = R.id.textview_share_start_date;
      TextView textviewShareStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewShareStartDate == null) {
        break missingId;
      }

      id = R.id.textview_share_state;
      TextView textviewShareState = ViewBindings.findChildViewById(rootView, id);
      if (textviewShareState == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ShareItemBinding((LinearLayout) rootView, textviewItemName, textviewItemPaycoId,
          textviewShareLastViewDate, textviewShareStartDate, textviewShareState);
    }
    // Resolves the ID that was not found to a package:id/entry name so the message identifies the
    // view, for example one ending in id/textview_share_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
