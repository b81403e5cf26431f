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

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val menuUc: MenuUc,
    private val linkedAccountUc: LinkedAccountUc,
    private val applicationConfiguration: ApplicationConfiguration
) {

    private fun fundTransferSameBankAccountTransferFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<BankAccountInformation>,
        bankAccountList: List<BankAccountInformation>,
    ): MutableList<FormField> {
        // An empty source-account list stops the form from being built, and the caller gets this
        // exception instead.
        if (bankAccountList.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }
        val formFields = mutableListOf<FormField>()

        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_transfer_from)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            // Preselection only runs for a non-empty account number. A null entry turns into the
            // text "null" here, which simply matches no account.
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                // Falls back to the first account when nothing matches. For example, with accounts
                // A, B and C and a param of "b", a case-insensitive match on B gives position 1; a
                // param of "x" leaves position 0.
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        // indexOf returns the first equal element, so if the list holds equal
                        // entries this is the earliest one.
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        // This hidden container holds the "FT" tag. The fields below name "FT" as their
        // visibilityParent, so they depend on this tag being present.
        formFields.add(FormField().apply {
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
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        // The account selector was built earlier but is added only here, after the container and
        // favourites, so its place in the form follows the insertion order.
        formFields.add(accountNumberField)

        //region receiver bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            // The bank list only ever holds the customer's own bank, so this is a same-bank form.
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_receivers_bank)
            tag = "bankCode"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FT"
            // A bankCode from params replaces the customer's bank only for these two service
            // codes. The cast fails if bankCode is present but is not a String.
            if (params["serviceCode"] != null && (params["serviceCode"]?.equals("INTERBANK_TRANSFER") == true || params["serviceCode"]?.equals(
                    "ACCOUNT_TRANSFER"
                ) == true) && params["bankCode"] != null
            ) {
                defaultValue = params["bankCode"] as String
            }
            categoryField = true
        })
        //endregion receiver bank

        //region receiver account number
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_account_number)
            tag = "toAccount"
            maxLength = 25
            inputFilters = InputFilters.otherBankAccountFilter
            // Accepts 5 to 25 letters, digits, hyphens or dots, matching the maxLength of 25. For
            // example, "12345" passes and "1234" fails.
            pattern = "[a-zA-Z0-9-.]{5,25}"
            fieldType = 1
            required = true
            visibilityParent = "FT"
            linkedAccountSelectionType = "SAME_BANK"
            // The param is cast to String, so any other non-null type throws here.
            if (params["receiverAccountNumber"] != null) {
                defaultValue = params["receiverAccountNumber"] as String
            }
            categoryField = true
        })
        //endregion

        //region receiver name
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_account_name)
            tag = "receiverName"
            maxLength = 255
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&\' "
            minLength = 2
            fieldType = 2
            required = true
            visibilityParent = "FT"
            if (params["receiverName"] != null) {
                defaultValue = params["receiverName"] as String
            }
            categoryField = true
        })
        //endregion

        //region amount
        if (params["amount"] != null) {
            formFields.add(addAmountFundTransferField(params["amount"].toString()))
        } else {
            formFields.add(addAmountFundTransferField())
        }
        //endregion

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (params["remarks"] != null) {
                defaultValue = params["remarks"] as String
            }
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                fullWidth = true
                iconRes = R.drawable.ic_gift
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion

        return formFields
    }

    /**
     * This builds the same layout as the account-transfer form, but the order is to-account before
     * bank, and the amount and remarks fields start with no default values.
     */
    private fun fundTransferSameBankAccountTransferNameFetchingFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<BankAccountInformation>,
        bankAccountList: List<BankAccountInformation>,
        fundTransferMenu: Menu
    ): MutableList<FormField> {

        // This also fails when the send-money menu has no submenus, even though this builder never
        // reads them.
        if (bankAccountList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFields = mutableListOf<FormField>()
        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        formFields.add(FormField().apply {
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
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        formFields.add(accountNumberField)

        //region to account
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_to_account)
            tag = "toAccount"
            maxLength = 25
            inputFilters = InputFilters.otherBankAccountFilter
            pattern = "[a-zA-Z0-9-.]{5,25}"
            fieldType = 1
            required = true
            visibilityParent = "FT"
            linkedAccountSelectionType = "SAME_BANK"
            if (params["receiverAccountNumber"] != null) {
                defaultValue = params["receiverAccountNumber"] as String
            }
            categoryField = true
        })
        //endregion

        //region bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_bank)
            tag = "bankCode"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FT"
            if (params["serviceCode"] != null && (params["serviceCode"]?.equals("INTERBANK_TRANSFER") == true || params["serviceCode"]?.equals(
                    "ACCOUNT_TRANSFER"
                ) == true) && params["bankCode"] != null
            ) {
                defaultValue = params["bankCode"] as String
            }
            categoryField = true
        })
        //endregion

        formFields.add(addAmountFundTransferField())

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            tag = "remarks"
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion 

        return formFields
    }

    /**
     * The lambda gets customer info, linked accounts, payable bank accounts and the send-money
     * menu, and builds the fields from them. Customer info, payable banks and the menu each have
     * their own error handler attached. The linked-accounts source has none.
     */
    private fun fundTransferSameBankAccountTransferNameFetching(params: Map<String, Any?>): l_2<List<FormField>> =
        l_2.k0(
            customerInfoUc.getCustomerInfo().O {
                fundTransferSameBankAccountTransferCustomerInfoError(it)
            },
            linkedAccountUc.sameBankLinkedAccountsList,
            bankAccountUc.payableBankList.O {
                fundTransferSameBankAccountTransferPayableBankError(it)
            },
            menuUc.sendMoneyMenu.O {
                fundTransferSameBankAccountTransferMenuError(it)
            }
        ) { customerInfo, linkedAccounts, bankAccounts, fundTransferMenu ->
            fundTransferSameBankAccountTransferNameFetchingFields(
                params,
                this,
                customerInfo,
                linkedAccounts,
                bankAccounts,
                fundTransferMenu
            )
        }

    /**
     *  Param keys
     *  accountNumber
     *  bankCode
     *  amount
     *  serviceCode
     */
    private fun fundTransferSameBankMobileNumberFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<BankAccountInformation>,
        bankAccountList: List<BankAccountInformation>,
        fundTransferMenu: Menu
    ): MutableList<FormField> {

        // Only the account list is checked here. An empty submenu list just leaves out the
        // transfer-type label.
        if (bankAccountList.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFields = mutableListOf<FormField>()

        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_transfer_from)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        formFields.add(FormField().apply {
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
                    // The mobile-number fields name "FTM" as their visibilityParent, so they
                    // depend on this tag.
                    tag = "FTM"
                })
            }
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        //region transfer type
        val itr = fundTransferMenu.submenus.toMutableList().iterator()
        while (itr.hasNext()) {
            val menu = itr.next()
            if ((menu.code.equals("FTM", ignoreCase = true))) {
                val layoutfields = mutableListOf<FormField>()
                layoutfields.add(FormField().apply {
                    iconUrl = menu.icon
                    textAppearance = R.attr.textAppearanceBody2
                    label = AppResources.resources.getString(R.string.co_send_via)
                    fieldType = 39
                    // The tag and visibilityParent come from the menu code as it is written, so
                    // their case may differ from "FTM".
                    tag = menu.code
                    visibilityParent = menu.code
                })
                formFields.addAll(layoutfields)
            }
        }
        //endregion transfer type

        formFields.add(accountNumberField)

        //region receiver bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_receivers_bank)
            // This uses a different tag from the account-transfer form, so the submitted key is
            // BANK_CODE_FUND_TRANSFER_MOBILE rather than bankCode.
            tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FTM"
            // Here the bankCode from params is honoured only for the FONEPAY_DIRECT service code.
            if (params["serviceCode"] != null && params["serviceCode"] == "FONEPAY_DIRECT") {
                if (params["bankCode"] != null) {
                    defaultValue = params["bankCode"] as String
                }
            }
            categoryField = true
        })
        //endregion

        //region receiver mobile number
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
            maxLength = 10
            fieldType = 8
            // A ten-digit number starting with 9 followed by the listed second and third digits.
            // For example, "9841234567" matches: 9, then 8, then 4, then seven more digits, which
            // agrees with a maxLength of 10.
            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            required = true
            tag = "mobileNumber"
            visibilityParent = "FTM"
            if (params["mobileNumber"] != null) {
                defaultValue = params["mobileNumber"] as String
            }
            categoryField = true
        })
        //endregion

        if (params["amount"] != null) {
            formFields.add(addAmountFundTransferField(params["amount"].toString()))
        } else {
            formFields.add(addAmountFundTransferField())
        }

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (params["remarks"] != null) {
                defaultValue = params["remarks"] as String
            }
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                fullWidth = true
                iconRes = R.drawable.ic_gift
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion

        return formFields
    }

    /**
     * This has the same structure as the account-transfer loader, but it uses the mobile-number
     * error handlers and the mobile-number field builder.
     */
    private fun fundTransferSameBankMobileNumberNameFetching(params: Map<String, Any?>): l_2<List<FormField>> =
        l_2.k0(
            customerInfoUc.getCustomerInfo().O {
                fundTransferSameBankMobileNumberCustomerInfoError(it)
            },
            linkedAccountUc.sameBankLinkedAccountsList,
            bankAccountUc.payableBankList.O {
                fundTransferSameBankMobileNumberPayableBankError(it)
            },
            menuUc.sendMoneyMenu.O {
                fundTransferSameBankMobileNumberMenuError(it)
            }
        ) { customerInfo, linkedAccounts, bankAccounts, fundTransferMenus ->
            fundTransferSameBankMobileNumberNameFetchingFields(
                params,
                this,
                customerInfo,
                linkedAccounts,
                bankAccounts,
                fundTransferMenus
            )
        }
}
