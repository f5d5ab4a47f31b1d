/*
 * Sends a direct entry or exit log to the server and hands the outcome back to a caller's
 * listener. requestDirectAccess and requestAutoAccess find the access point trigger for a target
 * through dispose. An exit is sent straight away. An entry first goes through verifyIp and, if
 * that fails, through a 60-second beacon scan before sendAccessLog posts it. In the shown code
 * each of these paths ends in reportResult, which logs, calls init and then passes (success,
 * isEnter) to the listener. currentScanner is shared by every scan here, so only the latest scan
 * may stop itself or report a found beacon.
 */
package com.milevo.toastcamcore.access.trigger

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.milevo.toastcamcore.access.FirestoreLog
import com.milevo.toastcamcore.access.dispose
import com.milevo.toastcamcore.access.api
import com.milevo.toastcamcore.access.init
import com.milevo.toastcamcore.access.logAccess
import com.milevo.toastcamcore.access.model.BeaconItem
import com.milevo.toastcamcore.access.model.toBeaconItem
import com.milevo.toastcamcore.access.recever.BeaconReceiver
import com.milevo.toastcamcore.access.recever.putBeaconItem
import com.milevo.toastcamcore.access.recever.saveTransition
import com.milevo.toastcamcore.access.service.recordAccess
import com.milevo.toastcamcore.access.service.saveLastReportTime
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.net.AccessType
import com.milevo.toastcamcore.net.model.AccessPoint
import com.milevo.toastcamcore.net.model.StaffAccess
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.service.ScanJobScheduler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The single scan that is allowed to act, compared by identity so that a replaced scan neither
 * stops the newer one nor reports success; null once a scan has been stopped.
 */
private var currentScanner: BeaconRangingConsumer? = null

/**
 * [sendAccessLog]를 통해 진입/퇴근 요청을 보냅니다.
 *
 * 요청의 성공 여부와 상관 없이 결과는 리스너로 전달됩니다.
 */
internal fun reportAccess(context: Context, targetId: String, beaconUuid: String, time: Long, isEnter: Boolean, listener: (Boolean, Boolean) -> Unit) {

    sendAccessLog(context, targetId, beaconUuid ,time, isEnter, listener)
}


/**
 * 비콘 스캔을 시작합니다.
 *
 */
internal fun startRanging(context: Context, trigger: AccessPoint.Trigger, listener: (Boolean) -> Unit) {
    startBeaconRanging(context, trigger, listener)
}

/**
 * Wi-Fi 확인을 통과하면 진입 요청을 바로 서버로 보냅니다.
 *
 * 통과하지 못했다면 비콘 스캔을 개시합니다.
 *
 * 60초 안에 비콘을 찾지 못하면 실패로 결과를
 * 알림받습니다.
 */
private fun checkEnterWifi(context: Context, trigger: AccessPoint.Trigger, targetId: String, time: Long, listener: (Boolean, Boolean) -> Unit) {
    checkDirectlyEnterWifi(context, trigger, targetId, time, listener)
}

/**
 * 비콘 스캔을 중단합니다.
 */
private fun releaseBeaconScan(context: Context, beaconManager: BeaconManager, region: Region) {
    stopBeaconScan(context, beaconManager, region)

}

/**
 * 결과를 로그로 남기고, 성공 여부와 상관 없이 출입 관리를 다시 초기화한 뒤
 * 성공 여부와 진입 여부를 리스너에 전달합니다.
 */
private fun reportResult(context: Context, result: Boolean, enter: Boolean, listener: (Boolean, Boolean) -> Unit) {
    // custom carries "ENTER" or "EXIT" so log entries for the two directions can be told apart.
    logAccess(context, FirestoreLog("DirectlyTrigger", "result :: $result", custom = if (enter) { "ENTER" } else { "EXIT" }))
    // init runs before the listener, so the caller learns the result only after access handling
    // has been reset.
    init(context)
    listener(result, enter)
}

/**
 * 직입퇴 요청
 *
 * 진입 퇴근 모두 여기로 들어옵니다.
 *
 * 응답이 성공이면 출입 상태와 마지막 보고 시간을 저장하고
 * 성공 여부와 함께 결과를 전달 합니다.
 */
