/*
 * Shows one day's events for a camera as a tabbed pager with one page per hour that has events.
 * onCreate binds the layout to EventListActivityViewModel and then observes its LiveData. The
 * hours list rebuilds the pager, and timestamp changes invalidate the items. Four signals open the
 * timeline picker, the alarm-zone screen or the filter, or close the screen. Launch extras written
 * by createIntent go to the view model through applyCamera, and the first pager build reads them
 * again; results from the picker and settings screens write back into the view model and refresh
 * it.
 */
package com.milevo.toastcamui.event.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.ActivityEventListBinding
import com.milevo.toastcamui.event.alarmzone.EventAlarmZoneActivity
import com.milevo.toastcamui.event.filter.EventFilterActivity
import com.milevo.toastcamui.legacy.TimelinePickActivity

class EventListActivity : AppCompatActivity(), LifecycleObserver {

    private val viewModelLazy = viewModels<EventListActivityViewModel>()
    private val viewModel get() = viewModelLazy.value
    private lateinit var pagerAdapter: EventListPagerAdapter
    private lateinit var binding: ActivityEventListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        observeViewModel()
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_list)
        binding.viewModel = this.viewModel
        binding.lifecycleOwner = this
        // The view model itself is registered as an observer of this activity's lifecycle, so it
        // receives the activity's lifecycle events.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)

    }

    private fun observeViewModel()=viewModel.apply {
       hours.observe(this@EventListActivity) { list -> onEventsLoaded(list) }
       timestamp.observe(this@EventListActivity) { t ->
            onTimestampChanged(
                t
            )
        }
       // the date text opens the day picker, the alarm-zone button (shown when the camera supports
       // zones) the zone screen, the filter button the filter, the back button closes
       refreshSignal.observe(this@EventListActivity) { unit ->
            onTimelinePickRequested(
                unit
            )
        }
       reloadSignal.observe(this@EventListActivity) { unit ->
            onAlarmZoneRequested(
                unit
            )
        }
       filterSignal.observe(this@EventListActivity) { unit ->
            onFilterRequested(
                unit
            )
        }
       dismissSignal.observe(this@EventListActivity) { unit ->
            onCloseRequested(
                unit
            )
        }
        // The camera extra is required (!!); a missing timestamp falls back to the current time
        // and a missing sound flag to true.
        applyCamera(
            intent.getParcelableExtra<Camera>(CAMERA_KEY)!!,
            intent.getLongExtra(TIMESTAMP_KEY, System.currentTimeMillis()),
            true,
            intent.getBooleanExtra(HAS_SOUND_KEY, true),
            intent.getStringExtra(SHOP_ID_KEY)
        )

    }

    private fun onEventsLoaded(hours: List<Int>) {
        setupPager(hours)
    }

    private fun onTimestampChanged(timestamp: Long?) {
        // A null timestamp leaves the items as they are; any non-null value invalidates them,
        // including the one set when the timeline picker returns.
        timestamp?.let {
            viewModel.invalidateItems()
        }
    }

    private fun onCloseRequested(unit: Unit?) {
        finish()
    }

    private fun onTimelinePickRequested(unit: Unit?) {
        // Only this handler ignores a null signal value; the alarm-zone, filter and close handlers
        // act on every emission.
        if (unit != null) {
            openTimelinePick()
        }
    }

    private fun onAlarmZoneRequested(unit: Unit?) {
        openAlarmZone()
    }

    private fun onFilterRequested(unit: Unit?) {
        openFilter()
    }

    private fun setupPager(hours: List<Int>) = binding.viewPager.run {
        // The adapter is built once, from the camera and launch extras present at the first hours
        // emission; later emissions only hand it new hours.
        if (!this@EventListActivity::pagerAdapter.isInitialized) {
            pagerAdapter =
                EventListPagerAdapter(
                    viewModel.camera.value as Camera,
                    intent.getStringExtra(SHOP_ID_KEY),
                    intent.getBooleanExtra(HAS_SOUND_KEY, true),
                    intent.getStringExtra(TIME_ZONE_KEY)!!,
                    resources,
                    supportFragmentManager
                )
        }
        // The listener is detached while the adapter and current page are set, so these
        // programmatic page changes don't overwrite viewModel.hour.
        removeOnPageChangeListener(pageChangeListener)
        pagerAdapter.updateItems(hours, viewModel.timestamp.value as Long)
        setAdapter(pagerAdapter)
        // Example: hours [3, 7, 15] with hour 7 gives tab 1. Hour 9 is not listed, so the last tab
        // is shown and hour becomes -1. A null hour searches for -1, also lands on the last tab,
        // and stays null.
        val tabIndex = hours.indexOf(viewModel.hour ?: -1)
        when (tabIndex) {
            -1 -> {
                setCurrentItem(pagerAdapter.count - 1)
                if (viewModel.hour != null) {
                    viewModel.hour = -1
                }
            }
            else -> setCurrentItem(tabIndex)
        }
        addOnPageChangeListener(pageChangeListener)
        binding.lyTab.setupWithViewPager(binding.viewPager)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Stores the hour of the chosen page, which setupPager later uses to restore the same
            // tab.
            viewModel.hour = pagerAdapter.getIndexAt(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun openTimelinePick() {
        // Does nothing until the view model has a camera.
        val camera = viewModel.camera.value as Camera? ?: return
        startActivityForResult(Intent(this, TimelinePickActivity::class.java).apply {
            putExtra("time", viewModel.timestamp.value as Long)
            // Converts the cloud limit from milliseconds to whole days plus one: 604800000 ms
            // gives 7 + 1 = 8, and a partial day is truncated first.
            putExtra("cloud", (camera.cloudLimitTime / 86400000).toInt() + 1)
            putExtra("add", camera.installDate)
            putExtra("end", camera.saveEndDate)
            putExtra("type", 12)
        }, REQUEST_TIMELINE)
    }

    private fun openAlarmZone() {
        val camera = viewModel.camera.value as Camera? ?: return
        startActivityForResult(EventAlarmZoneActivity.createIntent(this, camera), REQUEST_EVENT_SETTINGS)
    }

    private fun openFilter() {
        val camera = viewModel.camera.value as Camera? ?: return
        startActivityForResult(
            EventFilterActivity.createIntent(this, camera, viewModel.hasSound, viewModel.shopId),
            REQUEST_EVENT_SETTINGS
        )
    }

    /**
     * Both settings screens share one request code, so either one returning OK refreshes the empty
     * state and items. A picked day first replaces the timestamp, falling back to now when the
     * "select" extra is absent, then gets the same refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_EVENT_SETTINGS -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.apply {
                        updateEmptyState()
                        invalidateItems()
                    }
                }
            }

            REQUEST_TIMELINE -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.apply {
                        timestamp.setValue(data!!.getLongExtra("select", System.currentTimeMillis()))
                        updateEmptyState()
                        invalidateItems()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val REQUEST_EVENT_SETTINGS = 0x400
        private const val REQUEST_TIMELINE = 0x401
        private const val CAMERA_KEY = "camera"
        private const val TIMESTAMP_KEY = "timestamp"
        private const val TIME_ZONE_KEY = "timeZone"
        private const val HAS_SOUND_KEY = "hasSound"

        /**
         * Writes the extras read back in observeViewModel and setupPager; setupPager requires the
         * time zone (!!), while a null shopId is stored as is.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            camera: Camera,
            timestamp: Long,
            timeZone: String,
            hasSound: Boolean,
            shopId: String? = null
        ): Intent {
            return Intent(context, EventListActivity::class.java)
                .putExtra(CAMERA_KEY, camera)
                .putExtra(TIMESTAMP_KEY, timestamp)
                .putExtra(TIME_ZONE_KEY, timeZone)
                .putExtra(SHOP_ID_KEY, shopId)
                .putExtra(HAS_SOUND_KEY, hasSound)
        }

        private const val SHOP_ID_KEY: String = "shopId"
    }
}
