/*
 * Rejects a log when one with the same type, level and message was accepted within the last
 * windowMillis. Accepted logs are kept as entries in a list ordered by creation time. Each filter
 * call first drops expired entries from the front, then checks for a match, then appends the new
 * entry, evicting the oldest at capacity, and re-sorts.
 */
package com.pridalio.android.logger.filter;

import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;
import com.pridalio.android.logger.LogLevel;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 중복 로그 필터 클래스
 */
public class DuplicateLogFilter extends LogFilter {

    private static final String FILTER_NAME = "DuplicateLogFilter";

    private static final int DEFAULT_CAPACITY = 2048;
    private static final long DEFAULT_WINDOW_MILLIS = 2000L;

    private final List<DuplicateLogEntry> entries = new ArrayList<>();

    private final int capacity;
    private long windowMillis;

    @Override
    public int filter(@NonNull LogData data) {
        if (!isEnabled()) {
            return ACCEPT;
        }

        final String type = data.getLogType();
        final LogLevel level = data.getLogLevel();
        final String message = data.getLogMessage();
        final long createTime = data.getCreateTime();

        // Logs missing any field, or with createTime 0, pass without being recorded.
        if (type == null
                || level == null
                || message == null
                || createTime == 0L) {
            return ACCEPT;
        }

        final long currentTime = System.currentTimeMillis();

        // 시간순으로 정렬된 목록의 앞쪽에서 만료된 항목을 제거한다.
        Iterator<DuplicateLogEntry> iterator = entries.iterator();
        // Stops at the first entry still inside the window, which works because the list is kept
        // sorted. For example, now 10000 and window 2000 give a cutoff of 8000: an entry at 7500
        // is removed, and one at 8200 ends the loop. Entry times come from the log data, while the
        // cutoff uses the current wall clock.
        while (iterator.hasNext() && iterator.next().getCreateTime() < currentTime - windowMillis) {
            iterator.remove();
        }

        DuplicateLogEntry dupLog;
        try {
            dupLog = new DuplicateLogEntry(type, level, message, createTime);
        } catch (NoSuchAlgorithmException e) {
            return ACCEPT;
        }

        // A denied duplicate is not added, so the window is measured from the first accepted copy.
        if (entries.contains(dupLog)) {
            return DENY;
        }

        if (capacity <= entries.size()) {
            // Index 0 holds the oldest entry because of the sort below.
            entries.remove(0);
        }
        entries.add(dupLog);

        Collections.sort(entries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((DuplicateLogEntry) o1, (DuplicateLogEntry) o2);
            }

            public int compareEntries(DuplicateLogEntry o1, DuplicateLogEntry o2) {
                return o1.compareByCreateTime(o2);
            }
        });

        return ACCEPT;
    }

    @Override
    public String toString() {
        return entries.toString();
    }


    /**
     * 로그 중복 방지를 위한 window 시간.
     *
     * @return 시간 (ms).
     */
    long getWindowMillis() {
        return windowMillis;
    }

    /**
     * 중복 로그 필터의 window 시간을 재설정한다.
     *
     * @param windowMillis window 시간.
     */
    public void setWindowMillis(long windowMillis) {
        this.windowMillis = windowMillis;
    }


    DuplicateLogFilter(int capacity, long windowMillis, boolean enabled) {
        super(FILTER_NAME, enabled);

        this.capacity = capacity;
        this.windowMillis = windowMillis;
    }


    DuplicateLogFilter(long windowMillis, boolean enabled) {
        this(DEFAULT_CAPACITY, windowMillis, enabled);
    }


    /**
     * DuplicateLogFilter 생성자
     *
     * @param enabled 활성화 여부
     */
    public DuplicateLogFilter(boolean enabled) {
        this(DEFAULT_CAPACITY, DEFAULT_WINDOW_MILLIS, enabled);
    }
}
