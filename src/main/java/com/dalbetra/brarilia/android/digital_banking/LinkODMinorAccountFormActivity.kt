/*
 * Drives a form for linking an OD and minor account in two server steps: a booking call, then a
 * final call after authentication. When the base form hands over its confirmation rows, they are
 * kept and a booking is requested with requestData. The booking success observer writes bookingId
 * into that map, may append a customer name row, and passes the rows to the base class's
 * confirmation handling. onAuthenticated then sends its map to the refresh-and-balance API call,
 * and the remaining observers turn its outcomes into dialogs or base-class handlers. setupViews
 * adds an information note above the form.
 */
package com.dalbetra.brarilia.android.digital_banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.databinding.PasswordHeadingBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.GenericApiCallVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

class LinkODMinorAccountFormActivity : GenericFormActivity() {
    private val genericApiCallVm: GenericApiCallVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the submitted rows between the booking request and its success callback, which is
     * where they are finally passed on.
     */
    private var confirmationModelList = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "LINK_OD_AND_MINOR_ACCOUNT"
        // Registers an empty map of form fields after formCode has been assigned.
        setFormFields(HashMap())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first stops rows from an earlier submission piling up when the user submits
        // again.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmationData)

        // Only books here; the base confirmation step waits until bookPaymentSuccess fires.
        bookPaymentVm.bookPayment("BOOK_LINK_OD_AND_MINOR_ACCOUNT", requestData)
    }

    override fun setupEventListeners() {
        // not implemented
    }

    override fun setupObservers() {
        bookPaymentVm.apply {
            loading.observe(this@LinkODMinorAccountFormActivity, loadingObs)

            bookPaymentSuccess.observe(this@LinkODMinorAccountFormActivity) {
                // Puts the booking id into requestData, the same map that was sent for booking.
                requestData["bookingId"] = it.bookingId
                // A customer name row is added only for a non-empty name; an empty name leaves the
                // rows exactly as the form built them.
                if (it.odMinorAccountDetail.customerName.isNotEmpty())
                    confirmationModelList.add(ConfirmationModel(
                        getString(R.string.label_customer_name),
                        it.odMinorAccountDetail.customerName))
                // super targets GenericFormActivity's implementation, not this override, so the
                // rows reach base confirmation handling without starting another booking.
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }

            bookPaymentFailure.observe(this@LinkODMinorAccountFormActivity) {
                NotificationUtils.errorDialog(this@LinkODMinorAccountFormActivity, it.message)
            }
        }

        genericApiCallVm.apply {
            // Both view models drive the same loadingObs.
            loading.observe(this@LinkODMinorAccountFormActivity, loadingObs)

            successPayment.observe(this@LinkODMinorAccountFormActivity) {
                NotificationUtils.successDialogActivityFinish(
                    this@LinkODMinorAccountFormActivity,
                    it!!.message
                )
            }

            failurePayment.observe(this@LinkODMinorAccountFormActivity) {
                NotificationUtils.errorDialog(this@LinkODMinorAccountFormActivity, it!!.message)
            }

            invalidTxnPinLive.observe(
                this@LinkODMinorAccountFormActivity,
                invalidTxnPinObs
            )

            successPaymentInvoice.observe(
                this@LinkODMinorAccountFormActivity,
                paymentSuccessInvoiceListObs
            )

            failurePaymentInvoice.observe(
                this@LinkODMinorAccountFormActivity,
                paymentFailureInvoiceListObs
            )

            failurePaymentSocketTimeOutError.observe(
                this@LinkODMinorAccountFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Uses the form code as the API identifier and sends the map the base class supplies after
        // authentication.
        genericApiCallVm.apiCallWithRefreshBankAccountsAndBalance(
            "LINK_OD_AND_MINOR_ACCOUNT",
            requestData
        )
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.cr_title_link_od_and_minor_account)
        mBinding.beforeFormContainer.visibility = View.VISIBLE

        mBinding.beforeFormContainer.apply {
            // The cast requires the parent to give the container margin-capable layout params, or
            // it throws ClassCastException; reassigning layoutParams applies the new margins.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = 16.dp(this@LinkODMinorAccountFormActivity)
                it.marginEnd = 16.dp(this@LinkODMinorAccountFormActivity)
                it.topMargin = 16.dp(this@LinkODMinorAccountFormActivity)
            }

            setPadding(
                FormHelper.dpToPx(this@LinkODMinorAccountFormActivity, 10f),
                FormHelper.dpToPx(this@LinkODMinorAccountFormActivity, 10f),
                FormHelper.dpToPx(this@LinkODMinorAccountFormActivity, 10f),
                FormHelper.dpToPx(this@LinkODMinorAccountFormActivity, 10f)
            )

            background = ContextCompat.getDrawable(
                this@LinkODMinorAccountFormActivity,
                R.drawable.note_bg
            )
        }

        // Inflated with no parent and attachToParent false, so the view is placed only by the
        // addView below.
        val heading = DataBindingUtil.inflate<PasswordHeadingBinding>(
            LayoutInflater.from(this),
            R.layout.password_heading,
            null,
            false
        )

        heading.tv.text = getString(R.string.cr_label_information)

        // The heading is added before the note, so it appears above it.
        mBinding.beforeFormContainer.addView(heading.root)


        val descs = getString(R.string.cr_label_link_od_and_minor_account_info_desc)

        val noteBinding = DataBindingUtil.inflate<InputNoteItemBinding>(
            LayoutInflater.from(this),
            R.layout.input_note_item,
            null,
            false
        )

        noteBinding.tvNote.text = descs

        mBinding.beforeFormContainer.addView(noteBinding.root)
    }

}
