package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

open class FormData(
    private val applicationConfiguration: ApplicationConfiguration
) {

    /**
     * Builds the NPI fund-transfer form: payment-type radio group, source account, receiver bank
     * and mobile, amount, remarks, and optional promo fields. Throws when there is no payable
     * account, so callers must handle the exception rather than an empty list.
     */
    private fun fundTransferUsingNpi(
        data: Map<String, Any>,
        loginApi: LoginApi,
        branchesUsingMobileNumberMap: Map<String, String>,
        payableBankMap: List<BankAccountInformation>
    ): List<FormField> {
        // The source account picker has nothing to select without payable accounts, so the form is
        // refused before any field is built.
        if (payableBankMap.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }
        val formFieldList = ArrayList<FormField>()
        val formField = FormField()
        formField.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_from)
        formField.tag = "accountNumber"
        formField.fieldType = 23
        formField.fieldDataValues = payableBankMap.toList()
        if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                .isNotEmpty()
        ) {
            // A saved account number is matched case-insensitively; when nothing matches, the
            // first account is used, so the default position is never -1.
            val currenctAccount = payableBankMap.find {
                it.accountNumber.equals(
                    data["accountNumber"].toString(), true
                )
            } ?: payableBankMap[0]
            formField.defaultItemPosition = payableBankMap.indexOf(currenctAccount)
        }

        val menuItems = Menu()
        val paymentType = ArrayList<Menu>()
        val instantpayment = Menu()
        instantpayment.name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_instant_pay)
        instantpayment.description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_instant_pay)
        instantpayment.code = "NPI_INSTANT"
        paymentType.add(instantpayment)

        val bankTransfer = Menu()
        bankTransfer.name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_npi_bank_transfer)
        bankTransfer.description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_npi_bank_transfer)
        bankTransfer.code = "NPI"
        paymentType.add(bankTransfer)

        menuItems.submenus = paymentType

        //Parent item
        val group1 = FormField()
        group1.label = menuItems.name
        group1.fieldType = 20
        group1.isIgnoreField = true
        group1.containerType = "prefixMainContainer"
        group1.tag = menuItems.code
        group1.orientationHorizontal = true
        // Starts on the second radio option (index 1). With the two submenus added above, that is
        // the "NPI" bank-transfer choice.
        group1.defaultItemPosition = 1

        //Child item
        val radioFields = ArrayList<FormField>()
        val formFieldMerge = ArrayList<FormField>()

        // The counter is incremented before use, so it is 1-based. The first submenu gives 1, the
        // second gives 2.
        var index = 0
        menuItems.submenus.forEach {
            index++
            val radioField = FormField()
            radioField.label = it.description
            radioField.fieldType = 21
            radioField.isIgnoreField = true
            radioField.tag = it.code

            // Only a submenu coded "FT" can move the default selection. The submenus built here
            // are "NPI_INSTANT" and "NPI", so for this list the default stays at 1.
            if (it.code.equals(
                    "FT",
                    true
                ) && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER")
            ) {
                group1.defaultItemPosition = index
            }

            radioFields.add(radioField)

            // A "send via" banner is added only for an "FTM" submenu. Receiver mobile is also
            // keyed to "FTM" visibility, while this list holds no such code.
            if (it.code.equals("FTM", true)) {
                val formField =
                    FormField()
                formField.iconUrl =
                    it.icon
                formField.setTextAppearance(com.dalbetra.banksmart.android.core.R.attr.textAppearanceBody2)
                formField.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
                formField.fieldType = 39
                formField.tag = it.code
                formField.visibilityParent = it.code
                formFieldMerge.add(formField)
            }
        }

        // Guards against a form with a radio group but no choices. With the two fixed submenus
        // this list is never empty here.
        if (radioFields.isEmpty()) {
            throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
        }

        group1.childFields = radioFields

        val categoryTransferTo = FormField()
        categoryTransferTo.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_to)
        categoryTransferTo.fieldType = 22
        categoryTransferTo.isIgnoreField = true
        categoryTransferTo.tag = "categoryTransferTo"
        // Order on screen: radio group, any merged banners, then the source account picker. This
        // category container is never added to the list, and its children stay empty.
        formFieldList.add(group1)
        formFieldList.addAll(formFieldMerge)
        formFieldList.add(formField)

        val categoryChildren = ArrayList<FormField>()

        val formFieldBank = FormField()
        formFieldBank.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        formFieldBank.tag = "bankCode"
        formFieldBank.fieldType = 17
        formFieldBank.options = branchesUsingMobileNumberMap.toList()
        formFieldBank.isRequired = true
        // Shown only while the "NPI" radio option is selected.
        formFieldBank.visibilityParent = "NPI"

        // A preset bank is applied only when coming from "FONEPAY_DIRECT"; other service codes
        // leave the picker unselected.
        if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
            // The cast throws ClassCastException if "bankCode" holds a non-string value.
            formFieldBank.defaultValue = data["bankCode"] as String
        }

        formFieldBank.isCategoryField = true
        formFieldList.add(formFieldBank)

        //receiver mobile number
        val receiverMobileNumber = FormField()
        receiverMobileNumber.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_mobile_number)
        receiverMobileNumber.maxLength = 10
        receiverMobileNumber.fieldType = 8
        // Ten digits starting with 9, then one of 8/7/6, then one of 0,1,2,4,5,6,8, then seven
        // digits; e.g. 9841234567 matches. The '|' inside the brackets is a literal character, not
        // alternation.
        receiverMobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        receiverMobileNumber.isRequired = true
        receiverMobileNumber.tag = "mobileNumber"
        receiverMobileNumber.visibilityParent = "FTM"

        if (data["mobileNumber"] != null) {
            receiverMobileNumber.defaultValue = data["mobileNumber"] as String
        }

        receiverMobileNumber.isCategoryField = true
        formFieldList.add(receiverMobileNumber)
        categoryTransferTo.childFields = categoryChildren

        //remarks
        val formFieldRemarks = FormField()
        formFieldRemarks.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks_to_override)
        if (data["remarks"] != null) {
            formFieldRemarks.defaultValue = data["remarks"] as String
        }
        formFieldRemarks.tag = "remarks"
        // Remarks accept only letters, digits, space and / \ - . characters.
        formFieldRemarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        formFieldRemarks.isRequired = true
        formFieldRemarks.fieldType = 2

        // The amount is passed as its string form whatever its stored type, so a numeric value
        // like 1500.0 becomes "1500.0".
        if (data["amount"] != null) {
            formFieldList.add(addAmountFundTransferField(data["amount"].toString()))
        } else {
            formFieldList.add(addAmountFundTransferField())
        }
        formFieldList.add(formFieldRemarks)

        // Promo fields are appended after remarks. The button is followed by two placeholder
        // containers, for the chosen code and its details.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            val formFieldPromo = FormField()
            formFieldPromo.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.cr_label_have_a_promo_code)
            formFieldPromo.tag = "promoCodeButton"
            formFieldPromo.fieldType = 12
            formFieldPromo.isFullWidth = true
            formFieldPromo.iconRes = R.drawable.ic_gift
            formFieldList.add(formFieldPromo)

            val assignPromoCodeField = FormField()
            assignPromoCodeField.fieldType = 29
            assignPromoCodeField.tag = "emptyPromoBookingContainer"
            formFieldList.add(assignPromoCodeField)

            val promoCodeDetailField = FormField()
            promoCodeDetailField.fieldType = 29
            promoCodeDetailField.tag = "emptyPromoBookingDetails"
            formFieldList.add(promoCodeDetailField)
        }

        return formFieldList
    }

    /**
     * Builds the NPS fund-transfer form, which lets the sender identify the receiver either by
     * mobile number or by account number. Each receiver field is tied to one radio option through
     * visibilityParent.
     */
    private fun fundTransferUsingNps(
        data: Map<String, Any>,
        loginApi: LoginApi,
        branchesUsingAccountNumberMap: Map<String, String>,
        branchesUsingMobileNumberMap: Map<String, String>,
        payableBankMap: List<BankAccountInformation>
    ): List<FormField> {
        if (payableBankMap.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFieldList = ArrayList<FormField>()
        // When "data" is present, its string form is used as the banner icon URL; otherwise the
        // bundled NPS icon is shown. The banner always comes first in the list.
        if (data.containsKey("data")) {
            val sendViaData = data["data"]
            val formFieldMerge = FormField()
            formFieldMerge.iconUrl = sendViaData.toString()
            formFieldMerge.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
            formFieldMerge.fieldType = 39
            formFieldMerge.isIgnoreField = true
            formFieldMerge.enableTint = true
            formFieldList.add(formFieldMerge)
        } else {
            val formFieldMerge = FormField()
            formFieldMerge.iconRes = R.drawable.ic_nps
            formFieldMerge.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
            formFieldMerge.fieldType = 39
            formFieldMerge.isIgnoreField = true
            formFieldMerge.enableTint = true
            formFieldList.add(formFieldMerge)
        }

        val formField = FormField()
        formField.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_from)
        formField.tag = "accountNumber"
        formField.fieldType = 23
        formField.fieldDataValues = payableBankMap.toList()
        if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                .isNotEmpty()
        ) {
            val currenctAccount = payableBankMap.find {
                it.accountNumber.equals(
                    data["accountNumber"].toString(), true
                )
            } ?: payableBankMap[0]
            formField.defaultItemPosition = payableBankMap.indexOf(currenctAccount)
        }

        val menuItems = Menu()
        val paymentTypes = ArrayList<Menu>()
        val paymentMobile = Menu()
        paymentMobile.name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_using_receipient_mobile_number)
        paymentMobile.description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_using_receipient_mobile_number)
        paymentMobile.code = "NPS_USING_MOBILE_NUMBER"
        paymentTypes.add(paymentMobile)
        val bankTransfer = Menu()
        bankTransfer.name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_usin_receipient_account_number)
        bankTransfer.description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_usin_receipient_account_number)
        bankTransfer.code = "NPS_USING_ACCOUNT_NUMBER"
        paymentTypes.add(bankTransfer)

        menuItems.submenus = paymentTypes

        //Parent item
        val group1 = FormField()
        group1.label = menuItems.name
        group1.fieldType = 20
        group1.isIgnoreField = true
        group1.containerType = "prefixMainContainer"
        group1.tag = menuItems.code
        group1.orientationHorizontal = true
        // Defaults to the second option, "NPS_USING_ACCOUNT_NUMBER".
        group1.defaultItemPosition = 1

        //Child item
        val radioFields = ArrayList<FormField>()
        // This list is never filled in this method, so the addAll below adds nothing.
        val formFieldMerge = ArrayList<FormField>()
        paymentTypes.forEach {

            val radioField = FormField()
            radioField.label = it.description
            radioField.fieldType = 21
            radioField.isIgnoreField = true
            radioField.tag = it.code
            radioField.iconUrl = it.icon

            radioFields.add(radioField)
        }

        if (radioFields.isEmpty()) {
            throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
        }

        group1.childFields = radioFields

        val categoryTransferTo = FormField()
        categoryTransferTo.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_to)
        categoryTransferTo.fieldType = 22
        categoryTransferTo.isIgnoreField = true
        categoryTransferTo.tag = "categoryTransferTo"
        formFieldList.add(group1)
        formFieldList.addAll(formFieldMerge)
        formFieldList.add(formField)

        val categoryChildren = ArrayList<FormField>()

        val formFieldBankAccount = FormField()
        formFieldBankAccount.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        // This picker uses a distinct tag from the mobile-path picker, so the two bank selections
        // never overwrite each other's value.
        formFieldBankAccount.tag = "BANK_CODE_USING_NPS"
        formFieldBankAccount.fieldType = 17
        formFieldBankAccount.placeholder =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.placeholder_select_bank)
        formFieldBankAccount.options = branchesUsingAccountNumberMap.toList()
        formFieldBankAccount.isRequired = true
        formFieldBankAccount.visibilityParent = "NPS_USING_ACCOUNT_NUMBER"

        // The account-number path preselects a bank only for interbank or account transfers, while
        // the mobile path below uses "FONEPAY_DIRECT". The two paths have separate prefill rules.
        if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null) {
            formFieldBankAccount.defaultValue = data["bankCode"] as String
        }

        formFieldBankAccount.isCategoryField = true
        formFieldList.add(formFieldBankAccount)

        //Bank code
        val formFieldBankMobile = FormField()
        formFieldBankMobile.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        formFieldBankMobile.tag = "bankCode"
        formFieldBankMobile.fieldType = 17
        formFieldBankMobile.placeholder =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.placeholder_select_bank)
        formFieldBankMobile.options = branchesUsingMobileNumberMap.toList()
        formFieldBankMobile.isRequired = true
        formFieldBankMobile.visibilityParent = "NPS_USING_MOBILE_NUMBER"

        if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
            formFieldBankMobile.defaultValue = data["bankCode"] as String
        }

        formFieldBankMobile.isCategoryField = true
        formFieldList.add(formFieldBankMobile)

        //receiver account number
        val receiverAccountNumber = FormField()
        receiverAccountNumber.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_account_number)
        receiverAccountNumber.tag = "toAccount"
        receiverAccountNumber.maxLength = 25
        receiverAccountNumber.inputFilters = InputFilters.otherBankAccountFilter
        // Five to 25 characters of letters, digits, '-' or '.', matching maxLength 25.
        receiverAccountNumber.pattern = "[a-zA-Z0-9-.]{5,25}"
        receiverAccountNumber.fieldType = 1
        receiverAccountNumber.isRequired = true
        receiverAccountNumber.visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
        receiverAccountNumber.linkedAccountSelectionType = "SAME_BANK"

        if (data["receiverAccountNumber"] != null) {
            receiverAccountNumber.defaultValue = data["receiverAccountNumber"] as String
        }

        receiverAccountNumber.isCategoryField = true
        formFieldList.add(receiverAccountNumber)

        //receiver account name
        val receiverAccountName = FormField()
        receiverAccountName.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_account_name)
        receiverAccountName.tag = "receiverName"
        receiverAccountName.maxLength = 255
        receiverAccountName.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
        receiverAccountName.minLength = 2
        receiverAccountName.fieldType = 2
        receiverAccountName.isRequired = true
        if (data["receiverName"] != null) {
            receiverAccountName.defaultValue = data["receiverName"] as String
        }
        receiverAccountName.isCategoryField = true
        formFieldList.add(receiverAccountName)

        //receiver account mobile number
        val receiverMobile = FormField()
        receiverMobile.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_mobile_number)
        receiverMobile.maxLength = 10
        receiverMobile.fieldType = 8
        receiverMobile.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        receiverMobile.isRequired = true
        receiverMobile.tag = "mobileNumber"
        receiverMobile.visibilityParent = "NPS_USING_MOBILE_NUMBER"

        if (data["mobileNumber"] != null) {
            receiverMobile.defaultValue = data["mobileNumber"] as String
        }
        receiverMobile.isCategoryField = true
        formFieldList.add(receiverMobile)

        // This container is never added to the returned list, so assigning children here has no
        // visible effect.
        categoryTransferTo.childFields = categoryChildren

        //remarks
        val formFieldRemarks = FormField()
        formFieldRemarks.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks_to_override)

        if (data["remarks"] != null) {
            formFieldRemarks.defaultValue = data["remarks"] as String
        }
        formFieldRemarks.tag = "remarks"
        formFieldRemarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        formFieldRemarks.isRequired = true
        formFieldRemarks.fieldType = 2

        if (data["amount"] != null) {
            formFieldList.add(addAmountFundTransferField(data["amount"].toString()))
        } else {
            formFieldList.add(addAmountFundTransferField())
        }
        formFieldList.add(formFieldRemarks)

        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            val formFieldPromo = FormField()
            formFieldPromo.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.cr_label_have_a_promo_code)
            formFieldPromo.tag = "promoCodeButton"
            formFieldPromo.fieldType = 12
            formFieldPromo.isFullWidth = true
            formFieldPromo.iconRes = R.drawable.ic_gift
            formFieldList.add(formFieldPromo)

            val assignPromoCodeField = FormField()
            assignPromoCodeField.fieldType = 29
            assignPromoCodeField.tag = "emptyPromoBookingContainer"
            formFieldList.add(assignPromoCodeField)

            val promoCodeDetailField = FormField()
            promoCodeDetailField.fieldType = 29
            promoCodeDetailField.tag = "emptyPromoBookingDetails"
            formFieldList.add(promoCodeDetailField)
        }

        return formFieldList
    }

    /**
     * Emits a single hidden field carrying the card id. error() throws IllegalStateException
     * before any stream is created, so a missing or empty id fails at call time, not as a stream
     * error.
     */
    private fun genericHiddenCardOnlyField(data: Map<String, Any?>): l_2<List<FormField>> {
        // The cast fails with ClassCastException if "cardId" holds a non-string value.
        val cardId = data["cardId"] as String?
        if (cardId.isNullOrEmpty()) {
            error("required card id is invalid")
        }

        val fields = ArrayList<FormField>()
        val cardIdField = FormField().apply {
            fieldType = 2
            label = AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_card_id)
            defaultValue = cardId
            isHidden = true
            tag = "cardId"
        }
        fields.add(cardIdField)
        return l_2.H(fields)
    }
}
