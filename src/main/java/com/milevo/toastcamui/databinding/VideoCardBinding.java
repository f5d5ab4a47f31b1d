/*
 * Binds the video card layout: two images, a shadow view and a ToastCamUriVideoView, all under a
 * CardView root. The inflate methods create the layout and pass its root to bind. bind looks up
 * the four children in a fixed order and either returns the populated binding or throws a
 * NullPointerException naming the first missing id. Every field is final and assigned once in the
 * private constructor.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.player.view.ToastCamUriVideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCardBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView overlayImage;

    /**
     * The shadow is typed only as View, so any view class found under that id satisfies the
     * lookup.
     */
    @NonNull
    public final View shadowView;

    @NonNull
    public final ToastCamUriVideoView videoView;

    private VideoCardBinding(@NonNull CardView root, @NonNull ImageView thumbnailImage,
            @NonNull ImageView overlayImage,
            @NonNull View shadowView,
            @NonNull ToastCamUriVideoView videoView) {
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.overlayImage = overlayImage;
        this.shadowView = shadowView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static VideoCardBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the card itself, which bind casts to
        // CardView; the parent only provides layout parameters.
        View root = inflater.inflate(AppResources.LayoutIds.videoCard, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookup order is thumbnail, overlay, shadow, video. For example, if the overlay and
        // video view are both absent, id holds the overlay's id at the break and the message names
        // it.
        missingId: {
            id = AppResources.ViewIds.thumbnailImage;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.overlayImage;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.videoView;
            ToastCamUriVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The CardView cast runs only after all four children are found, so a root of another
            // type throws ClassCastException rather than the missing-view message.
            return new VideoCardBinding((CardView) rootView, thumbnailImage, overlayImage,
                    shadowView, videoView);
        }
        // getResourceName maps the numeric id back to its resource name for the message, and
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
