package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2
import java.time.DayOfWeek

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val credentialUc: CredentialUc,
    private val digipassUc: DigipassUc
) {

    private fun dematPaymentInquiry(): l_2<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val dematNumber = FormField()
        dematNumber.label = AppResources.resources.getString(R.string.cr_label_demat_number)
        dematNumber.tag = "dematNumber"
        dematNumber.fieldType = 9
        dematNumber.maxLength = 100
        dematNumber.required = true
        // The pattern accepts digits only; because of "*" it also accepts an empty string, so
        // "required" is what rejects empty input.
        dematNumber.pattern  = "^[0-9]*\$"
        formFields.add(dematNumber)
        return l_2.H(formFields)
    }

    private fun digipass(): l_2<List<FormField>> {
        // An unsuccessful activation detail fails the stream with formError rather than emitting a
        // partial form.
        return digipassUc.digipassActivationDetail.I { detail ->
                if (!detail.isSuccess) {
                    throw formError
                }
                val formFields = mutableListOf<FormField>()
                val heading = FormField()
                // Type 37 fields carry no label or tag; they only separate the field groups, so
                // the three headings split the form into two sections.
                heading.fieldType = 37
                formFields.add(heading)

                val serialNumber = FormField()
                serialNumber.fieldType = 40
                serialNumber.tag = "serialNumber"
                serialNumber.label = AppResources.resources.getString(R.string.label_serial_no)
                serialNumber.displayValue = detail.serialKey
                // The serial number and activation code are shown read-only, with click handling
                // turned on.
                serialNumber.enableClickListener = true
                formFields.add(serialNumber)

                val activationCode = FormField()
                activationCode.fieldType = 40
                activationCode.tag = "activationCode"
                activationCode.label = AppResources.resources.getString(R.string.li_co_activation_code)
                activationCode.displayValue = detail.activationCode
                activationCode.enableClickListener = true
                formFields.add(activationCode)

                val heading2 = FormField()
                heading2.fieldType = 37
                formFields.add(heading2)

                val derivationCode = FormField()
                derivationCode.label = AppResources.resources.getString(R.string.label_derivation_code)
                derivationCode.tag = "derivationCode"
                derivationCode.fieldType = 2
                derivationCode.required = true
                formFields.add(derivationCode)

                val heading3 = FormField()
                heading3.fieldType = 37
                formFields.add(heading3)
                return@I formFields
            }
    }

    private fun digitalChequeIssue(): l_2<List<FormField>> {
        // The form is built only after customer info, credentials and payable accounts have all
        // emitted; an error from any of the three fails the combined result.
        return l_2.l0(customerInfoUc.customerInfo, credentialUc.credentials, bankAccountUc.payableBankList) { api, credential, payableAccountMap ->
            val customerName = api.component3()
            val username = credential.component1()

            val formFields = mutableListOf<FormField>()
            // An empty account map fails the whole stream with an error instead of emitting a form
            // with no pay-from choices.
            if (payableAccountMap.isEmpty()) {
                throw NullPointerException("Bank Accounts not loaded")
            }

            val payFrom = FormField()
            payFrom.label = AppResources.resources.getString(R.string.label_pay_from)
            payFrom.tag = "accountNumber"
            payFrom.fieldType = 23
            payFrom.fieldDataValues = payableAccountMap.toList()
            formFields.add(payFrom)

            val payToMap = mutableMapOf<String, String>()
            payToMap["OTHERS"] = "Others"
            payToMap["SELF"] = "Self"

            val payTo = FormField()
            payTo.label = AppResources.resources.getString(R.string.label_pay_to)
            payTo.fieldType = 11
            payTo.options = payToMap
            payTo.tag = "payTo"
            payTo.required = true
            formFields.add(payTo)

            //self to payee name
            val payToValueSELF = mutableListOf<String>().apply { add("SELF") }
            val payToValueOTHERS = mutableListOf<String>().apply { add("OTHERS") }

            val payeeName = FormField()
            payeeName.label = AppResources.resources.getString(R.string.label_payee_name)
            payeeName.fieldType = 2
            // The SELF variants use distinct tags ("payeeNameSelf", "payeeMobileNumberSelf") so
            // they don't collide with the editable OTHERS fields tagged "payeeName" and
            // "payeeMobileNumber".
            payeeName.tag = "payeeNameSelf"
            payeeName.required = true
            payeeName.nonEditable = true
            payeeName.defaultValue = customerName
            payeeName.visibilityParent = "payTo"
            payeeName.visibilityValues = payToValueSELF
            formFields.add(payeeName)

            val payeeMobileNumber = FormField()
            payeeMobileNumber.label = AppResources.resources.getString(R.string.label_payee_mobile_number)
            payeeMobileNumber.fieldType = 8
            payeeMobileNumber.maxLength = 10
            payeeMobileNumber.tag = "payeeMobileNumberSelf"
            // The pattern requires 10 digits: a leading 9, then 8, 7 or 6, one more allowed digit,
            // then seven digits, for example 9841234567; maxLength 10 matches this.
            payeeMobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            payeeMobileNumber.required = true
            payeeMobileNumber.nonEditable = true
            // The username from credentials is used as the self mobile number and is locked
            // against editing.
            payeeMobileNumber.defaultValue = username
            payeeMobileNumber.visibilityParent = "payTo"
            payeeMobileNumber.visibilityValues = payToValueSELF
            formFields.add(payeeMobileNumber)

            val payeeNameOTHERS = FormField()
            payeeNameOTHERS.label = AppResources.resources.getString(R.string.label_payee_name)
            payeeNameOTHERS.fieldType = 2
            payeeNameOTHERS.tag = "payeeName"
            payeeNameOTHERS.required = true
            payeeNameOTHERS.visibilityParent = "payTo"
            payeeNameOTHERS.visibilityValues = payToValueOTHERS
            payeeNameOTHERS.inputDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
            formFields.add(payeeNameOTHERS)

            val payeeMobileNumberOTHERS = FormField()
            payeeMobileNumberOTHERS.label = AppResources.resources.getString(R.string.label_payee_mobile_number)
            payeeMobileNumberOTHERS.fieldType = 8
            payeeMobileNumberOTHERS.maxLength = 10
            payeeMobileNumberOTHERS.tag = "payeeMobileNumber"
            payeeMobileNumberOTHERS.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            payeeMobileNumberOTHERS.required = true
            payeeMobileNumberOTHERS.visibilityParent = "payTo"
            payeeMobileNumberOTHERS.visibilityValues = payToValueOTHERS
            formFields.add(payeeMobileNumberOTHERS)

            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            // Amount ranges from 1 to 100,000,000 with at most two decimal places; maxLength 9
            // limits the typed characters, so a value like 100000000.00 cannot be entered in full.
            amount.minValue = 1.0
            amount.maxValue = 100000000.0
            amount.maxLength = 9
            amount.fieldType = 9
            amount.tag = "amount"
            amount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.required = true
            formFields.add(amount)

            val expiryDate = FormField()
            expiryDate.label = AppResources.resources.getString(R.string.label_ecash_issue_date)
            expiryDate.placeholder = AppResources.resources.getString(R.string.label_issue_date)
            expiryDate.maxLength = 15
            expiryDate.pattern = ""
            expiryDate.fieldType = 4
            // Saturdays cannot be picked as an issue date, and past dates are blocked too.
            expiryDate.disabledDays = listOf(DayOfWeek.SATURDAY)
            expiryDate.tag = "issueDate"
            expiryDate.disabledDays = listOf(DayOfWeek.SATURDAY)
            expiryDate.required = true
            expiryDate.disablePastDates = true
            formFields.add(expiryDate)

            val noOfDays = FormField()
            noOfDays.label = AppResources.resources.getString(R.string.label_ecash_expiry_date)
            noOfDays.placeholder = AppResources.resources.getString(R.string.label_expiry_date)
            noOfDays.maxLength = 15
            noOfDays.pattern = ""
            noOfDays.fieldType = 2
            noOfDays.tag = "expiryDate"
            noOfDays.required = true
            // This field is non-editable and required, so its value must be filled by something
            // other than the user's typing.
            noOfDays.nonEditable = true
            noOfDays.disablePastDates = true
            formFields.add(noOfDays)
            return@l0 formFields
        }
    }

    private fun dishHomeCustomerValidationForm(): l_2<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val customerIdentifierId = FormField()
        customerIdentifierId.label = AppResources.resources.getString(R.string.label_customer_identifier_id)
        customerIdentifierId.tag = "customerIdentifierId"
        customerIdentifierId.fieldType = 2
        customerIdentifierId.maxLength = 20
        customerIdentifierId.required = true
        // Only ASCII letters and digits can be typed, up to 20 characters.
        customerIdentifierId.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        formFields.add(customerIdentifierId)
        return l_2.H(formFields)
    }

    private fun dishHomeTvCustomerValidationForm(): l_2<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val customerIdentifierId = FormField()
        customerIdentifierId.label = AppResources.resources.getString(R.string.label_customer_id)
        customerIdentifierId.tag = "customerIdentifierId"
        customerIdentifierId.fieldType = 2
        customerIdentifierId.maxLength = 20
        customerIdentifierId.required = true
        customerIdentifierId.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        formFields.add(customerIdentifierId)
        return l_2.H(formFields)
    }

    private fun dishHomeTvPayment(): l_2<List<FormField>> {
        return bankAccountUc.payableBankList
            .O { ArrayList() }
            .I {
            val payableAccountMap = it
            if (payableAccountMap.isEmpty()) {
                throw NullPointerException(AppResources.resources.getString(R.string.error_processing_request))
            }
            val formFields = mutableListOf<FormField>()

            val accountNumber = FormField()
            accountNumber.label = AppResources.resources.getString(R.string.label_from_account)
            accountNumber.tag = "accountNumber"
            accountNumber.fieldType = 23
            accountNumber.fieldDataValues = payableAccountMap.toList()
            formFields.add(accountNumber)

            val amount = FormField()
            // The package chooser is a dropdown with no options here, so its choices must be
            // supplied before it is shown.
            amount.fieldType = 11
            amount.label = AppResources.resources.getString(R.string.label_choose_package)
            amount.tag = "choosePackage"
            formFields.add(amount)

            formFields
        }
    }

    /**
     * Dispute fields: the statement transaction's details when opened from a statement,
     * otherwise the complaint form.
     */
    private fun disputeLodgeFields(
        data: Map<String, Any?>,
        categoryMap: Map<String, String>,
        statementDefaultOption: String,
        emailAddressField: FormField
    ): List<FormField> {

        val formFields = mutableListOf<FormField>()
        // A missing "fromStatement" key counts as "N", so the complaint form is built; a present
        // key whose value is not a String throws ClassCastException here.
        val fromStatement = if (data.containsKey("fromStatement")) data["fromStatement"] as String else "N"
        // The match ignores case, so "y" also selects the statement-transaction fields; any other
        // value falls through to the complaint form.
        if (fromStatement.equals("Y", ignoreCase = true)) {
            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            amount.defaultValue = data["amount"] as String?
            amount.tag = "amount"
            amount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.fieldType = 9
            amount.required = true
            formFields.add(amount)

            val accountNumber = FormField()
            accountNumber.tag = "accountNumber"
            accountNumber.required = true
            accountNumber.fieldType = 2
            accountNumber.label = AppResources.resources.getString(R.string.label_account_number)
            // toString() turns a missing key into the text "null" instead of leaving the default
            // unset, unlike amount above, which stays null.
            accountNumber.defaultValue = data["accountNumber"].toString()
            accountNumber.nonEditable = true
            formFields.add(accountNumber)

            val transactionDate = FormField()
            transactionDate.tag = "txnDate"
            transactionDate.required = true
            transactionDate.fieldType = 2
            transactionDate.label = AppResources.resources.getString(R.string.cr_label_txn_date)
            transactionDate.defaultValue = data["txnDate"].toString()
            transactionDate.nonEditable = true
            formFields.add(transactionDate)
        } else {
            // The caller's email field is added as-is, so it appears first in the complaint form.
            formFields.add(emailAddressField)

            val category = FormField()
            category.label = AppResources.resources.getString(R.string.label_nature_of_probelm)
            category.tag = "category"
            category.fieldType = 11
            category.required = true
            category.options = categoryMap.toMutableMap()
            category.placeholder = AppResources.resources.getString(R.string.select_nature_of_problem)
            // The statement default option is preselected only when the caller passes category
            // "CMP"; otherwise the dropdown starts on its placeholder.
            if (data["category"] != null && data["category"] == "CMP") {
                category.defaultValue = statementDefaultOption
            }
            formFields.add(category)

            val info = FormField()
            info.label = AppResources.resources.getString(R.string.label_description_of_problem)
            info.tag = "description"
            info.required = true
            info.fieldType = 3
            if (data["description"] != null) {
                info.defaultValue = data["description"] as String?
            }
            formFields.add(info)

            val txnDate = FormField()
            txnDate.label = AppResources.resources.getString(R.string.label_issue_date)
            txnDate.tag = "issueDate"
            txnDate.required = true
            txnDate.fieldType = 4
            txnDate.disableFutureDates = true
            if (data["issueDate"] != null) txnDate.defaultValue = data["issueDate"] as String?
            formFields.add(txnDate)

            val time = FormField()
            time.fieldType = 5
            time.label = AppResources.resources.getString(R.string.label_issue_time)
            time.tag = "issueTime"
            if (data["issueTime"] != null) time.defaultValue = data["issueTime"] as String?
            time.timeValidationDateTag = "issueDate"
            time.disableFutureTime = true
            formFields.add(time)

            val screenShot = FormField()
            screenShot.fieldType = 25
            screenShot.tag = "files"
            screenShot.allowMultipleImages = true
            screenShot.label = AppResources.resources.getString(R.string.label_screenshots)
            formFields.add(screenShot)
        }
        return formFields
    }

    
}
