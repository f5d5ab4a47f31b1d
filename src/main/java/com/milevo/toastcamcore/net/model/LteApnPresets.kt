/*
 * Holds a response code and a list of APN presets, and only the nested Apn entries are Parcelable.
 * Each Apn builds a display label from provider and network. It writes its nullable ints with a
 * presence flag so that createFromParcel can read them back in the same order.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LteApnPresets(
    val code: String,
    val apns: List<Apn>
) {

    @Keep
    data class Apn(
        val provider: String,
        val network: String?,
        val apn: String,
        val username: String?,
        val password: String?,
        val auth: Int?,
        val iptype: Int?
    ) : Parcelable {

        /**
         * Set at construction: provider "X" with network "LTE" gives "X / LTE", while a null or
         * blank network gives just "X".
         */
        val label: String =
            if (network.isNullOrBlank()) provider else "$provider / $network"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(provider)
            parcel.writeString(network)
            parcel.writeString(apn)
            parcel.writeString(username)
            parcel.writeString(password)

            // A leading flag of 1 marks that the nullable value follows, 0 that it is null.
            auth?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)

            iptype?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<Apn> {

            /**
             * Reads fields in writeToParcel's order. Provider and apn use !! because they are
             * always written non-null. A zero flag yields null without reading a further int.
             */
            override fun createFromParcel(parcel: Parcel) = Apn(
                provider = parcel.readString()!!,
                network = parcel.readString(),
                apn = parcel.readString()!!,
                username = parcel.readString(),
                password = parcel.readString(),
                auth = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                iptype =  parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )

            override fun newArray(size: Int) = arrayOfNulls<Apn>(size)
        }
    }

}
