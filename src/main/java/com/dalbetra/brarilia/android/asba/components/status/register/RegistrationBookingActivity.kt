/*
 * Collects a demat account number to book an ASBA registration, then passes the result on to the
 * next screen. A tap on the register button sends the field text to AsbaRegisterVm.validateData.
 * The request map is built and bookRegister is called only when that returns true. The view model
 * replies through LiveData observed here: a loading flag, a success value that is routed onward, a
 * failure message shown in a dialog, and three validation events that each put an error on the
 * demat field wrapper.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.ActivityRegisterAsbaBinding
import org.koin.android.ext.android.inject

class RegistrationBookingActivity : BaseActivity<ActivityRegisterAsbaBinding>() {

    companion object {
        fun getInstance(): RegistrationBookingActivity = RegistrationBookingActivity()
    }

    /**
     * Resolved lazily from Koin, so the click handler and the observers share this one instance.
     */
    private val registerVm: AsbaRegisterVm by inject()

    override fun getLayoutId(): Int = R.layout.activity_register_asba

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_my_asba)
        this.handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }

    private fun performButtonClick() {
        // Values are typed Any so the map can be passed as is to bookRegister. Both entries here
        // are strings.
        val data = mutableMapOf<String, Any>()

        val dmatNum = mBinding.etAsbaDmatAccountNumber.text.toString()
        data["dematNumber"] = dmatNum
        data["channel"] = "mobile"

        registerVm.bookRegister(data)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }

        mBinding.etAsbaDmatAccountNumber.addTextChangedListener(
            GenericTextWatcher(mBinding.asbaDmatWrapper)
        )
        mBinding.asbaDmatRegister.setOnClickListener {
            // Validation runs on the raw field text before the map is built. bookRegister is never
            // called for text that validateData rejects.
            if (registerVm.validateData(mBinding.etAsbaDmatAccountNumber.text.toString())) {
                performButtonClick()
            }
        }
    }

    override fun setupObservers() {
        registerVm.run {
            loading.observe(this@RegistrationBookingActivity, getLoadingObs())

            bookRegisterSuccess.observe(this@RegistrationBookingActivity, Observer {
                val bundle = Bundle().apply {
                    // The success value is stored in the bundle under the key "data" before the
                    // router opens the confirmation route.
                    putParcelable("data", it)
                }
                Router.getInstance(this@RegistrationBookingActivity, bundle)
                        .route("ASBA_REGISTER_CONFIRMATION")
            })

            registerFailure.observe(this@RegistrationBookingActivity, Observer {
                NotificationUtils.errorDialog(this@RegistrationBookingActivity, it)
            })

            dematNumberEmpty.observe(this@RegistrationBookingActivity, {
                // Each validation event enables the wrapper's error, sets its message and moves
                // focus back to the field. The start and length observers below repeat these steps
                // with their own message.
                mBinding.asbaDmatWrapper.isErrorEnabled = true
                mBinding.asbaDmatWrapper.error = getString(R.string.error_required)
                mBinding.etAsbaDmatAccountNumber.requestFocus()
            })

            dematNumberStartWithValidation.observe(this@RegistrationBookingActivity, {
                mBinding.asbaDmatWrapper.isErrorEnabled = true
                mBinding.asbaDmatWrapper.error = getString(R.string.asba_error_demat_field_start_with_validation)
                mBinding.etAsbaDmatAccountNumber.requestFocus()
            })

            dematNumberLengthValidation.observe(this@RegistrationBookingActivity, {
                mBinding.asbaDmatWrapper.isErrorEnabled = true
                mBinding.asbaDmatWrapper.error = getString(R.string.asba_error_demat_field_length_validation)
                mBinding.etAsbaDmatAccountNumber.requestFocus()
            })
        }
    }
}
