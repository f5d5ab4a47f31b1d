/*
 * A Parcelable model of a camera's alarm zones and event zones, written and read by hand.
 * writeToParcel and CREATOR share one layout: the camera id, then a flag for each list and, when
 * the flag is 1, its size and items. Both sides must keep the same field order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker

@KeepMarker
@Keep
data class AlarmZones(
    val cameraId: String,
    val zones: List<Zone>?,
    val eventZones: List<EventZone>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cameraId)
        // The 0/1 flag lets a null list differ from an empty one. For example, two zones write 1,
        // 2, then each zone's own fields.
        if (zones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zones.size)
            zones.forEach { it.writeToParcel(parcel, flags) }
        }
        if (eventZones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventZones.size)
            eventZones.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmZones> {

            // A leading 0 marks a null list, otherwise the size and the items follow.
            private fun<T: Parcelable> Parcel.readList(creator: Parcelable.Creator<T>): List<T>? {
                return if (readInt() != 0) {
                    mutableListOf<T>().apply {
                        repeat(readInt()) {
                            add(creator.createFromParcel(this@readList))
                        }
                    }
                } else {
                    null
                }
            }

            override fun createFromParcel(parcel: Parcel): AlarmZones {
                // Reads in the write order. cameraId is never written as null, so the non-null
                // assertion holds for parcels from writeToParcel.
                return AlarmZones(
                    parcel.readString()!!,
                    parcel.readList(Zone.CREATOR),
                    parcel.readList(EventZone.CREATOR)
                )
            }

            override fun newArray(size: Int): Array<AlarmZones?> {
                return arrayOfNulls(size)
            }
        }
    }
}
