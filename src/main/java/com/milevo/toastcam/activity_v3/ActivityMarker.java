/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.milevo.toastcam.activity_v3;

public final class ActivityMarker
{
}
