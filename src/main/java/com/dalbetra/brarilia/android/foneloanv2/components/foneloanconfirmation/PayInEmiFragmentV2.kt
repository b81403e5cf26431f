/*
 * Shows a pay-in-EMI screen whose pay-later button asks the loan-apply view model for QR loan
 * eligibility and then routes the user by the reply. onCreateView reads the parcelled QREmiV2 from
 * the arguments and keeps its QR amount, which the button sends to qrLoanEligibility.
 * setupObservers links the view model's loading, success and failure live data to the observers
 * here. On success, a customer with no loan goes to the eligibility-verify screen, an unverified
 * email leads to the change-email screen, and other cases get a message dialog. A failure shows an
 * error dialog that finishes the activity.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.foneloanconfirmation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QREmiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.DialogEmiMessageV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneloanPayInEmiV2Binding
import org.koin.java.KoinJavaComponent
class PayInEmiFragmentV2 : BaseFragment<FragmentFoneloanPayInEmiV2Binding>() {

    /**
     * Resolved from Koin when the fragment is built; the replies to qrLoanEligibility arrive
     * through its live data.
     */
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private var qrEmi: QREmiV2? = null
    /**
     * Filled by the success observer and forwarded as the ELIGIBLE_LOAN_AMOUNT extra.
     */
    private var eligibleLoanAmount: String? = null
    /**
     * Taken from the arguments in onCreateView; it is both the request amount and the LOAN_AMOUNT
     * extra.
     */
    private var amountFromQr: String? = null


    /**
     * Checks the reply in a fixed order. A successful reply with stage NO_LOAN goes to the verify
     * screen. Otherwise a non-empty emailVerification flag decides the route, and only when that
     * flag is empty does the stage EMAIL_NOT_VERIFIED send the user to change their email.
     */
    private val qrLoanEligibilityInfoApiSuccessObs =
        Observer<QRLoanEligibilityInfoApiV2> { qrLoanEligibilityInfoApi ->
            eligibleLoanAmount = qrLoanEligibilityInfoApi.eligibleLoanAmount
            // Matches the stage ignoring case, so "no_loan" counts; a failed reply with that stage
            // falls through to the email checks.
            if (qrLoanEligibilityInfoApi.isSuccess && qrLoanEligibilityInfoApi.customerStage.equals(
                    "NO_LOAN",
                    true,
                )
            ) {
                startActivity(
                    Intent(
                        ctx,
                        ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_VERIFY_ELIGIBILITY")
                    ).apply {
                        putExtra("LOAN_AMOUNT", amountFromQr)
                        putExtra("ELIGIBLE_LOAN_AMOUNT", eligibleLoanAmount)
                    })
            } else {
                // A non-empty flag takes precedence, so here customerStage is ignored for the
                // email decision.
                if (qrLoanEligibilityInfoApi.emailVerification.isNotEmpty()) {
                    // Compared case-sensitively: "OFF" opens the dialog straight away, while "off"
                    // goes on to the isEmailVerified check.
                    if (qrLoanEligibilityInfoApi.emailVerification == "OFF") {
                        openEmiDialog(qrLoanEligibilityInfoApi)
                    } else {
                        if (qrLoanEligibilityInfoApi.isEmailVerified) {
                            openEmiDialog(qrLoanEligibilityInfoApi)
                        } else {
                            Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
                        }
                    }
                } else {
                    if (qrLoanEligibilityInfoApi.customerStage.equals("EMAIL_NOT_VERIFIED", true)) {
                        Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
                    } else {
                        openEmiDialog(qrLoanEligibilityInfoApi)
                    }
                }
            }
        }

    /**
     * If ctx is null the safe call skips the dialog, and the failure passes with nothing shown.
     */
    private val qrLoanEligibilityInfoApiFailureObs = Observer<ApiModel> { apiModel ->
        (ctx as Activity?)?.let { NotificationUtils.errorDialogFinishActivity(it, apiModel.message) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun openEmiDialog(v: QRLoanEligibilityInfoApiV2) {
        val binding = DataBindingUtil.inflate<DialogEmiMessageV2Binding>(
            LayoutInflater.from(ctx),
            R.layout.dialog_emi_message_v2,
            null, false
        )
        when (v.customerStage.equals("UNREGISTERED", true)) {
            true -> {
                binding.tvRegister.visibility = View.VISIBLE
                binding.tvDismiss.visibility = View.VISIBLE
            }
            false -> binding.tvDismissNormal.visibility = View.VISIBLE
        }
        binding.run {

            tvCustomerStage.text = v.title
            Glide.with(ctx).load(v.imagePath).into(ivMessage)
            tvCustomerStageMessage.text = v.message
            // Not cancelable, so back presses and outside taps leave it open and only the buttons
            // close it.
            val dialog = AlertDialog.Builder(ctx).setView(binding.root).create().apply {
                setCancelable(false)
            }
            dialog.show()
            // Each listener dismisses the dialog first; Register then also routes to the
            // registration screen.
            tvDismiss.setOnClickListener {
                dialog.dismiss()
            }
            tvRegister.setOnClickListener {
                dialog.dismiss()
                Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_REGISTRATION"))
            }
            tvDismissNormal.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Puts the QREmiV2 under the "data" key, which is the key onCreateView reads back.
     */
    fun getInstance(v: QREmiV2): PayInEmiFragmentV2 {
        return PayInEmiFragmentV2().apply {
            arguments = Bundle().apply {
                putParcelable("data", v)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without arguments, qrEmi and amountFromQr stay null, and the request is then sent with a
        // null amount.
        arguments?.let {
            qrEmi = it.getParcelable("data")
            amountFromQr = qrEmi!!.amountFromQr
        }
        return mBinding.root
    }

    override fun setupObservers() {
        mLoanApplyVm.apply {
            loading.observe(this@PayInEmiFragmentV2, loadingObs)
            qrLoanEligibilityInfoApiSuccess.observe(
                this@PayInEmiFragmentV2,
                qrLoanEligibilityInfoApiSuccessObs,
            )
            qrLoanEligibilityInfoApiFailure.observe(
                this@PayInEmiFragmentV2,
                qrLoanEligibilityInfoApiFailureObs,
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_foneloan_pay_in_emi_v2

    override fun setupEventListeners() {

        mBinding.btnPayLater.setOnClickListener {
            // Each tap starts a new eligibility request, and its reply again runs the success or
            // failure observer.
            mLoanApplyVm.qrLoanEligibility(amountFromQr)
        }
    }

    override fun setupViews() {

    }
}
