/*
 * Holds EAP credentials and makes them parcelable as three strings: the certification constant
 * name, then id, then pw. createFromParcel reads them back in the same order and throws on a null
 * string or an unknown constant name.
 */
package com.milevo.toastcamui.install.fragment.model

import app.parcel.TypeMark as KeepMarker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.command.encode

@KeepMarker
@Keep
data class EapInfo(
    val certification: Certification,
    val id: String,
    val pw: String
): Parcelable {
    override fun toString(): String {
        // Builds a colon-separated record with two literal zeros, the certification value, then
        // the trimmed id and pw each passed through encode, ending with two colons. For example,
        // MSCHAPV2 gives "0:0:1:…".
        return "0:0:${this.certification.value}:${this.id.trim().encode()}:${this.pw.trim().encode()}::"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certification.name)
        parcel.writeString(id)
        parcel.writeString(pw)
    }

    companion object CREATOR : Parcelable.Creator<EapInfo> {
        override fun createFromParcel(parcel: Parcel): EapInfo {
            return EapInfo(
                Certification.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EapInfo?> {
            return arrayOfNulls(size)
        }
    }
}
