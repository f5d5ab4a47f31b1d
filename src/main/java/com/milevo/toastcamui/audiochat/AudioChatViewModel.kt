package com.milevo.toastcamui.audiochat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.y_2
import com.milevo.toastcamcore.net.model.Camera

class AudioChatViewModel(
    app: Application
) : AndroidViewModel(app),
    y_2 {

    val camera = K_2<Camera>().apply { r(null) }
    /**
     * Starts as CONNECTING, matching the dot animation the LOADING state starts.
     */
    val connectionState = K_2<State>().apply { r(State.CONNECTING) }

    val errorText = K_2<String>()
    val elapsedTime = K_2<String>().apply { r("00:00") }
    /**
     * Starts empty so the first tick shows a single dot.
     */
    val dotsText = K_2<String>().apply { r("") }

    /**
     * These carry no data; they only signal the activity to reload or finish.
     */
    val reloadEvent = K_2<Unit>()
    val finishEvent = K_2<Unit>()

    val loading = K_2<Boolean>().apply { r(true) }

    val actionText = K_2<String>()
    val infoVisible = K_2<Boolean>().apply { r(false) }

    fun setCamera(camera: Camera) {
        this.camera.r(camera)
    }

    fun requestFinish() {
        finishEvent.r(Unit)
    }

    fun retryConnection() {
        // The state is set to CONNECTING before the reload signal, so the restart begins in the
        // connecting state.
        connectionState.r(State.CONNECTING)
        reloadEvent.r(Unit)
    }

    fun setLoading(isChecked: Boolean) {
        loading.r(isChecked)
    }
}
