/*
 * Shows the user's active loan: on view creation it asks the view model for account eligibility,
 * loan eligibility, partial settlement history and active loan details, and renders each reply as
 * its LiveData observer fires. The active-details observer fills the header, a child card
 * fragment, the maturity-dependent sections and the paid progress bar, and stores the loan id. The
 * agreement download button reads that stored id, so it can only succeed after details have
 * arrived. Settlement history rows expand and collapse, with the expanded state kept outside the
 * row views.
 */
package com.dalbetra.brarilia.android.foneloan.components.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.FoneLoanCardInfoFragment
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanSettlementDetails
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.RowFoneLoanLoanDetails
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentLoanInfoBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanRowLoanSettlementHistoryBinding

import java.util.Collections
import java.util.IdentityHashMap

import org.koin.java.KoinJavaComponent
class FoneLoanLoanDetailsFragment : BaseFragment<FoneloanFragmentLoanInfoBinding>() {

    /**
     * Stays null until activeLoanDetailsSuccessObs runs; downloadLoanAgreement shows an error
     * while it is null.
     */
    private var loanId: String? = null

    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)

    private val profileImageManager: ProfileImageManager =
        KoinJavaComponent.get(ProfileImageManager::class.java)

    companion object {
        // Takes no arguments and sets none; the loan id is not passed in but read later from the
        // active loan details reply.
        fun getInstance(): FoneLoanLoanDetailsFragment {
            return FoneLoanLoanDetailsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.foneloan_fragment_loan_info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root layout and the included account-info layout both bind the same view model, and
        // setting the lifecycle owner lets their LiveData bindings update. The view model is added
        // as a lifecycle observer so it receives this fragment's lifecycle events.
        mBinding.vm = foneLoanViewModel
        mBinding.flAccountInfo.vm = foneLoanViewModel
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    @SuppressLint("CheckResult")
    private fun downloadLoanAgreement() {
        // The agreement can only be requested once a loan id is known; otherwise a PDF download
        // error is shown instead.
        loanId?.let {
            foneLoanViewModel.downloadLoanAgreement(it)
        } ?: NotificationUtils.showErrorInfo(requireContext(), getString(R.string.foneloan_error_downloading_pdf))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code 3 matches the request made from the download button, and only one permission is
        // requested, so only the first grant result is checked.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadLoanAgreement()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.foneloan_could_not_generate_receipt),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnDownloadAgreement.setOnClickListener {
            // On API 33 and above the download runs at once; older versions first request
            // WRITE_EXTERNAL_STORAGE, and the download continues in onRequestPermissionsResult
            // only if it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadLoanAgreement()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    3
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four independent loads start here every time the view is created, and their replies may
        // arrive in any order. Each reply is handled by an observer registered in setupObservers.
        foneLoanViewModel.accountEligibility()
        foneLoanViewModel.getLoanEligibilityInfo()
        foneLoanViewModel.partialLoanSettlementDetails()
        foneLoanViewModel.activeLoanDetails()
    }

    override fun setupObservers() {
        // Every observer is registered with the fragment itself as lifecycle owner.
        foneLoanViewModel.loading.observe(this, loadingObs)
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        foneLoanViewModel.partialLoanSettlementSuccess.observe(this, partialLoanSettlementSuccessObs)
        foneLoanViewModel.partialLoanSettlementFailure.observe(this, partialLoanSettlementFailureObs)
        foneLoanViewModel.activeLoanDetailsSuccess.observe(this, activeLoanDetailsSuccessObs)
        foneLoanViewModel.activeLoanDetailsFailure.observe(this, activeLoanDetailsFailureObs)
    }

    /**
     * Only the profile image is taken from this reply, keyed by the customer's name.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApi> { accountEligibilityInfoApi ->
            profileImageManager.setProfileImage(
                mBinding.flAccountInfo.ivUserImage,
                accountEligibilityInfoApi.customerDetails.name
            )
        }


    private val partialLoanSettlementSuccessObs =
        Observer<PartialLoanSettlementDetailsApi> { partialLoanSettlementDetailsApi ->
            val items: MutableList<LoanSettlementDetails> =
                partialLoanSettlementDetailsApi.details.toMutableList()
            // Items are compared by reference rather than equals, so two settlement entries with
            // equal contents still expand and collapse independently.
            val expandedItems: MutableSet<LoanSettlementDetails> =
                Collections.newSetFromMap(IdentityHashMap<LoanSettlementDetails, Boolean>())
            //manually show loan settlement layout
            mBinding.llLoanSettlementHistory.visibility = View.VISIBLE
            // A new adapter is built for each reply, which clears every row's expanded state. The
            // list passed in is a mutable copy of the reply's details.
            mBinding.rvLoanSettlement.adapter = GenericRecyclerAdapter(
                items,
                R.layout.foneloan_row_loan_settlement_history
            ) { itemBinding: FoneloanRowLoanSettlementHistoryBinding, item: LoanSettlementDetails, _ ->
                itemBinding.vm = RowLoanSettlementHistory(item)
                // The expanded state is kept per item, so a recycled row shows the state of the
                // item it is bound to.
                itemBinding.llLoanSettlementHistoryDetail.visibility =
                    if (expandedItems.contains(item)) View.VISIBLE else View.GONE
                // The toggle reads the row's current visibility and also updates expandedItems, so
                // a later rebind of this item restores the same state.
                itemBinding.rlHeaderView.setOnClickListener {
                    if (
                        itemBinding.llLoanSettlementHistoryDetail.visibility == View.VISIBLE
                    ) {
                        expandedItems.remove(item)
                        itemBinding.llLoanSettlementHistoryDetail.visibility = View.GONE
                    } else {
                        expandedItems.add(item)
                        itemBinding.llLoanSettlementHistoryDetail.visibility = View.VISIBLE
                    }
                }
            }

        }

    private val partialLoanSettlementFailureObs = Observer<ApiModel> {

    }

    private val activeLoanDetailsSuccessObs =
        Observer<LoanDetailsApi> { loanDetailsApi ->
            val fragment =
                FoneLoanCardInfoFragment.getInstance(loanDetailsApi)
            // Replacing, rather than adding, keeps a single card fragment in the container when
            // details arrive more than once.
            childFragmentManager.beginTransaction()
                .replace(mBinding.llFoneLoanCardInfo.id, fragment).commit()
            mBinding.loanInfo = RowFoneLoanLoanDetails(loanDetailsApi)
                //this is used to check if maturity date has reached or not.
                //if loan maturity date has not reached then the remaining payable amount is hidden
                //else it is shown
            if (DateUtils.getDaysBetweenDates(DateUtils.getCurrentDateTime(), loanDetailsApi.maturityDate) >= 0) {
                // Only the remaining payable amount row is affected here; the late-fee sections
                // below are switched by the same date test.
                mBinding.llRemainingPayableAmout.visibility = View.GONE
            } else {
                mBinding.llRemainingPayableAmout.visibility = View.VISIBLE
            }

            // The match ignores case, so a status such as "Ambiguous settlement" also takes this
            // branch.
            if (loanDetailsApi.loanStatusText.contains("AMBIGUOUS", true)) {
                mBinding.tvLoanTimeOut.text =
                    getString(R.string.foneloan_label_loan_application_submitted)
                mBinding.tvLoanSubmittedInfo.text =
                    getString(
                        R.string.foneloan_msg_loan_submitted_info_error,
                        loanDetailsApi.loanProcessedDate
                    )
            }

            // This check runs after the status check, so when both hold, the settlement request
            // texts overwrite the application-submitted texts.
            if (loanDetailsApi.isLoanSettlementAmbiguous) {
                mBinding.tvLoanTimeOut.text =
                    getString(R.string.foneloan_label_loan_settlement_request_submitted)
                mBinding.tvLoanSubmittedInfo.text =
                    getString(
                        R.string.foneloan_msg_loan_settlement_request_submitted_error,
                        AmountFormatUtil.formatAmountWithCurrencyCode(
                            loanDetailsApi.currencyCode,
                            loanDetailsApi.ambiguousAmount
                        ),
                        loanDetailsApi.accountNumber,
                        loanDetailsApi.ambiguousDate,
                        loanDetailsApi.ambiguousTime
                    )
            }

            //This is used to show message for Late Fees Info for both before maturity date and after maturity date
            val htmlString =
                "<b>Info:</b> Daily interest rate on remaining amount and late fees (" + loanDetailsApi.lateFeeRemarks + ") will be applicable if you are unable to pay your loan on " + loanDetailsApi.maturityDate + "."
            // The text is built from the late fee remarks and the maturity date, and passed
            // through HTMLUtils so the "Info:" label is set in bold.
            HTMLUtils.setText(mBinding.tvLateFeesInfo, htmlString)

            //if maturity date has not reached then
            //show daily interest info layout
            if (DateUtils.getDaysBetweenDates(
                    DateUtils.getCurrentDateTime(),
                    loanDetailsApi.maturityDate
                ) >= 0
            ) {
                // This repeats the date test used for the remaining payable row, so the info
                // layout and the late fee details layout always show opposite states.
                mBinding.llLateFeesInfo.visibility = View.VISIBLE
                mBinding.llLateFeesDetails.visibility = View.GONE
            } else {
                //if maturity date has reached then show late fees details layout
                mBinding.llLateFeesInfo.visibility = View.GONE
                mBinding.llLateFeesDetails.visibility = View.VISIBLE
            }

            //this is used to show the message if late fees is added after maturity date
            if (loanDetailsApi.totalLateFeeAmount
                    .toDouble() > 0
            ) {
                // Only written when total late fees are above zero; otherwise tvLateFeesAdded
                // keeps whatever text it already had.
                val lateFeeHtmlString =
                    "<b>Late Fees Added:</b> Late Fees was added because you were " + loanDetailsApi.lateDays + " late from maturity date for full loan payment."
                HTMLUtils.setText(mBinding.tvLateFeesAdded, lateFeeHtmlString)
            }

            if (loanDetailsApi.isShowProgressBar) {
                // The bar is updated only when the reply asks for it; otherwise it keeps its
                // previous value.
                setLoanAmountPaidProgress(
                    loanDetailsApi.paidAmount.toDouble(),
                    loanDetailsApi.payableAmount.toDouble()
                )
            }

            // Stored last, after the view is filled; the download button reads it from here.
            loanId = loanDetailsApi.loanId
        }

    private fun setLoanAmountPaidProgress(amountPaid: Double, payableAmount: Double) {
        // The share paid as a whole percent: 250 paid of 1000 gives 25.0 and progress 25. toInt
        // truncates, so 333 of 1000 gives 33.3 and progress 33. A payable amount of 0 gives
        // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        val percentage = amountPaid / payableAmount * 100
        mBinding.progressLoanAmountPaid.progress = percentage.toInt()
    }

    private val activeLoanDetailsFailureObs =
        Observer<ApiModel> { }


    override fun setupViews() {
        // The settlement list stacks vertically. setHasFixedSize tells RecyclerView that changes
        // to the adapter's contents do not change its own size.
        mBinding.rvLoanSettlement.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvLoanSettlement.setHasFixedSize(true)
    }
}
