/*
 * Collects an MPIN and its confirmation, checks them, and sends the MPIN to DashboardVm for wallet
 * registration. The outcome comes back through the DashboardVm observers: a failure shows an error
 * dialog, and a success shows a dialog whose callback logs the user out. Logging out turns on
 * HomeVm's loading flag, waits briefly, clears stored data through ClearDataVm, and routes to the
 * login screen.
 */
package com.dalbetra.brarilia.android.dashboard.mobileregistereduser

import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentWalletRegistrationBinding
import org.koin.android.ext.android.inject

class WalletRegistrationFragment : BaseFragment<FragmentWalletRegistrationBinding>() {
    private val dashboardVm: DashboardVm by inject()

    internal val homeVm: HomeVm by inject()

    private val clearDataVm: ClearDataVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_wallet_registration

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.btnContinueWalletRegistration.setOnClickListener {
            hideKeyboard()
            validateFieldsAndProceed()
        }
    }

    /**
     * The checks run in order and only the first failure is reported. For example, if both fields
     * are empty, only the MPIN error is shown and focus moves to the MPIN field.
     */
    private fun validateFieldsAndProceed() {
        when {
            mBinding.etMpin.text.toString().isEmpty() -> {
                mBinding.etMpinWrap.isErrorEnabled = true
                mBinding.etMpinWrap.error = getString(R.string.error_mpin_length)
                mBinding.etMpin.requestFocus()
            }

            mBinding.etConfirmMpin.text.toString().isEmpty() -> {
                mBinding.etConfirmMpinWrap.isErrorEnabled = true
                mBinding.etConfirmMpinWrap.error = getString(R.string.error_required)
                mBinding.etConfirmMpin.requestFocus()
            }

            !mBinding.etMpin.text.toString().equals(mBinding.etConfirmMpin.text.toString(), true) -> {
                mBinding.etConfirmMpinWrap.isErrorEnabled = true
                mBinding.etConfirmMpinWrap.error = getString(R.string.error_mpin_not_matched)
                mBinding.etConfirmMpin.requestFocus()
            }

            else -> onFieldsValidated(mBinding.etMpin.text.toString())
        }
    }

    /**
     * Wraps the MPIN in a single-entry map keyed "mpin". The result is not returned here; it
     * arrives later through the userRegisteredToWalletSuccess or userRegisteredToWalletFailure
     * observers.
     */
    private fun onFieldsValidated(mpin: String) {
        hashMapOf<String, Any>(
            "mpin" to mpin
        ).also { registerUserValues ->
            dashboardVm.registerUserToWallet(registerUserValues)
        }
    }

    internal fun performLogOut() {
        // HomeVm's loading flag stays set until the delayed block below resets it, so it covers
        // the whole logout.
        homeVm.loading.value = true
        // The activity is kept, not the fragment's context: the block may run after the fragment
        // is detached, and the logout still has to happen.
        val hostActivity = requireActivity()

        // Runs on the main looper after 500 ms, so the LiveData writes and the navigation below
        // happen on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(hostActivity, hostActivity.getString(R.string.info_msg_successfully_logout))
            clearDataVm.clearData()
            homeVm.loading.value = false

            // Opens the activity mapped to the "LOGIN" code and clears the task, so the user
            // cannot navigate back to the dashboard.
            Router.getInstance(hostActivity)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)
    }

    override fun setupObservers() {
        // All three observers are tied to viewLifecycleOwner, so updates stop once the fragment's
        // view is destroyed.
        dashboardVm.loading.observe(viewLifecycleOwner, getLoadingObs())

        dashboardVm.userRegisteredToWalletSuccess.observe(viewLifecycleOwner) {
            NotificationUtils.successDialogWithCallback(
                requireContext(),
                it
            ) {
                // Logout starts only from the success dialog's callback, so a successful
                // registration ends the current session.
                performLogOut()
            }
        }

        dashboardVm.userRegisteredToWalletFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }
}
