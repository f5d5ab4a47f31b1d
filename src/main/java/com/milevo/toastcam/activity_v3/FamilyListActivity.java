/*
 * Builds a family-sharing screen from FamilyController replies that arrive as TaskParam events and
 * are routed by function type. requestFamilyList asks for two lists whose replies (102 and 105)
 * clear and rebuild cameraListLayout and payUserListLayout. The owned and shared camera lists (15
 * and 17) fill the lookup lists and, once both have arrived, trigger the access-list requests. Row
 * clicks read the JSON stored as each view's tag to open the player, MessageAccessDialog or a
 * confirm dialog, and onActivityResult turns those results into further FamilyController calls.
 */
package com.milevo.toastcam.activity_v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.AccessData;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data_v3.FamilyUserData;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.NormalTaskParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyListActivity extends BaseActivity {

	/**
	 * Request code used for every MessageAccessDialog launch here, so onActivityResult can route
	 * that dialog's own result codes.
	 */
	public static int accessRequestCode = 58393;

	/**
	 * These views are null until initViews binds them; a list reply arriving earlier throws inside
	 * onMessageEvent and is swallowed by its outer catch.
	 */
	public LinearLayout cameraListLayout = null;
	public LinearLayout payUserListLayout = null;
	public View cameraEmptyView = null;
	public View payUserEmptyView = null;
	public View payUserContentView = null;

	/**
	 * Replaced wholesale by the type 15 and 17 replies; openCamera and openFamilyUserEditor search
	 * them by camera id, ignoring case, so before those replies every lookup fails.
	 */
	private ArrayList<ContentData> cameraList = new ArrayList<>();
	private ArrayList<ContentData> sharedCameraList = new ArrayList<>();

	private static final String KEY_PAYCO_ID = "paycoId";

	/**
	 * Counts the two camera-list replies still awaited.
	 */
	private int pendingLoadCount = 2;

	private static final String resultCodeKey = "code";
	private static final String resultCodeOk = "ok";

	private boolean isValidResponse(JSONObject response) {
		return response.has(resultCodeKey);
	}

	/**
	 * Called once per camera-list reply: the first takes the count from 2 to 1, the second to 0
	 * and sends both access-list requests; a further reply takes it below zero and sends nothing.
	 */
	private void onDataLoaded() {
		pendingLoadCount--;
		if (pendingLoadCount == 0) {
			FamilyController.requestCameraAccessList();
			FamilyController.requestSharedAccessList();
		}
	}

	/**
	 * Type 2 searches owned cameras, then shared ones, and sets ownership by where the id matched;
	 * any other type searches owned cameras only. Example: an id present only in sharedCameraList
	 * opens as not owned with type 2, but gives the no-access toast with type 1.
	 */
	private void openCamera(String _camId, int _type) {
		boolean isExistCamera = false;
		boolean isOwner = false;
		if (_type == 2) {
			for (int i = 0; i < cameraList.size(); i++) {
				if (_camId.equalsIgnoreCase(cameraList.get(i).getIpcamID())) {
					isExistCamera = true;
					isOwner = true;
					break;
				}
			}
			if (!isExistCamera) {
				for (int i = 0; i < sharedCameraList.size(); i++) {
					if (_camId.equalsIgnoreCase(sharedCameraList.get(i).getIpcamID())) {
						isExistCamera = true;
						isOwner = false;
						break;
					}
				}
			}
		} else {
			isOwner = true;
			for (int i = 0; i < cameraList.size(); i++) {
				if (_camId.equalsIgnoreCase(cameraList.get(i).getIpcamID())) {
					isExistCamera = true;
					break;
				}
			}
		}

		if (isExistCamera) {
			// The third argument is the negated ownership flag; all other arguments are fixed.
			PlayerActivity.startPlayer(this, _camId, isOwner == false, false,
					true, null, null, null,
					false, null, null, null, null);
		} else {
			showBottomToast(getResources().getString(R.string.no_access_right));
		}
	}

	/**
	 * Only users of an owned camera can be edited: the camera's nickname, found in cameraList, is
	 * passed as cameraName, and any other camera gets the cannot-edit toast. A missing required
	 * key throws into the outer catch, so nothing opens and no message appears.
	 */
	private void openFamilyUserEditor(JSONObject _thisObj) {
		try {
			String _camName = null;
			for (int i = 0; i < cameraList.size(); i++) {
				if (_thisObj.getString("cameraId").equalsIgnoreCase(
					cameraList.get(i).getIpcamID())) {
					_camName = cameraList.get(i).getNickName();
					break;
				}
			}

			if (_camName == null) {
				showBottomToast(getResources().getString(R.string.cant_edit));
				return;
			}

			// userId is optional: its presence is detected by searching the object's JSON text,
			// and an empty string is used when it is absent.
			FamilyUserData _userData = new FamilyUserData(_thisObj.getString("beaconId"),
				_thisObj.getString("cameraId"), _thisObj.getString("paycoId"), _thisObj.getString("nickName"),
				_thisObj.toString().contains("userId")
					? _thisObj.getString("userId")	: "", _thisObj.getLong("regDate"));

			_userData.setPayIdFull(_thisObj.getString("paycoId"));
			// action and lbsAgreed are optional; if reading action fails, lbsAgreed is not read
			// either.
			try {
				_userData.updateNowState(_thisObj.getString("action"));
				_userData.setAgreeGeo("ok".equalsIgnoreCase(_thisObj
						.getString("lbsAgreed")));
			} catch (Exception e) {
			}

			if (_thisObj.toString().contains("bleStatus")) {
				_userData.setBluetoothStatus(_thisObj.getString("bleStatus"));
			}

			AccessData accessData = new AccessData();
			accessData.setFamilyUserData(_userData);
			// Bluetooth counts as enabled only for a status longer than one character.
			accessData.setBleEnabled(_userData.getBluetoothStatus().length() > 1);
			accessData.setCameraId(_userData.getCameraId());
			accessData.setBeaconId(_userData.getBeaconId());

			_userData.setAccessData(accessData);

			Intent _intent = new Intent(this, MessageAccessDialog.class);
			_intent.putExtra("cameraName", _camName);
			_intent.putExtra("view_type", 1);
			_intent.putExtra("access_data", accessData);
			startActivityForResult(_intent, accessRequestCode);
		} catch (Exception e) {
		}
	}

	//Camera clicked
	private void onCameraClicked(View _clicked) {
		// The tag is the cameraId string set on the 102 header, and type 1 limits the lookup to
		// owned cameras.
		openCamera(_clicked.getTag().toString(), 1);
	}

	//normal User Clicked
	private void onUserClicked(View _clicked) {
		openFamilyUserEditor((JSONObject) _clicked.getTag());
	}

	//normal User long Clicked
	private boolean onUserLongClicked(JSONObject _thisObj, View _clicked) {
		// In the 102 rows the tag and _thisObj are the same user object, so all three extras come
		// from one entry. Returning true consumes the long press, so the row's normal click does
		// not fire as well.
		try {
			JSONObject _params = (JSONObject) _clicked.getTag();

			Intent _param = new Intent();
			_param.putExtra("cam_id", _params.getString("cameraId"));
			_param.putExtra("pay_id", _params.getString("paycoId"));
			
			_param.putExtra("user_id",
				_thisObj.toString().contains("userId")
					? _thisObj.getString("userId")	: "");
			
			// 7: confirm removing a family user
			startMessageDialog(getApplicationContext(), 7, _param);

		} catch (Exception e) {
		}

		return true;
	}

	private void onUserRemoveClicked(View _clicked) {
		// Used by the remove control of a 105 row; onActivityResult's view type 8 branch reads
		// back these same two extras.
		try {
			JSONObject _params = (JSONObject) _clicked.getTag();

			Intent _param = new Intent();
			_param.putExtra("cam_id", _params.getString("cameraId"));
			_param.putExtra("user_id", _params.getString("userId"));

			// 8: confirm removing a shared user
			startMessageDialog(getApplicationContext(), 8, _param);

		} catch (Exception e) {
		}
	}

	private void onCameraLabelClicked(View _clicked) {
		// Type 2 lets a 105 row's label open a camera that is either owned or shared.
		try {
			JSONObject _thisObj = (JSONObject) _clicked.getTag();
			openCamera(_thisObj.getString("cameraId"), 2);
		} catch (Exception e) {
		}
	}

	private void onConfirmDialogClicked(DialogInterface dialog, int which){
		reloadFamilyData();
	}

	private void onAccessButtonClicked(View _clicked) {
		// Logged-in users get the access dialog in view type 0 with the camera id and three beacon
		// fields, each empty when its key is absent from the JSON text. Others get a prompt whose
		// confirm button calls reloadFamilyData.
		if (UserConfig.INSTANCE.isLoggedIn()) {
			try {
				JSONObject _thisObj = (JSONObject) _clicked.getTag();

				Intent _intent = new Intent(this,
						MessageAccessDialog.class);
				_intent.putExtra("view_type", 0);
				_intent.putExtra("cam_id",
						_thisObj.getString("cameraId"));

				_intent.putExtra(
						"bc_uuid",
						_thisObj.toString().contains("bcUUID") ? _thisObj
								.getString("bcUUID")
								: "");
				_intent.putExtra(
						"bc_maj",
						_thisObj.toString().contains("bcMajorId") ? _thisObj
								.getString("bcMajorId")
								: "");
				_intent.putExtra(
						"bc_min",
						_thisObj.toString().contains("bcMinorId") ? _thisObj
								.getString("bcMinorId")
								: "");
				startActivityForResult(_intent, accessRequestCode);
			} catch (Exception e) {
			}
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage(getResources()
				.getString(R.string.complete_payco));
			alert.setPositiveButton(getResources().getString(R.string.ok),(dialog, which) -> onConfirmDialogClicked(dialog, which));
			alert.setNegativeButton(getResources().getString(R.string.cancel), null);
			alert.show();
		}

	}

	public void reloadFamilyData(){
		showProgress(true);
		FamilyController.requestCameraLists(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Confirm-dialog results arrive with request code 999 and RESULT_OK; view type 7 removes a
		// family user and 8 a shared user, using the extras those dialogs were started with.
		if (resultCode == Activity.RESULT_OK && requestCode == 999) {
			switch (data.getIntExtra("view_type", 0)) {
				case 7:
					try {
						String _camId = data.getStringExtra("cam_id");
						String _payId = data.getStringExtra("pay_id");
						String _uId = data.getStringExtra("user_id");
						FamilyController.removeFamilyUser(_camId, _payId, _uId);
					} catch (Exception e) {
					}
					break;
				case 8:
					try {
						String _camId = data.getStringExtra("cam_id");
						String _uId = data.getStringExtra("user_id");
						FamilyController.removeSharedUser(_camId, _uId);
					} catch (Exception e) {
					}
					break;
				default:
					break;
			}
		}
		else if (requestCode == accessRequestCode ) {
			// result codes returned by MessageAccessDialog
			try {

				// 384 reopens the family-user removal confirm as view type 7, copying payco_id
				// into the pay_id extra that branch reads; 394 and 385 hand the ids to
				// FamilyController and return. Any exception here returns silently.
				if (resultCode == 384) {
					Intent _intent = new Intent();
					_intent.putExtra("cam_id",
							data.getStringExtra("cam_id"));
					_intent.putExtra("pay_id",
							data.getStringExtra("payco_id"));
					_intent.putExtra("user_id",
							data.getStringExtra("user_id"));
					startMessageDialog(this,
							7,
							_intent);
					return;
				}
				else if (resultCode == 394) {
					FamilyController.stopBleAccess(data.getStringExtra("cam_id"));
					return;
				}
				else if (resultCode == 385) {
					FamilyController.removeAllAccessedDevices(data.getStringExtra("cam_id"), data.getStringExtra("payco_id"));
					return;
				}
			} catch (Exception e) {
				return;
			}

			// Other access results: 388 and 389 only show toasts, 386 blocks the payco_id, 387
			// passes camera and payco ids to setAccessOnlyMe; any remaining code does nothing.
			if (resultCode == 388) {
				showBottomToast(getResources().getString(R.string.il_revoke));
			} else if (resultCode == 389) {
				showBottomToast(getResources()
					.getString(R.string.il_near_by));
			} else if (resultCode == 386) {
				FamilyController.blockUser(data.getStringExtra("payco_id"));
			} else if (resultCode == 387) {
				FamilyController.setAccessOnlyMe(data.getStringExtra("cam_id"), data.getStringExtra("payco_id"));
			}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Delivered on the main thread, so views are touched directly. Any exception not caught closer
	 * ends in the final catch, leaving the screen as far as it got.
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TaskParam event) {

		if (event == null) {
			return;
		}

		try {

			// 41: the task failed
			if (event.getType() == 41) {
				// A failed list or settings request hides progress and shows a connection toast; a
				// failed removal (107, 108) also re-requests the family list. Every failure
				// returns before the success switch.
				switch (event.getFuntinType()) {
				case 15:
				case 17:
				case 102:
				case 105:
				case 306:
				case 308:
				case 314:
				case 230:
				case 231:
					showProgress(false);
					showBottomToast(getResources().getString(
						R.string.cannot_connect_to_server));
					return;
				case 107:
				case 108:
					showBottomToast(getResources().getString(R.string.cannot_connect_to_server));
					requestFamilyList();
					return;
				default:
					return;
				}
			}

			switch (event.getFuntinType()) {
			// cameras with their family users
			case 102:
				showProgress(false);
				// Old rows are cleared before the code check, so a non-ok reply leaves an empty
				// list while the previous count stays shown.
				JSONObject _response = new JSONObject(event.jsonString);

				cameraListLayout.removeAllViews();

				if (!_response.getString("code").equalsIgnoreCase("ok")) return;

				JSONArray _cameras_jsonarray = _response.getJSONArray("list");
				JSONArray _users_jsonarray;

				int _cam_users = 0;

				// A camera entry that fails to parse is skipped by the inner catch; the rest still
				// render.
				for (int i = 0; i < _cameras_jsonarray.length(); i++) {
					try {
						JSONObject json_camera = _cameras_jsonarray.getJSONObject(i);
						View view = null;
						LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						view = li.inflate(R.layout.item_family_list_camera_header, null);
						LinearLayout _layout = (LinearLayout) view.findViewById(R.id.linearLayout_camera);
						TextView textViewLabelName = (TextView) view.findViewById(R.id.textView_label_name);
						textViewLabelName.setText(Html.fromHtml(String.format(
							getResources().getString(R.string.family_camera),
							(json_camera.getString("labelName")))));

						view.findViewById(R.id.textView_label_name).setTag(json_camera.getString("cameraId"));
						view.findViewById(R.id.textView_label_name).setOnClickListener(v -> onCameraClicked(v));

						_users_jsonarray = json_camera.getJSONArray("targets");
						if (_users_jsonarray.length() > 0) {
							for (int k = 0; k < _users_jsonarray.length(); k++) {
								try {
									JSONObject json_user = _users_jsonarray.getJSONObject(k);
									View user = null;
									LayoutInflater user_li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									user = user_li.inflate(R.layout.item_family_list_user, null);

									TextView payId = (TextView) user.findViewById(R.id.textView_payco_id);
									// Masked ids over 25 characters are cut to 22 plus an
									// ellipsis, so a 30-character id shows as 25 characters.
									payId.setText(json_user.getString("paycoIdMasking").length() > 25
										? json_user.getString("paycoIdMasking").substring(0, 22) + "..." : json_user.getString("paycoIdMasking"));
									TextView nick = (TextView) user.findViewById(R.id.textView_nick_name);
									nick.setText(json_user.getString("nickName"));

									user.setTag(json_user);
									user.setOnClickListener(v -> onUserClicked(v));
									user.setOnLongClickListener(v -> onUserLongClicked(json_user, v));

									//separator
									if (k != 0) {
										// A separator precedes every user after the first. Its
										// height is 1 dp truncated to whole pixels, raised to at
										// least 1: density 0.75 gives 0, raised to 1; density
										// 2.625 gives 2.
										View separator = new RelativeLayout(this);
										int height = (int) (1f * getResources().getDisplayMetrics().density);

										height = height < 1 ? 1 : height;
										LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
											height, 0);

										separator.setLayoutParams(params);
										separator.setBackgroundColor(0xffdfdfdf);

										_layout.addView(separator);
									}

									_layout.addView(user);

								} catch (Exception e) {
								}
							}

							// only cameras that have users are listed
							_cam_users += _users_jsonarray.length();
							// The count adds the full targets length, and cameras with no targets
							// are never attached.
							cameraListLayout.addView(view);
						}
					} catch (Exception e) {
					}
				}

				((TextView) findViewById(R.id.textView_count0)).setText("(" + _cam_users
					+ ")");

				// The label shows total users, not cameras: targets of 2 and 3 give (5); zero
				// shows the empty view.
				if (_cam_users <= 0) {
					cameraEmptyView.setVisibility(View.VISIBLE);
				} else {
					cameraEmptyView.setVisibility(View.GONE);
				}

				break;

			// own camera list
			case 15:
				try {
					// If the event is not a CameraListTaskParam the cast throws, the screen toasts
					// and closes, and onDataLoaded is not reached.
					cameraList = ((CameraListTaskParam) event).dataArray;
					onDataLoaded();
				} catch (Exception e) {
					showBottomToast(getString(R.string.cannot_connect_to_server));
					finish();
				}
				break;
			// shared camera list
			case 17:
				try {
					sharedCameraList = ((CameraListTaskParam) event).dataArray;
					onDataLoaded();
				} catch (Exception e) {
					showBottomToast(getString(R.string.cannot_connect_to_server));
					finish();
				}
				break;
			// cameras shared per PAYCO user
			case 105:
				showProgress(false);
				JSONObject family_user_detail_response = new JSONObject(
					event.jsonString);
				// A reply without a code key returns before the old rows are cleared; one with a
				// non-ok code clears them first.
				if (!isValidResponse(family_user_detail_response)) {
					return;
				}
				payUserListLayout.removeAllViews();

				if (!family_user_detail_response.getString("code")
					.equalsIgnoreCase("ok")) {
					return;
				}

				_users_jsonarray = family_user_detail_response
					.getJSONArray("list");
				JSONArray users = new JSONArray();
				List<JSONObject> jsonValues = new ArrayList<JSONObject>();

				for (int i = 0; i < _users_jsonarray.length(); i++) {
					jsonValues.add(_users_jsonarray.getJSONObject(i));
				}
				// group the entries by PAYCO id
				Collections.sort(jsonValues, new Comparator<JSONObject>() {

					@Override
					public int compare(JSONObject a, JSONObject b) {
						// Orders by paycoId so equal ids sit together for grouping. A failed
						// lookup leaves the strings empty: if only b lacks the key, b sorts first.
						String valA = new String();
						String valB = new String();

						try {
							valA = (String) a.get(KEY_PAYCO_ID);
							valB = (String) b.get(KEY_PAYCO_ID);
						} catch (JSONException e) {
						}

						return valA.compareTo(valB);
					}
				});

				for (int i = 0; i < _users_jsonarray.length(); i++) {
					users.put(jsonValues.get(i));
				}

				// previous_wi_count counts distinct paycoId groups: ids a, a, b give 2.
				int previous_wi_count = 0;
				String previous_paycoid = "";
				for (int i = 0; i < users.length(); i++) {
					try {
						JSONObject json_camera = users.getJSONObject(i);
						View view = null;
						LayoutInflater li = (LayoutInflater) this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						view = li.inflate(R.layout.item_family_list_payco_user,
							null);

						TextView textViewLabelName = (TextView) view
							.findViewById(R.id.textView_label_name);
						textViewLabelName.setText(Html.fromHtml(String.format(getResources().getString(R.string.family_camera),
							(json_camera.getString("labelName")))));

						// A row whose paycoId differs, ignoring case, from the previous one opens
						// a group with the masked-id header; following rows with that id show the
						// remove header instead.
						if (!previous_paycoid.equalsIgnoreCase(json_camera
							.getString("paycoId"))) {
							previous_paycoid = json_camera.getString("paycoId");
							previous_wi_count++;

							TextView textViewPaycoId = (TextView) view
								.findViewById(R.id.payco_name);
							textViewPaycoId.setText(maskLoginIdInput(json_camera
									.getString("paycoIdMasking")));

							view.findViewById(R.id.linear_payco_header)
								.setVisibility(View.VISIBLE);
							view.findViewById(R.id.linear_remove_header)
								.setVisibility(View.GONE);
						} else {
							view.findViewById(R.id.linear_payco_header)
								.setVisibility(View.GONE);
							view.findViewById(R.id.linear_remove_header)
								.setVisibility(View.VISIBLE);
						}

						// The row's JSON goes on its remove control, camera label and unlink text,
						// so each handler reads its ids from it.
						view.findViewById(R.id.linear_payco_cam_remove)
							.setTag(json_camera);
						view.findViewById(R.id.linear_payco_cam_remove).setOnClickListener(v -> onUserRemoveClicked(v));

						view.findViewById(R.id.textView_label_name).setTag(json_camera);
						view.findViewById(R.id.textView_label_name).setOnClickListener(v -> onCameraLabelClicked(v));

						TextView unlinkText = (TextView) view.findViewById(R.id.textView_unlink);
						unlinkText.setPaintFlags(unlinkText.getPaintFlags()
							| Paint.UNDERLINE_TEXT_FLAG);

						view.findViewById(R.id.textView_unlink).setTag(json_camera);
						view.findViewById(R.id.textView_unlink).setOnClickListener(v -> onAccessButtonClicked(v));

						payUserListLayout.addView(view);

					} catch (Exception e) {
					}
				}

				((TextView) findViewById(R.id.textView_count1)).setText("("
					+ previous_wi_count + ")");

				if (_users_jsonarray.length() <= 0) {
					payUserEmptyView.setVisibility(View.VISIBLE);
					payUserContentView.setVisibility(View.GONE);
				} else {
					payUserEmptyView.setVisibility(View.GONE);
					payUserContentView.setVisibility(View.VISIBLE);
				}

				break;
			case 306:
				// 306, 308 and 231 report the settings change from the reply code alone, compared
				// ignoring case.
				if (new JSONObject(event.jsonString).getString(resultCodeKey)
					.equalsIgnoreCase(resultCodeOk)) {
					showBottomToast(getResources().getString(
						R.string.setting_change));
				} else {
					showBottomToast(getResources().getString(
						R.string.setting_change_fail));
				}
				break;
			case 308:
				if (new JSONObject(event.jsonString).getString(resultCodeKey)
					.equalsIgnoreCase(resultCodeOk)) {
					showBottomToast(getResources().getString(
						R.string.setting_change));
				} else {
					showBottomToast(getResources().getString(
						R.string.setting_change_fail));
				}
				break;
			case 314:
				try {
					// ok confirms location use, another code asks for agreement, and an unparsable
					// reply gives the connection toast.
					JSONObject resData = new JSONObject(event.jsonString);
					if (resData.getString("code")
						.equalsIgnoreCase("ok")) {
						showBottomToast(getResources().getString(
							R.string.allowed_location_use));
					} else {
						showBottomToast(getResources().getString(
							R.string.access_allow_need_agree));
					}
				} catch (Exception e) {
					showBottomToast(getResources().getString(
						R.string.cannot_connect_to_server));
				}
				break;
			case 107:
				// Success needs the text to contain code and the code to be ok; either way the
				// family list is requested again.
				JSONObject remove_user_response = new JSONObject(event.jsonString);

				if (event.jsonString.contains("code")
					&& remove_user_response.getString("code")
					.equalsIgnoreCase("ok")) {
					showBottomToast(getResources().getString(R.string.il_delete));
				} else {
					showBottomToast(getResources().getString(R.string.il_fail));
				}

				requestFamilyList();
				break;
			case 108:
				JSONObject remove_shared_user_response = new JSONObject(
					event.jsonString);
				if (event.jsonString.contains("code")
					&& remove_shared_user_response.getString("code")
					.equalsIgnoreCase("ok")) {
					showBottomToast(getResources().getString(R.string.il_delete));
				} else {
					showBottomToast(getResources().getString(R.string.il_fail));
				}

				requestFamilyList();
				break;
			case 231:
				JSONObject obj = new JSONObject(event.jsonString);
					if (obj.getString(resultCodeKey).equalsIgnoreCase(resultCodeOk)) {
					showBottomToast(getResources().getString(R.string.setting_change));
				} else {
					showBottomToast(getResources().getString(R.string.setting_change_fail));
				}
				break;
			case 230:
				showProgress(false);
				// Trimmed text of four characters or fewer fails without parsing. On ok, compared
				// with case here, the logged-in flag takes the event's onoff, the config is saved
				// and the beacon share refreshed.
				if (event.jsonString.trim().length() > 4
					&& new JSONObject(event.jsonString.trim()).get("code")
					.toString().equals("ok")) {
					showBottomToast(getResources().getString(
						R.string.allowed_near_by));

					UserConfig.INSTANCE.setLoggedIn(((NormalTaskParam) event).onoff);
					getCommonManager().saveConfig(getApplicationContext());
					FamilyController.refreshBeaconShare();
				} else {
					showBottomToast(getResources().getString(
						R.string.cannot_connect_to_server));
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The 102 and 105 replies each hide the progress, so it goes away with whichever arrives
	 * first.
	 */
	public void requestFamilyList() {
		showProgress(true);

		FamilyController.requestFamilyUserList();
		FamilyController.requestFamilyUserInfo();

	}

	/**
	 * Must run after setContentView with a layout holding these ids; it blanks both count labels
	 * and binds the views that the reply handlers fill.
	 */
	public void initViews() {

		((TextView) findViewById(R.id.textView_count0)).setText("");
		((TextView) findViewById(R.id.textView_count1)).setText("");

		cameraListLayout = (LinearLayout) findViewById(R.id.linear_camera_list);
		payUserListLayout = (LinearLayout) findViewById(R.id.linear_pay_user_list);

		cameraEmptyView = findViewById(R.id.camera_empty);
		payUserEmptyView = findViewById(R.id.pay_user_empty);
		payUserContentView = findViewById(R.id.pay_user_content);
	}
}
