/*
 * Empty final class in the player package; it declares no fields or methods.
 */
package com.milevo.toastcamui.player;

public final class PlayerConstants {
}
