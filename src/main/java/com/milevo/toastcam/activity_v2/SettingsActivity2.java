package com.milevo.toastcam.activity_v2;

import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.ApiErrParam;
import com.milevo.toastcam.task.params.TaskParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the account menu screens that only open other screens. They request nothing; an
 * unauthorized reply still arriving ends the session.
 */
public abstract class SettingsActivity2 extends BaseActivity {

    /** Called once the layout is set, before the screen attaches its click listeners. */
    protected void initViews() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam param) {
        if (param != null && param.getType() == 41 && isUnauthorizedError((ApiErrParam) param)) {
            logout(false);
        }
    }
}
