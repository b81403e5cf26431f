/*
 * Shows one of two child login screens in a container, chosen by whether biometric login is
 * enabled. setupViews asks the injected view model to check the status. The observer then places
 * the fingerprint or non-fingerprint fragment for each status it receives.
 * onRefreshBiometricStatus repeats that check, so the shown screen can change later.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentDynamicFpBinding
import org.koin.android.ext.android.inject

class DynamicFPFragment : BaseFragment<FragmentDynamicFpBinding>(),
    DynamicLoginInterface {

    override fun getLayoutId(): Int = R.layout.fragment_dynamic_fp
    private val biometricSetupVm by inject<BiometricSetupVm>()
    private var previousBiometricStatus: Boolean? = null

    override fun onResume() {
        super.onResume()
    }

    override fun setupViews() {
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun setupEventListeners() {
        // No operation
    }

    override fun setupObservers() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume for
        // a recreated view.
        biometricSetupVm.isBiometricLoginEnabled().observe(viewLifecycleOwner) {
            // Only the first reported status is remembered
            if (previousBiometricStatus == null) {
                previousBiometricStatus = it
            }
            if (it) {
                // Using replace rather than add leaves only one child in the container, even after
                // repeated reports.
                childFragmentManager.beginTransaction()
                    .replace(mBinding.fgDynFpContainer.id, FPLoginFragment(), "fp_login")
                    .commit()
            } else {
                childFragmentManager.beginTransaction().replace(
                    mBinding.fgDynFpContainer.id,
                    NoFPLoginFragment(),
                    "no_fp_login"
                )
                    .commit()
            }
        }
    }

    /**
     * This runs the same check as setupViews, so any new status reaching the observer swaps the
     * child screen.
     */
    override fun onRefreshBiometricStatus() {
        biometricSetupVm.checkBiometricLoginStatus()
    }
}
