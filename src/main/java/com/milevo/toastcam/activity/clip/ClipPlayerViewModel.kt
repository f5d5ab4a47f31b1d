/*
 * Holds the clip player screen's state as LiveData that a view observes and updates through these
 * methods, with Unit-valued LiveData used as one-shot signals. Progress reports from the player
 * flow through updatePosition into remaining time, percentage and label, and user drags on the
 * progress bar flow back out as seekPosition. Share, rename and delete go through ClipRepository,
 * whose callbacks write into shareResult, messageRes, clip and deleteCompletedEvent. setClip must
 * run before the observed lifecycle first resumes, and before any share, rename or delete, because
 * those paths read clip with !!.
 */
package com.milevo.toastcam.activity.clip

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.milevo.toastcamcore.net.model.ClipShare
import com.milevo.toastcamcore.net.model.Clips
import java.text.SimpleDateFormat
import kotlin.math.roundToInt
import com.milevo.toastcam.R

class ClipPlayerViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    val clip = MutableLiveData<Clips.Item?>(null)

    val isPlaying = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)

    val playUri = MutableLiveData<Uri?>(null)

    /**
     * Each assignment of Unit is a signal for the view to act on, not state to read back.
     */
    val reloadEvent = MutableLiveData<Unit>()

    val controlsVisible = MutableLiveData<Boolean>(true)

    val dateTimeFormat = SimpleDateFormat("yyyy.MM.dd(EEE) HH:mm:ss")
    val dateFormat = SimpleDateFormat("yyyy.MM.dd(EEE)")
    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val elapsedFormat = SimpleDateFormat("HH:mm:ss")

    val playbackPosition = MutableLiveData<Long>(0L)
    val remainingTime = MutableLiveData<Long>(0L)
    val remainingLabel = MutableLiveData<String>("-0:00")
    val progress = MutableLiveData<Int>(0)

    val playEvent = MutableLiveData<Unit>()
    val pauseEvent = MutableLiveData<Unit>()
    val nextEvent = MutableLiveData<Unit>()
    val deleteCompletedEvent = MutableLiveData<Unit>()
    val finishEvent = MutableLiveData<Unit>()

    /**
     * First is the alert preference read when the reply arrives; second is the share response, or
     * null on failure or an empty body.
     */
    val shareResult = MutableLiveData<Pair<Boolean, ClipShare?>>()
    val messageRes = MutableLiveData<Int>()

    /**
     * Target position in milliseconds, set only by user drags on the progress bar.
     */
    val seekPosition = MutableLiveData<Long>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onStart() {
        // Runs on every ON_RESUME, so the URI is rebuilt with the cookie value current at that
        // moment; it throws if no clip is set.
        this.playUri.value = ClipRepository.buildPlayUri(this.clip.value!!)
    }

    fun setClip(item: Clips.Item) {
        this.clip.value = item
    }

    fun emitNext() {
        this.nextEvent.value = Unit
    }

    fun emitFinish() {
        this.finishEvent.value = Unit
    }

    fun emitPause() {
        this.pauseEvent.value = Unit
    }

    fun emitPlay() {
        this.playEvent.value = Unit
    }

    /**
     * Position and duration are in milliseconds; for example, duration 90000 and position 30000
     * give remaining 60000, progress 100 - round(66.67) = 33 and label "-1:00".
     */
    fun updatePosition(value: Long) {
        this.playbackPosition.value = value

        clip.value?.let { item ->
            if (item.duration <= value) {
                this.remainingTime.value = 0L
                this.progress.value = 100
                this.remainingLabel.value = "-0:00"
                return
            } else {
                this.remainingTime.value = (item.duration - value)
                this.progress.value = 100 - ((remainingTime.value!!.toDouble() / item.duration.toDouble()) * 100.0).roundToInt()
                this.remainingTime.value?.let {
                    // Rounds to whole seconds before splitting, so 59600 ms shows as "-1:00", not
                    // "-0:60".
                    val totalSec = (it / 1000.0).roundToInt()
                    val min = totalSec / 60
                    val sec = totalSec % 60
                    this.remainingLabel.value = "-$min:${sec.toString().padStart(2, '0')}"
                }
            }
        }
    }

    fun emitReload() {
        this.reloadEvent.value = Unit
    }

    fun onProgressChanged(value: Int, fromUser: Boolean) {
        if (fromUser) {
            clip.value?.let { item ->
                this.seekPosition.value = (value / 100.0f * item.duration).toLong()
            }
        }
    }

    fun onShareClick() {
        ClipRepository.fetchShare(clip.value!!) {
            // The preference defaults to true when never set.
            val isAlertEnabled = ClipRepository.isAlertEnabled(getApplication())
            shareResult.value = Pair(isAlertEnabled, it)
        }
    }

    fun setAlertEnabled(checked: Boolean) {
        ClipRepository.setAlertEnabled(getApplication(), checked)
    }

    fun renameClip(value: String) {
        ClipRepository.renameClip(clip.value!!, value) {
            if (it) {
                // The item is changed in place, so the same object is reassigned to make LiveData
                // notify observers.
                this.clip.value!!.labelName = value
                this.clip.value = this.clip.value
                // string resource shown after a successful rename
                this.messageRes.value = R.string.clip_renamed
            } else {
                // string resource shown on failure
                this.messageRes.value = R.string.common_error_retry
            }
        }
    }

    fun deleteClip() {
        ClipRepository.deleteClip(clip.value!!) {
            if (it) {
                // string resource shown after a successful delete
                this.messageRes.value = R.string.clip_deleted
                // The message is set first, so its observers run before anything reacting to
                // completion.
                deleteCompletedEvent.value = Unit
            } else {
                // string resource shown on failure
                this.messageRes.value = R.string.common_error_retry
            }
        }
    }
}
