package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Single

object FormData {

    private const val OPTION_SELF = "SELF"
    private const val OPTION_OTHER = "OTHER"

    private fun cardlessWithdrawFields(primaryAccountList: MutableList<LabelValue>, data: CardlessInitialData, payableBankList: MutableList<LabelValue>): List<FormField> {

        val fields = mutableListOf<FormField>()
        if(ApplicationConfiguration.enableAllTxnEnabledAccounts) {
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    required = true
                    fieldDataValues = payableBankList.toMutableList()
                }
            )
        }else{
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    required = true
                    fieldDataValues = primaryAccountList.toMutableList()
                }
            )
        }

        fields.add(
            FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.label_withdraw_for)
                tag = "withdrawFor"
                options = mutableMapOf<String, String>().apply {
                    put(OPTION_SELF, "Self")
                    put(OPTION_OTHER, "Other")
                }
            }
        )
        val visibilityValuesSelf = arrayListOf(OPTION_SELF)
        val visibilityValuesOther = arrayListOf(OPTION_OTHER)
        fields.add(FormField().apply {
            tag = "0"
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            maxLength = 9
            minValue = 1.0
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            options = getAmountPayableOrDefaultOption("CLW")
        })
        fields.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                tag = "1"
                maxLength = 10
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                fieldType = 8
                required = true
                visibilityParent = "withdrawFor"
                visibilityValues = visibilityValuesOther
            }
        )
        fields.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_receivers_name)
                tag = "3"
                required = true
                visibilityParent = "withdrawFor"
                visibilityValues = visibilityValuesOther
                pattern = "^[a-zA-Z]{2}[a-zA-Z0-9\\\\s'-.,/ ]*$"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            }
        )
        fields.add(
            FormField().apply {
                defaultValue = "CLW_CUSTOM"
                tag = "merchantCode"
                fieldType = 10
            }
        )
        return fields

    }
    private fun cashDepositFields(
        loginResponse: LoginApi,
        finalPayableBankList: MutableList<LabelValue>,
        purposeOfDeposit: MutableList<LabelValue>,
        sourceOfFund: MutableList<LabelValue>,
        currencyCodes: MutableMap<String, String>,
        publicBranches: MutableMap<String, String>,
        customerEmailAddressFormField: FormField,
        loginDetails: Credential
    ): List<FormField> {

        val (loginResponseValid, _, customerName) = loginResponse

        if (loginResponseValid
            && finalPayableBankList.isNotEmpty()
            && purposeOfDeposit.isNotEmpty()
            && sourceOfFund.isNotEmpty()
            && currencyCodes.isNotEmpty()
            && publicBranches.isNotEmpty()
        ) {

            val fields = mutableListOf<FormField>()

            val selfOtherOptions = mutableMapOf<String, String>().apply {
                put(OPTION_SELF, "Self")
                put(OPTION_OTHER, "Other")
            }
            val optionSelf = arrayListOf(OPTION_SELF)
            val optionOther = arrayListOf(OPTION_OTHER)


            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_to)
                tag = "depositTo"
                fieldType = 14
                orientationHorizontal = true
                required = true
                options = selfOtherOptions
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = finalPayableBankList.toMutableList()
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderName"
                nonEditable = true
                required = true
                defaultValue = customerName
                displayValue = customerName
                labelValue = customerName
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                nonEditable = true
                required = true
                defaultValue = loginDetails.username
                displayValue = loginDetails.username
                labelValue = loginDetails.username
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 2
                required = true
                tag = "depositAccountNumber"
                label = AppResources.resources.getString(R.string.label_receivers_account_number)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 2
                required = true
                tag = "depositAccountHolderName"
                label = AppResources.resources.getString(R.string.label_receivers_account_holder_name)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 8
                required = true
                tag = "depositAccountHolderMobileNumber"
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                options = currencyCodes.toSortedMap()
            })

            fields.add(FormField().apply {
                fieldType = 17
                required = true
                label = AppResources.resources.getString(R.string.label_preferred_branch)
                tag = "branch"
                options = publicBranches.toMap()
            })

            fields.add(FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.label_deposit_amount)
                minValue = 1.0
                maxValue = 100000000.0
                maxLength = 9
                pattern = "^([0-9]*)$"
                validatorMessage = "Amount should not contain any decimal values"
                fieldType = 9
                tag = "amount"
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            })

            fields.add(customerEmailAddressFormField)

            // values whose label is "Others" reveal the free-text input below
            val optionOtherSourceOfFund = arrayListOf<String>()
            val optionsSourceOfFund = linkedMapOf<String, String>().apply {
                sourceOfFund.forEach {
                    put(it.value, it.label)
                    if (it.label.equals("Others", true)) {
                        optionOtherSourceOfFund.add(it.value)
                    }
                }
            }.toSortedMap()

            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_source_of_fund)
                    fieldType = 11
                    tag = "sourceOfFund"
                    required = true
                    options = optionsSourceOfFund

                }
            )
            fields.add(
                FormField().apply {
                    fieldType = 2
                    required = true
                    tag = "sourceOfFundInput"
                    label = AppResources.resources.getString(R.string.label_specify_source_of_fund)
                    visibilityParent = "sourceOfFund"
                    visibilityValues = optionOtherSourceOfFund
                }
            )

            val optionOtherPurposeOfDeposit = arrayListOf<String>()
            val optionsPurposeOfDeposit = linkedMapOf<String, String>().apply {
                purposeOfDeposit.forEach {
                    put(it.value, it.label)
                    if (it.label.equals("Others", true)) {
                        optionOtherPurposeOfDeposit.add(it.value)
                    }
                }
            }.toSortedMap()
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_purpose_of_deposit)
                    fieldType = 11
                    tag = "purposeOfDeposit"
                    required = true
                    options = optionsPurposeOfDeposit
                }
            )

            fields.add(
                FormField().apply {
                    fieldType = 2
                    required = true
                    tag = "purposeOfDepositInput"
                    label = AppResources.resources.getString(R.string.label_specify_purpose_of_deposit)
                    visibilityParent = "purposeOfDeposit"
                    visibilityValues = optionOtherPurposeOfDeposit
                }
            )

            fields.add(FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.label_deposited_by)
                tag = "isAccountHolderPresent"
                options = mutableMapOf<String, String>().apply {
                    put("depositedBySelf", "Self")
                    put("depositedByOther", "Other")
                }
            })

            val visibilityValuesOtherAccount = arrayListOf("depositedByOther")
            fields.add(FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.cr_label_deposit_of_same_bank, ApplicationConfiguration.bankName)
                tag = "hasAccountInBank"
                options = mutableMapOf<String, String>().apply {
                    put("Y", "Yes")
                    put("N", "No")
                }
                visibilityParent = "isAccountHolderPresent"
                visibilityValues = visibilityValuesOtherAccount
            })
            val visibilityValuesYesAccount = arrayListOf("Y")
            val visibilityValuesNoAccount = arrayListOf("N")

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_depositor_account_holders_number)
                tag = "condAccountNumber"
                fieldType = 2
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount
            })

            fields.add(FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_depositor_account_holders_name)
                tag = "condAccountName"
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount

            })

            fields.add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_depositor_account_holders_mobile_number)
                tag = "condPhone"
                fieldType = 8
                required = true
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_depositors_name)
                maxLength = 50
                fieldType = 2
                tag = "depositorByName"
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesNoAccount


            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_depositors_mobile_number)
                tag = "depositorMobileNumber"
                fieldType = 8
                required = true
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesNoAccount
            })

            return fields

        } else {
            throw NullPointerException("Unable to process this request. Try Again!")
        }
    }
    private fun ccmsCardBlockRequest(cardBlockReasonResponse: CCMSCardBlockReasonApi): Single<List<FormField>> {
        val fields = mutableListOf<FormField>()
        if (cardBlockReasonResponse.reasons.isNullOrEmpty()) {
            return Single.just(fields)
        }

        fields.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_mobile_number)
                required = true
                fieldType = 8
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                inputFilters = InputFilters.usernameFilter
                tag = "mobileNumber"
            }
        )

        val reasonOptionMap = linkedMapOf<String, String>().apply {
            cardBlockReasonResponse.reasons.forEach { (label, value) ->
                put(value, label)
            }
        }

        fields.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_mobile_number)
                required = true
                options = reasonOptionMap
                inputFilters = InputFilters.usernameFilter
                tag = "reason"
            }
        )

        fields.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                maxLength = 255
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            }
        )

        fields.add(
            FormField().apply {
                fieldType = 37
            }
        )

        return Single.just(fields)
    }

}
