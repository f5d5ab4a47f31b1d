/*
 * Shows a dialog-style screen with a message from a string resource rendered as HTML through
 * toSpannedHtml. Cancel returns RESULT_CANCELED and closes it, while the open button starts
 * ScrollerActivity and leaves this screen in place.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.ScrollerActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessGuideDialog extends BaseActivity {

    protected final static String MESSAGE_ACCESS_KEY = "is-hye-message-access";

    private TextView messageText;
    private Button openButton;

    private void setupViews() {
        try {
            this.messageText = (TextView) this.findViewById(R.id.is_hye_txt_message);
            this.openButton = (Button) this.findViewById(R.id.is_hye_btn_open_access);

            this.messageText.setText(toSpannedHtml(getResources().getString(R.string.iphc_msg_not_login_user)));
            this.findViewById(R.id.is_hye_btn_cancel_access).setOnClickListener(v -> onCancelClicked(v));

            this.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(AccessGuideDialog.this, ScrollerActivity.class);
                        // go_view is set to 10 for ScrollerActivity. finish is not called, so this
                        // screen stays beneath the new one.
                        intent.putExtra("go_view", 10);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    private void onCancelClicked(View view) {
        // Tells the caller the guide was dismissed before closing.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_hye_dialog_model_not_login);
        setupViews();
    }

    /**
     * Overrides the base class subscriber with an empty body, so TaskParam events posted while
     * this screen is open have no effect here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {

    }


}
