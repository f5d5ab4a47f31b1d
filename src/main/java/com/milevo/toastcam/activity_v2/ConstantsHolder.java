/*
 * Declares an empty final class with no members, so it holds no constants.
 */
package com.milevo.toastcam.activity_v2;

public final class ConstantsHolder {
}
