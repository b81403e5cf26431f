/*
 * Offers a continue button on the link-success screen that clears stored data and the login
 * session. It then uses the Router to open the activity that ApplicationConfiguration maps to
 * "LOGIN_FORM_ACTIVITY", through upToClearTask. It sets up no observers or views.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkAccountSuccessBinding
import org.koin.android.ext.android.inject

open class LinkAccountSuccessFragment : BaseFragment<FragmentLinkAccountSuccessBinding>() {

    private val clearDataVm: ClearDataVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_link_account_success

    override fun setupEventListeners() {
        mBinding.btnLinkAccountContinue.setOnClickListener {
            clearDataVm.clearData()
            // Data and session are cleared before navigation, so the login screen never sees the
            // old session.
            LoginSession.clearSessionData()

            Router.getInstance(requireContext()).upToClearTask(
                ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
            )
        }
    }

    override fun setupObservers() {

    }

    override fun setupViews() {

    }

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        @JvmStatic
        fun getInstance(): LinkAccountSuccessFragment {
            return LinkAccountSuccessFragment()
        }
    }
}
