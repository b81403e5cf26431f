/*
 * Runs the scheme change form in two remote steps: a payment is booked first, and only its success
 * lets the scheme change go out. Confirming the form calls bookPayment with the scheme change
 * mode. The success observer stores the returned bookingId in requestData and calls the base
 * authenticate, and onAuthenticated then sends the scheme change with that map. Both view models
 * feed the same loading observer, and either failure shows an error dialog with no further call.
 */
package com.dalbetra.brarilia.android.digital_banking.scheme_change

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.scheme_change.SchemeChangeVm
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class SchemeChangeActivity : GenericFormActivity() {

    private val bookPaymentVm by inject<BookPaymentVm>()
    private val schemeChangeVm by inject<SchemeChangeVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "SCHEME_CHANGE"
        // Starts the form with no preset values.
        setFormFields(HashMap())
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        bookPaymentVm.run {
            loading.observe(this@SchemeChangeActivity, getLoadingObs())
            bookPaymentSuccess.observe(this@SchemeChangeActivity) {
                requestData["bookingId"] = it.bookingId
                // Uses super so this goes to the base authenticate; the scheme change is sent
                // later, from onAuthenticated.
                super.authenticate()
            }
            bookPaymentFailure.observe(this@SchemeChangeActivity) {
                NotificationUtils.errorDialog(this@SchemeChangeActivity, it.message)
            }
        }
        schemeChangeVm.run {
            loading.observe(this@SchemeChangeActivity, getLoadingObs())
            schemeChangeSuccess.observe(this@SchemeChangeActivity) {
                NotificationUtils.successDialogActivityFinish(this@SchemeChangeActivity, it.message)
            }
            schemeChangeFailure.observe(this@SchemeChangeActivity) {
                NotificationUtils.errorDialog(this@SchemeChangeActivity, it.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_digital_banking_title_scheme_change)
    }

    /**
     * Receives the request map, which by now holds the bookingId from the booked payment.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        schemeChangeVm.schemeChange(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // Replaces the base confirmation step: nothing is shown here, the payment is booked
        // straight away, and the confirmation list is not used.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_SCHEME_CHANGE.value, requestData)
    }

}
