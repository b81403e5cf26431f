package com.dalbetra.banksmart.android.core.formbuilder

import android.view.inputmethod.EditorInfo
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.domain.model.TopupRegex
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Single

class FormData {

    companion object {
        private fun topupFormFields(data: Map<String, Any>, formData: FormData, payableBankList: MutableList<BankAccountInformation>, topupMerchants: MutableList<Merchant>, topupRegexList: MutableList<TopupRegex>, username: String): MutableList<FormField> {
            // All three lists must be non-empty. The account default below reads
            // payableBankList[0], and an empty merchant or regex list would leave the form with
            // nothing to pay. The caller receives this as a NullPointerException carrying a
            // user-facing message.
            if (payableBankList.isEmpty() || topupMerchants.isEmpty() || topupRegexList.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }

            return run {
                formData.run {
                    mutableListOf<FormField>().apply {

                        this.add(FormField().apply {
                            this.label = AppResources.resources.getString(R.string.label_from_account)
                            this.tag = "accountNumber"
                            this.fieldType = 23
                            this.fieldDataValues = payableBankList.toMutableList()
                            if (data.containsKey("accountNumber")) {
                                // A null value for the key becomes the string "null" here, which
                                // is not empty, so it also falls back to the first account.
                                if (data["accountNumber"].toString().isNotEmpty()) {
                                    // The default falls back to the first account when no account
                                    // number matches, ignoring case. A non-empty but unknown
                                    // accountNumber therefore preselects position 0.
                                    var accountInfo = payableBankList[0]
                                    for (bankAccountInfo in payableBankList) {
                                        if (bankAccountInfo.accountNumber.equals(data["accountNumber"].toString(), true)) {
                                            accountInfo = bankAccountInfo
                                            break
                                        }
                                    }
                                    // Without an accountNumber entry, or with an empty one,
                                    // defaultItemPosition is left at whatever FormField starts
                                    // with.
                                    this.defaultItemPosition = payableBankList.indexOf(accountInfo)
                                }
                            }
                        })
                        this.add(FormField().apply {
                            this.label = AppResources.resources.getString(R.string.label_mobile_number)
                            this.fieldType = 8
                            this.selfPhoneNumberEntry = true
                            this.required = true
                            this.imeOptions = EditorInfo.IME_ACTION_DONE
                            this.tag = "phoneNumber"
                        })
                        this.add(FormField().apply {
                            this.fieldType = 29
                            this.tag = "emptyImage"
                        })
                        // Each merchant is joined to every regex whose merchantCode matches its
                        // code, ignoring case. A merchant with no matching regex gets no entry
                        // here and no input fields below. A merchant with two matches appears
                        // twice.
                        val arrayList: MutableList<TopupRegex> = arrayListOf()
                        topupMerchants.forEach { topupMerchant ->
                            topupRegexList.forEach { topupRegex ->
                                if (topupMerchant.code.equals(topupRegex.merchantCode, true)) {
                                    arrayList.add(topupRegex.copy(merchantName = topupMerchant.name, merchantIcon = topupMerchant.icon, featureCode = topupMerchant.featureCode))
                                }
                            }
                        }
                        this.add(FormField().apply {
                            this.tag = "merchantFieldContainer"
                            this.fieldDataValues = arrayList
                            this.fieldType = 10
                            this.ignoreField = true
                            // This field is only a selector that drives visibility. It has
                            // ignoreField set and an empty default, so merchant fields stay hidden
                            // until a merchant is picked.
                            this.defaultValue = ""
                        })
                        topupMerchants.forEach {
                            // A merchant's fields are added once, for its first matching regex
                            for (topupRegex in arrayList) {
                                if (topupRegex.merchantCode.equals(it.code, true)) {
                                    it.fields.forEach { field ->
                                        if (!field.inputType.equals("LANDLINE", true) && !field.inputType.equals("MOBILE", true)) {
                                            // Merchant fields with input type LANDLINE or MOBILE
                                            // are skipped, since the single phoneNumber field
                                            // above already collects the number.
                                            val formField = FormField().apply {
                                                this.label = field.label
                                                this.maxLength = field.maxLength
                                                this.pattern = field.regex
                                                this.tag = "${field.paramOrder}"
                                                // The field with paramOrder 0 is treated as the
                                                // amount. Payable limit type "R" gives a ranged
                                                // amount (type 26) bounded by the first limit's min
                                                // and max. Any other type gives a fixed choice (type
                                                // 27) built from each limit's amount.
                                                if (field.paramOrder == 0) {
                                                    if (it.payableLimitType.equals("R", true)) {
                                                        this.fieldType = 26
                                                        if (it.payableLimit.isNotEmpty()) {
                                                            this.minValue = it.payableLimit[0].minAmount
                                                            this.maxValue = it.payableLimit[0].maxAmount
                                                        }
                                                        options = this.getAmountPayableMerchant(it.code)
                                                    } else {
                                                        options = mutableMapOf<String, String>().apply {
                                                            // The key and the label are the same string, so two
                                                            // limits with an equal amount collapse into one
                                                            // option.
                                                            it.payableLimit.forEach { (_, _, amount) ->
                                                                this[("$amount")] = ("$amount")
                                                            }
                                                        }
                                                        this.fieldType = 27
                                                    }
                                                } else
                                                    this.fieldType = when (field.inputType) {
                                                        "NUMERIC" -> 9
                                                        "DROPDOWN" -> {
                                                            options = mutableMapOf<String, String>().apply {
                                                                // Dropdown options are keyed by value and show the
                                                                // label, so options that share a value keep only the
                                                                // last label.
                                                                field.options.forEach { (label, value) ->
                                                                    this[value] = label
                                                                }
                                                            }
                                                            11
                                                        }
                                                        "ESEWAID" -> 18
                                                        else -> 2
                                                    }
                                                this.required = field.required.equals("Y", true)
                                                // Every merchant field is tied to
                                                // merchantFieldContainer and is listed with only
                                                // this merchant's code, so it shows only while that
                                                // merchant is the one selected.
                                                this.visibilityParent = "merchantFieldContainer"
                                                this.visibilityValues = arrayListOf<String>().apply {
                                                    this.add(it.code)
                                                }
                                            }
                                            this.add(formField)
                                        }
                                    }
                                    // Stops after the first matching regex. A merchant with
                                    // several matching regex entries would otherwise add its
                                    // fields once per entry, which would duplicate tags.
                                    break
                                }
                            }
                        }
                        this.add(FormField().apply {
                            this.fieldType = 29
                            this.tag = "emptyTransactionDetails"
                        })
                        // The promo-code button and its two placeholders are added only when the
                        // configuration enables promo codes. When they are present, they sit
                        // between the transaction-details placeholder and the hidden username.
                        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                            this.add(FormField().apply {
                                this.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                                this.tag = "promoCodeButton"
                                this.fieldType = 12
                                this.fullWidth = true
                                this.iconRes = R.drawable.ic_gift
                            })
                            this.add(FormField().apply {
                                this.fieldType = 29
                                this.tag = "emptyPromoBookingContainer"
                            })
                            this.add(FormField().apply {
                                this.fieldType = 29
                                this.tag = "emptyPromoBookingDetails"
                            })
                        }
                        // The username is carried as a hidden type 10 field, so it travels with
                        // the submitted values without being shown.
                        this.add(FormField().apply {
                            this.tag = "username"
                            this.defaultValue = username
                            this.fieldType = 10
                        })
                    }
                }
            }
        }

