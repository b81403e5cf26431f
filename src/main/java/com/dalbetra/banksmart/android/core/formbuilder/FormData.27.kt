package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.utils.AppResources

// Builds the form field lists for recurring account, recurring deposit, remittance collector
// confirmation and remit payment.
class FormData(
    private val applicationConfiguration: ApplicationConfiguration,
) {

    companion object {
        // <editor-fold defaultstate="collapsed" desc="Service Form Definition">
        private fun buildRecurringAccountFields(
            loginApi: LoginApi,
            payableBankMap: List<String>,
            initialData: RecurringAccountTenureInitialApi,
            credential: Credential,
        ): List<FormField> {
            // Destructuring takes component1 of the credential; that value is shown read-only as
            // the contact number below.
            val (username) = credential

            // Throws instead of returning an empty list, so callers must catch this; any of an
            // empty account list, a failed tenure response or no tenures aborts the whole form.
            if (payableBankMap.isNotEmpty() && initialData.isSuccess && initialData.tenures.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val accountNumber = FormField()
                with(accountNumber) {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_saving_account_number)
                    fieldDataValues = payableBankMap.toMutableList()
                    tag = "accountNumber"
                    required = true
                }
                formFieldList.add(accountNumber)

                // Account Name
                val accountNameEditText = FormField()
                with(accountNameEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_name)
                    defaultValue = loginApi.customerName
                    tag = "accountName"
                    nonEditable = true
                }
                formFieldList.add(accountNameEditText)

                // Contact Number
                val contactNumberEditText = FormField()
                with(contactNumberEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_contact_number)
                    defaultValue = username
                    tag = "contactNumber"
                    nonEditable = true
                }
                formFieldList.add(contactNumberEditText)

                // Tenure
                val durationMap = mutableMapOf<String, String>()
                // This check is already guaranteed by the outer condition, so the map is never
                // empty here.
                if (initialData.tenures.isNotEmpty()) {
                    // Only the sixth and seventh components of each tenure are used, as option key
                    // and label. A repeated key keeps the last label seen.
                    initialData.tenures.forEach { (_, _, _, _, _, time, months) ->
                        durationMap[time] = months
                    }
                }
                val durationSpinner = FormField()
                with(durationSpinner) {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_tenure_of_recurring_deposit_account)
                    options = durationMap
                    tag = "duration"
                    required = true
                }
                formFieldList.add(durationSpinner)

                // Initial Deposit Amount
                val initialDepositEditText = FormField()
                with(initialDepositEditText) {
                    fieldType = 9
                    if (initialData.initialDepositMinAmount.isNotEmpty()) minValue = initialData.initialDepositMinAmount.toDouble()
                    if (initialData.initialDepositMaxAmount.isNotEmpty()) maxValue = initialData.initialDepositMaxAmount.toDouble()
                    label = AppResources.resources.getString(R.string.label_initial_deposit_amount)
                    tag = "initialDeposit"
                    required = true
                }
                formFieldList.add(initialDepositEditText)

                // Regular Deposit Interval
                val payingRegularDepositMap = mutableMapOf<String, String>()
                payingRegularDepositMap.put("monthly", AppResources.resources.getString(R.string.cr_label_monthly))
                payingRegularDepositMap.put("daily", AppResources.resources.getString(R.string.cr_label_daily))
                val payingRegularDepositSpinner = FormField()
                with(payingRegularDepositSpinner) {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_regular_deposit_interval)
                    options = payingRegularDepositMap
                    tag = "regularDeposit"
                    required = true
                }
                formFieldList.add(payingRegularDepositSpinner)

                // Periodic Deposit Amount
                val periodicDepositEditText = FormField()
                with(periodicDepositEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_periodic_deposit)
                    tag = "periodicDeposit"
                    // Unlike the initial deposit bounds, these are not guarded for empty strings,
                    // so an empty min or max amount throws NumberFormatException.
                    minValue = initialData.recurringDepositAmountLimit.minAmount.toDouble()
                    maxValue = initialData.recurringDepositAmountLimit.maxAmount.toDouble()
                    required = true
                }
                formFieldList.add(periodicDepositEditText)

                // Hidden field carrying the amount the periodic deposit must be a multiple of
                val periodicDepositValidatedValueEditText = FormField()
                with(periodicDepositValidatedValueEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_periodic_deposit)
                    tag = "periodicDepositValidatedValue"
                    // The field is hidden and ignored, so it carries the multiple-of amount to
                    // validation without being submitted as user input.
                    defaultValue = initialData.amountMultipleOf
                    hidden = true
                    ignoreField = true
                }
                formFieldList.add(periodicDepositValidatedValueEditText)

                // Debit Date
                val debitDateEditText = FormField()
                with(debitDateEditText) {
                    label = AppResources.resources.getString(R.string.label_debit_date)
                    placeholder = AppResources.resources.getString(R.string.label_debit_date)
                    maxLength = 15
                    pattern = ""
                    fieldType = 4
                    tag = "debitDate"
                    required = true
                    disablePastDates = true
                }
                formFieldList.add(debitDateEditText)

                // Nominee Information
                val fetchNominee = mutableMapOf<String, String>()
                // The keys are the submitted values and the resource strings are only display
                // labels, so the keys must stay unchanged across translations.
                fetchNominee["Same as saving account"] = AppResources.resources.getString(R.string.cr_same_as_saving_account)
                fetchNominee["No nominee"] = AppResources.resources.getString(R.string.cr_no_nominee)
                val fetchNomineeSpinner = FormField().apply {
                    label = AppResources.resources.getString(R.string.label_nominee_detail)
                    fieldType = 14
                    options = fetchNominee
                    tag = "nomineeDetail"
                    required = true
                    // Preselects the second entry, "No nominee", relying on mutableMapOf keeping
                    // insertion order.
                    defaultItemPosition = 1
                }
                formFieldList.add(fetchNomineeSpinner)

                return formFieldList
            } else {
                // The exception type is NullPointerException even though nothing here is null;
                // callers that catch by type have to catch NullPointerException to handle the
                // failed precondition.
                throw NullPointerException("Error Processing Request")
            }
        }

        private fun buildRecurringDepositFields(
            loginApi: LoginApi,
            payableBankMap: List<String>,
            requestTypeApi: FixedDepositRequestTypeApi,
            credential: Credential,
            email: FormField,
        ): List<FormField> {
            // The result of component1 is discarded; the call has no effect on the fields built
            // below.
            credential.component1()

            // The same all-or-nothing precondition as the recurring account form: any failed check
            // throws rather than returning a partial form.
            if (payableBankMap.isNotEmpty() && requestTypeApi.isSuccess && requestTypeApi.requestTypes.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                // Account Number
                val accountNumberSpinner = FormField()
                with(accountNumberSpinner) {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_saving_account_number)
                    fieldDataValues = payableBankMap.toMutableList()
                    tag = "accountNumber"
                    required = true
                }
                formFieldList.add(accountNumberSpinner)

                // Account Name
                val accountNameEditText = FormField()
                with(accountNameEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_name)
                    defaultValue = loginApi.customerName
                    tag = "accountName"
                    nonEditable = true
                }
                formFieldList.add(accountNameEditText)

                // Amount
                val amountEditText = FormField()
                with(amountEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_amount)
                    tag = "amount"
                    required = true
                    minValue = 1.0
                }
                formFieldList.add(amountEditText)

                // Deposit Request Type Field
                val depositRequestTypeSpinner = FormField()
                with(depositRequestTypeSpinner) {
                    label = AppResources.resources.getString(R.string.label_deposit_type)
                    tag = "depositRequestType"
                    fieldType = 11
                    required = true
                    options = requestTypeApi.requestTypeMap
                }
                formFieldList.add(depositRequestTypeSpinner)

                // Tenure Field
                val tenureSpinner = FormField()
                with(tenureSpinner) {
                    label = AppResources.resources.getString(R.string.label_tenure)
                    tag = "tenure"
                    fieldType = 11
                    required = true
                    // The tenure choices depend on the selected deposit request type.
                    // parentSpinner names the tag of that spinner, so the two tags must stay in
                    // sync.
                    spinnerMultiItems = requestTypeApi.tenureListMapMultiItems
                    parentSpinner = "depositRequestType"
                }
                formFieldList.add(tenureSpinner)

                // Email Field
                formFieldList.add(email)

                return formFieldList
            } else {
                throw NullPointerException("Error Processing Request")
            }
        }

        private fun buildRemitCollectorTxnConfirmationFields(
            idTypes: Map<String, String>,
        ): List<FormField> {
            // An empty ID type map throws, so the confirmation form is never built without at
            // least one ID type.
            if (idTypes.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val idTypeKey = "idType"
                val idTypeSpinner = FormField()
                with(idTypeSpinner) {
                    label = AppResources.resources.getString(R.string.cr_label_id_type)
                    fieldType = 11
                    required = true
                    options = idTypes.toMap()
                    tag = idTypeKey
                }
                formFieldList.add(idTypeSpinner)

                val idNumberKey = "idNumber"
                val idNumber = FormField()
                with(idNumber) {
                    label = AppResources.resources.getString(R.string.cr_label_id_number)
                    fieldType = 2
                    required = true
                    tag = idNumberKey
                    maxLength = 30
                }
                formFieldList.add(idNumber)

                val issuedDistrictKey = "issuedDistrict"
                val issuedDistrict = FormField()
                with(issuedDistrict) {
                    label = AppResources.resources.getString(R.string.cr_label_issued_district)
                    fieldType = 2
                    required = true
                    tag = issuedDistrictKey
                    maxLength = 30
                }
                formFieldList.add(issuedDistrict)

                val contactNumber = FormField()
                with(contactNumber) {
                    label = AppResources.resources.getString(R.string.label_contact_number)
                    fieldType = 8
                    required = true
                    tag = "mobileNumber"
                    maxLength = 20
                    // Accepts either a ten-digit number starting with 9 or a nine-digit number
                    // starting with 0. Inside the brackets, "|" is a literal character, not
                    // alternation, and the "$" is escaped to stop Kotlin string templating.
                    pattern = "(^[9]([8|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}\$)|(^[0][0-9]{8}\$)"
                }
                formFieldList.add(contactNumber)

                val fatherNameKey = "fatherName"
                val fatherName = FormField()
                with(fatherName) {
                    label = AppResources.resources.getString(R.string.cr_label_fathers_name)
                    fieldType = 2
                    required = true
                    tag = fatherNameKey
                    maxLength = 40
                }
                formFieldList.add(fatherName)

                val addressKey = "address"
                val address = FormField()
                with(address) {
                    label = AppResources.resources.getString(R.string.label_address)
                    fieldType = 2
                    required = true
                    tag = addressKey
                    maxLength = 50
                }
                formFieldList.add(address)

                return formFieldList
            } else {
                throw NullPointerException("Your request could not be processed now. Try Later!")
            }
        }

        private fun buildRemitPaymentFields(
            formData: FormData,
            payoutDistricts: Map<String, String>,
            remitLocationMap: Map<String, String>,
            payableAccounts: List<String>,
            initialData: InitialData,
        ): List<FormField> {
            // All three lookups must be non-empty, otherwise the form is not built. The message
            // names only bank accounts, but it is also thrown for empty districts or locations.
            if (payoutDistricts.isNotEmpty() && remitLocationMap.isNotEmpty() && payableAccounts.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val paymentSourceKey = "fromAccount"
                val fromAccount = FormField()
                with(fromAccount) {
                    label = AppResources.resources.getString(R.string.label_from_account)
                    tag = paymentSourceKey
                    fieldType = 23
                    fieldDataValues = payableAccounts.toMutableList()
                    required = true
                }
                formFieldList.add(fromAccount)

                // The amount field comes from the instance's addAmountField, and only its label,
                // tag and options are overridden here.
                val amount = formData.addAmountField()
                with(amount) {
                    label = AppResources.resources.getString(R.string.label_amount)
                    // Numeric tags "0", "1" and "2" are used for amount, receiver name and
                    // receiver mobile rather than descriptive keys. Keep them unchanged, since
                    // they are the submitted field keys.
                    tag = "0"
                    // The payable amount options are looked up under the same "IREMIT" code that
                    // the hidden merchant field submits.
                    options = getAmountPayableOrDefaultOption("IREMIT")
                }
                formFieldList.add(amount)

                val receiverNameKey = "1"
                val receiverName = FormField()
                with(receiverName) {
                    label = AppResources.resources.getString(R.string.label_receiver_name)
                    tag = receiverNameKey
                    fieldType = 2
                    required = true
                }
                formFieldList.add(receiverName)

                val receiverMobile = FormField()
                with(receiverMobile) {
                    label = AppResources.resources.getString(R.string.label_receiver_mobile)
                    tag = "2"
                    fieldType = 8
                    maxLength = 10
                    // Ten digits starting with 9, with maxLength 10 matching. There are no anchors
                    // here, unlike the contact number pattern above.
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    required = true
                }
                formFieldList.add(receiverMobile)

                val receiverCityKey = "receiverCity"
                val receiverCity = FormField()
                with(receiverCity) {
                    label = AppResources.resources.getString(R.string.label_receiver_city)
                    fieldType = 2
                    tag = receiverCityKey
                    required = true
                }
                formFieldList.add(receiverCity)

                val receiverAddress = FormField()
                with(receiverAddress) {
                    label = AppResources.resources.getString(R.string.label_receiver_address)
                    fieldType = 2
                    tag = "receiverAddress"
                    required = true
                }
                formFieldList.add(receiverAddress)

                val payoutDistrictKey = "payoutDistrictName"
                val payoutDistrict = FormField()
                with(payoutDistrict) {
                    label = AppResources.resources.getString(R.string.label_payout_district_name)
                    // This empty map is immediately replaced by the district copy a few lines
                    // below.
                    options = LinkedHashMap()
                    fieldType = 17
                    tag = payoutDistrictKey
                    options = payoutDistricts.toMap()
                    required = true
                }
                formFieldList.add(payoutDistrict)

                val payingType = mutableMapOf<String, String>()
                // "C" is the only paying type, and it is the value that payoutLocation's
                // visibility rule matches.
                payingType["C"] = AppResources.resources.getString(R.string.label_cash_pickup)

                val paymentTypeKey = "paymentType"
                val paymentType = FormField()
                with(paymentType) {
                    label = AppResources.resources.getString(R.string.label_payment_type)
                    tag = paymentTypeKey
                    fieldType = 11
                    required = true
                    options = payingType
                }
                formFieldList.add(paymentType)

                val cashValues = ArrayList<String>()
                cashValues.add("C")

                val payoutLocationKey = "payoutLocationId"
                val payoutLocation = FormField()
                with(payoutLocation) {
                    label = AppResources.resources.getString(R.string.label_payout_location_name)
                    options = LinkedHashMap()
                    fieldType = 11
                    tag = payoutLocationKey
                    options = remitLocationMap.toMap()
                    // The location field is shown only while paymentType holds a value in
                    // cashValues. Adding a paying type without adding it here hides the location
                    // for that type.
                    visibilityParent = paymentTypeKey
                    visibilityValues = cashValues
                    required = true
                }
                formFieldList.add(payoutLocation)

                val purposeOfRemittanceKey = "purposeOfRemittance"
                val purposeOfRemittance = FormField()
                with(purposeOfRemittance) {
                    fieldType = 3
                    required = true
                    label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                    tag = purposeOfRemittanceKey
                }
                formFieldList.add(purposeOfRemittance)

                // The remarks field is added only when the configuration enables it, so the field
                // count and order vary with configuration.
                if (formData.applicationConfiguration.isEnabledRemarksInIRemit()) {
                    val remarksKey = "remarks"
                    val remarks = FormField()
                    with(remarks) {
                        fieldType = 3
                        required = true
                        label = AppResources.resources.getString(R.string.label_remarks_to_override)
                        tag = remarksKey
                        // Restricts remarks input to letters, digits, slash, backslash, hyphen,
                        // period and space.
                        inputDigits = remarksInputDigit
                    }
                    formFieldList.add(remarks)
                }

                val merchantKey = "merchantCode"
                val merchantCode = FormField()
                with(merchantCode) {
                    // Hidden constant field that submits the merchant code along with the form.
                    fieldType = 10
                    defaultValue = "IREMIT"
                    hidden = true
                    tag = merchantKey
                }
                formFieldList.add(merchantCode)

                // Adds the promo button and two empty containers only when enabled. The container
                // tags are presumably looked up elsewhere to host promo content.
                if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
                    val havePromoCodeBtn = FormField()
                    with(havePromoCodeBtn) {
                        label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift
                    }
                    formFieldList.add(havePromoCodeBtn)

                    val emptyPromoBookingContainer = FormField()
                    with(emptyPromoBookingContainer) {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                    }
                    formFieldList.add(emptyPromoBookingContainer)

                    val emptyPromoBookingDetails = FormField()
                    with(emptyPromoBookingDetails) {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    }
                    formFieldList.add(emptyPromoBookingDetails)
                }

                return formFieldList
            } else {
                throw NullPointerException("No Bank Accounts Found")
            }
        }

        /**
         * In the Kotlin source "\\" is a single backslash character in the allowed set.
         */
        private const val remarksInputDigit = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        // </editor-fold>
    }
}
