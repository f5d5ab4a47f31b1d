/*
 * Lists the cameras returned by the share list request and plays the one tapped. onCreate sets up
 * the toolbar with a hidden sort button and binds the list and its adapter. It then calls
 * loadData, which hides and clears the list, shows progress and sends the request. The main-thread
 * event handler fills the adapter from a CameraListTaskParam, reveals the sort button only for two
 * or more cameras, and shows either the list or the empty message. Returning from the sort screen
 * reloads everything.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.milevo.toastcam.activity_v3.CameraSortActivity;
import com.milevo.toastcam.activity_v3.FamilyManActivity;
import com.milevo.toastcam.common.NetworkStateMonitor;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data_v2.ContentListAdapter;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamui.player.PlayerActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.milevo.toastcam.R;

public class SharePhoneActivity extends EmptyStateListActivity {
    /**
     * Matched in onActivityResult to reload after sorting.
     */
    private static final int REQUEST_CAMERA_SORT = 1024;
    private ListView listView;
    private ContentListAdapter adapter2;
    private View sortView = null;

    private void playContent(ContentData item) {
        // A network type of 0 blocks playback with a disconnected toast; any other value starts
        // the player.
        if (NetworkStateMonitor.networkType == 0) {
            showBottomToast(getResources().getString(R.string.network_disconnected));
        } else {
            PlayerActivity.startPlayer(this, item.getIpcamID(), true, false, true, null, null, null, false, null, null, null, null);
        }
    }

    private void initData() {
        setupListeners();
    }

    private void initListView() {
        bindViews();

        listView = (ListView) findViewById(R.id.ListView_contentData);
        adapter2 = new ContentListAdapter(this, R.layout.content_list_row_item_1, new ArrayList<ContentData>());
        listView.setAdapter(adapter2);
        adapter2.clear();

        // Points the inherited adapter field at the same ContentListAdapter, so the base class and
        // this class work on one list.
        adapter = adapter2;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Taps at positions past the adapter's rows are ignored.
                if (arg2 < adapter2.getCount()) {
                    openItem(SharePhoneActivity.this, adapter2.getItem(arg2));
                }
            }
        });
    }

    private void onSortClick(View v) {
        Intent intent = new Intent(this, CameraSortActivity.class);
        intent.putExtra("view", 2);
        // CLEAR_TOP together with SINGLE_TOP reuses a sort screen already on the stack instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, REQUEST_CAMERA_SORT);
    }

    private void initToolbar() {
        setupHeader(R.drawable.header_back, getResources().getString(R.string.share_phone_title));
		
		getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden until a reply lists at least two cameras.
        sortView = addActionBarIconButton(R.drawable.header_sort);
        sortView.setVisibility(View.GONE);
        final SharePhoneActivity activity = this;
        sortView.setOnClickListener(v -> { activity.onSortClick(v); });
    }

    @Override
    public void loadData() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (adapter2 != null) {
            adapter2.clear();
        }

        // Hidden while loading, so the empty message only comes back when a reply leaves the
        // adapter empty.
        messageView.setVisibility(View.GONE);

        showProgress(true);

        SettingsHelper.requestShareList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        if (param == null) {
            return;
        }

        try {
            // For type 41 events only funtin type 17 matters, and it just stops the progress and
            // refresh spinners.
            if (param.getType() == 41) {
                if (param.getFuntinType() == 17) {
                    showProgress(false);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                return;
            }
            int httpStatusCode = param.getFuntinType();
            if (httpStatusCode == 17) {
                showProgress(false);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                CameraListTaskParam camParam = (CameraListTaskParam) param;
                // A null or empty dataArray adds nothing and leaves the sort button as it was. The
                // empty message then shows if the adapter has no rows.
                if (null != camParam.dataArray && camParam.dataArray.size() > 0) {
                    adapter2.addAll(camParam.dataArray);
                    // A single camera leaves nothing to sort, so the button needs at least two.
                    if (camParam.dataArray.size() > 1) {
                        sortView.setVisibility(View.VISIBLE);
                    } else {
                        sortView.setVisibility(View.GONE);
                    }
                }
                if (adapter2.getCount() <= 0) {
                    messageView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the sort screen, including a cancel, triggers a full reload.
        if (requestCode == REQUEST_CAMERA_SORT) {
            loadData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_phone);

        // initToolbar runs first because the reply handler sets sortView's visibility.
        // initListView precedes loadData so that the list and adapter exist when loadData clears
        // them.
        initToolbar();
        initListView();
        initData();
        loadData();
    }

    public void openFamilyMan(ContentData item) {
        Intent intent = FamilyManActivity.createIntent(this, item);
        intent.putExtra("enter_reg_count", item.getEnterRegCount());
        startActivity(intent);
    }

    public void openSharedList(ContentData item) {
        startActivity(SharedListActivity.newIntent(this, item));
    }

    /**
     * Static helpers give other classes the adapter and playback. openItem is the path every row
     * tap takes.
     */
    static ContentListAdapter getAdapter(SharePhoneActivity activity) {
        return activity.adapter2;
    }

    static void openItem(SharePhoneActivity activity, ContentData item) {
        activity.playContent(item);
    }
}
