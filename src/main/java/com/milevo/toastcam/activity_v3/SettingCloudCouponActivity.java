/*
 * Shows the cloud package options for one camera and lets the user buy a package or add a coupon.
 * onCreate takes the camera from a Camera extra, or else from separate id and name extras, and
 * finishes if neither is usable. The purchase path depends on the region. Outside Japan it opens a
 * browser on a product page built from the camera id and the session cookie. In Japan it fetches
 * the camera through the API and lets CameraCallback open ScrollerActivity. Adding a coupon opens
 * CouponAddActivity for the same camera id.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamcore.net.model.Camera;

import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SettingCloudCouponActivity extends BaseActivity {
    /**
     * createIntent and onCreate use the literal key camera, which matches this value.
     */
    private static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_CAMERA_ID = "cameraId";
    public static final String EXTRA_CAMERA_NAME = "cameraName";
    /**
     * Stays null until onCreate reads an extra; a null id blocks the purchase path.
     */
    private String cameraId = null;
    private String cameraName = null;

    private void bindClickListeners() {
        this.findViewById(R.id.layout_coupon_activate).setOnClickListener(v -> SettingCloudCouponActivity.this.onPurchaseClick(v));
        this.findViewById(R.id.layout_coupon_add).setOnClickListener(v -> this.onCouponAddClick(v));
    }

    private void setHtmlTexts() {
        ((TextView) findViewById(R.id.title_header)).setText(Html.fromHtml(getResources().getString(R.string.cloud_package_txt_01)));
        ((TextView) findViewById(R.id.title_detail)).setText(Html.fromHtml(getResources().getString(R.string.cloud_package_txt_02)));
        ((TextView) findViewById(R.id.layout_coupon_activate_txt)).setText(Html.fromHtml(getResources().getString(R.string.cloud_package_txt_03)));
        ((TextView) findViewById(R.id.layout_coupon_add_txt)).setText(Html.fromHtml(getResources().getString(R.string.cloud_package_txt_04)));
    }

    private void onPurchaseClick(View v) {
        // Guards both purchase paths, since each builds its request from the camera id.
        if (this.cameraId == null) {
            this.showBottomToast(this.getResources().getString(R.string.msg_fail_0));
            return;
        }
        if(!UserConfig.INSTANCE.isJapan(this)) {
            try {
                // Opens the product page in the browser, authorized with the current session cookie
                String url = "https://cam.example/payco/authorizeByOther?nextUrl="
                    + URLEncoder.encode("https://market.example/product/CAM/23435?itemSerial="+this.cameraId, "utf-8")
                    + "&targetClientId=YOUR_TARGET_CLIENT_ID&accessToken="
                    + URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("TOASTCAM_SES").replaceAll("\"", ""), "utf-8")
                    + "&clientId=" + "YOUR_CLIENT_ID";

                // If the session cookie is missing, building the URL throws and a failure message
                // is shown.
                Uri uri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                this.showBottomToast(this.getResources().getString(R.string.msg_fail_0));
            }
        }
        else {
            // The call runs asynchronously. CameraCallback holds this activity and either shows an
            // error or starts the next screen when the call returns.
            Call<Camera> cameraCall = APIKt.getCameraService(API.INSTANCE).getCamera(this.cameraId);
            cameraCall.enqueue(new CameraCallback(this));
        }
    }

    private void onCouponAddClick(View v) {
        this.openCouponAdd();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    public static Intent createIntent(Context context, Camera camera) {
        Intent intent = new Intent(context, SettingCloudCouponActivity.class);
        intent.putExtra("camera", camera);
        return intent;
    }

    public void openCouponAdd() {
        Intent intent = CouponAddActivity.createIntent(this, this.cameraId);
        intent.addFlags(67108864);
        intent.addFlags(536870912);
        this.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_cloud_coupon);
        // A Camera extra takes precedence. The id and name extras are used only when it is absent
        // and both are present.
        if (this.getIntent().hasExtra("camera")) {
            Camera camera = this.getIntent().getParcelableExtra("camera");
            // A camera extra that cannot be read as a Camera finishes without a message, unlike
            // the missing-extras case below.
            if (camera == null) {
                this.finish();
                return;
            }
            this.cameraId = camera.getId();
            this.cameraName = camera.getLabelName();
        } else if (this.getIntent().hasExtra("cameraId") && this.getIntent().hasExtra("cameraName")) {
            this.cameraId = this.getIntent().getStringExtra("cameraId");
            this.cameraName = this.getIntent().getStringExtra("cameraName");
        } else {
            this.showBottomToast(this.getString(R.string.error_msg_exception));
            // finish is followed by return, so the header and listeners are never set up for an
            // activity without a camera.
            this.finish();
            return;
        }

        try {
            // If setting the header with the camera name throws, the generic cloud service title
            // is used instead.
            this.setupHeader(R.drawable.header_back, this.cameraName);
        } catch (Exception e) {
            this.setupHeader(R.drawable.header_back, this.getResources().getString(R.string.activity_title_cloud_service));
        }

        this.getHeaderIcon().setOnClickListener(v -> this.onBackClick(v));
        // The four option texts come from string resources rendered as HTML, so their markup
        // appears as formatting.
        this.setHtmlTexts();
        this.bindClickListeners();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TaskParam param) {
    }
}
