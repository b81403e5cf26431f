/*
 * An abstract form activity that books a merchant payment, builds the confirmation list from the
 * booking result, applies promo codes and saves a payment for reuse. Submitting the validated form
 * calls bookPayment, and the bookPaymentSuccess observer then fills confirmationModelList, stores
 * bookingId in requestData and shows the confirmation page. requestData is the shared state: promo
 * code lookup and saving both read its "fields", "username" and "merchantCode" entries.
 * setupObservers must run for booking and payment results to reach these handlers.
 */
package com.dalbetra.banksmart.android.core.view.genericForm

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import org.koin.android.ext.android.inject

abstract class PaymentGenericFormActivity : BaseStepViewPromoCodeGenericFormActivity() {

    protected val merchantPaymentVm: MerchantPaymentVm by inject()
    protected val saveDataVm: SaveDataVm by inject()
    protected val paymentVm: PaymentVm by inject()

    open fun bookPaymentSuccess(bookPaymentDetailsApi: BookPaymentDetailsApi) {
        // Unicode keys are used only when localization is on and the locale equals "np" ignoring
        // case; otherwise, or when unicodeParamKey is null, paramKey is used.
        val isLocalizationEnabled = ApplicationConfiguration.isEnableLocalization && ApplicationConfiguration.getLocale().equals("np", true)
        if (bookPaymentDetailsApi.confirmationDetails.isNotEmpty())
            bookPaymentDetailsApi.confirmationDetails.forEach { data ->
                if (isLocalizationEnabled && data.unicodeParamKey != null)
                    confirmationModelList.add(ConfirmationModel(data.unicodeParamKey, data.paramValue))
                else confirmationModelList.add(ConfirmationModel(data.paramKey, data.paramValue))
            }
        // The charge line is added after the details, so it is always last, even when
        // confirmationDetails is empty.
        confirmationModelList.add(ConfirmationModel(bookPaymentDetailsApi.chargeInfo.type, bookPaymentDetailsApi.chargeInfo.amount))
        // The booking id goes into requestData before the confirmation page is shown.
        requestData["bookingId"] = bookPaymentDetailsApi.bookingId
        afterBookingSuccess()
    }

    override fun onAfterFieldsValidatedAndRequestParamsManaged(list: List<ConfirmationModel>) {
        // The result does not come back here; it arrives through the bookPaymentSuccess or
        // bookPaymentFailure observers set in setupObservers.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_PAYMENT.value, requestData)
    }

    override fun onPromoCodeEntered(promoCode: String) {
        val map = HashMap<String, Any>()
        // requestData must hold "fields" as a list of maps, or this cast throws.
        val fields: List<Map<String, Any>> = requestData["fields"] as List<Map<String, Any>>
        // The amount is the value of the field whose paramOrder is "0"
        var amount = ""
        for (field in fields) {
            // A missing paramOrder gives null, which never equals "0"; with fields [{paramOrder
            // "1"}, {paramOrder "0", paramValue "500"}] the amount becomes "500".
            if ((field["paramOrder"] as String?).equals("0", true)) {
                amount = field["paramValue"]!! as String
                break
            }
        }
        // No matching field, or an empty value, shows an error and sends no promo request.
        if (amount.isEmpty()) {
            NotificationUtils.showErrorInfo(this, getString(R.string.cr_your_request_could_not_be_processed))
            return
        }
        map["amount"] = amount
        // "username" and "merchantCode" must be present in requestData, or the !! throws.
        map["mobileNumber"] = requestData["username"]!!
        map["promoCode"] = promoCode
        map["serviceCode"] = requestData["merchantCode"]!!

        bookPaymentVm.bookPromoCode(map)
    }

    override fun savePayments(apiModel: ApiModel) {
        // A new HashMap is built so the keys added below do not change requestData itself.
        val parameters: MutableMap<String, Any?> = HashMap(requestData)
        parameters["paymentCode"] = parameters["merchantCode"]
        parameters["merchantCode"] = parameters["merchantCode"]
        parameters["schedulePaymentTypeCode"] = "PAY"
        // The save request goes out before the amount check, so it is sent even if the lookup
        // below then fails.
        saveDataVm.saveData(mapOf("parameters" to parameters))

        val fields = requestData["fields"] as List<Map<String, Any>>
        // The amount is the value of the field whose paramOrder is "0"
        var amount = ""
        for (field in fields) {
            if ((field["paramOrder"] as String?).equals("0", true)) {
                amount = field["paramValue"]!! as String
                break
            }
        }
        if (amount.isEmpty()) {
            NotificationUtils.showErrorInfo(this, getString(R.string.cr_your_request_could_not_be_processed))
            return
        }
        // The "merchantName" entry must exist and be a NoChangingBackgroundTextInputLayout with an
        // edit text, or the cast or !! throws.
        val merchantName = (formFieldViewMap["merchantName"]?.view as NoChangingBackgroundTextInputLayout)
            .editText!!.text.toString()

        val map = HashMap<String, Any?>()
        map["amount"] = amount
        map["merchantName"] = merchantName
        map["recentPaymentId"] = apiModel.recentPaymentId
        val bundle = Bundle()
        // HashMap is Serializable, so the whole map is passed under "data".
        bundle.putSerializable("data", map)
        // The target activity comes from the "SAVE_PAYMENT" code; if none is configured, the !!
        // throws.
        Router.getInstance(this, bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("SAVE_PAYMENT")!!)
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each merchant payment LiveData is bound to an observer from the base class, tied to this
        // activity's lifecycle.
        merchantPaymentVm.run {
            loading.observe(this@PaymentGenericFormActivity, loadingObs)
            error.observe(this@PaymentGenericFormActivity, errorObs)
            successPayment.observe(this@PaymentGenericFormActivity, paymentSuccessObs)
            failurePayment.observe(this@PaymentGenericFormActivity, paymentFailureObs)
            successPaymentInvoice.observe(
                this@PaymentGenericFormActivity,
                paymentSuccessInvoiceListObs
            )
            failurePaymentInvoice.observe(
                this@PaymentGenericFormActivity,
                paymentFailureInvoiceListObs
            )
            invalidTxnPinLive.observe(this@PaymentGenericFormActivity, invalidTxnPinObs)
            failurePaymentSocketTimeOutError.observe(
                this@PaymentGenericFormActivity,
                failurePaymentSocketTimeoutObs
            )
        }
        bookPaymentVm.run {
            // Results go through the open bookPaymentSuccess, so subclasses that override it
            // change what a successful booking does.
            bookPaymentSuccess.observe(this@PaymentGenericFormActivity, Observer { this@PaymentGenericFormActivity.bookPaymentSuccess(it) })
            bookPaymentFailure.observe(this@PaymentGenericFormActivity, Observer {
                NotificationUtils.errorDialog(this@PaymentGenericFormActivity, it.message)
            })
        }
    }

    fun afterBookingSuccess() {
        // The explicit super call uses the parent's showConfirmationPage, bypassing any override
        // in a subclass.
        super.showConfirmationPage()
    }

    override fun getStepEntries(): List<String> {
        // Step labels come from the payment_steps string array, in resource order.
        return resources.getStringArray(R.array.payment_steps).toList()
    }
}
