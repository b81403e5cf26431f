package com.dalbetra.banksmart.android.core.formbuilder

import android.text.TextUtils
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import java.time.DayOfWeek

class FormData(private val paymentUc: PaymentUc, private val creditCardUc: CreditCardAccountUc) {
    // Looks up the merchant for the given credit card payment code and builds its form
    private fun creditCardPaymentForm(data: Map<String, Any>, creditCardPaymentCode: String): ObservableSource<MutableList<FormField>> {
        // take(1) uses only the first merchant list emitted. Later emissions are ignored, so the
        // form is built once per subscription.
        return paymentUc.merchantList.take(1)
                .flatMap { merchantList -> creditCardPaymentFormFields(creditCardPaymentCode, data, merchantList) }
    }

    private fun creditCardActivate(): Observable<MutableList<FormField>> {
        return creditCardUc.creditCardInfo.map { cardInformation ->
            when {
                // A card with an empty id ends the stream with an error instead of emitting a
                // form, so subscribers must handle onError.
                TextUtils.isEmpty(cardInformation.cardId) -> throw NullPointerException("Error Processing Request")
                else -> {
                    mutableListOf<FormField>().apply {
                        val fieldCardId = FormField()
                        fieldCardId.fieldType = 10
                        fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                        fieldCardId.defaultValue = cardInformation.cardId
                        fieldCardId.tag = "cardId"
                        add(fieldCardId)
                    }
                }
            }
        }
    }

    private fun creditCardBlock(): Observable<MutableList<FormField>> {
        // zip emits only when both sources have emitted and pairs them by index. If either source
        // completes without a value, no form is produced.
        return Observable.zip(
                creditCardUc.creditCardBlockTypes(),
                creditCardUc.creditCardInfo,
                BiFunction<Map<String, String>, CreditCardInformation, MutableList<FormField>> { creditCardBlockTypes: Map<String, String>, creditCardInformation: CreditCardInformation ->
                    when {
                        // An empty block-type map is treated as an error, because the required
                        // cardStatus selector would have no options.
                        creditCardBlockTypes.isEmpty() -> throw NullPointerException("Error Processing Request")
                        else -> {
                            mutableListOf<FormField>().apply {
                                // hidden field
                                val fieldCardId = FormField()
                                // This field is hidden and not editable, so cardId is carried in
                                // the submitted values without the user seeing or changing it.
                                fieldCardId.fieldType = 2
                                fieldCardId.nonEditable = true
                                fieldCardId.hidden = true
                                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                                fieldCardId.defaultValue = creditCardInformation.cardId
                                fieldCardId.tag = "cardId"
                                add(fieldCardId)

                                val field = FormField()
                                field.fieldType = 11
                                field.label = AppResources.resources.getString(R.string.title_credit_card_block_types)
                                // toMutableMap gives the field its own copy. Later changes to the
                                // field's options do not touch the map returned by the use case.
                                field.options = creditCardBlockTypes.toMutableMap()
                                field.tag = "cardStatus"
                                field.required = true
                                add(field)
                            }
                        }
                    }
                })
    }

    private fun creditCardDisableTxn(): Observable<MutableList<FormField>> {
        // The card id is not checked here, unlike creditCardActivate, so an empty id becomes the
        // field's default value.
        return creditCardUc.creditCardInfo.map { cardInfo ->
            mutableListOf<FormField>().apply {
                val fieldCardId = FormField()
                fieldCardId.fieldType = 10
                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                fieldCardId.defaultValue = cardInfo.cardId
                fieldCardId.tag = "cardId"
                add(fieldCardId)
            }
        }
    }

    private fun creditCardEnableTxn(): Observable<MutableList<FormField>> {
        return creditCardUc.creditCardInfo.map { cardInfo ->
            mutableListOf<FormField>().apply {
                val fieldCardId = FormField()
                fieldCardId.fieldType = 10
                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                fieldCardId.defaultValue = cardInfo.cardId
                fieldCardId.tag = "cardId"
                fieldCardId.nonEditable = true
                add(fieldCardId)
            }
        }
    }

