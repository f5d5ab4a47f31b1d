/*
 * Records one log's identity for duplicate detection: a digest of its type, level and message,
 * plus its creation time. Equality and hashCode use only the digest, so logs with the same content
 * but different times are equal, while ordering uses only the creation time; DuplicateLogFilter
 * relies on both, matching with contains and sorting by time.
 */
package com.pridalio.android.logger.filter;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogLevel;
import com.pridalio.android.security.MessageDigester;

import java.security.NoSuchAlgorithmException;

class DuplicateLogEntry implements Comparable {

    /**
     * 로그 타입, 레벨, 메시지를 이어 붙인 문자열의 해시
     */
    private final String hash;

    private final long createTime;

    DuplicateLogEntry(@NonNull String type, @NonNull LogLevel level, @NonNull String message, long createTime)
            throws NoSuchAlgorithmException {
        // The level enters the string through its string form, placed between type and message.
        String rawHash = type + level + message;

        hash = MessageDigester.md5().digest(rawHash).toString();
        this.createTime = createTime;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts the argument, so comparing with anything other than a DuplicateLogEntry throws
        // ClassCastException.
        return compareByCreateTime((DuplicateLogEntry) o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }

        final DuplicateLogEntry item = (DuplicateLogEntry) o;

        return hash.equals(item.getHash());
    }

    @Override
    public int hashCode() {
        final int prime1 = 31;

        // Derived only from the digest, so entries that are equal always share a hash code, as
        // equals requires.
        int hash = prime1 + this.hash.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n\thashMd5= ").append(hash)
                .append("\n\tcreateTime= ").append(createTime)
                .append("\n}");

        return sb.toString();
    }

    long getCreateTime() {
        return createTime;
    }

    public int compareByCreateTime(@NonNull DuplicateLogEntry o) {
        if (createTime < o.getCreateTime()) {
            return -1;
        } else if (createTime > o.getCreateTime()) {
            return 1;
        }

        return 0;
    }

    @NonNull
    private String getHash() {
        return hash;
    }
}
