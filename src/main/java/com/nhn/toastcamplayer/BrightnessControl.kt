package com.nhn.toastcamplayer

interface BrightnessControl {
    val hasBrightness: Boolean
    var brightness: Float
}
