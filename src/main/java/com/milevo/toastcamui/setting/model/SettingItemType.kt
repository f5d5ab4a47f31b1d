package com.milevo.toastcamui.setting.model

/**
 * 설정 화면에서 사용되는 다양한 아이템들의 타입을 구분하는 enum class
 *
 * @property code 해당 타입의 구분을 위한 code(int type)
 */
enum class SettingItemType(val code: Int) {
    /** 클라우드 설정 */
    CLOUD(1024),
    /** 야시모드 */
    NIGHT_VISITON(1025),
    /**
     * Codes run from 1024 to 1046 without gaps.
     */
    RATE(1026),
    /** LED */
    LED(1027),
    /** 미러 기능 */
    MIRROR(1028),
    /** 마이크 기능 */
    MIC(1029),
    /** 마이크 볼륨 관련 */
    MIC_VOLUME(1030),
    NAME(1031),
    /** 지역 설정 */
    TIMEZONE(1032),
    /** 펌웨어 버전 */
    FIRMWARE_VERSION(1033),
    /** 보안 설정 */
    SECURITY(1034),
    /** 보안 - 비밀번호 */
    SECURITY_PASSWORD(1035),
    /** 카메라 켬/끔 */
    CAMERA_ON_OFF(1036),
    /** 카메라 일정 */
    CAMERA_SCHEDULE(1037),
    /** 모션 감지 */
    MOTION(1038),
    /** 알림 */
    PUSH(1039),
    /** 카메라 삭제 */
    CAMERA_DELETE(1040),
    /** 카메라 해상도 설정 */
    RESOLUTION(1041),
    RETURN_TO_HOME(1042),
    PUSH_ALARM(1043),
    SECURITY_ALARM(1044),
    DOORLOCK_HUB_MODE(1045),
    DETECT_TYPE(1046),
    /** 알 수 없는 code에 대한 기본값 */
    NONE(-1);

    companion object {
        /**
         * If two entries shared a code, associateBy would keep only the later one.
         */
        private val typeByCode = values().associateBy(SettingItemType::code)

        /**
         * Unknown codes map to NONE, never null: fromCode(1041) gives RESOLUTION, fromCode(2000)
         * gives NONE.
         */
        fun fromCode(code: Int) = typeByCode[code] ?: NONE
    }
}
