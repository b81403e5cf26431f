/*
 * Shows the outcome of a resent verification e-mail on the shared e-mail status layout. setupViews
 * fills the title, the details line with the address from the arguments, a tinted status icon and
 * a single button. The button closes the host activity. The screen observes nothing and listens to
 * nothing else.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.content.res.ColorStateList
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentEmailStatusBinding

/**
 * The screen after a verification e-mail was sent again (EmailStatusFragment routes DASHBOARD_RESEND_EMAIL_SUCCESS
 * with EMAIL_ADDRESS_DATA): it tells the address the link went to, on the e-mail status layout.
 */
class ResendEmailVerificationSuccessFragment : BaseFragment<FragmentEmailStatusBinding>() {

    override fun getLayoutId() = R.layout.fragment_email_status

    override fun setupViews() {
        // A missing arguments bundle or a missing key both give an empty string, so the details
        // text still formats, just without an address.
        val email = arguments?.getString("EMAIL_ADDRESS_DATA").orEmpty()
        mBinding.dhbFgElTitle.setText(R.string.dhb_verification_email_sent)
        mBinding.dhbFgElDetails.text = getString(R.string.dhb_verification_email_sent_info, email)
        mBinding.dhbFgElStatusIcon.setImageResource(R.drawable.ic_exclamation_triangle_line_fill)
        // The tint comes from a colour resource resolved against the current context, and it
        // replaces whatever tint the layout gave the icon.
        mBinding.dhbFgElStatusIcon.imageTintList =
            ColorStateList.valueOf(ResourceUtils.getColor(requireContext(), R.color.color_e8ae3f))
        mBinding.dhbFgElVerifyEmail.setText(R.string.label_ok)
        // This finishes the whole host activity, not only this fragment.
        mBinding.dhbFgElVerifyEmail.setOnClickListener { requireActivity().finish() }
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
    }

    companion object {
        /**
         * Builds the fragment without arguments, so a caller has to set EMAIL_ADDRESS_DATA itself
         * or the details show no address.
         */
        fun getInstance() = ResendEmailVerificationSuccessFragment()
    }
}
