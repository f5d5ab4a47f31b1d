/*
 * Channel bit depths that the EGL config search requests and then matches: RGBA888 asks for
 * 8/8/8/8, RGB565 for 5/6/5 with no alpha.
 */
package com.nhn.toastcamplayer.rtmps.render.gl

enum class ColorSpec {
    RGBA888 {
        override val redSize: Int = 8
        override val greenSize: Int = 8
        override val blueSize: Int = 8
        override val alphaSize: Int = 8
    },
    RGB565 {
        override val redSize: Int = 5
        override val greenSize: Int = 6
        override val blueSize: Int = 5
        override val alphaSize: Int = 0
    };

    abstract val redSize: Int
    abstract val greenSize: Int
    abstract val blueSize: Int
    abstract val alphaSize: Int
}
