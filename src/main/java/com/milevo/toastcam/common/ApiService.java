/*
 * Wraps the app's server requests behind one lazily created shared object. Each request method
 * logs a debug tag, gets a Retrofit service from API.INSTANCE through an APIKt helper function,
 * builds a Call<String> from its arguments and enqueues it asynchronously. Every enqueued call
 * gets a callback from createCallback. That callback logs the status and URL, hands the raw result
 * to an optional extra callback, then gives the body string to a SuccessListener or the failure to
 * an ErrorListener. Methods return at once, so callers get results only through the listeners.
 * Some arguments are converted first: booleans become OnOff, OkNok or IsMine values, integers
 * become strings, and a flag becomes a comma-separated option string.
 */
package com.milevo.toastcam.common;

import com.milevo.toastcam.net.APIKt;
import com.milevo.toastcam.net.IsMine;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.OkNok;
import com.milevo.toastcamcore.net.OnOff;
import com.milevo.toastcamcore.util.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request methods read no instance fields. The shared instance gives callers one entry point
 * through getInstance, and each request gets its own Call and callback, so no state passes from
 * one request to another.
 */
public class ApiService {
    public static final String baseUrl = "https://www.camservice.example";

    /**
     * Stays null until the first getInstance call, and is assigned only inside that synchronized
     * method.
     */
    private static ApiService __INSTANCE = null;

    /**
     * Creates the instance on first use. Because the method is synchronized on the class, two
     * threads calling at once cannot both see null and build separate objects. Every later call
     * returns the same object.
     */
    public static synchronized ApiService getInstance() {
        if (__INSTANCE == null) {
            __INSTANCE = new ApiService();
        }
        return __INSTANCE;
    }

