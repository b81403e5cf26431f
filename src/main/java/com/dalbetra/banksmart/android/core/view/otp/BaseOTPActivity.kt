/*
 * Base screen for typing a one-time code and returning it to the caller through the activity
 * result. Setting otpLength sizes the code box and sets the minimum length that validateOtp
 * accepts. Submit runs validateOtp, and only when it passes does it call onSubmitButtonClick,
 * which returns the code under "otpCode" with RESULT_OK. Leaving the screen with back takes two
 * presses within two seconds.
 */
package com.dalbetra.banksmart.android.core.view.otp

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityOtpViewBinding
import com.dalbetra.banksmart.android.core.utils.NotificationUtils

abstract class BaseOTPActivity : BaseActivity<ActivityOtpViewBinding>() {

    /**
     * Set by the first back press and cleared by a main-thread post 2000 ms later.
     * setSingleBackPressed sets it directly, so the next back press exits at once.
     */
    private var singleBackPressed: Boolean = false
    var otpLength = 0
        set(length) {
            // Besides storing the length, this resizes the code box and adds a watcher that hides
            // the keyboard once the text reaches the stored length. For example, with 6, typing
            // the sixth digit closes the keyboard.
            field = length
            field.also {
                mBinding.etOtp.setItemCount(it)
                mBinding.etOtp.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // `field` is read when the text changes, so the comparison uses the stored
                        // value at that moment.
                        if (s!!.length == field)
                            hideKeyboard()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }
        }

    // A second back press within two seconds leaves the screen
    override fun onBackPressed() {
        if (singleBackPressed) {
            super.onBackPressed()
        } else {
            singleBackPressed = true
            NotificationUtils.showInfo(this, getString(R.string.msg_double_backpress_to_exit))
            Handler(Looper.getMainLooper()).postDelayed(Runnable { singleBackPressed = false }, 2000)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_otp_view
    }

    override fun setupEventListeners() {
        mBinding.btnCancel.setOnClickListener { finish() }
        // Any edit clears and hides the error text, so a message from validation or from the
        // intent does not remain while the user types.
        mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.tvOTPError.text = ""
                mBinding.tvOTPError.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.btnSubmit.setOnClickListener {
            if (validateOtp()) {
                hideKeyboard();onSubmitButtonClick()
            }
        }
    }

    open fun onSubmitButtonClick() {
        val intent = Intent()
        // Subclasses override this to return a different payload.
        intent.putExtra("otpCode", mBinding.etOtp.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    open fun setErrorMessage() {
        // The error is shown only when both the "IOTP" and "otpCodeErrorMessage" extras are
        // present.
        if (intent.hasExtra("IOTP") && intent.hasExtra("otpCodeErrorMessage")) {
            val message: String? = intent.getStringExtra("otpCodeErrorMessage")
            mBinding.tvOTPError.visibility = View.VISIBLE
            mBinding.tvOTPError.text = message
        }
    }

    override fun setupViews() {
        // This is the only place the base class shows the intent's error message, so subclasses
        // that skip super.setupViews must call setErrorMessage themselves.
        setErrorMessage()
    }

    override fun setupObservers() {}

    protected open fun validateOtp(): Boolean {
        // Checks run in order: empty text gives the required error, and text shorter than
        // otpLength gives the length error. For example, with otpLength 6, "1234" fails with the
        // length error. Longer text passes, and while otpLength is 0 any non-empty text passes.
        if (TextUtils.isEmpty(mBinding.etOtp.text.toString())) {
            mBinding.tvOTPError.visibility = View.VISIBLE
            mBinding.tvOTPError.text = getString(R.string.error_otp_required)
            return false
        } else if ((mBinding.etOtp.text?.length ?: 0) < otpLength) {
            mBinding.tvOTPError.visibility = View.VISIBLE
            mBinding.tvOTPError.text = getString(R.string.error_invalid_otp_length)
            return false
        } else {
            mBinding.tvOTPError.visibility = View.GONE
            return true
        }
    }

    fun setOTPCode(code: String) {
        // OTPActivity uses this to fill the box with a code read from SMS.
        mBinding.etOtp.setText(code)
    }

    fun setSingleBackPressed() {
        singleBackPressed = true
    }
}
