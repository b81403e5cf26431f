package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AppResources.resources
import io.reactivex.Single
import io.reactivex.SingleSource

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val nepsQRUc: NepsQRUc,
    private val applicationConfiguration: ApplicationConfiguration
) {

    companion object {

        /**
         * Builds the NEA bill inquiry form: counter picker, customer id, serial number and a
         * hidden merchant code. Throws NullPointerException when no counters are given, so callers
         * never see a counter picker with nothing but the placeholder.
         */
        private fun neaBillInquiryFields(counters: Map<String, String>): List<FormField> {
            if (counters.isEmpty()) {
                throw NullPointerException("No Counters Found")
            }
            val forms = mutableListOf<FormField>()
            // The null key is the "select counter" placeholder entry.
            val optionsToList = linkedMapOf<String?, String>().apply {
                put(null, resources.getString(R.string.label_select_counter))
                putAll(counters)
            }
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_counter)
                    tag = "counterCode"
                    fieldType = 17
                    options = optionsToList
                    required = true
                    // Position 1 skips the null placeholder at position 0, so the first real
                    // counter is preselected. With counters {"A"->"X","B"->"Y"} the list is [null,
                    // A, B] and "A" is shown.
                    defaultItemPosition = 1
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_customer_id)
                    tag = "neaCustomerId"
                    fieldType = 2
                    required = true
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_serial_number)
                    tag = "neaScNumber"
                    required = true
                    fieldType = 2
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_merchant_code)
                    tag = "merchantCode"
                    required = true
                    fieldType = 10
                    isHidden = true
                    // Sent with every inquiry without the user seeing it; the field is hidden, so
                    // this default is its only value.
                    defaultValue = "NEA"
                }
            )
            return forms
        }

        private fun nepsQRPaymentSource(
            formData: FormData,
            accountNumberField: FormField
        ): SingleSource<List<FormField>> =
            formData.nepsQRUc
                .verifiedQRDataObs()
                .map { nepsQrPaymentFields(accountNumberField, it) }

        /**
         * Order matters: account, then amount, then remarks. The account field is built separately
         * and passed in, so it comes first whichever way it was made.
         */
        private fun nepsQrPaymentFields(accountNumberField: FormField, it: NepsQRVerifiationApi) =
            mutableListOf<FormField>().apply {
                add(accountNumberField)
                add(
                    FormField().apply {
                        fieldType = 9
                        label = resources.getString(R.string.label_amount)
                        tag = "amount"
                        minValue = 1.0
                        maxValue = 100000000.0
                        // Nine characters allow at most "100000000" with no decimals, which
                        // matches maxValue; a value with decimals gets fewer integer digits.
                        maxLength = 9
                        pattern = ""
                        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        fieldType = 9
                        required = true
                        // A dynamic QR carries a fixed amount.
                        if (it.isDynamicQR) {
                            // Throws if a dynamic QR arrives with a null amount; the amount is
                            // locked so the payer cannot change it.
                            defaultValue = it.amount!!
                            nonEditable = true
                        }
                    }
                )

                add(
                    FormField().apply {
                        fieldType = 2
                        required = true
                        label = resources.getString(R.string.label_remarks)
                        maxLength = ApplicationConfiguration.nqrRemarksLength
                        tag = "remarks"
                        inputDigits =
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    }
                )
            }

        /**
         * Reads the verified QR again to build the account field; each call to verifiedQRDataObs()
         * subscribes separately from the one in nepsQRPaymentSource.
         */
        private fun nepsQrPaymentAccountNumberSource(
            formData: FormData,
            loggedIn: Boolean
        ): SingleSource<FormField> =
            formData.nepsQRUc.verifiedQRDataObs().flatMap {
                nepsQrPaymentAccountNumberField(
                    loggedIn,
                    formData,
                    it
                )
            }

        private fun nepsQrPaymentAccountNumberField(
            loggedIn: Boolean,
            formData: FormData,
            it: NepsQRVerifiationApi
        ): SingleSource<FormField> = FormField().apply {
            label = resources.getString(R.string.label_from_account)
            tag = "accountNumber"
        }.let { txnlimit ->
            if (loggedIn) {
                formData.bankAccountUc.getPayableBankMap()
                    .map { payableBankMap -> nepsQrPaymentAccountNumberWithOptions(txnlimit, it, payableBankMap) }
            } else {
                txnlimit.apply {
                    fieldType = 2
                    nonEditable = true
                    defaultValue = it.accountNumber
                }.let { Single.just(it) }
            }
        }

        private fun nepsQrPaymentAccountNumberWithOptions(
            txnlimit: FormField,
            it: NepsQRVerifiationApi,
            payableBankMap: Map<String, String>
        ) =
            txnlimit.apply {
                fieldType = 11
                // Copies the map, so later edits to the field options do not reach the map from
                // the use case.
                options = payableBankMap.toMutableMap()
                defaultValue = it.accountNumber
            }

        /**
         * Builds the NPS transfer-by-account form. Throws NullPointerException when there are no
         * payable accounts, because the source-account field below needs at least one entry for
         * its default.
         */
        private fun npsTransferUsingAccountNumberFields(
            data: MutableMap<String, Any?>,
            formData: FormData,
            branchesUsingAccountNumberMap: Map<String, String>,
            payableBankMap: List<BankAccountInformation>
        ): MutableList<FormField> {
            if (payableBankMap.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val forms = mutableListOf<FormField>()
            forms.add(
                FormField().apply {
                    iconRes = R.drawable.ic_nps
                    label = resources.getString(R.string.co_send_via)
                    fieldType = 39
                    ignoreField = true
                    enableTint = true
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_transfer_from)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = payableBankMap.toMutableList()
                    // Preselects the account from the data whose number matches, ignoring case. If
                    // none matches, the first account is used, so the position is never -1. A
                    // missing or empty key leaves the default position untouched.
                    if (data.containsKey("accountNumber") && "${data.get("accountNumber")}".isNotEmpty()) {
                        var defaultItem = payableBankMap[0]
                        for (item in payableBankMap) {
                            if (item.accountNumber.equals(
                                    "${data.get("accountNumber")}",
                                    true
                                )
                            ) {
                                defaultItem = item
                                break
                            }
                        }
                        // indexOf uses equals; if BankAccountInformation has duplicate equal
                        // entries, this returns the first of them, which may not be the matched
                        // item.
                        defaultItemPosition = payableBankMap.indexOf(defaultItem)
                    }
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_receivers_bank)
                    tag = "BANK_CODE_USING_NPS"
                    fieldType = 17
                    placeholder = resources.getString(
                        R.string.placeholder_select_bank
                    )
                    options = branchesUsingAccountNumberMap.toMap()
                    required = true
                    visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
                    // The receiving bank is prefilled only for the two transfer service codes, so
                    // a bank code from other services does not leak into this form.
                    if (data["serviceCode"] != null
                        && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                || data["serviceCode"] == "ACCOUNT_TRANSFER")
                        && data["bankCode"] != null
                    )
                        // Fails with ClassCastException if bankCode is present but not a String.
                        defaultValue = data["bankCode"] as String?

                    isCategoryField = true
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_receivers_account_number)
                    tag = "toAccount"
                    maxLength = 25
                    inputFilters = InputFilters.otherBankAccountFilter
                    pattern = "[a-zA-Z0-9-.]{5,25}"
                    fieldType = 1
                    required = true
                    visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
                    linkedAccountSelectionType = "SAME_BANK"
                    // A receiver account given in the data is locked, so a prefilled transfer
                    // cannot be sent to another account.
                    if (data.containsKey("receiverAccountNumber") &&
                        data["receiverAccountNumber"] != null &&
                        "${data["receiverAccountNumber"]}".isNotEmpty()
                    ) {
                        // The cast to String fails if the value is of another type, even though
                        // the string check above passes for any non-null value.
                        defaultValue = data["receiverAccountNumber"] as String
                        nonEditable = true
                    }
                    isCategoryField = true
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_receivers_account_name)
                    tag = "receiverName"
                    maxLength = 255
                    inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                    minLength = 2
                    fieldType = 2
                    required = true
                    if (data.containsKey("receiverName")
                        && data["receiverName"] != null
                        && "${data["receiverName"]}".isNotEmpty()
                    ) {
                        defaultValue = data["receiverName"] as String
                        nonEditable = true
                    }
                    isCategoryField = true
                }
            )
            // Built before the amount field but added after it, so the form shows amount first and
            // then remarks.
            val remarksField =
                FormField().apply {
                    label = resources.getString(R.string.label_remarks_to_override)
                    if (data["remarks"] != null)
                        defaultValue = data["remarks"] as String?
                    tag = "remarks"
                    inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    required = true
                    fieldType = 2
                }
            // A non-null amount is passed as text, so a number becomes its toString() form, for
            // example 500.0 becomes "500.0".
            if (data["amount"] != null) {
                forms.add(formData.addAmountFundTransferField(data["amount"].toString()))
            } else
                forms.add(formData.addAmountFundTransferField())
            forms.add(remarksField)

            // The promo button and its two empty containers are added together; the containers are
            // placeholders for content shown after the button is used.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                forms.add(
                    FormField().apply {
                        label =
                            resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift
                    }
                )
                forms.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                    }
                )
                forms.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    }
                )
            }

            return forms

        }

    }

    /**
     * Reads the login state once, when the Single is built; a later login or logout does not
     * change an already created Single.
     */
    private fun nepsQrPaymentAccountNumber(): Single<FormField> = Single.just(LoginSession.isUserLoggedIn)
        .flatMap { nepsQrPaymentAccountNumberSource(this, it) }


    private fun netTradingAssetForm(): Single<MutableList<FormField>> {
        val forms: MutableList<FormField> = mutableListOf()
        forms.add(
            FormField().apply {
                label = resources.getString(R.string.label_date)
                tag = "requestedDate"
                required = true
                fieldType = 4
                // False keeps future dates selectable for the requested date.
                disableFutureDates = false
            })
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_loan_account_number)
                // The repeated assignment leaves type 9, the same type used for the amount field.
                fieldType = 9
                maxLength = 16
                tag = "loanAccNumber"
                required = true
            }
        )

        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_sales)
                tag = "sales"
                // The type is set twice and the later assignment wins, so these fields are type 2
                // with numeric keyboard input and not type 9.
                fieldType = 2
                // Digits only: no sign or decimal point can be typed, so these values are whole
                // numbers of at most 20 digits.
                inputType = InputType.TYPE_CLASS_NUMBER
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_purchase)
                fieldType = 2
                inputType = InputType.TYPE_CLASS_NUMBER
                tag = "purchase"
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_inventory_stock)
                fieldType = 2
                inputType = InputType.TYPE_CLASS_NUMBER
                tag = "inventoryStock"
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_receivables)
                fieldType = 2
                inputType = InputType.TYPE_CLASS_NUMBER
                tag = "receivables"
                required = true
                maxLength = 20
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_creditors)
                fieldType = 2
                inputType = InputType.TYPE_CLASS_NUMBER
                tag = "creditors"
                required = true
                maxLength = 20
            }
        )
        forms.add(
            FormField().apply {
                label = resources.getString(R.string.label_remarks)
                tag = "remarks"
                required = true
                fieldType = 2
            }
        )
        return Single.just(forms)
    }

}
