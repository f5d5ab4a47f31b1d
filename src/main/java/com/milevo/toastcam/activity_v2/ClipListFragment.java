/*
 * Abstract fragment that loads the user's cameras, pending and archived lists and recorded clips,
 * then builds a header of sections from them. reload clears the lists and, through startLoading,
 * asks activity.appConfig for data. Each result arrives as a TaskParam event on the main thread
 * while the fragment is resumed; it fills one list and sets one of mainDataLoaded, extraDataLoaded
 * or refreshDone. renderIfReady draws nothing until both loaded flags are true and polls until
 * then, while subclasses supply the section views through the abstract update and showSection
 * methods. A static loading flag is shared by every instance, and playCamera defers playback until
 * a camera list is present.
 */
package com.milevo.toastcam.activity_v2;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity.clip.ClipPlayer;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data.ClipData2;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamui.util.GlideHelper;
import com.woxthebox.draglistview.DragListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ClipListFragment extends Fragment {

    public static final String KEY_HAS_DOORLOCK = "has_doorlock";
    public static final String KEY_SECTION_NUMBER = "section_number";

    public static boolean autoRefreshEnabled = true;

    protected ViewGroup containerView;
    public MainActivity activity = null;

    public View contentView = null;
    public LinearLayout headerLayout = null;
    public LinearLayout noClipLayout = null;
    public DragListView listView = null;
    public ScrollView scrollView = null;

    /**
     * replaceItems fills listItems from type 1 results, pendingItems from type 2 and archivedItems
     * from type 3; the clip result handler rebuilds clipItems.
     */
    public ArrayList<ContentData> listItems = new ArrayList<>();
    public ArrayList<ContentData> archivedItems = new ArrayList<>();
    public ArrayList<ContentData> pendingItems = new ArrayList<>();
    public ArrayList<ClipData2> clipItems = new ArrayList<>();

    public int cameraCount = 0;
    public int sharedCount = 0;
    public int clipCount = 0;
    public int listCount = 0;
    public int archivedCount = 0;

    /**
     * Holds the target of the latest playCamera call. pendingPlay keeps it waiting until a camera
     * list result arrives, and that handler then replays it.
     */
    public String cameraId = "";
    public long playTime = 0L;
    public boolean pendingPlay = false;

    /**
     * renderIfReady needs both mainDataLoaded and extraDataLoaded. refreshDone gates
     * showPendingSection and stops cancelLoading from sending its request. clearItems resets all
     * three before a new load.
     */
    public boolean mainDataLoaded = false;
    public boolean extraDataLoaded = false;
    public boolean refreshDone = false;
    /**
     * Set when showPendingSection runs before refreshDone; the function 16 result handler then
     * calls showPendingSection again and clears this flag.
     */
    private boolean retryPending = false;
    /**
     * True while a render is waiting on the flags, so onResume can restart the polling that
     * onPause cancels.
     */
    private boolean renderPending = false;
    /**
     * Bound to the main looper, so retries run on the UI thread no matter which thread schedules
     * them.
     */
    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    private final Runnable renderRetry = new Runnable() {
        @Override
        public void run() {
            renderIfReady();
        }
    };

    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Static, so a load in progress blocks reload for every instance of every subclass. It stays
     * set until a camera list result or a forced reload clears it.
     */
    private static boolean loading = false;

    private Resources getActivityResources() {
        return activity.getResources();
    }

    /**
     * Without force, a call made while another load is running is ignored. With force, the flag is
     * cleared first, so the lists are cleared and a new load starts even then.
     */
    public void reload(boolean _force) {
        if (_force) {
            loading = false;
        }
        if (!loading) {
            clearItems();
            startLoading();
        }
    }

    /**
     * Fills a clip row and stores the clip in the view's tag, which openClip reads back on click.
     */
    public View bindClipItem(View _view, ClipData2 _clip) {
        _view.findViewById(R.id.clip_container).setPadding(0, 0, 0, 0);
        _view.findViewById(R.id.clip_divider).setVisibility(View.VISIBLE);

        ImageView itemThumbView = (ImageView) _view.findViewById(R.id.clip_thumbnail);
        TextView startTimeView = (TextView) _view.findViewById(R.id.clip_start_time);
        TextView endTimeView = (TextView) _view.findViewById(R.id.clip_end_time);
        TextView startDateView = (TextView) _view.findViewById(R.id.clip_start_date);
        TextView endDateView = (TextView) _view.findViewById(R.id.clip_end_date);
        TextView itemNameView = (TextView) _view.findViewById(R.id.clip_name);
        TextView itemTypeNameView = (TextView) _view.findViewById(R.id.clip_type_name);
        ImageView favoriteView = (ImageView) _view.findViewById(R.id.clip_favorite);

        _view.setTag(_clip);

        // Favourite state 0 shows the off icon; any other value shows the on icon.
        if (_clip.getFavoriteState() == 0) {
            favoriteView.setImageDrawable(getActivityResources().getDrawable(R.drawable.favor_off));
        } else {
            favoriteView.setImageDrawable(getActivityResources().getDrawable(R.drawable.favor_on));
        }

        DateFormat df_hm = new SimpleDateFormat(getActivityResources().getString(R.string.date_format_hm));
        DateFormat df_ymd = new SimpleDateFormat(getActivityResources().getString(R.string.date_format_ymd));

        // An empty zone ID falls back to Asia/Seoul. For an unknown non-empty ID,
        // TimeZone.getTimeZone returns GMT.
        df_hm.setTimeZone(_clip.getTimeZoneId().length() < 1 ? TimeZone.getTimeZone("Asia/Seoul") : TimeZone.getTimeZone(_clip.getTimeZoneId()));
        df_ymd.setTimeZone(_clip.getTimeZoneId().length() < 1 ? TimeZone.getTimeZone("Asia/Seoul") : TimeZone.getTimeZone(_clip.getTimeZoneId()));

        Date timeFrom = new Date(_clip.getStartTime());
        Date timeTo = new Date(_clip.getEndTime());
        startTimeView.setText(df_hm.format(timeFrom));
        endTimeView.setText(df_hm.format(timeTo));
        startDateView.setText(df_ymd.format(timeFrom));
        endDateView.setText(df_ymd.format(timeTo));
        itemNameView.setText(_clip.getLabelName());
        itemTypeNameView.setText(_clip.getTypeName());

        // Only clip type 4 shows the label name.
        if (_clip.getClipType() == 4) {
            itemNameView.setVisibility(View.VISIBLE);
        } else {
            itemNameView.setVisibility(View.GONE);
        }

        // Clearing the pending load and the bitmap first keeps a recycled row from showing the
        // previous clip's thumbnail.
        GlideHelper.getViewRequestManager(itemThumbView).clear(itemThumbView);
        itemThumbView.setImageBitmap(null);
        // Types 1 and 2 need a trimmed path longer than 8 characters and otherwise fall back to
        // the sample image. Other types need more than 1 character and otherwise keep the
        // background the view already had.
        if ((_clip.getClipType() == 1) || (_clip.getClipType() == 2)) {
            if (_clip.getThumbnailPath().trim().length() > 8) {
                itemThumbView.setBackgroundColor(Color.TRANSPARENT);
                // A path without a query gets the current time in milliseconds appended, so each
                // bind requests a new URL. For example, t.jpg becomes t.jpg?12345 at time 12345. A
                // path that already contains a question mark is used unchanged.
                String thumbPath = _clip.getThumbnailPath().trim().contains("?") ? _clip.getThumbnailPath().trim() : (_clip.getThumbnailPath().trim() + "?" + new Date().getTime());
                itemThumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideHelper.getViewRequestManager(itemThumbView).asDrawable().load(thumbPath).into(itemThumbView);
            } else {
                itemThumbView.setBackgroundResource(R.drawable.sample);
            }
        } else {
            if (_clip.getThumbnailPath().trim().length() > 1) {
                itemThumbView.setBackgroundColor(Color.TRANSPARENT);
                String thumbPath = _clip.getThumbnailPath().trim().contains("?") ? _clip.getThumbnailPath().trim() : (_clip.getThumbnailPath().trim() + "?" + new Date().getTime());
                itemThumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideHelper.getViewRequestManager(itemThumbView).asDrawable().load(thumbPath).into(itemThumbView);
            }
        }

        // The lambda passes the row itself, whose tag holds the clip most recently bound to it.
        _view.setOnClickListener(v -> openClip(_view, v));

        return _view;
    }

    private void openClip(View _tag, View _clickedView) {
        try {
            // The cast fails if the tag holds anything else, and the catch then leaves the click
            // with no effect.
            ClipData2 clip = (ClipData2) _tag.getTag();
            startActivity(ClipPlayer.Companion.createIntent(activity, clip.getPlayInfo()));
        } catch (Exception e) {}
    }

    /**
     * Contents are replaced in place, so other holders of these lists see the new data. Any type
     * other than 1, 2 or 3 is ignored.
     */
    public void replaceItems(int _type, ArrayList<ContentData> _dataArray) {
        switch (_type) {
            case 1: // camera list
                listItems.clear();
                listItems.addAll(_dataArray);
                break;
            case 2: // pending list
                pendingItems.clear();
                pendingItems.addAll(_dataArray);
                break;
            case 3: // archived list
                archivedItems.clear();
                archivedItems.addAll(_dataArray);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam _task) {
        if (_task != null) {
            try {
                // Type 41 results still set the matching flag so renderIfReady can proceed.
                // Function 15 also clears loading, may send a request through cancelLoading, and
                // calls requestCameraListAll.
                if (_task.getType() == 41) {
                    switch (_task.getFuntinType()) {
                        case 15:
                            mainDataLoaded = true;
                            loading = false;
                            cancelLoading();
                            activity.appConfig.requestCameraListAll();
                            break;
                        case 16:
                            refreshDone = true;
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                            break;
                        case 17:
                            extraDataLoaded = true;
                            break;
                    }
                    // Each type 41 result retries the render, which only draws once both loaded
                    // flags are set.
                    renderIfReady();
                } else {
                    String clipId;
                    String clipCameraId;
                    String clipLabel;
                    int clipType;
                    long timeStart;
                    long timeEnd;
                    long timeReg;
                    long timeTarget;
                    long timeOutput;
                    String filePath;
                    String thumbPath;
                    String thumbFull;
                    String status;
                    String progress;
                    boolean shared;

                    switch (_task.getFuntinType()) {
                        case 15: {
                            try {
                                CameraListTaskParam param = (CameraListTaskParam) _task;
                                // More than one camera entry counts as a completed refresh. With
                                // zero or one, cancelLoading calls requestCameraListAll16 unless
                                // refreshDone is already set.
                                if (param.dataArray.size() > 1) {
                                    refreshDone = true;
                                    retryPending = false;
                                    if (swipeRefresh != null) {
                                        swipeRefresh.setRefreshing(false);
                                    }
                                } else {
                                    cancelLoading();
                                }
                                replaceItems(1, param.dataArray);
                                loading = false;
                                // A playCamera call made while loading is replayed here, but only
                                // when the new list is not empty; otherwise pendingPlay is cleared
                                // and the request is dropped.
                                if (pendingPlay) {
                                    pendingPlay = false;
                                    if (param.dataArray.size() > 0) {
                                        playCamera(cameraId, playTime, true);
                                    }
                                }
                            } catch (Exception e) {
                                cancelLoading();
                            } finally {
                                // Runs on both success and failure, so the main flag is set and
                                // requestCameraListAll is sent even when the cast or the replace
                                // throws.
                                mainDataLoaded = true;
                                activity.appConfig.requestCameraListAll();
                            }
                        }
                        break;
                        case 17: {
                            try {
                                if (swipeRefresh != null) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                CameraListTaskParam param = (CameraListTaskParam) _task;
                                // The badge shows the number of archived entries and is reset to 0
                                // when the result can't be read; extraDataLoaded is set either
                                // way.
                                NavigationDrawerFragment.secondBadgeCount = param.dataArray.size();
                                replaceItems(3, param.dataArray);
                            } catch (Exception e) {
                                NavigationDrawerFragment.secondBadgeCount = 0;
                            } finally {
                                extraDataLoaded = true;
                            }
                        }
                        break;
                        case 16: {
                            try {
                                if (swipeRefresh != null) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                CameraListTaskParam param = (CameraListTaskParam) _task;
                                replaceItems(2, param.dataArray);
                                // Completes a pending section display that was postponed because
                                // the refresh had not finished yet.
                                if (retryPending) {
                                    retryPending = false;
                                    showPendingSection();
                                }
                            } catch (Exception e) {
                                retryPending = false;
                            } finally {
                                // Set even on failure, so a later showPendingSection call no
                                // longer postpones.
                                refreshDone = true;
                            }
                        }
                        break;
                        case 28: {
                            try {
                                String response = _task.jsonString;
                                // Clip data arrives as a JSON array of groups, each holding an
                                // items array. If this parse or the count check fails, clipItems
                                // and the badge keep their previous values and only the final
                                // render runs.
                                JSONArray outer = new JSONArray(response);
                                // throws when the count is not a number
                                Integer.valueOf(_task.valString).intValue();

                                clipItems.clear();

                                if (outer.length() > 0) {
                                    String tzId = TimeZone.getDefault().getID();

                                    int clipIdx = 0;
                                    for (int i = 0; i < outer.length(); i++) {
                                        JSONObject entry = outer.getJSONObject(i);
                                        JSONArray items = entry.getJSONArray("items");

                                        String datePattern = getActivityResources().getString(R.string.clip_date);
                                        DateFormat dateFmt = new SimpleDateFormat(datePattern);
                                        dateFmt.setTimeZone(TimeZone.getTimeZone(tzId));

                                        for (int j = 0; j < items.length(); j++) {
                                            JSONObject item = items.getJSONObject(j);
                                            // Each item is counted before it is parsed, so the
                                            // badge includes items that are later skipped. For
                                            // example, groups of 3 and 2 items with one malformed
                                            // item give a badge of 5 and 4 clips.
                                            clipIdx++;

                                            try {
                                                // A missing required field makes getString or
                                                // getLong throw, which skips only this item.
                                                clipLabel = item.getString("labelName");
                                                clipId = item.getString("clipId");
                                                clipCameraId = item.getString("cameraId");
                                                timeStart = item.getLong("start");
                                                timeEnd = item.getLong("end");
                                                timeReg = item.getLong("regDate");
                                                timeTarget = item.getLong("targetDuration");
                                                timeOutput = item.getLong("outputDuration");
                                                filePath = item.getString("filePath");

                                                // Optional fields become "" or false when they are
                                                // absent.
                                                if (item.has("thumbnailPath")) {
                                                    thumbFull = item.getString("thumbnailPath");
                                                    // Every occurrence of activity.strText6 is removed
                                                    // from the stored thumbnail path.
                                                    thumbPath = thumbFull.replace(activity.strText6, "");
                                                } else {
                                                    thumbPath = "";
                                                }

                                                clipType = item.getInt("clipType");
                                                status = item.getString("status");
                                                if (item.has("progress")) {
                                                    progress = item.getString("progress");
                                                } else {
                                                    progress = "";
                                                }
                                                // An absent shared key means false; getBoolean only
                                                // runs when the key exists.
                                                shared = item.has("shared") && item.getBoolean("shared");

                                                ClipData2 clip = new ClipData2(clipLabel, clipId, clipCameraId,
                                                        timeStart, timeEnd, timeReg, timeTarget, timeOutput,
                                                        filePath, thumbPath, clipType, status, progress, shared);
                                                // The raw item JSON is kept on the clip alongside
                                                // the parsed fields.
                                                clip.setJsonString(item.toString());
                                                clipItems.add(clip);
                                            } catch (Exception e) {
                                                // skip invalid item
                                            }
                                        }
                                    }

                                    NavigationDrawerFragment.firstBadgeCount = clipIdx;
                                } else {
                                    NavigationDrawerFragment.firstBadgeCount = 0;
                                }
                            } catch (Exception e) {
                            } finally {
                                // Runs whether parsing succeeded or not, so the header is either
                                // redrawn or the polling continues.
                                renderIfReady();
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the retry stops the polling from touching views while paused. renderPending
        // stays set so onResume can restart it.
        renderHandler.removeCallbacks(renderRetry);
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Events are only received between onResume and onPause. EventBus throws if this
            // instance is already registered, and the catch ignores it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {}
        if (renderPending) {
            renderIfReady();
        }
    }

    /**
     * Each show method adds its section only when its list is non-empty, after the subclass has
     * refreshed that section's views.
     */
    private void showCameraSection() {
        if (listItems.size() > 0) {
            updateCameraSection();
            showSection(1);
        }
    }

    private void showClipSection() {
        if (clipItems.size() > 0) {
            updateClipSection();
            showSection(4);
        }
    }

    private void showPendingSection() {
        if (refreshDone) {
            // The pending section appears only when there are no cameras and no archived entries
            // but at least one pending entry.
            if (((listItems.size() == 0) && (archivedItems.size() == 0)) && (pendingItems.size() > 0)) {
                updatePendingSection();
                showSection(2);
            }
        } else {
            // The display is deferred here; the function 16 result handler retries it once the
            // refresh is done.
            retryPending = true;
        }
    }

    private void showArchivedSection() {
        if (archivedItems.size() > 0) {
            updateArchivedSection();
            showSection(3);
        }
    }

    /**
     * The button is added after all sections, so it is the last view in the header. The
     * single-button variant shows when there are no cameras, and the multi variant shows
     * otherwise.
     */
    private void addAddCameraButton() {
        View addCam = activity.getLayoutInflater().inflate(R.layout.item_add_camera, null, false);

        if (listItems.size() > 0) {
            addCam.findViewById(R.id.add_cam_btn_single).setVisibility(View.GONE);
            addCam.findViewById(R.id.add_cam_btn_multi).setVisibility(View.VISIBLE);
        } else {
            addCam.findViewById(R.id.add_cam_btn_single).setVisibility(View.VISIBLE);
            addCam.findViewById(R.id.add_cam_btn_multi).setVisibility(View.GONE);
        }

        addCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openAddCamera();
            }
        });

        headerLayout.addView(addCam);
    }

    /**
     * The background is gray behind a list and white otherwise; nothing changes when the container
     * is missing or the fragment is detached.
     */
    protected void updateBackground(boolean _hasList) {
        if (containerView != null && getActivity() != null) {
            containerView.setBackgroundColor(
                    ContextCompat.getColor(getActivity(),
                            _hasList ? R.color.background_gray : R.color.pureWhite));
        }
    }

    /**
     * Resets the flags so the next render waits for fresh results. clipItems is left alone and is
     * only replaced by the next clip result.
     */
    public void clearItems() {
        mainDataLoaded = false;
        extraDataLoaded = false;
        refreshDone = false;

        if (listItems != null) listItems.clear();
        if (pendingItems != null) pendingItems.clear();
        if (archivedItems != null) archivedItems.clear();
    }

    public abstract void updateArchivedSection();
    public abstract void updateCameraSection();
    public abstract void showSection(int _type);
    public abstract void updatePendingSection();
    public abstract void updateClipSection();

    public void renderIfReady() {
        try {
            // Polls every 500 ms while resumed, with no limit, until both flags are true.
            if (!mainDataLoaded || !extraDataLoaded) {
                renderPending = true;
                // Removing before posting keeps at most one retry queued, however often this runs.
                renderHandler.removeCallbacks(renderRetry);
                renderHandler.postDelayed(renderRetry, 500);
            } else {
                renderPending = false;
                if (headerLayout != null) {
                    // The header is rebuilt from scratch on every render, so removing the old
                    // views prevents duplicate sections.
                    headerLayout.removeAllViews();
                }

                if (!scrollView.isShown()) {
                    scrollView.setVisibility(View.VISIBLE);
                }

                if (noClipLayout != null && noClipLayout.isShown()) {
                    noClipLayout.setVisibility(View.GONE);
                }

                // Sections are added in this call order: cameras, archived, clips, then pending.
                showCameraSection();
                showArchivedSection();
                showClipSection();
                showPendingSection();

                addAddCameraButton();

                // Hides contentView, or the activity progress when contentView is absent, and this
                // also turns the background gray.
                setContentVisible(false);
            }
        } catch (Exception e) {}
    }

    /**
     * The target is stored first so a deferred replay uses the latest request. While a load runs,
     * playback is postponed through pendingPlay; otherwise it runs after 500 ms on the calling
     * thread's looper.
     */
    public void playCamera(final String _camId, final long _timestamp, final boolean _isRecording) {
        try {
            cameraId = _camId;
            playTime = _timestamp;

            if (loading) {
                pendingPlay = true;
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (activity == null) {
                                pendingPlay = true;
                                return;
                            }
                            if (listItems != null && listItems.size() > 0) {
                                for (int i = 0; i < listItems.size(); i++) {
                                    // The suffixes /imp, /recon and /recoff are stripped before a
                                    // case-insensitive match on the camera ID. For example,
                                    // cam1/recon matches camera cam1 and plays with type recon,
                                    // while /imp also marks the camera as imp. The first match
                                    // plays and returns.
                                    if (cameraId.replace("/imp", "").replace("/recon", "").replace("/recoff", "")
                                            .equalsIgnoreCase(listItems.get(i).getIpcamID())) {
                                        String type = "";
                                        if (cameraId.contains("/imp")) {
                                            listItems.get(i).setImp(true);
                                            type = "imp";
                                        } else if (cameraId.contains("/recon")) {
                                            type = "recon";
                                        } else if (cameraId.contains("/recoff")) {
                                            type = "recoff";
                                        }
                                        activity.playContent(listItems.get(i), type, _isRecording, playTime);
                                        return;
                                    }
                                }
                                // No camera matched, so the request is dropped and a toast is
                                // shown.
                                activity.showBottomToast(getActivityResources().getString(R.string.invalid_camera));
                            } else {
                                // An empty list keeps the request pending until the next camera
                                // list result.
                                pendingPlay = true;
                                activity.showBottomToast(getActivityResources().getString(R.string.camera_list_reload));
                            }
                        } catch (Exception e) {}
                    }
                }, 500);
            }
        } catch (Exception e) {}
    }

    /**
     * The static loading flag is set before the requests, so reload and playCamera treat the
     * fragment as busy until the camera list result clears it.
     */
    public void startLoading() {
        loading = true;
        setContentVisible(true);
        activity.appConfig.requestCameraListRefresh();
        activity.appConfig.requestTypeLabel(0);
    }

    /**
     * Sends requestCameraListAll16 only while refreshDone is false; once the refresh has
     * completed, this does nothing.
     */
    public void cancelLoading() {
        if (!refreshDone) {
            activity.appConfig.requestCameraListAll16();
        }
    }

    /**
     * Returns true as soon as any camera has bridge mode enabled; an empty list gives false.
     */
    public boolean hasSelectedItem() {
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).isBridgeModeEnabled()) {
                return true;
            }
        }
        return false;
    }

    public void setContentVisible(boolean _show) {
        if (contentView != null) {
            // Alpha is reset to fully opaque on every call, whether the view is shown or hidden.
            contentView.setAlpha(1.0f);
            if (_show) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        } else {
            // Without contentView, the activity's progress indicator is toggled instead.
            activity.showProgress(_show);
        }
        // The background is gray while content is hidden and white while it shows.
        updateBackground(!_show);
    }

}
