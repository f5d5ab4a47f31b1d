/*
 * Wraps the Retrofit services reached through API in callback-style methods for a camera settings
 * screen. getData chains up to four requests: camera, config, then geofence and notify when
 * UserConfig.isEnabled() holds. It hands the results to one four-argument callback. Most setters
 * send one request through enqueueCall and only signal that it ended. setCameraOnOff also polls
 * through getData until the camera reports the requested stream state. The only mutable field is
 * the doorlockHubMode hook, which invokeDoorlockHubMode simply calls.
 */
package com.milevo.toastcamui.setting

import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.OkNok
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.cameraConfigService
import com.milevo.toastcamcore.net.cameraNotifyService
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.prefixCameraService
import com.milevo.toastcamcore.net.userService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.service.CameraService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CameraSettingRepository
{
    // Hook that invokeDoorlockHubMode hands its callback to; the default lambda ignores the
    // callback, so until another lambda is assigned the caller is never answered.
    var doorlockHubMode: ((Empty?) -> Unit) -> Unit = { }

    // Polls the camera every second until its stream status matches the requested on/off state,
    // for at most 30 passes; a camera that never gets there ends the wait with the callback.
    private fun launchCameraOnOffPolling(
        cameraId: String,
        isShared: Boolean,
        onOff: OnOff,
        callback: (Unit?) -> Unit
    )
    {
        // Runs in GlobalScope on the main dispatcher, so the loop is tied to no screen lifecycle
        // and ends only by cancelling itself or finishing its passes.
        GlobalScope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            // The first one-second wait comes before any read, giving the camera time to act on
            // the stream request.
            delay(1000)
            // Both a matching response and the end of the loop may try to report, and this flag
            // lets only the first of them call back.
            var delivered = false

            // Each pass starts a getData read without waiting for its answer. With one second per
            // pass, up to 30 reads are started over about 31 seconds, and their answers may arrive
            // out of order or after later passes began.
            repeat(30)
            {
                // The test compares onOff.value with whether streamStatus equals "on" ignoring
                // case; a failed read gives a null camera, so that side is false. Example: asking
                // for an on value matches once a read reports "ON".
                getData(cameraId, isShared) { camera, _, _, _ ->
                    if (!delivered && onOff.value == camera?.streamStatus.equals("on", ignoreCase = true))
                    {
                        delivered = true
                        callback(null)
                        // This cancel() resolves to the launched coroutine's scope, so the next
                        // isActive check or delay stops the loop without a second callback.
                        cancel()
                    }
                }

                if (!isActive)
                    return@launch
                delay(1000)
            }
            // Reached when no answer matched within the passes; answers still in flight afterwards
            // are ignored because delivered is then true.
            if (!delivered)
            {
                delivered = true
                callback(null)
            }
        }
    }

    // Shared by the single-request setters: a network failure and any HTTP response, including an
    // error status, all report null, so the caller learns only that the request ended.
    private fun <T> enqueueCall(call: Call<T>, callback: (Unit?) -> Unit)
    {
        call.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable)
            {
                callback(null)
            }

            override fun onResponse(call: Call<T>, response: Response<T>)
            {
                callback(null)
            }
        })
    }

    // Sends cameraService.deleteCamera for cameraId. The callback gets the parsed body, which is
    // null on a network failure and on a non-2xx response, since Retrofit leaves body() null then.
    fun requestCameraReset(cameraId: String, isShared: Boolean, callback: (Empty?) -> Unit)
    {
        API.cameraService.deleteCamera(cameraId).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable)
            {
                callback(null)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>)
            {
                callback(response.body())
            }
        })
    }

    // Sends cameraService.firmwareUpgrade with isShared converted by OnOff.fromValue; the callback
    // gets true only for a 2xx status and false on a network failure.
    fun setCameraStreamStatus(cameraId: String, isShared: Boolean, callback: (Boolean) -> Unit)
    {
        API.cameraService.firmwareUpgrade(cameraId, OnOff.fromValue(isShared)).enqueue(object :
            Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable)
            {
                callback(false)
            }

            override fun onResponse(call: Call<String>, response: Response<String>)
            {
                callback(response.isSuccessful)
            }
        })

    }

    // Each request starts only after the previous one answered. The callback runs once per call:
    // with all nulls when the camera or config step fails, or with a camera and config plus
    // geofence and notify values that are null when their step failed or was skipped.
    fun getData(
        cameraId: String,
        isShared: Boolean,
        callback: (Camera?, CameraConfig?, CameraGeofence?, CameraNotify?) -> Unit,
    )
    {
        // The same prefix, built from isShared, is passed to both the camera and the config
        // request.
        val cameraPrefix = CameraService.CameraPrefix(isShared, false)

        // Last step of the chain; a failed notify request keeps the data gathered so far and only
        // puts null in the fourth slot.
        val getCameraNotifyData = { camera: Camera, cameraConfig: CameraConfig, cameraGeofence: CameraGeofence? ->
            API.cameraNotifyService.getNotifyConfig(cameraId).enqueue(object :
                Callback<CameraNotify> {
                override fun onFailure(call: Call<CameraNotify>, t: Throwable)
                {
                    callback(camera, cameraConfig, cameraGeofence, null)
                }

                override fun onResponse(call: Call<CameraNotify>, response: Response<CameraNotify>)
                {
                    if (response.isSuccessful && response.body() != null)
                    {
                        callback(camera, cameraConfig, cameraGeofence, response.body())
                    } else
                    {
                        callback(camera, cameraConfig, cameraGeofence, null)
                    }
                }
            })
        }

        // A failed geofence request is not fatal either: it passes null on, so once this step runs
        // the notify request is always made.
        val getGeofenceData = { camera: Camera, cameraConfig: CameraConfig ->
            API.cameraService.getCameraGeofence(cameraId).enqueue(object :
                Callback<CameraGeofence> {
                override fun onFailure(call: Call<CameraGeofence>, t: Throwable)
                {
                    getCameraNotifyData(camera, cameraConfig, null)
                }

                override fun onResponse(call: Call<CameraGeofence>, response: Response<CameraGeofence>)
                {
                    if (response.isSuccessful && response.body() != null)
                    {
                        getCameraNotifyData(camera, cameraConfig, response.body()!!)
                    } else
                    {
                        getCameraNotifyData(camera, cameraConfig, null)
                    }
                }
            })
        }

        // The config is required: without a 2xx status and a body the whole result is all nulls,
        // even though the camera was already read.
        val getConfigData = { camera: Camera ->
            API.prefixCameraService.getCameraConfig(cameraPrefix, cameraId).enqueue(object : Callback<CameraConfig> {
                override fun onFailure(call: Call<CameraConfig>, t: Throwable)
                {
                    callback(null, null, null, null)
                }

                override fun onResponse(call: Call<CameraConfig>, response: Response<CameraConfig>)
                {
                    if (response.isSuccessful && response.body() != null)
                    {
                        // With UserConfig enabled the chain goes on to geofence and notify;
                        // otherwise it ends here with nulls for both. Either way the camera passed
                        // on is a new Camera built from the fetched camera and its config.
                        if (UserConfig.isEnabled())
                            getGeofenceData(Camera(camera, response.body()!!), response.body()!!)
                        else
                            callback(Camera(camera, response.body()!!), response.body()!!, null, null)
                    } else
                    {
                        callback(null, null, null, null)
                    }
                }
            })
        }

        API.prefixCameraService.getCamera(cameraPrefix, cameraId).enqueue(object : Callback<Camera> {
            override fun onFailure(call: Call<Camera>, t: Throwable)
            {
                callback(null, null, null, null)
            }

            override fun onResponse(call: Call<Camera>, response: Response<Camera>)
            {
                // Success needs a 2xx status and also the body's own isSuccessful flag; a null
                // body or a false flag ends the chain with all nulls.
                if (response.isSuccessful && response.body()?.isSuccessful == true)
                {
                    response.body()!!.apply {
                        getConfigData(this.apply {
                            // The parameter isShared, not the fetched value, is stored on the
                            // camera before it moves on, so getSettingTabs later sees the value
                            // used for this request.
                            this.isShared = isShared
                            isDemo = isDemo
                        })
                    }
                } else
                {
                    callback(null, null, null, null)
                }
            }
        })
    }

    // Whether and when the callback runs depends entirely on the lambda stored in doorlockHubMode.
    fun invokeDoorlockHubMode(callback: (Empty?) -> Unit)
    {
        doorlockHubMode.invoke(callback)
    }

    // Shared cameras get only the general tab. Otherwise UserConfig.isEnabled() picks the action
    // tab, and DVR cameras drop the network tab. Example: an owned non-DVR camera with UserConfig
    // enabled gets GENERAL, NETWORK, ACTION_B2C.
    fun getSettingTabs(camera: Camera): List<SettingTab>
    {
        if (camera.isShared)
            return listOf(SettingTab.GENERAL)

        val changeActionTab = if (UserConfig.isEnabled()) SettingTab.ACTION_B2C else SettingTab.ACTION_B2B

        return when
        {
            camera.isDvr -> listOf(SettingTab.GENERAL, changeActionTab)
            else -> listOf(SettingTab.GENERAL, SettingTab.NETWORK, changeActionTab)
        }
    }

    // Sends cameraService.rebootCamera and reports true only when the parsed body's isSuccessful
    // flag is true; a network failure, a missing body or a false flag all give false.
    fun getCameraStatus(cameraId: String, callback: (Boolean) -> Unit)
    {
        API.cameraService.rebootCamera(cameraId).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable)
            {
                callback(false)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>)
            {
                callback(response.body()?.isSuccessful == true)
            }
        })
    }

    fun setMotionAndAudio(cameraId: String, motion: OnOff, audio: OnOff, callback: (Unit?) -> Unit)
    {
        // Motion and audio detection go out in one request, so both values must be supplied even
        // when only one changes.
        enqueueCall(API.cameraConfigService.setMotionAndAudioDetect(cameraId, motion, audio), callback)
    }

    fun setCameraOnOff(cameraId: String, isDemo: Boolean, onOff: OnOff, callback: (Unit?) -> Unit)
    {
        // A network failure reports at once. Any HTTP response, including a non-2xx one, starts
        // polling, and the callback waits until the camera reports the requested state or the
        // polling ends.
        API.cameraConfigService.setStreamEnabled(cameraId, onOff).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable)
            {
                callback(null)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>)
            {
                // The isDemo argument becomes the isShared argument of getData during polling,
                // choosing the prefix those reads use.
                launchCameraOnOffPolling(cameraId, isDemo, onOff, callback)
            }
        })
    }

    fun setNightVision(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setNightVision(cameraId, value), callback)
    }

    // Sends userService.updateLbsAgreed with OkNok.fromValue(true) on every call, and reports true
    // only when the parsed body's isSuccessful flag is true.
    fun checkOkStatus(callback: (Boolean) -> Unit)
    {
        API.userService.updateLbsAgreed(OkNok.fromValue(true)).enqueue(object :
            Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable)
            {
                callback(false)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>)
            {
                callback(response.body()?.isSuccessful == true)
            }
        })
    }

    fun setLed(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setLedLight(cameraId, value), callback)
    }

    fun setMirror(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        // The mirror value is sent through setRotation.
        enqueueCall(API.cameraConfigService.setRotation(cameraId, value), callback)
    }

    fun setRate(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        // The rate value is sent through setExposureMode.
        enqueueCall(API.cameraConfigService.setExposureMode(cameraId, value), callback)
    }

    fun setCameraEnabledFlag(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        // Only a value equal to "on" ignoring case sends OnOff.fromValue(true) to setMotionDetect;
        // any other string, such as "true" or "1", sends OnOff.fromValue(false).
        enqueueCall(API.cameraConfigService.setMotionDetect(cameraId, OnOff.fromValue(value.equals("on", ignoreCase = true))), callback)
    }

    fun setTimezone(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setTimezone(cameraId, value), callback)
    }

    fun setMic(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setMic(cameraId, value), callback)
    }

    fun setPush(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        // Unlike its neighbours this goes to cameraNotifyService, the service getData's notify
        // step reads from.
        enqueueCall(API.cameraNotifyService.setNotifyOn(cameraId, value), callback)
    }

    fun setMicVolume(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setMicVolume(cameraId, value), callback)
    }

    fun setResolution(cameraId: String, value: String, callback: (Unit?) -> Unit)
    {
        enqueueCall(API.cameraConfigService.setResolution(cameraId, value), callback)
    }

    fun setCameraOnOffValue(cameraId: String, value: OnOff, callback: (Unit?) -> Unit)
    {
        // Sends the value through setRecStopInHome; unlike setCameraOnOff it does not poll and
        // reports as soon as the request ends.
        enqueueCall(API.cameraConfigService.setRecStopInHome(cameraId, value), callback)
    }

    fun setName(cameraId: String, isDemo: Boolean, value: String, callback: (Unit?) -> Unit)
    {
        // As with every enqueueCall setter, a rejected name still reports null, so the result does
        // not show whether the name was stored.
        enqueueCall(API.cameraConfigService.setName(cameraId, value), callback)
    }
}
