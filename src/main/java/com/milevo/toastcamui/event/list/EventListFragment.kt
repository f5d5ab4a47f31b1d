/*
 * Shows the events for one camera and hour, and opens a player for the item the user picks.
 * newInstance puts the camera, hour, timestamp, time zone, shop id and sound flag into the
 * fragment arguments. onCreateView binds both view models to the layout. onViewCreated then
 * watches the selected item and starts the load. A picked item launches the player for a result.
 * If the player sends back a time and a camera, the host activity finishes with those same two
 * extras.
 */
package com.milevo.toastcamui.event.list

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.databinding.FragmentEventListBinding
import com.milevo.toastcamui.event.list.model.EventItem
import com.milevo.toastcamui.event.player.EventPlayerActivity
import com.milevo.toastcamui.player.util.CVRSecureManager

class EventListFragment : Fragment() {

    /**
     * Shared with the host activity; only its filters are read here, and they are passed into each
     * load.
     */
    private val activityViewModel: EventListActivityViewModel by activityViewModels()

    private val viewModel: EventListFragmentViewModel by viewModels()

    /**
     * A null selection is ignored; any non-null item opens the player.
     */
    private val selectedItemObserver = Observer<EventItem?> { item ->
        item?.run {
            openEventPlayer(this)
        }
    }

    private fun loadEvents() {
        viewModel.selectedItem.observe(
            this,
            selectedItemObserver
        )
        // Reads the arguments written by newInstance. A missing bundle, camera, camera id or time
        // zone throws here through the !! operators.
        with (arguments!!) {
            viewModel.load(
                getParcelable<Camera>(ARG_CAMERA)!!.id!!,
                getInt(ARG_HOUR),
                getLong(ARG_TIMESTAMP),
                getString(ARG_TIME_ZONE)!!,
                activityViewModel.filters,
                getString(ARG_SHOP_ID),
                getBoolean(ARG_HAS_SOUND)
            )
        }
    }

    private fun openEventPlayer(eventItem: EventItem) {
        // Unlike loadEvents, this returns quietly when the arguments or camera are missing, so no
        // player opens.
        val arguments = arguments ?: return
        val camera: Camera = arguments.getParcelable(ARG_CAMERA) ?: return
        val vodEnabled = true
        val intent = EventPlayerActivity.createIntent(
            requireContext(),
            camera,
            eventItem,
            vodEnabled,
            arguments.getString(ARG_SHOP_ID)
        )
        // The outcome comes back to onActivityResult under REQUEST_EVENT_PLAYER.
        startActivityForResult(intent, REQUEST_EVENT_PLAYER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_VERIFY  -> {
                if (resultCode == RESULT_OK) {
                    // On success, clears the secure status of the camera held in this fragment's
                    // arguments.
                    CVRSecureManager
                        .clearSecureStatus(arguments!!.getParcelable<Camera>(ARG_CAMERA)!!)
                }
            }
            REQUEST_EVENT_PLAYER    -> {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return
                    }

                    with (data) {
                        // A default of -1 means no time was returned. The result is forwarded only
                        // when a time and a camera are both present.
                        val goTime = getLongExtra("go_time", -1)
                        val goCamera: Camera = getParcelableExtra("camera") ?: return
                        if (goTime != -1L) {
                            val intent = Intent().apply {
                                putExtra("go_time", goTime)
                                putExtra("camera", goCamera)
                            }
                            // Passes the time and camera to whoever started the host activity,
                            // then closes it, which also closes this list.
                            activity?.setResult(RESULT_OK, intent)
                            activity?.finish()
                        }
                    }
                }
            }
            else    -> {
                // Request codes this fragment does not own go to the default handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEventListBinding.inflate(inflater, container, false)
        binding.apply {
            activityViewModel = this@EventListFragment.activityViewModel
            viewModel = this@EventListFragment.viewModel
            lifecycleOwner = this@EventListFragment
            // Makes the fragment view model receive the fragment's own lifecycle events, not those
            // of its view.
            lifecycleOwner!!.lifecycle.addObserver(this@EventListFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadEvents()
    }

    companion object {
        private const val REQUEST_VERIFY = 1024
        /**
         * Equals 1025, so the two request codes never collide in the when block.
         */
        private const val REQUEST_EVENT_PLAYER = REQUEST_VERIFY + 1

        private const val ARG_CAMERA = "camera"
        private const val ARG_HOUR = "hour"
        /**
         * Public, unlike the other keys, so code outside the fragment can read the timestamp
         * argument by name.
         */
        const val ARG_TIMESTAMP = "timestamp"
        private const val ARG_TIME_ZONE = "timeZone"
        private const val ARG_SHOP_ID = "shopId"
        private const val ARG_HAS_SOUND = "hasSound"

        fun newInstance(
            camera: Camera,
            hour: Int,
            timestamp: Long,
            timeZone: String,
            shopId: String?,
            hasSound: Boolean
        ) = EventListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CAMERA, camera)
                putInt(ARG_HOUR, hour)
                putLong(ARG_TIMESTAMP, timestamp)
                putString(ARG_TIME_ZONE, timeZone)
                // shopId may be null; reading it back with getString then yields null, which load
                // and the player intent both accept.
                putString(ARG_SHOP_ID, shopId)
                putBoolean(ARG_HAS_SOUND, hasSound)
            }
        }
    }
}
