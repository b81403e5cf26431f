package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.CustomerInfoApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

// Builds the form field lists shown on the transaction and request screens.
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val connectIpsUc: ConnectIpsUc,
    private val mobileIBFTBankUc: MobileIBFTBankUc,
    private val credentialUc: CredentialUc,
    private val cardRequestUc: CardRequestUc,
    private val appointmentUc: AppointmentUc,
    private val branchesUc: BranchesUc,
    private val menuUc: MenuUc,
    private val visaCardUc: VisaCardUc,
    private val contentPolicyUc: ContentPolicyUc,
    private val linkedAccountUc: LinkedAccountUc,
    private val currenciesUc: CurrenciesUc,
) {
    // Account selection plus the cross-border consent checkbox of the VPA inquiry form.
    private fun vpaInquiryFormFields(
        initialData: Map<String, Any?>,
        informations: List<BankAccountInformation>
    ): List<FormField> {
        // The form cannot be built without an account to choose from, so an empty list fails the
        // request here instead of showing an empty picker.
        if (informations.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val fields: MutableList<FormField> = java.util.ArrayList()
        val field = FormField()
        field.label = AppResources.resources.getString(R.string.co_choose_account)
        field.tag = "accountNumber"
        field.fieldType = 23
        field.fieldDataValues = informations.toMutableList()
        // The key must be present and non-empty; a key mapped to null passes this check because
        // toString() turns null into the text "null", which then matches no account and leaves the
        // order unchanged.
        if (initialData.containsKey("accountNumber") && initialData["accountNumber"].toString().isNotEmpty()) {
            // The preselected account is moved to the top of the list.
            field.fieldDataValues = informations.sortedBy {
                // sortedBy on a Boolean puts false before true and is stable, so the matching
                // account goes first and the rest keep their order. With accounts [A, B, C] and
                // "B" preselected the list becomes [B, A, C].
                it.accountNumber != initialData["accountNumber"].toString()
            }.toMutableList()
        }
        fields.add(field)
        val agreeField = FormField()
        agreeField.label = AppResources.resources.getString(
            R.string.cr_label_tc_i_agree_to_share_my_account_details_for_cross_border_transfer_services
        )
        agreeField.isIgnoreField = true
        agreeField.required = true
        agreeField.fieldType = 13
        agreeField.options = mutableMapOf(
            "data" to AppResources.resources.getString(
                R.string.cr_label_tc_i_agree_to_share_my_account_details_for_cross_border_transfer_services
            )
        )
        fields.add(agreeField)
        return fields
    }

    private fun walletTransferFormFields(
        initialData: Map<String, Any?>,
        payableAccountMap: List<BankAccountInformation>
    ): List<FormField> {
        val fields: MutableList<FormField> = java.util.ArrayList()
        var field = FormField()
        field.label = AppResources.resources.getString(R.string.label_from_account)
        field.tag = "accountNumber"
        field.fieldType = 23
        field.fieldDataValues = payableAccountMap.toMutableList()
        if (initialData.containsKey("accountNumber") && initialData["accountNumber"].toString().isNotEmpty()) {
            // Reached only when "accountNumber" is present and non-empty; an empty payable list
            // throws IndexOutOfBoundsException here before any lookup happens.
            val defaultAccount = payableAccountMap[0]
            // The account match ignores case, so "ab12" and "AB12" select the same entry; with no
            // match the first account is used, giving position 0.
            val selectedAccount = payableAccountMap.firstOrNull {
                it.accountNumber.equals(initialData["accountNumber"].toString(), ignoreCase = true)
            } ?: defaultAccount
            field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
        }
        fields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.li_receiver_wallet_id)
        field.maxLength = 10
        field.fieldType = 8
        // Here the presence of the key alone is enough, so a null value gives the default text
        // "null", and the sender's account number also becomes the receiver wallet default.
        if (initialData.containsKey("accountNumber")) {
            field.defaultValue = initialData["accountNumber"].toString()
        }
        // The value must start with 9 and have ten digits in all: "9", one of 8/7/6 (or '|' inside
        // the class), one digit from 4/6/0/1/2/8/5, then seven more digits. maxLength 10 matches
        // this length.
        field.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        field.required = true
        field.tag = "mobileNumber"
        fields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.li_receiver_account_name)
        field.tag = "receiverName"
        if (initialData.containsKey("accountName")) {
            field.defaultValue = initialData["accountName"].toString()
        }
        field.maxLength = 255
        // Only these characters can be typed for the receiver name; digits, Latin letters, space
        // and / \ - , . & ' are allowed.
        field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
        field.minLength = 2
        field.fieldType = 2
        field.required = true
        fields.add(field)
        // The amount field here always uses the "SEND_MONEY" option and no prefilled value.
        fields.add(addAmountFundTransferField())
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_remarks)
        field.tag = "remarks"
        field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        field.required = true
        field.maxLength = 255
        field.fieldType = 2
        fields.add(field)
        return fields
    }

    protected
    open fun accountBlock(): l_2<List<FormField>> {
        // Both sources must emit before the fields are built; with no accounts the combined stream
        // fails with an error instead of emitting an empty form.
        return l_2.m0(
            bankAccountUc.getAllBankAccountList(),
            getAccountNameUc().accountBlockReasons()
        ) { accounts, reasons ->
            if (accounts.isNotEmpty()) {
                mutableListOf<FormField>().apply {
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.co_choose_account)
                        tag = "accountNumber"
                        fieldType = 23
                        fieldDataValues = accounts.toMutableList()
                    })
                    add(FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label = AppResources.resources.getString(R.string.label_reason)
                        tag = "reason"
                        options = reasons
                    })
                }
            } else throw Exception("Error Processing Request")
        }
    }

    protected
    open fun addAmountField(defaultAmountPayable: String?): FormField {
        return FormField().apply {
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            minValue = 1.0
            // Amounts from 1 up to 100,000,000 are accepted, and the input filter keeps at most
            // two decimal places.
            maxValue = 100000000.0
            // Nine characters fits whole amounts up to 999,999,999, so the typed length alone does
            // not enforce the 100,000,000 limit; maxValue does.
            maxLength = 9
            tag = "amount"
            inputFilters =
                InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            // A null argument uses the plain default option; any other text is passed on as the
            // payable key.
            options = if (defaultAmountPayable == null) getDefaultAmountPayableOption()
            else getAmountPayableOrDefaultOption(defaultAmountPayable)
        }
    }

    protected
    open fun addAmountFundTransferField(amountValue: String = ""): FormField {
        return FormField().apply {
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            // An empty amountValue leaves defaultValue unset, so a caller with no amount gets an
            // empty field.
            if (amountValue.isNotEmpty()) defaultValue = amountValue
            minValue = 1.0
            maxValue = 100000000.0
            maxLength = 9
            tag = "amount"
            pattern = ""
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            options =
                getAmountPayableOrDefaultOption("SEND_MONEY")
        }
    }
    protected
    open fun addRemarksField(): FormField {
        return FormField().apply {
            fieldType = 3
            required = true
            label = AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            maxLength = 255
            // Remarks must be 3 to 255 characters drawn from digits, Latin letters, space and / \
            // - .
            minLength = 3
        }
    }

    protected
    open fun addEmailAddressField(label: String = "", tag: String = "email"): l_2<FormField> {
        // The configuration flag is read when this method is called, and it decides whether the
        // customer's email is loaded as the default.
        return l_2.H(ApplicationConfiguration.enableDefaultEmailInForms)
            .y { defaultEmail ->
                val emailField = FormField().apply {
                    fieldType = FormFieldTypes.TEXT
                    this.label =
                        label.ifEmpty { AppResources.resources.getString(R.string.label_email_address) }
                    required = true
                    maxLength = 50
                    // The part before @ must be 1 to 40 characters, and the last domain label must
                    // have at least two letters. The character classes are upper case only, so
                    // lower-case addresses depend on how the pattern is applied.
                    pattern =
                        "^(?=.{1,40}@)[A-Z0-9_-]+(\\.[A-Z0-9_-]+)*@[A-Z0-9-]+(\\.[A-Z0-9-]+)*(\\.[A-Z]{2,})$"
                    this.tag = tag
                }
                if (defaultEmail) {
                    // The default email needs a customer info request; when the flag is off the
                    // field is emitted at once with no default.
                    customerInfoUc.getCustomerInfo().I { customerInfo ->
                        emailField.apply { defaultValue = customerInfo.emailAddress }
                    }
                } else {
                    l_2.H(emailField)
                }
            }
    }

    protected
    open fun addBranchFieldWithDefaultPrimaryBranch(): l_2<FormField> {
        return l_2.m0(
            branchesUc.getPrimaryAccountBranchId(),
            visaCardUc.getBankBranchList()
        ) { primaryBranchId, branches ->
            FormField().apply {
                fieldType = FormFieldTypes.STRING_OPTIONS
                required = true
                label = AppResources.resources.getString(R.string.cr_prompt_branch)
                tag = "branchId"
                data = branches.bankBranches
                inputLookup = "name"
                // An empty primary branch id, or one not found in the branch list, leaves
                // defaultItemPosition unset.
                if (primaryBranchId.isNotEmpty()) {
                    branches.bankBranches.find { branch ->
                        branch.id == primaryBranchId
                    }?.let { selectedBranch ->
                        defaultItemPosition = branches.bankBranches.indexOf(selectedBranch)
                    }
                }
            }
        }
    }

    protected
    open fun addBranchListField(): l_2<FormField> {
        return visaCardUc.getBankBranchList().I {
            FormField().apply {
                fieldType = FormFieldTypes.STRING_OPTIONS
                required = true
                label = AppResources.resources.getString(R.string.cr_prompt_branch)
                data = it.bankBranches
                tag = "branch"
                inputLookup = "id"
            }
        }
    }

    protected
    open fun addCardTypesField(): l_2<FormField> {
        return cardRequestUc.cardTypes().I {
            FormField().apply {
                fieldType = FormFieldTypes.STRING_OPTIONS
                required = true
                label = AppResources.resources.getString(R.string.cr_prompt_card)
                tag = "cardTypes"
                inputLookup = "name"
                data = it.cardTypes
            }
        }
    }

    protected
    open fun cardRepinRequest(): l_2<List<FormField>> {
        // All three sources must emit before the form is built, and b0(1) limits the account list
        // to its first emission.
        return l_2.l0(
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPayableBankList().b0(1),
            addEmailAddressField()
        ) { customerInfo, payableAccountMap, emailAddressField ->
            mutableListOf<FormField>().apply {
                add(FormField().apply {
                    fieldType = FormFieldTypes.STRING_OPTIONS
                    required = true
                    label =
                        AppResources.resources.getString(R.string.crp_label_select_branch)
                    inputLookup = "name"
                    data = payableAccountMap
                    tag = "branch"
                    if (customerInfo.branchOfficeId.isNotEmpty())
                        // indexOfFirst returns -1 when no account shares the customer's branch
                        // office, so the default position can be -1.
                        defaultItemPosition = payableAccountMap.indexOfFirst {
                            it.branchOfficeId == customerInfo.branchOfficeId
                        }
                })
                add(FormField().apply {
                    fieldType = FormFieldTypes.STRING_OPTIONS
                    required = true
                    label =
                        AppResources.resources.getString(R.string.crp_label_select_account_number)
                    inputLookup = "accountNumber"
                    data = payableAccountMap
                    tag = "accountNumber"
                    // This default is always set, even when defaultAccountNumber matches nothing,
                    // in which case the position is -1.
                    defaultItemPosition =
                        payableAccountMap.indexOfFirst {
                            it.accountNumber == customerInfo.defaultAccountNumber
                        }
                })
                add(emailAddressField)
            }
        }
    }
    protected
    open fun balanceCertificate(): l_2<List<FormField>> {
        return l_2.l0(
            contentPolicyUc.getPolicy("BALANCE_CERTIFICATE_DISCLAIMER"),
            getPublicBranchesField(),
            currenciesUc.getCurrenciesMap()
        ) { balanceCertificateInfo, branchField, codes ->
            mutableListOf<FormField>().apply {
                add(FormField().apply {
                    fieldType = FormFieldTypes.CONTENT
                    data = balanceCertificateInfo
                    tag = "content"
                })
                add(branchField)
                add(FormField().apply {
                    fieldType = FormFieldTypes.ALERT_DIALOG
                    required = true
                    label =
                        AppResources.resources.getString(R.string.bc_label_currency_code)
                    tag = "currencyCode"
                    data = codes
                    showCurrency = true
                    inputLookup = "key"
                })
                add(
                    FormField(
                        label = AppResources.resources.getString(R.string.bc_label_number_of_certificates),
                        tag = "certificateCount",
                        fieldType = FormFieldTypes.TEXT,
                        inputLookup = "data",
                        inputDigits = "0123456789",
                        maxLength = 1,
                        minLength = 1,
                        required = true,
                        pattern = "[1-4]"
                    )
                )
            }
        }
    }

    protected
    open fun banbatikaSpotInquiryForm(): l_2<List<FormField>> {
        return bankAccountUc.getPayableBankList().b0(1).I { accounts ->
            val formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.banbatika_from_account_label)
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = accounts.toMutableList()
            })
            formFields
        }
    }

    protected
    open fun banbatikaSpotPayment(initialData: Map<String, Any?>): l_2<List<FormField>> {
        return bankAccountUc.getPayableBankMap().b0(1).I {
            listOf(
                FormField().apply {
                    fieldType = FormFieldTypes.STRING_OPTIONS
                    required = true
                    inputLookup = "accountNumber"
                    data = it
                    tag = "fromAccountId"
                    label =
                        AppResources.resources.getString(R.string.banbatika_from_account_label)
                    // Only the presence of the key is checked, so a null value gives the default
                    // text "null".
                    if (initialData.containsKey("accountId")) {
                        defaultValue = initialData["accountId"].toString()
                    }
                },
                FormField(
                    label = AppResources.resources.getString(R.string.banbatika_tpin_label),
                    tag = "transactionPin",
                    fieldType = FormFieldTypes.DIGIT_ENTRY,
                    required = true,
                    isPasswordInputType = true,
                    minLength = 6,
                    maxLength = 6,
                    inputDigits = "0123456789"
                ),
                FormField(
                    label = AppResources.resources.getString(R.string.label_remarks),
                    tag = "remarks",
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-",
                    fieldType = FormFieldTypes.TEXT,
                    maxLength = 255,
                    minLength = 3,
                    required = true,
                    pattern = ""
                )
            )
        }
    }

    protected
    open fun accountNumberFT(initialData: Map<String, Any?>): l_2<List<FormField>> {
        return l_2.k0(
            customerInfoUc.getCustomerInfo().O { CustomerInfoApi() },
            linkedAccountUc.getOtherBankLinkedAccountsList(),
            bankAccountUc.getPayableBankList().O { emptyList() },
            mobileIBFTBankUc.getIBFTBankListWithSameBank().O { emptyList() },
        ) { customerInfo, otherLinkedAccounts, accountList, ibftBankList ->
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
                        required = true
                        label = AppResources.resources.getString(
                            R.string.fund_transfer_label_from_account,
                        )
                        inputLookup = "accountNumber"
                        // The customer's own account is moved to the top and selected through
                        // defaultItemPosition 0.
                        data = accountList.sortedBy {
                            it.accountNumber != customerInfo.accountNumber
                        }
                        defaultItemPosition = 0
                        tag = "accountNumber"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        label = AppResources.resources.getString(
                            R.string.fund_transfer_label_beneficiary_name,
                        )
                        inputLookup = "data"
                        data = otherLinkedAccounts
                        tag = FieldTagConstants.BENEFICIARY_NAME_TAG
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.TEXT
                        label =
                            AppResources.resources.getString(R.string.customer_xfer_receiver_account_num)
                        inputLookup = "data"
                        tag = FieldTagConstants.BENEFICIARY_ID_TAG
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        label =
                            AppResources.resources.getString(R.string.customer_xfer_select_biller)
                        data = ibftBankList
                        inputLookup = "bankName"
                        tag = "bankCode"
                        // The bank picker starts hidden; the screen that uses it decides when to
                        // show it.
                        isVisible = false
                    }
                )
                add(addRemarksField())
                add(addAmountField("SEND_MONEY"))
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.ALERT_DIALOG
                        label =
                            AppResources.resources.getString(R.string.ft_terms_and_conditions_label)
                        isIconVisible = true
                        iconSource = R.drawable.ic_info
                        tag = "disclaimer"
                    }
                )
                add(
                    FormField().apply {
                        isIgnoreField = true
                        fieldType = FormFieldTypes.CHECKBOX_BUTTON
                        inputType = InputType.TYPE_CLASS_TEXT
                        label = AppResources.resources.getString(
                            R.string.label_disclaimer_agree_from_form_builder
                        )
                        required = true
                        // The checkbox data is the label text, so label must be set before this
                        // line.
                        data = label
                    }
                )
            }
        }
    }

    protected
    open fun accountTransferConnectIps(initialData: Map<String, Any?>): l_2<List<FormField>> {
        // The linked accounts, send money menu, IBFT bank and branch results are waited for but
        // not used in these fields; a failure of the linked accounts source still fails the form.
        return l_2.i0(
            customerInfoUc.getCustomerInfo().O { CustomerInfoApi() },
            linkedAccountUc.getLinkedAccountsList(),
            bankAccountUc.getPayableBankList().O { emptyList() },
            menuUc.getSendMoneyMenu().O { emptyList() },
            mobileIBFTBankUc.getIBFTBankListWithSameBank().O { emptyList() },
            connectIpsUc.getBankBranchesList().O { emptyList() },
        ) { customerInfo, linkedAccounts, accountList, sendMoneyMenu, ibftBankList, bankBranches ->
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_account)
                        tag = "accountNumber"
                        fieldType = 23
                        fieldDataValues = accountList.sortedBy {
                            it.accountNumber != customerInfo.accountNumber
                        }.toMutableList()
                    }
                )
                // A missing or null "amount" becomes an empty string, which leaves the amount
                // field without a default.
                add(addAmountFundTransferField(initialData["amount"]?.toString().orEmpty()))
                add(addRemarksField())
            }
        }
    }

    protected
    open fun cardRequestWithBankBranch(): l_2<List<FormField>> {
        return l_2.l0(
            addCardTypesField(),
            addBranchFieldWithDefaultPrimaryBranch(),
            addEmailAddressField()
        ) { cardTypesField, branchesField, emailAddressField ->
            mutableListOf<FormField>().apply {
                add(cardTypesField)
                add(branchesField)
                add(emailAddressField)
            }
        }
    }
    protected
    open fun cardRequestWithoutBankBranch(): l_2<List<FormField>> {
        return l_2.m0(
            addCardTypesField(),
            addEmailAddressField()
        ) { cardTypesField, emailAddressField ->
            mutableListOf<FormField>().apply {
                // Card type becomes optional only on this form; the shared field builder marks it
                // required.
                add(cardTypesField.apply {
                    required = false
                    hint = "Optional"
                })
                add(emailAddressField)
            }
        }

    }

    protected
    open fun cardBlockRequest(): l_2<List<FormField>> {
        return cardRequestUc.cardTypes().I {
            listOf(
                FormField().apply {
                    fieldType = FormFieldTypes.STRING_OPTIONS
                    required = true
                    label = AppResources.resources.getString(R.string.label_choose_card)
                    inputLookup = "id"
                    // Only debit cards are offered for blocking; an empty list gives a picker with
                    // no choices.
                    data = it.cardTypes.filter { cardType -> cardType.isDebitCard }
                    tag = "id"
                }
            )
        }
    }
    protected
    open fun cardBlockRequestWithTypes(): l_2<List<FormField>> {
        return cardRequestUc.cardBlockTypes().I {
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label = AppResources.resources.getString(R.string.label_choose_card)
                        tag = "cardType"
                        data = it.cardRequestBlockType
                        inputLookup = "type"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label = AppResources.resources.getString(R.string.label_reason)
                        tag = "reason"
                        // The reason picker is given no data on this form.
                        inputLookup = "name"
                    }
                )
            }
        }
    }

    protected
    open fun cardBnplTransfer(initialData: Map<String, Any?>): l_2<List<FormField>> {
        return getCardBnplUc().getTenureApi().I { tenureApi ->
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        tag = "tenure"
                        data = tenureApi.tenures
                    }
                )
            }
        }
    }

    protected
    open fun cardRenew(): l_2<List<FormField>> {
        return l_2.l0(
            cardRequestUc.cardWithTypeAsId(),
            cardRequestUc.cardTypeWithRenewable(),
            addBranchListField()
        ) { cardsWithType, renewableCardTypes, branchField ->
            val formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                fieldType = FormFieldTypes.STRING_OPTIONS
                required = true
                label = AppResources.resources.getString(R.string.label_choose_card)
                tag = "cardType"
                data = renewableCardTypes
            })
            formFields.add(branchField)
            formFields.add(addRemarksField())
            formFields
        }
    }

    protected
    open fun cardlessWithdrawUsingMiddleware(initialData: Map<String, Any?>): l_2<List<FormField>> {
        return l_2.l0(
            bankAccountUc.getPrimaryPayableBankList(),
            getCardlessWithdrawUc().cardlessInitialData(),
            bankAccountUc.getPayableBankList()
        ) { primaryAccounts, cardlessData, accounts ->
            val formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                required = true
                // Primary accounts are preferred; when that list is empty all payable accounts are
                // offered.
                fieldDataValues = primaryAccounts.ifEmpty { accounts }.toMutableList()
            })
            formFields
        }
    }

    protected
    open fun atmCardCapture(): l_2<List<FormField>> {
        val responseFields: MutableList<FormField> = java.util.ArrayList()
        var field = FormField()
        field.label = AppResources.resources.getString(R.string.label_card_number)
        field.fieldType = 9
        field.tag = "cardNumber"
        // Exactly 16 digits are accepted; the message below is shown when the pattern fails.
        field.pattern = "^\\d{16,16}$"
        field.validatorMessage = "Card number must be 16 digits."
        field.required = true
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_captured_bank_name)
        field.fieldType = 2
        field.required = true
        field.maxLength = 50
        field.tag = "bankName"
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_captured_atm_location)
        field.fieldType = 2
        field.required = true
        field.maxLength = 50
        field.tag = "atmLocation"
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_card_captured_date)
        field.placeholder = AppResources.resources.getString(R.string.label_card_captured_date)
        field.maxLength = 15
        field.pattern = ""
        field.fieldType = 4
        field.disableFutureDates = true
        field.tag = "capturedDate"
        field.required = true
        field.disableFutureDates = true
        responseFields.add(field)
        return l_2.H(
            responseFields
        )
    }

    protected
    open fun atmCardCaptureRequest(): l_2<List<FormField>> {
        return cardRequestUc.cardTypes().I {
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label = AppResources.resources.getString(R.string.cr_prompt_card)
                        tag = "cardTypes"
                        data = it.cardTypes.filter { type ->
                            type.isDebitCard
                        }
                        inputLookup = "name"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.TEXT
                        required = true
                        label = AppResources.resources.getString(R.string.label_email_address)
                        tag = "email"
                    }
                )
            }
        }
    }
    protected
    open fun bookAppointmentForm(initialData: Map<String, Any?>): l_2<List<FormField>> {
        return appointmentUc.getPrivilegeAppointmentPurposeTypes().I {
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label = AppResources.resources.getString(R.string.lang_purpose_type)
                        inputLookup = "type"
                        tag = "purpose"
                        data = it
                    }
                )
                // The account row is added only when an account number is passed in, and it offers
                // just that one account.
                if (initialData.containsKey("accountNumber")) {
                    add(
                        FormField().apply {
                            fieldType = FormFieldTypes.STRING_OPTIONS
                            required = false
                            label = AppResources.resources.getString(R.string.label_account)
                            inputLookup = null
                            tag = "accountNumber"
                            data = listOf(
                                BankAccountInformation(
                                    accountNumber = initialData["accountNumber"]
                                        .toString()
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    protected
    open fun cashDeposit(): l_2<List<FormField>> {
        // Every optional source falls back to an empty value so a failure there still builds the
        // form; the email field has no fallback and can fail it.
        return l_2.g0(
            customerInfoUc.getCustomerInfo().O { CustomerInfoApi() },
            bankAccountUc.getPayableBankList().O { emptyList() },
            getIServeRequestUc().purposeOfDeposit().O { emptyList() },
            getIServeRequestUc().sourceOfFund().O { emptyList() },
            getIServeRequestUc().currencyCodes().O { emptyMap() },
            getIServeRequestUc().bankBranches().O { emptyMap() },
            addEmailAddressField(tag = "email"),
            credentialUc.getCredentials().O { Credential() },
        ) { customerInfo, accounts, purposes, sources, currencies, branches, email, credential ->
            mutableListOf<FormField>().apply {
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        label =
                            AppResources.resources.getString(R.string.form_builder_label_deposit_to_account_number)
                        inputLookup = "accountNumber"
                        data = accounts
                        defaultItemPosition =
                            accounts.indexOfFirst { it.accountNumber == customerInfo.accountNumber }
                        tag = FieldTagConstants.ACCOUNT_NUMBER
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        inputLookup = "data"
                        data = purposes
                        label =
                            AppResources.resources.getString(R.string.form_builder_label_purpose_of_deposit)
                        tag = "purpose"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        inputLookup = "data"
                        data = sources
                        label = AppResources.resources.getString(R.string.form_builder_label_source_of_funds)
                        tag = "fundSource"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        inputLookup = "key"
                        data = currencies
                        label = AppResources.resources.getString(R.string.form_builder_label_currency_code)
                        tag = "currencyCode"
                        showCurrency = true
                    },
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.STRING_OPTIONS
                        required = true
                        inputLookup = "name"
                        data = branches
                        label =
                            AppResources.resources.getString(R.string.form_builder_label_select_issuing_branch)
                        tag = "issuingBranch"
                    }
                )
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.TEXT
                        required = true
                        inputType = InputType.TYPE_CLASS_TEXT
                        // Exactly four letters or digits are accepted.
                        pattern = "^[a-zA-Z0-9]{4,4}$"
                        validatorMessage =
                            AppResources.resources.getString(R.string.form_builder_validation_passport_id)
                        label =
                            AppResources.resources.getString(R.string.form_builder_label_passport_number)
                        tag = "passportNumber"
                    }
                )
                email.let { field ->
                    add(field)
                }
                add(
                    FormField().apply {
                        fieldType = FormFieldTypes.DIGIT_ENTRY
                        required = true
                        inputDigits = "0123456789"
                        isPasswordInputType = false
                        tag = "mobileNumber"
                        label = AppResources.resources.getString(R.string.form_builder_label_mobile_number)
                        // Ten digits beginning with 9, with the second digit one of 7, 8, 5, 4 or
                        // 6; minLength and maxLength also fix the length at 10.
                        pattern = "9[78546][0-9]{8}"
                        maxLength = 10
                        minLength = 10
                        defaultValue = credential.contactNumber
                    }
                )
            }
        }
    }
}
