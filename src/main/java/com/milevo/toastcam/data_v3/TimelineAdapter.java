/*
 * Shows a list of TimelineItem as a timeline in which each row is either a date header or an event
 * entry, chosen by hiding one of two blocks in the same inflated row. getView reuses row views
 * through TimelineViewHolder and formats the item's epoch time with a pattern from resources for
 * headers, or as HH:mm:ss for events. The in or out style comes from the item's zone. Exceptions
 * during binding are swallowed and the row is returned with whatever it already held.
 */
package com.milevo.toastcam.data_v3;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milevo.toastcam.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TimelineAdapter extends ArrayAdapter<TimelineItem> {
    public Context context;
    public ArrayList<TimelineItem> items;
    /**
     * Cached child views of a row, stored on the row's tag so a recycled row skips findViewById.
     */
    static class TimelineViewHolder {
        View headerView;
        View contentView;
        TextView headerDateText;
        TextView titleText;
        TextView statusText;
        TextView messageText;
        TextView timeText;
    }

    public TimelineAdapter(Context context, ArrayList<TimelineItem> items) {
        super(context, R.layout.row_timeline, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TimelineViewHolder h = null;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_timeline, null);
            h = new TimelineViewHolder();
            h.headerView = row.findViewById(R.id.linear_date_header);
            h.contentView = row.findViewById(R.id.linear_history);
            h.headerDateText = (TextView) row.findViewById(R.id.text_date);
            h.messageText = (TextView) row.findViewById(R.id.row_msg);
            h.timeText = (TextView) row.findViewById(R.id.text_time);
            h.statusText = (TextView) row.findViewById(R.id.text_status);
            row.setTag(h);
        } else {
            h = (TimelineViewHolder) row.getTag();
        }

        try {
            TimelineItem item = (TimelineItem) getItem(position);

            if (item.isHeader) {
                // The header date pattern is read from a string resource, so its layout follows
                // the app's localized resources.
                SimpleDateFormat sdf1 = new SimpleDateFormat(context.getResources().getString(R.string.format_date_korean));
                String strDate1 = sdf1.format(item.time);
                h.headerDateText.setText(strDate1);
                h.headerView.setVisibility(View.VISIBLE);
                h.contentView.setVisibility(View.GONE);
            } else {
                h.contentView.setVisibility(View.VISIBLE);
                h.headerView.setVisibility(View.GONE);

                // 24-hour clock with seconds, in the device's default time zone.
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                String strDate2 = sdf2.format(item.time);
                h.timeText.setText(strDate2);

                // Only zone 10000 is shown as in; every other zone, including the default 0, is
                // shown as out.
                if (item.zone == 10000) {
                    h.statusText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_in));
                    h.statusText.setBackground(context.getResources().getDrawable(R.drawable.timeline_in_bg));
                } else {
                    h.statusText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_out));
                    h.statusText.setBackground(context.getResources().getDrawable(R.drawable.timeline_out_bg));
                }

                // The html string comes from TimelineItem, which wraps the name in bold markup
                // ahead of the message.
                h.messageText.setText(Html.fromHtml(item.html));
            }
        } catch (Exception e) { }

        return row;
    }
}
