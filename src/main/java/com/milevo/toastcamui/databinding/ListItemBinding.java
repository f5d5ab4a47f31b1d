/*
 * Binds the list item layout: a divider, an icon image inside an icon container, a caption text
 * and a badge container, under a LinearLayout root. inflate and inflateWithParent inflate the
 * layout and hand its root to bind. bind looks up the five children in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first missing id.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The divider is typed only as View, so any view class under that id matches.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout badgeContainer;

    private ListItemBinding(@NonNull LinearLayout root, @NonNull View dividerView,
            @NonNull ImageView iconImage,
            @NonNull FrameLayout iconContainer,
            @NonNull TextView captionText,
            @NonNull FrameLayout badgeContainer) {
        this.root = root;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.captionText = captionText;
        this.badgeContainer = badgeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate yields the item's own root rather than the parent,
        // keeping bind's cast valid; attachment follows manually when requested.
        View root = inflater.inflate(AppResources.LayoutIds.listItem, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The order is divider, icon image, icon container, caption, badge. If the caption and
        // badge are both missing, id holds the caption's id at the break, and the badge is never
        // looked up.
        missingId: {
            id = AppResources.ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconContainer;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.badgeContainer;
            FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found; a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view message.
            return new ListItemBinding((LinearLayout) rootView, dividerView, iconImage,
                    iconContainer, captionText, badgeContainer);
        }
        // The numeric id is turned back into its resource name so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
