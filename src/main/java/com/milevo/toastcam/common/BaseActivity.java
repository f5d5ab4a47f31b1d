/*
 * Base activity that the app's screens extend, holding shared lifecycle wiring, header helpers,
 * toasts, permission routing and small string builders. onCreate pushes the activity onto a shared
 * ActivityStack and onDestroy removes it, and logout uses that stack to close every screen.
 * Between onResume and onPause the activity is registered with EventBus, so the subclass's
 * onMessageEvent runs on the main thread, and the resumed flag gates the keyboard and progress
 * dialog. A setupHeader call stores headerView, which the title, button and visibility helpers
 * then use, so one of the setup methods must run first. Permission requests go through
 * onRequestPermissionsResult, which calls onPermissionGranted, showPermissionDeniedMessage or
 * onPermissionDeniedPermanently for subclasses to act on.
 */
package com.milevo.toastcam.common;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v2.IntroActivity;
import com.milevo.toastcam.activity_v2.MainActivity;
import com.milevo.toastcam.activity_v3.MessageDialog;
import com.milevo.toastcam.task.common.TaskDispatcher;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.net.BitmapLoader;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.util.ActivityStack;
import com.pridalio.android.paycologin.PaycoLoginError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement onMessageEvent, which receives TaskParam events posted on the default
 * EventBus while the activity is registered.
 */
public abstract class BaseActivity extends AppCompatActivity
{
    public final int valueTen = 10;
    /**
     * Minimum text length a toast needs before it is shown; with 1, only null or empty text is
     * dropped.
     */
    public final int minTextLength = 1;
    private static final String EXTERNAL_STORAGE_PATH  = "" + Environment.getExternalStorageDirectory();
    public final int valueSix = 6;
    public final int valueTwentyFour = 24;
    /**
     * Request code that startMessageDialog uses, so results from those dialogs reach
     * onActivityResult with 999.
     */
    public final int defaultRequestCode = 999;
    public final int requestCode898 = 898;
    public final int requestCode888 = 888;
    /**
     * These four codes are the only ones that onRequestPermissionsResult and
     * showPermissionDeniedMessage handle themselves.
     */
    public static final int REQUEST_LOCATION = 512;
    public static final int REQUEST_STORAGE = 513;
    public static final int REQUEST_CONTACTS = 515;
    public static final int REQUEST_RECORD_AUDIO = 516;
    protected FirebaseAnalytics analytics;
    public TaskDispatcher appConfig;
    /**
     * Shared stack: onCreate pushes this activity, onDestroy removes it, and logout finishes every
     * activity on it.
     */
    private ActivityStack appLifecycleHelper = ActivityStack.getInstance();
    public Animation animFadeIn;
    public Animation animFadeOut;
    public Animation animSlideIn;
    public Animation animSlideOut;
    /**
     * Created in onCreate only when monitorNetwork is true; otherwise it stays null.
     */
    public NetworkChecker activityHelper;
    /**
     * Created in onCreate only when monitorNetwork is true; onResume calls forceRefresh on it
     * under the same flag.
     */
    public NetworkStateMonitor networkMonitor;
    /**
     * Read in onCreate and onResume; a subclass has to set it to false before super.onCreate runs
     * for the monitor objects to be skipped.
     */
    public boolean monitorNetwork = true;
    private static final String SU_PATH_BIN                                            = "/system/bin/su";
    private static final String SU_PATH_XBIN                                           = "/system/xbin/su";
    private static final String SU_APK_LOWER                                           = "/system/app/SuperUser.apk";
    private static final String SU_APK_UPPER                                           = "/system/app/Superuser.apk";
    private static final String SU_PACKAGE_PATH                                        = "/data/data/com.noshufou.android.su";
    private static String[] ROOT_CHECK_PATHS = {
            SU_PATH_BIN                 ,SU_PATH_XBIN
            ,SU_APK_LOWER               ,SU_APK_UPPER
            ,SU_PACKAGE_PATH
    };
    /**
     * Set by setupHeaderView or setupDefaultHeader; hideHeader, showHeader, the add-button methods
     * and the title setters dereference it, so a header must be set up first.
     */
    private View headerView;
    /**
     * At most one dialog is kept: showProgressDialog dismisses and drops the old one before making
     * a new one, and onStop dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * True from the end of onResume until onPause or onDestroy; the keyboard methods and
     * showProgressDialog do nothing while it is false.
     */
    public boolean resumed;
    private Toast pendingToast;
    /**
     * Reused by both bottom-toast methods, so a new message replaces the text of the current toast
     * instead of queuing another one.
     */
    private Toast shortToast;
    /**
     * Reused by showTopToast in the same way as shortToast.
     */
    private Toast longToast;
    /**
     * Milliseconds since the epoch, taken at the start of onCreate.
     */
    public long startTime;
    /**
     * strText1 to strText9 stay empty until onCreate fills them from guide_txt_1 to guide_txt_9.
     */
    public String strText1 = "";
    public String strText2 = "";
    public String strText3 = "";
    public String strText4 = "";
    public String strText5 = "";
    public String strText6 = "";
    public String strText7 = "";
    public String strText8 = "";
    public String strText9 = "";