    /**
     * 응답을 로그로 남기고 extraCallback 과 리스너에 결과를 전달하는 Retrofit 콜백 생성
     */
    private Callback<String> createCallback(final SuccessListener<String> listener, final ErrorListener errorListener, final Callback<String> extraCallback) {
        // Any of the three arguments may be null, and a new callback object is built for every
        // request. Retrofit invokes exactly one of onResponse or onFailure for each enqueued call,
        // so each request reports to its listeners at most once.
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // isSuccessful is true only for HTTP status 200 to 299. Any other status still
                // arrives in onResponse, not onFailure, because the server did answer. For
                // example, a 404 is logged at error level and then routed to the ErrorListener
                // below.
                if (response.isSuccessful()) {
                    Logger2.info("[" + response.code() + "] " + call.request().url() + "\n" + response.body());
                } else {
                    Logger2.error("[" + response.code() + "] " + call.request().url() + "\n" + response.body());
                }

                // The extra callback sees the raw response before either listener runs, whatever
                // the status. Any work it does is therefore finished by the time onSuccess or
                // onError fires. The request methods in this class all pass null for it.
                if (extraCallback != null) {
                    extraCallback.onResponse(call, response);
                }

                // A non-2xx status reaches errorListener only when a SuccessListener was also
                // given. With listener null, a 500 response goes to neither listener. A transport
                // failure in onFailure still reaches errorListener either way.
                if (listener != null) {
                    if (response.isSuccessful()) {
                        // The body is passed on as is and may be null. For a 2xx response with no
                        // content, such as 204, Retrofit gives a null body.
                        listener.onSuccess(response.body());
                    } else if (errorListener != null) {
                        // A null Throwable marks this as a server answer rather than a transport
                        // failure. The listener can read the status code and errorBody from the
                        // Response it receives.
                        errorListener.onError(call, null, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Runs when no HTTP response was obtained, such as a network error, a timeout, a
                // cancelled call or an exception while processing the response. There is no status
                // code to log, only the request URL and the exception message.
                Logger2.error(call.request().url() + " : " + t.getLocalizedMessage());
                if (extraCallback != null) {
                    // The extra callback hears about the failure before errorListener does, the
                    // same order as on the response path.
                    extraCallback.onFailure(call, t);
                }
                if (errorListener != null) {
                    // The Response is null on this path, which is how an ErrorListener tells a
                    // failure from an error status. Unlike onResponse, this call does not depend
                    // on a SuccessListener having been given.
                    errorListener.onError(call, t, null);
                }
            }
        };
    }

    /**
     * Returns before the server answers. The listeners run later on Retrofit's callback executor,
     * so callers must not expect a result when this method returns.
     */
    public void getStaffList(String _camid, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getAllStaff()");
        APIKt.accessService(API.INSTANCE).getCameraAccessSources(_camid).enqueue(createCallback(listener, errorListener, null));
    }

    public void getSummary2(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getSummary()");
        APIKt.accessService(API.INSTANCE).getAccessSummary().enqueue(createCallback(listener, errorListener, null));
    }

    public void getAllStaffInfo(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getAllStaff()");
        APIKt.accessService(API.INSTANCE).getAccessTargets().enqueue(createCallback(listener, errorListener, null));
    }

    public void getGeofence2(String camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getGeofence()");
        APIKt.accessService(API.INSTANCE).getGeofence(camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getGeofenceStatus2(String camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getGeofenceStatus()");
        APIKt.accessService(API.INSTANCE).getGeofenceStatus(camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getNotice(String noticeId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("ETCService : getNoticeForString()");
        // The core library's APIKt is written out in full because the simple name APIKt is already
        // imported from com.milevo.toastcam.net. The access, etc and bridge services come from
        // that imported class; the notice, user, camera and clip services come from the core one.
        com.milevo.toastcamcore.net.APIKt.getNoticeService(API.INSTANCE).getNoticeText(noticeId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getSharedCameras(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : getAll()");
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).getReceivedCamerasString().enqueue(createCallback(listener, errorListener, null));
    }

    public void getCameraConfig2(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : getCameraConfig()");
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).getSharedCameraConfig(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * Long.parseLong runs before any request is built. A null or non-numeric _lastTime therefore
     * throws NumberFormatException to the caller, and nothing is enqueued. For example, _lastTime
     * "12345", _perCnt 20 and _sortAsc false send cursor 12345, page size 20 and order "desc";
     * _sortAsc true would send "asc". IsMine.fromValue(false) is what separates this from
     * getMyHistory.
     */
    public void getOthersHistory(String _camId, String _date, int _perCnt, String _lastTime, boolean _sortAsc, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getHistory()");
        APIKt.accessService(API.INSTANCE).getAccessEvents(IsMine.fromValue(false), _camId, Long.parseLong(_lastTime), _perCnt, _sortAsc ? "asc":"desc").enqueue(createCallback(listener, errorListener, null));
    }

    public void getReceivers2(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : getReceivers()");
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).getSharedCameraReceivers(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getTimeZoneList2(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraConfigService : getTimeZoneList()");
        com.milevo.toastcamcore.net.APIKt.getCameraConfigService(API.INSTANCE).getTimezone().enqueue(createCallback(listener, errorListener, null));
    }

    public void getUserInfo(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("UserService : userInfo()");
        com.milevo.toastcamcore.net.APIKt.getUserService(API.INSTANCE).getMeRaw().enqueue(createCallback(listener, errorListener, null));
    }

    public void logout(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("UserService : logout");
        com.milevo.toastcamcore.net.APIKt.getUserService(API.INSTANCE).logout().enqueue(createCallback(listener, errorListener, null));
    }

    public void logoutExApi(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("UserService : goLogoutExApi");
        com.milevo.toastcamcore.net.APIKt.getUserService(API.INSTANCE).logout().enqueue(createCallback(listener, errorListener, null));
    }

    public void createAlarmZone2(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : createAlarmZone() : " + _camId);
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).newAlarmZoneForString(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void resetBluetooth2(String camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : resetBluetooth()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).resetBle(camId).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * Sends the camera id and account to the etc service's resendLbsPush. sendPush2 takes the same
     * two arguments but sends them to the access service's resendPush instead.
     */
    public void resendPush(String camId, String _account, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("ETCService : resendPush()");
        APIKt.etcService(API.INSTANCE).resendLbsPush(camId, _account).enqueue(createCallback(listener, errorListener, null));
    }

    public void sendSms(String paycoId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : sendSMS()");
        APIKt.accessService(API.INSTANCE).resendMessage(paycoId).enqueue(createCallback(listener, errorListener, null));
    }

    public void sendPush2(String camId, String _account, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : sendPush()");
        APIKt.accessService(API.INSTANCE).resendPush(camId, _account).enqueue(createCallback(listener, errorListener, null));
    }

    public void invalidateCvrPassword(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : invalidateCVRPassword()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).deleteSecurePassword(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void setCameraOrder(String camIds, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : setOrder");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).sortCameras(camIds).enqueue(createCallback(listener, errorListener, null));
    }

    public void setSharedCameraOrder(String camIds, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : setOrder");
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).sortSharedCameras(camIds).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * _zoneIndex becomes a decimal string through concatenation: 3 gives "3" and -1 gives "-1".
     * _status is mapped through OnOff. _areaDot is forwarded unchanged as the fourth argument,
     * after the zone name.
     */
    public void setAlarmZoneArea2(String _camId, int _zoneIndex, String _zoneName, boolean _status, String _areaDot, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : setAlarmZoneArea()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).updateAlarmZoneForString(_camId, ""+_zoneIndex, _zoneName, _areaDot, OnOff.fromValue(_status)).enqueue(createCallback(listener, errorListener, null));
    }

    public void setBridgeStatus(String _camId, boolean _status, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("BridgeService : setStatus()");
        // The boolean is converted through OnOff.fromValue, so the service receives an OnOff value
        // rather than a raw true or false.
        APIKt.bridgeService(API.INSTANCE).updateBridgeMode(_camId, OnOff.fromValue(_status)).enqueue(createCallback(listener, errorListener, null));
    }

    public void setCvrPassword(String _camId, String _pass, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : setCVRPassword()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).setSecurePassword(_camId, _pass).enqueue(createCallback(listener, errorListener, null));
    }

    public void getAllNotify2(final String cameraId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraNotifyService : getAllNotify()");
        com.milevo.toastcamcore.net.APIKt.getCameraNotifyService(API.INSTANCE).getNotifyConfigAsString(cameraId).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * The OnOff value built for the log line is computed the same way as the one sent. The
     * password is forwarded as given, alongside the mode.
     */
    public void setCvrOnOff(String _camId, boolean mode, String _pass, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : setCVROnOFf() : " + OnOff.fromValue(mode));
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).updateSecure(_camId, OnOff.fromValue(mode), _pass).enqueue(createCallback(listener, errorListener, null));
    }

    public void getConfig(final String cameraId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraConfigService : getConfig");
        com.milevo.toastcamcore.net.APIKt.getCameraConfigService(API.INSTANCE).getCameraConfigAsString(cameraId).enqueue(createCallback(listener, errorListener, null));
    }

    public void setServiceType(String cameraId, final String _serviceType, final SuccessListener<String> listener, final ErrorListener errorListener) {
        // 아무 동작도 하지 않음
    }

    /**
     * Unlike the setters that take a boolean, this one takes status as a string and passes it
     * through without OnOff mapping. The caller must supply it already in the form the service
     * expects.
     */
    public void setPowerOnOff2(String cameraId, final String status, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraConfigService : setPowerOnOff()");
        com.milevo.toastcamcore.net.APIKt.getCameraConfigService(API.INSTANCE).setStreamStatus(cameraId, status).enqueue(createCallback(listener, errorListener, null));
    }

    public void setPowerAutoOnOff(String cameraId, boolean scheduleOn, final String startAt, final String stopAt, final String repeatOn, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraConfigService : setPowerAutoOnOff");
        // Only scheduleOn goes through OnOff. startAt, stopAt and repeatOn are forwarded as raw
        // strings, in that order, after the camera id.
        com.milevo.toastcamcore.net.APIKt.getCameraConfigService(API.INSTANCE).setSchedule(cameraId, OnOff.fromValue(scheduleOn), startAt, stopAt, repeatOn).enqueue(createCallback(listener, errorListener, null));
    }

    public void addStaff2(String _camId, String _payId, String _name, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : addStaff()");
        APIKt.accessService(API.INSTANCE).registerAccess(_camId, _payId, _name).enqueue(createCallback(listener, errorListener, null));
    }

    public void setGeoAgreed2(boolean status, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("UserService : setGeoAgreed()");
        // The agreement flag is encoded with OkNok rather than OnOff. true and false go through
        // OkNok.fromValue before the request is built.
        com.milevo.toastcamcore.net.APIKt.getUserService(API.INSTANCE).updateLbsAgreedStatus(OkNok.fromValue(status)).enqueue(createCallback(listener, errorListener, null));
    }

    public void confirmCvrPassword(String _camId, String _pass, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : confirmCVRPasswordForString()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).enableSecure(_camId, _pass).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * position and distance stay strings. This method does no parsing or range check on them and
     * only writes them into the debug line before forwarding.
     */
    public void createGeofence2(String camId, String position, String distance, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : createGeofence() : "+camId+"/"+position+"/"+distance);
        APIKt.accessService(API.INSTANCE).createGeofence(camId, position, distance).enqueue(createCallback(listener, errorListener, null));
    }

    public void checkCoupon2(String _camId, String _coupon, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : checkCoupon() : "+_camId+"/"+_coupon);
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).applyCoupon(_camId, _coupon).enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * Takes the same camera id, position and distance shape as createGeofence2 but calls
     * updateGeofence. Both strings are forwarded unchanged.
     */
    public void setGeofence2(String camId, final String position, final String distance, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : setGeofence()");
        APIKt.accessService(API.INSTANCE).updateGeofence(camId, position, distance).enqueue(createCallback(listener, errorListener, null));
    }

    public void setSecurityNotifyTime(final String cameraId, boolean scheduleOn, final String startAt, final String stopAt, final String repeatOn, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraNotifyService : setSecurityNotifyTime2()");
        // Same argument layout as setPowerAutoOnOff: one OnOff flag from scheduleOn, followed by
        // the raw start, stop and repeat strings.
        com.milevo.toastcamcore.net.APIKt.getCameraNotifyService(API.INSTANCE).setPrimeScheduleWithTimes(cameraId, OnOff.fromValue(scheduleOn), startAt, stopAt, repeatOn).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteAlarmZone2(String _camId, int _zoneIndex, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : deleteAlarmZone()");
        // The zone index is turned into a string the same way as in setAlarmZoneArea2, so both
        // methods identify a zone by the same text: for example, index 2 becomes "2".
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).deleteAlarmZone(_camId, ""+_zoneIndex).enqueue(createCallback(listener, errorListener, null));
    }

    public void setBridgeKeyword(String _camId, String _serial, String _name, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("BridgeService : setKeywe() -> "+_camId+" / "+_name);
        APIKt.bridgeService(API.INSTANCE).createKeyweBridge(_camId, _name).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteClip(String _camName, String _clipId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraClipService : delete()");
        com.milevo.toastcamcore.net.APIKt.getCameraClipService(API.INSTANCE).deleteClipResult(_clipId).enqueue(createCallback(listener, errorListener, null));
    }

    public void setNotifyTime(String cameraId, boolean notiOn, boolean alarmAlwaysOn, String startAt, String stopAt, String repeatOn, String notifyType, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraNotifyService : setNotifyTime2");
        // The two booleans are mapped separately: notiOn fills the first OnOff argument and
        // alarmAlwaysOn the second. The time strings and notifyType follow unchanged.
        com.milevo.toastcamcore.net.APIKt.getCameraNotifyService(API.INSTANCE).setAlarmV2(cameraId, OnOff.fromValue(notiOn), OnOff.fromValue(alarmAlwaysOn), startAt, stopAt, repeatOn, notifyType).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteClipsByIds(String _clipids, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraClipService : deleteByIds()");
        // _clipids is one string forwarded as is, so any joining of several ids happens before
        // this call. deleteClip sends a single id to a different service method.
        com.milevo.toastcamcore.net.APIKt.getCameraClipService(API.INSTANCE).deleteClips(_clipids).enqueue(createCallback(listener, errorListener, null));
    }

    public void setSharedOptions(final String _shareId, boolean _option2, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : setOptions()");
        // The options string always starts with "1,", and only the second slot changes. _option2
        // true gives "1,1"; false gives "1,0". applySharedCamera builds the same string, so a
        // format change has to be made in both places.
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).updateShareOptions(_shareId, "1,"+ (_option2?"1":"0")).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteStaff2(String _camId, String _payId, String _userId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : deleteStaff()");
        APIKt.accessService(API.INSTANCE).deleteAccessSources(_camId, _payId, _userId).enqueue(createCallback(listener, errorListener, null));
    }

    public void rejectSharedCamera(String cameraUID, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : reject()");
        // Every rejection sends the fixed string "YES" as the second argument. The caller chooses
        // only the camera id.
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).rejectSharedCamera(cameraUID, "YES").enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteTarget2(String _camId, String _userId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : deleteTarget()");
        APIKt.accessService(API.INSTANCE).deleteAccessTargets(_camId, _userId).enqueue(createCallback(listener, errorListener, null));
    }

    public void applySharedCamera(String _camId, String _receiverId, String _receiverNm, boolean _option2, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : apply()");
        // The receiver name comes before the receiver id in this call, the reverse of this
        // method's own parameter order. Swapping the parameters here would send each value in the
        // other's position.
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).shareCamera(_camId, _receiverNm, _receiverId, "1,"+(_option2?"1":"0")).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteKeyword(String _camId, final String _serial, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("BridgeService : deleteKeywe()");
        APIKt.bridgeService(API.INSTANCE).deleteKeyweBridge(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void setClipName(final String _clipId, final String _clipName, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraClipService : setName()");
        // Both ids are sent as given. The listener receives whatever string the server returns for
        // the label update.
        com.milevo.toastcamcore.net.APIKt.getCameraClipService(API.INSTANCE).updateClipLabelAsString(_clipId, _clipName).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteSharedCamera(String _camId, String _uid, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("SharedCameraService : delete()");
        com.milevo.toastcamcore.net.APIKt.getSharedCameraService(API.INSTANCE).deleteSharedCameraReceiver(_camId, _uid).enqueue(createCallback(listener, errorListener, null));
    }

    public void deleteUser(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("UserService : delete()");
        com.milevo.toastcamcore.net.APIKt.getUserService(API.INSTANCE).deleteUser().enqueue(createCallback(listener, errorListener, null));
    }

    public String onValue = "on";
    public String offValue = "off";

    public void getBleStatus2(String camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getBleStatus()");
        // Read requests such as this one take only the camera id. Their results come back as the
        // raw body string for the caller to parse.
        APIKt.accessService(API.INSTANCE).getBleStatus(camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getBridgeStatus(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("BridgeService : getStatus()");
        APIKt.bridgeService(API.INSTANCE).getBridgeModeStatus(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getFirmwareVersion2(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : getFirmwareVersion()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).getFirmwareVersion(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getAllCameras(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : getAllToString");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).getCameras().enqueue(createCallback(listener, errorListener, null));
    }

    public void getTargetCameras2(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getTargetCameras()");
        APIKt.accessService(API.INSTANCE).getTargetCameras().enqueue(createCallback(listener, errorListener, null));
    }

    public void getClips(final String _type, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraClipService : getAll()");
        com.milevo.toastcamcore.net.APIKt.getCameraClipService(API.INSTANCE).getClipsRaw(_type).enqueue(createCallback(listener, errorListener, null));
    }

    public void shareClip(String _clipId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraClipService : share()");
        com.milevo.toastcamcore.net.APIKt.getCameraClipService(API.INSTANCE).getClipShareUrlAsString(_clipId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getCloudInfo2(String _camId, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("CameraService : getCloudInfo()");
        com.milevo.toastcamcore.net.APIKt.getCameraService(API.INSTANCE).getSaveEndDate(_camId).enqueue(createCallback(listener, errorListener, null));
    }

    public void getDemoCameras(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("DemoCameraService : getAll()");
        com.milevo.toastcamcore.net.APIKt.getDemoCameraService(API.INSTANCE).getDemoCameraString().enqueue(createCallback(listener, errorListener, null));
    }

    public void getMyHistory(String _camId, String _date, int _perCnt, String _lastTime, boolean _sortAsc, final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getHistory()");
        // Identical to getOthersHistory except that IsMine.fromValue(true) is sent. The same
        // NumberFormatException rule applies to _lastTime, and _sortAsc maps to "asc" or "desc" in
        // the same way.
        APIKt.accessService(API.INSTANCE).getAccessEvents(IsMine.fromValue(true), _camId, Long.parseLong(_lastTime), _perCnt, _sortAsc ? "asc":"desc").enqueue(createCallback(listener, errorListener, null));
    }

    public void getAllStaff2(final SuccessListener<String> listener, final ErrorListener errorListener) {
        Logger2.debug("AccessService : getAllStaff()");
        APIKt.accessService(API.INSTANCE).getAccessSources().enqueue(createCallback(listener, errorListener, null));
    }

    /**
     * 성공 콜백
     *
     * @param <T> 인자 타입
     */
    public interface SuccessListener<T> {
        /**
         * Called from onResponse only for a 2xx status, with the raw body string. The body can be
         * null when the response carried no content.
         */
        void onSuccess(T result);
    }

    /**
     * 실패 콜백
     */
    public interface ErrorListener<T> {
        /**
         * 에러 발생 시 콜백
         * @param call Retrofit 호출 객체
         * @param t 호출 실패 원인 (서버 오류 응답이면 null)
         * @param response 서버 오류 응답 (호출 실패면 null)
         */
        void onError(Call<String> call, Throwable t, Response<String> response);
    }
}
