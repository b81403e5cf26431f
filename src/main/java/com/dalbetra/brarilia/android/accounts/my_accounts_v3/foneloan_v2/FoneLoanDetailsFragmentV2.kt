/*
 * Lists one active Fone loan and sends the user on to loan detail or prepayment screens.
 * onCreateView reads the loan from the arguments, wraps it in a one-item list and binds it to a
 * vertical RecyclerView. Adapter callbacks only start view model requests; the observers in
 * setupObservers handle the replies. A settle click saves the loan number in loanID and starts a
 * prepayment inquiry. A details click asks LoanDetailsVmV2, which answers with either an EMI route
 * or a one-month route.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanDetailsBinding
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2

import org.koin.android.ext.android.inject

class FoneLoanDetailsFragmentV2 : BaseFragment<FragmentFoneloanDetailsBinding>() {

    private lateinit var foneloanListDetailsAdapterV2: FoneloanListDetailsAdapterV2
    /**
     * Carries the loan number from the settle click to the inquiry result. The result handler
     * stamps this value onto the response, so it must be set before the inquiry replies.
     */
    private var loanID: String? = null
    private val loanDetailsVmV2: LoanDetailsVmV2 by inject()
    private val prepaymentVm: PrepaymentVmV2 by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_foneloan_details
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class is called first so that mBinding is ready before the RecyclerView is
        // configured.
        super.onCreateView(inflater, container, savedInstanceState)
        // If arguments are missing, the adapter is never created and the list stays empty. If
        // arguments exist, they must hold a loan under FONE_LOAN_DETAILS, because the non-null
        // assertion throws otherwise.
        arguments?.let {
            val activeLoanList: ArrayList<DashboardLoanDetailsApiV2> = arrayListOf(
                it.getParcelable("FONE_LOAN_DETAILS")!!
            )
            foneloanListDetailsAdapterV2 =
                getAdapter(activeLoanList, object : FoneloanListDetailsAdapterV2.LoanDetailsListener {
                    override fun onSettleNowBtnClick(loanNumber: String) {
                        loanID = loanNumber
                        prepaymentVm.prepaymentInquiry(loanNumber)
                    }

                    // Passes no loan identifier. The view model decides which detail route to
                    // emit.
                    override fun onLoanDetailsClick() {
                        loanDetailsVmV2.activeLoanDetails()
                    }
                })
            mBinding.rvFoneloanDetails.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            mBinding.rvFoneloanDetails.adapter = foneloanListDetailsAdapterV2
        }
        return mBinding.root
    }

    override fun setupViews() {}

    override fun setupObservers() {
        loanDetailsVmV2.loading.observe(this, loadingObs)
        // Each route observer opens its target activity through Router, using an activity code
        // from ApplicationConfiguration.
        loanDetailsVmV2.routeEMILoanDetail.observe(this) {
            Router.getInstance(ctx)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_LOANDETAIL"))
        }

        loanDetailsVmV2.routeOneMonthLoanDetail.observe(this) {
            Router.getInstance(ctx)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_LOANDETAIL"))
        }

        loanDetailsVmV2.activeLoanDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(ctx, it.message)
        }

        // The inquiry result is sent to the settlement screen as a HashMap under "data", inside a
        // Serializable bundle entry also called "data". First the loan number saved at click time
        // is written onto the result.
        prepaymentVm.prePaymentInquiry.observe(this) {
            val prepaymentMap = HashMap<String, Any>()
            it!!.loanNumber = loanID
            prepaymentMap["data"] = it
            val bundle = Bundle().apply {
                putSerializable("data", prepaymentMap)
            }
            Router.getInstance(ctx, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT"))
        }

        prepaymentVm.prePaymentInquiryFailure.observe(this) {
            NotificationUtils.errorDialog(ctx, it?.message)
        }

        prepaymentVm.loading.observe(this, loadingObs)
    }

    override fun setupEventListeners() {}

    /**
     * Builds the adapter from the loan list and the click listener. onCreateView is its only
     * caller here.
     */
    fun getAdapter(
        activeLoanList: List<DashboardLoanDetailsApiV2>,
        listener: FoneloanListDetailsAdapterV2.LoanDetailsListener
    ): FoneloanListDetailsAdapterV2 {
        return FoneloanListDetailsAdapterV2(activeLoanList, listener)
    }
}
