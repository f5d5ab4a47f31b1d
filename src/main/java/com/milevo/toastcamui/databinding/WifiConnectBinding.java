package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the wifi_connect layout.
 */
public final class WifiConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgNameClear;

  @NonNull
  public final Spinner spinnerSecurity;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgPasswordClear;

  @NonNull
  public final Button connectButton;

  private WifiConnectBinding(@NonNull RelativeLayout rootView, @NonNull EditText etName, @NonNull ImageView imgNameClear, @NonNull Spinner spinnerSecurity, @NonNull LinearLayout passwordLayout, @NonNull EditText etPassword, @NonNull ImageView imgPasswordClear, @NonNull Button connectButton) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgNameClear = imgNameClear;
    this.spinnerSecurity = spinnerSecurity;
    this.passwordLayout = passwordLayout;
    this.etPassword = etPassword;
    this.imgPasswordClear = imgPasswordClear;
    this.connectButton = connectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img_name_clear;
      ImageView imgNameClear = ViewBindings.findChildViewById(rootView, id);
      if (imgNameClear == null) {
        break missingId;
      }

      id = R.id.spinner_security;
      Spinner spinnerSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSecurity == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_password_clear;
      ImageView imgPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordClear == null) {
        break missingId;
      }

      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      return new WifiConnectBinding((RelativeLayout) rootView, etName, imgNameClear, spinnerSecurity, passwordLayout, etPassword, imgPasswordClear, connectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
