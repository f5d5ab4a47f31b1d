/*
 * Fills in the owner and guest variants of a camera's sharing screen by overriding hooks of
 * ShareDetailActivity. Each variant binds its header, count, date and owner views from its own
 * layout ids. For owners the main button opens AddUserActivity unless five or more users are
 * already shared, and a successful return calls deleteContent. For guests the button asks for
 * confirmation, and choosing Stop calls unshareCamera through DialogOkListener.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevo.toastcam.activity_v3.AddUserActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.R;

public class SharedListActivity extends ShareDetailActivity {
    /**
     * Key under which newIntent stores the camera and from which onAddUserClick reads it back.
     */
    public static final String EXTRA_CONTENTS_DATA = "contentsData";

    private void onAddUserClick(View v) {
        // Five shared users is the cap. With sharedCount at 5 or more, only an informational
        // dialog shows; at 4, the add-user screen opens.
        if (sharedCount >= 5) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getResources().getString(R.string.share_limit_title));
            String msg = getResources().getString(R.string.share_limit_message);
            ad.setMessage(Html.fromHtml(String.format(msg)));
            ad.setPositiveButton(getResources().getString(R.string.share_ok), null);
            ad.show();

        } else {
            // The camera is read again from the launching intent rather than from contentData, and
            // the current receiver ids are passed along.
            Intent intent = AddUserActivity.createIntent(this, (ContentData) getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA));
            intent.putExtra("lists", getReceiverIds());
            intent.putExtra("view", 2);
            // 9584 must match the check in onActivityResult.
            startActivityForResult(intent, 9584);
        }
    }

    private void onRemoveClick(View v) {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getResources().getString(R.string.shared_camera_remove_title));
        String msg = getResources().getString(R.string.shared_camera_remove_message);
        ad.setMessage(String.format(msg, contentData.getNickName()));
        // Only the Stop button acts; Cancel has no listener and just closes the dialog.
        ad.setPositiveButton(getResources().getString(R.string.share_stop), new DialogOkListener(this));
        ad.setNegativeButton(getResources().getString(R.string.share_cancel), null);
        ad.show();
    }

    private void onBackClick(View v) {
        finish();
    }

    public static Intent newIntent(Context context, ContentData contentData) {
        Intent intent = new Intent(context, SharedListActivity.class);
        intent.putExtra(EXTRA_CONTENTS_DATA, contentData);
        return intent;
    }

    private void initToolbar() {
        setupHeader(R.drawable.header_back, getResources().getString(R.string.shared_list_title));
		
		final SharedListActivity activity = this;
        getHeaderIcon().setOnClickListener(v -> { 
								activity.onBackClick(v);
								});
    }

    @Override
    public void navigateHome() {
        finish();
    }

    @Override
    public void bindOwnerActions() {
        final SharedListActivity activity = this;
        // Acts on whichever button the owner prepare method stored, ButtonShare, and opens the
        // add-user flow.
        stopSharingButton.setOnClickListener(v -> { activity.onAddUserClick(v); });
    }

    @Override
    public void bindGuestActions() {
        final SharedListActivity activity = this;
        // Acts on the button stored by the guest prepare method, ButtonShare2, and starts the
        // removal confirmation.
        stopSharingButton.setOnClickListener(v -> { activity.onRemoveClick(v); });
    }

    @Override
    public void prepareOwnerView() {
        // Any exception silently aborts the remaining lookups and leaves later fields unset.
        try {
            loadingView = findViewById(R.id.progress_area);
            showProgress(true);

            findViewById(R.id.bg_view).setVisibility(View.GONE);
            findViewById(R.id.share_item_hidden).setVisibility(View.GONE);

            stopSharingButton = (Button) findViewById(R.id.ButtonShare);
            shareListLayout = (LinearLayout) findViewById(R.id.linearAddviewArea);
            titleView = (TextView) findViewById(R.id.textviewCameraName);
            countView = (TextView) findViewById(R.id.textviewSharedPeopleCounts);
            dateView = (TextView) findViewById(R.id.textviewCameraRegisteredDate);
            ownerView = (TextView) findViewById(R.id.textviewSharedMaster);
            // sharedCount is both the plural quantity and the format argument, so 3 selects the
            // plural form and prints 3.
            countView.setText(getResources().getQuantityString(R.plurals.share_count, sharedCount, sharedCount));

            previewImage = (ImageView) findViewById(R.id.NetworkImageViewThumb);
            coverImage = (ImageView) findViewById(R.id.NetworkImageViewThumb2);

            showTitle();
            showDateInfo();
            showOwnerInfo();
        } catch (Exception e) {
        }
    }

    @Override
    public void prepareGuestView() {
        // Uses the ids ending in 2 and skips the share list layout, the count text, the images and
        // the owner info that the owner variant sets.
        try {
            loadingView = findViewById(R.id.progress_area);
            showProgress(true);
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            findViewById(R.id.share_item_hidden).setVisibility(View.GONE);

            stopSharingButton = (Button) findViewById(R.id.ButtonShare2);
            titleView = (TextView) findViewById(R.id.textviewCameraName2);
            countView = (TextView) findViewById(R.id.textviewSharedPeopleCounts2);
            dateView = (TextView) findViewById(R.id.textviewCameraRegisteredDate2);
            ownerView = (TextView) findViewById(R.id.textviewSharedMaster2);

            showTitle();
            showDateInfo();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-user screen triggers deleteContent. The super call
        // runs first for every result.
        if (requestCode == 9584 && resultCode == RESULT_OK) {
            deleteContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_share_item);
        setRequestedOrientation(7);
        initToolbar();
        // loadContent comes last, after the layout and header exist.
        loadContent();
    }

}
