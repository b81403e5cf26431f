/*
 * Shows a success screen once an account is linked, with the account number from the arguments put
 * into its description text. The first action asks the shared LinkAccountVm to log in as the
 * account holder, and the accountHolderLoginSuccess observer opens the holder dashboard when that
 * login reports content. The second action routes to the account screen. The arguments must be
 * parsed before setupViews runs, because the description reads username.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkSuccessVcBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountVm
import org.koin.android.ext.android.inject

class LinkSuccessFragmentVC : BaseFragment<FragmentLinkSuccessVcBinding>() {

    private val linkAccountVm: LinkAccountVm by inject()
    /**
     * Filled only by onParseArgument from the "accountNumber" argument, so setupViews depends on
     * that call coming first.
     */
    private lateinit var username: String

    override fun getLayoutId() = R.layout.fragment_link_success_vc

    override fun onParseArgument(args: Bundle) {
        // The !! throws a NullPointerException if the bundle has no "accountNumber" string, so
        // callers must always supply it.
        username = args.getString("accountNumber")!!
    }

    override fun setupEventListeners() {
        mBinding.laFgLsvAction.run {
            ltDavActionOne.setOnClickListener {
                linkAccountVm.loginToAccountHolder()
            }
            ltDavActionTwo.setOnClickListener {
                route("FRAGMENT_MY_ACCOUNT")
            }
        }
    }

    override fun setupObservers() {
        with(linkAccountVm) {
            loading.observe(viewLifecycleOwner, getLoadingObs())
            error.observe(viewLifecycleOwner, getErrorDialogObs())
            accountHolderLoginSuccess.observe(viewLifecycleOwner) {
                // The dashboard opens only when the event wrapper gives back content; a null value
                // or an empty wrapper does nothing.
                it?.getContentIfNotHandled()?.let { router.openAccountHolderDashboard() }
            }
        }
    }

    override fun setupViews() {
        mBinding.laFgLsvAction.run {
            ltDavTitle.text = getString(R.string.la_account_linked)
            ltDavImageView.setImageResource(R.drawable.ic_success)
            ltDavDesc.text = getString(R.string.la_expiry_desc, username)
            ltDavActionOne.text = getString(R.string.la_go_to_dashboard)
            ltDavActionTwo.text = getString(R.string.la_view_account)
        }
    }
}
