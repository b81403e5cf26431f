package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable
import jp.a0_2
import jp.j_2

open class FormData(
    private val customerInfoUc: CustomerInfoUc,
    private val bankAccountUc: BankAccountUc,
    private val biometricUc: BiometricUc,
    private val passwordPolicyUc: PasswordPolicyUc,
    private val fonepayBankListUc: FonepayBankListUc,
) {

    /**
     * Builds the manual-entry form; the returned Observable emits this single list once and
     * completes.
     */
    private fun buildAddLinkedAccountForm(bankList: Map<String, String>): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val fieldAccNumber = FormField()
        fieldAccNumber.fieldType = 2
        fieldAccNumber.label = AppResources.resources.getString(R.string.label_account_number)
        fieldAccNumber.required = true
        fieldAccNumber.minValue = 8.0
        fieldAccNumber.maxLength = 25
        // The pattern allows 8 to 25 letters, digits, hyphens or dots, which matches maxLength 25
        // and the minimum of 8 set above.
        fieldAccNumber.pattern = "[a-zA-Z0-9-.]{8,25}"
        fieldAccNumber.tag = "accountNumber"

        val fieldAccName = FormField()
        fieldAccName.fieldType = 2
        fieldAccName.label = AppResources.resources.getString(R.string.label_account_name)
        fieldAccName.required = true
        fieldAccName.tag = "accountHolderName"

        val fieldBankCode = FormField()
        fieldBankCode.fieldType = 11
        fieldBankCode.label = AppResources.resources.getString(R.string.label_bank_name)
        fieldBankCode.required = true
        fieldBankCode.tag = "bankCode"
        // Options come from the code-to-name bank map passed in; its order and content depend on
        // that map.
        fieldBankCode.options = a0_2.m(bankList)

        formFields.add(fieldAccNumber)
        formFields.add(fieldAccName)
        formFields.add(fieldBankCode)

        return Observable.just(formFields)
    }

    /**
     * Read-only confirmation of a scanned linked account, built after the Fonepay bank list is
     * fetched so the bank code can be shown by name.
     */
    private fun getAddLinkedAccountScanQrForm(formValues: Map<String, Any?>): Observable<List<FormField>> {
        return fonepayBankListUc.execute().flatMap { bankList ->
            val accNumber = formValues.get("accountNumber").toString()
            val accHolderName = formValues.get("accountName").toString()
            val bankCode = formValues.get("bankCode").toString()

            val formFields = mutableListOf<FormField>()

            val fieldAccNumber = FormField()
            fieldAccNumber.fieldType = 15
            fieldAccNumber.label =
                AppResources.resources.getString(R.string.label_account_number)
            fieldAccNumber.labelValue = accNumber
            fieldAccNumber.displayValue = accNumber
            fieldAccNumber.tag = "accountNumber"

            val fieldAccName = FormField()
            fieldAccName.fieldType = 15
            fieldAccName.label =
                AppResources.resources.getString(R.string.label_account_holder_name)
            fieldAccName.labelValue = accHolderName
            fieldAccName.displayValue = accHolderName
            fieldAccName.tag = "accountHolderName"

            val fieldBankCode = FormField()
            fieldBankCode.fieldType = 15
            fieldBankCode.label = AppResources.resources.getString(R.string.label_bank_name)
            fieldBankCode.labelValue = bankCode
            // displayValue is the bank name looked up by code and labelValue keeps the code
            // itself; a code missing from the list yields a null name.
            fieldBankCode.displayValue = bankList.get(bankCode)
            fieldBankCode.tag = "bankCode"

            // The holder name is added ahead of the account number, so the display order differs
            // from the entry form built above.
            formFields.add(fieldAccName)
            formFields.add(fieldAccNumber)
            formFields.add(fieldBankCode)

            return@flatMap Observable.just(formFields)
        }
    }

    /**
     * Read-only confirmation of a scanned recipient plus a hidden service code chosen from the
     * customer's bank and the scanned code.
     */
    private fun getAddLinkedRecipientScanQrForm(formValues: Map<String, Any?>): Observable<List<FormField>> {
        // Both sources must emit before the form is built, and zip emits only as many forms as the
        // shorter source has items; an error from either fails the whole form.
        return Observable.zip(
            allChannelBankListUc.execute(formValues),
            customerInfoUc.customerInfo
        ) { bankList, loginApi ->
            val accNumber = formValues.get("accountNumber").toString()
            val accHolderName = formValues.get("accountName").toString()
            val bankCode = formValues.get("bankCode").toString()
            val serviceCode = formValues.get("serviceCode").toString()
            // Same bank as the customer: account transfer, otherwise interbank transfer
            val defServiceCode =
                if (loginApi.bankCode.equals(bankCode, ignoreCase = true)) "ACCOUNT_TRANSFER" else "INTERBANK_TRANSFER"
            // CONNECT_IPS and NPS_TRANSFER service codes are passed through as given
            val fixedServiceCode =
                if (serviceCode.equals("CONNECT_IPS", ignoreCase = true)
                    || serviceCode.equals("NPS_TRANSFER", ignoreCase = true)
                ) formValues.get("serviceCode").toString() else ""

            val formFields = mutableListOf<FormField>()

            val fieldAccNumber = FormField()
            fieldAccNumber.fieldType = 15
            fieldAccNumber.label =
                AppResources.resources.getString(R.string.cr_label_account_number_colon)
            fieldAccNumber.labelValue = accNumber
            fieldAccNumber.displayValue = accNumber
            fieldAccNumber.tag = "accountNumber"

            val fieldAccName = FormField()
            fieldAccName.fieldType = 15
            fieldAccName.label =
                AppResources.resources.getString(R.string.label_account_holder_name)
            fieldAccName.labelValue = accHolderName
            fieldAccName.displayValue = accHolderName
            fieldAccName.tag = "accountHolderName"

            val fieldBankCode = FormField()
            fieldBankCode.fieldType = 15
            fieldBankCode.label =
                AppResources.resources.getString(R.string.cr_label_bank_name_colon)
            fieldBankCode.labelValue = bankCode
            // A bank code not in the list leaves displayValue null while labelValue still carries
            // the raw code.
            fieldBankCode.displayValue = bankList.get(bankCode)
            fieldBankCode.tag = "bankCode"

            val fieldServiceCode = FormField()
            // Field type 10 carries the service code with the form without showing it.
            fieldServiceCode.fieldType = 10
            // An empty fixedServiceCode means the scanned service code was neither CONNECT_IPS nor
            // NPS_TRANSFER, so the value derived from the customer's bank is used instead.
            if (fixedServiceCode.isNotEmpty()) {
                fieldServiceCode.defaultValue = fixedServiceCode
            } else {
                fieldServiceCode.defaultValue = defServiceCode
            }
            fieldServiceCode.tag = "serviceCode"

            formFields.add(fieldAccName)
            formFields.add(fieldAccNumber)
            formFields.add(fieldBankCode)
            formFields.add(fieldServiceCode)

            return@zip formFields
        }
    }

    private fun buildCardTypeField(it: Map<String, String>) : FormField {
        // An empty map is reported through error, which throws IllegalStateException with the
        // localised message instead of returning a field with no options.
        if (it.isEmpty())
            error(AppResources.resources.getString(R.string.message_card_type_empty))
        else {
            val cardTypeField = FormField()
            cardTypeField.fieldType = 11
            cardTypeField.label = AppResources.resources.getString(R.string.label_card_type)
            cardTypeField.options = a0_2.o(it)
            cardTypeField.tag = "cardType"
            cardTypeField.required = true
            return cardTypeField
        }
    }

    /**
     * Builds the same field as buildCardTypeField, with the same empty-map check and options call.
     */
    private fun buildCardTypeFieldWithCode(it: Map<String, String>): FormField {
        if (it.isEmpty())
            error(AppResources.resources.getString(R.string.message_card_type_empty))
        else {
            val cardTypeField = FormField()
            cardTypeField.fieldType = 11
            cardTypeField.label = AppResources.resources.getString(R.string.label_card_type)
            cardTypeField.options = a0_2.o(it)
            cardTypeField.tag = "cardType"
            cardTypeField.required = true
            return cardTypeField
        }
    }

    private fun getChangeLoginPasswordForm(): Observable<List<FormField>> {
        // take(1) builds the form from the first policy emitted only, so later policy updates do
        // not rebuild it.
        return passwordPolicyUc.getPasswordPolicy().take(1).flatMap { policy ->
            val formFields: MutableList<FormField> = mutableListOf()

            // When biometric login is enabled the current-password field is left out, and the form
            // then starts with the new password.
            if (!biometricUc.checkBiometricAuthenticationStatus()) {
                val oldPassword = FormField()
                oldPassword.label = AppResources.resources.getString(R.string.label_current_password)
                oldPassword.tag = "oldPassword"
                oldPassword.required = true
                oldPassword.fieldType = 7
                // The old-password field uses the policy's loginOldKeypad while the new fields use
                // loginKeypad, so the two may accept different character sets.
                oldPassword.inputFilters =
                    InputFilters.getOldLoginPasswordFilter(policy.loginOldKeypad)
                oldPassword.inputType = InputType.getOldLoginInputType(policy.loginOldKeypad)
                formFields.add(oldPassword)
            }

            val newPassword = FormField()
            newPassword.label = AppResources.resources.getString(R.string.label_new_password)
            newPassword.tag = "newPassword"
            newPassword.required = true
            newPassword.fieldType = 7
            newPassword.inputFilters = InputFilters.getLoginPasswordFilter(policy.loginKeypad)
            newPassword.inputType = InputType.getLoginInputType(policy.loginKeypad)
            formFields.add(newPassword)

            val confirmNewPassword = FormField()
            confirmNewPassword.label =
                AppResources.resources.getString(R.string.label_confirm_password)
            confirmNewPassword.tag = "confirmNewPassword"
            confirmNewPassword.required = true
            confirmNewPassword.fieldType = 7
            confirmNewPassword.inputFilters = InputFilters.getLoginPasswordFilter(policy.loginKeypad)
            confirmNewPassword.inputType = InputType.getLoginInputType(policy.loginKeypad)
            // The confirmation field is ignored when values are submitted but still validated, so
            // it only has to match the new password and is never sent.
            confirmNewPassword.ignoreField = true
            confirmNewPassword.validateIgnoreField = true
            formFields.add(confirmNewPassword)

            Observable.just(formFields)
        }
    }

    private fun getChangeTxnPasswordForm(): Observable<List<FormField>> {
        return passwordPolicyUc.getPasswordPolicy().take(1).flatMap {
            val formFields: MutableList<FormField> = mutableListOf()

            // With biometric transactions enabled the current PIN field is omitted; the policy
            // emitted here is not read and the PIN filters are always numeric.
            if (!biometricUc.checkBiometricTransactionStatus()) {
                val oldPassword = FormField()
                oldPassword.label =
                    AppResources.resources.getString(R.string.label_current_txn_pin)
                oldPassword.tag = "oldPassword"
                oldPassword.required = true
                oldPassword.fieldType = 7
                oldPassword.inputFilters =
                    InputFilters.getOldTxnPinFilter("numeric")
                oldPassword.inputType =
                    InputType.getOldTxnPinInputType("numeric")
                formFields.add(oldPassword)
            }

            val newPassword = FormField()
            newPassword.label = AppResources.resources.getString(R.string.label_new_txn_pin)
            newPassword.tag = "newPassword"
            newPassword.required = true
            // The new and confirm PIN fields use field type 6 while the current PIN uses 7.
            newPassword.fieldType = 6
            newPassword.inputFilters = InputFilters.getTxnPinFilter("numeric")
            newPassword.inputType = InputType.getTxnPinInputType("numeric")
            formFields.add(newPassword)

            val confirmNewPassword = FormField()
            confirmNewPassword.label =
                AppResources.resources.getString(R.string.label_confirm_txn_pin)
            confirmNewPassword.tag = "confirmNewPassword"
            confirmNewPassword.required = true
            confirmNewPassword.fieldType = 6
            confirmNewPassword.inputFilters = InputFilters.getTxnPinFilter("numeric")
            confirmNewPassword.inputType = InputType.getTxnPinInputType("numeric")
            confirmNewPassword.ignoreField = true
            confirmNewPassword.validateIgnoreField = true
            formFields.add(confirmNewPassword)

            Observable.just(formFields)
        }
    }

    private fun findCodeNameOfMerchant(
        merchantCode: String,
        it: List<MerchantGroup>
    ): Observable<CodeName> {
        // An empty group list and a code found in no group both end in the same plain Exception,
        // so callers cannot tell them apart.
        if (it.isEmpty())
            return Observable.error(Exception())
        else {
            it.forEach {
                it.merchants.forEach {
                    // The first merchant whose code matches exactly, case-sensitively, wins; later
                    // duplicates are never reached.
                    if (it.code == merchantCode)
                        return Observable.just(CodeName(it.code, it.name))
                }
            }
        }
        return Observable.error(Exception())
    }

    /**
     * Needs a ConvergentPayment under convergentPaymentData and at least one payable account;
     * otherwise an error is raised.
     */
    private fun getConvergentOfflinePaymentConfirmation(rawData: Map<String, Any?>): Observable<List<FormField>> {

        // The is-check rejects both a missing key and a value of another type before the cast, so
        // the cast below cannot fail.
        if (rawData.get("convergentPaymentData") is ConvergentPayment) {
            val payment = rawData.get("convergentPaymentData") as ConvergentPayment?
            return bankAccountUc.getPayableBankList()
                .onErrorReturn {
                    arrayListOf()
                }
                .map {
                if (it.isEmpty())
                    throw NullPointerException("Error Processing Request")
                else if (payment != null) {
                    val formFields = mutableListOf<FormField>()

                    val fieldAccNumber = FormField()
                    fieldAccNumber.label =
                        AppResources.resources.getString(R.string.label_account_number)
                    fieldAccNumber.tag = "accountNumber"
                    fieldAccNumber.fieldType = 23
                    fieldAccNumber.fieldDataValues = j_2.Y(it)
                    fieldAccNumber.required = true


                    val fieldAmount = FormField()
                    fieldAmount.fieldType = 15
                    // Any non-empty currency other than NPR, compared case-insensitively, gets its
                    // code as prefix and the non-Nepal flag; null or empty falls back to NPR.
                    if (payment.qrInfo.transactionCurrency != null && payment.qrInfo.transactionCurrency.isNotEmpty() && !payment.qrInfo.transactionCurrency.equals(
                            "NPR",
                            true
                        )
                    ) {
                        // The currency prefix has two trailing spaces, while the NPR prefix also
                        // carries a separator bar.
                        fieldAmount.prefixText = "${payment.qrInfo.transactionCurrency}  "
                        fieldAmount.startIcon = R.drawable.cr_ic_inr_flag

                        fieldAmount.label =
                            AppResources.resources.getString(
                                R.string.cr_label_amount_with_currency_code,
                                payment.qrInfo.transactionCurrency
                            )
                    } else {
                        fieldAmount.prefixText =
                            "${AppResources.resources.getString(R.string.label_npr)}  |  "
                        fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag

                        fieldAmount.label =
                            AppResources.resources.getString(
                                R.string.cr_label_amount_with_currency_code,
                                "NPR"
                            )
                    }
                    fieldAmount.labelValue = payment.amount
                    fieldAmount.displayValue = payment.amount
                    fieldAmount.tag = "amount"

                    val fieldRemark1 = FormField()
                    fieldRemark1.fieldType = 15
                    fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
                    fieldRemark1.labelValue = payment.remark1
                    fieldRemark1.displayValue = payment.remark1
                    fieldRemark1.tag = "remark1"


                    formFields.add(fieldAccNumber)
                    formFields.add(fieldAmount)
                    formFields.add(fieldRemark1)

                    return@map formFields
                } else {
                    throw NullPointerException("Error Processing Request")
                }
            }
        } else {
            // Thrown directly rather than returned as Observable.error, so a caller sees it at
            // call time and not through onError.
            throw NullPointerException("Error Processing Request")
        }
    }

    /**
     * Entry form for amount and remark without an account selector; no use case is called, so it
     * emits immediately.
     */
    private fun getConvergentOfflinePaymentForm(rawData: Map<String, Any?>): Observable<List<FormField>> {
        var transactionCurrency = ""
        // A null value is treated the same as an absent key, leaving the currency empty so the NPR
        // branch is taken.
        if (rawData.containsKey("transactionCurrency") && rawData.get("transactionCurrency") != null) {
            transactionCurrency = rawData.get("transactionCurrency").toString()
        }

        val formFields = mutableListOf<FormField>()

        val fieldAmount = FormField()
        fieldAmount.fieldType = 9
        if (transactionCurrency.isNotEmpty() && !transactionCurrency.equals("NPR", true)) {
            fieldAmount.prefixText = "${transactionCurrency}  "
            fieldAmount.startIcon = R.drawable.cr_ic_inr_flag
        } else {
            fieldAmount.prefixText =
                "${AppResources.resources.getString(R.string.label_npr)}  |  "
            fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag
        }
        fieldAmount.label = AppResources.resources.getString(R.string.label_amount)
        // Amounts from 1 to 100,000,000 are allowed; maxLength 9 covers the nine digits of
        // 100000000, and the input filter limits decimals to two places.
        fieldAmount.minValue = 1.0
        fieldAmount.maxValue = 1.0E8
        fieldAmount.maxLength = 9
        fieldAmount.pattern = ""
        fieldAmount.fieldType = 9
        fieldAmount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        fieldAmount.tag = "amount"
        fieldAmount.required = true

        val fieldRemark1 = FormField()
        fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
        fieldRemark1.tag = "remark1"
        fieldRemark1.required = true
        fieldRemark1.fieldType = 2

        formFields.add(fieldAmount)
        formFields.add(fieldRemark1)

        return Observable.just(formFields)
    }

    private fun getConvergentOfflinePaymentFormFromLogin(rawData: Map<String, Any?>): Observable<List<FormField>> {
        // Unlike the confirmation form, errors from the bank list lookup are passed on as they are
        // instead of becoming an empty list.
        return bankAccountUc.getPayableBankList().map {
            // An empty payable account list is turned into an error, since the account selector
            // below would otherwise have no choices.
            if (it.isEmpty())
                throw NullPointerException("Error Processing Request")
            else {
                var transactionCurrency = ""
                if (rawData.containsKey("transactionCurrency") && rawData.get("transactionCurrency") != null) {
                    transactionCurrency = rawData.get("transactionCurrency").toString()
                }
                val formFields = mutableListOf<FormField>()

                val fieldAccNumber = FormField()
                fieldAccNumber.label =
                    AppResources.resources.getString(R.string.label_account_number)
                fieldAccNumber.tag = "accountNumber"
                fieldAccNumber.fieldType = 23
                // fieldAccNumber is not marked required here, unlike in the confirmation form.
                fieldAccNumber.fieldDataValues = j_2.Y(it)

                val fieldAmount = FormField()
                fieldAmount.fieldType = 9
                if (transactionCurrency.isNotEmpty() && !transactionCurrency.equals("NPR", true)) {
                    fieldAmount.prefixText = "${transactionCurrency}  "
                    fieldAmount.startIcon = R.drawable.cr_ic_inr_flag
                } else {
                    fieldAmount.prefixText =
                        "${AppResources.resources.getString(R.string.label_npr)}  |  "
                    fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag

                }
                fieldAmount.label = AppResources.resources.getString(R.string.label_amount)
                fieldAmount.minValue = 1.0
                fieldAmount.maxValue = 1.0E8
                fieldAmount.maxLength = 9
                fieldAmount.pattern = ""
                fieldAmount.inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                fieldAmount.fieldType = 9
                fieldAmount.tag = "amount"
                fieldAmount.required = true

                val fieldRemark1 = FormField()
                fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
                fieldRemark1.tag = "remark1"
                fieldRemark1.required = true
                fieldRemark1.fieldType = 2

                formFields.add(fieldAccNumber)
                formFields.add(fieldAmount)
                formFields.add(fieldRemark1)

                return@map formFields
            }
        }
    }
}
