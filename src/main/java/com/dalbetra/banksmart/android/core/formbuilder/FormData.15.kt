package com.dalbetra.banksmart.android.core.formbuilder

import com.zensator.core.DataNotFoundException
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2
import jp.Y
import jp.m
import jp.o

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val mobileIBFTBankUc: MobileIBFTBankUc,
    private val applicationConfiguration: ApplicationConfiguration
) {
    private fun fundTransferInstantPay(data: Map<String, Any?>): l_2<List<FormField>> {
        return bankAccountUc.payableBankList.I { items ->
            val formFields: MutableList<FormField> = ArrayList()
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_to_account)
                field.tag = "toAccount"
                field.fieldType = 15
                // toString on a missing key gives the text "null" instead of failing, so an absent
                // value shows up literally in these read-only fields.
                field.displayValue = data["toAccount"].toString()
                field.labelValue = data["toAccount"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_account_name)
                field.tag = "receiverName"
                field.fieldType = 15
                field.displayValue = data["receiverName"].toString()
                field.labelValue = data["receiverName"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_bank_name)
                field.tag = "bankCode"
                field.fieldType = 15
                //displayValue will be name
                //labelValue will be code
                field.displayValue = data["bankName"].toString()
                // The user sees the bank name, while the code travels as the submitted value under
                // the "bankCode" tag.
                field.labelValue = data["bankCode"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_amount)
                field.minValue = 1.0
                // The amount is kept between 1 and 100000000; maxLength 9 fits the nine digits of
                // 100000000, and the input filter allows at most two decimals, for example
                // 1234.56.
                field.maxValue = 100000000.0
                field.maxLength = 9
                field.fieldType = 9
                field.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                field.tag = "amount"
                field.isRequired = true
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_from_account)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = items.Y()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Preselect the first account matching the given number, else the first one
                        var selectedAccount = items[0]
                        for (account in items) {
                            // The match ignores case, and the loop stops at the first hit, so
                            // duplicate account numbers resolve to the earliest one.
                            if (account!!.accountNumber.equals(data["accountNumber"].toString(), true)) {
                                selectedAccount = account
                                break
                            }
                        }
                        field.defaultItemPosition = items.indexOf(selectedAccount)
                    }
                }
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks)
                field.tag = "remarks"
                field.inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 3
                field.maxLength = 255
                formFields.add(field)
            }
            formFields
        }
    }

    private fun fundTransferMobile(data: Map<String, Any?>): l_2<List<FormField>> {
        // This waits for customer info, the IBFT bank list and payable accounts together. Bank
        // list errors go to fundTransferMobileBankListOnError before the result is combined, while
        // errors from the other two sources reach the caller unchanged.
        return l_2.l0<LoginApi, Map<String, Any>, List<BankAccountInformation>, List<FormField>>(customerInfoUc.customerInfo,
            mobileIBFTBankUc.bankList.O { e: Throwable -> fundTransferMobileBankListOnError(e) },
            bankAccountUc.payableBankList
        ) { loginApi, mobileTransferBankMap, payableBankList ->
            fundTransferMobileFormFields(data, this, loginApi, mobileTransferBankMap, payableBankList)
        }
    }

    companion object {

        private fun fundTransferDiffBankMobileNumberFormFields(
            fdm: Map<String, Any>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccounts: List<BankAccountInformation?>,
            payableAccountMap: List<BankAccountInformation>,
            mobileIBFTBankMap: Map<String, String>,
            fundTransferMenu: Menu,
        ): List<FormField?> {
            val mapForBanks = mobileIBFTBankMap.o()
            // Both payable source accounts and at least one receiver bank are required to build a
            // usable form; if either list is empty, loading fails with DataNotFoundException
            // instead of rendering an incomplete form.
            if (payableAccountMap.isEmpty() || mapForBanks.isEmpty()) {
                throw DataNotFoundException("Error processing request. Try again!")
            }
            val formFields: MutableList<FormField?> = mutableListOf()

            // Account selector, added to the form after the send-via buttons
            val transferFromField = FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_transfer_from)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = payableAccountMap.Y()
                // Preselection runs only for a non-empty account number. If no account matches,
                // selectedAccount keeps the first entry, giving position 0; the isEmpty check
                // above makes index 0 safe.
                if (fdm.containsKey("accountNumber") && fdm["accountNumber"].toString().length > 0) {
                    var selectedAccount = payableAccountMap[0]
                    for (account in payableAccountMap) {
                        if (account.accountNumber.equals(fdm["accountNumber"].toString(), true)) {
                            selectedAccount = account
                            break
                        }
                    }
                    field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
                }
            }

            FormField().also { prefixFormField ->
                prefixFormField.label = ""
                prefixFormField.fieldType = 20
                prefixFormField.ignoreField = true
                prefixFormField.containerType = "prefixMainContainer"
                prefixFormField.tag = ""
                prefixFormField.isHidden = true
                prefixFormField.orientationHorizontal = true
                // This hidden prefix container defaults to position 1, but its one child is at
                // position 0; that child's tag ("FTM" here, "FT" below) names the transfer mode
                // this form sends.
                prefixFormField.defaultItemPosition = 1

                val formFields2: MutableList<FormField> = java.util.ArrayList()
                FormField().also { field ->
                    field.label = ""
                    field.iconUrl = ""
                    field.fieldType = 21
                    field.ignoreField = true
                    field.tag = "FTM"
                    formFields2.add(field)
                }

                prefixFormField.childFields = formFields2
                formFields.add(prefixFormField)
            }

            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.favourite_account)
                field.containerType = "prefixMainContainer"
                field.fieldType = 34
                field.ignoreField = true
                field.fieldDataValues = linkedAccounts.Y()
                formFields.add(field)
            }
            // Send-via button for the mobile fund transfer submenu
            fundTransferMenu.submenus.Y().forEach {
                if (it.code.equals("FTM", true)) {
                    val mobileFundTransferMenu = it
                    val buttonModeFormFields: MutableList<FormField> = ArrayList()
                    FormField().also { buttonModeFormField ->
                        buttonModeFormField.iconUrl = mobileFundTransferMenu.icon
                        buttonModeFormField.textAppearance = R.attr.textAppearanceBody2
                        buttonModeFormField.label = AppResources.resources.getString(R.string.co_send_via)
                        buttonModeFormField.fieldType = 39
                        buttonModeFormField.tag = mobileFundTransferMenu.code
                        // The button's tag and visibilityParent both use the submenu code, which
                        // ties it to the hidden "FTM" child inside the prefix container above.
                        buttonModeFormField.visibilityParent = mobileFundTransferMenu.code
                        buttonModeFormFields.add(buttonModeFormField)
                    }
                    formFields.addAll(buttonModeFormFields)
                }
            }

            // The account selector is built earlier but added only here, so it appears after the
            // send-via buttons; moving this add changes the on-screen field order.
            formFields.add(transferFromField)

            FormField().also { field ->
                val mapForSpinner = LinkedHashMap<String?, String?>()
                // The null key puts a "select bank" prompt first, ahead of the real banks; because
                // a LinkedHashMap keeps insertion order, the banks from mapForBanks follow in
                // their original order.
                mapForSpinner.put(
                    null,
                    AppResources.resources.getString(R.string.label_select_bank)
                )
                mapForSpinner.putAll(mapForBanks)
                // Position 1 is the first real bank after the prompt at position 0; with
                // mapForBanks non-empty (checked above) this index always exists.
                field.defaultItemPosition = 1
                field.label = AppResources.resources.getString(R.string.label_receivers_bank)
                field.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                field.fieldType = 17
                field.options = mapForSpinner.m()
                if (fdm.containsKey("bankCode") && fdm["bankCode"] != null) {
                    // The cast assumes that a bankCode given in fdm is a String; any other type
                    // throws ClassCastException here.
                    field.defaultValue = fdm["bankCode"] as String?
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label =
                    AppResources.resources.getString(R.string.label_receivers_mobile_number)
                field.maxLength = 10
                field.fieldType = 8
                // Ten digits starting with 9, followed by a restricted second and third digit,
                // then seven free digits; for example 9841234567 matches, with maxLength 10
                // keeping it to that length.
                field.pattern =
                    "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                field.isRequired = true
                field.tag = "mobileNumber"
                // A supplied mobile number is prefilled and locked so the receiver can't be
                // changed; when it is absent, the user types a number that has to match the
                // pattern.
                if (fdm.containsKey("mobileNumber") && fdm["mobileNumber"] != null) {
                    field.defaultValue = fdm["mobileNumber"].toString()
                    field.isNonEditable = true
                }
                formFields.add(field)
            }

            // A prefilled amount is passed through as text so the amount field starts with that
            // value; otherwise the field starts empty.
            if (fdm["amount"] != null) {
                formFields.add(formData.addAmountFundTransferField(fdm["amount"].toString()))
            } else {
                formFields.add(formData.addAmountFundTransferField())
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                if (fdm["remarks"] != null) {
                    field.defaultValue = fdm["remarks"] as String?
                }
                field.tag = "remarks"
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 2
                formFields.add(field)
            }
            // Promo fields appear only when the merchant-payment promo flag is on. The two empty
            // containers are placeholders with fixed tags that promo results are later placed
            // into.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                FormField().also { field ->
                    field.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    field.tag = "promoCodeButton"
                    field.fieldType = 12
                    field.isFullWidth = true
                    field.iconRes = R.drawable.ic_gift
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingContainer"
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingDetails"
                    formFields.add(field)
                }
            }
            return formFields
        }

        private fun fundTransferDiffBankAccountTransferFormFields(fdm: Map<String, Any>, formData: FormData, loginApi: LoginApi, linkedAccounts: List<BankAccountInformation?>, payableAccountMap: List<BankAccountInformation>, mobileIBFTBankMap: Map<String, String>): List<FormField?> {
            val mapForBanks = mobileIBFTBankMap.o()

            if(payableAccountMap.isEmpty() || mapForBanks.isEmpty()){
                throw DataNotFoundException("Error processing request. Try again!")
            }

            val formFields: MutableList<FormField?> = mutableListOf()
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_transfer_from)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = payableAccountMap.Y()
                if(fdm.containsKey("accountNumber") && fdm["accountNumber"].toString().length > 0){
                    // Preselect the first account matching the given number, else the first one
                    var selectedAccount = payableAccountMap[0]
                    for (account in payableAccountMap) {
                        if(account.accountNumber.equals(fdm["accountNumber"].toString(), true)){
                            selectedAccount = account
                            break
                        }
                    }
                    field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
                }
                formFields.add(field)
            }
            FormField().also { prefixFormField ->
                prefixFormField.label = ""
                prefixFormField.fieldType = 20
                prefixFormField.ignoreField = true
                prefixFormField.containerType = "prefixMainContainer"
                prefixFormField.tag = ""
                prefixFormField.isHidden = true
                prefixFormField.orientationHorizontal = true
                prefixFormField.defaultItemPosition = 1

                val formFields2: MutableList<FormField> = java.util.ArrayList()
                FormField().also { field ->
                    field.label = ""
                    field.iconUrl = ""
                    field.fieldType = 21
                    field.ignoreField = true
                    field.tag = "FT"
                    formFields2.add(field)
                }

                prefixFormField.childFields = formFields2
                formFields.add(prefixFormField)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.favourite_account)
                field.containerType = "prefixMainContainer"
                field.fieldType = 34
                field.ignoreField = true
                field.fieldDataValues = linkedAccounts.Y()
                formFields.add(field)
            }

            FormField().also { field ->
                val mapForSpinner = LinkedHashMap<String?, String?>()
                // The null key puts a "select bank" prompt first, ahead of the real banks; because
                // a LinkedHashMap keeps insertion order, the banks from mapForBanks follow in
                // their original order.
                mapForSpinner.put(
                    null,
                    AppResources.resources.getString(R.string.label_select_bank)
                )
                mapForSpinner.putAll(mapForBanks)
                // Position 1 is the first real bank after the prompt at position 0; with
                // mapForBanks non-empty (checked above) this index always exists.
                field.defaultItemPosition = 1
                field.label = AppResources.resources.getString(R.string.label_receivers_bank)
                field.tag = "bankCode"
                field.fieldType = 17
                field.options = mapForSpinner.m()
                if (fdm.containsKey("bankCode") && fdm["bankCode"] != null) {
                    // The cast assumes that a bankCode given in fdm is a String; any other type
                    // throws ClassCastException here.
                    field.defaultValue = fdm["bankCode"] as String?
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                field.tag = "toAccount"
                field.maxLength = 25
                field.inputFilters = InputFilters.otherBankAccountFilter
                field.pattern = "[a-zA-Z0-9-.]{5,25}"
                field.fieldType = 1
                // A known receiver account, like the receiver name below it, is prefilled and
                // locked so it can't be edited; the pattern accepts 5 to 25 letters, digits,
                // dashes or dots, and maxLength enforces the same upper limit of 25.
                if (fdm.containsKey("receiverAccountNumber") && fdm["receiverAccountNumber"] != null) {
                    field.defaultValue = fdm["receiverAccountNumber"] as String?
                    field.isNonEditable = true
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_receivers_account_name)
                field.tag = "receiverName"
                field.maxLength = 255
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                field.minLength = 2
                field.fieldType = 2
                if (fdm.containsKey("receiverName") && fdm["receiverName"] != null) {
                    field.defaultValue = fdm["receiverName"] as String?
                    field.isNonEditable = true
                }
                field.isRequired = true
                formFields.add(field)
            }
            // Unlike the mobile form, this form always starts with an empty amount field, even
            // when fdm holds an amount.
            formFields.add(formData.addAmountFundTransferField())
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                field.tag = "remarks"
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 2
                formFields.add(field)
            }
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                FormField().also { field ->
                    field.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    field.tag = "promoCodeButton"
                    field.fieldType = 12
                    field.isFullWidth = true
                    field.iconRes = R.drawable.ic_gift
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingContainer"
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingDetails"
                    formFields.add(field)
                }
            }
            return formFields
        }
    }

}
