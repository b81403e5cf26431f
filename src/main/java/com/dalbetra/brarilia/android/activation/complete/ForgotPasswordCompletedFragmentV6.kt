package com.dalbetra.brarilia.android.activation.complete

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationCompletedV6Binding

/**
 * The last step of forgot password and of activation: shows the message the step before it left
 * on the activity and takes the customer to the login screen, leaving the flow behind.
 */
class ForgotPasswordCompletedFragmentV6 : BaseFragment<FragmentActivationCompletedV6Binding>() {

    override fun getLayoutId(): Int = R.layout.fragment_activation_completed_v6

    override fun setupViews() {
        val message = (requireActivity() as BaseActivationActivityV6).getActivationMessage()
        if (message.isNotEmpty()) {
            mBinding.avtFgDoneMessage.text = message
        }
    }

    override fun setupEventListeners() {
        mBinding.avtFgDoneLogin.setOnClickListener {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }
    }

    override fun setupObservers() {}

    companion object {
        val instance: ForgotPasswordCompletedFragmentV6
            get() = ForgotPasswordCompletedFragmentV6()
    }
}
