/*
 * Adapts a list of ContentData into rows. Entries whose camera ID is "header" show only a header
 * layout. All other entries show a thumbnail, a date line, a live badge, share status and share
 * counts. Item and half-width cell sizes are computed once, from the display's real metrics, at
 * construction; this needs the context to be a BaseActivity, and any failure leaves all four sizes
 * at 0. Rows are reused through a ViewHolder kept in the view's tag. The edit and share buttons
 * carry their ContentData as a tag and route clicks to the context as a SharePhoneActivity.
 */
package com.milevo.toastcam.data_v2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.SharePhoneActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcamui.util.GlideHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContentListAdapter extends ArrayAdapter<ContentData> {
    public Context context;
    /**
     * This is the same list handed to super, and getItem and getCount read it directly.
     */
    public ArrayList<ContentData> items;
    /**
     * getView refreshes this value whenever it is more than a minute old.
     */
    private Date lastUpdateTime = null;

    public UserPrefs settings = null;
    public int itemWidth = 0;
    public int itemHeight = 0;

    public int cellWidth = 0;
    public int cellHeight = 0;

    public ContentListAdapter(Context context, int resource, ArrayList<ContentData> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        lastUpdateTime = new Date();

        calculateSizes();

        // settings is still null at this point, so the UserPrefs instance is always fetched here.
        if (settings == null) settings = UserPrefs.getInstance();
    }

    private void calculateSizes() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((BaseActivity)this.context).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            // Usable width is the real screen width minus 24 dp. Example: 1080 px at density 3
            // gives 1080 - 72 = 1008, and the item height is then (int)(1008 * 0.563) = 567.
            int cWidth = (int)(displayMetrics.widthPixels - displayMetrics.density * 24.0F);

            this.itemWidth = (int) (cWidth);
            this.itemHeight = (int) (cWidth * 0.563);

            int margin = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_contents_list_cell_margin);

            // Two cells share a row with one margin between them. Example: with width 1008 and a
            // 24 px margin, (1008 - 24) / 2 = 492, and the cell height is (int)(492 * 0.563) =
            // 276.
            this.cellWidth = (int)((cWidth - margin) / 2);
            this.cellHeight = (int)(this.cellWidth * 0.563);
        } catch (Exception e) {

        }
    }

    @Override
    public ContentData getItem(int index) {
        // There is no bounds check, so an index outside the list throws.
        return this.items.get(index);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public boolean hasCamera(String _camId) {
        for (int i = 0; i < this.getCount(); i++) {
            // Both IDs are trimmed and compared ignoring case. A null _camId or a null item ID
            // throws.
            if (_camId.trim().equalsIgnoreCase(this.getItem(i).getIpcamID().trim())) return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentListAdapter.ViewHolder holder;
        // A view is inflated and its holder built only when no recycled view is supplied; reused
        // views take their holder from the tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.content_list_row_item_1, null);
            holder = new ContentListAdapter.ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.viewCountText = (TextView)convertView.findViewById(R.id.viewCount);
            holder.dateText = (TextView)convertView.findViewById(R.id.dateText);
            holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.statusLayout);
            holder.subtitleText = (TextView)convertView.findViewById(R.id.list_view_subtitle);
            holder.badgeLayout = convertView.findViewById(R.id.badgeLayout);
            holder.statusText = (TextView)convertView.findViewById(R.id.statusText);
            holder.shareButton = (View) convertView.findViewById(R.id.sharingButton);
            holder.editButton = (View) convertView.findViewById(R.id.editButton);
            holder.rightCountText = (TextView) convertView.findViewById(R.id.rightCountText);
            holder.leftCountText = (TextView) convertView.findViewById(R.id.leftCountText);
            holder.headerLayout = (View) convertView.findViewById(R.id.headerItemLayout);
            holder.itemLayout = (View) convertView.findViewById(R.id.itemLayout);
            convertView.setTag(holder);
        } else {
            holder = (ContentListAdapter.ViewHolder)convertView.getTag();
        }

        ContentData item = getItem(position);

        try {
            // The "header" camera ID marks a header row. It returns early, skipping all item
            // binding and the hiding steps at the end.
            if ("header".equalsIgnoreCase(item.getIpcamID())) {
                holder.itemLayout.setVisibility(View.GONE);
                holder.headerLayout.setVisibility(View.VISIBLE);
                return convertView;
            } else {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.headerLayout.setVisibility(View.GONE);

                // The value resets once more than 60,000 ms have passed since the last reset.
                if (lastUpdateTime.getTime() + (1000 * 60) < (new Date()).getTime()) {
                    lastUpdateTime = new Date();
                }
                String url = item.getThumbnailUrl().contains("http") ? item.getThumbnailUrl().trim() : "https://" + item.getThumbnailUrl().trim();
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

                // The old bitmap is cleared so a recycled row does not flash the previous
                // thumbnail while Glide loads.
                holder.thumbnail.setImageBitmap(null);
                GlideHelper.getViewRequestManager(holder.thumbnail).asDrawable().load(url).into(holder.thumbnail);

                holder.dateText.setText("");
                // Content type 2 has no date line. Type 1 prefixes the motion-clip text, and other
                // types prefix the finish-clip text, each followed by the camera registration date
                // in date_format_1.
                if (item.getContentType() == 2) {
                    holder.dateText.setText("");
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    if (item.getCameraRegDate() != null) {
                        DateFormat format = new SimpleDateFormat(this.context.getResources().getString(R.string.date_format_1));
                        if (item.getContentType() == 1) {
                            holder.dateText.setText(this.context.getResources().getString(R.string.text_motion_clip) + format.format(item.getCameraRegDate()));
                        } else {
                            holder.dateText.setText(this.context.getResources().getString(R.string.text_finish_clip) + format.format(item.getCameraRegDate()));
                        }
                        holder.dateText.setVisibility(View.VISIBLE);
                    } else {
                        holder.dateText.setText("");
                        holder.dateText.setVisibility(View.GONE);
                    }
                }

                if (item.getContentType() == 3) {
                    // The badge is not cached in the holder, so it is looked up on every bind.
                    convertView.findViewById(R.id.static_live_badge).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.static_live_badge).setVisibility(View.GONE);
                }

                holder.viewCountText.setText(item.getShareCount() + "");
                // Type 2 hides the status, share and edit controls, in the else branch below. For
                // other types, owners see share status 1, 2 or 4 as sharing, rejected or shared,
                // and any other status hides the layout.
                if (item.getContentType() != 2) {
                    if (!item.isOwner()) {
                        holder.statusLayout.setVisibility(View.GONE);
                    } else {
                        if (item.getShareStatus() == 1) {
                            holder.statusText.setText(this.context.getResources().getString(R.string.sub_status_sharing));
                            holder.statusLayout.setVisibility(View.VISIBLE);
                        } else if (item.getShareStatus() == 2) {
                            holder.statusText.setText(this.context.getResources().getString(R.string.sub_status_reject));
                            holder.statusLayout.setVisibility(View.VISIBLE);
                        } else if (item.getShareStatus() == 4) {
                            holder.statusText.setText(this.context.getResources().getString(R.string.sub_status_shared));
                            holder.statusLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.statusLayout.setVisibility(View.GONE);
                        }
                    }

                    // Both buttons carry the item, so the click handlers can recover it without a
                    // position.
                    holder.editButton.setTag(item);
                    holder.shareButton.setTag(item);

                    if (!item.isOwner()) {
                        holder.editButton.setVisibility(View.GONE);
                    } else {
                        holder.editButton.setVisibility(View.VISIBLE);
                        // The counts are only shown when positive, with a leading space before the
                        // number.
                        if (item.getEnterRegCount() > 0) {
                            holder.leftCountText.setText(" " + String.valueOf(item.getEnterRegCount()));
                            holder.leftCountText.setVisibility(View.VISIBLE);
                        } else {
                            holder.leftCountText.setVisibility(View.GONE);
                        }

                        holder.editButton.setOnClickListener(v -> this.onLeftButtonClick(v));
                    }

                    holder.shareButton.setVisibility(View.VISIBLE);
                    if (item.getShareCount() > 0) {
                        holder.rightCountText.setText(" " + String.valueOf(item.getShareCount()));
                        holder.rightCountText.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightCountText.setVisibility(View.GONE);
                    }

                    holder.shareButton.setOnClickListener(v -> this.onRightButtonClick(v));

                } else {
                    holder.statusLayout.setVisibility(View.GONE);
                    holder.shareButton.setVisibility(View.GONE);
                    // The edit button is null-checked here only.
                    if (holder.editButton != null) holder.editButton.setVisibility(View.GONE);
                }

                holder.subtitleText.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        // Item rows always end with the edit button and share count hidden.
        holder.editButton.setVisibility(View.GONE);
        holder.rightCountText.setVisibility(View.GONE);
        return convertView;
    }

    private void onLeftButtonClick(View v) {
        // The tag set in getView supplies the item, and the context must be a SharePhoneActivity.
        ContentData item = (ContentData) v.getTag();
        ((SharePhoneActivity)context).openFamilyMan(item);
    }

    private void onRightButtonClick(View v) {
        ContentData item = (ContentData) v.getTag();
        ((SharePhoneActivity)context).openSharedList(item);
    }

    static class ViewHolder {
        ImageView thumbnail;
        TextView viewCountText;
        TextView dateText;
        RelativeLayout statusLayout;
        TextView subtitleText;
        View badgeLayout = null;
        TextView statusText;
        View shareButton = null;
        View editButton = null;
        TextView rightCountText = null;
        TextView leftCountText = null;
        View headerLayout = null;
        View itemLayout = null;
    }

}
