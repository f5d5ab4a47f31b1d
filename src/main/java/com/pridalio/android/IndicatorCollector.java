/*
 * Gathers device and app indicator values and sends them as one log record. collect2 builds the
 * field list from the base fields plus the optional fields that match a required agreement. It
 * then drops fields the launch excludes, stops if this collector type is excluded, and calls send.
 * send reads values through a lazily built ValueCollector, fills null values with "unknown" except
 * for the user ID, and wraps them in LogData tagged with the config's collector type. The record
 * goes to a LogSender created and started on first use, and both lazy getters are synchronized on
 * this instance.
 */
package com.pridalio.android;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.logger.LogData;
import com.pridalio.android.logger.LogSender;
import com.pridalio.android.collector.provider.DeviceProviders;

import app.support.Preconditions;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 지표를 수집 및 발송하는 기능을 제공합니다.
 */
public class IndicatorCollector {

    private static final String TAG = "IndicatorCollector";

    private final @NonNull Context context;

    private final @NonNull ServiceConfig config;

    /**
     * Built on the first getFieldProvider call and reused by every later send.
     */
    @Nullable
    private ValueCollector<String> fieldProvider;

    /**
     * Created and started on the first getLogger call; if construction throws, the field stays
     * null and a later call tries again.
     */
    @Nullable
    private LogSender logger;

    public IndicatorCollector(
            @NonNull Context context,
            @NonNull ServiceZone zone) {

        // The zone decides endpoint, key and collector type through ServiceConfig.forType.
        this(context, ServiceConfig.forType(zone));

    }

    public IndicatorCollector(
            @NonNull Context context,
            @NonNull ServiceConfig config) {

        this.context = context;
        this.config = config;

    }

    /**
     * 지표 수집을 위한 {@code DataProvider} 컨테이너를 반환합니다.
     * @return 지표 필드 컬렉터
     */
    @NonNull
    @AnyThread
    synchronized ValueCollector<String> getFieldProvider() {

        if (fieldProvider == null) {

            // The 25 keys registered here cover every base and optional field name, so any field
            // collect2 can request has a provider.
            fieldProvider = new ValueCollector<String>(context)
                .put(IndicatorFields.KEY_TOAST_SDK_VERSION, DeviceProviders.SDK_INFO)
                .put(IndicatorFields.KEY_TC_PROJECT_ID, DeviceProviders.APP_INFO)
                .put(IndicatorFields.KEY_DEVICE_MODEL, DeviceProviders.DEVICE_MODEL)
                .put(IndicatorFields.KEY_MANUFACTURER, DeviceProviders.DEVICE_BRAND)
                .put(IndicatorFields.KEY_SCR_RES, DeviceProviders.SCREEN_SIZE)
                .put(IndicatorFields.KEY_PLATFORM, DeviceProviders.OS_VERSION)
                .put(IndicatorFields.KEY_PLATFORM_VERSION, DeviceProviders.HARDWARE_INFO)
                .put(IndicatorFields.KEY_APP_VERSION, DeviceProviders.APP_ID)
                .put(IndicatorFields.KEY_APP_IDENTIFIER, DeviceProviders.APP_SIGNATURE)
                .put(IndicatorFields.KEY_NETWORK_TYPE, DeviceProviders.NETWORK_TYPE)
                .put(IndicatorFields.KEY_IP, DeviceProviders.UPPER_SYSTEM_ID)
                .put(IndicatorFields.KEY_ANDROID_ID, DeviceProviders.LOWER_SYSTEM_ID)
                .put(IndicatorFields.KEY_ADID, DeviceProviders.ADVERTISING_ID)
                .put(IndicatorFields.KEY_SETUP_ID, DeviceProviders.GMS_ID)
                .put(IndicatorFields.KEY_INIT_ID, DeviceProviders.DEVICE_INFO)
                .put(IndicatorFields.KEY_ACTIVITY_ID, DeviceProviders.PHONE_INFO)
                .put(IndicatorFields.KEY_USER_ID, DeviceProviders.ACCOUNT_INFO)
                .put(IndicatorFields.KEY_CARRIER, DeviceProviders.CARRIER_INFO)
                .put(IndicatorFields.KEY_CARRIER_CODE, DeviceProviders.STORAGE_INFO)
                .put(IndicatorFields.KEY_DEVICE_COUNTRY_CODE, DeviceProviders.UPPER_SETTINGS_ID)
                .put(IndicatorFields.KEY_USIM_COUNTRY_CODE, DeviceProviders.SIM_COUNTRY_CODE)
                .put(IndicatorFields.KEY_LANGUAGE_CODE, DeviceProviders.LOCALE)
                // Optional
                .put(IndicatorFields.KEY_APP_DETAIL, DeviceProviders.APP_DETAILS_PROVIDER)
                .put(IndicatorFields.KEY_MAC_ADDR, DeviceProviders.ENCODED_ID_PROVIDER)
                .put(IndicatorFields.KEY_BTH_LIST, DeviceProviders.BLUETOOTH_PROVIDER);


        }

        return fieldProvider;

    }

