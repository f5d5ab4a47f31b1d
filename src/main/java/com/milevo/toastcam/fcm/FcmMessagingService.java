/*
 * Receives push messages and turns their data payload into either a full-screen pop-up or an
 * ordinary notification that opens the main screen, and registers refreshed push tokens with the
 * server while a session exists. onMessageReceived hands a non-empty data map to
 * handleMessageData, which reads known keys into local strings, maps eventType to the eventCode
 * field and security to securityEnabled, makes sure the notification channels exist, then picks a
 * path. Motion or audio events with security on go to the pop-up activity, and every other message
 * goes to postNotification. postNotification reads eventCode from the field, so that field must be
 * set for the current message before it runs.
 */
package com.milevo.toastcam.fcm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v3.NotiImpPopupActivity;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.PhoneTablet;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService  {
    /**
     * Channel for ordinary event notifications, created at default importance in
     * createNotificationChannels.
     */
    private static final String CHANNEL_ID = "ch_tcc";
    /**
     * High-importance channel that carries the full-screen pop-up notification for security motion
     * events on API 29 and up.
     */
    private static final String CHANNEL_ERROR = "ch_tcc_error";

    /**
     * Static request code for the main-screen PendingIntent, recomputed in postNotification from
     * the camera id and eventCode and shared by every instance of the service.
     */
    private static int notificationId = 500;
    /**
     * Reset for each message and only set when a message carries eventType, so a message without
     * one keeps 0.
     */
    private int eventCode = 0; // 1: motion, audio, 7: push, 8: 기타 이벤트, 9: access, 20: accessDetect, 21: lbsAgree
    /**
     * Set from the security key of each message; together with eventCode 1 it selects the pop-up
     * path.
     */
    private boolean securityEnabled = false;



    public FcmMessagingService() {

    }



    /**
     * A new push token of a logged-in user is registered as the login does it (version;model;brand;release);
     * without a session the next login registers it.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // No stored cookies means no logged-in session, so nothing is sent.
        if (CookieStore.INSTANCE.isEmpty()) return;
        String version = "-";
        try {
            // If the package lookup fails, the version stays "-".
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        String deviceInfo = version + ";" + Build.MODEL + ";" + Build.BRAND + ";" + Build.VERSION.RELEASE;
        // Sent asynchronously; the outcome is only logged and nothing here retries a failure.
        APIKt.getUserService(API.INSTANCE)
                .registerDeviceToken(token, deviceInfo, PhoneTablet.fromValue(getResources().getBoolean(R.bool.istablet)))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.v("ROOEX", "push token registered: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Log.e("ROOEX", "push token not registered", t);
                    }
                });
    }

    // [START receive_message]
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map are ignored here.
        if (remoteMessage.getData().size() > 0) {
            handleMessageData(remoteMessage.getData());
        }
    }
    // [END receive_message]

    @SuppressLint("InvalidWakeLockTag")
    private void handleMessageData(Map<String, String> data) {
        Log.i("ROOEX", "============FcmMessagingService==========");
        // These fields outlive a single message, so they are cleared first; otherwise a message
        // without eventType or security would reuse the previous message's values.
        eventCode = 0;
        securityEnabled = false;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            Log.v("ROOEX", entry.getKey() + ":" + entry.getValue());
        }

        // Defaults used when a key is absent: the app name as title, "toast cam" as pop-up text,
        // and empty strings elsewhere.
        String title = getResources().getString(R.string.app_name);
        String msg = "";
        String body = "toast cam";
        String camId = "";
        String camNm = "";
        String camZn = "";
        String clipId = "";
        String time = "";
        String prevTime = "";
        String thumb = "";
        SimpleDateFormat sdfs = new SimpleDateFormat("yy.MM.dd HH:mm:ss");
        long datetime = new Date().getTime();
        try {
            // Keys are detected by searching the map's string form. A title of one character or
            // less after trimming keeps the app name, and any exception here also keeps it.
            if (data.toString().contains("title=")) {
                if (data.get("title").trim().length() > 1) {
                    title = data.get("title");
                }
            }
        } catch (Exception e) {
        }
        try {
            if (data.toString().contains("msg=")) {
                msg = data.get("msg");
            } else {
                msg = "toast cam";
            }

            // When abody is present, it replaces msg as the notification text.
            if (data.toString().contains("abody")) {
                try {
                    msg = data.get("abody");
                } catch (Exception e) {
                }
            }

            if (data.toString().contains("body")) {
                body = data.get("body");
            }

            // regDate becomes the shown notification time, as epoch milliseconds in text form; an
            // empty value becomes "0".
            if (data.toString().contains("regDate=")) {
                String regDate = data.get("regDate");
                if (regDate.isEmpty() == true) {
                    regDate = "0";
                }
                prevTime = regDate;
            }

            if (data.toString().contains("cameraId=")) {
                camId = data.get("cameraId");
            }

            if (data.toString().contains("labelName=")) {
                camZn = data.get("labelName");
            }
            if (data.toString().contains("cameraName=")) {
                camNm = data.get("cameraName");
            }

            if (data.toString().contains("clipId=")) {
                clipId = data.get("clipId");
            }

            if (data.toString().contains("startTime=")) {
                time = data.get("startTime");
            }

            if (data.toString().contains("thumbnail")) {
                try {
                    thumb = data.get("thumbnail");
                } catch (Exception ex) {
                    thumb = "";
                }
            }

            // Maps eventType to eventCode without regard to case: motion and audio both give 1,
            // access 9, push 7, accessDetect 20, lbsAgree 21, and any other value 8. A push event
            // also forces startTime to "0".
            if (data.toString().contains("eventType=")) {
                String eventType = data.get("eventType");

                if (eventType.equalsIgnoreCase("motion")){
                    eventCode = 1;
                }else if(eventType.equalsIgnoreCase("audio")){
                    eventCode = 1; // audio 상향
                }else if(eventType.equalsIgnoreCase("access")){
                    eventCode = 9;
                }else if(eventType.equalsIgnoreCase("push")){
                    eventCode = 7;
                    time = "0";
                }else if(eventType.equalsIgnoreCase("accessDetect")){
                    eventCode = 20;
                }else if(eventType.equalsIgnoreCase("lbsAgree")){
                    eventCode = 21;
                }else{
                    eventCode = 8;
                }
            }

            // Only the value on, in any case, enables security; any other value, including null,
            // disables it.
            if (data.toString().contains("security=")) {
                String sec = data.get("security");
                if ("on".equalsIgnoreCase(sec)) {
                    securityEnabled = true;
                } else {
                    securityEnabled = false;
                }
            }

            // On API 26 and up the channels must exist before the notifications below are posted;
            // this runs for every message.
            if (Build.VERSION.SDK_INT >= 26) {
                FcmMessagingService.createNotificationChannels(getApplicationContext());
            }

            // Example: eventType motion with security on gives eventCode 1 and takes the pop-up
            // path, while the same event with security off goes to postNotification.
            if(eventCode == 1 && securityEnabled == true ){ // 보안 활성 상태이면서 모션이벤트일 경우에만 팝업
                // 상위 액티비티 깨우기 신규 랜딩 팝업으로
                Intent intent = new Intent(getApplicationContext(), NotiImpPopupActivity.class);
                intent.putExtra("cameraId", camId);
                intent.putExtra("cameraName", camNm);
                intent.putExtra("startTime", time);
                // NEW_TASK is required to start an activity from a service; CLEAR_TASK also
                // removes whatever was already in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int flag;

                // On API 31 and up a PendingIntent must declare its mutability, so MUTABLE
                // replaces UPDATE_CURRENT there.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    // S 이상에서 FLAG_IMMUTABLE 또는 FLAG_MUTABLE 플래그가 없으면 오류 발생함.
                    flag = PendingIntent.FLAG_MUTABLE;
                } else{
                    flag = PendingIntent.FLAG_UPDATE_CURRENT;
                }

                if (Build.VERSION.SDK_INT > 28) { // 28 버전까지는 팝업만 동작
                    // The request code comes from the clock, so each pop-up gets its own
                    // PendingIntent instead of reusing an earlier one.
                    int pendingUniqueId = (int) System.currentTimeMillis();

                    NotificationManager pnoti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ERROR)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setCategory("err")
                            .setSmallIcon(R.drawable.ic_noti)
                            .setOngoing(true);

                    // On API 34 and up the full-screen intent is used only while the user still
                    // allows it; otherwise the pop-up opens only when the notification is tapped.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                        if (pnoti.canUseFullScreenIntent()) {
                            builder.setFullScreenIntent(PendingIntent.getActivity(this, pendingUniqueId, intent, flag), true);
                        } else {
                            builder.setContentIntent(PendingIntent.getActivity(this, pendingUniqueId, intent, flag));
                        }
                    }else{
                        builder.setFullScreenIntent(PendingIntent.getActivity(this, pendingUniqueId, intent, flag), true);
                    }

                    // The id is fixed at 0, so a newer pop-up notification replaces the one still
                    // shown.
                    pnoti.notify(
                            0,
                            builder.build()
                    );


                } else {
                    // On API 28 and below the activity is started directly. The wake lock flags
                    // turn the screen on, and ON_AFTER_RELEASE keeps it lit briefly after the
                    // immediate release. Any wake-lock failure is ignored and the activity is
                    // still started.
                    try {
                        PowerManager pmTmp = (PowerManager) getSystemService(POWER_SERVICE);
                        PowerManager.WakeLock wakeLock = pmTmp.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "hi");
                        wakeLock.acquire();
                        wakeLock.release();
                    } catch (Exception e) {
                    }
                    startActivity(intent);
                }

            }else{
                // Argument order matters: startTime goes in as _ptime and regDate as _ntime.
                postNotification(title, msg, camId, camNm, camZn, clipId, time, prevTime, thumb);
            }
        }catch(Exception e){
            // Any exception while reading or posting is only logged, and the message is then
            // dropped.
            Log.e("ROOEX",e.getLocalizedMessage(), e);
        }

    }


    /**
     * Builds a notification that opens MainActivity with the camera, clip and time as extras,
     * reading the eventCode field as set by handleMessageData.
     */
    private void postNotification(String title,
                                  String abody,
                                  String _camId,
                                  String _camNm,
                                  String _camZn,
                                  String _clipId,
                                  String _ptime,
                                  String _ntime,
                                  String _thumb
    ) {

        // Set intent and jump page with params
        try {
            // Request code: the last two characters of the camera id, each written as its decimal
            // char code, followed by eventCode. Example: a camId ending in "A1" with eventCode 1
            // gives "65" + "49" + "1" = 65491.
            String cid = _camId.substring(_camId.length() - 2, _camId.length());
            StringBuilder asciiString = new StringBuilder();

            for (char c : cid.toCharArray()) {
                asciiString.append((int) c);
            }
            notificationId = Integer.parseInt(asciiString.toString() + String.valueOf(eventCode));
        } catch (Exception e) {
            // A camera id shorter than two characters, or digits that overflow an int, end up here
            // and use 5050 plus eventCode, for example 5051 for motion.
            try {
                notificationId = 5050 + eventCode;
            } catch (Exception e2) {
                return;
            }
        }

        try {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            // MainActivity reads these extras; go_time receives startTime, not the shown time.
            intent.putExtra("go_clip", _clipId);
            intent.putExtra("go_id", _camId);
            intent.putExtra("go_time", _ptime);
            intent.putExtra("go_access_detect", (eventCode == 20 ? true : false));
            intent.putExtra("go_access_gps", (eventCode == 21 ? true : false));

            // Only an access event (code 9) adds pos_id.
            if (eventCode == 9) {
                intent.putExtra("pos_id", "enter");
            }
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, removes activities above it
            // and delivers these extras as a new intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int flag;

            // A repeat camera and event gives the same request code, so UPDATE_CURRENT overwrites
            // the extras of the earlier PendingIntent and older notifications for that pair open
            // with the newest extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // S 이상에서 FLAG_IMMUTABLE 또는 FLAG_MUTABLE 플래그가 없으면 오류 발생함.
                flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            //Build notification
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, flag);
            SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.dateFormatForNoti));

            RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_view);

            contentView.setTextViewText(R.id.txt_title, title);
            contentView.setTextViewText(R.id.txt_body, Html.fromHtml(abody));
            // _ntime must parse as a long; other text throws, and the catch at the end of this
            // method drops the notification entirely.
            contentView.setTextViewText(R.id.txt_date, sdf.format(Long.parseLong(_ntime)));


            // API 26 and up uses the channel-based builder with the custom layout, and sound and
            // vibration come from the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder notificationBuilder =
                        new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_noti)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(abody))
                        .setColor(0xff4a95eb)
                        .setStyle(new Notification.BigTextStyle())
                        .setCustomContentView(contentView)
                        .setWhen(Long.parseLong(_ntime))
                        .setShowWhen(true)
                        .setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The id comes from the clock, so notifications stack instead of replacing each
                // other; only the PendingIntent is shared per camera and event.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());

            } else { // deprecate
                // API 24 and 25 have no channels, so sound, vibration and lights come from
                // DEFAULT_ALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24 (android 7.0)

                    Notification.Builder builder = new Notification.Builder(getApplicationContext())
                            .setSmallIcon(R.drawable.ic_noti)
                            .setContentTitle(title)
                            .setContentText(Html.fromHtml(abody, Html.FROM_HTML_MODE_COMPACT))
                            .setColor(0xff4a95eb)
                            .setWhen(Long.parseLong(_ntime))
                            .setCustomContentView(contentView)
                            .setStyle(new Notification.BigTextStyle())
                            .setShowWhen(true)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            ;

                    builder.setContentIntent(pendingIntent);

                    NotificationManager mNotificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());

                } else {
                    // Below API 24 the compat builder is used, with the launcher icon as the large
                    // icon and in the custom layout.
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    contentView.setImageViewResource(R.id.img_icon, R.mipmap.ic_launcher);

                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                                    .setSmallIcon(R.drawable.ic_noti)
                                    .setLargeIcon(icon)
                                    .setContentTitle(title)
                                    .setContentText(Html.fromHtml(abody))
                                    .setColor(0xff4a95eb)
                                    .setWhen(Long.parseLong(_ntime))
                                    .setShowWhen(true)
                                    .setContent(contentView)
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setAutoCancel(true);
                    notificationBuilder.setContent(contentView);
                    notificationBuilder.setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the old channel group tcc_gcm and creates group tcc_fcm_1 with both channels.
     * Re-creating an existing channel only updates its name, so importance, lights, vibration and
     * lock-screen visibility keep the values from its first creation.
     */
    @TargetApi(26)
    public static void createNotificationChannels(Context context) {
        NotificationManager manager = getNotificationManager(context);
        manager.deleteNotificationChannelGroup("tcc_gcm");

        NotificationChannelGroup channelGroupFcm = new NotificationChannelGroup("tcc_fcm_1", context.getString(R.string.app_name_ch_discrip2));
        manager.createNotificationChannelGroup(channelGroupFcm);

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name_ch_discrip2), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setGroup(channelGroupFcm.getId());
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.BLUE);
        // Ordinary events are private on the lock screen, while the pop-up channel below is
        // public.
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        manager.createNotificationChannel(channel);

        NotificationChannel channelError = new NotificationChannel(CHANNEL_ERROR, context.getString(R.string.app_name_ch_discrip1), NotificationManager.IMPORTANCE_HIGH);
        channelError.setGroup(channelGroupFcm.getId());
        channelError.enableLights(true);
        channelError.enableVibration(true);
        channelError.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        manager.createNotificationChannel(channelError);

    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    }


}
