/*
 * Runs the fixed deposit premature withdrawal as a generic form. It fills the form from a map in
 * the launch intent. When the form hands over its confirmation rows, the activity first books a
 * payment and only passes the rows to the superclass after the booking succeeds. On success it
 * adds a bookingId, amount and interest rows, and a renamed remarks row. After authentication,
 * onAuthenticated sends the request through PrematureClosingVm, and the observers report the
 * outcome. confirmationModels is shared between the form callback and the booking observer.
 */
package com.dalbetra.brarilia.android.fixed_deposit.fd_premature

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.fixed_deposit.R
import org.koin.android.ext.android.inject

class PrematureFDClosureFormActivity : GenericFormActivity() {

    /**
     * Both view models are injected lazily through Koin.
     */
    private val prematureClosingVm: PrematureClosingVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the form's rows between the booking request and its success callback.
     */
    private var confirmationModels = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(mBinding) {
            lifecycleOwner = this@PrematureFDClosureFormActivity
            // The view model is registered as a lifecycle observer, which the language requires it
            // to be for addObserver.
            lifecycle.addObserver(prematureClosingVm)
        }

        // The "data" extra is a bundle whose own "data" entry is a serializable map; a null map
        // becomes empty.
        if (intent.hasExtra("data")) {
            val map = intent
                    .getBundleExtra("data")!!
                    .getSerializable("data") as Map<String, Any>? ?: emptyMap()

            // formCode is set before setFormFields, which receives the map.
            formCode = "PREMATURE_FD_FORM"
            setFormFields(map)
        }
    }

    /**
     * This intercepts the form's hand-off, and the superclass gets the rows only after the booking
     * succeeds.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // requestData comes from GenericFormActivity and later receives the bookingId.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_FD_PREMATURE_CLOSURE.value, requestData)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fd_title_premature_withdrawal)
    }

    override fun setupEventListeners() {
        super.setupEventListeners()

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        with(bookPaymentVm) {
            loading.observe(this@PrematureFDClosureFormActivity, getLoadingObs())
            bookPaymentSuccess.observe(this@PrematureFDClosureFormActivity) { model ->
                requestData["bookingId"] = model.bookingId
                // Amount and interest rate go in front of the form rows, so rows [A, B] become
                // [Amount, Interest rate, A, B]. The list is cleared before each booking, so these
                // rows are not added twice.
                confirmationModels.apply {
                    add(0, ConfirmationModel(getString(R.string.label_amount), model.amount))
                    add(1, ConfirmationModel(getString(R.string.interest_rate), model.interestRate))
                }
                // The remarks title is changed only when the request contains remarkDesc.
                if (requestData.containsKey("remarkDesc")) {
                    // The first "please specify remarks" entry takes the plain remarks title, replacing any existing remarks entry
                    for (item in confirmationModels) {
                        if (item.title.equals(getString(R.string.cr_label_please_specify_remarks), true)) {
                            // The existing remarks row is removed first, which shifts positions,
                            // so the index is looked up again afterwards; break ends the loop
                            // right after the list changes.
                            confirmationModels.find { confirmationModel -> confirmationModel.title.equals(getString(R.string.label_remarks), true) }
                                    ?.let { remarks ->
                                        confirmationModels.remove(remarks)
                                    }
                            val data = item.copy(title = getString(R.string.label_remarks))
                            val index = confirmationModels.indexOf(item)
                            confirmationModels[index] = data
                            break
                        }
                    }
                }
                // The augmented rows are handed to the superclass's confirmation handling.
                super.onFormFieldRequestParameterManaged(confirmationModels)
            }
            // A booking failure shows an error dialog, and this activity does not finish itself
            // here.
            bookPaymentFailure.observe(this@PrematureFDClosureFormActivity) { model ->
                NotificationUtils.errorDialog(this@PrematureFDClosureFormActivity, model.message)
            }
        }
        with(prematureClosingVm) {
            loading.observe(this@PrematureFDClosureFormActivity, getLoadingObs())
            successPayment.observe(this@PrematureFDClosureFormActivity) { model ->
                NotificationUtils.successDialogActivityFinish(this@PrematureFDClosureFormActivity, model!!.message)
            }
            failurePayment.observe(this@PrematureFDClosureFormActivity) { model ->
                NotificationUtils.errorDialog(this@PrematureFDClosureFormActivity, model!!.message)
            }
            // These observers use handlers provided by GenericFormActivity for PIN, invoice and
            // socket timeout outcomes.
            invalidTxnPinLive.observe(this@PrematureFDClosureFormActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@PrematureFDClosureFormActivity, getPaymentSuccessInvoiceListObs())
            failurePaymentInvoice.observe(this@PrematureFDClosureFormActivity, getPaymentFailureInvoiceListObs())
            failurePaymentSocketTimeOutError.observe(this@PrematureFDClosureFormActivity, getFailurePaymentSocketTimeoutObs())
        }
    }

    /**
     * Sends the request map to fixedDepositPrematureClosureRequest, whose failures reach the
     * failurePayment observer above.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        prematureClosingVm.fixedDepositPrematureClosureRequest(requestData)
    }
}