    /**
     * Unlike creditCardBlock, the card id comes from the caller's data map, not from
     * creditCardInfo.
     */
    private fun creditCardBlockUnBlock(data: Map<String, Any>): Observable<MutableList<FormField>> {
        return creditCardUc.creditCardBlockTypes()
                .map { blockTypes ->
                    val cardId = data["cardId"] as String?
                    check(!cardId.isNullOrEmpty() && blockTypes.isNotEmpty()) { "required card id is invalid" }
                    mutableListOf<FormField>().apply {
                        // hidden field
                        val fieldCardId = FormField()
                        fieldCardId.fieldType = 2
                        fieldCardId.nonEditable = true
                        fieldCardId.hidden = true
                        fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                        fieldCardId.defaultValue = cardId
                        fieldCardId.tag = "cardId"
                        add(fieldCardId)

                        val field = FormField()
                        field.fieldType = 11
                        field.label = AppResources.resources.getString(R.string.title_credit_card_block_types)
                        field.options = blockTypes.toMap()
                        field.tag = "cardStatus"
                        field.required = true
                        add(field)
                    }
                }
    }

    fun creditCardEmi(data: Map<String, Any>): Observable<MutableList<FormField>> {
        // The tenure list and the customer info must both emit before the EMI form is built, and
        // zip pairs them one to one.
        return Observable.zip(
                paymentUc.emiTenure(),
                paymentUc.customerInfo,
                BiFunction<TenureApi, UserData, MutableList<FormField>> { emiTenure: TenureApi,
                                                                          customerInfo: UserData ->
                    mutableListOf<FormField>().apply {
                        // Emi Tenor
                        val tenures = mutableMapOf<String, String>()
                        // Options are keyed by tenure id. If two tenures share an id, the later
                        // description replaces the earlier one.
                        emiTenure.emiTenures.forEach {
                            val key = it.id
                            val value = it.tenureDescription
                            tenures[key] = value
                        }

                        val fieldEmiTenor = FormField()
                        fieldEmiTenor.label = AppResources.resources.getString(R.string.label_emi_tenure)
                        fieldEmiTenor.tag = "tenureId"
                        fieldEmiTenor.fieldType = 11
                        fieldEmiTenor.required = true
                        fieldEmiTenor.options = tenures.toMutableMap()
                        add(fieldEmiTenor)

                        // Interest Rate
                        val interestRate = FormField()
                        interestRate.label = AppResources.resources.getString(R.string.label_interest_rate_without_percentage)
                        interestRate.tag = "interestRate"
                        // The interest rate starts empty and cannot be edited, but it is still
                        // marked required.
                        interestRate.defaultValue = ""
                        interestRate.nonEditable = true
                        interestRate.fieldType = 2
                        interestRate.required = true
                        add(interestRate)

                        // Email Address
                        val emailInput = FormField()
                        emailInput.label = AppResources.resources.getString(R.string.label_email_address)
                        emailInput.tag = "emailAddress"
                        emailInput.required = true
                        emailInput.fieldType = 2
                        emailInput.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        // The email is prefilled only when the configuration flag is on and the
                        // address is both non-empty and verified. Otherwise the user types it, and
                        // it is checked against the pattern above.
                        if (ApplicationConfiguration.enableDefaultEmailInForms) {
                            val emailAddress = customerInfo.emailAddress
                            if (emailAddress.isNotEmpty() && customerInfo.isEmailVerified) {
                                emailInput.defaultValue = emailAddress
                            }
                        }
                        add(emailInput)

                        // Card Number
                        val cardNumber = FormField()
                        cardNumber.label = AppResources.resources.getString(R.string.card_number)
                        // These read-only fields take their values from the caller's map. A
                        // missing key leaves the default null, and a value that is not a String
                        // throws on the cast.
                        cardNumber.defaultValue = data["cardNumber"] as String?
                        cardNumber.tag = "cardNumber"
                        cardNumber.fieldType = 9
                        cardNumber.nonEditable = true
                        cardNumber.required = true
                        add(cardNumber)

                        // Txn Date
                        val txnDate = FormField()
                        txnDate.label = AppResources.resources.getString(R.string.label_txn_date_and_time)
                        txnDate.defaultValue = data["txnDate"] as String?
                        txnDate.tag = "txnDate"
                        txnDate.fieldType = 9
                        txnDate.nonEditable = true
                        txnDate.required = true
                        add(txnDate)

                        // Txn Amount
                        val txnAmount = FormField()
                        txnAmount.label = AppResources.resources.getString(R.string.label_transaction_amount)
                        txnAmount.defaultValue = data["txnAmount"] as String?
                        txnAmount.tag = "txnAmount"
                        txnAmount.fieldType = 9
                        txnAmount.nonEditable = true
                        txnAmount.required = true
                        add(txnAmount)

                        // Txn Details
                        val txnDetails = FormField()
                        txnDetails.label = AppResources.resources.getString(R.string.label_txn_detail)
                        txnDetails.defaultValue = data["txnDetails"] as String?
                        txnDetails.tag = "txnDetails"
                        txnDetails.fieldType = 9
                        txnDetails.nonEditable = true
                        txnDetails.required = true
                        add(txnDetails)

                        // Current Date Time
                        val currentDateAndTime = FormField()
                        currentDateAndTime.label = AppResources.resources.getString(R.string.label_emi_requested_date)
                        currentDateAndTime.defaultValue = data["currentDateAndTime"] as String?
                        currentDateAndTime.tag = "currentDateAndTime"
                        currentDateAndTime.fieldType = 9
                        currentDateAndTime.nonEditable = true
                        currentDateAndTime.required = true
                        add(currentDateAndTime)

                        // Processing Fees
                        val emiProcessingFee = FormField()
                        emiProcessingFee.label = AppResources.resources.getString(R.string.label_emi_processing_fee)
                        // The processing fee comes from the tenure response, not from the caller's
                        // data.
                        emiProcessingFee.defaultValue = emiTenure.emiProcessingFee
                        emiProcessingFee.tag = "emiProcessingFee"
                        emiProcessingFee.fieldType = 9
                        emiProcessingFee.nonEditable = true
                        emiProcessingFee.required = true
                        add(emiProcessingFee)
                    }
                })
    }

