/*
 * Shows a camera's live stream and lets the user create, rename and delete alarm zones through
 * EventAlarmZoneViewModel. onCreate binds the layout to the view model, configures the player and
 * list, then subscribes to the view model's LiveData before asking it to load the Camera passed in
 * the launch Intent. Camera emissions start the video, and dialog events either open the label or
 * zone dialogs or close the screen. Any zone change marks the result RESULT_OK for the caller, and
 * the dialog buttons call back into the view model.
 */
package com.milevo.toastcamui.event.alarmzone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import com.nhn.toastcamplayer.OnPlayerListener
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.ActivityEventAlarmZoneBinding
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone
import com.milevo.toastcamui.util.MessageHelper

/**
 * 영역 알람 Activity
 *
 * 카메라 정보를 전달 받고 해당 카메라의 알람 영역을 추가, 수정 및 삭제할 수 있게된다.
 */
class EventAlarmZoneActivity : AppCompatActivity() {

    companion object Launcher {
        private const val CAMERA_KEY = "camera"

        /**
         * Camera must be Parcelable, because observeViewModel reads this extra with
         * getParcelableExtra and casts it back to Camera.
         */
        fun createIntent(context: Context, camera: Camera): Intent =
            Intent(context, EventAlarmZoneActivity::class.java).apply {
                putExtra(CAMERA_KEY, camera)
            }
    }

    private val viewModel: EventAlarmZoneViewModel by viewModels()

    private lateinit var binding: ActivityEventAlarmZoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be created first, because setupViews and observeViewModel both use it.
        initBinding()
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // Stops the player while the binding is still available.
        binding.videoView.stop()
        super.onDestroy()
    }

    /**
     * Initialize binding if UI use data binding that is binding view inside layout to UI state.
     */
    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_alarm_zone)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Registers the view model for this activity's lifecycle callbacks, so the view model must
        // implement LifecycleObserver.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    /**
     * Observe UI state of [viewModel] using LiveData
     */
    private fun observeViewModel() {
        viewModel.message.observe(this) { message ->
            message ?: return@observe
            AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        viewModel.zoneChanged.observe(this) {
            // Any non-null change sets RESULT_OK; nothing here sets the result back to cancelled.
            if (it != null) {
                setResult(Activity.RESULT_OK)
            }
        }
        viewModel.camera.observe(this) {
            binding.videoView.start(ToastCamUri(it))
        }
        viewModel.editDialogEvent.observe(this) {
            finish()
        }
        viewModel.deleteDialogEvent.observe(this) {
            // deleteDialogEvent opens the label-entry dialog that creates a zone, and
            // createDialogEvent opens the edit/delete dialog for the currently selected zone.
            showAddLabelDialog()
        }
        viewModel.createDialogEvent.observe(this) {
            // If no zone is selected, nothing is shown, because showZoneDialog returns on null.
            showZoneDialog(viewModel.selectedZone.value)
        }
        // Runs after all observers are attached. The cast throws if the extra is missing or is not
        // a Camera.
        viewModel.loadCamera(intent.getParcelableExtra<Parcelable>(CAMERA_KEY) as Camera)
    }

    /**
     * Setup view components that used by [EventAlarmZoneActivity]
     */
    private fun setupViews() {
        binding.videoView.onPlayerListener = object : OnPlayerListener {
            override fun onStateChanged(state: OnPlayerListener.State) {}

            override fun onProgressChanged(position: Long, fromUser: Boolean) {
                // Playback is paused on each progress report.
                binding.videoView.pause()
            }

            override fun onErrorOccurred(error: OnPlayerListener.Error) {}

        }
        // Zero durations make list changes appear without animation; the !! throws if the
        // RecyclerView has no item animator.
        binding.recycler.itemAnimator!!.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
    }

    /**
     * 영역 추가를 위한 Dialog 표시
     */
    private fun showAddLabelDialog() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_edit_area, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogLayout)
            .create()

        val btnCancel = dialogLayout.findViewById<View>(R.id.btn_cancel)
        val btnOk = dialogLayout.findViewById<View>(R.id.btn_ok)
        val etToEdit = dialogLayout.findViewById<EditText>(R.id.et_to_edit)

        btnCancel.setOnClickListener {
            // Cancel only clears the text and leaves the dialog open.
            etToEdit.setText("")
        }

        btnOk.setOnClickListener {
            // An empty label shows a message and keeps the dialog open; otherwise the zone is
            // created with the entered text and the dialog closes.
            if (etToEdit.text.isNullOrEmpty()) {
                MessageHelper.showMessage(this@EventAlarmZoneActivity, R.string.mini_select_label)
            } else {
                viewModel.createZone(etToEdit.text.toString())
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * alarm zone 관련 dialog
     */
    private fun showZoneDialog(item: EventAlarmZone?) {
        item ?: return
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.f_mini_setting_delete_area_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogLayout)
            .create()
        val etToEdit = dialogLayout.findViewById<EditText>(R.id.et_to_edit)
        val btnCancel = dialogLayout.findViewById<View>(R.id.btn_cancel)
        val btnDelete = dialogLayout.findViewById<View>(R.id.btn_delete)
        val btnOk = dialogLayout.findViewById<View>(R.id.btn_ok)
        val clorImageView = dialogLayout.findViewById<ImageView>(R.id.color)

        etToEdit.setText(item.zone.labelName)
        // parseColor throws IllegalArgumentException if the zone's color string is not a
        // recognised color format.
        ImageViewCompat.setImageTintList(clorImageView, ColorStateList.valueOf(Color.parseColor(item.zone.color)))

        btnCancel.setOnClickListener {
            etToEdit.setText("")
        }

        btnDelete.setOnClickListener {
            // Delete and OK act on the view model's selected zone, not on item directly.
            viewModel.deleteSelectedZone()
            dialog.dismiss()
        }

        btnOk.setOnClickListener {
            if (etToEdit.text.isNullOrEmpty()) {
                MessageHelper.showMessage(this@EventAlarmZoneActivity, R.string.mini_select_label)
            } else {
                viewModel.editSelectedAreaLabel(etToEdit.text.toString())
                dialog.dismiss()
            }
        }

        dialog.show()
    }

}
