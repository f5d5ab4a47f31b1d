/*
 * Declares the data-binding contract for a zone-detail view holder layout, with two bindable
 * variables: a ZoneDetailItem and an EventPlayerViewModel. The setters are abstract, so an
 * implementing subclass decides how assigning a variable updates the views, and it must store into
 * the protected fields for the getters to return the values. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * hand off to ViewDataBinding for this layout ID.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.event.player.EventPlayerViewModel;
import com.milevo.toastcamui.event.player.model.ZoneDetailItem;

public abstract class ViewholderCameraEventPlayerZonedetailBinding extends ViewDataBinding {
  @Bindable
  protected ZoneDetailItem mItem;

  @Bindable
  protected EventPlayerViewModel mViewModel;

  /**
   * Forwards the binding component, root view and count of observed local fields unchanged to
   * ViewDataBinding.
   */
  protected ViewholderCameraEventPlayerZonedetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ZoneDetailItem item);

  /**
   * Returns null until a value has been stored in mItem.
   */
  @Nullable
  public ZoneDetailItem getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable EventPlayerViewModel model);

  @Nullable
  public EventPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewholderCameraEventPlayerZonedetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderCameraEventPlayerZonedetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderCameraEventPlayerZonedetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and attachment are left to ViewDataBinding.inflateInternal with this layout's ID,
    // and root and attachToRoot are passed through as given.
    return ViewDataBinding.<ViewholderCameraEventPlayerZonedetailBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_camera_event_player_zonedetail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewholderCameraEventPlayerZonedetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewholderCameraEventPlayerZonedetailBinding>inflateInternal(inflater, AppResources.LayoutIds.viewholder_camera_event_player_zonedetail, null, false, component);
  }

  public static ViewholderCameraEventPlayerZonedetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCameraEventPlayerZonedetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // layout ID; it throws ClassCastException if a binding of a different type is produced.
    return (ViewholderCameraEventPlayerZonedetailBinding)bind(component, view, AppResources.LayoutIds.viewholder_camera_event_player_zonedetail);
  }
}
