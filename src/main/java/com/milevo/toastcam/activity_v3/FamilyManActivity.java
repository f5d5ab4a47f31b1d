/*
 * Runs the family (cohabitant) management screen for one camera, whose ContentData arrives as a
 * serialized intent extra built by createIntent. onCreate inflates the same header layout twice,
 * for the family user list and the event timeline, binds the thumbnail and nickname into each, and
 * wires click handlers. Owner and non-owner differ in which controls are shown and whether family
 * data is loaded. Inherited latitude, longitude and distance drive updateLocationView, where a
 * zero coordinate means no location is registered. Location permission code 512 leads either to
 * openMapOrLocationDialog, which starts the map screen with request code 4858, or to a dialog
 * pointing to app settings.
 */
package com.milevo.toastcam.activity_v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.data_v3.FamilyUserAdapter;
import com.milevo.toastcam.data_v3.FamilyUserData;
import com.milevo.toastcam.data_v3.TimelineAdapter;
import com.milevo.toastcam.data_v3.TimelineItem;
import com.milevo.toastcamui.util.GlideHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends BaseCameraListActivity, from which it inherits the location fields, the adapters, the
 * header views and callbacks such as onSessionReady and isNetworkLocationEnabled.
 */
public class FamilyManActivity extends BaseCameraListActivity {
	/**
	 * createIntent writes and onCreate reads this key, so the two must stay identical.
	 */
	private static final String EXTRA_CONTENTS_DATA = "contentsData";
	/**
	 * Used in onCreate for owners, which call loadFamily and then updateFamily with the camera id.
	 */
	private final FamilyController familyController = new FamilyController();

	
	/**
	 * isNoReg is true when either coordinate is zero. In that case a registration prompt comes
	 * first, then the network check, then the map in add mode. Otherwise the network check comes
	 * directly and the map gets the saved values. Any exception is swallowed, so a failure shows
	 * nothing.
	 */
	private void openMapOrLocationDialog(boolean isNoReg) {
		try {
			if (isNoReg) {
				// 동거인 위치 등록 다이얼로그
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(getResources().getString(R.string.family_man_location_registration_dialog_title));
				alertDialog.setMessage(getResources().getString(R.string.family_man_location_registration_dialog_contents));

				alertDialog.setPositiveButton(getResources().getString(R.string.family_man_location_registration_confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 등록하기 -> 동거인의 위치를 설정하기 위해서 동거인 위치 설정 화면으로 이동한다.
								if (!isNetworkLocationEnabled()) {                        // gps network타입 체크
									// 네트워크 가능 경고창(GPS 사용가능한지 확인)
									AlertDialog.Builder gsDialog = new AlertDialog.Builder(FamilyManActivity.this);
									gsDialog.setMessage(getResources().getString(R.string.family_man_location_dialog_request_network))
											.setCancelable(false)
											.setPositiveButton(getResources().getString(R.string.confirm),
													new DialogInterface.OnClickListener() {
														public void onClick(
																final DialogInterface dialog,
																final int id) {
															startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
														}
													})
											.setNegativeButton(getResources().getString(R.string.cancel_constant),
													new DialogInterface.OnClickListener() {
														public void onClick(
																final DialogInterface dialog,
																final int id) {
															dialog.cancel();
														}
													});
									AlertDialog alert = gsDialog.create();
									alert.show();
								} else {
									// 동거인 위치 설정 화면으로 이동
									Intent intent = GoogleMapActivity.newIntent(FamilyManActivity.this, currentContent.getIpcamID());
									// Add mode passes no saved coordinates, unlike the sharing
									// branch below.
									intent.putExtra("is_add_mode", true);
									// CLEAR_TOP with SINGLE_TOP reuses a map instance already on
									// the back stack instead of stacking a second one.
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									// Both branches use 4858, so a result cannot tell add mode
									// from sharing mode by request code alone.
									startActivityForResult(intent, 4858);
								}
							}
						});
				// A null listener makes the cancel button simply dismiss the dialog.
				alertDialog.setNegativeButton(getResources().getString(R.string.family_man_location_registration_cancel), null);

				alertDialog.show();
			} else {
				// 위치 공유
				if (!isNetworkLocationEnabled()) {                        // gps network타입 체크
					// 네트워크 가능 경고창(GPS 사용가능한지 확인)
					AlertDialog.Builder gsDialog = new AlertDialog.Builder(this);
					gsDialog.setMessage(getResources().getString(R.string.family_man_location_dialog_request_network))
							.setCancelable(false)
							.setPositiveButton(getResources().getString(R.string.confirm),
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {
											startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
										}
									})
							.setNegativeButton(getResources().getString(R.string.cancel_constant),
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = gsDialog.create();
					alert.show();
				} else {
					Intent intent = GoogleMapActivity.newIntent(this, currentContent.getIpcamID());
					intent.putExtra("is_add_mode", false);
					// Passes the current location and distance so the map can show what is already
					// saved.
					intent.putExtra("saved_latitude", latitude);
					intent.putExtra("saved_longitude", longitude);
					intent.putExtra("saved_distance", distance);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivityForResult(intent, 4858);
				}
			}
		} catch (Exception e) {
			/* ignore */
		}
	}


	private void onRegisterClick(View v) {
		openAccessGuide();
	}

	private void onHomeClick(View v) {
		openFamilyEnter();
	}

	/**
	 * Only owners react. The both-nonzero test is the exact negation of the zero test in
	 * updateLocationView, so this screen and the label state agree on whether a location is set.
	 */
	private void onLocationButtonClick(View v) {
		if (currentContent.isOwner() == true) {
			// 주인일 경우만
			if (latitude != 0.0 && longitude != 0.0) {
				// 위치 등록 완료
				openAddUser();
			} else {
				// 동거인의 위치를 설정한다.
				onSessionReady();
			}
		}
	}

	/**
	 * An empty listener still makes the view clickable, so taps on this panel are consumed instead
	 * of reaching views behind it.
	 */
	private static void onDummyClick(View v) {
	}

	private void hideRegisterPanel(View v) {
		findViewById(R.id.main_layout_dialog).setVisibility(View.GONE);
	}

	private void onFamilyItemClick(AdapterView<?> a, View v, int pos, long id) {
		// A ListView header row reports id -1, so id >= 0 skips it. id, not pos, is used as the
		// adapter index because pos counts the header: the first family row has pos 1. This relies
		// on the adapter's item ids matching positions.
		if (familyUserAdapter.getCount() > 0 && id >= 0) {
			FamilyUserData data = (FamilyUserData) familyUserAdapter.getItem(((int) id));
			try {
				// Opens the access dialog in view type 1 with this user's access data, for result
				// 58393. Launch errors are ignored.
				Intent intent = new Intent(this, MessageAccessDialog.class);
				intent.putExtra("view_type", 1);
				intent.putExtra("access_data", data.getAccessData());
				startActivityForResult(intent, 58393);
			} catch (Exception e){
				/* ignore */
			}
		}
	}

	private boolean onFamilyItemLongClick(AdapterView<?> a, View v, int pos, long id) {
		try {
			if (familyUserAdapter.getCount() > 0 && id >= 0) {
				FamilyUserData data = (FamilyUserData) familyUserAdapter.getItem(((int) id));
				Intent intent = new Intent();
				intent.putExtra("cam_id", data.getCameraId());
				intent.putExtra("pay_id", data.getPayIdFull());
				intent.putExtra("user_id", data.getUserId());
				// Long-press passes camera, pay and user ids to message dialog type 7.
				startMessageDialog(FamilyManActivity.this, 7, intent);
			}
		} catch (Exception e) {}
		// Returning true consumes the long press, so a normal item click does not also fire.
		return true;
	}


	private void onContentItemClick(AdapterView<?> a, View v, int pos, long id) {
		if (eventAdapter.getCount() > 0 && id >= 0) {
			// Section header rows in the timeline carry no event and are ignored.
			if (((TimelineItem) eventAdapter.getItem((int) id)).isHeader == true) {
				return;
			}
			// Playback is keyed by the item's time, with an empty first argument.
			playEventVideo("", ((TimelineItem) eventAdapter.getItem((int) id)).time);
		}
	}

	private void onPrimaryActionClick(View v) {
		// Both underlined distance labels, one per list header, open the same tab selection
		// dialog.
		showTabSelectDialog();
	}

	private void onSecondaryActionClick(View v) {
		showTabSelectDialog();
	}

	private void onLocationRetryClick(View v) {
		onSessionReady();
	}

	/**
	 * Opens this package's system details page so the user can grant the location permission by
	 * hand after a permanent refusal.
	 */
	private void openAppSettings(DialogInterface di, int id) {
		try {
			// 앱 설정 화면 이동
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromParts("package", getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			/* ignore */
		}
	}

	/**
	 * The deny button and cancelling the dialog both report code 512 as denied, so dismissing the
	 * dialog counts as refusing.
	 */
	private void onPermissionDenied(DialogInterface di, int id) {
		//권한비허용
		showPermissionDeniedMessage(512);
	}
	private void onPermissionDialogCancel(DialogInterface di) {
		// 영구거절 후 dialog cancelable = true
		showPermissionDeniedMessage(512);

	}

	private void onHeaderLinkClick(View v) {
		onSessionReady();
	}


	/**
	 * Pairs with onCreate, which reads the extra with getSerializableExtra, so ContentData must be
	 * Serializable.
	 */
	public static Intent createIntent(Context context, ContentData data) {
		Intent intent = new Intent(context, FamilyManActivity.class);
		intent.putExtra(EXTRA_CONTENTS_DATA, data);
		return intent;
	}



	/**
	 * 헤더 설정
	 */
	private void bindHeader(View header) {
		// A null thumbnail URL throws here and the catch skips the rest of the binding, including
		// the nickname and the link listener.
		try {
			// Header 썸네일 처리 [s]

			ImageView image = header.findViewById(R.id.img_family_preview);
			String url = "";
			if(currentContent.getThumbnailUrl().contains("http")) url = currentContent.getThumbnailUrl().trim();
			else url = "https://"+currentContent.getThumbnailUrl().trim();

			if(url.endsWith(".jpg")){
				url = url+"?"+String.valueOf(new Date().getTime());
			}

			image.setScaleType(ImageView.ScaleType.FIT_XY);
			GlideHelper.getViewRequestManager(image).asDrawable()
					.load(url)
					.into(image);

			((TextView) header.findViewById(R.id.txt_nick_sc)).setText(currentContent.getNickName());
			((TextView) header.findViewById(R.id.txt_family_reg)).setPaintFlags(((TextView) header.findViewById(R.id.txt_family_reg)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //밑줄
			// The underlined registration link starts the same location flow as the retry button.
			header.findViewById(R.id.txt_family_reg).setOnClickListener(v -> onHeaderLinkClick(v));
		} catch (Exception e) {
			/* ignore */
		}
	}

	private void openAddUser() {
		Intent intent = AddUserActivity.createIntent(FamilyManActivity.this, currentContent);
		intent.putExtra("view", 1);
		// Opens the add-user screen in view mode 1 for result 9584.
		startActivityForResult(intent, 9584);
	}

	@Override
	public void initContentView() {
		// Overridden so that a call to initContentView closes this screen instead of building
		// content.
		finish();
	}

	@Override
	public void updateLocationView() {
		// A zero in either coordinate counts as unset. Both headers then show the "no location"
		// text, their links and selectors are hidden, and the empty panel replaces the
		// registration panel.
		if (latitude == 0 || longitude == 0) {
			// 위치정보 미설정
			tabFamilyText.setText(getResources().getString(R.string.family_no_set_location));
			sortText.setText(getResources().getString(R.string.family_no_set_location));

			tabEventText.setVisibility(View.GONE);
			emptyEventText.setVisibility(View.GONE);

			// 위치등록, 검색영역 숨김 처리
			selectorView.setVisibility(View.GONE);
			filterView.setVisibility(View.GONE);

			// 빈화면 표시
			emptyView.setVisibility(View.VISIBLE);
			findViewById(R.id.main_layout_reg).setVisibility(View.GONE);
		} else {
			// 위치정보화면 활성화
			emptyView.setVisibility(View.GONE);
			findViewById(R.id.main_layout_reg).setVisibility(View.VISIBLE);

			// 거리정보 표시
			if (distance != 0) {
				filterText.setText(distance + "m");
				statusText.setText(distance + "m");
			} else {
				filterText.setText("-");
				statusText.setText("-");
			}

			// 텍스트 처리
			if (currentContent.isOwner() == true) {
				// 주인일 경우
				tabEventText.setVisibility(View.VISIBLE);
				emptyEventText.setVisibility(View.VISIBLE);
			} else {
				tabEventText.setVisibility(View.GONE);
				emptyEventText.setVisibility(View.GONE);
			}

			selectorView.setVisibility(View.VISIBLE);
			filterView.setVisibility(View.VISIBLE);

			// 주소 검색
			String address = "";
			// Geocoder is called here, on the calling thread, for one result. Any failure leaves
			// the address empty.
			try {
				if (!isNetworkLocationEnabled()) {
					address = getResources().getString(R.string.network_not_work_address_text);
				} else {
					Geocoder geocoder = new Geocoder(FamilyManActivity.this.getApplicationContext(), Locale.getDefault());
					List<Address> addrGC = geocoder.getFromLocation(this.latitude, this.longitude, 1);
					if (!addrGC.isEmpty() && addrGC.size() > 0) {
						String section1 = "";
						String section2 = "";
						String section3 = "";
						// Null parts collapse to "", e.g. admin "A", locality null, sublocality
						// "C" gives "A C". A null sublocality leaves a trailing space.
						section1 = addrGC.get(0).getAdminArea() == null ? "" : addrGC.get(0).getAdminArea() + " ";        //도
						section2 = addrGC.get(0).getLocality() == null ? "" : addrGC.get(0).getLocality() + " ";            //시군구
						section3 = addrGC.get(0).getSubLocality() == null ? "" : addrGC.get(0).getSubLocality();            //읍면구

						address = section1 + section2 + section3;
					}
				}
			} catch (Exception e) {
				/* ignore */
			}
			// The same address text fills both list headers.
			tabFamilyText.setText(address);
			sortText.setText(address);
		}
	}

	@Override
	public void onPermissionGranted(int permissionCode) {
		super.onPermissionGranted(permissionCode);
		// 512 is the location permission code. The argument is true when no location is
		// registered, which selects the registration prompt.
		if (permissionCode == 512) {
			// 위치공유 권한 획득 및 액션
			openMapOrLocationDialog((latitude == 0 || longitude == 0));
		}
	}

	@Override
	public void onPermissionDeniedPermanently(int permissionCode) {
		super.onPermissionDeniedPermanently(permissionCode);
		// After a permanent refusal the system no longer asks, so this dialog offers the app
		// settings page instead.
		if (permissionCode == 512) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(FamilyManActivity.this);
			dialog.setMessage(getResources().getString(R.string.essential_permission_dialog_text))
					.setPositiveButton(getResources().getString(R.string.essential_permission_button_setting), (di, id) -> openAppSettings(di, id))
					.setNegativeButton(getResources().getString(R.string.essential_permission_button_deny), (di, id) -> onPermissionDenied(di, id))
					.setCancelable(true).setOnCancelListener(dialogInterface -> onPermissionDialogCancel(dialogInterface))
					.show();
		}
	}

	@Override
	public void finish() {
		// Only delegates to the superclass.
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_man_v3);
		setupHeader(R.drawable.family_man_main_v3_header, "");
		getHeaderIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});


		// tabIndex defaults to 0. A missing "call" extra throws on contains and falls back to
		// false.
		tabIndex = getIntent().getIntExtra("enter_reg_count", 0);
		try {
			isRefreshing = getIntent().getStringExtra("call").contains("detail");
		} catch (Exception e) {
			isRefreshing = false;
		}
		// 위젯 바인딩
		menuView = addIconButtonPreferred(R.drawable.ico_access_guide_v3);
		menuView.setOnClickListener(this::onRegisterClick);

		bannerView = addIconButton(R.drawable.ico_home_v3);
		bannerView.setOnClickListener(this::onHomeClick);

		// Without content the screen toasts and closes, and the return keeps the code below from
		// using a null currentContent.
		currentContent = (ContentData) getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA);
		if (currentContent == null) {
			showBottomToast(getString(R.string.not_found_device));
			finish();
			return;
		}

		updateTabViews();
		findViewById(R.id.main_layout_family_man).setOnClickListener(view3 -> onDummyClick(view3));
		this.progressView = findViewById(R.id.main_layout_dialog);
		findViewById(R.id.main_layout_dialog_close).setOnClickListener(this::hideRegisterPanel);

		// Each list gets its own inflated copy of the same header layout, bound separately, so the
		// fields below take one set of views from each copy.
		familyListView = (ListView) findViewById(R.id.event_list_view);
		View view = getLayoutInflater().inflate(R.layout.item_home_header_v3, null, false);
		bindHeader(view);
		familyListView.addHeaderView(view);
		familyListView.setAdapter(this.familyUserAdapter = new FamilyUserAdapter(FamilyManActivity.this, new ArrayList<>()));
		familyListView.setOnItemClickListener(this::onFamilyItemClick);
		familyListView.setOnItemLongClickListener(this::onFamilyItemLongClick);

		eventListView = findViewById(R.id.beacon_list_view);
		View view2 = getLayoutInflater().inflate(R.layout.item_home_header_v3, null, false);
		bindHeader(view2);
		eventListView.addHeaderView(view2);
		eventListView.setAdapter(this.eventAdapter = new TimelineAdapter(this, new ArrayList<TimelineItem>()));
		eventListView.setOnItemClickListener(this::onContentItemClick);

		// 타이틀 바인딩
		tabFamilyText = ((TextView) view.findViewById(R.id.tab_family_text));
		filterText = ((TextView) view.findViewById(R.id.filter_text));
		// tabEventText and emptyEventText are the underlined registration links bound in
		// bindHeader, so hiding them hides those links.
		tabEventText = ((TextView) view.findViewById(R.id.txt_family_reg));
		selectorView = view.findViewById(R.id.selector_nick_and_sort);

		sortText = ((TextView) view2.findViewById(R.id.tab_family_text));
		statusText = ((TextView) view2.findViewById(R.id.filter_text));
		emptyEventText = ((TextView) view2.findViewById(R.id.txt_family_reg));
		filterView = view2.findViewById(R.id.selector_nick_and_sort);
		this.sortView = view.findViewById(R.id.dummy_sort);
		this.headerView3 = view2.findViewById(R.id.dummy_sort);
		this.loadingView = findViewById(R.id.loading_event);

		setHeaderTitleText(getResources().getString(R.string.family_man_main_title));

		// Owners get the dummy panels and underlined, clickable distance labels. Others lose the
		// panels and the registration links.
		if (currentContent.isOwner()) {
			// 관리자 여부
			findViewById(R.id.main_layout_dummy_5).setVisibility(View.VISIBLE);

			this.sortView.setVisibility(View.VISIBLE);
			this.headerView3.setVisibility(View.VISIBLE);

			filterText.setPaintFlags(filterText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //밑줄
			statusText.setPaintFlags(statusText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //밑줄

			filterText.setOnClickListener(this::onPrimaryActionClick);
			statusText.setOnClickListener(this::onSecondaryActionClick);
		} else {
			findViewById(R.id.main_layout_dummy_5).setVisibility(View.GONE);

			this.sortView.setVisibility(View.GONE);
			this.headerView3.setVisibility(View.GONE);

			tabEventText.setVisibility(View.GONE);
			emptyEventText.setVisibility(View.GONE);
		}
		view.setVisibility(View.VISIBLE);
		view2.setVisibility(View.VISIBLE);

		// Starts hidden. updateLocationView shows it when no location is set.
		emptyView = findViewById(R.id.main_layout_family_man);
		emptyView.setVisibility(View.GONE);
		((TextView) findViewById(R.id.reg_sub_text1)).setText(Html.fromHtml(getString(R.string.family_reg_sub_text_3)));
		this.emptyFamilyView = findViewById(R.id.main_layout_content);
		this.emptyFamilyView.setVisibility(View.GONE);

		findViewById(R.id.main_content_btn_retry).setOnClickListener(v -> onLocationRetryClick(v));

		refreshCameraStatus();

		// Tapping the registration panel runs the owner-only location logic in
		// onLocationButtonClick.
		findViewById(R.id.main_layout_reg).setOnClickListener(view3 -> onLocationButtonClick(view3));

		// Loading is shown before any request starts. Family data is fetched only for owners, and
		// events are loaded for every user.
		setLoadingVisible(true);
		if (currentContent.isOwner() == true) {
			familyController.loadFamily(currentContent.getIpcamID());
			familyController.updateFamily(currentContent.getIpcamID());
		}
		loadEvents(true);
	}
}
