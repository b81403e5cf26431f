/*
 * Shows a welcome screen with a single login button. Tapping it opens the configured login form
 * activity in a fresh task that clears all earlier activities, and the host activity then plays a
 * slide transition.
 */
package onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import app.databinding.FragmentWelcomeBinding
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>() {
    companion object {
        fun create(): WelcomeFragment {
            return WelcomeFragment()
        }
    }

    private fun navigateToLogin(view: View) {
        // The activity class is looked up by its configuration code rather than named here.
        val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The transition call below casts the context to Activity, so this screen must be hosted
        // by one.
        requireContext().startActivity(intent)
        (requireContext() as Activity).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_welcome

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.loginButton.setOnClickListener(this::navigateToLogin)
    }

    override fun setupObservers() {
    }
}
