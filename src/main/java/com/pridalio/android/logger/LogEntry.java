package com.pridalio.android.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.JsonWrapper;
import app.support.Preconditions;

/**
 * <p>Logger에게 서버로 전송할 로그를 기록하는 객체입니다. LogEntry 객체는
 * {@link com.pridalio.android.logger.LogEntry.Builder} 클래스를 사용해 생성합니다.<br>
 * LogEntry 객체 생성 예제는 아래와 같습니다.
 * <pre class="prettyprint">
 * LogEntry logEntry = LogEntry.newBuilder()
 *                             .setLogLevel(LogLevel.DEBUG)
 *                             .setLogMessage("This is debug message.")
 *                             // or .setLogType("USER")
 *                             .setUserField("first_field", "It's your Toast.")
 *                             .build();</pre></p>
 *
 * @see LogLevel
 */
public class LogEntry {
    /**
     * Keys of the fields map. toString emits them as the top-level JSON keys.
     */
    private static final String KEY_LOG_TYPE = "logType";
    private static final String KEY_LOG_LEVEL = "logLevel";
    private static final String KEY_LOG_BODY = "body";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_USER_FIELDS = "userFields";
    private static final String KEY_TRANSACTION_ID = "transactionID";

    /**
     * fields is never null. userFields stays null until the first user field is added, so
     * getUserFields can return null.
     */
    private final @NonNull Map<String, Object> fields;
    private @Nullable Map<String, Object> userFields;

    /**
     * LogEntry 객체를 생성합니다.
     */
    protected LogEntry(
        @NonNull String logType,
        @NonNull LogLevel logLevel,
        @NonNull String logMessage,
        @NonNull String transactionId,
        @Nullable Map<String, Object> userFields
    ) {
        // createTime is taken when build() runs, not when the builder was created. It is stored as
        // a boxed Long, which getCreateTime casts back.
        fields = new HashMap<>();
        fields.put(KEY_LOG_TYPE, logType);
        // The level is stored by name. getLogLevel resolves it through LogLevel.valueOf, which
        // throws if putField replaced it with an unknown name.
        fields.put(KEY_LOG_LEVEL, logLevel.name());
        fields.put(KEY_LOG_BODY, logMessage);
        fields.put(KEY_CREATE_TIME, System.currentTimeMillis());
        fields.put(KEY_TRANSACTION_ID, transactionId);
        // The builder's map is copied, so later setUserField calls on the same builder do not
        // change this entry's user fields.
        this.userFields = userFields == null ? null : new HashMap<>(userFields);
    }

    /**
     * LogEntry 객체를 초기화하고 생성하기 위한 Builder를 생성합니다. 생성한 Builder로 초기화시 설정된 값으로 LogEntry 객체를 생성할 수
     * 있습니다.
     *
     * @return 빌더
     *
     * @see Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * LogEntry 객체를 생성한 시점을 반환합니다.
     *
     * @return LogEntry 객체를 생성한 시점
     */
    public long getCreateTime() {
        // Unboxing throws NullPointerException if putField set createTime to null, and
        // ClassCastException if it holds a non-Long.
        return (Long) fields.get(KEY_CREATE_TIME);
    }

    /**
     * 로그의 LogLevel을 반환합니다.
     *
     * @return LogLevel
     *
     * @see LogLevel
     */
    public @NonNull
    LogLevel getLogLevel() {
        return LogLevel.valueOf((String) fields.get(KEY_LOG_LEVEL));
    }

    /**
     * 로그의 메시지를 반환합니다.
     *
     * @return 로그의 메시지
     */
    public @Nullable
    String getLogMessage() {
        return (String) fields.get(KEY_LOG_BODY);
    }

    /**
     * 로그의 Log Type을 반환합니다.
     *
     * @return 로그의 Log Type
     */
    public @Nullable
    String getLogType() {
        return (String) fields.get(KEY_LOG_TYPE);
    }

    /**
     * 트랜잭션 ID를 반환합니다.
     *
     * @return 트랜잭션 ID
     */
    public @Nullable
    String getTransactionId() {
        return (String) fields.get(KEY_TRANSACTION_ID);
    }

