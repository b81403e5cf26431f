package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Single
import io.reactivex.functions.Function6

class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val credentialUc: CredentialUc,
    private val remittanceTransferUc: RemittanceTransferUc,
    private val applicationConfiguration: ApplicationConfiguration
) {

    private fun createRemitPaymentWithBankDepositAndCashPickupFields(
        payoutDistricts: Map<String, String>,
        remitBankBranches: List<RemitBank>,
        remitLocationMap: Map<String, String>,
        payableAccountMap: List<Any>
    ): MutableList<FormField> {
        if (remitLocationMap.isNotEmpty() && payableAccountMap.isNotEmpty()) {
            val accountFields =
                ArrayList<FormField>()


            //from account
            val fromAccountField = FormField()
            fromAccountField.label =
                AppResources.resources.getString(R.string.label_from_account)
            fromAccountField.tag = "fromAccount"
            fromAccountField.fieldType = 23
            fromAccountField.fieldDataValues = payableAccountMap.toList()
            accountFields.add(fromAccountField)

            //amount
            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            // The amount and receiver fields use the numeric tags "0", "1" and "2", while the
            // other fields use named tags. Submitted data is keyed by these tags, so they must not
            // be renamed on their own.
            amount.tag = "0"
            // The amount range is 1 to 100,000,000. With maxLength 9, the largest value that can
            // be typed is 999,999,999 in digits. The input filter additionally limits the amount
            // to two decimal places.
            amount.minValue = 1.0
            amount.maxValue = 100000000.0
            amount.maxLength = 9
            amount.pattern = ""
            amount.inputFilters =
                InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.fieldType = 9
            amount.required = true
            // The amount options are looked up with the same "IREMIT" code that the hidden
            // merchantCode field submits below. The two values should be kept the same.
            amount.options = amount.getAmountPayableOrDefaultOption("IREMIT")
            accountFields.add(amount)

            //receiver name
            val receiverName = FormField()
            receiverName.label =
                AppResources.resources.getString(R.string.label_receiver_name)
            receiverName.tag = "1"
            receiverName.fieldType = 2
            receiverName.required = true
            accountFields.add(receiverName)

            //mobile
            val receiverMobile = FormField()
            receiverMobile.label =
                AppResources.resources.getString(R.string.label_receiver_mobile)
            receiverMobile.tag = "2"
            receiverMobile.fieldType = 8
            receiverMobile.maxLength = 10
            // This pattern allows only 10 digits starting with 9. The second digit is 8, 7 or 6,
            // the third is one of 4, 6, 0, 1, 2, 8 or 5, and seven more digits follow. The '|'
            // inside the brackets is a literal character, not alternation. For example, 9841234567
            // matches. maxLength 10 stops input at that length.
            receiverMobile.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            receiverMobile.required = true
            accountFields.add(receiverMobile)

            //receiver city
            val receiverCity = FormField()
            receiverCity.label =
                AppResources.resources.getString(R.string.label_receiver_city)
            receiverCity.fieldType = 2
            receiverCity.tag = "receiverCity"
            receiverCity.required = true
            accountFields.add(receiverCity)

            //receiver address
            val receiverAddress = FormField()
            receiverAddress.label =
                AppResources.resources.getString(R.string.label_receiver_address)
            receiverAddress.fieldType = 2
            receiverAddress.tag = "receiverAddress"
            receiverAddress.required = true
            accountFields.add(receiverAddress)

            //payout district name
            val payoutDistrict = FormField()
            payoutDistrict.label =
                AppResources.resources.getString(R.string.label_payout_district_name)
            payoutDistrict.options =
                LinkedHashMap()
            payoutDistrict.fieldType = 17
            payoutDistrict.tag = "payoutDistrictName"
            // This assignment replaces the empty LinkedHashMap set a few lines above. The options
            // end up as a mutable copy of payoutDistricts.
            payoutDistrict.options = payoutDistricts.toMutableMap()
            payoutDistrict.required = true
            accountFields.add(payoutDistrict)

            val optionForm3 =
                LinkedHashMap<String, String>()
            // The keys "C" and "B" are the submitted payment type values, and the visibility lists
            // below are matched against them. A LinkedHashMap keeps cash pickup listed before bank
            // deposit.
            optionForm3["C"] =
                AppResources.resources.getString(R.string.label_cash_pickup)
            optionForm3["B"] =
                AppResources.resources.getString(R.string.label_bank_deposit)

            //payment type
            val paymentMethod = FormField()
            paymentMethod.label =
                AppResources.resources.getString(R.string.label_payment_type)
            paymentMethod.tag = "paymentType"
            paymentMethod.fieldType = 11
            paymentMethod.required = true
            paymentMethod.options = optionForm3
            accountFields.add(paymentMethod)

            val cashPickupList = ArrayList<String>()
            cashPickupList.add("C")

            val bankDepositList = ArrayList<String>()
            bankDepositList.add("B")

            //   cash pickup fields
            val payoutLocationId = FormField()
            payoutLocationId.label =
                AppResources.resources.getString(R.string.label_payout_location_name)
            payoutLocationId.options =
                LinkedHashMap()
            payoutLocationId.fieldType = 11

            payoutLocationId.tag = "payoutLocationId"
            // This assignment also replaces the earlier empty map, with a mutable copy of
            // remitLocationMap. Because the guard at the top requires remitLocationMap to be
            // non-empty, this dropdown always has at least one entry.
            payoutLocationId.options = remitLocationMap.toMutableMap()
            // This field is shown only while the paymentType field holds a value listed in
            // visibilityValues, here "C" for cash pickup. The bank name, branch and account number
            // fields use the same parent with "B" for bank deposit. The option keys in optionForm3
            // must match these values exactly.
            payoutLocationId.visibilityParent = "paymentType"
            payoutLocationId.visibilityValues = cashPickupList
            payoutLocationId.required = true
            accountFields.add(payoutLocationId)


            //   bank deposit fields
            val bankName = FormField()
            bankName.label =
                AppResources.resources.getString(R.string.label_bank_name)
            val bankListCode = ArrayList<String>()
            val bankMap: MutableMap<String, String> =
                LinkedHashMap()
            val branchTemp: MutableList<Map<String, String>> =
                ArrayList()
            // Each RemitBank is destructured into its bank code and branch list. The bank option
            // map uses the code as both key and label, and each branch map uses the branch name as
            // both key and value.
            for ((bankCode, branchList) in remitBankBranches) {
                bankListCode.add(bankCode)
                bankMap[bankCode] =
                    bankCode
                val branches: MutableMap<String, String> =
                    LinkedHashMap()
                for ((_, branchName) in branchList) {
                    branches[branchName] = branchName
                }
                // branchTemp collects one branch map per bank, in the same order as bankListCode.
                // The branch field below is built with an empty options map and is not filled from
                // this list here.
                branchTemp.add(branches)
            }
            bankName.options = bankMap
            bankName.fieldType = 17
            bankName.tag = "bankCode"
            bankName.required = true
            bankName.visibilityParent = "paymentType"
            bankName.visibilityValues = bankDepositList
            // defaultItemPosition is 1 rather than 0 for the bank dropdown. Changing it changes
            // which bank is preselected.
            bankName.defaultItemPosition = 1
            accountFields.add(bankName)


            val branchField = FormField()
            branchField.label =
                AppResources.resources.getString(R.string.label_branch)

            branchField.visibilityParent = "paymentType"
            branchField.visibilityValues = bankDepositList
            branchField.options =
                LinkedHashMap()
            branchField.fieldType = 17
            branchField.tag = "bankBranch"
            branchField.required = true
            accountFields.add(branchField)

            //account number
            val numField = FormField()
            numField.label =
                AppResources.resources.getString(R.string.label_to_account)
            numField.options =
                LinkedHashMap()
            numField.fieldType = 2
            numField.tag = "toAccount"
            numField.visibilityParent = "paymentType"
            numField.visibilityValues = bankDepositList
            numField.required = true
            accountFields.add(numField)

            //remittance purpose
            val formField8 = FormField()
            formField8.fieldType = 3
            formField8.required = true
            formField8.label = AppResources
                .resources
                .getString(R.string.label_purpose_of_remittance)
            formField8.tag = "purposeOfRemittance"
            accountFields.add(formField8)

            // This field is hidden and carries the fixed value "IREMIT", so the merchant code is
            // sent with the form without any input from the user.
            val merchantCode = FormField()
            merchantCode.fieldType = 10
            merchantCode.defaultValue = "IREMIT"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            accountFields.add(merchantCode)

            // The promo code button and its two empty type-29 containers are added only when promo
            // codes are enabled in the configuration. When it is off, no field tagged
            // promoCodeButton or emptyPromo* exists.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val enterPromoCode = FormField()
                enterPromoCode.label = AppResources
                    .resources
                    .getString(R.string.cr_label_have_a_promo_code)
                enterPromoCode.tag = "promoCodeButton"
                enterPromoCode.fieldType = 12
                enterPromoCode.fullWidth = true
                enterPromoCode.iconRes = R.drawable.ic_gift
                accountFields.add(enterPromoCode)

                val emptyPromoContainer = FormField()
                emptyPromoContainer.fieldType = 29
                emptyPromoContainer.tag = "emptyPromoBookingContainer"
                accountFields.add(emptyPromoContainer)

                val emptyPromoDetails = FormField()
                emptyPromoDetails.fieldType = 29
                emptyPromoDetails.tag = "emptyPromoBookingDetails"
                accountFields.add(emptyPromoDetails)
            }

            return accountFields
        } else {
            // Both inputs are checked together, so an empty location map or an empty payable
            // account list fails the whole form with the same exception and message, and no
            // partial field list is ever returned.
            throw NullPointerException("No Bank Accounts Found")
        }
    }

    /**
     * The zip emits only after all six sources succeed. The payable bank list and the primary
     * account number fall back through onErrorReturn, but an error from any of the other four
     * fails the whole Single.
     */
    private fun remittanceTransfer(): Single<List<FormField>> =
        Single.zip(
            bankAccountUc.getPayableBankList()
                .onErrorReturn { onPayableBankListError(it) },
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPrimaryAccountNumber()
                .onErrorReturn { onPrimaryAccountNumberError(it) },
            remittanceTransferUc.getRemittanceSenderRelation(),
            remittanceTransferUc.getRemittanceName(),
            credentialUc.getCredentials(),
            Function6 { bankAccountInformationList, loginApi, payableBankMap, remittanceTransferRelation, remittanceBankName, (username) ->
                if (payableBankMap.isNotEmpty() && remittanceTransferRelation.isNotEmpty()) {
                    val formFields = mutableListOf<FormField>()
                    //accountNumber
                    val formField1 = FormField()
                    formField1.label = AppResources
                        .resources
                        .getString(R.string.label_from_account)
                    formField1.tag = "accountNumber"
                    formField1.fieldType = 23
                    formField1.fieldDataValues = bankAccountInformationList.toList()
                    formFields.add(formField1)

                    //amount
                    val formField2 = FormField()
                    formField2.label = AppResources
                        .resources
                        .getString(R.string.label_amount)
                    formField2.minValue = 1.0
                    formField2.maxValue = 100000000.0
                    formField2.maxLength = 9
                    formField2.fieldType = 9
                    formField2.tag = "amount"
                    formField2.inputFilters =
                        InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    formField2.required = true
                    formFields.add(formField2)

                    //remittanceNumber
                    val formField3 = FormField()
                    formField3.label = AppResources
                        .resources
                        .getString(R.string.label_remittance_number)
                    formField3.maxLength = 20
                    formField3.fieldType = 2
                    formField3.tag = "remittanceNumber"
                    formField3.required = true
                    formFields.add(formField3)

                    //remitName
                    val formField4 = FormField()
                    formField4.fieldType = 11
                    formField4.label =
                        AppResources
                            .resources
                            .getString(R.string.label_remit_name)
                    formField4.options = remittanceBankName.toMutableMap()
                    formField4.tag = "remitBankId"
                    formField4.required = true
                    formFields.add(formField4)


                    //senderName
                    val formField5 = FormField()
                    formField5.label = AppResources
                        .resources
                        .getString(R.string.label_sender_name)
                    formField5.tag = "senderName"
                    formField5.fieldType = 2
                    formField5.required = true
                    formFields.add(formField5)

                    //sender Country
                    val formField51 = FormField()
                    formField51.label = AppResources
                        .resources
                        .getString(R.string.label_sender_country)
                    formField51.tag = "senderCountry"
                    formField51.fieldType = 2
                    formField51.required = true
                    formFields.add(formField51)

                    //customerName
                    val formField6 = FormField()
                    formField6.fieldType = 2
                    // The customer name and mobile number fields are prefilled from customer info
                    // and credentials and cannot be edited. They are also the only fields in this
                    // list not marked required.
                    formField6.isNonEditable = true
                    formField6.label =
                        AppResources
                            .resources
                            .getString(R.string.label_customer_name)
                    formField6.defaultValue = loginApi.customerName
                    formField6.tag = "customerName"
                    formFields.add(formField6)

                    //mobileNumber
                    val formField7 = FormField()
                    formField7.fieldType = 2
                    formField7.isNonEditable = true
                    formField7.label =
                        AppResources
                            .resources
                            .getString(R.string.label_mobile_number)
                    formField7.defaultValue = username
                    formField7.tag = "mobileNumber"
                    formFields.add(formField7)

                    //customerAddress
                    val formField8 = FormField()
                    formField8.label = AppResources
                        .resources
                        .getString(R.string.label_customer_address)
                    formField8.tag = "customerAddress"
                    formField8.fieldType = 2
                    formField8.required = true
                    formFields.add(formField8)

                    //senderCitizenship
                    val formField9 = FormField()
                    formField9.label = AppResources
                        .resources
                        .getString(R.string.label_citizenship_number)
                    formField9.tag = "citizenshipNumber"
                    formField9.fieldType = 2
                    formField9.required = true
                    formFields.add(formField9)

                    //senderRelation
                    val formField10 = FormField()
                    formField10.fieldType = 11
                    formField10.label =
                        AppResources
                            .resources
                            .getString(R.string.label_sender_relation_id)
                    formField10.options = remittanceTransferRelation.toMutableMap()
                    formField10.tag = "senderRelationId"
                    formField10.required = true
                    formFields.add(formField10)

                    formFields
                } else {
                    throw NullPointerException("Error Processing Request")
                }
            }
        )

    private fun createReportProblemFields(
        data: Map<String, Any?>,
        categoryMap: Map<String, String>,
        statementDefaultOption: String,
        emailAddressField: FormField
    ): MutableList<FormField> {
        val formFields = mutableListOf<FormField>()

        // The email field passed in by the caller always comes first in the list, ahead of
        // category.
        formFields.add(emailAddressField)

        //category
        val formField1 = FormField()
        formField1.label = AppResources.resources.getString(
            R.string.label_nature_of_probelm
        )
        formField1.tag = "category"
        formField1.fieldType = 11
        formField1.required = true
        formField1.options = categoryMap.toMutableMap()
        formField1.placeholder = AppResources
            .resources
            .getString(R.string.select_nature_of_problem)
        // A default category is chosen only when the incoming data has category "CMP". Otherwise
        // the placeholder is shown and the user must pick one. The null check is redundant with
        // the equality test but harmless.
        if (data["category"] != null && data["category"] == "CMP") {
            formField1.defaultValue = statementDefaultOption
        }
        formFields.add(formField1)

        //description
        val formField2 = FormField()
        formField2.label = AppResources
            .resources
            .getString(R.string.label_description_of_problem)
        formField2.tag = "description"
        formField2.required = true
        formField2.fieldType = 3
        if (data["description"] != null) {
            // This cast assumes any non-null description is a String. Any other type throws a
            // ClassCastException while the form is being built. The same applies to issueDate and
            // issueTime below.
            formField2.defaultValue = data["description"] as String
        }
        formFields.add(formField2)
        //issue date
        val formField3 = FormField()
        formField3.label =
            AppResources.resources.getString(R.string.label_issue_date)
        formField3.tag = "issueDate"
        formField3.required = true
        formField3.fieldType = 4
        formField3.disableFutureDates = true
        if (data["issueDate"] != null) {
            formField3.defaultValue = data["issueDate"] as String
        }
        formFields.add(formField3)

        //issue time
        val formField4 = FormField()
        formField4.fieldType = 5
        formField4.label =
            AppResources.resources.getString(R.string.label_issue_time)
        formField4.tag = "issueTime"
        if (data["issueTime"] != null) {
            formField4.defaultValue = data["issueTime"] as String
        }
        // The issue time is checked against the date in the issueDate field, so future times can
        // be blocked only when that date is today. This field has no required flag, unlike the
        // date.
        formField4.timeValidationDateTag = "issueDate"
        formField4.disableFutureTime = true
        formFields.add(formField4)


        val formField5 = FormField()
        formField5.fieldType = 25
        formField5.tag = "files"
        // Type 25 is the screenshot attachment field. It accepts multiple images and is optional.
        formField5.allowMultipleImages = true
        formField5.label =
            AppResources.resources.getString(R.string.label_screenshots)
        formFields.add(formField5)
        return formFields
    }
}
