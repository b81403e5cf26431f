package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

// Builds the form field lists for the fund transfer screens: same-bank new account,
// self-linked account bank, and self-linked account bank FCY to LCY.
open class FormData(
        private val bankAccountUc: BankAccountUc,
        private val customerInfoUc: CustomerInfoUc,
        private val initialDataUc: InitialDataUc,
        private val applicationConfiguration: ApplicationConfiguration
) {
    companion object {
        private fun fundTransferSameBankNewAccountFields(
                data: Map<String, Any>,
                formData: FormData,
                loginApi: LoginApi,
                linkedAccountList: List<Any>,
                payableBankMap: List<BankAccountInformation>,
                fundTransferMenu: Menu
        ): MutableList<FormField> {
            // Both lists must be non-empty before any field is built, so the later
            // payableBankMap[0] fallback always has an element. An empty list stops the whole form
            // with this message instead of returning a partial form.
            if (payableBankMap.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }

            val formFields = mutableListOf<FormField>()

            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Account numbers are matched ignoring case. If no entry matches, the
                        // first account is selected (position 0). If the stored value is an empty
                        // string, defaultItemPosition is left unset.
                        val selectedPosition = payableBankMap.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableBankMap[0]
                        defaultItemPosition = payableBankMap.indexOf(selectedPosition)
                    }
                }
            }

            val transferVia = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                // This starts at 1 and is overridden below when the incoming serviceCode points at
                // a submenu. The last matching submenu in iteration order wins.
                defaultItemPosition = 1
            }

            val transferViaChild = mutableListOf<FormField>()
            val transferViaCards = mutableListOf<FormField>()
            // CIPS submenus are skipped, but index still counts them because forEachIndexed walks
            // every submenu. For example, with submenus [CIPS, FT, FTM], FT gets position 2 and
            // FTM gets position 3.
            fundTransferMenu.submenus.forEachIndexed { index, menu ->
                if (!menu.code.equals("CIPS", true)) {
                    transferViaChild.add(
                            FormField().apply {
                                label = menu.description
                                // Only the FTM child carries an icon here. The card built below
                                // always takes the submenu icon.
                                if (menu.code.equals("FTM", true)) {
                                    iconUrl = menu.icon
                                }
                                fieldType = 21
                                ignoreField = true
                                tag = menu.code
                                // A FONEPAY_DIRECT service code preselects the FTM option.
                                if (menu.code.equals("FTM", true) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT") {
                                    transferVia.defaultItemPosition = index + 1
                                }
                                // Both INTERBANK_TRANSFER and ACCOUNT_TRANSFER preselect the FT
                                // option.
                                if (menu.code.equals("FT", true)
                                        && data["serviceCode"] != null
                                        && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                                || data["serviceCode"] == "ACCOUNT_TRANSFER")
                                ) {
                                    transferVia.defaultItemPosition = index + 1
                                }
                            }
                    )

                    transferViaCards.add(
                            FormField().apply {
                                iconUrl = menu.icon
                                textAppearance = R.attr.textAppearanceBody2
                                label = "Send Via: "
                                fieldType = 39
                                tag = menu.code
                                // Each card is tied to its submenu code, so it is linked to the
                                // option of the same code.
                                visibilityParent = menu.code
                            }
                    )
                }
            }
            // If every submenu was CIPS, no option is left to choose from and the form is
            // rejected.
            if (transferViaChild.isEmpty()) {
                throw NullPointerException(
                        "Your action could not be completed. Please try again. Error Code: 1003"
                )
            }
            transferVia.childFields = transferViaChild

            val savedRecipientsField = FormField().apply {
                label = "Saved Recipients"
                fieldType = 34
                containerType = "prefixMainContainer"
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }
            val categoryStaticField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"
            }

            /**
             * append fields in formFields list
             */
            formFields.add(transferVia)
            formFields.add(savedRecipientsField)
            formFields.addAll(transferViaCards)
            formFields.add(accountNumber)

            /*
             *FT category fields
             */
            val ftFields = mutableListOf<FormField>()
            val toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                // maxLength and the pattern below agree on an upper bound of 25. The pattern also
                // requires at least 5 characters from letters, digits, '-' and '.'.
                maxLength = 25
                inputFilters = InputFilters.otherBankAccountFilter
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                required = true
                visibilityParent = "FT"
                linkedAccountSelectionType = "SAME_BANK"

                // The value is cast to String, so a non-String receiverAccountNumber throws
                // ClassCastException.
                data["receiverAccountNumber"]?.let {
                    defaultValue = data["receiverAccountNumber"] as String
                }
                categoryField = true
            }
            formFields.add(toAccount)
            val bankName = FormField().apply {
                // The dropdown offers only the logged-in user's own bank, keyed by its bank code.
                val bankList = mutableMapOf<String, String>()
                bankList[loginApi.bankCode] = loginApi.bankName

                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankList
                required = true
                visibilityParent = "FT"

                // A bankCode passed in data replaces the default only for the FT service codes. It
                // must be a String.
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null
                ) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            formFields.add(bankName)

            /*
             *FTM category fields
             */
            val bankNameFT = FormField().apply {
                val bankList = mutableMapOf<String, String>()
                bankList[loginApi.bankCode] = loginApi.bankName

                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankList
                required = true
                visibilityParent = "FTM"

                // Only FONEPAY_DIRECT lets a passed bankCode override the default here.
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null
                ) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            formFields.add(bankNameFT)

            val mobileNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile_number)
                maxLength = 10
                fieldType = 8
                // This accepts exactly 10 digits: 9, then 8, 7 or 6, then one more allowed digit,
                // then seven digits. For example, 9841234567 matches, which fits maxLength 10. The
                // '|' characters inside the brackets are literal members of the sets.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
                tag = "mobileNumber"
                visibilityParent = "FTM"
                data["mobileNumber"]?.let {
                    defaultValue = data["mobileNumber"] as String
                }
                categoryField = true
            }
            formFields.add(mobileNumber)
            categoryStaticField.childFields = ftFields


            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                required = true
                fieldType = 2
            }

            // The amount field comes from the FormData instance passed in, because this companion
            // function has no instance of its own.
            val mAmount = formData.addAmountFundTransferField()
            formFields.add(mAmount)
            formFields.add(remarks)

            // When promo codes are enabled, the button and the two empty placeholders are always
            // added together as a group.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                        FormField().apply {
                            label =
                                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
            }
            return formFields
        }
    }
    private fun fundTransferSelfLinkedAccountBank(data: Map<String, Any>): l_2<MutableList<FormField>> {
        // The lambda receives the four sources' results in the order they are listed here.
        return l_2.k0(initialDataUc.execute(), customerInfoUc.getCustomerInfo(),
                bankAccountUc.payableBankList, bankAccountUc.getAccountTxnAndAccountCreditTxnBankAccounts()
        ) { initialData, loginApi, payableAccountMap, accountTxnAndCreditTxnAcccounts ->
            val formFields = mutableListOf<FormField>()
            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Unlike the same-bank form, this form has no emptiness check before
                        // payableAccountMap[0] is used as the fallback.
                        val selectedPosition = payableAccountMap.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableAccountMap[0]
                        defaultItemPosition = payableAccountMap.indexOf(selectedPosition)
                    }
                }
            }
            formFields.add(accountNumber)

            val toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                fieldType = 11
                // A null key with a prompt label is inserted first. mutableMapOf keeps insertion
                // order, so the prompt appears before the real accounts.
                val accountList = mutableMapOf<String?, String>()
                accountList[null] = "---Select Account---"
                accountList.putAll(accountTxnAndCreditTxnAcccounts)
                required = true
                options = accountList
            }
            formFields.add(toAccount)

            val mAmount = addAmountField("SEND_MONEY").apply {
                // When the own-account limit is disabled, the amount field switches to field type
                // 9.
                if (!initialData.isOwnAccountLimitEnabled) {
                    fieldType = 9
                }
            }
            formFields.add(mAmount)

            val bankName = FormField().apply {
                fieldType = 10
                label = AppResources.resources.getString(R.string.label_bank_name)
                // The field is hidden but still carries the user's bank code in the submitted
                // form.
                hidden = true
                tag = "bankCode"
                defaultValue = loginApi.bankCode
            }
            formFields.add(bankName)

            // Remarks

            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                // Remarks are limited to ASCII letters, digits, '/', '\', '-', '.' and space, up
                // to 255 characters.
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                maxLength = 255
                fieldType = 2
            }
            formFields.add(remarks)

            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                        FormField().apply {
                            label =
                                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                            fullWidth = true
                            iconRes = R.drawable.ic_gift

                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
            }
            formFields
        }
    }

    private fun fundTransferSelfLinkedAccountBankFcyToLcy(data: Map<String, Any>): l_2<MutableList<FormField>> {
        return l_2.k0(initialDataUc.execute(), customerInfoUc.getCustomerInfo(),
                bankAccountUc.payableBankListWithAllowOwnDebitTxn, bankAccountUc.accountTxnAndAccountCreditTxnNprOnlyBankAccounts) {
            initialData, loginApi, payableFromAccountList, toAccountList ->
            if(payableFromAccountList.isEmpty() || toAccountList.isEmpty()) throw NullPointerException("Error Processing Request")
            val formFields = mutableListOf<FormField>()
            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableFromAccountList.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        val selectedPosition = payableFromAccountList.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableFromAccountList[0]
                        defaultItemPosition = payableFromAccountList.indexOf(selectedPosition)
                    }
                }
            }
            formFields.add(accountNumber)
            val  toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                fieldType = 23
                required = true
                fieldDataValues = toAccountList.toMutableList()

            }
            formFields.add(toAccount)
            val mAmount = addAmountField("SEND_MONEY").apply {
                label = AppResources.resources.getString(R.string.cr_label_transfer_amount)
                if (!initialData.isOwnAccountLimitEnabled) {
                    fieldType = 9
                }
                // The currency prefix comes from the first from-account, regardless of which
                // account is preselected. For example, a currency code of XYZ gives the prefix
                // "XYZ  |  ".
                if (payableFromAccountList[0].currencyCode.isNotEmpty()) {
                    prefixText = "${payableFromAccountList[0].currencyCode}  |  "
                }
            }
            formFields.add(mAmount)
            // If apiData is present it must be a ForexApi, otherwise the cast throws. When it is
            // absent, a default ForexApi is used.
            val apiData = if (data.containsKey("apiData")) data["apiData"] as ForexApi else ForexApi()
            val conversionRate = FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.cr_label_conversion_rate)
                // The rate text is shown only for a successful response where all three parts are
                // non-empty. For example, from XXX, rate 1.5 and to YYY give "1 XXX = 1.5 YYY". In
                // every other case both the label and the display value are empty strings.
                if (apiData.isSuccess && apiData.fromCurrencyCode.length > 0 && apiData.exchangeRate.length > 0  && apiData.toCurrencyCode.length > 0) {
                    this.labelValue =  "1 ${apiData.fromCurrencyCode} = ${apiData.exchangeRate} ${apiData.toCurrencyCode}"
                    this.displayValue = this.labelValue
                } else {
                    labelValue = ""
                    displayValue = ""
                }
                tag = "conversionRate"
            }
            formFields.add(conversionRate)
            val receivableAmount = FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.cr_label_receivable_amount)
                // The receivable amount is submitted under the tag "totalAmount".
                tag = "totalAmount"
                nonEditable = false
            }
            formFields.add(receivableAmount )
            val bankName = FormField().apply {
                fieldType = 10
                label = AppResources.resources.getString(R.string.label_bank_name)
                hidden = true
                tag = "bankCode"
                defaultValue = loginApi.bankCode
            }
            formFields.add(bankName)
            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                // This form also requires at least 3 characters of remarks, which the self-linked
                // form does not.
                minLength = 3
                maxLength = 255
                fieldType = 2
            }
            formFields.add(remarks)

            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift

                    })
                formFields.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                })
                formFields.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    })
            }

            formFields

        }
    }
}
