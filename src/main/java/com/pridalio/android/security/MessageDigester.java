/*
 * Hashes a string or byte array with a named JDK algorithm and wraps the digest, so it can be read
 * as raw bytes or as text through Hex.encode. The factories fix MD5, SHA-1 or SHA-256. The public
 * constructor accepts any name, and a bad name fails only when digest is called.
 */
package com.pridalio.android.security;

import androidx.annotation.NonNull;

import app.support.Hex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigester {
    private static final String ALGORITHM_MD5 = "MD5";
    private static final String ALGORITHM_SHA1 = "SHA-1";
    private static final String ALGORITHM_SHA256 = "SHA-256";

    private final String algorithm;

    public MessageDigester(@NonNull String algorithm) {
        this.algorithm = algorithm;
    }

    public static MessageDigester md5() {
        return new MessageDigester(ALGORITHM_MD5);
    }

    public static MessageDigester sha1() {
        return new MessageDigester(ALGORITHM_SHA1);
    }

    public static MessageDigester sha256() {
        return new MessageDigester(ALGORITHM_SHA256);
    }

    public DigestResult digest(@NonNull String message) throws NoSuchAlgorithmException {
        // Converts with the platform default charset, so non-ASCII text may hash differently
        // across devices.
        return digest(message.getBytes());
    }

    public DigestResult digest(@NonNull byte[] message) throws NoSuchAlgorithmException {
        // A new MessageDigest on each call keeps the instance free of shared state.
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(message);
        return new DigestResult(md.digest());
    }

    public static class DigestResult {
        private final byte[] bytes;

        public byte[] getBytes() {
            return bytes;
        }
        private DigestResult(@NonNull byte[] bytes) {
            this.bytes = bytes;
        }

        @NonNull
        @Override
        public String toString() {
            return Hex.encode(bytes);
        }
    }
}
