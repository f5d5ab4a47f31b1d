package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcamui.R;

/**
 * Holds the views of the fragment_connect_type layout.
 */
public final class FragmentConnectTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectWire;

  @NonNull
  public final Button connectWifi;

  @NonNull
  public final Button connectLte;

  private FragmentConnectTypeBinding(@NonNull RelativeLayout rootView, @NonNull Button connectWire, @NonNull Button connectWifi, @NonNull Button connectLte) {
    this.rootView = rootView;
    this.connectWire = connectWire;
    this.connectWifi = connectWifi;
    this.connectLte = connectLte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectWire;
      Button connectWire = ViewBindings.findChildViewById(rootView, id);
      if (connectWire == null) {
        break missingId;
      }

      id = R.id.connectWifi;
      Button connectWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectWifi == null) {
        break missingId;
      }

      id = R.id.connectLte;
      Button connectLte = ViewBindings.findChildViewById(rootView, id);
      if (connectLte == null) {
        break missingId;
      }

      return new FragmentConnectTypeBinding((RelativeLayout) rootView, connectWire, connectWifi, connectLte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
