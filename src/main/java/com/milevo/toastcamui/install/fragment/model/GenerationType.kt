/*
 * Lists device generations with a text value and PoE and LTE flags; only V4 has LTE. V3_PRO and
 * V3_LITE both print "V3".
 */
package com.milevo.toastcamui.install.fragment.model

enum class GenerationType(val value: String, val hasPOE: Boolean = false, val hasLTE: Boolean = false) {
    V4("v4", true, true),
    V3_PRO("V3", true, false),
    V3_LITE("V3", false, false),
    V2("V2", false, false),
    MINI("MINI", false, false),
    IOT_HUB("IOTHUB", false, false);

    override fun toString(): String {
        return value
    }
}
