package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.l_2
import java.util.Date

/**
 * Builds the dynamic form field lists for scheduled payments. Each builder combines customer info,
 * a merchant or bank list and the payable accounts into one ordered list of FormField. The list
 * order is the order the fields are added.
 */
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc,
    private val paymentUc: PaymentUc,
) {

    /**
     * Builds the form fields for a merchant schedule payment from the customer info,
     * the merchant groups and the payable accounts.
     */
    private fun schedulePayment(): l_2<List<FormField>> {
        return l_2.l0(
            customerInfoUc.customerInfo,
            paymentUc.merchantList,
            bankAccountUc.payableBankList
        ) { loginApi, merchantGroups, payableAccountMap ->
            val formFields = arrayListOf<FormField>()

            // An empty merchant list throws here, so the combined result fails instead of
            // producing a form with no merchants.
            if (merchantGroups.isEmpty()) throw NullPointerException("No merchants found.")

            // Hidden fields carry fixed values that are submitted with the form. "PAY" marks a
            // merchant schedule, and deviceDetail always holds "tokenRetrieved".
            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            val allMerchants = mutableListOf<Merchant>()

            // merchants whose type or code is excluded are left out of the form
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        // A merchant is kept only if its type is not in EXCLUDED_MERCHANT_TYPES
                        // and its code is in neither EXCLUDED_MERCHANTS nor
                        // specialMerchantExclusionList.
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            allMerchants.add(merchant)
                        }
                    }
                }
            }

            // The filter is the same as above, so the merchant dropdown offers exactly the
            // merchants whose detail fields are built below. Duplicate codes keep the last name
            // seen.
            val merchantMap = mutableMapOf<String, String>()
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            merchantMap[merchant.code] = merchant.name
                        }
                    }
                }
            }

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                // Offers the payable accounts as the source account choices. This field is not
                // marked required.
                fieldDataValues = payableAccountMap.toMutableList()
            }
            formFields.add(fromAccount)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val mapOfMerchants = merchantMap

            val merchantField = FormField()
            merchantField.apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = mapOfMerchants
            }
            formFields.add(merchantField)

            allMerchants.forEach { merchant ->
                merchant.fields.forEach { field ->
                    val formField = FormField()
                    formField.apply {
                        label = field.label
                        maxLength = field.maxLength
                        pattern = field.regex
                        tag = (field.paramOrder).toString()
                        // The field with paramOrder 0 is treated as the amount. A payableLimitType
                        // of "R" (any case) makes it a numeric entry bounded by the first limit's
                        // min and max. Any other type makes it a dropdown of fixed amounts keyed
                        // and labelled by the amount itself. For example, limits carrying 100 and
                        // 500 give the options {"100":"100", "500":"500"}, and repeated amounts
                        // collapse into one entry.
                        if (field.paramOrder == 0) {
                            if ("R".equals(merchant.payableLimitType, true)) {
                                fieldType = 9
                                if (merchant.payableLimit.isNotEmpty()) {
                                    minValue = merchant.payableLimit[0].minAmount
                                    maxValue = merchant.payableLimit[0].maxAmount
                                }
                            } else {
                                val amountOptions = mutableMapOf<String, String>()
                                merchant.payableLimit.forEach {
                                    val amount = it.component3()
                                    amountOptions["$amount"] = "$amount"
                                }
                                options = amountOptions

                                fieldType = 11
                            }
                        } else {
                            when (field.inputType) {
                                "MOBILE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "NUMERIC" -> {
                                    fieldType = 9
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch = true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "DROPDOWN" -> {
                                    val options = mutableMapOf<String, String>()
                                    // The map here is keyed by the option name and valued by the
                                    // code, the reverse of merchantMap. Two options with the same
                                    // name collapse into one entry, and the later code wins.
                                    field.options.forEach { (code, name) ->
                                        options[name] = code
                                    }
                                    this.options = options
                                    fieldType = 11
                                }
                                else -> {
                                    fieldType = 2
                                }
                            }
                        }
                        required = "Y".equals(field.required, true)
                        // Every merchant field is tied to the merchantCode dropdown and shown only
                        // when that merchant's code is selected. Tags are just the paramOrder, so
                        // several merchants produce fields with the same tag, such as "0". This
                        // visibility rule decides which merchant's copy is displayed.
                        visibilityParent = "merchantCode"
                        val visibleForMerchants = ArrayList<String>()
                        visibleForMerchants.add(merchant.code)
                        visibilityValues = visibleForMerchants
                    }
                    formFields.add(formField)
                }
            }

            val scheduleMap = mutableMapOf<String, String>()
            // Keyed by code with the name as the label. Duplicate codes keep the last name.
            loginApi.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = scheduleMap
                // Index 3 preselects the fourth entry in scheduleMap's insertion order, which is
                // the order of scheduleTypeList.
                defaultItemPosition = 3
            }
            formFields.add(scheduleTypeField)

            val nextPaymentDateField = FormField()
            nextPaymentDateField.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                // Date and time defaults are taken when this block runs, not when the form is
                // shown. The date is formatted as, for example, "2024-01-31".
                defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            }
            formFields.add(nextPaymentDateField)

            val timeField = FormField()
            timeField.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                required = true
                // Defaults to the build-time clock in 24-hour HH:mm, for example "14:05".
                defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
            }

            formFields.add(timeField)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                // Remarks accept only ASCII letters, digits, slash, backslash, hyphen, dot and
                // space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 3
            }

            formFields.add(remarks)

            formFields
        }
    }

    /**
     * Builds the fund transfer schedule form from customer info, the Fonepay bank list and the
     * payable accounts. The payment name here is tagged "name", while the merchant forms use
     * "paymentName".
     */
    private fun schedulePaymentFt(): l_2<List<FormField>> {
        // The three sources are created first and then combined. Each one's result feeds a single
        // form build.
        val customerInfo = customerInfoUc.customerInfo
        val fonePayBankList = fonepayBankListUc.execute()
        val payableBankList = bankAccountUc.payableBankList

        return l_2.l0(
            customerInfo,
            fonePayBankList,
            payableBankList
        ) { customerInfo, fonePayBankList, payableBankList ->
            val formFields = arrayListOf<FormField>()

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                required = true
            }
            formFields.add(fromAccount)

            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                // "FT" marks this schedule as a fund transfer, as opposed to "PAY" for merchant
                // schedules.
                defaultValue = "FT"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "name"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val amountField = addAmountField()
            formFields.add(amountField)


            val bankNameField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_bank_name)
                tag = "bankCode"
                fieldType = 17
                options = mutableMapOf()
                // The null key holds the "select bank" prompt. mutableMapOf keeps insertion order,
                // so the prompt stays first and the bank entries follow it.
                options[null] = AppResources.resources.getString(R.string.label_select_bank)
                required = true
            }
            // The Fonepay bank list is offered only when interbank transfer is "Y" and the list is
            // non-empty. In every other case the customer's own bank is the only choice.
            if ("Y".equals(customerInfo.hasFonepayInterbankFundTransfer, true)) {
                if (fonePayBankList.isNotEmpty()){
                    bankNameField.options.putAll(fonePayBankList)
                } else {
                    bankNameField.options.put(customerInfo.bankCode, customerInfo.bankName)
                }
            } else {
                bankNameField.options.put(customerInfo.bankCode, customerInfo.bankName)
            }
            formFields.add(bankNameField)

            val toAccount = FormField()
            toAccount.apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                inputFilters =
                    InputFilters.sameBankAccountFilter
                // The account number must be 8 to 25 characters long, using letters, digits,
                // hyphen or dot.
                pattern = "[a-zA-Z0-9-.]{8,25}"

                fieldType = 1
                tag = "toAccount"
                required = true
            }
            formFields.add(toAccount)

            val acceptPrefill = FormField()
            acceptPrefill.apply {
                label = AppResources.resources.getString(R.string.label_account_name)
                maxLength = 255
                // The receiver name accepts 2 to 255 characters from ASCII letters, digits, the
                // listed punctuation and space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                minLength = 2
                fieldType = 2
                tag = "receiverName"
                required = true
                visibilityParent = "bankCode"
            }
            // The receiver name field is added only when at least one name validation flag is "Y".
            // With both flags set it appears for the own bank, at index 0, and every Fonepay bank.
            // With only the IBFT flag it appears for the Fonepay banks. With only the FT flag it
            // appears for the own bank alone. With neither flag the field is left out of the form.
            val receiverNameBankCodes = arrayListOf<String>()
            if (fonePayBankList.isNotEmpty()) {
                receiverNameBankCodes.addAll(fonePayBankList.keys)
            }
            // the receiver name is only asked for banks where name validation is active
            if ("Y".equals(customerInfo.activateIBFTNameValidation, true)
                && "Y".equals(customerInfo.activateFTNameValidation, true)
            ) {
                val bankCodes = ArrayList<String>()
                bankCodes.add(0, customerInfo.bankCode)
                if (receiverNameBankCodes.isNotEmpty()) {
                    bankCodes.addAll(receiverNameBankCodes)
                }
                acceptPrefill.visibilityValues = bankCodes
                formFields.add(acceptPrefill)
            } else if ("Y".equals(customerInfo.activateIBFTNameValidation, true)) {
                // If the Fonepay list is empty, this visibility list is empty too.
                acceptPrefill.visibilityValues = receiverNameBankCodes

                formFields.add(acceptPrefill)
            } else if ("Y".equals(customerInfo.activateFTNameValidation, true)) {
                val bankCodes = ArrayList<String>()
                bankCodes.add(customerInfo.bankCode)
                acceptPrefill.visibilityValues = bankCodes
                formFields.add(acceptPrefill)
            }



            val scheduleMap = mutableMapOf<String, String>()
            // Schedule types are keyed by code and labelled by name. A repeated code keeps the
            // last name.
            customerInfo.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                label = AppResources.resources.getString(R.string.label_schedule_interval)
                tag = "scheduleType"
                fieldType = 11
                options = scheduleMap
            }
            formFields.add(scheduleTypeField)

            val startDate = FormField()
            startDate.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
            }
            formFields.add(startDate)

            val expireDate = FormField()
            expireDate.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                fieldType = 5
                required = true
            }
            formFields.add(expireDate)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                maxLength = 255
                fieldType = 3
            }

            formFields.add(remarks)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            formFields
        }
    }

    /**
     * Builds the merchant schedule payment form. Its field set and order match schedulePayment.
     */
    private fun schedulePaymentMerchant(): l_2<List<FormField>> {
        val loginApi = customerInfoUc.customerInfo
        val merchantList = paymentUc.merchantList
        val payableAccountList = bankAccountUc.payableBankList

        return l_2.l0(loginApi, merchantList, payableAccountList) { loginApi, merchantGroups, payableAccountMap ->
            val formFields = arrayListOf<FormField>()

            // An empty merchant list throws, and the whole form emission fails.
            if (merchantGroups.isEmpty()) throw NullPointerException("No merchants found.")

            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            val allMerchants = mutableListOf<Merchant>()

            // merchants whose type or code is excluded are left out of the form
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            allMerchants.add(merchant)
                        }
                    }
                }
            }

            // The filter matches the allMerchants pass, so the dropdown options and the
            // per-merchant fields cover the same merchants.
            val merchantMap = mutableMapOf<String, String>()
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            merchantMap[merchant.code] = merchant.name
                        }
                    }
                }
            }

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
            }
            formFields.add(fromAccount)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val mapOfMerchants = merchantMap

            val merchantField = FormField()
            merchantField.apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = mapOfMerchants
            }
            formFields.add(merchantField)

            allMerchants.forEach { merchant ->
                merchant.fields.forEach { field ->
                    val formField = FormField()
                    formField.apply {
                        label = field.label
                        maxLength = field.maxLength
                        pattern = field.regex
                        tag = (field.paramOrder).toString()
                        // The field with paramOrder 0 is the amount. "R" gives a numeric field
                        // bounded by the first payable limit, and only when a limit exists.
                        // Otherwise the field is a dropdown of the fixed amounts, each used as
                        // both key and label.
                        if (field.paramOrder == 0) {
                            if ("R".equals(merchant.payableLimitType, true)) {
                                fieldType = 9
                                if (merchant.payableLimit.isNotEmpty()) {
                                    minValue = merchant.payableLimit[0].minAmount
                                    maxValue = merchant.payableLimit[0].maxAmount
                                }
                            } else {
                                val amountOptions = mutableMapOf<String, String>()
                                merchant.payableLimit.forEach {
                                    val amount = it.component3()
                                    amountOptions["$amount"] = "$amount"
                                }
                                options = amountOptions

                                fieldType = 11
                            }
                        } else {
                            when (field.inputType) {
                                "MOBILE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "NUMERIC" -> {
                                    fieldType = 9
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch = true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "DROPDOWN" -> {
                                    val options = mutableMapOf<String, String>()
                                    // The option name is the key and the code is the value.
                                    // Options with duplicate names keep only the last code.
                                    field.options.forEach { (code, name) ->
                                        options[name] = code
                                    }
                                    this.options = options
                                    fieldType = 11
                                }
                                else -> {
                                    fieldType = 2
                                }
                            }
                        }
                        required = "Y".equals(field.required, true)
                        // The field is visible only while merchantCode equals this merchant's
                        // code, because fields from different merchants share paramOrder tags.
                        visibilityParent = "merchantCode"
                        val visibleForMerchants = ArrayList<String>()
                        visibleForMerchants.add(merchant.code)
                        visibilityValues = visibleForMerchants
                    }
                    formFields.add(formField)
                }
            }

            val scheduleMap = mutableMapOf<String, String>()
            loginApi.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = scheduleMap
                // Preselects the fourth schedule type, following the order of scheduleTypeList.
                defaultItemPosition = 3
            }
            formFields.add(scheduleTypeField)

            val nextPaymentDateField = FormField()
            nextPaymentDateField.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                // The date default is captured when the form is built, formatted as yyyy-MM-dd.
                defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            }
            formFields.add(nextPaymentDateField)

            val timeField = FormField()
            timeField.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                required = true
                defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
            }

            formFields.add(timeField)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 3
            }

            formFields.add(remarks)

            return@l0 formFields
        }

    }

}
