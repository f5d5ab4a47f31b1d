/*
 * Holds an install-key response, with a success flag derived from a private code string.
 * Parcelable is implemented by hand, so writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InstallKey(
    private val code: String?,
    val errorCode: String?,
    val type: String?,
    val msg: String?,
    val installKey: String?
) : Parcelable {

    /**
     * Evaluated once, on first access: "ok" or "OK" gives true, while a null or any other code
     * gives false.
     */
    val isSuccessful by lazy { code.equals("ok", ignoreCase = true) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorCode)
        parcel.writeString(type)
        parcel.writeString(msg)
        parcel.writeString(installKey)
    }

    companion object CREATOR : Parcelable.Creator<InstallKey> {

        override fun createFromParcel(parcel: Parcel) = InstallKey(
            code = parcel.readString(),
            errorCode = parcel.readString(),
            type = parcel.readString(),
            msg = parcel.readString(),
            installKey = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<InstallKey>(size)
    }

}
