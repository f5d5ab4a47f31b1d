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
 * Holds the views of the sound_fragment layout.
 */
public final class SoundFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPlaySound;

  @NonNull
  public final Button btnSoundHeard;

  @NonNull
  public final Button btnNoSound;

  private SoundFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPlaySound, @NonNull Button btnSoundHeard, @NonNull Button btnNoSound) {
    this.rootView = rootView;
    this.btnPlaySound = btnPlaySound;
    this.btnSoundHeard = btnSoundHeard;
    this.btnNoSound = btnNoSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sound_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_play_sound;
      Button btnPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySound == null) {
        break missingId;
      }

      id = R.id.btn_sound_heard;
      Button btnSoundHeard = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundHeard == null) {
        break missingId;
      }

      id = R.id.btn_no_sound;
      Button btnNoSound = ViewBindings.findChildViewById(rootView, id);
      if (btnNoSound == null) {
        break missingId;
      }

      return new SoundFragmentBinding((RelativeLayout) rootView, btnPlaySound, btnSoundHeard, btnNoSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
