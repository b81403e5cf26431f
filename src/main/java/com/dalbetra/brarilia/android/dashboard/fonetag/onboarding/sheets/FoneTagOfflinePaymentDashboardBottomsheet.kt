/*
 * Shows the FoneTag onboarding bottom sheet with setup-now, remind-me-later and cancel buttons.
 * onCreateView inflates the binding, wires the click listeners, hides remind-me-later when the
 * argument flag is set, and then calls the setupViews hook. Setup-now checks biometric login
 * status and either routes onward or shows an error. The binding is dropped in onDestroyView, so
 * code that uses it must run while the view exists.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOfflinePaymentDashboardBottomsheetBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent.get

/**
 * Base sheet for FoneTag onboarding; subclasses change the setup-now action and views through the
 * open hooks. isDisableRemindMeLaterBtn is kept in the fragment arguments; the remindMeLater
 * listener is not, so a sheet the framework re-created has none.
 */
open class FoneTagOfflinePaymentDashboardBottomsheet() : BottomSheetDialogFragment() {

    /**
     * The flag goes into a fresh arguments bundle, which replaces any arguments set before, and
     * the listener is held only in a field.
     */
    constructor(isDisableRemindMeLaterBtn: Boolean = false, remindMeLater: RemindMeLater) : this() {
        arguments = bundleOf("isDisableRemindMeLaterBtn" to isDisableRemindMeLaterBtn)
        this.remindMeLater = remindMeLater
    }

    /**
     * Read from the arguments on each access; with no arguments, or no such key, it is false.
     */
    private val isDisableRemindMeLaterBtn: Boolean
        get() = arguments?.getBoolean("isDisableRemindMeLaterBtn") ?: false
    private var remindMeLater: RemindMeLater? = null

    protected var binding: FragmentFonetagOfflinePaymentDashboardBottomsheetBinding? = null
    private val foneTagVm: FoneTagVm by inject()
    /**
     * Resolved from the global Koin container when the fragment is constructed, while foneTagVm is
     * injected lazily on first use.
     */
    protected var mBiometricSetupVm: BiometricSetupVm = get(BiometricSetupVm::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFonetagOfflinePaymentDashboardBottomsheetBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        // Listeners are wired before the hide and before setupViews, so a subclass's setupViews
        // can still change visibility or listeners last.
        setupEventListeners()
        if (isDisableRemindMeLaterBtn) {
            binding!!.btnFoneTagRemindMeLater.visibility = View.GONE
        }

        setupViews()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding!! in the hooks throws, so no hook may run once the view is
        // gone.
        binding = null
    }

    /**
     * The sheet is dismissed first; the observer is registered with the fragment itself as
     * lifecycle owner, and it reacts to each value the LiveData emits.
     */
    protected open fun onSetupNowBtnClicked() {
        dismiss()
        mBiometricSetupVm.checkBiometricLoginStatus()
        mBiometricSetupVm.isBiometricLoginEnabled().observe(this) {
            // A null value is treated the same as false and leads to the error message.
            if (it != null && it) {
                Router.getInstance(requireContext())
                    .route("FONE_TAG_ALL_SERVICES")
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    resources.getString(R.string.fonetag_biometric_not_setup)
                )
            }
        }
    }

    protected open fun setupEventListeners() {
        binding!!.apply {
            btnFoneTagSetupNow.setOnClickListener {
                onSetupNowBtnClicked()
            }
            // The sheet is dismissed before the listener runs; with no listener set, a click only
            // dismisses.
            btnFoneTagRemindMeLater.setOnClickListener {
                dismiss()
                remindMeLater?.onClick()
            }

            foneTagOfflinePaymentCancel.setOnClickListener {
                dismiss()
                // Cancel sets the next-login flag to true, as the remind-me-next-login choice in
                // the other sheet does.
                foneTagVm.foneTagCheckNextLoginFlag(true)
            }
        }
    }

    /**
     * Empty by default; it runs after remind-me-later may have been hidden, so overrides see the
     * final button state.
     */
    protected open fun setupViews() {}

    fun interface RemindMeLater {
        fun onClick()
    }
}
