package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the wire_mode layout.
 */
public final class WireModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modeContainer;

  @NonNull
  public final TextView dhcpButton;

  @NonNull
  public final TextView staticIpButton;

  @NonNull
  public final LinearLayout staticIpLayout;

  @NonNull
  public final EditText ipAddressInput;

  @NonNull
  public final EditText subnetMaskInput;

  @NonNull
  public final EditText gatewayInput;

  @NonNull
  public final Button nextButton;

  private WireModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout modeContainer, @NonNull TextView dhcpButton, @NonNull TextView staticIpButton, @NonNull LinearLayout staticIpLayout, @NonNull EditText ipAddressInput, @NonNull EditText subnetMaskInput, @NonNull EditText gatewayInput, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.modeContainer = modeContainer;
    this.dhcpButton = dhcpButton;
    this.staticIpButton = staticIpButton;
    this.staticIpLayout = staticIpLayout;
    this.ipAddressInput = ipAddressInput;
    this.subnetMaskInput = subnetMaskInput;
    this.gatewayInput = gatewayInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WireModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WireModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wire_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WireModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mode_container;
      LinearLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.dhcp_button;
      TextView dhcpButton = ViewBindings.findChildViewById(rootView, id);
      if (dhcpButton == null) {
        break missingId;
      }

      id = R.id.static_ip_button;
      TextView staticIpButton = ViewBindings.findChildViewById(rootView, id);
      if (staticIpButton == null) {
        break missingId;
      }

      id = R.id.static_ip_layout;
      LinearLayout staticIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticIpLayout == null) {
        break missingId;
      }

      id = R.id.ip_address_input;
      EditText ipAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressInput == null) {
        break missingId;
      }

      id = R.id.subnet_mask_input;
      EditText subnetMaskInput = ViewBindings.findChildViewById(rootView, id);
      if (subnetMaskInput == null) {
        break missingId;
      }

      id = R.id.gateway_input;
      EditText gatewayInput = ViewBindings.findChildViewById(rootView, id);
      if (gatewayInput == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new WireModeBinding((LinearLayout) rootView, modeContainer, dhcpButton, staticIpButton, staticIpLayout, ipAddressInput, subnetMaskInput, gatewayInput, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
