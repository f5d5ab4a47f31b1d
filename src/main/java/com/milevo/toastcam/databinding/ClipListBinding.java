/*
 * Wraps the clip list screen as typed fields: its list, swipe-refresh container, cancel buttons,
 * delete and share controls, camera and date filter tabs, header area, count and empty-state
 * texts, and the nested action bar. Either inflate overload ends in bind, which walks the nineteen
 * required IDs in a fixed order. Each lookup must succeed before the next is tried. The first miss
 * skips the rest and becomes a NullPointerException naming that ID. Only a complete set reaches
 * the private constructor, so every field of a returned binding is non-null and never reassigned.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class ClipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btCancelAlt;

  @NonNull
  public final LinearLayout btClipDelete;

  @NonNull
  public final LinearLayout btClipShare;

  @NonNull
  public final ListView gridViewClip;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvDelCount;

  @NonNull
  public final TextView tvFilterCamera;

  @NonNull
  public final TextView tvFilterDate;

  @NonNull
  public final TextView tvNoClip;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final ActionbarAreaBinding viewActionbarArea;

  @NonNull
  public final LinearLayout viewDelete;

  @NonNull
  public final RelativeLayout viewFilterCamera;

  @NonNull
  public final RelativeLayout viewFilterCameraTab;

  @NonNull
  public final RelativeLayout viewFilterDate;

  @NonNull
  public final RelativeLayout viewFilterDateTab;

  @NonNull
  public final LinearLayout viewHeaderTabArea;

  @NonNull
  public final LinearLayout viewShare;

  /**
   * Parameters follow the lookup order in bind, not the field order above. Many share a type (two
   * Buttons, five LinearLayouts, five TextViews, four RelativeLayouts), so a swapped argument
   * still compiles. A new view must be added at the same position here and in the call at the end
   * of bind.
   */
  private ClipListBinding(@NonNull LinearLayout rootView, @NonNull ListView GridViewClip,
      @NonNull Button btCancel, @NonNull Button btCancel2, @NonNull LinearLayout btClipDelete,
      @NonNull LinearLayout btClipShare,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvDelCount,
      @NonNull TextView tvFilterCamera, @NonNull TextView tvFilterDate, @NonNull TextView tvNoClip,
      @NonNull TextView tvShareCount, @NonNull ActionbarAreaBinding viewActionbarArea,
      @NonNull LinearLayout viewDelete, @NonNull RelativeLayout viewFilterCamera,
      @NonNull RelativeLayout viewFilterCameraTab, @NonNull RelativeLayout viewFilterDate,
      @NonNull RelativeLayout viewFilterDateTab, @NonNull LinearLayout viewHeaderTabArea,
      @NonNull LinearLayout viewShare) {
    this.rootView = rootView;
    this.gridViewClip = GridViewClip;
    this.btCancel = btCancel;
    // btCancelAlt is filled from the btCancel2 parameter, which bind looks up under bt_cancel2;
    // btCancel comes from bt_cancel.
    this.btCancelAlt = btCancel2;
    this.btClipDelete = btClipDelete;
    this.btClipShare = btClipShare;
    this.swipeContainer = swipeContainer;
    this.tvDelCount = tvDelCount;
    this.tvFilterCamera = tvFilterCamera;
    this.tvFilterDate = tvFilterDate;
    this.tvNoClip = tvNoClip;
    this.tvShareCount = tvShareCount;
    this.viewActionbarArea = viewActionbarArea;
    this.viewDelete = viewDelete;
    this.viewFilterCamera = viewFilterCamera;
    this.viewFilterCameraTab = viewFilterCameraTab;
    this.viewFilterDate = viewFilterDate;
    this.viewFilterDateTab = viewFilterDateTab;
    this.viewHeaderTabArea = viewHeaderTabArea;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and passed in, typed narrower than the View the
    // interface requires.
    return rootView;
  }

  @NonNull
  public static ClipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is attached afterwards by
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.clip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw below, with id still set to the ID
    // of the view just missed.
    missingId: {
      id = R.id.GridView_clip;
      // Whatever view carries GridView_clip must be a ListView; a view of another type under that
      // ID throws ClassCastException here instead of the missing-view error.
      ListView gridViewClip = ViewBindings.findChildViewById(rootView, id);
      if (gridViewClip == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_cancel2;
      // If bt_cancel is present but bt_cancel2 is not, this check breaks with id equal to
      // bt_cancel2, and the sixteen lookups after it are skipped.
      Button btCancelAlt = ViewBindings.findChildViewById(rootView, id);
      if (btCancelAlt == null) {
        break missingId;
      }

      id = R.id.bt_clip_delete;
      LinearLayout btClipDelete = ViewBindings.findChildViewById(rootView, id);
      if (btClipDelete == null) {
        break missingId;
      }

      id = R.id.bt_clip_share;
      LinearLayout btClipShare = ViewBindings.findChildViewById(rootView, id);
      if (btClipShare == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_del_count;
      TextView tvDelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelCount == null) {
        break missingId;
      }

      id = R.id.tv_filter_camera;
      TextView tvFilterCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCamera == null) {
        break missingId;
      }

      id = R.id.tv_filter_date;
      TextView tvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDate == null) {
        break missingId;
      }

      id = R.id.tv_no_clip;
      TextView tvNoClip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClip == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.view_actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      // The action bar area is wrapped in ActionbarAreaBinding here, whereas the account, content,
      // coupon and demo bindings use ActionBarBinding.
      ActionbarAreaBinding binding_viewActionbarArea = ActionbarAreaBinding.bind(viewActionbarArea);

      id = R.id.view_delete;
      LinearLayout viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.view_filter_camera;
      RelativeLayout viewFilterCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterCamera == null) {
        break missingId;
      }

      id = R.id.view_filter_camera_tab;
      RelativeLayout viewFilterCameraTab = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterCameraTab == null) {
        break missingId;
      }

      id = R.id.view_filter_date;
      RelativeLayout viewFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterDate == null) {
        break missingId;
      }

      id = R.id.view_filter_date_tab;
      RelativeLayout viewFilterDateTab = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterDateTab == null) {
        break missingId;
      }

      id = R.id.view_header_tab_area;
      LinearLayout viewHeaderTabArea = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderTabArea == null) {
        break missingId;
      }

      id = R.id.view_share;
      LinearLayout viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all nineteen
      // lookups have passed.
      return new ClipListBinding((LinearLayout) rootView, gridViewClip, btCancel, btCancelAlt,
          btClipDelete, btClipShare, swipeContainer, tvDelCount, tvFilterCamera, tvFilterDate,
          tvNoClip, tvShareCount, binding_viewActionbarArea, viewDelete, viewFilterCamera,
          viewFilterCameraTab, viewFilterDate, viewFilterDateTab, viewHeaderTabArea, viewShare);
    }
    // Gives the full resource name, for example "com.milevo.toastcam:id/bt_cancel2" when the
    // second cancel button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
