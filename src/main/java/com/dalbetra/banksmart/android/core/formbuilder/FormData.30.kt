package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Single
import java.util.Date

/**
 * Builds the field lists that drive generated forms; each method emits fields in display order,
 * and fields refer to each other only by tag through visibilityParent and visibilityValues.
 */
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val connectIpsUc: ConnectIpsUc,
    private val mobileIBFTBankUc: MobileIBFTBankUc,
    private val sendMoneyDataUc: SendMoneyDataUc
) {

    /**
     * Builds the save-payment form from three sources that must all succeed; Single.zip fails the
     * whole form if the customer info or the payable account list errors.
     */
    fun savePayment(): Single<List<FormField>> {
        return Single.zip(
            customerInfoUc.customerInfo,
            Single.just(FormConfig.MERCHANT_LIST),
            bankAccountUc.payableBankList
        ) { loginApi: LoginApi, merchantGroups: List<MerchantGroup>, payableAccountMap: List<Map<String, String>> ->
            val formFields = mutableListOf<FormField>()
            // An empty merchant list fails the Single with this exception instead of producing a
            // form with no merchant choices.
            if (merchantGroups.isEmpty()) {
                throw NullPointerException("No merchants found.")
            }
            // Hidden field that always submits the fixed code "PAY" under schedulePaymentTypeCode.
            val paymentTypeField = FormField().apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }

            formFields.add(paymentTypeField)

            // Hidden field whose value is the literal "tokenRetrieved", not a real token.
            val deviceToken = FormField().apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }

            formFields.add(deviceToken)

            // Maps merchant code to name, built as a side effect of the flatMap below, and becomes
            // the options of the merchantCode dropdown.
            val merchantById = mutableMapOf<String, String>()

            // Drops merchants whose type code or code is in either excluded list or in the
            // configured special exclusion list; only the remaining merchants get a dropdown entry
            // and per-merchant fields.
            val listMerchant = merchantGroups.flatMap { merchantGroup ->
                merchantGroup.merchants.filterNot {
                    listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(it.merchantTypeCode)
                            || listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(it.code)
                            || ApplicationConfiguration.specialMerchantExclusionList.contains(it.code)
                }.onEach {
                    // A code repeated across groups keeps the last name seen, but the merchant
                    // still appears twice in listMerchant, so its fields are added twice.
                    merchantById[it.code] = it.name
                }
            }

            val merchantField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }

            formFields.add(merchantField)

            // The dropdown's selected code is what the per-merchant fields below compare against
            // through visibilityParent.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = merchantById
            })

            // Every field of every merchant is added up front and hidden unless merchantCode
            // equals that merchant's code, so picking a merchant only toggles visibility.
            listMerchant.forEach { merchant ->
                merchant.fields.forEach { paymentField ->
                    formFields.add(FormField().apply {
                        label = paymentField.label
                        maxLength = paymentField.maxLength
                        pattern = paymentField.regex
                        // The field's tag is its paramOrder, so two fields of one merchant with
                        // the same paramOrder share a tag.
                        tag = "${paymentField.paramOrder}"
                        // paramOrder 0 is treated as the amount field, whose type comes from the
                        // merchant's payable limit rather than from the field's inputType.
                        if (paymentField.paramOrder == 0) {
                            // Limit type "R" gives a numeric input bounded by the first limit
                            // entry only; for example, a limit of 100 to 5000 sets minValue 100
                            // and maxValue 5000, and any further entries are ignored.
                            if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                                fieldType = 9
                               // With an empty limit list the numeric field gets no bounds at all.
                               if(merchant.payableLimit.isNotEmpty()) {
                                   minValue = merchant.payableLimit[0].minAmount
                                   maxValue = merchant.payableLimit[0].maxAmount
                               }
                            } else {
                                // Any other limit type offers the third component of each limit
                                // entry as a fixed amount, used as both key and label; equal
                                // amounts collapse into one option.
                                options = merchant.payableLimit.associate { (_, _, amount) ->
                                    "$amount" to "$amount"
                                }
                                fieldType = 11
                            }

                        } else {
                            // Maps the server's inputType to a form field type; any unrecognised
                            // value falls back to plain text (2).
                            when (paymentField.inputType) {
                                "NUMERIC" -> fieldType = 9
                                "DROPDOWN" -> {
                                    // Server options come as code and name but are stored name to
                                    // code, so two items with the same name keep only the last
                                    // code.
                                    options = paymentField.options
                                        .associate { (itemCode, itemName) -> itemName to itemCode }
                                    fieldType = 11
                                }
                                "MOBILE" -> {
                                    // MOBILE, LANDLINE and ESEWAID all turn off the contact picker
                                    // on their inputs.
                                    fieldType = 8
                                    disableContactSearch=true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch=true
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch=true
                                }
                                else -> fieldType = 2
                            }
                        }

                        // Only "Y", in any case, makes the field required; any other value,
                        // including empty, leaves it optional.
                        required = paymentField.required.equals("Y", ignoreCase = true)

                        // Ties the field's visibility to the merchant dropdown, so it shows only
                        // while this merchant is selected.
                        visibilityParent = "merchantCode"
                        visibilityValues = mutableListOf(merchant.code)
                    })

                }
            }

            // The checkbox is marked ignoreField and its tag is the visibilityParent for every
            // scheduling field that follows.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_schedule_payment)
                tag = "schedulePayment"
                ignoreField = true
                fieldType = 13
                options = linkedMapOf(
                    "schedulePayment" to AppResources.resources
                        .getString(R.string.label_schedule_payment)
                )
            })

            // The from-account list is a copy of the payable account list passed into the zip.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                visibilityParent = "schedulePayment"
                fieldDataValues = payableAccountMap.toMutableList()
            })

            // defaultItemPosition 3 assumes the schedule type list has at least four entries; the
            // options keep the server's list order and map code to name.
            formFields.add(FormField().apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = loginApi.scheduleTypeList.associate { (code, name) -> code to name }
                visibilityParent = "schedulePayment"
                defaultItemPosition = 3
            })

            // Both the start date and start time default to the device clock at build time, so a
            // form left open keeps the values from when it was built.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                visibilityParent = "schedulePayment"
                defaultValue =
                    DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                // required is set twice here; the second assignment has no further effect.
                required = true
                visibilityParent = "schedulePayment"
                defaultValue =
                    DateUtils.getFormattedDate("HH:mm", Date())
            })

            // inputDigits limits remarks to ASCII letters, digits, slash, backslash, hyphen, dot
            // and space.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits= "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
                visibilityParent = "schedulePayment"
            })

            formFields
        }
    }

    /**
     * Builds the save-recipient form from a map of recipient details; a missing key shows up as
     * the text "null" because each value goes through string interpolation.
     */
    private fun saveRecipient(map: Map<String, Any>): Single<List<FormField>> {
        return customerInfoUc.customerInfo.map { loginApi ->
            val formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                nonEditable = true
                fieldType = 2
                tag = "bankName"
                label = AppResources.resources.getString(R.string.label_bank_name)
                defaultValue = "${map["bankName"]}"
            })
            formFields.add(FormField().apply {
                hidden = true
                fieldType = 2
                tag = "bankCode"
                label = AppResources.resources.getString(R.string.label_bank_code)
                defaultValue = "${map["bankCode"]}"
            })
            formFields.add(FormField().apply {
                hidden = true
                fieldType = 2
                tag = "BANK_CODE_CONNECT_IPS"
                label = AppResources.resources.getString(R.string.label_bank_code)
                defaultValue = "${map["BANK_CODE_CONNECT_IPS"]}"
            })
            // The account number and mobile number fields are added only when their keys are
            // present in the map, so a recipient can have either field, both or neither.
            if (map.containsKey("accountNumber")) {
                formFields.add(FormField().apply {
                    tag = "accountNumber"
                    nonEditable = true
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_number)
                    defaultValue = "${map["accountNumber"]}"
                })
            }

            if (map.containsKey("mobileNumber")) {
                formFields.add(FormField().apply {
                    tag = "mobileNumber"
                    nonEditable = true
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    defaultValue = "${map["mobileNumber"]}"
                })
            }

            formFields.add(FormField().apply {
                tag = "accountHolderName"
                // The holder name can be edited only when the map holds exactly an empty string; a
                // missing key gives null, which is not equal to "", so the field stays locked and
                // shows "null".
                nonEditable = (map["accountHolderName"] != "")
                fieldType = 2
                required = true
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                defaultValue = "${map["accountHolderName"]}"
            })

            formFields.add(FormField().apply {
                tag = "serviceCode"
                nonEditable = true
                fieldType = 2
                hidden = true
                label = AppResources.resources.getString(R.string.label_service_code)
                defaultValue = "${map["serviceCode"]}"
            })

            //Schedule Payment
            if (loginApi.isValid() && loginApi.scheduleTypeList.isNotEmpty()
                && !map["serviceCode"].toString()
                    .equals("CONNECT_IPS", ignoreCase = true)
                && ApplicationConfiguration.enableScheduleTransferCheckBox
                && !ApplicationConfiguration.enableSavedScheduledPaymentDetection
            ) {
                //common check box
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    tag = "schedulePayment"
                    ignoreField = true
                    fieldType = 13
                    options = linkedMapOf(
                        "schedulePayment" to AppResources.resources
                            .getString(R.string.label_schedule_transfer)
                    )
                })

                //schedule payment

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    tag = "name"
                    fieldType = 2
                    maxLength = 50
                    required = true
                    visibilityParent = "schedulePayment"
                })

                formFields.add(FormField().apply {
                    fieldType = 24
                    required = true
                    tag = "scheduleType"
                    label = AppResources.resources.getString(R.string.label_repeat_every)
                    defaultItemPosition = 3
                    options = loginApi.scheduleTypeList.associate { (code, name) ->
                        code to name
                    }
                    visibilityParent = "schedulePayment"
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_start_date)
                    placeholder = AppResources.resources.getString(R.string.label_start_date)
                    tag = "nextPaymentDate"
                    fieldType = 4
                    disablePastDates = true
                    required = true
                    visibilityParent = "schedulePayment"
                    defaultValue = DateUtils.getFormattedDate(
                        "yyyy-MM-dd",
                        Date()
                    )
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_start_time)
                    placeholder = AppResources.resources.getString(R.string.label_start_time)
                    tag = "scheduledTime"
                    fieldType = 5
                    required = true
                    visibilityParent = "schedulePayment"
                    defaultValue = DateUtils.getFormattedDate(
                        "HH:mm",
                        Date()
                    )
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_notes)
                    tag = "remarks"
                    inputDigits= "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    required = true
                    fieldType = 3
                    visibilityParent = "schedulePayment"

                })

            }

            formFields
        }
    }

    private fun saveRecipientAccountNameFetching(data: Map<String, Any>): Single<List<FormField>> {
        // Throws if ARG_PAYMENT_SCHEDULED is missing or is not a Boolean, because the cast allows
        // no null.
        val isSchedulePayment: Boolean = data["ARG_PAYMENT_SCHEDULED"] as Boolean
        //Schedule payment handling of Connect IPS account fetching
        val fieldLists = mutableListOf<String>()
        // Send-money types are requested for CONNECT_IPS only when scheduling; otherwise an empty
        // list is passed.
        if (isSchedulePayment) {
            fieldLists.add("CONNECT_IPS")
        }

        // Failures of the mobile IBFT bank list and of the send-money types become empty maps so
        // the form still builds; a failure in any of the other three sources fails the whole form.
        return Single.zip(
            mobileIBFTBankUc.bankList.onErrorReturn { emptyMap<String, String>() },
            connectIpsUc.connectIpsBankMap,
            customerInfoUc.customerInfo,
            bankAccountUc.payableBankList,
            sendMoneyDataUc.sendMoneyTypesData(fieldLists).onErrorReturn { emptyMap() },
            io.reactivex.functions.Function5
            { bankList, connectIpsBanks,
              loginApi: LoginApi,
              payableAccountMap, sendMoneyTypes ->
                val formFields = mutableListOf<FormField>()

                // Both bank-name spinners share one display tag and are told apart by which
                // send-money method makes each one visible.
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_bank_name)
                    tag = FormConfig.BANK_NAME_TAG_DISPLAY
                    visibilityParent = FormConfig.SEND_MONEY_METHOD_TAG
                    nonEditable = true
                    pattern = FileUtils.TYPE_TEXT_FOR_MOBILE
                    inputDigits = FileUtils.INPUT_DIGITS_FOR_MOBILE
                    visibilityValues = mutableListOf(FormConfig.SEND_MONEY_METHOD_MOBILE_IBFT)
                    fieldType = INPUT_TYPE_SPINNER_FETCH
                    maxLength = FileUtils.MAX_LENGTH_BANK_NAME
                    spinnerEntries = bankList
                })

                // The Connect IPS bank spinner is left out entirely when no Connect IPS banks are
                // returned.
                if (connectIpsBanks.isNotEmpty()) {
                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_bank_name)
                        tag = FormConfig.BANK_NAME_TAG_DISPLAY
                        visibilityParent = FormConfig.SEND_MONEY_METHOD_TAG
                        nonEditable = true
                        visibilityValues = mutableListOf(FormConfig.SEND_MONEY_METHOD_CONNECT_IPS)
                        fieldType = INPUT_TYPE_SPINNER_FETCH
                        spinnerEntries = connectIpsBanks
                    })
                }

                // These hidden fields have no value; they only reserve their tags for values
                // filled in later.
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_bank_code)
                    tag = FormConfig.BANK_CODE_TAG_DISPLAY
                    hidden = true
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_bank_name)
                    tag = FormConfig.BANK_NAME_TAG
                    hidden = true
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_bank_code)
                    tag = FormConfig.BANK_CODE_TAG
                    hidden = true
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_bank_code)
                    tag = FormConfig.BANK_CODE_TAG_CIPS
                    hidden = true
                })

                // The mobile number must be exactly 10 digits, since minLength and maxLength are
                // both 10.
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    tag = FormConfig.MOBILE_NUMBER_TAG
                    visibilityParent = FormConfig.SEND_MONEY_METHOD_TAG
                    minLength = 10
                    pattern = FileUtils.TYPE_MOBILE
                    inputDigits = FileUtils.INPUT_DIGITS_FOR_MOBILE
                    maxLength = 10
                    lengthHint = 10
                    required = true
                    visibilityValues = mutableListOf(FormConfig.SEND_MONEY_METHOD_MOBILE_IBFT)
                    fieldType = FormConfig.INPUT_MOBILE
                    regExCustom = AppRegex.MOBILE
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = FormConfig.ACCOUNT_NUMBER_TAG
                    fieldType = INPUT_TYPE_TEXT_SPINNER
                    pattern = FileUtils.TYPE_PHONE_ACCOUNT_NUMBER
                    required = true
                    minLength = 5
                    maxLength = 16
                    inputDigits = FileUtils.INPUT_DIGITS
                    visibilityValues = mutableListOf(FormConfig.SEND_MONEY_METHOD_ACCOUNT_IBFT)
                    visibilityParent = FormConfig.SEND_MONEY_METHOD_TAG
                })

                // The from-account list shows for both mobile and account IBFT; it reuses the
                // zipped list directly rather than a copy.
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_account)
                    tag = FormConfig.FROM_ACCOUNT_NUMBER_TAG
                    fieldType = FormConfig.INPUT_ACCOUNT_LIST
                    visibilityParent = FormConfig.SEND_MONEY_METHOD_TAG
                    fieldDataValues = payableAccountMap
                    required = true
                    visibilityValues = mutableListOf(
                        FormConfig.SEND_MONEY_METHOD_MOBILE_IBFT,
                        FormConfig.SEND_MONEY_METHOD_ACCOUNT_IBFT
                    )
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_holder_name_short)
                    tag = FormConfig.HOLDER_NAME_TAG
                    pattern = FileUtils.TYPE_NAME
                    maxLength = FileUtils.MAX_LENGTH_ACCOUNT_NAME
                    inputDigits = FileUtils.INPUT_DIGITS_NAME_ACCOUNT
                    nonEditable = true
                    fieldType = INPUT_TYPE_TEXT
                    required = true
                })

                // The Connect IPS fetch field shows only once the schedule account-number tag
                // holds the value of SIGNIN_PIN.
                formFields.add(FormField().apply {
                    fieldType = INPUT_TYPE_CONNECT_IPS
                    tag = FormConfig.FETCH_CIPS_CONNECT_TAG
                    visibilityParent = FormConfig.FETCH_CIPS_ACC_NUM_SCHEDULE_TAG
                    visibilityValues = mutableListOf(FormConfig.SIGNIN_PIN)
                })

                formFields.add(FormField().apply {
                    tag = FormConfig.ARG_SWITCH_CONDITION
                    fieldType = INPUT_TYPE_RADIO
                    label = AppResources.resources.getString(R.string.label_account_number)
                    visibilityParent = FormConfig.FETCH_CIPS_ACC_NUM
                    visibilityValues = mutableListOf(true)
                    // Options are labelled "name (number)", or " (number)" when the holder name is
                    // empty; a repeated label keeps only the last account number.
                    options = loginApi.accountList.map {
                        "${if(it.accountHolderName.isNullOrEmpty()) "" else it.accountHolderName } (${it.accountNumber})" to it.accountNumber
                    }.toMap()
                })

                formFields.add(FormField().apply {
                    fieldType = INPUT_TYPE_SPINNER
                    visibilityParent = FormConfig.FETCH_CIPS_ACC_ID_SCHEDULE_TAG
                    visibilityValues = mutableListOf(FormConfig.SIGNIN_PIN)
                    tag = FormConfig.FETCH_CIPS_MEMORY_ID_TAG
                    label = AppResources.resources.getString(R.string.label_mem_id)
                    // Once the types map is non-empty, a missing CONNECT_IPS entry throws at the
                    // !! rather than leaving the options empty.
                    if (sendMoneyTypes.isNotEmpty()) {
                        options = sendMoneyTypes[SendMoneyTypeData.CONNECT_IPS]!!
                    }
                })

                formFields.add(FormField().apply {
                    fieldType = INPUT_TYPE_TEXT
                    label = AppResources.resources.getString(R.string.label_pin)
                    pattern = FileUtils.TYPE_PIN
                    inputDigits = FileUtils.INPUT_DIGITS_PIN
                    maxLength = FileUtils.MAX_LENGTH_CIPS_PIN
                    inputTypeNumberPassword = true
                    tag = FormConfig.SIGNIN_PIN
                })

                // This field is its own visibilityParent, so it shows only while its own value
                // equals AUTO.
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_cips_account)
                    tag = FormConfig.FETCH_CIPS_ACC_ID
                    visibilityParent = tag
                    visibilityValues = mutableListOf(FormConfig.AUTO)
                    fieldType = INPUT_TYPE_HIDDEN
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_cips_account)
                    tag = FormConfig.FETCH_CIPS_ACC_ID_SCHEDULE_TAG
                    fieldType = INPUT_TYPE_HIDDEN
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_cips_account)
                    tag = FormConfig.FETCH_CIPS_ACC_TXN_ID
                    fieldType = INPUT_TYPE_HIDDEN
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_cips_account)
                    tag = FormConfig.FETCH_CIPS_ACC_REQUEST_TYPE
                    fieldType = INPUT_TYPE_HIDDEN
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = FormConfig.FETCH_CIPS_ACC_NUM_SCHEDULE_TAG
                    hidden = true
                })

                //schedule payment
                if (ApplicationConfiguration.enableScheduleTransferCheckBox &&
                    !ApplicationConfiguration.enableSavedScheduledPaymentDetection
                ) {
                    //common check box
                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_schedule_transfer)
                        tag = FormConfig.SCHEDULE_PAYMENT_TAG
                        ignoreField = true
                        fieldType = INPUT_TYPE_CHECKBOX
                        // Uses a hashMapOf, unlike the linkedMapOf in the other forms; with a
                        // single entry the order makes no difference.
                        options = hashMapOf(
                            FormConfig.SCHEDULE_PAYMENT_TAG to AppResources.resources
                                .getString(R.string.label_schedule_transfer)
                        )
                    })

                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                        tag = FormConfig.SCHEDULED_NAME_TAG
                        fieldType = INPUT_TYPE_TEXT
                        maxLength = 50
                        required = true
                        visibilityParent = FormConfig.SCHEDULE_PAYMENT_TAG
                    })

                    formFields.add(FormField().apply {
                        fieldType = INPUT_TYPE_SPINNER_SCHEDULE_TYPE
                        required = true
                        tag = FormConfig.SCHEDULE_TYPE_TAG
                        label = AppResources.resources.getString(R.string.label_repeat_every)
                        // defaultItemPosition 3 again assumes at least four schedule types.
                        defaultItemPosition = 3
                        options = loginApi.scheduleTypeList.map {
                            it.code to it.name
                        }.toMap()
                        visibilityParent = FormConfig.SCHEDULE_PAYMENT_TAG
                    })

                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_start_date)
                        placeholder = AppResources.resources.getString(R.string.label_start_date)
                        tag = FormConfig.SCHEDULED_DATE_TAG
                        fieldType = INPUT_TYPE_DATE
                        disablePastDates = true
                        required = true
                        visibilityParent = FormConfig.SCHEDULE_PAYMENT_TAG
                        defaultValue = DateUtils.getFormattedDate(
                            DateUtils.DATE_FORMAT_3,
                            DateUtils.getCurrentDate()
                        )
                    })

                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_start_time)
                        placeholder = AppResources.resources.getString(R.string.label_start_time)
                        tag = FormConfig.SCHEDULED_TIME_TAG
                        fieldType = INPUT_TYPE_TIME
                        required = true
                        visibilityParent = FormConfig.SCHEDULE_PAYMENT_TAG
                        defaultValue = DateUtils.getFormattedDate(
                            DateUtils.DATE_FORMAT_5,
                            DateUtils.getCurrentDate()
                        )
                    })

                    formFields.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_notes)
                        tag = FormConfig.REMARK_TAG
                        inputDigits= InputDigits.NARRATION_INPUT_DIGITS
                        required = true
                        fieldType = INPUT_TYPE_TEXT_MULTILINE
                        visibilityParent = FormConfig.SCHEDULE_PAYMENT_TAG
                    })
                }
                formFields
            }
        )
    }
}
