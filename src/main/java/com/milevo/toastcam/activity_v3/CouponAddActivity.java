/*
 * Lets the user type a coupon code for one camera and submit it. The camera id arrives as an
 * intent extra set by createIntent. onCreate binds the views and installs an input watcher that
 * keeps the label, clear button, submit button and error text in step with the typed text.
 * Submitting sends the code through appConfig.setCoupon. The reply arrives in onMessageEvent,
 * which either returns to MainActivity on success or shows the server's message under the input.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.TaskParam;

import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CouponAddActivity extends BaseActivity {

    private static final String CAMERA_ID_KEY = "cameraId";
    private static final String RESULT_CODE = "code";
    private static final String RESULT_SUCCESS = "ok";

    private EditText couponInput = null;
    private View clearButton = null;
    private View submitButton = null;
    private TextView errorText = null;

    /**
     * Puts the camera id under the key that onSubmitClicked reads back, so callers should start
     * this screen through this intent.
     */
    public static Intent createIntent(Context context, String cameraId) {
        Intent intent = new Intent(context, CouponAddActivity.class);
        intent.putExtra(CAMERA_ID_KEY, cameraId);
        return intent;
    }

    private void initInputWatcher() {

        // Only hints the keyboard toward English input; it does not limit what can be typed.
        couponInput.setPrivateImeOptions("defaultInputmode=english;");

        // 대문자 변환 처리
        couponInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(18)});

        // Text가 입력됬을토록 Clear버튼과 Label이 셋팅됨.
        couponInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button uses INVISIBLE rather than GONE, so it keeps its space. The
                // error text is hidden only once the field becomes empty.
                if( s.length() > 0 ){
                    findViewById(R.id.tv_label).setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_label).setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.INVISIBLE);
                    errorText.setVisibility(View.GONE);
                }

                // Submit turns on at 16 characters, and with the 18-character cap only codes of 16
                // to 18 characters can be sent. Example: 15 characters leaves it disabled, and
                // typing the 16th enables it.
                if( s.length() >= 16) submitButton.setEnabled(true);
                else submitButton.setEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearButton.setOnClickListener(view -> onClearClicked(view));
        submitButton.setOnClickListener(view -> onSubmitClicked(view));

    }

    private void bindViews(){
        couponInput     = findViewById(R.id.et_couponInput);
        clearButton     = findViewById(R.id.btn_clear);
        submitButton    = findViewById(R.id.btn_submit);
        errorText       = findViewById(R.id.tv_errorMessage);
    }

    private void onClearClicked(View view) {
        // 텍스트 입력창 초기화
        couponInput.setText("");
        // 텍스트 입력창에 포커스
        couponInput.requestFocus();

        // Clear버튼 비활성
        findViewById(R.id.tv_label).setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.INVISIBLE);

        // 하단 등록버튼 비활성
        submitButton.setEnabled(false);

        // 에러출력 Text 및 표시 초기화
        errorText.setVisibility(View.GONE);
    }

    /**
     * Progress stays up until a reply arrives. The trimmed code is URL-encoded as UTF-8, and if
     * encoding throws, the trimmed raw text is sent instead; for example, "  ABCD " becomes
     * "ABCD".
     */
    private void onSubmitClicked(View view) {
        showProgress(true);
        String ipCamId = getIntent().getExtras().getString(CAMERA_ID_KEY);
        try {
            appConfig.setCoupon(ipCamId, URLEncoder.encode(couponInput.getText().toString().trim(), "utf-8"));
        } catch (Exception e1) {
            appConfig.setCoupon(ipCamId, couponInput.getText().toString().trim());
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void initToolbar() {
        setupHeader(R.drawable.header_back, getResources().getString(R.string.text_fill_coupon_number));

        View btnClose = getHeaderIcon();
        btnClose.setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_coupon_add);

        initToolbar();
        bindViews();
        initInputWatcher();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam taskParam) {
        // Only replies with function type 765 are handled; every other reply is ignored.
        if (taskParam == null) return;

        // 41: error response, 765: add coupon to camera
        if (taskParam.getType() == 41) {

            switch (taskParam.getFuntinType()) {
                case 765:
                    showProgress(false);
                    showTopToast(getResources().getString(R.string.str_network_connection_fail));
                break;
            }

        } else {

            switch (taskParam.getFuntinType()) {
                case 765:
                    showProgress(false);
                    // A blank reply hides progress but changes nothing else on screen.
                    if (taskParam.jsonString.trim().length() > 0) {
                        try {

                            JSONObject pResponseObject = new JSONObject(taskParam.jsonString);
                            if(pResponseObject.getString(RESULT_CODE).equalsIgnoreCase(RESULT_SUCCESS)) {
                                NormalTaskParam param = (NormalTaskParam) taskParam;

                                showBottomToast(getResources().getString(R.string.str_success_regist_coupon));

                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in
                                // the task and removes the screens above it instead of starting
                                // another copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);

                                finish();

                            }else {

                                // A rejected code shows the server's "msg" when present, otherwise
                                // a fixed fallback text. The input stays so the user can correct
                                // it.
                                if(pResponseObject.has("msg")) {
                                    errorText.setText(pResponseObject.getString("msg"));
                                }
                                else {
                                    errorText.setText("잘못된 이용권");
                                }
                                errorText.setVisibility(View.VISIBLE);

                            }

                        } catch (Exception e) {
                            // Reached when the reply is not JSON, has no "code", or the success
                            // branch throws.
                            showTopToast(getResources().getString(R.string.str_network_connection_fail));
                            showProgress(false);
                        }
                    }
                break;
            }

        }
    }
}
