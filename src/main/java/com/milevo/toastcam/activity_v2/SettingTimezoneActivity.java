/*
 * Lets the user pick a time zone from a list fetched through SettingsHelper and hands the choice
 * back to the caller as an activity result. onCreate reads the current zone code from the intent,
 * attaches an empty adapter and sends the request. The main-thread event handler then parses the
 * JSON array reply, sorts the entries by offset string and pins the current zone, marked checked,
 * at the top. Tapping a row returns its id, area name and offset with RESULT_OK and closes the
 * screen.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.NetworkStateMonitor;
import com.milevo.toastcam.data.CameraTimeData;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import com.milevo.toastcam.R;

public class SettingTimezoneActivity extends BaseActivity {
    // Key of a zone's id in the time zone list reply.
    private static final String KEY_ID = "id";
    private ListView listView;
    private TimezoneAdapter timezoneAdapter;
    /**
     * Code of the zone to pin and check. It stays 0 when the intent does not supply it.
     */
    private int selectedCode = 0;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_time_list);
        setupHeader(R.drawable.header_back, getResources().getString(R.string.setting_timezone_title));

		getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            String nowTimeZone = getIntent().getStringExtra("now_timezone");
            if (nowTimeZone == null) {
                // throws when the extra is missing, so the code below is then not read
                nowTimeZone.trim().length();
            }

            // getIntExtra gives 0 when now_timezone is present but no code was passed.
            selectedCode = getIntent().getIntExtra("now_timezone_code", 0);
        } catch (Exception e) {
        }

        listView = (ListView) findViewById(R.id.listViewCameraTime);
        // ArrayAdapter keeps the list it is given, so the adapter's add, insert and clear act on
        // the same list as the items field. This is why sorting getItems() reorders the rows.
        timezoneAdapter = new TimezoneAdapter(getApplicationContext(), R.layout.area_item, new ArrayList<CameraTimeData>());
        listView.setAdapter(timezoneAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent();
                // Positions index straight into items, and the pinned zone sits at position 0.
                intent.putExtra("select_area_id", timezoneAdapter.getItem(arg2).getId());
                intent.putExtra("select_area", timezoneAdapter.getItem(arg2).getArea());
                intent.putExtra("select_area_time", timezoneAdapter.getItem(arg2).getTime());
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        // The list arrives later through onMessageEvent; until then the adapter stays empty.
        SettingsHelper.requestTimezoneList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        if (param == null) {
            return;
        }
        try {
            // For type 41 events only funtin type 66 is handled, and only as a failure. A network
            // type of 0 shows the disconnected toast; anything else shows the retry toast.
            if (param.getType() == 41) {
                int httpStatusCode = param.getFuntinType();
                if (httpStatusCode == 66) {
                    if (NetworkStateMonitor.networkType == 0) {
                        showBottomToast(getResources().getString(R.string.network_disconnected));
                    } else {
                        showBottomToast(getResources().getString(R.string.common_error_retry));
                    }
                }
                return;
            }
            int httpStatusCode = param.getFuntinType();
            // Funtin type 66 carries the zone list as a JSON array of objects with id, offset and
            // localName.
            if (httpStatusCode == 66) {
                showProgress(false);

                // A blank reply is reported like the type 41 failure, and the list is left as it
                // was.
                if (param.jsonString.trim().length() > 0) {
                    try {
                        JSONArray array = new JSONArray(param.jsonString);
                        // Cleared first so that a repeated reply replaces the list instead of
                        // appending to it.
                        timezoneAdapter.clear();

                        CameraTimeData nodeSelect = null;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject oj = array.getJSONObject(i);
                            String id = oj.getString(KEY_ID);
                            // Turns escaped \/ sequences back into plain slashes, so
                            // "America\/New_York" becomes "America/New_York".
                            String strTime = oj.getString("offset").replace("\\/", "/");
                            String strArea = oj.getString("localName").replace("\\/", "/");
                            // The id must be a decimal integer. Otherwise NumberFormatException
                            // lands in the catch below and shows a retry toast after the list has
                            // already been cleared.
                            int code = Integer.valueOf(id).intValue();
                            // The current zone is kept out of the list that gets sorted. If
                            // several entries share its code, only the last is pinned and the
                            // earlier ones are dropped.
                            if (selectedCode == code) {
                                nodeSelect = new CameraTimeData(id, strArea, "", strTime);
                                nodeSelect.setChecked(true);
                            } else {
                                timezoneAdapter.add(new CameraTimeData(id, strArea, "", strTime));
                            }
                        }

                        // Sorting before the insert keeps the pinned zone first, whatever its
                        // offset.
                        Collections.sort(timezoneAdapter.getItems(), new OffsetComparator());

                        if (nodeSelect != null) {
                            timezoneAdapter.insert(nodeSelect, 0);
                        }

                        timezoneAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        showBottomToast(getResources().getString(R.string.common_error_retry));
                    }
                } else {
                    if (NetworkStateMonitor.networkType == 0) {
                        showBottomToast(getResources().getString(R.string.network_disconnected));
                    } else {
                        showBottomToast(getResources().getString(R.string.common_error_retry));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Renders each zone as its area name, a GMT offset and a check mark for the pinned entry.
     */
    public class TimezoneAdapter extends ArrayAdapter<CameraTimeData> {

        private ArrayList<CameraTimeData> items;

        public TimezoneAdapter(Context context, int textViewResourceId, ArrayList<CameraTimeData> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public CameraTimeData getItem(int i) {
            return items.get(i);
        }

        public ArrayList<CameraTimeData> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled. A new view is inflated, with its child views cached in a
            // ViewHolder tag, only when no view is passed in.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.area_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.area_name_text);
                holder.extraView = (TextView) convertView.findViewById(R.id.detail_area_name_text);
                holder.offsetView = (TextView) convertView.findViewById(R.id.time_text);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkbox_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                CameraTimeData data = items.get(position);
                // Underscores become spaces, so New_York shows as New York.
                holder.nameView.setText(data.getArea().replace("_", " "));
                if (data.isChecked()) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so unchecked rows line up
                    // with the checked one.
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
                holder.extraView.setVisibility(View.GONE);
                
                // An offset of +09:00 shows as GMT +09:00.
                holder.offsetView.setText("GMT " + data.getTime());
            } catch (Exception e) {
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView extraView;
            TextView offsetView;
            ImageView checkIcon;
        }
    }

    /**
     * Compares the offsets as plain strings. Negative offsets come before positive ones, because
     * '-' sorts after '+' and mixed signs are compared in reverse. Positive offsets are compared
     * lexicographically and negative ones in reverse, so "-05:00" comes before "-01:00". This only
     * works when the strings have equal width.
     */
    static class OffsetComparator implements Comparator<CameraTimeData> {
        @Override
        public int compare(CameraTimeData left, CameraTimeData right) {
            if (left.getTime().startsWith("+") && right.getTime().startsWith("+")) {
                return left.getTime().compareTo(right.getTime());
            } else if (left.getTime().startsWith("-") && right.getTime().startsWith("-")) {
                return right.getTime().compareTo(left.getTime());
            } else {
                // Unsigned offsets also land in this branch. Comparing "00:00" with "+01:00" or
                // "-01:00" gives a negative result, because both '+' and '-' sort before '0'. So
                // unsigned offsets come first, and two unsigned ones are ordered in reverse.
                return right.getTime().compareTo(left.getTime());
            }
        }
    }
}