private fun sendAccessLog(context: Context, targetId: String, beaconUuid: String, time: Long, isEnter: Boolean, listener: (Boolean, Boolean) -> Unit) {
    // The beacon UUID comes from the caller for an exit and from the trigger's BeaconItem for an
    // entry; enqueue is asynchronous, so the result arrives later through the callback below.
    api.insertLog(
        AccessLog(
            isEnter = isEnter,
            time = time,
            shopId = targetId,
            type = AccessType.DIRECTLY.value,
            beaconUUID = beaconUuid
        )
    ).enqueue(object : Callback<StaffAccess> {
        override fun onResponse(call: Call<StaffAccess>, response: Response<StaffAccess>) {
            if (response.isSuccessful) {
                if(response.isSuccessful) {
                    // 1: 진입, 2: 퇴근
                    saveTransition(context, targetId, if (isEnter) 1 else 2)
                    // The saved time is the one captured when the request was built, not the time
                    // of the response.
                    saveLastReportTime(context, targetId, time)
                    logAccess(context, FirestoreLog("DirectlyTrigger", "report", custom = "enter : $isEnter, success : true"))
                    reportResult(context, true, isEnter, listener)
                }
            } else {
                // A non-2xx response saves nothing, but the listener is still told false along
                // with the direction.
                logAccess(context, FirestoreLog("DirectlyTrigger", "report", custom = "enter : $isEnter, success : false"))
                reportResult(context, false, isEnter, listener)
            }
        }

        override fun onFailure(call: Call<StaffAccess>, t: Throwable) {
            // Network or conversion errors end the same way as an unsuccessful response.
            logAccess(context, FirestoreLog("DirectlyTrigger", "report : onFailure", custom = "enter : $isEnter, success : false"))
            reportResult(context, false, isEnter, listener)
        }

    })
}


/**
 * 직입퇴 신호(비콘)의 스캔을 개시합니다.
 * 
 * 60초 동안 신호를 찾지 못하면 실패로 결과를 알려줍니다.
 * 60초 전에 신호를 찾았다면 스캔을 중단하고 성공으로 결과를 알려줍니다.
 */
private fun startBeaconRanging(context: Context, trigger: AccessPoint.Trigger, listener: (Boolean) -> Unit) {

    // The region id is the target id, and ranging is limited to beacons matching the parsed beacon
    // id, major and minor.
    val region = Region(trigger.targetId, Identifier.parse(trigger.beaconId), Identifier.parse(trigger.major), Identifier.parse(trigger.minor))
    val beaconManager = getBeaconManager(context)
    // lateinit lets the timeout handler and the notifier capture scanner before it is created
    // below; both compare it with currentScanner to see whether this scan is still the active one.
    lateinit var scanner: BeaconRangingConsumer
    val handlerTimeout = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // If a later scan has replaced this one, it is not stopped here, because that would
            // tear down the newer scan; the listener is still told false.
            if (currentScanner === scanner) {
                releaseBeaconScan(context, beaconManager, region)
            }
            listener(false)
        }
    }

    val rangeRegionFailEvent = RangeNotifier { beacons, rangedRegion ->

        if(beacons!!.isNotEmpty() && currentScanner === scanner) {
            // Removing message 0 keeps the timeout from also calling the listener with false after
            // a success.
            handlerTimeout.removeMessages(0)
            releaseBeaconScan(context, beaconManager, rangedRegion!!)
            listener(true)
        }
    }

    // Scheduled before binding, so the 60 000 ms limit counts from this call and not from when the
    // beacon service connects.
    handlerTimeout.sendEmptyMessageDelayed(0, 60 * 1000)
    // The previous consumer is unbound before this scan becomes current.
    currentScanner?.let { beaconManager.unbind(it) }
    scanner = BeaconRangingConsumer(context, beaconManager, rangeRegionFailEvent, region)
    currentScanner = scanner
    beaconManager.bind(currentScanner!!)
}

private fun checkDirectlyEnterWifi(context: Context, trigger: AccessPoint.Trigger, targetId: String, time: Long, listener: (Boolean, Boolean) -> Unit) {

    // The first lambda runs when verifyIp accepts and the second when it does not; both send an
    // entry (true) with the same time captured by the caller.
    verifyIp(trigger.toBeaconItem(), {
        reportAccess(context, targetId, trigger.toBeaconItem().uuid, time, true, listener)
    }, {

        // If the fallback scan times out, the failure is still reported as an entry.
        startRanging(context, trigger) {
            if(it) {
                reportAccess(context, targetId, trigger.toBeaconItem().uuid, time, true, listener)
            } else {
                reportResult(context, false, true, listener)
            }
        }
    })
}

