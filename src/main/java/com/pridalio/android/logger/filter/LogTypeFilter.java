package com.pridalio.android.logger.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 로그 타입 필터
 */
public class LogTypeFilter extends LogFilter {

    private static final String FILTER_NAME = "LogTypeFilter";

    /**
     * Copy-on-write, so filter can iterate while types are added or replaced from another thread
     * without ConcurrentModificationException. Duplicate types collapse into one.
     */
    private final Set<String> types = new CopyOnWriteArraySet<>();

    @Override
    public int filter(@NonNull LogData data) {
        if (!isEnabled()) {
            return ACCEPT;
        }

        for (String type : types) {
            // A log with a null type never matches, because equals on a registered type returns
            // false for null.
            if (type.equals(data.getLogType())) {
                return DENY;
            }
        }

        return ACCEPT;
    }

    /**
     * 등록된 로그 타입을 반환한다.
     *
     * @return 등록된 로그 타입
     */
    @Nullable
    List<String> getTypes() {
        // Returns null rather than an empty list when nothing is registered. Otherwise it returns
        // a copy, so changes to it do not reach the filter.
        return types.isEmpty()
                ? null
                : new ArrayList<>(types);
    }


    /**
     * 전달된 로그 타입들을 필터링될 로그 타입으로 등록한다.
     *
     * @param typeList 등록할 로그 타입 리스트
     */
    void addTypes(@NonNull List<String> typeList) {
        types.addAll(typeList);
    }

    /**
     * 등록된 로그 타입을 제거한다.
     *
     * @param type 등록 해제할 타입
     */
    void removeType(@NonNull String type) {
        types.remove(type);
    }

    /**
     * 로그 타입들을 설정한다.
     * 설정을 초기화하려면 null값을 전달하면 된다.
     *
     * @param typeList 설정할 로그 타입 리스트
     */
    public void setTypes(@Nullable List<String> typeList) {
        // Passing null or an empty list leaves the filter with no types, so every log is accepted.
        if (!types.isEmpty()) {
            types.clear();
        }

        if (typeList != null) {
            types.addAll(typeList);
        }
    }


    /**
     * @param name   필터 이름
     * @param type   필터링할 로그 타입
     * @param enable 활성화 여부
     */
    LogTypeFilter(@NonNull String name, @Nullable String type, boolean enable) {
        this(name, type != null ? Collections.singletonList(type) : null, enable);
    }


    LogTypeFilter(@NonNull String type, boolean enable) {
        this(FILTER_NAME, type, enable);
    }

    LogTypeFilter(@NonNull List<String> typeList, boolean enable) {
        this(FILTER_NAME, typeList, enable);
    }

    /**
     * 로그 타입을 추가한다.
     *
     * @param type 추가할 타입
     */
    void addType(@NonNull String type) {
        types.add(type);
    }


    /**
     * LogTypeFilter 생성자
     *
     * @param enable 활성화 여부
     */
    public LogTypeFilter(boolean enable) {
        // The cast picks the String overload, since a bare null would match both the String and
        // the List constructors.
        this(FILTER_NAME, (String) null, enable);
    }


    /**
     * LogTypeFilter 생성자
     *
     * @param name     필터 이름
     * @param typeList 필터링할 로그 타입 리스트
     * @param enable   활성화 여부
     */
    public LogTypeFilter(@NonNull String name, @Nullable List<String> typeList, boolean enable) {
        super(name, enable);

        if (null != typeList) {
            this.types.addAll(typeList);
        }
    }

    private void setTypes(@Nullable String type) {
        setTypes(type != null ? Collections.singletonList(type) : null);
    }
}
