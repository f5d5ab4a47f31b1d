package com.pridalio.android.logger.filter;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;
import com.pridalio.android.logger.LogLevel;

/**
 * 로그 레벨 필터
 */
public class LogLevelFilter extends LogFilter {

    private static final String FILTER_NAME = "LogLevelFilter";

    /**
     * Threshold used by the public constructor when none is given.
     */
    private static final LogLevel DEFAULT_LEVEL = LogLevel.DEBUG;

    @NonNull
    private LogLevel level;

    @Override
    public int filter(@NonNull LogData data) {
        LogLevel level = data.getLogLevel();
        // A log without a level passes even when the filter is enabled.
        if (level == null || !isEnabled()) {
            return ACCEPT;
        }

        // The local level shadows the field, so this.level is the configured threshold. Logs of
        // lower priority than it are denied.
        return level.isLessPriorityThan(this.level) ? DENY : ACCEPT;
    }

    /**
     * 체크할 로그 레벨을 반환한다.
     *
     * @return 체크할 로그 레벨
     */
    @NonNull
    LogLevel getLevel() {
        return level;
    }


    /**
     * LogLevelFilter 생성자
     *
     * @param name   필터 이름
     * @param level  체크할 로그 레벨
     * @param enable 활성화 여부
     */
    LogLevelFilter(@NonNull String name, @NonNull LogLevel level, boolean enable) {
        super(name, enable);

        this.level = level;
    }

    LogLevelFilter(@NonNull LogLevel level, boolean enable) {
        this(FILTER_NAME, level, enable);
    }

    /**
     * 로그 레벨 설정
     *
     * @param level 설정하고자 하는 로그 레벨
     */
    public void setLevel(@NonNull LogLevel level) {
        this.level = level;
    }


    /**
     * LogLevelFilter 생성자
     *
     * @param enable 활성화 여부
     */
    public LogLevelFilter(boolean enable) {
        this(FILTER_NAME, DEFAULT_LEVEL, enable);
    }
}
