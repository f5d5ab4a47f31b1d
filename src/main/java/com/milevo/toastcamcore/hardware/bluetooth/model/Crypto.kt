/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Each call gets a new
 * Cipher, so calls share no state.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val algorithm = "AES"

private const val transformation = "AES/CBC/PKCS5Padding"

/**
 * Key must be 16, 24 or 32 bytes and iv 16 bytes, or init throws.
 */
fun ByteArray.encrypt(iv: ByteArray, key: ByteArray): ByteArray =
    Cipher
        .getInstance(transformation)
        .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, algorithm), IvParameterSpec(iv)) }
        .doFinal(this)

/**
 * Needs the same iv and key as encrypt, or doFinal throws.
 */
fun ByteArray.decrypt(iv: ByteArray, key: ByteArray): ByteArray =
    Cipher
        .getInstance(transformation)
        .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, algorithm), IvParameterSpec(iv)) }
        .doFinal(this)
