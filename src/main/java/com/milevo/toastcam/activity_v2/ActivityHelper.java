/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.milevo.toastcam.activity_v2;

public final class ActivityHelper {
}
