/*
 * Declares the binding holder for the viewholder_player_camerainfo layout: the thumbnail view it
 * exposes, and the CameraInfo item and PlayerActivityViewModel variables the layout reads. The
 * abstract setters are implemented by ViewholderPlayerCamerainfoBindingImpl; the getters return
 * the last values set. The static inflate and bind helpers pass the default or a given binding
 * component to ViewDataBinding, which inflates or binds this layout and returns its binding.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.model.CameraInfo;

public abstract class ViewholderPlayerCamerainfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;

    /**
     * Camera whose label, thumbnail, selection and error state the views show; null leaves them
     * empty.
     */
    @Bindable
    protected CameraInfo mItem;
    /**
     * Receives the tile's click; it is read at click time, not while binding views.
     */
    @Bindable
    protected PlayerActivityViewModel mViewModel;

    /**
     * The implementation passes 0 for localFieldCount since it observes no fields.
     */
    protected ViewholderPlayerCamerainfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }
    /**
     * Implementations store the camera and schedule a rebind.
     */
    public abstract void setItem(@Nullable CameraInfo item);

    @Nullable
    public CameraInfo getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable PlayerActivityViewModel viewModel);

    @Nullable
    public PlayerActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, root must be non-null and receives the new view.
     */
    @NonNull
    public static ViewholderPlayerCamerainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static ViewholderPlayerCamerainfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a view inflated from this layout.
     */
    public static ViewholderPlayerCamerainfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderPlayerCamerainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates viewholder_player_camerainfo through ViewDataBinding with the given component.
        return ViewDataBinding.<ViewholderPlayerCamerainfoBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_player_camerainfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ViewholderPlayerCamerainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewholderPlayerCamerainfoBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_player_camerainfo, null, false, bindingComponent);
    }
    @Deprecated
    public static ViewholderPlayerCamerainfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for an already inflated view under this layout's ID and casts it to
        // this type.
        return (ViewholderPlayerCamerainfoBinding)bind(bindingComponent, view, AppResources.LayoutIds.viewholder_player_camerainfo);
    }
}
