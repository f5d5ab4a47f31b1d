package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.support.Preconditions;

/**
 * <p>로그의 수준을 나타낸다. LOG Level은 FATAL, ERROR, WARN, INFO, DEBUG 순으로 우선순위를 가지고 있다.
 * <pre class="prettyprint">FATAL {@literal >} ERROR {@literal >} WARN {@literal >} INFO {@literal >} DEBUG</pre></p>
 * <p>Level 안에는 {@link #toLevel} 메소드가 있는데 해당 메소드는 문자열 형식의 level을 매개변수로 줬을때 해당 문자열의 value를 가진 Level을
 * 응답하도록 되어있다. 이 메소드를 이용하면 일일이 switch문을 이용해서 DEBUG, FATAL, INFO, WARN, ERROR를 case해줄 필요가 없다.
 * <pre class="prettyprint">
 * LogLevel result = LogLevel.toLevel("info", LogLevel.DEBUG);</pre>
 */
public class LogLevel {
    /**
     * Must be declared before the constants below. Static initializers run in text order, and the
     * constructor needs this map to exist.
     */
    private static final ConcurrentMap<String, LogLevel> LEVELS = new ConcurrentHashMap<>();

    /**
     * LogLevel `DEBUG`. 디버깅 목적의 LogLevel입니다.
     */
    public static final LogLevel DEBUG = new LogLevel("DEBUG", 0);

    /**
     * LogLevel `INFO`. 상태 정보를 나타냅니다.
     */
    public static final LogLevel INFO = new LogLevel("INFO", 1);

    /**
     * LogLevel `WARN`. 잠재적인 에러요소를 나타냅니다.
     */
    public static final LogLevel WARN = new LogLevel("WARN", 2);

    /**
     * LogLevel `ERROR`. 에러를 나타냅니다.
     */
    public static final LogLevel ERROR = new LogLevel("ERROR", 3);

    /**
     * LogLevel `FATAL`. 치명적인 에러를 나타냅니다.
     */
    public static final LogLevel FATAL = new LogLevel("FATAL", 4);

    /**
     * LogLevel `NONE`. 우선순위가 가장 높은 LogLevel입니다.
     */
    public static final LogLevel NONE = new LogLevel("NONE", 5);

    private final String name;
    /**
     * DEBUG is 0, INFO 1, WARN 2, ERROR 3, FATAL 4 and NONE 5. A higher number ranks higher, so
     * NONE outranks every real level.
     */
    private final int priority;

    private LogLevel(@NonNull String name, int priority) {
        Preconditions.checkNotEmpty(name,
            "Name cannot be null or empty."
        );
        // Negative values are rejected. Equal priorities under different names are not checked.
        if (priority < 0) {
            throw new IllegalArgumentException(
                "Priority must not be less than zero."
            );
        }

        this.name = name;
        this.priority = priority;

        // Keyed by the name as given, while lookups uppercase their input. A name with lowercase
        // letters would register but never be found.
        if (LEVELS.putIfAbsent(name, this) != null) {
            throw new IllegalStateException(
                "Level " + name + " has already benn defined."
            );
        }
    }

    /**
     * <p>문자열로 주어진 LogLevel을 찾아 반환합니다. 이 함수는 이름의 대/소문자를 구분하지 않습니다.</p> <p>만약 문자열로
     * 주어지는 LogLevel 이름이 아닐경우 매개변수로 넘겨받은 LogLevel을 기본값으로 반환합니다. 예를들어 asdf라는 문자열을 LogLevel로
     * 찾는다면 해당 하는 LogLevel이 없기 때문에 매개변수로 넘겨받은 LogLevel이 그대로 응답됩니다.
     * 매개변수로 INFO가 넘어왔다면 Default로 INFO, Debug가 넘어왔다면 Default로 Debug가 응답됩니다.</p>
     *
     * @param logLevel     LogLevel의 이름 문자열
     * @param defaultLevel 기본값(default) LogLevel
     *
     * @return 찾으려는 매개변수의 LogLevel객체를 반환합니다. 없을경우 파라미터로 넘어온 LogLevel이 기본값으로 반환됩니다.
     */
    public static @NonNull
    LogLevel toLevel(@NonNull String logLevel, @NonNull LogLevel defaultLevel) {
        // Locale.ROOT keeps uppercasing locale-independent, so "info" maps to "INFO" under any
        // default locale. An unknown name returns defaultLevel, and a null name throws
        // NullPointerException.
        LogLevel level = LEVELS.get(logLevel.toUpperCase(Locale.ROOT));
        return (level == null)
            ? defaultLevel
            : level;
    }

