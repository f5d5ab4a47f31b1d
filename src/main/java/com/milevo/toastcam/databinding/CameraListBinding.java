/*
 * Binds the camera_list layout to typed fields. inflate inflates the layout and hands the root to
 * bind, which looks up the list, the action bar area, the progress bar and the progress area by
 * id. The action bar view is wrapped in its own ActionBarBinding. If a required view is absent,
 * bind reports the first missing id by resource name in a NullPointerException rather than
 * returning a partial binding.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class CameraListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout progressArea;
    @NonNull
    public final ListView cameraList;
    /**
     * Parameters follow the lookup order in bind, not the field order, so each argument must go to
     * its matching field.
     */
    private CameraListBinding(@NonNull LinearLayout rootView, @NonNull ListView listCameras,
        @NonNull ActionBarBinding viewActionbarArea, @NonNull ProgressBar viewProgress,
        @NonNull LinearLayout viewProgressArea) {
        this.rootLayout = rootView;
        this.cameraList = listCameras;
        this.actionBar = viewActionbarArea;
        this.progressBar = viewProgress;
        this.progressArea = viewProgressArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CameraListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply layout params for the
        // root; attaching is done explicitly next, so a true attachToParent with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.camera_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which the code after the block turns into a name.
        missingId: {
            id = R.id.list_cameras;
            ListView listCameras = ViewBindings.findChildViewById(rootView, id);
            if (listCameras == null) {
                break missingId;
            }

            id = R.id.view_actionbar_area;
            View viewActionbarArea = ViewBindings.findChildViewById(rootView, id);
            if (viewActionbarArea == null) {
                break missingId;
            }
            // The action bar view is wrapped in its own binding, reached through actionBar.
            ActionBarBinding binding_viewActionbarArea = ActionBarBinding.bind(viewActionbarArea);

            id = R.id.view_progress;
            ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            id = R.id.view_progress_area;
            LinearLayout viewProgressArea = ViewBindings.findChildViewById(rootView, id);
            if (viewProgressArea == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast with a
            // ClassCastException.
            return new CameraListBinding((LinearLayout) rootView, listCameras,
                    binding_viewActionbarArea, viewProgress, viewProgressArea);
        }
        // id holds the value set just before the failed lookup; if view_progress is missing, the
        // message names view_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
