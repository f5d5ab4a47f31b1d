/*
 * Wraps the image item layout, a LinearLayout root holding an image and a frame, so both children
 * are typed after one lookup pass. inflate and inflateWithParent create the layout and pass its
 * root to bind. bind throws a NullPointerException naming the first child it cannot find.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * This is found under the badgeContainer id, the same id ListItemBinding uses for its
     * badgeContainer field.
     */
    @NonNull
    public final FrameLayout frameContainer;

    private ImageItemBinding(@NonNull LinearLayout root, @NonNull ImageView imageView,
            @NonNull FrameLayout frameContainer) {
        this.root = root;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the item's own LinearLayout, which
        // bind casts; the parent only lends layout parameters.
        View root = inflater.inflate(AppResources.LayoutIds.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = AppResources.ViewIds.iconImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // This lookup runs only after the image is found, so when both are missing the message
            // names the iconImage id.
            id = AppResources.ViewIds.badgeContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // The cast happens after both lookups, so a root that is not a LinearLayout passes the
            // child checks and then throws ClassCastException.
            return new ImageItemBinding((LinearLayout) rootView, imageView, frameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
