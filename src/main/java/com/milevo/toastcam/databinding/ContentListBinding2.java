/*
 * Gives typed access to the views of one inflated layout, whose root must be a LinearLayout, so
 * callers need not look each view up by id. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves ten child views and one nested binding, then hands them to the
 * private constructor. The instance keeps no state beyond these final references. If an id cannot
 * be found, bind throws a NullPointerException naming the first one that failed, so it never
 * returns a partly wired binding.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;
import com.woxthebox.draglistview.DragListView;

/**
 * Only bind calls the private constructor, so a caller can count on every public field being
 * non-null.
 */
public final class ContentListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final DragListView dragListview;

  @NonNull
  public final ImageView imgDragGuide;

  @NonNull
  public final RelativeLayout relDragGuideArea;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Holds the nested binding built from the included area, not that area's View.
   */
  @NonNull
  public final ActionBarBinding viewActionbarArea;

  @NonNull
  public final ScrollView viewContentList;

  @NonNull
  public final LinearLayout viewContentListArea;

  @NonNull
  public final LinearLayout viewContentListArea2;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final LinearLayout viewProgressArea;

  private ContentListBinding2(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull DragListView dragListview,
      @NonNull ImageView imgDragGuide, @NonNull RelativeLayout relDragGuideArea,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ActionBarBinding viewActionbarArea,
      @NonNull ScrollView viewContentList, @NonNull LinearLayout viewContentListArea,
      @NonNull LinearLayout viewContentListArea2, @NonNull ProgressBar viewProgress,
      @NonNull LinearLayout viewProgressArea) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dragListview = dragListview;
    this.imgDragGuide = imgDragGuide;
    this.relDragGuideArea = relDragGuideArea;
    this.swipeContainer = swipeContainer;
    this.viewActionbarArea = viewActionbarArea;
    this.viewContentList = viewContentList;
    this.viewContentListArea = viewContentListArea;
    this.viewContentListArea2 = viewContentListArea2;
    this.viewProgress = viewProgress;
    this.viewProgressArea = viewProgressArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached.
   */
  @NonNull
  public static ContentListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left to the addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(2131493079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. Once all of them exist, it wraps them together
   * with rootView cast to LinearLayout.
   */
  @NonNull
  public static ContentListBinding2 bind(@NonNull View rootView) {
    // On the first missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dragListview;
      DragListView dragListview = ViewBindings.findChildViewById(rootView, id);
      if (dragListview == null) {
        break missingId;
      }

      id = R.id.imgDragGuide;
      ImageView imgDragGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgDragGuide == null) {
        break missingId;
      }

      id = R.id.relDragGuideArea;
      RelativeLayout relDragGuideArea = ViewBindings.findChildViewById(rootView, id);
      if (relDragGuideArea == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.viewActionbarArea;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // Binding the included area at this step means an exception from ActionBarBinding.bind ends
      // the method before viewContentList and the later ids are looked up.
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      id = R.id.viewContentList;
      ScrollView viewContentList = ViewBindings.findChildViewById(rootView, id);
      if (viewContentList == null) {
        break missingId;
      }

      id = R.id.viewContentListArea;
      LinearLayout viewContentListArea = ViewBindings.findChildViewById(rootView, id);
      if (viewContentListArea == null) {
        break missingId;
      }

      id = R.id.viewContentListArea2;
      LinearLayout viewContentListArea2 = ViewBindings.findChildViewById(rootView, id);
      if (viewContentListArea2 == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewProgressArea;
      LinearLayout viewProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressArea == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ContentListBinding2((LinearLayout) rootView, contentContainer, dragListview,
          imgDragGuide, relDragGuideArea, swipeContainer, binding_viewActionbarArea,
          viewContentList, viewContentListArea, viewContentListArea2, viewProgress,
          viewProgressArea);
    }
    // This line is reached only by a break, and id then holds the first missing view's id. For
    // example, if dragListview and viewProgress are both absent, the message names only
    // dragListview, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
