/*
 * Names the two protocol variants a device can use: V1 and V2.
 */
package com.milevo.toastcamcore.hardware.bluetooth

enum class BleProtocol {
    V1,
    V2,
}
