/*
 * Holds a server reply to an IP comparison and writes itself to and reads itself from a Parcel,
 * with the fields in declaration order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CompareIp(
    private val code: String?,
    val errorCode: String?,
    val errorMessage: String?,
    val type: String?,
    val msg: String?
) : Parcelable {
    /**
     * True only when code equals "ok" in any letter case, and false when code is null. The value
     * is computed once on first access.
     */
    val isSuccessful: Boolean by lazy {
        code?.equals("ok", ignoreCase = true) ?: false
    }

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

    companion object CREATOR : Parcelable.Creator<CompareIp> {
        override fun createFromParcel(parcel: Parcel): CompareIp {
            // Reads the five strings in the same order writeToParcel wrote them, so changing only
            // one side would shift every field.
            return CompareIp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CompareIp?> {
            return arrayOfNulls(size)
        }
    }
}
