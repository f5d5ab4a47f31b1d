/*
 * Holds the standard descriptor UUID that is written to enable notifications.
 */
package com.milevo.toastcamcore.hardware.bluetooth

import java.util.UUID

internal val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
