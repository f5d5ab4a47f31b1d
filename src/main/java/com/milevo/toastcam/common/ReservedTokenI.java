/*
 * An empty final class with no members or behavior.
 */
package com.milevo.toastcam.common;

public final class ReservedTokenI
{
}
