/*
 * Holds one Jackson ObjectMapper with Kotlin support, built on first use and shared afterwards; it
 * skips unknown JSON properties and accepts a backslash before any character.
 */
package com.milevo.toastcamcore.util

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

class JacksonHelper {
	companion object {
		/**
		 * Kotlin's lazy is synchronized by default, so concurrent first reads build one mapper.
		 */
		private val mapperLazy: Lazy<ObjectMapper> = lazy {
			jacksonObjectMapper()
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
				.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, true)
		}

		val mapper: ObjectMapper
			get() = mapperLazy.value
	}
}
