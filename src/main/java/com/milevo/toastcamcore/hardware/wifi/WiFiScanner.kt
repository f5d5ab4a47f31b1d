package com.milevo.toastcamcore.hardware.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build

/**
 * Holds one receiver per Context; register replaces any earlier one for the same context.
 */
object WiFiScanner {

    /** 핸들러 */
    private val receivers = LinkedHashMap<Context, BroadcastReceiver>()

    /**
     * Wi-Fi 모니터 생성
     *
     * @param manager Wi-Fi 관리자
     * @param onEmptyReceiver Wi-Fi 목록이 없을 경우 호출되는 콜 백입니다.
     * @param onReceiver Wi-Fi 목록이 있을 경우 호출되는 콜 백입니다.
     *
     * @return 콜 백을 반환합니다.
     */
    private fun createReceiver(
        manager: WifiManager,
        onReceiver: (WiFiAP) -> Unit,
        onEmptyReceiver: () -> Unit,
    ) : BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context : Context?, intent : Intent?) {
                // The intent is ignored and results come from the manager; a new scan is started
                // afterwards, so scanning repeats until the receiver is unregistered.
                val results = manager.scanResults
                when {
                    /* 결과값 Null 또는 Empty */
                    results.isNullOrEmpty() -> {
                        onEmptyReceiver()
                    }

                    else -> {
                        /* 핸들 */
                        for (ap in results) {
                            // EAP networks and blank SSIDs are skipped; if every result is
                            // skipped, neither callback runs.
                            if (ap.capabilities.contains("EAP") || ap.SSID.isBlank()) {
                                continue
                            }
                            // Only "capabilities" is set, so the type comes from that string, not
                            // a "T" code.
                            val WiFiAPBuilders = WiFiAPBuilder().apply {
                                put("ID", ap.SSID)
                                put("S", ap.level.toString())
                                put("capabilities", ap.capabilities)
                            }

                            /* 콜백 */
                            onReceiver(WiFiAPBuilders.build())
                        }

                    }

                }

                /* 스케줄 */
                manager.startScan()

            }
        }
    }

    /**
     * Wi-Fi 모니터 등록
     *
     * @param context 콘텍스트 컴포넌트
     */
    @SuppressLint("InlinedApi")
    fun register(context: Context, onReceiver: (WiFiAP) -> Unit, onEmptyReceiver: () -> Unit) {
        /* 중복 되었을 경우 */
        unregister(context)

        /* WiFi 관리자 생성 */
        val manager = context.applicationContext.getSystemService(
            Context.WIFI_SERVICE)as WifiManager

        /* 브로드캐스트 수신자 생성 */
        val receiver = createReceiver(
            manager = manager,
            onReceiver = onReceiver,
            onEmptyReceiver = onEmptyReceiver
        )

        /* 시스템 요구에 따른 권한 변경 */
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 an export flag is passed; the receiver is exported for the system's
            // scan-results broadcast.
            context.registerReceiver(
                receiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            )
        }

        /* 구조체 삽입 */
        receivers[context] = receiver

        /* 스케줄 */
        manager.startScan()

    }

    /** Wi-Fi 모니터 해제 */
    fun unregister(context: Context) {
        receivers.remove(context)?.also {
            context.unregisterReceiver(it)
        }
    }


    /** Wi-Fi 모니터 전체 해제 */
    fun unregisterAll() {
        // Each receiver is unregistered on its own context before the map is emptied.
        receivers.entries.forEach { (ctx, observer) ->
            ctx.unregisterReceiver(observer)
        }
        receivers.clear()
    }
}
