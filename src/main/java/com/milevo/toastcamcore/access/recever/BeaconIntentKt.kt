/*
 * Moves a BeaconItem and a list of AccessPoint.Trigger values into and out of Intent extras. The
 * key constants are shared, so each put function pairs with its read function. An item travels as
 * five separate extras, while triggers travel as one JSON string that JacksonHelper.mapper writes
 * and parses.
 */
package com.milevo.toastcamcore.access.recever

import android.content.Intent
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.util.JacksonHelper

const val KEY_TARGET_ID = "targetId"
const val KEY_CAMERA_ID = "cameraId"
const val KEY_BEACON_ID = "beaconId"
const val KEY_MAJOR = "major"
const val KEY_MINOR = "minor"
const val KEY_TRIGGERS = "triggers"

/**
 * Returns null as soon as any one of the five extras is absent, so an intent that is only partly
 * filled never yields an item.
 */
fun readBeaconItem(intent: Intent): BeaconItem? {
    return BeaconItem(
        (intent.getStringExtra(KEY_TARGET_ID) ?: return null),
        (intent.getStringExtra(KEY_CAMERA_ID) ?: return null),
        (intent.getStringExtra(KEY_BEACON_ID) ?: return null),
        (intent.getStringExtra(KEY_MAJOR) ?: return null),
        (intent.getStringExtra(KEY_MINOR) ?: return null)
    )
}

/**
 * Returns null both when the extra is missing and when the JSON fails to parse, so callers cannot
 * tell the two cases apart.
 */
fun readTriggers(intent: Intent): List<AccessPoint.Trigger>? {
    val json = intent.getStringExtra(KEY_TRIGGERS) ?: return null
    return try {
        // The explicit collection type is needed because the List element type is erased at
        // runtime; without it Jackson would produce maps instead of Trigger objects.
        JacksonHelper.mapper.readValue<List<AccessPoint.Trigger>>(
            json,
            JacksonHelper.mapper.typeFactory
                .constructCollectionLikeType(List::class.java, AccessPoint.Trigger::class.java)
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Changes the given intent in place and returns it, so calls can be chained with putBeaconItem.
 */
fun putTriggers(intent: Intent, trigger: List<AccessPoint.Trigger>): Intent {
    intent.putExtra(KEY_TRIGGERS, JacksonHelper.mapper.writeValueAsString(trigger))
    return intent
}

fun putBeaconItem(intent: Intent, beaconItem: BeaconItem): Intent {
    intent.putExtra(KEY_TARGET_ID, beaconItem.targetId)
    intent.putExtra(KEY_CAMERA_ID, beaconItem.cameraId)
    intent.putExtra(KEY_BEACON_ID, beaconItem.beaconId)
    intent.putExtra(KEY_MAJOR, beaconItem.major)
    intent.putExtra(KEY_MINOR, beaconItem.minor)
    return intent
}
