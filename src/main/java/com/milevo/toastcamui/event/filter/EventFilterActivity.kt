/*
 * Screen for choosing which event filters apply to one camera. createIntent packs the camera, a
 * sound flag and an optional shop id into extras; onCreate inflates the bound layout, then reads
 * those extras and asks EventFilterViewModel to load the filters. The activity reacts to two view
 * model events: resultEvent sets RESULT_OK and finishEvent closes the screen.
 */
package com.milevo.toastcamui.event.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.ActivityEventFilterBinding

class EventFilterActivity : AppCompatActivity() {
    companion object {
        private const val CAMERA_KEY = "camera"
        private const val HAS_SOUND_KEY = "hasSound"
        private const val SHOP_ID_KEY = "shopId"

        @JvmStatic
        fun createIntent(
            context: Context,
            camera: Camera,
            hasSound: Boolean,
            shopId: String? = null
        ): Intent {
            val intent = Intent(context, EventFilterActivity::class.java)
            intent.putExtra(CAMERA_KEY, camera)
            intent.putExtra(HAS_SOUND_KEY, hasSound)
            intent.putExtra(SHOP_ID_KEY, shopId)
            return intent
        }
    }

    private val viewModel: EventFilterViewModel by viewModels()
    private fun setupBinding() {
        val viewDataBinding =
            DataBindingUtil.setContentView<ActivityEventFilterBinding>(
                this,
                R.layout.activity_event_filter
            )
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this
        // The view model is also added as an observer of this activity's lifecycle.
        checkNotNull(viewDataBinding.lifecycleOwner).lifecycle.addObserver(viewModel)
    }

    private fun loadData() {
        // Both observers are registered before the fetch starts and are tied to this activity's
        // lifecycle.
        viewModel.finishEvent.observe(this, Observer {
            onFinishSignal(it)
        })
        viewModel.resultEvent.observe(this, Observer {
            onResultSignal(it)
        })
        val camera = intent.getParcelableExtra<Camera>(CAMERA_KEY)
        // A missing camera extra throws IllegalStateException here; a missing sound flag falls
        // back to true and a missing shop id to null.
        checkNotNull(camera)
        viewModel.fetchEventList(
            camera,
            intent.getBooleanExtra(HAS_SOUND_KEY, true),
            intent.getStringExtra(SHOP_ID_KEY)
        )
    }

    private fun onFinishSignal(unit: Unit) {
        finish()
    }

    private fun onResultSignal(unit: Unit?) {
        unit?.let {
            setResult(RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        loadData()
    }
}
