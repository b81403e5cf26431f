/*
 * E-commerce activation screen that shows the ECOMMERCE_POLICY terms in a bottom sheet and books
 * the activation only after the user accepts them, instead of booking straight from the
 * confirmation step.
 */
package com.dalbetra.banksmart.android

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.digital_banking.ecommerce.EcommerceWithBookingCardActivationActivity

class CustomEcommerceActivationActivity: EcommerceWithBookingCardActivationActivity() {
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        HtmlTermsAndConditionsBottomSheetDialog("ECOMMERCE_POLICY",
            object :HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
                // Only acceptance books the activation, using the current requestData; reject has
                // an empty body, so no booking is made.
                override fun accept() {
                    bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ECOMMERCE_ACTIVATION.value, requestData)
                }
                override fun reject() {
                }

            }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.simpleName)
    }
}
