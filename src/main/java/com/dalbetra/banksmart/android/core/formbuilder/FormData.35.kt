package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Single

// Builds the form field lists for smart payment, smart QR payment and statement requests.
open class FormData(
    private val branchesUc: BranchesUc,
    private val bankAccountUc: BankAccountUc,
    private val applicationConfiguration: ApplicationConfiguration

) {

    /**
     * Builds the merchant payment form: the account picker first, then the merchant's own fields,
     * then hidden featureCode, merchantCode, optional promo-code rows and username.
     */
    @Throws(MerchantNotFoundException::class)
    private fun buildSmartPaymentFields(
        data: MutableMap<String, Any>,
        merchantCode: String,
        smartPayment: SmartPayment,
        merchantGroups: List<MerchantGroup>,
        payableAccountMap: List<BankAccountInformation>,
        username: String
    ): List<FormField> {
        val formFields = ArrayList<FormField>()

        var merchantFound = false
        val start = FormField()
        with(start) {
            label = AppResources.resources
                .getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = payableAccountMap.toMutableList()
            // The preselected account is matched on account number ignoring case; with no match
            // the first account is used. An empty account list throws here when data holds an
            // account number.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                var default = payableAccountMap[0]
                for (i in payableAccountMap.indices) {
                    if (payableAccountMap[i].accountNumber.equals(
                            data["accountNumber"].toString(),
                            true
                        )
                    ) {
                        default = payableAccountMap[i]
                        break
                    }
                }
                // default is always an element of the list, so this index is never -1.
                defaultItemPosition = payableAccountMap.indexOf(default)
            }
        }
        formFields.add(start)

        for (merchantGroup in merchantGroups) {
            val merchants = merchantGroup.merchants
            for (merchant in merchants) {
                // Only the first merchant whose code matches ignoring case is used; the break
                // leaves its group, but later groups are still searched and can add a second set
                // of fields.
                if (merchant.code.equals(merchantCode, true)) {
                    val fields = merchant.fields
                    for (field in fields) {
                        val formField = FormField()
                        with(formField) {
                            label = field.label
                            maxLength = field.maxLength
                            pattern = field.regex
                            tag = field.paramOrder.toString() + ""
                            // paramOrder 0 is the amount field; its prefill comes from the smart
                            // payment's paramOrder 0 entry, and the last such entry wins.
                            if (field.paramOrder == 0) {
                                var amount = ""
                                val smartPaymentFields = smartPayment.fields
                                for (j in smartPaymentFields.indices) {
                                    if (smartPaymentFields[j].paramOrder == 0) {
                                        amount = smartPaymentFields[j].paramValue
                                    }
                                }
                                // Limit type "R" gives a free amount entry bounded by the first
                                // payable-limit entry; any other type gives a fixed list of
                                // amounts to pick from.
                                if (merchant.payableLimitType.equals("R", true)) {
                                    if (merchant.payableLimit.isNotEmpty()) {
                                        minValue = merchant.payableLimit[0].minAmount
                                        maxValue = merchant.payableLimit[0].maxAmount
                                    }
                                    defaultValue = amount
                                    fieldType = 26
                                    options = getAmountPayableMerchant(merchant.code)
                                } else {
                                    val optionMap = LinkedHashMap<String, String>()
                                    val amountList = merchant.payableLimit
                                    for (amountLimit in amountList) {
                                        // Only the third component of each payable-limit entry is
                                        // used; it serves as both the option key and the shown
                                        // label, so duplicate amounts collapse into one option.
                                        val (_, _, amt) = amountLimit
                                        optionMap[amt.toString() + ""] = amt.toString() + ""
                                    }
                                    options = optionMap
                                    val keySet = optionMap.keys
                                    // The prefilled amount is matched by string, so "500" only
                                    // matches a key after the keys are reduced to whole numbers;
                                    // an amount with a decimal point must match a key's text
                                    // exactly.
                                    val defaultPosition = if (amount.contains(".")) {
                                        try {
                                            ArrayList(keySet).indexOf(amount)
                                        } catch (e: Exception) {
                                            Logger.error(e)
                                            0
                                        }
                                    } else {
                                        // Amounts without a decimal point are matched against whole-number keys
                                        try {
                                            val tempArr = ArrayList(keySet)
                                            val integerArrayList =
                                                ArrayList<String>()
                                            for (j in tempArr.indices) {
                                                // Each key is parsed as a double and truncated, e.g.
                                                // "500.0" becomes "500" and "499.99" becomes "499";
                                                // a key that isn't a number throws and the position
                                                // falls back to 0.
                                                integerArrayList.add(tempArr[j].toDouble().toInt().toString())
                                            }
                                            // indexOf returns -1 when no whole-number key equals
                                            // the amount, and that -1 is stored as the default
                                            // position.
                                            integerArrayList.indexOf(amount)
                                        } catch (e: Exception) {
                                            Logger.error(e)
                                            0
                                        }
                                    }
                                    defaultItemPosition = defaultPosition
                                    fieldType = 27
                                }
                            } else {
                                when (field.inputType) {
                                    "MOBILE" -> fieldType = 8
                                    "NUMERIC" -> fieldType = 9
                                    "LANDLINE" -> fieldType = 8
                                    "ESEWAID" -> fieldType = 18
                                    "DROPDOWN" -> {
                                        val optionMap = LinkedHashMap<String, String>()
                                        for (option in field.options) {
                                            // Dropdown options are keyed by value and show the
                                            // label, so a repeated value keeps only the last
                                            // label.
                                            val (label, value) = option
                                            optionMap[value] = label
                                        }
                                        options = optionMap
                                        fieldType = 11
                                    }
                                    else -> fieldType = 2
                                }
                                val smartPaymentFields = smartPayment.fields
                                for (j in smartPaymentFields.indices) {
                                    if (smartPaymentFields[j].paramOrder == field.paramOrder) {
                                        defaultValue = smartPaymentFields[j].paramValue
                                    }
                                }
                            }
                            isRequired = field.required.equals("Y", true)
                            // A value in data keyed by the paramOrder text overrides the smart
                            // payment prefill, unless inputType is 11.
                            if (data["" + field.paramOrder] != null && inputType != 11) {
                                defaultValue = "" + data["" + field.paramOrder]
                            }
                            formFields.add(this)
                        }
                    }
                    val merchantForm = FormField()
                    with(merchantForm) {
                        defaultValue = merchant.featureCode
                        tag = "featureCode"
                        fieldType = 10
                    }
                    formFields.add(merchantForm)
                    merchantFound = true
                    break
                }
            }
        }

        // No matching merchant in any group ends the build with MerchantNotFoundException, and no
        // partial list is returned.
        if (!merchantFound) {
            throw MerchantNotFoundException("No Merchant Found")
        }

        val merchantCodeForm = FormField()
        with(merchantCodeForm) {
            defaultValue = merchantCode
            tag = "merchantCode"
            fieldType = 10
        }
        formFields.add(merchantCodeForm)

        // The promo button is followed by two fieldType 29 rows tagged as containers, so they
        // appear only when the promo option is enabled.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            with(FormField()) {
                label = AppResources.resources
                    .getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                isFullWidth = true
                iconRes = R.drawable.ic_gift
                formFields.add(this)
            }

            with(FormField()) {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
                formFields.add(this)
            }

            with(FormField()) {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
                formFields.add(this)
            }
        }

        val usernameForm = FormField()
        with(usernameForm) {
            tag = "username"
            defaultValue = username
            fieldType = 10
        }
        formFields.add(usernameForm)

        return formFields
    }


    /**
     * The account field passed in is always the first entry, ahead of amount and remarks.
     */
    private fun smartQrPaymentFields(accountNumberField: FormField): Single<List<FormField>> {
        return smartQrUc.verifiedQRDataObs()
            .map {
                val list = ArrayList<FormField>()
                list.add(accountNumberField)

                with(FormField()) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_amount)
                    tag = "amount"
                    minValue = 1.0
                    // Amount is bounded from 1 to 100,000,000, typed in at most 9 characters with
                    // no more than two decimal places.
                    maxValue = 100000000.00
                    maxLength = 9
                    pattern = ""
                    inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    fieldType = 9
                    isRequired = true
                    // For a dynamic QR the amount comes from the verified QR data and can't be
                    // edited; a static QR leaves it for the user.
                    if (it.isDynamicQR) {
                        defaultValue = it.amount
                        isNonEditable = true
                    }
                    list.add(this)
                }

                with(FormField()) {
                    fieldType = 2
                    isRequired = true
                    label = AppResources.resources.getString(R.string.label_remarks)
                    maxLength = 255
                    tag = "remarks"
                    // Remarks accept only letters, digits, space and the characters / \ - .
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    list.add(this)
                }

                return@map list
            }
    }

    /**
     * A logged-in user picks from the primary account options; otherwise the account number from
     * the verified QR is shown read-only.
     */
    private fun smartQrPaymentAccountNumber(): Single<FormField> {
        return Single.just(LoginSession.isUserLoggedIn())
            .flatMap { loggedIn ->
                smartQrUc.verifiedQRDataObs()
                    .flatMap {
                        with(FormField()) {
                            label = AppResources.resources.getString(R.string.label_from_account)
                            tag = "accountNumber"
                            // The same FormField instance is filled in and emitted on either path.
                            return@flatMap if (loggedIn) {
                                bankAccountUc.getPrimaryAccountNumber()
                                    .map { payableBankMap ->
                                        fieldType = 11
                                        options = payableBankMap.toMap()
                                        this
                                    }
                            } else {
                                fieldType = 2
                                isNonEditable = true
                                defaultValue = it.accountNumber
                                Single.just(this)
                            }
                        }
                    }
            }
    }

    /**
     * zip emits only once all three sources succeed; an error in any of them fails the whole
     * statement form.
     */
    private fun statementRequest(): Single<List<FormField>> {
        return Single.zip(
            bankAccountUc.getPayableBankList(),
            branchesUc.publicBranches,
            bankAccountUc.getPrimaryBranchCode(),
            { bankAccountMap: List<BankAccountInformation>, branchDetails: List<BranchDetail>, primaryBranchCode: String ->
                buildStatementFields(
                    bankAccountMap,
                    branchDetails,
                    primaryBranchCode
                )
            }
        )
    }

    private fun buildStatementFields(
        bankAccountMap: List<BankAccountInformation>,
        branchDetails: List<BranchDetail>,
        primaryBranchCode: String
    ): List<FormField> {
        val formFields = ArrayList<FormField>()

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountMap.toMutableList()
            isRequired = true
            formFields.add(this)
        }

        // LinkedHashMap keeps the branch order as received, which the preselected position depends
        // on; a repeated branch code keeps its first position but the last name.
        val branchesOptions = LinkedHashMap<String, String>()
        for (detail in branchDetails) {
            branchesOptions[detail.branchCode] = detail.branchName
        }

        with(FormField()) {
            fieldType = 17
            label = AppResources.resources.getString(R.string.label_branch)
            options = branchesOptions
            tag = "branchCode"
            isRequired = true

            // With a primary branch code and branch fill enabled, the branch matching that code is
            // preselected, or -1 if it isn't listed; otherwise position 1, the second branch, is
            // preselected.
            defaultItemPosition =
                if (primaryBranchCode.isNotEmpty() && ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                    branchesOptions.entries.withIndex()
                        .find { it.value.key == primaryBranchCode }
                        ?.index ?: -1
                } else {
                    1
                }
            formFields.add(this)
        }

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_start_date)
            placeholder = AppResources.resources.getString(R.string.label_start_date)
            maxLength = 15
            pattern = ""
            fieldType = 4
            tag = "fromDate"
            isRequired = true
            // Both statement dates block future days and are required.
            isDisableFutureDates = true
            formFields.add(this)
        }

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_end_date)
            placeholder = AppResources.resources.getString(R.string.label_end_date)
            maxLength = 15
            pattern = ""
            fieldType = 4
            tag = "toDate"
            isRequired = true
            isDisableFutureDates = true
            formFields.add(this)
        }


        return formFields
    }


}
