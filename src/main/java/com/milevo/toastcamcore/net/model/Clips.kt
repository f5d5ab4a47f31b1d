package com.milevo.toastcamcore.net.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Clip list (GET clips?group=): the clips in groups (by camera or by date), each with its items.
 */
@Keep
class Clips : ArrayList<Clips.Group>() {

    @Keep
    data class Group(
        val items: List<Item>?
    )

    @Keep
    @Parcelize
    data class Item(
        val clipId: String?,
        val cameraId: String?,
        var labelName: String?,
        val start: Long?,
        val end: Long?,
        val regDate: Long?,
        /**
         * Play length of the made clip.
         */
        @JsonProperty("outputDuration")
        val duration: Long = 0,
        val filePath: String?,
        @JsonProperty("clipType")
        val type: String?,
        val shared: Boolean?
    ) : Parcelable
}
