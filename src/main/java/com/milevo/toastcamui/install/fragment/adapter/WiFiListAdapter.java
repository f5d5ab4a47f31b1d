/*
 * Shows Wi-Fi access points in a list, one row per WiFiAP, with its name, a signal-strength icon
 * and a lock icon. getView reuses a recycled row when it is given one. It caches each row's child
 * views in a ViewHolder kept as the row's tag, so the lookups happen once per inflated row. It
 * then fills the row from the item at that position.
 */
package com.milevo.toastcamui.install.fragment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevo.toastcamcore.hardware.wifi.WiFiAP;
import com.milevo.toastcamui.AppResources;

import java.util.ArrayList;

public class WiFiListAdapter extends ArrayAdapter<WiFiAP> {

    /**
     * Caches one row's child views; it is stored as the row's tag and read back when the row is
     * recycled.
     */
    static class ViewHolder {
        TextView nameText;
        ImageView lockIcon;
        ImageView signalIcon;
    }

    public WiFiListAdapter(Context context, int resource) {
        // Starts with an empty list that callers fill through ArrayAdapter's add methods.
        super(context, resource, new ArrayList<WiFiAP>());
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(AppResources.LayoutIds.item_wifi, null);

            viewHolder = new ViewHolder();
            viewHolder.nameText = convertView.findViewById(AppResources.ViewIds.wifi_name);
            viewHolder.lockIcon = convertView.findViewById(AppResources.ViewIds.wifi_lock);
            viewHolder.signalIcon = convertView.findViewById(AppResources.ViewIds.wifi_signal);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the ViewHolder that was set when this method inflated it.
            viewHolder = (ViewHolder)convertView.getTag();
        }

        WiFiAP data = getItem(position);
        // Concatenation turns the name into text, so a null name is shown as "null".
        viewHolder.nameText.setText("" + data.getName());
        viewHolder.nameText.setTypeface(Typeface.SANS_SERIF);

        // wifi signal
        if (data.getSignal() > 90) {
            // Bounds are strict: 91 and up shows four bars, 61 to 90 three, 31 to 60 two, and 30
            // or below one; for example, a signal of 75 gives wifi_signal_3.
            viewHolder.signalIcon.setImageResource(AppResources.DrawableIds.wifi_signal_4);
        } else if (data.getSignal() > 60) {
            viewHolder.signalIcon.setImageResource(AppResources.DrawableIds.wifi_signal_3);
        } else if (data.getSignal() > 30) {
            viewHolder.signalIcon.setImageResource(AppResources.DrawableIds.wifi_signal_2);
        } else {
            viewHolder.signalIcon.setImageResource(AppResources.DrawableIds.wifi_signal_1);
        }

        // wifi lock
        if (data.getType() == WiFiAP.Type.OPEN) {
            // Any type other than OPEN shows the lock. Both branches set visibility because a
            // recycled row keeps the previous item's setting.
            viewHolder.lockIcon.setVisibility(View.GONE);
        } else {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
