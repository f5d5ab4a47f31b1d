/*
 * Gives API a single shared AlarmZoneApi service, built lazily on first access and reused
 * afterwards.
 */
package com.milevo.toastcambiz.api

import app.camera.api.AlarmZoneApi
import com.milevo.toastcamcore.net.API

private val aiZoneServiceLazy = lazy { API.createServiceFromKClass(AlarmZoneApi::class) }

val API.aiZoneService: AlarmZoneApi
    get() {
        return aiZoneServiceLazy.value
    }
