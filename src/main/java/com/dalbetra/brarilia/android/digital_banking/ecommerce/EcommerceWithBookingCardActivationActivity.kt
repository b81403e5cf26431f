/*
 * Adds a booking-payment step ahead of e-commerce registration, replacing the parent's terms
 * dialog. Control runs from the completed form to bookPayment with the BOOK_ECOMMERCE_ACTIVATION
 * mode, then writes bookingId into requestData and calls authenticate(). onAuthenticated then
 * registers through the inherited ECommerceVm, whose result observers come from super.
 */
package com.dalbetra.brarilia.android.digital_banking.ecommerce

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.digital_banking.R

import org.koin.android.ext.android.inject

open class EcommerceWithBookingCardActivationActivity : ECommerceRegistrationActivity() {

    protected val bookPaymentVm: BookPaymentVm by inject()

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_ecommerce_activation_info)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ECOMMERCE_ACTIVATION.value, requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        eCommerceVm.registerEcommerce(requestData)
    }

    override fun setupObservers() {
        // Keeps the parent's e-commerce loading, success and error observers, and both view models
        // share loadingObs.
        super.setupObservers()

        bookPaymentVm.loading.observe(this, loadingObs)

        bookPaymentVm.bookPaymentSuccess.observe(this) {
            this.requestData["bookingId"] = it.bookingId
            authenticate()
        }
        // On booking failure an error is shown and the flow stops, so no authentication or
        // registration is attempted.
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }
}
