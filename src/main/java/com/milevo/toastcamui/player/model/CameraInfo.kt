/*
 * Camera entry for a selectable list that can cross process or component boundaries as a
 * Parcelable. An immutable Info record holds the camera's properties, and CameraInfo adds UI state
 * on top: a selection flag, a timestamp that can be read once, and a thumbnail. Info writes its
 * fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order.
 * CameraInfo writes Info first and then its own fields, so its CREATOR calls Info.CREATOR before
 * reading the rest.
 */
package com.milevo.toastcamui.player.model

import app.parcel.TypeMark as KeepMarker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.milevo.toastcamcore.net.model.CameraError
import com.milevo.toastcamcore.net.model.CameraProductType
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.player.viewholder.CameraInfoViewHolder

import java.util.TimeZone

/**
 * selected and thumbnail are mutable. selected is part of equals and hashCode, so changing it
 * while the instance sits in a hash-based collection changes its hash.
 */
@DataBindingItemModel(CameraInfoViewHolder::class)
@KeepMarker
@Keep
class CameraInfo(
    val info: Info,
    var selected: Boolean = false,
    private var _timestamp: Long? = null,
    var thumbnail: String? = null
) : Parcelable {

    /**
     * The nullable Booleans tell an unknown value (null) apart from false. isAlarmZoneCfgSupport
     * defaults to true, not null, when it is omitted.
     */
    @KeepMarker
    class Info(
        val id: String,
        val labelName: String,
        val timezone: String?,
        val thumbnailPath: String?,
        val cameraError: CameraError,
        val isCloudAvailable: Boolean,
        val cloudLimitTime: Long,
        val hasClipPermission: Boolean?,
        val hasConfigPermission: Boolean?,
        val isPlaybackSupported: Boolean,
        val isShared: Boolean,
        val isDemo: Boolean,
        val isDvr: Boolean,
        val isAudioSupport: Boolean? = null,
        val isPeopleCountSupport: Boolean? = null,
        val isAlarmZoneCfgSupport: Boolean? = true
    ) : Parcelable {

        /**
         * Computed once at construction and needs isAudioSupport to be exactly true. Example:
         * audio true and not shared, DVR or demo gives true; audio null gives false.
         */
        val isLiveEnabled: Boolean = isAudioSupport == true && !isShared && !isDvr && !isDemo

        /**
         * Lazy: computed on first access and then cached, which holds because cameraError is a
         * val.
         */
        val isBlackout: Boolean by lazy {
            cameraError.cameraProductType == CameraProductType.BLACKOUT
        }

        /**
         * Lazy and cached. Unlike isLiveEnabled, it ignores audio support and needs cloud
         * availability instead.
         */
        val isFloatingPlaySupport: Boolean by lazy {
            isCloudAvailable && !isShared && !isDemo && !isDvr
        }

        /**
         * Recomputed on every read. It is true for any demo camera and for any cloud-available
         * camera.
         */
        val isRestricted: Boolean
            get() = isDemo || isCloudAvailable

        /**
         * The field order must match createFromParcel exactly. A nullable Boolean takes one int
         * (0) when null, or two ints (1, then 0 or 1) when set. Example: hasClipPermission=false
         * writes 1 then 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(labelName)
            out.writeString(timezone)
            out.writeString(thumbnailPath)
            // Written as a nested Parcelable, so reading it back needs a class loader that can
            // find CameraError.
            out.writeParcelable(cameraError, flags)
            out.writeInt((if (isCloudAvailable) 1 else 0))
            out.writeLong(cloudLimitTime)
            if (hasClipPermission == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt((if (hasClipPermission) 1 else 0))
            }
            if (hasConfigPermission == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt((if (hasConfigPermission) 1 else 0))
            }
            out.writeInt((if (isPlaybackSupported) 1 else 0))
            out.writeInt((if (isShared) 1 else 0))
            out.writeInt((if (isDemo) 1 else 0))
            out.writeInt((if (isDvr) 1 else 0))
            if (isAudioSupport == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt((if (isAudioSupport) 1 else 0))
            }
            if (isPeopleCountSupport == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt((if (isPeopleCountSupport) 1 else 0))
            }
            if (isAlarmZoneCfgSupport == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt((if (isAlarmZoneCfgSupport) 1 else 0))
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares every constructor field except thumbnailPath, so two Info values that differ
         * only in thumbnail path are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (javaClass != o?.javaClass) return false
            val info = o as Info
            if (id != info.id) return false
            if (labelName != info.labelName) return false
            if (timezone != info.timezone) return false
            if (cameraError != info.cameraError) return false
            if (isCloudAvailable != info.isCloudAvailable) return false
            if (cloudLimitTime != info.cloudLimitTime) return false
            if (hasClipPermission != info.hasClipPermission) return false
            if (hasConfigPermission != info.hasConfigPermission) return false
            if (isPlaybackSupported != info.isPlaybackSupported) return false
            if (isShared != info.isShared) return false
            if (isDemo != info.isDemo) return false
            if (isDvr != info.isDvr) return false
            if (isAudioSupport != info.isAudioSupport) return false
            if (isPeopleCountSupport != info.isPeopleCountSupport) return false
            if (isAlarmZoneCfgSupport != info.isAlarmZoneCfgSupport) return false

            return true
        }

        /**
         * Uses the same fields as equals with the 31 multiplier, and a null Boolean hashes as 0,
         * so equal Info values get equal hashes.
         */
        override fun hashCode(): Int {
            var rs = id.hashCode()
            rs = 31 * rs + labelName.hashCode()
            rs = 31 * rs + (timezone?.hashCode() ?: 0)
            rs = 31 * rs + cameraError.hashCode()
            rs = 31 * rs + isCloudAvailable.hashCode()
            rs = 31 * rs + cloudLimitTime.hashCode()
            rs = 31 * rs + (hasClipPermission?.hashCode() ?: 0)
            rs = 31 * rs + (hasConfigPermission?.hashCode() ?: 0)
            rs = 31 * rs + isPlaybackSupported.hashCode()
            rs = 31 * rs + isShared.hashCode()
            rs = 31 * rs + isDemo.hashCode()
            rs = 31 * rs + isDvr.hashCode()
            rs = 31 * rs + (isAudioSupport?.hashCode() ?: 0)
            rs = 31 * rs + (isPeopleCountSupport?.hashCode() ?: 0)
            rs = 31 * rs + (isAlarmZoneCfgSupport?.hashCode() ?: 0)
            return rs
        }

        override fun toString(): String {
            return "Info(id='$id', labelName='$labelName', timezone=$timezone, thumbnailPath=$thumbnailPath, cameraError=$cameraError, isCloudAvailable=$isCloudAvailable, cloudLimitTime=$cloudLimitTime, hasClipPermission=$hasClipPermission, hasConfigPermission=$hasConfigPermission, isShared=$isShared, isDemo=$isDemo, isDvr=$isDvr, isAudioSupport=$isAudioSupport, isPeopleCountSupport=$isPeopleCountSupport, isAlarmZoneCfgSupport=$isAlarmZoneCfgSupport)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                // Kotlin evaluates the arguments left to right, which keeps the reads in write
                // order. For each nullable Boolean the presence int is read first, and the value
                // int only when that int is non-zero. The !! on id, labelName and cameraError
                // throw if the parcel held null in those slots.
                override fun createFromParcel(parcel: Parcel): Info {
                    return Info(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<CameraError>(Info::class.java.classLoader)!!,
                        (parcel.readInt() != 0),
                        parcel.readLong(),
                        if (parcel.readInt().compareTo(0) != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt().compareTo(0) != 0) parcel.readInt() != 0 else null,
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        if (parcel.readInt().compareTo(0) != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt().compareTo(0) != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt().compareTo(0) != 0) parcel.readInt() != 0 else null
                    )
                }

                // Gives the platform an empty array to fill when it reads Info arrays.
                override fun newArray(size: Int): Array<Info?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Set at construction and true only when a timezone was reported, the same string getTimeZone
     * splits.
     */
    val hasCameraConfigInfo: Boolean = info.timezone != null

    // Hands out the pending timestamp once, then clears it.
    fun getTimestamp(): Long? = _timestamp.also {
        // also yields the old value before it is cleared. Only the first call after construction
        // or unparcelling returns it; later calls return null.
        _timestamp = null
    }

    // Second comma-separated part of the camera's timezone, else the device default.
    fun getTimeZone(): String {
        // The string must contain a comma, since index 1 is read. Example: "UTC+09:00,Asia/Seoul"
        // returns "Asia/Seoul". The inner return exits getTimeZone directly.
        return info.timezone?.let {
            val tzId = it.split(",")
            return tzId[1]
        } ?: kotlin.run {
            // Reached only when timezone is null.
            return TimeZone.getDefault().id
        }
    }

    /**
     * Only info and selected decide equality; the timestamp and thumbnail are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val cameraInfo = other as CameraInfo
        if (info != cameraInfo.info) return false
        return selected == cameraInfo.selected
    }

    /**
     * Combines the same two fields equals uses, so equal instances hash the same.
     */
    override fun hashCode(): Int {
        return 31 * info.hashCode() + selected.hashCode()
    }

    override fun toString(): String {
        return "CameraInfo(info=$info, selected=$selected, _timestamp=$_timestamp, thumbnail=$thumbnail)"
    }

    /**
     * Writes Info's fields, then selected, then a presence int followed by the timestamp, then the
     * thumbnail. Unlike getTimestamp, this does not clear the timestamp.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        info.writeToParcel(parcel, flags)
        parcel.writeInt((if (selected) 1 else 0))
        if (_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(_timestamp!!)
        }
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraInfo> = object : Parcelable.Creator<CameraInfo> {
            // Info.CREATOR reads Info's part first, leaving the parcel positioned at selected.
            override fun createFromParcel(parcel: Parcel): CameraInfo {
                return CameraInfo(
                    Info.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt().compareTo(0) != 0) parcel.readLong() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CameraInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
