/*
 * Holds a camera access token and its relay host, builds a playback URL from them, and writes
 * itself to and reads itself from an Android Parcel. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. Each of the two nullable numbers is preceded by a
 * 0/1 presence flag.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CameraToken(
    val userId: String?,
    val cameraId: String?,
    val token: String?,
    val cvrHostPort: String?,
    val regDate: Long?,
    val lifeTime: Int?,
    val type: String?
) : Parcelable {
    /**
     * Computed once on first access, and throws if cvrHostPort is null. If the host already
     * contains "flvplayback", only the camera id is appended: "h/flvplayback" with "c1" gives
     * "h/flvplayback/c1?token=t". Otherwise "/flvplayback" is inserted first.
     */
    val connectUrl: String by lazy {
        if (cvrHostPort!!.contains("flvplayback")) {
            "$cvrHostPort/$cameraId?token=$token"
        } else {
            "$cvrHostPort/flvplayback/$cameraId?token=$token"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(cameraId)
        parcel.writeString(token)
        parcel.writeString(cvrHostPort)

        // A 0/1 flag tells whether the nullable value follows
        if (regDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(regDate)
        }

        if (lifeTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lifeTime)
        }

        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<CameraToken> {
        override fun createFromParcel(parcel: Parcel): CameraToken {
            return CameraToken(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 means no long was written, so nothing more is read for regDate.
                    if (it == 0) null
                    else parcel.readLong()
                },
                parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CameraToken?> {
            return arrayOfNulls(size)
        }
    }
}
