/*
 * Fetches launch information once per instance and caches it. getLaunching2 must run off the main
 * thread. On its first call it goes through loadLaunchInfo, which tries fetchLaunchInfo over the
 * network. On success it saves the JSON in LaunchPreferenceStore under the project ID; on any
 * failure it falls back to the last saved copy. The result, even null, is kept and returned by
 * later calls without another request.
 */
package com.pridalio.android;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.support.Preconditions;

import com.pridalio.android.http.DefaultHttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 런칭 기능을 관리하는 클래스입니다.
 */
public class LaunchManager {
    private static final String TAG = "g$f";

    private static final String launchVersion = "V1";
    private static final String apiVersion = "v3.0";
    private static final String productionKey = "YOUR_LAUNCHING_APP_KEY";
    private static final String alphaKey = "YOUR_ALPHA_LAUNCHING_APP_KEY";
    private static final String LAUNCHING_KEY = "launching";

    private final Context context;
    private final String projectId;
    private final ServiceZone serviceZone;
    private final LaunchingApi launchingApi;
    private final LaunchPreferenceStore preferenceStore;

    private LaunchInfo cachedLaunchInfo;
    /**
     * Set after the first load whatever its outcome. It and cachedLaunchInfo are only touched
     * inside the synchronized getLaunching2.
     */
    private boolean launchRequested;


    public LaunchManager(@NonNull Context context, @NonNull ServiceZone serviceZone, @NonNull String projectId) {
        this.context = context;
        this.launchingApi = new LaunchingApi(serviceZone, apiVersion, selectKey(serviceZone));
        this.projectId = projectId;
        this.serviceZone = serviceZone;
        this.preferenceStore = new LaunchPreferenceStore(context);
    }


    /**
     * Returns null on an I/O error, a non-success HTTP status, a null body, malformed JSON, a
     * header that fails isSuccess, or a success reply with no launching object. Only result code
     * 90404 is reported to the error logger, as ERROR_UNREGISTERED_PROJECT with the raw body
     * attached.
     */
    @Nullable
    private LaunchInfo fetchLaunchInfo() {
        DefaultHttpResponse httpResponse;

        try {
            // The three sub keys are joined into the query subKey=launching.V1.<projectId>; for
            // project p1 this gives launching.V1.p1.
            httpResponse = launchingApi.request(LAUNCHING_KEY, launchVersion, projectId);
        } catch (IOException e) {
            return null;
        }

        // http 응답 이 있는 경우
        if (!httpResponse.isSuccessful()) {
            return null;
        }

        String responseString = httpResponse.getBody();
        if (responseString == null)  return null;

        try {
            // JSON without a header object throws here and ends in the catch below, which returns
            // null.
            LaunchResponse response = new LaunchResponse(responseString);
            LaunchInfo launchInfo = null;
            if (response.isSuccess()) {
                launchInfo = response.getLaunchInfo();
            } else if (response.getResultCode() == 90404) {
                reportResponseError(LaunchResponse.ERROR_UNREGISTERED_PROJECT, response, responseString);
            }
            return launchInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * ServiceZone 에 맞는 런칭 API 호출용 key를 반환한다.
     *
     * @param serviceZone Phase 정보
     */
    @NonNull
    private String selectKey(@NonNull ServiceZone serviceZone) {
        return ServiceZone.ALPHA.equals(serviceZone) ? alphaKey : productionKey;
    }


    private void reportResponseError(int errorCode, @NonNull LaunchResponse response, @Nullable String responseBody) {
        // For example, resultCode 90404 and resultMessage x give the message 90404:x.
        String message = response.getResultCode() + ":" + response.getResultMessage();
        reportError(errorCode, message, responseBody);
    }

    private void reportError(int errorCode, @Nullable String message, @Nullable String responseBody) {
        Map<String, Object> info = null;
        // The info map is built only when there is a body to attach. Otherwise it stays null and
        // LaunchErrorLogger creates its own.
        if (responseBody != null) {
            info = new HashMap<>();
            info.put("responseBody", responseBody);
        }
        LaunchErrorLogger.logErrorWithResponse(context, projectId, serviceZone, errorCode, message, info);
    }

    private void logDebug(@NonNull String message) {
        // 디버그 로그는 출력하지 않는다.
    }



    /**
     * 런칭을 요청한다. 내트워크 오류등으로 런칭이 실패한 경우 미리 저장한 런칭 정보를 가져온다.
     *
     * @return 런칭 정보
     */
    @Nullable
    @WorkerThread
    private LaunchInfo loadLaunchInfo() {
        LaunchInfo launchInfo = fetchLaunchInfo();

        if (launchInfo != null) {
            // Saving the fresh JSON lets a later failed fetch fall back to it, in this instance or
            // in a new one built on the same context.
            preferenceStore.putString(projectId, launchInfo.getJson().toString());
        } else {
            try {
                String savedLaunchInfo = preferenceStore.getString(projectId);
                // A missing saved value leaves null. A corrupt one throws, is printed, and also
                // leaves null.
                if (!TextUtils.isEmpty(savedLaunchInfo)) {
                    launchInfo = new LaunchInfo(savedLaunchInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return launchInfo;
    }


    /**
     * 런칭 정보를 요청한다.
     */
    @Nullable
    @WorkerThread
    public synchronized LaunchInfo getLaunching2() {
        // Rejects calls on the main thread, because the first call does blocking network I/O.
        Preconditions.checkNotMainThread(LaunchManager.class.getCanonicalName() + "#getLaunching() method should be called from the worker thread");

        LaunchInfo launchInfo;
        if (launchRequested) {
            logDebug("Returns the cached launch information.");
            launchInfo = cachedLaunchInfo;
        } else {
            logDebug("Request launch information.");
            // Both fields are set inside the lock. Concurrent first callers therefore wait, then
            // read the cache instead of fetching again.
            cachedLaunchInfo = launchInfo = loadLaunchInfo();
            launchRequested = true;
        }

        return launchInfo;
    }




}