    /**
     * 파라미터로 전달 받은 `logLevel`에 해당되는 LogLevel 객체를 반환합니다.
     *
     * @param logLevel LogLevel의 이름 문자열
     *
     * @return LogLevel 객체
     *
     * @throws NullPointerException     logLevel이 Null인 경우
     * @throws IllegalArgumentException logLevel에 해당하는 LogLevel이 없는 경우
     * @see #toLevel(String, LogLevel)
     */
    public static @NonNull
    LogLevel valueOf(@NonNull String logLevel) {
        LogLevel level = LEVELS.get(logLevel.toUpperCase(Locale.ROOT));
        if (level == null) {
            throw new IllegalArgumentException(
                "Unknown level constant [" + logLevel + "]."
            );
        }
        return level;
    }

    /**
     * 현재 사용 가능한 LogLevel의 목록을 constants 배열로 반환합니다.
     *
     * @return LogLevel 객체의 배열
     */
    public static LogLevel[] values() {
        // The order follows map iteration, not priority. Sort by priority() when order matters.
        Collection<LogLevel> allLevel = LEVELS.values();
        return allLevel.toArray(new LogLevel[allLevel.size()]);
    }

    /**
     * 값이 같은 지 확인합니다.
     *
     * @param obj 같은지 여부를 판단할 대상 객체
     *
     * @return <code>true</code>: <code>obj</code>와 LogLevel의 이름과 우선순위가 같은 경우, <code>false</code>:
     * Otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Requires the exact runtime class.
        Class clazz1 = getClass();
        Class clazz2 = obj.getClass();

        if (clazz2 != clazz1) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        LogLevel level = (LogLevel) obj;
        // Compares both name and priority. hashCode uses the name alone, which stays consistent
        // because equal objects have equal names.
        return (this.name.equals(level.name)
            && this.priority == level.priority);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * 현재 LogLevel이 파라미터 LogLevel보다 우선순위가 낮은지 여부를 반환합니다. 이 함수는
     * FATAL{@literal >}ERROR{@literal >}WARN{@literal >}INFO{@literal >}DEBUG의 순서를 따릅니다.<br />
     * 예를들어, 현재 로그 레벨이 INFO일 경우, 대상 로그 레벨이 DEBUG라면 false, WARN이면 true를 반환합니다.
     *
     * @param level 대상 로그 레벨
     *
     * @return <code>true</code>: 파라미터 LogLevel보다 낮은 경우, <code>false</code>: Otherwise
     */
    public boolean isLessPriorityThan(@NonNull LogLevel level) {
        // Example: INFO (1) against WARN (2) gives true, and INFO against DEBUG (0) gives false.
        return (this.priority < level.priority);
    }

    /**
     * 현재 LogLevel이 파라미터 LogLevel보다 우선순위가 높은지 여부를 반환합니다. 이 함수는
     * FATAL{@literal >}ERROR{@literal >}WARN{@literal >}INFO{@literal >}DEBUG의 순서를 따릅니다.<br />
     * 예를들어, 현재 로그 레벨이 INFO일 경우, 대상 로그 레벨이 DEBUG라면 true, WARN이면 false를 반환합니다.
     *
     * @param level 대상 로그 레벨
     *
     * @return <code>true</code>: 파라미터 LogLevel보다 높은 경우, <code>false</code>: Otherwise
     */
    public boolean isMorePriorityThan(@NonNull LogLevel level) {
        return (this.priority > level.priority);
    }

    /**
     * 해당 LogLevel의 이름을 반환합니다.
     *
     * @return 해당 LogLevel의 이름
     */
    public String name() {
        return name;
    }

    /**
     * LogLevel의 우선순위 값을 반환합니다. 값이 클수록 우선순위가 높습니다.
     *
     * @return LogLevel의 우선순위 값
     */
    public int priority() {
        return priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