    /**
     * 설정값을 바탕으로 지표 정보를 수집한 후 서버로 발송합니다.
     * @param launch 실행 설정
     * @param requiredAgreements 추가로 수집할 옵셔널 정책 목록
     * @throws MalformedURLException 도메인 양식이 잘못되었을 때 발생
     */
    @WorkerThread
    public void collect2(
            @NonNull LaunchInfo launch,
            @NonNull List<String> requiredAgreements)
            throws MalformedURLException {

        // 지표 수집 기능이 비활성화되어 있다면 기능 사용을 제한합니다.
        if (!launch.isFeatureEnabled()) {

            // Returning here means no field list is built and nothing is sent.
            InternalLogger.debug(TAG, "Indicator collection is disabled.");

            return;

        }

        InternalLogger.debug(TAG, "Optional policies: " + requiredAgreements);

        // 새로운 컬렉션을 만든 후 기본 필드를 추가합니다.
        List<String> fields = new ArrayList<>(
            Arrays.asList(IndicatorFields.getBaseFields()));
        // This is the shared array from IndicatorFields and is only read here.
        String[] optionalFields = IndicatorFields.getOptionalFields();

        // 필요한 약관 정책들만 추가합니다.
        for (String optional : requiredAgreements) {

            // Matching ignores case but adds the canonical name, e.g. a policy "USERID" adds
            // "userID"; a policy that names a base field matches nothing.
            for (String field : optionalFields) {

                // 옵셔널 필드 중 일치하는 것이 있다면 목록에 추가합니다.
                if (field.equalsIgnoreCase(optional)) {

                    // The break stops at the first match, but a policy listed twice adds its field
                    // twice.
                    fields.add(field); break;

                }

            }

        }

        // 송신하지 않아야 할 필드가 있다면 처리합니다. 일치하는 항목만 제거됩니다.
        List<String> excludedTypes = launch.getFeatureExcludedTypes();

        if (excludedTypes != null) {

            // removeAll uses case-sensitive equals and drops every occurrence, so "ADID" would not
            // remove "adid".
            fields.removeAll(excludedTypes);

        }

        String collectorType = config.getCollectorType();
        // These entries are compared with the collector type string, not with field names.
        List<String> excludedCollectors = launch.getFeatureExcludedFields();

        // 로그 컬렉터 제외타입 리스트에 현재 수집 타입이 포함되어있는지 확인합니다.
        if (excludedCollectors != null && excludedCollectors.contains(collectorType)) {

            // This check runs after the list is built but before send, so an excluded type
            // triggers no provider call.
            InternalLogger.debug(TAG, collectorType + " type has been excluded.");

            return;

        }

        InternalLogger.debug(TAG, "Collection fields: " + fields);

        send(collectorType, fields);

    }

    /**
     * Passes the message to Preconditions.checkNotMainThread; send calls this before any provider
     * runs.
     */
    void logDebug(@NonNull String message) {
        Preconditions.checkNotMainThread(message);
    }

    @AnyThread
    @WorkerThread
    void send(@NonNull final String collectorType,
              @NonNull final List<String> fields)
            throws MalformedURLException {

        // Must not run on the main thread.
        logDebug(IndicatorCollector.class.getCanonicalName()
                + "#collect() method should be called from the worker thread");

        // Get data fields.
        Map<String, Object> contents = getFieldProvider().collect(fields);

        // Check values and force fallback data if it is invalid.
        for (String key : fields) {

            // A key with no provider, one whose provider threw and one with a null value all read
            // as null here; userID is left as it came back, so it may be missing or null in the
            // record.
            if (contents.get(key) == null && !IndicatorFields.KEY_USER_ID.equals(key)) {

                contents.put(key, "unknown");

            }

        }

        LogData data = new LogData(contents);

        // The same collector type string serves as both log type and collector type of the record.
        data.setLogType(collectorType);
        data.setCollectorType(collectorType);

        // A MalformedURLException from the first getLogger call leaves send and collect2 after the
        // values were already collected.
        getLogger().send(data);

    }

    /**
     * 지표 전송을 담당하는 {@code LogSender} 인스턴스를 반환합니다.
     * @return 지표 전송기
     */
    @NonNull
    @AnyThread
    synchronized LogSender getLogger() throws MalformedURLException {

        if (logger == null) {

            // The sender takes the config's endpoint, API version, key and version name; start
            // runs once, and later calls return the same started sender.
            logger = new LogSender(context,
                    config.getEndpoint(), config.getApiVersion(),
                    config.getSecretKey(), config.getVersionName());

            logger.start();

        }


        return logger;

    }

}
