/*
 * Raw status strings the camera reports, which cameraStatusMap turns into ConStatusResponse
 * values. A ":ETH" or ":LTE" suffix marks the wired or mobile variant of a state.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v1

val IDLE = "CON_IDLE"

val IDLE_LTE = "CON_IDLE:LTE"

val IDLE_ETH = "CON_IDLE:ETH"

val WIFI_CONNECTING = "CON_WIFI_ING"

val WIFI_CONNECTING_ETH = "CON_WIFI_ING:ETH"

val WIFI_CONNECTING_LTE = "CON_WIFI_ING:LTE"

val CON_LTE_OK_LTE = "CON_LTE_OK:LTE"

val CON_LTE_ING = "CON_LTE_ING"

val CON_LTE_ING_LTE = "CON_LTE_ING:LTE"

val CON_ETH_ING = "CON_ETH_ING"

val CON_ETH_ING_ETH = "CON_ETH_ING:ETH"

val CON_ETH_ING_LTE = "CON_ETH_ING:LTE"

val WIFI_CONNCTED = "CON_WIFI_OK"

val WIFI_ERROR = "CON_WIFI_ERROR"

val WIFI_ERROR_ETH = "CON_WIFI_ERROR:ETH"

/**
 * No entry in cameraStatusMap, so its lookup gives null.
 */
val WIFI_ERROR_LTE = "CON_WIFI_ERROR:LTE"


val REGISTERING = "CON_REG_ING"

val REGISTERING_ETH = "CON_REG_ING:ETH"

val REGISTERING_LTE = "CON_REG_ING:LTE"

/**
 * Maps to WiFi REG_COMPLETE, the same result as CON_COMPLETE.
 */
val REGISTERED = "RESET_OK"

val CON_COMPLETE = "CON_COMPLETE"

val CON_COMPLETE_ETH = "CON_COMPLETE:ETH"

val CON_COMPLETE_LTE = "CON_COMPLETE:LTE"

val CON_ERROR = "CON_ERROR"

val CON_ERROR_ETH = "CON_ERROR:ETH"

val CON_ERROR_LTE = "CON_ERROR:LTE"

/**
 * Not a key in cameraStatusMap, so its lookup gives null.
 */
val NOT_READY = "NOTREADY"