    // Builds the deposit voucher form from the combined voucher data
    private fun createVoucherFormFields(
            payableBankList: List<Any>,
            loginApi: LoginApi,
            payableAccountMap: Map<String, String>,
            voucherOptions: VoucherOptionsApi,
            utilityData: UtilityDataApi,
            publicBranchesMap: Map<String, String>
    ): MutableList<FormField> {

        // Positional destructuring takes the first and third components of LoginApi. Reordering
        // that class's primary constructor would silently change which values land here.
        val (isValid, _, customerName) = loginApi
        // Any invalid input fails the whole voucher form, including an empty payable account map,
        // rather than building a partial form.
        if (!isValid || payableAccountMap.isEmpty() || !voucherOptions.isSuccess || !utilityData.isSuccess) {
            throw NullPointerException("Unable to process this request. Try Again!")
        }
        val list = mutableListOf<FormField>()
        val accountNumber = FormField()
        accountNumber.label = AppResources.resources.getString(R.string.label_account)
        accountNumber.tag = "accountNumber"
        accountNumber.fieldType = 23
        // The payable bank list is copied into the field, so later changes to the caller's list do
        // not reach the form.
        accountNumber.fieldDataValues = payableBankList.toMutableList()
        list += accountNumber

        // payTo (Self or Other)
        val payTo = FormField()
        payTo.fieldType = 14
        payTo.required = true
        payTo.orientationHorizontal = true
        payTo.label = AppResources.resources.getString(R.string.label_pay_to)
        payTo.tag = "payTo"
        // The keys SELF and OTHER are the values the visibility rules below compare against.
        // Renaming a key here without changing the lists below would hide the dependent fields.
        payTo.options = mapOf("SELF" to "Self", "OTHER" to "Other")
        list += payTo

        // Each list holds the payTo values that make a dependent field visible. With SELF, only
        // accountNameSelf shows. With OTHER, the account number and name inputs show.
        val accountNameTypes = arrayListOf("SELF")
        val accountNumberOrOtherTypes = arrayListOf("OTHER")

        // For payTo = SELF, the customer's own name, not editable
        val accountNameSelf = FormField()
        accountNameSelf.fieldType = 2
        accountNameSelf.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
        accountNameSelf.tag = "accountName"
        accountNameSelf.nonEditable = true
        accountNameSelf.required = true
        // For SELF, the name is the logged-in customer's name from LoginApi, and the user cannot
        // edit it.
        accountNameSelf.defaultValue = customerName
        accountNameSelf.visibilityParent = "payTo"
        accountNameSelf.visibilityValues = accountNameTypes
        list += accountNameSelf

        // payTo = OTHER
        val otherAccountNo = FormField()
        otherAccountNo.label = AppResources.resources.getString(R.string.label_account_number)
        otherAccountNo.tag = "accountNumberOthers"
        otherAccountNo.fieldType = 2
        otherAccountNo.required = true
        otherAccountNo.visibilityParent = "payTo"
        otherAccountNo.visibilityValues = accountNumberOrOtherTypes
        list += otherAccountNo

        // For Other (text input)
        val payToName = FormField()
        payToName.fieldType = 2
        payToName.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
        // Its tag differs from accountNameSelf's, so the two name fields submit under separate
        // keys.
        payToName.tag = "accountNameOthers"
        payToName.required = true
        payToName.visibilityParent = "payTo"
        payToName.visibilityValues = accountNumberOrOtherTypes
        list += payToName

        val branchCode = FormField()
        branchCode.fieldType = 17
        branchCode.required = true
        branchCode.label = AppResources.resources.getString(R.string.label_account_maintaining_branch)
        branchCode.tag = "branchCode"
        // The branch options are copied from the public branch map, keyed as that map is keyed.
        branchCode.options = publicBranchesMap.toMutableMap()
        list += branchCode

        val currency = FormField()
        currency.fieldType = 11
        currency.required = true
        currency.label = AppResources.resources.getString(R.string.label_currency)
        currency.tag = "currencyCode"
        val currencies = mutableMapOf<String, String>()
        // Only the first component of each currency entry is used, and it serves as both the key
        // and the label. Duplicate codes collapse into one option.
        for ((code) in utilityData.currencyCodes) {
            currencies[code] = code
        }
        currency.options = currencies
        list += currency

        // Amount Field
        val amountField = FormField()
        amountField.fieldType = 9
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        // The bounds and the length agree: 100000000 has nine digits, so maxLength 9 still admits
        // the maximum. The pattern allows digits only, so 1500 passes but 1500.50 does not.
        amountField.minValue = 1.0
        amountField.maxValue = 100000000.0
        amountField.maxLength = 9
        amountField.pattern = "^([0-9]*)$" // regex for digits without decimal
        amountField.validatorMessage = "Amount should not contain any decimal values"
        amountField.fieldType = 9
        amountField.tag = "depositAmount"
        amountField.required = true
        list += amountField

        // Deposit Mode Field
        val depositMode = FormField()
        depositMode.fieldType = 14
        depositMode.required = true
        depositMode.orientationHorizontal = true
        depositMode.label = AppResources.resources.getString(R.string.label_deposit_mode)
        depositMode.tag = "depositMode"
        // The submitted values are the upper-case keys, and the lower-case strings are only the
        // labels shown to the user.
        depositMode.options = mapOf("CASH" to "cash", "CHEQUE" to "cheque")
        list += depositMode

        // Deposit Date
        val depositDate = FormField()
        depositDate.label = AppResources.resources.getString(R.string.label_deposit_date)
        depositDate.placeholder = AppResources.resources.getString(R.string.label_deposit_date)
        depositDate.maxLength = 15
        depositDate.pattern = ""
        depositDate.fieldType = 4
        // Saturdays cannot be picked. Together with disablePastDates, the earliest selectable day
        // is today, unless today is a Saturday.
        depositDate.disabledDays = listOf(DayOfWeek.SATURDAY)
        depositDate.tag = "depositDate"
        depositDate.required = true
        depositDate.disablePastDates = true
        list += depositDate

        // Deposit By
        val depositedBy = FormField()
        depositedBy.label = AppResources.resources.getString(R.string.label_deposited_by)
        // The depositor name is capped at 50 characters, with no pattern applied.
        depositedBy.maxLength = 50
        depositedBy.fieldType = 2
        depositedBy.tag = "depositedBy"
        depositedBy.required = true
        list += depositedBy

        val mobileNumber = FormField()
        mobileNumber.label = AppResources.resources.getString(R.string.label_depositors_mobile_number)
        mobileNumber.tag = "mobileNumber"
        mobileNumber.fieldType = 8
        mobileNumber.required = true
        // The pattern describes ten digits: a leading 9, two constrained digits, then seven free
        // digits.
        mobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        list += mobileNumber

        // Source of Fund
        val sourceOfFund = FormField()
        sourceOfFund.label = AppResources.resources.getString(R.string.label_source_of_fund)
        sourceOfFund.fieldType = 11
        sourceOfFund.tag = "source"
        sourceOfFund.required = true
        val sources = mutableMapOf<String, String>()
        for ((key, value) in voucherOptions.source) {
            sources[key] = value
        }
        // OTHERS is added after the server's sources. If the server also sends an OTHERS key, it
        // is replaced with the label Others.
        sources["OTHERS"] = "Others"
        sourceOfFund.options = sources
        list += sourceOfFund

        val sourceOfFundInput = FormField()
        sourceOfFundInput.fieldType = 2
        sourceOfFundInput.required = true
        sourceOfFundInput.tag = "sourceOfFundInput"
        sourceOfFundInput.label = AppResources.resources.getString(R.string.label_specify_source_of_fund)
        sourceOfFundInput.visibilityParent = "source"
        // This input appears only when the source is OTHERS. The value here must match the key
        // added to sources above.
        sourceOfFundInput.visibilityValues = listOf("OTHERS")
        list += sourceOfFundInput

        // Purpose of Deposit
        val purposeOfDeposit = FormField()
        purposeOfDeposit.label = AppResources.resources.getString(R.string.label_purpose_of_deposit)
        purposeOfDeposit.fieldType = 11
        purposeOfDeposit.tag = "purpose"
        purposeOfDeposit.required = true
        val purposes = mutableMapOf<String, String>()
        for ((key, value) in voucherOptions.purpose) {
            purposes[key] = value
        }
        // The same rule applies to purposes: the locally added OTHERS entry overrides a server
        // entry with that key, and it drives the visibility of the input below.
        purposes["OTHERS"] = "Others"
        purposeOfDeposit.options = purposes
        list += purposeOfDeposit

        val purposeOfDepositInput = FormField()
        purposeOfDepositInput.fieldType = 2
        purposeOfDepositInput.required = true
        purposeOfDepositInput.tag = "purposeOfDepositInput"
        purposeOfDepositInput.label = AppResources.resources.getString(R.string.label_specify_purpose_of_deposit)
        purposeOfDepositInput.visibilityParent = "purpose"
        // This list must match the OTHERS key in purposes, or the required free-text input would
        // never become visible.
        purposeOfDepositInput.visibilityValues = listOf("OTHERS")
        list += purposeOfDepositInput

        // The order of the list is the order the fields are returned in, and each dependent field
        // follows the parent it names.
        return list
    }

}
