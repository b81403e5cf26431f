/*
 * Works like the curved login host, but it shows the with-card login screens and places the swap
 * in an overridable hook. setupViews and onRefreshBiometricStatus trigger the ViewModel check, and
 * each emitted value is handed to setupChildFragment. The ViewModel and previousBiometricStatus
 * are protected so subclasses can reuse them.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentDynamicFpBinding
import org.koin.android.ext.android.inject

open class DynamicFPCurvedWithCardFragment : BaseFragment<FragmentDynamicFpBinding>(),
    DynamicLoginInterface {

    protected val biometricSetupVm: BiometricSetupVm by inject()

    /**
     * Stays null until the first emission and then holds that first value for the rest of the
     * fragment's life.
     */
    protected var previousBiometricStatus: Boolean? = null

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
        // Bound to the view lifecycle, so it is safe to build child transactions against mBinding
        // inside the callback.
        biometricSetupVm.isBiometricLoginEnabled().observe(viewLifecycleOwner) { isEnabled ->
            if (previousBiometricStatus == null) {
                previousBiometricStatus = isEnabled
            }
            setupChildFragment(isEnabled)
        }
    }

    /**
     * Subclasses can override this to host different screens for either status. The base version
     * replaces the container's current child, and the tags let callers find the active screen with
     * findFragmentByTag.
     */
    protected open fun setupChildFragment(isEnabled: Boolean) {
        if (isEnabled) {
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.fgDynFpContainer.id,
                    FPLoginCurvedWithCardFragment(),
                    "fp_login"
                )
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.fgDynFpContainer.id,
                    NoFPLoginCurvedWithCardFragment(),
                    "no_fp_login"
                )
                .commit()
        }
    }


}
