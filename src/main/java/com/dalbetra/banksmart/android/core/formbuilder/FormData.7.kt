package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable

class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val complainUc: ComplainUc
) {

    private fun chequeDeposit(
        loginApi: LoginApi,
        loginDetails: Credential,
        bankAccountMap: List<String>,
        sourceOfFundList: List<LabelValue>,
        currencyCodesMap: Map<String, String>,
        publicBranchesMap: Map<String, String>,
        chequeDraftList: List<LabelValue>,
        bankList: List<LabelValue>
    ): List<FormField> {
        if (!loginApi.isValid()
            || sourceOfFundList.isEmpty()
            || currencyCodesMap.isEmpty()
            || publicBranchesMap.isEmpty()
            || bankList.isEmpty()
        ) {
            // An empty source-of-fund, currency, branch or bank list, or an invalid login, aborts
            // the whole form with this exception instead of building a partial one. Callers must
            // treat it as a request failure. The account, cheque-draft and login-details inputs
            // are not checked here.
            throw NullPointerException("Unable to process this request. Try Again!")
        }

        val formFieldList = mutableListOf<FormField>()
        val mobileAccountList = mutableListOf<String>()
        val otherAccountList = mutableListOf<String>()
        // The map is a LinkedHashMap, so "Self" is listed before "Others".
        val depositedByList = linkedMapOf<String?, String>(
            Pair("SELF", "Self"),
            Pair("OTHERS", "Others"),
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposited_by)
                fieldType = 11
                tag = "depositedBy"
                isRequired = true
                options = depositedByList
            }
        )

        // These keys must match the option keys of depositedByList exactly. Picking "SELF" shows
        // the three Self fields, and picking "OTHERS" shows the three manually entered fields.
        mobileAccountList.add("SELF")
        otherAccountList.add("OTHERS")

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumberSelf"
                fieldType = 23
                fieldDataValues = bankAccountMap.toMutableList()
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumberSelf"
                isNonEditable = true
                isRequired = true
                // The login username is shown as the mobile number and cannot be edited. The same
                // value fills the default, display and label slots so that none of them is empty
                // when submitted.
                defaultValue = loginDetails.username
                displayValue = loginDetails.username
                labelValue = loginDetails.username
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderNameSelf"
                isNonEditable = true
                isRequired = true
                defaultValue = loginApi.customerName
                displayValue = loginApi.customerName
                labelValue = loginApi.customerName
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 8
                // The number must be ten digits starting with 9, for example "9841234567": 9, then
                // 8, then 4, then seven digits.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )


        formFieldList.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderName"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )

        // Hidden field carrying the service code
        formFieldList.add(
            FormField().apply {
                // This label carries the service code itself, not display text. It is never read
                // from resources, so it stays the same in every locale.
                label = "CHEQUE_DEPOSIT"
                tag = "code"
                fieldType = 2
                isRequired = true
                isHidden = true
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                isRequired = true
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                // The options are copied, so later changes to the caller's map do not reach the
                // field.
                options = currencyCodesMap.toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 17
                isRequired = true
                label = AppResources.resources.getString(R.string.label_branch)
                tag = "branch"
                options = publicBranchesMap.toMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_cheque_account_number)
                tag = "chequeAccountNumber"
                fieldType = 2
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                isRequired = true
                label = AppResources.resources.getString(R.string.label_cheque_draft_for)
                tag = "chequeDraftFor"
                // Options are keyed by LabelValue.value, and the label is what the user sees. The
                // submitted key is the value.
                options = chequeDraftList.associateBy(LabelValue::value) { it.label }
                    .toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "amount"
                fieldType = 9
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                isRequired = true
            }
        )

        // Values whose label is "Others" reveal the free-text source of fund field
        val others = mutableListOf<String>()
        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_source_of_fund)
                fieldType = 11
                tag = "sourceOfFund"
                isRequired = true
                // associateBy keys each option by value. If two entries share a value, the later
                // label replaces the earlier one, and the option order follows the list order.
                options = sourceOfFundList.associateBy(LabelValue::value) {
                    it.label
                }.apply {
                    // The filter result is used only to collect keys into others. Because apply
                    // returns the receiver, the options map still holds every entry. For example,
                    // LabelValue(value = "X1", label = "Others") puts "X1" into others, and
                    // "others" matches in any case.
                    filter {
                        it.value.equals("Others", ignoreCase = true)
                    }.onEach { map ->
                        others.add(map.key)
                    }
                }.toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 2
                isRequired = true
                tag = "otherSourceOfFund"
                label = AppResources.resources.getString(R.string.label_other_source_of_fund)
                visibilityParent = "sourceOfFund"
                // This is filled by the filter above before the form is shown. If no label equals
                // "Others", the list stays empty and otherSourceOfFund can never become visible.
                visibilityValues = others
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_number)
                tag = "chequeNumber"
                fieldType = 2
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_date)
                fieldType = 4
                tag = "chequeDate"
                isRequired = true
            }
        )

        // Only the first bank of the list is offered and preselected
        formFieldList.add(
            FormField().apply {
                fieldType = 17
                isRequired = true
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "bank"
                options = linkedMapOf<String, String>().apply {
                    // Indexing is safe because the empty check at the top rejects an empty
                    // bankList. Any banks after the first are dropped.
                    put(bankList[0].value, bankList[0].label)
                }.toMutableMap()
                // The default must equal the single option key so the field starts on a valid
                // selection.
                defaultValue = bankList[0].value
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_account_name)
                tag = "chequeAccountName"
                fieldType = 2
                isRequired = true
            }
        )

        return formFieldList
    }

    private fun chequeDetails(): Observable<List<FormField>> {
        return bankAccountUc
            .payableBankList
            .b0(1)
            .y {
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        fieldType = 23
                        // Each emitted payable account list becomes the selectable data of a
                        // single account field. This field is not marked required, unlike the
                        // account field in the stop request form.
                        fieldDataValues = it.toMutableList()
                    }
                )
                return@y Observable.H(formFieldList)
            }
    }

    private fun chequeStopRequestForm(
        payableAccount: List<String>,
        chequeStopReasonMap: Map<String, String>
    ): List<FormField> {
        // An empty account list or an empty reason map aborts the form with an exception, so the
        // user never sees a reason picker with nothing to pick.
        if (payableAccount.isEmpty() || chequeStopReasonMap.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }

        val formFieldList = mutableListOf<FormField>()
        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccount.toMutableList()
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_number)
                tag = "chequeNumber"
                fieldType = 2
                maxLength = 30
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label =
                    AppResources.resources.getString(R.string.cr_label_cheque_amount)
                tag = "amount"
                fieldType = 9
                // Amounts below 1.0 fail validation. maxLength 11 counts characters including the
                // decimal point, so "99999999.99" is the longest accepted amount.
                minValue = 1.0
                maxLength = 11
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_payee_name)
                tag = "payeeName"
                fieldType = 2
                maxLength = 50
                minLength = 5
                // Only ASCII letters and the space are accepted. Digits and punctuation cannot be
                // typed into the payee name, which must be 5 to 50 characters long.
                inputDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
                isRequired = true
            }
        )

        // A null key serves as the "select a reason" placeholder entry
        val chequeStopReasonTemporaryMap = linkedMapOf<String?, String>()
        // The null key is inserted before putAll, and a LinkedHashMap keeps insertion order, so
        // the placeholder is always the first option. The incoming keys are non-null String and
        // cannot overwrite it.
        chequeStopReasonTemporaryMap[null] =
            AppResources.resources.getString(R.string.cr_label_select_a_reason)
        chequeStopReasonTemporaryMap.putAll(chequeStopReasonMap)

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.co_label_reason)
                options = chequeStopReasonTemporaryMap
                tag = "reason"
                isRequired = true
            }
        )

        // The "OTH" reason reveals the free-text description field
        val reasonTemp = mutableListOf<String>()
        // The match on "OTH" is exact and case-sensitive. If the reason map has no "OTH" key,
        // reasonTemp is empty and reasonDesc stays hidden.
        chequeStopReasonMap.entries
            .forEach {
                if (it.key == "OTH") {
                    reasonTemp.add(it.key)
                }
            }
        formFieldList.add(
            FormField().apply {
                fieldType = 2
                isRequired = true
                tag = "reasonDesc"
                label = AppResources.resources.getString(R.string.cr_label_other_reason)
                // The free-text reason has the same 5 to 50 character bounds as the payee name.
                maxLength = 50
                minLength = 5
                visibilityParent = "reason"
                visibilityValues = reasonTemp
            }
        )

        return formFieldList
    }

    private fun complain(): Observable<List<FormField>> {
        // zip emits only once all three sources have emitted, and it pairs their nth values. It
        // completes as soon as any source completes, so a source that never emits means the form
        // is never built.
        return Observable
            .zip(
                customerInfoUc.customerInfo,
                customerInfoUc.userName,
                complainUc.complainCategories
            ) { loginApi, loginMobileNumber, categoryMap ->
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        fieldType = 2
                        label = AppResources.resources.getString(R.string.label_email_address)
                        tag = "emailAddress"
                        pattern =
                            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_complain_category)
                        tag = "complainCategoryId"
                        fieldType = 11
                        isRequired = true
                        options = categoryMap.toMap()
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_complain_feedback)
                        tag = "complainDetail"
                        isRequired = true
                        fieldType = 3
                    }
                )
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_customer_address)
                        tag = "customerAddress"
                        isRequired = true
                        fieldType = 2
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        fieldType = 10
                        isHidden = true
                        tag = "customerName"
                        // These hidden fields are filled from login data, so the logged-in user
                        // types only email, category, detail and address.
                        defaultValue = loginApi.customerName
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        fieldType = 10
                        isHidden = true
                        tag = "customerMobileNumber"
                        // An empty username leaves defaultValue unset rather than submitting an
                        // empty string.
                        if (loginMobileNumber.isNotEmpty()) {
                            defaultValue = loginMobileNumber
                        }
                    }
                )
                return@zip formFieldList
            }
    }

    private fun complainWithoutLogin(): Observable<List<FormField>> {
        // Without login, identity fields are entered by hand. Name, mobile number and email
        // replace the hidden customer fields.
        return complainUc
            .complainCategories
            .I {
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_name)
                        tag = "name"
                        fieldType = 2
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_mobile_number)
                        tag = "mobileNumber"
                        fieldType = 8
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_email_address)
                        tag = "emailAddress"
                        fieldType = 2
                        pattern =
                            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_complain_category)
                        tag = "complainCategoryId"
                        fieldType = 11
                        isRequired = true
                        // The category map is copied, so the options are independent of the
                        // emitted map.
                        options = it.toMap()
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_complain_feedback)
                        tag = "complainDetail"
                        isRequired = true
                        fieldType = 3
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_customer_address)
                        tag = "customerAddress"
                        isRequired = true
                        // Here the address uses fieldType 3, the same type as complainDetail,
                        // while the logged-in form uses fieldType 2 for the address.
                        fieldType = 3
                    }
                )

                return@I formFieldList
            }
    }

}