    /**
     * 로그아웃 처리 및 인트로 화면으로 이동
     *
     * @param _paycoPage
     */
    public void logout(boolean _paycoPage)
    {
        try
        {
            // All activities on the stack are finished first, then saved state and caches are
            // cleared; an exception at any step skips every later step, including the restart.
            appLifecycleHelper.finishAll();
            // Saves through the current UserPrefs instance, so it has to come before
            // releaseInstance below.
            getCommonManager().saveCameraData(getApplicationContext());

            CookieStore.INSTANCE.clear(true);
            BitmapLoader.INSTANCE.clearCache();
            UserPrefs.releaseInstance();

            // makeRestartActivityTask clears the task and starts IntroActivity as its root;
            // view_page carries _paycoPage and view_intro is always false here.
            Intent inttent = Intent.makeRestartActivityTask(new Intent(this, IntroActivity.class).getComponent());
            inttent.putExtra("view_page", _paycoPage);
            inttent.putExtra("view_intro", false);
            startActivity(inttent);
        } catch (Exception ex)
        {
        }
    }

    /**
     * subclass 에서 결과를 받고자 하는 subclass method 이름을 override
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onMessageEvent(TaskParam _param);

    /**
     * 키보드 처리
     */

    private void showKeyboard()
    {
        // Called from focusAndShowKeyboard after a delay; SHOW_FORCED toggles the soft keyboard on
        // even without a direct user request.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void hideKeyboard(EditText _edit)
    {
        // Skipped while paused; the window token of the given field identifies the window whose
        // keyboard is hidden.
        if(resumed)
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_edit.getWindowToken(), 0);
    }

    /**
     * 헤더 처리
     */

    public void hideHeader()
    {
        // Needs a header from setupHeader or setupDefaultHeader, since headerView is used without
        // a null check.
        headerView.setVisibility(View.GONE);
    }

    protected String maskLoginId(String _loginId)
    {
        try
        {
            // The device locale's country is the region PhoneNumberUtils uses to group digits.
            String country = getResources().getConfiguration().locale.getCountry();
            // Dashes and dots are removed before the pattern check, so 010-1234-5678 and
            // 010.1234.5678 are tested as 01012345678.
            if (isPhoneNumber(_loginId.replace("-", "").replace(".", "").trim()))
            {
                String maskNumber = PhoneNumberUtils.formatNumber(_loginId.replace("-", "").replace(".", "").trim(), country);
                // formatNumber can return null when it cannot format; the stripped digits are then
                // used as they are.
                if (maskNumber == null)
                    maskNumber = _loginId.replace("-", "").replace(".", "").trim();
                // With three or more dash groups, only the first three are kept, and the last two
                // digits of the second and third are replaced by **.
                if (maskNumber.split("-").length >= 3)
                {
                    String[] split = maskNumber.split("-");
                    _loginId = split[0] + "-" + split[1].substring(0, split[1].length() - 2) + "**-" + split[2].substring(0, split[2].length() - 2) + "**";
                }
                else
                {
                    // An unformatted number is masked only when longer than six characters, by
                    // replacing its last four: 1234567 becomes 123****.
                    if (maskNumber.length() > 6)
                        _loginId = maskNumber.substring(0, maskNumber.length() - 4) + "****";
                }
            } else
            {
                if (_loginId.contains("@"))
                {
                    int start = _loginId.indexOf("@");
                    StringBuffer buffer = new StringBuffer();
                    int punchCnt = start >= 2 ? start - 2 : start;

                    for (int idx = 0; idx < punchCnt; idx++)
                        buffer.append("*");

                    String maskEmail = _loginId.substring(0, _loginId.indexOf("@") - punchCnt) + buffer.toString();
                    maskEmail += _loginId.substring(_loginId.indexOf("@"));

                    return maskEmail;
                }
            }
        } catch (Exception ex)
        {
        }

        return _loginId;
    }

