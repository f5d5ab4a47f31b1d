/*
 * Reuses the camera list screen of CameraListActivity for cloud products. A back header closes it,
 * and tapping a camera opens the cloud coupon screen when its service has expired, or the cloud
 * settings screen otherwise.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v3.SettingCloudCouponActivity;

public class CamProductActivity extends CameraListActivity{


    /**
     * The header shows the back image, and tapping its icon finishes the activity.
     */
    private void setupCloseButton(){
        setupHeader(R.drawable.img_title_back, getResources().getString(R.string.sec_camproduct_title));
        getHeaderIcon().setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick( View v ){
        finish();
    }

    @Override
    public void onDestroyData(){
        // Tearing down the data also closes the screen.
        finish();
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View v, int position, long id ) {
                try {
                    // getItem(position) is read again for each value. Any exception here is
                    // swallowed, and then no screen opens.
                    if (adapter.getItem(position).isServiceExpired()) {
                        Intent intent = new Intent(CamProductActivity.this, SettingCloudCouponActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an instance of the target already in
                        // the back stack and closes the activities above it, instead of stacking a
                        // new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The coupon screen receives the camera's id and nickname as the cameraId
                        // and cameraName extras.
                        intent.putExtra("cameraId", adapter.getItem(position).getIpcamID());
                        intent.putExtra("cameraName", adapter.getItem(position).getNickName());

                        startActivity(intent);

                    } else {
                        Intent intent = SettingCloudActivity.newIntent(CamProductActivity.this, adapter.getItem(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loadingLayout);
        // The progress view is shown from the moment the views are found.
        showProgress(true);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_camera_list_activity);
        setupCloseButton();
        setupList();
    }

}
