/*
 * Shows account settings. onCreate sets the layout and header, binds the check icon, runs the
 * inherited setupUi and then attaches the click listeners. The login and password cells branch on
 * UserConfig.isJapan: one path uses AuthManager flows, the other starts ScrollerActivity for a
 * result with go_view 3 or 2. onActivityResult offers every result to AuthManager first. The
 * product cell chooses its target from the ContentData tag on the clicked view.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v3.SettingCloudCouponActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamui.auth.AuthManager;
import com.milevo.toastcamui.player.util.AppPreferences;

public class SettingAccountActivity extends SettingsActivity {
    private ImageView accountIcon;

    private void bindClickListeners2() {
        SettingAccountActivity settingAccountActivity = this;
        footerView.setOnClickListener(settingAccountActivity::onLoginClicked);
        itemView.setOnClickListener(settingAccountActivity::onProductClicked);
        findViewById(R.id.cell_btn_change_account).setOnClickListener(settingAccountActivity::onAuthButtonClicked);
        findViewById(R.id.cell_btn_privacy).setOnClickListener(settingAccountActivity::onPrivacyClicked);
    }

    /**
     * Flips the stored firmware-upgrade preference, redraws the check icon to match and shows a
     * bottom toast.
     */
    private void toggleAccountOption(View v) {
        AppPreferences.INSTANCE.setFirmwareUpgrade(this, !AppPreferences.INSTANCE.getFirmwareUpgrade(this));
        updateIcon();
        showBottomToast(getResources().getString(R.string.IDS_LBMBLEM5_TPOP_FIRMWARE_UPDATE_COMPLETED));
    }

    private void onLoginClicked(View v) {
    	// Outside Japan this opens ScrollerActivity with go_view 3 and request code 13594. In
    	// Japan it runs AuthManager.checkPassword with request code 1024, and AuthCallback shows
    	// the restart dialog on success.
    	if(!UserConfig.INSTANCE.isJapan(this)){
    		Intent intent = new Intent(this, ScrollerActivity.class);
            intent.putExtra("go_view", 3);
            startActivityForResult(intent, 13594);
    	} else {
	    	AuthManager.INSTANCE.checkPassword(this, 1024,new AuthCallback(this));
    	}
    }

    private void onProductClicked(View v) {
    	try{
	        ContentData tag = (ContentData)v.getTag();
	        // With no tag it opens the product list. With an expired service it opens the coupon
	        // screen, passing the camera id and nickname. Otherwise it opens the cloud settings
	        // for that content.
	        if(tag != null){
	            boolean flagExpired = tag.isServiceExpired();
	            
	            if(flagExpired){
	            	Intent intent = new Intent(this, SettingCloudCouponActivity.class);
	            	// CLEAR_TOP combined with SINGLE_TOP reuses an existing instance of the target
	            	// in the task and drops the activities above it.
	            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            	intent.putExtra("cameraId", tag.getIpcamID());
	            	intent.putExtra("cameraName", tag.getNickName());
	            	startActivity(intent);
	            } else {
		            Intent intent = SettingCloudActivity.newIntent(this, tag);
		            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		            startActivity(intent);
	            }
	        } else {
	            Intent intent = new Intent(this, CamProductActivity.class);
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	        }
    	}catch(Exception e){ 		
    	}
    }

    private void onAuthButtonClicked(View v) {
    	// In Japan the password change goes through AuthManager. Elsewhere it opens
    	// ScrollerActivity with go_view 2 for a result with request code 13590.
    	if (UserConfig.INSTANCE.isJapan(this)) {
            AuthManager.INSTANCE.changePassword(this);
        } else {
            Intent intent = new Intent(this, ScrollerActivity.class);
            intent.putExtra("go_view", 2);
            startActivityForResult(intent, 13590);
        }
    }

    private void onPrivacyClicked(View v) {
        startActivity(new Intent(this, SettingAccPriActivity.class));
    }

    private void updateIcon() {
        this.accountIcon.setImageResource(AppPreferences.INSTANCE.getFirmwareUpgrade(this) ?
        		R.drawable.fms2_setting_icon_check_on : R.drawable.fms2_setting_icon_check_off);
    }

    private void bindViews2() {
        accountIcon = (ImageView)findViewById(R.id.btn_batteryoff);
        updateIcon();
        SettingAccountActivity settingAccountActivity = this;
        this.accountIcon.setOnClickListener(settingAccountActivity::toggleAccountOption);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// When AuthManager handles the result, the superclass never sees it.
    	if(AuthManager.INSTANCE.onActivityResult(requestCode, resultCode, data)) {
    			return;
    	} else {
        	super.onActivityResult(requestCode, resultCode, data);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fms2_activity_setting_account);

        setupHeader(R.drawable.fms2_title_icon_back, this.getResources().getString(R.string.IDS_SETTING_ACCOUNT_SETTINGACCOUNT));

        getHeaderIcon()
		        .setOnClickListener(new View.OnClickListener() {
		            public void onClick(final View arg0) {
		                SettingAccountActivity.this.finish();
		            }
		        });
        
        // bindViews2 runs after setContentView so the icon lookup succeeds. The listeners are
        // bound after setupUi.
        bindViews2();
        setupUi();
        bindClickListeners2();
    }

}
