/*
 * Holds a login response and turns its private code and policy strings into two boolean flags.
 * Jackson fills _policyAgree from the JSON key "policyAgree". The Parcelable methods write and
 * read all five strings in the same fixed order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class LoginResult(
    private val code: String?,
    val errorCode: String?,
    val type: String?,
    val msg: String?,
    @JsonProperty("policyAgree")
    private val _policyAgree: String?
) : Parcelable {

    /**
     * Lazy and computed once: true only when code equals "ok" ignoring case, so a null code gives
     * false.
     */
    val isSuccessful by lazy { code.equals("ok", ignoreCase = true) }

    /**
     * Applies the same rule to the raw policy string, so "OK" gives true and null or "no" gives
     * false.
     */
    val policyAgree by lazy { _policyAgree.equals("ok", ignoreCase = true) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(errorCode)
        parcel.writeString(type)
        parcel.writeString(msg)
        parcel.writeString(_policyAgree)
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {

        override fun createFromParcel(parcel: Parcel) = LoginResult(
            code = parcel.readString(),
            errorCode = parcel.readString(),
            type = parcel.readString(),
            msg = parcel.readString(),
            _policyAgree = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LoginResult>(size)
    }

}
