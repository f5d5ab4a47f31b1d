/*
 * Adds extension accessors on the core API object for five Retrofit service interfaces. Each
 * service is built on first access through a Lazy and reused after that. All except the
 * install-key service come from createServiceFromKClass. That one is built against the configured
 * domain instead.
 */
package com.milevo.toastcam.net

import app.network.BridgeApi
import app.network.CameraAccessApi
import app.network.LbsAgreeApi
import app.network.AccessApi
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.service.basePath
import com.milevo.toastcamcore.net.service.InstallKeyApi

fun API.accessService(): CameraAccessApi {
    return accessService.value
}

fun API.bridgeService(): BridgeApi {
    return bridgeService.value
}

fun API.cameraInstallKeyService(): InstallKeyApi {
    return cameraInstallKeyService.value
}

private val accessService: Lazy<CameraAccessApi> = lazy {
    API.createServiceFromKClass(CameraAccessApi::class)
}

private val cameraInstallKeyService: Lazy<InstallKeyApi> = lazy {
    // The lazy block runs once, so basePath is assigned only on this service's first access, just
    // before it is created.
    basePath = "install/json/"
    API.createServiceWithBaseUrl(InstallKeyApi::class, API.Configuration.domain)
}

private val bridgeService: Lazy<BridgeApi> = lazy {
    API.createServiceFromKClass(BridgeApi::class)
}

// 기타 api
fun API.etcService(): LbsAgreeApi {
    return etcService.value
}

private val etcService: Lazy<LbsAgreeApi> = lazy {
    API.createServiceFromKClass(LbsAgreeApi::class)
}

fun API.staffService(): AccessApi {
    return staffService.value
}

private val staffService: Lazy<AccessApi> = lazy {
    API.createServiceFromKClass(AccessApi::class)
}
