// A plain stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a library that no
// package registry serves. It decodes nothing: it keeps the options and the source it is given,
// reports "prepared" and "first frame rendered" (or an I/O error when the source's host:port takes no
// connection) on the main thread, and counts the play position
// from the wall clock. Only the members this app calls are here.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private Uri dataSource;
    private int stops; // a stop drops what a pending prepare would report
    private Surface surface;
    private float speed = 1f;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int audioStreamType;
    private boolean screenOnWhilePlaying;
    private boolean prepared;
    private boolean started;
    private long startedAt;
    private long playedBefore;

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSpeed(float speed) {
        playedBefore = getCurrentPosition();
        if (started) {
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    public void setDataSource(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        this.dataSource = uri;
    }

    public String getDataSource() {
        return dataSource == null ? null : dataSource.toString();
    }

    public boolean isPlaying() {
        return started;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        // a source whose host:port takes no connection reports an I/O error (-1004), as a player does
        Uri source = dataSource;
        int stopsAtStart = stops;
        new Thread(() -> {
            boolean reachable = true;
            if (source.getHost() != null && source.getPort() > 0) {
                try (java.net.Socket socket = new java.net.Socket()) {
                    socket.connect(new java.net.InetSocketAddress(source.getHost(), source.getPort()), 2000);
                } catch (java.io.IOException e) {
                    reachable = false;
                }
            }
            boolean ok = reachable;
            handler.post(() -> {
                if (source != dataSource || stops != stopsAtStart) return;
                if (!ok) {
                    if (onErrorListener != null) onErrorListener.onError(this, -1004, 0);
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
            });
        }).start();
    }

    @Override
    public void start() {
        if (!prepared || started) {
            return;
        }
        started = true;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(() -> {
            if (started && onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    public void pause() {
        if (started) {
            playedBefore = getCurrentPosition();
            started = false;
        }
    }

    public void stop() {
        started = false;
        prepared = false;
        playedBefore = 0;
        stops++;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
    }

    public void seekTo(long position) {
        playedBefore = position;
        startedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        if (!started) {
            return playedBefore;
        }
        return playedBefore + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
    }

    public long getDuration() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }
}
