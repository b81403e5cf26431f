/*
 * Runs a green PIN request for one card. The card id comes from the launching intent's "data"
 * bundle, and the form is loaded with the "NB_CARD_GREEN_PIN" code. When the form reports its
 * request parameters, a check request carrying the card id is sent. A successful check stores the
 * returned challenge token and opens the OTP screen. A returned OTP code is sent, together with
 * that token, as the confirm request. The check must succeed before the OTP result arrives, or the
 * token is still empty.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_operations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.generic_form.NbCardGenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import org.koin.android.ext.android.inject

class NBGreenPinRequestActivity : NbCardGenericFormActivity() {

    private val nbCardVm: NbCardVm by inject()

    /**
     * Filled from the check response and read back when the OTP result comes in. It stays empty
     * until the check succeeds.
     */
    private var challengeToken = ""
    private var cardId = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 18 is the request code used to open NbCardOtpActivity in setupObservers, so only
            // that screen's result is handled. A non-OK result does nothing here.
            18 -> if (resultCode == Activity.RESULT_OK) {
                data?.apply {
                    if (hasExtra("otpCode")) {
                        val requestData = requestData
                        requestData["otpCode"] = getStringExtra("otpCode").toString()
                        // The confirm call reuses the same requestData map, so it also carries the
                        // cardId added before the check.
                        requestData["challengeToken"] = challengeToken
                        nbCardVm.cardConfirm("NB_CARD_CONFIRM_GREEN_PIN", requestData)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "data" extra, no form code or fields are set and cardId stays empty.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            bundle.let { data ->
                cardId = data.getString("cardId") ?: ""
                formCode = "NB_CARD_GREEN_PIN"
                setFormFields(emptyMap())
            }
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The card id is added just before sending, on top of whatever the generic form put into
        // requestData.
        requestData["cardId"] = cardId
        nbCardVm.cardRequest("NB_CARD_CHECK_GREEN_PIN", requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // No Implementation
    }

    override fun setupObservers() {
        nbCardVm.loading.observe(this, loadingObs)

        nbCardVm.cardRequestApiSuccess.observe(this) { cardRequestData ->
            challengeToken = cardRequestData.challengeToken
            startActivityForResult(
                Intent(
                    this,
                    NbCardOtpActivity::class.java
                ), 18
            )
        }

        // Failures from either the check or the confirm call show an error dialog and leave the
        // screen open.
        nbCardVm.failure.observe(this) { response ->
            NotificationUtils.errorDialog(this, response?.message)
        }

        nbCardVm.cardConfirmApiSuccess.observe(this) { response ->
            routeAfterSuccessDialog(response.message)
        }

    }

    private fun routeAfterSuccessDialog(message: String) {
        // Unlike the base card operations screen, this does not route anywhere after success.
        NotificationUtils.successDialogActivityFinish(this, message)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.nb_card_label_green_pin_request)

    }
}
