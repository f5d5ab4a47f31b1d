/*
 * Shows the account privacy menu as a portrait-only screen. Its header back icon finishes the
 * screen. Each of the four buttons starts an activity with a "go_view" code: terms 1, policy 2 and
 * notice 5 open WebActivity, and the cloud-preference button opens ScrollerActivity with 9.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.milevo.toastcam.R;

public class SettingAccPriActivity extends SettingsActivity2 {
    private void openTermsView(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("go_view", 1);
        startActivity(intent);
    }

    private void openPolicyView(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("go_view", 2);
        startActivity(intent);
    }
    
    /**
     * This is the only button here that opens ScrollerActivity, which has its own title and back
     * handling for mode 9.
     */
    private void openScrollerView(View v){
        Intent intent = new Intent(this, ScrollerActivity.class);
        intent.putExtra("go_view", 9);
        startActivity(intent);
    }

    private void openNoticeView(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("go_view", 5);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Follows the device sensor but keeps the screen in portrait or reverse portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.fms2_activity_setting_account_privacy);

        setupHeader(R.drawable.fms2_title_icon_back, this.getResources().getString(R.string.IDS_ACCOUNT_SETTINGS_PRIV));

        getHeaderIcon()
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View arg0) {
                        SettingAccPriActivity.this.finish();
                    }
                });
        
        initViews();

        SettingAccPriActivity settingAccountActivity = this;
        findViewById(R.id.btn_terms_condition).setOnClickListener(settingAccountActivity::openTermsView);
        findViewById(R.id.btn_privacy_policy).setOnClickListener(settingAccountActivity::openPolicyView);
        findViewById(R.id.btn_cloud_pref).setOnClickListener(settingAccountActivity::openScrollerView);
        findViewById(R.id.btn_notice).setOnClickListener(settingAccountActivity::openNoticeView);
    }
}
