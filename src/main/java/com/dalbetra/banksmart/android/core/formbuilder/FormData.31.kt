package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2
import java.util.Date
import jp.a0_2
import jp.j_2

/**
 * Builds dynamic form field lists. Each field's tag becomes its key, and
 * visibilityParent/visibilityValues tie its display to another field's current value.
 */
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val paymentUc: PaymentUc
) {

    // Builds the form for saving a recipient whose account name is fetched, with optional scheduling fields.
    private fun saveRecipientAccountNameFetching(
        bankList: Map<String, String>,
        connectIpsBanks: Map<String, String>,
        loginApi: LoginApi,
        payableAccountMap: List<String>,
        sendMoneyTypes: Map<String, String>
    ): List<FormField> {
        val formFields = arrayListOf<FormField>()

        FormField().also {
            it.tag = "serviceCode"
            it.fieldType = 11
            it.label = AppResources.resources.getString(R.string.label_service_type)
            // Here the service types go through a0_2.o, while saveRecipientMenu uses a0_2.m. The
            // two builders therefore may present these options differently.
            it.options = a0_2.o(sendMoneyTypes)
            formFields += it
        }

        // CONNECT_IPS uses its own bank picker tag, kept apart from "bankCode", so each service's
        // selection is submitted under a separate key.
        arrayListOf("CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_CONNECT_IPS"
                it.options = a0_2.o(connectIpsBanks)
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        // The same bank list serves interbank and direct transfers under the shared "bankCode"
        // tag, so switching between these two services reuses one selection.
        arrayListOf("INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "bankCode"
                it.options = a0_2.o(bankList)
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountNumber"
                it.fieldType = 2
                it.isRequired = true
                // Accepts 8 to 25 letters, digits, '-' or '.'. Inside brackets, '-' placed before
                // '.' here forms a range from '9' to '.', so the set is exactly as written only if
                // the regex engine reads it that way.
                it.pattern = "[a-zA-Z0-9-.]{8,25}"
                it.label = AppResources.resources.getString(R.string.label_account_number)
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "mobileNumber"
                it.fieldType = 8
                // Accepts exactly ten digits starting with 9, for example 9841234567. The '|'
                // characters inside the brackets are matched literally and are not alternation, so
                // the pattern also admits that character. maxLength stops input at ten characters.
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                it.maxLength = 10
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                formFields += it
            }
        }

        // Account transfers are left out, so no holder name is asked for that service.
        arrayListOf("INTERBANK_TRANSFER", "CONNECT_IPS", "FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountHolderName"
                it.fieldType = 2
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                formFields += it
            }
        }

        // Scheduling fields are added only when the login data is valid and offers at least one
        // schedule type. With no types, the "scheduleType" picker would have nothing to choose
        // from.
        val scheduleEnabled = loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()
        if (scheduleEnabled) {
            arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
                FormField().also { formField ->
                    formField.label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.tag = "schedulePayment"
                    // This checkbox only toggles the schedule group. ignoreField keeps its own
                    // value out of the submitted data.
                    formField.ignoreField = true
                    formField.fieldType = 13
                    formField.visibilityParent = "serviceCode"
                    formField.visibilityValues = serviceCodeValues
                    val optionMap = mutableMapOf<String, String>()
                    optionMap["schedulePayment"] = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.options = optionMap
                    formFields += formField
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_from_account)
                    it.tag = "fromAccount"
                    it.fieldType = 23
                    // Schedule fields hang off "schedulePayment" rather than "serviceCode". They
                    // appear only when the checkbox is ticked, and that checkbox itself is shown
                    // only for the service codes listed above.
                    it.visibilityParent = "schedulePayment"
                    it.fieldDataValues = j_2.Y(payableAccountMap)
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    it.tag = "name"
                    it.fieldType = 2
                    it.maxLength = 50
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_amount)
                    it.tag = "amount"
                    it.fieldType = 9
                    // Limits amount input to at most two decimal places, for example 150.25 but
                    // not 150.255.
                    it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.fieldType = 24
                    it.isRequired = true
                    it.tag = "scheduleType"
                    it.label = AppResources.resources.getString(R.string.label_repeat_every)
                    val optionMap = mutableMapOf<String, String>()
                    // Options keep the order of scheduleTypeList because mutableMapOf keeps
                    // insertion order. If a name repeats, the later description overwrites the
                    // earlier one and leaves fewer options.
                    loginApi.scheduleTypeList.forEach { (name, description) ->
                        optionMap[name] = description
                    }
                    it.options = optionMap
                    it.visibilityParent = "schedulePayment"
                    // Preselects the fourth entry, so this assumes scheduleTypeList yields at
                    // least four entries. With fewer, the preselection points past the end of the
                    // options.
                    it.defaultItemPosition = 3
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_date)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_date)
                    it.tag = "nextPaymentDate"
                    it.fieldType = 4
                    // Blocks picking a date before today, so a schedule cannot start in the past.
                    it.disablePastDates = true
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    // The default start date is fixed when the form is built, not when it is
                    // shown. A form built just before midnight therefore defaults to a date that
                    // has already passed by the time it is submitted, which the past-date guard
                    // may reject.
                    it.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_time)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_time)
                    it.tag = "scheduledTime"
                    it.fieldType = 5
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    // The default time is taken from the clock when the form is built, as "HH:mm"
                    // in 24-hour form, for example 14:05. It is not refreshed if the form stays
                    // open.
                    it.defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                    formFields += it
                }
                // Here the notes field has no inputDigits limit, unlike the menu and standalone
                // schedule forms, so any characters are accepted.
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_notes)
                    it.tag = "remarks"
                    it.isRequired = true
                    it.fieldType = 3
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
            }
        }
        return formFields
    }

    // Builds the form for saving a recipient from the menu, with optional scheduling fields.
    private fun saveRecipientMenu(
        bankList: Map<String, String>,
        bankListWithoutSameBank: Map<String, String>,
        connectIpsBanks: Map<String, String>,
        loginApi: LoginApi,
        payableAccountMap: List<String>,
        sendMoneyTypes: Map<String, String>
    ): List<FormField> {
        val formFields = arrayListOf<FormField>()

        FormField().also {
            it.tag = "serviceCode"
            it.fieldType = 11
            it.label = AppResources.resources.getString(R.string.label_service_type)
            it.options = a0_2.m(sendMoneyTypes)
            formFields += it
        }

        arrayListOf("CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_CONNECT_IPS"
                it.options = a0_2.m(connectIpsBanks)
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        // In the menu variant, interbank transfers choose from a list with the own bank removed.
        // Direct transfers get their own tag and the full list.
        arrayListOf("INTERBANK_TRANSFER").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "bankCode"
                it.options = a0_2.m(bankListWithoutSameBank)
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_FONEPAY_DIRECT"
                it.options = a0_2.m(bankList)
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountNumber"
                it.fieldType = 2
                it.isRequired = true
                it.pattern = "[a-zA-Z0-9-.]{8,25}"
                it.label = AppResources.resources.getString(R.string.label_account_number)
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "mobileNumber"
                it.fieldType = 8
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                it.maxLength = 10
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                formFields += it
            }
        }

        // Unlike the name-fetching form, this field has no visibility parent, so it shows for
        // every service code.
        FormField().also {
            it.tag = "accountHolderName"
            it.fieldType = 2
            it.isRequired = true
            it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
            formFields += it
        }

        val scheduleEnabled = loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()
        if (scheduleEnabled) {
            arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
                FormField().also { formField ->
                    formField.label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.tag = "schedulePayment"
                    formField.ignoreField = true
                    formField.fieldType = 13
                    formField.visibilityParent = "serviceCode"
                    formField.visibilityValues = serviceCodeValues
                    val optionMap = mutableMapOf<String, String>()
                    optionMap["schedulePayment"] = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.options = optionMap
                    formFields += formField
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_from_account)
                    it.tag = "fromAccount"
                    it.fieldType = 23
                    it.visibilityParent = "schedulePayment"
                    it.fieldDataValues = j_2.Y(payableAccountMap)
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    it.tag = "name"
                    it.fieldType = 2
                    it.maxLength = 50
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_amount)
                    it.tag = "amount"
                    it.fieldType = 9
                    it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.fieldType = 24
                    it.isRequired = true
                    it.tag = "scheduleType"
                    it.label = AppResources.resources.getString(R.string.label_repeat_every)
                    val optionMap = mutableMapOf<String, String>()
                    loginApi.scheduleTypeList.forEach { (name, description) ->
                        optionMap[name] = description
                    }
                    it.options = optionMap
                    it.visibilityParent = "schedulePayment"
                    it.defaultItemPosition = 3
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_date)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_date)
                    it.tag = "nextPaymentDate"
                    it.fieldType = 4
                    it.disablePastDates = true
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    it.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_time)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_time)
                    it.tag = "scheduledTime"
                    it.fieldType = 5
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    it.defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_notes)
                    it.tag = "remarks"
                    // Restricts notes to ASCII letters, digits, '/', '\', '-', '.' and space. The
                    // escaped backslash in the literal adds a single '\' to the allowed set.
                    it.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    it.isRequired = true
                    it.fieldType = 3
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
            }
        }
        return formFields
    }

    /**
     * Combines three sources (customer info, merchant list and payable accounts) and builds the
     * form only once each has emitted. The merchant groups result is not used by any field below.
     */
    private fun schedulePayment(): l_2<List<FormField>> {
        // If any source errors, the combined stream errors and no form is produced.
        return l_2.l0(
            customerInfoUc.getCustomerInfo(),
            paymentUc.getMerchantList(),
            bankAccountUc.getPayableBankList(),
            { loginApi, merchantGroups, payableAccountMap ->
                val formFields = arrayListOf<FormField>()
                // In the standalone form the source account is required, while in the recipient
                // forms it is optional.
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_from_account)
                    it.tag = "fromAccount"
                    it.fieldType = 23
                    it.fieldDataValues = j_2.Y(payableAccountMap)
                    it.isRequired = true
                    formFields += it
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    it.tag = "name"
                    it.fieldType = 2
                    it.maxLength = 50
                    it.isRequired = true
                    formFields += it
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_amount)
                    it.tag = "amount"
                    it.fieldType = 9
                    it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    it.isRequired = true
                    formFields += it
                }

                FormField().also {
                    it.fieldType = 24
                    it.isRequired = true
                    it.tag = "scheduleType"
                    it.label = AppResources.resources.getString(R.string.label_repeat_every)
                    val optionMap = mutableMapOf<String, String>()
                    // Unlike the recipient forms, scheduleTypeList is not checked for emptiness
                    // here. An empty list leaves the required picker with no options.
                    loginApi.scheduleTypeList.forEach { (name, description) ->
                        optionMap[name] = description
                    }
                    it.options = optionMap
                    // Like the recipient forms, this expects at least four schedule types so the
                    // preselected position exists.
                    it.defaultItemPosition = 3
                    formFields += it
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_date)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_date)
                    it.tag = "nextPaymentDate"
                    it.fieldType = 4
                    it.disablePastDates = true
                    it.isRequired = true
                    it.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_time)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_time)
                    it.tag = "scheduledTime"
                    it.fieldType = 5
                    it.isRequired = true
                    it.defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                    formFields += it
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_notes)
                    it.tag = "remarks"
                    it.isRequired = true
                    it.fieldType = 3
                    it.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    formFields += it
                }
                formFields
            }
        )
    }
}
