/*
 * Holds a staff access result and makes it Parcelable; writeToParcel and createFromParcel must
 * keep the five strings in the same order, as a parcel stores them only by position.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StaffAccess(
        private val code: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val type: String?,
        val msg: String?
) : Parcelable {

    /**
     * Success means code equals "ok", ignoring case, so "OK" also passes; a null code counts as
     * failure.
     */
    val isSuccessful: Boolean by lazy { code?.equals("ok", true) ?: false }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorCode)
        parcel.writeString(errorMessage)
        parcel.writeString(type)
        parcel.writeString(msg)
    }

    class StaffAccessCreator : Parcelable.Creator<StaffAccess> {

        override fun createFromParcel(source: Parcel): StaffAccess {
            return StaffAccess(source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        override fun newArray(size: Int): Array<StaffAccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel reading looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaffAccess> = StaffAccessCreator()
    }
}