    /**
     * Decides whether the id is numeric and, if so, turns it into a formatted phone number before
     * masking; any other id goes straight to maskLoginId.
     */
    public String maskLoginIdInput(String _loginId)
    {
        boolean digitsOnly = true;
        try
        {
            // Dots, dashes and underscores are ignored, so 010-1234_5678 still counts as all
            // digits, and an empty string also leaves digitsOnly true.
            String numberString = _loginId.replace(".", "").replace("-", "").replace("_", "");
            for (int i = 0; i < numberString.length(); i++)
            {
                // Character.getType accepts any Unicode decimal digit, not only ASCII 0 to 9.
                if (Character.getType(numberString.charAt(i)) != Character.DECIMAL_DIGIT_NUMBER)
                {
                    digitsOnly = false;
                    break;
                }
            }
        } catch (Exception ex)
        {
        }

        if (!digitsOnly)
            return maskLoginId(_loginId);

        // 숫자로만 된 아이디는 전화번호 포맷으로 변경 후 마스킹
        String phone = _loginId;

        // A leading 82 is taken as the country code and replaced by 0, so 821012345678 becomes
        // 01012345678.
        if (phone.startsWith("82"))
            phone = "0" + phone.substring(2);

        // If formatNumber returns null, maskLoginId gets null, its NullPointerException is caught,
        // and null is returned.
        return maskLoginId(PhoneNumberUtils.formatNumber(phone, getResources().getConfiguration().locale.getCountry()));
    }

    public View getHeaderIcon()
    {
        // Null until a header has been set up.
        if (headerView == null)
            return null;
        else
            return headerView.findViewById(R.id.btnBack);
    }

    public void showHeader()
    {
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the layoutHeader view from the current content view; if there is none, null is passed
     * on, setupHeaderView swallows the resulting exception, and the previously stored header
     * (possibly null) is returned.
     */
    public View setupHeader(int _icon, String _title)
    {
        View headerView = null;
        try
        {
            if (findViewById(R.id.layoutHeader) != null)
            {
                headerView = findViewById(R.id.layoutHeader);
            }
        } catch (Exception ex)
        {
        }

        return setupHeaderView(headerView, _icon, _title);
    }

    /**
     * Sets title and icon on the given header and stores it in headerView only after both succeed,
     * so a failure part way leaves the earlier header in place.
     */
    public View setupHeaderView(View _header, int _icon, String _title)
    {
        try
        {
            // 상태바 위치 만큼 패딩 적용
            _header.setPadding(0, getStatusBarHeight(), 0, 0);

            TextView view = _header.findViewById(R.id.tvTitle);

            view.setText(_title);

            // _icon is a drawable resource id applied to the back button.
            ImageView back = _header.findViewById(R.id.btnBack);
            back.setImageResource(_icon);

            headerView = _header;

            //bold 처리
            TextView title_view = headerView.findViewById(R.id.tvTitle);
            // Passing the current typeface keeps its family and only adds bold.
            title_view.setTypeface(title_view.getTypeface(), Typeface.BOLD);
        } catch (Exception e)
        {

        }
        return headerView;
    }

    /**
     * Each call adds one more right-side button to layoutButtonHolder; _color is used as the
     * drawable resource id. The ImageButton is returned, not the inflated wrapper that is added.
     */
    public View addIconButton(int _color)
    {
        LinearLayout layout = headerView.findViewById(R.id.layoutButtonHolder);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes from btn_right are not
        // applied when it is added to the holder.
        View inflateLayout = inflater.inflate(R.layout.btn_right, null);
        ImageButton btn = inflateLayout.findViewById(R.id.btnRight);
        btn.setImageResource(_color);
        layout.addView(inflateLayout);

        return btn;
    }

    /**
     * Same as addIconButton, with the icon centred inside and the button at least as wide as the
     * theme's action bar height.
     */
    public View addActionBarIconButton(int _color)
    {
        LinearLayout layout = headerView.findViewById(R.id.layoutButtonHolder);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateLayout = inflater.inflate(R.layout.btn_right, null);
        ImageButton btn = inflateLayout.findViewById(R.id.btnRight);
        btn.setImageResource(_color);
        btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        try
        {
            TypedValue tv = new TypedValue();
            // When the theme does not resolve actionBarSize, the minimum width is left as it was.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            {
                btn.setMinimumWidth(getResources().getDimensionPixelSize(tv.resourceId));
            }
        } catch (Exception ex)
        {
        }
        layout.addView(inflateLayout);

        return btn;
    }

