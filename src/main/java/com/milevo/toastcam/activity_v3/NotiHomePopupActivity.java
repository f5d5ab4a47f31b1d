/*
 * Shows a popup announcing that someone came home or went out at a camera, and lets the user allow
 * or deny access. onCreate prepares a window that can appear over the lock screen, notifies a
 * static listener, and fills in the texts from the "access_status", "camera_id" and "label_name"
 * extras. The deny and accept buttons send a reply through FamilyController without closing the
 * popup. The outcome then arrives as a TaskParam on the event bus. A function-type-80 response
 * whose JSON "code" is "ok" opens MainActivity at the camera, while type 41 with function 80 shows
 * an error toast. The listener is static, so setListener affects every later instance.
 */
package com.milevo.toastcam.activity_v3;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.OnResultListener;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NotiHomePopupActivity extends BaseActivity
{
    private String labelName = "";
    private String cameraId;
    private boolean accepted = false;
    /**
     * Reply values sent to FamilyController: "on" for accept and "off" for deny.
     */
    private static final String acceptValue = "on";
    private static final String denyValue = "off";
    /**
     * JSON field and value that onMessageEvent treats as a successful reply.
     */
    private static final String resultKey = "code";
    private static final String successValue = "ok";

    /**
     * Static, so it is shared by every instance and outlives them; each onCreate calls it again.
     */
    private static OnResultListener listener = null; // 완료를 알려줄 리스너 객체

    /**
     * Neither reply button closes the popup. It waits for the reply event, which opens the camera
     * screen on an ok code whichever button was pressed.
     */
    private void onDenyClicked(View v)
    {
        accepted = false;
        FamilyController.sendAccessReply(cameraId, denyValue);
    }

    private void onAcceptClicked(View v)
    {
        accepted = true;
        FamilyController.sendAccessReply(cameraId, acceptValue);
    }

    private void onCloseClicked(View v)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyScreenMode(1);

        // Over a locked screen a transparent theme is used; applyFullscreenWindow later fills that
        // case with a black full-size root.
        if(isKeyguardLocked())
        {
            setTheme(R.style.Theme_Transparent);
        }

        setContentView(R.layout.activity_popup_noti_home);

        // Called on every creation, after the layout is set.
        if(listener != null)
            listener.onComplete();

        // Runs after setContentView because it looks up the root view.
        applyFullscreenWindow();

        findViewById(R.id.btnNo).setOnClickListener(v -> onDenyClicked(v));
        findViewById(R.id.btnOk).setOnClickListener(v -> onAcceptClicked(v));
        findViewById(R.id.btnCloseNoti).setOnClickListener(v -> onCloseClicked(v));

        try
        {
            String access_status = getIntent().getStringExtra("access_status");
            cameraId = getIntent().getStringExtra("camera_id");
            // A trailing space is appended so the formatted text reads "Name ..."; without a
            // label, labelName stays empty and no stray space appears.
            if(getIntent().getStringExtra("label_name") != null && !getIntent().getStringExtra("label_name").isEmpty())
                labelName = getIntent().getStringExtra("label_name") + " ";

            // "in" in any letter case selects the come-home text, and any other value selects
            // going-out. A null status throws, is swallowed, and leaves the layout's default
            // texts.
            if(access_status.equalsIgnoreCase("in"))
            {
                ((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.come_home_title));
                ((TextView)findViewById(R.id.txt_content)).setText( String.format(getResources().getString(R.string.come_home_content),labelName));
            }
            else
            {
                ((TextView)findViewById(R.id.txt_title)).setText(getResources().getString(R.string.going_out_title));
                ((TextView)findViewById(R.id.txt_content)).setText(String.format(getResources().getString(R.string.going_out_content),labelName));
            }
        }
        catch (Exception ignored)
        {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(TaskParam taskParam)
    {
        // Null events are ignored.
        if(taskParam == null)
            return;

        try
        {
            // Type 41 is handled apart from others: only function type 80 shows the error toast
            // and closes, and every type-41 event returns here.
            if(taskParam.getType() == 41)
            {
                if(taskParam.getFuntinType() == 80)
                {
                    showBottomToast(getResources().getString(R.string.location_noti_error2));
                    finish();
                }
                return;
            }

            // A null jsonString throws here and is swallowed by the outer catch, leaving the popup
            // open.
            if((taskParam.getFuntinType() == 80) && (taskParam.jsonString.trim().length() > 0))
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(taskParam.jsonString);

                    String status = jsonObject.getString(resultKey);

                    // A null cameraId throws here and falls into the catch, showing the error
                    // toast; an empty one simply skips the navigation.
                    if(status.equalsIgnoreCase(successValue) && !cameraId.isEmpty())
                    {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("go_id", cameraId);
                        // Time 0 is passed along with the camera id to MainActivity.
                        intent.putExtra("go_time", 0);
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward
                        // instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
                catch (Exception e)
                {
                    showBottomToast(getResources().getString(R.string.location_noti_error2));
                }
                finally
                {
                    // Every function-80 response with a non-blank body closes the popup, whether
                    // it succeeded, failed or could not be parsed.
                    finish();
                }
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * When locked, the root is stretched to fill the window and painted black; the window flags
     * are applied in both cases.
     */
    private void applyFullscreenWindow()
    {
        if(isKeyguardLocked())
        {
            View rootView = findViewById(R.id.rootView);

            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(lp);

            rootView.setBackgroundColor(Color.BLACK);
        }

        // Lets the popup show over the lock screen, turn the screen on, keep it on and dismiss the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Replaces the single shared listener; passing null stops the notification.
     */
    public static void setListener(OnResultListener paramListener)
    {
        listener = paramListener;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish()
    {
        super.finish();
    }
}
