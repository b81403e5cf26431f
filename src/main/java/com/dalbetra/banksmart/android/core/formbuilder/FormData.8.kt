package com.dalbetra.banksmart.android.core.formbuilder

import com.zensator.core.DataNotFoundException
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

open class FormData {

    private val applicationConfiguration: ApplicationConfiguration
    private val bankAccountUc: BankAccountUc
    private val connectIpsUc: ConnectIpsUc
    private val initialDataUc: InitialDataUc

    protected constructor(
        bankAccountUc: BankAccountUc,
        connectIpsUc: ConnectIpsUc,
        initialDataUc: InitialDataUc,
        applicationConfiguration: ApplicationConfiguration
    ) {
        this.applicationConfiguration = applicationConfiguration
        this.bankAccountUc = bankAccountUc
        this.connectIpsUc = connectIpsUc
        this.initialDataUc = initialDataUc
    }

    companion object {
        // Builds the Connect IPS fund transfer form from the loaded accounts, banks and menu.
        private fun buildConnectIpsForm(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankMap: List<BankAccountInformation>,
            connectIpsBankList: List<ConnectIpsBank>,
            fundTransferMenu: Menu
        ): List<FormField?> {
            // An empty payable list aborts the whole form with DataNotFoundException, so the
            // transfer-from picker never renders without choices and payableBankMap[0] below is
            // always safe.
            if (payableBankMap.isEmpty())
                throw DataNotFoundException("Error processing request. Try again!")
            val formFields: MutableList<FormField?> = ArrayList()

            //TRANSFER FROM FIELD
            val transferFrom = FormField()
            transferFrom.label =
                AppResources.resources.getString(R.string.label_transfer_from)
            transferFrom.tag = "accountNumber"
            transferFrom.fieldType = 23
            transferFrom.fieldDataValues = payableBankMap.toMutableList()

            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // A saved account number that matches no payable account (case-insensitive) falls
                // back to the first entry, so the default position is never -1.
                val accountInformation = payableBankMap
                    .firstOrNull { it.accountNumber.equals(data["accountNumber"].toString(), true) }
                    ?: payableBankMap[0]
                transferFrom.defaultItemPosition =
                    payableBankMap.indexOf(accountInformation)
            }

            val prefixContainer = FormField()
            prefixContainer.label = ""
            prefixContainer.fieldType = 20
            prefixContainer.isIgnoreField = true
            prefixContainer.containerType = "prefixMainContainer"
            prefixContainer.tag = ""
            prefixContainer.isHidden = true
            prefixContainer.setOrientationHorizontal(true)
            prefixContainer.defaultItemPosition = 1
            val linkedPrefixFields = ArrayList<FormField>()
            val prefixField = FormField()
            prefixField.label = ""
            prefixField.iconUrl = ""
            prefixField.fieldType = 21
            prefixField.isIgnoreField = true
            prefixField.tag = "CIPS"
            linkedPrefixFields.add(prefixField)
            prefixContainer.childFields = linkedPrefixFields
            formFields.add(prefixContainer)

            val beneficiaryPrefixFields = FormField()
            beneficiaryPrefixFields.label =
                AppResources.resources.getString(R.string.favourite_account)
            beneficiaryPrefixFields.containerType =
                "prefixMainContainer"
            beneficiaryPrefixFields.fieldType =
                34
            beneficiaryPrefixFields.isIgnoreField = true
            beneficiaryPrefixFields.fieldDataValues =
                linkedAccountList.toMutableList()
            formFields.add(beneficiaryPrefixFields)

            // Only submenus whose code equals "CIPS" (any case) add a "send via" icon row; with no
            // such submenu the form simply has no row here, and several matches add several rows.
            for (subContainer in fundTransferMenu.submenus.toMutableList()) {
                if (subContainer.code.equals("CIPS", true)) {
                    val container = ArrayList<FormField>()
                    val textIcon = FormField()
                    textIcon.iconUrl = subContainer.icon
                    textIcon.textAppearance =
                        R.attr.textAppearanceBody2
                    textIcon.label =
                        AppResources.resources.getString(R.string.co_send_via)
                    textIcon.fieldType =
                        39
                    textIcon.tag = subContainer.code
                    // The icon row is tied to a visibility parent with the same tag as the submenu
                    // code, the same "CIPS" tag used by the hidden prefix field above.
                    textIcon.visibilityParent = subContainer.code

                    container.add(textIcon)
                    formFields.addAll(container)
                }
            }

            formFields.add(transferFrom)

            val beneficiaryBank = FormField()
            beneficiaryBank.label =
                AppResources.resources.getString(R.string.label_receivers_bank)


            // Insertion order is kept so the null-keyed placeholder stays the first option and
            // banks follow in list order; a bank whose code repeats overwrites the earlier name
            // but keeps its first position.
            val bankMap = LinkedHashMap<String?, String>()

            bankMap[null] =
                AppResources.resources.getString(R.string.cr_placeholder_please_select_receiver_bank)
            for ((code, name) in connectIpsBankList) {
                bankMap[code] = name
            }
            beneficiaryBank.options = bankMap
            beneficiaryBank.fieldType = 17
            beneficiaryBank.tag = "BANK_CODE_CONNECT_IPS"
            beneficiaryBank.isRequired = true
            // When a bank code is supplied, the options shrink to that single bank, dropping the
            // placeholder; if the code matches no bank, the full list with placeholder stays.
            if (data.containsKey("bankCode") && data["bankCode"] != null) {
                beneficiaryBank.defaultValue = data["bankCode"] as String?

                val filteredBankMap = LinkedHashMap<String?, String>()
                for ((code, name) in bankMap) {
                    // The key is compared to the value's string form, so a non-string bankCode
                    // still filters by its text, while the cast on the default value above
                    // requires a String.
                    if (code == data["bankCode"].toString()) {
                        filteredBankMap[code] = name
                    }
                }
                if (!filteredBankMap.isEmpty())
                    beneficiaryBank.options = filteredBankMap.toMap()
            }
            // Position 1 skips the placeholder at position 0, so the first real bank is
            // preselected; after filtering to one bank the default value identifies the selection
            // instead.
            beneficiaryBank.defaultItemPosition = 1
            formFields.add(beneficiaryBank)

            //RECEIVERS ACCOUNT NUMBER
            val accountNumberField = FormField()


            accountNumberField.label =
                AppResources.resources.getString(R.string.label_receivers_bank_account_number)
            accountNumberField.tag = "TO_ACCOUNT_CONNECT_IPS"
            accountNumberField.maxLength = 25
            accountNumberField.inputFilters = InputFilters.otherBankAccountFilter
            // Five to twenty-five letters, digits, hyphens or dots, e.g. "12-345.6"; maxLength 25
            // matches the upper bound.
            accountNumberField.pattern = "[a-zA-Z0-9-.]{5,25}"
            accountNumberField.fieldType = 1

            // A prefilled receiver account is locked so a transfer started from a saved
            // beneficiary cannot be redirected to another account; an empty string leaves the
            // field editable.
            if (data.containsKey("receiverAccountNumber") && data["receiverAccountNumber"] != null && data["receiverAccountNumber"].toString().isNotEmpty()) {
                accountNumberField.defaultValue = data["receiverAccountNumber"] as String?
                accountNumberField.isNonEditable = true
            }
            accountNumberField.isRequired = true
            formFields.add(accountNumberField)

            //BENEFICIARY NAME
            val paymentType = FormField()
            paymentType.label =
                AppResources.resources.getString(R.string.label_receivers_account_name)
            paymentType.tag = "RECEIVER_NAME_CONNECT_IPS"
            paymentType.maxLength = 255
            paymentType.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            paymentType.minLength = 2
            paymentType.fieldType = 2
            if (data.containsKey("receiverName") && data["receiverName"] != null && data["receiverName"].toString().isNotEmpty()) {
                paymentType.defaultValue = data["receiverName"] as String?
                paymentType.isNonEditable = true
            }
            paymentType.isRequired = true
            formFields.add(paymentType)

            //AMOUNT
            formFields.add(formData.addAmountFundTransferField())

            val remarks = FormField()
            remarks.label =
                AppResources.resources.getString(R.string.label_remarks_to_override)
            remarks.tag = "remarks"
            remarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarks.isRequired = true
            remarks.fieldType = 2
            formFields.add(remarks)

            // The three promo fields are added together, so the button always has both placeholder
            // containers after it.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoButton = FormField()
                promoButton.label =
                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                promoButton.tag = "promoCodeButton"
                promoButton.fieldType = 12
                promoButton.isFullWidth = true
                promoButton.iconRes = R.drawable.ic_gift
                formFields.add(promoButton)

                val promotionContainer = FormField()
                promotionContainer.fieldType = 29
                promotionContainer.tag = "emptyPromoBookingContainer"
                formFields.add(promotionContainer)

                val promotionContainerDetails = FormField()
                promotionContainerDetails.fieldType = 29
                promotionContainerDetails.tag = "emptyPromoBookingDetails"
                formFields.add(promotionContainerDetails)
            }

