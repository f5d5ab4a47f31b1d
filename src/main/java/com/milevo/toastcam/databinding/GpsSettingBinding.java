/*
 * Binds the GPS setting screen layout: an on/off button, three text views, an action bar area and
 * five LinearLayout containers. inflate inflates the layout by a literal resource id and passes
 * the root to bind. bind finds each child in a fixed order and throws a NullPointerException that
 * names the first missing id. The actionbar_area view is wrapped in an ActionBarBinding before the
 * remaining containers are looked up, so a failure inside ActionBarBinding.bind is raised before
 * area1 through user_area are checked.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class GpsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button gpsOnOffButton;

  /**
   * Field names do not match the ids one to one: accountPrivateText, areaGeoText and msgGpsText
   * come from txt_account_private, txt_area_geo and txt_msg_gps.
   */
  @NonNull
  public final TextView accountPrivateText;

  @NonNull
  public final TextView areaGeoText;

  @NonNull
  public final TextView msgGpsText;

  @NonNull
  public final ActionBarBinding actionbarArea;

  /**
   * area1, area2 and area3 are three separate containers bound from the ids area1 to area3; the
   * binding only holds them and sets no state on them.
   */
  @NonNull
  public final LinearLayout area1;

  @NonNull
  public final LinearLayout area2;

  @NonNull
  public final LinearLayout area3;

  @NonNull
  public final LinearLayout areaGeoLayout;

  @NonNull
  public final LinearLayout userArea;

  private GpsSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btGpsOnoff,
      @NonNull TextView tvAccountPrivate, @NonNull TextView tvAreaGeo, @NonNull TextView tvMsgGps,
      @NonNull ActionBarBinding viewActionbarArea, @NonNull LinearLayout viewArea1,
      @NonNull LinearLayout viewArea2, @NonNull LinearLayout viewArea3,
      @NonNull LinearLayout viewAreaGeo, @NonNull LinearLayout viewUserArea) {
    this.root = rootView;
    this.gpsOnOffButton = btGpsOnoff;
    this.accountPrivateText = tvAccountPrivate;
    this.areaGeoText = tvAreaGeo;
    this.msgGpsText = tvMsgGps;
    this.actionbarArea = viewActionbarArea;
    this.area1 = viewArea1;
    this.area2 = viewArea2;
    this.area3 = viewArea3;
    this.areaGeoLayout = viewAreaGeo;
    this.userArea = viewUserArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GpsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Literal layout id instead of an R.layout constant; it has to stay equal to this layout's
    // resource id, or inflate fails or produces a tree that bind rejects.
    View root = inflater.inflate(2131493073, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.bt_gps_onoff;
      Button btGpsOnoff = ViewBindings.findChildViewById(rootView, id);
      if (btGpsOnoff == null) {
        break missingId;
      }

      id = R.id.txt_account_private;
      TextView tvAccountPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrivate == null) {
        break missingId;
      }

      id = R.id.txt_area_geo;
      TextView tvAreaGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaGeo == null) {
        break missingId;
      }

      id = R.id.txt_msg_gps;
      TextView tvMsgGps = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGps == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // Only reached after actionbar_area is found; any exception from ActionBarBinding.bind
      // leaves this method before the containers below are checked.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.area1;
      LinearLayout viewArea1 = ViewBindings.findChildViewById(rootView, id);
      if (viewArea1 == null) {
        break missingId;
      }

      id = R.id.area2;
      LinearLayout viewArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewArea2 == null) {
        break missingId;
      }

      id = R.id.area3;
      LinearLayout viewArea3 = ViewBindings.findChildViewById(rootView, id);
      if (viewArea3 == null) {
        break missingId;
      }

      id = R.id.area_geo_layout;
      LinearLayout viewAreaGeo = ViewBindings.findChildViewById(rootView, id);
      if (viewAreaGeo == null) {
        break missingId;
      }

      id = R.id.user_area;
      LinearLayout viewUserArea = ViewBindings.findChildViewById(rootView, id);
      if (viewUserArea == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException even though
      // every lookup succeeded.
      return new GpsSettingBinding((LinearLayout) rootView, btGpsOnoff, tvAccountPrivate,
          tvAreaGeo, tvMsgGps, binding_viewActionbarArea, viewArea1, viewArea2, viewArea3,
          viewAreaGeo, viewUserArea);
    }
    // Example: if all lookups up to area2 succeed but area3 is absent, id still holds R.id.area3
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
