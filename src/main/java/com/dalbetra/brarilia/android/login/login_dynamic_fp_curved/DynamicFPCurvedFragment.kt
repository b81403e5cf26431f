/*
 * Shows one of two login screens in a container, depending on whether biometric login is enabled.
 * setupViews and onRefreshBiometricStatus both ask BiometricSetupVm to check the status. The
 * observer registered in setupObservers takes each result and swaps the child fragment in
 * fgDynFpContainer, so a refresh that flips the status changes the screen in place.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentDynamicFpBinding
import org.koin.android.ext.android.inject

open class DynamicFPCurvedFragment : BaseFragment<FragmentDynamicFpBinding>(), DynamicLoginInterface {

    private val biometricSetupVm: BiometricSetupVm by inject()

    private var previousBiometricStatus: Boolean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_fp
    }

    override fun onRefreshBiometricStatus() {
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setupViews() {
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and never
        // touches mBinding after that.
        biometricSetupVm.isBiometricLoginEnabled().observe(viewLifecycleOwner) { isEnabled ->
            if (previousBiometricStatus == null) {
                previousBiometricStatus = isEnabled
            }
            if (isEnabled) {
                // replace removes whatever child already sits in the container, so repeated
                // emissions never stack screens.
                childFragmentManager.beginTransaction()
                    .replace(mBinding.fgDynFpContainer.id, FPLoginCurvedFragment(), "fp_login")
                    .commit()
            } else {
                childFragmentManager.beginTransaction()
                    .replace(mBinding.fgDynFpContainer.id, NoFPLoginCurvedFragment(), "no_fp_login")
                    .commit()
            }
        }
    }
}
