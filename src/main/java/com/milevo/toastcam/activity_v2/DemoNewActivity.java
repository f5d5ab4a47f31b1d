/*
 * Fetches the demo camera list through the API service and shows the first camera's thumbnail and
 * label in a cell; tapping the thumbnail starts the player for that camera. The request runs
 * asynchronously through Retrofit's enqueue. Both callbacks clear the progress indicator. A
 * network failure, an empty or null body, or any error while filling the views closes the activity
 * and shows a no-response toast.
 */
package com.milevo.toastcam.activity_v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.player.PlayerActivity;
import com.milevo.toastcamui.util.GlideHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoNewActivity extends BaseActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {

    }

    private void onCloseClick(View target) {
        finish();
    }

    private void loadDemoCamera() {
        APIKt.getDemoCameraService(API.INSTANCE).getAll().enqueue(new Callback<List<Camera>>() {
            @Override
            public void onResponse(Call<List<Camera>> call, Response<List<Camera>> response) {
                // The progress indicator is cleared before parsing, so it is hidden on both the
                // success and error paths.
                showProgress(false);
                try {
                    List<Camera> cameraList = response.body();
                    // A null body or an empty list throws here and lands in the catch below, which
                    // closes the screen.
                    Camera cam = cameraList.get(0);
                    cam.setDemo(true);

                    ImageView thumbnail = (ImageView)findViewById(R.id.demonew_cell_thumbnail);
                    // The old bitmap is cleared before Glide loads the new thumbnail into the
                    // view.
                    thumbnail.setImageBitmap(null);
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideHelper.getViewRequestManager(thumbnail).asDrawable().load(cam.getThumbnailPath()).into(thumbnail);
                    thumbnail.setOnClickListener((View target) ->{
                        playCamera( cam, target );
                    });

                    TextView camName = (TextView) findViewById(R.id.demonew_cell_camera_name);
                    camName.setText(cam.getLabelName());

                    // The placeholder text is swapped for the filled camera cell only after every
                    // view is set.
                    findViewById(R.id.demonew_text).setVisibility(View.GONE);
                    findViewById(R.id.demonew_cell_main).setVisibility(View.VISIBLE);
                } catch( Throwable err ) {
                    finish();
                    showBottomToast(getResources().getString(R.string.requestlist_alert_noresponse));
                }
            }

            @Override
            public void onFailure(Call<List<Camera>> call, Throwable t) {
                showProgress(false);
                finish();
                showBottomToast(getResources().getString(R.string.requestlist_alert_noresponse));
            }

            private void playCamera( Camera cam, View target ) {
                // The player receives only the camera id plus fixed positional flags, with the
                // remaining arguments null or FALSE.
                PlayerActivity.startPlayer(DemoNewActivity.this, cam.getId(), false, true, true, null, null, null,
                        Boolean.FALSE, null, null, null, null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_new);
        getStatusBarHeight();

        setupHeader(R.drawable.header_back, getResources().getString(R.string.demonew_title));
        getHeaderIcon().setOnClickListener(this::onCloseClick);

        // Runs after setContentView, so the findViewById calls in the callback find the cell
        // views.
        loadDemoCamera();
    }
}