    /**
     * Puts the button in layoutHeaderPreferredButtonHolder when the header has one, otherwise in
     * layoutButtonHolder.
     */
    public View addIconButtonPreferred(int _color)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateLayout = inflater.inflate(R.layout.btn_right, null);
        ImageButton btn = inflateLayout.findViewById(R.id.btnRight);
        btn.setImageResource(_color);

        if (headerView.findViewById(R.id.layoutHeaderPreferredButtonHolder) != null)
        {
            LinearLayout layout = headerView.findViewById(R.id.layoutHeaderPreferredButtonHolder);
            layout.addView(inflateLayout);
        } else
        {
            LinearLayout layout = headerView.findViewById(R.id.layoutButtonHolder);
            layout.addView(inflateLayout);
        }

        return btn;
    }


    /**
     * Like setupHeader but without the status-bar top padding; if layoutHeader is missing, the
     * exception is swallowed and the previous header is returned.
     */
    public View setupDefaultHeader(int _icon, String _title)
    {
        View headerView = null;
        try
        {
            if (findViewById(R.id.layoutHeader) != null)
            {
                headerView = findViewById(R.id.layoutHeader);
            }
        } catch (Exception ex)
        {
        }
        try
        {
            TextView view = headerView.findViewById(R.id.tvTitle);
            view.setText(_title);

            ImageView back = headerView.findViewById(R.id.btnBack);
            back.setImageResource(_icon);
            this.headerView = headerView;

            //bold 처리
            TextView title_view = this.headerView.findViewById(R.id.tvTitle);
            title_view.setTypeface(title_view.getTypeface(), Typeface.BOLD);
        } catch (Exception e)
        {

        }
        return this.headerView;
    }

    /**
     * 키패드 보여줌
     *
     * @param _edit
     */
    public void focusAndShowKeyboard(EditText _edit)
    {
        // Does nothing while paused; the field gets focus at once and the keyboard is forced on
        // 200 ms later.
        if(resumed)
        {
            _edit.requestFocus();

            // A Handler made here posts to the calling thread's looper, which for UI calls is the
            // main thread.
            Handler handler = new Handler();
            handler.postDelayed(this::showKeyboard, 200);
        }
    }

    /**
     * _title is a string resource id; setHeaderTitleText takes the text itself.
     */
    public void setHeaderTitleRes(int _title)
    {
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(_title));
    }

    public void setHeaderTitleText(String _title)
    {
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText(_title);
    }

    /**
     * Opens MessageDialog with request code 999.
     */
    public void startMessageDialog(Context _ctx, int _view_type, Intent _intent)
    {
        startMessageDialogForResult(_ctx, _view_type, _intent, defaultRequestCode);
    }

    /**
     * view_type is put first and then every extra of _intent is copied over, so an extra named
     * view_type in _intent replaces _view_type.
     */
    public void startMessageDialogForResult(Context _ctx, int _view_type, Intent _intent, int _req_code)
    {
        Intent intent = new Intent(_ctx, MessageDialog.class);
        intent.putExtra("view_type", _view_type);
        if (_intent != null)
            intent.putExtras(_intent);

        startActivityForResult(intent, _req_code);
    }

    public boolean isPhoneNumber(String numBer)
    {
        // Matches the whole string: 01 followed by 0, 1, 2, 3, 5, 6, 7, 8 or 9, optional
        // separators, three or four digits, optional separators, then four digits; 01012345678
        // matches, 01412345678 does not.
        boolean isPhone = numBer.matches("(01[012356789])(-|.|\\)|\\s)*(\\d{3,4})(-|.|\\s)*(\\d{4})");

        return isPhone;
    }

    /**
     * The result depends only on the network provider being enabled; any exception, such as no
     * LocationManager, gives false.
     */
    public boolean isNetworkLocationEnabled()
    {
        try
        {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isNetworkEnabled == true)
                return true;
        } catch (Exception ex)
        {
        }

        return false;
    }

    /**
     * Key text comes from a string resource; with key id, value abc and _cont true the result is
     * id=abc&. The value is not URL-encoded, and a missing resource gives an empty string.
     */
    public String buildQueryParam(int _key, String _value, boolean _cont)
    {
        try
        {
            return getResources().getString(_key) + "=" + _value + (_cont == true ? "&" : "");
        } catch (Exception ex)
        {
            return "";
        }
    }

    public String buildHostFromResources(int _prefix, int _apiHost, int _compHost, int _eng)
    {
        try
        {
            return getResources().getString(_prefix) + getResources().getString(_apiHost) + "." + getResources().getString(_compHost) + "." + getResources().getString(_eng);
        } catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Appends a slash and the resource string, so a/b with key c gives a/b/c.
     */
    public String appendPathResource(String _path, int _key)
    {
        try
        {
            return _path + "/" + getResources().getString(_key);
        } catch (Exception ex)
        {
            return "";
        }
    }

    /**
     * Uses ? for the first parameter and & after that; a blank value adds the bare key, so a?x=1
     * with k and an empty value gives a?x=1&k. A null argument ends in the catch and yields an
     * empty string.
     */
    public String appendQueryParam(String _url, String _key, String _val)
    {
        try
        {
            return _url + (_url.contains("?") == true ? "&" : "?") + _key + (_val.trim().length() > 0 ? "=" + _val : "");
        } catch (Exception ex)
        {
            return "";
        }
    }

    /** Sets the screen orientation (an ActivityInfo.SCREEN_ORIENTATION_* value; 1 = portrait). */
    public void applyScreenMode(int mode)
    {
        setRequestedOrientation(mode);
    }

    /**
     * False when the keyguard service is missing or throws.
     */
    public boolean isKeyguardLocked()
    {
        try
        {
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode();
        } catch (Exception ex)
        {
        }

        return false;
    }

    /**
     * Opens the partnerlock app by its URI scheme, adding the toastcam cookie as accessToken only
     * when _goMyInfo is true; if no activity takes the scheme, startActivity throws and the store
     * redirect page is opened instead.
     */
    public void openAppOrStore(boolean _goMyInfo)
    {
        String token = "";
        try
        {
            // The cookie is URL-encoded for the query string; if encoding throws, the raw cookie
            // value is used.
            token = URLEncoder.encode(CookieStore.INSTANCE.getCookieValue("toastcam"), "utf-8");
        } catch (Exception ex)
        {
            token = CookieStore.INSTANCE.getCookieValue("toastcam");
        }

        String schemeUri = ("partnerlock://?accessToken=");
        try
        {
            if (_goMyInfo == true)
                schemeUri = ("partnerlock://?accessToken=" + token);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(schemeUri));

            startActivity(intent);
        } catch (Exception ex)
        {
            try
            {
                // The redirect URL is https on the uri_hostname host, with the encoded scheme URI
                // as source and platform=aos.
                String storeHost = getResources().getString(R.string.uri_hostname);
                String storeUri = URLEncoder.encode(schemeUri, "utf-8");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://" + storeHost + "/redirect/appstore?source=" + storeUri + "&platform=aos"));

                startActivity(intent);
            } catch (UnsupportedEncodingException e)
            {

            }
        }
    }

    /**
     * Opens this app's store page and then finishes the current activity.
     */
    public void openMarket()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.milevo.toastcam"));

        startActivity(intent);

        finish();
    }

    /**
     * Takes the top of the visible window frame; if that is zero or less, it uses the system
     * status_bar_height dimension, else 25dp, so density 3.0 gives 75. Any exception returns 0.
     */
    protected int getStatusBarHeight()
    {
        int height = 0;
        try
        {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            height = frame.top;
            if (height <= 0)
            {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    height = getResources().getDimensionPixelSize(resourceId);
                } else {
                    height = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
                }
            }
        } catch (Exception e)
        {
        }
        return height;
    }

    /**
     * Prefix test only: a market.android.com details or search URL, over http or https; other
     * store hosts return false.
     */
    public static boolean isMarketUrl(String _url)
    {
        // Note : http
        boolean isHttpDetails = _url.startsWith("http://market.android.com/details?");
        boolean isHttpSearch = _url.startsWith("http://market.android.com/search?");

        // Note : https
        boolean isHttpsDetails = _url.startsWith("https://market.android.com/details?");
        boolean isHttpsSearch = _url.startsWith("https://market.android.com/search?");

        return (isHttpDetails || isHttpsDetails || isHttpSearch || isHttpsSearch);
    }

    /**
     * Returns - when the package info cannot be read.
     */
    public String getAppVersionName()
    {
        String ret = "-";
        try
        {
            ret = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ex)
        {
        }
        return ret;
    }

    /**
     * Returns false only for top-level errorCode -10000, after showing its msg and logging out;
     * every other case, including parse errors, returns true.
     */
    public boolean handleApiError(JSONObject _job)
    {
        try
        {
            // The text check looks at the whole serialized object, so a nested errorCode also
            // passes it; getInt then reads the top-level key and throws JSONException when absent,
            // which falls through to true.
            if (_job.toString().contains("\"errorCode\""))
            {
                if (_job.getInt("errorCode") == -10000)
                {
                    showBottomToast(_job.getString("msg"));
                    logout(false);
                    return false;
                }
            }

        } catch (JSONException ex)
        {
        }

        return true;
    }

    public boolean isValidEmail(String email)
    {
        String emailReg = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        Pattern p = Pattern.compile(emailReg);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Fetches the UserPrefs instance on every call instead of holding a field, so callers after
     * logout's releaseInstance do not keep the released reference.
     */
    public UserPrefs getCommonManager()
    {
        return UserPrefs.getInstance();
    }

    /**
     * Null views are ignored; a disabled view is drawn at half opacity.
     */
    public void setButtonEnabled(View _bt, boolean _enable)
    {

        if (_bt == null)
            return;

        if (_enable == true)
        {
            _bt.setAlpha(1.0f);
            _bt.setEnabled(_enable);
        } else
        {
            _bt.setAlpha(0.5f);
            _bt.setEnabled(_enable);
        }
    }

    /**
     * Asks the Payco SDK to log out; on success and on error alike, the local logout(false) runs,
     * so the app always returns to the intro screen.
     */
    public void loginWithPayco()
    {
        com.pridalio.android.paycologin.LogoutCallback callback = new com.pridalio.android.paycologin.LogoutCallback() {
            @Override
            public void onLogout() {
                BaseActivity.this.logout(false);
            }

            @Override
            public void onError(PaycoLoginError error) {
                BaseActivity.this.logout(false);
            }
        };
        com.pridalio.android.paycologin.PaycoLoginManager.getInstance().logout(callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // For location, any granted entry (fine or coarse) counts as a grant; the other codes look
        // only at the first result.
        if (requestCode == REQUEST_LOCATION)
        {
            for (int result : grantResults)
            {
                if (result == PackageManager.PERMISSION_GRANTED)
                {
                    onPermissionGranted(requestCode);
                    return;
                }
            }

            // A denial with rationale allowed gets a toast; without it, the permission is treated
            // as permanently denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    showPermissionDeniedMessage(requestCode);
                } else
                {
                    onPermissionDeniedPermanently(requestCode);
                }
            } else
            {
                // Empty results, as when the request is cancelled, also show the denied message.
                showPermissionDeniedMessage(requestCode);
            }
        } else if (requestCode == REQUEST_STORAGE)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                onPermissionGranted(requestCode);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    showPermissionDeniedMessage(requestCode);
                } else
                {
                    onPermissionDeniedPermanently(requestCode);
                }
            } else
            {
                showPermissionDeniedMessage(requestCode);
            }
        } else if (requestCode == REQUEST_CONTACTS)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                onPermissionGranted(requestCode);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS))
                {
                    showPermissionDeniedMessage(requestCode);
                } else
                {
                    onPermissionDeniedPermanently(requestCode);
                }
            } else
            {
                showPermissionDeniedMessage(requestCode);
            }
        } else if (requestCode == REQUEST_RECORD_AUDIO)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                onPermissionGranted(requestCode);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.RECORD_AUDIO))
                {
                    showPermissionDeniedMessage(requestCode);
                } else
                {
                    onPermissionDeniedPermanently(requestCode);
                }
            } else
            {
                showPermissionDeniedMessage(requestCode);
            }
        } else
        {
            // Request codes this class does not know go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * When READ_CONTACTS is already granted, onPermissionGranted is called right away instead of
     * through onRequestPermissionsResult.
     */
    public void requestContactsPermission()
    {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, REQUEST_CONTACTS);
        } else
        {
            onPermissionGranted(REQUEST_CONTACTS);
        }
    }

    /**
     * Below Android 11 (API 30), WRITE_EXTERNAL_STORAGE is requested or reported as granted; from
     * API 30 onward, onPermissionGranted(REQUEST_STORAGE) is called with no request.
     */
    public void requestStoragePermission()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_STORAGE);
            } else
            {
                onPermissionGranted(REQUEST_STORAGE);
            }
        } else
        {
            // Android 11 이상은 권한 요청 없이 진행
            onPermissionGranted(REQUEST_STORAGE);
        }
    }

    /**
     * Empty hook for subclasses; it can run synchronously from a request method or later from
     * onRequestPermissionsResult.
     */
    public void onPermissionGranted(int _reqCode)
    {
    }

    /**
     * Empty hook for subclasses, called when the system will no longer show the permission prompt.
     */
    public void onPermissionDeniedPermanently(int _reqCode)
    {
    }

    /**
     * Shares intro_login_txt3 followed by _shareTxt as plain text, with the app name as subject,
     * through the system chooser; failures are swallowed.
     */
    public void shareText(String _shareTxt)
    {
        try
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.toastcam_name));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.intro_login_txt3) + _shareTxt);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.choose)));
        } catch (Exception ex)
        {
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and hands
     * this intent, with final=true, to that instance instead of making a new one.
     */
    public void goToMain()
    {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("final", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * Only a vCode of 302 counts as unauthorized.
     */
    public boolean isUnauthorizedError(ApiErrParam _event)
    {
        return (_event.vCode == 302);
    }

    /**
     * Stores one flag per camera and zone under the key camUID_zoneId in the camera_event_filters
     * file: cam1 and z2 give cam1_z2. commit writes synchronously.
     */
    protected void saveCameraEventFilter(String _camUID, String _zoneId, boolean _value)
    {
        try
        {
            SharedPreferences prefs = getSharedPreferences("camera_event_filters", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean(_camUID + "_" + _zoneId, _value);
            editor.commit();
        } catch (Exception ex)
        {
        }
    }

    /**
     * Any current dialog is dismissed first, so show=false only hides it. A new dialog is shown
     * only while resumed, and when networkState is 0 a network toast is shown instead.
     */
    public void showProgressDialog(boolean show, boolean _cancelable )
    {
        try
        {
            if (progressDialog != null)
            {
                if (progressDialog.isShowing() == true)
                    progressDialog.dismiss();

                progressDialog = null;
            }

            if (show && resumed)
            {
                if (NetworkStateMonitor.networkState == 0)
                {
                    showBottomToast(getResources().getString(R.string.error_network_sub_message));

                    return;
                }

                progressDialog = ProgressDialog.show(this, "",
                        getResources().getString(R.string.common_activity_loading), true);
                progressDialog.setCancelable(_cancelable);
            }
        } catch (Exception ex)
        {
        }
    }

    /**
     * Shows or hides a progress dialog that the user can cancel.
     */
    public void showProgress(boolean show)
    {
        showProgressDialog(show, true);
    }

    // 상단 토스트
    public void showTopToast(String text)
    {
        // Shows a long toast 100 px below the top edge, reusing one instance; null or empty text
        // is ignored and exceptions are swallowed.
        try
        {
            if (text != null && !text.equalsIgnoreCase("") && text.length() >= minTextLength)
            {
                if (longToast == null)
                {
                    longToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
                    longToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
                }
                longToast.setText(text);
                longToast.show();
            }
        } catch (Exception ex)
        {
        }
    }

    // 하단 토스트
    public void showBottomToast(String text)
    {
        // Shows a short toast 100 px above the bottom edge; unlike showTopToast, this is not
        // wrapped in a try.
        if (text != null && !text.equalsIgnoreCase("") && text.length() >= minTextLength)
        {
            if (shortToast == null)
            {
                shortToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                // 하단 토스트 위치지정
                shortToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
            }
            shortToast.setText(text);
            shortToast.show();
        }
    }

    // CharSequence 를 받는 하단 토스트
    public void showBottomToastText(CharSequence text)
    {
        // Accepts styled text such as a Spanned and shares the toast instance with
        // showBottomToast.
        if (text != null && text.length() >= minTextLength)
        {
            if (shortToast == null)
            {
                shortToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                shortToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
            }
            shortToast.setText(text);
            shortToast.show();
        }
    }

    /**
     * Returns the network provider state, but false on API 23 and up when fine location is not
     * granted, and false on any exception.
     */
    public boolean isLocationAvailable()
    {
        try
        {
            com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION))
            {
                return false;
            }
            return networkEnabled;
        } catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Checks the permission for this process's own pid and uid.
     */
    protected boolean hasPermission(String _permission)
    {
        return checkPermission(_permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the location permission; its grant reaches onPermissionGranted(REQUEST_LOCATION). */
    public void onSessionReady()
    {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else
        {
            onPermissionGranted(REQUEST_LOCATION);
        }
    }

    /**
     * On API 24 and later it uses FROM_HTML_MODE_LEGACY, otherwise the one-argument fromHtml; an
     * exception in the fallback call is not caught.
     */
    public static Spanned toSpannedHtml(String html)
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            {
                try
                {
                    String content = html;
                    return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } catch (Exception ex)
                {
                    return Html.fromHtml(html);
                }
            } else
            {
                return Html.fromHtml(html);
            }
        } catch (Exception ex)
        {
            return Html.fromHtml(html);
        }
    }

    /**
     * Sets up, in order, the start time, the stack entry, analytics, the network monitors when
     * enabled, the guide strings, the animations and the dispatcher instance.
     */
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);

        startTime = new Date().getTime();

        appLifecycleHelper.push(this);

        analytics = FirebaseAnalytics.getInstance(this);

        if (monitorNetwork == true)
        {
            networkMonitor = new NetworkStateMonitor(this);
            activityHelper = new NetworkChecker(this);
        }

        strText1 = getResources().getString(R.string.guide_txt_1);
        strText2 = getResources().getString(R.string.guide_txt_2);
        strText3 = getResources().getString(R.string.guide_txt_3);
        strText4 = getResources().getString(R.string.guide_txt_4);
        strText5 = getResources().getString(R.string.guide_txt_5);
        strText6 = getResources().getString(R.string.guide_txt_6);
        strText7 = getResources().getString(R.string.guide_txt_7);
        strText8 = getResources().getString(R.string.guide_txt_8);
        strText9 = getResources().getString(R.string.guide_txt_9);

        // If an animation fails to load, it and any later ones stay null.
        try
        {
            // Default Animation
            animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            animSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            animFadeIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
            animFadeOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_up_li);
        } catch (Exception ex)
        {
        }

        appConfig = TaskDispatcher.getInstance();
    }

    /**
     * Registers for events and reloads camera data before super.onResume, so events can arrive
     * while subclass resume code is still running.
     */
    protected void onResume()
    {
        try
        {
            // Registering an already registered subscriber makes EventBus throw; the catch absorbs
            // it.
            EventBus.getDefault().register(this);
        } catch (Exception ex)
        {
        }

        try
        {
            getCommonManager().loadCameraData(getApplicationContext());
        } catch (Exception ex)
        {
        }

        super.onResume();

        try
        {
            if (monitorNetwork == true)
            {
                networkMonitor.forceRefresh();

                // networkState 0 is the value also used by showProgressDialog to skip the dialog
                // and show the network toast.
                if (NetworkStateMonitor.networkState == 0)
                {
                    showBottomToast(getResources().getString(R.string.error_network_sub_message));
                }
            }
        } catch (Exception ex)
        {
        }

        // Set last, so resumed stays false while the rest of onResume runs.
        resumed = true;
    }

    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Unregistering is repeated here as well as in onPause; any exception is swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex)
        {
        }

        resumed = false;

        // Removing the activity keeps it from being finished again by a later logout.
        appLifecycleHelper.remove(this);
    }

    protected void onPause()
    {
        try
        {
            // Unregistering before super.onPause stops event delivery as soon as the activity
            // leaves the foreground.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex)
        {
        }

        super.onPause();

        resumed = false;
    }

    protected void onSaveInstanceState(Bundle _outState)
    {
        super.onSaveInstanceState(_outState);
    }

    protected void onStop()
    {
        super.onStop();

        // Dismisses the dialog so it does not stay attached once the activity is no longer
        // visible.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void onActivityResult(int _reqCode, int _resCode, Intent _intent)
    {
        super.onActivityResult(_reqCode, _resCode, _intent);
    }

    /**
     * Shows the toast for a known request code; other codes show nothing.
     */
    public void showPermissionDeniedMessage(int _reqCode)
    {
        if (_reqCode == REQUEST_LOCATION)
        {
            showBottomToast(getResources().getString(R.string.error_message_gps_message));
        } else if (_reqCode == REQUEST_STORAGE)
        {
            showBottomToast(getResources().getString(R.string.error_message_storage_message));
        } else if (_reqCode == REQUEST_CONTACTS)
        {
            showBottomToast(getResources().getString(R.string.error_message_contact_message));
        } else if (_reqCode == REQUEST_RECORD_AUDIO)
        {
            showBottomToast(getResources().getString(R.string.error_message_microphone));
        }
    }
}
