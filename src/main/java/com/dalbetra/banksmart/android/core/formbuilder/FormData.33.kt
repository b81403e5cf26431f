package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.l
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

class FormData(
        private val bankAccountUc: BankAccountUc,
        private val customerInfoUc: CustomerInfoUc
) {


    private fun schedulePaymentMerchant_lambda_97(
            loginApi: LoginApi,
            merchantGroups: List<MerchantGroup>,
            payableAccountMap: List<BankAccountInformation>
    ): List<FormField> {
        val formFields: MutableList<FormField> = ArrayList()

        // fail when there are no merchant groups
        if (merchantGroups.isEmpty()) {
            // NullPointerException is thrown on purpose when merchantGroups is empty, so the form
            // is never built with an empty merchant dropdown.
            throw NullPointerException("No merchants found.")
        }


        // source account dropdown
        val accountDropDownDropDown = FormField()
        accountDropDownDropDown.label = AppResources.resources.getString(R.string.label_from_account)
        accountDropDownDropDown.tag = "accountNumber"
        accountDropDownDropDown.fieldType = 23
        accountDropDownDropDown.fieldDataValues = payableAccountMap.toList()
        accountDropDownDropDown.required = true
        formFields.add(accountDropDownDropDown)

        // payment type field
        val paymentTypeCodeField = FormField()
        paymentTypeCodeField.hidden = true
        paymentTypeCodeField.fieldType = 10
        paymentTypeCodeField.tag = "schedulePaymentTypeCode"
        paymentTypeCodeField.defaultValue = "PAY"
        formFields.add(paymentTypeCodeField)


        // hidden token device details
        val deviceDetails = FormField()
        deviceDetails.hidden = true
        deviceDetails.fieldType = 10
        deviceDetails.tag = "deviceDetail"
        deviceDetails.defaultValue = "tokenRetrieved"
        formFields.add(deviceDetails)


        // The same exclusion filter runs again below for the dropdown map; both loops must stay in
        // step, or a merchant's parameter fields could show for a code that is not offered in the
        // dropdown.
        val merchants: MutableList<Merchant> = ArrayList()
        for (merchantGroup in merchantGroups) {
            for (merchant in merchantGroup.merchants) {
                if (FormConfig.EXCLUDED_MERCHANT_TYPES.toList().contains(merchant.merchantTypeCode)) continue
                if (FormConfig.EXCLUDED_MERCHANTS.toList().contains(merchant.code)) continue
                merchants.add(merchant)
            }
        }

        /*Map for Merchants*/
        val pairi: MutableMap<String, String> = LinkedHashMap()
        for (merchantGroup in merchantGroups) {
            for (merchant in merchantGroup.merchants) {
                if (FormConfig.EXCLUDED_MERCHANT_TYPES.toList().contains(merchant.merchantTypeCode)) continue
                if (FormConfig.EXCLUDED_MERCHANTS.toList().contains(merchant.code)) continue
                pairi[merchant.code] = merchant.name
            }
        }

        // payment name field
        val paymentNameField = FormField()
        paymentNameField.label = AppResources.resources.getString(R.string.label_payment_name)
        paymentNameField.tag = "name"
        paymentNameField.fieldType = 2
        paymentNameField.maxLength = 50
        paymentNameField.required = true
        formFields.add(paymentNameField)

        // merchants dropdown
        val merchantDropdown = FormField()
        merchantDropdown.label = AppResources.resources.getString(R.string.label_merchant_name)
        merchantDropdown.tag = "paymentCode"
        merchantDropdown.fieldType = 11
        merchantDropdown.options = pairi
        formFields.add(merchantDropdown)

        /*Merchants Parameters*/
        for (merchant in merchants) {
            for (merchantField in merchant.fields) {
                val field = FormField()
                field.label = merchantField.label
                field.maxLength = merchantField.maxLength
                field.pattern = merchantField.regex
                // The parameter tag is the paramOrder as text, for example paramOrder 2 gives tag
                // "2"; paramOrder 0 is the amount slot handled below.
                field.tag = merchantField.paramOrder.toString() + ""
                if (merchantField.paramOrder == 0) {
                    // Limit type "R" means a free amount bounded by the first payableLimit entry;
                    // any other type offers only the listed amounts as fixed choices.
                    if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                        field.fieldType = 26
                        // With no payableLimit entries the field stays unbounded, since min and
                        // max are left unset.
                        if (merchant.payableLimit.isNotEmpty()) {
                            field.minValue = merchant.payableLimit[0].minAmount
                            field.maxValue = merchant.payableLimit[0].maxAmount
                        }
                    } else {
                        val amounts: MutableMap<String, String> = LinkedHashMap()
                        for ((_, _, amount) in merchant.payableLimit) {
                            // Each amount is both key and value, so a list of amounts 100 and 500
                            // gives options {"100"="100", "500"="500"}; repeated amounts merge
                            // into one.
                            amounts[amount.toString() + ""] = amount.toString() + ""
                        }
                        field.options = amounts
                        field.fieldType = 11
                    }
                } else {
                    when (merchantField.inputType) {
                        "MOBILE" -> {
                            field.fieldType = 8
                        }
                        "NUMERIC" -> {
                            field.fieldType = 9
                        }
                        "LANDLINE" -> {
                            field.fieldType = 8
                        }
                        "ESEWAID" -> field.fieldType = 18
                        "DROPDOWN" -> {
                            val spinnerValueField: MutableMap<String, String> = LinkedHashMap()
                            for ((description, value) in merchantField.options) {
                                // Options are keyed by value and show the description, so the
                                // submitted value is the option value rather than its label.
                                spinnerValueField[value] = description
                            }
                            field.options = spinnerValueField
                            field.fieldType = 11
                        }
                        else -> field.fieldType = 2
                    }
                }
                // Only "Y", in any case, makes the field required; any other text leaves it
                // optional.
                field.required = merchantField.required.equals("Y", ignoreCase = true)
                // The field is shown only while the "paymentCode" dropdown holds this merchant's
                // code, so each merchant's parameters appear only for that merchant.
                field.visibilityParent = "paymentCode"
                val matchCodes: MutableList<String> = ArrayList()
                matchCodes.add(merchant.code)
                field.visibilityValues = matchCodes
                formFields.add(field)
            }
        }


        // schedule interval drop down
        val scheduleIntervalSpinner: MutableMap<String, String> = LinkedHashMap()
        // The schedule types are copied in the order loginApi gives them, with the key stored and
        // the value shown.
        for ((key, value) in loginApi.scheduleTypeList) {
            scheduleIntervalSpinner[key] = value
        }
        val scheduleInterval = FormField()

        scheduleInterval.label = AppResources.resources.getString(R.string.label_schedule_interval)
        scheduleInterval.tag = "scheduleType"
        scheduleInterval.fieldType = 11
        scheduleInterval.options = scheduleIntervalSpinner
        formFields.add(scheduleInterval)


        // start date field
        val startDateField = FormField()
        startDateField.label = AppResources.resources.getString(R.string.label_start_date)
        startDateField.placeholder = AppResources.resources.getString(R.string.label_start_date)
        startDateField.tag = "nextPaymentDate"
        startDateField.fieldType = 4
        startDateField.disablePastDates = true
        startDateField.required = true
        formFields.add(startDateField)


        // start time field
        val startTimeField = FormField()
        startTimeField.label = AppResources.resources.getString(R.string.label_start_time)
        startTimeField.placeholder = AppResources.resources.getString(R.string.label_start_time)
        startTimeField.tag = "scheduledTime"
        startTimeField.required = true
        startTimeField.fieldType = 5
        startTimeField.required = true
        formFields.add(startTimeField)


        // remarks field
        val remarksField = FormField()
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.tag = "remarks"
        // Remarks accept only letters, digits, slash, backslash, hyphen, dot and space.
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        remarksField.required = true
        remarksField.maxLength = 255
        remarksField.fieldType = 3
        formFields.add(remarksField)
        return formFields
    }

    private fun schedulePaymentModify(data: Map<String, Any>): l<List<FormField>> {

        // A missing or non-SchedulePayment "data" entry gives null or a ClassCastException here; a
        // null is dereferenced inside the combiner.
        val schedulePayment = data["data"] as SchedulePayment?

        return l.m0(
                customerInfoUc.customerInfo,
                bankAccountUc.payableBankList
                        .O { schedulePaymentModify_lambda_99(it) }
        ) { loginApi: LoginApi, payableAccounts: List<BankAccountInformation> ->
            val formFields: MutableList<FormField> = ArrayList()


            // source account dropdown
            val accountDropDownDropDown = FormField()
            accountDropDownDropDown.label = AppResources.resources.getString(R.string.label_from_account)
            accountDropDownDropDown.tag = "accountNumber"
            accountDropDownDropDown.fieldType = 23
            accountDropDownDropDown.fieldDataValues = payableAccounts.toList()
            // Takes the first payable account as the default, so an empty account list throws
            // IndexOutOfBoundsException here before the saved source account is matched.
            var defaultAccount = payableAccounts[0]
            for (item in payableAccounts) {
                // The schedulePayment!! check comes inside the loop, so a missing "data" entry
                // only throws once an account exists; line 241 still throws NullPointerException
                // on any path that reaches it.
                if (item.accountNumber.equals(schedulePayment!!.fromAccount, ignoreCase = true)) {
                    defaultAccount = item
                    break
                }
            }
            // indexOf finds the matched account, or index 0 when no account number matches the
            // saved fromAccount, case-insensitively.
            accountDropDownDropDown.defaultItemPosition = payableAccounts.indexOf(defaultAccount)

            formFields.add(accountDropDownDropDown)

            // payment type field
            val paymentTypeCodeField = FormField()
            paymentTypeCodeField.hidden = true
            paymentTypeCodeField.fieldType = 10
            paymentTypeCodeField.tag = "schedulePaymentTypeCode"
            paymentTypeCodeField.defaultValue = schedulePayment!!.schedulePaymentTypeCode
            formFields.add(paymentTypeCodeField)

            // payment name field
            val paymentNameField = FormField()
            paymentNameField.label = AppResources.resources.getString(R.string.label_payment_name)
            paymentNameField.tag = "name"
            paymentNameField.fieldType = 2
            paymentNameField.maxLength = 50
            paymentNameField.defaultValue = schedulePayment.name
            paymentNameField.required = true
            formFields.add(paymentNameField)

            // amount field
            val amountField = FormField()
            amountField.label = AppResources.resources.getString(R.string.label_amount)
            // The amount is limited to between 1 and 100000000 with at most 9 characters, and the
            // input filter stops a third decimal digit.
            amountField.minValue = 1.0
            amountField.maxValue = 100000000.0
            amountField.maxLength = 9
            amountField.defaultValue = schedulePayment.amount
            amountField.pattern = ""
            amountField.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amountField.fieldType = 9
            amountField.tag = "amount"
            amountField.required = true
            formFields.add(amountField)


            // to account field
            if (schedulePayment.schedulePaymentTypeCode.equals("FT", ignoreCase = true)
                    || schedulePayment.schedulePaymentTypeCode.equals("IBT", ignoreCase = true)
            ) {
                val toAccountField = FormField()
                toAccountField.label = AppResources.resources.getString(R.string.label_to_account)
                toAccountField.inputFilters = InputFilters.getSameBankAccountFilter()
                // An account number must be 8 to 25 characters drawn from letters, digits, hyphen
                // and dot.
                toAccountField.pattern = "[a-zA-Z0-9-.]{8,25}"
                toAccountField.fieldType = 2
                toAccountField.defaultValue = schedulePayment.toAccount
                toAccountField.tag = "toAccount"
                toAccountField.required = true
                formFields.add(toAccountField)
            }


            // schedule interval drop down
            val scheduleIntervalSpinner: MutableMap<String, String> = LinkedHashMap()
            for ((key, value) in loginApi.scheduleTypeList) {
                scheduleIntervalSpinner[key] = value
            }
            val scheduleInterval = FormField()

            scheduleInterval.label = AppResources.resources.getString(R.string.label_schedule_interval)
            scheduleInterval.tag = "scheduleType"
            scheduleInterval.fieldType = 11
            scheduleInterval.defaultValue = schedulePayment.scheduleType
            scheduleInterval.options = scheduleIntervalSpinner
            formFields.add(scheduleInterval)

            // date field
            val startDateField = FormField()
            startDateField.label = AppResources.resources.getString(R.string.label_start_date)
            startDateField.placeholder = AppResources.resources.getString(R.string.label_start_date)
            startDateField.tag = "nextPaymentDate"
            // nextPaymentDate is expected as "yyyy-MM-dd HH:mm:ss", for example "2020-01-05
            // 14:30:00" gives a date of "2020-01-05" and a time of "14:30:00" below.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = sdf.parse(schedulePayment.nextPaymentDate)
                startDateField.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", date)
            } catch (e: ParseException) {
                Logger.debug(e.localizedMessage)
            }
            startDateField.fieldType = 4
            startDateField.disablePastDates = true
            startDateField.required = true
            formFields.add(startDateField)


            // time field
            val timeField = FormField()
            timeField.label = AppResources.resources.getString(R.string.label_start_time)
            timeField.placeholder = AppResources.resources.getString(R.string.label_start_time)
            timeField.tag = "scheduledTime"
            // A separate parse of the same string fills the time default, and it fails or succeeds
            // just as the date parse does.
            val sdf2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = sdf2.parse(schedulePayment.nextPaymentDate)
                timeField.defaultValue = DateUtils.getFormattedDate("HH:mm:ss", date)
            } catch (e: ParseException) {
                Logger.debug(e.localizedMessage)
            }
            timeField.required = true
            timeField.fieldType = 5
            formFields.add(timeField)

            // status field
            val statusField = FormField()
            statusField.label = AppResources.resources.getString(R.string.label_status)
            statusField.tag = "active"
            statusField.defaultValue = schedulePayment.active
            statusField.fieldType = 11
            // The status options are a copy of CommonUtils.scheduleStatus, and the saved active
            // value is the default choice.
            statusField.options = CommonUtils.scheduleStatus.toMap()
            formFields.add(statusField)


            // remarks field
            val remarksField = FormField()
            remarksField.label = AppResources.resources.getString(R.string.label_remarks)
            remarksField.tag = "remarks"
            remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.defaultValue = schedulePayment.remarks
            remarksField.required = true
            remarksField.maxLength = 255
            remarksField.fieldType = 3
            formFields.add(remarksField)

            // payment id field
            val paymentIdField = FormField()
            paymentIdField.tag = "schedulePaymentId"
            // The id is kept as text in a hidden-type field, so the modify request names which
            // schedule it changes.
            paymentIdField.defaultValue = schedulePayment.id.toString() + ""
            paymentIdField.required = true
            paymentIdField.fieldType = 10
            formFields.add(paymentIdField)


            // hidden token device details
            val deviceDetails = FormField()
            deviceDetails.hidden = true
            deviceDetails.fieldType = 10
            deviceDetails.tag = "deviceDetail"
            deviceDetails.defaultValue = "tokenRetrieved"
            formFields.add(deviceDetails)

            formFields
        }
    }
}
