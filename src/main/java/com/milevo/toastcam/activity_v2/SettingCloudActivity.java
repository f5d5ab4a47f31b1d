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

/**
 * Shows the cloud service status for the one camera passed in as ContentData, and finishes at once
 * if that data is missing or its end date cannot be applied.
 */
public class SettingCloudActivity extends BaseActivity {
    private static final String EXTRA_CONTENTS_DATA = "contentsData";

    private TextView serviceText;
    private TextView endDateText;
    private ContentData contentData = null;
    private Calendar calendar = null;

    private void initViews() {
        serviceText = (TextView) findViewById(2131297224);
        endDateText = (TextView) findViewById(2131297223);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCustomerClick(View v) {
        Intent intent = new Intent(this, CustomerActivity.class);
        intent.putExtra("type", CustomerActivity.PAGE_TYPE_USAGE);
        startActivity(intent);
    }

    /**
     * Builds the authorize URL. nextUrl is URL-encoded as a whole so that its own "?itemSerial="
     * query stays one parameter value of the outer URL. Any exception is swallowed, so a failure
     * leaves the tap with no visible effect.
     */
    private void onAuthorizeClick(View v) {
        try {
            String itemSerial = this.contentData.getIpcamID();
            // Without a camera serial there is nothing to authorize, so only a toast is shown.
            if (itemSerial != null) {
                Uri uri = Uri.parse("https://cam.example/payco/authorizeByOther?nextUrl="
                        + URLEncoder.encode("https://market.example/product/CAM/23435?itemSerial=" + itemSerial, "utf-8")
                        + "&targetClientId=YOUR_TARGET_CLIENT_ID&accessToken="
                        + URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("TOASTCAM_SES").replaceAll("\"", ""),
                        "utf-8") + "&clientId=YOUR_CLIENT_ID");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } else {
                showBottomToast(getResources().getString(2131886904));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The key must match the getSerializableExtra read in onCreate, or the screen finishes at
     * once.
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
        setContentView(2131493071);

        // A missing extra or a failed cast leaves contentData null, which the check below handles.
        try {
            contentData = (ContentData) getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA);
        } catch (Exception e) {
        }

        // Everything below reads contentData. The return is needed because finish() does not stop
        // the rest of onCreate.
        if(null==contentData) {
            showBottomToast(getString(2131887283));
            finish();
            return;
        }

        // If the nickname lookup throws, a generic title is used instead.
        try {
            setupHeader(2131230988, contentData.getNickName());
        } catch (Exception e) {
            setupHeader(2131230989, getResources().getString(2131887424));
        }

        final SettingCloudActivity activity = this;
		
		getHeaderIcon().setOnClickListener(v -> { activity.onBackClick(v); });

        // A bad time zone key or end date counts as unusable data, and the screen closes like it
        // does for a missing extra.
        try {
            calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(contentData.getUtcTimeKey()));
            calendar.setTimeInMillis(contentData.getCloudEndDate());
        } catch (Exception e) {
            showBottomToast(getResources().getString(2131887283));
            finish();
            return;
        }

        // Must run before serviceText is used below.
        initViews();

        SettingsHelper.setCameraId(contentData.getIpcamID());

        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(2131886199));
        sdf.setTimeZone(TimeZone.getTimeZone(contentData.getUtcTimeKey()));

        boolean isServiceExpired = contentData.isServiceExpired();
        // The customer link is shown only when the Japan config is off and the service has not
        // expired.
        if (!UserConfig.instance.isJapan(this)) {
            if (!isServiceExpired) {
                findViewById(2131297343).setVisibility(View.VISIBLE);
                findViewById(2131297343).setOnClickListener(v -> { activity.onCustomerClick(v); });
            }
        }
        // Checked in order: recorder first, then CVR or gateway split by expiry, then all other
        // devices.
        if (contentData.isRecorder()) {
            serviceText.setText(getResources().getString(2131886432));
        } else {
            if (contentData.isCvr() || contentData.isGateway()) {
                if (isServiceExpired) {
                    serviceText.setText(getResources().getString(2131886442));

                    TextView txt = (TextView) findViewById(2131297222);
                    String str = getResources().getString(2131886439);
                    // String.format with no arguments still turns "%%" into "%" before the HTML is
                    // parsed.
                    txt.setText(Html.fromHtml(String.format(str)));

                    txt = (TextView) findViewById(2131297221);
                    str = getResources().getString(2131886437);
                    txt.setText(Html.fromHtml(String.format(str)));
                    findViewById(2131297499).setVisibility(View.VISIBLE);
                } else {
                    // "event" picks the event-recording strings, and anything else picks the other
                    // set. A service type other than 11, 6, 2 or 1 leaves serviceText unchanged.
                    if ("event".equalsIgnoreCase(contentData.getRecType2())) {
                        if (contentData.getServiceType() == 11) {
                            String str = getResources().getString(2131886506);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 6) {
                            String str = getResources().getString(2131886505);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 2) {
                            String str = getResources().getString(2131886507);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 1) {
                            String str = getResources().getString(2131886508);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        }
                    } else {
                        if (contentData.getServiceType() == 11) {
                            String str = getResources().getString(2131886444);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 6) {
                            String str = getResources().getString(2131886443);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 2) {
                            String str = getResources().getString(2131886445);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        } else if (contentData.getServiceType() == 1) {
                            String str = getResources().getString(2131886446);
                            serviceText.setText(Html.fromHtml(String.format(str, String.valueOf(contentData.getServiceTime()))));
                        }
                    }
                    findViewById(2131297420).setVisibility(View.VISIBLE);
                }
            } else {
                serviceText.setText(getResources().getString(2131886435));
            }
        }

        // Bound whatever the service state is.
        findViewById(2131296447).setOnClickListener(v -> { activity.onAuthorizeClick(v); });
    }

    /**
     * Type 41 events are ignored. For function type 100, a success code shows "saveEndDateText",
     * or empty text if the key is absent, and any other code clears the field.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        if (param == null) {
            return;
        }
        try {
            if (param.getType() == 41) {
                param.getFuntinType();
                return;
            }
            int httpStatusCode = param.getFuntinType();
            if (httpStatusCode == 100) {
                JSONObject json = new JSONObject(param.jsonString);
                String resultCode = json.getString("code");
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
