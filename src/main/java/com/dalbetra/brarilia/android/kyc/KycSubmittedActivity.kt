/*
 * Shows the confirmation screen after KYC submission, with one button back to the dashboard and
 * one that opens the KYC form. setupViews sets the title and asks the dashboard view model for the
 * customer name, while setupObservers tracks whether the customer has a linked account.
 */
package com.dalbetra.brarilia.android.kyc

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.kyc.databinding.ActivityKycSubmittedBinding
import org.koin.android.ext.android.inject

class KycSubmittedActivity : BaseActivity<ActivityKycSubmittedBinding>() {

    private val dashboardVm: DashboardVm by inject()

    private var accountHolder: Boolean = false
    override fun setupEventListeners() {
        mBinding.kycGoToDashboardBtn.setOnClickListener {
            Router.getInstance(this).upToClearTask(dashboardHomePage())
        }

        mBinding.kycViewMyInformationBtn.setOnClickListener {
            Router.getInstance(this).route("KYC_FORM")
            // finish removes this screen, so going back from the form does not return here.
            finish()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.kyc_my_information)
        dashboardVm.getCustomerName()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kyc_submitted
    }

    override fun setupObservers() {
        dashboardVm.noLinkedAccount.observe(this) {
            // Stored inverted: true when noLinkedAccount emits false.
            accountHolder = !it
        }
    }
}
