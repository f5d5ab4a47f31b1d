/*
 * Shows a popup for switching the return-home status. It reads the current status from the
 * "return_home_status" intent extra. The toggle button returns RESULT_OK with "call_status" set to
 * the opposite value. The close and cancel buttons finish without setting a result. onCreate must
 * set the layout and bind the views before setupListeners, because the listeners use those fields.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnHomeDialog extends BaseActivity {
    private Button toggleButton;
    private Button cancelButton;
    private ImageView closeIcon;
    private String status;

    public ReturnHomeDialog() {
        super();
        toggleButton = null;
        cancelButton = null;
        closeIcon = null;
        // This "off" default is replaced by the intent extra in readIntentStatus.
        status = "off";
    }

    static String getStatus(final ReturnHomeDialog parent) {
        return parent.status;
    }

    private void readIntentStatus() {
        try {
            Intent intent = getIntent();
                        // If the extra is missing, status is set to whatever getStringExtra
                        // returns.
                        status = intent.getStringExtra("return_home_status");
        } catch (Exception ignored) {
        }
    }

    private void setupListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        toggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = new Intent();
                // The comparison ignores case, so "ON" or "on" sends "off", and any other value
                // sends "on".
                if (getStatus(ReturnHomeDialog.this).equalsIgnoreCase("on")) {
                	data.putExtra("call_status", "off");
                } else {
                	data.putExtra("call_status", "on");
                }
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, data);
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindViews() {
        try {
        	closeIcon = (ImageView) findViewById(R.id.btn_clode);
            toggleButton = (Button) findViewById(R.id.btn_popup_on);
            cancelButton = (Button) findViewById(R.id.btn_popup_cancel);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fms2_activity_popup_return_home);
        readIntentStatus();
        bindViews();
        setupListeners();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {
    }
}