    /**
     * {@link #setUserField} 또는 {@link #setUserFields}에서 설정한 항목을 반환합니다. 해당 필드가 없는 경우 <code>null</code>을
     * 반환합니다.
     *
     * @return 사용자가 정의한 필드 값. 해당 필드가 존재하지 않는 경우 <code>null</code>
     */
    public @Nullable
    Object getUserField(String key) {
        // A null key yields null without touching the map.
        return (userFields == null || key == null) ? null : userFields.get(key);
    }

    /**
     * 로그에 추가할 항목을 추가합니다. <p>참고: key 또는 value가 null 이면 추가하지 않습니다.</p>
     *
     * @param key   항목의 키
     * @param value 항목의 값
     */
    public void setUserField(String key, Object value) {
        // A null key or value is silently ignored. The map is created lazily, so getUserFields
        // stays null until something is added.
        if (key != null && value != null) {
            if (userFields == null) {
                userFields = new HashMap<>();
            }

            userFields.put(key, value);
        }
    }

    /**
     * 로그에 추가할 항목들을 추가합니다.
     *
     * <p>참고: fields가 null 이거나 빈(empty)일 경우 추가하지 않습니다.</p>
     *
     * @param fields 키, 값 쌍으로 추가할 항목
     */
    public void setUserFields(Map<String, Object> fields) {
        // An empty map is ignored, so userFields does not change from null to an empty map.
        // Entries with null values inside a non-empty map are still copied by putAll, unlike with
        // setUserField.
        if (fields != null && !fields.isEmpty()) {
            if (userFields == null) {
                userFields = new HashMap<>();
            }

            userFields.putAll(fields);
        }
    }

    /**
     * LogEntry 객체의 정보를 JSON 형식으로 출력합니다.
     *
     * @return LogEntry 객체의 정보나 변환에 실패하면 기본 문자열
     */
    @Override
    public String toString() {
        try {
            // User fields become a nested object under "userFields". putOpt omits the key entirely
            // when there are none.
            JSONObject jsonUserFields = null;
            if (userFields != null) {
                jsonUserFields = new JsonWrapper(userFields).getJsonObject();
            }

            // Output is indented by 2 spaces. On JSONException this falls back to Object.toString,
            // the class name and identity hash.
            return new JSONObject(fields)
                .putOpt(KEY_USER_FIELDS, jsonUserFields)
                .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
            return super.toString();
        }
    }

    /**
     * Returns the live map, so writes through it change this entry.
     */
    Map<String, Object> getFields() {
        return fields;
    }

    /**
     * 사용자가 정의한 필드 전체를 반환합니다. 설정된 필드가 없으면 <code>null</code>을 반환합니다.
     *
     * @return 사용자가 정의한 필드
     */
    @Nullable
    public Map<String, Object> getUserFields() {
        return userFields;
    }

    /**
     * Can overwrite any key, including the standard ones that the getters cast and read.
     */
    protected void putField(@NonNull String key, @Nullable Object value) {
        fields.put(key, value);
    }

    protected Object getField(@NonNull String key) {
        return fields.get(key);
    }

    /**
     * Shallow copy. Puts on either copy stay separate, but the contained values are shared.
     */
    protected LogEntry(@NonNull LogEntry entry) {
        fields = new HashMap<>(entry.fields);
        if (entry.userFields != null) {
            this.userFields = new HashMap<>(entry.userFields);
        }
    }

    /**
     * LogEntry 객체를 생성하기 위해 사용하는 빌더입니다. {@link LogEntry#newBuilder()}를 통해 생성할 수 있습니다.
     *
     * <p>참고: Log Type의 기본값은 'NORMAL', Log Level의 기본값은 'NONE', Log Message의 기본값은 "", Transaction
     * ID의 기본값은 난수(UUID)입니다.</p>
     */
    public static final class Builder {
        /**
         * Defaults apply when a setter is never called. The UUID is drawn once per builder, so
         * every entry built from one builder shares the same transaction ID.
         */
        private String logType = "NORMAL";
        private LogLevel logLevel = LogLevel.NONE;
        private String logMessage = "";
        private Map<String, Object> userFields = null;
        private String transactionId = UUID.randomUUID().toString();

