/*
 * Models an event zone that is parsed from JSON and passed between Android components as a
 * Parcelable. Jackson maps the "color" and "status" keys onto the private _color and _status
 * fields. The FilterableEvent getters read from the private fields. writeToParcel and
 * EventZoneCreator must use the same field order, because Parcel values carry no names.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker
import com.fasterxml.jackson.annotation.JsonProperty

@KeepMarker
@Keep
data class EventZone(
    private val id: String,
    private val uid: String,
    val labelName: String?,
    @JsonProperty("color")
    private val _color: String?,
    @JsonProperty("status")
    private val _status: String?,
    val coordinate: String?,
    val type: String?,
    val filterMark: String?,
    val regDate: Long?,
    val modifyDate: Long?
) : Parcelable, FilterableEvent {

    override val color: String?
        get() = _color

    override val zoneID: String
        get() = id

    override val zoneUID: String
        get() = uid

    override val name: String?
        get() = labelName

    /**
     * Returns true for every instance whatever _status holds; _status is only carried through the
     * parcel.
     */
    override val status: Boolean
        get() = true

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(labelName)
        parcel.writeString(_color)
        parcel.writeString(_status)
        parcel.writeString(coordinate)
        parcel.writeString(type)
        parcel.writeString(filterMark)
        // A flag of 0 stands for null, and 1 means a Long follows; for example, regDate 1700
        // writes 1 and then 1700.
        if (regDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(regDate)
        }
        if (modifyDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(modifyDate)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EventZone> = EventZoneCreator()
    }

    class EventZoneCreator : Parcelable.Creator<EventZone> {
        /**
         * Reads follow the write order exactly, and Kotlin evaluates arguments left to right. The
         * !! on id and uid relies on their non-null types having been written as non-null strings.
         */
        override fun createFromParcel(parcel: Parcel) = EventZone(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<EventZone>(size)
    }
}