        private fun panFormFields(customerInfo: LoginApi): MutableList<FormField> {
            return mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_customer_name)
                    this.fieldType = 2
                    this.required = true
                    this.tag = "customerName"
                    this.defaultValue = customerInfo.customerName
                    // The name is locked only when the login response already has one. An empty
                    // name stays editable so the user can fill it in.
                    if (customerInfo.customerName.isNotEmpty()) {
                        this.nonEditable = true
                    }
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_pan_number)
                    this.required = true
                    this.fieldType = 9
                    this.maxLength = 15
                    this.minLength = 5
                    // Only digits can be typed. The PAN number here must be 5 to 15 characters
                    // long.
                    this.inputDigits = "0123456789"
                    this.tag = "panNumber"
                })
            }
        }

        private fun virtualCardRequestFields(credentials: Credential, customerInfo: LoginApi): MutableList<FormField> {
            return mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.cr_customer_mobile)
                    this.tag = "mobileNumber"
                    this.defaultValue = credentials.username
                    this.required = true
                    this.fieldType = 2
                    this.nonEditable = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_customer_name)
                    this.tag = "customerName"
                    this.defaultValue = customerInfo.customerName
                    this.required = true
                    this.fieldType = 2
                    this.nonEditable = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_email_address)
                    this.tag = "emailAddress"
                    this.fieldType = 2

                    this.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
                    this.required = true
                })

            }
        }

        private fun visaCardRequestFields(customerInfo: LoginApi, payableBankMap: MutableList<BankAccountInformation>, visaCardBank: MutableMap<String, String>, emailAddressField: FormField): MutableList<FormField> {
            // Destructuring takes the third component of LoginApi as customerName, so this depends
            // on the order of its constructor properties.
            val (_, _, customerName) = customerInfo

            // Without any collection branch there is nothing to offer in the branchId dropdown, so
            // the form is refused.
            if (visaCardBank.isEmpty()) {
                throw NullPointerException("No Banks Found")
            }

            return mutableListOf<FormField>().apply {

                // PAYABLE ACCOUNT NUMBER
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = payableBankMap.toMutableList()
                })

                // CUSTOMER NAME
                this.add(FormField().apply {
                    this.fieldType = 2
                    this.label = AppResources.resources.getString(R.string.label_account_name)
                    this.defaultValue = customerName
                    this.tag = "accountName"
                    this.nonEditable = true
                })

                // REQUEST TYPE
                val requestMap = mutableMapOf<String, String>()
                requestMap["NEW_VISA_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_new_pin_request)
                requestMap["VISA_REPIN_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_re_pin_request)
                this.add(FormField().apply {
                    this.fieldType = 11
                    this.label = AppResources.resources.getString(R.string.cr_label_request_type)
                    this.tag = "requestType"
                    this.options = requestMap
                    this.required = true
                    // The request type is required but hidden, so its value must be supplied from
                    // outside the form.
                    this.hidden = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_mobile_number)
                    this.maxLength = 10
                    this.fieldType = 8
                    // Ten digits starting with 9, then 8, 7 or 6, then one of 0, 1, 2, 4, 5, 6 or
                    // 8, then seven digits. For example, "9841234567" matches. The "|" inside
                    // brackets is a literal character, not an alternative.
                    this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    this.required = true
                    this.tag = "mobileNumber"
                })

                // The email field is passed in by the caller rather than built here, so its tag
                // and validation come from that caller.
                this.add(emailAddressField)

                // CARD TO BE COLLECTED FROM
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.card_to_be_collected_from)
                    this.tag = "branchId"
                    this.fieldType = 11
                    this.required = true
                    this.options = visaCardBank.toMutableMap()
                })
            }
        }
    }


    private val bankAccountUc: BankAccountUc
    private val passwordPolicyUc: PasswordPolicyUc
    private val deviceDetailUc: DeviceDetailUc
    private val applicationConfiguration: ApplicationConfiguration

    private fun updateForgotPassword(data: Map<String, Any>): Single<List<FormField>> {
        // Each source is retried once before the zip fails. The form is built only after both the
        // device id and the password policy arrive.
        return Single.zip(deviceDetailUc.deviceId.retry(1L), passwordPolicyUc.passwordPolicy.retry(1L)) { id: String, passwordPolicy: PasswordPolicy ->
            mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.tag = "username"
                    this.fieldType = 10
                    // A missing username or token becomes the string "null" rather than an empty
                    // value.
                    this.defaultValue = (data["username"]).toString()
                })
                this.add(FormField().apply {
                    this.tag = "deviceId"
                    this.fieldType = 10
                    this.defaultValue = id
                })
                this.add(FormField().apply {
                    this.tag = "token"
                    this.fieldType = 10
                    this.defaultValue = (data["token"].toString())
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_new_password)
                    this.tag = "loginPassword"
                    this.required = true
                    this.fieldType = 7
                    // The keypad setting in the policy decides both which characters are allowed
                    // and which keyboard is shown for the new login password.
                    this.inputFilters = InputFilters.getLoginPasswordFilter(passwordPolicy.loginKeypad)
                    this.inputType = InputType.getLoginInputType(passwordPolicy.loginKeypad)
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_new_txn_pin)
                    this.tag = "mpin"
                    this.required = true
                    this.fieldType = 6
                    // The transaction PIN filter and keyboard follow the transaction password
                    // policy, separately from the login policy.
                    this.inputFilters = InputFilters.getTxnPinFilter(passwordPolicy.txnPasswordPolicy)
                    this.inputType = InputType.getTxnPinInputType(passwordPolicy.txnPasswordPolicy)
                })
            }
        }
    }

    private fun virtualCardApplyForm(): Single<List<FormField>> {
        // The form is built from the payable accounts. An empty list still yields the form, just
        // with no accounts to choose.
        return this.bankAccountUc.payableBankList.map {
            mutableListOf<FormField>().apply {
                add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = it.toMutableList()
                    this.required = true
                })
                add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_pan_number)
                    this.tag = "panNumber"
                    this.fieldType = 9
                    // This PAN field caps input at 10 digits and sets no minimum, unlike
                    // panFormFields.
                    this.maxLength = 10
                    this.inputDigits = "0123456789"
                    this.required = true
                })
                add(FormField().apply {
                    this.fieldType = 38
                    this.required = true
                    this.label = AppResources.resources.getString(R.string.label_pan_document_upload)
                    // The "2" is substituted into the upload info text string.
                    this.displayValue = AppResources.resources.getString(R.string.cr_label_pan_card_upload_info, "2")
                    this.validatorMessage = AppResources.resources.getString(R.string.error_please_upload_your_pan_document)
                    this.tag = "panImage"
                    this.iconRes = R.drawable.cr_ic_customer_identity
                    this.imageDrawableSample = R.drawable.pan_card_sample
                })
                add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    this.displayValue = AppResources.resources.getString(R.string.vc_apply_form_info_text_a_pan_card_is_an_identification)
                    this.iconRes = R.drawable.ic_info_24dp
                })
            }

        }
    }

    private fun virtualCardTopupForm(data: Map<String, Any>): Single<List<FormField>> {
        return bankAccountUc.payableBankList.map { payableBanks ->
            mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    // A missing infoText key shows the literal text "null".
                    this.displayValue = data["infoText"].toString()
                    this.iconRes = R.drawable.ic_info_24dp
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_topup_amount_in_usd)
                    this.tag = "amount"
                    this.fieldType = 9
                    this.required = true
                    this.maxLength = 15
                    val maxValue = data["maxAmount"].toString()
                    val minValue = data["minAmount"].toString()
                    this.maxValue = maxValue.toDouble()
                    this.minValue = minValue.toDouble()
                    // The amount is limited to at most two decimal places, for example 12.34 but
                    // not 12.345.
                    this.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = payableBanks.toMutableList()
                    this.required = true
                })
                this.add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    this.displayValue = AppResources.resources.getString(R.string.vc_topup_form_info_required_amount_will_withdrawn_from_this_account)
                })
            }
        }
    }
}
