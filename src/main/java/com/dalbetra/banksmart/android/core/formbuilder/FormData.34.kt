package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.util.Date
import java.util.LinkedHashMap

import jp.a0_2
import jp.j_2

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val paymentUc: PaymentUc,
    private val passwordPolicyUc: PasswordPolicyUc,
    private val securityQuestionsUc: SecurityQuestionsUc,
) {

    /**
     * Builds the schedule-transfer form once all six sources have emitted; the zip pairs first
     * items only, so the form is built a single time from the first value of each source.
     */
    private fun scheduleTransfer(map: Map<String, *>): Observable<List<FormField>> {
        // Observable.zip emits only when every source has produced an item, so if any source
        // completes empty the form is never built and the stream completes without fields.
        return Observable.zip(
            payableBankList(map).b0(1L),
            payableBankListWithoutSameBank().b0(1L),
            connectIpsBankList(null),
            userProfile().b0(1L),
            bankAccountUc.payableBankList.b0(1L),
            sendMoneyTypes(),
            { bankList, bankListWithoutSameBank, connectIpsBanks, loginApi, payableAccountMap, sendMoneyTypes ->
                val formFields = mutableListOf<FormField>()

                // NOW SEND FROM ACCOUNT
                formFields.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_account)
                        tag = "fromAccount"
                        fieldType = 23
                        // The source account field uses the payable account map from
                        // bankAccountUc, not the bank lists, so it lists the user's own debit
                        // accounts.
                        fieldDataValues = j_2.Y(payableAccountMap)
                    }
                )

                // TRANSFER TYPE SPINNER => SERVICE CODE
                val sendMoneyTypeField = FormField().apply {
                    tag = "serviceCode"
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_service_type)
                    // Whichever option is picked here drives the visibility of every field below
                    // whose visibilityParent is "serviceCode".
                    options = a0_2.m(sendMoneyTypes)
                }
                formFields.add(sendMoneyTypeField)

                // CONNECT IPS BANK LIST
                val connectIpsBankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    // Shown only when the service code is "CONNECT_IPS"; the option list comes
                    // from connectIpsBankList(null).
                    visibilityValues = mutableListOf("CONNECT_IPS")
                    tag = "BANK_CODE_CONNECT_IPS"
                    options = a0_2.m(connectIpsBanks)
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(connectIpsBankCode)

                // INTER BANK LIST
                val bankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("INTERBANK_TRANSFER")
                    tag = "bankCode"
                    // Interbank transfers list banks without the same bank, so the user's own bank
                    // cannot be chosen for an interbank transfer.
                    options = a0_2.m(bankListWithoutSameBank)
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(bankCode)

                val fonepayBankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("FONEPAY_DIRECT")
                    tag = "BANK_CODE_FONEPAY_DIRECT"
                    // Fonepay direct uses the full payable bank list built from the incoming map.
                    options = a0_2.m(bankList)
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(fonepayBankCode)

                // ACCOUNT NUMBER
                val accountNumber = FormField().apply {
                    tag = "accountNumber"
                    fieldType = 2
                    required = true
                    // Allows 8 to 25 letters, digits, hyphens or dots; inside the character class
                    // the dot is literal.
                    pattern = "[a-zA-Z0-9-.]{8,25}"
                    label = AppResources.resources.getString(R.string.label_account_number)
                    visibilityParent = "serviceCode"
                    // Fonepay direct is left out because that service is keyed by mobile number
                    // instead of account number.
                    visibilityValues = mutableListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS")
                }
                formFields.add(accountNumber)

                // MOBILE NUMBER
                val mobileNumberField = FormField().apply {
                    tag = "mobileNumber"
                    fieldType = 8
                    // The leading 9 is followed by one of 8, 7 or 6, then one more digit from the
                    // listed sets, then seven digits, giving ten digits in all, for example
                    // 9841234567; the "|" inside each class is a literal character, not
                    // alternation.
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    // Ten matches the length the pattern accepts, so typing stops at a full
                    // number.
                    maxLength = 10
                    required = true
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("FONEPAY_DIRECT")
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                }
                formFields.add(mobileNumberField)

                // ACCOUNT HOLDER NAME
                if (ApplicationConfiguration.enableAccountNameFetching) {
                    val actHolderName = FormField().apply {
                        tag = "accountHolderName"
                        fieldType = 2
                        required = true
                        visibilityParent = "serviceCode"
                        visibilityValues = mutableListOf("INTERBANK_TRANSFER", "CONNECT_IPS", "FONEPAY_DIRECT")
                        label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                    }
                    formFields.add(actHolderName)
                } else {
                    val actHolderName = FormField().apply {
                        tag = "accountHolderName"
                        fieldType = 2
                        required = true
                        label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                    }
                    formFields.add(actHolderName)
                }

                // The schedule fields are added only when the profile is valid and has schedule
                // types; otherwise the form holds just the recipient fields and cannot set a
                // schedule.
                if (loginApi.isValid() && loginApi.scheduleTypeList.isNotEmpty()) {
                    val serviceCodeField =
                        mutableListOf<String>("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT")

                    // SCHEDULE TRANSFER NAME
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                            tag = "name"
                            fieldType = 2
                            maxLength = 50
                            required = true
                        }
                    )

                    // AMOUNT
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_amount)
                            tag = "amount"
                            fieldType = 9
                            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                            required = true
                        }
                    )

                    // REPEAT EVERY
                    formFields.add(
                        FormField().apply {
                            fieldType = 24
                            required = true
                            tag = "scheduleType"
                            label = AppResources.resources.getString(R.string.label_repeat_every)
                            // Each schedule entry is destructured into code and name; associate
                            // keeps list order, and a repeated code keeps the last name.
                            options = loginApi.scheduleTypeList.associate { list ->
                                list.run {
                                    val (code, name) = this
                                    code to name
                                }
                            }
                            // Preselects the fourth entry, so this assumes at least four schedule
                            // types.
                            defaultItemPosition = 3
                        }
                    )

                    // START DATE
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_date)
                            placeholder = AppResources.resources.getString(R.string.label_start_date)
                            tag = "nextPaymentDate"
                            fieldType = 4
                            disablePastDates = true
                            required = true
                            // Defaults to today in yyyy-MM-dd, which also passes the past-date
                            // restriction above.
                            defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                        }
                    )

                    // START TIME
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_time)
                            placeholder = AppResources.resources.getString(R.string.label_start_time)
                            tag = "scheduledTime"
                            fieldType = 5
                            required = true
                            // Defaults to the current time in 24-hour HH:mm.
                            defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                        }
                    )

                    // REMARKS
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_notes)
                            tag = "remarks"
                            // Remarks accept only ASCII letters, digits, slash, backslash, hyphen,
                            // dot and space.
                            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                            required = true
                            fieldType = 3
                        }
                    )
                }

                formFields
            }
        ).b0(1L)
    }

    /**
     * The map argument is not read; the form depends only on the accounts and scheme types.
     */
    private fun schemeChange(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            accountNumberListMap(),
            schemeTypes(),
            { bankAccountsMap, schemeTypesMap ->

                if (bankAccountsMap.isEmpty() || schemeTypesMap.isEmpty()) {
                    // An empty account or scheme list aborts the stream with this message instead
                    // of showing a form with empty choosers.
                    throw NullPointerException("We could not proceed your request now. Try Again!")
                }

                mutableListOf<FormField>().apply {

                    // ACCOUNT CHOOSER
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_number)
                            tag = "accountNumber"
                            fieldType = 11
                            options = a0_2.m(bankAccountsMap)
                            required = true
                        }
                    )

                    // SCHEME TYPE
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.co_label_scheme_type)
                            tag = "schemeChange"
                            fieldType = 11
                            options = a0_2.m(schemeTypesMap)
                            required = true
                        }
                    )

                    // REASON
                    add(
                        FormField().apply {
                            fieldType = 3
                            required = true
                            label = AppResources.resources.getString(R.string.co_label_reason)
                            maxLength = 255
                            tag = "reason"
                        }
                    )

                }
            }
        )
    }

    private fun schemeTransfer(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.bankAccountList.b0(1L),
            userProfile().b0(1L),
            formBuilderUc.getFormOptionsList(ApiEndPoint.FETCH_SCHEME_TYPES).b0(1L),
            Function3 { bankAccountList, loginApi, schemeTypeMap ->
                if (schemeTypeMap.isEmpty()) {
                    // With no scheme types the stream errors with NoDataFoundException, so no form
                    // is built.
                    throw NoDataFoundException()
                }
                mutableListOf<FormField>().apply {

                    // FETCH ACCOUNTS LIST
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_choose_an_account)
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = j_2.Y(bankAccountList)
                            required = true
                        }
                    )

                    // ACCOUNT HOLDER NAME
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                            tag = "accountHolderName"
                            // The holder name is prefilled from the profile and hidden, so it is
                            // sent without the user typing it.
                            defaultValue = loginApi.customerName
                            required = true
                            fieldType = 2
                            hidden = true
                            nonEditable = true
                        }
                    )

                    // MOBILE NUMBER
                    add(
                        FormField().apply {
                            fieldType = 8
                            label = AppResources.resources.getString(R.string.label_mobile_number)
                            // The mobile number is taken from the stored username and stays
                            // hidden, so it still has to match the pattern below to pass
                            // validation.
                            defaultValue = credentialUc.getUsername()
                            tag = "mobileNumber"
                            required = true
                            hidden = true
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        }
                    )

                    // SCHEME TYPE
                    add(
                        FormField().apply {
                            fieldType = 17
                            label = AppResources.resources.getString(R.string.cr_label_proposed_account_scheme)
                            tag = "newSchemeCode"
                            required = true
                            options = a0_2.o(schemeTypeMap)
                        }
                    )

                }
            }
        )
    }

    private fun securityQuestions(): Observable<List<FormField>> {
        return securityQuestionsUc.getSecurityQuestions()
            .b0(1L)
            .y { (_, _, questions, count) ->
                val fieldList = mutableListOf<FormField>()
                val idList = mutableListOf<String>()
                val questionKeyValueMap = mutableMapOf<String, String>()
                // A repeated question id overwrites the earlier name in the map but still adds
                // another entry to idList.
                questions.forEach {
                    val (id, questionName) = it
                    idList.add(id)
                    questionKeyValueMap[id] = questionName
                }
                // Each index adds a question picker preset to the id at that index, so count must
                // not exceed the number of questions or idList[index] throws.
                repeat(count) { index ->
                    fieldList.add(
                        FormField().apply {
                            tag = "questionId$index"
                            required = true
                            fieldType = 17
                            options = questionKeyValueMap
                            defaultValue = idList[index]
                        }
                    )
                    fieldList.add(
                        FormField().apply {
                            tag = "answer$index"
                            fieldType = 2
                            label = AppResources.resources.getString(R.string.label_answer)
                            required = true
                            // Any three or more characters, including whitespace and newlines,
                            // satisfy this.
                            pattern = "^[\\s\\S]{3,}\$"
                            validatorMessage = "Answer should contain at least 3 characters."
                        }
                    )
                }
                // The count travels as an ignored hidden field so the form can say how many
                // question/answer pairs it holds.
                fieldList.add(
                    FormField().apply {
                        fieldType = 10
                        ignoreField = true
                        defaultValue = count.toString()
                        tag = "count"
                    }
                )
                Observable.just(fieldList)
            }
    }

    private fun setTxnPinForm(): Observable<List<FormField>> {
        return passwordPolicyUc.getPasswordPolicy()
            .b0(1)
            .y {
                Observable.just(
                    mutableListOf<FormField>().apply {
                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.label_new_txn_pin)
                                tag = "txnPassword"
                                required = true
                                fieldType = 6
                                inputFilters = InputFilters.getTxnPinFilter("numeric")
                                inputType = InputType.getTxnPinInputType("numeric")
                            }
                        )

                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.label_confirm_txn_pin)
                                tag = "confirmNewPassword"
                                required = true
                                fieldType = 6
                                inputFilters = InputFilters.getTxnPinFilter("numeric")
                                inputType = InputType.getTxnPinInputType("numeric")
                                // The confirmation is not submitted but is still validated, which
                                // lets it be checked against the new PIN.
                                ignoreField = true
                                validateIgnoreField = true
                            }
                        )
                    }
                )
            }
    }

    private fun settleLoan(map: Map<String, *>): Observable<List<FormField>> {
        val accountNumber = FormField().apply {
            label = AppResources.resources.getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 10
            // A missing key yields the text "null" here, because toString is called on a nullable
            // value.
            defaultValue = map["accountNumber"].toString()
        }
        val formFields = mutableListOf<FormField>()
        formFields.add(accountNumber)
        return Observable.just(formFields)
    }

    private fun smartPayment(data: Map<String, *>): Observable<List<FormField>> {
        // The "smartPayment" entry is required; if it is missing or null, the double-bang throws
        // before any request is made.
        val smartPayment = (data["smartPayment"] as SmartPayment?)!!
        val merchantCode = smartPayment.merchantCode
        return Observable.zip(
            paymentUc.getMerchantList().b0(1L),
            bankAccountUc.getPayableBankList().b0(1L),
            customerInfoUc.getUserName(),
            Function3 { merchantGroups, payableAccountMap, username ->
                val merchantCodes = merchantGroups.map { it.merchantCode }.joinToString(",")
                val paymentTypes = merchantGroups.map { it.paymentType }.joinToString(",")
                val merchantNames = merchantGroups.map { it.merchantName }.joinToString(",")
                // Only merchants whose payment type contains WALLET, ignoring case, are offered as
                // wallets; each key is "name,code".
                val merchantWithWalletOption = merchantGroups
                    .filter { it.paymentType?.contains(WALLET, true) == true }
                    .map { it.merchantName + "," + it.merchantCode }
                // Built-in wallet names come first and API wallets after; each maps to itself, and
                // plus lets a later duplicate key replace an earlier one.
                val wallets = SMART_BANK_WALLET_NAMES.mapIndexed { index, name ->
                    name to SMART_BANK_WALLET_NAMES[index]
                }.toMap().plus(
                    merchantWithWalletOption.mapIndexed { index, name ->
                        name to merchantWithWalletOption[index]
                    }.toMap()
                )
                mutableListOf<FormField>().also { formField ->
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            label = AppResources.resources.getString(R.string.smart_pay_label_wallet),
                            tag = "merchantName",
                            defaultValue = data.getString("merchantName")
                        )
                    )
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            label = AppResources.resources.getString(R.string.smart_pay_label_mobile),
                            tag = "mobileNumber",
                            defaultValue = data.getString("mobile")?.toString()
                        )
                    )
                    // The wallet picker appears only when smart payment is not sourced from the
                    // API.
                    if (!ApplicationConfiguration.isSmartPaymentFromApi) {
                        formField.add(
                            formFieldsGenerator.getFormField(
                                FormFieldType.SPINNER_WITHOUT_FETCH,
                                label = AppResources.resources.getString(R.string.smart_pay_label_wallet),
                                tag = "walletName",
                                options = LinkedHashMap(wallets),
                                defaultItemPosition = 0
                            )
                        )
                    }
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            tag = "merchantCodeFromApi",
                            defaultValue = merchantCode
                        )
                    )
                    // The account number field is filled with the username from customerInfoUc.
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            tag = "accountNumber",
                            defaultValue = username
                        )
                    )
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            label = "Merchant code (Hidden)",
                            tag = CodeName.MERCHANT_CODE,
                            defaultValue = merchantCodes
                        )
                    )
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            label = "Merchant name (Hidden)",
                            tag = "merchantNameFromApi",
                            defaultValue = merchantNames
                        )
                    )
                    formField.add(
                        formFieldsGenerator.getFormField(
                            FormFieldType.HIDDEN,
                            label = "Payment Types (Hidden)",
                            tag = "paymentType",
                            defaultValue = paymentTypes
                        )
                    )
                    formField.add(
                        formFieldsGenerator.getFormField(
                            fieldType = FormFieldType.EDIT_TEXT,
                            label = i(R.string.account_holder_name),
                            tag = "accountHolderName",
                            required = true,
                            enable = false,
                            defaultValue = data.getString("fullName")
                        )
                    )
                    formField.add(accountSpinner(label = fmt(R.string.label_from_account), payableAccountMap))
                    formField.add(interBankListWithoutFetch())

                    formField.add(
                        formFieldsGenerator.getFormField(
                            fieldType = FormFieldType.EDIT_TEXT,
                            tag = "amount",
                            label = i(R.string.label_amount),
                            required = true,
                            enable = true,
                            inputType = InputType.NUMERIC,
                            inputFilters = InputFilters.getAmountInputFilter
                        )
                    )
                    // When sourced from the API the user types optional remarks of up to 50
                    // characters; otherwise the remarks are filled with the merchant name and
                    // hidden.
                    if (ApplicationConfiguration.isSmartPaymentFromApi) {
                        formField.add(
                            formFieldsGenerator.getFormField(
                                fieldType = FormFieldType.EDIT_TEXT,
                                label = i(R.string.remarks),
                                tag = "remarks",
                                inputFilters = InputFilters.alphaNumericWithSlash,
                                enable = true,
                                required = false,
                                minLength = 0,
                                maxLength = 50
                            )
                        )
                    } else {
                        formField.add(
                            formFieldsGenerator.getFormField(
                                FormFieldType.HIDDEN,
                                tag = "remarks",
                                defaultValue = data.getString("merchantName")
                            )
                        )
                    }
                }

            }
        )
    }

    private fun skyClubCardRequest(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            skypeClubCardTypes,
            branchList,
            { skypeClubCardType, branch ->
                mutableListOf<FormField>().apply {
                    add(skypeClubCardType)
                    add(branch)
                }
            }
        )
    }

}
