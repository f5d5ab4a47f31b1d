/*
 * Fetches a user profile with an access token. The constructor prebuilds a POST request that sends
 * the client id, access token and a JSON content type as headers. execute then sends that request
 * asynchronously to the base URL it is given. The response body is parsed into UserInfo, and each
 * outcome reaches the ProfileCallback through ThreadUtils.runOnMainThread: onProfile gets the
 * parsed body, and onError gets a PaycoLoginError.
 */
package com.pridalio.android.paycologin.api.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.ProfileCallback;
import com.pridalio.android.paycologin.env.UrlProvider;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.http.MemberProfileParsers;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.request.HttpRequestImpl;
import com.pridalio.android.paycologin.model.user.UserInfo;
import com.pridalio.android.paycologin.util.Preconditions;
import com.pridalio.android.paycologin.util.ThreadUtils;

import handler.ResponseHandler;
import response.HttpResponse;

/**
 * <h3>사용자 프로필 조회</h3>
 * <p><code>accessToken</code> 을 통해 사용자 프로필 정보를 받습니다.</p>
 */
public class MemberProfileTask implements ApiTask {

    private static final String TAG = MemberProfileTask.class.getSimpleName();

    @NonNull
    private HttpRequest request;

    @NonNull
    private ProfileCallback listener;

    public MemberProfileTask(@NonNull String clientId,
                             @Nullable String accessToken,
                             @NonNull ProfileCallback listener) {
        // Only the path is set here, built from three segments by UrlProvider. The host comes
        // later, from the baseUrl passed to execute.
        request = new HttpRequestImpl.Builder("POST")
                .setUrl(UrlProvider.buildPath("payco", "friends", "find_member_v2.json"))
                .putHeader("client_id", clientId)
                .putHeader("access_token", accessToken)
                .putHeader("Content-Type", "application/json")
                .build();

        this.listener = listener;
    }


    /**
     * The anonymous Runnable captures error and listener, so the callback runs later on the main
     * thread with this exact error object.
     */
    private void notifyError(@NonNull PaycoLoginError error) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private void notifySuccess(@NonNull UserInfo info) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onProfile(info);
            }
        });
    }

    @Override
    public void execute(String baseUrl) {
        Preconditions.checkNotNull(request, "http request must not be null to execute flow.");
        // Both checks run before the executor is created, so a bad request or base URL fails at
        // once instead of reaching the callback.
        Preconditions.checkNotEmpty(baseUrl, "base url must not be null to execute flow.");
        new PaycoApiExecutor(baseUrl).executeAsync(request,
                new MemberProfileParsers.MemberProfileParser(),
                new ResponseHandler<>(),
                new ApiExecutor.ResultListener<UserInfo>() {
                    @Override
                    public void onSuccess(@NonNull HttpResponse<UserInfo> result) {
                        // A result that is not successful becomes an API error. It carries the
                        // response's own code and message, plus the fixed display message from
                        // ofApiError.
                        if (!result.isSuccessful()) {
                            notifyError(PaycoLoginError.ofApiError(result.getCode(), result.getMessage()));
                            return;
                        }

                        UserInfo info = result.getBody();
                        if (info != null) {
                            notifySuccess(info);
                        } else {
                            // A successful response with no parsed body is still reported as an
                            // error. It keeps the response code and message, and its display
                            // message is "result data is empty."
                            notifyError(PaycoLoginError.ofCode(result.getCode(), result.getMessage(), "result data is empty."));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The exception's localized message becomes only the display message.
                        // Because the String constructor keeps the field defaults, the code stays
                        // -900 and the message stays "Error occurred".
                        notifyError(new PaycoLoginError(e.getLocalizedMessage()));
                    }
                });

    }
}
