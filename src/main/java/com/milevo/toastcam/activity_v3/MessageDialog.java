/*
 * Runs a multi-purpose dialog activity whose look is chosen by the integer "view_type" extra and
 * matched against the mode constants. onCreate stores the launch intent as the result intent, and
 * setupView then changes texts, styles and visibilities for that mode and wires four buttons. Each
 * button ends the activity with "view_type" added to the result intent. The center and left
 * buttons return RESULT_OK, while the right and close buttons return RESULT_CANCELED. Every button
 * except close first calls prepareResult. In save-confirm mode that replaces the result intent
 * with ids and option flags, and in share mode it stores the don't-remind choice. Because the
 * launch intent is reused, callers get their own extras back unless prepareResult swaps it.
 */
package com.milevo.toastcam.activity_v3;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDialog extends BaseActivity
{

    /*
    * Overridden Methods
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(TaskParam taskParam)
    {
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish()
    {
        super.finish();
    }

    /*
    * Constructor
    * */
    public MessageDialog()
    {

    }

    /*
    * Constant
    * */
    private final int modeNotice = 1;
    /**
     * These values are compared with the "view_type" extra; modeNotice (1) sits just above. A
     * value with no constant, such as 3, or the default -1 matches no case in setupView and leaves
     * the layout exactly as inflated.
     */
    private final int modeLocationStatus = 2;
    private final int modeSaveConfirm = 5;
    private final int modeDeleteIntro = 6;
    private final int modeExpired = 7;
    private final int modeRetry = 8;
    private final int modeHelp = 9;
    private final int modeShare = 10;
    private final int modeNetworkAlert = 15;
    private final int modeNetworkAlertFull = 16;

    /*
    * Fields
    * */
    private int viewType = -1;

    /**
     * One checkbox serves two modes: in save-confirm it holds opt2, and in share mode it is the
     * don't-remind choice that prepareResult saves.
     */
    private CheckBox optionCheckBox = null;
    /**
     * The left button; the network alert modes restyle it as a white OK button.
     */
    private Button actionButton = null;
    /**
     * Filled from the launch intent only in save-confirm mode and handed back unchanged;
     * getStringExtra gives null if the extra is absent.
     */
    private String ids = "";

    /**
     * Starts as the launch intent. Every exit adds "view_type" to it, and only save-confirm mode
     * replaces it with a fresh intent.
     */
    private Intent resultIntent = null;

    /*
    *   Main Life Cycle.
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);

        // The -1 default matches no mode, so a launch without the extra shows the bare layout.
        viewType = getIntent().getIntExtra("view_type", -1);
        // Reusing the launching intent means its extras, such as "gps" and "ble", come back to the
        // caller in the result.
        resultIntent = getIntent();

        // Any exception in setup is swallowed and the dialog keeps whatever was applied before it.
        // The button listeners are attached at the end of setupView, so they are only set when
        // every earlier step succeeds.
        try
        {
            setupView();
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Runs on confirm, save and cancel but not on dismiss, and does nothing for modes other than
     * save-confirm and share.
     */
    private void prepareResult()
    {
        switch(viewType)
        {
            case modeSaveConfirm:
                // A fresh intent drops every launch extra, so a save-confirm result carries only
                // ids, opt1, opt2 and the "view_type" that the caller adds next.
                resultIntent = new Intent();
                resultIntent.putExtra("ids", ids);
                // opt1 is always returned as true, whatever value the launch intent held.
                resultIntent.putExtra("opt1", true);
                resultIntent.putExtra("opt2", optionCheckBox.isChecked());
                break;

            case modeShare:
                // Because cancel also calls prepareResult, the don't-remind choice is saved
                // whichever of the confirm, save or cancel buttons closes the dialog.
                getCommonManager().saveDontRemind(this, optionCheckBox.isChecked());
                break;
        }
    }

    /**
     * Applies the mode-specific layout, then wires the four buttons, whatever the mode.
     */
    private void setupView()
    {
        optionCheckBox = (CheckBox)findViewById(R.id.cbxDontRemind);
        actionButton = (Button)findViewById(R.id.btnLeft);

        // Defaults for every mode: the first bottom bar is shown and the second hidden. Modes that
        // need the second bar swap the two.
        findViewById(R.id.layoutDialogBottom1).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutDialogBottom2).setVisibility(View.GONE);

        switch(viewType)
        {
            case modeNotice:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.phone_lock_notice));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.phone_lock_notice_content));
                break;
            }
            case modeLocationStatus:
            {
                // The caller's request flags; both default to false when absent.
                boolean sendGps = resultIntent.getBooleanExtra("gps", false);
                boolean sendBle = resultIntent.getBooleanExtra("ble", false);

                boolean networkInfoEnabled;
                boolean gpsProviderEnabled;

                // Provider states are read live, so the text reflects current settings rather than
                // anything the caller passed.
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

                gpsProviderEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkInfoEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // Example: ble requested, network provider off and GPS provider on selects the
                // network-location prompt. Its title and body are hard-coded strings rather than
                // resources.
                boolean blePendingButGpsEnabled = sendBle && !networkInfoEnabled && gpsProviderEnabled;

                if(blePendingButGpsEnabled)
                {
                    ((TextView)findViewById(R.id.txtTitle)).setText("네트워크 위치 설정 알림");
                    ((TextView)findViewById(R.id.txtContent)).setText("네트워크 위치 기능이 비활성화되어 있어 실내 등에서 위치 측정을 할 수 없습니다.\n\n네트워크를 사용하여 위치를 확인하도록 설정을 변경하시겠습니까?");
                }
                else if(!sendBle || !sendGps)
                {
                    // when both are requested the layout's texts are left as they are
                    if(sendBle && !sendGps)
                    {
                        ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.ble_per_request));
                        ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.require_permission_for_ble_sharing));
                    }
                    else if(!sendBle && sendGps)
                    {
                        ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.location_per_request));
                        ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.suggest_to_use_bluetooth));

                        // The BLE sharing text is shown here without a click listener, unlike in
                        // share mode.
                        TextView blebtn = (TextView)findViewById(R.id.txtLocationSettingBLE);
                        blebtn.setText(getResources().getString(R.string.bluetooth_sharing));
                        blebtn.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.gps_per_request));
                        ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.request_location_permission_content));

                        // This branch is reached only when neither gps nor ble was requested; it
                        // shows the same BLE sharing text as the gps-only branch.
                        TextView blebtn = (TextView)findViewById(R.id.txtLocationSettingBLE);
                        blebtn.setText(getResources().getString(R.string.bluetooth_sharing));
                        blebtn.setVisibility(View.VISIBLE);
                    }
                }

                // Every location-status branch, including the one that keeps the layout texts,
                // ends up on the second bottom bar.
                findViewById(R.id.layoutDialogBottom1).setVisibility(View.GONE);
                findViewById(R.id.layoutDialogBottom2).setVisibility(View.VISIBLE);
                break;
            }
            case modeSaveConfirm:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getString(R.string.string_save_confirm_dialog_title));
                ((TextView)findViewById(R.id.txtContent)).setVisibility(View.GONE);

                ((TextView)findViewById(R.id.txtCheckBoxLabelFirst)).setTextColor(0xff666666);
                ((TextView)findViewById(R.id.txtCheckBoxLabelSecond)).setTextColor(0xff666666);
                ((TextView)findViewById(R.id.txtCheckBoxLabelFirst)).setText(getString(R.string.string_save_confirm_dialog_image_content));
                ((TextView)findViewById(R.id.txtCheckBoxLabelSecond)).setText(getString(R.string.string_save_confirm_dialog_video_content));

                // Kept so prepareResult can return it in the result intent.
                ids = getIntent().getStringExtra("ids");
                // Both flags are read, but only opt2 is applied to the checkbox.
                boolean opt1 = getIntent().getBooleanExtra("opt1", true);
                boolean opt2 = getIntent().getBooleanExtra("opt2", false);

                // Restores the caller's previous choice, so the dialog opens with it already
                // ticked or unticked.
                optionCheckBox.setChecked(opt2);

                // The only mode that shows the checkbox container; the body text is hidden in its
                // place.
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.VISIBLE);
                break;
            }
            case modeDeleteIntro:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getString(R.string.delete_face_by_guide));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.delete_face_by_guide_message));

                // Unlike notice and help, this mode hides the input and checkbox containers as
                // well.
                findViewById(R.id.layoutInputContainer).setVisibility(View.GONE);
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.GONE);
                break;
            }
            case modeExpired:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.security_code_error_title));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.login_info_expired_content));

                // Expired and retry modes share this layout: the second bar, a blue right button
                // with white text, and hidden input and checkbox containers.
                findViewById(R.id.layoutDialogBottom1).setVisibility(View.GONE);
                findViewById(R.id.layoutDialogBottom2).setVisibility(View.VISIBLE);

                ((Button)findViewById(R.id.btnRight)).setBackground(getResources().getDrawable(R.drawable.btn_blue_round_selector));
                ((Button)findViewById(R.id.btnRight)).setTextColor(0xffffffff);

                findViewById(R.id.layoutInputContainer).setVisibility(View.GONE);
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.GONE);
                break;
            }
            case modeRetry:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.security_code_error_title));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.security_code_error_message2));

                // Same as expired mode apart from the message text.
                findViewById(R.id.layoutDialogBottom1).setVisibility(View.GONE);
                findViewById(R.id.layoutDialogBottom2).setVisibility(View.VISIBLE);

                ((Button)findViewById(R.id.btnRight)).setBackground(getResources().getDrawable(R.drawable.btn_blue_round_selector));
                ((Button)findViewById(R.id.btnRight)).setTextColor(0xffffffff);

                findViewById(R.id.layoutInputContainer).setVisibility(View.GONE);
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.GONE);
                break;
            }
            // Help keeps the default first bottom bar.
            case modeHelp:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.help_title));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.help_content));
                break;
            }
            case modeShare:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.video_share_title));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.video_share_content));

                // Share mode repurposes the BLE text view as a tap-through to the web help page.
                TextView locationInfo = (TextView)findViewById(R.id.txtLocationSettingBLE);
                locationInfo.setText(getResources().getString(R.string.location_set_info));
                locationInfo.setVisibility(View.VISIBLE);
                locationInfo.setOnClickListener(v -> openLocationSettings(v));
                break;
            }
            case modeNetworkAlert:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.video_play_network_alert));
                ((TextView)findViewById(R.id.txtContent)).setText(getResources().getString(R.string.network_error_desc));

                findViewById(R.id.layoutDialogBottom1).setVisibility(View.GONE);
                findViewById(R.id.layoutDialogBottom2).setVisibility(View.VISIBLE);

                // The left button is restyled as a plain white OK button.
                actionButton.setBackgroundResource(R.drawable.btn_white_selector);
                actionButton.setTextColor(0xff777777);
                actionButton.setText(getResources().getString(R.string.string_ok));

                findViewById(R.id.layoutInputContainer).setVisibility(View.GONE);
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.GONE);
                break;
            }

            case modeNetworkAlertFull:
            {
                ((TextView)findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.video_play_network_alert_full));
                ((TextView)findViewById(R.id.txtContent)).setText(Html.fromHtml(String.format(getResources().getString(R.string.network_error_desc_full))));

                findViewById(R.id.layoutDialogBottom1).setVisibility(View.GONE);
                findViewById(R.id.layoutDialogBottom2).setVisibility(View.VISIBLE);

                actionButton.setBackgroundResource(R.drawable.btn_white_selector);
                actionButton.setTextColor(0xff777777);
                actionButton.setText(getResources().getString(R.string.string_ok));

                findViewById(R.id.layoutInputContainer).setVisibility(View.GONE);
                findViewById(R.id.layoutCheckboxContainer).setVisibility(View.GONE);
                break;
            }
        }

        // The center and left buttons end with RESULT_OK, the right and close buttons with
        // RESULT_CANCELED.
        findViewById(R.id.btnCenter).setOnClickListener(view -> onConfirmClicked(view));
        findViewById(R.id.btnLeft).setOnClickListener(view -> onSaveClicked(view));
        findViewById(R.id.btnRight).setOnClickListener(view -> onCancelClicked(view));
        findViewById(R.id.btnClose).setOnClickListener(view -> onDismissClicked(view));
    }

    private void openLocationSettings(View v)
    {
        // The help address is built by joining two string resources and opened with a generic view
        // intent.
        Intent shareLocationHelp = new Intent(Intent.ACTION_VIEW);
        shareLocationHelp.setData(Uri.parse(getResources().getString(R.string.cloud_url) + getResources().getString(R.string.cloud_share_help_url)));
        startActivity(shareLocationHelp);
    }

    private void onConfirmClicked(View view)
    {
        // Must run before the null check, because in save-confirm mode it replaces resultIntent.
        prepareResult();

        if(resultIntent == null)
            resultIntent = new Intent();

        resultIntent.putExtra("view_type", viewType);
        setResult(Activity.RESULT_OK, resultIntent);

        // Same call as a plain finish().
        MessageDialog.this.finish();
    }

    /**
     * Produces the same result as confirm; the two are kept as separate handlers for different
     * buttons.
     */
    private void onSaveClicked(View view)
    {
        prepareResult();

        if(resultIntent == null)
            resultIntent = new Intent();

        resultIntent.putExtra("view_type", viewType);
        setResult(Activity.RESULT_OK, resultIntent);

        finish();
    }

    /**
     * Cancel still runs prepareResult, so save-confirm returns ids and options, and share saves
     * don't-remind, even though the result is RESULT_CANCELED.
     */
    private void onCancelClicked(View view)
    {
        prepareResult();

        if(resultIntent == null)
            resultIntent = new Intent();

        resultIntent.putExtra("view_type", viewType);
        setResult(Activity.RESULT_CANCELED, resultIntent);

        finish();
    }

    /**
     * Dismiss skips prepareResult, so nothing is saved. The result intent is passed as it stands,
     * carrying "view_type" along with whatever extras it already holds.
     */
    private void onDismissClicked(View view)
    {
        if(resultIntent == null)
            resultIntent = new Intent();

        resultIntent.putExtra("view_type", viewType);
        setResult(Activity.RESULT_CANCELED, resultIntent);

        finish();
    }
}
