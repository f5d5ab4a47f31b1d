package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the lan_change_wi_fi_change layout.
 */
public final class LanChangeWiFiChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraNameText;

  @NonNull
  public final TextView cameraSsidText;

  @NonNull
  public final Button changeButton;

  private LanChangeWiFiChangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cameraNameText, @NonNull TextView cameraSsidText, @NonNull Button changeButton) {
    this.rootView = rootView;
    this.cameraNameText = cameraNameText;
    this.cameraSsidText = cameraSsidText;
    this.changeButton = changeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanChangeWiFiChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanChangeWiFiChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lan_change_wi_fi_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanChangeWiFiChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_name_text;
      TextView cameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameText == null) {
        break missingId;
      }

      id = R.id.camera_ssid_text;
      TextView cameraSsidText = ViewBindings.findChildViewById(rootView, id);
      if (cameraSsidText == null) {
        break missingId;
      }

      id = R.id.change_button;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      return new LanChangeWiFiChangeBinding((RelativeLayout) rootView, cameraNameText, cameraSsidText, changeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
