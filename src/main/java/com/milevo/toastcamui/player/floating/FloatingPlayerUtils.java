/*
 * Empty final class in the floating player package; it declares no members.
 */
package com.milevo.toastcamui.player.floating;

public final class FloatingPlayerUtils {
}
