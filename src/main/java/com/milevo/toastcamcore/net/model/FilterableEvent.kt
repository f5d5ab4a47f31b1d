/*
 * Read-only contract for zone-bound items that have two zone identifiers, an optional name and
 * color, and a boolean status.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
interface FilterableEvent {

    val zoneID: String

    val zoneUID: String

    val name: String?

    val status: Boolean

    val color: String?
}
