package com.dalbetra.banksmart.android.core.formbuilder

import com.zensator.core.DataNotFoundException
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import java.time.DayOfWeek

open class FormData(
        private val customerInfoUc: CustomerInfoUc,
        private val neaUc: NeaUc,
        private val applicationConfiguration: ApplicationConfiguration){

    private fun neaBillInquiry(): Observable<List<FormField>> {
        return neaUc.neaCounters()
                .take(1)
                .map {
                    val obList = ArrayList<FormField>()

                // Each field is included only if its tag is listed in neaPosOfficeNameFields. The
                // form order stays fixed whatever the configured order.
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("POS_OFFICE_NAME")){
                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_pos_office_name)
                    field.tag = "POS_OFFICE_NAME"
                    field.fieldType = FormFieldType.RadioButton
                    // The NEA counters become the radio options, and position 1 is preselected.
                    field.options = it
                    field.required = true
                    field.defaultItemPosition = 1
                    obList.add(field)
                }
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("CONSUMER_ID_INPUT")){

                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_consumer_id)
                    field.maxLength = 20
                    field.tag = "CONSUMER_ID_INPUT"
                    field.fieldType = FormFieldType.Text
                    field.required = true
                    obList.add(field)
                }
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("MOBILE_NUMBER_INPUT")){
                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                    field.maxLength = 10
                    field.tag = "MOBILE_NUMBER_INPUT"
                    field.fieldType = FormFieldType.Mobile
                    field.required = true
                    obList.add(field)
                }
                // The inquiry button is held in a full-width field tagged "BILL_INQUIRY_BUTTONS".
                // Its button pairs "BILL_INQUIRY" with the action "NEA_BILL_INQUIRY".
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("BILL_INQUIRY")){
                    val field = FormField()
                    val l = ArrayList<Button>()
                    l.add(Button("BILL_INQUIRY", "NEA_BILL_INQUIRY"))
                    field.setButtons(l)
                    field.tag = "BILL_INQUIRY_BUTTONS"
                    field.fieldType = FormFieldType.CheckBox
                    field.isFullWidth = true
                    obList.add(field)
                }
                obList

            }
    }

    private fun makeAppointment(bankBranchDetailMap: Map<String, String>, preferredDepartments: Map<String, String>): Observable<List<FormField>> {
        // Deferring makes the empty-map check run at subscription, so the exception reaches the
        // subscriber as onError instead of being thrown from this call.
        return Observable.defer {
            // Both maps must be non-empty, even when the fields that use them are not configured.
            if(bankBranchDetailMap.isEmpty() || preferredDepartments.isEmpty()){
                throw NullPointerException("No Bank Branches Found")
            }
            val obList = ArrayList<FormField>()

            // Each field is included only if its tag appears in myAppointmentFields. The order of
            // the form is fixed by this code, not by the configured list.
            if(ApplicationConfiguration.myAppointmentFields.contains("branch")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_branch_name)
                field.tag = "branch"
                field.fieldType = 17
                field.options = bankBranchDetailMap.toMap()
                field.required = true
                field.defaultItemPosition = 1
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("purposeOfVisit")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_purpose_of_visit)
                field.tag = "purposeOfVisit"
                field.fieldType = 2
                field.required = true
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredDate")){
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_date)
                field.placeholder = AppResources.resources.getString(R.string.label_preferred_date)
                field.maxLength = 15
                field.setPattern("")
                field.fieldType = 4
                // Saturdays cannot be picked, and past dates are disabled.
                field.disabledDays = listOf(DayOfWeek.SATURDAY)
                field.tag = "preferredDate"
                field.disabledDays = listOf(DayOfWeek.SATURDAY)
                field.required = true
                field.disableFutureDates = false
                field.disablePastDates = true
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredTimeOnly")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_time)
                field.placeholder = AppResources.resources.getString(R.string.label_preferred_time)
                field.required = true
                field.fieldType = 5
                field.tag = "preferredTimeOnly"
                field.setRequired(true)
                // The selectable time window comes from the configured banking hours.
                field.startTime = ApplicationConfiguration.bankingHoursStartTime
                field.endTime = ApplicationConfiguration.bankingHoursEndTime
                field.disablePastTime = true
                // Past times are judged against the date chosen in the "preferredDate" field, so
                // that tag must stay in step with the date field's tag.
                field.timeValidationDateTag = "preferredDate"
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredPerson")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_person_to_visit)
                field.tag = "preferredPerson"
                field.fieldType = 2
                field.setRequired(false)
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredDepartment")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_department_to_visit)
                field.tag = "preferredDepartment"
                field.fieldType = 11
                field.options = preferredDepartments.toMap()
                field.required = false
                field.placeholder = AppResources.resources.getString(R.string.cr_please_select)
                obList.add(field)
            }

            Observable.just(obList)
        }
    }


    private fun merchantFormData(data: Map<String, Any>, merchant: Merchant,
                                 payableBankList: List<BankAccountInformation>, initialData: InitialData, username: String): Observable<List<FormField>> {
        return Observable.defer {
            val formFieldList = ArrayList<FormField>()

            val field1 = FormField()
            field1.label = AppResources.resources.getString(R.string.label_from_account)
            field1.tag = "accountNumber"
            field1.fieldType = 23
            field1.fieldDataValues = payableBankList.toMutableList()

            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, the first payable account becomes the default. A
                // non-empty "accountNumber" with an empty payableBankList throws
                // IndexOutOfBoundsException here.
                var obj = payableBankList[0]
                for (bankAccountInformation in payableBankList) {
                    if (bankAccountInformation.accountNumber.equals(
                                    data["accountNumber"].toString(),
                                    ignoreCase = true)) {
                        obj = bankAccountInformation
                        break
                    }
                }
                // The default is stored as an index into payableBankList, so it must match the
                // order of fieldDataValues.
                field1.defaultItemPosition = payableBankList.indexOf(obj)
            }
            formFieldList.add(field1)

            val field2 = FormField()
            field2.tag = "merchantName"
            field2.defaultValue = merchant.englishName
            field2.setIgnoreField(true)
            field2.fieldType = 10
            formFieldList.add(field2)

            for (paramInfo in merchant.fields) {
                val field3 = FormField()
                field3.label = paramInfo.label
                field3.maxLength = paramInfo.maxLength
                field3.setPattern(paramInfo.regex)
                // Each parameter is tagged with its paramOrder as a string, so data keys such as
                // "0" and "1" line up with these tags.
                field3.tag = "" + paramInfo.paramOrder
                // For DISH_HOME, parameter 1 is hidden and prefilled from "customerIdentifierId".
                // The generic prefill below still overrides it when data holds key "1".
                if (merchant.code.equals("DISH_HOME", ignoreCase = true)) {
                    if (paramInfo.paramOrder == 1) {
                        field3.isHidden = true
                        if (data.containsKey("customerIdentifierId")) {
                            field3.defaultValue = data["customerIdentifierId"].toString()
                        }
                    }
                }
                // Parameter 0 is the amount. With limit type "R" it is a ranged entry. Any other
                // limit type becomes a choice among fixed amounts.
                if (paramInfo.paramOrder == 0) {
                    if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                        if (data["0"] != null) {
                            field3.defaultValue = "" + data["0"]
                        }
                        // Only the first payable limit sets the min and max. Later entries are
                        // ignored.
                        if (!merchant.payableLimit.isEmpty()) {
                            field3.minValue = merchant.payableLimit[0].minAmount
                            field3.maxValue = merchant.payableLimit[0].maxAmount
                        }
                        field3.fieldType = 26
                        field3.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        // Amount suggestions are offered unless the merchant code is listed in
                        // amountSuggestionDisableMenus.
                        if (!ApplicationConfiguration.amountSuggestionDisableMenus.contains(merchant.code)) {
                            field3.options = field3.getAmountPayableMerchant(merchant.code)
                        }

                    } else {
                        // Each fixed amount is used as both key and value. An amount listed twice
                        // collapses into one option, and insertion order is kept.
                        val eshewaOptions = LinkedHashMap<String, String>()
                        for (amountList in merchant.payableLimit) {
                            eshewaOptions["" + amountList.fixedAmount] = "" + amountList.fixedAmount
                            field3.options = eshewaOptions
                            field3.fieldType = 27
                        }
                    }
                } else {
                    when (paramInfo.inputType) {
                        "MOBILE" -> field3.fieldType = 8
                        "NUMERIC" -> field3.fieldType = 9
                        "LANDLINE" -> field3.fieldType = 8
                        "ESEWAID" -> field3.fieldType = 18
                        "DROPDOWN" -> {
                            val map = LinkedHashMap<String, String>()
                            for ((key, value) in paramInfo.options) {
                                // The map is inverted here, so each option's value becomes the
                                // key. Two options with the same value leave only the last key.
                                map.put(value, key)
                            }
                            field3.options = map
                            field3.fieldType = 11
                        }
                        else -> {
                            field3.fieldType = 2
                            // This prefill from data["1"] is overwritten below by data[paramOrder]
                            // whenever that key is present.
                            if (data["1"] != null) {
                                field3.defaultValue = "" + data["1"]
                            }
                        }
                    }
                }
                // The field is required only when the flag is "Y", ignoring case. Any other value,
                // including empty, makes it optional.
                field3.setRequired("Y".equals(paramInfo.required,true))
                // Dropdown fields (type 11) are never prefilled this way. Every other type takes
                // the value stored under its paramOrder, overriding defaults set above.
                if (data["" + paramInfo.paramOrder] != null && field3.fieldType != 11) {
                    field3.defaultValue = "" + data["" + paramInfo.paramOrder]
                }
                formFieldList.add(field3)
            }

            val field4 = FormField()
            field4.defaultValue = merchant.code
            field4.tag = "merchantCode"
            field4.fieldType = 10
            formFieldList.add(field4)

            val field5 = FormField()
            field5.defaultValue = merchant.featureCode
            field5.tag = "featureCode"
            field5.fieldType = 10
            formFieldList.add(field5)

            val field = FormField()
            field.label = AppResources.resources.getString(R.string.label_save_payment)
            field.tag = "savePayment"
            field.fieldType = 13

            // The three promo fields are added only when the flag is set. This also changes the
            // list length that the credit card reorder depends on.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment){
                val promoButton = FormField()
                promoButton.setLabel(AppResources.resources.getString(R.string.cr_label_have_a_promo_code))
                promoButton.setTag("promoCodeButton")
                promoButton.setFullWidth(true)
                promoButton.setFieldType(12)
                promoButton.setFullWidth(true)
                promoButton.iconRes = R.drawable.ic_gift
                formFieldList.add(promoButton)

                val promoCurrentAmount = FormField()
                promoCurrentAmount.fieldType = 29
                promoCurrentAmount.tag = "emptyPromoBookingContainer"
                formFieldList.add(promoCurrentAmount)

                val promoPayableAmount = FormField()
                promoPayableAmount.fieldType = 29
                promoPayableAmount.tag = "emptyPromoBookingDetails"
                formFieldList.add(promoPayableAmount)
            }

            // The username is added last as a field of type 10. The merchant name, merchant code
            // and feature code also use type 10.
            val usernameField = FormField()
            usernameField.setTag("username")
            usernameField.defaultValue = username
            usernameField.fieldType = 10
            formFieldList.add(usernameField)

            Observable.just<List<FormField>>(formFieldList)
        }
    }


    // For credit card payments, the field tagged "3" is shown only for banks other than the
    // customer's own, and the fields at positions 3 and 4 swap places.
    private fun merchantFormDataAccountNameFetching(merchant: Merchant, formFields: List<FormField>): Observable<List<FormField>> {
        if (merchant.code.equals(ApplicationConfiguration.creditCardPaymentCode, ignoreCase = true)) {
            return customerInfoUc.getCustomerInfo()
                    .flatMap { loginApi: LoginApi ->
                        val formFieldList = ArrayList(formFields)
                        // Only the first field tagged "1" is examined. Its option keys are treated
                        // as bank codes.
                        for (bankField in formFieldList) {
                            if (bankField.tag.equals("1", ignoreCase = true)) {
                                // The options are copied before being read, so the bank field's
                                // own map is never changed here.
                                val bankOptions = LinkedHashMap(bankField.options)
                                val otherBankCodes = ArrayList<String>()
                                for ((key, _) in bankOptions) {
                                    // Bank codes are compared with the customer's bank code
                                    // ignoring case. For example, "abc" matches "ABC" and is left
                                    // out of the list.
                                    if (!key.equals(loginApi.bankCode, ignoreCase = true)) {
                                        otherBankCodes.add(key)
                                    }
                                }
                                // Only the first field tagged "3" is linked. It becomes visible
                                // only while field "1" holds one of the other bank codes. If every
                                // option equals the customer's bank, that list is empty.
                                for (dependentField in formFieldList) {
                                    if (dependentField.tag.equals("3", ignoreCase = true)) {
                                        dependentField.visibilityParent = "1"
                                        dependentField.visibilityValues = otherBankCodes
                                        break
                                    }
                                }
                                break
                            }
                        }
                        // This reorder uses fixed indices, so the list must hold at least 9
                        // fields, or at least 12 when promo codes are enabled. Otherwise it throws
                        // IndexOutOfBoundsException. Any field past those indices is dropped.
                        // Positions 3 and 4 swap, and every other position keeps its place.
                        val fieldAt3 = formFieldList[3]
                        val fieldAt4 = formFieldList[4]
                        val fieldAt5 = formFieldList[5]
                        val orderedFields = ArrayList<FormField>()
                        orderedFields.add(0, formFieldList[0])
                        orderedFields.add(1, formFieldList[1])
                        orderedFields.add(2, formFieldList[2])
                        orderedFields.add(3, fieldAt4)
                        orderedFields.add(4, fieldAt3)
                        orderedFields.add(5, fieldAt5)
                        orderedFields.add(6, formFieldList[6])
                        orderedFields.add(7, formFieldList[7])
                        orderedFields.add(8, formFieldList[8])
                        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                            orderedFields.add(9, formFieldList[9])
                            orderedFields.add(10, formFieldList[10])
                            orderedFields.add(11, formFieldList[11])
                        }
                        Observable.just(orderedFields)
                    }
        }
        // For any other merchant the fields are returned in their original order as a new mutable
        // copy.
        return Observable.just(formFields.toMutableList())
    }


    private fun mobileNumberFT(data: Map<String, Any>, loginApi: LoginApi, linkedAccountList: List<Any>,
                               payableBankMap: List<BankAccountInformation>, mobileTransferBankMap: Map<String, String>): Observable<List<FormField>> {

        return Observable.defer {
            val obList = ArrayList<FormField>()
            // The bank map is copied into a mutable map with nullable values. The caller's map is
            // not modified.
            val finalBankList: MutableMap<String, String?> = mobileTransferBankMap.toMutableMap()
            // Both the payable accounts and the transfer banks must be non-empty. Otherwise the
            // subscriber receives DataNotFoundException.
            if (payableBankMap.isEmpty() || finalBankList.isEmpty()) {
                throw DataNotFoundException("Error processing request. Try again!")
            }
            val f2 = FormField()
            f2.label = AppResources.resources.getString(R.string.label_transfer_from)
            f2.tag = "accountNumber"
            f2.fieldType = 23
            f2.fieldDataValues = payableBankMap.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, the first payable account becomes the default, and its
                // index is stored as the default position.
                var obj = payableBankMap[0]
                for (bankAccountInformation in payableBankMap) {
                    if (bankAccountInformation.accountNumber.equals(
                                    data["accountNumber"].toString(),
                                    ignoreCase = true)) {
                        obj = bankAccountInformation
                        break
                    }
                }
                f2.defaultItemPosition = payableBankMap.indexOf(obj)
            }
            obList.add(f2)
            // This hidden prefix container holds a single child tagged "FTM". Both are ignored
            // fields, so they are not submitted as form values.
            run {
                val f1 = FormField()
                f1.label = ""
                f1.fieldType = 20
                f1.ignoreField = true
                f1.setContainerType("prefixMainContainer")
                f1.tag = ""
                f1.isHidden = true
                f1.orientationHorizontal = true
                f1.defaultItemPosition = 1
                val childFields = ArrayList<FormField>()
                val f1p = FormField()
                f1p.label = ""
                f1p.iconUrl = ""
                f1p.fieldType = 21
                f1p.ignoreField = true
                f1p.setTag("FTM")
                childFields.add(f1p)
                f1.setChildFields(childFields)
                obList.add(f1)
            }
            // The favourite accounts are shown in the same "prefixMainContainer" as the prefix
            // field.
            run {
                val f3 = FormField()
                f3.label = AppResources.resources.getString(R.string.favourite_account)
                f3.setContainerType("prefixMainContainer")
                f3.fieldType = 34
                f3.ignoreField = true
                f3.fieldDataValues = linkedAccountList.toMutableList()
                obList.add(f3)
            }
            val facMap: MutableMap<String, String?> = LinkedHashMap()
            facMap.putAll(finalBankList)
            val f1 = FormField()
            f1.defaultItemPosition = 1
            f1.label = AppResources.resources.getString(R.string.label_receivers_bank)
            f1.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
            f1.fieldType = 17
            f1.options = facMap.toMap()
            // The receiving bank defaults to the supplied "bankCode". Without one, it falls back
            // to the customer's own bank code.
            if (data.containsKey("bankCode") && data["bankCode"] != null) {
                f1.defaultValue = data["bankCode"] as String?
            } else {
                f1.defaultValue = loginApi.bankCode
            }
            f1.setRequired(true)
            obList.add(f1)
            val f3 = FormField()
            f3.label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
            f3.maxLength = 10
            f3.fieldType = 8
            // The number is 10 digits starting with 9. A second digit of 8, 7 or 6 is followed by
            // one more prefix digit and then 7 digits. For example, "9841234567" fits, which
            // matches maxLength 10.
            f3.setPattern("[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}")
            f3.setRequired(true)
            f3.setTag("mobileNumber")
            // A prefilled mobile number is locked, so the recipient cannot be changed on this
            // form.
            if (data.containsKey("mobileNumber") && data["mobileNumber"] != null) {
                f3.defaultValue = data["mobileNumber"].toString()
                f3.isNonEditable = true
            }
            obList.add(f3)
            // When data holds an amount, it is passed through as a string prefill for the amount
            // field.
            if (data["amount"] != null) {
                obList.add(addAmountFundTransferField(data["amount"].toString()))
            } else {
                obList.add(addAmountFundTransferField())
            }
            val f4 = FormField()
            f4.label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (data["remarks"] != null) {
                f4.defaultValue = data["remarks"] as String?
            }
            f4.tag = "remarks"
            // Remarks allow only letters, digits, slash, backslash, hyphen, dot and space.
            f4.setInputDigits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. ")
            f4.setRequired(true)
            f4.fieldType = 2
            obList.add(f4)


            // The promo fields here use the merchant payment promo flag, and they follow the
            // remarks field.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment){
                val promoButton = FormField()
                promoButton.setLabel(AppResources.resources.getString(R.string.cr_label_have_a_promo_code))
                promoButton.setTag("promoCodeButton")
                promoButton.setFieldType(12)
                promoButton.setFullWidth(true)
                promoButton.iconRes = R.drawable.ic_gift
                obList.add(promoButton)

                val promoCurrentAmount = FormField()
                promoCurrentAmount.fieldType = 29
                promoCurrentAmount.tag = "emptyPromoBookingContainer"
                obList.add(promoCurrentAmount)

                val promoPayableAmount = FormField()
                promoPayableAmount.fieldType = 29
                promoPayableAmount.tag = "emptyPromoBookingDetails"
                obList.add(promoPayableAmount)
            }



            Observable.just(obList)

        }

    }
}
