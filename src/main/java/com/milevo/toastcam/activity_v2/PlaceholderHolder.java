/*
 * Empty final class with no members or behavior.
 */
package com.milevo.toastcam.activity_v2;

public final class PlaceholderHolder {
}
