/*
 * Builds the list of FormField descriptions for each SMS banking screen, chosen by a string code
 * in getFormByCode, the only public method. Most builders take the first emission of the user's
 * bank account map from SMSBankAccountUc and add their own fields. They then append a
 * source-account choice made from that map, but only when the map is non-empty. The remaining
 * builders wrap a fixed list in Single.just, and the companion getters rebuild the bank choice
 * maps from FormConfig on every read. Each builder, and the PIN getter, creates new FormField
 * objects per call, so no two forms share a field instance.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount.SMSBankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LocalBankAccount
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Single
import java.util.ArrayList

/**
 * Holds no state besides the use case, and every builder returns freshly built lists, so one
 * instance can serve repeated and overlapping calls.
 */
class SMSFormData(private val mSmsBankAccountUc: SMSBankAccountUc) {

    /**
     * Yields the PIN field, then the source-account choice when accounts exist. firstOrError keeps
     * only the first map emitted. If the source completes without emitting, the Single fails with
     * NoSuchElementException and no fields are built.
     */
    private fun miniStatements(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()
                // Reading transactionPinField runs its getter, so this list receives its own new
                // FormField.
                formFields.add(transactionPinField)

                // With an empty account map the form ends after the fields added above, and
                // nothing here signals that the account field was left out; every account-based
                // builder below follows this same rule.
                if (accountMap.isNotEmpty()) {
                    // apply serves only as a scope: inside it `this` is the account map, and the
                    // map that apply returns is discarded.
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Produces the same two fields in the same order as miniStatements; the two differ only in
     * which form code selects them.
     */
    private fun balanceInquiry(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()
                formFields.add(transactionPinField)
                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Makes no account lookup, so the list and its string resources are built at once when the
     * method runs, not on subscription.
     */
    private fun bankInfo(): Single<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        formFields.add(transactionPinField)
        // Single.just emits this already built list to each subscriber.
        return Single.just(formFields)
    }

    /**
     * Starts with the leaf-count choice and, unlike most account-based forms here, adds no PIN
     * field before the account choice.
     */
    private fun checkBookRequest(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label = AppResources.resources.getString(R.string.label_no_of_leaves)
                        tag = "leaves"
                        fieldType = 11
                        // Keys equal their shown strings. mutableMapOf keeps insertion order, so
                        // the map holds 10, 25, 50 and 100 in that order.
                        options = mutableMapOf<String, String>().apply {
                            put("10", "10")
                            put("25", "25")
                            put("50", "50")
                            put("100", "100")
                        }
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Turns the account map into a choice field tagged accountNumber. toMutableMap builds a new
     * map, so later changes to the map passed in do not reach the field's options. Keys and values
     * are used as SMSBankAccountUc gives them.
     */
    private fun addBankAccountField(bankAccountMap: Map<String, String>): FormField {
        return FormField()
            .apply {
                label = AppResources.resources.getString(R.string.label_pay_with)
                tag = "accountNumber"
                // fieldType 11 is the code that every field in this class with an options map or
                // spinnerMultiItems carries, and only those fields carry it.
                fieldType = 11
                options = bankAccountMap.toMutableMap()
            }
    }

    /**
     * Declared as a getter, not a stored property, so each read builds and returns a new FormField
     * and no two forms share one mutable instance.
     */
    private val transactionPinField: FormField
        get() {
            return FormField()
                .apply {
                    label = AppResources.resources.getString(R.string.label_transaction_pin)
                    // The PIN is capped at four characters, and the invalid-PIN text is attached
                    // as validatorMessage; when that message is shown is decided outside this
                    // class.
                    maxLength = 4
                    validatorMessage =
                        AppResources.resources.getString(R.string.error_invalid_transaction_pin)
                    fieldType = 6
                    tag = "txnPassword"
                    required = true
                }
        }

    /**
     * Transfer to a registered mobile number: the amount, then the recipient number, then the
     * source account.
     */
    private fun registeredMobileFT(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()
                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        // The range 1 to 100,000,000 fits maxLength 9 exactly: 100000000 has nine
                        // digits, and any larger whole amount would need ten. The same triple
                        // appears in every typed-amount field below except the Ncell one.
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        maxLength = 9
                        pattern = ""
                        fieldType = 9
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_mobile_number)
                        maxLength = 10
                        pattern = ""
                        fieldType = 8
                        tag = "mobileNumber"
                        // pattern is assigned twice in this block, and this later value is the one
                        // kept. It takes ten characters: a 9, one of 8/7/6, one more from the
                        // listed sets, then seven digits. For example, 9841234567 splits as 9, 8,
                        // 4 and 1234567, and its ten characters equal maxLength.
                        pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Same-bank transfer form: amount, payee account, payee name, then the source account.
     */
    private fun internalFT(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        maxLength = 9
                        pattern = ""
                        fieldType = 9
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_to_account)
                        inputFilters = InputFilters.getSameBankAccountFilter()
                        // The payee account here uses the same-bank input filter and 8 to 25
                        // letters, digits, hyphens or dots. interbankFT and the favourite-account
                        // forms allow 5 to 25 with the other-bank filter instead.
                        pattern = "[a-zA-Z0-9-.]{8,25}"
                        fieldType = 2
                        tag = "payeeAccount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        // The payee name is capped at 30 characters here and in interbankFT, while
                        // the add and edit account forms allow 255.
                        maxLength = 30
                        fieldType = 2
                        tag = "accountName"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Interbank transfer form. The bank choice comes from bankListIbft, so the application's own
     * bank is not offered, and a select-bank prompt entry comes before the banks.
     */
    private fun interbankFT(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        maxLength = 9
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        fieldType = 9
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_bank_name)
                        fieldType = 11
                        tag = "bankCode"
                        // The null key goes in first, so the prompt leads in insertion order. The
                        // cast to Map<String, String> changes only the static type; generics are
                        // erased at runtime, so the null key stays in the options map.
                        options = mutableMapOf<String?, String>().apply {
                            put(null, AppResources.resources
                                .getString(R.string.label_select_bank))
                            // bankListIbft is a getter, so this line reads FormConfig afresh each
                            // time the form is built.
                            putAll(bankListIbft)
                        } as Map<String, String>
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_number)
                        maxLength = 25
                        // Five characters, such as 12345, is the shortest accepted value, and
                        // maxLength 25 matches the pattern's upper bound.
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        inputFilters = InputFilters.getOtherBankAccountFilter()
                        fieldType = 2
                        tag = "payeeAccount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        maxLength = 30
                        fieldType = 2
                        tag = "accountName"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Wallet load form: amount, wallet id, then the source account. smsLoadKhalti builds the same
     * fields apart from the id label and tag.
     */
    private fun smsLoadESewa(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        maxLength = 9
                        pattern = ""
                        fieldType = 9
                        tag = "amount"
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        maxLength = 50
                        label = AppResources.resources.getString(R.string.label_esewa_id)
                        pattern =
                            """(^[_A-Za-z0-9-]+(\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\.[A-Za-z0-9]+)*(\.[A-Za-z]{2,})$)|([9][8]([0|1|2|4|5|6]{1})[0-9]{7})"""
                        fieldType = 18
                        tag = "esewaId"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Mirrors smsLoadESewa field for field; only the id label and the tag khaltiId differ.
     */
    private fun smsLoadKhalti(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        maxLength = 9
                        pattern = ""
                        fieldType = 9
                        tag = "amount"
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        maxLength = 50
                        label = AppResources.resources.getString(R.string.label_khalti_id)
                        pattern =
                            """(^[_A-Za-z0-9-]+(\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\.[A-Za-z0-9]+)*(\.[A-Za-z]{2,})$)|([9][8]([0|1|2|4|5|6]{1})[0-9]{7})"""
                        fieldType = 18
                        tag = "khaltiId"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Its id field is a phone number, so it uses the tag mobileNumber and the same ten-character
     * regex as registeredMobileFT, not the email-or-number pattern of the other two wallets.
     */
    private fun smsLoadIMEPay(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        maxLength = 9
                        pattern = ""
                        fieldType = 9
                        tag = "amount"
                        minValue = 1.0
                        maxValue = 100_000_000.0
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        // The label is the IME Pay id string, but the submitted tag is
                        // mobileNumber, like the phone fields elsewhere in this class.
                        label = AppResources.resources.getString(R.string.label_ime_pay_id)
                        maxLength = 10
                        pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        fieldType = 8
                        tag = "mobileNumber"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * A single required free-text field of up to 100 characters, with no PIN and no account
     * lookup, built eagerly.
     */
    private fun complain(): Single<List<FormField>> {
        return Single.just(
            mutableListOf<FormField>().apply {
                add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_complain_feedback)
                        maxLength = 100
                        fieldType = 3
                        tag = "complaintMessage"
                        required = true
                    })
            })
    }

    /**
     * Landline top-up: a fixed amount choice instead of a typed amount, the landline number, then
     * the source account.
     */
    private fun ntLandlineTopup(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        options = mutableMapOf<String, String>().apply {
                            put("100", "100")
                            put("150", "150")
                            put("200", "200")
                            put("300", "300")
                            put("500", "500")
                            put("1000", "1000")
                        }
                        // The amount is picked from options here, so it takes fieldType 11 and has
                        // no min/max range, unlike the fieldType 9 typed amounts.
                        fieldType =
                            11
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_landline_number)
                        maxLength = 8
                        // Eight digits with a non-zero first digit, for example 14212345. The
                        // placeholder 142##### is also eight characters, matching maxLength 8.
                        pattern = "[1-9]{1}[0-9]{7}"
                        placeholder = "142#####"
                        fieldType = 9
                        tag = "landlineNumber"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Ncell top-up: a typed amount limited to 10 through 5000, with the between-range message as
     * validatorMessage, then the mobile number, then the source account.
     */
    private fun smsNcellTopup(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        minValue = 10.0
                        maxValue = 5000.0
                        validatorMessage =
                            AppResources.resources.getString(R.string.error_amount_must_between)
                        maxLength = 9
                        fieldType = 9
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_mobile_number)
                        maxLength = 10
                        // Ten characters, for example 9801234567: a 9, then 8 or 7, then 0, 1 or
                        // 2, then seven digits.
                        pattern = "[9][8|7][0|1|2]{1}[0-9]{7}"
                        fieldType = 8
                        tag = "mobileNumber"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * ADSL top-up: an amount choice from 500 to 5000, the service type, the landline number, then
     * the source account.
     */
    private fun ntAdslTopup(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        options = mutableMapOf<String, String>().apply {
                            put("500", "500")
                            put("1000", "1000")
                            put("1500", "1500")
                            put("2000", "2000")
                            put("2500", "2500")
                            put("3000", "3000")
                            put("4000", "4000")
                            put("5000", "5000")
                        }
                        fieldType =
                            11
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_service_type)
                        options = mutableMapOf<String, String>().apply {
                            // Unlike the amount maps, these keys differ from the shown strings, so
                            // the key (NTADS or NTADV) and the label are separate values.
                            put("NTADS", "Unlimited")
                            put("NTADV", "Volume Based")
                        }
                        fieldType =
                            11
                        tag = "adslServiceType"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_landline_number)
                        maxLength = 8
                        pattern = "[1-9]{1}[0-9]{7}"
                        fieldType = 9
                        tag = "landlineNumber"
                        required = true
                        // Same eight-digit pattern and placeholder as ntLandlineTopup; here
                        // placeholder is set last, but order inside apply does not matter because
                        // each property is set once.
                        placeholder = "142#####"
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Prepaid top-up with ten amount choices from 10 to 1000 and a ten-digit number.
     */
    private fun ntPrepaidTopup(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        options = mutableMapOf<String, String>().apply {
                            put("10", "10")
                            put("20", "20")
                            put("30", "30")
                            put("50", "50")
                            put("100", "100")
                            put("150", "150")
                            put("200", "200")
                            put("300", "300")
                            put("500", "500")
                            put("1000", "1000")
                        }
                        fieldType =
                            11
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_mobile_number)
                        maxLength = 10
                        pattern =
                            "[9][8|7][4|6]{1}[0-9]{7}"
                        fieldType = 8
                        tag = "mobileNumber"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Postpaid top-up; it offers the same six amount choices as ntLandlineTopup.
     */
    private fun ntPostPaidTopup(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_amount)
                        options = mutableMapOf<String, String>().apply {
                            put("100", "100")
                            put("150", "150")
                            put("200", "200")
                            put("300", "300")
                            put("500", "500")
                            put("1000", "1000")
                        }
                        fieldType =
                            11
                        tag = "amount"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_mobile_number)
                        maxLength = 10
                        // The third character must be 5, for example 9851234567.
                        pattern = "[9][8|7][5][0-9]{7}"
                        fieldType =
                            8
                        tag = "mobileNumber"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Recharge card form: a card type choice, then an amount choice tied to it, then the source
     * account.
     */
    private fun rechargeCards(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_recharge_card)
                        options =
                            mutableMapOf<String, String>().apply {
                                // Insertion order puts NC ahead of NG in the card type options.
                                put("NC", "NT CDMA")
                                put("NG", "NT GSM")
                            }
                        fieldType =
                            11
                        tag = "rechargeCard"
                        required = true
                    })

                formFields.add(FormField()
                    .apply {
                        label = AppResources.resources.getString(R.string.label_amount)
                        // visibilityParent and parentSpinner both name the rechargeCard field
                        // above, and visibilityValues lists both of its keys.
                        visibilityParent = "rechargeCard"
                        visibilityValues = mutableListOf("NG", "NC")
                        // only the maps passed to add() become spinner items
                        spinnerMultiItems = mutableListOf<Map<String, String>>().apply {
                            mutableMapOf<String, String>().apply {
                                put("565", "565")
                                put("1200", "1200")
                                put("2260", "2260")
                            }
                            mutableMapOf<String, String>().apply {
                                put("350", "350")
                                put("400", "400")
                                put("500", "500")
                                put("600", "600")
                                put("1000", "1000")
                                put("2000", "2000")
                                put("3000", "3000")
                                put("4000", "4000")
                                put("5000", "5000")
                                put("6000", "6000")
                                put("7000", "7000")
                            }
                            // After this block the list holds two maps, in add order: first
                            // 200/500/1000, then 100/200/500/1000.
                            add(mutableMapOf<String, String>().apply {
                                put("200", "200")
                                put("500", "500")
                                put("1000", "1000")
                            })
                            add(mutableMapOf<String, String>().apply {
                                put("100", "100")
                                put("200", "200")
                                put("500", "500")
                                put("1000", "1000")
                            })
                            mutableMapOf<String, String>().apply {
                                put("200", "200")
                                put("500", "500")
                                put("1000", "1000")
                            }
                            mutableMapOf<String, String>().apply {
                                put("50", "50")
                                put("100", "100")
                                put("200", "200")
                            }
                        }
                        parentSpinner = "rechargeCard"
                        fieldType =
                            11
                        // The amount field carries a placeholder hint but no options map of its
                        // own; its choices come only from spinnerMultiItems.
                        placeholder =
                            AppResources.resources.getString(R.string.select_amount_hint)
                        tag = "amount"
                        required = true
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    /**
     * Three required four-character PIN fields, for the current, new and confirmed PIN, built
     * eagerly with no lookups.
     */
    private fun changeTransactionPin(): Single<List<FormField>> {
        return Single.just(
            mutableListOf<FormField>()
                .apply {
                    add(FormField()
                        .apply {
                            label =
                                AppResources.resources.getString(R.string.label_current_txn_pin)
                            maxLength = 4
                            fieldType = 6
                            tag = "currentPassword"
                            required = true
                        })

                    add(FormField()
                        .apply {
                            label =
                                AppResources.resources.getString(R.string.label_new_txn_pin)
                            maxLength = 4
                            fieldType =
                                6
                            tag = "newPassword"
                            required = true
                        })

                    add(FormField()
                        .apply {
                            label =
                                AppResources.resources.getString(R.string.label_confirm_txn_pin)
                            maxLength = 4
                            fieldType =
                                6
                            tag = "confirmNewPassword"
                            required = true
                        })
                })
    }

    /**
     * Transfer to a saved favourite account. zip subscribes to both sources, takes the first value
     * of each, and runs the builder only after both succeed. If either fails or completes without
     * a value, the whole Single fails and no fields are built.
     */
    private fun favAccountFT(): Single<List<FormField>> {
        return Single.zip(
            mSmsBankAccountUc.getBankAccountsMap().firstOrError(),
            mSmsBankAccountUc.getFavAccountMap().firstOrError()
        ) { accountMap, favAccountHashMap ->
            val formFields = mutableListOf<FormField>()

            formFields.add(FormField()
                .apply {
                    label =
                        AppResources.resources.getString(R.string.label_amount)
                    minValue = 1.0
                    maxValue = 100_000_000.0
                    maxLength = 9
                    fieldType = 9
                    tag = "amount"
                    required = true
                })

            formFields.add(FormField()
                .apply {
                    label =
                        AppResources.resources.getString(R.string.label_bank_name)
                    fieldType = 11
                    tag = "bankCode"
                    // Uses bankList with no prompt entry and without leaving out the application's
                    // own bank, unlike interbankFT.
                    options = mutableMapOf<String, String>().apply {
                        putAll(bankList)
                    }
                    required = true
                })

            formFields.add(FormField()
                .apply {
                    label =
                        AppResources.resources.getString(R.string.label_account_number)
                    fieldType = 11
                    tag = "payeeAccount"
                    // parentSpinner names the bankCode field above, and this field's choices are
                    // set through spinnerMultiItems rather than options.
                    parentSpinner = "bankCode"
                    required = true
                    // The value from getFavAccountMap is cast to a list of string maps. If it is
                    // not a List, the cast throws ClassCastException inside the zip function, and
                    // the Single fails with it.
                    spinnerMultiItems = favAccountHashMap as List<Map<String, String>>
                })

            if (accountMap.isNotEmpty()) {
                accountMap.apply {
                    formFields.add(addBankAccountField(this))
                }
            }

            formFields
        }
    }

    /**
     * Form for saving one of the user's own accounts: a name of up to 255 characters, then a
     * number under the same-bank filter with 8 to 25 characters. It is built eagerly.
     */
    private fun addBankAccount(): Single<List<FormField>> {
        return Single.just(
            mutableListOf<FormField>().also { formFields ->
                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        tag = "accountName"
                        required = true
                        maxLength = 255
                        fieldType = 2
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        required = true
                        pattern = "[a-zA-Z0-9-.]{8,25}"
                        inputFilters =
                            InputFilters.getSameBankAccountFilter()
                        fieldType = 2
                    })
            })
    }

    /**
     * Favourite-account form: a bank choice led by the select-bank prompt, then the name, then the
     * number under the other-bank filter with 5 to 25 characters.
     */
    private fun addFavAccount(): Single<List<FormField>> {
        return Single.just(
            mutableListOf<FormField>().also { formFields ->
                formFields.add(FormField()
                    .apply {
                        label = AppResources.resources.getString(R.string.label_bank_name)
                        tag = "bankCode"
                        required = true
                        // Built from bankList, not bankListIbft, so the application's own bank can
                        // be chosen here.
                        options = mutableMapOf<String?, String>().apply {
                            put(null, AppResources.resources.getString(R.string.label_select_bank))
                            putAll(bankList)
                        } as Map<String, String>
                        required = true
                        fieldType = 11
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        tag = "accountName"
                        required = true
                        maxLength = 255
                        fieldType = 2
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        required = true
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        inputFilters =
                            InputFilters.getOtherBankAccountFilter()
                        fieldType = 2
                    })
            })
    }

    /**
     * Builds the same fields as addFavAccount, prefilled from the LocalBankAccount stored under
     * the key data. All fields are built while this method runs, before Single.just is reached. So
     * a non-LocalBankAccount entry throws ClassCastException, and an absent or null one makes
     * fav!! throw NullPointerException, both straight out of getFormByCode rather than as a Single
     * error.
     */
    private fun editFavAccount(data: Map<String, Any?>): Single<List<FormField>> {
        val fav = data["data"] as LocalBankAccount?

        return Single.just(
            mutableListOf<FormField>().also { formFields ->
                formFields.add(FormField()
                    .apply {
                        label = AppResources.resources.getString(R.string.label_bank_name)
                        tag = "bankCode"
                        required = true
                        // The options map is kept in a local so that its key order can be searched
                        // for the default position below.
                        val bankOptions = mutableMapOf<String?, String>().apply {
                            put(null, AppResources.resources.getString(R.string.label_select_bank))
                            putAll(bankList)
                        }
                        options = bankOptions as Map<String, String>
                        required = true
                        fieldType = 11
                        // The lookup runs over the keys in insertion order, where the null prompt
                        // sits at index 0. With keys null, A and B and a bankCode of B, the result
                        // is 2; a code not among the keys gives -1.
                        defaultItemPosition = ArrayList(bankOptions.keys).indexOf(fav!!.bankCode)
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        tag = "accountName"
                        required = true
                        fieldType = 2
                        maxLength = 255
                        // The name and number fields take the saved values as defaultValue; the
                        // account number keeps the 5-to-25 pattern, so a saved value outside it
                        // would not match that pattern.
                        defaultValue = fav!!.accountName
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        required = true
                        fieldType = 2
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        inputFilters =
                            InputFilters.getOtherBankAccountFilter()
                        defaultValue = fav!!.accountNumber
                    })
            })
    }

    /**
     * Prefills addBankAccount's two fields from the LocalBankAccount under the key data. Like
     * editFavAccount, it throws during the call when that entry is absent, null or of another
     * type.
     */
    private fun editBankAccount(data: Map<String, Any?>): Single<List<FormField>> {
        val bankAccount = data["data"] as LocalBankAccount?

        return Single.just(
            mutableListOf<FormField>().also { formFields ->
                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_name)
                        tag = "accountName"
                        required = true
                        maxLength = 255
                        fieldType = 2
                        defaultValue = bankAccount!!.accountName
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        pattern = "[a-zA-Z0-9-.]{8,25}"
                        required = true
                        fieldType = 2
                        inputFilters =
                            InputFilters.getSameBankAccountFilter()
                        defaultValue = bankAccount!!.accountNumber
                    })
            })
    }

    /**
     * Maps a form code to its builder; data is read only by the two EDIT codes. For the
     * account-based codes, labels are read and fields built only when the account map arrives
     * after subscription. The fixed-list codes build everything during this call.
     */
    fun getFormByCode(code: String, data: Map<String, Any?>): Single<List<FormField>> {
        return when (code) {
            "SMS_MINI_STMT" -> {
                miniStatements()
            }
            "SMS_BAL_INQ" -> {
                balanceInquiry()
            }
            "SMS_BANK_INFO" -> {
                bankInfo()
            }
            "SMS_CBR" -> {
                checkBookRequest()
            }
            "SMS_CP" -> {
                changeTransactionPin()
            }
            "SMS_FT_FAV_FORM" -> {
                favAccountFT()
            }
            "ADD_BANK_ACCOUNT" -> {
                addBankAccount()
            }
            "ADD_FAV_ACCOUNT" -> {
                addFavAccount()
            }
            "EDIT_FAV_ACCOUNT" -> {
                editFavAccount(data)
            }
            "EDIT_BANK_ACCOUNT" -> {
                editBankAccount(data)
            }
            "SMS_NT_LANDLINE" -> {
                ntLandlineTopup()
            }
            "SMS_NCELL_TOPUP" -> {
                smsNcellTopup()
            }
            "SMS_NT_ADSL" -> {
                ntAdslTopup()
            }
            "SMS_NT_PREPAID" -> {
                ntPrepaidTopup()
            }
            "SMS_NT_POSTPAID" -> {
                ntPostPaidTopup()
            }
            "SMS_RC" -> {
                rechargeCards()
            }
            "SMS_IBFT" -> {
                interbankFT()
            }
            "SMS_IFT" -> {
                internalFT()
            }
            "SMS_LOAD_ESEWA" -> {
                smsLoadESewa()
            }
            "SMS_LOAD_IME_PAY" -> {
                smsLoadIMEPay()
            }
            "SMS_LOAD_KHALTI" -> {
                smsLoadKhalti()
            }
            "SMS_COMPLAIN" -> {
                complain()
            }
            "SMS_FRT" -> {
                registeredMobileFT()
            }
            "SMS_TXN_LIMIT" -> {
                availableLimit()
            }
            "SMS_STMTREQ" -> {
                statementRequest()
            }
            else -> {
                // An unknown code throws here at call time, so callers see an exception rather
                // than a failed Single.
                throw IllegalArgumentException("not form defined for code: $code")
            }
        }
    }

    /**
     * Only the PIN field, built eagerly like bankInfo.
     */
    private fun availableLimit(): Single<List<FormField>> {
        return Single.just(mutableListOf<FormField>()
            .also { formFields ->
                formFields.add(transactionPinField)
            })
    }

    /**
     * Statement request: start and end date fields, then the source account. Both date fields set
     * disableFutureDates, maxLength 15 and an empty pattern.
     */
    private fun statementRequest(): Single<List<FormField>> {
        return mSmsBankAccountUc.getBankAccountsMap().firstOrError()
            .map { accountMap ->
                val formFields = mutableListOf<FormField>()

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_start_date)
                        placeholder =
                            AppResources.resources.getString(R.string.label_start_date)
                        maxLength = 15
                        fieldType = 4
                        tag = "fromDate"
                        required = true
                        disableFutureDates = true
                        pattern = ""
                    })

                formFields.add(FormField()
                    .apply {
                        label =
                            AppResources.resources.getString(R.string.label_end_date)
                        placeholder =
                            AppResources.resources.getString(R.string.label_end_date)
                        maxLength = 15
                        fieldType = 4
                        tag = "toDate"
                        disableFutureDates = true
                        required = true
                        pattern = ""
                    })

                if (accountMap.isNotEmpty()) {
                    accountMap.apply {
                        formFields.add(addBankAccountField(this))
                    }
                }
                formFields
            }
    }

    companion object {
        /**
         * Rebuilt from FormConfig.getBankCodes on every read. Element 1 of each entry becomes the
         * key and element 0 the value, so each entry needs at least two elements or the indexing
         * throws. If two entries share element 1, the later entry's value wins, and the order
         * follows getBankCodes.
         */
        val bankList: MutableMap<String, String>
            get() {
                val bankAccountMap = mutableMapOf<String, String>()
                FormConfig.getBankCodes()
                    .forEach { bankList ->
                        bankAccountMap[bankList[1]] = bankList[0]
                    }
                return bankAccountMap
            }

        // same as bankList, without the application's own bank (compared ignoring case)
        val bankListIbft: MutableMap<String, String>
            get() {
                val bankAccountMap = mutableMapOf<String, String>()
                FormConfig.getBankCodes()
                    .forEach { bankList ->
                        if (!bankList[1].equals(ApplicationConfiguration.getBankCode(), true)) {
                            bankAccountMap[bankList[1]] = bankList[0]
                        }
                    }
                return bankAccountMap
            }
    }
}
