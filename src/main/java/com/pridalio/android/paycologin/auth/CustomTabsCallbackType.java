package com.pridalio.android.paycologin.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Custom Tabs 콜백 타입.
 * URL path 기준으로 로그인/약관 콜백을 구분한다.
 */
enum CustomTabsCallbackType {
	LOGIN("/oauth2.0/appThirdServiceCallback/"),
	TERMS("/agreement/appThirdServiceCallback/");

	@NonNull
	private final String path;

	CustomTabsCallbackType(@NonNull String path) {
		this.path = path;
	}

	/**
	 * URL path로 콜백 타입 판별
	 *
	 * @param context Context
	 * @param path URL path
	 * @return 매칭된 콜백 타입, 없으면 null
	 */
	@Nullable
	public static CustomTabsCallbackType fromPath(@NonNull Context context, @Nullable String path) {
		for (CustomTabsCallbackType type : values()) {
			if (type.getCallbackPath(context).equals(path)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Custom Tabs 사용 가능 시 Intent URL 생성
	 *
	 * @param context Context
	 * @return Intent URL
	 */
	@NonNull
	private String buildIntentUrl(@NonNull Context context) {
		return String.format(
				"intent://%s%s#Intent;scheme=paycologinsdk;action=android.intent.action.VIEW;category=android.intent.category.BROWSABLE;package=%s;end",
				"paycoauth",
				getCallbackPath(context),
				context.getPackageName()
		);
	}

	/**
	 * Custom Tabs 미사용 시 Fallback URL 생성
	 *
	 * @return Fallback URL
	 */
	@NonNull
	private String getFallbackUrl() {
		switch (this) {
			case LOGIN:
				return "https://payco/oauth2.0/appCallback";
			case TERMS:
				return "https://payco/agreement/appCallback";
			default:
				return "";
		}
	}

	/**
	 * 콜백 path 조회
	 *
	 * @param context Context
	 * @return 콜백 URL path
	 */
	@NonNull
	public String getCallbackPath(@NonNull Context context) {
		return path + context.getPackageName();
	}

	/**
	 * 콜백 타입에 맞는 URL 생성 (Custom Tabs 사용 가능 여부에 따라)
	 *
	 * @param context Context
	 * @return 콜백 URL
	 */
	@NonNull
	public String getCallbackUrl(@NonNull Context context) {
		return CustomTabsLaunchStatus.isCustomTabsAvailable(context)
				? buildIntentUrl(context)
				: getFallbackUrl();
	}
}
