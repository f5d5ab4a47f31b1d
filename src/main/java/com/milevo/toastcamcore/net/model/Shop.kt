/*
 * Shop describes a store and is filled from JSON by Jackson, which the JsonProperty mapping shows,
 * together with its cameras, beacon-camera links and AI settings. The nested Camera class works
 * out status, thumbnail URL, DVR flag and cloud availability on demand. The two permission flags
 * are read from fixed positions in shareOption.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 상점 정보 API
 */
@Keep
data class Shop(
    val type: String?,
    val shopId: String?,
    val shopName: String?,
    val cameraIds: List<String>?,
    val beaconCameraList: List<BeaconCamera>?,
    val regDate: Long?,
    val shareCount: Int?,

    val cameras: List<Camera>?,
    val timezone: String?,
    val language: String?,
    val access: String?,
    val posIdList: List<Any>?,
    val posId: String?,
    val posName: String?,
    val posCameraId: String?,
    val gatewayIdList: List<Any>?,
    val workTime: Int?,
    val open24Hours: Boolean?,
    val workTimeBuffer: Int?,
    val zipCode: String?,
    val address1: String?,
    val address2: String?,
    val didIdList: List<Any>?,
    val shareOption: List<String>?,

    val aiShopInfo: AI?
) {
    /**
     * 출입감지 권한 여부
     */
    val hasAccessAuth: Boolean by lazy { shareOption?.get(2) == "1" }
    /**
     * POS 권한 여부
     */
    val hasPosAuth: Boolean by lazy { shareOption?.get(3) == "1" }

    /**
     * Describes one camera in the shop. Each derived value is computed from its constructor fields
     * only on first access.
     */
    @Keep
    data class Camera(
        val serviceType: String?,
        val controlStatus: String?,
        val isPromotion: Int?,
        val isAiSupport: Int?,
        val aiType: Int?,
        val recordType: String?,
        val regDate: Long?,
        val serialNo: String?,
        val streamStatusConfig: String?,
        val cloud: Boolean?,
        val isBleSupport: Int?,
        @JsonProperty("thumbnailPath") private val _thumbnailPath: String?,
        val saveEndDate: Long?,
        val id: String?,
        val labelName: String?,
        val streamStatus: String?,
        val isShared: Boolean?,
        val serviceEndDate: Long?,
        val recorderType: String?
    ) {
        /**
         * 카메라 상태
         */
        val cameraError: CameraError by lazy {
            // Built once from seven status, record and service fields. All of these are vals, so
            // the cached result never goes out of date.
            CameraError(controlStatus, recordType, recorderType, streamStatus, streamStatusConfig, saveEndDate, serviceType)
        }

        /**
         * 카메라 썸네일 URL
         */
        val thumbnailPath: String? by lazy {
            _thumbnailPath?.let {
                if (it.contains("http")) it else "https://$it"
            }
        }

        /**
         * 카메라가 DVR인지 여부
         */
        val isDvr: Boolean by lazy {
            // The match ignores case, so "Recorder" also counts. A null recorderType gives false.
            recorderType?.equals("recorder", ignoreCase = true) ?: false
        }

        fun isCloudAvailable(): Boolean {
            // A null saveEndDate counts as no end date (Long.MAX_VALUE), so only the cloud flag
            // and recordType decide.
            return cloud == true && ((saveEndDate ?: Long.MAX_VALUE) > System.currentTimeMillis()) && recordType != "na"
        }
    }

    /**
     * Links a beacon to a camera within a shop.
     */
    @Keep
    data class BeaconCamera(
        val shopId: String?,
        val cameraId: String?,
        val beaconId: String?,
        val type: String?
    )

    /**
     * AI 기능 관련 정보
     */
    @Keep
    data class AI(
        val is24Hours: Boolean?,
        val openTime: Int?,
        val closeTime: Int?,
        val shopSize: Int?,
        val employeeCount: Int?,
        val maxPeopleCount: Int?,
        val maxSeatCount: Int?,
        val workDay: List<Int>?
    )
}
