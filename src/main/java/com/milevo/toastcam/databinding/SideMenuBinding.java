/*
 * Binds a LinearLayout-rooted layout to six child views looked up by id, plus the root itself
 * exposed a second time as viewMenuArea. Each inflate overload forwards the inflated root to bind.
 * bind checks the ids in a fixed order and builds the binding once all are found. Otherwise it
 * throws a NullPointerException naming the first missing id. No state is kept besides the final
 * references.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class SideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccountSetting;

  @NonNull
  public final LinearLayout btStore;

  @NonNull
  public final ListView listDraw;

  @NonNull
  public final TextView tvCs;

  @NonNull
  public final TextView tvNotice;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View viTop;

  /**
   * This is the same object that getRoot returns. It is never looked up by id.
   */
  @NonNull
  public final LinearLayout viewMenuArea;

  private SideMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btAccountSetting,
      @NonNull LinearLayout btStore, @NonNull ListView listDraw, @NonNull TextView tvCs,
      @NonNull TextView tvNotice, @NonNull View viTop, @NonNull LinearLayout viewMenuArea) {
    this.rootView = rootView;
    this.btAccountSetting = btAccountSetting;
    this.btStore = btStore;
    this.listDraw = listDraw;
    this.tvCs = tvCs;
    this.tvNotice = tvNotice;
    this.viTop = viTop;
    this.viewMenuArea = viewMenuArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent only gives the root matching layout parameters. addView does the
    // attaching, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(2131493080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only six ids are searched. viewMenuArea comes from casting rootView, so a root that is not a
   * LinearLayout throws ClassCastException after those lookups succeed.
   */
  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btAccountSetting;
      Button btAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (btAccountSetting == null) {
        break missingId;
      }

      id = R.id.btStore;
      LinearLayout btStore = ViewBindings.findChildViewById(rootView, id);
      if (btStore == null) {
        break missingId;
      }

      id = R.id.listDraw;
      ListView listDraw = ViewBindings.findChildViewById(rootView, id);
      if (listDraw == null) {
        break missingId;
      }

      id = R.id.tvCs;
      TextView tvCs = ViewBindings.findChildViewById(rootView, id);
      if (tvCs == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.viTop;
      View viTop = ViewBindings.findChildViewById(rootView, id);
      if (viTop == null) {
        break missingId;
      }

      // The menu area is the root view itself.
      LinearLayout viewMenuArea = (LinearLayout) rootView;

      return new SideMenuBinding((LinearLayout) rootView, btAccountSetting, btStore, listDraw,
          tvCs, tvNotice, viTop, viewMenuArea);
    }
    // For example, if listDraw is missing, id still holds R.id.listDraw from the third step, so
    // the message names listDraw even if tvCs or viTop are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
