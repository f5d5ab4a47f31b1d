/*
 * Runs one camera's screen, which switches between a family-access list and a timeline of
 * detection events. reloadCameraInfo, loadEvents, refreshCameraStatus and the distance dialog send
 * requests through appConfig. onMessageEvent receives the TaskParam replies on the main thread,
 * fills familyUserAdapter or eventAdapter, and updates the views. Event loading is paged:
 * loadEvents(true) resets the cursor state, and each event reply asks for the next page until the
 * received count reaches the server's total. This class never assigns currentContent, the adapters
 * or the view fields, so they have to be set before any request or reply touches them.
 */
package com.milevo.toastcam.activity_v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.AccessData;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data_v3.FamilyUserAdapter;
import com.milevo.toastcam.data_v3.FamilyUserData;
import com.milevo.toastcam.data_v3.TimelineAdapter;
import com.milevo.toastcam.data_v3.TimelineItem;
import com.milevo.toastcam.task.common.TaskDispatcher;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamui.player.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseCameraListActivity extends BaseActivity{

    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_ACCESS_EDIT and REQUEST_CODE_PAY act
     * only on RESULT_OK, while REQUEST_CODE_REFRESH reloads whatever the result code.
     */
    public final int REQUEST_CODE_ACCESS_EDIT = 9584;
    public final int REQUEST_CODE_PAY = 4858;
    public final int REQUEST_CODE_REFRESH = 4859;
    /**
     * Events asked for per request; each reply's array length is added to receivedEventCount and
     * compared with the server's totalCount.
     */
    public int pageSize = 50;
    /**
     * Tab value getSavedTab returns when a camera has no saved entry or reading the preferences
     * throws.
     */
    public int defaultTab = 11;
    public int fallbackValue = 22;
    /**
     * Camera position and radius taken from the type 301 reply; all three are set to 0 when the
     * reply is empty. The distance dialog writes latitude and longitude back with the newly chosen
     * radius.
     */
    public double latitude = 0;
    public double longitude = 0;
    public int distance = 0;
    public View menuView = null;
    public View bannerView = null;
    public SharedPreferences locationPrefs = null;
    /**
     * In updateTabViews, 0 selects the family tab and any positive value selects the event tab,
     * unless the owner's service has expired.
     */
    public int tabIndex = 0;
    public boolean isRefreshing = false;
    /**
     * Paging cursor: startTime of the last event parsed, sent with the next request;
     * loadEvents(true) resets it to 0.
     */
    long lastStartTime = 0;
    /**
     * Number of events received since the last fresh load, not counting date header rows.
     */
    private int receivedEventCount = 0;
    ContentData currentContent = null;
    Locale locale;
    SimpleDateFormat dateTimeFormat,dayFormat;
    /**
     * todayCalendar is midnight of the day onCreate ran; lastEventCalendar holds the time of the
     * last date header added, with 0 meaning no header yet.
     */
    Calendar todayCalendar,lastEventCalendar;
    /**
     * Time of the latest showProgressWithTimeout call; each delayed check compares against this,
     * so only the most recent show can hide the view.
     */
    private long progressStartTime = 0;
    public TimelineAdapter eventAdapter;
    public FamilyUserAdapter familyUserAdapter;
    View progressView = null;
    public View headerView3,emptyFamilyView,loadingView,emptyView;


    public View selectorView,filterView,sortView;
    public TextView tabEventText,tabFamilyText;
    public ListView eventListView,familyListView;
    public View eventListHeaderView;
    public TextView filterText,sortText,emptyEventText,statusText;

    /**
     * Radius picked in the dialog but not yet saved; it starts as the current distance, so
     * pressing OK without picking keeps that value.
     */
    private int pendingSelection = 0;

    public static final int REQUEST_CODE_SELECT_CAMERA = 58393;

    public abstract void initContentView();
    public abstract void updateLocationView();


    /**
     * Shows the progress view and schedules a check after 10300 ms. If it is called at t=0 and
     * again at t=5000, the first check at 10300 sees 5000+10000 > 10300 and leaves the view shown;
     * the second check at 15300 hides it.
     */
    private void showProgressWithTimeout() {
        progressView.setVisibility(View.VISIBLE);
        progressStartTime = new Date().getTime();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressIfExpired();
            }
        }, 10300);
    }



    /**
     * Hides the progress view only when at least 10000 ms have passed since the last show. The
     * posted delay is 300 ms longer, so the check belonging to the latest show always passes.
     */
    private void hideProgressIfExpired() {
        try {
            if ((progressStartTime + 10000) <= new Date().getTime()) {
                progressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
    }


    public void setLoadingVisible(boolean _show){
        if(_show){
            loadingView.setVisibility(View.VISIBLE);
        }else{
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the two tabs and shows one list. The selected tab text gets toastcam_color_243a66
     * and the other gets toastcam_color_1c8eff. If currentContent or a view is null, the exception
     * is caught and the views stay as they were.
     */
    public void updateTabViews(){
        try{
            if(currentContent.isOwner()){
                // Owners get working tab clicks; these replace the listeners bound for non-owners
                // below.
                findViewById(R.id.select_view1).setOnClickListener(this::selectFirstTab);
                findViewById(R.id.select_view2).setOnClickListener(this::selectSecondTab);

                if(tabIndex==0){
                    ((TextView)findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
                    ((TextView)findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
                    findViewById(R.id.underline_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.underline_2).setVisibility(View.GONE);
                    findViewById(R.id.family_list_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.event_list_layout).setVisibility(View.GONE);
                    findViewById(R.id.list_filter).setVisibility(View.GONE);
                    findViewById(R.id.empty_view).setVisibility(View.GONE);
                }else if(tabIndex>0){
                    if(currentContent.isServiceExpired()){
                        ((TextView)findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
                        ((TextView)findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
                        findViewById(R.id.underline_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.underline_2).setVisibility(View.GONE);
                        findViewById(R.id.family_list_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.event_list_layout).setVisibility(View.GONE);
                        findViewById(R.id.list_filter).setVisibility(View.GONE);
                        findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }else{
                        ((TextView)findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
                        ((TextView)findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
                        findViewById(R.id.underline_1).setVisibility(View.GONE);
                        findViewById(R.id.underline_2).setVisibility(View.VISIBLE);
                        findViewById(R.id.family_list_layout).setVisibility(View.GONE);
                        findViewById(R.id.event_list_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.list_filter).setVisibility(View.GONE);
                        findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }
                }
            }else{
                ((TextView)findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
                ((TextView)findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
                // Non-owners only get the event list. Sort, status, filter and bottom bar are
                // hidden, and the tab clicks are rebound: the first shows a permission message and
                // the second does nothing.
                findViewById(R.id.underline_1).setVisibility(View.GONE);
                findViewById(R.id.underline_2).setVisibility(View.VISIBLE);
                findViewById(R.id.family_list_layout).setVisibility(View.GONE);
                findViewById(R.id.event_list_layout).setVisibility(View.VISIBLE);
                sortText.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                findViewById(R.id.list_filter).setVisibility(View.GONE);
                findViewById(R.id.bottom_bar).setVisibility(View.GONE);
                findViewById(R.id.select_view1).setOnClickListener(this::showPermissionMessage);
                findViewById(R.id.select_view2).setOnClickListener(BaseCameraListActivity::noOpClick);

            }
        }catch(Exception e){}
    }


    /**
     * Applies the same view state as the family branch of updateTabViews, then requests a fresh
     * family list. tabIndex is left unchanged.
     */
    private void selectFirstTab(View _view){
        ((TextView)findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
        ((TextView)findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
        findViewById(R.id.underline_1).setVisibility(View.VISIBLE);
        findViewById(R.id.underline_2).setVisibility(View.GONE);
        findViewById(R.id.family_list_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.event_list_layout).setVisibility(View.GONE);
        findViewById(R.id.list_filter).setVisibility(View.GONE);
        findViewById(R.id.empty_view).setVisibility(View.GONE);
        reloadCameraInfo();
    }

    /**
     * With an expired service only a toast is shown and the current tab stays. Otherwise it
     * switches to the event list and starts a fresh load, which clears the old rows and resets the
     * cursor.
     */
    private void selectSecondTab(View _view){
        if(currentContent.isServiceExpired()){
            showBottomToast(getResources().getString(R.string.text3_expire_7));
        }else {
            ((TextView) findViewById(R.id.tab_text_1)).setTextColor(getResources().getColor(R.color.toastcam_color_1c8eff));
            ((TextView) findViewById(R.id.tab_text_2)).setTextColor(getResources().getColor(R.color.toastcam_color_243a66));
            findViewById(R.id.underline_1).setVisibility(View.GONE);
            findViewById(R.id.underline_2).setVisibility(View.VISIBLE);
            findViewById(R.id.family_list_layout).setVisibility(View.GONE);
            findViewById(R.id.event_list_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.list_filter).setVisibility(View.GONE);
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            loadEvents(true);
        }
    }

    private void showPermissionMessage(View view){
        showBottomToast(getResources().getString(R.string.error_message9));
    }

    private static void noOpClick(View view){
    }

    /**
     * Offers four radius choices. Item k is preselected from distance as distance/100 - 1: 150
     * gives 0, 200 gives 1, 300 gives 2 and 400 gives 3.
     */
    public void showTabSelectDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_select, null);
        int m = distance / 100;
        int k = m-1;
        pendingSelection=distance;
        final String[] list = {getResources().getString(R.string.text3_distance_1),
                getResources().getString(R.string.text3_distance_2),
                getResources().getString(R.string.text3_distance_3),
                getResources().getString(R.string.text3_distance_4)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseCameraListActivity.this);
        builder.setTitle(getResources().getString(R.string.text3_bluetooth_7));
        builder.setCancelable(true);
        builder.setView(view);
        // A distance of 0 gives k = -1, which leaves no item checked; picking an item only updates
        // pendingSelection.
        builder.setSingleChoiceItems(list, k, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Maps the item position back to a radius (150, 200, 300 or 400). Nothing is sent
                // until the button is pressed.
                switch(which){
                    case 0:
                        pendingSelection=150;
                        break;
                    case 1:
                        pendingSelection=200;
                        break;
                    case 2:
                        pendingSelection=300;
                        break;
                    case 3:
                        pendingSelection=400;
                        break;
                }
            }
        });
        // Sends the position as a "latitude,longitude" string with the chosen radius. Because the
        // dialog is cancelable, dismissing it any other way sends nothing.
        builder.setNegativeButton(getResources().getString(R.string.btn_ok),
                (dialog, whichButton) -> {
                    appConfig.setCameraPositionAlt(currentContent.getIpcamID(), latitude + "," + longitude, pendingSelection);
                    // Cleared after sending; the next dialog starts again from distance.
                    pendingSelection=0;
                });
        builder.show();
    }

    public void openFamilyEnter(){
        Intent intent = new Intent(BaseCameraListActivity.this, FamilyEnterActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing FamilyEnterActivity to the front and closes
        // the activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The loading view stays up until a reply handler calls setLoadingVisible(false).
     */
    public void reloadCameraInfo(){
        setLoadingVisible(true);
        appConfig.requestFamilyByCamera(currentContent.getIpcamID());
    }



    public void openAccessGuide(){
        Intent intent = new Intent(BaseCameraListActivity.this,AccessGuideDialog.class);
        startActivity(intent);
    }

    /**
     * Each branch checks requestCode, and most also require RESULT_OK. A known request with a
     * non-OK result falls through to the superclass, except REQUEST_CODE_REFRESH and
     * REQUEST_CODE_SELECT_CAMERA. A null data intent throws in its branch, and the catch drops the
     * whole result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        try {
            // Request 999 returns the three ids under "cam_id", "pay_id" and "user_id", passed in
            // that order to deleteFamilyUser.
            if (resultCode == RESULT_OK && (requestCode == 999)) {
                String beaconId = data.getStringExtra("cam_id");
                String nickName = data.getStringExtra("pay_id");
                String accessId = data.getStringExtra("user_id");
                appConfig.deleteFamilyUser(beaconId,nickName,accessId);
            } else if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ACCESS_EDIT)) {
                reloadCameraInfo();
            }else if (requestCode == REQUEST_CODE_REFRESH) {
                reloadCameraInfo();
            }else if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_PAY)) {
                refreshCameraStatus();
            }else if(requestCode == REQUEST_CODE_SELECT_CAMERA ){
                // The camera picker reports its outcome through result codes 384 to 387, each
                // sending a different appConfig call; any other result code does nothing.
                if(resultCode==384) {
                    // Copies the extras into a new intent, moving "payco_id" to the "pay_id" key,
                    // and opens message dialog 7 with it.
                    Intent intent = new Intent();
                    intent.putExtra("cam_id", data.getStringExtra("cam_id"));
                    intent.putExtra("pay_id", data.getStringExtra("payco_id"));
                    intent.putExtra("user_id", data.getStringExtra("user_id"));
                    this.startMessageDialog(BaseCameraListActivity.this, 7, intent);
                }else if(resultCode==385){
                    appConfig.setCameraAccount(data.getStringExtra("cam_id"),data.getStringExtra("payco_id"));
                }
                else if(resultCode==386){
                    appConfig.requestPaycoLink(data.getStringExtra("payco_id"));
                }else if(resultCode==387){
                    appConfig.requestCameraAccountAlt(data.getStringExtra("cam_id"),data.getStringExtra("payco_id"));
                }
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }catch(Exception e){}
    }




    /**
     * Prepares the date tools used by event loading. todayCalendar is truncated to midnight once
     * here and is not advanced later, so every event request names the day the screen was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationPrefs = getSharedPreferences("camera_location", 0);
        locale = getResources().getConfiguration().locale;
        dateTimeFormat = new SimpleDateFormat(getResources().getString(R.string.date_text4));
        // Produces the yyyyMMdd date parameter sent with every event request.
        dayFormat = new SimpleDateFormat("yyyyMMdd");
        todayCalendar = Calendar.getInstance(locale);
        todayCalendar.setTime(new Date());
        todayCalendar.set(Calendar.HOUR_OF_DAY,0);
        todayCalendar.set(Calendar.MINUTE,0);
        todayCalendar.set(Calendar.SECOND,0);
        todayCalendar.set(Calendar.MILLISECOND,0);
        lastEventCalendar = Calendar.getInstance(locale);
        // Epoch 0 is the sentinel the event loops test to add the first date header.
        lastEventCalendar.setTimeInMillis(0);
    }

    /**
     * Handles replies on the main thread by type and function type. Any exception escaping a case,
     * such as a missing JSON key or a null currentContent, ends handling of that reply with no
     * message.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam taskParam) {
        if(taskParam!=null) {
            try {
                // server error responses
                if (taskParam.getType() == 41) {
                    // An error reply hides the loading view and/or shows a toast, then returns, so
                    // the success switch never sees it. Errors for 306 and 308 leave the loading
                    // view as it is.
                    switch (taskParam.getFuntinType()) {
                        case 103:
                        case 107:
                        case 303:
                            setLoadingVisible(false);
                            showBottomToast(getResources().getString(R.string.request_failed_message));
                            break;
                        case 125:
                        case 126:
                            setLoadingVisible(false);
                            break;
                        case 306:
                        case 308:
                            showBottomToast(getResources().getString(R.string.error_message13));
                            break;
                    }
                    return;
                }
                switch (taskParam.getFuntinType()) {
                    case 21: // bridge mode status
                        final JSONObject bridgeResponseJSON = new JSONObject(taskParam.jsonString);
                        if (bridgeResponseJSON.has("isBridgeModeEnabled")) {
                            // A reply without the flag counts as bridge mode off.
                            currentContent.setBridgeMode(bridgeResponseJSON.getBoolean("isBridgeModeEnabled"));
                        } else {
                            currentContent.setBridgeMode(false);
                        }
                        if (currentContent.isBridgeMode()) {
                            // In bridge mode the progress view is shown and hidden again by the
                            // timed check after about ten seconds.
                            showProgressWithTimeout();
                        }
                        break;
                    case 125: // event list
                        setLoadingVisible(false);
                        // If the reply is not a NormalTaskParam this cast throws, and the outer
                        // catch drops the whole batch.
                        NormalTaskParam camPlayListParam = (NormalTaskParam) taskParam;
                        JSONObject listJSONObject = new JSONObject(taskParam.jsonString);
                        JSONArray clipJSONArray = listJSONObject.getJSONArray("events");
                        int totalCount = listJSONObject.getInt("totalCount");
                        // Counts the events already received plus this batch. Another page is
                        // requested while that sum is below the server's totalCount.
                        int cTotal = clipJSONArray.length()+receivedEventCount;
                        receivedEventCount = cTotal;
                        // Example with totalCount 120 and pageSize 50: batches of 50, 50 and 20
                        // bring the count to 50, 100 and 120. A next page is requested after the
                        // first two only.
                        boolean nextLoad = (cTotal < totalCount)?true:false;

                        // An empty batch or a zero total shows the empty view only when the
                        // adapter exists and has no rows yet; otherwise handling continues past
                        // this check.
                        if(totalCount<=0 || clipJSONArray.length()<=0){
                            if(eventAdapter!=null && eventAdapter.getCount()==0){
                                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                        findViewById(R.id.empty_view).setVisibility(View.GONE);

                        for (int i = 0; i < clipJSONArray.length(); i++) {
                            try {
                                JSONObject clipJSON = clipJSONArray.getJSONObject(i);
                                // Set before the other fields are read, so an event with a bad
                                // label, message or zone still moves the cursor even though its
                                // row is skipped.
                                lastStartTime = clipJSON.getLong("startTime");
                                Calendar eventCalendar = Calendar.getInstance(locale);
                                eventCalendar.setTimeInMillis(clipJSON.getLong("startTime"));
                                // a date header precedes the first event of each day
                                if(lastEventCalendar.getTimeInMillis()==0){
                                    eventAdapter.add(new TimelineItem(clipJSON.getLong("startTime")));
                                    lastEventCalendar.setTimeInMillis(eventCalendar.getTimeInMillis());
                                }else if(lastEventCalendar.get(Calendar.DAY_OF_YEAR)!=eventCalendar.get(Calendar.DAY_OF_YEAR)){
                                    eventAdapter.add(new TimelineItem(clipJSON.getLong("startTime")));
                                    lastEventCalendar.setTimeInMillis(eventCalendar.getTimeInMillis());
                                }
                                // The event row follows any header; a missing field throws here
                                // and that event is skipped.
                                eventAdapter.add(new TimelineItem(
                                                clipJSON.getLong("startTime"),
                                                clipJSON.getString("labelName"),
                                                clipJSON.getString("msg"),
                                                clipJSON.getInt("zoneId")
                                        )
                                );
                            } catch (Exception e2) {
                            }
                        }
                        // Not an init load, so the adapter, cursor and count are kept and the next
                        // page is appended.
                        if (nextLoad) {
                            loadEvents(false);
                        }
                        break;
                    // Same parsing and paging as type 125, except that an empty batch always shows
                    // the empty view, even when earlier pages already filled the list.
                    case 126: // event list
                        setLoadingVisible(false);
                        NormalTaskParam getClipInfoParam = (NormalTaskParam) taskParam;
                        JSONObject clipInfoJSONObject = new JSONObject(taskParam.jsonString);
                        JSONArray clipInfoJSONArray = clipInfoJSONObject.getJSONArray("events");
                        int cTotalCount = clipInfoJSONObject.getInt("totalCount");
                        int cTotal2 = clipInfoJSONArray.length()+receivedEventCount;
                        receivedEventCount = cTotal2;

                        boolean nextLoad2 = (cTotal2 < cTotalCount)?true:false;

                        if(cTotalCount<=0 || clipInfoJSONArray.length()<=0){
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            break;
                        }
                        findViewById(R.id.empty_view).setVisibility(View.GONE);

                        for (int i = 0; i < clipInfoJSONArray.length(); i++) {
                            try {
                                JSONObject clipJSON = clipInfoJSONArray.getJSONObject(i);
                                lastStartTime = clipJSON.getLong("startTime");
                                Calendar eventCalendar = Calendar.getInstance(locale);
                                eventCalendar.setTimeInMillis(clipJSON.getLong("startTime"));
                                if(lastEventCalendar.getTimeInMillis()==0){
                                    eventAdapter.add(new TimelineItem(clipJSON.getLong("startTime")));
                                    lastEventCalendar.setTimeInMillis(eventCalendar.getTimeInMillis());
                                }else if(lastEventCalendar.get(Calendar.DAY_OF_YEAR)!=eventCalendar.get(Calendar.DAY_OF_YEAR)){
                                    eventAdapter.add(new TimelineItem(clipJSON.getLong("startTime")));
                                    lastEventCalendar.setTimeInMillis(eventCalendar.getTimeInMillis());
                                }
                                eventAdapter.add(new TimelineItem(
                                                clipJSON.getLong("startTime"),
                                                clipJSON.getString("labelName"),
                                                clipJSON.getString("msg"),
                                                clipJSON.getInt("zoneId")
                                        )
                                );
                            } catch (Exception e2) {
                            }
                        }
                        if (nextLoad2) {
                            loadEvents(false);
                        }
                        break;
                    case 306:
                        JSONObject postMsgJSONObject = new JSONObject(taskParam.jsonString);
                        // Success toast only when the reply's strText1 field equals strText4
                        // ignoring case; any other value shows the error message.
                        if (postMsgJSONObject.getString(strText1).equalsIgnoreCase(strText4)) {
                            showBottomToast(getResources().getString(R.string.text3_bluetooth_1));
                        } else {
                            showBottomToast(getResources().getString(R.string.error_message13));
                        }
                        break;
                    case 308:
                        JSONObject postMsgJSONObjec3 = new JSONObject(taskParam.jsonString);
                        if (postMsgJSONObjec3.getString(strText1).equalsIgnoreCase(strText4)) {
                            showBottomToast(getResources().getString(R.string.text3_bluetooth_1));
                        } else {
                            showBottomToast(getResources().getString(R.string.error_message13));
                        }
                        break;
                    // The camera info is requested again after this reply.
                    case 303:
                        refreshCameraStatus();
                        break;
                    case 103: // family access list
                        try {
                            JSONObject listJSON = new JSONObject(taskParam.jsonString);
                            setLoadingVisible(false);
                            // Cleared first, so each reply replaces the whole list; a reply whose
                            // code is not "ok" leaves it empty.
                            familyUserAdapter.clear();
                            if(listJSON.getString("code").equalsIgnoreCase("ok")) {
                                JSONArray jsonArray = listJSON.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);
                                        // userId is read only when the serialized object contains
                                        // the text "userId" anywhere, including in values;
                                        // otherwise it is an empty string.
                                        FamilyUserData familyUserData = new FamilyUserData(
                                                jsonData.getString("beaconId"),
                                                jsonData.getString("cameraId"),
                                                jsonData.getString("paycoId"),
                                                jsonData.getString("nickName"),
                                                (jsonData.toString().contains("userId")) ? jsonData.getString("userId") : "",
                                                jsonData.getLong("regDate")
                                        );

                                        familyUserData.setPayIdFull(jsonData.getString("paycoId"));

                                        // action and lbsAgreed share one try, so a missing action
                                        // also leaves the geo flag unset; the user is still added.
                                        try {
                                            familyUserData.updateNowState(jsonData.getString("action"));
                                            familyUserData.setAgreeGeo(("ok".equalsIgnoreCase(jsonData.getString("lbsAgreed")) ? true : false));
                                        } catch (Exception e) {
                                        }

                                        if (jsonData.toString().contains("bleStatus")) {
                                            familyUserData.setBluetoothStatus(jsonData.getString("bleStatus"));
                                        }

                                        AccessData accessData = new AccessData();
                                        accessData.setFamilyUserData(familyUserData);
                                        // The user counts as joined only when userId has at least
                                        // two characters, so an empty id means not joined.
                                        accessData.setJoin((familyUserData.getUserId().length() > 1) ? true : false);
                                        accessData.setAccessStatus(familyUserData.getNowState());
                                        accessData.setAgreeGeo(familyUserData.getAgreeGeo());
                                        familyUserData.setAccessData(accessData);
                                        familyUserAdapter.add(familyUserData);
                                    } catch (Exception e) {
                                    }
                                }
                            }else{
                                showBottomToast(getResources().getString(R.string.request_failed_message));
                            }
                            // The empty view and the refresh only change while the family list is
                            // on screen; otherwise the adapter is filled silently.
                            if (findViewById(R.id.family_list_layout).getVisibility() == View.VISIBLE) {
                                if (familyUserAdapter.getCount() <= 0) {
                                    emptyFamilyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyFamilyView.setVisibility(View.GONE);
                                    familyUserAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            try {
                                Log.e("ROOEX", e.getLocalizedMessage(), e);
                            } catch (Exception e2) {
                            }
                        }
                        break;
                    case 107: // family access removed
                        try {
                            // The family list request goes out first; its failure is ignored so
                            // the toast and the reload still happen.
                            appConfig.requestFamilyList();
                        } catch (Exception e) {
                        }
                        JSONObject postMsgJSONObject2 = new JSONObject(taskParam.jsonString);
                        // Checking the raw text for "code" first avoids reading a missing key; no
                        // code or a code other than "ok" shows the failure message.
                        if(taskParam.jsonString.contains("code") && postMsgJSONObject2.getString("code").equalsIgnoreCase("ok")) {
                            showBottomToast(getResources().getString(R.string.family_message2));
                        }else{
                            showBottomToast(getResources().getString(R.string.family_message3));
                        }
                        reloadCameraInfo();
                        break;
                    case 301: // camera position and distance
                        // An empty or "{}" reply resets position and radius to 0 and still
                        // refreshes the location view.
                        if(!taskParam.jsonString.toString().equalsIgnoreCase("{}") && !taskParam.jsonString.toString().equalsIgnoreCase("")){
                            JSONObject wispJSON= new JSONObject(taskParam.jsonString);
                             String position = wispJSON.getString("position");
                             String distanceMsg = wispJSON.getString("distance");
                             // A position without a comma leaves every value unchanged and does
                             // not refresh the view.
                             if(position.contains(",")){
                                 String[] poses = position.split(",");
                                latitude = Double.parseDouble(poses[0]);
                                longitude = Double.parseDouble(poses[1]);
                                // Parsed as a double and truncated, so "150.7" becomes 150.
                                distance = (int)Double.parseDouble(distanceMsg);
                                updateLocationView();
                             }
                        }else{
                            latitude = 0;
                            longitude = 0;
                            distance = 0;
                            updateLocationView();
                        }
                        break;
                }
            }catch(Exception e){

            }

        }
    }

    /**
     * With _init true it clears the rows, cursor, count and header state before asking for the
     * first page; with false it asks for the page after lastStartTime. Without currentContent no
     * request is sent and the loading view is not shown.
     */
    public void loadEvents(boolean _init){
        if(_init){
            if(eventAdapter!=null){
                eventAdapter.clear();
            }
            lastStartTime = 0;
            receivedEventCount = 0;
            lastEventCalendar.setTimeInMillis(0);
        }

        if (currentContent != null) {
            setLoadingVisible(true);
            try {
                String m = dayFormat.format(todayCalendar.getTime());
                // Owners and non-owners use different list requests with the same date, page size
                // and cursor.
                if (currentContent.isOwner()) {
                    appConfig.requestCameraList125(currentContent.getIpcamID(), m, pageSize, lastStartTime, false);
                } else {
                    appConfig.requestClipList(currentContent.getIpcamID(), m, pageSize, lastStartTime, false);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Falls back to the TaskDispatcher singleton when appConfig is null; a null currentContent
     * throws inside the try and nothing is requested.
     */
    public void refreshCameraStatus(){
        try {
            if (appConfig == null) {
                appConfig = TaskDispatcher.getInstance();
            }
            appConfig.requestCameraInfo(currentContent.getIpcamID());
        }catch(Exception e){
        }
    }

    /**
     * Reads the tab saved for this camera id from "cam_enterlist_tab_data"; a missing key or a
     * read failure gives defaultTab.
     */
    protected int getSavedTab(String _camId) {
        try {
            SharedPreferences preferences = getSharedPreferences("cam_enterlist_tab_data", 0);
            int f = preferences.getInt(_camId, defaultTab);
            return f;
        } catch (Exception e) {
            return defaultTab;
        }
    }

    /**
     * Playback starts 3000 ms before the event; for example, a startTime of 60000 opens the player
     * at 57000. The second flag is true for non-owners.
     */
    public void playEventVideo(String title,long startTime){
        PlayerActivity.startPlayer(BaseCameraListActivity.this, currentContent.getIpcamID(), !currentContent.isOwner(),false,true,
                null, null, startTime-3000, false, null, null, null, null);
    }

    /**
     * commit writes synchronously, so the value is stored before this returns; a failure is
     * ignored.
     */
    protected void saveTab(String _camId, int _tab) {
        try {
            SharedPreferences preferences = getSharedPreferences("cam_enterlist_tab_data", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(_camId, _tab);
            editor.commit();
        } catch (Exception e) {
        }
    }

}
