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

/**
 * Shows who a camera is shared with. The base class picks owner or guest view and calls the
 * matching prepare and bind methods.
 */
public class SharedListActivity extends ShareDetailActivity {
    public static final String EXTRA_CONTENTS_DATA = "contentsData";

    private void onAddUserClick(View v) {
        // Five shared users is the limit. At five or more, a notice dialog opens instead of the
        // add screen.
        if (sharedCount >= 5) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getResources().getString(2131886888));
            String msg = getResources().getString(2131886889);
            ad.setMessage(Html.fromHtml(String.format(msg)));
            ad.setPositiveButton(getResources().getString(2131887210), null);
            ad.show();

        } else {
            Intent intent = AddUserActivity.createIntent(this, (ContentData) getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA));
            // Passes the current receiver ids to the add screen as "lists".
            intent.putExtra("lists", getReceiverIds());
            intent.putExtra("view", 2);
            // This request code is matched in onActivityResult.
            startActivityForResult(intent, 9584);
        }
    }

    /**
     * Asks first. Only the positive button reaches unshareCamera, through DialogOkListener.
     */
    private void onRemoveClick(View v) {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getResources().getString(2131886876));
        String msg = getResources().getString(2131886878);
        ad.setMessage(String.format(msg, contentData.getNickName()));
        ad.setPositiveButton(getResources().getString(2131887211), new DialogOkListener(this));
        ad.setNegativeButton(getResources().getString(2131887143), null);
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
        setupHeader(2131230988, getResources().getString(2131887454));
		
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
        // The same button field gets a different action per role: owners add users here, guests
        // remove the camera.
        stopSharingButton.setOnClickListener(v -> { activity.onAddUserClick(v); });
    }

    @Override
    public void bindGuestActions() {
        final SharedListActivity activity = this;
        stopSharingButton.setOnClickListener(v -> { activity.onRemoveClick(v); });
    }

    @Override
    public void prepareOwnerView() {
        try {
            loadingView = findViewById(2131297518);
            showProgress(true);

            findViewById(2131296427).setVisibility(View.GONE);
            findViewById(2131297395).setVisibility(View.GONE);

            stopSharingButton = (Button) findViewById(2131296259);
            shareListLayout = (LinearLayout) findViewById(2131296785);
            titleView = (TextView) findViewById(2131297158);
            countView = (TextView) findViewById(2131297174);
            dateView = (TextView) findViewById(2131297160);
            ownerView = (TextView) findViewById(2131297172);
            // sharedCount is passed twice: once to pick the plural form and once as the format
            // argument.
            countView.setText(getResources().getQuantityString(2131755009, sharedCount, sharedCount));

            previewImage = (ImageView) findViewById(2131296303);
            coverImage = (ImageView) findViewById(2131296304);

            showTitle();
            showDateInfo();
            showOwnerInfo();
        } catch (Exception e) {
        }
    }

    @Override
    public void prepareGuestView() {
        try {
            loadingView = findViewById(2131297518);
            showProgress(true);
            findViewById(2131296427).setVisibility(View.GONE);
            findViewById(2131297395).setVisibility(View.GONE);

            stopSharingButton = (Button) findViewById(2131296260);
            titleView = (TextView) findViewById(2131297159);
            countView = (TextView) findViewById(2131297175);
            dateView = (TextView) findViewById(2131297161);
            ownerView = (TextView) findViewById(2131297173);

            showTitle();
            showDateInfo();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add screen triggers deleteContent.
        if (requestCode == 9584 && resultCode == RESULT_OK) {
            deleteContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493075);
        setRequestedOrientation(7);
        // The toolbar is set up before loadContent runs.
        initToolbar();
        loadContent();
    }

}
