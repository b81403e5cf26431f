package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources

class FormData(private val applicationConfiguration: ApplicationConfiguration) {

    companion object {

        private fun fundTransferNew(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<BankAccountInformation>,
            payableBankMap: List<BankAccountInformation>,
            fundTransferMenu: Menu,
            mobileTransferBankMap: MutableMap<String?, String>,
            accountNumberMap: MutableMap<String?, String>,
            connectIpsBankList: List<ConnectIpsBank>
        ): List<FormField> {
            // A copy is taken so the checks and the option map built below work on a snapshot, not
            // on the caller's map.
            val isEnabledMobileIPS = mobileTransferBankMap.toMutableMap()
            // This is true only when transferType is "sameBank", in any letter case. It hides the
            // CIPS tab and marks the receiver account field as SAME_BANK.
            val fundTransferPageType: Boolean =
                data.containsKey("transferType") && data["transferType"].toString()
                    .equals("sameBank", true)

            // Both lists are indexed or iterated further down: payableBankMap[0] is read when an
            // account number is preset, and an empty submenu list could never produce a tab.
            // Failing early here gives one message instead of an index error later.
            if (payableBankMap.isEmpty() || fundTransferMenu.submenus.isEmpty())
                throw NullPointerException("Error processing request. Try again!")
            val ftFields = ArrayList<FormField>()
            val fromField = FormField()
            fromField.label = AppResources.resources.getString(R.string.label_transfer_from)
            fromField.tag = "accountNumber"
            fromField.fieldType = 23
            fromField.fieldDataValues = payableBankMap.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, selectedCASA stays at the first entry, so the default
                // position falls back to 0. The list is known to be non-empty because of the
                // earlier check that throws when payableBankMap is empty.
                var selectedCASA = payableBankMap[0]
                for (bankAccountInformation in payableBankMap)
                    if (bankAccountInformation.accountNumber
                            .equals(data["accountNumber"].toString(), ignoreCase = true)
                    ) {
                        selectedCASA = bankAccountInformation
                        break
                    }
                fromField.defaultItemPosition = payableBankMap.indexOf(selectedCASA)
            }
            val fundTransferCategoryField = FormField()
            fundTransferCategoryField.label = fundTransferMenu.name
            fundTransferCategoryField.fieldType = 20
            fundTransferCategoryField.ignoreField = true
            fundTransferCategoryField.containerType = "prefixMainContainer"
            fundTransferCategoryField.tag = fundTransferMenu.code
            fundTransferCategoryField.orientationHorizontal = true
            fundTransferCategoryField.defaultItemPosition = 1
            val fundTransferSubMenuList = ArrayList<FormField>()
            val fundTransferVisibilityParent = ArrayList<FormField>()
            val submenus =
                fundTransferMenu.submenus.toMutableList()
            if (ApplicationConfiguration.fundTransferTabMenuExclusionList.isNotEmpty()) {
                val exclusionList =
                    ApplicationConfiguration.fundTransferTabMenuExclusionList
                // Submenus whose code is in the configured exclusion list are dropped before any
                // tab is counted. This keeps menuCounter in line with the tabs that are actually
                // built.
                val filteredSubmenus = submenus.filterNot { exclusionList.contains(it.code) }
                submenus.clear()
                submenus.addAll(filteredSubmenus)
            }
            var menuCounter = 0
            var showOtherAccountCategory = false
            var showMobileMoneyTransferCategory = false
            var showConnectIpsTransfer = false
            for (menu in submenus) {
                // menuCounter is incremented before any skip. A skipped FT, FTM, CIPS or
                // NPS_TRANSFER entry still uses up a number, so the default tab position follows
                // the filtered submenu order, not the order of the tabs that end up shown.
                // Example: with submenus [FT skipped, FTM], the FTM tab is built first but gets
                // position 2.
                menuCounter++
                if (menu.code.equals("FT", ignoreCase = true)) {
                    // The FT flag is set whether or not bank options exist. The FT fields further
                    // down also check that accountNumberMap is not empty, so with no banks the tab
                    // and its fields are both left out.
                    if (accountNumberMap.isEmpty()) {
                        showOtherAccountCategory = true
                        continue
                    } else showOtherAccountCategory = true
                } else if (menu.code
                        .equals("FTM", ignoreCase = true)
                ) {
                    // This works the same way as the FT case: with no mobile transfer banks the
                    // FTM tab is skipped, and its fields are skipped by the non-empty check later
                    // on.
                    if (isEnabledMobileIPS.isEmpty()) {
                        showMobileMoneyTransferCategory = true
                        continue
                    } else
                        showMobileMoneyTransferCategory = true
                } else if (menu.code
                        .equals("CIPS", ignoreCase = true) && (connectIpsBankList.isEmpty() || fundTransferPageType)
                ) {
                    continue
                } else if (menu.code
                        .equals("CIPS", ignoreCase = true) && connectIpsBankList.isNotEmpty()
                ) {
                    showConnectIpsTransfer = true
                }
                // NPS_TRANSFER never gets a tab here, but it has already been counted in
                // menuCounter.
                if (menu.code
                        .equals("NPS_TRANSFER", ignoreCase = true)
                ) {
                    continue
                }
                val subMenuTab = FormField()
                subMenuTab.label = menu.description
                subMenuTab.iconUrl = menu.icon
                subMenuTab.fieldType = 21
                subMenuTab.ignoreField = true
                subMenuTab.tag = menu.code

                val hintCont = FormField()
                hintCont.iconUrl = menu.icon
                hintCont.textAppearance = R.attr.textAppearanceBody2
                hintCont.label = AppResources.resources.getString(R.string.co_send_via)
                hintCont.fieldType = 39
                hintCont.tag = menu.code
                // visibilityParent ties each field to the tab tag with the same value, so this
                // hint shows only while that tab is selected.
                hintCont.visibilityParent = menu.code
                fundTransferVisibilityParent.add(hintCont)

                // A preset serviceCode picks the starting tab. If several rules match, the last
                // matching menu in the loop wins. Otherwise the default position of 1 set above
                // stays.
                if (menu.code.equals("CIPS", ignoreCase = true) && data["serviceCode"] != null && data["serviceCode"] == "CONNECT_IPS")
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                if (menu.code.equals("FTM", ignoreCase = true) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT")
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                if (menu.code.equals("FT", ignoreCase = true) && data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER"))
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                fundTransferSubMenuList.add(subMenuTab)
            }
            // This can be reached when every submenu was excluded or skipped, even though the menu
            // had submenus at the start.
            if (fundTransferSubMenuList.isEmpty())
                throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")

            fundTransferCategoryField.childFields = fundTransferSubMenuList

            val linkedAccount = FormField()
            linkedAccount.label = AppResources.resources.getString(R.string.favourite_account)
            linkedAccount.containerType = "prefixMainContainer"
            linkedAccount.fieldType = 34
            linkedAccount.ignoreField = true
            linkedAccount.fieldDataValues = linkedAccountList.toMutableList()

            // The fields are added in the order they appear on screen: the category tabs, the
            // favourite accounts, the per-tab hints, then the source account.
            ftFields.add(fundTransferCategoryField)
            ftFields.add(linkedAccount)
            ftFields.addAll(fundTransferVisibilityParent)
            ftFields.add(fromField)

            val toField = FormField()
            toField.label = AppResources.resources.getString(R.string.label_transfer_to)
            toField.fieldType = 22
            toField.ignoreField = true
            toField.tag = "categoryTransferTo"
            val categoryFields = ArrayList<FormField>()
            // The receiver fields for every category are appended straight to ftFields and tagged
            // with visibilityParent, not nested under toField. That is why categoryFields stays
            // empty.
            if (showOtherAccountCategory && !accountNumberMap.isEmpty()) {
                val fromBankField = FormField()
                val linkedHashMap = LinkedHashMap<String?, String>()
                // The null key is added first so that "select bank" is the first option of the
                // ordered map. Real banks follow in the same order as accountNumberMap.
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                linkedHashMap.putAll(accountNumberMap)
                // Position 1 is the first real bank after the null "select bank" entry at 0.
                fromBankField.defaultItemPosition = 1
                fromBankField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                fromBankField.tag = "bankCode"
                fromBankField.fieldType = 17
                fromBankField.options = linkedHashMap.toMap()
                fromBankField.required = true
                fromBankField.visibilityParent = "FT"
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER"
                        || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null
                ) fromBankField.defaultValue = data["bankCode"] as String
                fromBankField.categoryField = true
                ftFields.add(fromBankField)
                val accountNumberField = FormField()
                accountNumberField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                accountNumberField.tag = "toAccount"
                // maxLength 25 matches the upper bound of the pattern, which accepts 5 to 25
                // letters, digits, hyphens or dots.
                accountNumberField.maxLength = 25
                accountNumberField.inputFilters = InputFilters.otherBankAccountFilter
                accountNumberField.pattern = "[a-zA-Z0-9-.]{5,25}"
                accountNumberField.fieldType = 1
                accountNumberField.required = true
                accountNumberField.visibilityParent = "FT"
                if (fundTransferPageType)
                    accountNumberField.linkedAccountSelectionType = "SAME_BANK"
                else accountNumberField.linkedAccountSelectionType = "DIFFERENT_BANK"
                if (data["receiverAccountNumber"] != null) accountNumberField.defaultValue =
                    data["receiverAccountNumber"] as String
                accountNumberField.categoryField = true
                ftFields.add(accountNumberField)
                val receiverName = FormField()
                receiverName.label =
                    AppResources.resources.getString(R.string.label_receivers_account_name)
                receiverName.tag = "receiverName"
                receiverName.maxLength = 255
                receiverName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                // minLength 2 together with maxLength 255 gives the allowed length of the name.
                // inputDigits limits what can be typed to alphanumerics, the listed punctuation
                // and the space.
                receiverName.minLength = 2
                receiverName.fieldType = 2
                receiverName.required = true
                receiverName.visibilityParent = "FT"
                if (data["receiverName"] != null) receiverName.defaultValue =
                    data["receiverName"] as String
                receiverName.categoryField = true
                ftFields.add(receiverName)
            }

            if (showMobileMoneyTransferCategory && !isEnabledMobileIPS.isEmpty()) {
                val fromBankField = FormField()
                val linkedHashMap = LinkedHashMap<String?, String>()
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                linkedHashMap.putAll(isEnabledMobileIPS)
                fromBankField.defaultItemPosition = 1
                fromBankField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                // The tag differs from the FT bank field ("bankCode") because both fields are in
                // the same ftFields list, and a clash of tags would merge their values.
                fromBankField.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fromBankField.fieldType = 17
                fromBankField.options = linkedHashMap.toMap()
                fromBankField.required = true
                fromBankField.visibilityParent = "FTM"
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT"
                    && data["bankCode"] != null
                ) fromBankField.defaultValue = data["bankCode"] as String
                fromBankField.categoryField = true
                ftFields.add(fromBankField)
                val accountNumberField = FormField()
                accountNumberField.label =
                    AppResources.resources.getString(R.string.label_receivers_mobile_number)
                accountNumberField.maxLength = 10
                accountNumberField.fieldType = 8
                // The pattern needs ten digits that start with 9, then one of 8, 7 or 6, then a
                // digit from the class set, then seven more digits. Example: 9841234567. Inside a
                // bracket class the | is a literal character, so the class also lets a '|' through
                // in that position.
                accountNumberField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                accountNumberField.required = true
                accountNumberField.tag = "mobileNumber"
                accountNumberField.visibilityParent = "FTM"
                if (data["mobileNumber"] != null) accountNumberField.defaultValue =
                    data["mobileNumber"] as String
                accountNumberField.categoryField = true
                ftFields.add(accountNumberField)
            }

            if (showConnectIpsTransfer) {
                val connectIpsBank = FormField()
                connectIpsBank.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                val linkedHashMap = LinkedHashMap<String?, String>()
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                for ((bankCode, bankName) in connectIpsBankList)
                    linkedHashMap[bankCode] = bankName
                // Unlike the FT and FTM maps, this one is assigned without toMap(). Duplicate bank
                // codes in connectIpsBankList collapse into one entry, and the last name wins.
                connectIpsBank.options = linkedHashMap
                connectIpsBank.fieldType = 17
                connectIpsBank.tag = "BANK_CODE_CONNECT_IPS"
                connectIpsBank.required = true
                connectIpsBank.defaultItemPosition = 1
                connectIpsBank.visibilityParent = "CIPS"
                if (data["serviceCode"] != null && data["serviceCode"] == "CONNECT_IPS"
                    && data["bankCode"] != null
                ) connectIpsBank.defaultValue = data["bankCode"] as String
                connectIpsBank.categoryField = true
                ftFields.add(connectIpsBank)

                val connectIpsAccount = FormField()
                connectIpsAccount.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                // These tags are kept apart from the FT tags "toAccount" and "receiverName", since
                // the CIPS fields are in the same list.
                connectIpsAccount.tag = "TO_ACCOUNT_CONNECT_IPS"
                connectIpsAccount.maxLength = 25
                connectIpsAccount.inputFilters = InputFilters.otherBankAccountFilter
                connectIpsAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                connectIpsAccount.fieldType = 1
                connectIpsAccount.linkedAccountSelectionType = "CONNECT_IPS"
                connectIpsAccount.required = true
                connectIpsAccount.visibilityParent = "CIPS"
                if (data["receiverAccountNumber"] != null) connectIpsAccount.defaultValue =
                    data["receiverAccountNumber"] as String
                connectIpsAccount.categoryField = true
                ftFields.add(connectIpsAccount)

                val connectIpsReceiverName = FormField()
                connectIpsReceiverName.label =
                    AppResources.resources.getString(R.string.label_receivers_account_name)
                connectIpsReceiverName.tag = "RECEIVER_NAME_CONNECT_IPS"
                connectIpsReceiverName.maxLength = 255
                connectIpsReceiverName.minLength = 2
                connectIpsReceiverName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                connectIpsReceiverName.fieldType = 2
                connectIpsReceiverName.required = true
                connectIpsReceiverName.visibilityParent = "CIPS"
                if (data["receiverName"] != null) connectIpsReceiverName.defaultValue =
                    data["receiverName"] as String
                connectIpsReceiverName.categoryField = true
                ftFields.add(connectIpsReceiverName)
            }
            toField.childFields = categoryFields

            val remarksField = FormField()
            remarksField.label =
                AppResources.resources.getString(R.string.label_remarks_to_override)
            remarksField.tag = "remarks"
            if (data["remarks"] != null) remarksField.defaultValue = data["remarks"] as String
            remarksField.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.required = true
            remarksField.fieldType = 2
            // The amount field is placed after all the category fields and before remarks. A
            // preset amount is passed along as its string form.
            if (data["amount"] != null)
                ftFields.add(formData.addAmountFundTransferField(data["amount"].toString()))
            else ftFields.add(formData.addAmountFundTransferField())
            ftFields.add(remarksField)

            // The promo button and its two empty containers (type 29) are added together only when
            // promo codes are enabled for merchant payments. This reuses the merchant-payment
            // setting for fund transfer.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoCodeButton = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                val promoCodeContainerButton = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                val promoCodeContainerLabel = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                ftFields.add(promoCodeButton)
                ftFields.add(promoCodeContainerButton)
                ftFields.add(promoCodeContainerLabel)
            }
            return ftFields
        }

        private fun fundTransferMobile(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            mobileIBFTBankMap: MutableMap<String?, String>,
            payableAccountMap: List<BankAccountInformation>
        ): List<FormField> {
            val mobileFields = ArrayList<FormField>()
            val fromField = FormField()
            fromField.label = AppResources.resources.getString(R.string.label_from_account)
            fromField.tag = "accountNumber"
            fromField.fieldType = 23
            fromField.fieldDataValues = payableAccountMap.toMutableList()
            // Unlike fundTransferNew, this method never checks that payableAccountMap is
            // non-empty. Reading index 0 here needs at least one account whenever accountNumber is
            // preset.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                var selectedCASA = payableAccountMap[0]
                for (bankAccountInformation in payableAccountMap)
                    if (bankAccountInformation.accountNumber
                            .equals(data["accountNumber"].toString(), ignoreCase = true)
                    ) {
                        selectedCASA = bankAccountInformation
                        break
                    }
                fromField.defaultItemPosition = payableAccountMap.indexOf(selectedCASA)
            }
            mobileFields.add(fromField)
            mobileFields.add(formData.addAmountFundTransferField())
            val mobileTransferBank = FormField()
            mobileTransferBank.label =
                AppResources.resources.getString(R.string.label_bank_name)
            mobileTransferBank.tag = "bankCode"
            mobileTransferBank.fieldType = 17
            val fields = LinkedHashMap<String?, String>()
            fields[null] =
                AppResources.resources.getString(R.string.label_select_bank)
            // The same map instance is assigned before it is filled, so the putAll and the puts
            // below still end up in the options.
            mobileTransferBank.options = fields
            mobileTransferBank.required = true
            // Only when mobile IBFT is enabled with a bank list is there more than one bank. In
            // every other case the only option besides the placeholder is the user's own bank.
            if (loginApi.isEnableMobileIbft.equals("Y", ignoreCase = true)) {
                if (mobileIBFTBankMap.isNotEmpty())
                    fields.putAll(mobileIBFTBankMap)
                else
                    fields[loginApi.bankCode] = loginApi.bankName
            } else fields[loginApi.bankCode] = loginApi.bankName
            // The default is always the user's own bank. With an IBFT list that does not contain
            // that code, no option matches it.
            mobileTransferBank.defaultValue = loginApi.bankCode
            mobileFields.add(mobileTransferBank)
            val accNumberField = FormField()
            accNumberField.label =
                AppResources.resources.getString(R.string.label_mobile_number)
            accNumberField.maxLength = 10
            accNumberField.fieldType = 8
            accNumberField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            accNumberField.required = true
            accNumberField.tag = "mobileNumber"
            mobileFields.add(accNumberField)
            val remarksField = FormField()
            remarksField.label = AppResources.resources.getString(R.string.label_remarks)
            remarksField.tag = "remarks"
            remarksField.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.required = true
            remarksField.maxLength = 255
            remarksField.fieldType = 3
            mobileFields.add(remarksField)
            return mobileFields
        }
    }
}
