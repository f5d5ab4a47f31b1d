/*
 * Declares typed handles for the audio chat screen's views and its AudioChatViewModel variable,
 * along with the static entry points that create them. The overloads that take no component pass
 * DataBindingUtil's default one. Every inflate and bind path ends in ViewDataBinding with the
 * activity_audio_chat layout id, and the concrete subclass's setViewModel stores the model and
 * schedules a rebind.
 */
package com.milevo.toastcamui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.audiochat.AudioChatViewModel;
import com.milevo.toastcamui.player.view.ToastCamVideoView;
import com.milevo.toastcamui.view.swipeback.SwipeBackLayout;

public abstract class ActivityAudioChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btEnd;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout lyConnected;

  @NonNull
  public final LinearLayout lyConnecting;

  @NonNull
  public final LinearLayout lyRetry;

  @NonNull
  public final SwipeBackLayout lySwipe;

  @NonNull
  public final FrameLayout lyToolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ToastCamVideoView videoView;

  @NonNull
  public final ToastCamVideoView webrtc;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a view
   * model is set, so getViewModel can return null.
   */
  @Bindable
  protected AudioChatViewModel mViewModel;

  /**
   * Each view field is assigned once here from views the subclass picks out of its bindings array,
   * so the handles cannot change after construction; _localFieldCount is the number of LiveData
   * slots the subclass observes.
   */
  protected ActivityAudioChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btEnd, ConstraintLayout container,
      LinearLayout lyConnected, LinearLayout lyConnecting, LinearLayout lyRetry,
      SwipeBackLayout lySwipe, FrameLayout lyToolbar, TextView tvInfo,
      ToastCamVideoView videoView, ToastCamVideoView webrtc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEnd = btEnd;
    this.container = container;
    this.lyConnected = lyConnected;
    this.lyConnecting = lyConnecting;
    this.lyRetry = lyRetry;
    this.lySwipe = lySwipe;
    this.lyToolbar = lyToolbar;
    this.tvInfo = tvInfo;
    this.videoView = videoView;
    this.webrtc = webrtc;
  }

  public abstract void setViewModel(@Nullable AudioChatViewModel viewModel);

  @Nullable
  public AudioChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attaching, using the default component.
   */
  @NonNull
  public static ActivityAudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated root is not attached anywhere and the caller
   * must add it to a view tree.
   */
  @Deprecated
  @NonNull
  public static ActivityAudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioChatBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_audio_chat, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioChatBinding>inflateInternal(inflater, AppResources.LayoutIds.activity_audio_chat, parent, attachToParent, component);
  }

  /**
   * Binds a view that was already inflated from the activity_audio_chat layout instead of
   * inflating a new one.
   */
  public static ActivityAudioChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast, so the view must come from this layout or the cast fails.
   */
  @Deprecated
  public static ActivityAudioChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioChatBinding)bind(component, view, AppResources.LayoutIds.activity_audio_chat);
  }
}
