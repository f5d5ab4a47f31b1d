/*
 * Binds the search-bar layout: a ConstraintLayout root with an ImageButton, a Button and an
 * EditText, all required. inflate inflates the layout unattached, adds it to parent only when
 * asked, and hands the root to bind. bind finds the three children in order and throws, naming the
 * first missing ID.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText queryInput;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton iconButton,
      @NonNull Button submitButton, @NonNull EditText queryInput) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.submitButton = submitButton;
    this.queryInput = queryInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. parent is used only for layout
    // params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.queryInput;
      // queryInput is looked up last, so its absence is reported only when both buttons were
      // found.
      EditText queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups; a different root type throws
      // ClassCastException here.
      return new SearchBarBinding((ConstraintLayout) rootView, iconButton, submitButton,
          queryInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
