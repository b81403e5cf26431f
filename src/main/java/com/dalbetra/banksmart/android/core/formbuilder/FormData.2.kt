package com.dalbetra.banksmart.android.core.formbuilder

import com.zensator.core.DataNotFoundException
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources

class FormData(private val applicationConfiguration: ApplicationConfiguration) {

    private fun accountNumberFTLambda(data: Map<String, Any>,
                                      formData: FormData,
                                      loginApi: LoginApi,
                                      linkedAccountList: List<BankAccountInformation>,
                                      payableBankMap: List<BankAccountInformation>,
                                      mobileTransferBankMap: Map<String, String>
    ): List<FormField?> {

        // Copy the map so later reads of the bank list are independent of the caller's map
        // instance.
        val parsedBankList = mobileTransferBankMap.toMutableMap()

        // Both the payable accounts and the receiver bank map must be non-empty. Otherwise no form
        // is built and a DataNotFoundException is thrown instead.
        if (!payableBankMap.isNullOrEmpty() && !parsedBankList.isNullOrEmpty()) {

            val formFields: MutableList<FormField> = mutableListOf()

            val formFieldAccountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                    // Preselect the source account matching data["accountNumber"], ignoring case.
                    // If nothing matches, it falls back to the first account, which gives index 0.
                    // indexOf returns the first equal element, so when accounts repeat, the
                    // earliest one is chosen.
                    defaultItemPosition = payableBankMap.indexOf(payableBankMap.find {
                        it.accountNumber.equals(data["accountNumber"].toString(), true)
                    } ?: payableBankMap[0])
                }
            }
            formFields.add(formFieldAccountNumber)

            val formFieldNameFT = FormField().apply {
                label = ""
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = ""
                hidden = true
                orientationHorizontal = true
                defaultItemPosition = 1

                childFields = mutableListOf<FormField>().apply {
                    add(FormField().apply {
                        label = ""
                        iconUrl = ""
                        fieldType = 21
                        ignoreField = true
                        tag = "FT"
                    })
                }
            }
            formFields.add(formFieldNameFT)

            val formLinkedAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType = "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }
            formFields.add(formLinkedAccount)

            val formFieldOtherAccounts = FormField().apply {
                val bankMap = mutableMapOf<String, String>().apply {
                    putAll(parsedBankList)
                }
                defaultItemPosition = 1
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankMap.toMap()
                required = true
                // When a bank code is supplied, it becomes the default and the dropdown is
                // narrowed to that single bank. If the code matches no key, the full bank map
                // stays as the options. The cast throws if the value is not a String.
                if (data.containsKey("bankCode") && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String

                    val newBankMap = mutableMapOf<String, String>()
                    mobileTransferBankMap.forEach { bank ->
                        if (bank.key == data["bankCode"].toString()) {
                            newBankMap[bank.key] = bank.value
                        }
                    }
                    if (newBankMap.isNotEmpty()) {
                        options = newBankMap.toMap()
                    }
                } else {
                    // Without a supplied code, the receiver bank defaults to the logged-in user's
                    // bank.
                    defaultValue = loginApi.bankCode
                }
            }
            formFields.add(formFieldOtherAccounts)

