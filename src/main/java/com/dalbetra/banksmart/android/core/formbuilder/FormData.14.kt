package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable
import java.util.Collections

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc,
    private val forgotPasswordUc: ForgotPasswordUc,
    private val deviceDetailUc: DeviceDetailUc,
) {

    companion object {

        private fun renewalFormFields(data: Map<String, Any>, tenureApi: TenureApi): List<FormField> {
            // A failed or empty tenure response is reported as NullPointerException; callers
            // depend on this to detect missing tenure data.
            if (!tenureApi.isSuccess || tenureApi.tenures.isEmpty()) {
                throw NullPointerException("Tenure Data Not Obtained.")
            }
            val fieldList = mutableListOf<FormField>()

            val field2 = FormField()
            field2.label = AppResources.resources.getString(R.string.label_account_number)
            field2.fieldType = 2
            field2.required = true
            field2.tag = "fdAccountNumber"
            // A prefilled account number is locked so the renewal stays on the same deposit
            // account.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                field2.defaultValue = data["accountNumber"].toString()
                field2.nonEditable = true
            }
            fieldList.add(field2)

            val field3 = FormField()
            field3.label = AppResources.resources.getString(R.string.label_amount)
            if (data.containsKey("amount") && data["amount"].toString().isNotEmpty()) {
                field3.defaultValue = data["amount"].toString()
            }
            field3.tag = "amount"
            // Amount is checked between 1 and 100,000,000, limited to 9 characters and at most two
            // decimal digits.
            field3.minValue = 1.0
            field3.maxValue = 100000000.0
            field3.maxLength = 9
            field3.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            field3.fieldType = 9
            field3.required = true
            fieldList.add(field3)

            val field4 = FormField()
            // A mutable map keeps insertion order, so the order entries are added here is the
            // order the options appear.
            val map = mutableMapOf<String?, String>()
            // A tenure already chosen is listed first, the others follow
            if (data.containsKey("tenure") && data["tenure"].toString().isNotEmpty()) {
                val tenureId = data["tenure"].toString()
                // If the saved tenure id is not in the list, no entry is placed first and the rest
                // are listed as they come.
                val tenurePostSelect = tenureApi.tenures.find { it.id == tenureId }
                tenurePostSelect?.apply {
                    // Labels read like "12 months (5.5%)" from interval and interestRate.
                    map[id] = "$interval months ($interestRate%)"
                }
                tenureApi.tenures.filter { it.id != tenureId }.apply {
                    forEach {
                        map[it.id] = "${it.interval} months (${it.interestRate}%)"
                    }
                }
            } else {
                tenureApi.tenures.forEach {
                    map[it.id] = "${it.interval} months (${it.interestRate}%)"
                }
            }
            field4.label = AppResources.resources.getString(R.string.label_tenure)
            field4.tag = "tenure"
            field4.fieldType = 11
            field4.required = true
            field4.options = map.toMap()
            fieldList.add(field4)

            return fieldList
        }
    }

    private fun fonepayPayment(data: Map<String, Any?>): Observable<List<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field0 = FormField()
        field0.fieldType = 15
        field0.label = AppResources.resources.getString(R.string.label_merchant_name)
        field0.ignoreField = false
        // toString on a missing key gives the text "null", so absent values show as that word.
        field0.labelValue = data["merchantName"].toString()
        field0.displayValue = data["merchantName"].toString()
        field0.tag = "merchantName"
        fieldList.add(field0)

        val field01 = FormField()
        field01.fieldType = 15
        field01.label = AppResources.resources.getString(R.string.label_total_payable_amount)
        field01.tag = "amount"
        field01.displayValue = data["TPA"].toString()
        field01.labelValue = data["TPA"].toString()
        fieldList.add(field01)

        val field02 = FormField()
        field02.fieldType = 15
        field02.label = AppResources.resources.getString(R.string.label_remarks)
        field02.ignoreField = false
        field02.tag = "remarks"
        // Remarks allow only letters, digits, slash, backslash, hyphen, dot and space, up to 255
        // characters.
        field02.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        field02.maxLength = 255
        field02.displayValue = data["remarks"].toString()
        field02.labelValue = data["remarks"].toString()
        fieldList.add(field02)

        val field1 = FormField()
        field1.fieldType = 10
        // Hidden fields carry the token, trace id and time back with the submission without being
        // shown.
        field1.defaultValue = data["token"].toString()
        field1.hidden = true
        field1.tag = "token"
        fieldList.add(field1)

        val field12 = FormField()
        field12.fieldType = 10
        field12.defaultValue = data["fonepayTraceId"].toString()
        field12.hidden = true
        field12.tag = "fonepayTraceId"
        fieldList.add(field12)

        val field13 = FormField()
        field13.fieldType = 10
        field13.defaultValue = data["dateTime"].toString()
        field13.hidden = true
        field13.tag = "dateTime"
        fieldList.add(field13)

        val field14 = FormField()
        field14.fieldType = 9
        field14.label = AppResources.resources.getString(R.string.label_otp_code)
        field14.tag = "otp"
        field14.ignoreField = true
        // When OTP is off, the field stays in the list but is hidden and empty; ignoreField keeps
        // it from the submitted values in both cases.
        if (ApplicationConfiguration.isEnableFonepayOtp) {
            field14.required = true
        } else {
            field14.hidden = true
            field14.defaultValue = ""
        }
        fieldList.add(field14)

        val field2 = FormField()
        field2.fieldType = 11
        field2.label = AppResources.resources.getString(R.string.label_account_number)
        field2.tag = "accountNo"
        field2.required = true
        // The unchecked cast needs payableAccountMap to be a string map or null; any other type
        // fails later when the options are read.
        field2.options = data["payableAccountMap"] as Map<String?, String>?
        fieldList.add(field2)

        return Observable.just(fieldList)
    }

    private fun forgotPasswordGetSecurityQuestions(data: MutableMap<String, Any>): Observable<MutableList<FormField>> {
        return deviceDetailUc.deviceId
            .flatMap {
                // The device id is written into the caller's map before the questions are fetched,
                // so the caller sees it even if the later request fails.
                data["deviceId"] = it
                forgotPasswordUc.forgotPasswordSecurityQuestions
                    .flatMap { (isSuccess, _, questions, count) ->
                        if (!isSuccess || questions.isEmpty()) {
                            // Any failed response or an empty question list ends the stream with
                            // an error, so no partial form is built.
                            throw Exception()
                        }
                        val fieldList = mutableListOf<FormField>()

                        val field = FormField()
                        field.tag = "username"
                        field.fieldType = 10
                        field.defaultValue = data["username"].toString()
                        fieldList.add(field)

                        val field2 = FormField()
                        field2.tag = "deviceId"
                        field2.fieldType = 10
                        field2.defaultValue = it
                        fieldList.add(field2)

                        // Shuffling a copy gives a random pick of questions on each attempt; each
                        // answer field is paired with its questionId by the shared index suffix,
                        // e.g. questionId0 with answer0.
                        val randomizedQuestions = questions.toMutableList()
                        Collections.shuffle(randomizedQuestions)

                        // Loops over the server's count, not the list size, and asks one answer
                        // per question; a count larger than the list throws IndexOutOfBounds,
                        // which aborts the stream.
                        for (i in 0 until count) {
                            val (questionId, question) = randomizedQuestions[i]

                            val field3 = FormField()
                            field3.tag = "questionId$i"
                            field3.fieldType = 10
                            field3.defaultValue = questionId
                            fieldList.add(field3)

                            val field4 = FormField()
                            field4.tag = "answer$i"
                            field4.fieldType = 2
                            field4.label = question
                            field4.required = true
                            fieldList.add(field4)
                        }

                        val field5 = FormField()
                        field5.fieldType = 10
                        field5.ignoreField = true
                        // This holds the full number of questions received, not the number shown,
                        // so it can differ from count; ignoreField keeps it out of the submitted
                        // values.
                        field5.defaultValue = randomizedQuestions.size.toString()
                        field5.tag = "count"
                        fieldList.add(field5)

                        return@flatMap Observable.just(fieldList)
                    }
            }
    }

    private fun forgotPasswordOtp(): Observable<MutableList<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field2 = FormField()
        field2.label = AppResources.resources.getString(R.string.label_otp_code)
        field2.tag = "otpCode"
        field2.required = true
        field2.fieldType = 2
        field2.inputType = InputType.TYPE_CLASS_NUMBER
        fieldList.add(field2)
        return Observable.just(fieldList)
    }

    private fun forgotPasswordUsername(): Observable<MutableList<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field2 = FormField()
        field2.label = AppResources.resources.getString(R.string.label_mobile_number)
        field2.tag = "username"
        field2.required = true
        field2.fieldType = 2
        field2.inputType = InputType.TYPE_CLASS_NUMBER
        fieldList.add(field2)

        return Observable.just(fieldList)
    }

    private fun fundTransferBank(data: Map<String, Any>): Observable<MutableList<FormField>> {
        // zip waits for customer info, the Fonepay bank list and payable accounts, and emits one
        // form per combined set; an error in any source fails the whole form.
        return Observable.zip(
            customerInfoUc.customerInfo,
            fonepayBankListUc.execute(),
            bankAccountUc.payableBankList
        ) { loginApi, fonepayBankMap, payableAccountMap ->
            val fieldList = mutableListOf<FormField>()

            val field2 = FormField()
            field2.label = AppResources.resources.getString(R.string.label_from_account)
            field2.tag = "accountNumber"
            field2.fieldType = 23
            field2.fieldDataValues = payableAccountMap.toMutableList()
            // The default position is only set when an account number was passed in; otherwise the
            // field keeps its own default.
            if (data.containsKey("accountNumber")
                && data["accountNumber"].toString().isNotEmpty()) {
                val defaultPayableAcc = payableAccountMap[0]
                // Matches the prefilled account ignoring case; when none matches, the first
                // payable account is selected instead. An empty account list makes
                // payableAccountMap[0] throw.
                val defaultAcc = payableAccountMap.find { it.accountNumber.equals(data["accountNumber"].toString(), ignoreCase = true) } ?: defaultPayableAcc
                field2.defaultItemPosition = payableAccountMap.indexOf(defaultAcc)
            }
            fieldList.add(field2)

            val field3 = addAmountField("SEND_MONEY")
            fieldList.add(field3)

            val field4 = FormField()
            field4.label = AppResources.resources.getString(R.string.label_to_account)
            field4.tag = "toAccount"
            field4.maxLength = 25
            field4.inputFilters = InputFilters.getOtherBankAccountFilter()
            // Accepts 5 to 25 letters, digits, hyphens or dots; maxLength 25 matches the upper
            // bound.
            field4.pattern = "[a-zA-Z0-9-.]{5,25}"
            field4.fieldType = 1
            field4.required = true
            fieldList.add(field4)

            val field5 = FormField()
            field5.label = AppResources.resources.getString(R.string.label_account_name)
            field5.tag = "receiverName"
            field5.maxLength = 255
            field5.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            field5.minLength = 2
            field5.fieldType = 2
            field5.required = true
            fieldList.add(field5)

            val field6 = FormField()
            field6.label = AppResources.resources.getString(R.string.label_bank_name)
            field6.tag = "bankCode"
            field6.fieldType = 17
            val optionsMap = mutableMapOf<String?, String>()
            // A null key holds the "select bank" prompt, so the map keeps that entry first and any
            // real bank entries after it.
            optionsMap[(null)] = AppResources.resources.getString(R.string.label_select_bank)
            field6.options = optionsMap
            field6.required = true

            // Banks from Fonepay are offered only when interbank transfer is enabled and the list
            // is not empty; otherwise only the customer's own bank is listed.
            if (loginApi.hasFonepayInterbankFundTransfer.equals("Y", ignoreCase = true)) {
                if (fonepayBankMap.isNotEmpty()) {
                    optionsMap.putAll(fonepayBankMap)
                } else {
                    optionsMap[(loginApi.bankCode)] = (loginApi.bankName)
                }
            } else {
                optionsMap[(loginApi.bankCode)] = (loginApi.bankName)
            }
            // The customer's own bank is preselected even when the Fonepay list is shown.
            field6.defaultValue = loginApi.bankCode
            fieldList.add(field6)

            val field7 = FormField()
            field7.label = AppResources.resources.getString(R.string.label_remarks)
            field7.tag = "remarks"
            field7.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            field7.required = true
            field7.maxLength = 255
            field7.fieldType = 3
            fieldList.add(field7)

            fieldList
        }
    }

}
