/*
 * Shows a payment confirmation screen: it lists the rows passed in the intent and, when the
 * account qualifies, adds a pay-in-EMI section. onCreate reads the convergent payment, the amount
 * and the row data, and starts the initial data request. The observers then chain the responses.
 * An enabled fone loan triggers the eligibility and loan initial data requests, and both of those
 * responses lead into showPayInEmi. qrEMI is rebuilt by copy as each value arrives, so the
 * fragment gets whatever was set before the section is shown.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.foneloanconfirmation

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.MerchantInfoPrefixFragment
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QREmiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.ActivityFoneloanConfirmationV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowFoneloanConfirmationV2Binding

import org.koin.android.ext.android.inject

class FoneLoanEmiConfirmationActivityV2 :
    BaseActivity<ActivityFoneloanConfirmationV2Binding>() {
    /**
     * Null when the intent has no convergent extra; setupPrefixContainer dereferences it with !!,
     * so it is only called after the null check in onCreate.
     */
    private var mConvergentPayment: ConvergentPayment? = null
    private val mInitialDataVm: InitialDataVm by inject()
    private val mLoanVerificationVm: LoanVerificationVmV2 by inject()
    private val mLoanApplyVm: LoanApplyVmV2 by inject()
    /**
     * Set by the eligibility response. The EMI section appears once both this and the initial data
     * allow it, whichever of the two responses arrives first.
     */
    private var isEMIEligible: Boolean = false
    /**
     * Collects the amount, customer stage and loan limits for PayInEmiFragmentV2; each update
     * replaces it with a new copy.
     */
    private var qrEMI: QREmiV2 = QREmiV2()
    /**
     * Stays empty unless the intent carries an "amount" extra.
     */
    private var qrAmount: String = ""

    private fun setupPrefixContainer() {
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.actGnCtPrefixContainer.id,
                MerchantInfoPrefixFragment.getInstance(
                    mConvergentPayment!!.paymentName,
                    mConvergentPayment!!.convergentMerchantCode
                )
            ).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only logged-in account holders get the initial data request here, which is what starts
        // the EMI observer chain.
        if (LoginSession.isUserLoggedIn() && LoginSession.isAccountHolder())
            mInitialDataVm.executeInitialData()
        // finish() does not stop onCreate, so the else branch is what keeps the rest from reading
        // a null intent.
        if (intent == null) finish()
        else {
            if (intent.hasExtra("CONVERGENT_INFORMATION")) {
                mConvergentPayment =
                    intent.getParcelableExtra("CONVERGENT_INFORMATION")
                if (mConvergentPayment != null) {
                    if (mConvergentPayment!!.paymentName.isNotEmpty()) {
                        setupPrefixContainer()
                    }
                }
                // Passes whatever was read above, including null when the parcel could not be
                // read.
                mLoanApplyVm.saveConvergentInformation(mConvergentPayment)
            }

            if (intent.hasExtra("amount"))
                qrAmount = intent.getStringExtra("amount").toString()

            // A missing "data" extra becomes an empty list, so the screen shows no rows instead of
            // failing.
            val data: List<ConfirmationModel> =
                intent.getParcelableArrayListExtra<ConfirmationModel>("data").orEmpty()

            val confirmationAdapter =
                GenericRecyclerAdapter(
                    data,
                    R.layout.row_foneloan_confirmation_v2
                ) { binding: RowFoneloanConfirmationV2Binding, item: ConfirmationModel, t ->
                    for ((key, _) in t) {
                        // Any bound row whose pairs contain an "amount" key, in any case, copies
                        // qrAmount into qrEMI; repeated binds write the same value again.
                        if (key.equals("amount", true)) {
                            qrEMI = qrEMI.copy(qrAmount)
                        }
                    }
                    binding.vm = RowFoneloanConfirmationVmV2(item)
                }
            mBinding.rvConfirmation.setAdapter(confirmationAdapter)
        }
    }

    override fun setupEventListeners() {
        mBinding.btnConfirm.setOnClickListener {
            // Only the confirm button returns RESULT_OK; cancel and back navigation finish without
            // setting a result.
            setResult(Activity.RESULT_OK)
            finish()
        }

        mBinding.btnCancel.setOnClickListener {
            finish()
        }

        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
    }

    override fun getLayoutId(): Int = R.layout.activity_foneloan_confirmation_v2

    override fun setupObservers() {
        // Eligibility and loan initial data are requested only when fone loan is enabled for this
        // user.
        mInitialDataVm.initialData.observe(this) {
            if (it.isFoneLoanEnabled()) {
                mLoanVerificationVm.accountEligibility()
                mLoanVerificationVm.foneCreditInitialData()
            }
        }

        mLoanVerificationVm.customerStage.observe(this) {
            // Only reaches the fragment if it arrives before showPayInEmi runs, because the
            // fragment receives the qrEMI instance from that moment.
            qrEMI = qrEMI.copy(customerStage = it)
        }

        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(this) {
            isEMIEligible = it.accountDetails.isEMIEligible().equals("Y", true)
            // If loan initial data is already here, show the section now; otherwise the
            // initialDataSuccess observer does it when that response arrives.
            mLoanVerificationVm.initialDataSuccess.value?.let(::showPayInEmi)
        }

        mLoanVerificationVm.initialDataSuccess.observe(this, ::showPayInEmi)
    }

    private fun showPayInEmi(it: FoneLoanInitialDataV2) {
        // Both "Y" ignoring case and isEMIEligible must hold, so whichever response comes second
        // is the one that reveals the section.
        if (it.hasEMILoanConfiguration != null) {
            if (it.hasEMILoanConfiguration.equals("Y", true) &&
                isEMIEligible
            ) {
                mBinding.fonecreditPayLaterWrapper.visibility = View.VISIBLE
                qrEMI = qrEMI.copy(
                    minLoanOption1 = it.emiMinimumLoanAmount,
                    minLoanOption2 = it.allowedPrincipalAmount,
                    minLoanOption3 = it.emiMinimumLoanAmount
                )
                // replace keeps a single fragment in the wrapper if this runs more than once.
                supportFragmentManager.beginTransaction().replace(
                    mBinding.fonecreditPayLaterWrapper.id,
                    PayInEmiFragmentV2().getInstance(qrEMI)
                ).commit()
            }
        }
    }

    override fun setupViews() {
        mBinding.rvConfirmation.setHasFixedSize(true)
        // Gives the list a vertical layout for the adapter attached in onCreate.
        mBinding.rvConfirmation.layoutManager = LinearLayoutManager(this)
        mBinding.btnConfirm.text = getString(R.string.foneloan_v2_btn_pay_now)
        mBinding.toolbar.pageTitle.text = getString(R.string.label_transaction_details)
    }
}