            val formFieldAccountNo = FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                tag = "toAccount"
                maxLength = 25
                inputFilters = InputFilters.otherBankAccountFilter
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                // A receiver account passed in is shown prefilled and locked, so the user cannot
                // edit it.
                if (data.containsKey("receiverAccountNumber") && data["receiverAccountNumber"] != null) {
                    defaultValue = data["receiverAccountNumber"] as String
                    nonEditable = true
                }
                required = true
            }
            formFields.add(formFieldAccountNo)

            val formFieldName = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_account_name)
                tag = "receiverName"
                maxLength = 255
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                minLength = 2
                fieldType = 2
                // A receiver name passed in is also prefilled and locked.
                if (data.containsKey("receiverName") && data["receiverName"] != null) {
                    defaultValue = data["receiverName"] as String
                    nonEditable = true
                }
                required = true
            }
            formFields.add(formFieldName)

            formFields.add(formData.addAmountFundTransferField())

            val formFieldRemarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
            }
            formFields.add(formFieldRemarks)

            // Promo code fields are added only when the configuration flag is on. They are a
            // button followed by two empty placeholders the form fills later.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {

                val formFieldHavePromoCode = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                formFields.add(formFieldHavePromoCode)

                val formFieldEmptyPromoContainer = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                formFields.add(formFieldEmptyPromoContainer)

                val formFieldEmptyPromo = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                formFields.add(formFieldEmptyPromo)
            }

            return formFields

        } else {
            throw DataNotFoundException("Error processing request. Try again!")
        }
    }

    private fun accountTransferConnectIpsLambda(data: Map<String, Any>,
                                                formData: FormData,
                                                loginApi: LoginApi,
                                                linkedAccountList: List<BankAccountInformation>,
                                                payableBankMap: List<BankAccountInformation>, fundTransferMenu: Menu, mobileTransferBankMap: Map<String, String>, connectIpsBankList: List<ConnectIpsBank>): List<FormField?> {

        val parsedBankList = mobileTransferBankMap.toMutableMap()

        var fundTransferInterBank = false

        var fundTransferConnectIps = false

        var fundTransferSameBank = false

        // The same-bank mode is chosen by a case-insensitive match on transferType. It later hides
        // the ConnectIPS tab and sets the account selection type.
        if (data.containsKey("transferType") && data["transferType"].toString().equals("sameBank",
                true)) {
            fundTransferSameBank = true
        }

        // The form needs payable accounts and at least one submenu. Otherwise a
        // NullPointerException with a generic message is thrown.
        if (!payableBankMap.isNullOrEmpty() && !fundTransferMenu.submenus.isNullOrEmpty()) {

            val formFields: MutableList<FormField?> = mutableListOf()

            val formFieldAccountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                    defaultItemPosition = payableBankMap.indexOf(payableBankMap.find {
                        it.accountNumber.equals(data["accountNumber"].toString(), true)
                    } ?: payableBankMap[0])
                }
            }

            val fundTransferOptionsSubmenuFields = mutableListOf<FormField>()

            val formFieldNameFT = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                defaultItemPosition = 1

                val fundTransferOptions = mutableListOf<FormField>()
                // index counts every submenu in order, including ones skipped below. So a position
                // recorded here is a 1-based position in the submenu list, not in the tabs
                // actually added.
                var index = 0


                fundTransferMenu.submenus.forEach {
                    index += 1
                    // Submenus coded FTM never produce a tab or a "send via" field.
                    if (!it.code.equals("FTM", true)) {
                        if (it.code.equals("FT", true)) {
                            // The interbank flag is set as soon as an FT submenu exists, even if
                            // its tab is skipped for an empty bank list. The receiver fields below
                            // check the list again.
                            fundTransferInterBank = true
                            if (parsedBankList.isNullOrEmpty()) {
                                return@forEach
                            }
                        } else if (it.code.equals("FTM", true)) {
                            return@forEach
                        } else if (it.code.equals("CIPS", true)) {
                            // The ConnectIPS tab is dropped when there are no ConnectIPS banks or
                            // the transfer is same-bank. In that case its receiver fields are not
                            // built either.
                            if (connectIpsBankList.isNullOrEmpty() || fundTransferSameBank) {
                                return@forEach
                            } else {
                                fundTransferConnectIps = true
                            }
                        }

                        val formFieldTab = FormField().apply {
                            label = it.description
                            iconUrl = it.icon
                            fieldType = 21
                            ignoreField = true
                            tag = it.code
                        }
                        fundTransferOptions.add(formFieldTab)

                        // Each tab gets a matching "send via" label, shown only while that tab is
                        // active through visibilityParent.
                        val formFieldSelectService = FormField().apply {
                            iconUrl = it.icon
                            textAppearance = R.attr.textAppearanceBody2
                            label = AppResources.resources.getString(R.string.co_send_via)
                            fieldType = 39
                            tag = it.code
                            visibilityParent = it.code
                        }
                        fundTransferOptionsSubmenuFields.add(formFieldSelectService)
                        /** preselect the tab matching the requested service **/
                        if (it.code.equals("CIPS", true)) {
                            if (data.get("serviceCode") != null && data["serviceCode"].equals(
                                    "CONNECT_IPS")
                            ) {
                                defaultItemPosition = index
                            }
                        } else if (it.code.equals("FTM", true)) {
                            if (data.get("serviceCode") != null && data["serviceCode"].equals(
                                    "FONEPAY_DIRECT")
                            ) {
                                defaultItemPosition = index
                            }
                        } else if (it.code.equals("FT", true)) {
                            if (data.get("serviceCode") != null && (data["serviceCode"].equals(
                                    "INTERBANK_TRANSFER") || data["serviceCode"].equals(
                                    "ACCOUNT_TRANSFER"))
                            ) {
                                defaultItemPosition = index
                            }
                        }
                    }
                }

                // With no usable tab, the form cannot work, so a NullPointerException carrying
                // error code 1003 is thrown.
                if (fundTransferOptions.isNullOrEmpty()) {
                    throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
                }
                childFields = fundTransferOptions

                // This overwrites any position set inside the loop. The result depends only on
                // serviceCode: 2 for CONNECT_IPS, otherwise 1. For example, serviceCode
                // CONNECT_IPS selects the second tab.
                if (data.get("serviceCode") != null && (data["serviceCode"].equals("INTERBANK_TRANSFER") || data["serviceCode"].equals(
                        "ACCOUNT_TRANSFER"))
                ) {
                    defaultItemPosition = 1
                } else if (data.get("serviceCode") != null && (data["serviceCode"].equals("CONNECT_IPS"))) {
                    defaultItemPosition = 2
                } else {
                    defaultItemPosition = 1
                }
            }


            val formLinkedAccount: FormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType = "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            // Top-level order: tab container, favourite accounts, the per-tab "send via" labels,
            // then the source account. The receiver, amount, remarks and promo fields follow.
            formFields.add(formFieldNameFT)
            formFields.add(formLinkedAccount)
            formFields.addAll(fundTransferOptionsSubmenuFields)
            formFields.add(formFieldAccountNumber)

            val formFieldTo: FormField? = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"

                val transferForm = mutableListOf<FormField>()

                // Interbank receiver fields are appended straight to the top-level list and tied
                // to the FT tab through visibilityParent and categoryField.
                if (fundTransferInterBank && !parsedBankList.isNullOrEmpty()) {
                    val formFieldOtherAccounts = FormField().apply {
                        val bankMap = mutableMapOf<String, String>()
                        bankMap.putAll(parsedBankList)
                        defaultItemPosition = 1
                        label = AppResources.resources.getString(R.string.label_receivers_bank)
                        tag = "bankCode"
                        fieldType = 17

                        /**add extra filter for bank code to filter receipient bank accounts for the same code**/
                        val newBankMap : MutableMap<String,String>? = mutableMapOf()
                        // return@run leaves the loop at the first key equal to the supplied bank
                        // code, so at most one bank is copied.
                        run {
                            bankMap.forEach { bank ->
                                if(data["bankCode"] != null) {
                                    if(bank.key == data["bankCode"].toString()) {
                                        newBankMap!![bank.key] = bank.value
                                        return@run
                                    }
                                }
                            }
                        }
                        // Options narrow to the supplied bank only when it matched. Otherwise
                        // every bank is offered.
                        if(data["bankCode"] != null && !newBankMap.isNullOrEmpty()) {
                            options = newBankMap!!.toMap()
                        } else {
                            options = bankMap.toMap()
                        }
                        required = true
                        visibilityParent = "FT"
                        // The bank default applies only for interbank or account-transfer service
                        // codes that arrive with a bank code.
                        if (data.get("serviceCode") != null && (data["serviceCode"].equals("INTERBANK_TRANSFER") || data["serviceCode"].equals(
                                "ACCOUNT_TRANSFER")) && data["bankCode"] != null) {
                            defaultValue = data["bankCode"] as String
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldOtherAccounts)

                    val formFieldAccountNo = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                        tag = "toAccount"
                        maxLength = 25
                        inputFilters = InputFilters.otherBankAccountFilter
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        fieldType = 1
                        required = true
                        visibilityParent = "FT"
                        // Tells the linked-account picker whether to list same-bank or
                        // different-bank favourites.
                        if (fundTransferSameBank) {
                            linkedAccountSelectionType = "SAME_BANK"
                        } else {
                            linkedAccountSelectionType = "DIFFERENT_BANK"
                        }
                        // A null value leaves the field blank. An empty string is set as the
                        // default but stays editable. Only a non-empty value locks the field.
                        if (data["receiverAccountNumber"] != null) {
                            defaultValue = data["receiverAccountNumber"] as String
                            if (data["receiverAccountNumber"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldAccountNo)

                    val formFieldName = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_account_name)
                        tag = "receiverName"
                        fieldType = 2
                        required = true
                        visibilityParent = "FT"
                        // Same rule for the name: it is locked only when a non-empty name is
                        // given.
                        if (data["receiverName"] != null) {
                            defaultValue = data["receiverName"] as String
                            if (data["receiverName"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldName)
                }

                if (fundTransferConnectIps) {

                    val formFieldBank = FormField().apply {
                        label = AppResources.resources.getString(R.string.label_receivers_bank)
                        val map: MutableMap<String, String> = mutableMapOf()
                        // Each ConnectIPS bank maps its first component to its second. A repeated
                        // key keeps the last bank's value.
                        connectIpsBankList.forEach { bank ->
                            map[bank.component1()] = bank.component2()
                        }
                        options = map
                        fieldType = 17
                        tag = "BANK_CODE_CONNECT_IPS"
                        required = true
                        defaultItemPosition = 1
                        visibilityParent = "CIPS"
                        // The ConnectIPS bank default is applied only when serviceCode is
                        // CONNECT_IPS and a bank code is present.
                        if (data.get("serviceCode") != null && (data["serviceCode"].equals("CONNECT_IPS")) && data["bankCode"] != null) {
                            defaultValue = data["bankCode"] as String
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldBank)

                    val formFieldAccountNo = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                        // ConnectIPS receiver fields use their own tags, so they do not collide
                        // with the interbank toAccount and receiverName fields in the same list.
                        tag = "TO_ACCOUNT_CONNECT_IPS"
                        maxLength = 25
                        inputFilters = InputFilters.otherBankAccountFilter
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        fieldType = 1
                        linkedAccountSelectionType = "CONNECT_IPS"
                        required = true
                        visibilityParent = "CIPS"
                        if (data["receiverAccountNumber"] != null) {
                            defaultValue = data["receiverAccountNumber"] as String
                            if (data["receiverAccountNumber"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldAccountNo)

                    val formFieldName = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_account_name)
                        tag = "RECEIVER_NAME_CONNECT_IPS"
                        maxLength = 255
                        inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                        minLength = 2
                        fieldType = 2
                        required = true
                        visibilityParent = "CIPS"
                        if (data["receiverName"] != null) {
                            defaultValue = data["receiverName"] as String
                            if (data["receiverName"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldName)

                }
                childFields = transferForm
            }

            val formFieldRemarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                // Remarks passed in are prefilled but remain editable. The cast throws if the
                // value is not a String.
                if (data["remarks"] != null) {
                    defaultValue = data["remarks"] as String
                }
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
            }
            // A supplied amount is passed as text to prefill the amount field. Otherwise the field
            // starts empty.
            if (data["amount"] != null) {
                formFields.add(formData.addAmountFundTransferField(data["amount"].toString()))
            } else {
                formFields.add(formData.addAmountFundTransferField())
            }
            formFields.add(formFieldRemarks)

            // Promo code fields are added last, and only when the configuration flag is on.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {

                val formFieldHavePromoCode = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                formFields.add(formFieldHavePromoCode)

                val formFieldEmptyPromoContainer = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                formFields.add(formFieldEmptyPromoContainer)

                val formFieldEmptyPromo = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                formFields.add(formFieldEmptyPromo)
            }

            return formFields
        } else {
            throw NullPointerException("Error processing request. Try again!")
        }
    }

}
