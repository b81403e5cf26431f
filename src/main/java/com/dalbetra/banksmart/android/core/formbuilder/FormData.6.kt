package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import java.util.Collections

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val passwordPolicyUc: PasswordPolicyUc,
    private val securityQuestionsUc: SecurityQuestionsUc,
    private val deviceDetailUc: DeviceDetailUc,
    private val credentialUc: CredentialUc,
    private val branchesUc: BranchesUc
) {

    /**
     * With no email on record the flow switches to setting one up; otherwise it builds a change
     * form with the current address shown read-only.
     */
    private fun Observable<UserData>.changeEmailAddress() =
        flatMap { userData ->
            if (userData.emailAddress.isEmpty()) {
                setupEmailAddress()
            } else {
                var formFields = mutableListOf<FormField>()
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_current_email_address)
                    tag = "emailAddress"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    // The current address is shown prefilled and locked, and ignoreField keeps it
                    // out of what is submitted.
                    nonEditable = true
                    ignoreField = true
                    required = true
                    defaultValue = userData.emailAddress
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_new_email_address)
                    tag = "email"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    required = true
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_confirm_email_address)
                    // This confirm field uses the same pattern as the new address; nothing here
                    // checks that the two match.
                    tag = "reTypeEmail"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    required = true
                })
                Observable.just(formFields)
            }
        }

    /**
     * Only the first policy emission is used, so a later policy change does not rebuild a form
     * already shown.
     */
    private fun changeLoginPassword() =
        passwordPolicyUc.passwordPolicy.take(1).flatMap { passwordPolicy ->
            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_current_password)
                tag = "oldPassword"
                required = true
                fieldType = 7
                // The current password uses the old-keypad policy, while new and confirm use the
                // current keypad, so the two may take different input.
                inputFilters = InputFilters.getOldLoginPasswordFilter(
                    passwordPolicy.loginOldKeypad
                )
                inputType = InputType.getOldLoginInputType(
                    passwordPolicy.loginOldKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_new_password)
                tag = "newPassword"
                required = true
                fieldType = 7
                inputFilters = InputFilters.getLoginPasswordFilter(
                    passwordPolicy.loginKeypad
                )
                inputType = InputType.getLoginInputType(
                    passwordPolicy.loginKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_confirm_password)
                tag = "confirmNewPassword"
                required = true
                fieldType = 7
                inputFilters = InputFilters.getLoginPasswordFilter(
                    passwordPolicy.loginKeypad
                )
                inputType = InputType.getLoginInputType(
                    passwordPolicy.loginKeypad
                )
                // The confirmation is validated but not submitted, which leaves only oldPassword
                // and newPassword in the request.
                ignoreField = true
                validateIgnoreField = true
            })

            Observable.just(formFields)
        }

    /**
     * Same shape as the login password form, but it is driven by the mpin keypad settings and uses
     * field type 6.
     */
    private fun changeTransactionPassword() =
        passwordPolicyUc.passwordPolicy.take(1).flatMap { passwordPolicy ->
            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_current_txn_pin)
                tag = "oldPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getOldTxnPinFilter(
                    passwordPolicy.mpinOldKeypad
                )
                inputType = InputType.getOldTxnPinInputType(
                    passwordPolicy.mpinOldKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_new_txn_pin)
                tag = "newPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getTxnPinFilter(
                    passwordPolicy.mpinKeypad
                )
                inputType = InputType.getTxnPinInputType(
                    passwordPolicy.mpinKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_confirm_txn_pin)
                tag = "confirmNewPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getTxnPinFilter(
                    passwordPolicy.mpinKeypad
                )
                inputType = InputType.getTxnPinInputType(
                    passwordPolicy.mpinKeypad
                )
                ignoreField = true
                validateIgnoreField = true
            })

            Observable.just(formFields)
        }

    private fun changeSecurityQuestion(data: Map<String, Any?>) =
        credentialUc.credentials.flatMap { username ->
            deviceDetailUc.deviceId.flatMap { deviceId ->
                val body = data.toMutableMap().apply {
                    this["deviceId"] = deviceId
                    this["username"] = username
                }

                securityQuestionsUc.getUserSelectedQuestions(body).flatMap { (isSuccess, _, questions) ->

                    if (!isSuccess || questions.isEmpty()) {
                        // A failed response or an empty question list fails the stream instead of
                        // producing a form with no answers.
                        throw Exception()
                    }

                    val formFields = mutableListOf<FormField>()

                    //username
                    formFields += FormField().apply {
                        tag = "username"
                        fieldType = 10
                        // Read back from the body, so this equals the credentials value, rendered
                        // with toString.
                        defaultValue = body["username"].toString()
                    }

                    //deviceId
                    formFields += FormField().apply {
                        tag = "deviceId"
                        fieldType = 10
                        defaultValue = deviceId
                    }
                    val securityQuestionsData = questions.toMutableList()
                    // Shuffling changes which question lands at index 0, 1 and so on each time the
                    // form loads; each questionId and answer pair shares the index, so they stay
                    // matched.
                    Collections.shuffle(securityQuestionsData)
                    securityQuestionsData.forEachIndexed { index, any ->

                        val (id, question) = any as SecurityQuestionsKeyValue

                        //questionId
                        formFields += FormField().apply {
                            // Tags become questionId0, questionId1 and so on, and each pairs with
                            // answerN below; the "count" field tells the reader how many such
                            // pairs to expect.
                            tag = "questionId" + index
                            fieldType = 10
                            defaultValue = id
                        }

                        //answer
                        formFields += FormField().apply {
                            tag = "answer" + index
                            fieldType = 2
                            label = question
                            required = true
                        }
                    }

                    //count
                    formFields += FormField().apply {
                        // Hidden and ignored, this carries the number of question pairs, for
                        // example "3" for three questions, so numbered tags can be read back.
                        fieldType = 10
                        ignoreField = true
                        defaultValue = securityQuestionsData.size.toString()
                        tag = "count"
                    }

                    Observable.just(formFields)
                }
            }
        }


    /**
     * Options come from every account except the primary one, taking only the first emission.
     */
    private fun changePrimaryBankAccount() =
        bankAccountUc.allBankAccountsExceptPrimary.take(1).flatMap { bankAccount ->

            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 11
                options = bankAccount.toMap()
            })

            Observable.just(formFields)
        }

    /**
     * zip waits for one item from each of the four sources; if any completes empty, no form is
     * emitted.
     */
    private fun checkBookRequest(data: Map<String, Any?>) =
        Observable.zip(
            bankAccountUc.payableBankList,
            branchesUc.publicBranches,
            customerInfoUc.customerInfo,
            bankAccountUc.primaryBranchCode
        ) { payableBankList, publicBranches, customerInfo, primaryBranchCode ->
            if (
                publicBranches.isEmpty() || customerInfo.noOfLeaves.isEmpty()
            ) throw IllegalStateException("Error obtaining branches data for loading form")

            val formFields = mutableListOf<FormField>()

            // A non-empty account number passed in is fixed as a hidden field; otherwise the user
            // must pick from payable accounts.
            if (data.containsKey("accountNumber") && data["accountNumber"] != null && data["accountNumber"].toString().length > 0) {

                //Account Number
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 2
                    hidden = true
                    // The cast throws if a non-String value is passed under accountNumber.
                    defaultValue = data["accountNumber"] as String
                }
                )
            } else {
                //Account Number
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = payableBankList.toMutableList()
                    required = true
                }
                )
            }

            // Nullable keys let the placeholder sit under a null key; a mutableMapOf keeps
            // insertion order, so the placeholder stays first and a duplicate branch code keeps
            // its first position but takes the later name.
            val branchNameMap = mutableMapOf<String?, String>().apply {
                if (!ApplicationConfiguration.enableFillBranchBasedOnAccountSelection)
                    put(null, AppResources.resources.getString(R.string.cr_placeholder_please_select_delivery_branch))
                publicBranches.forEach { branchDetail ->
                    put(branchDetail.branchCode, branchDetail.branchName)
                }
            }
            formFields += FormField().apply {
                fieldType = 17
                label = AppResources.resources.getString(R.string.cr_label_delivery_branch)
                options = branchNameMap
                tag = "branchCode"
                required = true
                defaultItemPosition = if (primaryBranchCode.isNotEmpty() &&
                    ApplicationConfiguration.enableFillBranchBasedOnAccountSelection
                ) {
                    // With fill-by-account on, no null placeholder is added, so indexes map
                    // straight to branches; a primary code not in the list gives -1 from
                    // indexOfFirst.
                    val primaryBranchCodeIndex = branchNameMap.entries.indexOfFirst { item ->
                        item.key == primaryBranchCode
                    }
                    primaryBranchCodeIndex
                } else {
                    // Index 0 is the "please select" placeholder when fill-by-account is off, or
                    // the first branch when it is on but no primary code is known.
                    0
                }
            }


            //No of Leaves
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_no_of_leaves)
                tag = "noOfLeaves"
                fieldType = 11
                // Each leaves value serves as both key and label, so duplicates collapse into a
                // single option.
                options = mutableMapOf<String,String>().apply {
                    customerInfo.noOfLeaves.forEach {
                        put(it, it)
                    }
                }
            })

            formFields
        }

    /**
     * This form is built only once all eight sources have each emitted one item.
     */
    private fun chequeDeposit() =
        Observable.zip(
            customerInfoUc.customerInfo,
            credentialUc.credentials,
            bankAccountUc.payableBankList,
            iServeRequestUc.sourceOfFund(),
            iServeRequestUc.currencyCodes(),
            iServeRequestUc.bankBranches(),
            iServeRequestUc.chequeDraftList(),
            iServeRequestUc.chequeDepositBankList
        ) { loginApi: LoginApi, loginDetails: Credential, bankAccountMap: List<Any>, sourceOfFundList: List<Any>, currencyCodesMap: Map<String, String>, publicBranchesMap: Map<String, String>, chequeDraftList: List<Any>, bankList: List<Any> ->

            val formFields = mutableListOf<FormField>()

            //Account Number
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = FormTypeKey.TYPE_ACCOUNT_NUMBER
                fieldDataValues = bankAccountMap
                required = true
            })

            //Cleared Balance
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cleared_balance)
                tag = "clearedBalance"
                fieldType = FormTypeKey.TYPE_AMOUNT
                required = true
                // Shown for viewing only and hidden at first, so this value is not typed in by the
                // user.
                viewOnly = true
                hidden = true
            })


            //Source of Funds
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_source_of_funds)
                tag = "sourceOfFund"
                fieldType = FormTypeKey.TYPE_AUTOCOMPLETE
                required = true
                fieldDataValues = sourceOfFundList
            })

            // Currency
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                options = currencyCodesMap
                required = true
            })

            // Cheque Type
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_type)
                tag = "draftType"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                // Keys are 1-based positions, so a list of ["A", "B"] gives {"1" to "A", "2" to
                // "B"}; the submitted value is the position, not the text.
                options = chequeDraftList.mapIndexed(
                    { i, o -> "${i + 1}" to "$o" })?.toMap()

            })

            // Cheque No
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_no)
                tag = "chequeNo"
                fieldType = FormTypeKey.TYPE_NUMBER
                required = true
            })

            // Cheque Bank
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_bank)
                tag = "chequeBank"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                // Bank options use the same 1-based position keys as cheque types.
                options = bankList.mapIndexed(
                    { i, o -> "${i + 1}" to "$o" })?.toMap()

            })

            //Deposit Bank
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_bank)
                tag = "branchCode"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                options = publicBranchesMap
                required = true
            })

            // Cheque Deposit Amount
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_deposit_amount)
                tag = "chequeDepositAmount"
                fieldType = FormTypeKey.TYPE_AMOUNT
                required = true
            })

            // Narration
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_narration)
                tag = "remarks"
                fieldType = FormTypeKey.TYPE_TEXT
                required = true
            })

            formFields
        }
}
