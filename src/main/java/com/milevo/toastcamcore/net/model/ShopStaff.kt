/*
 * Models a shop staff record whose fields may all be null, with a nested list of Item entries
 * carrying per-entry ids and statuses.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class ShopStaff(
        val code: String?,
        val type: String?,
        val officeGoingAlarmOn: String?,
        val shopName: String?,
        val regDate: Long?,
        val list: List<Item>?) {
    @Keep
    data class Item(
            val shopId : String?,
            val beaconId : String?,
            val cameraId : String?,
            val paycoId : String?,
            val nickName : String?,
            val userId : String?,
            val lbsAgreed : String?,
            val bleStatus : String?,
            val regDate : Boolean?,
            val enterStatus : String?)

    /**
     * True when list is null or empty; it is computed once on first read.
     */
    val isEmpty by lazy{ list?.isEmpty() ?: true}
}
