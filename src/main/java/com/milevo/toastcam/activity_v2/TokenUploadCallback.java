/*
 * Handles the reply to the device-token upload: a successful response makes the activity reload
 * its configuration through initAfterSave, while a transport failure or an unsuccessful response
 * calls requestPushToken to fetch a token and upload again.
 */
package com.milevo.toastcam.activity_v2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenUploadCallback implements Callback<String> {
    final SettingsActivity activity;

    TokenUploadCallback(SettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.requestPushToken();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            activity.initAfterSave();
        } else {
            activity.requestPushToken();
        }
    }
}
