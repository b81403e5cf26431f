/*
 * Shows the result screen for a settlement that timed out. The PrepaymentApiV2 passed in through
 * the arguments fills the title, the message and a timeout icon, and its loan number is kept on
 * the fragment. The dashboard button routes back to the dashboard home page. The loan-details
 * button asks LoanDetailsVmV2 for active loan details. The observers then open the EMI or the
 * one-month loan-detail screen, or show an error dialog, depending on which LiveData emits.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.timeout

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPrepaymentSettlementCompleteV2Binding
import org.koin.java.KoinJavaComponent
open class PrePaymentSettlementTimeoutFragmentV2 : BaseFragment<FragmentPrepaymentSettlementCompleteV2Binding>() {
    companion object{
        /**
         * Stores the model as a Parcelable under "data", which is the key onViewCreated reads
         * back. Create the fragment through this factory rather than the bare constructor, or the
         * arguments will be missing.
         */
        fun getInstance(data: PrepaymentApiV2): PrePaymentSettlementTimeoutFragmentV2 {
            val fragment = PrePaymentSettlementTimeoutFragmentV2()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Stays null until onViewCreated copies it from the model in the arguments.
     */
    protected var loanNumber: String? = null
    /**
     * Resolved from Koin when the fragment is constructed, not lazily.
     */
    private val loanDetailsVm: LoanDetailsVmV2 = KoinJavaComponent.get(LoanDetailsVmV2::class.java)
    override fun getLayoutId(): Int {
        return R.layout.fragment_prepayment_settlement_complete_v2
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // The !! assumes the fragment was built by getInstance, so the "data" parcelable is
            // always present.
            this.getParcelable<PrepaymentApiV2>("data")!!.run {
                val messageText = message

                // A null or empty title falls back to the default "payment submitted" label. For
                // example, "" shows the default, while "Settled" shows "Settled".
                this.title?.let {
                    if (this.title?.length!! > 0) {
                        mBinding.tvLoanApplicationSuccess.text = this.title!!
                    } else {
                        mBinding.tvLoanApplicationSuccess.text = getString(R.string.foneloan_v2_label_payment_submitted)
                    }
                } ?: run {
                    mBinding.tvLoanApplicationSuccess.text = getString(R.string.foneloan_v2_label_payment_submitted)
                }

                mBinding.tvMessage.text = messageText
                mBinding.ivCompleteLogo.setImageResource(R.drawable.foneloan_ic_apply_for_loan_timeout_v2)

                // The qualified apply is needed because, inside run on the model, a bare
                // loanNumber would refer to the model's own property.
                this@PrePaymentSettlementTimeoutFragmentV2.apply { loanNumber = this@run.loanNumber }
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnGoToDashboard.setOnClickListener {
            Router.getInstance(requireContext()).upToClearTask(dashboardHomePage())
        }

        mBinding.btnViewLoanDetails.setOnClickListener {
            val data = HashMap<String, String?>()
            data["LOAN_NUMBER"] = loanNumber
            // This call returns nothing to use here. Its outcome comes back through the observers
            // registered in setupObservers.
            loanDetailsVm.activeLoanDetails()
        }
    }

    override fun setupObservers() {
        // Every observer uses the fragment as its lifecycle owner, so updates stop when the
        // fragment is destroyed.
        loanDetailsVm.loading.observe(this, getLoadingObs())
        loanDetailsVm.routeEMILoanDetail.observe(this, routeEMILoanDetailObs)
        loanDetailsVm.routeOneMonthLoanDetail.observe(this, routeOneMonthLoanDetailObs)
        loanDetailsVm.activeLoanDetailsFailure.observe(this, activeLoanDetailsFailureObs)
    }

    /**
     * The Boolean value is ignored, so any emission navigates. The target screen receives a
     * serializable map whose CODE marks this as the EMI prepayment case.
     */
    private val routeEMILoanDetailObs = Observer<Boolean> {
        val data = HashMap<String, String>()
        data["CODE"] = "PREPAY_EMI"
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_LOANDETAIL"))
    }

    /**
     * This mirrors the EMI observer, but it uses the one-month code and the one-month loan-detail
     * activity code.
     */
    private val routeOneMonthLoanDetailObs = Observer<Boolean> {
        val data = HashMap<String, String>()
        data["CODE"] = "PREPAY_ONE_MONTH"
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_LOANDETAIL"))
    }

    /**
     * Shows the failure message from the API response in an error dialog.
     */
    private val activeLoanDetailsFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }
}
