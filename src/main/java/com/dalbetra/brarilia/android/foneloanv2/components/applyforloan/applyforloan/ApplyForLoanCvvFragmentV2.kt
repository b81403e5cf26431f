/*
 * Drives the screen where the user enters a short code to confirm a loan application, using a
 * single shared LoanApplyVmV2 for all data and network calls. When the view is created it requests
 * loan eligibility info, and the observer fills in the deposit message once that arrives. Confirm
 * checks the typed code locally and then passes it to applyForLoan. Each result is pushed through
 * a view-model LiveData, and its observer either shows an inline error or routes to another
 * activity looked up by code. Resend hides its button behind a countdown held in countDownTimer,
 * which is cancelled when the fragment is destroyed.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.applyforloan

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.HTMLUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentApplyForLoanCvvV2Binding
import org.koin.java.KoinJavaComponent
/**
 * Every screen change here goes through Router.upTo, or upToClearTask on cancel. Activities are
 * looked up by string code, so each code string must match an entry in ApplicationConfiguration.
 */
class ApplyForLoanCvvFragmentV2 : BaseFragment<FragmentApplyForLoanCvvV2Binding>() {

    companion object {
        fun getInstance(): ApplyForLoanCvvFragmentV2 = ApplyForLoanCvvFragmentV2()
    }

