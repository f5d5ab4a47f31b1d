/*
 * Models a response made of an optional result code and six optional extra-service flags, and
 * makes it a Parcelable so it can pass between Android components. isSuccessful checks the code.
 * Each nullable Boolean goes into the parcel as a presence int, followed by 1 or 0 when present.
 * The creator must read the values back in the same order they were written.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker

@KeepMarker
@Keep
data class ExtraServiceSetting(
    private val code: String?,
    val useAiPeopleCount: Boolean?,
    val useAiFaceDetect: Boolean?,
    val useDid: Boolean?,
    val useSensor: Boolean?,
    val useDoorLock: Boolean?,
    val usePos: Boolean?
) : Parcelable {

    /**
     * Putting the literal on the left means a null code gives false instead of throwing.
     */
    val isSuccessful: Boolean
        get() = "ok" == code

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // For example, null writes the single int 0, true writes 1 then 1, and false writes 1 then
        // 0. The six flags therefore add between 6 and 12 ints after the code string.
        if (useAiPeopleCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useAiPeopleCount) 1 else 0)
        }
        if (useAiFaceDetect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useAiFaceDetect) 1 else 0)
        }
        if (useDid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useDid) 1 else 0)
        }
        if (useSensor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useSensor) 1 else 0)
        }
        if (useDoorLock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useDoorLock) 1 else 0)
        }
        if (usePos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (usePos) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraServiceSetting> = ExtraServiceSettingCreator()
    }

    class ExtraServiceSettingCreator : Parcelable.Creator<ExtraServiceSetting> {
        /**
         * Each argument first reads the presence flag and reads a second int only if the flag is
         * nonzero. Any nonzero value becomes true. The left-to-right order of the arguments
         * matches writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ExtraServiceSetting(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ExtraServiceSetting>(size)
    }
}
