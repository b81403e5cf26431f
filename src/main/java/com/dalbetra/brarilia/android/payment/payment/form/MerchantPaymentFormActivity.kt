/*
 * Builds a merchant payment form from a "data" map passed in the launching intent, and closes
 * straight away if no such extra is present. The merchant from that map sets the toolbar title and
 * the form code. The account number is passed as the initial parameter to setFormFields. Once a
 * form field is added, a transaction-limit panel is placed below the form when the app config
 * enables it. After authentication the request parameters go to merchantPaymentVm.makePayment, and
 * success shows a dialog that finishes the activity.
 */
package com.dalbetra.brarilia.android.payment.payment.form

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.PaymentGenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitFragment
import org.koin.android.ext.android.inject

class MerchantPaymentFormActivity : PaymentGenericFormActivity() {

    private lateinit var merchant: Merchant

    private val appConfig: AppConfig by inject()

    override fun setupViews() {

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(merchantPaymentVm)
        if (intent.hasExtra("data")) {
            // The map is expected to hold "accountNumber" and a Merchant under "merchant". A
            // missing account number becomes the string "null" through toString.
            val data = intent.getSerializableExtra("data") as Map<String, Any>

            val accountNumber = data["accountNumber"].toString()
            // merchant is lateinit, so txnLimit and getTxnInfo rely on this branch having run
            // first.
            merchant = data["merchant"] as Merchant
            mBinding.toolbarMain.pageTitle.text = merchant.name
            formCode = merchant.featureCode
            val params: MutableMap<String, Any> = HashMap()
            params["accountNumber"] = accountNumber
            setFormFields(merchant, params)
        } else {
            finish()
        }
    }

    override fun makeTxnInitiateRequestParameter() {

    }

    override fun onAuthenticated(requestParams: Map<String, Any>) {
        // The authenticated parameters are forwarded unchanged to the payment call.
        merchantPaymentVm.makePayment(requestParams)
    }

    override fun paymentSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialogActivityFinish(
            this,
            apiModel.message
        )
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun txnLimit(formCode: String) {
        // The limits screen gets the form code passed in, while its title comes from the merchant.
        val intent = Intent(this, TxnLimitActivity::class.java).apply {
            putExtra("code", formCode)
            putExtra("pageTitle", merchant.name)
        }
        startActivity(intent)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // Runs after the base handling, so the limit panel is placed only once the form has
        // fields.
        getTxnInfo()
    }

    @SuppressLint("CheckResult")
    private fun getTxnInfo() {
        // When limits are disabled, nothing is added. replace, rather than add, keeps repeated
        // calls from stacking several limit fragments in the container.
        appConfig.takeIf { it.isEnabledTxnLimit }?.let {
            supportFragmentManager.beginTransaction().replace(
                mBinding.afterFormContainer.id,
                TxnLimitFragment.getInstance(merchant.featureCode, null)
            ).commit()
        }
    }
}
