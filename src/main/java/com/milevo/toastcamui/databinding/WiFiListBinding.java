package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the wi_fi_list layout.
 */
public final class WiFiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView wifiList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar scanningView;

  @NonNull
  public final TextView scanningMessage;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button manualButton;

  private WiFiListBinding(@NonNull RelativeLayout rootView, @NonNull ListView wifiList, @NonNull TextView emptyView, @NonNull ProgressBar scanningView, @NonNull TextView scanningMessage, @NonNull Button refreshButton, @NonNull Button manualButton) {
    this.rootView = rootView;
    this.wifiList = wifiList;
    this.emptyView = emptyView;
    this.scanningView = scanningView;
    this.scanningMessage = scanningMessage;
    this.refreshButton = refreshButton;
    this.manualButton = manualButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WiFiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WiFiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wi_fi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiFiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wifi_list;
      ListView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      ProgressBar scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.scanning_message;
      TextView scanningMessage = ViewBindings.findChildViewById(rootView, id);
      if (scanningMessage == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.manual_button;
      Button manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      return new WiFiListBinding((RelativeLayout) rootView, wifiList, emptyView, scanningView, scanningMessage, refreshButton, manualButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
