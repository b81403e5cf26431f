/*
 * Shows an SMS form for changing the transaction PIN, configured by the "data" bundle of the
 * launching intent. onCreate reads the title, the two SMS templates and the form code, adds a note
 * above the form and calls setSMSFormFields with an empty map. onFormFieldsValidated compares the
 * current, new and confirm values before calling makeRequestParameters.
 * onFormFieldRequestParameterManaged then picks a template by account, fills its placeholders from
 * requestData and passes the text to smsService.
 */
package com.dalbetra.brarilia.android.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.android.ext.android.inject

class SMSChangeTransactionPinActivity : SMSGenericFormActivity() {

    /**
     * Template used when there is no account or the account reads "Default A/C"; smsSpecified
     * covers every other account value.
     */
    private lateinit var smsDefault: String
    private lateinit var smsSpecified: String
    private val smsService: SMSService by inject()
    private val menuConfig: BaseMenuConfig by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // pageTitle wins over code; if neither key is present the toolbar title is left
            // unchanged.
            when {
                bundle.containsKey("pageTitle") -> {
                    mBinding.toolbarMain.pageTitle.text =
                        bundle.getString("pageTitle")
                }
                bundle.containsKey("code") -> {
                    val code = bundle.getString("code")!!
                    val menu = menuConfig.getMenu(code)
                    mBinding.toolbarMain.pageTitle.text =
                        menu.name
                }
            }

            mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            // The note is inflated without a parent and then added to beforeFormContainer, which
            // setupViews styles as a padded note box.
            val note: InputNoteItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.input_note_item, null, false
            )
            note.tvNote.text = getString(R.string.info_sms_transaction_pin_length)
            mBinding.beforeFormContainer.addView(note.root)

            // Missing template keys fall back to empty strings, so both lateinit fields are set
            // whenever a bundle exists.
            smsDefault = bundle.getString("smsDefault", "")
            smsSpecified = bundle.getString("smsSpecified", "")
            // Unlike the title lookup, this requires "code": a bundle with only pageTitle throws
            // here.
            formCode = bundle.getString("code")!!
            setSMSFormFields(HashMap())

        } else {
            // Without a bundle nothing is initialised, so the activity reports the error and
            // closes.
            NotificationUtils.showErrorInfo(this, "Error Processing Request")
            finish()
        }
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        mBinding.beforeFormContainer.visibility =
            View.VISIBLE
        val params =
            mBinding.beforeFormContainer.layoutParams as LinearLayout.LayoutParams
        // These margins are raw pixel values, while the margins set below are converted with dp.
        params.rightMargin = 4
        params.leftMargin = 4
        params.bottomMargin = 12
        mBinding.beforeFormContainer.setPadding(
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f)
        )
        mBinding.beforeFormContainer.background =
            ContextCompat.getDrawable(this, R.drawable.note_bg)

        // Sets start and end margins of 16dp and a top margin of 24dp; bottomMargin keeps the 12
        // set above.
        mBinding.beforeFormContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = dp(16, this@SMSChangeTransactionPinActivity)
            marginEnd = dp(16, this@SMSChangeTransactionPinActivity)
            topMargin = dp(24, this@SMSChangeTransactionPinActivity)
        }

    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // An accountNumber equal to "Default A/C" in any letter case, or no accountNumber at all,
        // selects smsDefault.
        var sms = if (requestData["accountNumber"] != null) {
            if (requestData["accountNumber"].toString().equals("Default A/C", true))
                smsDefault
            else
                smsSpecified
        } else {
            smsDefault
        }
        // Fill the {{key}} placeholders of the SMS template with the request values
        requestData.forEach {
            // For example, the template "PIN {{pin}}" with requestData pin=1234 becomes "PIN
            // 1234"; placeholders with no matching key stay as written.
            sms = sms.replace("{{${it.key}}}", "${it.value}")
        }
        smsService.sendSms(this, sms)
    }

    override fun onFormFieldsValidated() {
        // All three fields must be in formFieldViewMap as NoChangingBackgroundTextInputLayout
        // views with an edit text, or the cast or the !! throws.
        val currentPassword =
            (formFieldViewMap["currentPassword"]!!.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()

        val newPasswordView =
            formFieldViewMap["newPassword"]!!.view as NoChangingBackgroundTextInputLayout
        val newPassword = newPasswordView.editText!!.text.toString()

        val confirmNewPassword =
            (formFieldViewMap["confirmNewPassword"]!!.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()


        if (currentPassword == newPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_current_txn_password_and_new_txn_password_same)
            )
            // Both checks return before makeRequestParameters, so no request is built and focus
            // moves to the new value field.
            newPasswordView.requestFocus()
            return
        }


        if (newPassword != confirmNewPassword) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.error_new_txn_password_and_confirm_txn_password_different)
            )
            newPasswordView.requestFocus()
            return
        }

        super.makeRequestParameters()

    }

}
