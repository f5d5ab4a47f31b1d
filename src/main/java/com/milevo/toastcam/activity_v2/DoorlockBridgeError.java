package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorlockBridgeError extends BaseActivity {

    /**
     * Set from the intent in onCreate; when the extra is missing it is -1, which selects the
     * generic branch.
     */
    private int errorType = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {

    }

    private void onCloseClick(View target) {
        finish();
    }

    private void onSignUpClick( View target ) {
        String redirectUrl = "";
        String accessToken, emailAddress;

        try {
            // If encoding throws, the raw cookie value is used unencoded.
            accessToken = URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("toastcam"), "utf-8");
        } catch (Exception err) {
            accessToken = CookieStore.INSTANCE.getCookieValue("toastcam");
        }

        try {
            emailAddress = URLEncoder.encode(UserConfig.INSTANCE.getUserEmail(this), "utf-8");
        } catch( Exception err ) {
            emailAddress = UserConfig.INSTANCE.getUserEmail(this);
        }

        redirectUrl += "doorlockapp://";
        redirectUrl += "goSignUp";
        redirectUrl += "?accessToken=";
        redirectUrl += accessToken;
        redirectUrl += "&email=";
        redirectUrl += emailAddress;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(redirectUrl));
            // If no installed app handles the doorlockapp scheme, startActivity throws and control
            // moves to the market fallback.
            startActivity(intent);
        } catch( Exception err ) {
            //	앱 실행에 실패하면 마켓 리다이렉트 페이지로 이동한다.
            try {
                String marketUrl = "https://" + getResources().getString(R.string.appstoretypemarket_domain) + "/redirect/appstore?";

                redirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
                marketUrl += "source=" + redirectUrl + "&platform=aos";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUrl));
                startActivity(intent);
            } catch( UnsupportedEncodingException err2 ) {
            }
        }
    }

    private void onRetryClick( View target ) {
        openAppOrStore(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlockbridge_error_layout);

        setupHeader(R.drawable.header_back, getResources().getString(R.string.doorlock_bridge_error_title));
        getHeaderIcon().setOnClickListener(this::onCloseClick);

        // -6001 is the only value with its own layout text; every other value, including the -1
        // default, gets the generic text and the retry button.
        errorType = getIntent().getIntExtra("view_type", -1);
        if (errorType == -6001) {
            ((TextView) findViewById(R.id.error_view_title)).setText(Html.fromHtml(String.format(getResources().getString(R.string.doorlock_bridge_momory_error_ment), UserConfig.INSTANCE.getLoginId(this))));
            ((TextView) findViewById(R.id.error_view_ment)).setText(R.string.doorlock_bridge_momory_error_detail_ment);
            ((Button) findViewById(R.id.error_view_button)).setText(R.string.go_register);
            findViewById(R.id.error_view_button).setOnClickListener(this::onSignUpClick);
        } else {
            ((TextView) findViewById(R.id.error_view_title)).setText(R.string.doorlock_bridge_comon_error_ment);
            ((TextView) findViewById(R.id.error_view_ment)).setText(R.string.doorlock_bridge_comon_error_detail_ment);
            ((Button) findViewById(R.id.error_view_button)).setText(R.string.action_retry);
            findViewById(R.id.error_view_button).setOnClickListener(this::onRetryClick);
        }
    }
}