    /**
     * Fetched from Koin when the instance is built. Whether other screens get the same view model
     * depends on how LoanApplyVmV2 is registered.
     */
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    /**
     * Read once per fragment instance and treated as seconds; startOtpTimer multiplies it by 1000.
     */
    private val timerSeconds = ApplicationConfiguration.getOtpTimerInSeconds()
    /**
     * Null until Resend is first tapped. Each tap replaces it with a new running timer.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * The result payload is ignored, and the app routes to the completion activity with no bundle.
     */
    private val applyForLoanSuccessObs = Observer<ApplyForLoanApiV2> {
        Router.getInstance(requireContext()).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONECREDIT_APPLY_FOR_LOAN_COMPLETE"
            )
        )
    }

    /**
     * Passes the server message on to the timeout screen, wrapped in a map under "message" inside
     * the bundle key "data".
     */
    private val applyForLoanTimeOutObs = Observer<ApplyForLoanApiV2> {
        val message = it.message
        val map = hashMapOf<String, String?>()
        map["message"] = message
        val bundle = Bundle()
        // HashMap is Serializable, which is what allows the map to go into the Bundle through
        // putSerializable.
        bundle.putSerializable("data", map)

        Router.getInstance(requireContext(), bundle).upTo(
            ApplicationConfiguration.getActivityFromCode("FONECREDIT_APPLY_FOR_LOAN_TIMEOUT")
        )
    }

    /**
     * Only the event matters here; the Boolean value is not read.
     */
    private val applyForLoanTechnicalFailureObs = Observer<Boolean> {
        Router.getInstance(requireContext()).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE"
            )
        )
    }

    /**
     * Shows the server's message in the same error view used by local validation. The TextWatcher
     * clears it on the next edit.
     */
    private val cvvInvalidObs = Observer<ApplyForLoanApiV2> {
        val message = it.message
        mBinding.tvOTPError.text = message
        mBinding.tvOTPError.visibility = View.VISIBLE
    }

    /**
     * Uses the same "data"/"message" bundle shape as the timeout path, but sends the user to the
     * technical-failure activity.
     */
    private val cvvAttemptCrossedObs = Observer<ApplyForLoanApiV2> {
        val message = it.message

        val map = hashMapOf<String, String?>()
        map["message"] = message
        val bundle = Bundle()
        bundle.putSerializable("data", map)

        Router.getInstance(requireContext(), bundle).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONECREDIT_APPLY_FOR_LOAN_TECHNICAL_FAILURE"
            )
        )
    }

    private val resendSuccessObs = Observer<Boolean> {

    }

    /**
     * Stays on this screen and shows the ApiModel message in an error dialog.
     */
    private val resendFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }


    /**
     * Picks one of two message templates. Both show thirdPartyLoanDetails.depositAmount formatted
     * with its currencyCode.
     */
    private val loanEligibilityInfoSuccessObs = Observer<LoanEligibilityInfoApiV2> { it ->

        val thirdPartyLoanDetails = it.thirdPartyLoanDetails
        // The match is case-insensitive, so both "Y" and "y" choose the QR wording. That template
        // also takes the payment name and is rendered as HTML.
        if (mLoanApplyVm.isQrTransaction().equals("Y", true)) {
            HTMLUtils.setText(
                mBinding.tvAmountDepositInAccount,
                getString(
                    R.string.foneloan_v2_label_after_confirming_will_be_disbursed_by_bank_to_on_behalf_as_your_loan_emi_liability,
                    AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                        thirdPartyLoanDetails.currencyCode,
                        thirdPartyLoanDetails.depositAmount
                    ),
                    mLoanApplyVm.getPaymentName()
                )
            )
        } else {
            // Plain-text path for non-QR transactions, set directly with no HTML handling.
            mBinding.tvAmountDepositInAccount.text = getString(
                R.string.foneloan_v2_msg_amount_deposit_in_account,
                AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                    thirdPartyLoanDetails.currencyCode,
                    thirdPartyLoanDetails.depositAmount
                )
            )
        }

    }

    /**
     * Unlike the other routing observers, this one receives the message string directly rather
     * than a model.
     */
    private val insufficientBalanceObs = Observer<String> {
        val map = HashMap<String, String>()
        map["message"] = it
        val bundle = Bundle()
        bundle.putSerializable("data", map)

        Router.getInstance(
            requireContext(),
            bundle
        ).upTo(ApplicationConfiguration.getActivityFromCode("INSUFFICIENT_BALANCE"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the view model and lifecycle owner lets layout expressions on vm update while
        // this fragment is active.
        mBinding.vm = mLoanApplyVm
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer of this fragment, so it receives this
        // fragment's lifecycle events.
        lifecycle.addObserver(mLoanApplyVm)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so its callbacks don't touch mBinding after the fragment is
        // gone.
        countDownTimer?.cancel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_apply_for_loan_cvv_v2

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Its result arrives through loanEligibilityInfoSuccess, which fills
        // tvAmountDepositInAccount.
        mLoanApplyVm.getLoanEligibilityInfo()
    }

    override fun setupEventListeners() {
        // The entered text is sent only if validateOtp passes; otherwise the error view already
        // explains why.
        mBinding.btnConfirm.setOnClickListener {
            if (validateOtp()) {
                mLoanApplyVm.applyForLoan(mBinding.etOtp.text.toString())
            }
        }

        mBinding.btnCancel.setOnClickListener {
            // Clears the task stack and returns to the dashboard, abandoning the application.
            Router.getInstance(ctx).upToClearTask(dashboardHomePage())
        }

        mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            // Any edit hides an earlier error, whether it came from local validation or from
            // invalidCvv.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.tvOTPError.text = ""
                mBinding.tvOTPError.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // The countdown starts before the request, so Resend is hidden at once and stays hidden
        // whatever the resend outcome.
        mBinding.btnResendOtp.setOnClickListener {
            startOtpTimer()
            // Clears the view model's token before a new one is requested.
            mLoanApplyVm.token.value = ""
            mLoanApplyVm.resendToken()
        }
    }


    override fun setupObservers() {
        // loadingObs comes from BaseFragment; the observers below are defined in this class.
        mLoanApplyVm.loading.observe(this, loadingObs)

        mLoanApplyVm.loanEligibilityInfoSuccess.observe(
            this,
            loanEligibilityInfoSuccessObs
        )
        mLoanApplyVm.applyForLoanSuccess.observe(this, applyForLoanSuccessObs)
        mLoanApplyVm.applyLoanTimeOut.observe(this, applyForLoanTimeOutObs)
        mLoanApplyVm.applyLoanTechnicalFailure.observe(
            this,
            applyForLoanTechnicalFailureObs
        )

        mLoanApplyVm.invalidCvv.observe(this, cvvInvalidObs)
        mLoanApplyVm.cvvAttemptCountCrossed.observe(this, cvvAttemptCrossedObs)

        mLoanApplyVm.resendCvvSuccess.observe(this, resendSuccessObs)
        mLoanApplyVm.resendCvvFailure.observe(this, resendFailureObs)
        mLoanApplyVm.insufficientBalance.observe(this, insufficientBalanceObs)
    }


    private fun startOtpTimer() {
        mBinding.tvOtpTimer.visibility = View.VISIBLE
        mBinding.btnResendOtp.visibility = View.GONE
        // Runs for timerSeconds * 1000 ms and ticks every 1000 ms. For example, 60 gives 60000 ms.
        // When it finishes, the timer text is hidden and Resend shows again.
        countDownTimer =
            object : CountDownTimer((timerSeconds * 1000).toLong(), 1000) {
                override fun onFinish() {
                    mBinding.tvOtpTimer.visibility = View.GONE
                    mBinding.btnResendOtp.visibility = View.VISIBLE
                }

                // Integer division rounds down. For example, 59500 ms left shows "59".
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.tvOtpTimer.text = requireContext().getString(
                        R.string.label_retry_otp,
                        (millisUntilFinished / 1000).toString()
                    )
                }
            }.start()

    }

    /**
     * Returns false and shows the matching error for empty input or input shorter than 4
     * characters. For example, "" gives the required error, "123" gives the length error, and
     * "1234" passes. No upper limit or digit check is done here.
     */
    private fun validateOtp(): Boolean {
        if (TextUtils.isEmpty(mBinding.etOtp.text.toString())) {
            mBinding.tvOTPError.text = getString(R.string.error_cvv_required)
            mBinding.tvOTPError.visibility = View.VISIBLE
            return false
        }

        // The !! relies on the emptiness check above having passed, which means text is present.
        if (mBinding.etOtp.text!!.length < 4) {
            mBinding.tvOTPError.text = getString(R.string.error_invalid_cvv_length)
            mBinding.tvOTPError.visibility = View.VISIBLE
            return false
        }
        return true
    }

}