        private Builder() {}

        /**
         * 이 Builder에 설정된 값으로 초기화된 LogEntry 객체를 반환합니다.
         *
         * @return LogEntry 객체
         */
        public LogEntry build() {
            // The setters never store null or empty values and the defaults are non-empty, so
            // these checks cannot fail through this builder.
            Preconditions.checkNotEmpty(logType,
                "Log type cannot be null or empty."
            );
            Preconditions.checkNotNull(logLevel,
                "Log level cannot be null."
            );
            Preconditions.checkNotNull(logMessage,
                "Log message cannot be null."
            );
            Preconditions.checkNotEmpty(transactionId,
                "Log transaction id cannot be null or empty."
            );

            // Every build() call passes the same userFields map instance, but each entry copies it,
            // so entries built from one builder do not share it.
            return new LogEntry(logType, logLevel, logMessage, transactionId, userFields);
        }

        /**
         * Log Type을 설정합니다. 값이 Null 혹은 빈 문자열("")일 경우 기존 설정된 값을 사용합니다.
         * <p>
         * Builder를 통해 LogEntry를 생성할 경우 Log Type의 기본값은 'NORMAL'입니다.
         * </p>
         *
         * @param logType Log Type
         */
        public Builder setLogType(String logType) {
            // A null or empty value keeps the previous type rather than resetting it to "NORMAL".
            if (logType != null && !logType.isEmpty()) {
                this.logType = logType;
            }

            return this;
        }

        /**
         * Log Level을 설정합니다. 값이 Null일 경우 기존 설정된 값을 사용합니다.
         * <p>Builder를 통해 LogEntry를 생성할 경우 Log Level의 기본값은 'NONE'입니다.</p>
         *
         * @param logLevel Log Level
         */
        public Builder setLogLevel(LogLevel logLevel) {
            if (logLevel != null) {
                this.logLevel = logLevel;
            }

            return this;
        }

        /**
         * Log Message를 설정합니다. 값이 Null일 경우 기존 설정된 값을 사용합니다.
         * <p>Builder를 통해 LogEntry를 생성할 경우 Log Message의 기본값은 빈 문자열("")입니다.</p>
         *
         * @param logMessage Log Message
         */
        public Builder setLogMessage(String logMessage) {
            if (logMessage != null) {
                this.logMessage = logMessage;
            }

            return this;
        }

        /**
         * 로그에 추가할 항목을 추가합니다.
         *
         * <p>참고: key 또는 value가 null 이면 추가하지 않습니다.</p>
         *
         * @param key   항목의 키
         * @param value 항목의 값
         */
        public Builder setUserField(String key, Object value) {
            if (key != null && value != null) {
                if (userFields == null) {
                    userFields = new HashMap<>();
                }

                userFields.put(key, value);
            }

            return this;
        }

        /**
         * 로그에 추가할 항목들을 추가합니다.
         *
         * <p>참고: fields가 null 이거나 빈(empty)일 경우 추가하지 않습니다.</p>
         *
         * @param userFields 키, 값 쌍으로 추가할 항목
         */
        public Builder setUserFields(Map<String, Object> userFields) {
            // A null or empty map is ignored. Entries are merged into any fields already set, and
            // on equal keys the later call wins.
            if (userFields != null && !userFields.isEmpty()) {
                if (this.userFields == null) {
                    this.userFields = new HashMap<>();
                }

                this.userFields.putAll(userFields);
            }

            return this;
        }

        /**
         * 거래 식별 ID를 설정합니다. 값이 Null이나 빈 문자열("")일 경우 기존 설정된 값을 사용합니다.
         * <p>Builder를 통해 LogEntry를 생성할 경우 거래 식별 ID의 기본값은 난수(UUID)입니다.</p>
         *
         * @param transactionId 거래 식별 ID
         */
        public Builder setTransactionId(String transactionId) {
            if (transactionId != null && !transactionId.isEmpty()) {
                this.transactionId = transactionId;
            }

            return this;
        }
    }
}
