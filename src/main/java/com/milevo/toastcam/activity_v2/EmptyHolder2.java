/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.milevo.toastcam.activity_v2;

public final class EmptyHolder2 {
}
