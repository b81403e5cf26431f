package app.login

import com.dalbetra.brarilia.android.login.login_dynamic_fp_curved.DynamicFPCurvedWithCardFragment

/**
 * The login home (AppController's LOGIN_HOME and LOGGED_IN_HOME): the card-style login that shows
 * the fingerprint login when biometric login is on, else the app's own password login
 * (NoFpLoginFragment).
 */
class LoginHomeFragment : DynamicFPCurvedWithCardFragment() {

    override fun setupChildFragment(isEnabled: Boolean) {
        if (isEnabled) {
            super.setupChildFragment(isEnabled)
        } else {
            childFragmentManager.beginTransaction()
                .replace(mBinding.fgDynFpContainer.id, NoFpLoginFragment(), "no_fp_login")
                .commit()
        }
    }
}
