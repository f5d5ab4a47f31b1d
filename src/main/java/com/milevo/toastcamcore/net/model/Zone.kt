/*
 * Holds a zone record mapped by Jackson and exposes it through FilterableEvent, mapping the raw
 * color and status strings, label, id and uid onto that interface. As a Parcelable, writeToParcel
 * and ZoneCreator.createFromParcel must handle the same fields in the same order, with each
 * nullable Long preceded by an int presence flag.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.parcel.TypeMark as KeepMarker

import com.fasterxml.jackson.annotation.JsonProperty

@KeepMarker
@Keep
data class Zone(
    val id: String, private val uid: String,
    val labelName: String?,
    @JsonProperty("color") private val _color: String?,
    @JsonProperty("status") private val _status: String?,
    var coordinate: String?, val type: String?, val filterMark: String?, val regDate: Long?, val modifyDate: Long?
) : Parcelable, FilterableEvent {
    /**
     * Only the exact lowercase string "on" counts as enabled, so null, "ON" or any other value
     * gives false.
     */
    override val status: Boolean get() {
        return _status == "on"
    }

    override val color: String? get() = _color

    override val name: String? get() = labelName

    override val zoneID: String get() = id

    override val zoneUID: String get() = uid

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(labelName)
        parcel.writeString(_color)
        parcel.writeString(_status)
        parcel.writeString(coordinate)
        parcel.writeString(type)
        parcel.writeString(filterMark)
        // A flag of 0 means the value is null and no long follows. A flag of 1 means the long
        // comes next, which lets the reader restore null.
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
        val CREATOR: Parcelable.Creator<Zone> = ZoneCreator()
    }

    class ZoneCreator: Parcelable.Creator<Zone> {
        /**
         * Reads fields in writeToParcel's order. The !! on id and uid holds for parcels built by
         * writeToParcel, since both are non-null Strings there.
         */
        override fun createFromParcel(parcel: Parcel): Zone {
            return Zone(
                id = parcel.readString()!!,
                uid = parcel.readString()!!,
                labelName = parcel.readString(),
                _color = parcel.readString(),
                _status = parcel.readString(),
                coordinate = parcel.readString(),
                type = parcel.readString(),
                filterMark = parcel.readString(),
                regDate = if ((parcel.readInt() != 0)) parcel.readLong() else null,
                modifyDate = if ((parcel.readInt() != 0)) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }
}
