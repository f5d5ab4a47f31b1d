/*
 * Models a list of shops, where each shop holds hubs and each hub holds sensors, and lets each of
 * these three levels be written to and read from a Parcel. Each level writes its own fields, then
 * a count followed by its children, and each Parcel constructor reads back in that same order. The
 * writer and reader must therefore change together. The outer wrapper itself is not Parcelable.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DeviceManage(
    val code: String?,
    val shops: List<Item>
) {
    @Keep
    data class Item(
        val shopName: String,
        val shopId: String?,
        val isShared: Boolean?,
        val iotHubs: List<Hub>,
    ):Parcelable{
        /**
         * Reads in the order writeToParcel writes, and shopName uses !!, so reading a null there
         * throws. The hub list is rebuilt by reading the count and then calling Hub(parcel) that
         * many times; for example, a count of 2 reads two whole hubs in sequence.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            // presence flag, then the value itself
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            MutableList(parcel.readInt()) {
                Hub(parcel)
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(shopName)
                writeString(shopId)
                // presence flag, then the value itself
                if (isShared == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isShared) 1 else 0)
                }
                // The count must come before the hubs, because the reader sizes the list from it.
                writeInt(iotHubs.size)
                iotHubs.forEach { it.writeToParcel(this, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the platform can find it when unparcelling an Item.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Hub(
        val id: String,
        val labelName: String,
        val modelName: String,
        val serialNo: String,
        val controlStatus: String,
        val regDate: Long,
        val sensors: List<Sensor>
    ): Parcelable {
        /**
         * Reads five required strings (each via !!, so a null throws), then regDate as a long,
         * then the sensor count and that many sensors, matching writeToParcel field for field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            MutableList(parcel.readInt()) {
                Sensor(parcel)
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(labelName)
                writeString(modelName)
                writeString(serialNo)
                writeString(controlStatus)
                writeLong(regDate)
                writeInt(sensors.size)
                sensors.forEach { it.writeToParcel(this, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Hub> {
            override fun createFromParcel(parcel: Parcel): Hub {
                return Hub(parcel)
            }

            override fun newArray(size: Int): Array<Hub?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Sensor(
        val sensorId: String?,
        val sensorName: String?,
        val sensorType: String?,
        val sensorStatus: String?,
        val status: String?,
        val controllerStatus: String?,
    ): Parcelable {
        /**
         * All six fields are nullable, so no null checks are needed, but the read order must still
         * match writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Computed once at construction, not parcelled, and not part of equals or copy. For
         * example, controllerStatus "on" with sensorStatus "batteryWarning" is alive, while "off"
         * with "connected" is not.
         */
        val isAlive =
            controllerStatus == "on" &&
                (sensorStatus == "connected" || sensorStatus == "batteryWarning")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(sensorId)
                writeString(sensorName)
                writeString(sensorType)
                writeString(sensorStatus)
                writeString(status)
                writeString(controllerStatus)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sensor> {
            override fun createFromParcel(parcel: Parcel): Sensor {
                return Sensor(parcel)
            }

            override fun newArray(size: Int): Array<Sensor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
