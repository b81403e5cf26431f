/*
 * Shows the EMI repayment schedule for a loan and lets the user proceed with it or recalculate it.
 * The fragment is created through getInstance with an EmiDetailV2 under the "data" argument.
 * onViewCreated unpacks the selected period, the payment start date and the QR flag from it, then
 * requests loan eligibility info from LoanApplyVmV2. The success observer fills in the header
 * amounts and builds a two-level list: one parent row per schedule group, each holding a nested
 * list of installments. Proceed sends the period and start date on to the loan apply activity, and
 * a failed eligibility request routes to the eligibility failure activity.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.emidetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleDetailsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMILoanScheduleListDetailV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EmiDetailV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.RowEMIScheduleDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentEmiDetailsV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowEmiDetailsChildV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowEmiDetailsParentV2Binding
import org.koin.java.KoinJavaComponent
import java.util.HashMap

class EMIDetailsFragmentV2 : BaseFragment<FragmentEmiDetailsV2Binding>() {

    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)

    /**
     * These three fields are copied from the EmiDetailV2 argument and stay null if the fragment
     * was created without arguments.
     */
    private var selectedEMIPeriod: String? = null
    private var emiPaymentStartDate: String? = null
    private var isQrTransaction: String? = null
    private var mEmiDetail: EmiDetailV2? = null

    companion object {
        fun getInstance(emiDetailV2: EmiDetailV2): EMIDetailsFragmentV2 {
            return EMIDetailsFragmentV2().apply {
                arguments = Bundle().apply {
                    // The key "data" must match the key read back in onViewCreated.
                    putParcelable("data", emiDetailV2)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_emi_details_v2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the view model to the layout, with this fragment as lifecycle owner, lets
        // LiveData expressions in the layout refresh themselves.
        mBinding.vm = mLoanApplyVm
        mBinding.lifecycleOwner = this
        // Registers the view model to receive this fragment's lifecycle events; it is added once
        // for each view creation.
        lifecycle.addObserver(mLoanApplyVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the fields stay null, the recalculate button stays visible, and the
        // schedule is still requested below.
        if (arguments != null) {
            mEmiDetail = this.arguments!!.getParcelable<EmiDetailV2>("data")
            selectedEMIPeriod = mEmiDetail!!.selctedEMIPeriod
            emiPaymentStartDate = mEmiDetail!!.emiPaymentStartDate
            isQrTransaction = mEmiDetail!!.isQrTransaction
            // Kotlin's case-insensitive equals accepts "Y" or "y" and returns false for null, so
            // only a QR transaction hides recalculation.
            if (isQrTransaction.equals("Y", true)) {
                mBinding.btnRecalculate.visibility = View.GONE
            }
        }
        // Runs whether or not arguments were present; the screen content depends entirely on this
        // response.
        mLoanApplyVm.getLoanEligibilityInfo()
    }

    override fun setupViews() {
        mBinding.rvEMIDetailsParent.setHasFixedSize(true)
        mBinding.rvEMIDetailsParent.layoutManager = LinearLayoutManager(ctx)
    }

    override fun setupEventListeners() {
        mBinding.btnRecalculate.setOnClickListener {
            Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_VERIFY_ELIGIBILITY"))
        }
        mBinding.btnProceed.setOnClickListener {
            // Values may be null if the fragment had no arguments. java.util.HashMap is
            // Serializable, which is what lets it go into the bundle.
            val data = HashMap<String, String?>()
            data["SELECTED_EMI_PERIOD"] = selectedEMIPeriod
            data["EMI_PAYMENT_START_DATE"] = emiPaymentStartDate
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(ctx, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_APPLY_FOR_LOAN"))
        }
    }

    override fun setupObservers() {
        mLoanApplyVm.loading.observe(this, loadingObs)
        mLoanApplyVm.loanEligibilityInfoSuccess.observe(this, loanEligibilitySuccessObs)
        mLoanApplyVm.loanEligibilityInfoFailure.observe(this, loanEligibilityFailureObs)
    }

    private val loanEligibilitySuccessObs = Observer<LoanEligibilityInfoApiV2> {
        // The !! throws if the observer receives null. The line shows the maximum eligible amount
        // together with its currency code.
        mBinding.tvEligibleInfo.text = getString(R.string.foneloan_v2_msg_loan_eligibility_maximum_amount,
                AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(it!!.thirdPartyLoanDetails.currencyCode, it.thirdPartyLoanDetails.eligibleLoanAmount))
        // The apply date comes from DateUtils.date at bind time, not from the response.
        mBinding.tvLoanApplyDate.text = DateUtils.date
        // For a QR transaction the amount shown is loanAmountForEMI; otherwise it is the eligible
        // amount, so both labels show the same figure.
        if (isQrTransaction.equals("Y", true)) {
            mBinding.tvLoanAmount.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(it.thirdPartyLoanDetails.currencyCode, it.loanAmountForEMI)
        } else {
            mBinding.tvLoanAmount.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(it.thirdPartyLoanDetails.currencyCode, it.thirdPartyLoanDetails.eligibleLoanAmount)
        }
        // Schedule amounts below are formatted without a currency, so this line tells the user
        // which currency they are in.
        HTMLUtils.setText(mBinding.valuesInCurrency, getString(R.string.foneloan_v2_values_are_in_currency, it.thirdPartyLoanDetails.currencyCode))
        // Each success emission replaces the whole adapter. The !! throws if the schedule list is
        // null.
        mBinding.rvEMIDetailsParent.adapter = GenericRecyclerAdapter(it.emiLoanScheduleListDetailList!!,
                R.layout.row_emi_details_parent_v2, RecyclerCallback { binding: RowEmiDetailsParentV2Binding, item: EMILoanScheduleListDetailV2, _ ->

            binding.tvYear.text = item.title

            // Every time a parent row is bound, it gets a new layout manager and child adapter, so
            // a recycled row shows its new group's installments.
            binding.rvEMIDetailsChild.setHasFixedSize(true)
            binding.rvEMIDetailsChild.layoutManager = LinearLayoutManager(ctx)
            binding.rvEMIDetailsChild.adapter = GenericRecyclerAdapter(item.emiLoanScheduleDetails!!,
                    R.layout.row_emi_details_child_v2, RecyclerCallback { childBinding: RowEmiDetailsChildV2Binding, childItem: EMILoanScheduleDetailsV2, _ ->

                childBinding.vm = RowEMIScheduleDetailsVmV2(childItem)
                // The date is shown as received. The three amounts use amountFormatWithDec, with
                // no currency code.
                childBinding.tvPaymentDate.text = childItem.emiDate
                childBinding.tvPrincipal.text = AmountFormatUtilsV2.amountFormatWithDec(childItem.principalAmount)
                childBinding.tvInterest.text = AmountFormatUtilsV2.amountFormatWithDec(childItem.interestAmount)
                childBinding.tvBalance.text = AmountFormatUtilsV2.amountFormatWithDec(childItem.endingBalance)
            })
        })
    }

    private val loanEligibilityFailureObs = Observer<ApiModel> {
        // Any failure leaves this screen for the activity configured under
        // FONECREDIT_VERIFY_LOAN_ELIGIBILITY_FAILURE.
        Router.getInstance(ctx)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_VERIFY_LOAN_ELIGIBILITY_FAILURE"))
    }
}
