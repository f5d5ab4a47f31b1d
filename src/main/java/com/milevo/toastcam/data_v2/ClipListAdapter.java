/*
 * Backs a sectioned list of clips. Each header entry opens a new, empty section, and clips are
 * appended to a section by its index, so a flat row position is mapped to its clip by subtracting
 * section sizes in order. Binding fills the thumbnail, dates in the clip's own time zone, the
 * status and the check icon, and tags each row with its position so the shared click handler can
 * find the clip again. A click either plays the clip or, in select or delete mode, toggles its
 * checked flag and reports the new count to the host, which must be a ClipActivity.
 */
package com.milevo.toastcam.data_v2;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.ClipActivity;
import com.milevo.toastcam.data.ClipBaseAdapter;
import com.milevo.toastcam.data.ClipData2;
import com.milevo.toastcamui.util.GlideHelper;
import com.milevo.toastcamui.util.MessageHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ClipListAdapter extends ClipBaseAdapter implements View.OnClickListener {
    /**
     * Index-aligned with headers: the clips of section i live at sectionItems.get(i), and
     * addHeader grows both lists together so the two stay the same length.
     */
    private ArrayList<ArrayList<ClipData2>> sectionItems = new ArrayList<>();
    private ArrayList<ClipData2> headers = new ArrayList<>();
    private Activity activity;
    /**
     * Binding and clicks test selectMode before deleteMode, so if both flags were set, select-mode
     * behaviour would win.
     */
    boolean selectMode = false;
    boolean deleteMode = false;

    public ClipListAdapter(Activity activity, LayoutInflater _inflater, int _rowId, int _headerId, int _sectionId) {
        super(_inflater, _rowId, _headerId, _sectionId,0);
        this.activity = activity;
        this.sectionItems.clear();
        this.headers.clear();
    }

    // At most five clips may be checked at once.
    private boolean canSelectMore() {
        // Any exception during the scan leaves this false, so a failure refuses further checks.
        // Example: four checked clips give count 4 < 5 and return true, while five give false.
        boolean returnValue = false;

        try {
            int count = 0;
            for (int i = 0; i < this.sectionItems.size(); i++) {
                for (int j = 0; j < this.sectionItems.get(i).size(); j++) {
                        count += (this.sectionItems.get(i).get(j).isChecked() ? 1 : 0);
                }
            }

            if (count < 5) returnValue = true;
        } catch (Exception ignored) {
        }
        return returnValue;
    }

    private void clearSelection() {
        // Callers set the mode flag before calling this, so the reset only runs while at least one
        // mode is on.
        if (!this.selectMode && !this.deleteMode) return;

        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                for (int j = 0; j < this.sectionItems.get(i).size(); j++) {
                    this.sectionItems.get(i).get(j).setChecked(false);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks the sections, subtracting each size until the position falls inside one, then tests
     * whether it is that section's final index. Example: with sizes [3, 2], position 4 becomes 1
     * in section 1, and 2 == 1 + 1 gives true.
     */
    private boolean isLastInSection(int _position) {
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                if (_position < this.sectionItems.get(i).size()) {
                    return (this.sectionItems.get(i).size() == (_position + 1));
                } else {
                    _position -= this.sectionItems.get(i).size();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private void setCheckIcon(ImageView _iv, boolean _checked) {
        if (_checked) {
            _iv.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_check_on));
        } else {
            _iv.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_check_off));
        }
        try {
            _iv.invalidate();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void bindItemView(View row, int position) {
        try {
            // Positions past the last clip give null; the exception that follows is swallowed by
            // the outer catch, so the row keeps whatever it showed before.
            ClipData2 item = (ClipData2) getItem(position);
            ImageView thumbnailView = (ImageView) row.findViewById(R.id.thumbnailView);
            TextView startDateView = (TextView) row.findViewById(R.id.startDate);
            TextView endDateView = (TextView) row.findViewById(R.id.endDate);
            TextView startTimeView = (TextView) row.findViewById(R.id.startTime);
            TextView endTimeView = (TextView) row.findViewById(R.id.endTime);
            TextView statusView = (TextView) row.findViewById(R.id.statusText);
            TextView typeNameView = (TextView) row.findViewById(R.id.clipType);
            View selectedCoverView = row.findViewById(R.id.selectedCover);
            ImageView checkIcon = (ImageView) row.findViewById(R.id.checkIcon);
            ImageView typeIconView = (ImageView) row.findViewById(R.id.typeIcon);

            // Event type 0 gets the finish icon, and every other value gets the motion icon.
            if (item.getEventType() == 0) {
                typeIconView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_finish));
            } else {
                typeIconView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_motion));
            }

            // The date views use date_format_4 and the time views use date_format_7. Both
            // formatters are rebuilt on every bind.
            DateFormat timeFormat3 = new SimpleDateFormat(this.activity.getResources().getString(R.string.date_format_4));
            DateFormat timeFormat4 = new SimpleDateFormat(this.activity.getResources().getString(R.string.date_format_7));

            // An empty time-zone string falls back to Asia/Seoul; otherwise the clip's own zone ID
            // is used. Both formatters get the same zone, so the start and end values render
            // consistently.
            timeFormat3.setTimeZone((item.getTimeZone().length() < 1) ? TimeZone.getTimeZone("Asia/Seoul") : TimeZone.getTimeZone(item.getTimeZone()));
            timeFormat4.setTimeZone((item.getTimeZone().length() < 1) ? TimeZone.getTimeZone("Asia/Seoul") : TimeZone.getTimeZone(item.getTimeZone()));

            // Start and end times are treated as epoch milliseconds.
            Date dt = new Date(item.getStartTime());
            Date dt2 = new Date(item.getEndTime());
            startDateView.setText(timeFormat3.format(dt));
            endDateView.setText(timeFormat3.format(dt2));


            startTimeView.setText(timeFormat4.format(dt));
            endTimeView.setText(timeFormat4.format(dt2));

            statusView.setText(item.getStatusText());
            typeNameView.setText(item.getTypeName());

            // The status text is only shown for status 4, and hidden for every other status.
            if (item.getStatus() == 4) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

            if (item.isLocked()) {
                selectedCoverView.setVisibility(View.VISIBLE);
            } else {
                selectedCoverView.setVisibility(View.GONE);
            }

            // In select mode, any unlocked clip shows a check icon. In delete mode, the clip must
            // also have STATUS_DELETABLE and canDelete(), the same conditions onClick requires
            // before it toggles a clip.
            if (this.selectMode && !item.isLocked()) {
                setCheckIcon(checkIcon, item.isChecked());
                checkIcon.setVisibility(View.VISIBLE);
            } else if (this.deleteMode && !item.isLocked() && item.getStatus() == ClipData2.STATUS_DELETABLE && item.canDelete()) {
                setCheckIcon(checkIcon, item.isChecked());
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }

            // Recycled rows may still hold an earlier clip's bitmap, so the old image is cleared
            // before the new one loads.
            thumbnailView.setImageBitmap(null);

            // Only a trimmed URL longer than 10 characters is loaded through Glide. A shorter one,
            // including an empty one, shows the placeholder background instead.
            if (item.getThumbnailUrl().trim().length() > 10) {
                thumbnailView.setBackgroundColor(Color.TRANSPARENT);
                String url = item.getThumbnailUrl().trim();
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideHelper.getViewRequestManager(thumbnailView).asDrawable().load(url).into(thumbnailView);
            } else {
                thumbnailView.setBackgroundResource(R.drawable.thumbnail03);
            }

            // onClick parses this tag back into an Integer and passes it to getItem.
            row.setTag(position);

            row.setOnClickListener(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected int getSectionSize(int _section) {
        return (this.sectionItems == null ? 0 : this.sectionItems.get(_section).size());
    }

    @Override
    protected int getTotalItemCount() {
        // Gives the same sum as getClipCount.
        int size = 0;
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                size = size + this.sectionItems.get(i).size();
            }
        } catch (Exception ex) {
        }
        return size;
    }

    @Override
    public Object getItem(int _position) {
        // Example: with sections sized [3, 2], position 4 is not below 3, so it becomes 1. Since 1
        // < 2, the clip at index 1 of section 1 is returned. A position at or beyond the total
        // returns null.
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                if (_position < this.sectionItems.get(i).size()) {
                    return this.sectionItems.get(i).get(_position);
                } else {
                    _position -= this.sectionItems.get(i).size();
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    protected String getSectionHeader(int section) {
        // The title comes from the ClipData2 that addHeader stored at the same index.
        return (this.headers == null ? "" : this.headers.get(section).getHeaderTitle());
    }

    @Override
    protected String getSectionFooter(int section) {
        return "";
    }

    @Override
    protected int getSectionCount() {
        int length = 0;

        try {
            length = (this.sectionItems == null ? 0 : this.sectionItems.size());
        } catch (Exception ex) {
            length = 0;
        }
        return length;
    }

    @Override
    protected int getSectionForPosition(int _position) {
        if (this.sectionItems == null) return -1;
        // Running total of section sizes. Example: with sizes [3, 2], position 3 fails 3 < 3 but
        // passes 3 < 5, so the result is section 1. A position past the total returns -1.
        int sectionTotal = 0;
        for (int i = 0; i < this.sectionItems.size(); i++) {
            sectionTotal = sectionTotal + this.sectionItems.get(i).size();
            if (_position < sectionTotal) {
                return i;
            }
        }
        return -1;
    }

    public void addItem(int _headerPosition, ClipData2 _data) {
        try {
            // Section _headerPosition must already exist through addHeader; otherwise the index
            // exception is swallowed and the clip is silently dropped.
            this.sectionItems.get(_headerPosition).add(_data);
        } catch (Exception ex) {
        }
    }

    public void addHeader(ClipData2 _data) {
        if (this.headers != null && this.sectionItems != null) {
            // The header and its empty section are added together to keep the two lists
            // index-aligned.
            this.headers.add(_data);
            this.sectionItems.add(new ArrayList<ClipData2>());
        }
    }

    public void clearAll() {
        if (this.headers != null && this.sectionItems != null) {
            this.headers.clear();
            this.sectionItems.clear();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag holds the row position set in bindItemView.
            ClipData2 currentItem = (ClipData2) this.getItem(Integer.valueOf((v.getTag()).toString()));
            if (this.selectMode) {
                if (currentItem.isLocked()) {
                    MessageHelper.Companion.showToast(this.activity, R.string.msg_select_cannot);
                } else {
                    // Select mode has no selection limit; any unlocked clip toggles freely.
                    currentItem.setChecked(!currentItem.isChecked());
                    this.notifyDataSetChanged();
                }
                ((ClipActivity)this.activity).updateSelectedCount();
            } else if (this.deleteMode) {
                if (currentItem.isLocked()) {
                    MessageHelper.Companion.showToast(this.activity, R.string.msg_del_cannot);
                } else if (currentItem.getStatus() == ClipData2.STATUS_DELETABLE && currentItem.canDelete()) {
                    if (currentItem.isChecked()) {
                        currentItem.setChecked(!currentItem.isChecked());
                        this.notifyDataSetChanged();
                    } else {
                        if (this.canSelectMore()) {
                            currentItem.setChecked(!currentItem.isChecked());
                            this.notifyDataSetChanged();
                        } else {
                            ((ClipActivity) this.activity).showBottomToast(this.activity.getResources().getString(R.string.msg_delete_over_5));
                        }
                    }
                }
                ((ClipActivity)this.activity).updateSelectedCount();
            } else {
                ((ClipActivity) this.activity).playClip(currentItem);
            }
        } catch (Exception e) {
        }
    }

    public ClipData2 findClipById(String _clipId) {
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                for (int j = 0; j < this.sectionItems.get(i).size(); j++) {
                    // Clip IDs are matched ignoring case, and the first match in section order is
                    // returned. Null is returned when nothing matches.
                    if (this.sectionItems.get(i).get(j).getClipId().equalsIgnoreCase(_clipId)) return this.sectionItems.get(i).get(j);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public int getHeaderCount() {
        return (this.headers != null) ? this.headers.size() : 0;
    }

    public ClipData2 getHeader(int _position) {
        try {
            // An out-of-range index is caught and gives null.
            return this.headers.get(_position);
        } catch (Exception e) {
            return null;
        }
    }

    public int getClipCount() {
        int count = 0;
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                count = count + this.sectionItems.get(i).size();
            }
        } catch (Exception e) {

        }
        return count;
    }

    public int getSelectedCount() {
        int count = 0;
        try {
            for (int i = 0; i < this.sectionItems.size(); i++) {
                for (int j = 0; j < this.sectionItems.get(i).size(); j++) {
                    // Counts checked clips across all sections, the same count that canSelectMore
                    // compares against 5.
                    count += (this.sectionItems.get(i).get(j).isChecked() ? 1 : 0);
                }
            }
        } catch (Exception e) {

        }
        return count;
    }

    public boolean isDeleteMode() {
        return this.deleteMode;
    }

    public void setSelectMode(boolean _value) {
        this.selectMode = _value;
        // The host activity is told the mode as 1 or 0. Unlike setDeleteMode, this method does not
        // refresh the rows itself.
        this.clearSelection();
        ((ClipActivity) this.activity).setSelectionMode(this.selectMode ? 1 : 0);
    }

    public void setDeleteMode(boolean _value) {
        this.deleteMode = _value;
        this.clearSelection();
        // The refresh makes check icons appear or disappear under the new mode.
        this.notifyDataSetChanged();
    }
}
