/*
 * Tells the user their email address is either not set up or not verified, depending on the
 * arguments. setupViews reads the arguments, picks the matching texts, styles the warning icon and
 * badge, and wires the action button. In setup mode the button routes to CHANGE_EMAIL_ADDRESS;
 * otherwise it asks UserDataVm to resend the verification email. The observers show loading and
 * errors, and on success they open the resend-success screen with the email and account-holder
 * flag.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentEmailStatusBinding
import org.koin.android.ext.android.inject

class EmailStatusFragment : BaseFragment<FragmentEmailStatusBinding>() {

    /**
     * These three fields keep their defaults unless setupViews finds EMAIL_ADDRESS_DATA in the
     * arguments.
     */
    private var accountHolder = false
    private var setupEmail = false
    private val userDataVm: UserDataVm by inject()
    /**
     * Nullable because Bundle.getString can return null.
     */
    private var email: String? = ""

    override fun getLayoutId() = R.layout.fragment_email_status

    override fun setupObservers() {
        userDataVm.loading.observe(this, loadingObs)
        userDataVm.error.observe(this, Observer {
            // The error value is force-unwrapped, so a null emission throws.
            NotificationUtils.errorDialog(requireContext(), it!!.message)
        })
        userDataVm.success.observe(this, Observer {
            // Register the success screen so the router can resolve it
            val instance = ResendEmailVerificationSuccessFragment.getInstance()
            // A copy of config.fragmentMap gets the success route and then replaces
            // ApplicationConfiguration.fragmentMap. The route call below resolves the key through
            // this map, so it must run after the map is replaced.
            val fragmentMap = config.fragmentMap.toMutableMap()
            // Only the class is stored; the instance is used just to get javaClass.
            fragmentMap["DASHBOARD_RESEND_EMAIL_SUCCESS"] = instance.javaClass
            ApplicationConfiguration.fragmentMap = fragmentMap
            Router.getInstance(requireContext(), Bundle().apply {
                putString("EMAIL_ADDRESS_DATA", email)
                putBoolean("ACCOUNT_HOLDER_DATA", accountHolder)
            })
                .route("DASHBOARD_RESEND_EMAIL_SUCCESS")
        })
    }

    override fun setupViews() {
        // All three values are read only when the email key exists. A missing EMAIL_ADDRESS_SETUP
        // or ACCOUNT_HOLDER_DATA reads as false, Bundle's default.
        if (arguments != null && requireArguments().containsKey("EMAIL_ADDRESS_DATA")) {
            setupEmail = requireArguments().getBoolean("EMAIL_ADDRESS_SETUP")
            email = requireArguments().getString("EMAIL_ADDRESS_DATA")
            accountHolder = requireArguments().getBoolean("ACCOUNT_HOLDER_DATA")
        }
        // true gives the "not set up" texts; false gives the "not verified" texts, with the email
        // formatted into the details.
        if (setupEmail) {
            mBinding.dhbFgElTitle.setText(R.string.dhb_email_not_setup)
            mBinding.dhbFgElDetails.text = getString(R.string.dhb_email_not_setup_info)
            mBinding.dhbFgElVerifyEmail.text = getString(R.string.fe_da_setup_email_address)
        } else {
            mBinding.dhbFgElTitle.setText(R.string.dhb_email_not_verified)
            mBinding.dhbFgElDetails.text =
                getString(R.string.dhb_email_not_verified_info, email)
            mBinding.dhbFgElVerifyEmail.text = getString(R.string.fe_da_send_verification_email)
        }
        // The icon and badge styling is the same for both modes.
        mBinding.dhbFgElStatusIcon.setImageResource(R.drawable.ic_exclamation_triangle_line_fill)
        mBinding.dhbFgElStatusIcon.imageTintList = ColorStateList.valueOf(
            ResourceUtils.getColor(
                requireContext(),
                R.color.color_e8ae3f
            )
        )

        mBinding.dhbFgElInfoBadge.backgroundTintList = ColorStateList.valueOf(
            ResourceUtils.getColor(
                requireContext(),
                R.color.color_ca3435
            )
        )

        mBinding.dhbFgElInfoBadge.setTextColor(Color.WHITE)
        mBinding.dhbFgElInfoBadge.isVisible = true
        mBinding.dhbFgElInfoBadge.setText(R.string.dhb_important_notice)

        // The branch follows setupEmail as read above. The resend call reports back through the
        // loading, error and success observers.
        mBinding.dhbFgElVerifyEmail.setOnClickListener {
            if (setupEmail) Router.getInstance(requireContext()).route("CHANGE_EMAIL_ADDRESS")
            else userDataVm.resendEmailVerification()
        }
    }

    override fun setupEventListeners() {
    }

}
