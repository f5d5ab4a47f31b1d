/*
 * Selects between the manual rate and automatic speed mode for a new clip.
 */
package com.milevo.toastcamui.clip.create

enum class SpeedType {
    MANUAL,
    AUTO;
}
