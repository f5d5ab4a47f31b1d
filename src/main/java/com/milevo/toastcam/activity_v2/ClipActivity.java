/*
 * Lists clips grouped under header rows, lets the user mark clips, and sends the marked ones out.
 * reloadClips and startLoading clear the list and ask appConfig for the current filterType. The
 * reply comes back as a TaskParam event, handled on the main thread by onMessageEvent, which
 * parses the JSON into header and clip rows for ClipListAdapter. selectionMode decides which
 * toolbars show; back, cancel, the header icon and the hardware back key reset it. Marked clips go
 * out either one id per call through shareSelectedClips, whose replies are counted until all
 * arrive and the collected short URLs are shared, or as one comma list through ShareClickListener.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity.clip.ClipPlayer;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.NetworkStateMonitor;
import com.milevo.toastcam.data.ClipData2;
import com.milevo.toastcam.data_v2.ClipListAdapter;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ClipActivity extends BaseActivity {

    private ListView listView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Icon buttons added to the header in onCreate. They must exist before setupViews attaches
     * listeners to them; the left one enters mode 2 and the right one enters edit mode.
     */
    private View bottomLeftButton = null;
    private View bottomRightButton = null;

    /**
     * Values for selectionMode. A third mode, 2, has no constant and is entered by
     * onSelectAllClick.
     */
    private final int modeNone = 0;
    private final int modeEdit = 1;
    /**
     * Request code for the clip player. Any result that comes back with this code reloads the
     * list.
     */
    private final int requestPlayClip = 123;

    /**
     * Either 0 or 1, set by the all-clips and fovClip tabs and passed to
     * appConfig.requestTypeLabel on each load.
     */
    private int filterType = 0;
    private ClipListAdapter clipAdapter = null;
    /**
     * Set in startLoading and cleared once a function type 28 load result has been processed.
     */
    boolean isLoading = false;


    private View shareButton = null;
    private View uploadButton = null;
    private View editToolbar = null;
    private View actionToolbar = null;

    /**
     * Clip id from the clip_id intent extra. It is opened once after the next load and then
     * cleared.
     */
    private String pendingClipId = "";

    /**
     * True from startLoading until a type 28 result arrives. While it is true, tab clicks are
     * ignored.
     */
    boolean isRequesting = false;

    /**
     * Clip chosen by playClip and read by openClipPlayer.
     */
    private ClipData2 selectedClip = null;
    /**
     * Counters for the per-id requests of shareSelectedClips. Each parsed type 99 response
     * increments completedRequestCount; when it reaches pendingRequestCount, the collected short
     * URLs are shared.
     */
    private int pendingRequestCount = 0;
    private int completedRequestCount = 0;
    /**
     * Holds one shortUrl per line and is rebuilt at the start of each shareSelectedClips.
     */
    private StringBuilder shortUrls = new StringBuilder();

    private int selectionMode = modeNone;

    /**
     * Static accessor so that ShareClickListener, in the same package, can reach the private
     * adapter.
     */
    static ClipListAdapter getClipAdapter( ClipActivity activity ) {
        return activity.clipAdapter;
    }

    private void notifyAdapterChanged() {
        if (this.clipAdapter != null) {
            this.clipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Enters mode 1, which shows the edit toolbar, and puts the adapter in delete mode.
     */
    private void onEditModeClick( View v ) {
        setSelectionMode(modeEdit);
        clipAdapter.setDeleteMode(true);
    }

    /**
     * Enters mode 2, which shows the action toolbar and a select-limit toast, and puts the adapter
     * in select mode. It does not mark any clip itself.
     */
    private void onSelectAllClick( View v ) {
        setSelectionMode(2);
        clipAdapter.setSelectMode(true);
    }

    /**
     * Does nothing when no mode is active. Otherwise it returns to modeNone and turns off both
     * adapter modes.
     */
    private void onBackClick( View v ) {
        if(selectionMode != modeNone){
            setSelectionMode(modeNone);
            clipAdapter.setSelectMode(false);
            clipAdapter.setDeleteMode(false);
        }
    }

    /**
     * Same steps as onBackClick, bound to the toolbar cancel button.
     */
    private void onCancelClick( View v ) {
        if(selectionMode != modeNone){
            setSelectionMode(modeNone);
            clipAdapter.setSelectMode(false);
            clipAdapter.setDeleteMode(false);
        }
    }

    /**
     * Needs at least one marked clip. A logged-out user gets the message dialog with id 10 and a
     * null intent instead of the requests.
     */
    private void onUploadClick( View v ) {

        if(clipAdapter.getSelectedCount() < 1){
            showBottomToast(getResources().getString(R.string.str_ability_3_select));
            return;
        }

        boolean isLogin = getCommonManager().isLogin();
        if(isLogin==false) {
            Intent intent = null;
            startMessageDialog(this, 10, intent);
        }else{
            shareSelectedClips();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the buttons take no space while a selection toolbar is
     * up.
     */
    private void setBottomButtonsVisible( boolean visible ) {
        if (visible) {
            bottomRightButton.setVisibility(View.VISIBLE);
            bottomLeftButton.setVisibility(View.VISIBLE);
        } else {
            bottomRightButton.setVisibility(View.GONE);
            bottomLeftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Marks a request as in flight before asking for the list. isRequesting is cleared only when
     * onMessageEvent handles function type 28.
     */
    private void startLoading() {
        isLoading = true;
        isRequesting = true;
        appConfig.requestTypeLabel( filterType );
    }

    /**
     * A header is appended as a new group. A clip goes into the last header, at index headerCount
     * - 1, so with two headers it lands in group 1. A clip that arrives before any header is
     * dropped, and nothing happens while the adapter is null.
     */
    private void addClip(boolean isTitle, ClipData2 obj) {

        if(clipAdapter!=null)
        {
            if (isTitle) {
                clipAdapter.addHeader(obj);
            } else {
                if (clipAdapter.getHeaderCount() <= 0) {
                    return;
                }

                clipAdapter.addItem(clipAdapter.getHeaderCount() - 1, obj);
            }
        }
    }

    /**
     * Only an id longer than four characters after trimming is looked up, so null or blank ids are
     * skipped. The id is cleared before playing so later loads do not reopen it; an id with no
     * matching clip in the current list is dropped too, and errors are swallowed.
     */
    private void openPendingClip() {
        try
        {
            if(this.pendingClipId != null)
            {
                if(this.pendingClipId.trim().length()>4)
                {
                    ClipData2 pendingClip = this.clipAdapter.findClipById(this.pendingClipId);
                    this.pendingClipId = "";
                    if(pendingClip!=null)
                        playClip(pendingClip);
                }
            }
        }
        catch(Exception e)
        {

        }

    }

    /**
     * Collects the ids of marked clips from the first getClipCount adapter positions, skipping any
     * row whose cast or read throws, then calls appConfig.deleteClipById once per id. With three
     * marked clips, pendingRequestCount becomes 3 and completedRequestCount 0, so the share text
     * goes out on the third type 99 response. clipIds serves only as the emptiness check.
     */
    private void shareSelectedClips(){
        StringBuffer clipIds = new StringBuffer();
        ArrayList<String> clipList = new ArrayList<>();

        if(shortUrls != null){
            shortUrls = null;
        }

            // A fresh builder, so URLs from an earlier run are not shared again.
            shortUrls = new StringBuilder();
        ClipData2 clipData;
        for(int i = 0; i<clipAdapter.getClipCount(); i++){
            try
            {
                clipData = (ClipData2) clipAdapter.getItem(i);
                if(clipData.isChecked()) {
                    clipIds.append(clipData.getClipId() + ",");
                    clipList.add(clipData.getClipId());
                }

            }
            catch(Exception e)
            {

            }
        }

        // An empty id list means no selection.
        if(clipIds.length()==0){
            showBottomToast(getResources().getString(R.string.str_ability_3_select));
            return;
        }

        // The progress view stays up until the last counted type 99 response hides it.
        showProgress(true);

        pendingRequestCount = clipList.size();
        completedRequestCount = 0;
        for(int i = 0; i<pendingRequestCount; i++){
            appConfig.deleteClipById( clipList.get( i ) );
        }

        // Selection mode ends as soon as the requests are sent, without waiting for the responses.
        clipAdapter.setSelectMode(false);
        setSelectionMode(modeNone);
    }

    /**
     * A networkType of 0 shows a network error toast and leaves selectedClip unchanged.
     */
    public void playClip(ClipData2 clip) {

        if(NetworkStateMonitor.networkType == 0){
            showBottomToast(getResources().getString(R.string.str_network_error_unfinished));
        }else {
            selectedClip = clip;
            openClipPlayer();
        }
    }

    /**
     * Starts the player for a result with requestPlayClip, so onActivityResult reloads the list on
     * return. If building the intent fails, the error is swallowed and nothing opens.
     */
    private void openClipPlayer() {
        try
        {
            Intent intent = ClipPlayer.Companion.createIntent(this,selectedClip.getPlayInfo());
            startActivityForResult(intent, requestPlayClip);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Wires the swipe refresh, the tabs, the toolbar buttons and the icon buttons. It reads
     * bottomLeftButton and bottomRightButton, so onCreate must create them first.
     */
    private void setupViews() {
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.SwipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh(){
                reloadClips(true);
            }
        });

        listView = (ListView)findViewById(R.id.listView);
        LayoutInflater localLayoutInflater = getLayoutInflater();
        // The footer is added before setAdapter, which older ListView releases require.
        View localView = localLayoutInflater.inflate(R.layout.sec_footer_clip_list, null, false);
        listView.addFooterView(localView);

        clipAdapter = new ClipListAdapter(this,getLayoutInflater(), R.layout.sec_gridview_item_clip, R.id.selectedImage, R.id.textViewItem);
        listView.setAdapter(clipAdapter);
        clipAdapter.clearAll();
        listView.setVisibility(View.VISIBLE);

        shareButton = findViewById(R.id.shareButton);
        uploadButton = findViewById(R.id.uploadButton);
        editToolbar = findViewById(R.id.editToolbar);
        actionToolbar = findViewById(R.id.actionToolbar);

        findViewById(R.id.tabLayout).setVisibility(View.VISIBLE);


        findViewById(R.id.allClipLayout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {


                // Ignored while a load is pending, so switching tabs cannot start a second
                // request. Filter 0 marks the all-clips tab, and the reload clears the list and
                // asks again.
                if(isRequesting == true) return;

                ((TextView)findViewById(R.id.allClipTextView)).setTextColor(getResources().getColor(R.color.clip_tab_allclip_text));
                ((TextView)findViewById(R.id.fovClipTextView)).setTextColor(getResources().getColor(R.color.clip_tab_allclip_unselect_text));
                findViewById(R.id.allclipSelectedView).setVisibility(View.VISIBLE);
                findViewById(R.id.favSelectedView).setVisibility(View.GONE);
                filterType = 0;

                reloadClips( true );
            }
        });

        findViewById(R.id.fovClipLayout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {

                // Same guard for the fovClip tab, which stores filter 1.
                if(isRequesting == true) return;


                ((TextView)findViewById(R.id.allClipTextView)).setTextColor(getResources().getColor(R.color.clip_tab_allclip_unselect_text));
                ((TextView)findViewById(R.id.fovClipTextView)).setTextColor(getResources().getColor(R.color.clip_tab_allclip_text));
                findViewById(R.id.allclipSelectedView).setVisibility(View.GONE);
                findViewById(R.id.favSelectedView).setVisibility(View.VISIBLE);
                filterType = 1;

                reloadClips( true );
            }
        });

        // The share button only opens the confirm dialog; the ids are sent from
        // ShareClickListener.
        shareButton.setOnClickListener(
                view -> showConfirmDialog(view)
        );

        bottomRightButton.setOnClickListener(button -> {
            onEditModeClick(button);
        });


        bottomLeftButton.setOnClickListener(button -> {
            onSelectAllClick(button);
        });

        uploadButton.setOnClickListener(
                btn -> {
                    onUploadClick(btn);
                }
        );

        View backButton = findViewById(R.id.toolbarBackButton);
        backButton.setOnClickListener(button -> onBackClick(button));

        View cancelButton = findViewById(R.id.toolbarCancelButton);
        cancelButton.setOnClickListener(button -> onCancelClick(button));
    }

    /**
     * With nothing marked, a toast shows and no dialog opens. Cancel has a null listener, so it
     * only dismisses the dialog.
     */
    private void showConfirmDialog(View view){

        if(clipAdapter.getSelectedCount() < 1){
            showBottomToast(getResources().getString(R.string.str_ability_2_deleted_or_select));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.str_ability_2));
        builder.setPositiveButton(getResources().getString(R.string.str_ok), new ShareClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.str_cancel), null);

        builder.show();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // -1 is RESULT_OK. Any return from the player reloads the list whatever the result,
        // request 999 with RESULT_OK reruns shareSelectedClips, and every other case goes to the
        // superclass.
        if((resultCode == -1) && (requestCode == this.requestPlayClip))
        {
            reloadClips(true);
        }else if(requestCode == requestPlayClip){
            reloadClips(true);
        }else if((resultCode == -1) && (requestCode == 999)) {
            shareSelectedClips();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sec_clip_activity);
        // A login id shorter than four characters after trimming ends the screen with result code
        // 1 before any view is set up.
        String id = UserConfig.INSTANCE.getLoginId(this).trim();

        if(id.length()<4)
        {
            setResult(1);
            finish();
            return;
        }

        setupHeader(R.drawable.img_title_back, getResources().getString(R.string.str_clip_list_back_button_title));
        // The header back icon first leaves a selection mode and finishes the activity only when
        // no mode is active.
        getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

                if(selectionMode != modeNone){
                    setSelectionMode(modeNone);
                    clipAdapter.setSelectMode(false);
                    clipAdapter.setDeleteMode(false);
                }else {
                    finish();
                }
            }
        });

        // Created before setupViews, which attaches their click listeners.
        bottomLeftButton = addIconButton(R.drawable.clip_load_ic02);
        bottomRightButton = addIconButton(R.drawable.clip_edit_ic01);

        try
        {
            // getStringExtra gives null when the extra is absent, and openPendingClip checks for
            // null.
            this.pendingClipId = getIntent().getStringExtra("clip_id");
        }catch(Exception e ){
        }

        setupViews();
        reloadClips(true);
    }

    /**
     * Every caller passes true, so each reload hides the list, empties the adapter and waits for
     * the type 28 result to show it again. The message screen is hidden here and shown again only
     * when the result is empty.
     */
    private void reloadClips( boolean first ) {
        findViewById(R.id.messageScreen).setVisibility(View.GONE);
        showProgress(true);
        if (first) {
            try {

                listView.setVisibility(View.GONE);
                if(clipAdapter!=null)
                {
                    clipAdapter.clearAll();
                }
            } catch (Exception exp) {

            }
        }
        startLoading();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // 4 is KEYCODE_BACK. In a selection mode the key is consumed after the mode is reset;
        // otherwise the activity finishes and the event still goes to the superclass.
        if( keyCode == 4 ){

            if(selectionMode!=modeNone){
                setSelectionMode(modeNone);
                clipAdapter.setSelectMode(false);
                clipAdapter.setDeleteMode(false);
                return true;
            }
                finish();
            }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Type 41 events only hide progress and show a connection error for function types 98 and 99,
     * and 99 also stops the swipe spinner. Other types carry results keyed by function type: 28
     * for the list and 98 or 99 for responses. Any exception leaves the handler silently and skips
     * the steps after it.
     */
    @Override
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onMessageEvent( TaskParam message ) {
        if (message == null) {
            return;
        }

        try
        {
            if (message.getType() == 41) {//send message type
                switch(message.getFuntinType()){
                    case 98:
                        this.showProgress(false);
                        this.showBottomToast(getResources().getString(R.string.str_connection_error));
                        break;
                    case 99:
                        this.showProgress(false);
                        this.showBottomToast(getResources().getString(R.string.str_connection_error));
                        this.swipeRefresh.setRefreshing(false);
                        break;
                }
            } else {

                switch(message.getFuntinType()){
                    case 28:

                        this.showProgress(false);
                        this.swipeRefresh.setRefreshing(false);
                        // The list arrives as a JSON array of groups, each holding an items array.
                        JSONArray clipArray = new JSONArray(message.jsonString);
                        this.isRequesting = false;

                        // valString picks the grouping: 1 groups by camera and 0 by date, the same
                        // values the tabs store in filterType.
                        int RequestedType = Integer.valueOf(message.valString).intValue();
                        if (clipArray.length() > 0) {

                            if (RequestedType == 1) {
                                for (int i = 0; clipArray.length() > i; i++) {

                                    JSONObject clipTitle = clipArray.getJSONObject(i);

                                    JSONArray clipByCamera_array = clipTitle.getJSONArray("items");
                                    // A camera group with no items gets no header.
                                    if ((clipByCamera_array != null) && (clipByCamera_array.length() <= 0)) {
                                        continue;
                                    }

                                    // A shareType of 1, 2 or 3 prefixes the label with recevCam&&,
                                    // and any nonzero shareType marks the header as shared.
                                    int shareType = clipTitle.getInt("shareType");
                                    String prefix = "";
                                    if ((shareType == 1) || (shareType == 2) || (shareType == 3)) {

                                        prefix = "recevCam&&";
                                    }

                                    ClipData2 headerClipData = new ClipData2(
                                            clipTitle.getString("cameraId")
                                            ,"", prefix + clipTitle.getString("label")
                                            ,0L,0L,0L,0L,0L,"","",0,"0",""
                                            ,(shareType!=0)
                                    );

                                    addClip(true, headerClipData);

                                    // One try wraps the whole loop, so a clip that fails to parse
                                    // ends the rest of that camera's clips while the header stays.
                                    try {

                                        for (int ii = 0; clipByCamera_array.length() > ii; ii++) {

                                            JSONObject clip = clipByCamera_array.getJSONObject(ii);

                                            // An absent thumbnailPath, progress or shared gives ""
                                            // or false.
                                            ClipData2 clipData = new ClipData2(
                                                    clip.getString("labelName")   /* labelName     */
                                                    , clip.getString("clipId")        /* clipId        */
                                                    , clip.getString("cameraId")      /* cameraId      */
                                                    , clip.getLong("start")           /* start         */
                                                    , clip.getLong("end")             /* end           */
                                                    , clip.getLong("regDate")         /* regdate       */
                                                    , clip.getLong("targetDuration")  /* targetDuration */
                                                    , clip.getLong("outputDuration")  /* duration      */
                                                    , clip.getString("filePath")      /* filePath      */
                                                    , clip.has("thumbnailPath")
                                                    ? clip.getString("thumbnailPath").replace(strText6,""):""  /* thumbnailPath */
                                                    , clip.getInt("clipType")         /* clipType      */
                                                    , clip.getString("status")
                                                    , clip.has("progress")?clip.getString("progress"):""
                                                    , clip.has("shared")?clip.getBoolean("shared"):false
                                            );

                                            // Each clip in a camera group stores the device's time
                                            // zone id.
                                            clipData.setTimeZoneId(TimeZone.getDefault().getID());
                                            clipData.setJsonString( clip.toString() );

                                            addClip(false, clipData);
                                        }

                                    }catch(Exception e){

                                    }
                                }

                            } else if (RequestedType == 0) {

                                // The device zone is read once and applied to the formatter of
                                // each header.
                                String timeZoneId = TimeZone.getDefault().getID();

                                for (int i = 0; clipArray.length() > i; i++) {

                                    JSONObject clipHeader = clipArray.getJSONObject(i);

                                    JSONArray clipByTime_array = clipHeader.getJSONArray("items");

                                    final String headerDateFormat = getResources().getString(R.string.format_clip_header_date);
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(headerDateFormat);
                                    dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));

                                    // The header label is the first item's regDate formatted with
                                    // the format_clip_header_date pattern, passed as both the
                                    // first and the third argument.
                                    ClipData2 headerClipData = new ClipData2(
                                            dateFormat.format(clipByTime_array.getJSONObject(0).getLong("regDate"))
                                            ,"", dateFormat.format(clipByTime_array.getJSONObject(0).getLong("regDate"))
                                            ,0L,0L,0L,0L,0L,"","",0,"0",""
                                            ,false
                                    );

                                    addClip(true, headerClipData);

                                    for (int ii = 0; clipByTime_array.length() > ii; ii++) {

                                        JSONObject clip = clipByTime_array.getJSONObject(ii);

                                        // Each clip here has its own try, so a bad clip is skipped
                                        // and the rest of the date group still loads.
                                        try
                                        {
                                            ClipData2 clipData = new ClipData2(
                                                    clip.getString("labelName")
                                                    , clip.getString("clipId")
                                                    , clip.getString("cameraId")
                                                    , clip.getLong("start")
                                                    , clip.getLong("end")
                                                    , clip.getLong("regDate")
                                                    , clip.getLong("targetDuration")
                                                    , clip.getLong("outputDuration")
                                                    , clip.getString("filePath")
                                                    , clip.has("thumbnailPath")
                                                    ? clip.getString("thumbnailPath").replace(strText6,"") : ""
                                                    , clip.getInt("clipType")
                                                    , clip.getString("status")
                                                    , clip.has("progress")?clip.getString("progress"):""
                                                    , clip.has("shared")?clip.getBoolean("shared"):false
                                            );

                                            clipData.setJsonString( clip.toString() );
                                            addClip(false, clipData);

                                        }
                                        catch(Exception e)
                                        {

                                        }
                                    }
                                }
                            }

                            // The list, hidden by reloadClips, becomes visible once rows have been
                            // added.
                            listView.setVisibility(View.VISIBLE);
                            notifyAdapterChanged();
                        } else {

                            // An empty result shows the message screen only when the adapter has
                            // no rows.
                            if ((this.clipAdapter == null) || (this.clipAdapter.getCount() <= 0)) {

                                this.listView.setVisibility(View.GONE);
                                findViewById(R.id.messageScreen).setVisibility(View.VISIBLE);
                            }
                        }
                        this.isLoading = false;
                        // Runs after every load result, so a clip_id passed in the intent opens
                        // once its clip is in the list.
                        openPendingClip();
                        break;
                    case 98:
                        // A blank response skips the status check but still resets delete mode and
                        // reloads. The success toast shows only when the strText1 field equals
                        // strText4, ignoring case, and a parse error shows a connection error
                        // instead.
                        if( message.jsonString.trim().length() > 0 ){
                            try{
                                JSONObject res = new JSONObject(message.jsonString);
                                String status = res.getString( strText1 );
                                if( status.equalsIgnoreCase( strText4 )){
                                    this.showBottomToast(getString(R.string.str_str_clip_share_success));
                                }
                            }catch( Exception e ){
                                this.showBottomToast(getResources().getString(R.string.str_connection_error));
                            }
                        }

                        this.clipAdapter.setDeleteMode(false);
                        reloadClips(true);
                        break;
                    case 99:

                        // Each parsed response counts toward pendingRequestCount. A response that
                        // fails to parse shows a connection error and is not counted.
                        if( message.jsonString.trim().length() > 0 ){
                            try {
                                JSONObject resultJson = new JSONObject(message.jsonString);

                                completedRequestCount++;

                                if(message.jsonString.contains("shortUrl")){
                                    shortUrls.append(resultJson.getString("shortUrl") + "\n");
                                }

                                // Once completedRequestCount reaches pendingRequestCount, progress
                                // hides and the collected URLs go to shareText, one per line.
                                if(pendingRequestCount <= completedRequestCount){
                                    showProgress(false);
                                    shareText( shortUrls.toString() );
                                }
                            }catch( Exception err ){
                                this.showBottomToast(getResources().getString(R.string.str_connection_error));
                            }
                        }
                        break;
                }
            }
        }
        catch(Exception e){

        }
    }

    /**
     * Records the mode and sets the views: modeNone shows only the bottom buttons, modeEdit shows
     * the edit toolbar, and 2 shows the action toolbar with a select-limit toast. Any other value
     * changes selectionMode but no view.
     */
    public void setSelectionMode(int mode){
        selectionMode = mode;

        switch(mode){
            case modeNone:
                editToolbar.setVisibility(View.GONE);
                actionToolbar.setVisibility(View.GONE);
                setBottomButtonsVisible(true);
                break;
            case modeEdit:
                editToolbar.setVisibility(View.VISIBLE);
                actionToolbar.setVisibility(View.GONE);
                setBottomButtonsVisible(false);
                break;
            case 2:
                this.showBottomToast(getResources().getString(R.string.str_ability_1_select_limit));
                editToolbar.setVisibility(View.GONE);
                actionToolbar.setVisibility(View.VISIBLE);
                setBottomButtonsVisible(false);
                break;
        }
    }

    /**
     * Counts marked clips among the first getClipCount positions and writes the number into the
     * top bar of the active mode. In modeNone nothing is written.
     */
    public void updateSelectedCount(){

        if(clipAdapter == null) return;

        int count = 0;
        for(int i = 0; i<clipAdapter.getClipCount(); i++){
            if(((ClipData2) clipAdapter.getItem(i)).isChecked()){
                count ++;
            }
        }

        if(selectionMode == modeEdit){
            ((TextView)findViewById(R.id.topBarSelectedCountTextView)).setText(String.valueOf(count));
        }else if(selectionMode == 2){
            ((TextView)findViewById(R.id.topBarSelectedCountTextView2)).setText(String.valueOf(count));
        }
    }
}
