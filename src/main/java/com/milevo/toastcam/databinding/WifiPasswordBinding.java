/*
 * Binds a LinearLayout-rooted layout to typed fields: two buttons, three text inputs each with an
 * image view beside it in the field list, a Spinner and one LinearLayout area. Each inflate
 * overload funnels the inflated root into bind. bind looks up all ten ids in a fixed order and
 * only then builds the binding through the private constructor. If any id is absent, it throws a
 * NullPointerException naming the first one that failed.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

/**
 * Every field is final and assigned once. Only bind constructs instances, so no field is ever null
 * on a returned binding.
 */
public final class WifiPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText editPass1;

  @NonNull
  public final EditText editPass2;

  @NonNull
  public final EditText editSsid;

  @NonNull
  public final Spinner spinnerAuth;

  @NonNull
  public final ImageView viewClearPass1;

  @NonNull
  public final ImageView viewClearPass2;

  @NonNull
  public final ImageView viewClearSsid;

  @NonNull
  public final LinearLayout viewInputPassArea;

  /**
   * This constructor is private. Arguments come from bind already checked for null, in the order
   * the fields are declared.
   */
  private WifiPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull EditText editPass1, @NonNull EditText editPass2,
      @NonNull EditText editSsid, @NonNull Spinner spinnerAuth,
      @NonNull ImageView viewClearPass1, @NonNull ImageView viewClearPass2,
      @NonNull ImageView viewClearSsid, @NonNull LinearLayout viewInputPassArea) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.editPass1 = editPass1;
    this.editPass2 = editPass2;
    this.editSsid = editSsid;
    this.spinnerAuth = spinnerAuth;
    this.viewClearPass1 = viewClearPass1;
    this.viewClearPass2 = viewClearPass2;
    this.viewClearSsid = viewClearSsid;
    this.viewInputPassArea = viewInputPassArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create layout parameters for the root without attaching
    // it. The explicit addView attaches only on request and requires a non-null parent in that
    // case.
    View root = inflater.inflate(2131493078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is updated before every search, so the error path after the labelled block
   * always reports the lookup that broke out.
   */
  @NonNull
  public static WifiPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.editPass1;
      EditText editPass1 = ViewBindings.findChildViewById(rootView, id);
      if (editPass1 == null) {
        break missingId;
      }

      id = R.id.editPass2;
      EditText editPass2 = ViewBindings.findChildViewById(rootView, id);
      if (editPass2 == null) {
        break missingId;
      }

      id = R.id.editSsid;
      EditText editSsid = ViewBindings.findChildViewById(rootView, id);
      if (editSsid == null) {
        break missingId;
      }

      id = R.id.spinnerAuth;
      Spinner spinnerAuth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAuth == null) {
        break missingId;
      }

      id = R.id.viewClearPass1;
      ImageView viewClearPass1 = ViewBindings.findChildViewById(rootView, id);
      if (viewClearPass1 == null) {
        break missingId;
      }

      id = R.id.viewClearPass2;
      ImageView viewClearPass2 = ViewBindings.findChildViewById(rootView, id);
      if (viewClearPass2 == null) {
        break missingId;
      }

      id = R.id.viewClearSsid;
      ImageView viewClearSsid = ViewBindings.findChildViewById(rootView, id);
      if (viewClearSsid == null) {
        break missingId;
      }

      id = R.id.viewInputPassArea;
      LinearLayout viewInputPassArea = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassArea == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new WifiPasswordBinding((LinearLayout) rootView, btCancel, btOk, editPass1, editPass2,
          editSsid, spinnerAuth, viewClearPass1, viewClearPass2, viewClearSsid, viewInputPassArea);
    }
    // For example, if spinnerAuth and viewInputPassArea are both absent, the break happens at
    // spinnerAuth, the sixth lookup. The message names spinnerAuth alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
