/*
 * Models a device configuration response whose nested Config is deserialized by Jackson and can
 * also travel through an Android Parcel. Config keeps two raw string flags and derives booleans
 * from them once, at construction. The Parcel constructor and writeToParcel must handle the fields
 * in the same order. Nullable numbers and the sensor list carry an int presence flag before their
 * value.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DeviceConfig(
    val code: String?,
    val type: String?,
    val config: Config?
) {

    @KeepMarker
    @Keep
    data class Config(
        val id: String?,
        @JsonProperty("needUpgrade") private val _needUpgrade: String?,
        val regDate: Double?,
        @JsonProperty("controlStatus") private val _controlStatus: String?,
        val firmwareVersion: String?,
        val labelName: String?,
        val ledLight: String?,
        val modelName: String?,
        val netmode: String?,
        val serialNo: String?,
        val isLanSupport: Int?,
        val isBleSupport: Int?,
        val ssid: String?,
        val shopName: String?,
        val shopId: String?,
        val sensors: List<DeviceManage.Sensor>?
    ): Parcelable {
        /**
         * The match is exact and case-sensitive, so "yes", "Yes" or a null raw value all give
         * false.
         */
        val needUpgrade: Boolean = (_needUpgrade == "YES")
        /**
         * As with needUpgrade, only the exact string "on" counts as true, and anything else, null
         * included, is false.
         */
        val controlStatus: Boolean = (_controlStatus == "on")

        /**
         * Fields are read back in exactly the order writeToParcel writes them, so any reorder or
         * added field on one side shifts every later read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // A flag of 0 means null was written and no double follows, so nothing more is
                // consumed for this field.
                if (it == 0)
                    null
                else
                    parcel.readDouble()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0)
                    null
                else
                    parcel.readInt()
            },
            parcel.readInt().let {
                if (it == 0)
                    null
                else
                    parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0)
                    null
                else {
                    // The element count follows the presence flag. An empty list writes flag 1 and
                    // count 0, and it comes back as an empty list rather than null.
                    val length = parcel.readInt()
                    val list = ArrayList<DeviceManage.Sensor>(length)
                    repeat(length) {
                        // Each sensor reads its own fields in turn, so Sensor's write and read
                        // order must stay in step with this loop.
                        list.add(DeviceManage.Sensor.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(id)
                // The raw string is parcelled rather than the derived boolean, so the rebuilt
                // Config recomputes needUpgrade from the same source value.
                writeString(_needUpgrade)
                regDate.let {
                    if (it == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        writeDouble(it)
                    }
                }
                writeString(_controlStatus)
                writeString(firmwareVersion)
                writeString(labelName)
                writeString(ledLight)
                writeString(modelName)
                writeString(netmode)
                writeString(serialNo)
                isLanSupport.let {
                    if (it == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                isBleSupport.let {
                    if (it == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        writeInt(it)
                    }
                }
                writeString(ssid)
                writeString(shopName)
                writeString(shopId)
                sensors.let {
                    if (it == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        // With two sensors the stream holds 1, then 2, then the two sensor records
                        // one after another.
                        writeInt(it.size)
                        it.forEach { sensor ->
                            sensor.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    return Config(parcel)
                }

                // The array starts filled with nulls, and the caller fills in the elements.
                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
