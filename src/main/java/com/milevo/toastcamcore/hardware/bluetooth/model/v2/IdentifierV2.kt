/*
 * Marks a response class with a byte identifier that stays readable through reflection at run
 * time.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class IdentifierV2(val value: Byte)
