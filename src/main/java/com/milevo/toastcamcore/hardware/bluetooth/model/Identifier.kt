/*
 * Runtime-visible tag giving a reply class its code, such as "II".
 */
package com.milevo.toastcamcore.hardware.bluetooth.model

@Retention(AnnotationRetention.RUNTIME)
annotation class Identifier(
    val value: String
)
