/*
 * Runs the step of a loan application where the user types a code (named CVV or OTP in the
 * bindings) and submits it through FoneLoanViewModel. After the view is created it asks the view
 * model for eligibility info and shows the deposit amount once that arrives. Confirming checks the
 * code locally, then calls applyForLoan. Each result LiveData is wired in setupObservers to either
 * an inline error or a route to another screen. Resending starts a countdown that hides the resend
 * button until it ends; the running timer is kept in countDownTimer so onDestroy can cancel it.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.applyforloan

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
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentApplyForLoanCvvBinding
import org.koin.java.KoinJavaComponent
class ApplyForLoanCvvFragment : BaseFragment<FoneloanFragmentApplyForLoanCvvBinding>() {

    /**
     * Holds the most recent timer from startOtpTimer; it stays null until resend is first tapped,
     * so cancel calls go through the safe call.
     */
    private var countDownTimer: CountDownTimer? = null
    private val foneLoanViewModel: FoneLoanViewModel =
        KoinJavaComponent.get(FoneLoanViewModel::class.java)
    /**
     * Read once when the fragment is constructed, in seconds; startOtpTimer converts it to
     * milliseconds.
     */
    private val timerSeconds = ApplicationConfiguration.getOtpTimerInSeconds()

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_apply_for_loan_cvv
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = foneLoanViewModel
        mBinding.lifecycleOwner = this
        // addObserver only accepts a LifecycleObserver, so the view model receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.apply { cancel() }
    }

    override fun setupViews() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the result comes back through loanEligibilityInfoSuccessObs
        // rather than as a return value.
        foneLoanViewModel.getLoanEligibilityInfo()
    }

    override fun setupEventListeners() {
        mBinding.btnConfirm.setOnClickListener {
            // When validation fails, validateOtp has already shown the error text and nothing is
            // sent.
            if (validateOtp()) {
                foneLoanViewModel.applyForLoan(mBinding.etOtp.text.toString())
            }
        }

        mBinding.btnCancel.setOnClickListener {
            Router.getInstance(requireContext()).route("FONELOAN_VERIFY_LOAN_ELIGIBILITY")
        }

        mBinding.etOtp.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Hides the error once the user edits the code
                override fun afterTextChanged(s: Editable?) {
                    mBinding.tvOTPError.visibility = View.GONE
                }
            }
        )

        // The timer starts before the request, so the resend button is hidden at once, whatever
        // the outcome of the resend.
        mBinding.btnResendOtp.setOnClickListener {
            startOtpTimer()
            // Clears the view model's token before resendToken asks for a new one.
            foneLoanViewModel.token.value = ""
            foneLoanViewModel.resendToken()
        }
    }

    override fun setupObservers() {

        with(foneLoanViewModel) {
            // Each LiveData outcome maps to exactly one handler field declared below.
            loading.observe(this@ApplyForLoanCvvFragment, loadingObs)
            loanEligibilityInfoSuccess.observe(
                this@ApplyForLoanCvvFragment,
                loanEligibilityInfoSuccessObs
            )
            applyForLoanSuccess.observe(this@ApplyForLoanCvvFragment, applyForLoanSuccessObs)
            applyLoanTimeOut.observe(this@ApplyForLoanCvvFragment, applyForLoanTimeOutObs)
            applyLoanTechnicalFailure.observe(
                this@ApplyForLoanCvvFragment,
                applyForLoanTechnicalFailureObs
            )
            invalidCvv.observe(this@ApplyForLoanCvvFragment, cvvInvalidObs)
            cvvAttemptCountCrossed.observe(this@ApplyForLoanCvvFragment, cvvAttemptCrossedObs)
            resendCvvSuccess.observe(this@ApplyForLoanCvvFragment, resendSuccessObs)
            resendCvvFailure.observe(this@ApplyForLoanCvvFragment, resendFailureObs)
        }
    }

    /**
     * upTo goes to the activity that ApplicationConfiguration resolves from the code string; the
     * response body is ignored.
     */
    private val applyForLoanSuccessObs = Observer<ApplyForLoanApi> {
        Router.getInstance(requireContext())
            .upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_APPLY_FOR_LOAN_COMPLETE"
                )
            )
    }

    private val applyForLoanTimeOutObs = Observer<Boolean> {
        Router.getInstance(requireContext())
            .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_APPLY_FOR_LOAN_TIMEOUT"))
    }

    private val applyForLoanTechnicalFailureObs = Observer<Boolean> {
        Router.getInstance(requireContext())
            .upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_APPLY_FOR_LOAN_TECHNICAL_FAILURE"
                )
            )
    }

    /**
     * Destructuring takes the second component of ApplyForLoanApi as the message and shows it in
     * place, so the user stays on this screen to retry.
     */
    private val cvvInvalidObs = Observer<ApplyForLoanApi> { (_, message) ->
        mBinding.tvOTPError.text = message
        mBinding.tvOTPError.visibility = View.VISIBLE
    }

    /**
     * Routes to the same technical failure destination as applyForLoanTechnicalFailureObs, but
     * with the message placed in a serializable HashMap under the bundle key "data".
     */
    private val cvvAttemptCrossedObs = Observer<ApplyForLoanApi> { (_, message) ->
        val data = HashMap<String, Any?>()
        data["message"] = message
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        Router.getInstance(requireContext(), bundle).upTo(
            ApplicationConfiguration.getActivityFromCode(
                "FONELOAN_APPLY_FOR_LOAN_TECHNICAL_FAILURE"
            )
        )
    }

    private val loanEligibilityInfoSuccessObs = Observer<LoanEligibilityInfoApi> {
        // The amount and currency code are formatted together; the result fills the placeholder in
        // the deposit message string.
        val amount = it.depositAmount
        val cCyCode = it.currencyCode
        mBinding.tvAmountDepositInAccount.text =
            getString(
                R.string.foneloan_msg_amount_deposit_in_account,
                AmountFormatUtil.formatAmountWithCurrencyCode(cCyCode, amount)
            )
    }

    /**
     * Does nothing on success, because the countdown was already started when the button was
     * tapped.
     */
    private val resendSuccessObs = Observer<Boolean> {

    }

    private val resendFailureObs = Observer<ApiModel> {
        // Shows the failure message in an error dialog; the timer keeps running, so resend stays
        // hidden until it finishes.
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    private fun startOtpTimer() {
        mBinding.tvOtpTimer.visibility = View.VISIBLE
        mBinding.btnResendOtp.visibility = View.GONE
        // For example, 60 seconds gives 60000 ms, counted down in 1000 ms ticks.
        val time: Long = (timerSeconds * 1000).toLong()
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: 59400 ms shows "59".
                var seconds = (millisUntilFinished / 1000).toString()
                mBinding.tvOtpTimer.text = getString(R.string.foneloan_label_retry_otp, seconds)
            }

            // Swaps the label back for the resend button so another code can be requested.
            override fun onFinish() {
                mBinding.tvOtpTimer.visibility = View.GONE
                mBinding.btnResendOtp.visibility = View.VISIBLE
            }
        }.apply {
            countDownTimer = this
            start()
        }
    }

    private fun stopTimer() {
        // Only cancels the timer; the field keeps its reference and the timer and button
        // visibility stay as they were.
        countDownTimer?.apply { cancel() }
    }

    private fun validateOtp(): Boolean {
        // The empty check comes first, then the minimum length: "" gives the required error, "123"
        // gives the length error, and "1234" passes. There is no upper limit and no digit check
        // here.
        return if (TextUtils.isEmpty(mBinding.etOtp.text.toString())) {
            mBinding.tvOTPError.text = getString(R.string.foneloan_error_cvv_required)
            mBinding.tvOTPError.visibility = View.VISIBLE
            false
        } else if (mBinding.etOtp.text.toString().length < 4) {
            mBinding.tvOTPError.text = getString(R.string.foneloan_error_invalid_cvv_length)
            mBinding.tvOTPError.visibility = View.VISIBLE
            false
        } else {
            true
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets all its data from the view model.
         */
        fun getInstance(): ApplyForLoanCvvFragment {
            return ApplyForLoanCvvFragment()
        }
    }
}
