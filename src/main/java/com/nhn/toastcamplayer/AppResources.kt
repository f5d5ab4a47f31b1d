package com.nhn.toastcamplayer

import com.milevo.toastcam.R

/**
 * Names the resource ids that the player library uses; each member is the matching id of [R].
 */
object AppResources {
    object StringIds {
        const val connectUriBase = R.string.connect_uri_base
        const val connectUriFrontPath = R.string.connect_uri_front_path
        const val connectUriDefaultPath = R.string.connect_uri_default_path
    }
}
