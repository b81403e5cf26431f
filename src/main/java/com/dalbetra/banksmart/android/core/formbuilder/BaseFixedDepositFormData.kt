/*
 * Builds the field lists for fixed-deposit transfer forms, one list per bank variant, as RxJava
 * Observables. getFixedDepositTransferForm picks a variant from a type string. Each variant zips
 * Observable<FormField> sources built from the use cases: accounts, customer info, tenure data,
 * deposit types and branches. Its zip function then adds those fields, plus ones built on the
 * spot, in list order. Builders that wrap their source in onErrorReturn still emit a field after
 * an upstream error, while builders that throw inside map on missing data fail every variant that
 * zips them. ApplicationConfiguration flags decide whether email and deposit-type fields appear
 * and how tenure options are labelled.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable

/**
 * Builds fixed-deposit transfer forms as Observable<List<FormField>>. Each bank variant zips several
 * field sources, so any source that errors fails the whole form, while sources wrapped in
 * onErrorReturn degrade to an empty or default field instead.
 */
abstract class BaseFixedDepositFormData(protected val customerInfoUc: CustomerInfoUc,
                                        protected val bankAccountUc: BankAccountUc,
                                        protected val tenureUc: TenureUc,
                                        protected val nomineeRelationUc: NomineeRelationUc,
                                        protected val fixedDepositTransferUc: FixedDepositTransferUc,
                                        protected val branchesUc: BranchesUc) {

    /**
     * Holds the ApplicationConfiguration object itself, so reading flags through this property or
     * through ApplicationConfiguration directly, as emailAddressField and tenureIdIntervalField
     * do, gives the same values.
     */
    protected val applicationConfiguration = ApplicationConfiguration

    /**
     * Matches the type string exactly and case-sensitively. Any other value falls through to
     * generic, which branches again on isEnableDepositTypeInFDT. FIXED_DEPOSIT_SCHEME is the only
     * case that passes no data to its builder. The method is open, so subclasses can add or
     * reroute types.
     */
    open fun getFixedDepositTransferForm(fixedDepositType: String, data: Map<String, Any?>): Observable<List<FormField>> {
        return when (fixedDepositType) {
            "NABIL" -> nabil(data)
            "SANIMA" -> sanima(data)
            "MBL" -> mbl(data)
            "MAHALAXMI" -> mahalaxmi(data)
            "CITIZEN" -> citizenFixedDeposit(data)
            "FD_WITH_TENURE_VISIBILITY" -> fixedDepositWithTenureVisibility(data)
            "FIXED_DEPOSIT_SCHEME" -> fixedDepositSchemeInquiry()
            "NIC_ASIA" -> nicAsia(data)
            "SUNRISE" -> sunrise(data)
            "KUMARI" -> kumari(data)
            "GLOBAL" -> global(data)
            "SIDDHARHTA" -> siddhartha(data)
            else -> generic(data)
        }
    }


    /**
     * Zips the account, tenure, nominee relation and email sources, then builds amount, nominee
     * name and remarks in the zip function, for seven fields in all. Email is added without
     * checking isEnableEmailAddressInFDT. The nominee relation source recovers to an empty map and
     * never fails the form, but the tenure and email sources can.
     */
    protected open fun global(data: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            accountNumberField(null),
            tenureIdIntervalField(null),
            nomineeRelationField(),
            emailAddressField()
        )
        { fromAccountField, tenure, nomineeRelationField, emailAddress ->
            val formFields = mutableListOf<FormField>()
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenure)
            formFields.add(emailAddress)
            formFields.add(nomineeNameField())
            formFields.add(nomineeRelationField)
            formFields.add(remarksField())
            formFields
        }
    }



    /**
     * Only variant that prefills the from-account from data["accountNumber"]. A missing key
     * leaves the default value unset.
     */
    protected open fun sanima(data: Map<String, Any?>): Observable<List<FormField>> {
        // Uses three sources and no tenure id. currencyField recovers from errors, while
        // tenureDurationField fails the form when tenure data or currency is missing. The
        // from-account field is submitted under tag fromAccount, not accountNumber.
        return Observable.zip(
            fromAccountNumberField(null, data["accountNumber"]?.toString()),
            tenureDurationField(),
            currencyField()
        )
        { fromAccountField, tenureDuration, currencyField ->
            val formFields = mutableListOf<FormField>()
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenureDuration)
            formFields.add(currencyField)
            formFields
        }
    }

    /**
     * Uses tenureIdField, so tenure options always read "<interval> months" whatever
     * showIntervalLabelInFd says. Email is always fetched, and an error from it fails the form,
     * but it is only added when isEnableEmailAddressInFDT is set.
     */
    protected open fun nabil(data: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            tenureIdField(null),
            emailAddressField()
        )
        { accountNameField, fromAccountField, tenure, emailAddress ->
            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenure)
            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            return@zip formFields
        }
    }
    /**
     * customInterestRate is zipped but never added; when it fails it falls back to an empty
     * field, so the form still loads.
     */
    protected open fun siddhartha(data: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            tenureIdIntervalWithInterestRateField(null),
            customInterestRate(null).onErrorReturn { FormField() },
            emailAddressField()
        )
        { accountNameField, fromAccountField, tenure, customInterestRate,emailAddress ->
            val formFields = mutableListOf<FormField>()
            // The from-account field comes before the account name here, the reverse of the order
            // in nabil.
            formFields.add(fromAccountField)
            formFields.add(accountNameField)
            formFields.add(amountField(null))
            formFields.add(tenure)
            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            val panNumberField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_pan_number)
                tag = "panNumber"
                fieldType = 9
            }
            // Fills in and locks the PAN only when the key holds a non-null value. A value that is
            // not a String makes the cast throw ClassCastException inside the zip function, which
            // errors the form. Without a value the field stays empty and editable.
            if (data.containsKey("panNumber") && data["panNumber"] != null) {
                panNumberField.defaultValue = data["panNumber"] as String
                panNumberField.nonEditable = true
            }
            formFields.add(panNumberField)

            return@zip formFields
        }
    }

    protected open fun nicAsia(data: Map<String, Any?>): Observable<List<FormField>> {
        // One fixedDepositTypesWithTenure result feeds both the deposit-type dropdown and the
        // dependent tenure dropdown, so their options come from the same data. That source has no
        // onErrorReturn, so its failure fails the form.
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            fixedDepositTransferUc.fixedDepositTypesWithTenure(),
            emailAddressField()
        )
        { accountNameField, fromAccountField, fixedDepositType, emailAddress ->
            val formFields = mutableListOf<FormField>()
            formFields.add(fromAccountField)
            // requestTypeMap is assigned as is, without the toMap copy most other option maps get.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_type)
                tag = "depositRequestType"
                fieldType = 11
                required = true
                options = fixedDepositType.requestTypeMap
            })
            formFields.add(accountNameField)
            formFields.add(amountField(null))
            // visibilityParent and parentSpinner both name the deposit-type field by its tag, and
            // visibilityValues carries the scheme codes. Changing the "depositRequestType" tag
            // above would break this link.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 11
                required = true
                visibilityParent = "depositRequestType"
                visibilityValues = fixedDepositType.schemeCodes
                spinnerMultiItems = fixedDepositType.tenureListMapMultiItems
                parentSpinner = "depositRequestType"
            })

            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            val panNumberField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_pan_number)
                tag = "panNumber"
                fieldType = 9
            }
            // Same PAN rule as siddhartha: it is locked only for a non-null value, and a
            // non-String value throws and fails the form.
            if (data.containsKey("panNumber") && data["panNumber"] != null) {
                panNumberField.defaultValue = data["panNumber"] as String
                panNumberField.nonEditable = true
            }
            formFields.add(panNumberField)

            return@zip formFields
        }
    }

    protected open fun kumari(data: Map<String, Any?>): Observable<List<FormField>> {
        // accountNameField and accountNumberField recover from errors. The tenure, maturity date
        // and custom interest rate builders throw on missing tenure data, so any gap there fails
        // the whole form. Each of those three subscribes to tenureUc.getTenureApi on its own.
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            tenureIdIntervalWithInterestRateField(null),
            maturityDateWithStartAndEndDay(null),
            customInterestRate(null)
        )
        { accountNameField, fromAccountField, tenure, maturityDate, customInterestRate ->
            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenure)
            // This checkbox is ignoreField and its tag matches the visibilityParent of the
            // maturity date and custom interest rate fields, which links the three. Its single
            // option key is also "customDate".
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_use_custom_date_instead)
                tag = "customDate"
                ignoreField = true
                fieldType = 13
                options = (mutableMapOf("customDate" to "Use Custom Date Instead")).toMap()
            })
            formFields.add(maturityDate)
            formFields.add(customInterestRate)
            formFields.add(
                agreeTermsField(
                    mutableMapOf(
                        Pair(
                            AppResources.resources.getString(R.string.label_i_agree),
                            AppResources.resources.getString(R.string.label_i_understand_fixed_deposit_terms)
                        )
                    )
                )
            )

            return@zip formFields
        }
    }

    protected open fun citizenFixedDeposit(data: Map<String, Any?>): Observable<List<FormField>> {
        // Requires data["apiData"] to be a TenureApi. A missing key or another type makes the cast
        // throw inside the zip function, failing the form. Amount limits and the interest rate
        // come from that object rather than from tenureUc.
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            emailAddressField()
        )
        { accountNameField, fromAccountField, emailAddress ->
            val tenureApi = data["apiData"] as TenureApi
            val formFields = mutableListOf<FormField>()
            formFields.add(fromAccountField)
            formFields.add(accountNameField)
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.co_label_scheme_type)
                // Any?.toString() turns a missing SCHEME_TYPE key into the text "null".
                defaultValue = data["SCHEME_TYPE"].toString()
                nonEditable = true
                tag = "schemeCode"
                fieldType = 2
                required = true
            })
            // This tenure field gets no options here; it only carries its tag, type and label.
            formFields.add(FormField().apply {
                fieldType = 42
                required = true
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
            })
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                maxLength = 9
                tag = "amount"
                fieldType = 9
                maxValue = tenureApi.maxAmount.toDouble()
                minValue = tenureApi.minAmount.toDouble()
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            })
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.co_label_interest_rate)
                // For example, an interestRate of "9.5" shows as "9.5%".
                defaultValue = tenureApi.interestRate + "%"
                nonEditable = true
                tag = "interestRate"
                fieldType = 2
                required = true
            })

            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            return@zip formFields
        }
    }

    protected open fun nomineeRelationField(): Observable<FormField> {
        // An upstream error becomes an empty map, so the field is still added, with no options,
        // and the form loads. An empty successful map gives the same result.
        return nomineeRelationUc.getNomineeRelationMap().onErrorReturn {
            mutableMapOf()
        }.map {
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_nominee_relation)
                tag = "nomineeRelationId"
                fieldType = 11
                required = true
                options = it.toMap()
            }
        }
    }

    protected open fun nomineeNameField(): FormField {
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_nominee_name)
            tag = "nomineeName"
            fieldType = 2
            required = true
        }
    }

    /**
     * Name aside, this branch adds the deposit-type dropdown; it runs when
     * isEnableDepositTypeInFDT is true, per mahalaxmi.
     */
    private fun mahalaxiWithOutDepositType(data: Map<String, Any?>): Observable<List<FormField>> {
        // On top of the existing note, fixedDepositTypeField and branchField both throw on empty
        // data. This branch therefore fails when either deposit types or branches come back empty.
        return Observable.zip(
            accountNameField(), accountNumberField(null),
            tenureIdIntervalField(null),
            fixedDepositTypeField(null),
            emailAddressField(), branchField()
        ) { accountNameField, fromAccountField, tenure,
            fixedDepositTypeField, emailAddress, branchField ->

            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(fixedDepositTypeField)
            formFields.add(tenure)
            if (applicationConfiguration.isEnableEmailAddressInFDT) formFields.add(emailAddress)
            formFields.add(branchField)

            return@zip formFields
        }
    }

    /**
     * Runs when isEnableDepositTypeInFDT is false, so it has no deposit-type field.
     */
    private fun mahalaxiWithDepositType(data: Map<String, Any?>): Observable<List<FormField>> {
        // This branch fails only through the tenure, email or branch sources, since it zips no
        // deposit-type source.
        return Observable.zip(
            accountNameField(), accountNumberField(null),
            tenureIdIntervalField(null),
            emailAddressField(), branchField()
        ) { accountNameField, fromAccountField, tenure,
            emailAddress, branchField ->

            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenure)
            if (applicationConfiguration.isEnableEmailAddressInFDT) formFields.add(emailAddress)
            formFields.add(branchField)

            return@zip formFields
        }
    }

    /**
     * Turns the public branch list into id-to-name options. An empty list throws and fails any
     * form that zips this field, and there is no onErrorReturn, so an upstream error fails it too.
     */
    private fun branchField(): Observable<FormField> = branchesUc.getPublicBranches()
        .map {
            if (it.isEmpty())
                throw IllegalStateException("Error obtaining branches data for loading form")

            // associate keeps the last name for a repeated branchId. For example, ("01","A") then
            // ("01","B") gives {"01":"B"}.
            val branchMap = it.associate { branchDetails -> branchDetails.branchId to branchDetails.branchName }

            FormField().apply {
                fieldType = 17
                label = AppResources.resources.getString(R.string.label_branch)
                placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
                options = branchMap
                // Submitted as branchCode, whereas fixedDepositWithTenureVisibility submits its
                // branch as branchId.
                tag = "branchCode"
                required = true
            }
        }

    protected open fun mahalaxmi(data: Map<String, Any?>): Observable<List<FormField>> {
        // The flag is read each time this is called, so a change to it affects later forms but not
        // ones already built.
        return if (applicationConfiguration.isEnableDepositTypeInFDT) mahalaxiWithOutDepositType(data) else mahalaxiWithDepositType(data)
    }

    protected open fun mbl(data: Map<String, Any?>): Observable<List<FormField>> {
        val label = AppResources.resources.getString(R.string.label_drawdown_amount)
        val labelPrincipalAmount = AppResources.resources.getString(R.string.label_principle_amount)
        // Puts the drawdown label on the account field and the principal label on the amount. The
        // amount comes from minAmountField, so its minimum is taken from tenure data. Value date
        // and maturity date fields sit on either side of the tenure. There is no account name or
        // email field.
        return Observable.zip(
            accountNumberField(label),
            tenureIdIntervalWithInterestRateField(null),
            minAmountField(labelPrincipalAmount))
        { fromAccount,tenure,amountField ->
            val fields = mutableListOf<FormField>()
            fields.add(fromAccount)
            fields.add(amountField)
            fields.add(valueDateField())
            fields.add(tenure)
            fields.add(maturityDateField())
            fields
        }
    }

    /**
     * labelValue and displayValue come from the same DateUtils call with the same arguments.
     * ignoreField is set, and apart from label and tag this field matches valueDateField.
     */
    protected open fun maturityDateField() = FormField().apply {
        label = AppResources.resources.getString(R.string.label_maturity_date)
        tag = "maturityDate"
        ignoreField = true
        labelValue = DateUtils.getFormattedDate("MMM dd, yyyy", 0)
        displayValue = DateUtils.getFormattedDate("MMM dd, yyyy", 0)
        fieldType = 15
    }

    protected open fun valueDateField() = FormField().apply {
        label = AppResources.resources.getString(R.string.label_value_date)
        tag = "valueDate"
        ignoreField = true
        labelValue = DateUtils.getFormattedDate("MMM dd, yyyy", 0)
        displayValue = DateUtils.getFormattedDate("MMM dd, yyyy", 0)
        fieldType = 15
    }

    protected open fun minAmountField(label: String?) = tenureUc.getTenureApi()
        .onErrorReturn { TenureApi() }
        .map { (_, _, _, minAmount) ->
            amountField(label).apply {
                if (minAmount.isNotEmpty()) {
                    minValue = minAmount.toDouble()
                }
            }
        }

    /**
     * Option text is just the interval: id "T1" with interval 6 gives "6". A later tenure with the
     * same id overwrites the earlier option.
     */
    protected open fun tenureIntervalTenureField(): Observable<FormField> = tenureUc.getTenureApi()
        .map { (_, _, tenures) ->
            val tenureMap = mutableMapOf<String, String>()
            // Throws NullPointerException to fail the Observable on an empty list; unlike the other
            // tenure fields it does not check isSuccess.
            if (tenures.isEmpty()) throw NullPointerException("Tenure Data Not Obtained.") else tenures.forEach { tenure ->
                tenureMap[tenure.id] = "${tenure.interval}"
            }

            FormField().apply {
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 11
                required = true
                options = tenureMap.toMap()
            }
        }

    /**
     * Options are keyed by tenure id, so the submitted value is the id; an interval of "12" gives
     * "12 months".
     */
    protected open fun tenureIdField(label: String?): Observable<FormField> = tenureUc.getTenureApi()
        .map { (isSuccess, _, tenures) ->
            val tenureMap = mutableMapOf<String, String>()
            // the id is the key and the interval is used in the display text
            if (!isSuccess || tenures.isEmpty()) throw NullPointerException("Tenure Data Not Obtained.") else tenures.forEach { (id, _, interval) ->
                tenureMap[id] = "$interval months"
            }

            // fieldDataValues carries the full tenure list alongside the id-keyed options, so
            // consumers can reach the other tenure properties.
            FormField().apply {
                this.label = if (label != null) label else AppResources.resources.getString(R.string.label_tenure)
                fieldDataValues = tenures.toMutableList()
                tag = "tenure"
                fieldType = 30
                required = true
                options = tenureMap.toMap()
            }
        }

    /**
     * Works like tenureIdField, except that when showIntervalLabelInFd is set the option text is
     * the tenure's own label. With the flag off, interval 12 gives "12 months".
     */
    protected open fun tenureIdIntervalField(label: String?): Observable<FormField> = tenureUc.getTenureApi()
        .map { (isSuccess, _, tenures, intervalLabel) ->
            val tenureMap = mutableMapOf<String, String>()
            if (!isSuccess || tenures.isEmpty()) throw NullPointerException("Tenure Data Not Obtained.") else tenures.forEach { (id, _, interval, tenureIntervalLabel) ->
                if(ApplicationConfiguration.showIntervalLabelInFd){
                    tenureMap[id] = tenureIntervalLabel
                }else{
                    tenureMap[id] = "$interval months"
                }
            }

            FormField().apply {
                this.label = if (label != null) label else AppResources.resources.getString(R.string.label_tenure)
                fieldDataValues = tenures.toMutableList()
                tag = "tenure"
                fieldType = 30
                required = true
                options = tenureMap.toMap()
            }
        }

    /**
     * Option text includes the rate: interval 12 with interestRate 8.5 gives "12 months (8.5%)".
     * Unlike the other two fieldType 30 tenure builders, it sets no fieldDataValues.
     */
    protected open fun tenureIdIntervalWithInterestRateField(label: String?): Observable<FormField> = tenureUc.getTenureApi()
        .map { (isSuccess, _, tenures) ->
            val tenureMap = mutableMapOf<String, String>()
            if (!isSuccess || tenures.isEmpty()) throw NullPointerException("Tenure Data Not Obtained.") else tenures.forEach { tenure ->
                tenureMap[tenure.id] = "${tenure.interval} months (${tenure.interestRate}%)"
            }

            FormField().apply {
                this.label = if (label != null) label else AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 30
                required = true
                options = tenureMap.toMap()
            }
        }


    /**
     * Options are keyed by duration, so two tenures with the same duration collapse into one
     * option; a duration of "6" gives "6 Month". Currency must be non-empty for this field to
     * build, even though only currencyField uses it.
     */
    protected open fun tenureDurationField(): Observable<FormField> = tenureUc.getTenureApi()
        .map { (isSuccess, _, tenures, _, currency) ->
            val tenureMap = mutableMapOf<String, String>()
            if (!isSuccess || tenures.isEmpty() || currency.isEmpty())
                throw NullPointerException("Tenure Data Not Obtained.")

            tenures.forEach { tenure -> tenureMap[tenure.duration] = "${tenure.duration} Month" }

            FormField().apply {
                label = AppResources.resources.getString(R.string.label_duration)
                tag = "duration"
                fieldType = 30
                required = true
                options = tenureMap.toMap()
            }
        }

    /**
     * onErrorReturn turns an error into an empty map, which the next check rejects. Both an error
     * and an empty result therefore end as NullPointerException and fail the form.
     */
    protected open fun fixedDepositTypeField(label: String?): Observable<FormField> =
        fixedDepositTransferUc.fixedDepositTypes().onErrorReturn { mutableMapOf() }
            .map {
                if (it.isEmpty()) throw NullPointerException("Request Types not obtained!")
                FormField().apply {
                    if (label == null) this.label = AppResources.resources.getString(R.string.label_deposit_type)
                    else this.label = label
                    tag = "depositRequestType"
                    fieldType = 11
                    required = true
                    options = it.toMap()
                }
            }

    /**
     * Follows the same flow as fixedDepositTypeField, but for interest payment types under tag
     * interestPayment, and it reuses the same error message.
     */
    protected open fun fixedDepositInterestTypeField(label: String?) =
        fixedDepositTransferUc.fixedDepositInterestTypes().onErrorReturn { mutableMapOf() }
            .map {
                if (it.isEmpty()) throw NullPointerException("Request Types not obtained!")
                FormField().apply {
                    if (label == null) this.label = AppResources.resources.getString(R.string.label_interest_payment_type)
                    else this.label = label
                    tag = "interestPayment"
                    fieldType = 11
                    required = true
                    options = it.toMap()
                }
            }

    /**
     * Has a single option whose key and value are both the terms text. The tag is empty and
     * ignoreField is set.
     */
    protected open fun agreeTermsField(): FormField {
        val agreeTermsMap = mutableMapOf(
            AppResources.resources.getString(R.string.label_i_understand_fixed_deposit_terms) to
                AppResources.resources.getString(R.string.label_i_understand_fixed_deposit_terms)
        )
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_i_agree)
            tag = ""
            ignoreField = true
            fieldType = 13
            options = agreeTermsMap.toMap()
            required = true
        }
    }

    /**
     * toMap copies the caller's map, so later changes to that map do not reach the field.
     */
    protected open fun agreeTermsField(agreeTermsMap: Map<String, String>) = FormField().apply {
        label = AppResources.resources.getString(R.string.label_i_agree)
        tag = ""
        ignoreField = true
        fieldType = 13
        options = agreeTermsMap.toMap()
        required = true
    }

    /**
     * A null label falls back to label_amount. Each call builds a new FormField, so callers can
     * change it afterwards, as sunrise does with maxLength, without affecting other forms.
     */
    protected open fun amountField(label: String?) = FormField().apply {
        if (label == null) this.label = AppResources.resources.getString(R.string.label_amount)
        else this.label = label
        maxLength = 9
        tag = "amount"
        fieldType = 9
        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        required = true
    }

    /**
     * Has no tag, so it carries only a label and a field type.
     */
    protected open fun termsOfConditionField() = FormField().apply {
        label = AppResources.resources.getString(R.string.label_i_understand_fixed_deposit_terms)
        fieldType = 19
    }

    /**
     * Required, with 3 to 255 characters. inputDigits lists letters, digits, slash, backslash,
     * hyphen, dot and space.
     */
    protected open fun remarksField() = FormField().apply {
        label = AppResources.resources.getString(R.string.label_remarks)
        tag = "remarks"
        required = true
        fieldType = 2
        inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        maxLength = 255
        minLength = 3
    }

    /**
     * Throws unless isSuccess holds and customInterestRate is non-empty. siddhartha absorbs this
     * with onErrorReturn and kumari does not. A rate of "10" shows as "10%".
     */
    protected open fun customInterestRate(label: String?): Observable<FormField> = tenureUc.getTenureApi()
        .map {
            if (!it.isSuccess || it.customInterestRate.isEmpty())
                throw NullPointerException("No Tenure Data Found")

            FormField().apply {
                this.label = if (label != null) label else AppResources.resources.getString(R.string.label_interest_rate_without_percentage)
                tag = "interestRate"
                fieldType = 2
                nonEditable = true
                visibilityParent = "customDate"
                defaultValue = it.customInterestRate + "%"
                ignoreField = true
            }
        }

    /**
     * Throws unless isSuccess holds and both startDay and endDay are non-empty. visibilityParent
     * links the field to the customDate checkbox in kumari.
     */
    protected open fun maturityDateWithStartAndEndDay(label: String?): Observable<FormField> = tenureUc.getTenureApi()
        .map {
            if (!it.isSuccess || it.startDay.isEmpty() || it.endDay.isEmpty())
                throw NullPointerException("No Tenure Data Found")

            FormField().apply {
                this.label = if (label != null) label else AppResources.resources.getString(R.string.label_maturity_date)
                tag = "maturityDate"
                fieldType = 4
                visibilityParent = "customDate"
                required = true

                // start and end day are offsets in days from now, converted to milliseconds
                val currentMilliSec = System.currentTimeMillis()
                // toLong() throws NumberFormatException on a non-numeric day value, which fails
                // the Observable.
                val maxDate =  it.endDay.toLong() * 86400 * 1000 + currentMilliSec
                // With startDay "7", this adds 7 × 86,400,000 = 604,800,000 ms to now. Both bounds
                // use the same currentMilliSec, so they share one reference time.
                val minDate = it.startDay.toLong() * 86400 * 1000 + currentMilliSec
                this.minDate = minDate
                this.maxDate = maxDate // end Day
            }
        }

    protected open fun sunrise(data: Map<String, Any?>): Observable<List<FormField>> {

        // Overrides three labels: saving account number, duration and fixed deposit amount. Email
        // is always added here, made visible by needDigitalReceipt rather than gated by
        // isEnableEmailAddressInFDT.
        return Observable.zip(
            accountNameField(),
            accountNumberField(label = AppResources.resources.getString(R.string.label_saving_account_number)),
            tenureIdIntervalField(label = AppResources.resources.getString(R.string.label_duration)),
            emailAddressField()
        )
        { accountNameField, accountNumberField,tenureField,emailAddressField ->
            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(accountNumberField)
            // Changes the returned field so the amount is capped at 8 characters instead of
            // amountField's 9.
            formFields.add(amountField(label = AppResources.resources.getString(R.string.label_fixed_deposit_amount)).apply {
                maxLength = 8
            })
            formFields.add(tenureField)
            formFields.add(interestRateField())
            formFields.add(nomineeDetailField())
            formFields.add(needDigitalReceipt())
            // visibilityValues ["Yes"] matches the "Yes" option key of needDigitalReceipt, so the
            // two keys must stay in step.
            formFields.add(emailAddressField.apply {
                visibilityParent = "needDigitalReceipt"
                visibilityValues = mutableListOf("Yes")
            })
            return@zip formFields
        }
    }

    /**
     * Option keys are fixed "Yes" and "No" strings with localised display text. mutableMapOf and
     * toMap keep insertion order, so Yes comes before No. ignoreField is set.
     */
    private fun needDigitalReceipt() = FormField().apply {
        label = AppResources.resources.getString(R.string.cr_label_do_you_need_an_digital_receipt)
        fieldType = 14
        options = (mutableMapOf(
            "Yes" to AppResources.resources.getString(R.string.label_yes),
            "No" to AppResources.resources.getString(R.string.label_no)
        )).toMap()
        isOrientationHorizontal = true
        tag = "needDigitalReceipt"
        required = true
        ignoreField = true
        defaultItemPosition = 1
    }

    /**
     * Option keys are fixed English strings, while the display text comes from resources. The
     * submitted tag is nominee.
     */
    protected open fun nomineeDetailField() = FormField().apply {
        label = AppResources.resources.getString(R.string.label_nominee_detail)
        fieldType = 14
        options = (mutableMapOf(
            "Same as saving account" to AppResources.resources.getString(R.string.cr_same_as_saving_account),
            "No nominee" to AppResources.resources.getString(R.string.cr_no_nominee)
        )).toMap()
        tag = "nominee"
        required = true
        defaultItemPosition = 1
    }

    /**
     * Starts with an empty, non-editable value, and nothing in this class fills it in later.
     */
    private fun interestRateField() =
        FormField().apply {
            label = AppResources.resources.getString(R.string.label_interest_rate_without_percentage)
            tag = "interestRate"
            defaultValue = ""
            nonEditable = true
            fieldType = 2
            required = true
        }

    /**
     * Reads isEnableDepositTypeInFDT when called, the same flag mahalaxmi uses.
     */
    protected open fun generic(data: Map<String, Any?>) = if (applicationConfiguration.isEnableDepositTypeInFDT) {
        genericWithDepositType(data)
    } else {
        genericWithOutDepositType(data)
    }

    /**
     * Places the deposit-type dropdown before the tenure. fixedDepositTypeField throws on an error
     * or empty map, so this variant fails when no deposit types come back.
     */
    protected open fun genericWithDepositType(data: Map<String, Any?>):Observable<List<FormField>> {
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            tenureIdIntervalField(null),
            fixedDepositTypeField(null),
            emailAddressField()
        )
        { accountNameField, fromAccountField, tenure, fixedDepositType, emailAddress ->
            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(fixedDepositType)
            formFields.add(tenure)

            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            return@zip formFields
        }
    }

    /**
     * Matches genericWithDepositType minus the deposit-type source, so it cannot fail on empty
     * deposit types.
     */
    protected open fun genericWithOutDepositType(data: Map<String, Any?>):Observable<List<FormField>> {
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            tenureIdIntervalField(null),
            emailAddressField()
        )
        { accountNameField, fromAccountField, tenure, emailAddress ->
            val formFields = mutableListOf<FormField>()
            formFields.add(accountNameField)
            formFields.add(fromAccountField)
            formFields.add(amountField(null))
            formFields.add(tenure)

            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            return@zip formFields
        }
    }

    protected open fun fixedDepositWithTenureVisibility(data: Map<String, Any?>):Observable<List<FormField>> {
        // fixedDepositTypesWithTenureId and getBankBranchList have no onErrorReturn here, so an
        // error from either fails the form.
        return Observable.zip(
            accountNameField(),
            accountNumberField(null),
            fixedDepositTransferUc.fixedDepositTypesWithTenureId(),
            emailAddressField(),
            fixedDepositTransferUc.getBankBranchList()
        )
        { accountNameField, fromAccountField, fixedDepositType, emailAddress, bankBranchList ->
            val formFields = mutableListOf<FormField>()
            formFields.add(fromAccountField)
            formFields.add(accountNameField)
            formFields.add(amountField(null))
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_type)
                tag = "depositRequestType"
                fieldType = 11
                required = true
                options = fixedDepositType.requestTypeMap
            })

            // Passes schemeCodes through the collection helpers before using them as visibility
            // values, whereas nicAsia uses them unchanged.
            val schemeCodeList = fixedDepositType.schemeCodes.distinct()

            // distinct keeps the first occurrence of each code in its original order: [A, B, A]
            // gives [A, B].
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 11
                required = true
                visibilityParent = "depositRequestType"
                visibilityValues = schemeCodeList
                spinnerMultiItems = fixedDepositType.tenureListMapMultiItems
                parentSpinner = "depositRequestType"
            })

            // Branch options are a toMap copy of bankBranchList, submitted under tag branchId.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_branch)
                tag = "branchId"
                fieldType = 11
                required = true
                options = bankBranchList.toMap()
            })
            if (applicationConfiguration.isEnableEmailAddressInFDT) {
                formFields.add(emailAddress)
            }

            return@zip formFields
        }
    }

    /**
     * An upstream error falls back to a default TenureApi, so this field is always produced. It is
     * filled in only when currency is non-empty, and it is always locked.
     */
    protected open fun currencyField() = tenureUc.getTenureApi()
        .onErrorReturn { TenureApi() }
        .map {
            FormField().apply {
                fieldType = 2
                if (it.currency.isNotEmpty()) defaultValue = it.currency
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                required = true
                nonEditable = true
            }
        }

    /**
     * Returns a one-field list built from the scheme map. There is no onErrorReturn, so errors
     * reach the subscriber, and unlike the other builders it is not open.
     */
    protected fun fixedDepositSchemeInquiry(): Observable<List<FormField>> = fixedDepositTransferUc.fixedDepositSchemeInquiryMap()
        .map { schemeCodes ->
            mutableListOf<FormField>().also { fields ->
                FormField().also {

                    it.label = AppResources.resources.getString(R.string.co_label_scheme_type)
                    it.tag = "schemeCode"
                    it.fieldType = 11
                    it.required = true
                    it.options = schemeCodes.toMap()

                    fields.add(it)
                }

            }
        }

    /**
     * An upstream error gives an empty account list, so the field still appears with no accounts.
     * A null defaultValue leaves the default unset. Submitted under tag fromAccount.
     */
    protected open fun fromAccountNumberField(label: String?, defaultValue: String?) = bankAccountUc.getPayableBankList()
            .onErrorReturn { mutableListOf() }
            .map {
        FormField().apply {
            if (label == null) {
                this.label  = AppResources.resources.getString(R.string.label_from_account)
            } else {
                this.label = label
            }
            tag = "fromAccount"
            fieldType = 23
            required = true
            if (defaultValue != null) this.defaultValue = defaultValue
            fieldDataValues = it.toMutableList()
        }
    }

    /**
     * An upstream error gives an empty account list, so the field still appears. Submitted under
     * tag accountNumber, the tag most variants use.
     */
    protected open fun accountNumberField(label: String?) = bankAccountUc.getPayableBankList()
        .onErrorReturn { mutableListOf() }
        .map {
            FormField().apply {
                if (label == null) {
                    this.label = AppResources.resources.getString(R.string.cr_label_from_account)
                } else {
                    this.label = label
                }
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = it.toMutableList()
            }
        }

    /**
     * Same as accountNumberField but fed by getPrimaryPayableBankList, with the same empty-list
     * fallback and tag.
     */
    protected open fun primaryAccountNumberField(label: String?) = bankAccountUc.getPrimaryPayableBankList()
        .onErrorReturn {
            mutableListOf()
        }
        .map {
            FormField().apply {
                if (label == null)
                    this.label = AppResources.resources.getString(R.string.cr_label_from_account)
                else
                    this.label = label

                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = it.toMutableList()
            }
        }

    /**
     * getUserData has no error fallback, so its failure fails every form that zips this field. The
     * default label and tag parameters are evaluated on each call.
     */
    protected open fun emailAddressField(label: String = AppResources.resources.getString(R.string.label_email_address), tag: String = "emailAddress"): Observable<FormField> {
        // The config flag is read once per call, when the Observable is built, not on each
        // subscription.
        return Observable.just(ApplicationConfiguration.getEnableDefaultEmailInForms())
            .flatMap { enableDefaultEmail ->
                return@flatMap customerInfoUc.getUserData()
                    .map {
                        FormField().apply {
                            this.label = label
                            this.tag = tag
                            this.required = true
                            this.fieldType = 2
                            // The pattern requires a local part, an @, and a domain with at least
                            // one dot-separated label after it.
                            this.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                            // Fills in the address only when the config flag is on, the address is
                            // non-empty and the email is verified; otherwise the field starts
                            // empty.
                            if (enableDefaultEmail && it.emailAddress.isNotEmpty() && it.isEmailVerified()) defaultValue = it.emailAddress
                        }
                    }
            }
    }

    /**
     * Takes customerName as the third component of LoginApi. An error falls back to a default
     * LoginApi so the field still loads, filled in only when the name is non-empty, and always
     * locked.
     */
    protected open fun accountNameField() = customerInfoUc.getCustomerInfo()
        .onErrorReturn { LoginApi() }
        .map { (_, _, customerName) ->
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_name)
                tag = "accountName"
                if (customerName.isNotEmpty()) defaultValue = customerName
                fieldType = 2
                nonEditable = true
            }
        }
}
