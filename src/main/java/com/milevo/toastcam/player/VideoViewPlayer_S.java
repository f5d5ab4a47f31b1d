/*
 * Wraps a ToastCamVideoView in a FrameLayout and relays the view's player callbacks to a list of
 * PlayerEventListener objects as numeric status codes. init must run before the playback methods,
 * because every one of them except isPlaying and isPaused uses the view without a null check;
 * those two return false before init. The listener list is guarded by the instance lock, and each
 * broadcast iterates over a copy taken under that lock, so listeners may add or remove themselves
 * during a callback.
 */
package com.milevo.toastcam.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AnyThread;

import com.nhn.toastcamplayer.OnPlayerListener;
import com.nhn.toastcamplayer.ToastCamUri;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.player.view.ToastCamVideoView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class VideoViewPlayer_S extends FrameLayout implements PlaybackListener, OnPlayerListener
{
    /**
     * Registered listeners in insertion order, without duplicates; read or change them only while
     * holding the instance lock.
     */
    private final ArrayList<PlayerEventListener> listeners = new ArrayList();
    private ToastCamVideoView videoView = null;

    private void applyAudioFocus(boolean amPlay) {
        checkAudioFocus(amPlay);
    }

    private void pauseListeners() {
        this.notifyPause(true);
    }

    private void notifyPause(Boolean amPaused) {

        for (PlayerEventListener listener : snapshotListeners()) {
            listener.onPause2();
        }
    }

    private void resumeListeners() {
        for (PlayerEventListener listener : snapshotListeners()) {
            listener.onResume2();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void acquireScreenOn() {
        setKeepScreenOn(true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void releaseScreenOn() {
        setKeepScreenOn(false);
    }

    public VideoViewPlayer_S(Context context) {
        super(context);
    }

    public VideoViewPlayer_S(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewPlayer_S(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AnyThread
    public synchronized void addListener(PlayerEventListener listener) {
        // A listener already present (by equals) is not added again, so it receives each event
        // once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @AnyThread
    public synchronized void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    @AnyThread
    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * The copy is taken under the lock, and callers iterate over it without holding the lock.
     */
    private synchronized ArrayList<PlayerEventListener> snapshotListeners() {
        return new ArrayList<>(listeners);
    }

    public void seekTo(long ms) {
        videoView.seekTo(ms);
    }

    public void playRecording(Camera cam, long ms) {
        // The current clock time is passed along with the requested position in the recording.
        ToastCamUri cuUri = new ToastCamUri(cam, ms, System.currentTimeMillis());
        videoView.start(cuUri);
    }
    /**
     * Makes the same call as stopPlayback.
     */
    public void clearVideo() {
        videoView.stop(null);
    }
    public void stopPlayback() {
        videoView.stop(null);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void checkAudioFocus(boolean amPlay) {
        AudioManager manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private AudioManager.OnAudioFocusChangeListener createAudioFocusListener() {
        // Builds a focus listener in which a permanent focus loss stops playback, while regaining
        // focus only clears the transient-loss and duck flags.
        return new AudioManager.OnAudioFocusChangeListener() {
            private boolean transientFocusLoss = false;

            private boolean ducked = false;

            @Override
            public void onAudioFocusChange(int focusChange) {

                switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (this.ducked == true) {
                        this.ducked = false;
                    }

                    if (this.transientFocusLoss == true) {
                        this.transientFocusLoss = false;
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    setAudioFocusState(VideoViewPlayer_S.this, false);
                    VideoViewPlayer_S.this.stopPlayback();
                    break;
                }
            }

        };
    }

    /**
     * Forwarders used by the inner Runnable and the focus listener.
     */
    static ArrayList getListeners(VideoViewPlayer_S $this) {
        return $this.snapshotListeners();
    }

    static void setAudioFocusState(VideoViewPlayer_S $this, boolean amPlay) {
        $this.applyAudioFocus(amPlay);
    }

    static void pauseListeners(VideoViewPlayer_S $this) {
        $this.pauseListeners();
    }

    static void resumeListeners(VideoViewPlayer_S $this) {
        $this.resumeListeners();
    }

    @Override
    public void onPlaybackStatus(int statusCode) {
        // Posts to the main looper, so listener callbacks run on the main thread even when this is
        // called from another thread; a delay of 0 still defers the work to a later loop pass.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
            // statusCode is captured through withPosition and delivered as the position argument.
            int position = 0;
            public Runnable withPosition(int pos) {
                position = pos;
                return this;
            }
            @Override
            public void run() {
                try {
                    // Each listener gets onPause2 and then onResume2 before the status code. An
                    // exception from any listener is swallowed and ends the rest of the broadcast.
                    VideoViewPlayer_S.pauseListeners(VideoViewPlayer_S.this);
                    VideoViewPlayer_S.resumeListeners(VideoViewPlayer_S.this);

                    for (PlayerEventListener listener : (ArrayList<PlayerEventListener>) VideoViewPlayer_S.getListeners(VideoViewPlayer_S.this)) {
                        listener.onStatus(position);
                        listener.onStatusUpdate(position);
                    }
                } catch (Exception e) {
                }
            }

        }.withPosition(statusCode);
        handler.postDelayed(r, 0);
    }

    @Override
    public void onProgressChanged(long timeMillis, boolean fromUser) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onPrepared() {
        // A prepared video clears each listener's state through onClear.
        for (PlayerEventListener playerEventListener : snapshotListeners()) {
            VideoViewPlayer_S.PlayerEventListener listener = playerEventListener;
            listener.onClear();
        }


    }

    @Override
    public void onStateChanged(@NotNull OnPlayerListener.State state) {
        // Maps player states to codes: PLAY 8193 (0x2001), STOP 4098 (0x1002), PAUSE 4099
        // (0x1003); any other state sends 0.
        int status = 0;
        switch(state) {
            case PLAY:
                status = 8193;
                break;
            case STOP:
                status = 4098;
                break;
            case PAUSE:
                status = 4099;
                break;
        }

        for (PlayerEventListener listener : snapshotListeners()) {
            listener.onStatus(status);
            listener.onStatusUpdate(status);
        }
    }
    @Override
    public void onErrorOccurred(@NotNull OnPlayerListener.Error error) {
        for (PlayerEventListener listener : snapshotListeners()) {
            // Every error type is reported as the same code, 0x1100 (4352).
            listener.onStatus(0x1100);
            listener.onStatusUpdate(0x1100);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    /**
     * Before init there is no view, so this reports not paused; after init, paused simply means
     * not playing, which also covers stopped.
     */
    public boolean isPaused() {
        if (videoView == null) {
            return false;
        } else {
            return !videoView.isPlaying();
        }
    }
    public void init() {
        // The view is created only once, so repeated init calls add no second view or listener.
        if (videoView == null) {
            videoView = new ToastCamVideoView(this.getContext());

            videoView.setSeekPanelStep(0);
            videoView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(videoView);

            // Registers this object as the view's OnPlayerListener.
            this.videoView.setOnPlayerListener(VideoViewPlayer_S.this);
        }
    }
    public boolean isPlaying() {
        if (videoView == null) {
            return false;
        } else {
            return videoView.isPlaying();
        }
    }
    public void pausePlayer() {
        videoView.pause();
    }
    public void setPlaybackRate(int rate) {

    }

    public void setMute(boolean isMute) {
        videoView.setMute(isMute);
    }

    public long getLength() {
        return 0;
    }

    public Bitmap getBitmap() {
        return videoView.getBitmap();
    }


    @AnyThread
    public int getCurrentPosition() {
        // The long position is cast to int, which holds up to about 24.8 days in milliseconds.
        return (int)videoView.getCurrentPosition();
    }

    public int getDuration() {
        return (int)videoView.getDuration();
    }

    /**
     * Each broadcast in this class calls onStatus and then onStatusUpdate with the same code.
     */
    public static interface PlayerEventListener {
        public void onStatus(int statusCode);

        public void onStatusUpdate(int statusCode);

        public void onClear();

        void onPause2();

        void onResume2();
    }

    @Override
    public void onTransformChanged(boolean b, Matrix matrix) {

    }





}
