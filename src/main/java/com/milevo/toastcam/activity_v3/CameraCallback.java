/*
 * Handles the result of an asynchronous camera lookup for SettingCloudCouponActivity. A failed
 * call or an empty body shows the generic error toast. A camera in the body opens ScrollerActivity
 * with that camera's id and serial number.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Intent;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.ScrollerActivity;
import com.milevo.toastcamcore.net.model.Camera;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CameraCallback implements Callback<Camera> {
    final SettingCloudCouponActivity couponActivity;

    CameraCallback(final SettingCloudCouponActivity couponActivity) {
        this.couponActivity = couponActivity;
    }

    public void onFailure(Call<Camera> call, Throwable t) {
        this.couponActivity.showBottomToast(this.couponActivity.getString(R.string.error_msg_exception));
    }

    public void onResponse(Call<Camera> call, Response<Camera> response) {
        // A successful HTTP response can still carry no body, so that case is treated like a
        // failure.
        if (response.body() == null) {
            this.couponActivity.showBottomToast(this.couponActivity.getString(R.string.error_msg_exception));
        } else {
            Intent intent = ScrollerActivity.createIntent(this.couponActivity, response.body().getId(), response.body().getSerialNo());
            intent.putExtra("go_view", 23);
            this.couponActivity.startActivity(intent);
        }
    }
}
