package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc,
    private val khanepaniUc: KhanepaniUc
) {

    private fun imeRemitVerification(): l_2<List<FormField>> {
        return l_2.m0(
            imeRemitUc.imeRemitRelation(), imeRemitUc.imeRemitPurpose(),
            { relationships, purposeOfRemittances ->
                if (relationships.isNullOrEmpty() || purposeOfRemittances.isNullOrEmpty())
                    // An empty or null list of relationships or purposes fails the whole result,
                    // so no form is built with a dropdown that has no options.
                    throw NullPointerException("Error Processing Request")
                val list: MutableList<FormField> = mutableListOf()

                val relationshipField = FormField()
                relationshipField.label =
                    AppResources.resources.getString(R.string.label_relationship_with_sender)
                // The tag is the key the entered value is sent under, so it must stay unique
                // within this list.
                relationshipField.tag = "senderRelation"
                relationshipField.fieldType = 11
                relationshipField.required = true
                relationshipField.options = relationships.toMutableMap()
                relationshipField.placeholder =
                    AppResources.resources.getString(R.string.label_select)
                list.add(relationshipField)

                val purposeOfRemittance = FormField()
                purposeOfRemittance.label =
                    AppResources.resources.getString(R.string.label_purpose_of_remittance)
                purposeOfRemittance.tag = "purposeOfRemittance"
                purposeOfRemittance.fieldType = 11
                purposeOfRemittance.required = true
                purposeOfRemittance.options = purposeOfRemittances.toMutableMap()
                purposeOfRemittance.placeholder =
                    AppResources.resources.getString(R.string.label_select)
                list.add(purposeOfRemittance)
                list
            }
        )
    }

    /**
     * Builds the other-bank transfer form from customer info, the Fonepay bank list and the
     * payable accounts.
     */
    private fun interBankFundTransfer(data: Map<String, Any>): l_2<List<FormField>> {
        val customerInfoSingle = customerInfoUc.getCustomerInfo()
        val fonepayBankListSingle = fonepayBankListUc.execute()
        val payableBankListSingle = bankAccountUc.getPayableBankList()
        return l_2.l0(
            customerInfoSingle, fonepayBankListSingle, payableBankListSingle,
            { customerInfo, fonepayBankList, payableBankList ->
                val list: MutableList<FormField> = mutableListOf()
                val fromAccount = FormField()
                fromAccount.label =
                    AppResources.resources.getString(R.string.label_from_account)
                fromAccount.tag = "accountNumber"
                fromAccount.fieldType = 23
                fromAccount.fieldDataValues = payableBankList.toMutableList()
                // Without a non-empty "accountNumber" in data, no default position is set and the
                // field keeps its own default.
                if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                        .isNotEmpty()
                ) {
                    // The match on account number ignores case. If no payable account matches, the
                    // first payable account is used instead, so an empty payable list throws here.
                    val defaultFromAccount = payableBankList
                        .firstOrNull {
                            it.accountNumber.equals(
                                data["accountNumber"].toString(),
                                true
                            )
                        }
                        ?: payableBankList[0]
                    // The default always comes from payableBankList itself, so indexOf returns a
                    // real position and never -1.
                    fromAccount.defaultItemPosition =
                        payableBankList.indexOf(defaultFromAccount)
                }
                list.add(fromAccount)
                list.add(addAmountField("SEND_MONEY"))
                val toAccount = FormField()
                toAccount.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_to_account)
                toAccount.tag = "toAccount"
                toAccount.maxLength = 25
                toAccount.inputFilters = InputFilters.getOtherBankAccountFilter()
                // The pattern allows 5 to 25 letters, digits, hyphens or dots. The upper bound
                // matches maxLength, so the filter and the check agree on length.
                toAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                toAccount.fieldType = 1
                toAccount.required = true
                toAccount.linkedAccountSelectionType = "DIFFERENT_BANK"
                list.add(toAccount)

                val accountName = FormField()
                accountName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_account_name)
                accountName.tag = "receiverName"
                accountName.maxLength = 255
                accountName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                accountName.minLength = 2
                accountName.fieldType = 2
                accountName.required = true
                list.add(accountName)

                val bankName = FormField()
                bankName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_bank_name)
                bankName.tag = "bankCode"
                bankName.fieldType = 17
                // The map from mutableMapOf keeps insertion order. Putting the null-keyed "select
                // bank" entry first keeps it at the top of the options. A null key in
                // fonepayBankList would overwrite it.
                val fonepayBanks = mutableMapOf<String?, String>()
                fonepayBanks[null] =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_select_bank)
                fonepayBanks.putAll(fonepayBankList)
                // The customer's own bank is taken out of the choices, so this transfer can only
                // target a different bank. An empty bankCode leaves the list as it is.
                if (customerInfo.bankCode.isNotEmpty()) {
                    fonepayBanks.remove(customerInfo.bankCode)
                }
                bankName.options = fonepayBanks
                bankName.required = true
                list.add(bankName)
                val remarks = FormField()
                remarks.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks)
                remarks.tag = "remarks"
                remarks.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                remarks.required = true
                remarks.maxLength = 255
                remarks.fieldType = 3
                list.add(remarks)
                list
            }
        )
    }

    /**
     * Builds the same-bank transfer form. It differs from the other-bank form in the hidden
     * receiver name, the fixed bank code and the numeric keyboard.
     */
    private fun interalFundTransfer(data: Map<String, Any>): l_2<List<FormField>> {
        val customerInfoSingle = customerInfoUc.getCustomerInfo()
        val payableBankListSingle = bankAccountUc.getPayableBankList()
        return l_2.m0(
            customerInfoSingle,
            payableBankListSingle,
            { customerInfo, payableBankList ->
                val list: MutableList<FormField> = mutableListOf()
                val fromAccount = FormField()
                fromAccount.label =
                    AppResources.resources.getString(R.string.label_from_account)
                fromAccount.tag = "accountNumber"
                fromAccount.fieldType = 23
                fromAccount.fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                        .isNotEmpty()
                ) {
                    val defaultFromAccount = payableBankList
                        .firstOrNull {
                            it.accountNumber.equals(
                                data["accountNumber"].toString(),
                                true
                            )
                        }
                        ?: payableBankList[0]
                    fromAccount.defaultItemPosition =
                        payableBankList.indexOf(defaultFromAccount)
                }
                list.add(fromAccount)
                list.add(addAmountField("SEND_MONEY"))
                val toAccount = FormField()
                toAccount.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_to_account)
                toAccount.tag = "toAccount"
                toAccount.maxLength = 25
                toAccount.inputFilters = InputFilters.getOtherBankAccountFilter()
                toAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                toAccount.fieldType = 1
                // The keyboard is numeric, while the shared filter and pattern also accept
                // letters, hyphens and dots.
                toAccount.inputType = InputType.TYPE_CLASS_NUMBER
                toAccount.linkedAccountSelectionType = "SAME_BANK"
                list.add(toAccount)

                val accountName = FormField()
                accountName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_account_name)
                accountName.tag = "receiverName"
                accountName.maxLength = 255
                accountName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                accountName.minLength = 2
                accountName.fieldType = 10
                accountName.required = true
                // The receiver name is still required but hidden here, so it has to be filled by
                // something other than direct typing.
                accountName.hidden = true
                list.add(accountName)

                // The single option maps the customer's bank code to itself. With the field hidden
                // and defaulted to that code, the request always carries the customer's own bank.
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[customerInfo.bankCode] = customerInfo.bankCode
                val bankName = FormField()
                bankName.fieldType = 17
                bankName.label =
                    AppResources.resources.getString(R.string.label_bank_name)
                bankName.tag = "bankCode"
                bankName.hidden = true
                bankName.options = bankOptions
                bankName.defaultValue = customerInfo.bankCode
                list.add(bankName)
                val remarks = FormField()
                remarks.label =
                    AppResources.resources.getString(R.string.label_remarks)
                remarks.tag = "remarks"
                remarks.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                remarks.required = true
                remarks.maxLength = 255
                remarks.fieldType = 3
                list.add(remarks)
                list
            }
        )
    }

    /**
     * The counter dropdown is filled from the Khanepani counters. The merchant code travels hidden
     * with the inquiry.
     */
    private fun khanepaniBillInquiry(): l_2<List<FormField>> {
        val khanepaniCounters = khanepaniUc.khanepaniCounters()
        return khanepaniCounters.I { counters ->
            val list: MutableList<FormField> = mutableListOf()
            val merchantCode = FormField()
            // A hidden field with a fixed value is sent with the inquiry without being shown.
            merchantCode.fieldType = 10
            merchantCode.defaultValue = "KHANEPANI"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            list.add(merchantCode)

            val counter = FormField()
            counter.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_counter)
            counter.tag = "counterId"
            counter.fieldType = 11
            counter.required = true
            // The counter options are copied into a new mutable map before they are set on the
            // field.
            counter.options = counters.toMutableMap()
            list.add(counter)
            val consumerId = FormField()
            consumerId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_consumer_id)
            consumerId.tag = "consumerId"
            consumerId.fieldType = 2
            consumerId.required = true
            list.add(consumerId)
            list
        }
    }

    /**
     * Builds the payment form from the values returned by the bill inquiry, which are passed in
     * through data. Only the source account can be chosen.
     */
    private fun khanepaniBillPayment(data: Map<String, Any>): l_2<List<FormField>> {
        val payableBankList = bankAccountUc.getPayableBankList()
        return payableBankList.I {
            val list: MutableList<FormField> = mutableListOf()
            val customerName = FormField()
            customerName.fieldType = 15
            customerName.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_customer_name)
            // data[...] is Any?, so toString() on a missing key gives the text "null" rather than
            // throwing. The same holds for each data lookup in this method.
            customerName.labelValue = data["customerName"].toString()
            customerName.displayValue = data["customerName"].toString()
            customerName.ignoreField = true
            customerName.tag = "customerName"
            list.add(customerName)

            val merchantCode = FormField()
            merchantCode.fieldType = 10
            // merchantCode and paymentName are both sent hidden with the fixed value "KHANEPANI".
            merchantCode.defaultValue = "KHANEPANI"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            list.add(merchantCode)

            val paymentName = FormField()
            paymentName.fieldType = 10
            paymentName.defaultValue = "KHANEPANI"
            paymentName.hidden = true
            paymentName.tag = "paymentName"
            list.add(paymentName)

            val amount = addAmountField()
            // The payment details use the tags "0" to "3" instead of names. They must stay
            // distinct and in this numbering.
            amount.tag = "0"
            amount.defaultValue = data["payableAmount"].toString()
            amount.nonEditable = true
            // The amount is shown with the payable amount from the inquiry and cannot be edited.
            amount.fieldType = 9
            list.add(amount)

            val counterCode = FormField()
            counterCode.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_counter_code)
            counterCode.tag = "1"
            counterCode.defaultValue = data["counterId"].toString()
            counterCode.fieldType = 10
            counterCode.hidden = true
            list.add(counterCode)

            val consumerId = FormField()
            consumerId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_consumer_id)
            consumerId.tag = "2"
            consumerId.defaultValue = data["consumerId"].toString()
            consumerId.fieldType = 10
            consumerId.hidden = true
            list.add(consumerId)

            val originatorUniqueId = FormField()
            originatorUniqueId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_originator_unique_id)
            originatorUniqueId.tag = "3"
            originatorUniqueId.defaultValue = data["originatorUniqueId"].toString()
            originatorUniqueId.hidden = true
            originatorUniqueId.fieldType = 10
            list.add(originatorUniqueId)

            val fromAccount = FormField()
            fromAccount.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_from_account)
            fromAccount.tag = "accountNumber"
            fromAccount.fieldType = 23
            fromAccount.fieldDataValues = it.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                val defaultFromAccount: BankAccountInformation =
                    it.firstOrNull { payableBankAccount ->
                        payableBankAccount.accountNumber.equals(
                            data["accountNumber"].toString(),
                            true
                        )
                    } ?: it[0]
                fromAccount.defaultItemPosition = it.indexOf(defaultFromAccount)
            }
            list.add(fromAccount)
            list
        }
    }

    private fun loadWallet(): l_2<List<FormField>> {
        val emailAddressSingle =
            addEmailAddressField(
                AppResources.resources.getString(R.string.label_email_address),
                "emailAddress"
            )
        return emailAddressSingle.I { field ->
            val list: MutableList<FormField> = mutableListOf()
            // The amount comes first, then the email field, then remarks, and the list keeps this
            // order.
            list.add(addAmountField())

            // apply changes and returns the same field object that emailAddressSingle produced, so
            // it is made editable in place.
            val accountNumber =
                field.apply {
                    nonEditable = false
                }
            list.add(accountNumber)

            val remarks = FormField()
            remarks.fieldType = 2
            remarks.required = true
            remarks.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks)
            remarks.maxLength = 255
            remarks.tag = "remarks"
            remarks.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            list.add(remarks)
            list
        }
    }

    /**
     * Builds the loan-against-fixed-deposit form synchronously from data already loaded. The
     * read-only rows come first, then the amount, then the optional disclaimer.
     */
    private fun loanAgainstFixedDepositFields(
        data: Map<String, Any>,
        disclaimerField: Pair<Boolean, FormField>,
        loanAgainstFixedDeposit: LoanAgainstFixedDeposit
    ): List<FormField> {
        val list: MutableList<FormField> = mutableListOf()
        loanAgainstFixedDeposit.success
        val accountNumberTextView = FormField()
        accountNumberTextView.fieldType = 2
        accountNumberTextView.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_from_account)
        // A missing "accountNumber", or one that is not a String, throws here instead of giving a
        // default.
        accountNumberTextView.defaultValue = data["accountNumber"] as String
        accountNumberTextView.tag = "accountNumber"
        accountNumberTextView.required = true
        accountNumberTextView.nonEditable = true
        list.add(accountNumberTextView)

        // The rate row is only added when a final rate is present. An empty string leaves it out.
        if (loanAgainstFixedDeposit.finalRate.length > 0) {
            val finalRate = FormField()
            finalRate.fieldType = 2
            finalRate.label =
                AppResources.resources.getString(R.string.cr_label_final_rate)
            finalRate.defaultValue = loanAgainstFixedDeposit.finalRate
            finalRate.tag = "interestRate"
            finalRate.required = true
            finalRate.nonEditable = true
            list.add(finalRate)
        }

        val amount = FormField()
        amount.fieldType = 9
        amount.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_amount)

        if (loanAgainstFixedDeposit.fdLoanMultipleAmount.length > 0) {
            amount.amountStep = loanAgainstFixedDeposit.fdLoanMultipleAmount.toDouble()
            amount.validatorMessage =
                AppResources.resources.getString(
                    R.string.cr_err_msg_amount_must_be_multiple_of,
                    loanAgainstFixedDeposit.fdLoanMultipleAmount
                )
        }
        // With no minimum given, the lowest accepted amount is 1.0.
        if (loanAgainstFixedDeposit.minLoanAmount.length > 0) {
            amount.minValue = loanAgainstFixedDeposit.minLoanAmount.toDouble()
        } else {
            amount.minValue = 1.0
        }

        // There is no empty check here, so maxLoanAmount must always hold a parseable number.
        amount.maxValue = loanAgainstFixedDeposit.maxLoanAmount.toDouble()
        amount.tag = "amount"
        // The filter stops input after two decimal places, for example 150.25 but not 150.255.
        amount.inputFilters =
            InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        amount.required = true
        list.add(amount)

        // The disclaimer is appended last, and only when the pair's flag is true. Otherwise its
        // field is ignored.
        if (disclaimerField.first)
            list.add(disclaimerField.second)
        return list
    }
}
