/*
 * Turns each raw status string from the v1 constants into a ConStatusResponse that pairs a network
 * type with a connection or registration stage. Callers look up the received string; any string
 * without an entry, such as NOT_READY or WIFI_ERROR_LTE, gives null from get. For example,
 * "CON_COMPLETE:LTE" matches CON_COMPLETE_LTE and yields (LTE, REG_COMPLETE).
 */
package com.milevo.toastcamcore.hardware.bluetooth.model

import com.milevo.toastcamcore.hardware.bluetooth.model.v1.*
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.NetworkType.LAN
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.NetworkType.LTE
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.NetworkType.WiFi
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.CON_IDLE
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.CON_ING
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.CON_OK
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.REG_COMPLETE
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.REG_ERROR
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.ConStatusResponse.Status.REG_ING

/**
 * The ":ETH" or ":LTE" suffix usually picks LAN or LTE, but not always. The WIFI_CONNECTING and
 * WIFI_ERROR variants stay WiFi whatever their suffix, and CON_ETH_ING_LTE gives LAN. Both
 * REGISTERED ("RESET_OK") and CON_COMPLETE give WiFi REG_COMPLETE. The CON_ERROR keys map to
 * REG_ERROR, so they mark a failed registration stage, while only the WIFI_ERROR keys give
 * CON_ERROR. Every key is a distinct string, so no entry overwrites another.
 */
val cameraStatusMap: Map<String, ConStatusResponse> = mapOf(

    IDLE                   to ConStatusResponse(WiFi, CON_IDLE),
    IDLE_LTE               to ConStatusResponse(LTE, CON_IDLE),
    IDLE_ETH               to ConStatusResponse(LAN, CON_IDLE),

    WIFI_CONNECTING        to ConStatusResponse(WiFi, CON_ING),
    WIFI_CONNECTING_ETH    to ConStatusResponse(WiFi, CON_ING),
    WIFI_CONNECTING_LTE    to ConStatusResponse(WiFi, CON_ING),

    CON_LTE_ING            to ConStatusResponse(LTE, CON_ING),
    CON_LTE_ING_LTE        to ConStatusResponse(LTE, CON_ING),
    CON_LTE_OK_LTE         to ConStatusResponse(LTE, CON_OK),

    CON_ETH_ING            to ConStatusResponse(LAN, CON_ING),
    CON_ETH_ING_ETH        to ConStatusResponse(LAN, CON_ING),
    CON_ETH_ING_LTE        to ConStatusResponse(LAN, CON_ING),


    WIFI_CONNCTED          to ConStatusResponse(WiFi, CON_OK),

    WIFI_ERROR             to ConStatusResponse(WiFi, ConStatusResponse.Status.CON_ERROR),
    WIFI_ERROR_ETH         to ConStatusResponse(WiFi, ConStatusResponse.Status.CON_ERROR),

    REGISTERING            to ConStatusResponse(WiFi, REG_ING),
    REGISTERING_ETH        to ConStatusResponse(LAN, REG_ING),
    REGISTERING_LTE        to ConStatusResponse(LTE, REG_ING),

    REGISTERED             to ConStatusResponse(WiFi, REG_COMPLETE),
    CON_COMPLETE           to ConStatusResponse(WiFi, REG_COMPLETE),
    CON_COMPLETE_ETH       to ConStatusResponse(LAN, REG_COMPLETE),
    CON_COMPLETE_LTE       to ConStatusResponse(LTE, REG_COMPLETE),

    CON_ERROR              to ConStatusResponse(WiFi, REG_ERROR),
    CON_ERROR_ETH          to ConStatusResponse(LAN, REG_ERROR),
    CON_ERROR_LTE          to ConStatusResponse(LTE, REG_ERROR)
)
