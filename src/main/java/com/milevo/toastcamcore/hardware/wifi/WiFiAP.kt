/*
 * Holds one Wi-Fi access point as a name, a security type and a signal, and makes it Parcelable so
 * it can be passed between Android components. The type goes into a Parcel as its value code and
 * is turned back into an enum by Type.fromValue. For that reason, writeToParcel and the parcel
 * constructor must keep the same field order. Equality and hashing ignore signal.
 */
package com.milevo.toastcamcore.hardware.wifi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WiFiAP(
    val name : String,
    val type : Type,
    val signal: Int

) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A type code that is not recognized
     * becomes UNKNOWN, and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Type.fromValue(parcel.readString()!!),
        parcel.readInt()
    )

    /** 비교 연산자 */
    override fun equals(other : Any?) : Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            val built = other as WiFiAP
            // Signal is not compared, so two scans of the same network with different strengths
            // are equal.
            if (name != built.name) {
                false
            } else {
                type == built.type
            }
        }
    }

    /** 값 추출기 */
    override fun hashCode(): Int {
        return name.hashCode() * 31 + type.hashCode()
    }

    /** 텍스트 변환기 */
    override fun toString(): String {
        val name = this.name
        val type = this.type
        val signal = this.signal
        return "WiFiAP(name='$name', type=$type, signal=$signal)"
    }

    /* 유형 */
    enum class Type(
        val value : String,
        val message : String
    ) {
        OPEN("1", "OPEN"),
        WEP("2", "WEP"),
        WPA("4", "WPA"),
        WPA2("8", "WPA2"),
        EAP("9", "802.1x EAP"),
        UNKNOWN("0", "UNKNOWN");

        companion object {
            private val valueMap = values().associateBy(Type::value)

            /** 유형 추출기 */
            fun fromValue(value: String): Type {
                // For example, "9" gives EAP, and "3" or any other unlisted code gives UNKNOWN.
                return valueMap[value] ?: Type.UNKNOWN
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /** 데이터 쓰기 */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.value)
        parcel.writeInt(signal)
    }

    companion object CREATOR : Parcelable.Creator<WiFiAP> {
        override fun createFromParcel(parcel: Parcel): WiFiAP {
            return WiFiAP(parcel)
        }

        override fun newArray(size: Int): Array<WiFiAP?> {
            return arrayOfNulls(size)
        }

    }

}
