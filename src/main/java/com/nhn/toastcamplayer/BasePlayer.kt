/*
 * Abstract base that gives each player its host container and listener.
 */
package com.nhn.toastcamplayer

abstract class BasePlayer(
    protected val playerContainer: PlayerHost,
    protected val onPlayerListener: OnPlayerListener
) : PlayerControl
