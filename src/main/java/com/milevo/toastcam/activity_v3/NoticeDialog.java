/*
 * Shows a notice page in a web view, with a title and a checkbox for hiding future notices.
 * onCreate accepts only a notice_type of all_notice, in any letter case, and reads the title and
 * page URL from the intent. Any other case sets RESULT_OK and finishes. The confirm button stores
 * the checkbox state through the common manager before closing; the close button closes without
 * saving.
 */
package com.milevo.toastcam.activity_v3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeDialog extends BaseActivity {
    private final int flags = 0;
    private long lastShown = 0L;
    private String title = "";
    private String extraText = "";
    private String webUrl = "";
    private CheckBox dontShowAgain = null;
    private WebView webView;

    public NoticeDialog() {
    }

    /**
     * Needs initViews to have bound the checkbox first; save then writes the hide-notice flag that
     * was just set.
     */
    private void saveNoticePreference() {
        this.getCommonManager().setHideNotice(this.dontShowAgain.isChecked());
        this.getCommonManager().save(this.getApplicationContext());
    }

    /**
     * Hides the three header and description sections, leaving the title, the page and the
     * buttons.
     */
    private void initViews() {
        this.dontShowAgain = (CheckBox)this.findViewById(R.id.check_hide_day);
        String titleStr = this.title;
        this.findViewById(R.id.layout_title).setVisibility(View.GONE);
        this.findViewById(R.id.msg_subheader_layout).setVisibility(View.GONE);
        this.findViewById(R.id.msg_desc_layout).setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.title)).setText(titleStr);
        this.findViewById(R.id.button_close).setOnClickListener(v -> this.onCloseClick(v));
        this.webView = this.findViewById(R.id.notice_web_view);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // The cache is bypassed, so each opening fetches the current notice page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        this.webView.loadUrl(this.webUrl);
        this.findViewById(R.id.confirm).setOnClickListener(v -> this.onConfirmClick(v));
    }

    /**
     * Closing this way leaves the stored hide-notice setting untouched.
     */
    private void onCloseClick(View v) {
        this.finish();
    }

    private void onConfirmClick(View v) {
        this.saveNoticePreference();
        this.finish();
    }

    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        try {
            this.setContentView(R.layout.layout_block_alert);

            try {
                if (this.getIntent().getStringExtra("notice_type") != null) {
                    if (this.getIntent().getStringExtra("notice_type").equalsIgnoreCase("all_notice")) {
                        this.title = this.getIntent().getStringExtra("msg_title");
                        this.webUrl = this.getIntent().getStringExtra("noticeWebViewUrl");
                        // An empty URL ends the dialog. A missing URL makes length throw, and the
                        // catch below ends it the same way.
                        if (this.webUrl.length() <= 0) {
                            this.setResult(Activity.RESULT_OK);
                            this.finish();
                        }
                    } else {
                        this.setResult(Activity.RESULT_OK);
                        this.finish();
                    }
                } else {
                    this.setResult(Activity.RESULT_OK);
                    this.finish();
                }
            } catch (Exception e) {
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }

            // finish only schedules closing, so initViews still runs after every branch above. Any
            // exception it throws is swallowed by the outer catch.
            this.initViews();
        } catch (Exception e) {
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(TaskParam param) {
    }
}
