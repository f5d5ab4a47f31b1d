/*
 * Holds a dotted numeric version with any -SNAPSHOT text removed, and orders, compares and hashes
 * versions by their numeric parts. Missing parts count as zero and leading zeros are ignored, so
 * "1.2", "1.2.0" and "01.02" are equal and share a hash code. appendEnvSuffix builds a plain
 * string and does not create a Version.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.NonNull;

import com.pridalio.android.paycoid.EnvType;

public class Version implements Comparable<Version> {

    private String version;

    public Version(@NonNull final String version) {

        if (StringUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // Every "-SNAPSHOT" is removed before the format check, so "1.2.0-SNAPSHOT" is stored as
        // "1.2.0", while text such as "1.2-beta" throws.
        final String modifiedVersion = version.replace("-SNAPSHOT", "");

        if (!modifiedVersion.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format");
        }

        this.version = modifiedVersion;
    }

    @NonNull
    public static String appendEnvSuffix(@NonNull String version, @NonNull EnvType env) {
        // DEMO and ALPHA get a suffix; any other environment returns the version unchanged.
        switch (env) {
            case DEMO:
                return version + "-demo";
            case ALPHA:
                return version + "-alpha";
            default:
                break;
        }

        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // A subclass instance is never equal to a plain Version, because the runtime classes must
        // match.
        if (getClass() != o.getClass()) {
            return false;
        }

        final Version otherVersion = (Version) o;

        return this.compareTo(otherVersion) == 0;
    }

    @Override
    public int hashCode() {
        // Ignores leading zeros in parts and trailing zero parts, matching equals.
        String[] parts = getVersion().split("\\.");
        int end = parts.length;
        // Trailing parts that are all zeros are dropped, so "1.2.00" hashes like "1.2".
        while (end > 0 && stripLeadingZeros(parts[end - 1]).isEmpty()) {
            end--;
        }
        int result = 1;
        for (int i = 0; i < end; i++) {
            result = 31 * result + stripLeadingZeros(parts[i]).hashCode();
        }
        return result;
    }

    private static String stripLeadingZeros(String part) {
        int i = 0;
        while (i < part.length() && part.charAt(i) == '0') {
            i++;
        }
        return part.substring(i);
    }

    @Override
    public int compareTo(@NonNull Version o) {
        if (o == null) {
            return 1;
        }

        String[] versionParts = getVersion().split("\\.");
        String[] otherParts = o.getVersion().split("\\.");

        int maxLength = Math.max(versionParts.length, otherParts.length);
        for (int i = 0; i < maxLength; i++) {
            // A shorter version is padded with zeros. Comparing "1.2" with "1.10" gives 2 < 10, so
            // the result is -1. A part above 2147483647 makes parseInt throw
            // NumberFormatException.
            int thisPart = i < versionParts.length ? Integer.parseInt(versionParts[i]) : 0;
            int thatPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1;
            }

            if (thisPart > thatPart) {
                return 1;
            }
        }
        return 0;
    }

    public final String getVersion() {
        return version;
    }
}
