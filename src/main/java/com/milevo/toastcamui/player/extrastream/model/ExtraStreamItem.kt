/*
 * Immutable record for one extra stream entry, shown by ExtraStreamHistoryViewHolder, with its
 * short video link built from the id.
 */
package com.milevo.toastcamui.player.extrastream.model

import androidx.annotation.Keep

import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.player.extrastream.viewholder.ExtraStreamHistoryViewHolder

@Keep
@DataBindingItemModel(ExtraStreamHistoryViewHolder::class)
data class ExtraStreamItem(
    val id: String,
    val streamId:String?,
    val title: String,
    val date: Long,
    val thumbnail: String,
    val isLive: Boolean
) {
    /**
     * Set once in the constructor. As a body property it is left out of the data class equals,
     * hashCode and copy parameters.
     */
    val youtubeUrl: String = buildYoutubeUrl(id)

    companion object {
        fun buildYoutubeUrl(id: String): String = "https://youtu.be/$id"
    }
}
