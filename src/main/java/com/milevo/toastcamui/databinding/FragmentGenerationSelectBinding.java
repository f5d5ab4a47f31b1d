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
 * Holds the views of the fragment_generation_select layout.
 */
public final class FragmentGenerationSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button generationV4;

  @NonNull
  public final Button generationV3Pro;

  @NonNull
  public final Button generationV3Lite;

  @NonNull
  public final Button generationV2;

  @NonNull
  public final Button generationMini;

  private FragmentGenerationSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button generationV4, @NonNull Button generationV3Pro, @NonNull Button generationV3Lite, @NonNull Button generationV2, @NonNull Button generationMini) {
    this.rootView = rootView;
    this.generationV4 = generationV4;
    this.generationV3Pro = generationV3Pro;
    this.generationV3Lite = generationV3Lite;
    this.generationV2 = generationV2;
    this.generationMini = generationMini;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_generation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerationSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.generationV4;
      Button generationV4 = ViewBindings.findChildViewById(rootView, id);
      if (generationV4 == null) {
        break missingId;
      }

      id = R.id.generationV3Pro;
      Button generationV3Pro = ViewBindings.findChildViewById(rootView, id);
      if (generationV3Pro == null) {
        break missingId;
      }

      id = R.id.generationV3Lite;
      Button generationV3Lite = ViewBindings.findChildViewById(rootView, id);
      if (generationV3Lite == null) {
        break missingId;
      }

      id = R.id.generationV2;
      Button generationV2 = ViewBindings.findChildViewById(rootView, id);
      if (generationV2 == null) {
        break missingId;
      }

      id = R.id.generationMini;
      Button generationMini = ViewBindings.findChildViewById(rootView, id);
      if (generationMini == null) {
        break missingId;
      }

      return new FragmentGenerationSelectBinding((RelativeLayout) rootView, generationV4, generationV3Pro, generationV3Lite, generationV2, generationMini);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
