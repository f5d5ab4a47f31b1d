/*
 * Lists three AI zone kinds, each carrying a fixed uppercase title string.
 */
package com.milevo.toastcambiz.activity.ai.setting.zone.list

enum class AIZoneType(
    val title: String
) {

    PEOPLE("PEOPLE_COUNT_ZONE"),
    TABLE("TABLE_ZONE"),
    FACE("FACE_ZONE"),
}
