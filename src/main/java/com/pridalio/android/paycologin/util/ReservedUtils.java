/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.pridalio.android.paycologin.util;

public final class ReservedUtils {
}
