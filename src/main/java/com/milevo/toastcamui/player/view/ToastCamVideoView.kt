package com.milevo.toastcamui.player.view

import android.graphics.Matrix
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.M_2
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.ToastCamUri
import com.nhn.toastcamplayer.rtmps.render.scaler.ScaleTouchListener

internal class ToastCamVideoView {

    /**
     * Returns null when no listener is set.
     */
    inner class FitChangedHandler: (Boolean, Matrix) -> Unit? {
        override fun invoke(fitted: Boolean, matrix: Matrix): Unit? {
            return notifyFitChanged(fitted, matrix)
        }

        fun notifyFitChanged(fitted: Boolean, matrix: Matrix): Unit? {
            return onPlayerListener?.onTransformChanged(fitted, matrix)
        }

    }

    inner class ZoomChangedHandler: (Float) -> Unit? {
        override fun invoke(zoom: Float): Unit? {
            return notifyZoomChanged(zoom)
        }

        fun notifyZoomChanged(zoom: Float): Unit? {
            return onPlayerListener?.onVolumeChanged(zoom)
        }

    }

    inner class TouchClickHandler: (Boolean, Float, Float) -> Unit {
        override fun invoke(touched: Boolean, x: Float, y: Float) {
            handleTouchClick(touched, x, y)
        }

        fun handleTouchClick(touched: Boolean, x: Float, y: Float) {
            // A touch reports onStarted. A release while contentFrame is GONE reports onPrepared.
            if (touched) {
                onPlayerListener?.onStarted()
            } else if (binding.contentFrame.visibility == View.GONE) {
                onPlayerListener?.onPrepared()
            }

            // Seeking by touch and hiding the frame happen only when seekPanelStep is positive.
            if (seekPanelStep > 0) {
                if (touched) {
                    seekByTouch(x, y)
                } else {
                    M_2.a(binding.contentFrame)
                    binding.contentFrame.visibility = View.GONE
                }
            }
        }

    }

    inner class PlayStateChangedHandler: (Boolean) -> Unit {
        override fun invoke(playing: Boolean) {
            onPlayStateChanged(playing)
        }

        fun onPlayStateChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Live streams always play at 1.0; the chosen speed applies only to recorded
                // media.
                player?.setSpeed(if (mediaUri.isLive()) 1.0f else speed)
                player?.play(mediaUri)
            } else {
                seekTo(System.currentTimeMillis())
            }
            // Cleared on both paths, so a start attempt never stays flagged.
            isStarting.set(false)
        }

    }

    /**
     * While the state is PLAY, this handler reports progress every 250 ms. It stops rescheduling
     * in any other state. Each send first cancels the pending message, so at most one is queued.
     */
    inner class ProgressHandler: Handler() {
        private val interval = 250L
        private var messageWhat = 0

        fun cancelMessages() {
            removeMessages(messageWhat)
        }

        fun sendNow() {
            cancelMessages()
            sendEmptyMessage(messageWhat)
        }

        fun scheduleNext() {
            cancelMessages()
            sendEmptyMessageDelayed(messageWhat, interval)
        }

        override fun handleMessage(msg: Message) {
            cancelMessages()

            if (playState.get() == OnPlayerListener.State.PLAY) {
                notifyProgressChanged(
                        getUriTimestamp(mediaUri) + currentPosition,
                        mediaUri.timestamp == null && !isPausedByUser
                )
                scheduleNext()
            }
        }

    }

    inner class TimestampHandler: Handler() {
        private val interval = 250L
        private var messageWhat = 0
        private var timestamp: Long? = null

        fun cancelMessages() {
            removeMessages(messageWhat)
        }

        fun hasPendingMessages(): Boolean {
            return hasMessages(messageWhat)
        }

        /**
         * Debounce: each call replaces the timestamp and restarts the 250 ms delay, so only the
         * last call in a burst starts playback.
         */
        fun postTimestamp(ts: Long?) {
            this.timestamp = ts
            controlsHider.cancel()
            cancelMessages()
            sendEmptyMessageDelayed(messageWhat, interval)
        }

        override fun handleMessage(msg: Message) {
            // Playback starts only from STOP. Otherwise the same timestamp is reposted once ready,
            // retrying until the state is STOP.
            if (playState.get() == OnPlayerListener.State.STOP) {
                cancelMessages()
                start(ToastCamUri(mediaUri, timestamp))
            } else {
                runWhenReady { postTimestamp(timestamp) }
            }
        }

    }

    inner class AttachRenderView(private val renderView: View): () -> Unit {
        private fun attachRenderView() {
            renderView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            )
            // The cast throws ClassCastException if renderView is not a TextureView.
            scaleTouchListener = ScaleTouchListener(
                    renderView as TextureView,
                    onClickListener,
                    onFitChangedListener,
                    onZoomListener
            )
            renderView.setOnTouchListener(scaleTouchListener)

            // Detach and remove every previous render view before adding the new one
            while (binding.overlayFrame.childCount != 0) {
                binding.overlayFrame.getChildAt(0).setOnTouchListener(null)
                binding.overlayFrame.removeViewAt(0)
            }
            binding.overlayFrame.addView(renderView)
        }

        override fun invoke() {
            attachRenderView()
        }

    }
}
