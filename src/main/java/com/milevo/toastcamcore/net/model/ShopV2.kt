/*
 * Holds one shop's counts, dates, address and controllers, all nullable, and works out the beacon
 * subset of its controllers once, on first read, then keeps it.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class ShopV2(
        val shareCount: Int?,
        val posCnt: Int?,
        val didCnt: Int?,
        val staffCnt: Int?,
        val sharedDate: Long?,
        val shopId: String?,
        val shopName: String?,
        val regDate: Long?,
        val workTime: Int?,
        val open24Hours: Boolean?,
        val zipCode: String?,
        val address1: String?,
        val address2: String?,
        val beaconId: String?,
        val controllerList: List<Controller>?
){
    // Controllers flagged as beacons; null when there is no controller list
    val beaconControllerList: List<Controller>? by lazy {
        controllerList?.filter {
            // Comparing with true also leaves out controllers whose flag is null.
            it.isBeacon == true
        }
    }
}
