/*
 * Holds the PTZ screen state for one camera as LiveData and turns user input into repository
 * commands. init must run first: it stores the camera, derives the support flags from its integer
 * fields where 1 means supported, and requests the play URL, which is written to playUrl only when
 * non-null. onPTZListener then reads the stored camera id and uses the current progress as speed,
 * while the zoom helpers take the camera id as an argument.
 */
package com.milevo.toastcamui.ptz

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.milevo.toastcamcore.net.model.Camera

class PtzViewModel(app: Application)
    : AndroidViewModel(app), LifecycleObserver {

    val camera: MutableLiveData<Camera> = MutableLiveData()
    val playUrl: MutableLiveData<Uri> = MutableLiveData()

    val zoomSupported: MutableLiveData<Boolean> = MutableLiveData()
    val ptSupported: MutableLiveData<Boolean> = MutableLiveData()
    val ptDiagonalSupported: MutableLiveData<Boolean> = MutableLiveData()
    val resetEvent: MutableLiveData<Unit> = MutableLiveData()

    val enabledState = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Speed sent with every direction command, including STOP; setProgressValue replaces it.
     */
    var progress = 9

    enum class Direction(val value: String) {
        LEFT_TOP("0x0702"),
        TOP("0x0402"),
        RIGHT_TOP("0x0802"),
        LEFT("0x0504"),
        STOP("0x0303"),
        RIGHT("0x0502"),
        LEFT_BOTTOM("0x0704"),
        BOTTOM("0x0404"),
        RIGHT_BOTTOM("0x0804"),
        ZOOM_OUT("0x0304"),
        ZOOM_IN("0x0302")
    }

    /**
     * The diagonal check blocks only when the flag is exactly false, so an unset flag lets
     * diagonal moves through. Releasing any allowed button sends STOP instead of its own
     * direction. The camera id is asserted non-null, so calling this before init throws.
     */
    val onPTZListener = { direction: Direction, isStop: Boolean ->
        // Diagonal moves are ignored when the camera does not support them
        if (ptDiagonalSupported.value == false
            && (direction == Direction.LEFT_TOP || direction == Direction.RIGHT_TOP
                    || direction == Direction.LEFT_BOTTOM || direction == Direction.RIGHT_BOTTOM)
        ) {
        } else {
            val id = camera.value?.id!!
            if (isStop) {
                PtzRepository.sendDirection(id, Direction.STOP, progress)
            } else {
                PtzRepository.sendDirection(id, direction, progress)
            }
        }
    }

    fun fireReset() {
        resetEvent.value = Unit
    }

    fun setProgressValue(progress: Int) {
        this.progress = progress
    }

    fun setEnabled(enable: Boolean) {
        enabledState.value = enable
    }

    fun zoomInRegion(camId: String, x: Number, y: Number, width: Number, height: Number) {
        PtzRepository.sendZoomRegion(camId, true, 1f, x, y, width, height)
    }

    fun zoomRegion(camId: String, isZoomIn: Boolean, x: Number, y: Number, width: Number, height: Number) {
        // zoomInRegion sends the full size with scale 1, while this sends a region a quarter of
        // the given width and height, paired with the full size.
        PtzRepository.sendZoomRegion(camId, isZoomIn, 0.25f, x, y, width, height)
    }

    fun init(camera: Camera) {
        this.camera.value = camera
        this.zoomSupported.value = camera.isZoomSupport==1
        this.ptSupported.value = camera.isPTSupport==1
        this.ptDiagonalSupported.value = camera.isPTDiagonalSupport==1

        PtzRepository.getPlayUrl(camera) {
            it?.let {
                playUrl.value = it
            }
        }
    }
}