private fun stopBeaconScan(context: Context, beaconManager: BeaconManager, region: Region) {
    // Ranging and notifiers are removed before the consumer is unbound, then any scheduled scan
    // jobs for the context are cancelled.
    beaconManager.stopRangingBeaconsInRegion(region)
    beaconManager.removeAllRangeNotifiers()
    currentScanner?.let {
        beaconManager.unbind(it)
    }
    // Cleared so that late timeouts or notifiers from old scans no longer match.
    currentScanner = null
    ScanJobScheduler.getInstance()
        .cancelSchedule(context)
}

/**
 * 직입퇴 요청의 진입점 입니다.
 *
 * 진입 / 퇴근 요청은 이곳으로 들어옵니다.
 */
fun requestDirectAccess(context: Context, targetId: String, beaconUUID: String, isEnter: Boolean, callback: (Boolean, Boolean) -> Unit) {

    logAccess(context, FirestoreLog("DirectlyTrigger", "set", groupId = targetId, custom = if (isEnter) { "ENTER" } else { "EXIT" }))

    dispose(context) { triggers ->
        if(isEnter) {

            // A null trigger list is handled like a missing trigger and ends as a failed entry.
            val trigger = triggers?.find {
                it.targetId == targetId
            }

            if(trigger != null) {

                checkEnterWifi(context, trigger, targetId, System.currentTimeMillis(), callback)
            } else {
                reportResult(context, false, isEnter, callback)
            }

        } else {
            // An exit skips trigger lookup and verification and uses the beaconUUID the caller
            // passed in.
            reportAccess(context, targetId, beaconUUID, System.currentTimeMillis(),false, callback)
        }
    }

}

fun requestAutoAccess(context: Context, targetId: String, callback: (Boolean, Boolean) -> Unit) {

    // Same flow as an entry through requestDirectAccess, but it is always an entry and is logged
    // as "auto".
    logAccess(context, FirestoreLog("DirectlyTrigger", "auto", groupId = targetId))
        dispose(context) { triggers ->

            val trigger = triggers?.find {
                it.targetId == targetId
            }

            if(trigger != null) {
                checkEnterWifi(context, trigger, targetId, System.currentTimeMillis(), callback)
            } else {
                reportResult(context, false, true, callback)
            }
        }
}

fun scanBluetoothTrigger(context: Context, targetId: String, callback: (Boolean) -> Unit) {

    // Access points are fetched from the server instead of through dispose, and only whether the
    // beacon was seen is reported; no access log is sent.
    api.fetchAccessPoints({ accessPoint ->

        val triggers = accessPoint?.triggers

        if (triggers == null) {

            callback(false)
        } else {
            val trigger = triggers.find { it.targetId == targetId }

            if (trigger == null) {
                callback(false)
            } else {
                startRanging(context, trigger, callback)
            }

        }
    }, {
        callback(false)
    })
}

/**
 * Scans for the beacon of a geofence entry whose Wi-Fi did not match. When it is seen, the scan
 * stops and BeaconReceiver gets the beacon, which records the entry. BluetoothJob's init ends a
 * scan that found nothing.
 */
fun Context.startBeaconTrigger(item: BeaconItem) {
    // The application context is used for the scan and the broadcast, so the notifier does not
    // keep the caller's context.
    val context = applicationContext
    val region = Region(item.targetId, Identifier.parse(item.beaconId), Identifier.parse(item.major), Identifier.parse(item.minor))
    val beaconManager = getBeaconManager(context)
    val rangeNotifier = RangeNotifier { beacons, rangedRegion ->
        if (!beacons.isNullOrEmpty()) {
            // Falls back to the region built here when the notifier supplies none; the scan is
            // stopped before the broadcast goes out.
            stopBeaconScan(context, beaconManager, rangedRegion ?: region)
            context.sendBroadcast(putBeaconItem(Intent(context, BeaconReceiver::class.java), item))
        }
    }
    currentScanner = BeaconRangingConsumer(context, beaconManager, rangeNotifier, region)
    beaconManager.bind(currentScanner!!)
}

/**
 * A beacon of an access point was seen: records a BLE entry now and reports it.
 */
fun handleBeaconItem(context: Context, beacon: BeaconItem) {
    // The time is taken when the beacon is handled, and the type is BLE rather than DIRECTLY.
    recordAccess(context, beacon.targetId, beacon.uuid, System.currentTimeMillis(), true, AccessType.BLE)
}
