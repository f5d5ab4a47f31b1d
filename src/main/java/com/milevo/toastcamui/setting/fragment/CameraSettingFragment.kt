/*
 * Shows one tab of a camera's settings and turns each tapped setting into a dialog, a toggle or
 * another screen, then hands the chosen value to the shared activity view model. The activity view
 * model owns the camera, config, geofence and notify data and its LiveData events. This fragment
 * reads that data fresh on each use, and its observers react to refresh, tab and door-lock events
 * by rebuilding the tab's items or launching screens. Screens opened for a result set a pending
 * flag in onActivityResult; the next targetTab event then clears it and may re-run the return-home
 * toggle. Intents come from replaceable factory lambdas in the companion object.
 */
package com.milevo.toastcamui.setting.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.FragmentCameraSettingBinding
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.player.util.CVRSecureManager
import com.milevo.toastcamui.setting.CameraSettingActivityViewModel
import com.milevo.toastcamui.setting.SettingTab
import com.milevo.toastcamui.setting.model.SettingItemType
import com.milevo.toastcamui.util.MessageHelper
import com.milevo.toastcamui.setting.model.SettingSwitchItem

// 세팅 목록을 보여 주는 부분
class CameraSettingFragment : Fragment() {

    /**
     * Set by onActivityResult when an outer screen returns; the next targetTab emission consumes
     * and clears it, so at most one return-home recheck follows each return.
     */
    private var _pendingAfterReturnFromOuter = false
    /**
     * Holds at most one dialog: showProgressDialog dismisses any existing one before creating
     * another, and dismissProgressDialog nulls it so a second dismiss does nothing.
     */
    private var _progressDialog: ProgressDialog? = null

    /**
     * Shared with the host activity and its other setting pages, so values set here are seen by
     * every tab.
     */
    private val activityViewModel by activityViewModels<CameraSettingActivityViewModel>()
    /**
     * Scoped to this fragment; it builds the item list and emits selection, dialog and result
     * events back to the observers below.
     */
    private val viewModel by viewModels<CameraSettingFragmentViewModel>()

    /**
     * This and the next three getters read the LiveData's current value on each access, so they
     * are null until the activity loads the data; every handler re-reads them and returns early on
     * null.
     */
    private val camera: Camera?
        get() = activityViewModel.camera.value

    private val cameraConfig: CameraConfig?
        get() = activityViewModel.cameraConfig.value

    private val cameraGeofence: CameraGeofence?
        get() = activityViewModel.cameraGeofence.value

    private val cameraNotify: CameraNotify?
        get() = activityViewModel.cameraNotify.value

    /**
     * Wires the binding to both view models so the layout can bind to them directly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCameraSettingBinding.inflate(inflater, container, false)
        binding.also {
            it.activityViewModel = activityViewModel
            it.viewModel = viewModel
            it.lifecycleOwner = this
            // Registers the fragment view model for this fragment's lifecycle callbacks, which
            // requires it to implement a lifecycle observer.
            it.lifecycleOwner!!.lifecycle.addObserver(viewModel)
        }

        return binding.root
    }

    /**
     * Observers are attached before the first load so events raised while loading are not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        loadSettings()
        startVerify()
    }

    /**
     * Needs a camera and a config; geofence and notify may be null. The tab comes from the
     * argument set by newInstance, so a fragment created without it fails at the cast.
     */
    private fun loadSettings() {
        val currentCamera = camera ?: return
        val currentCameraConfig = cameraConfig ?: return
        viewModel.loadSettingItems(requireArguments().getSerializable(TAB_ARGUMENT) as SettingTab, currentCamera, currentCameraConfig, cameraGeofence, cameraNotify)
    }

