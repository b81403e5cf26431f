package com.dalbetra.banksmart.android.core.formbuilder

import android.text.TextUtils
import android.view.inputmethod.EditorInfo

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Single
import jp.a0_2
import jp.j_2

class FormData(
    private val bankAccountUc: BankAccountUc,
    private val creditCardUc: CreditCardAccountUc
) {

    private fun creditCardPayment(
        creditCardPaymentCode: String,
        merchantGroupList: Single<List<MerchantGroup>>,
        data: Map<String, Any>
    ): Single<List<FormField>> {
        return merchantGroupList
                .flatMap {
                    if (it.isNotEmpty()) {
                        for (group in it) {
                            for (merchant in group.merchants) {
                                if (merchant.code == creditCardPaymentCode) {
                                    // Returns on the first merchant whose code matches, across all
                                    // groups in order; later duplicates are ignored.
                                    return@flatMap getMerchantForm(merchant, data).map { list ->
                                        list.add(FormField().apply {
                                            fieldType = 10
                                            isIgnoreField = true
                                            defaultValue = creditCardPaymentCode
                                            tag = "merchantCodeCreditCard"
                                        })
                                        list
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the list is empty or no merchant code matches; thrown inside
                    // flatMap, so it surfaces as an error of the returned Single.
                    throw MerchantNotFoundException("No Merchant Found")
                }
    }

    private fun creditCardResetPin(): Single<List<FormField>> {
        return creditCardUc.creditCardInfo
            .map {
                // An empty or null card id fails the Single instead of building a form with a
                // blank identifier.
                if (TextUtils.isEmpty(it.cardId))
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 10
                        label = AppResources.resources.getString(R.string.label_card_id)
                        defaultValue = it.cardId
                        tag = "cardId"
                    })
                }
            }
    }

    /**
     * Unlike the reset and unblock forms, this one does not reject an empty card id and passes it
     * through as the default value.
     */
    private fun creditCardResetPinCount(): Single<List<FormField>> {
        return creditCardUc.creditCardInfo
            .map {
                val formFieldList = ArrayList<FormField>()
                formFieldList.add(FormField().apply {
                    fieldType = 10
                    label = AppResources.resources.getString(R.string.label_card_id)
                    defaultValue = it.cardId
                    tag = "cardId"
                })
                formFieldList
            }
    }

    private fun creditCardStop(data: Map<String, Any>): Single<List<FormField>> {
        val formFieldList = ArrayList<FormField>()
        formFieldList.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_card_identifier)
            tag = "cardIdentifier"
            fieldType = 10
            // A missing cardIdentifier key yields the text "null" as the default value, not an
            // empty string.
            defaultValue = "${data["cardIdentifier"]}"
        })
        return Single.just(formFieldList)

    }

    private fun creditCardUnBlock(): Single<List<FormField>> {
        return creditCardUc.creditCardInfo
            .map {
                if (TextUtils.isEmpty(it.cardId))
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 10
                        label = AppResources.resources.getString(R.string.label_card_id)
                        defaultValue = it.cardId
                        tag = "cardId"
                    })
                }
            }
    }

    private fun crossBorderFt(countryList: Single<Map<String, String>>): Single<List<FormField>> {
        // zip waits for both sources; if either fails, the combined Single fails and the form is
        // not built.
        return Single.zip(
            bankAccountUc.payableBankList,
            countryList
        ) { payableBankMap, countryMap ->
            if (payableBankMap.isEmpty() || countryMap.isEmpty())
                throw NullPointerException("Error processing request. Try again!")
            arrayListOf<FormField>().apply {
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_account)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = j_2.Y(payableBankMap)
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_receiver_vpa_id)
                    tag = "receiverVPA"
                    fieldType = 2
                    minLength = 2
                    maxLength = 30
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_receivers_name)
                    tag = "receiverName"
                    maxLength = 255
                    minLength = 2
                    fieldType = 2
                    isRequired = true
                })
                // "Select" entry with a null key precedes the country options
                val countryOptions = LinkedHashMap<String?, String>()
                // The null key is put first so LinkedHashMap keeps "Select" at the top; insertion
                // order is preserved for the country entries that follow.
                countryOptions[null] = AppResources.resources.getString(R.string.label_select)
                countryOptions.putAll(countryMap)
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_receiving_country)
                    options = countryOptions
                    tag = "countryCode"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_purpose)
                    tag = "purpose"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_relationship_with_receiver)
                    tag = "receiverRelationship"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 26
                    label = AppResources.resources.getString(R.string.label_amount)
                    minValue = 1.0
                    maxLength = 9
                    tag = "amount"
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_remarks_to_override)
                    tag = "remarks"
                    // Remarks are limited to letters, digits, slash, backslash, hyphen, dot and
                    // space.
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    minLength = 5
                    maxLength = 20
                    isRequired = true
                    fieldType = 2
                })
            }
        }
    }

    private fun dataPackageForm(data: Map<String, Any>): Single<List<FormField>> {
        // Errors from the account source become an empty list, which the check below turns into a
        // NullPointerException, so callers see one failure path for both cases.
        return bankAccountUc
                .payableBankList
                .onErrorReturn { arrayListOf() }
                .map {
                    if (it.isEmpty())
                        throw NullPointerException("Error Processing Request")
                    // String templates turn an absent key into the text "null", never an empty
                    // string, so these values are always non-empty even when the map lacks the
                    // key.
                    val merchantCode = "${data["code"]}"
                    val amount = "${data["AMONUT_VALUE"]}"
                    val packageId = "${data["PACKAGE_ID"]}"
                    val formFieldList = arrayListOf<FormField>()
                    formFieldList.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_account)
                        tag = "accountNumber"
                        fieldType = 23
                        fieldDataValues = j_2.Y(it)
                        if (data.containsKey("accountNumber") && "${data["accountNumber"]}".isNotEmpty()) {
                            // Picks the account whose number matches the passed accountNumber
                            // ignoring case, else the first account; it[0] is reached only after
                            // the empty check above, so the list is never empty here.
                            defaultItemPosition = it.indexOf(
                                it.firstOrNull { account -> account.accountNumber.equals("${data["accountNumber"]}", true) }
                                    ?: it[0]
                            )
                        }
                    })
                    AppResources.resources.getString(R.string.label_mobile_number).let { string ->
                        formFieldList.add(FormField().apply {
                            label = string
                            fieldType = 8
                            maxLength = 10
                            isSelfPhoneNumberEntry = true
                            isRequired = true
                            imeOptions = EditorInfo.IME_ACTION_DONE
                            tag = "2"

                            // Default pattern for the mobile number; the two merchant codes below
                            // replace it with narrower operator prefixes, and any other code keeps
                            // this one.
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"

                            // merchantCode is compared only when the key exists, since without it
                            // the template yields "null" and neither comparison would match
                            // anyway.
                            if (data.containsKey("code")) {
                                if (merchantCode.equals("NCELL_DATA", true))
                                    pattern = "[9][8|7][0|1|2]{1}[0-9]{7}"
                                if (merchantCode.equals("NTC_DATA", true))
                                    pattern = "[9][8|7][4|5|6]{1}[0-9]{7}"
                            }
                        })
                    }

                    // The promo button and its two empty containers are added together only when
                    // promo codes are enabled, so they never appear partially.
                    if (ApplicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                        formFieldList.add(FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                            isFullWidth = true
                            iconRes = R.drawable.ic_gift
                        })
                        formFieldList.add(FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                        formFieldList.add(FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
                    }
                    // Hidden fields tagged "0" and "1" carry amount and package id; the tags are
                    // the submission keys, so renaming them changes the request.
                    formFieldList.add(FormField().apply {
                        defaultValue = amount
                        label = AppResources.resources.getString(R.string.label_amount)
                        tag = "0"
                        isHidden = true
                        fieldType = 10
                    })
                    formFieldList.add(FormField().apply {
                        defaultValue = packageId
                        label = AppResources.resources.getString(R.string.cr_label_package_id)
                        tag = "1"
                        isHidden = true
                        fieldType = 10
                    })
                    formFieldList.add(FormField().apply {
                        defaultValue = merchantCode
                        tag = "merchantCode"
                        fieldType = 10
                    })
                    formFieldList
                }
    }

    private fun debitCardRenewalRequest(
        cardTypeList: Single<Map<String, String>>,
        bankBranchList: Single<Map<String, String>>
    ): Single<List<FormField>> {
        return Single.zip(
            cardTypeList,
            bankBranchList
        ) { cardTypesMap, bankBranchMap ->
                if (cardTypesMap.isEmpty() || bankBranchMap.isEmpty())
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_card_type)
                        options = a0_2.m(cardTypesMap)
                        tag = "cardType"
                        isRequired = true
                        isHidden = true
                    })
                    add(FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_delivery_branch)
                        tag = "branchId"
                        fieldType = 17
                        isRequired = true
                        options = a0_2.m(bankBranchMap)
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_last_6_digits_of_card_number)
                        fieldType = 9
                        isRequired = true
                        maxLength = 6
                        tag = "cardNumber"
                        // Anchored pattern with maxLength 6 accepts exactly six digits, e.g.
                        // "123456", and rejects "12345".
                        pattern = "^\\d{6}$"
                    })
                }
            }
    }

    private fun debitCardStatementRequest(cardTypeList: Single<Map<String, String>>): Single<List<FormField>> {
        return cardTypeList
            .map {

                // An empty card type map fails the request rather than showing a hidden field with
                // no options.
                if (it.isEmpty())
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_card_type)
                        options = a0_2.m(it)
                        tag = "cardType"
                        isRequired = true
                        isHidden = true
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_date)
                        placeholder = AppResources.resources.getString(R.string.label_from_date)
                        maxLength = 15
                        // An empty pattern is set explicitly for the date fields; their values
                        // come from a date picker with future dates disabled.
                        pattern = ""
                        fieldType = 4
                        tag = "fromDate"
                        isRequired = true
                        disableFutureDates = true
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_to_date)
                        placeholder = AppResources.resources.getString(R.string.label_to_date)
                        maxLength = 15
                        pattern = ""
                        fieldType = 4
                        tag = "toDate"
                        isRequired = true
                        disableFutureDates = true
                    })
                    add(FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_last_6_digits_of_card_number)
                        fieldType = 9
                        isRequired = true
                        maxLength = 6
                        tag = "cardNumber"
                        pattern = "^\\d{6}$"
                    })
                }
            }
    }

    private fun debitCardStop(): Single<List<FormField>> {
        val formFieldList = arrayListOf<FormField>()

        formFieldList.add(FormField().apply {
            // Hidden fixed value "DS" is sent as the request type with the card number.
            defaultValue = "DS"
            tag = "type"
            fieldType = 10
        })
        formFieldList.add(FormField().apply {
            label = "Debit Card No."
            tag = "cardNumber"
            fieldType = 9
            maxLength = 25
            isRequired = true
        })
        return Single.just(formFieldList)
    }

    private fun dematPaymentForm(data: Map<String, Any?>): Single<List<FormField>> {
        // Errors loading accounts become an empty list so they fail through the same empty check
        // as an account-less user.
        return bankAccountUc
                .payableBankList
                .onErrorReturn { arrayListOf() }
                .map {
                    val pendingAmount = "${data["pendingAmount"]}"
                    val allowedAmountMultiple = "${data["allowedAmountMultiple"]}"
                    // The message is read from resources so the error shown to the user is
                    // localised.
                    if (it.isEmpty()) {
                        throw NullPointerException(
                            AppResources.resources.getString(
                                R.string.error_processing_request
                            )
                        )
                    }
                    ArrayList<FormField>().apply {
                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_number)
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = j_2.Y(it)
                            isRequired = true
                        })

                        add(FormField().apply {
                            tag = "dematNumber"
                            isRequired = true
                            isHidden = true
                            fieldType = 2
                            label = AppResources.resources.getString(R.string.cr_label_demat_number)
                            defaultValue = "${data["dematNumber"]}"
                        })

                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_amount)
                            tag = "amount"
                            // minValue comes from pendingAmount when present, otherwise 1.0; a
                            // value such as "250" sets the minimum to 250.0.
                            if (pendingAmount.isNotEmpty()) {
                                minValue = pendingAmount.toDouble()
                            } else {
                                minValue = 1.0
                            }
                            // With allowedAmountMultiple "500" the step is 500.0 and the message
                            // names 500; without it both fall back to 100.0.
                            if (allowedAmountMultiple.isNotEmpty()) {
                                amountStep = allowedAmountMultiple.toDouble()
                                validatorMessage =
                                    AppResources.resources.getString(
                                        R.string.cr_err_msg_amount_must_be_multiple_of,
                                        allowedAmountMultiple
                                    )
                            } else {
                                amountStep = 100.0
                                validatorMessage =
                                    AppResources.resources.getString(
                                        R.string.cr_err_msg_amount_must_be_multiple_of,
                                        "100.0"
                                    )
                            }

                            fieldType = 9
                            isRequired = true
                        })

                        add(FormField().apply {
                            fieldType = 3
                            label = AppResources.resources.getString(R.string.cr_label_remarks_optional)
                            tag = "remarks"
                            inputDigits =
                                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
                            maxLength = 255
                            minLength = 3
                        })
                    }
                }
    }

}
