/*
 * Runs a two-step card operation over a generic form. When the form's request parameters are
 * ready, a payment is booked with bookPaymentMode and its bookingId is added to requestData. The
 * user is then authenticated, and only after that is the card action sent with cardActionMode.
 * Subclasses supply both modes and build the form in loadForm. Both view models share one loading
 * observer, and a failure from either shows an error dialog that finishes the activity.
 */
package com.dalbetra.brarilia.android.card

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

abstract class BaseCardActionActivity: GenericFormActivity(){

    abstract val cardActionMode: String
    abstract val bookPaymentMode: String

    abstract fun loadForm()

    private val cardVm: CardVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    override fun setupViews() {

    }

    override fun setupEventListeners() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadForm()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        mBinding.crMainParent.visibility = View.GONE
        super.validateFields()
    }

    override fun setupObservers() {
        with(bookPaymentVm) {
            loading.observe(this@BaseCardActionActivity, loadingObs)
            bookPaymentSuccess.observe(this@BaseCardActionActivity) {
                // The booking id is stored in the requestData field before authentication starts.
                requestData["bookingId"] = it.bookingId
                afterBookingSuccess()
            }
            bookPaymentFailure.observe(this@BaseCardActionActivity) {
                bookCardActionFailure(it)
            }
        }
        with(cardVm) {
            loading.observe(this@BaseCardActionActivity, loadingObs)
            cardActionSuccess.observe(this@BaseCardActionActivity) {
                cardActionSuccess(it)
            }
            cardActionFailure.observe(this@BaseCardActionActivity) {
                cardActionFailure(it)
            }
        }
    }

    protected fun afterBookingSuccess() {
        super.authenticate()
    }

    protected fun cardActionSuccess(apiModel: ApiModel){
        NotificationUtils.successDialogClearStack(this, apiModel.message, dashboardHomePage())
    }

    protected fun cardActionFailure(apiModel: ApiModel){
        NotificationUtils.errorDialogFinishActivity(this, apiModel.message)
    }

    protected fun bookCardActionFailure(apiModel: ApiModel){
        NotificationUtils.errorDialogFinishActivity(this, apiModel.message)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // Booking is the first network step. The confirmation list is ignored, and the requestData
        // field is sent instead.
        bookPaymentVm.bookPayment(bookPaymentMode, requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The map sent here is the one handed to this callback, which shadows the requestData
        // field of the same name.
        cardVm.cardAction(cardActionMode, requestData)
    }

    override fun onCancelAuthentication() {
        // Cancelling authentication closes the screen without sending the card action.
        finish()
    }

    override fun txnLimit(formCode: String) {

    }

}
