/*
 * Sends the convergent payment confirmation step to the screen configured under the code
 * FONELOAN_EMI_CONFIRMATION. Once the inherited form handling has built the confirmation rows, the
 * override packs those rows, the inherited convergentPayment object and any non-empty amount into
 * one intent. It then starts that screen for a result with request code 1.
 */
package com.dalbetra.brarilia.android.payment.merchant.foneloan

import android.content.Intent

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.brarilia.android.payment.merchant.ConvergentPaymentConfirmationActivity

class FoneLoanConvergentPaymentConfirmationActivityV2 : ConvergentPaymentConfirmationActivity() {

    override fun afterFormFieldRequestParameterManaged(confirmationModelList: List<ConfirmationModel>) {
        val intent = Intent(
            this,
            ApplicationConfiguration.getActivityFromCode("FONELOAN_EMI_CONFIRMATION")
        )

        intent.putParcelableArrayListExtra(
            "data",
            ArrayList(confirmationModelList)
        )
        intent.putExtra(
            "CONVERGENT_INFORMATION",
            this.convergentPayment
        )
        // The containsKey check keeps an absent amount out, because Kotlin's toString on a null
        // lookup gives the non-empty text "null".
        if (requestData.containsKey("amount") && requestData["amount"].toString().isNotEmpty()) {
            intent.putExtra("amount", requestData["amount"].toString())
        }
        startActivityForResult(intent, 1)
    }

}
