/*
 * Holds a JSON response, mapped by Jackson, made of a status code, an error code, a type and two
 * lists: geofences and beacons. The keys geofenceList, accessList and shopId are mapped onto the
 * properties. Each class implements Parcelable by hand. writeToParcel writes the fields in a fixed
 * order, and the matching CREATOR reads them back in that same order. AccessPoint parcels its two
 * lists through the element classes' own methods. The lazy triggers property joins each Geofence
 * to the Beacon with the same targetId, and a Trigger can produce a sub-trigger for the same
 * target.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import app.parcel.TypeMark as KeepMarker

/**
 * The top-level fields are nullable, so a response missing any of them still deserializes; success
 * is read only through isSubtrueSuccessful, since code is private.
 */
@Keep
@KeepMarker
data class AccessPoint constructor(private val code: String?,
                                   val errorCode: String?,
                                   val type: String?,
                                   @JsonProperty("geofenceList") val geofences: List<Geofence>?,
                                   @JsonProperty("accessList") val beacons: List<Beacon>?): Parcelable {
    companion object CREATOR : Parcelable.Creator<AccessPoint> {
        /**
         * Reads in exactly the order writeToParcel writes: three nullable strings, then for each
         * list a presence flag, a size and that many elements. Changing either side alone
         * misaligns every read after it.
         */
        override fun createFromParcel(parcel: Parcel): AccessPoint {
            return AccessPoint(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    mutableListOf<Geofence>().apply {
                        repeat(size) {
                            add(Geofence.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    mutableListOf<Beacon>().apply {
                        repeat(size) {
                            add(Beacon.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<AccessPoint?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches "ok" in any letter case. A null code gives false rather than an exception.
     */
    val isSuccessful: Boolean by lazy { code?.equals("ok", ignoreCase = true) ?: false }

    // One trigger per geofence, paired with the beacon of the same target; null if any geofence has no beacon.
    val triggers: List<Trigger>? by lazy {
        // If geofences is null the result is null. An empty geofence list gives an empty trigger
        // list even when beacons is null.
        val triggers = geofences?.map {
            // This return@lazy leaves the whole lazy initializer, not just the map lambda. So a
            // single unmatched geofence makes triggers null. When several beacons share a
            // targetId, the first one in list order is used.
            val beacon = beacons?.find { access -> access.targetId == it.targetId } ?: return@lazy null
            // The beacon id is made of three ':'-separated parts: id, major and minor.
            val (id, major, minor) = beacon.beaconId.split(":")
            Trigger(targetId = it.targetId,
                latLng = it.latLng,
                distance = it.distance,
                cameraId = beacon.cameraId,
                beaconId = id,
                major = major,
                minor = minor)
        }
        triggers
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable list is written as 0, or as 1 followed by its size and its elements. This lets
     * createFromParcel tell null from empty.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(errorCode)
        writeString(type)
        if (geofences == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(geofences.size)
            geofences.forEach { it.writeToParcel(dest, flags) }
        }
        if (beacons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(beacons.size)
            beacons.forEach { it.writeToParcel(dest, flags) }
        }
        Unit
    }

    @Keep
    @KeepMarker
    data class LatLng constructor(val lat: Double, val lng: Double): Parcelable {
        companion object CREATOR : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel): LatLng {
                return LatLng(
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeDouble(lat)
            writeDouble(lng)
            Unit
        }
    }

    /**
     * All fields are non-null, so the CREATOR uses !! on each read string. A parcel holding a null
     * string there fails on reading.
     */
    @Keep
    @KeepMarker
    data class Geofence constructor(val inOutStatus: String,
                                    val distance: Float,
                                    @JsonProperty("shopId") val targetId: String,
                                    private val position: String): Parcelable {
        companion object CREATOR : Parcelable.Creator<Geofence> {
            override fun createFromParcel(parcel: Parcel): Geofence {
                return Geofence(
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Geofence?> {
                return arrayOfNulls(size)
            }
        }

        // The position is "lat,lng".
        val latLng: LatLng by lazy {
            // Parsed on first access, not at construction. For example, "37.5,127.0" gives
            // LatLng(37.5, 127.0). Text that is not numeric throws NumberFormatException, and a
            // string without a comma fails the destructuring.
            val (lat, lng) = position.split(",")
            LatLng(lat.toDouble(), lng.toDouble())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order inOutStatus, distance, targetId, position must stay in step with
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(inOutStatus)
            writeFloat(distance)
            writeString(targetId)
            writeString(position)
            Unit
        }
    }

    /**
     * The targetId links a beacon to the geofence with the same shopId, and beaconId must hold the
     * colon-separated form that triggers splits.
     */
    @Keep
    @KeepMarker
    data class Beacon constructor(val beaconInOutStatus: String,
                                  val cameraId: String,
                                  val beaconId: String,
                                  @JsonProperty("shopId") val targetId: String): Parcelable {
        companion object CREATOR : Parcelable.Creator<Beacon> {
            override fun createFromParcel(parcel: Parcel): Beacon {
                return Beacon(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Beacon?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(beaconInOutStatus)
            writeString(cameraId)
            writeString(beaconId)
            writeString(targetId)
            Unit
        }
    }

    /**
     * triggerId defaults to targetId. subTrigger keeps every field but divides distance by 3, so
     * 300f becomes 100f, and sets the triggerId to, for example, "A1::SUB_TRIGGER".
     */
    @Keep
    @KeepMarker
    data class Trigger constructor(val targetId: String,
                                   val latLng: LatLng,
                                   val distance: Float,
                                   var cameraId: String,
                                   var beaconId: String,
                                   val major: String,
                                   val minor: String,
                                   val triggerId: String = targetId): Parcelable {
        companion object CREATOR : Parcelable.Creator<Trigger> {
            override fun createFromParcel(parcel: Parcel): Trigger {
                // triggerId is read back from the parcel rather than left to its default. This way
                // a sub-trigger keeps its own id after the round trip.
                return Trigger(
                    parcel.readString()!!,
                    LatLng.createFromParcel(parcel),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Trigger?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Computed once, at construction, from triggerId, so it reflects the id passed in or the
         * default.
         */
        val isSubTrigger: Boolean = triggerId.isSubTrigger()

        // A sub-trigger covers a third of the distance and gets its own id.
        internal fun subTrigger(): Trigger = Trigger(
            targetId = targetId,
            latLng = latLng,
            distance = distance / 3f,
            cameraId = cameraId,
            beaconId = beaconId,
            major = major,
            minor = minor,
            triggerId = "$targetId::SUB_TRIGGER"
        )

        /**
         * Derived from isSubTrigger on every read: 2 for a sub-trigger, 3 otherwise.
         */
        val triggerType: Int
            get() = if (isSubTrigger) 2 else 3

        override fun describeContents(): Int {
            return 0
        }

        /**
         * latLng is written inline between targetId and distance, in the position where
         * createFromParcel calls LatLng.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(targetId)
            latLng.writeToParcel(parcel, flags)
            writeFloat(distance)
            writeString(cameraId)
            writeString(beaconId)
            writeString(major)
            writeString(minor)
            writeString(triggerId)
            Unit
        }
    }
}
