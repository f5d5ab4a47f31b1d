package base;

import android.app.Activity;

import com.pridalio.android.paycologin.util.NetworkUtils;

/**
 * Base of the SDK's screens.
 */
public class BaseActivity extends Activity {

    protected boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(this);
    }

    /**
     * Runs the screen again from its start intent, e.g. after a request failed while offline.
     */
    protected void retry() {
        recreate();
    }
}
