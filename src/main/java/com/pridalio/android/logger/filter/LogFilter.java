package com.pridalio.android.logger.filter;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 로그 필터 abstract class
 */
public abstract class LogFilter {

    /**
     * 로그 필터 ACCEPT 값, 정상 전송
     */
    public static final int ACCEPT = 0;

    /**
     * 로그 필터 DENY 값, 전송 불가
     */
    public static final int DENY = 1;

    private final String name;

    /**
     * Can change at any time through setEnabled. Subclasses read it on every filter call, so a
     * change takes effect for the next log.
     */
    private boolean enabled;

    /**
     * 전달된 데이터에 해당 필터가 적용되어야 하는지 판단한다.
     *
     * @param data 필터링할 로그 데이터
     * @return 처리 조건이 맞으면 {@code DENY}, 아니면 {@code ACCEPT}.
     */
    public abstract int filter(@NonNull LogData data);


    /**
     * 필터 이름 어노테이션
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterName {
    }


    /**
     * 필터 이름을 반환한다.
     *
     * @return 필터 이름
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * 필터이 활성화되었는지 확인한다.
     *
     * @return 로그 필터 활성화 여부
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 필터의 활성화 여부를 설정한다.
     *
     * @param enable 활성화 여부
     */
    public void setEnabled(boolean enable) {
        // Only flips the flag and clears no state a subclass keeps, so re-enabling resumes with
        // that state.
        this.enabled = enable;
    }


    /**
     * LogFilter를 생성한다.
     *
     * @param name   필터 이름
     * @param enable 활성화 여부
     */
    public LogFilter(@NonNull String name, boolean enable) {
        this.name = name;
        this.enabled = enable;
    }
}
