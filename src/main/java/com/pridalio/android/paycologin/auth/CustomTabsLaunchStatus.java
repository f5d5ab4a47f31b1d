package com.pridalio.android.paycologin.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Tabs 브라우저 실행 상태.
 * Activity 재생성 시 상태 복원을 위해 사용한다.
 */
enum CustomTabsLaunchStatus {
	DEFAULT,
	LAUNCHED,
	LAUNCH_FINISHED;

	/** Custom Tabs 사용 가능 여부 캐시 */
	private static Boolean chromeAvailable = null;

	/**
	 * Custom Tabs를 지원하는 설치된 브라우저 패키지명을 반환합니다.
	 * 우선순위: Chrome > Samsung Internet
	 *
	 * @param context Context
	 * @return Custom Tabs 지원 브라우저 패키지명, 없으면 null
	 */
	@Nullable
	static String findCustomTabsPackage(@NonNull Context context) {
		final List<String> pkgList = new ArrayList<>();
		pkgList.add("com.android.chrome");
		pkgList.add("com.sec.android.app.sbrowser");
		return CustomTabsClient.getPackageName(context, pkgList, true);
	}

	/**
	 * Custom Tabs 사용 가능 여부 캐시 갱신
	 *
	 * @param context Context
	 */
	static void refreshStatus(@NonNull Context context) {
		chromeAvailable = findCustomTabsPackage(context) != null;
	}

	/**
	 * Custom Tabs 사용 가능 여부 확인 (캐시 포함)
	 *
	 * @param context Context
	 * @return Custom Tabs 사용 가능하면 true
	 */
	static boolean isCustomTabsAvailable(@NonNull Context context) {
		if (chromeAvailable != null) {
			return chromeAvailable;
		}
		return findCustomTabsPackage(context) != null;
	}
}
