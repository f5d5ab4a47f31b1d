package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <p>TOAST Logger API 버전을 나타낸다. ApiVersion은 열거형(Enum)의 대체 구현으로, 버전명(name)을 식별자로 응답합니다. ApiVersion은
 * 버전명으로 ApiVersion 객체를 검색할 수 있는 {@link #valueOf} 메소드를 가집니다. 이 메소드는 버전명으로 ApiVersion 객체를 찾아 반환합니다.
 * <pre class="prettyprint">
 * ApiVersion baseline = ApiVersion.valueOf("v2"); // same as ApiVersion.V2;
 * </pre></p>
 */
public final class ApiVersion {
    /**
     * Registry filled by the constructor. It must be declared before V1, V2 and V3, because static
     * fields initialize in text order and the constructor would otherwise find this map still
     * null.
     */
    private static final ConcurrentMap<String, ApiVersion> VERSIONS = new ConcurrentHashMap<>();

    /**
     * ApiVersion `v1`.
     */
    public static final ApiVersion V1 = new ApiVersion("v1");

    /**
     * ApiVersion `v2`.
     */
    public static final ApiVersion V2 = new ApiVersion("v2");

    /**
     * ApiVersion `v3`.
     */
    public static final ApiVersion V3 = new ApiVersion("v3");

    private final String name;

    /**
     * 로거 서버 API 버전의 식별자이며 이 식별자를 통해 ApiVersion 객체를 찾을 수 있습니다. 각 ApiVersion의 키는 비어(null) 있을 수
     * 없으며 중복될 수 없습니다.
     *
     * @param name ApiVersion의 식별자인 키
     *
     * @throws IllegalStateException 식별자가 이미 정의된 경우
     */
    private ApiVersion(@NonNull String name) {
        this.name = name;

        // putIfAbsent registers atomically. A second instance with a name already taken throws, so
        // each name maps to exactly one instance.
        if (VERSIONS.putIfAbsent(name, this) != null) {
            throw new IllegalStateException(
                "API version " + name + " has already benn defined."
            );
        }
    }

    /**
     * 파라미터로 전달 받은 API 버전 식별자에 해당되는 ApiVersion 객체를 반환합니다.
     *
     * @param name ApiVersion의 식별자인 키
     *
     * @return 버전의 식별자에 해당하는 ApiVersion 객체
     *
     * @throws IllegalArgumentException 파라미터로 전달받은 식별자와 매칭되는 ApiVersion이 없는 경우
     */
    public static @NonNull
    ApiVersion valueOf(@NonNull String name) {
        // The input is lowercased before lookup, so "V2" finds v2. Registered names must therefore
        // be lowercase or they cannot be looked up.
        ApiVersion version = VERSIONS.get(name.toLowerCase());
        if (version == null) {
            throw new IllegalArgumentException(
                "Unknown version constant [" + name + "]."
            );
        }
        return version;
    }

    /**
     * 파라미터로 전달 받은 객체가 ApiVersion 객체와 같은지 반환합니다. 서로 다른 클래스의 객체이거나 ApiVersion의 버전명이 다른 경우
     * <code>false</code>를 반환합니다.
     *
     * @param obj 같은지 여부를 판단할 ApiVersion 객체
     *
     * @return <code>true</code>: 같음, <code>false</code>: 같지 않음
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Requires the exact class. Because ApiVersion is final, no subclass instance can reach
        // this check.
        Class clazz1 = obj.getClass();
        Class clazz2 = ApiVersion.class;

        if (clazz2 != clazz1) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        ApiVersion other = (ApiVersion) obj;
        return (this.name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Hashes the name only, which matches equals comparing the name only.
        return name.hashCode();
    }

    /**
     * API 버전을 구별할 수 있는 식별자를 반환합니다.
     *
     * @return API 버전을 구별할 수 있는 식별자
     */
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
