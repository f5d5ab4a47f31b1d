/*
 * Shows the cloud recording plan of one camera, which arrives as a serialized ContentData extra
 * built by newIntent. onCreate reads that extra. If the extra is missing, or its time zone and end
 * date cannot be applied, the screen closes with a retry toast. Otherwise it picks the service
 * text from the camera's kind, expiry state, recording type and service type code. The authorize
 * button opens a web authorization page in a browser, carrying the camera serial and the session
 * cookie. Bus events on the main thread fill the end-date text from a JSON reply.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.milevo.toastcam.R;

public class SettingCloudActivity extends BaseActivity {
    private static final String EXTRA_CONTENTS_DATA = "contentsData";

    private TextView serviceText;
    private TextView endDateText;
    /**
     * Set once in onCreate from the intent. The handlers below take it as non-null because
     * onCreate finishes early when it is null, before any listener is attached.
     */
    private ContentData contentData = null;
    private Calendar calendar = null;

    /**
     * Must run after setContentView, because both lookups search the inflated layout. A reply
     * reaching onMessageEvent before this runs would hit a null endDateText, and the exception
     * would be swallowed there.
     */
    private void initViews() {
        serviceText = (TextView) findViewById(R.id.txt_cloud_service);
        endDateText = (TextView) findViewById(R.id.txt_cloud_period);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the customer page in its usage mode. It is only reachable once onCreate has made the
     * customer row visible and clickable.
     */
    private void onCustomerClick(View v) {
        Intent intent = new Intent(this, CustomerActivity.class);
        intent.putExtra("type", CustomerActivity.PAGE_TYPE_USAGE);
        startActivity(intent);
    }

    private void onAuthorizeClick(View v) {
        // Builds the authorization address from two URL-encoded parts: a next address that embeds
        // the camera serial, and an access token taken from the session cookie value with its
        // double quotes stripped. Any exception is swallowed so the tap does nothing, for example
        // from the cookie lookup or from startActivity when no app handles the view intent.
        try {
            String itemSerial = this.contentData.getIpcamID();
            // A camera without a serial cannot be authorized, so only a toast is shown.
            if (itemSerial != null) {
                Uri uri = Uri.parse("https://cam.example/payco/authorizeByOther?nextUrl="
                        + URLEncoder.encode("https://market.example/product/CAM/23435?itemSerial=" + itemSerial, "utf-8")
                        + "&targetClientId=YOUR_TARGET_CLIENT_ID&accessToken="
                        + URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("TOASTCAM_SES").replaceAll("\"", ""),
                        "utf-8") + "&clientId=YOUR_CLIENT_ID");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } else {
                showBottomToast(getResources().getString(R.string.cloud_no_camera_serial));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The ContentData goes in as a Serializable extra under the same key that onCreate reads back,
     * so callers should start this screen through here.
     */
    public static Intent newIntent(Context context, ContentData contentData) {
        Intent intent = new Intent(context, SettingCloudActivity.class);
        intent.putExtra(EXTRA_CONTENTS_DATA, contentData);
        return intent;
    }
	
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_cloud);

        try {
            // A missing or wrongly typed extra leaves contentData null, since a failed cast is
            // swallowed. That case is handled just below.
            contentData = (ContentData) getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA);
        } catch (Exception e) {
        }

        if(null==contentData) {
            showBottomToast(getString(R.string.common_error_retry));
            // finish() does not stop onCreate by itself, so the return keeps the rest from running
            // with no data.
            finish();
            return;
        }

        // Falls back to the close icon and the fixed title when the nickname lookup throws.
        try {
            setupHeader(R.drawable.header_back, contentData.getNickName());
        } catch (Exception e) {
            setupHeader(R.drawable.header_close, getResources().getString(R.string.setting_cloud_title));
        }

        final SettingCloudActivity activity = this;
		
		getHeaderIcon().setOnClickListener(v -> { activity.onBackClick(v); });

        // Failing to apply the camera's time zone key or end date ends the screen the same way as
        // missing data. A null key is one example, since TimeZone.getTimeZone rejects null.
        try {
            calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(contentData.getUtcTimeKey()));
            calendar.setTimeInMillis(contentData.getCloudEndDate());
        } catch (Exception e) {
            showBottomToast(getResources().getString(R.string.common_error_retry));
            finish();
            return;
        }

        initViews();

        // Runs only after contentData has been checked, so the id handed over comes from a loaded
        // camera.
        SettingsHelper.setCameraId(contentData.getIpcamID());

        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.setting_cloud_date_format));
        sdf.setTimeZone(TimeZone.getTimeZone(contentData.getUtcTimeKey()));

        boolean isServiceExpired = contentData.isServiceExpired();
        // The customer row stays hidden in the Japan configuration and for expired plans.
        // Otherwise it is shown and opens the usage page.
        if (!UserConfig.instance.isJapan(this)) {
            if (!isServiceExpired) {
                findViewById(R.id.view_cloud_customer).setVisibility(View.VISIBLE);
                findViewById(R.id.view_cloud_customer).setOnClickListener(v -> { activity.onCustomerClick(v); });
            }
        }
        // Recorders get a fixed text. Cameras for which isCvr or isGateway is true get a
        // plan-specific text. Any other kind is reported as unavailable.
        if (contentData.isRecorder()) {
            serviceText.setText(getResources().getString(R.string.cloud_service_recorder));
        } else {
            if (contentData.isCvr() || contentData.isGateway()) {
                if (isServiceExpired) {
                    serviceText.setText(getResources().getString(R.string.cloud_service_expired));

                    TextView txt = (TextView) findViewById(R.id.txt_cloud_expired_notice);
                    String str = getResources().getString(R.string.cloud_expired_notice);
                    // String.format with no arguments still parses the text, so a literal percent
                    // sign in the resource must be written as %%. Html.fromHtml then renders its
                    // markup.
                    txt.setText(Html.fromHtml(String.format(str)));

                    txt = (TextView) findViewById(R.id.txt_cloud_expired_info);
                    str = getResources().getString(R.string.cloud_expired_info);
                    txt.setText(Html.fromHtml(String.format(str)));
                    findViewById(R.id.view_cloud_expired_info).setVisibility(View.VISIBLE);
                } else {
                    // Any recording type other than event (compared case-insensitively), including
                    // null, takes the continuous strings below.
                    if ("event".equalsIgnoreCase(contentData.getRecType2())) {
                        // Service type codes select the unit: 11 hours, 6 days, 2 months, 1 years.
                        // For example, type 6 with service time 30 formats cloud_event_days with
                        // "30". Any other code leaves serviceText as the layout set it.
                        if (contentData.getServiceType() == 11) {
                            String str = getResources().getString(R.string.cloud_event_hours);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 6) {
                            String str = getResources().getString(R.string.cloud_event_days);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 2) {
                            String str = getResources().getString(R.string.cloud_event_months);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 1) {
                            String str = getResources().getString(R.string.cloud_event_years);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        }
                    } else {
                        if (contentData.getServiceType() == 11) {
                            String str = getResources().getString(R.string.cloud_continuous_hours);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 6) {
                            String str = getResources().getString(R.string.cloud_continuous_days);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 2) {
                            String str = getResources().getString(R.string.cloud_continuous_months);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 1) {
                            String str = getResources().getString(R.string.cloud_continuous_years);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        }
                    }
                    // Shown for any unexpired plan in this branch, even when the service type code
                    // matched none of the cases above.
                    findViewById(R.id.view_cloud_active_info).setVisibility(View.VISIBLE);
                }
            } else {
                serviceText.setText(getResources().getString(R.string.cloud_service_unavailable));
            }
        }

        // Wired for every camera kind, expired or not.
        findViewById(R.id.btn_cloud_authorize).setOnClickListener(v -> { activity.onAuthorizeClick(v); });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        if (param == null) {
            return;
        }
        try {
            // Type 41 events are consumed here without any effect.
            if (param.getType() == 41) {
                param.getFuntinType();
                return;
            }
            int httpStatusCode = param.getFuntinType();
            // Only funtin type 100 carries the end-date reply; other values are ignored.
            if (httpStatusCode == 100) {
                JSONObject json = new JSONObject(param.jsonString);
                String resultCode = json.getString("code");
                // A code equal to strText4 counts as success and shows saveEndDateText, or an
                // empty text when that key is absent. Any other code clears the field. Bad JSON or
                // a missing code key throws, and the exception is swallowed, leaving the text
                // unchanged.
                if (resultCode.equalsIgnoreCase(strText4)) {
                    String saveEndDateText = json.has("saveEndDateText") ? json.getString("saveEndDateText") : "";
                    endDateText.setText(saveEndDateText);
                } else {
                    endDateText.setText("");
                }
            }
        } catch (Exception e) {
        }
    }

}
