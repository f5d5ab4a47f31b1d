/*
 * Lets the user reorder their cameras by dragging and then submit the new order. onCreate reads
 * the sort mode from the intent extra "view", sets up the header and the drag list, and requests
 * the camera list. The list arrives as an event in onMessageEvent, which stores it in cameraList
 * and calls reloadList to build the adapter and briefly show a hint image. The save button turns
 * the adapter's current order into a comma-separated id string and sends it through the request
 * that matches the sort mode. The save reply event then shows a toast and closes the screen.
 */
package com.milevo.toastcam.activity_v3;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.CameraSortAdapter;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CameraSortActivity extends BaseActivity {

    /**
     * These are the values the "view" extra is compared against. Any other value, including the
     * default 0, matches neither: the header shows the name title, the list is loaded with
     * requestCameraListAll, and saving sends no request.
     */
    final int SORT_BY_NAME = 1;
    final int SORT_BY_DATE = 2;

    private int sortType = 0;

    private RelativeLayout layoutRoot;
    private ImageView sortHintView;
    public DragListView dragListView = null;
    private CameraSortAdapter sortAdapter = null;

    private ArrayList<ContentData> cameraList = new ArrayList<>();

    private Date lastHintTime = null; //힌트 표시 간격 체크용
    /**
     * One handler is shared by every hint, so removeCallbacksAndMessages(null) can cancel a
     * pending hide before a new one is scheduled.
     */
    private Handler hintHandler = new Handler();
    /**
     * Stops showSortHint from showing or timing a hint that is already up; only hideSortHint
     * clears it.
     */
    private boolean hintShowing = false;

    /**
     * Runs after a camera list arrives. Progress is hidden first, and the hint appears only when
     * there is at least one camera to drag.
     */
    private void reloadList() {
        showProgress(false);
        setupAdapter(sortType);
        if (cameraList.size() > 0) {
            showSortHint();
        }
    }

    private void initListeners() {
        findViewById(R.id.btn_save).setOnClickListener(view -> CameraSortActivity.this.onSaveClicked(view));
    }

    private void initDragList() {
        // A zero-item adapter gives the list an adapter before any data exists, and setupAdapter
        // later replaces it. Stable ids come from the position.
        DragItemAdapter dragItemAdapter = new DragItemAdapter() {
            @Override
            public int getItemCount() {
                return 0;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            }

            @Override
            public long getUniqueItemId(int position) {
                return position;
            }
        };
        dragItemAdapter.setHasStableIds(true);
        dragListView = findViewById(R.id.draglistview);
        dragListView.setAdapter(dragItemAdapter, false);

        layoutRoot = findViewById(R.id.rootContainer);

        // Header - Sort hint
        sortHintView = findViewById(R.id.iv_SortHint);

        // Transition Drag List
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutRoot.setLayoutTransition(layoutTransition);
    }

    /**
     * The order is read from the adapter's item list as it stands after dragging. Example: ids A,
     * B and C dragged into the order C, A, B build "C,A,B,", and the trailing comma is cut to give
     * "C,A,B".
     */
    private void onSaveClicked(View view){

        try {
            if( sortAdapter != null ){
                String sortIdList = "";
                for(int i = 0 ; i < sortAdapter.getItemList().size(); i++ ) {
                    sortIdList += ((ContentData) sortAdapter.getItemList().get(i)).getIpcamID()+",";
                }
                if(sortIdList.endsWith(",")) sortIdList = sortIdList.substring(0, sortIdList.length() - 1);

                // The request is chosen by sortType, and its reply comes back through
                // onMessageEvent, which closes the screen.
                if(sortType == SORT_BY_NAME) appConfig.requestCameraSort(sortIdList);
                else if(sortType == SORT_BY_DATE) appConfig.requestCameraSortAlt(sortIdList);

                hideSortHint();
            }
        } catch (Exception error) {

        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void initToolbar() {
        String titleStr;
        // Compares against the literal 2, the same value as SORT_BY_DATE; every other mode,
        // including 0, gets the name title.
        if(sortType == 2) {
            titleStr = getResources().getString(R.string.page_title_camera_sort_by_date);
        } else {
            titleStr = getResources().getString(R.string.page_title_camera_sort_by_name);
        }
        setupHeader(R.drawable.header_back, titleStr);

        View btnClose = getHeaderIcon();
        btnClose.setOnClickListener(view -> onCloseClicked(view));
    }

    /**
     * Needs dragListView from initDragList. Each camera's sorting id is set to its index in the
     * received list, so the starting order is 0, 1, 2 and so on.
     */
    private void setupAdapter(int sortType) {
        try {
            dragListView.getRecyclerView().setVerticalScrollBarEnabled(false);
            dragListView.setLayoutManager(new LinearLayoutManager(this));
            dragListView.setCanDragHorizontally(false);

            //add currentSort
            for (int i = 0; i < cameraList.size(); i++) {
                cameraList.get(i).setCamSortingId(i);
            }

            sortAdapter = new CameraSortAdapter(this, cameraList, R.layout.v3_item_camera_sort, R.id.ic_sort, false);
            dragListView.setAdapter(sortAdapter, true);
            sortAdapter.notifyDataSetChanged();
        } catch (Exception error) {

        }
    }

    private void showSortHint() {
        try {
            layoutRoot.setLayoutTransition(new LayoutTransition());
            if (!hintShowing) {
                hintShowing = true;

                if (!sortHintView.isShown()) {
                    sortHintView.setVisibility(View.VISIBLE);

                    // 지난 시간보다 2초 이내면 지난 시간에 설정해 놓았던 핸들러 삭제
                    if (lastHintTime != null && lastHintTime.getTime() + 2000 > new Date().getTime()) {
                        // Example: a hint shown at 0 ms and hidden by saving at 500 ms, then shown
                        // again at 1500 ms, cancels the first timer due at 2000 ms, so the new
                        // hint stays until 3500 ms.
                        hintHandler.removeCallbacksAndMessages(null);
                    }
                    lastHintTime = new Date();

                    // 핸들러 시작
                    hintHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSortHint();
                        }
                    }, 2000);

                }
            }
        } catch (Exception error) {

        }
    }

    /**
     * Called by the timer and after saving. It hides the hint when either the flag or the view
     * says it is visible, which brings the two back into step.
     */
    public void hideSortHint() {
        try {
            if (hintShowing || sortHintView.isShown()) {
                hintShowing = false;
                sortHintView.setVisibility(View.GONE);
            }
        } catch (Exception error) {

        }
    }

    /**
     * Progress stays up until reloadList hides it or an error event closes the screen.
     */
    public void requestCameraList() {
        showProgress(true);
        if (sortType == SORT_BY_NAME) {
            appConfig.requestCameraListRefresh();
        } else {
            appConfig.requestCameraListAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_camera_sort);
        // sortType must be read before initToolbar and requestCameraList, because both branch on
        // it. initDragList must also run before any list event reaches reloadList.
        sortType = getIntent().getIntExtra("view", 0);
        initToolbar();
        initDragList();
        initListeners();

        requestCameraList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam taskParam) {
        // Receives task results on the main thread; the function type tells which request a result
        // answers.
        if (taskParam == null) return;
        String result;

        try {
            // 41: error response
            if (taskParam.getType() == 41) {

                // A failed list load (15 or 17) closes the screen, since there is nothing to sort.
                // A failed save (18 or 19) only shows a toast and leaves the list in place for
                // another try.
                switch (taskParam.getFuntinType()) {

                    case 15:
                    case 17:
                        showBottomToast(getString(R.string.str_network_connection_fail));
                        finish();
                        break;
                    case 18:
                        String message = getResources().getString(R.string.str_failed_sort);
                        showBottomToast(message);
                        break;
                    case 19:
                        String data_message = getResources().getString(R.string.str_failed_sort);
                        showBottomToast(data_message);
                        break;
                    default:
                        break;
                }

            } else {

                switch (taskParam.getFuntinType()) {
                    case 15:
                        try {
                            // The cast throws if the event carries no camera list, and the catch
                            // then closes the screen. The received list replaces cameraList, and
                            // reloadList rebuilds the adapter over it.
                            CameraListTaskParam param = (CameraListTaskParam) taskParam;
                            cameraList = param.dataArray;
                            reloadList();
                        } catch (Exception e) {
                            showBottomToast(getString(R.string.str_network_connection_fail));
                            finish();
                        }
                    break;
                    case 17:
                        try {
                            CameraListTaskParam param = (CameraListTaskParam) taskParam;
                            cameraList = param.dataArray;
                            reloadList();
                        } catch (Exception e) {
                            showBottomToast(getString(R.string.str_network_connection_fail));
                            finish();
                        }
                    break;
                    case 18:
                        try {
                            result = "";
                            // Cases 18 and 19 are handled the same way: a "code" of "ok" in any
                            // letter case gives the sorted toast, anything else gives the failure
                            // toast, and a reply that cannot be parsed shows nothing.
                            JSONObject pResponseObject = new JSONObject(taskParam.jsonString);
                            result = pResponseObject.getString("code");
                            if (result.equalsIgnoreCase("ok")) {
                                String message = getResources().getString(R.string.str_sorted);
                                showBottomToast(message);
                            } else {
                                String message = getResources().getString(R.string.str_failed_sort);
                                showBottomToast(message);
                            }
                        } catch (Exception e) {

                        }
                        // Kept in its own try so the screen closes whether or not the reply could
                        // be read.
                        try {
                            finish();
                        } catch (Exception e) {

                        }
                    break;
                    case 19:
                        try {
                            result = "";
                            JSONObject pResponseObject = new JSONObject(taskParam.jsonString);
                            result = pResponseObject.getString("code");
                            if (result.equalsIgnoreCase("ok")) {
                                String message = getResources().getString(R.string.str_sorted);
                                showBottomToast(message);
                            } else {
                                String message = getResources().getString(R.string.str_failed_sort);
                                showBottomToast(message);
                            }
                        } catch (Exception e) {

                        }
                        try {
                            finish();
                        } catch (Exception e) {

                        }
                    break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }
}
