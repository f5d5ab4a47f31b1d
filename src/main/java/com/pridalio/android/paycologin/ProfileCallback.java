package com.pridalio.android.paycologin;

import com.pridalio.android.paycologin.model.user.UserInfo;

/**
 * 사용자 프로필 정보에 대한 결과를 받습니다.
 *
 */
public interface ProfileCallback extends ErrorCallback {

    /**
     * 사용자 프로필 조회에 성공하면 호출됩니다.
     * @param userInfo 성공 시 반환되는 값이 있으며 사용자 정보를 담고 있습니다.
     */
    void onProfile(UserInfo userInfo);
}
