/*
 * Exposes each Retrofit service interface as an extension property on API; each one is created on
 * first access and then reused for the life of the process. Most go through
 * createServiceFromKClass, so they share the lazily built builder and resolve paths against
 * Configuration.domain plus bizPath. The Google, YouTube and LTE services each get their own
 * builder and base URL instead.
 */
@file:JvmName("APIKt")

package com.milevo.toastcamcore.net

import com.milevo.toastcamcore.net.service.ClipApi
import com.milevo.toastcamcore.net.service.CameraApi
import com.milevo.toastcamcore.net.service.CameraConfigApi
import com.milevo.toastcamcore.net.service.CameraService
import com.milevo.toastcamcore.net.service.ControllerApi
import com.milevo.toastcamcore.net.service.DemoCameraApi
import com.milevo.toastcamcore.net.service.DeviceService
import com.milevo.toastcamcore.net.service.GoogleAuthService
import com.milevo.toastcamcore.net.service.LteVendorService
import com.milevo.toastcamcore.net.service.NetworkConfigService
import com.milevo.toastcamcore.net.service.NoticeService
import com.milevo.toastcamcore.net.service.NotifyConfigApi
import com.milevo.toastcamcore.net.service.SensorService
import com.milevo.toastcamcore.net.service.SharedCameraService
import com.milevo.toastcamcore.net.service.UserApi
import com.milevo.toastcamcore.net.service.YouTubeApi

// for clip
val API.cameraClipService: ClipApi by lazy { API.createServiceFromKClass(ClipApi::class) }

// for config
val API.cameraConfigService: CameraConfigApi by lazy { API.createServiceFromKClass(CameraConfigApi::class) }

// for notification
val API.cameraNotifyService: NotifyConfigApi by lazy { API.createServiceFromKClass(NotifyConfigApi::class) }

// for shared cam
val API.sharedCameraService: SharedCameraService by lazy { API.createServiceFromKClass(SharedCameraService::class) }

/**
 * If Configuration.domain is still unset, this access throws and the lazy delegate stays
 * uninitialized, so a later access after domain is set retries the creation.
 */
val API.prefixCameraService: CameraService by lazy { API.createServiceFromKClass(CameraService::class) }

val API.cameraService: CameraApi by lazy { API.createServiceFromKClass(CameraApi::class) }

// for demo
val API.demoCameraService: DemoCameraApi by lazy { API.createServiceFromKClass(DemoCameraApi::class) }

// for notice
val API.noticeService: NoticeService by lazy { API.createServiceFromKClass(NoticeService::class) }

val API.installService: SensorService by lazy { API.createServiceFromKClass(SensorService::class) }

val API.userService: UserApi by lazy { API.createServiceFromKClass(UserApi::class) }

val API.controllerService: ControllerApi by lazy { API.createServiceFromKClass(ControllerApi::class) }

val API.deviceService: DeviceService by lazy { API.createServiceFromKClass(DeviceService::class) }

val API.networkSettingService: NetworkConfigService by lazy { API.createServiceFromKClass(NetworkConfigService::class) }

// for google login
val API.googleLoginService: GoogleAuthService by lazy {
    // A fixed absolute base URL that doesn't depend on Configuration.domain or bizPath; the setting
    // toastcam.google points a run at another server (the stand-in on this machine).
    API.createServiceWithBaseUrl(GoogleAuthService::class, System.getProperty("toastcam.google", "https://accounts.google.com/"))
}

// for youtube
val API.youTubeLiveStreamService: YouTubeApi by lazy {
    // the setting toastcam.youtube points a run at another server (the stand-in on this machine)
    API.createServiceWithBaseUrl(YouTubeApi::class, System.getProperty("toastcam.youtube", "https://www.googleapis.com/"))
}

/**
 * Uses the bare domain without bizPath, so domain itself must end with a slash for Retrofit to
 * accept it; it is read at first access and must be set by then.
 */
val API.lteApnPresetService: LteVendorService by lazy {
    API.createServiceWithBaseUrl(LteVendorService::class, API.Configuration.domain)
}
