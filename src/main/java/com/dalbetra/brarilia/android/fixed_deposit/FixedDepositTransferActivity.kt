/*
 * Drives a fixed-deposit transfer form built on the generic form screen. The flow starts from an
 * optional map passed in the launch intent and runs through terms acceptance and an optional
 * interest quote. It then books the deposit and, once authenticated, submits the transfer.
 * Injected view models carry each step, and their results come back through the observers
 * registered in setupObservers. The confirmation rows in confirmationModels are shared across
 * these steps: they are reset on every submission and grow as the interest and booking results
 * arrive.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import org.koin.android.ext.android.inject
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.fixed_deposit.R

open class FixedDepositTransferActivity : GenericFormActivity() {

    /**
     * Added as a lifecycle observer in onCreate; its transfer result ends the flow through
     * onRequestSuccess or an error dialog.
     */
    protected val fixedDepositTransferVm: FixedDepositTransferVm by inject()
    protected val bookPaymentVm: BookPaymentVm by inject()
    protected val tenureVm: TenureVm by inject()
    /**
     * Rows shown for confirmation. They are cleared at each submission, so rows from an earlier
     * attempt never pile up.
     */
    protected var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()
    /**
     * Display text of the selected tenure option, kept so the tenure info screen title can append
     * it.
     */
    protected var duration: String? = null

    // Shows each line of the note text as its own item above the form.
    private fun setNoteText() {
        if (applicationConfiguration.isEnabledNoteInFDT) {
            mBinding.beforeFormContainer.also {
                val layoutParams: LinearLayout.LayoutParams =
                    it.layoutParams as LinearLayout.LayoutParams
                // These margins are raw pixel values, unlike the padding below, which is converted
                // from dp.
                layoutParams.rightMargin = 4
                layoutParams.leftMargin = 4
                layoutParams.bottomMargin = 12
                it.setPadding(
                    FormHelper.dpToPx(this, 10f),
                    FormHelper.dpToPx(this, 10f),
                    FormHelper.dpToPx(this, 10f),
                    FormHelper.dpToPx(this, 10f)
                )
                it.background = ContextCompat.getDrawable(this, R.drawable.note_bg)
            }
            // The split keeps empty pieces, so a blank line or trailing newline still adds an
            // empty note item.
            val getTextInfo = getString(R.string.info_fdt_note).split("\n".toRegex()).toTypedArray()
            getTextInfo.forEach {
                DataBindingUtil.inflate<InputNoteItemBinding>(
                    LayoutInflater.from(this),
                    R.layout.input_note_item,
                    null,
                    false
                ).also { binding ->
                    binding.tvNote.text = it
                    mBinding.beforeFormContainer.addView(binding.root)
                }
            }
        }
    }

    /**
     * Subclasses can swap the lookup; the result comes back through the tenure info observer in
     * tenureInfoDataObs.
     */
    protected open fun getTenureDetail(tenureId: String) {
        tenureVm.getTenureDetail(tenureId)
    }

    protected open fun onRequestSuccess(message: String) {
        NotificationUtils.successDialogActivityFinish(
            this,
            message
        )
    }

    /**
     * Called only when the terms dialog is accepted. A missing amount or tenure entry becomes the
     * text "null" through toString.
     */
    protected open fun agreeTermsAndCondition() {
        if (applicationConfiguration.isEnabledInterestAmountInFDT) {
            val amount: String = requestData["amount"].toString()
            val tenureId: String = requestData["tenure"].toString()
            tenureVm.getInterestAmount(tenureId, amount)
        } else {
            bookFDApiCall()
        }
    }

    /**
     * Booking success stores the booking id in requestData and continues in onBookingSuccess;
     * failure shows an error dialog.
     */
    protected open fun bookFDApiCall() {
        bookPaymentVm.bookPayment(BookPaymentMode.FIXED_DEPOSIT_TRANSFER.value, requestData)
    }

    /**
     * Rejecting the terms leaves the form as it is, and no request is sent.
     */
    protected fun declineTermsAndCondition() {}

    /**
     * Each new tenure list opens the tenure limit screen, titled with the label plus the stored
     * duration text (for example, the label followed by " 12 Months").
     */
    protected open fun tenureInfoDataObs() {
        tenureVm.getTenureInfoData().observe(this) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("TENURE_LIST_DATA", ArrayList(it))
            bundle.putString(
                "pageTitle",
                getString(R.string.label_tenure_info) + " " + duration
            )
            Router.getInstance(this, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("TENURE_LIMIT_INFO"))
        }
    }

    open fun loadFixedDepositForm(data: Map<String, Any>) {
        setFixedDepositForm("GENERIC", data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Lets the transfer view model receive this activity's lifecycle events before any form
        // loading starts.
        lifecycle.addObserver(fixedDepositTransferVm)

        setFixedDepositFormFields()
    }

    protected open fun setFixedDepositFormFields() {
        formCode = "FDT"
        var data = mutableMapOf<String, Any>()

        // The map sits two levels deep, as a serializable under "data" inside a bundle extra also
        // named "data"; without either, the form loads from an empty map.
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")?.apply {
                if (containsKey("data")) {
                    getSerializable("data").apply {
                        data = this as MutableMap<String, Any>
                    }
                }
            }
        }

        loadFixedDepositForm(data)
    }

    /**
     * The transfer is sent only after the base form reports authentication, with the request map
     * it passes in.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        fixedDepositTransferVm.fixedDepositTransfer(requestData)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The note items go above the form only after the base class has added the fields.
        setNoteText()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // Chooses the first enabled step: terms dialog, then interest quote, otherwise direct
        // booking. The terms flag is read from ApplicationConfiguration itself, while
        // agreeTermsAndCondition reads the injected applicationConfiguration.
        if (ApplicationConfiguration.isEnabledFixedDepositTermsAndCondition) {
            showTermsAndCondition()
        } else if (ApplicationConfiguration.isEnabledInterestAmountInFDT) {
            val amount: String = requestData["amount"].toString()
            val tenureId: String = requestData["tenure"].toString()
            tenureVm.getInterestAmount(tenureId, amount)
        } else {
            bookFDApiCall()
        }
    }

    /**
     * Hands the collected rows to the base form's own parameter handling, which this class's
     * override otherwise replaces.
     */
    protected open fun onBookingSuccess() {
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    /**
     * Overridden as empty, so only the two-argument overload below reacts to limit requests.
     */
    override fun txnLimit(formCode: String) {
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, loadingObs)

        // The booking id has to be in requestData before the base handling runs, so that the later
        // transfer request carries it.
        bookPaymentVm.bookPaymentSuccess.observe(this, {
            requestData["bookingId"] = it.bookingId
            onBookingSuccess()

        })

        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(
                this@FixedDepositTransferActivity,
                it.message
            )
        })

        fixedDepositTransferVm.loading.observe(this, loadingObs)

        fixedDepositTransferVm.successPayment.observe(this, {
            onRequestSuccess(it!!.message)
        })

        fixedDepositTransferVm.failurePayment.observe(this, {
            NotificationUtils.errorDialog(
                this@FixedDepositTransferActivity,
                it!!.message
            )
        })

        fixedDepositTransferVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        fixedDepositTransferVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        fixedDepositTransferVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        fixedDepositTransferVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )

        tenureVm.loading.observe(this, loadingObs)

        // A quote of "N/A" in any letter case adds no row. In both cases the rows go straight to
        // the base handling, without the booking call.
        tenureVm.getInterestAmount().observe(this, {
            if (!it.equals("N/A", ignoreCase = true)) {
                confirmationModels.addAll(
                    mutableListOf(
                        ConfirmationModel(
                            "Quarterly Interest Amount (NRs.)",
                            AmountFormatUtil.formatAmountWithCurrencyCode(it)
                        )
                    )
                )
            }
            super.onFormFieldRequestParameterManaged(confirmationModels)
        })

        tenureInfoDataObs()
    }

    override fun txnLimit(formCode: String, keyId: String?) {
        // A null keyId matches neither branch, so nothing happens.
        if (keyId.equals("tenure", ignoreCase = true)) {
            val unitField =
                formFieldViewMap["tenure"]
            val unitAutoCompleteTextView =
                unitField!!.view.findViewById<View>(R.id.spinner_txn_limit)!!.toAutoCompleteTextView()
            // Maps the shown option text back to its option key, which is what the tenure lookup
            // needs.
            val key = CommonUtils.getKeyFromValueInHashMap(
                unitField.formField.options,
                unitAutoCompleteTextView.text.toString()
            )
            duration = unitAutoCompleteTextView.text.toString()

            getTenureDetail(key)
        } else if (keyId.equals("accountNumber", ignoreCase = true)
            || keyId.equals("amount", ignoreCase = true)
        ) {
            val activityTitle = getString(R.string.title_fixed_deposit_transfer)
            // Account and amount both open the same "FDT" limit screen.
            openTxnLimit("FDT", activityTitle)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_fixed_deposit_transfer)
    }

    override fun setupEventListeners() {
        // The toolbar's back arrow calls the base class's back handling directly, skipping any
        // override in subclasses.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    /**
     * Shown with showNow, so the dialog is attached right away; its accept and reject callbacks
     * drive the rest of the flow.
     */
    open fun showTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "FD_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    agreeTermsAndCondition()
                }

                override fun reject() {
                    declineTermsAndCondition()
                }
            }).also { dialog: HtmlTermsAndConditionsBottomSheetDialog ->
            dialog.showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        }
    }

}
