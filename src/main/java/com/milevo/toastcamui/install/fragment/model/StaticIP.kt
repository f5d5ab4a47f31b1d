/*
 * Holds optional static IP settings and makes them parcelable as three nullable strings, in the
 * order ip, subnet mask, gateway. createFromParcel reads them back in that same order.
 */
package com.milevo.toastcamui.install.fragment.model

import app.parcel.TypeMark as KeepMarker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@KeepMarker
@Keep
data class StaticIP(
    var ip: String?,
    var subNetMask: String?,
    var gateway: String?
    ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip)
        parcel.writeString(subNetMask)
        parcel.writeString(gateway)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StaticIP> {
        /**
         * No !! is used here, so null fields survive the round trip, unlike in ApnInfo and
         * EapInfo.
         */
        override fun createFromParcel(parcel: Parcel): StaticIP {
            return StaticIP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StaticIP?> {
            return arrayOfNulls(size)
        }
    }
}
