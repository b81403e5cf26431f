/*
 * Builds field definitions for a loan-history filter form. `getFormByCode` maps a form code to a
 * stream of `FormField` lists. For "FONELOAN_LOANHISTORY", it first fetches account eligibility
 * data through `FoneLoanUc`, then emits one list. The list has three date-range fields (processed,
 * maturity and paid), each with From and To children, followed by one account-number selector
 * filled from the eligibility result. Any other code gives a stream that never emits.
 */
package com.dalbetra.brarilia.android.foneloan.core.formbuilder

import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.interactor.foneloan.FoneLoanUc
import io.reactivex.Observable

class FoneLoanFormData(
    private val mFoneLoanUc: FoneLoanUc
) {

    /**
     * The list is built inside `flatMap`, so each subscription makes a new eligibility request and
     * builds new `FormField` objects.
     */
    private fun foneLoanLoanHistory(): Observable<List<FormField>> {
        // `retry(1)` resubscribes once after an error, so the error reaches the subscriber only if
        // the second attempt also fails. The destructuring uses only the seventh component of the
        // eligibility result.
        return mFoneLoanUc.accountEligibilityInfo().retry(1).flatMap { (_, _, _, _, _, _, accountDetails) ->
            Observable.just(
                mutableListOf<FormField>().apply {
                    //processed date
                    val fromDate =
                        DateUtils.getFormattedDate("yyyy-MM-dd", -30)
                    // `fromDate` and `toDate` are computed once per emission. All three ranges
                    // share them, so every range starts with the same default window.
                    val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
                    add(FormField().apply {
                        // The outer field has only a type, tag and label. Its two child date
                        // fields are attached through `dateRangeFields`.
                        fieldType = 28
                        tag = "processedDate"
                        label = AppResources.resources.getString(R.string.foneloan_processed_date)

                        val processedDateFromDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            defaultValue = fromDate
                            tag = "processedDateFrom"
                            // The processed and paid ranges block future dates for both ends of
                            // the range.
                            disableFutureDates = true
                        }
                        val processedDateToDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            defaultValue = toDate
                            tag = "processedDateTo"
                            disableFutureDates = true

                        }
                        val processedDateList = mutableListOf<FormField>()
                        processedDateList.add(processedDateFromDateField)
                        processedDateList.add(processedDateToDateField)

                        // The From child is added before the To child, so index 0 is the start of
                        // the range and index 1 is the end.
                        dateRangeFields = processedDateList

                    })
                    //maturity date
                    add(FormField().apply {
                        fieldType = 28
                        tag = "maturityDate"
                        label = AppResources.resources.getString(R.string.foneloan_maturity_date)

                        // These children belong to the maturity range even though the local names
                        // say "processed". Their tags ("maturityDateFrom" and "maturityDateTo")
                        // set them apart from the first range.
                        val processedDateFromDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            tag = "maturityDateFrom"
                            defaultValue = fromDate
                            // Unlike the processed and paid ranges, the maturity range leaves
                            // future dates selectable on both ends.
                            disableFutureDates = false

                        }
                        val processedDateToDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            defaultValue = toDate
                            tag = "maturityDateTo"
                            disableFutureDates = false

                        }
                        val processedDateList = mutableListOf<FormField>()
                        processedDateList.add(processedDateFromDateField)
                        processedDateList.add(processedDateToDateField)

                        dateRangeFields = processedDateList

                    })
                    //paid date
                    add(FormField().apply {
                        fieldType = 28
                        tag = "paidDate"
                        label = AppResources.resources.getString(R.string.foneloan_paid_date)

                        // These children belong to the paid range and are identified by the tags
                        // "paidDateFrom" and "paidDateTo".
                        val processedDateFromDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_from_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            defaultValue = fromDate
                            tag = "paidDateFrom"
                            disableFutureDates = true

                        }
                        val processedDateToDateField = FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            placeholder =
                                AppResources.resources.getString(R.string.foneloan_label_to_caps)
                            maxLength = 15
                            pattern = ""
                            fieldType = 4
                            defaultValue = toDate
                            tag = "paidDateTo"
                            disableFutureDates = true

                        }
                        val processedDateList = mutableListOf<FormField>()
                        processedDateList.add(processedDateFromDateField)
                        processedDateList.add(processedDateToDateField)

                        dateRangeFields = processedDateList
                    })


                    //account list
                    val mapOptions =
                        mutableMapOf<String, String>()

                    // The map holds a single entry, with the account number as both key and value.
                    // The selector therefore offers exactly one choice, the account from the
                    // eligibility result.
                    mapOptions[accountDetails.accountNumber] =
                        accountDetails.accountNumber

                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        // This selector field uses the `options` map instead of a default value or
                        // `dateRangeFields`.
                        fieldType = 11
                        options = mapOptions
                    })


                }
            )
        }
    }

    /**
     * Only "FONELOAN_LOANHISTORY" is recognised. Any other code returns `Observable.never()`,
     * which emits nothing, never completes and never errors, so a subscriber waits with no signal.
     */
    fun getFormByCode(code: String): Observable<List<FormField>> {
        return when (code) {
            "FONELOAN_LOANHISTORY" -> foneLoanLoanHistory()
            else -> Observable.never()
        }
    }

}
