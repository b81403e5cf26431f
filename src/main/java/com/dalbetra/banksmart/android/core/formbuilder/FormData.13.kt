package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable
import io.reactivex.ObservableSource

/*
 * Builds the eSewa remittance form fields and the lookups that feed them.
 */
open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val remitUc: RemitUc,
    private val initialDataUc: InitialDataUc
) {

    companion object {
        private fun esewaRemitCollectorTxnConfirmationFields(
            issuedDistricts: MutableMap<String, String>,
            beneficiaryTypeMap: MutableMap<String?, String>
        ): List<FormField> {
            // A null key cannot come from these checks, so an empty district or ID-type map from
            // the server stops the form here instead of producing a dropdown with only the
            // placeholder entry.
            if (issuedDistricts.isNullOrEmpty() || beneficiaryTypeMap.isNullOrEmpty()) throw NullPointerException(
                "Meanwhile, we are not able collect required information. Please try again later\nError: 902"
            )
            val fields = ArrayList<FormField>()

            val beneficiaryTypes = mutableMapOf<String?, String>()
            // The null key is the "select" placeholder and is inserted first, so it is the first
            // option in the insertion-ordered map. If a server entry also had a null key, putAll
            // would replace the placeholder text.
            beneficiaryTypes[null] = AppResources.resources.getString(R.string.select_id_type)
            beneficiaryTypes.putAll(beneficiaryTypeMap)

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_id_type)
                fieldType = 11
                required = true
                options = beneficiaryTypes
                tag = "idType"
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_id_number)
                fieldType = 2
                required = true
                tag = "idNumber"
                maxLength = 30
            })

            val districts = mutableMapOf<String?, String>()
            // The placeholder goes in before the server districts so it is shown first. The server
            // map is copied, not modified.
            districts[null] = AppResources.resources.getString(R.string.label_select_district)
            districts.putAll(issuedDistricts)
            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_issued_district)
                options = mutableMapOf()
                fieldType = 17
                tag = "issuedDistrict"
                options = districts.toMutableMap()
                required = true
            })

            return fields
        }

        // A purpose list from the server gives a dropdown, otherwise a free text field is used.
        private fun esewaRemitPurposeSingle(formData: FormData, purposeListEnabled: Boolean): ObservableSource<FormField> {
            // When purpose lists are enabled, an empty purpose map from the server turns into an
            // error in the stream instead of a text field.
            return if (purposeListEnabled) {
                formData.esewaRemitUc.esewaRemitPurpose().map {
                    esewaPurposeField(it)
                }
            } else Observable.just(FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                tag = "purposeOfRemittance"
            })
        }

        private fun esewaPurposeField(purposeMap: MutableMap<String?, String>): FormField {
            // The purpose map is used without a placeholder entry, unlike the ID type and district
            // dropdowns.
            if (purposeMap.isNullOrEmpty()) throw NullPointerException("Esewa Remit Purpose Data Not Found")
            return FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                // The options are copied so that later changes to the server map do not affect the
                // field.
                options = purposeMap.toMutableMap()
                tag = "purposeId"
            }
        }

        /**
         * zip emits only when all four sources have emitted, and it stops at the shortest one.
         * take(1) makes the location, account and initial data streams finish after their first
         * value. remitDistricts() is not limited here, so its first emission pairs with those
         * single values.
         */
        private fun esewaRemitPaymentZip(formData: FormData, purposeRemitField: FormField) =
            Observable.zip(
                formData.esewaRemitUc.esewaRemitLocation().take(1L),
                formData.remitUc.remitDistricts(),
                formData.bankAccountUc.getNepaleseCurrencyPayableBankList().take(1L),
                formData.initialDataUc.getInitialData().take(1L),
            ) { remitLocationMap, remitDistrict, payableAccountMap, initialData ->
                esewaRemitPaymentFields(
                    purposeRemitField,
                    formData,
                    remitLocationMap,
                    remitDistrict,
                    payableAccountMap,
                    initialData
                )
            }

        private fun esewaRemitPaymentFields(
            purposeRemitField: FormField,
            formData: FormData,
            remitLocationMap: MutableMap<String?, String>,
            remitDistrict: MutableMap<String?, String>,
            payableAccountMap: MutableList<String>,
            initialData: InitialData
        ): List<FormField> {
            // Only the location map and the account list are checked. An empty district map still
            // builds a dropdown with no options.
            if (remitLocationMap.isNullOrEmpty() || payableAccountMap.isNullOrEmpty()) throw NullPointerException(
                "No Bank Accounts Found"
            )
            val paymentFields = ArrayList<FormField>()
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "fromAccount"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                // The amount, receiver name and receiver mobile use the numeric tags "0", "1" and
                // "2". The other fields use named keys, so these three tags must stay as they are
                // for whatever reads them by key.
                tag = "0"
                minValue = 1.0
                // The amount range is 1 to 100,000,000. maxLength 9 fits 100000000, and the input
                // filter caps the number of decimal places at two.
                maxValue = 1.0E8
                maxLength = 9
                fieldType = 9
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_name)
                tag = "1"
                fieldType = 2
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile)
                tag = "2"
                fieldType = 8
                maxLength = 10
                // The pattern requires exactly 10 digits: a 9, then 8, 7 or 6, then one digit from
                // 4, 6, 0, 1, 2, 8 or 5, then seven more digits. This matches maxLength = 10;
                // changing either one alone lets input pass one check and fail the other.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_city)
                fieldType = 2
                tag = "receiverCity"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_address)
                fieldType = 2
                tag = "receiverAddress"
                required = true
            })

            // Only cash pickup ("C") is offered. Its key must match the payTypeValues entry, or
            // the location field never becomes visible.
            val paymentTypes = mutableMapOf<String, String>()
            paymentTypes["C"] = AppResources.resources.getString(R.string.label_cash_pickup)
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_type)
                tag = "paymentType"
                fieldType = 11
                required = true
                options = paymentTypes
            })

            val payTypeValues = arrayListOf("C")
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_location_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutLocationId"
                options = remitLocationMap.toMutableMap()
                // The payout location is shown only while "paymentType" holds "C", which is the
                // only payment type offered in this form.
                visibilityParent = "paymentType"
                visibilityValues = payTypeValues
                required = true
            })

            // The purpose field is built by the caller and passed in, so the form order depends on
            // where it is inserted in this list.
            paymentFields.add(purposeRemitField)

            // The promo code field is added only when initial data enables it. This moves every
            // later field down by one position.
            if (initialData.isEnablePromoCodePayment) {
                paymentFields.add(formData.promoCodeField())
            }

            // A hidden field whose default value tags the submitted request with this merchant
            // code.
            paymentFields.add(FormField().apply {
                fieldType = 10
                defaultValue = "ESEWA_REMIT"
                hidden = true
                tag = "merchantCode"
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_district_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutDistrictName"
                options = remitDistrict.toMutableMap()
                required = true
            })

            return paymentFields
        }

        private fun esewaRemitPaymentWithBankDepositAndCashPickupSingle(
            formData: FormData,
            purposeListEnabled: Boolean,
        ): ObservableSource<FormField> = if (purposeListEnabled) formData.esewaRemitUc.esewaRemitPurpose()
            .map { remitPurposeField(it) }
        else Observable.just(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                tag = "purposeOfRemittance"
            }
        )

        private fun remitPurposeField(purposeMap: MutableMap<String?, String>): FormField {
            // An empty map errors out the purpose stream, and that error is delivered to
            // subscribers of any form that depends on it.
            if (purposeMap.isNullOrEmpty()) throw NullPointerException("Remit Purpose Data Not Found")
            return FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                options = purposeMap.toMutableMap()
                tag = "purposeId"
            }
        }

        /**
         * Only remitLocation and the payable bank list are limited to one item. The other three
         * sources control how many form lists zip can emit beyond the first.
         */
        private fun esewaRemitPaymentWithBankDepositAndCashPickupZip(
            formData: FormData,
            purposeOfRemitField: FormField
        ) = Observable.zip(
            formData.remitUc.remitDistricts(),
            formData.esewaRemitUc.esewaRemitBankBranches(),
            formData.remitUc.remitLocation().take(1L),
            formData.bankAccountUc.getNepaleseCurrencyPayableBankList().take(1L),
            formData.initialDataUc.execute(),
        ) { payoutDistricts, remitBankBranches, remitLocationMap, payableAccountMap, initialData ->
            esewaRemitPaymentWithBankDepositAndCashPickupFields(
                purposeOfRemitField,
                formData,
                payoutDistricts,
                remitBankBranches,
                remitLocationMap,
                payableAccountMap,
                initialData
            )
        }

        private fun esewaRemitPaymentWithBankDepositAndCashPickupFields(
            purposeOfRemitField: FormField,
            formData: FormData,
            payoutDistricts: MutableMap<String?, String>,
            remitBankBranches: List<RemitBank>,
            remitLocationMap: MutableMap<String?, String>,
            payableAccountMap: MutableList<String>,
            initialData: InitialData
        ): List<FormField> {
            // An empty payout district map or bank branch list is not rejected here. It leads to
            // empty options in the district and bank fields.
            if (remitLocationMap.isNullOrEmpty() || payableAccountMap.isNullOrEmpty()) throw NullPointerException(
                "No Bank Accounts Found"
            )
            val paymentFields = ArrayList<FormField>()
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "fromAccount"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "0"
                minValue = 1.0
                maxValue = 1.0E8
                maxLength = 9
                pattern = ""
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                fieldType = 9
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_name)
                tag = "1"
                fieldType = 2
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile)
                tag = "2"
                fieldType = 8
                maxLength = 10
                // This must stay equal to the pattern in esewaRemitPaymentFields so both remit
                // flows accept the same receiver mobile numbers. It allows exactly 10 digits,
                // matching maxLength.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_city)
                fieldType = 2
                tag = "receiverCity"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_address)
                fieldType = 2
                tag = "receiverAddress"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_district_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutDistrictName"
                options = payoutDistricts.toMutableMap()
                required = true
            })

            // The keys "C" and "B" are the same strings used in payTypeValues and bankTypeValues.
            // Renaming a key here without changing those lists hides the dependent fields.
            val paymentTypes = mutableMapOf<String, String>()
            paymentTypes["C"] = AppResources.resources.getString(R.string.label_cash_pickup)
            paymentTypes["B"] = AppResources.resources.getString(R.string.label_bank_deposit)
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_type)
                tag = "paymentType"
                fieldType = 11
                required = true
                options = paymentTypes
            })

            val payTypeValues = arrayListOf("C")
            val bankTypeValues = arrayListOf("B")
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_location_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutLocationId"
                options = remitLocationMap.toMutableMap()
                visibilityParent = "paymentType"
                visibilityValues = payTypeValues
                required = true
            })

            paymentFields.add(FormField().apply {
                setLabel(AppResources.resources.getString(R.string.label_bank_name))
                val bankNameList = arrayListOf<String>()
                val bankNames = mutableMapOf<String?, String>()

                val branchesMap = mutableListOf<MutableMap<String?, String>>()
                val branches = mutableMapOf<String?, String>()

                // Each bank's name serves as both key and label in bankNames, so the value
                // submitted under "bankCode" is the bank name itself.
                remitBankBranches.forEach {
                    val (bankName, branchList) = it
                    bankNameList.add(bankName)
                    bankNames[bankName] = bankName

                    // Branch names are keyed by themselves, so two branches with the same name
                    // collapse into one entry. The branch's first component is ignored.
                    branchList.forEach { (_, branchName) ->
                        branches[branchName] = branchName
                    }

                    // The same branches map instance is added once per bank, so every entry in
                    // branchesMap refers to one map holding the branches gathered so far.
                    branchesMap.add(branches)
                }

                options = bankNames
                fieldType = 17
                tag = "bankCode"
                required = true
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                // defaultItemPosition 1 points past the first entry of bankNames. Unlike the other
                // dropdowns, no null placeholder is inserted there.
                defaultItemPosition = 1
            })

            // The branch dropdown starts with no options. Something else must fill it based on the
            // bank that is selected.
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_branch)
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                options = mutableMapOf()
                fieldType = 17
                tag = "bankBranch"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                options = mutableMapOf()
                fieldType = 2
                tag = "toAccount"
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                required = true
            })

            paymentFields.add(purposeOfRemitField)

            if (initialData.isEnablePromoCodePayment) {
                paymentFields.add(formData.promoCodeField())
            }

            paymentFields.add(FormField().apply {
                fieldType = 10
                defaultValue = "ESEWA_REMIT"
                hidden = true
                tag = "merchantCode"
            })

            return paymentFields
        }
    }
}
