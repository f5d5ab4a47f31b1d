/*
 * Ties the drag_list layout to typed fields. inflate builds the tree from R.layout.drag_list and
 * passes its root to bind, and bind can also be called on its own for a tree inflated elsewhere.
 * bind looks up five required children by id in a fixed order and stops at the first absent one,
 * throwing its resource name in a NullPointerException, so a returned instance has every field
 * set. The action bar child is wrapped by ActionBarBinding.bind rather than stored as a plain
 * view.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.woxthebox.draglistview.DragListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class DragListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final DragListView dragListview;

  @NonNull
  public final ImageView imgDragGuide;

  @NonNull
  public final RelativeLayout relDragGuideArea;

  /**
   * Holds the binding built over the view found at view_actionbar_area, not that view itself.
   */
  @NonNull
  public final ActionBarBinding viewActionbarArea;

  /**
   * Private, so only bind creates instances, and only after each argument has been found.
   */
  private DragListBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull DragListView dragListview, @NonNull ImageView imgDragGuide,
      @NonNull RelativeLayout relDragGuideArea, @NonNull ActionBarBinding viewActionbarArea) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.dragListview = dragListview;
    this.imgDragGuide = imgDragGuide;
    this.relDragGuideArea = relDragGuideArea;
    this.viewActionbarArea = viewActionbarArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it; addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // If bt_save is found but drag_listview and img_drag_guide are both absent, id stops at
      // drag_listview and only that name is reported.
      id = R.id.drag_listview;
      DragListView dragListview = ViewBindings.findChildViewById(rootView, id);
      if (dragListview == null) {
        break missingId;
      }

      id = R.id.img_drag_guide;
      ImageView imgDragGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgDragGuide == null) {
        break missingId;
      }

      id = R.id.rel_drag_guide_area;
      RelativeLayout relDragGuideArea = ViewBindings.findChildViewById(rootView, id);
      if (relDragGuideArea == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DragListBinding((LinearLayout) rootView, btSave, dragListview, imgDragGuide,
          relDragGuideArea, binding_viewActionbarArea);
    }
    // For example, a missing bt_save is reported as "com.milevo.toastcam:id/bt_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
