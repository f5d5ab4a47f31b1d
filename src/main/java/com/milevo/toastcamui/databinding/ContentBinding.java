/*
 * Collects typed references to the content layout's title text, frame and footer so callers can
 * reach them without repeating lookups. The inflate methods build the layout and pass its root to
 * bind. bind also accepts a view inflated elsewhere: it finds each required child by id and builds
 * the binding. All fields are final and set once by the private constructor.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcamui.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * This is the same object as the root, because bind passes the root view for both constructor
     * arguments; contentContainer and getRoot() return one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout footerContainer;

    private ContentBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout contentContainer,
            @NonNull TextView titleText,
            @NonNull FrameLayout frameContainer,
            @NonNull RelativeLayout footerContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, and bind receives that root; a non-null parent only supplies layout parameters.
        View root = inflater.inflate(AppResources.LayoutIds.content, parent, false);
        // Requesting attachment needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, because it is cast before any child lookup; any other
     * type throws ClassCastException before the missing-view check runs.
     */
    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        RelativeLayout contentContainer = (RelativeLayout) rootView;
        int id;
        missingId: {
            id = AppResources.ViewIds.textLabel;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.footerContainer;
            RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            return new ContentBinding(contentContainer, contentContainer, titleText, frameContainer,
                    footerContainer);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, if the title and frame are found but the footer is not, the message names the
        // footer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
