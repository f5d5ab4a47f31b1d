/*
 * Holds the status strings a camera reports, sorts them into one error category, and writes itself
 * to and from an Android Parcel. The seven constructor values are the whole state. Equality,
 * hashing, the text form and the parcel layout all cover exactly these seven. The values type,
 * hasError, cameraProductType and isCloudExpired are derived from them.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.TypeMark as KeepMarker

@KeepMarker
@Keep
data class CameraError(
    private val controlStatus: String?,
    private val recordType: String?,
    private val recorderType: String?, // recorder
    private val streamStatus: String?, // on, off
    private val streamStatusConfig: String?,
    private val saveEndDate: Long?,
    private val serviceType: String?
): Parcelable {
    @Keep
    enum class Type {
        NONE, OVERDUE, CAMERA_OFF, DISCONNECTED, RECORDING_DELAYED, DVR_DISCONNECTED, DVR_CAMERA_DISCONNECTED, CONTROL_STATUS_OFF, TWENTY_FOUR_H_STREAM_OFF
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraError> = CameraErrorCreator()
    }

    /**
     * Reads type, so the first access also runs the whole type chain.
     */
    val hasError by lazy {
        type != Type.NONE
    }

    /**
     * Branches are checked from top to bottom, and the first match wins. The first three depend on
     * cameraProductType and compare case-sensitively, so with a product type other than NONE, a
     * controlStatus of "ON" skips them. The later checks ignore case. A null string never equals a
     * literal, and a null streamStatus counts as not on. Example: product type NONE, controlStatus
     * "ON", streamStatus null, recordType "event" and the rest null gives NONE at the event check.
     */
    val type by lazy {
        // 24H camera whose control status is on while its stream status is off
        if (cameraProductType == CameraProductType.TWENTY_FOUR_H && controlStatus == "on" && streamStatus == "off") {
            Type.TWENTY_FOUR_H_STREAM_OFF
        } else if (cameraProductType != CameraProductType.NONE && controlStatus == "on") {
            Type.NONE
        } else if (cameraProductType != CameraProductType.NONE && controlStatus == "off") {
            Type.CONTROL_STATUS_OFF
        } else if (recordType.equals("na")) {
            Type.OVERDUE
        } else if (controlStatus.equals("rde", ignoreCase = true)) { // recorder disconnected
            Type.DVR_DISCONNECTED
        } else if (recorderType.equals("recorder", ignoreCase = true) && controlStatus.equals("off", ignoreCase = true)) {
            Type.DVR_CAMERA_DISCONNECTED
        } else if (streamStatusConfig.equals("off", ignoreCase = true)) {
            Type.CAMERA_OFF
        } else if (!streamStatus.equals("on", ignoreCase = true)) {
            if (controlStatus.equals("on", ignoreCase = true)) {
                if (recordType.equals("event", ignoreCase = true) || isCloudExpired) {
                    Type.NONE // event recording or expired cloud storage is not reported as a delay
                } else {
                    Type.RECORDING_DELAYED
                }
            } else {
                Type.DISCONNECTED
            }
        } else {
            Type.NONE
        }
    }

    val cameraProductType by lazy {
        // Built only from serviceType, recordType and recorderType, and read by the first three
        // branches of type.
        CameraProductType.resolveProductType(serviceType, recordType, recorderType)
    }

    /**
     * Unlike the lazy values, this is computed once at construction against the clock at that
     * moment. A live record type, a missing saveEndDate, or a saveEndDate at or before now in
     * milliseconds all count as expired. A copy read from a parcel recomputes it with the time of
     * reading.
     */
    val isCloudExpired: Boolean =
        recordType.equals("live", ignoreCase = true) || (saveEndDate == null || saveEndDate <= System.currentTimeMillis())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only the seven constructor values and ignores the derived ones. Two instances built
     * at different times stay equal even if their isCloudExpired differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraError) return false

        if (controlStatus != other.controlStatus) return false
        if (recordType != other.recordType) return false
        if (recorderType != other.recorderType) return false
        if (streamStatus != other.streamStatus) return false
        if (streamStatusConfig != other.streamStatusConfig) return false
        if (saveEndDate != other.saveEndDate) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with 0 for null and a multiplier of 31, so equal
        // instances hash equally.
        var result = controlStatus?.hashCode() ?: 0
        result = 31 * result + (recordType?.hashCode() ?: 0)
        result = 31 * result + (recorderType?.hashCode() ?: 0)
        result = 31 * result + (streamStatus?.hashCode() ?: 0)
        result = 31 * result + (streamStatusConfig?.hashCode() ?: 0)
        result = 31 * result + (saveEndDate?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CameraError(controlStatus=$controlStatus, recordType=$recordType, recorderType=$recorderType, streamStatus=$streamStatus, streamStatusConfig=$streamStatusConfig, saveEndDate=$saveEndDate, serviceType=$serviceType)"
    }

    /**
     * The field order must match createFromParcel exactly. The nullable Long is written as an int
     * flag: 0 for null, or 1 followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(controlStatus)
        parcel.writeString(recordType)
        parcel.writeString(recorderType)
        parcel.writeString(streamStatus)
        parcel.writeString(streamStatusConfig)
        if (saveEndDate == null) {
            parcel.writeInt(+0)
        } else {
            parcel.writeInt(+1)
            parcel.writeLong(saveEndDate)
        }
        parcel.writeString(serviceType)
    }

    class CameraErrorCreator : Parcelable.Creator<CameraError> {
        override fun createFromParcel(parcel: Parcel): CameraError {
            return CameraError(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // Any non-zero flag is read as present, so a Long is expected to follow.
                    0 -> null
                    else -> parcel.readLong()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CameraError?> {
            return arrayOfNulls(size)
        }
    }
}
