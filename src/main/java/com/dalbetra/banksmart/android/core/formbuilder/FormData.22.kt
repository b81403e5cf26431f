package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.Observable
import io.reactivex.ObservableSource

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc,
    private val complainUc: ComplainUc
) {

    private fun getDynamicFormFields(
        dynamicForm: BrariLiaDynamicForm, data: MutableMap<String, Any?>, payableBankList: MutableList<Any>,
        initialData: InitialData, username: String, accountNumber: String, customerInfo: LoginApi,
        emailAddress: FormField
    ): MutableList<FormField> {

        val dynamicFormFields = mutableListOf<FormField>()
        dynamicForm.fields.forEach { field ->
            val formField = FormField()
            formField.label = field.label
            formField.maxLength = field.maxLength
            formField.pattern = field.regex
            // The tag is the field's `paramOrder` as text, and the same string is the key used to
            // look up prefilled values in `data`.
            formField.tag = field.paramOrder.toString()
            when (field.inputType) {
                "NUMERIC" -> formField.fieldType = 9
                "LANDLINE" -> {
                    formField.fieldType = 8
                }
                "MOBILE" -> {
                    formField.fieldType = 8
                }
                "DOB", "DATE" -> {
                    formField.fieldType = 4
                    if (field.inputType == "DOB") {
                        formField.disableFutureDates = true
                    }
                }
                "ACCOUNT_NAME" -> {
                    formField.nonEditable = true
                    formField.fieldType = 15
                    formField.displayValue = customerInfo.customerName
                    formField.labelValue = customerInfo.customerName
                    formField.defaultValue = customerInfo.customerName
                }
                "USERNAME" -> {
                    formField.fieldType = 15
                    formField.nonEditable = true
                    formField.displayValue = username
                    formField.defaultValue = username
                    formField.labelValue = username
                }
                "ACCOUNT_NUMBER" -> {
                    // A "code" key present with a null value fails here
                    val isChequeDeposit: Boolean? = if (data.containsKey("code")) {
                        // `equals` is called only on a non-null value, so a "code" key that maps
                        // to null gives null here, and `!!` throws. A missing key gives null
                        // without throwing, and any other code gives false; both of those fall to
                        // the read-only account branch.
                        data["code"]?.equals("CHEQUE_DEPOSIT")!!
                    } else {
                        null
                    }
                    when (isChequeDeposit) {
                        true -> {
                            formField.fieldType = 23
                            formField.fieldDataValues = payableBankList.toList()
                        }
                        else -> {
                            formField.nonEditable = true
                            formField.fieldType = 15
                            formField.displayValue = accountNumber
                            formField.labelValue = accountNumber
                            formField.defaultValue = accountNumber
                        }
                    }
                }
                "EMAIL" -> dynamicFormFields.add(emailAddress)
                "DROPDOWN" -> {
                    // The server options are inverted, so each option value becomes the key and
                    // each option key becomes the value. If two options share a value, only the
                    // last one survives.
                    formField.options = field.options.associate { (key, value) -> value to key }
                    formField.fieldType = 17
                }
                "ESEWAID" -> formField.fieldType = 18
                else -> {
                    formField.fieldType = 2
                    // Every field that reaches this fallback takes `data["1"]` as its default,
                    // whatever its own `paramOrder`. Only the `paramOrder` override further down
                    // can replace that value.
                    if (data["1"] != null) {
                        formField.defaultValue = data["1"].toString()
                    }
                }
            }

            formField.required = field.required.equals("Y", true)
            // This check reads `formField.inputType`, not the `field.inputType` string used in the
            // `when`. A non-null `data` entry under the field's `paramOrder` replaces whatever
            // default the `when` set, including the customer name, username and account number.
            if (data["${field.paramOrder}"] != null && formField.inputType != 11) {
                formField.defaultValue = data["${field.paramOrder}"].toString()
            }

            // EMAIL fields were already added in the `when`, so the built `formField` is dropped
            // here to avoid listing the field twice.
            if (field.inputType != "EMAIL") {
                dynamicFormFields.add(formField)
            }
        }

        // Add Code field
        val codeField = FormField()
        codeField.defaultValue = dynamicForm.code
        codeField.tag = "code"
        codeField.fieldType = 10
        dynamicFormFields.add(codeField)
        return dynamicFormFields
    }

    private fun getFundTransferScanPayForm(data: Map<String, Any?>): Observable<List<FormField>> {
        // Each source is cut to its first emission, so the zip emits one form and completes.
        // Without `take(1)` it would keep building forms for as long as both sources kept
        // emitting.
        return Observable.zip(
            bankAccountUc.payableBankList.take(1),
            fonepayBankListUc.execute().take(1),
            { payableAccountMap, bankListmap ->

                val accountNumber = data["accountNumber"].toString()
                val accountName = data["accountName"].toString()
                val bankCode = data["bankCode"].toString()

                val formFields = mutableListOf<FormField>()

                val fromAccountField = FormField()
                fromAccountField.label = AppResources.resources.getString(R.string.label_from_account)
                fromAccountField.tag = "accountNumber"
                fromAccountField.fieldType = 23
                fromAccountField.fieldDataValues = payableAccountMap.toList()
                fromAccountField.required = true
                formFields.add(fromAccountField)

                val toAccountField = FormField()
                toAccountField.fieldType = 15
                toAccountField.label = AppResources.resources.getString(R.string.label_account_number)
                toAccountField.displayValue = accountNumber
                toAccountField.labelValue = accountNumber
                toAccountField.tag = "toAccount"

                val receiverNameField = FormField()
                receiverNameField.fieldType = 15
                receiverNameField.label = AppResources.resources.getString(R.string.label_account_name)
                receiverNameField.displayValue = accountName
                receiverNameField.labelValue = accountName
                receiverNameField.tag = "receiverName"

                val bankNameField = FormField()
                bankNameField.fieldType = 15
                bankNameField.label = AppResources.resources.getString(R.string.label_bank_name)
                // If `bankCode` is not in the fonepay bank list, the display value is null while
                // `labelValue` still holds the code.
                bankNameField.displayValue = bankListmap[bankCode]
                bankNameField.labelValue = bankCode
                bankNameField.tag = "bankCode"

                val remarksField = FormField()
                remarksField.fieldType = 3
                remarksField.required = true
                remarksField.label = AppResources.resources.getString(R.string.label_remarks)
                remarksField.maxLength = 255
                remarksField.tag = "remarks"
                remarksField.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

                // The display order is set here and differs from the order of construction. The
                // amount field comes from `addAmountField()` and sits between the bank name and
                // the source account.
                formFields.add(receiverNameField)
                formFields.add(toAccountField)
                formFields.add(bankNameField)
                formFields.add(addAmountField())
                formFields.add(fromAccountField)
                formFields.add(remarksField)

                formFields
            })
    }

    @Throws(MerchantNotFoundException::class)
    private fun menuMerchantForm(
        menu: Menu, data: Map<String, Any>, it: List<MerchantGroup>
    ): ObservableSource<List<FormField>> {
        // The first merchant whose code matches the menu code wins. An empty group list, or no
        // match at all, ends in `MerchantNotFoundException`.
        if (it.isNotEmpty()) for (merchantGroup: MerchantGroup in it) {
            for (merchant: Merchant in merchantGroup.merchants) {
                if (merchant.code == menu.code) {
                    return getMerchantForm(merchant, data)
                }
            }
        }
        throw MerchantNotFoundException("No Merchant Found")
    }

    private fun getMoneyRequestApproveRejectForm(
        data: Map<String, Any>
    ): Observable<List<FormField>> {

        // Missing keys become the text "null" rather than failing.
        val moneyRequestId = data["moneyRequestId"].toString()
        val username = data["username"].toString()
        val amount = data["amount"].toString()

        val formFields = mutableListOf<FormField>()

        val moneyRequestIdField = FormField()
        moneyRequestIdField.fieldType = 10
        moneyRequestIdField.label = AppResources.resources.getString(R.string.label_money_request_id)
        moneyRequestIdField.defaultValue = moneyRequestId
        moneyRequestIdField.tag = "moneyRequestId"

        val usernameField = FormField()
        usernameField.fieldType = 15
        usernameField.label = AppResources.resources.getString(R.string.label_username)
        usernameField.labelValue = username
        usernameField.displayValue = username
        // The username is shown but marked `ignoreField`. The request id travels as a hidden
        // type-10 field, and the amount is shown read-only.
        usernameField.ignoreField = true
        usernameField.tag = "username"

        val amountField = FormField()
        amountField.fieldType = 15
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        amountField.labelValue = amount
        amountField.displayValue = amount
        amountField.tag = "amount"

        val remarksField = FormField()
        remarksField.fieldType = 3
        remarksField.required = true
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.maxLength = 255
        remarksField.tag = "remarks"
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

        formFields.add(moneyRequestIdField)
        formFields.add(usernameField)
        formFields.add(amountField)
        formFields.add(remarksField)

        return Observable.just(formFields)
    }

    private fun getMoneyRequestForm(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val usernameField = FormField()
        // `fieldType` is set again to 9 further down, so this earlier value of 2 never takes
        // effect.
        usernameField.fieldType = 2
        usernameField.label = AppResources.resources.getString(R.string.label_username)
        usernameField.required = true
        usernameField.fieldType = 9
        // This pattern requires a leading 9 followed by nine more characters, ten in all. The
        // bracket classes also accept a literal '|'.
        usernameField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        usernameField.inputFilters = InputFilters.usernameFilter
        usernameField.tag = "username"

        val amountField = FormField()
        amountField.fieldType = 9
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        // The amount must fall between 1 and 100,000,000. Nine characters allow up to 999,999,999,
        // so the max value is what actually bounds it, and the input filter limits the amount to
        // two decimal places.
        amountField.minValue = 1.0
        amountField.maxValue = 1e8
        amountField.maxLength = 9
        amountField.pattern = ""
        amountField.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        amountField.fieldType = 9
        amountField.tag = "amount"
        amountField.required = true

        val remarksField = FormField()
        remarksField.fieldType = 2
        remarksField.required = true
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.maxLength = 255
        remarksField.tag = "remarks"
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

        formFields.add(amountField)
        formFields.add(usernameField)
        formFields.add(remarksField)

        return Observable.just(formFields)
    }

    private fun publicBranchesField(branchDetails: MutableList<BranchDetail>): FormField {
        // An empty branch list throws `IllegalStateException` rather than building a dropdown with
        // no choices.
        check(branchDetails.isNotEmpty()) {
            "Error obtaining branches data for loading form"
        }
        val options = mutableMapOf<String, String>()
        // Branches are keyed by id, so a repeated `branchId` keeps the last name.
        branchDetails.forEach {
            options[it.branchId] = it.branchName
        }

        return FormField().apply {
            fieldType = 17
            label = AppResources.resources.getString(R.string.cr_label_delivery_branch)
            placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            this.options = options
            tag = "branchId"
            required = true
        }
    }

    private fun skyClubTypeField(cardTypes: MutableMap<String, String>): FormField {
        // The card type map must not be empty, or `check` throws `IllegalStateException`. The map
        // is copied, so later changes to `cardTypes` do not reach the field.
        check(cardTypes.isNotEmpty()) {
            "card types is empty"
        }
        return FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.label_card_type)
            options = cardTypes.toMutableMap()
            tag = "cardType"
            required = true
        }
    }

    private fun helpdesk(data: Map<String, Any>): Observable<List<FormField>> {
        // The zip emits once per pair of emissions from the user data and the category source. If
        // either source completes without emitting, no form is produced.
        return Observable.zip(
            customerInfoUc.userData,
            complainUc.fetchProblemCategory()) { userData, problemCategory ->
            val formFields = mutableListOf<FormField>()

            val problemCategoryField = FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_category)
                tag = "categoryId"
                required = true
                // Options are inverted from value to label so the option value becomes the key,
                // the same as the dropdown mapping elsewhere in this class.
                options = problemCategory.options.associate { (label, value) -> value to label }
                placeholder =
                    AppResources.resources.getString(R.string.cr_please_select_category)
            }
            formFields.add(problemCategoryField)

            // The service type and service fields are created with no options here.
            val serviceType =
                FormField()
            serviceType.label = AppResources.resources.getString(R.string.label_service_type)
            serviceType.tag = "serviceTypeId"
            serviceType.required = true
            serviceType.fieldType = 11
            serviceType.placeholder =
                AppResources.resources.getString(R.string.cr_please_select_service_type)
            formFields.add(serviceType)

            val service = FormField()
            service.label = AppResources.resources.getString(R.string.cr_label_service)
            service.tag = "serviceItemId"
            service.required = true
            service.fieldType = 11
            service.placeholder =
                AppResources.resources.getString(R.string.cr_please_select_service)
            formFields.add(service)

            val email = FormField()
            email.label = AppResources.resources.getString(R.string.label_email_address)
            email.tag = "email"
            email.fieldType = 2
            email.pattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            email.required = true
            // The email is prefilled only when it is verified, and otherwise starts empty while
            // still being required.
            if (userData.isEmailVerified) {
                email.defaultValue = userData.emailAddress
            }
            formFields.add(email)

            val details = FormField()
            details.tag = "description"
            details.label = AppResources.resources.getString(R.string.cr_issue_details)
            details.required = true
            details.defaultValue = if (data.containsKey("description")) {
                // This cast throws `ClassCastException` if "description" holds anything that is
                // not a String.
                data["description"] as String
            } else ""
            details.fieldType = 3
            formFields.add(details)
            formFields
        }
    }

    private fun helpdeskReportProblem(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.userData,
            complainUc.fetchServiceItem()) { userData, serviceItem ->
            val formFields = mutableListOf<FormField>()

            val serviceItemField = FormField()
            serviceItemField.label = AppResources.resources.getString(R.string.cr_label_service)
            serviceItemField.tag = "serviceItemId"
            serviceItemField.required = true
            serviceItemField.fieldType = 11
            // Service items are inverted into a map keyed by value, so a repeated value keeps the
            // last label.
            serviceItemField.options =
                serviceItem.options.associate { (label, value) -> value to label }
            serviceItemField.placeholder = AppResources.resources.getString(R.string.cr_please_select)
            formFields.add(serviceItemField)

            val email = FormField()
            email.label = AppResources.resources.getString(R.string.label_email_address)
            email.tag = "email"
            email.fieldType = 2
            email.pattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            email.required = true
            if (userData.isEmailVerified) {
                email.defaultValue = userData.emailAddress
            }
            formFields.add(email)

            val details = FormField()
            details.tag = "description"
            details.label = AppResources.resources.getString(R.string.cr_issue_details)
            details.required = true
            details.defaultValue = if (data.containsKey("description")) {
                data["description"] as String
            } else ""
            details.fieldType = 3
            formFields.add(details)
            formFields
        }
    }

    private fun imeRemitMtcnVerification(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val pinNoField = FormField()
        pinNoField.label = AppResources.resources.getString(R.string.label_mtcn_control_no)
        // The control number is free text capped at 30 characters, and it is sent under the tag
        // "pinNo".
        pinNoField.maxLength = 30
        pinNoField.fieldType = 2
        pinNoField.tag = "pinNo"
        pinNoField.required = true

        formFields.add(pinNoField)

        return Observable.just(formFields)
    }

}
