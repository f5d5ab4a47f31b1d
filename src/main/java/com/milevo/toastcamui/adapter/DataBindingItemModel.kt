package com.milevo.toastcamui.adapter

import androidx.annotation.Keep
import kotlin.reflect.KClass

/**
 * Names the view holder class DataBindingAdapter builds for an annotated item class, kept at
 * runtime for reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class DataBindingItemModel(val value: KClass<out DataBindingViewHolder<*, *>>)
