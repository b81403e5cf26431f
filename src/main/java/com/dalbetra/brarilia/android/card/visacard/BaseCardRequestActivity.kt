/*
 * Base for card request screens that differ only by the form code their subclasses supply. The
 * form is loaded in onCreate and shown in the container once fields are added. Submission takes
 * two steps: a booking call whose bookingId is written into requestData, then, once
 * onAuthenticated is called, the card request sent through the visa card view model. A successful
 * request shows a dialog that finishes the activity; booking or request failures show an error
 * dialog.
 */
package com.dalbetra.brarilia.android.card.visacard

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.R
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.HashMap

abstract class BaseCardRequestActivity : GenericFormActivity() {

    private val visaCardVm: VisaCardVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val mConfirmationModelList: MutableList<ConfirmationModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(visaCardVm)
        // code is read here, during onCreate, so a subclass must have its value ready by then.
        formCode = code
        setFormFields(HashMap())
    }

    protected abstract val code: String

    override fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        mConfirmationModelList.clear()
        mConfirmationModelList.addAll(listConfirmation)
        // Booking comes first; the base handling of the confirmation list waits until
        // bookPaymentSuccess fires.
        bookPaymentVm.bookPayment(
            BookPaymentMode.BOOK_VISA_CARD_REQUEST.value,
            requestData
        )
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        visaCardVm.visaCardRequest(requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_visa_card_request)
    }

    override fun setupObservers() {
        visaCardVm.loading.observe(this, loadingObs)
        visaCardVm.visaRequestSuccess.observe(this) {
            NotificationUtils.successDialogActivityFinish(
                this,
                it.message
            )
        }
        visaCardVm.visaRequestFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            requestData["bookingId"] = it.bookingId
            // Inherited version, so the booking is not repeated; it receives the list saved before
            // booking.
            super.onFormFieldRequestParameterManaged(mConfirmationModelList)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super@BaseCardRequestActivity.onBackPressed()
        }
    }


}
