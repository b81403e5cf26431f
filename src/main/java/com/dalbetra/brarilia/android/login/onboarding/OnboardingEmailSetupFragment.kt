/*
 * Lets a user add an email address during onboarding, or skip to the next onboarding page. A valid
 * address leads to a password dialog. The password and email then go into finalParams, the one map
 * that every later step reads and extends. If the loaded initial data turns on OTP for email
 * changes, a BOOK_CHANGE_EMAIL booking runs first, then the OTP activity, and the OTP result is
 * added to finalParams before changeEmailAddress is sent. Otherwise the change is sent straight
 * away. Success and failure come back through UserDataVm and BookPaymentVm LiveData observers.
 */
package com.dalbetra.brarilia.android.login.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.loginauthentication.LoginAuthenticationDialogFragment
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPCallBackData
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPDetails
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingEmailSetupBinding
import org.koin.android.ext.android.inject
import java.util.regex.Pattern

class OnboardingEmailSetupFragment : BaseFragment<FragmentOnboardingEmailSetupBinding>() {
    private val userDataVm: UserDataVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Stays null until the initialDataVm observer delivers a value. While it is null,
     * onPasswordEntered skips the OTP booking and sends the change directly.
     */
    private var initialData: InitialData? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_onboarding_email_setup
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
        mBinding.run {
            btnDoLater.setOnClickListener {
                nextPage()
            }
            btnSetup.setOnClickListener {
                if (validEmail()) {
                    setEmail()
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.fe_lo_invalid_email)
                    )
                }
            }
        }
    }

    /**
     * Holds the request built up across the asynchronous steps: password and email from the
     * dialog, bookingId from the booking or the OTP result, and otpCode. The same map goes to
     * bookPayment, the OTP page and changeEmailAddress.
     */
    private var finalParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * The message is empty on the first launch after a booking. After a rejected code,
     * changeEmailInvalidOTP passes the server message so the page can show it.
     */
    private fun onLoadOTPPage(
        message: String = ""
    ) {
        val data = ResendOTPDetails(
            "Setup Email",
            message,
            BookPaymentMode.BOOK_CHANGE_EMAIL,
            finalParams
        )
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("GENERIC_OTP_PAGE")
        )
        intent.putExtra("data", data)
        // The result comes back to onActivityResult under REQ_CODE_GENERIC_OTP.
        startActivityForResult(intent, IntegerConstants.REQ_CODE_GENERIC_OTP)
    }

    private fun onOTPEntered() {
        proceedChangeEmailAddress()
    }

    /**
     * Two routes. With initial data loaded and isEnableEmailChangeOtp true, the booking runs and
     * the change waits for an OTP. With data absent or the flag false, changeEmailAddress is
     * called at once.
     */
    private fun onPasswordEntered() {
        if (initialData != null) {
            if (initialData!!.isEnableEmailChangeOtp()) {
                bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CHANGE_EMAIL.value, finalParams)
                return
            }
        }
        proceedChangeEmailAddress()
    }

    /**
     * The host activity must be OnboardingContainerActivity, or the cast throws. Success here and
     * in the fingerprint fragment both advance through it.
     */
    private fun nextPage() {
        (requireContext() as OnboardingContainerActivity).loadFragment()
    }

    private fun proceedChangeEmailAddress() {
        userDataVm.changeEmailAddress(finalParams)
    }

    private fun validEmail(): Boolean {
        val matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(mBinding.etEmail.text.toString())
        // matches() requires the whole text to be a valid address.
        return matcher.matches()
    }

    private fun setEmail() {
        val dialogFragment = LoginAuthenticationDialogFragment.getInstance()
        dialogFragment.show(
            childFragmentManager,
            LoginAuthenticationDialogFragment::class.java.name
        )
        // The map is rebuilt for each entered password, so a bookingId or otpCode from an earlier
        // attempt is not carried into the new request. A null value is skipped.
        dialogFragment.loginPassword.observe(this, {
            it?.getContentIfNotHandled()?.let {
                finalParams = mutableMapOf()
                finalParams["password"] = it
                finalParams["email"] = mBinding.etEmail.text.toString()
                onPasswordEntered()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. Any result that carries a "data" extra is treated as an
        // entered OTP.
        if (requestCode == IntegerConstants.REQ_CODE_GENERIC_OTP && data != null && data.hasExtra("data")) {
            val details: ResendOTPCallBackData = data.getParcelableExtra("data")!!
            // An empty bookingId keeps the one already stored by bookPaymentSuccess, rather than
            // overwriting it.
            if (details.bookingId.isNotEmpty()) {
                finalParams["bookingId"] = details.bookingId
            }
            finalParams["otpCode"] = details.otpCode
            onOTPEntered()
        }
    }

    override fun setupObservers() {
        userDataVm.run {
            loading.observe(this@OnboardingEmailSetupFragment, getLoadingObs())
            changeEmailSuccess.observe(this@OnboardingEmailSetupFragment, {
                NotificationUtils.successDialog(requireActivity(), it.message)
                nextPage()
            })
            changeEmailFailure.observe(this@OnboardingEmailSetupFragment, {
                NotificationUtils.errorDialog(requireContext(), it.message)
            })
            // A rejected code reopens the OTP page with the same finalParams, so the user can
            // retry without a new booking.
            changeEmailInvalidOTP.observe(this@OnboardingEmailSetupFragment, {
                onLoadOTPPage(it.message)
            })
        }
        initialDataVm.initialData.observe(this, {
            initialData = it
        })
        bookPaymentVm.run {
            loading.observe(this@OnboardingEmailSetupFragment, getLoadingObs())
            // The bookingId from the booking is stored before the OTP page opens, so it goes with
            // the later change request.
            bookPaymentSuccess.observe(this@OnboardingEmailSetupFragment, {
                finalParams["bookingId"] = it.bookingId
                onLoadOTPPage()
            })
            bookPaymentFailure.observe(this@OnboardingEmailSetupFragment, {
                NotificationUtils.errorDialog(requireContext(), it.message)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the initial-data load that fills initialData. A password entered before it
        // arrives takes the non-OTP route.
        initialDataVm.executeInitialData()
    }

    companion object {
        fun getInstance(): OnboardingEmailSetupFragment {
            return OnboardingEmailSetupFragment()
        }

        /**
         * Regex Expression to match valid email address only.
         */
        val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
            , Pattern.CASE_INSENSITIVE
        )
    }
}
