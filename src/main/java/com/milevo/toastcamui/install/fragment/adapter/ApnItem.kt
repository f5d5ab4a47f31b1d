/*
 * Pairs a display label with an optional APN preset, and the apn may be null.
 */
package com.milevo.toastcamui.install.fragment.adapter

import com.milevo.toastcamcore.net.model.LteApnPresets

data class ApnItem(val label: String, val apn: LteApnPresets.Apn?) {

    override fun toString(): String {
        return "APNItem(label=$label, apn=$apn)"
    }
}
