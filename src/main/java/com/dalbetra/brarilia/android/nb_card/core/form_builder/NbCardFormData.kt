/*
 * Builds lists of FormField definitions for card operations, chosen by a string code through
 * getFormByCode. Forms that need no outside data are built at once and wrapped with
 * Observable.just. Forms that list bank accounts map each emission of a BankAccountUc list into
 * fields. The cardless form also zips in limits from NbCardlessWithdrawUc. Values in the data map
 * supply texts, limits and the card id, and codes not matched here go to the AbstractFormData
 * taken from Koin.
 */
package com.dalbetra.brarilia.android.nb_card.core.form_builder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.InputFilters
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData

import io.reactivex.Observable
import org.koin.java.KoinJavaComponent

/**
 * Holds only the two use cases, which supply account lists and cardless limits; there is no other
 * state, so every call builds new FormField objects and a new list.
 */
class NbCardFormData(
    private val bankAccountUc: BankAccountUc,
    private val nbCardlessWithdrawUc: NbCardlessWithdrawUc
) {

    /**
     * Codes match exactly and case-sensitively, and the four card action codes share one form. Any
     * other code, including an empty one, falls through to the shared handler with the same data
     * map.
     */
    fun getFormByCode(code: String, data: Map<String, Any?>): Observable<MutableList<FormField>> {
        return when (code) {
            "NB_CARD_GREEN_PIN" -> greenPinRequestForm(data)
            "CLW" -> cardlessWithdraw(data)
            "NB_RESET_PIN_CARD",
            "NB_REMOVE_CARD",
            "NB_DEACTIVATE_CARD",
            "NB_ACTIVATE_CARD" -> nbCardAction(data)
            "NB_ADD_CARD" -> nbAddCard()
            "NB_VIRTUAL_CARD_APPLY" -> virtualCardApplyForm()
            "NB_VIRTUAL_CARD_TOPUP" -> virtualCardTopupForm(data)
            "NB_VIRTUAL_CARD_RELOAD" -> virtualCardReloadForm(data)
            else -> delegateToHandler(code, data)
        }
    }

    // Codes not handled here are resolved by the shared form data.
    @Suppress("UNCHECKED_CAST")
    private fun delegateToHandler(code: String, data: Map<String, Any?>) =
        KoinJavaComponent.get<AbstractFormData>(AbstractFormData::class.java).getForm(code, data as Map<String, Any>)
            .toObservable().map { it.toMutableList() }

    /**
     * Emits a three-field list for each bank list emitted by getPrimaryPayableBankList: an info
     * line with the reload limit, a credit account picker, and an amount bounded by that limit.
     */
    private fun virtualCardReloadForm(data: Map<String, Any?>): Observable<MutableList<FormField>> {
        return bankAccountUc.getPrimaryPayableBankList()
            .map { banks ->
                val fields: MutableList<FormField> = mutableListOf()

                val availableBalanceInUsd = if (data.containsKey("availableBalance")) {
                    data["availableBalance"].toString()
                } else {
                    ""
                }
                // The balance is appended after a space exactly as received, so separators such as
                // commas stay visible in the displayed text.
                val infoText =
                    AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.nb_vc_reload_info_your_available_reload_limit_is_usd) + " $availableBalanceInUsd"

                FormField().apply {
                    fieldType = 41
                    isRequired = true
                    displayValue = infoText
                    iconRes = com.dalbetra.brarilia.android.nb_card.R.drawable.ic_nb_card_info
                }.also(fields::add)

                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_credit_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    isRequired = true
                    fieldDataValues = banks.toMutableList()
                }.also(fields::add)

                FormField().apply {
                    tag = "amount"
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.cr_label_amount_in_usd)
                    maxLength = 9
                    // Example: "1,250.50" becomes "1250.50" and maxValue 1250.5. The maxLength 9
                    // and the two-decimal input filter apply whether or not a limit is set.
                    if (availableBalanceInUsd.isNotEmpty()) {
                        // Commas are stripped from the available balance before it is used as the limit.
                        maxValue = availableBalanceInUsd.replace(",", "").toDouble()
                    }
                    isRequired = true
                    inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                }.also(fields::add)

                fields
            }
    }

    /**
     * Takes no data and uses getPayableBankList instead of the primary list. It yields the account
     * picker, PAN number, PAN image upload and info line, in that order.
     */
    private fun virtualCardApplyForm(): Observable<MutableList<FormField>> {
        return bankAccountUc.getPayableBankList()
            .map { banks ->
                val fields: MutableList<FormField> = mutableListOf()

                val accountNumberField = FormField().apply {
                    label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = banks.toMutableList()
                    isRequired = true
                }
                fields.add(accountNumberField)

                val panNumberField = FormField().apply {
                    label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_pan_number)
                    tag = "panNumber"
                    fieldType = 9
                    maxLength = 10
                    inputDigits = "0123456789"
                    isRequired = true
                }
                fields.add(panNumberField)

                val panImageFile = FormField().apply {
                    fieldType = 38
                    isRequired = true
                    label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_pan_document_upload)
                    displayValue = AppResources.resources.getString(
                        com.dalbetra.brarilia.android.nb_card.R.string.cr_label_pan_card_upload_info,
                        "2"
                    )
                    validatorMessage =
                        AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.error_please_upload_your_pan_document)
                    tag = "panImage"
                    iconRes = com.dalbetra.brarilia.android.nb_card.R.drawable.cr_ic_customer_identity
                    imageDrawableSample = com.dalbetra.brarilia.android.nb_card.R.drawable.pan_card_sample
                }
                fields.add(panImageFile)

                val infoLabelField = FormField().apply {
                    fieldType = 41
                    isRequired = true
                    displayValue =
                        AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.vc_apply_form_info_text_a_pan_card_is_an_identification)
                    iconRes = com.dalbetra.brarilia.android.nb_card.R.drawable.ic_nb_card_info
                }
                fields.add(infoLabelField)

                fields
            }
    }

    private fun virtualCardTopupForm(data: Map<String, Any?>): Observable<MutableList<FormField>> {
        return bankAccountUc.getPayableBankList()
            .map { banks ->
                val fields: MutableList<FormField> = mutableListOf()

                FormField().apply {
                    fieldType = 41
                    isRequired = true
                    displayValue = data["infoText"].toString()
                    iconRes = com.dalbetra.brarilia.android.nb_card.R.drawable.ic_nb_card_info
                }.also(fields::add)

                val amountField = FormField().apply {
                    label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_topup_amount_in_usd)
                    tag = "amount"
                    fieldType = 9
                    isRequired = true
                    maxLength = 15
                    val maxAmount = data["maxAmount"].toString()
                    val minAmount = data["minAmount"].toString()
                    maxValue = maxAmount.toDouble()
                    minValue = minAmount.toDouble()
                    inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                }
                fields.add(amountField)

                val availableAccountsField = FormField().apply {
                    label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = banks.toMutableList()
                    isRequired = true
                }
                fields.add(availableAccountsField)

                // Unlike the first info field, this one sets no iconRes.
                val infoLabelField = FormField().apply {
                    fieldType = 41
                    isRequired = true
                    displayValue =
                        AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.vc_topup_form_info_required_amount_will_withdrawn_from_this_account)
                }
                fields.add(infoLabelField)

                fields
            }
    }

    /**
     * Needs no input and no use case, so Observable.just emits the two-field list once and then
     * completes.
     */
    private fun nbAddCard(): Observable<MutableList<FormField>> {
        val fields = mutableListOf<FormField>()

        val cardNumberField = FormField().apply {
            fieldType = 9
            label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_card_number)
            isRequired = true
            maxLength = 16
            // The escaped dollar sign is a literal $, so the regex is ^\d{16}$: exactly 16 digits,
            // which agrees with maxLength 16.
            pattern = "^\\d{16}\$"
            tag = "cardNumber"
        }
        fields.add(cardNumberField)

        val expiryDateField = FormField().apply {
            fieldType = 4
            label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_card_expiry_date)
            placeholder = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_card_expiry_date)
            isRequired = true
            tag = "expiryDate"
            disablePastDates = true
            enableMonthYearDatePicker = true
        }
        fields.add(expiryDateField)

        return Observable.just(fields)
    }

    /**
     * Shared by the reset PIN, remove, deactivate and activate codes. The card id comes from data
     * as a non-editable default, and a missing cardId becomes the text "null".
     */
    private fun nbCardAction(data: Map<String, Any?>): Observable<MutableList<FormField>> {
        val fields = mutableListOf<FormField>()

        val cardIdField = FormField().apply {
            fieldType = 2
            label = AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.label_card_id)
            isRequired = true
            nonEditable = true
            defaultValue = data["cardId"].toString()
            tag = "cardId"
        }
        fields.add(cardIdField)

        return Observable.just(fields)
    }

    /**
     * Observable.zip pairs the nth bank list with the nth initial data, so a form is built only
     * after both have emitted. An error from either source ends the stream, and the zip completes
     * once either source completes and no further pair can form.
     */
    private fun cardlessWithdraw(data: Map<String, Any?>): Observable<MutableList<FormField>> {
        return Observable.zip(
            bankAccountUc.getPrimaryPayableBankList(),
            nbCardlessWithdrawUc.cardlessInitialData()
        ) { banks, initialData: NbCardlessInitialData ->
            val fields = mutableListOf<FormField>()

            val infoMessageField = FormField().apply {
                fieldType = 41
                isRequired = true
                displayValue = data["infoText"].toString()
                iconRes = R.drawable.ic_info_24dp
                // Of all the forms built here, only this info field sets ignoreField.
                ignoreField = true
            }
            fields.add(infoMessageField)

            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                isRequired = true
                fieldDataValues = banks.toMutableList()
            }.also(fields::add)

            FormField().apply {
                tag = "amount"
                fieldType = 26
                label = AppResources.resources.getString(R.string.label_amount)
                maxLength = 9
                // The amount limits come from cardlessInitialData, not from the data map. For
                // example, limits of 100 and 20000 give minValue 100.0 and maxValue 20000.0.
                minValue = initialData.cardlessMinAmount.toDouble()
                maxValue = initialData.cardlessMaxAmount.toDouble()
                isRequired = true
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                options = getAmountPayableOrDefaultOption("CLW")
            }.also(fields::add)

            // Carries the fixed value "CLW" under the tag merchantCode. This is the same literal
            // that getFormByCode matches and that is passed to getAmountPayableOrDefaultOption.
            // The field has no label and is not marked required.
            val merchantCodeField = FormField().apply {
                defaultValue = "CLW"
                tag = "merchantCode"
                fieldType = 10
            }
            fields.add(merchantCodeField)

            val remarksField = FormField().apply {
                fieldType = 3
                isRequired = true
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                // Lists digits, both letter cases, slash, backslash, hyphen, dot and space. The
                // "\\" in the Kotlin string is a single backslash character.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                maxLength = 255
            }
            fields.add(remarksField)
            // The list returned by the zip function is what the combined Observable emits for each
            // pair.
            fields
        }
    }

    /**
     * The data argument is not read. The single PIN field must match ^\d{4}$, exactly four digits,
     * which agrees with maxLength 4.
     */
    private fun greenPinRequestForm(data: Map<String, Any?>): Observable<MutableList<FormField>> {
        return Observable.just(
            mutableListOf(
                FormField().apply {
                    fieldType = 9
                    label =
                        AppResources.resources.getString(com.dalbetra.brarilia.android.nb_card.R.string.cr_label_new_pin)
                    isRequired = true
                    maxLength = 4
                    pattern = "^\\d{4}\$"
                    tag = "greenPin"
                }
            )
        )
    }
}
