/*
 * Binds the camera_time_list layout, which needs only a ListView and an action bar area. inflate
 * builds the layout and passes its root to bind. bind checks listViewCameraTime first and
 * actionbar_area second, throws a NullPointerException naming the first id it cannot find, and
 * otherwise wraps the action bar view in an ActionBarBinding.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.milevo.toastcam.R;

public final class CameraTimeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView listViewCameraTime;

  @NonNull
  public final ActionBarBinding actionbarArea;

  private CameraTimeListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView ListViewCameraTime, @NonNull ActionBarBinding viewActionbarArea) {
    this.root = rootView;
    this.listViewCameraTime = ListViewCameraTime;
    this.actionbarArea = viewActionbarArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.camera_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTimeListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.listViewCameraTime;
      ListView ListViewCameraTime = ViewBindings.findChildViewById(rootView, id);
      if (ListViewCameraTime == null) {
        break missingId;
      }

      id = R.id.actionbar_area;
      View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
      if (viewActionbarArea == null) {
        break missingId;
      }
      ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

      // rootView must be a LinearLayout for this cast; otherwise bind throws a ClassCastException
      // after both lookups succeed.
      return new CameraTimeListBinding((LinearLayout) rootView, ListViewCameraTime,
          binding_viewActionbarArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
