/*
 * Collects the access point's fields as string pairs, and build() turns them into a WiFiAP; "ID"
 * and "S" must be present.
 */
package com.milevo.toastcamcore.hardware.wifi

import android.net.wifi.WifiManager

class WiFiAPBuilder : LinkedHashMap<String, String>() {

    /**
     * A "T" code wins over "capabilities". With neither key, the type is UNKNOWN.
     */
    private fun resolveType() : WiFiAP.Type {
        return when {
            /* 유형을 담고 있을 경우 */
            containsKey("T") -> WiFiAP.Type.fromValue(this["T"]!!)

            /* 기능 담고 있는 경우 */
            containsKey("capabilities") -> {
                val types = this["capabilities"]!!
                when {
                    // WPA2 is tested before WPA because "WPA2" contains "WPA". For example,
                    // "[WPA2-PSK-CCMP]" gives WPA2.
                    types.contains("WPA2") -> WiFiAP.Type.WPA2
                    types.contains("WPA") -> WiFiAP.Type.WPA
                    types.contains("WEP") -> WiFiAP.Type.WEP
                    types.contains("EAP") -> WiFiAP.Type.EAP
                    types.contains("IEEE8021X") -> WiFiAP.Type.UNKNOWN
                    else -> WiFiAP.Type.OPEN
                }
            }

            /* 예외케이스 */
            else -> WiFiAP.Type.UNKNOWN
        }
    }

    /** 건축기 */
    fun build() : WiFiAP {
        /* 세부 항목 */
        val id = this["ID"]!!
        val type = resolveType()

        /* 신호 강도 */
        val signal = WifiManager.calculateSignalLevel(this["S"]!!.toInt(), 101)

        /* 데이터 생성 */
        return WiFiAP(id, type, signal)
    }
}
