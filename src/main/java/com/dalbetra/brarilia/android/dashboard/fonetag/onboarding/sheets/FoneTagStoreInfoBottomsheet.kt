/*
 * Extends the onboarding sheet so that setup-now opens fingerprint setup in ContainerActivity. It
 * does so only once biometric login is reported enabled. The service name, security info and
 * account number go into the arguments bundle that the base constructor creates. The getters read
 * them back from there on each use. The selected service's security info is serialized to JSON
 * with Gson and passed along with the account number.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.dashboard.R
import com.google.gson.Gson

import org.koin.android.ext.android.inject

/**
 * Setup-now opens fingerprint setup with the service's security info instead of routing to all
 * services; remind-me-later is always hidden here. The service, security info and account number
 * are kept in the fragment arguments, so a sheet the framework re-created still has them.
 */
class FoneTagStoreInfoBottomsheet : FoneTagOfflinePaymentDashboardBottomsheet {

    /**
     * With this constructor no arguments are set, so the getters below throw from requireArguments
     * unless arguments are supplied some other way.
     */
    constructor() : super()

    constructor(
        service: String,
        securityInfo: List<LabelValue>,
        accountNumber: String,
        isDisableRemindMeLaterBtn: Boolean = false,
        remindMeLater : FoneTagOfflinePaymentDashboardBottomsheet.RemindMeLater
    ) : super(isDisableRemindMeLaterBtn,remindMeLater) {
        // requireArguments succeeds here because the base constructor has already stored a bundle
        // holding the remind-me-later flag.
        requireArguments().putString("service", service)
        requireArguments().putParcelableArrayList("securityInfo", ArrayList(securityInfo))
        requireArguments().putString("accountNumber", accountNumber)
    }

    /**
     * A missing key gives an empty string, not null.
     */
    private val service: String get() = requireArguments().getString("service", "")
    private val securityInfo: List<LabelValue>
        get() = requireArguments().getParcelableArrayList<LabelValue>("securityInfo")!!
    private val accountNumber: String get() = requireArguments().getString("accountNumber", "")

    private val gson: Gson by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Hidden after the base setup runs, whatever flag was passed to the constructor.
        binding!!.btnFoneTagRemindMeLater.visibility = View.GONE
        return binding!!.root
    }

    /**
     * Unlike the base version, the sheet is not dismissed first; it stays open on success and is
     * dismissed only when biometrics are not enabled.
     */
    override fun onSetupNowBtnClicked() {
        mBiometricSetupVm.checkBiometricLoginStatus()
        // Observers held by this fragment are removed before a new one is added, so repeated taps
        // leave a single observer.
        mBiometricSetupVm.isBiometricLoginEnabled().removeObservers(this)
        mBiometricSetupVm.isBiometricLoginEnabled().observe(this) {
            if (it != null && it) {
                // For example, service "pay" with two LabelValue entries becomes a JSON object
                // whose single key "pay" maps to an array of those two entries.
                val securityInfoMap = mutableMapOf<String, List<LabelValue>>()
                securityInfoMap[service] = securityInfo
                val jsonData = gson.toJson(securityInfoMap)
                // The target activity receives a single "data" extra whose bundle holds the title,
                // fragment code, account number, JSON and origin code.
                Intent(requireContext(), ContainerActivity::class.java).run {
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.title_setup_fingerprint))
                    bundle.putString("FRAGMENT_CODE", "FONE_TAG_FINGERPRINT_SETUP")
                    bundle.putString("accountNumber", accountNumber)
                    bundle.putString("jsonData", jsonData)
                    bundle.putString("code", FROM_BOTTOMSHEET)
                    putExtra("data", bundle)
                    startActivity(this)
                }
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    resources.getString(R.string.fonetag_biometric_not_setup)
                )
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Public so receiving code can compare the "code" value against it.
         */
        const val FROM_BOTTOMSHEET = "fromBottomSheet"
    }
}
