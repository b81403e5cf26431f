package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaSpot
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.HashMap

open class FormData constructor(private val customerInfoUc: CustomerInfoUc,
                                private val contentPolicyUc: ContentPolicyUc) {

    // Prefills a verified e-mail address of the user when enabled
    private fun addEmailAddressFieldLambda(label: String, tag: String, enabled: Boolean): ObservableSource<FormField> {
        return customerInfoUc.getUserData().map(
                {
                    FormField().apply {
                        this.label = label
                        this.tag = tag
                        this.isRequired = true
                        this.fieldType = 2
                        // The local part allows 1 to 256 characters; each domain label starts with
                        // a letter or digit, and at least one dot-separated label must follow the
                        // first.
                        this.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        // The address is prefilled only when prefilling is enabled, the stored
                        // address is non-empty and it is verified; otherwise the user types it and
                        // the field stays editable.
                        if (enabled && it.emailAddress.isNotEmpty() && it.isEmailVerified) {
                            defaultValue = it.emailAddress
                            // Locking the field depends on a global configuration flag, not on the
                            // enabled argument.
                            nonEditable = ApplicationConfiguration.disableUserInputEmailInForms
                        }
                    }
                }
        )
    }

    private fun addBranchFieldWithDefaultPrimaryBranchLambda(primaryBranchId: String, branchMap: Map<String, String>): FormField {
        // An empty branch map fails the form load with this exception instead of showing a
        // dropdown with no choices.
        if (branchMap.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_collect_from_branch)
            tag = "branchId"
            fieldType = 17
            isRequired = true
            options = branchMap.toMutableMap()
            if (primaryBranchId.isNotEmpty() && ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                // indexOfFirst gives -1 when the primary branch id is not among the keys, so no
                // matching position is set. The position follows the map's iteration order, which
                // toMutableMap keeps for the options.
                defaultItemPosition = branchMap.entries.indexOfFirst { it.key == primaryBranchId }
            }
            // The placeholder is only set when branches are not filled from account selection, so
            // a preselected branch is not shown alongside a prompt.
            if (!ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            }
        }
    }

    private fun addBranchListFieldLambda(it: Map<String, String>): FormField {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_collect_from_branch)
            tag = "branchId"
            placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            fieldType = 17
            isRequired = true
            options = it.toMutableMap()
        }
    }

    private fun addCardTypesFieldLambda(it: Map<String, String>): FormField {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.label_card_type)
            options = it.toMutableMap()
            tag = "cardType"
            isRequired = true
        }
    }

    private fun addLoanAgainstFDDisclaimerField(): Observable<Pair<Boolean, FormField>> {
        if (!ApplicationConfiguration.enableDisclaimerInLoanAgainstFD) {
            // When the disclaimer is disabled the pair carries false and an empty placeholder
            // field, so callers must check the flag before adding the field to a form.
            return Observable.just(Pair(false, FormField()))
        }
        // Emits one pair per policy emission; errors from fetching the policy pass through to the
        // subscriber.
        return contentPolicyUc.getPolicy("LAFD_DISCLAIMER")
                .map { Pair(true, FormField().apply {
                    fieldType = 33
                    webData = it
                }) }
    }

    private fun atmCardCaptureRequestLambda(it: Map<String, String>): List<FormField> {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = it.toMutableMap()
                tag = "cardType"
                isRequired = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_card_of_which_bank)
                fieldType = 2
                isRequired = true
                maxLength = 40
                tag = "bankName"
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_captured_atm_location)
                fieldType = 2
                isRequired = true
                maxLength = 40
                tag = "atmLocation"
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_card_captured_date)
                placeholder = AppResources.resources.getString(R.string.label_card_captured_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                tag = "capturedDate"
                isRequired = true
                disableFutureDates = true
            })
        }
    }

    private fun balanceCertificateLambda(disclaimer: String, branchField: FormField, currencies: Map<String, String>): MutableList<FormField> {
        // check throws IllegalStateException with this message when no currencies are available.
        check(currencies.isNotEmpty()) { "Error obtaining currencies data for loading form" }
        return arrayListOf<FormField>().apply {
            // Field order here is the order shown on the form: branch, currency, date, disclaimer.
            add(branchField)
            add(FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.cr_label_balance_required_currency)
                options = currencies.toMutableMap()
                tag = "currencyId"
                isRequired = true
            })
            add(FormField().apply {
                fieldType = 4
                label = AppResources.resources.getString(R.string.cr_label_balance_certificate_as_on)
                tag = "balanceDate"
                isRequired = true
                disableFutureDates = true
                // latest selectable date is yesterday, start of day in UTC
                maxDate = LocalDate.now().minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            })
            //disclaimer field
            add(FormField().apply {
                fieldType = 33
                webData = disclaimer
            })
        }
    }

    private fun banbatikaSpotInquiryFormLambda(it: List<String>): List<FormField> {
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 23
                label = AppResources.resources.getString(R.string.label_account_number)
                fieldDataValues = it.toMutableList()
                tag = "fromAccount"
                isRequired = true
            })
            // field for populating customer Name
            add(FormField().apply {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_customer_name)
                tag = "customerName"
                // nonEditable is set twice; the later assignment wins, so the name field stays
                // editable.
                nonEditable = false
            })

            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_customer_address)
                tag = "customerAddress"
                isRequired = true
                fieldType = 3
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                // Ten digits starting with 9, then 8, 7 or 6, then one of 4, 6, 0, 1, 2, 8 or 5,
                // then seven digits; the pipe signs inside the brackets are literal characters in
                // the class, not alternation.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                maxLength = 10
                fieldType = 8
                isRequired = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_spot_booking_date)
                placeholder = AppResources.resources.getString(R.string.label_spot_booking_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                tag = "bookingDate"
                isRequired = true
                // Booking dates can only be today or later, while capturedDate above blocks future
                // dates instead.
                disablePastDates = true
            })
        }
    }

    private fun banbatikaSpotPaymentLambda(data: MutableMap<String, Any?>, payableAccountMap: Map<String, String>): MutableList<FormField> {
        // Both casts throw ClassCastException if the map lacks these keys or holds other types;
        // the list cast is unchecked, so a wrong element type only fails later, inside the loop
        // that reads it.
        val spot = data["menuData"] as BanbatikaSpot
        val spotTypes = data["data"] as List<BanbatikaInquiry>
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_customer_name)
                labelValue = spot.customerName
                displayValue = spot.customerName
                tag = "customerName"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_customer_address)
                labelValue = spot.customerAddress
                displayValue = spot.customerAddress
                tag = "customerAddress"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                labelValue = spot.mobileNumber
                displayValue = spot.mobileNumber
                tag = "mobileNumber"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_spot_booking_date)
                displayValue = spot.bookingDate
                labelValue = spot.bookingDate
                tag = "bookingDate"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_number)
                labelValue = spot.accountNumber
                displayValue = spot.accountNumber
                tag = "accountNumber"
            })
            val spotCategoryMap = HashMap<String, String>()
            // Destructures BanbatikaInquiry by component order: second component is the price,
            // third the code, so the map is code to price. A repeated code keeps the last price
            // seen.
            for ((_, price, code) in spotTypes) spotCategoryMap[code] = price
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_spot_category)
                tag = "spotType"
                fieldType = 11
                isRequired = true
                options = spotCategoryMap.toMutableMap()
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                fieldType = 2
                isRequired = true
                tag = "amount"
                // Amount is not typed by the user; it is read-only and is expected to be filled
                // from the selected spot category.
                nonEditable = true
            })
        }
    }

    @Throws(MerchantNotFoundException::class)
    private fun banbatikaTicketFormLambda(banbatikaInquiryList: List<BanbatikaInquiry>, accountMap: List<String>): List<FormField> {
        if (banbatikaInquiryList.isNotEmpty()) {
            return arrayListOf<FormField>().apply {
                //from account selection
                add(FormField().apply {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_account_number)
                    fieldDataValues = accountMap.toMutableList()
                    tag = "fromAccount"
                    isRequired = true
                })
                // field for populating customer Name
                add(FormField().apply {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_customer_name)
                    isRequired = true
                    tag = "customerName"
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_address)
                    fieldType = 2
                    isRequired = true
                    tag = "address"
                    maxLength = 50
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    tag = "mobileNumber"
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    maxLength = 10
                    fieldType = 8
                    isRequired = true
                })
                // Each inquiry adds four fields whose tags carry the index i (entryFee0, maxPax0,
                // code0, ...), so fee, head count and code of one entry share a suffix; the
                // trailing "count" field records how many suffixes exist.
                for (i in banbatikaInquiryList.indices) {
                    add(FormField().apply {
                        fieldType = 15
                        label = banbatikaInquiryList[i].description
                        tag = "entryDescription"
                        // Label-only rows marked ignoreField are for display and are not meant to
                        // be submitted with the form values.
                        ignoreField = true
                    })
                    add(FormField().apply {
                        fieldType = 15
                        label = AppResources.resources.getString(R.string.label_entry_fee)
                        tag = "entryFee$i"
                        labelValue = banbatikaInquiryList[i].price
                        displayValue = banbatikaInquiryList[i].price
                    })
                    val maxPax = banbatikaInquiryList[i].maxPax.toInt()
                    val paxValues = mutableMapOf<String, String>().also { map ->
                        for (pax in 0..maxPax) {
                            map[pax.toString()] = pax.toString()
                        }
                    }
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_total_number_of_people)
                        options = paxValues
                        tag = "maxPax$i"
                        isRequired = true
                    })
                    add(FormField().apply {
                        fieldType = 10
                        // Hidden field carrying the entry code so the chosen head count can be
                        // matched to its item.
                        defaultValue = banbatikaInquiryList[i].code
                        tag = "code$i"
                    })
                }

                // Hidden field holding the number of inquiry entries, e.g. "2" for two, so the
                // suffixed fields can be read back from 0 to count - 1.
                add(FormField().apply {
                    fieldType = 10
                    ignoreField = true
                    defaultValue = banbatikaInquiryList.size.toString()
                    tag = "count"
                })
            }
        }
        if (banbatikaInquiryList.isEmpty()) throw MerchantNotFoundException("Failed to obtain ticket list.")
        // Only reached when banbatikaInquiryList is non-empty and the early return was skipped,
        // which the shown code never does, so this message is never produced.
        throw MerchantNotFoundException("We are unable to proceed your request now. Try Later!")
    }
}
