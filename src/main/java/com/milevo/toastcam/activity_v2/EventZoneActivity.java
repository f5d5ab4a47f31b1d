/*
 * Lets the user choose which event zones to filter by, then returns that choice to the caller.
 * onCreate reads the zone list, camera id and audio and family flags from the intent.
 * populateZones then turns the zones into checkable PastPlayFilterData rows in a ZoneAdapter, and
 * setupListeners wires the back and confirm buttons. The header checkbox and the row clicks keep
 * each other in step through areAllItemsChecked. On confirm, each row's checked state is saved
 * through saveCameraEventFilter, and the checked ids and indexes are returned as comma-joined
 * strings; with nothing checked, a toast is shown instead.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.PastPlayFilterData;
import com.milevo.toastcam.data.ZoneData;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventZoneActivity extends BaseActivity {
	
	private ListView zoneListView = null;
	private ZoneAdapter adapter = null;
	private ArrayList<ZoneData> zones = null;
	private String camId = "";
	/**
	 * From the audio extra, default true; decides whether index-0 zones get an audio row.
	 */
	private boolean audioEnabled = true;
	/**
	 * From the family extra, default false; decides whether an index-10000 zone gets a family row.
	 */
	private boolean familyEnabled = false;
	private CheckBox allCheckBox = null;

	public static String ZONE_ID_UNKNOWN = "-2";
	public static String ZONE_ID_AUDIO = "0";
	/**
	 * Used as both index and id of the family row. getView shows the badge for it, and
	 * collectZoneIds saves it under 10000 and 20000 separately.
	 */
	public static String ZONE_ID_FAMILY = "10000,20000";

	private void setupListeners() {
		findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		findViewById(R.id.layout_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both collectors run before the emptiness check, so every row's filter state has
				// already been saved even when the toast path is taken.
				String zoneIds = collectZoneIds();
				String zoneIndexes = collectZoneIndexes();

				// Each checked row adds its value plus a trailing comma, so both strings are empty
				// exactly when no row is checked.
				if (!zoneIds.isEmpty() && !zoneIndexes.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("all_check", isAllCheckBoxChecked());
					intent.putExtra("zone_ids", zoneIds);
					intent.putExtra("zone_inds", zoneIndexes);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showBottomToast(getResources().getString(R.string.eventzone_noselect_msg));
				}
			}
		});
	}

	private void populateZones() {
		// Any exception, such as one from a null zone list, ends population silently and keeps the
		// rows added so far.
		try {
			zoneListView = (ListView) findViewById(R.id.LstVw);
			adapter = new ZoneAdapter(getApplicationContext(), R.layout.content_event_zone_item, new ArrayList<PastPlayFilterData>());
			zoneListView.setAdapter(adapter);

			allCheckBox = (CheckBox) findViewById(R.id.ChkBx);
			allCheckBox.setOnClickListener(view -> onAllCheckClick(view));

			getResources().getString(R.string.eventzone_motion_title);
			String audioZoneName = getResources().getString(R.string.eventzone_audio_title);
			String familyFaceName = getResources().getString(R.string.eventzone_family_title);

			// Counts every marked zone, including index 0, 10000 and 20000 zones, whether or not
			// their rows are shown.
			int alreadyCheckCount = 0;
			for (int i = 0; i < zones.size(); i++) {
				if (zones.get(i).isFilterMark()) {
					alreadyCheckCount = alreadyCheckCount + 1;
				}
			}

			int alreadyCheckPerson = alreadyCheckCount;
			int totalZoneCount = zones.size();
			// Example: three zones, all marked → every row and the header box start checked; an
			// empty list also checks the header box, since 0 == 0.
			boolean allSelected = alreadyCheckPerson == totalZoneCount;

			CheckBox checkBox = allCheckBox;
			checkBox.setChecked(allSelected);

			if (zones.size() > 0) {
				PastPlayFilterData category = null;
				for (int i = 0; i < zones.size(); i++) {
					// Index 0, 10000 and 20000 zones are skipped here and handled by the audio and
					// family passes below.
					if (zones.get(i).getZoneIndex() != 0 && zones.get(i).getZoneIndex() != 10000 &&
							zones.get(i).getZoneIndex() != 20000) {
						// An index-9 zone gets no row in place. It is held in category and
						// appended after all ordinary rows, with "9" and "-1" as its two id
						// values. If several zones have index 9, only the last is kept.
						if (zones.get(i).getZoneIndex() == 9) {
							String categoryColor = zones.get(i).getZoneColor();
							int categoryId = 9;
							int categoryIndex = -1;
							category = new PastPlayFilterData(zones.get(i).getZoneName(), categoryColor, allSelected || zones.get(i).isFilterMark(), "" + categoryId, "" + categoryIndex, zones.get(i).isFilterMark());
						} else {
							String name = zones.get(i).getZoneName();
							String color = zones.get(i).getZoneColor();
							int zoneIndex = zones.get(i).getZoneIndex();
							int zoneId = zones.get(i).getZoneId();
							// A row starts checked when its zone is marked or when every zone was
							// marked; the mark itself goes in as the last argument.
							adapter.add(new PastPlayFilterData(name, color, allSelected || zones.get(i).isFilterMark(), "" + zoneIndex, "" + zoneId, zones.get(i).isFilterMark()));
						}
					}
				}

				if (category != null) {
					adapter.add(category);
				}
				// Audio rows follow the category row, one per index-0 zone, each with "0" as both
				// id and index.
				if (audioEnabled) {
					for (int i = 0; i < zones.size(); i++) {
						if (zones.get(i).getZoneIndex() == 0) {
							adapter.add(new PastPlayFilterData(audioZoneName, "", allSelected || zones.get(i).isFilterMark(), ZONE_ID_AUDIO, ZONE_ID_AUDIO, zones.get(i).isFilterMark()));
						}
					}
				}

				if (familyEnabled) {
					for (int i = 0; i < zones.size(); i++) {
						// Only index 10000 produces the family row; a 20000 zone adds nothing on
						// its own.
						if (zones.get(i).getZoneIndex() == 10000) {
							adapter.add(new PastPlayFilterData(familyFaceName, "", allSelected || zones.get(i).isFilterMark(), ZONE_ID_FAMILY, ZONE_ID_FAMILY, zones.get(i).isFilterMark()));

						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private boolean isAllCheckBoxChecked() {
		return allCheckBox.isChecked();
	}

	/**
	 * Runs after the CheckBox has toggled itself, so its new state decides whether every row is
	 * checked or cleared.
	 */
	private void onAllCheckClick(View view) {
		if (allCheckBox.isChecked()) {
			checkAllItems();
		} else {
			uncheckAllItems();
		}
	}

	private void uncheckAllItems() {
		for (int i = 0; i < adapter.getCount(); i++) {
			PastPlayFilterData item = adapter.getItem(i);
			item.setChecked(false);
		}
		adapter.notifyDataSetChanged();
	}

	private void checkAllItems() {
		for (int i = 0; i < adapter.getCount(); i++) {
			PastPlayFilterData item = adapter.getItem(i);
			item.setChecked(true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Joins the ids of checked rows, each followed by a comma, e.g. rows 3 and 5 checked → "3,5,".
	 * As a side effect, it saves every row's checked state, checked or not.
	 */
	private String collectZoneIds() {
		StringBuilder builder = new StringBuilder();

		try {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItem(i).isChecked()) {
					builder.append(adapter.getItem(i).getZoneId())
							.append(",");
				}

				String zoneId = adapter.getItem(i).getZoneId();
				// The "-1" row is saved under "-1" and "-2" rows are never saved. Ids starting
				// with "10000", as the family row's "10000,20000" does, are saved under 10000 and
				// 20000 separately.
				if (zoneId.equalsIgnoreCase("-1")) {
					saveCameraEventFilter(camId, "-1", adapter.getItem(i).isChecked());
				} else if (!zoneId.equalsIgnoreCase("-2")) {
					if (zoneId.startsWith("10000")) {
						saveCameraEventFilter(camId, "10000", adapter.getItem(i).isChecked());
						saveCameraEventFilter(camId, "20000", adapter.getItem(i).isChecked());
					} else {
						saveCameraEventFilter(camId, zoneId, adapter.getItem(i).isChecked());
					}
				}
			}
		} catch (Exception ignore) {
		}

		return builder.toString();
	}

	/**
	 * Joins indexes the same way as collectZoneIds joins ids, but saves nothing; the family row
	 * adds "10000,20000,".
	 */
	private String collectZoneIndexes() {
		StringBuilder builder = new StringBuilder();

		try {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItem(i).isChecked()) {
					builder.append(adapter.getItem(i).getZoneIndex())
							.append(",");
				}
			}
		} catch (Exception ignored) {
		}

		return builder.toString();
	}

	/**
	 * Rows are mutable PastPlayFilterData objects. Clicks flip each object's checked flag, and the
	 * collectors and check-all loops read those flags back through getItem.
	 */
	class ZoneAdapter extends ArrayAdapter<PastPlayFilterData> {
		public Context context;
		public ArrayList<PastPlayFilterData> items;
		/**
		 * Overwritten on every getView call, so the click handlers take their item from the view
		 * tag instead.
		 */
		public PastPlayFilterData currentItem;

		public ZoneAdapter(Context context, int textViewResourceId, ArrayList<PastPlayFilterData> objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
			this.items = objects;
		}

		/**
		 * An unchecked row clears the header box; when every row is checked again,
		 * areAllItemsChecked turns the header box back on.
		 */
		private void updateAllCheckBox(ZoneViewHolder holder, final PastPlayFilterData data) {
			if (!holder.checkBox.isChecked()) {
				allCheckBox.setChecked(false);
			}

			if (areAllItemsChecked()) {
				allCheckBox.setChecked(true);
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ZoneViewHolder holder;
			final ZoneViewHolder rowHolder;
			// A recycled row reuses the holder stored in its tag, so findViewById runs only when a
			// row view is first inflated.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.content_event_zone_item, null);
				holder = new ZoneViewHolder();

				holder.rowView = convertView.findViewById(R.id.RltLytItemScan);
				holder.titleView = (TextView) convertView.findViewById(R.id.FrntLytTxtVwSpcName);
				holder.iconView = (ImageView) convertView.findViewById(R.id.FrntLytImgVwDrct);
				holder.badgeView = convertView.findViewById(R.id.FrntLytImgVwOwnState);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.FrntLytChkBxSpcIsSele);

				convertView.setTag(holder);
			} else {
				holder = (ZoneViewHolder) convertView.getTag();
			}
			rowHolder = holder;

			currentItem = getItem(position);

			holder.titleView.setText(currentItem.getFilterName());
			holder.iconView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);

			// The audio row shows the audio icon and the family row only the badge. Every other
			// row gets a label icon chosen by substring match on its color; unmatched colors get
			// the last drawable.
			if (currentItem.getZoneIndex().equalsIgnoreCase(ZONE_ID_AUDIO)) {
				holder.iconView.setImageResource(R.drawable.h_btn_audio_normal);
				holder.iconView.setVisibility(View.VISIBLE);
			} else if (currentItem.getZoneIndex().equalsIgnoreCase(ZONE_ID_FAMILY)) {
				holder.badgeView.setVisibility(View.VISIBLE);
			} else {
				if (currentItem.getZoneColor().contains("ff7900")) {
					holder.iconView.setImageResource(R.drawable.h_ic_zone_label_orange_normal);
				} else if (currentItem.getZoneColor().contains("3ea1d4")) {
					holder.iconView.setImageResource(R.drawable.h_ic_zone_label_blue_normal);
				} else if (currentItem.getZoneColor().contains("a4c800")) {
					holder.iconView.setImageResource(R.drawable.h_ic_zone_label_green_normal);
				} else if (currentItem.getZoneColor().contains("efd600")) {
					holder.iconView.setImageResource(R.drawable.h_ic_zone_label_yellow_normal);
				} else {
					holder.iconView.setImageResource(R.drawable.h_ic_zone_label_lightgray_normal);
				}

				holder.iconView.setVisibility(View.VISIBLE);
			}

			// Rebinding a recycled row resets the box from its item, and the tag binds the
			// listener to this row's item rather than to currentItem.
			holder.checkBox.setChecked(currentItem.isChecked());
			holder.checkBox.setTag(currentItem);
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PastPlayFilterData current = (PastPlayFilterData) view.getTag();
					// The CheckBox has already toggled itself on screen; flipping the item's flag
					// keeps the data in step with it.
					current.setChecked(!current.isChecked());

					notifyDataSetChanged();
					updateAllCheckBox(rowHolder, current);
				}
			});
			holder.rowView.setTag(currentItem);
			holder.rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PastPlayFilterData current = (PastPlayFilterData) view.getTag();
					// A tap on the row leaves the CheckBox as it was, so its state is set here
					// from the flipped item.
					current.setChecked(!current.isChecked());
					rowHolder.checkBox.setChecked(current.isChecked());

					notifyDataSetChanged();
					updateAllCheckBox(rowHolder, current);
				}
			});

			return convertView;
		}
	}

	/**
	 * Returns true for an empty adapter, since it has no unchecked rows.
	 */
	private boolean areAllItemsChecked() {
		for (int i = 0; i < adapter.getCount(); i++) {
			PastPlayFilterData item = adapter.getItem(i);
			if (!item.isChecked()) {
				return false;
			}
		}
		return true;
	}

	static class ZoneViewHolder {
		TextView titleView;
		ImageView iconView;
		CheckBox checkBox;
		View rowView;
		View badgeView;
	}

	@Override
	public void finish() {
		super.finish();
		setResult(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_cmplt_algrthm_scan);

		try {
			boolean landMode = getIntent().getBooleanExtra("land_mode", false);
			// Unchecked cast of the zone extra. Any exception while reading extras keeps the field
			// defaults, with zones still null.
			zones = (ArrayList<ZoneData>) getIntent().getSerializableExtra("zone");
			camId = getIntent().getStringExtra("cam_id");
			audioEnabled = getIntent().getBooleanExtra("audio", true);
			familyEnabled = getIntent().getBooleanExtra("family", false);
		} catch (Exception ignored) {
		}

		populateZones();
		setupListeners();
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TaskParam tp) {
		if(tp == null) {
			return;
		}
		try {
			if (tp.getType() == 41) {
				if (tp.getFuntinType() == 30) {
					showBottomToast(getResources().getString(R.string.doorlock_bridge_network_error));
				}
			} else {
				tp.getFuntinType();
			}
		} catch(Exception e) {}
	}
}
