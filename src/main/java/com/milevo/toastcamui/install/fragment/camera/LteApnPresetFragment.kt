/*
 * Fetches LTE APN presets from the server and lists them with one extra manual-entry row. Picking
 * a row opens LteApnFragment with isAdd, generationType and networkType carried over from this
 * fragment's arguments. When the fetch fails or returns no presets, no list is shown and the empty
 * APN form opens at once. The pending call is kept in presetCall and cancelled in onDestroyView,
 * and both callbacks return early for a cancelled call.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.lteApnPresetService
import com.milevo.toastcamcore.net.model.LteApnPresets
import com.milevo.toastcamui.AppResources.LayoutIds
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.databinding.RecyclerLayoutBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.adapter.ApnItem
import com.milevo.toastcamui.install.fragment.adapter.ApnAdapter
import com.milevo.toastcamui.install.fragment.model.ApnAuth
import com.milevo.toastcamui.install.fragment.model.ApnInfo
import com.milevo.toastcamui.install.fragment.model.ApnIpType
import com.milevo.toastcamui.install.fragment.model.toApnInfo
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the LTE APN presets received from the server; choosing one opens the APN settings screen.
 */
class LteApnPresetFragment : BaseInstallFragment() {
    private var stepCode = LayoutIds.lte_apn_preset

    companion object {
        /**
         * Optional argument keys. They are written only when a non-null value is passed, so the
         * matching lazies read null otherwise.
         */
        private const val ARG_GENERATION_TYPE = "generationType"
        private const val ARG_NETWORK_TYPE = "networkType"

        @JvmStatic
        fun newInstance(
            isAdd: Boolean,
            generationType: GenerationType? = null,
            networkType: NetworkType? = null,
        ) = LteApnPresetFragment().apply {
            arguments = Bundle().apply {
                // The literal key "isAdd" must match the one read in isAddLazy.
                putBoolean("isAdd", isAdd)
                generationType?.let { putSerializable(ARG_GENERATION_TYPE, it) }
                networkType?.let { putSerializable(ARG_NETWORK_TYPE, it) }
            }
        }
    }

    /**
     * Each lazy reads the arguments on first access; arguments!! throws when the fragment was
     * built without newInstance. A missing isAdd reads as false.
     */
    private val isAddLazy = lazy { arguments!!.getBoolean("isAdd", false) }
    private val isAdd: Boolean by isAddLazy
    /**
     * as? gives null when the key is absent or holds another type.
     */
    private val generationTypeLazy = lazy { arguments!!.getSerializable(ARG_GENERATION_TYPE) as? GenerationType }
    private val generationType: GenerationType? by generationTypeLazy
    private val networkTypeLazy = lazy { arguments!!.getSerializable(ARG_NETWORK_TYPE) as? NetworkType }
    private val networkType: NetworkType? by networkTypeLazy

    private lateinit var binding: RecyclerLayoutBinding

    /**
     * Holds the latest request so onDestroyView can cancel it.
     */
    private var presetCall: Call<LteApnPresets>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {
        binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created, so returning from the back stack sends a new request.
        requestApnPresets()
    }

    override fun onDestroyView() {
        // Cancelling makes the callback see isCanceled and skip initRecyclerView, which would
        // otherwise use a binding whose view is gone.
        presetCall?.cancel()
        presetCall = null
        super.onDestroyView()
    }

    private fun requestApnPresets() {
        val ltePresetService = API.lteApnPresetService

        val presetRequest = ltePresetService.getLteApnPresets()
        presetCall = presetRequest
        presetRequest.enqueue(object : Callback<LteApnPresets> {
            override fun onFailure(call: Call<LteApnPresets>, t: Throwable) {
                if (call.isCanceled) return
                // Any network failure is treated like an empty result and opens the manual form.
                initRecyclerView(null)
            }

            override fun onResponse(
                call: Call<LteApnPresets>,
                response: Response<LteApnPresets>,
            ) {
                if (call.isCanceled) return
                // Retrofit gives a null body for unsuccessful responses; a null body or null apns
                // also ends in the manual form.
                initRecyclerView(response.body()?.apns)
            }
        })
    }

    private fun initRecyclerView(apns: List<LteApnPresets.Apn>?) {
        // For example, zero presets navigates straight to LteApnFragment without showing a list.
        if (apns.isNullOrEmpty()) {
            showAPNPreset(null)
            return
        }
        // A row tap passes its ApnItem to showAPNPreset.
        val adapter = ApnAdapter { showAPNPreset(it) }
        // Keeps the server's order. For example, three presets give four rows, with the manual row
        // last.
        val items = apns.map { preset ->
            ApnItem(
                label = preset.label,
                apn = preset
            )
        }.toMutableList()
        // Extra entry without a preset; it opens an empty APN form
        items.add(ApnItem(label = getString(StringIds.apn_manual_input), apn = null))

        adapter.submitList(items)
        binding.recyclerView.adapter = adapter
    }

    override fun getLayoutId(): Int = stepCode

    override fun setLayoutId(layoutId: Int) {
        stepCode = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment {
        // A local copy is needed for the smart cast, because generationType is a delegated
        // property.
        val genType = generationType
        if (genType != null) {
            return ConnectTypeFragment.create(genType)
        }
        // Without a generation type, the flow calls invokeCustomerCenter and falls back to the
        // device list.
        DeviceInstallManager.invokeCustomerCenter()
        return CameraDeviceListFragment()
    }

    /**
     * Used both for row clicks and as the direct fallback when no presets exist.
     */
    private fun showAPNPreset(item: ApnItem?) {
        // A preset row is mapped through toApnInfo; the manual row or a missing item gets
        // empty strings with ApnAuth.NONE and ApnIpType.NONE.
        navigateTo(
            LteApnFragment.newInstance(
                isAdd = isAdd,
                apnInfo = item?.apn?.toApnInfo()
                    ?: ApnInfo(
                        provider = "",
                        apn = "",
                        name = "",
                        password = "",
                        auth = ApnAuth.NONE,
                        ipType = ApnIpType.NONE
                    ),
                generationType = generationType,
                networkType = networkType,
            )
        )
    }
}
