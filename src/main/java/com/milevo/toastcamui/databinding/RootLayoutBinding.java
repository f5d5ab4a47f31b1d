/*
 * Wraps the root layout with no child lookups. bind only rejects a null view and casts the view to
 * RelativeLayout, and the inflate methods create the layout and pass its root to bind.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    private RootLayoutBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RootLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's own RelativeLayout and not the
        // parent.
        View root = inflater.inflate(AppResources.LayoutIds.rootLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootLayoutBinding bind(@NonNull View rootView) {
        // There is no child lookup here, so without this check a null view would pass the cast and
        // be stored as the root; the explicit throw stops it with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a RelativeLayout throws ClassCastException at this cast.
        return new RootLayoutBinding((RelativeLayout) rootView);
    }
}
