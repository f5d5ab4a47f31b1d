/*
 * Holds one APN setting and makes it parcelable. writeToParcel writes six strings in a fixed
 * order, and createFromParcel reads them back in that same order, so the two methods must change
 * together. The enums are written by constant name, not by numeric value.
 */
package com.milevo.toastcamui.install.fragment.model

import app.parcel.TypeMark as KeepMarker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@KeepMarker
@Keep
data class ApnInfo(
    var provider: String,
    var apn: String,
    var name: String,
    var password: String,
    var auth: ApnAuth,
    var ipType: ApnIpType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(apn)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeString(auth.name)
        parcel.writeString(ipType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApnInfo> {
        override fun createFromParcel(parcel: Parcel): ApnInfo {
            // Each !! throws if a null string comes back, and valueOf throws
            // IllegalArgumentException when the name matches no constant.
            return ApnInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ApnAuth.valueOf(parcel.readString()!!),
                ApnIpType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ApnInfo?> {
            return arrayOfNulls(size)
        }
    }
}
