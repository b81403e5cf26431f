/*
 * Runs a cross-border money transfer screen on top of a generic form activity. On create it
 * registers the view model with the lifecycle and starts an inquiry. A successful inquiry with a
 * non-empty account number stores that number and fetches the country list, and that result
 * assigns the form code and a form field map seeded with the account number. Choosing a country
 * sets the flag icon and currency prefix and requests purpose and relationship lists for the
 * spinners. Submitting the form books the payment. Booking success adds the booking amounts to the
 * confirmation list before the base flow continues, and authentication triggers the transfer.
 */
package com.dalbetra.brarilia.android.fund_transfer.cross_border

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class CrossBorderFundTransferActivity : GenericFormActivity() {
    /**
     * Koin's inject() resolves the view model lazily, on first access.
     */
    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()

    /**
     * Both layouts are set in onFormFieldAdded and stay null while the form has no field with the
     * matching key.
     */
    private var amountTextInputLayout: TextInputLayout? = null
    private var countryTextInputLayout: TextInputLayout? = null

    /**
     * This is the latest country fetch result. The selection handler looks up the chosen code here
     * to find the icon and currency.
     */
    private var crossBorderApi: CrossBorderApi? = null

    /**
     * Holds the confirmation entries from the last submission, so onBookingSuccess can extend them
     * once the booking details arrive.
     */
    private val confirmationModels = mutableListOf<ConfirmationModel>()
    /**
     * Stays empty until an inquiry returns a non-empty account number.
     */
    private var accountNumber = ""

    override fun onBackPressed() {
        // Back always opens the dashboard and never calls super.
        Router.getInstance(this).openAccountHolderDashboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(crossBorderFundTransferVm)
        // The inquiry result starts the chain that leads to the country fetch and the form setup.
        crossBorderFundTransferVm.p2pVpaInquiry()
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.label_send_money)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()

        // The key check runs before the non-null assertion, and the cast expects the field's view
        // to be a TextInputLayout.
        if (formFieldViewMap.containsKey("amount")) {
            amountTextInputLayout = formFieldViewMap["amount"]!!.view as TextInputLayout
        }

        if (formFieldViewMap.containsKey("countryCode")) {
            countryTextInputLayout = formFieldViewMap["countryCode"]!!.view as TextInputLayout
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first keeps repeated submissions from piling up entries.
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)

        // The base version is not called here. It runs later from onBookingSuccess with the
        // enriched list.
        crossBorderFundTransferVm.bookPayment(
            BookPaymentMode.BOOK_CROSS_BORDER_FUND_TRANSFER.value,
            requestData
        )
    }

    override fun setupObservers() {
        crossBorderFundTransferVm.loading.observe(this, loadingObs)

        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(this) { vpaInquiryApi ->
            if (vpaInquiryApi.isSuccess && vpaInquiryApi.vpaInquiry.accountNumber.isNotEmpty()) {
                accountNumber = vpaInquiryApi.vpaInquiry.accountNumber
                crossBorderFundTransferVm.fetchCrossBorderCountryList()
            }
        }

        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(this) { message ->
            NotificationUtils.errorDialog(this, message)
        }

        crossBorderFundTransferVm.crossBorderApiSuccess.observe(this) {
            crossBorderApi = it
            setupFormFieldAfterCountryFetched()
        }

        crossBorderFundTransferVm.crossBorderApiFailure.observe(this) { message ->
            NotificationUtils.errorDialog(this, message)
        }

        crossBorderFundTransferVm.loading.observe(this, loadingObs)

        crossBorderFundTransferVm.bookPaymentSuccess.observe(this) {
            // The booking id goes into requestData before the confirmation is shown.
            requestData.put("bookingId", it.bookingId)
            onBookingSuccess(it)
        }

        crossBorderFundTransferVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }

        crossBorderFundTransferVm.loading.observe(this, loadingObs)

        crossBorderFundTransferVm.successPayment.observe(this) {
            NotificationUtils.successDialogActivityFinish(
                this, it?.message
            )
        }

        crossBorderFundTransferVm.failurePayment.observe(this, paymentFailureObs)

        crossBorderFundTransferVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)

        crossBorderFundTransferVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)

        crossBorderFundTransferVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )

        crossBorderFundTransferVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)

        crossBorderFundTransferVm.purposeList.observe(this) {
            if (it.isNotEmpty()) {
                // mutableMapOf keeps insertion order, so the null-keyed "select" label becomes the
                // first spinner option. The cast only satisfies the parameter type, because one
                // key is null. An empty result leaves the spinner untouched.
                val purposeList = mutableMapOf<String?, String>()
                purposeList[null] = AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_select)
                purposeList.putAll(it)
                @Suppress("UNCHECKED_CAST")
                refreshSpinnerAfterDataChanged(
                    "purpose",
                    purposeList as Map<String, String>,
                    true
                )
            }
        }

        crossBorderFundTransferVm.relationshipList.observe(this) {
            if (it.isNotEmpty()) {
                // Built the same way as the purpose list: a null-keyed "select" entry first, then
                // the fetched pairs.
                val relationshipList = mutableMapOf<String?, String>()
                relationshipList[null] = AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_select)
                relationshipList.putAll(it)
                @Suppress("UNCHECKED_CAST")
                refreshSpinnerAfterDataChanged("receiverRelationship", relationshipList as Map<String, String>, true)
            }
        }

    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Forwards the given map to the view model's transfer call.
        crossBorderFundTransferVm.crossBorderFundTranfer(requestData)
    }

    private fun onBookingSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        // The amount entry is replaced in place by one carrying the currency prefix
        val amountIndex = confirmationModels.indexOfFirst {
            it.title == getString(R.string.label_amount)
        }
        confirmationModels.removeAt(amountIndex)

        confirmationModels.add(
            amountIndex,
            ConfirmationModel(
                getString(R.string.label_amount),
                "${amountTextInputLayout?.prefixText} ${amountTextInputLayout?.editText?.text}",
            )
        )

        // Every added entry goes to the end, in this order: local-currency amount, total payable,
        // then the charge, titled by its type.
        confirmationModels.add(
            ConfirmationModel(
                getString(R.string.cr_label_amount_in_npr),
                bookPaymentDetailsApi.amountInLocalCurrency
            )
        )

        // The total payable row is skipped when the value is empty.
        if (bookPaymentDetailsApi.payableAmount.isNotEmpty()) {
            confirmationModels.add(
                ConfirmationModel(
                    getString(R.string.label_total_payable_amount),
                    bookPaymentDetailsApi.payableAmount
                )
            )
        }

        confirmationModels.add(
            ConfirmationModel(
                bookPaymentDetailsApi.chargeInfo.type,
                bookPaymentDetailsApi.chargeInfo.amount,
            )
        )

        // This is the deferred base call that the override at submission skips.
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    override fun keyOfSpinnerItemSelected(key: String?, value: String?) {
        key?.let {
            // Only the country spinner is handled here, and key and code are both compared
            // ignoring case.
            if (key.equals("countryCode", true)) {
                crossBorderApi?.let { api ->
                    if (api.countryList.isNotEmpty()) {
                        val countryModel = api.countryList.firstOrNull {
                            it.code.equals(value, true)
                        }
                        countryModel?.let { model ->
                            if (model.icon.isNotEmpty()) {
                                // Clearing the tint lets the flag icon show its own colours.
                                countryTextInputLayout?.setStartIconTintList(null)
                                CommonUtils.loadTextInputStartIcon(
                                    this,
                                    model.icon,
                                    countryTextInputLayout!!
                                )
                            }
                            if (model.currencyCode.isNotEmpty()) {
                                // The prefix ends with a space. If no country matches the code,
                                // the previous icon and prefix stay in place.
                                amountTextInputLayout?.prefixText = "${model.currencyCode} "
                            }
                        }
                    }
                }
                // A non-empty code fetches both lists, and their observers refill the spinners. A
                // null or empty code clears the icon and prefix and empties both spinners.
                if (value != null && value.isNotEmpty()) {
                    crossBorderFundTransferVm.getCrossBorderPurposeList(value)
                    crossBorderFundTransferVm.getCrossBorderRelationship(value)
                } else {
                    countryTextInputLayout?.startIconDrawable = null
                    amountTextInputLayout?.prefixText = ""
                    refreshSpinnerAfterDataChanged(
                        "purpose",
                        mapOf(),
                        false
                    )
                    refreshSpinnerAfterDataChanged(
                        "receiverRelationship",
                        mapOf(),
                        false
                    )
                }

            }
        }
    }

    override fun txnLimit(formCode: String) {
        // The formCode argument is not used, so the same limit code and title always open.
        val pageTitle = getString(R.string.label_send_money)
        openTxnLimit("CROSSBORDER_PAYMENT_INR", pageTitle)
    }

    private fun setupFormFieldAfterCountryFetched() {
        // This runs after each country list arrives. accountNumber is already set by then, because
        // the fetch only starts after the inquiry stores it.
        formCode = "CROSS_BORDER_FT"

        formFields = mutableMapOf("accountNumber" to accountNumber)
    }

}
