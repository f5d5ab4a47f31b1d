/*
 * Lets the user pick a location on a Google Map for a camera, choose a radius, and save both. Once
 * the base class reports the location permission as granted, the map loads and a fused-location
 * client starts streaming updates. The first fix, and any fix after the my-location button is
 * pressed, centres the map and reverse-geocodes the address into the label. The save button then
 * runs three steps in order: an address check, a radius picker, and a confirm dialog that writes
 * the position through appConfig. Save results come back as TaskParam events on the main thread,
 * and a success closes the activity with RESULT_OK.
 */
package com.milevo.toastcam.activity_v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.common.TaskDispatcher;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GoogleMapActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String KEY_CAMERA_ID = "cameraId";
    protected static final String KEY_LOCATION_ACTIVITY = "is-hye-location-activity";
    private static final int NO_FLAG = 0;

    /**
     * Request code that onActivityResult checks; any other code is passed to the base class.
     */
    private final int mRequestCode = 111;
    private Button mSaveButton;
    private TextView mAddressText = null;
    private boolean mIsAddMode = true;
    /**
     * Filled from the "saved_latitude"/"saved_longitude" extras and used only to seed
     * mLatitude/mLongitude in onCreate.
     */
    private double mSavedLatitude = 0D;
    private double mSavedLongitude = 0D;
    /**
     * Radius in metres from the "saved_distance" extra, 300 when absent; it sets which item the
     * distance dialog preselects.
     */
    private int mDistance = 0;
    /**
     * Coordinates that get saved and geocoded; updateAddress treats a zero in either one as "no
     * location yet".
     */
    double mLatitude = 0D;
    double mLongitude = 0D;
    /**
     * Set when the my-location button is pressed and cleared by every location update, so the
     * delayed check can tell whether a fix arrived in time.
     */
    private boolean mIsCameraMoving = false;
    private long mLastCameraMoveTime = 0;
    /**
     * Camera id from the launching intent; onCreate closes the activity when it is null.
     */
    private String mCameraId = "";
    private GoogleMap mMap;

    protected ArrayList<LocationListener> mLocationListeners;

    protected GoogleApiClient mApiClient;
    private FusedLocationProviderApi mFusedLocationApi = null; // Initialize the FusedLocationApi.
    private LocationRequest mLocationRequest = null; // Define a request to receive location updates.

    /**
     * Connection failures are ignored, so no location updates arrive and the map stays where it
     * is.
     */
    private GoogleApiClient.OnConnectionFailedListener mConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult result) {
        }
    };


    /**
     * Registers mConnectionCallbacks, so location updates start only after connect() succeeds.
     */
    protected synchronized void buildApiClient() {
        mApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(mConnectionCallbacks)
                .addOnConnectionFailedListener(mConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }

    //true 로 설정하면 initial 정책.
    // false 로 설정하면 Map 이동시 중앙정렬 하지않는 정책.
    private boolean mIsInitialLocation = true;

    /**
     * Set by the my-location button so the next location update recentres the map and refreshes
     * the address.
     */
    private boolean mShouldRecenter = false;

    private GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {

            try {
                // Both are set in setupLocationRequest, which onPermissionGranted runs before
                // connectClient; if either is missing, no updates are requested.
                if (mFusedLocationApi == null || mLocationRequest == null) {
                    return;
                }

                // Updates keep flowing to mLocationListener until disconnectClient runs in finish
                // or onDestroy.
                mFusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, mLocationListener);
            } catch (SecurityException se) {
                // A missing location permission at this point closes the screen instead of leaving
                // a map that never updates.
                finish();
            } catch (Exception e) {
            }
        }

        @Override
        public void onConnectionSuspended(int i) {

        }
    };

    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                // Any update counts as a refresh, so the check posted by the my-location button
                // shows no warning.
                mIsCameraMoving = false;

                if (location != null && mMap != null) {
                    // Only the first fix and fixes asked for by the my-location button move the
                    // camera; all other updates are dropped, so the user can pan freely.
                    if (mIsInitialLocation) {
                        mIsInitialLocation = false;
                        // Removes any markers or overlays before the first centring.
                        mMap.clear();
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        float zoom = 18f; //지도 확대 비율
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                        // Runs after the coordinates are stored, so the label describes this fix.
                        updateAddress();
                    } else if (mShouldRecenter) {
                        mShouldRecenter = false; //reset.
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        float zoom = 18f; //지도 확대 비율
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                        updateAddress();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Radius picked in the distance dialog and passed to appConfig on save; showDistanceDialog
     * resets it to mDistance each time it opens.
     */
    private int mSelectedDistance = 0;

    /**
     * FusedLocationApi, LocationRequest 초기화
     */
    private void setupLocationRequest() {
        mFusedLocationApi = LocationServices.FusedLocationApi;//Initialize the FusedLocationApi

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // An interval of 0 asks for updates as often as the provider can deliver them.
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
    }

    private void initViews() {
        try {
            mLocationListeners = new ArrayList<>();
            mAddressText = (TextView) findViewById(R.id.text_address);
            mSaveButton = (Button) findViewById(R.id.button_save);
            // Stays hidden until onPermissionGranted or a RESULT_OK in onActivityResult calls
            // showSaveButton or does the same thing.
            mSaveButton.setVisibility(View.GONE);
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String address = mAddressText.getText().toString().trim();
                        // updateAddress writes either the no-address label or a location-prefixed
                        // string, so an exact match with label_no_address means no coordinates
                        // were known.
                        if (address.isEmpty() || getResources().getString(R.string.label_no_address).equalsIgnoreCase(address)) {
                            showBottomToast(getResources().getString(R.string.label_no_location));
                            return;
                        }
                        showDistanceDialog();
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    private static final int REQ_PERMISSIONS = 512;

    /**
     * Rationale dialog 에서 설정 선택시
     */
    private void openAppSettings(DialogInterface dialog, int whichButton) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The settings screen opens in a new task and this activity finishes, so the
            // permission flow starts again the next time the screen is opened.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Rationale dialog 에서 취소 선택시
     */
    private void onRationaleNegative(DialogInterface dialog, int whichButton) {
        // The override of showPermissionDeniedMessage finishes the activity for REQ_PERMISSIONS.
        showPermissionDeniedMessage(REQ_PERMISSIONS);
    }

    /**
     * Rationale dialog 에서 back key, 배경을 눌렀을때
     */
    private void onRationaleCancel(DialogInterface dialog) {
        showPermissionDeniedMessage(REQ_PERMISSIONS);
    }


    /**
     * 상단 취소 버튼 클릭시 종료
     */
    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * 거리 설정 선택창에서 확인 선택시 위치 정보 저장창을 띄움
     */
    private void onDistanceDialogNegative(DialogInterface dialog, int which) {
        // It is attached to the negative slot of the distance dialog but carries the OK label, so
        // it moves the flow on to the confirm dialog.
        showSaveLocationDialog();
    }

    public static Intent newIntent(Context context, String cameraId) {
        Intent intent = new Intent(context, GoogleMapActivity.class);
        // Only the camera id is set here; "is_add_mode" and the "saved_*" extras read in onCreate
        // fall back to their defaults unless the caller adds them.
        intent.putExtra(KEY_CAMERA_ID, cameraId);

        return intent;
    }

    /**
     * 해당 위치 저장 여부 다이얼로그 표시
     */
    private void showSaveLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.msg_set_location));
        builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress indicator is not hidden here; the screen waits for the save result
                // event.
                showProgress(true);
                double latitude = mLatitude;
                double longitude = mLongitude;

                if (mIsAddMode) {
                    // The position is sent as "lat,lng", for example 37.5 and 127.0 become
                    // "37.5,127.0", together with the chosen radius; add mode picks
                    // setCameraPosition and edit mode picks setCameraPositionAlt.
                    appConfig.setCameraPosition(mCameraId, latitude + "," + longitude, mSelectedDistance);
                } else {
                    appConfig.setCameraPositionAlt(mCameraId, latitude + "," + longitude, mSelectedDistance);
                }

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        Dialog dialog = builder.create();
        try {
            //AlertDialog 위치 수정
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog sits at the bottom, lifted 300 pixels, with background dimming turned off
            // so the map stays visible above it.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.y = 300;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            // If the window cannot be adjusted, the dialog is still shown with its default
            // placement.
            dialog.show();
        }
    }


    /**
     * 타이틀 설정. 우측 아이콘 부여
     */
    private void setupToolbar() {
        try {
            setupHeader(R.drawable.image_title_text, getResources().getString(R.string.title_set_location));

            // The back icon closes the screen without saving.
            addIconButton(R.drawable.actionbar_button_back).setOnClickListener(view -> onCancelClicked(view));

        } catch (Exception e) {
        }
    }

    /**
     * 맵 설정
     */
    private void initMap() {
        try {
            // Map setup happens only after the permission grant; a missing or wrongly typed
            // fragment is swallowed, and no map appears.
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
        }
    }

    private void showSaveButton() {
        mSaveButton.setVisibility(View.VISIBLE);
        mAddressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap; // Update the global googleMap every time the map is provided to the app.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            try {
                // Shows the blue dot and the my-location button; without permission the map works
                // without them.
                mMap.setMyLocationEnabled(true);
            } catch (SecurityException ignored) {
            }
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                private void c() {
                    try {
                        // 5초가 지나도 위치 갱신이 없으면 안내 메시지 표시
                        if (mIsCameraMoving && (mLastCameraMoveTime + 5000) < System.currentTimeMillis()) {
                            showBottomToast(getResources().getString(R.string.error_cannot_refresh_location));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public boolean onMyLocationButtonClick() {
                    mIsCameraMoving = true;
                    mLastCameraMoveTime = System.currentTimeMillis();
                    // The check runs 6 s after the click while the threshold is 5 s. A click at
                    // t=0 is checked at t=6000, and 0+5000<6000 shows the warning if no fix came.
                    // A second click at t=3000 makes the first check see 8000, which is not below
                    // 6000, so it stays quiet and only the second check, at t=9000, can warn.
                    new Handler().postDelayed(() -> c(), 6000);
                    mShouldRecenter = true;
                    // Returning true stops the map's own camera jump; recentring happens on the
                    // next location update through mShouldRecenter.
                    return true;
                }
            });
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Consuming the click keeps the default marker behaviour (info window, camera
                    // move) from running.
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void showPermissionDeniedMessage(int reqCode) {
        super.showPermissionDeniedMessage(reqCode);
        if (reqCode == REQ_PERMISSIONS) {
            // Without location access the screen cannot work, so it closes after the base class
            // shows its message.
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int reqCode) {
        super.onPermissionGranted(reqCode);

        if (reqCode == REQ_PERMISSIONS) {
            // setupLocationRequest must come before connectClient, because onConnected returns
            // early while the request objects are null.
            initMap();
            setupLocationRequest();
            buildApiClient();
            connectClient();
            showSaveButton();
        }
    }

    @Override
    public void onPermissionDeniedPermanently(int reqCode) {
        super.onPermissionDeniedPermanently(reqCode);
        if (reqCode == REQ_PERMISSIONS) {
            // Captured so the dialog lambdas call this activity's handlers.
            final GoogleMapActivity t = this;
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.authority_denied_with_settings))
                    .setPositiveButton(getResources().getString(R.string.authority_denied_settings),
                            (dialog, whichButton) -> t.openAppSettings(dialog, whichButton))
                    .setNegativeButton(getResources().getString(R.string.authority_cancel),
                            (dialog, whichButton) -> t.onRationaleNegative(dialog, whichButton))
                    .setCancelable(true)
                    .setOnCancelListener(dialog -> t.onRationaleCancel(dialog))
                    .show();
        }
    }

    /**
     * 선택한 위치의 주소
     */
    public void updateAddress() {
        // Both coordinates must be non-zero; a point lying exactly on the equator or on the prime
        // meridian also shows the no-address label.
        if (mLatitude != 0 && mLongitude != 0) {
            String strAddress = "";

            try {

                // If isNetworkLocationEnabled returns false, the label shows a loading text
                // instead of calling the geocoder.
                if (!isNetworkLocationEnabled()) {
                    strAddress = getResources().getString(R.string.label_loading_address);
                } else {
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addressList;
                    // Asks for at most one address for the current coordinates.
                    addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);

                    if (!addressList.isEmpty() && addressList.size() > 0) {
                        String address = addressList.get(0).getAddressLine(0);
                        if (address == null || address.isEmpty()) {
                            // Used when there is no first address line. Each present part is
                            // joined with a trailing space, so admin area "X" and thoroughfare
                            // "Y", with the rest null, give "X Y ".
                            String local1 = addressList.get(0).getAdminArea() == null ? "" : addressList.get(0).getAdminArea() + " ";
                            String local2 = addressList.get(0).getLocality() == null ? "" : addressList.get(0).getLocality() + " ";
                            String local3 = addressList.get(0).getSubLocality() == null ? "" : addressList.get(0).getSubLocality() + " ";
                            String local4 = addressList.get(0).getThoroughfare() == null ? "" : addressList.get(0).getThoroughfare() + " ";
                            String local5 = addressList.get(0).getSubThoroughfare() == null ? "" : addressList.get(0).getSubThoroughfare();
                            strAddress = local1 + local2 + local3 + local4 + local5;
                        } else {
                            strAddress = address;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // When geocoding throws or finds nothing, strAddress stays empty and only the location
            // prefix is shown, which still passes the save-button check.
            mAddressText.setText(getResources().getString(R.string.label_currnet_location) + strAddress);
        } else {
            mAddressText.setText(getResources().getString(R.string.label_no_address));
        }
    }

    /**
     * 거리 설정 다이얼로그 표시
     */
    public void showDistanceDialog() {
        View customView = getLayoutInflater().inflate(R.layout.list_divider_horizontal, null);

        int antennaDistance = mDistance;
        // Turns metres into a list index: 150→0, 200→1, 300→2, 400→3. Any other value gives an
        // index outside the list.
        antennaDistance = (antennaDistance / 100 - 1);
        int selectedIndex = antennaDistance;
        // If the user confirms without tapping an item, the stored radius is kept as it is.
        mSelectedDistance = mDistance;

        String[] contents = {
                getResources().getString(R.string.label_setting_distance_list_150),
                getResources().getString(R.string.label_setting_distance_list_200),
                getResources().getString(R.string.label_setting_distance_list_300),
                getResources().getString(R.string.label_setting_distance_list_400)
        };

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.label_setting_distance_title));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(customView);

        alertDialogBuilder.setSingleChoiceItems(contents, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Item positions match the order of contents; any other position leaves
                // mSelectedDistance unchanged.
                switch (which) {
                    case 0: //150
                        mSelectedDistance = 150;
                        break;
                    case 1: //200
                        mSelectedDistance = 200;
                        break;
                    case 2: //300
                        mSelectedDistance = 300;
                        break;
                    case 3: //400
                        mSelectedDistance = 400;
                        break;
                }
            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.dialog_ok), (dialog, which) -> onDistanceDialogNegative(dialog, which));

        alertDialogBuilder.show();
    }

    private void connectClient() {
        if (mApiClient != null) {
            // Does nothing before onPermissionGranted has built the client.
            mApiClient.connect();
        }
    }

    private void disconnectClient() {
        if (mApiClient != null) {
            mApiClient.disconnect();
        }
    }

    @Override
    public void finish() {
        //위치 업데이트 정보 중단.
        disconnectClient();
        // Disconnecting first stops location callbacks from reaching an activity that is closing.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also covers exits that bypass finish(); disconnectClient may therefore run twice.
        disconnectClient();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == mRequestCode) {
                // Success reveals the save controls; any other result closes the screen.
                if (resultCode == RESULT_OK) {
                    mSaveButton.setVisibility(View.VISIBLE);
                    mAddressText.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraId = getIntent().getStringExtra(KEY_CAMERA_ID);

        // The camera id is required for saving, so the screen closes at once without one.
        if (mCameraId == null) {
            showBottomToast(getString(R.string.error_wrong_approach));
            finish();
            return;
        }
        try {
            setContentView(R.layout.activity_google_map);

            try {
                mIsAddMode = getIntent().getBooleanExtra("is_add_mode", true);
                mSavedLatitude = getIntent().getDoubleExtra("saved_latitude", 0D);
                mSavedLongitude = getIntent().getDoubleExtra("saved_longitude", 0D);
                mDistance = getIntent().getIntExtra("saved_distance", 300);

                // Starts from the saved coordinates; the first location fix replaces them.
                mLatitude = mSavedLatitude;
                mLongitude = mSavedLongitude;
            } catch (Exception e) {
            }

            setupToolbar();
            initViews();
            onSessionReady();
        } catch (Exception e) {
        }
    }

    /**
     * TaskParam을 전달 받아서 이벤트처리한다.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(TaskParam event) {
        // Null events are ignored.
        if (event == null) {
            return;
        }

        try {

            // Type 41 reports a failure; for function types 302 and 303 the user sees the save
            // error, and all type 41 events stop here.
            if (event.getType() == 41) {
                int funtinType = event.getFuntinType();
                if (funtinType == 302 || funtinType == 303) {
                    showBottomToast(getResources().getString(R.string.error_save_location));
                }
                return;
            }

            switch (event.getFuntinType()) {
                case 302:

                    try {
                        boolean isValidData = false;
                        // An empty body or "{}" counts as a failure without parsing.
                        if (!event.jsonString.toString().equalsIgnoreCase("{}") && !event.jsonString.toString().equalsIgnoreCase("")) {
                            JSONObject jsonData = new JSONObject(event.jsonString);
                            // A body that is missing "code" or is not valid JSON throws, and the
                            // catch below shows the save error.
                            String code = jsonData.getString("code");
                            if (code.equalsIgnoreCase("ok")) {
                                isValidData = true;
                            } else {
                                isValidData = false;
                            }
                        } else {
                            isValidData = false;
                        }

                        if (isValidData) {
                            showBottomToast(getResources().getString(R.string.msg_save_location));
                            // After a successful save the family list is requested again, and the
                            // caller receives RESULT_OK before the screen closes.
                            TaskDispatcher.getInstance().requestFamilyList();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showBottomToast(getResources().getString(R.string.error_save_location));
                        }
                    } catch (Exception e) {
                        try {
                            showBottomToast(getResources().getString(R.string.error_save_location));
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                // Handled exactly like 302: a "code" of "ok" means success, anything else shows
                // the save error.
                case 303:
                    try {
                        boolean isValidData = false;
                        if (!event.jsonString.toString().equalsIgnoreCase("{}") && !event.jsonString.toString().equalsIgnoreCase("")) {
                            JSONObject jsonData = new JSONObject(event.jsonString);
                            String code = jsonData.getString("code");
                            if (code.equalsIgnoreCase("ok")) {
                                isValidData = true;
                            } else {
                                isValidData = false;
                            }
                        } else {
                            isValidData = false;
                        }

                        if (isValidData) {
                            showBottomToast(getResources().getString(R.string.msg_save_location));
                            TaskDispatcher.getInstance().requestFamilyList();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showBottomToast(getResources().getString(R.string.error_save_location));
                        }
                    } catch (Exception e) {
                        try {
                            showBottomToast(getResources().getString(R.string.error_save_location));
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
