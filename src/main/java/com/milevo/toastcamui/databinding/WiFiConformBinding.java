package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the wi_fi_conform layout.
 */
public final class WiFiConformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginIdView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView passwordView;

  @NonNull
  public final LinearLayout passwordSection;

  @NonNull
  public final TextView eapIdView;

  @NonNull
  public final TextView eapPwView;

  @NonNull
  public final LinearLayout eapIdRow;

  @NonNull
  public final LinearLayout eapPwRow;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button backButton;

  private WiFiConformBinding(@NonNull RelativeLayout rootView, @NonNull TextView loginIdView, @NonNull TextView titleView, @NonNull TextView typeView, @NonNull TextView passwordView, @NonNull LinearLayout passwordSection, @NonNull TextView eapIdView, @NonNull TextView eapPwView, @NonNull LinearLayout eapIdRow, @NonNull LinearLayout eapPwRow, @NonNull Button connectButton, @NonNull Button backButton) {
    this.rootView = rootView;
    this.loginIdView = loginIdView;
    this.titleView = titleView;
    this.typeView = typeView;
    this.passwordView = passwordView;
    this.passwordSection = passwordSection;
    this.eapIdView = eapIdView;
    this.eapPwView = eapPwView;
    this.eapIdRow = eapIdRow;
    this.eapPwRow = eapPwRow;
    this.connectButton = connectButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFiConformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFiConformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_fi_conform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFiConformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_id_view;
      TextView loginIdView = ViewBindings.findChildViewById(rootView, id);
      if (loginIdView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.password_view;
      TextView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.password_section;
      LinearLayout passwordSection = ViewBindings.findChildViewById(rootView, id);
      if (passwordSection == null) {
        break missingId;
      }

      id = R.id.eap_id_view;
      TextView eapIdView = ViewBindings.findChildViewById(rootView, id);
      if (eapIdView == null) {
        break missingId;
      }

      id = R.id.eap_pw_view;
      TextView eapPwView = ViewBindings.findChildViewById(rootView, id);
      if (eapPwView == null) {
        break missingId;
      }

      id = R.id.eap_id_row;
      LinearLayout eapIdRow = ViewBindings.findChildViewById(rootView, id);
      if (eapIdRow == null) {
        break missingId;
      }

      id = R.id.eap_pw_row;
      LinearLayout eapPwRow = ViewBindings.findChildViewById(rootView, id);
      if (eapPwRow == null) {
        break missingId;
      }

      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new WiFiConformBinding((RelativeLayout) rootView, loginIdView, titleView, typeView, passwordView, passwordSection, eapIdView, eapPwView, eapIdRow, eapPwRow, connectButton, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
