package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the fragment_wifi_setting layout.
 */
public final class FragmentWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout eapLayout;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final ImageView imgUserIdClear;

  @NonNull
  public final EditText userPasswordInput;

  @NonNull
  public final ImageView imgUserPasswordClear;

  @NonNull
  public final Button certificationButton;

  @NonNull
  public final LinearLayout pskLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgPasswordClear;

  @NonNull
  public final Button submitButton;

  private FragmentWifiSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView nameText, @NonNull LinearLayout eapLayout, @NonNull EditText etUserId, @NonNull ImageView imgUserIdClear, @NonNull EditText userPasswordInput, @NonNull ImageView imgUserPasswordClear, @NonNull Button certificationButton, @NonNull LinearLayout pskLayout, @NonNull EditText etPassword, @NonNull ImageView imgPasswordClear, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.eapLayout = eapLayout;
    this.etUserId = etUserId;
    this.imgUserIdClear = imgUserIdClear;
    this.userPasswordInput = userPasswordInput;
    this.imgUserPasswordClear = imgUserPasswordClear;
    this.certificationButton = certificationButton;
    this.pskLayout = pskLayout;
    this.etPassword = etPassword;
    this.imgPasswordClear = imgPasswordClear;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.eap_layout;
      LinearLayout eapLayout = ViewBindings.findChildViewById(rootView, id);
      if (eapLayout == null) {
        break missingId;
      }

      id = R.id.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.img_user_id_clear;
      ImageView imgUserIdClear = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIdClear == null) {
        break missingId;
      }

      id = R.id.user_password_input;
      EditText userPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordInput == null) {
        break missingId;
      }

      id = R.id.img_user_password_clear;
      ImageView imgUserPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPasswordClear == null) {
        break missingId;
      }

      id = R.id.certification_button;
      Button certificationButton = ViewBindings.findChildViewById(rootView, id);
      if (certificationButton == null) {
        break missingId;
      }

      id = R.id.psk_layout;
      LinearLayout pskLayout = ViewBindings.findChildViewById(rootView, id);
      if (pskLayout == null) {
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

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentWifiSettingBinding((LinearLayout) rootView, titleText, nameText, eapLayout, etUserId, imgUserIdClear, userPasswordInput, imgUserPasswordClear, certificationButton, pskLayout, etPassword, imgPasswordClear, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
