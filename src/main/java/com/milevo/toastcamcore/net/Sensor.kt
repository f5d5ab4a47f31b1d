/*
 * Models a device event entry with optional camera, sensor and hub details, and carries it across
 * Android Parcels by hand. Sensor.writeToParcel writes five strings, then eventRegDate and the
 * three nested objects, each preceded by an int presence flag (0 for null, 1 for present). The
 * nested Camera, Item and IotHubInfo objects write themselves inline into the same parcel.
 * SensorParcelCreator reads everything back in that exact order, so a field added or moved must
 * change both sides together. Item resolves its raw status and type strings into enum constants
 * lazily.
 */
package com.milevo.toastcamcore.net

import app.parcel.TypeMark as KeepMarker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * isAlive is declared in the body, so it is left out of equals, hashCode, toString and copy and is
 * never written to the parcel; it is recomputed from sensorInfo each time a Sensor is built,
 * including in createFromParcel.
 */
@Keep
@KeepMarker
data class Sensor(
    val deviceType: String?,
    val deviceName: String?,
    val eventStatus: String?,
    val eventStatusText: String?,
    val eventStatusDetailText: String?,
    val eventRegDate: Long?,
    val cameraInfo: Camera?,
    val sensorInfo: Item?,
    val iotHubInfo: IotHubInfo?
) : Parcelable {

    // A sensor without info counts as alive; only an explicit disconnect marks it dead.
    val isAlive: Boolean = sensorInfo?.status != Item.SensorStatus.DISCONNECTED

    /**
     * Exact comparison with the literal, so a null eventStatus yields false.
     */
    fun isDetect() = eventStatus == "detect"

    /**
     * sensorStatus and sensorType are the only non-null fields, so they are written without
     * presence flags.
     */
    @Keep
    @KeepMarker
    data class Item(
        val id: String?,
        val isUseBattery: Boolean?,
        val sensorStatus: String,
        val sensorType: String,
        val controllerStatus: String?,
        val monitorThumbnailPath: String?
    ) : Parcelable {
        @Keep
        enum class SensorType(val value: String) {
            TEMP_HUMID("TEMP_HUMID"),
            MAGNETIC("MAGNETIC"),
            MOTION("MOTION"),
            DOORLOCK("DOORLOCK"),
            TEMP("TEMP"),
            HUMID("HUMID"),
            GAS("GAS"),
            SMOKE("SMOKE"),
            PLUG("PLUG");

            companion object {
                /**
                 * first throws NoSuchElementException when no constant's value equals the
                 * argument, including a null argument; matching is exact and case-sensitive.
                 */
                fun findByValue(value: String?) = values().first { it.value == value }
            }
        }

        @Keep
        enum class SensorStatus(val value: String) {
            CONNECTED("connected"),
            NO_BATTERY("noBattery"),
            DISCONNECTED("disconnected"),
            BATTERY_WARNING("batteryWarning");

            companion object {
                /**
                 * Same lookup rule, but these wire strings are camelCase, e.g. "noBattery" maps to
                 * NO_BATTERY and "NO_BATTERY" matches nothing.
                 */
                fun findByValue(value: String?) = values().first { it.value == value }
            }
        }

        /**
         * lazy defers the lookup until type is first read and caches the result, so an unmatched
         * sensorType only throws at that point.
         */
        val type by lazy { SensorType.findByValue(sensorType) }
        /**
         * Sensor.isAlive reads this while a Sensor is being constructed whenever sensorInfo is
         * present, so in that case it is resolved at construction.
         */
        val status by lazy { SensorStatus.findByValue(sensorStatus) }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // Presence flag (0 = null), followed by the value when present.
            parcel.writeInt(if (isUseBattery == null) 0 else {
                // This runs before the outer writeInt receives the block's value, so true writes 1
                // then 1, false writes 1 then 0, and null writes a single 0.
                parcel.writeInt(1)
                if (isUseBattery) 1 else 0
            })
            parcel.writeString(sensorStatus)
            parcel.writeString(sensorType)
            parcel.writeString(controllerStatus)
            parcel.writeString(monitorThumbnailPath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemParcelCreator()
        }

        /**
         * Reads the fields in the order writeToParcel writes them; the two non-null strings are
         * forced with !!, so a null there throws NullPointerException.
         */
        class ItemParcelCreator : Parcelable.Creator<Item> {

            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two nullable strings are written in declaration order without flags, and the creator reads
     * them in the same order.
     */
    @Keep
    @KeepMarker
    data class IotHubInfo(val id: String?, val controlStatus: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(controlStatus)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IotHubInfo> = IotHubInfoParcelCreator()
        }

        class IotHubInfoParcelCreator : Parcelable.Creator<IotHubInfo> {
            override fun createFromParcel(parcel: Parcel): IotHubInfo {
                return IotHubInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<IotHubInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as IotHubInfo: id, then controlStatus.
     */
    @Keep
    @KeepMarker
    data class Camera(val id: String?, val controlStatus: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(controlStatus)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Camera> = CameraParcelCreator()
        }

        class CameraParcelCreator : Parcelable.Creator<Camera> {
            override fun createFromParcel(parcel: Parcel): Camera {
                return Camera(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Camera?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(deviceName)
        parcel.writeString(eventStatus)
        parcel.writeString(eventStatusText)
        parcel.writeString(eventStatusDetailText)
        // eventRegDate is a boxed Long, so the flag precedes the value; e.g. null writes just 0,
        // while 42 writes 1 then the long 42.
        if (eventRegDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eventRegDate)
        }
        if (cameraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is flattened inline rather than written as a Parcelable, so the
            // reader must call Camera.CREATOR at this exact position.
            cameraInfo.writeToParcel(parcel, flags)
        }
        if (sensorInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sensorInfo.writeToParcel(parcel, flags)
        }
        if (iotHubInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iotHubInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sensor> = SensorParcelCreator()
    }

    class SensorParcelCreator : Parcelable.Creator<Sensor> {
        /**
         * Kotlin evaluates arguments left to right, so each flag is read just before its value,
         * and the camera, item and hub order matches the writer.
         */
        override fun createFromParcel(parcel: Parcel): Sensor {
            return Sensor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else Camera.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IotHubInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Sensor?> {
            return arrayOfNulls(size)
        }
    }
}
