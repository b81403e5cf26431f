/*
 * Shows a prepayment settlement success screen and lets the user go to the dashboard or open the
 * repaid loan's details. getInstance places a PrepaymentApiV2 in the arguments, and onViewCreated
 * reads it back to fill the title, message and icon and to store the loan number. Tapping "view
 * details" sends that loan number to PastLoanVmV2. The view model answers through LiveData
 * observed here, which routes to the EMI detail screen, routes to the one-month detail screen, or
 * shows an error dialog. loanNumber must be stored before the button is tapped, or null is sent.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.success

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
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentPrepaymentSettlementCompleteV2Binding
import org.koin.java.KoinJavaComponent
class PrePaymentSettlementSuccessFragmentV2 :
    BaseFragment<FragmentPrepaymentSettlementCompleteV2Binding>() {

    /**
     * Resolved from Koin's global container when the fragment object is constructed.
     */
    private val pastLoanVm: PastLoanVmV2 = KoinJavaComponent.get(PastLoanVmV2::class.java)
    /**
     * Null until onViewCreated reads the arguments; afterwards it is both the lookup key and the
     * LOAN_NUMBER passed on.
     */
    private var loanNumber: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_prepayment_settlement_complete_v2

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.btnGoToDashboard.setOnClickListener {
            Router.getInstance(requireContext()).upToClearTask(dashboardHomePage())
        }

        // Starts the lookup only; navigation happens later in the observers registered in
        // setupObservers.
        mBinding.btnViewLoanDetails.setOnClickListener{
           pastLoanVm.pastLoanHistoryDetails(loanNumber)
        }
    }


    /**
     * The fragment itself is the lifecycle owner, so these observers stop when it is destroyed.
     */
    override fun setupObservers() {
        pastLoanVm.loading.observe(this, loadingObs)
        pastLoanVm.routeEMIPastLoanDetailHistory.observe(this, routeEMIPastLoanDetailHistoryObs)
        pastLoanVm.routeOneMonthPastLoanDetailHistory.observe(this, routeOneMonthPastLoanDetailHistoryObs)
        pastLoanVm.pastLoanDetailsHistoryFailure.observe(this, pastLoanDetailsHistoryFailureObs)
    }

    /**
     * The Boolean is ignored: any emission routes to the EMI details screen, passing a map under
     * "data" with the loan number and CODE "PREPAY_EMI".
     */
    private val routeEMIPastLoanDetailHistoryObs = Observer<Boolean> {
        val data = HashMap<String, String?>()
        data["LOAN_NUMBER"] = loanNumber
        data["CODE"] = "PREPAY_EMI"
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS_DETAILS_EMI"))
    }

    /**
     * The same payload shape as the EMI case, but with CODE "PREPAY_ONE_MONTH" and the one-month
     * details activity code.
     */
    private val routeOneMonthPastLoanDetailHistoryObs = Observer<Boolean> {
        val data = HashMap<String, String?>()
        data["LOAN_NUMBER"] = loanNumber
        data["CODE"] = "PREPAY_ONE_MONTH"
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS_DETAILS"))
    }

    private val pastLoanDetailsHistoryFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // Arguments must carry a PrepaymentApiV2 under "data", as getInstance stores it;
            // otherwise the !! throws.
            val data = this.getParcelable<PrepaymentApiV2>("data")!!
            val message = data.message
            val title = data.title
            // A null title or an empty one both fall back to the congratulations text; for
            // example, "" shows that string.
            if (title != null) {
                if (title.isNotEmpty()) mBinding.tvLoanApplicationSuccess.text =
                    title else mBinding.tvLoanApplicationSuccess.text =
                    getString(R.string.foneloan_v2_label_congratulations_without_exclamation)
            } else {
                mBinding.tvLoanApplicationSuccess.text =
                    getString(R.string.foneloan_v2_label_congratulations_without_exclamation)
            }

            // A null message throws here.
            mBinding.tvMessage.text = message!!
            mBinding.ivCompleteLogo.setImageResource(R.drawable.foneloan_ic_apply_for_loan_success_v2)
            loanNumber = data.loanNumber
        }
    }

    companion object {
        /**
         * Stores details under the "data" key that onViewCreated reads.
         */
        fun getInstance(details: PrepaymentApiV2): PrePaymentSettlementSuccessFragmentV2 =
            PrePaymentSettlementSuccessFragmentV2().apply {
                val args = Bundle().apply {
                    this.putParcelable("data", details)
                }
                this.arguments = args
            }
    }
}
