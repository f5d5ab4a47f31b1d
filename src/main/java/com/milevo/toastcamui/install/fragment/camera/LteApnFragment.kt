/*
 * Lets the user edit an LTE access point's APN, name and password, plus its authentication and IP
 * type. Each change is written straight into the ApnInfo taken from the fragment arguments.
 * newInstance packs those arguments, and lazy properties read them on first use. onViewCreated
 * attaches the text watchers and click handlers before it fills the form, so the initial fill also
 * passes through the watchers. The submit button hands that same ApnInfo instance to the barcode
 * screen when a network type was supplied, or to a confirm screen when it is null.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.InputFormBinding
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.ApnAuth
import com.milevo.toastcamui.install.fragment.model.ApnInfo
import com.milevo.toastcamui.install.fragment.model.ApnIpType
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.util.MessageHelper

class LteApnFragment : BaseInstallFragment() {

    /**
     * Arguments are read with !!, so these lazy properties throw if the fragment has no arguments
     * bundle; newInstance always supplies one.
     */
    private val isAdd by lazy { arguments!!.getBoolean("isAdd", false) }

    /**
     * Null when newInstance got no generation type, because the key is then never written and the
     * safe cast yields null.
     */
    private val generationType: GenerationType? by lazy {
        arguments!!.getSerializable(ARG_GENERATION_TYPE) as? GenerationType
    }

    private val networkType: NetworkType? by lazy {
        arguments!!.getSerializable(ARG_NETWORK_TYPE) as? NetworkType
    }

    /**
     * Hard cast, so a missing ARG_APN entry throws on first access. The watchers and bottom sheets
     * below edit this one object in place, and openNextScreen passes it on.
     */
    private val apnInfo: ApnInfo by lazy { arguments!!.getParcelable<Parcelable>(ARG_APN) as ApnInfo }

    private lateinit var binding: InputFormBinding

    /**
     * Default value reported by getLayoutId, and setLayoutId replaces it. onCreateView inflates
     * InputFormBinding whatever this holds.
     */
    private var layoutRes: Int = AppResources.LayoutIds.fragment_lte_apn
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    companion object {
        /**
         * Each optional type is stored only when non-null, which is why the lazy readers above can
         * return null.
         */
        @JvmStatic
        fun newInstance(isAdd: Boolean, apnInfo: ApnInfo, generationType: GenerationType?, networkType: NetworkType?): LteApnFragment {
            return LteApnFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAdd)
                    putParcelable(ARG_APN, apnInfo)
                    generationType?.let {
                        putSerializable(ARG_GENERATION_TYPE, it)
                    }
                    networkType?.let {
                        putSerializable(ARG_NETWORK_TYPE, it)
                    }
                }
            }
        }

        const val ARG_APN = "apn"
        private const val ARG_GENERATION_TYPE = "generationType"
        private const val ARG_NETWORK_TYPE = "networkType"
    }

    /**
     * Returns the preset screen, passing only isAdd and the two optional types. The edited ApnInfo
     * is not carried on this path, unlike in openNextScreen.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        return LteApnPresetFragment.newInstance(
            isAdd,
            generationType,
            networkType
        )
    }

    /**
     * A blank or null value is shown as an empty field. The watchers from initUi are already
     * attached, so each setText writes the field back into apnInfo. For example, a null apn ends
     * up stored as "".
     */
    private fun bindApnFields() {
        binding.run {
            nameInput.setText(if (apnInfo.apn.isNullOrBlank()) null else apnInfo.apn)
            portInput.setText(if (apnInfo.name.isNullOrBlank()) null else apnInfo.name)
            urlInput.setText(if (apnInfo.password.isNullOrBlank()) null else apnInfo.password)

            bindAuth(apnInfo.auth)
            bindIpType(apnInfo.ipType)
        }
    }

    /**
     * The when has no else branch, so a new ApnAuth value will not compile until it gets a label
     * here.
     */
    private fun bindAuth(auth: ApnAuth) {
        binding.titleText.text = when (auth) {
            ApnAuth.NONE -> getString(AppResources.StringIds.apn_auth_none)
            ApnAuth.CHAP -> getString(AppResources.StringIds.apn_auth_chap)
            ApnAuth.PAP -> getString(AppResources.StringIds.apn_auth_pap)
        }
    }

    /**
     * Same rule for ApnIpType: every value needs its own label string here.
     */
    private fun bindIpType(ipType: ApnIpType) {
        binding.subtitleText.text = when (ipType) {
            ApnIpType.NONE -> getString(AppResources.StringIds.apn_ip_type_none)
            ApnIpType.IPv4 -> getString(AppResources.StringIds.apn_ip_type_ipv4)
            ApnIpType.IPV6 -> getString(AppResources.StringIds.apn_ip_type_ipv6)
            ApnIpType.IPv4N6 -> getString(AppResources.StringIds.apn_ip_type_ipv4v6)
        }
    }

    private fun initUi() {
        binding.run {
            // Copies the full text into apnInfo after every edit, storing "" when the Editable is
            // null.
            nameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    apnInfo.apn = s?.toString() ?: ""
                }
            })

            // This runs before bindApnFields, so it sees the apn value as it arrived, not the ""
            // that the bind may write.
            if (apnInfo.apn.isNullOrBlank()) {
                nameInput.requestFocus()
            }

            portInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    apnInfo.name = s?.toString() ?: ""
                }
            })
            urlInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    apnInfo.password = s?.toString() ?: ""
                }
            })

            titleText.setOnClickListener { showAuthDialog(it) }
            subtitleText.setOnClickListener { showIpTypeDialog(it) }
            submitButton.setOnClickListener { openNextScreen(it) }
        }
    }

    /**
     * Row order must match the indices in the mapping below: 0 is NONE, 1 is CHAP, 2 is PAP. The
     * row equal to the current apnInfo.auth gets the checked radio icon.
     */
    private fun showAuthDialog(view: View) {
        val authList = listOf(
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.auth == ApnAuth.NONE) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_auth_none)
            ),
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.auth == ApnAuth.CHAP) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_auth_chap)
            ),
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.auth == ApnAuth.PAP) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_auth_pap)
            ),
        )
        // The tapped item is mapped back through indexOf on the same list. Tapping the second row
        // gives index 1 and sets CHAP, while an item not found gives -1 and falls back to NONE.
        // The label is refreshed before the sheet is dismissed.
        MessageHelper.showBottomSheet(
            context = requireContext(),
            items = authList,
        ) { item, dismiss ->
            apnInfo.auth = when (authList.indexOf(item)) {
                0 -> ApnAuth.NONE
                1 -> ApnAuth.CHAP
                2 -> ApnAuth.PAP
                else -> ApnAuth.NONE
            }
            bindAuth(apnInfo.auth)
            dismiss(true)
        }
    }

    /**
     * Same pattern with four rows in the order NONE, IPv4, IPV6, IPv4N6.
     */
    private fun showIpTypeDialog(view: View) {
        val ipTypeList = listOf(
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.ipType == ApnIpType.NONE) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_ip_type_none)
            ),
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.ipType == ApnIpType.IPv4) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_ip_type_ipv4)
            ),
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.ipType == ApnIpType.IPV6) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_ip_type_ipv6)
            ),
            MessageHelper.BottomSheetItem(
                drawableId = if (apnInfo.ipType == ApnIpType.IPv4N6) AppResources.DrawableIds.ic_radio_checked else AppResources.DrawableIds.ic_radio_unchecked,
                message = getString(AppResources.StringIds.apn_ip_type_ipv4v6)
            ),
        )
        // Tapping the last row gives index 3 and stores IPv4N6, and any unmatched item stores
        // NONE.
        MessageHelper.showBottomSheet(
            context = requireContext(),
            items = ipTypeList,
        ) { item, dismiss ->
            apnInfo.ipType = when (ipTypeList.indexOf(item)) {
                0 -> ApnIpType.NONE
                1 -> ApnIpType.IPv4
                2 -> ApnIpType.IPV6
                3 -> ApnIpType.IPv4N6
                else -> ApnIpType.NONE
            }
            bindIpType(apnInfo.ipType)
            dismiss(true)
        }
    }

    /**
     * With a network type, opens the barcode screen with that type and apnInfo, passing null for
     * the other four arguments. When networkType is null, it opens the confirm screen with isAdd
     * and apnInfo.
     */
    private fun openNextScreen(view: View) {
        networkType?.let {
            navigateTo(
                BarcodeFragment.newInstance(it, null, null, null, null, apnInfo)
            )
        } ?: navigateTo(
            LteConfirmFragment.newInstance(isAdd, apnInfo)
        )
    }

    /**
     * The LinearLayout return type requires the root of InputFormBinding to be a LinearLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initUi must run before bindApnFields. That way the focus check sees the original apn,
        // and the watchers record the values that the bind puts into the fields.
        initUi()
        bindApnFields()
    }
}
