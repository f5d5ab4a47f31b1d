/*
 * An abstract screen for one shared camera, shown either as the owner's view or as a guest's view.
 * onCreate reads contentData from the intent and sets viewType (content type 1 means owner,
 * anything else means guest), so it must run before loadContent. loadContent calls the subclass's
 * prepare and bind hooks and sends requests through appConfig. Replies come back as TaskParam
 * events on the main thread in onMessageEvent, keyed by function type; event type 41 marks a
 * failure. The type 78 reply rebuilds the share rows with addShareItem; a tap on a row opens a
 * status dialog, and a long press asks for removal through ShareRemoveListener.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data_v2.ShareInvite;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamui.util.GlideHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ShareDetailActivity extends BaseActivity {

    public final int baseCode = 0x2570;
    /**
     * ownerType and guestType are only compared for equality with viewType, so the two values just
     * need to differ.
     */
    public final int ownerType = 0x3FF;
    public final int guestType = 0x401;

    public ContentData contentData = null;
    public View loadingView = null;
    public LinearLayout shareListLayout = null;
    public Button stopSharingButton = null;
    public TextView titleView = null;
    public TextView countView = null;
    public TextView dateView = null;
    public TextView ownerView = null;
    public ImageView previewImage = null;
    public ImageView coverImage;
    /**
     * Starts as guest and is replaced in onCreate from the content type.
     */
    public int viewType = guestType;
    public int sharedCount = 0;
    /**
     * Set to true when the intent extra "call" equals "detail" or when saved state holds "gov" as
     * true; cleared after a successful type 79 reply.
     */
    boolean fromDetail = false;
    public String sharedCameraUid = "";
    private StringBuffer receiverIds = new StringBuffer();

    /**
     * Move to home screen
     */
    public abstract void navigateHome();

    /**
     * Prepare for guest content
     */
    public abstract void prepareGuestView();

    /**
     * Bind actions for guest screen
     */
    public abstract void bindGuestActions();

    /**
     * Prepare for owner content
     */
    public abstract void prepareOwnerView();

    /**
     * Bind actions for owner screen
     */
    public abstract void bindOwnerActions();

    /**
     * Opens the share status dialog for the clicked item
     * @param view
     */
    private void onShareItemClick(View view) {
        // The tag is the ShareInvite that addShareItem stored on the row. A rejected invite
        // ignores the tap. Otherwise the invite's uid and its two option flags go to message
        // dialog 5.
        ShareInvite invite = (ShareInvite)view.getTag();
        if(!invite.isRejected()) {
            Intent iIds = new Intent();
            iIds.putExtra("ids", invite.getUid());
            iIds.putExtra("opt1", invite.isVisible());
            iIds.putExtra("opt2", invite.isChecked());
            startMessageDialog(this, 5, iIds);
        }
    }

    /**
     * Asks whether to remove the long-clicked share
     * @param invite
     * @param view
     */
    private boolean onShareItemLongClick(final ShareInvite invite, View view) {
        // The confirm button hands the invite to ShareRemoveListener, which sends the removal
        // request; the cancel button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.share_doc8));
        builder.setMessage(Html.fromHtml(String.format(getResources().getString(R.string.share_doc9))));
        builder.setPositiveButton(getResources().getString(R.string.common_doc12), new ShareRemoveListener(this, invite));
        builder.setNegativeButton(getResources().getString(R.string.common_doc10), null);
        builder.show();
        // Returning true consumes the long press, so releasing the touch delivers no normal click.
        return true;
    }

    /**
     * Show register date
     * @param _time
     */
    private void showRegisteredDate(long _time) {
        // Formats epoch milliseconds with the pattern from the format_date_time resource and puts
        // the result into the cctv_doc22 template.
        DateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.format_date_time));
        dateView.setText(String.format(getResources().getString(R.string.cctv_doc22), sdf.format(_time)));
    }

    /**
     * Show progress
     * @param _show
     */
    @Override
    public void showProgress(boolean _show) {
        // Unlike EmptyStateListActivity, this does not fall back to BaseActivity when loadingView
        // is null, so no progress is shown at all.
        if(loadingView != null) {
            if(_show) {
                loadingView.setVisibility(View.VISIBLE);
            }
            else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepare content
     */
    public void loadContent() {
        // The whole body is guarded, so a null contentData or a null thumbnail URL stops loading
        // partway with no message.
        try {
            if(viewType == ownerType) {
                prepareOwnerView();
                bindOwnerActions();

                // Shows progress and requests the camera detail for the owner's view.
                deleteContent();

                // load last image
                String thumbnail = null;
                // Clearing the bitmap first keeps the previous camera's image from showing while
                // Glide loads the new one.
                previewImage.setImageBitmap(null);
                if(contentData.getThumbnailUrl().contains("http")) {
                    thumbnail = contentData.getThumbnailUrl().trim();
                }
                else {
                    thumbnail = (contentData.isCvr() ? "https://" : "http://") + contentData.getThumbnailUrl().trim();
                }
                GlideHelper.getViewRequestManager(previewImage).asDrawable().load(thumbnail).into(previewImage);
                coverImage.setImageBitmap(null);
                GlideHelper.getViewRequestManager(coverImage).asDrawable().load(thumbnail).into(coverImage);
            }
            else if(viewType == guestType) {
                prepareGuestView();
                bindGuestActions();

                // A guest does not get the detail request; it requests the camera notice for the
                // same camera id.
                appConfig.requestCameraNotice(contentData.getIpcamID());
            }
        }
        catch(Exception e) {
            // pass
        }
    }

    /**
     * Delete content
     */
    public void deleteContent() {
        // Progress stays visible until a reply handler calls showProgress(false).
        showProgress(true);
        appConfig.requestCameraDetail(contentData.getIpcamID());
    }

    /**
     * Gives an empty string before any type 78 reply has arrived.
     */
    public String getReceiverIds() {
        return receiverIds.toString();
    }

    /**
     * Intent data from activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On request code 999 with RESULT_OK, the "ids" and "opt2" extras go to setShareClip. If
        // data is null, the lookup throws, and the catch hides the progress that was just shown.
        // Any other request or result goes to BaseActivity.
        if(requestCode == 999 && resultCode == RESULT_OK) {
            try {
                showProgress(true);
                appConfig.setShareClip(data.getStringExtra("ids"), data.getBooleanExtra("opt2", false));
            }
            catch(Exception e) {
                showProgress(false);
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Restore variables after restart
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Precondition: the intent must carry a ContentData under "contentsData", because it is
        // used without a null check. After a restart, "gov" is restored first, and the intent
        // check below can set fromDetail to true again.
        super.onCreate(savedInstanceState);
        // restore after restart
        if(savedInstanceState != null) {
            fromDetail = savedInstanceState.getBoolean("gov");
        }

        // read view type from the content data
        contentData = (ContentData)getIntent().getSerializableExtra("contentsData");
        // viewType always comes from the content data on each creation; the "mtyp" value saved in
        // onSaveInstanceState is not read back here.
        viewType = (contentData.getContentType() == 1 ? ownerType : guestType);

        try {
            // The null check comes first so equalsIgnoreCase is never called on a missing extra;
            // "Detail" or "DETAIL" also match.
            if(getIntent().getStringExtra("call") != null && getIntent().getStringExtra("call").equalsIgnoreCase("detail")) {
                fromDetail = true;
            }
        }
        catch(Exception e) {
            // pass
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {
        // Any exception in handling, for example a null jsonString, is swallowed by the outer
        // catch, which can leave progress showing.
        if(event != null) {
            try {
                // check error first
                if (event.getType() == 41) {
                    // Failure replies show the generic error toast. Type 78 also resets the count
                    // to zero so the empty-share layout appears, and type 79 leaves progress as it
                    // is.
                    switch (event.getFuntinType()) {
                        case 74:
                        case 76:
                        case 77:
                            showProgress(false);
                            showBottomToast(getResources().getString(R.string.common_doc28));
                            break;
                        case 78:
                            showProgress(false);
                            showBottomToast(getResources().getString(R.string.common_doc28));
                            sharedCount = 0;
                            updateSharedCount();
                            break;
                        case 79:
                            showBottomToast(getResources().getString(R.string.common_doc28));
                            break;
                        default:
                            break;
                    }
                }
                else {
                    switch (event.getFuntinType()) {
                        // Success means the field named by strText1 equals strText4 without regard
                        // to case. The list is then reloaded through deleteContent so the removed
                        // share disappears. Otherwise a server "msg" longer than one character is
                        // shown, or else the generic toast.
                        case 77: // the removal's reply (TaskDispatcher.setCameraUser)

                            showProgress(false);
                            // A blank reply body only hides progress and shows nothing.
                            if (event.jsonString.trim().length() > 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(event.jsonString);
                                    if (jsonObject.getString(strText1).equalsIgnoreCase(strText4)) {
                                        showBottomToast(getResources().getString(R.string.unshare_doc));
                                        deleteContent();
                                    }
                                    else {
                                        if(jsonObject.toString().contains("msg") && jsonObject.getString("msg").trim().length() > 1) {
                                            showBottomToast(jsonObject.getString("msg"));
                                        }
                                        else {
                                            showBottomToast(getResources().getString(R.string.common_doc28));
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_doc28));
                                }
                            }
                            break;

                        case 76:
                            // Reads sharedCameraUid and sharedCount, which unshareCamera and
                            // updateSharedCount need. The owner's view shows a fixed owner label
                            // with the camera's registration date; the guest's view shows the
                            // masked "ower" name with the receive date. A missing key throws
                            // before share_info_layout is made visible, so the layout stays hidden
                            // and the error toast shows.
                            showProgress(false);
                            if (event.jsonString.trim().length() > 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(event.jsonString);
                                    sharedCameraUid = jsonObject.getString("sharedCameraUid");
                                    sharedCount = jsonObject.getInt("sharedCount");
                                    updateSharedCount();
                                    if (viewType == ownerType) {
                                        showOwnerInfo();
                                        showRegisteredDate(contentData.getCameraRegDate().getTime());
                                    }
                                    else if (viewType == guestType) {
                                        showSharedOwner(jsonObject.getString("ower"));
                                        showRegisteredDate(contentData.getCameraReceiveDate());
                                    }
                                    findViewById(R.id.share_info_layout).setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_doc28));
                                }
                            }
                            break;

                        case 74: // the option update's reply (TaskDispatcher.setShareClip)

                            // The progress is hidden first. On success, deleteContent shows it
                            // again and the type 78 handler hides it. A failure without a usable
                            // "msg" shows no toast.
                            showProgress(false);
                            if (event.jsonString.trim().length() > 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(event.jsonString);
                                    if (jsonObject.getString(strText1).equalsIgnoreCase(strText4)) {
                                        // The dialog only informs; its button has no listener, and
                                        // the list refresh comes from deleteContent.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                        builder.setTitle(getResources().getString(R.string.share_doc6));
                                        builder.setMessage(Html.fromHtml(String.format(getResources().getString(R.string.share_doc7))));
                                        builder.setPositiveButton(getResources().getString(R.string.common_doc20), null);
                                        builder.show();
                                        deleteContent();
                                    } else {
                                        if (jsonObject.toString().contains("msg") && jsonObject.getString("msg").trim().length() > 1) {
                                            showBottomToast(jsonObject.getString("msg"));
                                        }
                                    }
                                } catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_doc28));
                                }
                            }
                            break;

                        // On success it clears fromDetail and starts MainActivity with CLEAR_TOP
                        // and SINGLE_TOP, which reuses an existing MainActivity on the back stack
                        // and removes the activities above it. It then calls the subclass's
                        // navigateHome hook.
                        case 79:
                            showProgress(false);
                            if (event.jsonString.trim().length() > 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(event.jsonString);
                                    if (jsonObject.getString(strText1).equalsIgnoreCase(strText4)) {
                                        showBottomToast(getResources().getString(R.string.common_doc35));
                                        fromDetail = false;
                                        Intent iHome = new Intent(this, MainActivity.class);
                                        iHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(iHome);
                                        navigateHome();
                                    }
                                    else {
                                        if(jsonObject.toString().contains("msg") && jsonObject.getString("msg").trim().length() > 1) {
                                            showBottomToast(jsonObject.getString("msg"));
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_doc28));
                                }
                            }
                            break;

                        case 78:

                            // The ids are cleared even when the body turns out blank or invalid,
                            // so after a bad reply getReceiverIds returns "" while the old rows
                            // stay on screen.
                            receiverIds.setLength(0);
                            showProgress(false);
                            if (event.jsonString.trim().length() > 0) {
                                // A body that is not a JSON array shows the error toast and
                                // keeps the existing rows.
                                JSONArray jsonArray;
                                try {
                                    jsonArray = new JSONArray(event.jsonString);
                                }
                                catch (Exception e) {
                                    showBottomToast(getResources().getString(R.string.common_doc28));
                                    // This break leaves the switch, skipping the count update.
                                    break;
                                }
                                // Old rows are removed only after the body has parsed as an array.
                                shareListLayout.removeAllViews();
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // This call is outside the per-item try. An element that
                                        // is not an object throws to the outer catch, which stops
                                        // the loop and skips the count update.
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // An entry missing a required key is skipped, but it still
                                        // counts, because sharedCount uses the array length. With
                                        // 3 entries and one lacking "regDate", 2 rows appear under
                                        // a count of 3.
                                        try {
                                            ShareInvite item = new ShareInvite(
                                                    jsonObject.getString("uid"),
                                                    jsonObject.getLong("lastViewDate"),
                                                    jsonObject.getString("receiverId"),
                                                    jsonObject.getLong("regDate"),
                                                    (!"no".equalsIgnoreCase(jsonObject.getString("isRejected"))),
                                                    jsonObject.getString("cameraId"),
                                                    jsonObject.getString("receiverName"));
                                            try {
                                                // "shareOptions" is optional: index 0 sets visible
                                                // and index 1 sets checked. A one-element array sets
                                                // visible, then throws before checked is set, so
                                                // checked keeps the value from the constructor.
                                                JSONArray options = jsonObject.getJSONArray("shareOptions");
                                                item.setVisible(options.getInt(0) == 1);
                                                item.setChecked(options.getInt(1) == 1);
                                            }
                                            catch (Exception e) {
                                                // pass
                                            }
                                            addShareItem(item);

                                            // The receiver id is added only after its row was
                                            // added, so the ids match the rows that are shown.
                                            receiverIds.append(jsonObject.getString("receiverId")).append("@@@");
                                        }
                                        catch (Exception e) {
                                            // pass
                                        }
                                    }
                                }

                                sharedCount = jsonArray.length();
                                updateSharedCount();
                                showProgress(false);
                                findViewById(R.id.activity_share_list_layoutShareList).setVisibility(View.VISIBLE);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
            catch(Exception e) {
                // pass
            }
        }
    }

    /**
     * Builds one share row. The receiver id is masked, and the added and last-viewed dates use the
     * format_date_time pattern. The status line is empty by default. A rejected invite shows
     * share_doc15 in opaque grey. A never-viewed invite (lastViewDate zero or less) shows
     * share_doc11 in opaque red-orange and clears the read-date line. Rejection is checked first,
     * so it wins over never-viewed. The tap handler reads the invite from the view tag, while the
     * long-press handler captures it directly.
     */
    public void addShareItem(ShareInvite thisItem) {
        View shareItemView = getLayoutInflater().inflate(R.layout.layout_share_item, null, false);
        TextView txtRcvNo = (TextView) shareItemView.findViewById(R.id.layout_share_id);
        TextView txtRcvName = (TextView) shareItemView.findViewById(R.id.layout_share_name);
        TextView txtOccurDate = (TextView) shareItemView.findViewById(R.id.layout_share_date);
        TextView txtReadDate = (TextView) shareItemView.findViewById(R.id.layout_share_read_date);
        TextView txtReadCount = (TextView) shareItemView.findViewById(R.id.layout_share_read_count);
        txtRcvNo.setText(maskLoginIdInput(thisItem.getReceiverId()));
        txtRcvName.setText(thisItem.getName());
        DateFormat dt = new SimpleDateFormat(getResources().getString(R.string.format_date_time));
        txtOccurDate.setText(String.format(getResources().getString(R.string.share_doc16), dt.format(thisItem.getRegDate())));
        txtReadDate.setText(String.format(getResources().getString(R.string.share_doc6_1), dt.format(thisItem.getLastViewDate())));
        txtReadCount.setText("");
        txtReadCount.setTextColor(0xFF777777);
        if(thisItem.isRejected()) {
            txtReadCount.setText(getResources().getString(R.string.share_doc15));
        }
        else if (thisItem.getLastViewDate() <= 0) {
            txtReadCount.setText(getResources().getString(R.string.share_doc11));
            txtReadCount.setTextColor(0xFFEF351C);
            txtReadDate.setText("");
        }
        shareItemView.setTag(thisItem);
        shareItemView.setOnClickListener(clickedView -> onShareItemClick(clickedView));
        shareItemView.setOnLongClickListener(clickedView -> onShareItemLongClick(thisItem, clickedView));
        shareListLayout.addView(shareItemView);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // Both values are saved, but onCreate reads back only "gov".
        savedState.putInt("mtyp", viewType);
        savedState.putBoolean("gov", fromDetail);
    }

    /**
     * Writes the same nickname to the header title and the cover title.
     */
    public void showTitle() {
        if(contentData != null) {
            // set title
            titleView.setText(contentData.getNickName());
            ((TextView) findViewById(R.id.txt_cover_title)).setText(contentData.getNickName());
        }
    }

    /**
     * showDateInfo and showRegisteredDate both write dateView, with different templates, so
     * whichever runs last decides the text.
     */
    public void showDateInfo() {
        if(contentData != null) {

            // set register datetime
            SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.format_date_time));
            dateView.setText(String.format(getResources().getString(R.string.cctv_doc21), sdf.format(contentData.getCameraRegDate())));
        }
    }

    /**
     * show owner info
     */
    public void showOwnerInfo() {
        // Exceptions are swallowed, so a null ownerView leaves the label unset with no message.
        try {
            ownerView.setText(getResources().getString(R.string.share_doc6_2));
        }
        catch(Exception e) {
            // pass
        }
    }

    public void showSharedOwner(String _name) {
        try {
            ownerView.setText(String.format(getResources().getString(R.string.share_doc6_3), maskLoginIdInput(_name)));
        }
        catch(Exception e) {
            // pass
        }
    }

    /**
     * unshare selected camera
     */
    public void unshareCamera() {
        // A uid of one character or less after trimming, such as the initial "", returns without a
        // request. This means a type 76 reply must have arrived first.
        if(sharedCameraUid.trim().length() <= 1) {
            return;
        }
        appConfig.requestUserInfo(sharedCameraUid);
    }

    /**
     * A positive count picks the plural form for that count and also passes the count as the
     * format argument, so for 3 both are 3; the empty-share layout is hidden. A count of zero or
     * less shows share_doc1 and the empty-share layout.
     */
    public void updateSharedCount() {
        if(sharedCount > 0) {
            countView.setText(getResources().getQuantityString(R.plurals.share_count, sharedCount, sharedCount));
            findViewById(R.id.layout_share_empty).setVisibility(View.GONE);
        }
        else {
            countView.setText(getResources().getString(R.string.share_doc1));
            findViewById(R.id.layout_share_empty).setVisibility(View.VISIBLE);
        }
    }
}
