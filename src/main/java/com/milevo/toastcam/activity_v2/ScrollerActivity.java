/*
 * Extends the web-view screen with a header whose title and back behavior depend on the inherited
 * mode. In modes 2 and 9 the back icon steps back through web history when it can and finishes
 * otherwise. In mode 3, and in every other mode, it finishes directly. finish also hides the soft
 * keyboard and pauses 300 ms. createIntent packs camera and serial extras, while the callers shown
 * here start the screen with a "go_view" extra instead.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScrollerActivity extends WebViewActivity {
    public static final String EXTRA_CAMERA_ID = "cameraId";
    public static final String EXTRA_SERIAL_ID = "serialId";

    public static Intent createIntent(Context context, String deviceId, String serialId) {
        Intent intent = new Intent(context, ScrollerActivity.class);
        intent.putExtra(EXTRA_CAMERA_ID, deviceId);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        return intent;
    }

    /**
     * Calls super.finish first, then hides the keyboard using the focused view's window token,
     * then sleeps 300 ms on the calling thread. Any exception, including an interrupt, is ignored.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            TimeUnit.MILLISECONDS.sleep(300);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Picks the header title from mode. Modes 3 and 5 share a title, and any mode that is not
     * listed gets the app name.
     */
    @Override
    public void initModeView() {
    	if (this.mode == 2) {
    		setHeaderTitleRes(R.string.IDS_ACCOUNT_SETTINGS_CHANGE_PW);
    	} else {
            if (this.mode == 3) {
                setHeaderTitleRes(R.string.IDS_ACCOUNT_SETTINGS_INFO_ENTER);
            } else {
                if (this.mode == 5) {
                    setHeaderTitleRes(R.string.IDS_ACCOUNT_SETTINGS_INFO_ENTER);
                    try {
                        ((TextView)findViewById(R.id.info_text_desc)).setText(Html.fromHtml(String.format(getResources().getString(R.string.IDS_ACCOUNT_SETTINGS_INFO_DESC), UserConfig.INSTANCE.getLoginId(this))));
                        TextView deleteView = (TextView) findViewById(R.id.delete_layout);
                        deleteView.setPaintFlags(deleteView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                    } catch (Exception ignored) {
                    }
                } else {
                    if (this.mode == 6) {
                        setHeaderTitleRes(R.string.IDS_ACCOUNT_TAB_PRIVACY);
                    } else if (this.mode == 7) {
                        setHeaderTitleRes(R.string.IDS_ACCOUNT_SETTINGS_REGIS_DEREGIS);
                    } else if (this.mode == 8) {
                        setHeaderTitleRes(R.string.IDS_SETTING_ACCOUNT_SETTINGNOTIFICATION);
                    } else if (this.mode == 9) {
                        setHeaderTitleRes(R.string.IDS_TRMS_PRVC_TBOX_CMN_PRFR);
                    } else {
                        setHeaderTitleRes(R.string.app_name);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fms2_activity_scroller);

        setupHeader(R.drawable.fms2_title_icon_back, this.getResources().getString(R.string.app_name));

        // Sets the back icon's behavior by mode. The paths that call goBack return early, and
        // every other path falls through to finish.
        getHeaderIcon()
	        .setOnClickListener(new View.OnClickListener() {
	            public void onClick(final View arg0) {
                    if (mode == 3) {
                        ScrollerActivity.this.closeScreen();
                    } else if (mode == 2) {
                        // In mode 2 the screen finishes when there is no web view, no URL, no
                        // history, or a URL containing the success marker string. Only otherwise
                        // does it go back one page.
                        if (ScrollerActivity.this.webView == null || ScrollerActivity.this.webView.getUrl() == null
                                || ScrollerActivity.this.webView.getUrl().contains(ScrollerActivity.this.getResources().getString(R.string.IDS_ACCOUNT_SETTINGS_SUCCESS))
                                || !ScrollerActivity.this.webView.canGoBack()) {
                        } else {
                            ScrollerActivity.this.webView.goBack();
                            return;
                        }
                    } else if (mode == 9) {
                        if(webView != null && webView.canGoBack()){
                            webView.goBack();
                            return;
                        }
                    }
                    ScrollerActivity.this.finish();
	            }
	        });

        // Hands the launch intent to the inherited applyIntent after the header and its listener
        // are set up.
        applyIntent(getIntent());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {
    }
}