    private fun initObserver() {
        // Any non-null refresh event rebuilds the whole tab from the current activity data.
        activityViewModel.refreshEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            loadSettings()
        }
        // The value is a SettingItemType code. It closes any spinner and rebuilds only the items
        // that depend on that type.
        activityViewModel.targetTab.observe(viewLifecycleOwner) {
            it ?: return@observe
            dismissProgressDialog()
            val targetCamera = camera ?: return@observe
            val targetCameraConfig = cameraConfig ?: return@observe
            viewModel.updateDependentItems(SettingItemType.fromCode(it), requireArguments().getSerializable(TAB_ARGUMENT) as SettingTab, targetCamera, targetCameraConfig, cameraGeofence, cameraNotify)

            // Example: after the map screen returns, the flag is set; when RETURN_TO_HOME arrives
            // with a positioned geofence and recStopInHome still "off", the toggle runs again and
            // can now switch it on.
            if (_pendingAfterReturnFromOuter) {
                _pendingAfterReturnFromOuter = false
                if (it == SettingItemType.RETURN_TO_HOME.code) {
                    val geofence = cameraGeofence
                    if (geofence != null && geofence.hasPosition && targetCameraConfig.recStopInHome.equals("off", true)) {
                        this.toggleReturnToHome()
                    }
                }
            }
        }
        // This observer holds no fragment, so every page shares it under the activity.
        activityViewModel.locationAuthorityAgreed.observe(requireActivity()) {
            // Stores the agreement through setLoggedIn; toggleReturnToHome later reads it back
            // with isLoggedIn to decide whether the map screen may open.
            it ?: return@observe
            UserConfig.instance.setLoggedIn(it)
        }
        // Door-lock loading drives the shared spinner: true shows it, false hides it, null is
        // ignored.
        activityViewModel.doorlockLoading.observe(viewLifecycleOwner) {
            val loading = it ?: return@observe
            if (loading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        // Blank messages are ignored. The guards below return before the message is cleared, so a
        // message that arrives without context or data stays pending for a later emission.
        activityViewModel.doorlockHubMessage.observe(viewLifecycleOwner) {
            val message = it ?: return@observe

            if (message.isBlank()) {
                return@observe
            }

            val context = this.context ?: return@observe
            val currentCamera = camera ?: return@observe
            val currentCameraConfig = cameraConfig ?: return@observe

            // Cleared only after all guards pass, so recreating the view does not replay the same
            // message and launch a second screen.
            activityViewModel.doorlockHubMessage.value = null

            // A message "0", or bridge mode enabled, opens the door-lock screen for a result; any
            // other message opens the error screen with no result expected.
            if (message != "0" && currentCameraConfig.isBridgeModeEnabled != true) {
                createDoorlockErrorIntent(context, message) {
                    startActivity(it)
                }
            } else {
                createDoorlockIntent(context, currentCamera, currentCameraConfig) {
                    startActivityForResult(it, SettingItemType.DOORLOCK_HUB_MODE.code)
                }
            }
        }

        // Forwards each mic volume value as text, for example 7 becomes "7".
        viewModel.progress.observe(viewLifecycleOwner) {
            if (it != null) {
                activityViewModel.setSettingValue(SettingItemType.MIC_VOLUME, it.toString())
            }
        }
        // A stopped stream (streamStatus "off", any case) only shows progress; any other status
        // goes to the hub-mode prompt.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { unit ->
            unit ?: return@observe
            camera?.let {
                if (it.streamStatus.equals("off", true)) {
                    activityViewModel.showProgress()
                } else {
                    // 허브 전환 시 알림
                    showHubModeDialog()
                }
            }
        }
        // true reports that the firmware check started, false that it failed; null is skipped.
        viewModel.firmwareUpgrading.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            MessageHelper.instance.show(requireContext(),
                if (it) R.string.checking_firmware
                else R.string.checking_firmware_fail)
        }
        // Any non-null event opens the disconnect dialog, whose confirmation calls rebootCamera.
        viewModel.dialogEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showDeleteCameraDialog()
            }
        })
        // Shows success or failure text for the reboot request.
        viewModel.rebootResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            val message = if (it) R.string.reboot_req_success else R.string.reboot_req_failure
            MessageHelper.instance.show(requireContext(), message)
        }
        // Routes each tapped item type to its handler; types with no case do nothing.
        viewModel.selectedType.observe(viewLifecycleOwner) {
            val type : SettingItemType = it ?: return@observe

            when (type) {
                SettingItemType.RESOLUTION -> showResolutionDialog()
                SettingItemType.NIGHT_VISITON -> showNightVisionDialog()
                SettingItemType.RATE -> showRateDialog()
                SettingItemType.MIRROR -> toggleMirror()
                SettingItemType.MIC -> toggleMic()
                SettingItemType.LED -> toggleLed()
                SettingItemType.NAME -> showNameDialog()
                SettingItemType.TIMEZONE -> startTimeZoneActivity()
                SettingItemType.CAMERA_DELETE -> showInfoDialog()

                SettingItemType.DETECT_TYPE -> showDetectTypeDialog()
                SettingItemType.CAMERA_SCHEDULE -> startCameraScheduleActivity()
                SettingItemType.SECURITY -> showSecurityInitAlert()
                SettingItemType.SECURITY_PASSWORD -> showSecurityPasswordAlert()
                SettingItemType.CAMERA_ON_OFF -> showStreamToggleDialog()
                // DOORLOCK_HUB_MODE goes through requestCameraDelete, which only asks the activity
                // view model for the door-lock hub mode; the screen opens later from the
                // doorlockHubMessage observer.
                SettingItemType.DOORLOCK_HUB_MODE -> requestCameraDelete()
                SettingItemType.PUSH -> togglePush()
                SettingItemType.MOTION -> toggleMotion()
                SettingItemType.PUSH_ALARM -> startPushAlarmActivity()
                SettingItemType.SECURITY_ALARM -> startSecurityAlarmActivity()
                SettingItemType.CLOUD -> startCloudActivity()

                SettingItemType.RETURN_TO_HOME -> toggleReturnToHome()
                else -> { }
            }
        }
        // Whenever the list holds a RETURN_TO_HOME switch and the feature is already on, the GPS
        // check flag is set again.
        viewModel.items.observe(viewLifecycleOwner) {
            val currentCameraConfig = cameraConfig ?: return@observe
            if( it != null && it.any { item -> item is SettingSwitchItem && item.type == SettingItemType.RETURN_TO_HOME } ) {
                if( currentCameraConfig.recStopInHome.equals("on", true) ) {
                    shouldCheckGps()
                }
            }
        }
    }

    /**
     * Skipped when the fragment is not resumed, so no dialog is attached to a paused screen.
     */
    private fun showProgressDialog() {
        dismissProgressDialog()
        if (!isResumed) return
        val context = this.context ?: return

        _progressDialog = ProgressDialog.show(context, null, getString(R.string.please_wait))
        _progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        _progressDialog?.setCancelable(false)
        _progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        _progressDialog?.dismiss()
        _progressDialog = null
    }

    /**
     * Preselects the row whose label equals the current exposure label; if no label matches,
     * indexOf gives -1 and no row is checked. The chosen row index is sent as text, for example
     * the third row sends "2".
     */
    private fun showRateDialog() {
        val context = this.context ?: return

        val values: Array<String> = resources.getStringArray(R.array.exposure)

        val config = this.cameraConfig ?: return
        val selectedTitle = getExposureModeLabel(config, resources)

        AlertDialog.Builder(context)
            .setTitle(R.string.menu_exposure)
            .setSingleChoiceItems(values, values.indexOf(selectedTitle)) { dialog, which ->
                activityViewModel.setSettingValue(SettingItemType.RATE, which.toString())
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // 움직임 및 소리 감지 설정
    private fun showDetectTypeDialog() {
        // Both boxes start from the config, "on" in any case counting as checked.
        val context = this.context ?: return
        val config = this.cameraConfig ?: return

        // Match-parent width, wrap-content height, with fixed pixel margins.
        val layoutParams = MarginLayoutParams(-1, -2)
        layoutParams.setMargins(60, 20, 60, 0)

        val motion = CheckBox(context)
        motion.text = getString(R.string.setting_motion_sensing)
        motion.isChecked = config.motionDetect.equals("on", true)

        val audio = CheckBox(context)
        audio.text = getString(R.string.setting_sound_sensing)
        audio.isChecked = config.audioDetect.equals("on", true)

        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL

        view.addView(motion, layoutParams)
        view.addView(audio, layoutParams)

        AlertDialog.Builder(context)
            .setTitle(R.string.events_setting)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                val value = "${motion.isChecked}"
                // Sends motion as the main value and audio as an extra one, both as "true" or
                // "false", for example "true" and "false" when only motion is ticked.
                activityViewModel.setSettingValue(SettingItemType.DETECT_TYPE, value, "${audio.isChecked}")
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // 야간 모드 설정
    private fun showNightVisionDialog() {
        // Maps the row index to a mode string: 0 gives "auto", 1 gives "on" and any other row
        // "off".
        val context = this.context ?: return

        val config = this.cameraConfig ?: return

        val values: Array<String> = resources.getStringArray(R.array.nightvision)

        val selected = getNightvisionLabel(config, resources)

        AlertDialog.Builder(context)
            .setTitle(R.string.menu_night_mode_setting)
            .setSingleChoiceItems(values, values.indexOf(selected)) { dialog, which ->
                val value = when (which) {
                    0 -> "auto"
                    1 -> "on"
                    else -> "off"
                }

                activityViewModel.setSettingValue(SettingItemType.NIGHT_VISITON, value)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // 카메라 명칭 텍스트
    private fun showNameDialog() {
        // Starts with the current label fully selected so typing replaces it.
        val context = this.context ?: return
        val camera = this.camera ?: return

        val editText = EditText(context)
        editText.setText(camera.labelName)
        editText.setSingleLine()
        // Caps the label at 50 characters.
        editText.filters = arrayOf<InputFilter>(LengthFilter(50))
        editText.setSelectAllOnFocus(true)

        val container = FrameLayout(context)
        val layoutParams = MarginLayoutParams(-1, -2)
        layoutParams.setMargins(60, 20, 60, 0)
        container.addView(editText, layoutParams)

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.camera_alias)
            .setView(container)
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                if (editText.text == null || editText.text.isBlank()) {
                    // A blank entry only shows a warning and sends nothing; otherwise the text is
                    // trimmed, so "  Door  " becomes "Door".
                    MessageHelper.instance.show(context, R.string.camera_alias_empty_warning)
                } else {
                    activityViewModel.setSettingValue(SettingItemType.NAME, editText.text.toString().trim())
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .create()
        // Keeps the keyboard open as soon as the dialog appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
    }

    // 카메라 삭제 및 설정값 초기화
    private fun showInfoDialog() {
        // Builds a warning stack of two or three texts and confirms with deleteCamera.
        val currentContext = this.context ?: return
        val currentCameraConfig = this.cameraConfig ?: return

        val layoutParams = MarginLayoutParams(-1, -2)
        layoutParams.setMargins(60, 20, 60, 0)

        val root = LinearLayout(currentContext).also {
            it.orientation = LinearLayout.VERTICAL

            TextView(currentContext).also { textView ->
                textView.text = getString(R.string.camera_delete_warn1)
                it.addView(textView, layoutParams)
            }

            // The sensor warning appears only when hasSensor is true; null counts as no sensor.
            // Its text is parsed as HTML markup.
            if (currentCameraConfig.hasSensor == true) {
                TextView(currentContext).also { textView ->
                    textView.text = Html.fromHtml(getString(R.string.camera_delete_warn2))
                    it.addView(textView, layoutParams)
                }
            }

            TextView(currentContext).also { textView ->
                textView.text = getString(R.string.camera_delete_warn3)
                it.addView(textView, layoutParams)
            }
        }

        AlertDialog.Builder(currentContext).also {
            it.setTitle(R.string.camera_register_warn)
            it.setView(root)
            it.setPositiveButton(R.string.restart) { _, _ ->  activityViewModel.deleteCamera() }
            it.setNegativeButton(android.R.string.cancel, null)

            it.show()
        }
    }

    // 해상도 설정
    private fun showResolutionDialog() {
        // Only "Full HD" preselects the second row; any other label preselects the first. Row 0
        // sends "HD", any other row "FHD".
        val context = this.context ?: return

        val current = this.cameraConfig ?: return

        val values: Array<String> = resources.getStringArray(R.array.resolution)

        val selected = getResolutionLabel(current)
        // The explanation text is inset 32 dp on each side, converted to pixels for this device.
        val checked = if (selected == "Full HD") 1 else 0

        val message = TextView(context)
        message.text = getString(R.string.need_resolution_change)

        AlertDialog.Builder(context)
            .setTitle(R.string.setting_resolution)
            .setSingleChoiceItems(values, checked) { dialog, which ->
                val value = when (which) {
                    0 -> "HD"
                    else -> "FHD"
                }

                activityViewModel.setSettingValue(SettingItemType.RESOLUTION, value)
                dialog.dismiss()
            }
            .setView(message, 32f.dpToPx(resources).toInt(), 0, 32f.dpToPx(resources).toInt(), 0)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * This and the other toggles flip the stored value: "on" in any case becomes "off", and any
     * other value becomes "on".
     */
    private fun toggleMirror() {
        val current = this.cameraConfig ?: return

        val value: String = if (current.rotation.equals("on", true)) { "off" } else { "on" }

        activityViewModel.setSettingValue(SettingItemType.MIRROR, value)
    }

    private fun toggleMic() {
        val current = this.cameraConfig ?: return

        // 마이크 버튼 반전
        val value: String = if (current.mic.equals("on", true)) { "off" } else { "on" }

        activityViewModel.setSettingValue(SettingItemType.MIC, value)
    }

    private fun toggleLed() {
        val current = this.cameraConfig ?: return

        val value: String = if (current.ledLight.equals("on", true)) { "off" } else { "on" }

        activityViewModel.setSettingValue(SettingItemType.LED, value)
    }

    /**
     * Passes the first comma-separated part of the timezone, for example "12,x" gives "12"; with
     * no timezone it passes "268".
     */
    private fun startTimeZoneActivity() {
        val context = this.context ?: return
        val config = this.cameraConfig ?: return

        val currentTimeZone = config.timezone?.split(",")?.get(0) ?: "268"
        createTimeZoneIntent(context, currentTimeZone) {
            startActivityForResult(it, REQUEST_CODE_TIMEZONE)
        }
    }

    private fun requestCameraDelete() {
        activityViewModel.fetchDoorlockHubMode()
    }

    /**
     * Confirms the disconnect and then asks for a reboot of this camera by id.
     */
    private fun showDeleteCameraDialog() {
        val context = this.context ?: return
        val data = this.camera ?: return

        AlertDialog.Builder(context)
            .setTitle(R.string.camera_disconnect)
            .setMessage(R.string.camera_disconnect_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.rebootCamera(data.id!!)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A missing stream status counts as running, so the dialog offers to stop; the confirmed value
     * is the opposite of the current state.
     */
    private fun showStreamToggleDialog() {
        val context = this.context ?: return
        val config = this.cameraConfig ?: return

        val isOff = config.streamStatus?.equals("off", true) ?: false
        val dialogMessageId = if (isOff) {  R.string.resume_camera_operation_message }
                              else {        R.string.stop_camera_operation_message }

        AlertDialog.Builder(context)
            .setTitle(R.string.setting_camera_operation)
            .setMessage(dialogMessageId)
            .setPositiveButton(R.string.ok) { _, _ ->
                activityViewModel.setSettingValue(SettingItemType.CAMERA_ON_OFF, if (isOff) "on" else "off")
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Secure mode on leads to disabling it. Otherwise a stored password longer than three
     * characters enables it directly; a shorter or missing one shows the info dialog first. Each
     * path refetches the security item.
     */
    private fun showSecurityInitAlert() {
        val camera = this.camera ?: return
        val config = this.cameraConfig ?: return

        if (config.secureMode?.equals("on", true) == true) {
            CVRSecureManager.disableSecure(activity, camera, 1025) {
                activityViewModel.fetchData(SettingItemType.SECURITY.code)
            }
        } else {
            // The elvis binds tighter than the comparison, so a null password counts as length 0
            // and fails the check.
            if (config.securePassword?.length ?: 0 > 3) {
                CVRSecureManager.enableSecure(activity, camera, 1025) {
                    if (it) {
                        activityViewModel.fetchData(SettingItemType.SECURITY.code)
                    }
                }
            } else {
                CVRSecureManager.showSecureInfoDialog(activity, camera) {
                    if (it) {
                        activityViewModel.fetchData(SettingItemType.SECURITY.code)
                    }
                }
            }
        }
    }

    /**
     * Offers the choice only when all three statuses equal "on" exactly, with case counted;
     * otherwise it just shows a notice.
     */
    private fun showHubModeDialog() {
        val context = this.context ?: return
        val camera = this.camera ?: return

        // The two buttons differ only in the silence flag passed to firmwareUpgrade: "don't use"
        // sends false and "use" sends true.
        if (camera.streamStatusConfig == "on" && camera.streamStatus == "on" && camera.controlStatus == "on") {
            AlertDialog.Builder(context)
                .setTitle(R.string.setting_off_camera)
                .setMessage(R.string.setting_off_camera_msg)
                .setNegativeButton(R.string.dont_use) { _, _ ->
                    viewModel.firmwareUpgrade(camera.id!!, silence = false)
                }
                .setPositiveButton(R.string.use) { _, _ ->
                    viewModel.firmwareUpgrade(camera.id!!, silence = true)
                }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
        } else {
            MessageHelper.instance.show(context, R.string.hub_mode_alert)
        }
    }

    private fun startVerify() {
    }

    /**
     * With a password longer than three characters it opens the change flow; otherwise it falls
     * back to the full secure-mode setup.
     */
    private fun showSecurityPasswordAlert() {
        val camera = this.camera ?: return
        val config = this.cameraConfig ?: return

        if (config.securePassword?.length ?: 0 > 3) {
            CVRSecureManager.changePassword(activity, camera, 1025) {
                activityViewModel.fetchData(SettingItemType.SECURITY.code)
            }
        } else {
            showSecurityInitAlert()
        }
    }

    /**
     * This and the other screen launchers use the item's own code as the request code, so
     * onActivityResult can tell them apart.
     */
    private fun startCameraScheduleActivity() {
        val context = this.context ?: return
        val camera = this.camera ?: return

        createScheduleIntent(context, camera) {
            startActivityForResult(it, SettingItemType.CAMERA_SCHEDULE.code)
        }
    }

    private fun startCloudActivity() {
        val context = this.context ?: return
        val camera = this.camera ?: return

        createCloudIntent(context, camera) {
            startActivityForResult(it, SettingItemType.CLOUD.code)
        }
    }

    /**
     * Flips push notifications between "on" and "off" from the current notifyOn value.
     */
    private fun togglePush() {
        val currentCameraConfig = this.cameraConfig ?: return
        val value: String = if (currentCameraConfig.notifyOn.equals("on", true)) { "off" } else { "on" }

        activityViewModel.setSettingValue(SettingItemType.PUSH, value)
    }

    private fun startPushAlarmActivity() {
        val context = this.context ?: return
        val camera = this.camera ?: return

        createPushAlarmIntent(context, camera) {
            startActivityForResult(it, SettingItemType.PUSH_ALARM.code)
        }
    }

    /**
     * Flips motion detection alone, unlike the detect-type dialog which sets motion and audio
     * together.
     */
    private fun toggleMotion() {
        val config = this.cameraConfig ?: return
        val value: String = if (config.motionDetect.equals("on", true)) { "off" } else { "on" }

        activityViewModel.setSettingValue(SettingItemType.MOTION, value)
    }

    private fun startSecurityAlarmActivity() {
        val camera = this.camera ?: return
        val context = this.context ?: return

        createSecurityAlarmIntent(context, camera) {
            startActivityForResult(it, SettingItemType.SECURITY_ALARM.code)
        }
    }

    /**
     * Turning off needs no checks. Turning on first sets the GPS check flag, then tries in order:
     * bridge-mode guide, saved geofence, map screen, location permission prompt.
     */
    private fun toggleReturnToHome() {
        val context = this.context ?: return
        val config  = this.cameraConfig ?: return

        if (config.recStopInHome.equals("on", true)) {
            activityViewModel.setSettingValue(SettingItemType.RETURN_TO_HOME, "off")
            return
        }

        // Set before any branch, so it stays set even when the user cancels the dialogs that
        // follow.
        shouldCheckGps()

        // In bridge mode the guide only fetches the door-lock hub mode; the setting is not changed
        // here.
        if (config.isBridgeModeEnabled == true) {
            AlertDialog.Builder(context)
                .setMessage(R.string.bridge_mode_return_home_guide_msg)
                .setPositiveButton(R.string.bridge_mode_guide_btn_title) { _, _ ->
                    activityViewModel.fetchDoorlockHubMode()
                }
                .setNegativeButton(resources.getString(R.string.cancel), null)
                .show()
        }
        else {
            val geofence = cameraGeofence

            // A geofence with a position switches the feature on at once.
            if (geofence != null && geofence.hasPosition) {
                activityViewModel.setSettingValue(SettingItemType.RETURN_TO_HOME, "on")
            } else if (UserConfig.instance.isLoggedIn()) {
                val currentCamera = camera ?: return
                createGoogleMapIntent(context, currentCamera) {
                    startActivityForResult(it, SettingItemType.RETURN_TO_HOME.code)
                }
            } else {
                // The positive button requests location authority through the view model; the
                // negative button opens the authority screen without waiting for a result.
                AlertDialog.Builder(context)
                    .setTitle(R.string.go_to_smartcam)
                    .setMessage(R.string.return_home_set_location_guide)
                    .setPositiveButton(R.string.move) { _, _ ->
                        activityViewModel.requestLocationAuthority()
                    }
                    .setNegativeButton(R.string.set_location_authority) { _, _ ->
                        createLocationAuthorityIntent(context) {
                            startActivity(it)
                        }
                    }
                    .show()
            }
        }
    }

    /**
     * Writes SHOULD_CHECK_GPS = true into a private preference file; apply saves it in the
     * background and nothing here clears it.
     */
    private fun shouldCheckGps() {
        val pref = this.context?.getSharedPreferences("setting_preference_constants.pref", Context.MODE_PRIVATE) ?: return

        with(pref.edit()) {
            putBoolean("SHOULD_CHECK_GPS", true)
            apply()
        }
    }

    /**
     * For the listed codes the result code is not checked, so a cancelled screen still refetches
     * and raises the pending flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TIMEZONE -> {
                // Uses the returned area id, or "268" when the extra or the intent is missing.
                activityViewModel.setSettingValue(SettingItemType.TIMEZONE, data?.getStringExtra("select_area_id") ?: "268")
            }
            // Each screen code below refetches the item with the same code and marks the next
            // targetTab event as a return from an outer screen.
            SettingItemType.DOORLOCK_HUB_MODE.code -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.CLOUD.code           -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.CAMERA_SCHEDULE.code -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.PUSH_ALARM.code      -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.SECURITY_ALARM.code  -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.DETECT_TYPE.code     -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            SettingItemType.RETURN_TO_HOME.code  -> {
                _pendingAfterReturnFromOuter = true
                activityViewModel.fetchData(requestCode)
            }
            else                                 -> { super.onActivityResult(requestCode, resultCode, data) }
        }
    }

    /**
     * The intent factories must be assigned from outside before use; the default lambdas never
     * call their callback, so with them no screen is started.
     */
    companion object {
        /**
         * Kept apart from the setting item codes so the timezone result is matched by its own
         * branch.
         */
        private const val REQUEST_CODE_TIMEZONE = 2048

        private const val TAB_ARGUMENT = "tab"

        // factories
        var createCloudIntent            : (Context, Camera, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createScheduleIntent         : (Context, Camera, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createPushAlarmIntent        : (Context, Camera, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createSecurityAlarmIntent    : (Context, Camera, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createTimeZoneIntent         : (Context, String, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createGoogleMapIntent        : (Context, Camera, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }
        var createLocationAuthorityIntent
                                         : (Context, (Intent) -> Unit) -> Unit
                                         = { _, _ -> }
        var createDoorlockIntent         : (Context, Camera, CameraConfig, (Intent) -> Unit) -> Unit
                                         = { _, _, _, _ -> }
        var createDoorlockErrorIntent    : (Context, String, (Intent) -> Unit) -> Unit
                                         = { _, _, _ -> }

        /**
         * Puts the tab under the key that loadSettings and the targetTab observer read back.
         */
        fun newInstance(tab: SettingTab) = CameraSettingFragment().apply {
            this.arguments = Bundle().also {
                it.putSerializable(TAB_ARGUMENT, tab)
            }
        }
    }
}
