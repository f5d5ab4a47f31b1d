package com.milevo.toastcamui.component.livedata

/**
 * 결과정보를 Warping 시켜 전달하는 용도의 클래스
 * 응답 성공여부나 결과와 관련된 인터럽션을 제어
 */
data class Result<T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    /**
     * Each factory fixes which fields are set: success never has a message, and loading may carry
     * progress in data.
     */
    companion object Factory {
        fun <T> success(data: T) = Result(
            Status.SUCCESS,
            data,
            null
        )

        /**
         * An error can keep data, so previously loaded data can travel with the message.
         */
        fun <T> error(message: String, data: T? = null) = Result(
            Status.ERROR,
          data,
            message
        )

        fun <T> loading(progress: T? = null) =
            Result(
                Status.LOADING,
                progress,
                null
            )
    }

    val isLoading: Boolean
        get() = status == Status.LOADING

    /**
     * 데이터의 상태를 확인하기 위한 Enumeration
     */
    enum class Status {
        // 데이터 로드 성공
        SUCCESS,

        // 데이터 로드 에러
        ERROR,

        // 데이터 로딩 중
        LOADING
    }
}
