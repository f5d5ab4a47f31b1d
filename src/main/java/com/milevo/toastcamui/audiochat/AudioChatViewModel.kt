/*
 * Holds the audio chat screen's state as LiveData that the activity and its layout observe, with
 * defaults set when it is created. Its methods each set one value. reloadEvent and finishEvent
 * carry no data and work only as signals to the activity.
 */
package com.milevo.toastcamui.audiochat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.milevo.toastcamcore.net.model.Camera

class AudioChatViewModel(
    app: Application
) : AndroidViewModel(app),
    LifecycleObserver {

    /**
     * Starts as null so observers can tell that no camera has been posted yet.
     */
    val camera = MutableLiveData<Camera>().apply { value = null }
    val connectionState = MutableLiveData<State>().apply { value = State.CONNECTING }

    val errorText = MutableLiveData<String>()
    val elapsedTime = MutableLiveData<String>().apply { value = "00:00" }
    /**
     * Starts empty; the activity's handler adds dots while connecting.
     */
    val dotsText = MutableLiveData<String>().apply { value = "" }

    val reloadEvent = MutableLiveData<Unit>()
    val finishEvent = MutableLiveData<Unit>()

    val loading = MutableLiveData<Boolean>().apply { value = true }

    val actionText = MutableLiveData<String>()
    val infoVisible = MutableLiveData<Boolean>().apply { value = false }

    fun setCamera(camera: Camera) {
        this.camera.value = camera
    }

    fun requestFinish() {
        finishEvent.value = Unit
    }

    /**
     * The state goes back to CONNECTING before the reload fires, so the UI shows connecting again
     * while the activity restarts the players.
     */
    fun retryConnection() {
        connectionState.value = State.CONNECTING
        reloadEvent.value = Unit
    }

    /**
     * Writing loading makes the activity reset the action text and show the info panel only when
     * loading is false.
     */
    fun setLoading(isChecked: Boolean) {
        loading.value = isChecked
    }
}
