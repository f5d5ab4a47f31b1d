/*
 * Sorts a camera into a product category from its retention, kind and mode strings. The companion
 * resolver is internal, so it can only be called from within this module.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
enum class CameraProductType {
    NONE,
    BLACKOUT,
    LIVE,
    EVENT,
    TWENTY_FOUR_H;

    internal companion object {
        /**
         * 보관 기간, 상품 종류, 모드 조건을 이용해서 [CameraProductType]를 판별한다.
         */
        fun resolveProductType(retention: String?, kind: String?, mode: String?): CameraProductType {
            // Every branch requires mode "cvr", and a null input never matches. For example,
            // ("14d", "event", "cvr") gives EVENT, while ("14d", "live", "cvr") matches nothing
            // and falls through to NONE.
            return when {
                retention == "0d" &&
                        kind == "na" &&
                        mode == "cvr" -> BLACKOUT
                retention == "0d" &&
                        kind == "live" &&
                        mode == "cvr" -> LIVE

                (retention == "7d" ||
                        retention == "14d" ||
                        retention == "30d") &&
                        kind == "event" &&
                        mode == "cvr" -> EVENT
                (retention == "7d" ||
                        retention == "14d" ||
                        retention == "30d") &&
                        kind == "24h" &&
                        mode == "cvr" -> TWENTY_FOUR_H

                else -> NONE
            }
        }
    }
}
