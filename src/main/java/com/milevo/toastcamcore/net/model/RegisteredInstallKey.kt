/*
 * Carries a status reply's code, errorCode, type and msg with success and failure checks, and
 * makes it Parcelable by writing the four strings and reading them back in one shared order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@app.parcel.TypeMark
@Keep
data class RegisteredInstallKey(
    private val code: String?,
    val errorCode: String?,
    val type: String?,
    val msg: String?
) : Parcelable {

    //  성공 여부 확인
    val isSuccessful: Boolean by lazy {
        code?.equals("ok", ignoreCase = true) ?: false
    }

    //  실패 여부 확인
    val isFail: Boolean by lazy {
        // A null code, or any code besides ok, error or nok, leaves both isSuccessful and isFail
        // false.
        code?.let { it.equals("error", ignoreCase = true) || it.equals("nok", ignoreCase = true) } ?: false
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorCode)
        parcel.writeString(type)
        parcel.writeString(msg)
    }

    class RegisteredInstallKeyCreator : Parcelable.Creator<RegisteredInstallKey> {
        override fun createFromParcel(parcel: Parcel): RegisteredInstallKey =
            with(parcel) {
                RegisteredInstallKey(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

        override fun newArray(size: Int): Array<RegisteredInstallKey?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteredInstallKey> = RegisteredInstallKeyCreator()
    }
}
