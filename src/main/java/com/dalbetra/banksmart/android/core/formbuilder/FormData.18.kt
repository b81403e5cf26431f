package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

/*
 * Builds the dynamic form field lists for the same-bank fund transfer flows.
 */
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val menuUc: MenuUc,
    private val linkedAccountUc: LinkedAccountUc,
    private val applicationConfiguration: ApplicationConfiguration
) {

    companion object {

        // Same-bank transfer form with a transfer type per send money submenu
        private fun sameBankNewFields(
            data: Map<String, Any?>,
            instance: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankList: List<BankAccountInformation>,
            fundTransferMenu: Menu
        ): List<FormField> {
            // An empty account list or submenu list cannot build a usable form. The thrown message
            // is a user-facing text, not a real null dereference.
            if (payableBankList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val dynamicFormFieldList = mutableListOf<FormField>()
            val accountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && !data["accountNumber"].toString().isEmpty()) {
                    val itemPositionAccountAssociatedWithData = payableBankList.find {
                                it.accountNumber.equals(data["accountNumber"].toString(), true)
                            } ?: payableBankList[0]
                    // Matching ignores case. If the stored account number is empty, this block is
                    // skipped and defaultItemPosition keeps the value set by FormField.
                    defaultItemPosition = payableBankList.indexOf(itemPositionAccountAssociatedWithData)
                }
            }
            val transferTypeCategoryFormField = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                // Starts on the first submenu. itemPosition below counts from 1, so positions here
                // are 1-based.
                defaultItemPosition = 1
            }
            val transferTypeCategoryChildFormFields = mutableListOf<FormField>()
            val transferTypeChildFormFields = mutableListOf<FormField>()
            // This counter advances for every submenu, including the CIPS and NPS_TRANSFER ones
            // that are skipped. The preselected position therefore counts skipped entries too. For
            // example, with submenus [CIPS, FT, FTM], FTM gets position 3 even though only two
            // child fields exist.
            var itemPosition = 0
            fundTransferMenu.submenus.forEach { menu ->
                itemPosition += 1
                // CIPS and NPS_TRANSFER submenus get no child field in this form.
                if (!menu.code.equals("CIPS", true) && !menu.code.equals("NPS_TRANSFER", true)) {
                    transferTypeCategoryChildFormFields.add(
                            FormField().apply {
                                label = menu.description
                                if (menu.code.equals("FTM", true)) {
                                    iconUrl = menu.icon
                                }
                                fieldType = 21
                                ignoreField = true
                                tag = menu.code

                                // The containsKey check is redundant here because the ==
                                // comparison already fails on null. Whichever matching submenu
                                // comes last in the list sets the final default position.
                                if (menu.code.equals(
                                                "FTM",
                                                true
                                        ) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT"
                                ) {
                                    // Preselect this submenu when opened for Fonepay Direct
                                    transferTypeCategoryFormField.defaultItemPosition = itemPosition
                                }
                                if (menu.code.equals(
                                                "FT",
                                                true
                                        ) && data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER")
                                ) {
                                    transferTypeCategoryFormField.defaultItemPosition = itemPosition
                                }
                            }
                    )

                    // Only the FTM submenu adds a "send via" row. It shows under the FTM tab
                    // through visibilityParent.
                    if (menu.code.equals("FTM", true)) {
                        transferTypeChildFormFields.add(
                                FormField().apply {
                                    iconUrl = menu.icon
                                    textAppearance = R.attr.textAppearanceBody2
                                    label = AppResources.resources.getString(R.string.co_send_via)
                                    fieldType = 39
                                    tag = menu.code
                                    visibilityParent = menu.code
                                }
                        )
                    }
                }
            }

            // If every submenu was filtered out, no transfer type tab is left to select.
            if (transferTypeCategoryChildFormFields.isEmpty())
                throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")

            transferTypeCategoryFormField.childFields = transferTypeCategoryChildFormFields
            val linkedAccountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_accounts)
                fieldType = 34
                containerType = "prefixMainContainer"
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            val transferToCategoryFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"
            }

            // Add top level accounts
            dynamicFormFieldList.add(transferTypeCategoryFormField)

            dynamicFormFieldList.add(linkedAccountFormField)
            dynamicFormFieldList.addAll(transferTypeChildFormFields)

            dynamicFormFieldList.add(accountFormField)
            val transferModeCategoryFormFields = mutableListOf<FormField>()

            val bankField = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                // The only bank option offered is the logged-in user's own bank, which keeps this
                // a same-bank transfer. A bankCode passed in data replaces the default value, but
                // the options map is not extended to include it.
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankOptions
                required = true
                visibilityParent = "FT"
                // The cast fails with a ClassCastException if bankCode is present but is not a
                // String.
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }

            val bankFieldForMobile = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankOptions
                required = true
                visibilityParent = "FTM"
                // Mirrors bankField, but applies only when the form is opened for FONEPAY_DIRECT.
                // This field shows under the FTM tab.
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }

            val accountNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_account_number)
                tag = "toAccount"
                maxLength = 25
                inputFilters = InputFilters.otherBankAccountFilter
                // Accepts 5 to 25 letters, digits, '-' or '.'. This agrees with maxLength 25.
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                required = true
                visibilityParent = "FT"
                // Restricts the favourite account picker to same-bank accounts for this input.
                linkedAccountSelectionType = "SAME_BANK"
                if (data["receiverAccountNumber"] != null) {
                    defaultValue = data["receiverAccountNumber"] as String
                }
                categoryField = true
            }
            val accountNameFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_receivers_account_name)
                this.tag = "receiverName"
                this.maxLength = 255
                this.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                this.minLength = 2
                this.fieldType = 2
                this.required = true
                this.visibilityParent = "FT"
                if (data["receiverName"] != null) {
                    this.defaultValue = data["receiverName"] as String
                }
                this.categoryField = true
            }
            val mobileNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                this.maxLength = 10
                this.fieldType = 8
                // Accepts 10 digits starting with 9, then one of 8, 7 or 6, then one of 0, 1, 2,
                // 4, 5, 6 or 8, then seven more digits. For example, 9841234567 matches. The '|'
                // inside the brackets is a literal character, so it is also accepted in that
                // position. This agrees with maxLength 10.
                this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                this.required = true
                this.tag = "mobileNumber"
                this.visibilityParent = "FTM"
                if (data["mobileNumber"] != null) {
                    defaultValue = data["mobileNumber"] as String
                }
                this.categoryField = true
            }
            dynamicFormFieldList.apply {
                add(bankField)
                add(bankFieldForMobile)
                add(accountNumberFormField)
                add(accountNameFormField)
                add(mobileNumberFormField)
            }
            // This list is still empty at this point. The receiver fields are added to the top
            // level, not as children, and they are grouped by visibilityParent instead.
            transferToCategoryFormField.childFields = transferModeCategoryFormFields

            val remarksFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                if (data["remarks"] != null) {
                    this.defaultValue = data["remarks"] as String
                }
                this.tag = "remarks"
                this.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                this.required = true
                this.fieldType = 2
            }
            // A preset amount is passed on as its toString() form, so a numeric value arrives as
            // text.
            if (data["amount"] != null) {
                dynamicFormFieldList.add(instance.addAmountFundTransferField(data["amount"].toString()))
            } else {
                dynamicFormFieldList.add(instance.addAmountFundTransferField())
            }
            dynamicFormFieldList.add(remarksFormField)

            // The promo code rows are added only when the merchant payment promo setting is on.
            // The two empty containers act as placeholders to be filled later.
            if (instance.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoFormField = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                dynamicFormFieldList.add(promoFormField)
                val containerFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                dynamicFormFieldList.add(containerFormField)

                val promoBookingDetailsFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                dynamicFormFieldList.add(promoBookingDetailsFormField)
            }
            return dynamicFormFieldList
        }



        // Same-bank transfer form to a mobile number
        private fun sameBankMobileNumberFields(
            data: Map<String, Any?>,
            instance: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankList: List<BankAccountInformation>,
            fundTransferMenu: Menu
        ): List<FormField> {
            // Same precondition as sameBankNewFields, even though this form does not read the
            // submenus.
            if (payableBankList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val dynamicFormFieldList = mutableListOf<FormField>()

            val accountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && !data["accountNumber"].toString().isEmpty()) {
                    val itemPositionAccountAssociatedWithData = payableBankList.find {
                                it.accountNumber.equals(data["accountNumber"].toString(), true)
                            } ?: payableBankList[0]
                    defaultItemPosition = payableBankList.indexOf(itemPositionAccountAssociatedWithData)
                }
            }
            // A hidden single-tab selector fixed to "FT". It gives the form the same structure as
            // the multi-tab version without offering a choice.
            val transferTypeCategoryFormField = FormField().apply {
                label = ""
                fieldType = 20
                ignoreField = true
                containerType =  "prefixMainContainer"
                tag = ""
                hidden = true
                orientationHorizontal = true
                // Position 1 selects the only child, "FT".
                defaultItemPosition = 1
            }
            val transferTypeCategoryChildFormFields =  mutableListOf<FormField>()

            transferTypeCategoryChildFormFields.add(
                    FormField().apply {
                        label = ""
                        iconUrl = ""
                        fieldType = 21
                        ignoreField = true
                        tag = "FT"
                    }
            )

            transferTypeCategoryFormField.childFields = transferTypeCategoryChildFormFields
            dynamicFormFieldList.add(transferTypeCategoryFormField)
            val linkedAccountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType =  "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            // Add top level accounts
            dynamicFormFieldList.add(linkedAccountFormField)
            dynamicFormFieldList.add(accountFormField)

            val bankFieldForMobile = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankOptions
                required = true
                // This field and the mobile number field depend on the "FTM" tab, but the hidden
                // selector's only tab is "FT".
                visibilityParent = "FTM"
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            dynamicFormFieldList.add(bankFieldForMobile)
            val mobileNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile_number)
                this.maxLength = 10
                this.fieldType = 8
                this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                this.required = true
                this.tag = "mobileNumber"
                this.visibilityParent = "FTM"
                // Like the other preset values, the cast fails if mobileNumber is present but is
                // not a String.
                if(data["mobileNumber"] != null){
                    this.defaultValue = data["mobileNumber"] as String
                }
                this.categoryField = true
            }
            dynamicFormFieldList.add(mobileNumberFormField)

            val remarksFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                this.tag = "remarks"
                this.required = true
                this.fieldType = 2
            }


            // Unlike sameBankNewFields, any preset amount or remarks in data is ignored here.
            dynamicFormFieldList.add(instance.addAmountFundTransferField())
            dynamicFormFieldList.add(remarksFormField)

            if (instance.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoFormField = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                }
                dynamicFormFieldList.add(promoFormField)
                val containerFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                dynamicFormFieldList.add(containerFormField)

                val promoBookingDetailsFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                dynamicFormFieldList.add(promoBookingDetailsFormField)
            }
            return dynamicFormFieldList
        }

    }

    /**
     * Zips the customer info, same-bank linked accounts, payable accounts and send money menu into
     * one form list. The combined stream emits only once all four sources have emitted, and any
     * failure ends it without a form.
     */
    private fun fundTransferSameBankNewAccountNameFetching(data: Map<String, Any?>): l_2<List<FormField>> {
        return l_2.zip(
                customerInfoUc.customerInfo.onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 1. Try again later.!")
                },
                linkedAccountUc.sameBankLinkedAccountsList,
                bankAccountUc.payableBankList.onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 3. Try again later.!")
                },
                menuUc.sendMoneyMenu.onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 4. Try again later.!")
                }
        ) { loginApi, linkedAccountList, payableBankList, fundTransferMenu ->
            sameBankNewAccountNameFetchingFields(
                    data,
                    this,
                    loginApi,
                    linkedAccountList,
                    payableBankList,
                    fundTransferMenu
            )
        }
    }
}
