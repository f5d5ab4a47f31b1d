/*
 * Encrypts text to Base64 with AES/CBC/PKCS5Padding and decrypts it back, taking the key string's
 * UTF-8 bytes as the AES key and sharing one fixed IV, so decrypt only recovers what encrypt
 * produced with the same key.
 */
package com.milevo.toastcamcore.util

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CookieCodec {
	companion object {
		private const val ALGORITHM = "AES"
		private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

		private val charset: Charset = Charset.forName("UTF-8")
		private val iv = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)

		@JvmStatic
		fun encrypt(key: String, msg: String): String {
			// A blank key or message gives an empty string, and decrypt does the same.
			if (key.isBlank() || msg.isBlank()) {
				return ""
			}
			val ivParameterSpec = IvParameterSpec(iv)
			// The key's UTF-8 bytes must be 16, 24 or 32 long, or cipher.init throws.
			val secretKeySpec = SecretKeySpec(key.toByteArray(charset), ALGORITHM)
			val plainBytes = msg.toByteArray(charset)
			val cipher = Cipher.getInstance(TRANSFORMATION)
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
			val encrypted = cipher.doFinal(plainBytes)
			return Base64.encodeToString(encrypted, 0)
		}

		@JvmStatic
		fun decrypt(key: String, msg: String): String {
			if (key.isBlank() || msg.isBlank()) {
				return ""
			}
			val ivParameterSpec = IvParameterSpec(iv)
			val secretKeySpec = SecretKeySpec(key.toByteArray(charset), ALGORITHM)
			val encryptedBytes = Base64.decode(msg, 0)
			val cipher = Cipher.getInstance(TRANSFORMATION)
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
			// Only doFinal is caught, so a wrong key or damaged data returns the fixed marker
			// string, while invalid Base64 or a bad key length still throws.
			return try {
				val decrypted = cipher.doFinal(encryptedBytes)
				String(decrypted, charset)
			} catch (e: Exception) {
				"DONT_ATTACK_ME"
			}
		}
	}
}
