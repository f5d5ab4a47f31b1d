/*
 * Shows a layout with its progress section made visible, under a header titled with the
 * default-setting string. The header close icon finishes the activity, and the event subscriber
 * ignores every event.
 */
package com.milevo.toastcam.activity_v3;

import android.os.Bundle;
import android.view.View;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResettingInstallLanActivity extends BaseActivity {
    public ResettingInstallLanActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(128);
        this.setContentView(R.layout.activity_setting_fail_back);
        this.setupHeader(R.drawable.header_close, this.getResources().getString(R.string.title_option_default_setting_title));
        this.getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResettingInstallLanActivity.this.finish();
            }
        });
        // Nothing in this class hides the progress section again; only closing leaves the screen.
        this.findViewById(R.id.progressing_layout).setVisibility(View.VISIBLE);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TaskParam param) {
    }
}
