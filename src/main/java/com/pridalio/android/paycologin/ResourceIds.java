package com.pridalio.android.paycologin;

import com.pridalio.android.paycoid.R;

/**
 * The resource ids the login SDK uses, named after R's.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int ACTIVITY_LAYOUT = R.layout.paycologin_activity_auth;
    }

    public static final class ViewIds {
        public static final int WEB_VIEW = R.id.paycologin_web_view;
        public static final int TITLE_MENU = R.id.paycologin_title_menu;
        public static final int LOADING_VIEW = R.id.paycologin_loading_view;
    }

    public static final class MessageKeys {
        public static final int ERROR_PREFIX = R.string.paycologin_error_prefix;
        public static final int ERROR_DIALOG_TITLE = R.string.paycologin_error_dialog_title;
        public static final int CONFIRM = R.string.paycologin_confirm;
        public static final int CANCEL = R.string.paycologin_cancel;
        public static final int ENV_MISMATCH_ONETIME = R.string.paycologin_env_mismatch_onetime;
        public static final int ENV_MISMATCH_JOIN = R.string.paycologin_env_mismatch_join;
        public static final int DEFAULT_TITLE = R.string.paycologin_default_title;
        public static final int NETWORK_ERROR = R.string.paycologin_network_error;
        public static final int DEFAULT_ERROR = R.string.paycologin_default_error;
        public static final int networkErrorMessage = R.string.paycologin_network_error;
        public static final int confirmButton = R.string.paycologin_confirm;
        public static final int progressMessage = R.string.paycologin_progress;
    }
}
