package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2
import java.time.DayOfWeek
import jp.a0_2
import jp.j_2

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val applicationConfiguration: ApplicationConfiguration
) {

    private fun buildBookAppointmentFields(
        data: Map<String, Any>,
        payableAccountMap: Map<String, String>
    ): List<FormField> {
        // An empty map is rejected up front because the visit purpose dropdown needs at least one
        // option; the error carries a localized message.
        if (payableAccountMap.isEmpty()) {
            throw NullPointerException(
                AppResources.resources.getString(R.string.error_processing_request)
            )
        }
        val formField = mutableListOf<FormField>()
        var preferredDateValue = ""
        var preferredTimeValue = ""

        // the stored value holds date and time separated by a space
        if (data.containsKey("preferredDate") && data["preferredDate"].toString().isNotEmpty()) {
            // If the stored value has no space, substringBefore returns the whole string and
            // substringAfter also returns the whole string, so both date and time get the same
            // text.
            preferredDateValue = data["preferredDate"].toString().substringBefore(" ")
            preferredTimeValue = data["preferredDate"].toString().substringAfter(" ")
        }


        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_date)
                placeholder = AppResources.resources.getString(R.string.label_preferred_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                disabledDays = listOf(DayOfWeek.SATURDAY)
                tag = "preferredDate"
                disabledDays = listOf(DayOfWeek.SATURDAY)
                required = true
                if (preferredDateValue.isNotEmpty()) {
                    this.defaultValue = preferredDateValue
                }
                disableFutureDates = false
                disablePastDates = true
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_time)
                placeholder = AppResources.resources.getString(R.string.label_preferred_time)
                required = true
                fieldType = 5
                tag = "preferredTimeOnly"
                required = true
                if (preferredTimeValue.isNotEmpty()) {
                    defaultValue = preferredTimeValue
                }
                // The time picker is bounded by the configured banking hours, and past times are
                // checked against the date chosen in the "preferredDate" field.
                startTime = ApplicationConfiguration.bankingHoursStartTime
                endTime = ApplicationConfiguration.bankingHoursEndTime
                disablePastTime = true
                // Must match the tag of the date field above; if either tag changes, the past-time
                // check loses its reference date.
                timeValidationDateTag = "preferredDate"
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_visit_purpose)
                tag = "purposeOfVisit"
                fieldType = 11
                options = a0_2.o(payableAccountMap)
                // The stored purpose is only preselected when it matches one of the current option
                // keys; a stale or removed key leaves the field without a default.
                if (data.containsKey("purposeOfVisit") && data["purposeOfVisit"].toString().isNotEmpty()) {
                    for (item in payableAccountMap) {
                        if (item.key.contentEquals(data["purposeOfVisit"].toString())) {
                            defaultValue = data["purposeOfVisit"].toString()
                        }
                    }
                }
                required = true
            }
        )


        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_comment)
                tag = "description"
                // Typed input is limited to letters, digits, slash, backslash, hyphen, dot and
                // space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                if (data.containsKey("description") && data["description"].toString().isNotEmpty()) {
                    defaultValue = data["description"].toString()
                }
                required = true
                fieldType = 3

            }
        )

        return formField
    }

    private fun buildCardBlockFields(cardTypes: Map<String, String>): List<FormField> {
        // An empty card type map is rejected before any field is built, so callers never get a
        // form with an empty dropdown.
        if (cardTypes.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = a0_2.m(cardTypes)
                tag = "cardType"
                required = true
            }
        )


        formField.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                maxLength = 255
            }
        )

        return formField
    }

    private fun buildCardBlockWithTypesFields(cardBlockTypes: Map<String, String>): List<FormField> {
        // Same rule as the card block form: no block types means no form.
        if (cardBlockTypes.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val formField = mutableListOf<FormField>()
        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = a0_2.m(cardBlockTypes)
                tag = "cardBlockTypeId"
                required = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.card_number)
                tag = "cardNumber"
                maxLength = ApplicationConfiguration.enableCardNumberLimit
                required = true
                // Builds a fixed-length pattern from the configured limit; with a limit of 16 this
                // becomes "^\d{16,16}$", so only exactly that many digits pass.
                pattern = "^\\d{" + ApplicationConfiguration.enableCardNumberLimit + ",${ApplicationConfiguration.enableCardNumberLimit}}$"
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                maxLength = 255
            }
        )

        return formField
    }

    private fun buildCardBnplTransferFields(tenureApi: TenureApi): List<FormField> {
        // Rejecting an empty tenure list here is what makes the tenures[0] reads below safe.
        if (tenureApi.tenures.isEmpty()) {
            throw NullPointerException("Tenure Data is not obtained")
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.card_number)
                fieldType = 9
                tag = "cardNumber"
                maxLength = 16
                // Accepts exactly 16 digits: one of the two listed 6-digit prefixes followed by 10
                // more digits, e.g. "4162130000000000".
                pattern = "^(416213|426510)\\d{10}$"
                required = true
            }
        )

        // amount limits are taken from the first tenure
        formField.add(
            FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "amount"
                // Only the first tenure's limits bound the amount, so tenures with different
                // ranges are not reflected here; the empty check above keeps index 0 valid.
                minValue = tenureApi.tenures[0].minAmount.toDouble()
                maxValue = tenureApi.tenures[0].maxAmount.toDouble()
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            }
        )

        val tenureOptions = mutableMapOf<String, String>()
        // Later tenures with a repeated id overwrite earlier ones, so each id appears once in the
        // options with the last interval seen.
        for (tenure in tenureApi.tenures) {
            tenureOptions[tenure.id] = tenure.interval
        }

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 11
                required = true
                options = tenureOptions
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_transaction_date)
                tag = "txnDate"
                required = true
                fieldType = 4
                disableFutureDates = true
            }
        )

        return formField
    }

    /**
     * The configuration flag picks which request flow builds the form, so the branch field is
     * present only when that flag is on.
     */
    private fun cardRequest(): l_2<List<FormField>> =
        if (applicationConfiguration.enableDepositTypeBankBranchInCardRequest) cardRequestWithBankBranch()
        else cardRequestWithoutBankBranch()

    private fun buildCardRequestWithBankBranchFields(
        cardTypesField: FormField,
        branchListField: FormField,
        emailAddressField: FormField
    ): List<FormField> {
        val formField = mutableListOf<FormField>()
        formField.add(cardTypesField)
        formField.add(branchListField)
        // The email field is included only when the configuration enables it; the card type,
        // branch and remarks fields are always present.
        if (applicationConfiguration.isEnabledEmailAddressInCardRequest) {
            formField.add(emailAddressField)
        }
        formField.add(addRemarksField())

        return formField
    }

    private fun buildCardRequestWithoutBankBranchFields(
        cardTypesField: FormField,
        emailAddressField: FormField
    ): List<FormField> {
        val formField = mutableListOf<FormField>()
        formField.add(cardTypesField)
        // Same email rule as the branch variant; the order stays card type, optional email, then
        // remarks.
        if (applicationConfiguration.isEnabledEmailAddressInCardRequest) {
            formField.add(emailAddressField)
        }
        formField.add(addRemarksField())

        return formField
    }

    private fun buildCardRepinRequestFields(
        loginApiResponse: LoginApi,
        payableBankMap: List<String>,
        emailAddressField: FormField
    ): List<FormField> {
        // Only the third component of the login response is used, as the read-only account name
        // default.
        val (_, _, customerName) = loginApiResponse
        val formField = mutableListOf<FormField>()

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = j_2.Y(payableBankMap)
        })

        formField.add(FormField().apply {
            fieldType = 2
            label = AppResources.resources.getString(R.string.label_account_name)
            defaultValue = customerName
            tag = "accountName"
            nonEditable = true
        })

        val requestType = mutableMapOf<String, String>()
        requestType["VISA_REPIN_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_re_pin_request)

        // The only request type is the re-pin request, and the field is hidden, so the submitted
        // value is fixed without user input.
        formField.add(FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.cr_label_request_type)
            tag = "requestType"
            options = requestType
            required = true
            hidden = true

        })

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_last_four_digit_card_number)
            labelValue = "cardNumber"
            displayValue = "cardNumber"
            fieldType = 9
            tag = "cardNumber"
            maxLength = 4
            // Exactly four digits, matching the last-four-digits label and maxLength of 4.
            pattern = "^[0-9]{4,4}$"
            required = true
        })

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_mobile_number)
            maxLength = 10
            fieldType = 8
            // Ten digits starting with 9, then a digit from the listed set, then one more
            // constrained digit and seven free digits; maxLength 10 matches this length. Note that
            // "|" inside the brackets is a literal character, not alternation.
            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            required = true
            tag = "mobileNumber"
        })

        formField.add(emailAddressField)
        return formField

    }

    private fun buildCardRenewFields(
        cardTypes: Map<String, String>,
        renewable: CardRequestApi,
        branch: FormField
    ): List<FormField> {
        // No card types means the renew form cannot offer a selection, so it fails before building
        // any field.
        if (cardTypes.isEmpty()) {
            throw formError
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.card_number)
                tag = "cardNumber"
                fieldType = 9
                maxLength = 25
                required = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 4
                label = AppResources.resources.getString(R.string.label_card_expiry_date)
                placeholder = AppResources.resources.getString(R.string.label_card_expiry_date)
                required = true
                dateSeperator = "-"
                tag = "expiryDate"
                disablePastDates = true
                enableMonthYearDatePicker = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = a0_2.m(cardTypes)
                tag = "cardType"
                required = true
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_renewable_charge)
                fieldType = 2
                tag = "renewalCharge"
                required = true
                // The renewal charge comes from the server response and is shown read-only, so the
                // user cannot change it.
                defaultValue = renewable.renewalCharge
                nonEditable = true
            }
        )

        formField.add(branch)


        return formField
    }

    private fun cardlessWithdraw(requestMap: Map<String, Any>): l_2<List<FormField>> {
        // The three sources are combined, so the form is built only after all of them have emitted
        // a value.
        return l_2.l0(
            bankAccountUc.primaryPayableBankList,
            cardlessWithdrawUc.cardlessInitialData(),
            bankAccountUc.payableBankList
        ) { primaryAccount, initialData, payableBankList ->
            buildCardlessWithdrawFields(requestMap, primaryAccount, initialData, payableBankList)
        }
    }

    private fun buildCardlessWithdrawFields(
        requestMap: Map<String, Any>,
        primaryAccount: List<String>,
        initialData: CardlessInitialData,
        payableBankList: List<String>
    ): List<FormField> {
        val formField = mutableListOf<FormField>()

        // This info row is shown for display only; ignoreField keeps it out of the submitted
        // values. If "infoText" is missing, toString() yields the text "null".
        formField.add(FormField().apply {
            fieldType = 41
            required = true
            displayValue = requestMap["infoText"].toString()
            iconRes = R.drawable.ic_info_24dp
            ignoreField = true
        })

        // The configuration flag decides whether every transaction-enabled account or only the
        // primary account list is offered.
        if (ApplicationConfiguration.enableAllTxnEnabledAccounts) {
            formField.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = j_2.Y(payableBankList)

            })
        } else {
            formField.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = j_2.Y(primaryAccount)

            })
        }

        formField.add(FormField().apply {
            tag = "amount"
            fieldType = 9
            label = AppResources.resources.getString(R.string.label_amount)
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            // maxLength caps the typed characters at 9, and the min and max values from the
            // initial data bound the numeric value.
            maxLength = 9
            minValue = initialData.cardlessMinAmount.toDouble()
            maxValue = initialData.cardlessMaxAmount.toDouble()
            required = true
        })

        formField.add(FormField().apply {
            // This fixed merchant code is sent with every cardless withdrawal request.
            defaultValue = "CLW"
            tag = "merchantCode"
            fieldType = 10
        })

        formField.add(FormField().apply {
            fieldType = 3
            required = true
            label = AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            maxLength = 255
        })

        return formField
    }
}