            return formFields
        }
    }

    /**
     * Counts the '0' characters in the string, e.g. "10200" gives 3; an empty string gives 0.
     */
    private fun countOccuranceOfZero(str: String): Int {
        var count = 0
        for (char in str) {
            if ("0".equals(char.toString(), true)) {
                count++
            }
        }
        return count
    }

    private fun connectIpsPayment(): l_2<List<FormField?>?> {
        // Each source contributes only its first emission, so the form is built once from one
        // snapshot of accounts, banks and initial data.
        return l_2.l0(
            bankAccountUc.payableBankList.b0(1L),
            connectIpsUc.bankBranchesList.b0(1L),
            initialDataUc.initialData.b0(1L)
        ) { payableAccountMap: List<BankAccountInformation>, connectIpsBanks: List<ConnectIpsBank>, initialData: InitialData ->
            if (connectIpsBanks.isEmpty()) throw NullPointerException("No Bank Accounts Found")
            val formFields: MutableList<FormField?> = ArrayList()
            formFields.add(addAmountField())
            val beneficiaryBank = FormField()
            beneficiaryBank.label =
                AppResources.resources.getString(R.string.label_beneficiary_bank)


            val branchCodeList = ArrayList<String?>()
            val bankCodeNameMap = LinkedHashMap<String?, String?>()
            val mapList = ArrayList<Map<String?, String?>?>()
            // branchCodeList and mapList are filled in the same order, so the branch map at index
            // i belongs to the bank code at index i; the branch spinner relies on this pairing to
            // show the right branches once a bank is chosen.
            for ((code, name, connectIpsBankBranches) in connectIpsBanks) {
                branchCodeList.add(code)
                bankCodeNameMap[code] = name
                val branchMap = LinkedHashMap<String?, String?>()
                for ((code1, label) in connectIpsBankBranches) {
                    branchMap[code1] = label
                }
                mapList.add(branchMap)
            }
            beneficiaryBank.options = bankCodeNameMap
            beneficiaryBank.fieldType = 17
            beneficiaryBank.tag = "bankCode"
            beneficiaryBank.isRequired = true
            beneficiaryBank.defaultItemPosition = 1
            formFields.add(beneficiaryBank)
            val beneficiaryBranch = FormField()
            beneficiaryBranch.label =
                AppResources.resources.getString(R.string.label_beneficiary_branch)
            // The branch field stays hidden until the "bankCode" field holds one of the listed
            // bank codes, then draws its items from the matching branch map.
            beneficiaryBranch.visibilityParent = "bankCode"
            beneficiaryBranch.visibilityValues = branchCodeList
            beneficiaryBranch.spinnerMultiItems = mapList
            beneficiaryBranch.parentSpinner= "bankCode"
            beneficiaryBranch.fieldType = 17
            beneficiaryBranch.tag = "branchCode"
            beneficiaryBranch.isRequired = true
            formFields.add(beneficiaryBranch)
            //ACCOUNT NUMBER
            val accountNumberField = FormField()
            accountNumberField.label = ""
            accountNumberField.label =
                AppResources.resources.getString(R.string.label_beneficiary_account_number)
            accountNumberField.inputFilters = InputFilters.sameBankAccountFilter
            // Same-bank accounts need at least eight characters, unlike the five allowed for
            // other-bank transfers.
            accountNumberField.pattern = "[a-zA-Z0-9-.]{8,25}"
            accountNumberField.fieldType = 2
            accountNumberField.tag = "toAccount"
            accountNumberField.isRequired = true
            formFields.add(accountNumberField)
            //BENEFICIARY NAME
            val paymentType = FormField()
            paymentType.label =
                AppResources.resources.getString(R.string.label_beneficiary_account_name)
            paymentType.maxLength = 255
            paymentType.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            paymentType.minLength = 2
            paymentType.fieldType = 2
            paymentType.tag = "receiverName"
            paymentType.isRequired = true
            formFields.add(paymentType)
            val accountCashField = FormField()
            accountCashField.label =
                AppResources.resources.getString(R.string.label_from_account)
            accountCashField.tag = "fromAccount"
            accountCashField.fieldType = 23
            accountCashField.fieldDataValues = payableAccountMap.toMutableList()
            formFields.add(accountCashField)
            //REMARKS
            val remarks = FormField()
            remarks.fieldType = 3
            remarks.isRequired = true
            remarks.label =
                AppResources.resources.getString(R.string.label_remarks)
            remarks.tag = "remarks"
            remarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarks.maxLength = 255
            formFields.add(remarks)
            // The promo field is controlled here by the initial data flag, not by the application
            // configuration used for the Connect IPS form.
            if (initialData.isEnablePromoCodeTransfer) {
                formFields.add(promoCodeField())
            }
            formFields
        }
    }
}
