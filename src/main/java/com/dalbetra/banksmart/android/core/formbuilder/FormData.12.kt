package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Single

/**
 * Builds the field lists for several request forms; each builder returns a Single that emits one
 * ordered List<FormField>, and the list order is the order the fields are added.
 */
open class FormData(
        private val bankAccountUc: BankAccountUc,
        private val customerInfoUc: CustomerInfoUc,
        private val remitUc: RemitUc,
) {

    /**
     * Emits an error when no card types are returned, since the required card type field would
     * have no choices.
     */
    private fun ecommerceRegistration(): Single<List<FormField>> {
        val addEmailAddressField = addEmailAddressField(
            AppResources.resources.getString(R.string.dth_label_email_optional),
            "emailAddress"
        )
        return Single.zip(
            cardUc.getCardTypes(),
            addEmailAddressField,
            { cardTypes, emailAddress: FormField ->

                if (cardTypes.isEmpty()) {
                    throw formError
                }
                val list = mutableListOf<FormField>()

                FormField().also {
                    it.fieldType = 14
                    it.label = AppResources.resources.getString(R.string.card_types)
                    it.options = cardTypes.toMutableMap()
                    it.tag = "cardType"
                    it.required = true
                    list.add(it)
                }

                FormField().also {
                    it.fieldType = 9
                    it.label = AppResources.resources.getString(R.string.card_number)
                    it.tag = "cardNumber"
                    it.maxLength = 16
                    it.required = true
                    // Exactly sixteen digits; maxLength 16 stops entry beyond that, and the
                    // pattern rejects shorter or non-digit input.
                    it.pattern = "^\\d{16,16}\$"
                    list.add(it)
                }

                list.add(emailAddress)
                list
            })
    }

    /**
     * All six sources must succeed; an error from any one of them, including the account list,
     * fails the whole form, unlike doubleFixedDepositRequest which falls back to an empty account
     * list.
     */
    private fun dollarCardRequest(): Single<List<FormField>> {
        val customerInfo = customerInfoUc.customerInfo
        return Single.zip(
            bankAccountUc.payableBankList,
            customerInfo,
            dollarCardBranches(),
            addEmailAddressField(
                AppResources.resources.getString(R.string.label_email_address) +
                        AppResources.resources.getString(R.string.label_optional), "emailAddress"
            ),
            initialDataUc.getInitialData(),
            Credential.credentialSingle,
            { bankAccountList, loginApi: LoginApi, branchesMap, emailAddress: FormField, initialData: InitialData, credential: Credential ->
            val list = mutableListOf<FormField>()

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_choose_an_account)
                it.tag = "accountNumber"
                it.fieldType = 23
                it.enableAccountSelectable = false
                it.fieldDataValues = bankAccountList.toMutableList()
                it.required = true
                list.add(it)
            }

            FormField().also {
                it.fieldType = 15
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                // The mobile number is prefilled from the logged-in username, so it matches the
                // pattern below only if the username is such a number.
                it.defaultValue = credential.username
                it.labelValue = credential.username
                it.displayValue = credential.username
                it.tag = "mobileNumber"
                it.required = true
                // Ten digits in total: a leading 9, one of 8, 7, 6 or the character "|", one more
                // character from 4, 6, 0, 1, 2, 8, 5 or "|", then seven digits. The "|" inside
                // each bracket is taken literally, not as alternation.
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                list.add(it)
            }

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                it.tag = "accountHolderName"
                it.defaultValue = loginApi.customerName
                it.displayValue = loginApi.customerName
                it.labelValue = loginApi.customerName
                it.required = true
                it.fieldType = 15
                it.nonEditable = true
                list.add(it)
            }

            // Limits come from the initial data; maxLength 9 caps the typed length, including any
            // decimal point, independently of maxValue.
            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_amount_in_dollar)
                it.tag = "amount"
                it.required = true
                it.fieldType = 9
                it.minValue = initialData.dollarCardMinAmount()
                it.maxValue = initialData.dollarCardMaxAmount()
                it.maxLength = 9
                it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                list.add(it)
            }

            FormField().also {
                it.fieldType = 17
                it.label = AppResources.resources.getString(R.string.label_preferred_branch)
                it.options = branchesMap.toMap()
                it.tag = "branchCode"
                // Preselects the second entry of the branch options; this relies on the map
                // holding at least two entries in a stable order.
                it.defaultItemPosition = 1
                it.required = true
                list.add(it)
            }

            FormField().also {
                it.fieldType = 4
                it.label = AppResources.resources.getString(R.string.label_date_of_birth)
                it.disableFutureDates = true
                it.tag = "dob"
                it.required = true
                list.add(it)
            }

            list.add(emailAddress)

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_pan_number)
                it.required = true
                it.fieldType = 9
                it.maxLength = 9
                it.tag = "panNumber"
                it.placeholder = AppResources.resources.getString(R.string.label_pan_hint)
                list.add(it)
            }

            FormField().also {
                it.fieldType = 38
                it.tag = "documentImage"
                it.required = true
                it.imageDrawableSample = R.drawable.pan_card_sample
                it.allowMultipleImages = true
                it.label = AppResources.resources.getString(R.string.cr_label_pan_card)
                it.validatorMessage = AppResources.resources.getString(R.string.cr_label_pan_card_validation)
                // The count is passed only as text in the upload hint; nothing here limits how
                // many images allowMultipleImages accepts.
                val documentImageCount = 2
                it.displayValue = AppResources.resources.getString(R.string.cr_label_pan_card_upload_info, documentImageCount.toString())
                it.iconRes = R.drawable.cr_ic_customer_identity
                list.add(it)
            }
            list
        })
    }

    /**
     * Emits an error instead of a form when no payable account or no tenure is available, because
     * the amount limits and the duration options both need at least one tenure.
     */
    private fun doubleFixedDepositRequest(): Single<List<FormField>> {
        val customerInfo = customerInfoUc.customerInfo
        // fall back to an empty account list when the accounts cannot be loaded
        val bankAccountList = bankAccountUc.payableBankList
            .onErrorReturn {
                ArrayList()
            }
        val doubleFixedDepositTenures = tenureUc.doubleFixedDepositTenures

        return Single.zip(customerInfo,
                bankAccountList,
                doubleFixedDepositTenures,
                addEmailAddressField(AppResources.resources.getString(R.string.label_email_address) +
                        " " + AppResources.resources.getString(R.string.label_optional), "emailAddress"),
                { loginApi: LoginApi, payableBankMap, tenureApi: TenureApi, emailAddressField: FormField ->

                    if (payableBankMap.isEmpty() || tenureApi.tenures.isEmpty())
                        throw NullPointerException("Error Processing Request")

                    val list = mutableListOf<FormField>()
                    var formField1 = FormField()
                    with(formField1) {
                        fieldType = 2
                        label = AppResources.resources.getString(R.string.label_account_name)
                        defaultValue = loginApi.customerName
                        tag = "accountName"
                        required = true
                        nonEditable = true
                        list.add(formField1)
                    }

                    formField1 = FormField()
                    with(formField1) {
                        fieldType = 23
                        label = AppResources.resources.getString(R.string.label_saving_account_number)
                        fieldDataValues = payableBankMap.toMutableList()
                        tag = "accountNumber"
                        required = true
                        list.add(formField1)
                    }

                    formField1 = FormField()
                    with(formField1) {
                        fieldType = 9
                        label = AppResources.resources.getString(R.string.label_fixed_deposit_amount)
                        tag = "amount"
                        // The amount limits come from the first tenure only, so every duration
                        // choice shares the min and max of tenures[0]; the empty-tenures check
                        // above keeps this index valid.
                        minValue = tenureApi.tenures[0].minAmount.toDouble()
                        maxValue = tenureApi.tenures[0].maxAmount.toDouble()
                        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        required = true
                        list.add(formField1)
                    }

                    // Keyed by tenure id with the interval as the shown text; a repeated id keeps
                    // only the last interval seen.
                    val tenures = mutableMapOf<String, String>().apply {
                        tenureApi.tenures.forEach {
                            this[it.id] = it.interval
                        }
                    }
                    formField1 = FormField()
                    with(formField1) {
                        label = AppResources.resources.getString(R.string.label_duration)
                        tag = "tenure"
                        fieldType = 11
                        required = true
                        options = tenures
                        list.add(formField1)
                    }

                    // The keys are fixed English values that are submitted, while the shown labels
                    // come from string resources; mutableMapOf keeps insertion order, so "Same as
                    // saving account" is first.
                    val optionMap = mutableMapOf<String, String>()

                    optionMap["Same as saving account"] = AppResources.resources.getString(R.string.cr_same_as_saving_account)

                    optionMap["No nominee"] = AppResources.resources.getString(R.string.cr_no_nominee)

                    formField1 = FormField()
                    formField1.label = AppResources.resources.getString(R.string.label_nominee_detail)
                    formField1.fieldType = 14
                    formField1.options = optionMap
                    formField1.tag = "nominee"
                    formField1.required = true
                    formField1.defaultItemPosition = 1
                    list.add(formField1)

                    // Forced off here so the email stays optional whatever addEmailAddressField
                    // set.
                    emailAddressField.required = false
                    list.add(emailAddressField)

                    list
                })
    }

    /**
     * Emits an error when there is no payable account, since the required account field would have
     * no choices.
     */
    private fun disputeType() = Single.zip(
        customerInfoUc.customerInfo,
        bankAccountUc.payableBankList,
        disputeTypeUc.getDisputeTypes(),
        Credential.credentialSingle,
        { (_, _, customerName): LoginApi, payableBankMap, disputeMap, (username): Credential ->

            if (payableBankMap.isEmpty()) {
                throw NullPointerException("Error Processing Request!")
            }

            val list = mutableListOf<FormField>()
            var field = FormField()
            with(field) {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_customer_name)
                defaultValue = customerName
                tag = "customerName"
                list.add(this)
            }
            field = FormField()
            with(field) {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_mobile_number)
                this.defaultValue = username
                tag = "mobileNumber"
                list.add(this)

            }
            field = FormField()
            // fd is reused as the placeholder of the next field, set to the same transaction date
            // text as its label.
            var fd = AppResources.resources.getString(R.string.label_account_number)
            with(field) {
                label = fd
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = payableBankMap.toMutableList()
                list.add(this)
            }

            field = FormField()
            with(field) {
                label = AppResources.resources.getString(R.string.txn_date)
                tag = "txnDate"
                fd = AppResources.resources.getString(R.string.txn_date)
                this.placeholder = fd
                maxLength = 15
                pattern = ""
                fieldType = 4
                required = true
                disableFutureDates = true
                list.add(this)
            }
            field = FormField()
            field.fieldType = 11
            field.label =AppResources.resources.getString(R.string.title_dispute_type)
            field.options = disputeMap.toMutableMap()
            field.tag = "disputeType"
            field.required = true
            list.add(field)

            field = FormField()
            field.fieldType = 9
            field.label = AppResources.resources.getString(R.string.label_txn_amount)
            // Accepts amounts from 1 to 100000000; maxLength 9 covers exactly the nine digits of
            // 100000000, and decimals are limited to two places by the input filter.
            field.minValue = 1.0
            field.maxValue = 100000000.0
            field.maxLength = 9
            field.pattern = ""
            field.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            field.fieldType = 9
            field.tag = "amount"
            field.required = true
            list.add(field)

            field = FormField()
            field.fieldType = 9
            field.label = AppResources.resources.getString(R.string.reference_number)
            field.tag = "refNumber"
            field.required = true
            field.maxLength = 20
            list.add(field)
            list
        })

    /**
     * The payment type is read from the passed data, and an absent key yields "" rather than the
     * string "null" that toString() on a missing value would give.
     */
    private fun editRemittance(data: Map<String, Any>): Single<List<FormField>> {
        val singleEditType = remitUc.getEditRemitTypesList()
        return singleEditType
            .map {
                val list = mutableListOf<FormField>()
                val key = "paymentType"
                // Any value other than "B", including the empty fallback, selects the type C
                // options below.
                val paymentType = if (data.containsKey(key)) data[key].toString() else ""

                val optionsTypeB = mutableMapOf<String, String>()
                val optionsTypeC = mutableMapOf<String, String>()
                // Amendment entries are stored value to label, so the submitted option key is the
                // value and the label is shown; a repeated value keeps the last label.
                if (it.isNotEmpty()) {
                    it.forEach { editRemitTypeList ->
                        if (editRemitTypeList.paymentType == "B") {
                            for ((label, value) in editRemitTypeList.amendmentFields) {
                                optionsTypeB[value] = label
                            }
                        }
                        if (editRemitTypeList.paymentType == "C") {
                            for ((label, value) in editRemitTypeList.amendmentFields) {
                                optionsTypeC[value] = label
                            }
                        }
                    }
                }

                var field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_unique_pin)
                    fieldType = 2
                    tag = "pinNumber"
                    required = true
                    list.add(field)
                }

                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_update_value_for)
                    fieldType = 11

                    // With no matching entries for the chosen type this field gets an empty
                    // options map, while still being required.
                    options = if (paymentType == "B") {
                        optionsTypeB.toMap()
                    } else {
                        optionsTypeC.toMap()
                    }

                    tag = "amendmentField"
                    required = true
                    list.add(field)
                }
                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_enter_new_value)
                    fieldType = 2
                    tag = "amendmentValue"
                    required = true
                    list.add(field)
                }

                // Hidden field that sends the incoming payment type back with the form, so the tag
                // matches the key read from data.
                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.label_payment_type)
                    fieldType = 2
                    tag = key
                    defaultValue = paymentType
                    required = true
                    hidden = true
                    list.add(field)
                }

                list
            }
    }

    /**
     * Built without any remote call, so Single.just always emits these three fields.
     */
    private fun emiCalculator(): Single<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_loan_amount)
            it.fieldType = 9
            it.tag = "loanAmount"
            it.maxLength = 15
            it.minValue = 1.0
            it.required = true
            formFields.add(it)
        }

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_interest_rate_with_percentage)
            it.fieldType = 9
            it.required = true
            it.minValue = 1.0
            it.tag = "interestRate"
            // Interest rate is bounded to 1 through 100, and maxLength 5 leaves room for values
            // such as 12.75.
            it.maxValue = 100.0
            it.maxLength = 5
            formFields.add(it)
        }

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_term_month)
            it.fieldType = 9
            it.required = true
            it.tag = "term"
            // Three digits allow a term of up to 999 months, with 1 as the minimum.
            it.maxLength = 3
            it.minValue = 1.0
            formFields.add(it)
        }

        return Single.just(formFields)
    }


}
