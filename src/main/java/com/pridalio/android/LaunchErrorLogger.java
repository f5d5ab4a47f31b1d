/*
 * Turns launch failures and notices into audit log entries. Every entry point funnels into
 * logWithLevel. That method maps the error code to a fixed summary text and fills an info map with
 * the project ID, service zone, code and detail message. It then hands the summary and the map to
 * the context's AuditLogger instance under the toast-core tag.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 런칭 관련하여 발생하는 에러를 로그로 남긴다.
 */
public class LaunchErrorLogger {
    private static final String LOG_TAG = "toast-core";

    /**
     * 에러코드를 메시지로 변환한다.
     *
     * @param errorCode 에러코드
     * @return 에러 메시지
     */
    private static String errorMessageFor(int errorCode) {
        String errorMessage;
        // Only ERROR_UNREGISTERED_PROJECT has its own text. Any other code falls to the
        // unknown-error text, even when it is logged at INFO level.
        switch (errorCode) {
            case LaunchResponse.ERROR_UNREGISTERED_PROJECT:
                errorMessage = "[Android] Launching Fail - Unregistered or invalid project ID.";
                break;
            default:
                errorMessage = "[Android] Launching Fail - Unknown Error.";
                break;
        }

        return errorMessage;
    }

    /**
     * 에러 로그를 위한 에러 코드를 저장한다.
     *
     * @param context   컨텍스트
     * @param errorCode 에러 코드
     */
    public static void logErrorCode(@NonNull Context context, int errorCode) {
        // No project or zone is known here, so the tcProjectID and serviceZone entries are put as
        // null.
        logWithLevel(context,  null, null, LogLevel.ERROR, errorCode, null, null);
    }

    public static void logErrorWithProject(@NonNull Context context, @NonNull String projectId, @NonNull ServiceZone serviceZone, int errorCode) {
        logWithLevel(context, projectId, serviceZone, LogLevel.ERROR, errorCode, null, null);
    }

    static void logInfo(@NonNull Context context, @NonNull String projectId, @NonNull ServiceZone serviceZone, int errorCode, @Nullable String message) {
        logWithLevel(context, projectId, serviceZone, LogLevel.INFO, errorCode, message, null);
    }

    public static void logErrorWithResponse(@NonNull Context context, @NonNull String projectId, @NonNull ServiceZone serviceZone, int errorCode, @Nullable String message, @Nullable Map<String, Object> info) {
        logWithLevel(context, projectId, serviceZone, LogLevel.ERROR, errorCode, message, info);
    }

    private static void logWithLevel(@NonNull Context context, @Nullable String projectId, @Nullable ServiceZone serviceZone, @NonNull LogLevel level, int errorCode, @Nullable String message, @Nullable Map<String, Object> info) {
        String messageForErrorCode = errorMessageFor(errorCode);
        // A map passed in by the caller is written into directly. Its four standard keys are
        // overwritten, and the caller sees the added entries afterwards. Other entries, such as
        // responseBody, are kept.
        if (info == null) {
            info = new HashMap<>();
        }

        info.put("tcProjectID", projectId);
        info.put("serviceZone", serviceZone);
        info.put("errorCode", errorCode);
        info.put("errorMessage", message);

        final AuditLogger logger = AuditLogger.getInstance(context);
        logger.log(LOG_TAG, level, messageForErrorCode, info);
    }

    public static void logErrorWithMessage(@NonNull Context context, @NonNull String projectId, @NonNull ServiceZone serviceZone, int errorCode, @Nullable String message) {
        logWithLevel(context, projectId, serviceZone, LogLevel.ERROR, errorCode, message, null);
    }
}
