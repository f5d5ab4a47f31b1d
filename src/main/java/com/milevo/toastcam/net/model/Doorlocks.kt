/*
 * Models a doorlock list response: JSON "payload" fills list, and isEmpty is true when list is
 * null or empty.
 */
package com.milevo.toastcam.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep data class Doorlocks(val code: String, val type: String, @JsonProperty("payload") val list: List<Item>?) {

    val isEmpty: Boolean = list.isNullOrEmpty()

    @Keep
    data class Item(val id: String, val name: String)

}
