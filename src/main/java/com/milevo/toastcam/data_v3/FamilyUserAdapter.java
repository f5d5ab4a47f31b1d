/*
 * Fills each row of a list of FamilyUserData, choosing between an owner block and a member block
 * inside the same inflated row. getView reuses a recycled row's cached views through
 * FamilyUserViewHolder. For members it maps the geo-consent flag, nowState and the Bluetooth
 * status held under the item's AccessData to a label, a background and a hint text. Any exception
 * while binding hides both blocks, so a malformed item leaves an empty row instead of breaking the
 * list.
 */
package com.milevo.toastcam.data_v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v3.BaseCameraListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Keeps its own references to the context and list passed in; the context is used for resources
 * and, for member rows, cast to BaseCameraListActivity.
 */
public class FamilyUserAdapter extends ArrayAdapter<FamilyUserData> {
	public Context context;
	public ArrayList<FamilyUserData> items;
	/**
	 * Caches a row's child views on the row's tag so a recycled row skips findViewById; one holder
	 * serves both the owner and the member block.
	 */
	static class FamilyUserViewHolder {
		View ownerLayout;
		View memberLayout;
		TextView ownerNameText;
		TextView nameText;
		TextView paycoNameText;
		TextView dateText;
		TextView stateText;
		TextView actionText;
	}
	
	public FamilyUserAdapter(Context context, ArrayList<FamilyUserData> items) {
		super(context, R.layout.row_camerainfo_userlist, items);
		
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		FamilyUserViewHolder h = null;
		
		if(row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so layout_ attributes on the row's root element are not
			// applied against the list.
			row = inflater.inflate(R.layout.row_camerainfo_userlist, null);
			h = new FamilyUserViewHolder();
			h.ownerNameText = (TextView) row.findViewById(R.id.text_owner);
			h.nameText = (TextView) row.findViewById(R.id.text_name);
			// This field is bound to the view with id text_camid and receives the masked paycoId
			// of a member.
			h.paycoNameText = (TextView) row.findViewById(R.id.text_camid);
			h.ownerLayout = row.findViewById(R.id.linear_row_owner);
			h.memberLayout = row.findViewById(R.id.linear_history);
			h.dateText = (TextView) row.findViewById(R.id.text_regdate);
			h.stateText = (TextView) row.findViewById(R.id.text_state);
			h.actionText = (TextView) row.findViewById(R.id.text_status);
			row.setTag(h);
		} else {
			// A non-null convertView is taken to be a row built above, so its tag is a
			// FamilyUserViewHolder.
			h = (FamilyUserViewHolder) row.getTag();
		}
		
		try {
			FamilyUserData item = (FamilyUserData) getItem(position);
			
			// Owner rows set only the owner name and hide the member block; member rows fill the
			// member block's texts.
			if(item.isOwner()) {
				h.ownerNameText.setText(item.getName());
				h.ownerLayout.setVisibility(View.VISIBLE);
				h.memberLayout.setVisibility(View.GONE);
			} else {
				// A userId of zero or one character is shown as waiting for sync. A null userId
				// throws here, and the catch hides the row's contents.
				if(item.getUserId().length() <= 1) {
					// A member waiting for sync gets the off label and neutral background whatever
					// its nowState is.
					h.stateText.setText(context.getResources().getString(R.string.tag_ready_for_sync));
					h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_off));
					h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_non_bg));
				} else {
					// With geo consent, the hint text depends on nowState and Bluetooth status;
					// without it, the hint is always the consent-required text and only the label
					// and background change.
					if(item.getAgreeGeo()) {
						// nowState comes from updateNowState: 1 picks the in label, 2 the out
						// label, and 0 or any other value the default.
						switch(item.getNowState()) {
							case 1:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_in));
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_in_bg));
								
								break;
							case 2:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_out));
								
								// stateText is set only for "off"; any other status clears its
								// text.
								if(item.getAccessData().getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("off")) {
									h.stateText.setText(context.getResources().getString(R.string.string_agree_geo_offbt));
								} else {
									h.stateText.setText("");
								}
								
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_out_bg));
								
								break;
							// Bluetooth status picks the hint: empty gives nonbt, "on" in any case
							// gives nogps (so "ON" also does), and anything else, "off" included,
							// gives offgps; a null status throws into the catch.
							default:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_off));
								
								if(item.getAccessData().getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("")) {
									h.stateText.setText(context.getResources().getString(R.string.string_agree_geo_nonbt));
								} else if(item.getAccessData().getFamilyUserData().getBluetoothStatus().equalsIgnoreCase("on")) {
									h.stateText.setText(context.getResources().getString(R.string.string_agree_geo_nogps));
								} else {
									h.stateText.setText(context.getResources().getString(R.string.string_agree_geo_offgps));
								}
								
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_non_bg));
								break;
						}
					} else {
						switch(item.getNowState()) {
							case 1:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_in));
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_in_bg));
								break;
							case 2:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_out));
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_out_bg));
								break;
							default:
								h.actionText.setText(context.getResources().getString(R.string.string_viewcontrol_alarm_off));
								h.actionText.setBackground(context.getResources().getDrawable(R.drawable.timeline_non_bg));
								break;
						}
						
						h.stateText.setText(context.getResources().getString(R.string.string_agree_geo_required));
					}
				}
				
				h.nameText.setText(item.getName());
				// regDate is boxed to a Long and formatted as epoch milliseconds in the device's
				// default time zone, then prefixed with the agree-accept string.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
				String strDate = sdf.format(item.getRegDate());
				h.dateText.setText(context.getResources().getString(R.string.string_agreeaccept) + strDate);
				// context must be a BaseCameraListActivity. Otherwise the cast throws and the
				// catch hides the row's contents.
				h.paycoNameText.setText(((BaseCameraListActivity) context).maskLoginIdInput(item.getPaycoId()));
				h.ownerLayout.setVisibility(View.GONE);
				h.memberLayout.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
			// Hiding both blocks also covers an exception thrown partway through, after some views
			// of a recycled row were already overwritten.
			h.ownerLayout.setVisibility(View.GONE);
			h.memberLayout.setVisibility(View.GONE);
		}
		
		return row;
	}
}
