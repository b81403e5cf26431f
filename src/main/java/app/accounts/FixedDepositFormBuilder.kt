/*
 * Builds the lists of form fields for fixed-deposit requests, where some fields are loaded
 * asynchronously and others are built locally. Each form method starts several Observables, such
 * as the account, tenure, deposit-type and branch lookups. Observable.zip then waits for one value
 * from every source and puts them, with locally built fields, into a fixed order. If any source
 * fails, the whole form fails. The form with a deposit type links its tenure spinner to the
 * deposit-type spinner by tag. The form without a deposit type gets its tenure field from
 * TenureIntervalFieldMapper.
 */
package app.accounts

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldType
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.manjushreefinance.R

import io.reactivex.Observable


/**
 * The use-case arguments are nullable, but the superclass call applies !! to all except
 * branchesUc. Passing null for any of them throws NullPointerException while the object is being
 * built.
 */
class FixedDepositFormBuilder(
    customerInfoUc: CustomerInfoUc?,
    bankAccountUc: BankAccountUc?,
    tenureUc: TenureUc?,
    nomineeRelationUc: NomineeRelationUc?,
    fixedDepositTransferUc: FixedDepositTransferUc?,
    branchesUc: BranchesUc
) : FixedDepositFormData(
    customerInfoUc!!, bankAccountUc!!, tenureUc!!, nomineeRelationUc!!, fixedDepositTransferUc!!, branchesUc
) {
    override fun fixedDepositWithTenureVisibility(data: Map<String, Any?>): Observable<List<FormField>> {
        val accountName = accountNameField()
        val accountNumber = accountNumberField(null)
        val requestTypes = fixedDepositTransferUc.fixedDepositTypesWithTenureId()
        val emailAddress = emailAddressField()
        val branches = fixedDepositTransferUc.getBankBranchList()

        // The email observable is always part of the zip, even when the email field is left out
        // below. A failure there still fails the whole form.
        return Observable.zip(
            accountName, accountNumber, requestTypes, emailAddress, branches
        ) { accountNameField: FormField, accountNumberField: FormField, requestTypeApi: FixedDepositRequestTypeApi, emailAddressField: FormField, branches: Map<String, String> ->
            val formField = arrayListOf<FormField>().apply {
                add(accountNumberField)
                add(accountNameField)
                add(amountField(null))
                // Deposit type, the parent of the tenure spinner
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_deposit_type)
                    tag = "depositRequestType"
                    fieldType = 11
                    required = true
                    options = requestTypeApi.requestTypeMap
                })
                // parentSpinner holds the deposit-type field's tag, not a label. Changing either
                // tag string breaks the link between the two spinners.
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_tenure)
                    tag = "tenure"
                    fieldType = 11
                    required = true
                    spinnerMultiItems = requestTypeApi.tenureListMapMultiItems
                    parentSpinner = "depositRequestType"

                })
                // Nothing here sets a value, so the rate field stays read-only and is not
                // required.
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_interest_rate)
                    tag = "interestRate"
                    fieldType = FormFieldType.Text
                    nonEditable = true
                })
                // toMap copies the branch map, so the field holds its own map and not the one
                // emitted by the lookup.
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_branch)
                    tag = "branchId"
                    fieldType = 11
                    required = true
                    options = branches.toMap()
                })
                // This flag is read each time the combine runs, so the email field shows up only
                // when the flag is true at that moment.
                if (applicationConfiguration.isEnableEmailAddressInFDT) {
                    add(emailAddressField)
                }
                add(remarksField())
            }
            formField
        }
    }

    override fun genericWithOutDepositType(data: Map<String, Any?>): Observable<List<FormField>> {
        val accountName = accountNameField()
        val accountNumber = accountNumberField(null)
        val tenureId = tenureIdIntervalField(null)
        val branches = fixedDepositTransferUc.getBankBranchList()


        // The form is built only after all four sources have emitted. If the tenure mapper throws,
        // the error passes through zip to the subscriber and no form is built.
        return Observable.zip(
            accountName, accountNumber, tenureId, branches
        ) { accountNameField: FormField, accountNumberField: FormField, tenureIdIntervalField: FormField, branches: Map<String, String> ->
            val formField = arrayListOf<FormField>().apply {
                add(accountNumberField)
                add(accountNameField)
                add(amountField(null))
                add(tenureIdIntervalField)
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_branch)
                    tag = "branchId"
                    fieldType = 11
                    required = true
                    options = branches.toMap()
                })
                add(remarksField())
            }
            formField
        }
    }

    /**
     * Delegates, so the form with a deposit type is the same as the form without one, and the data
     * argument is passed on unused.
     */
    override fun genericWithDepositType(data: kotlin.collections.Map<kotlin.String, kotlin.Any?>): Observable<kotlin.collections.List<FormField>> {
        return genericWithOutDepositType(data)
    }

    override fun remarksField(): FormField {
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            required = true
            fieldType = 3
            // The remarks input is limited to ASCII letters, digits, slash, backslash, hyphen, dot
            // and space.
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            maxLength = 255
        }
    }

    /**
     * Any exception the mapper throws inside map becomes an onError on the returned Observable.
     */
    override fun tenureIdIntervalField(tenureIdIntervalLabal: String?): Observable<FormField> {
        return tenureUc.getTenureApi()
            .map(TenureIntervalFieldMapper(tenureIdIntervalLabal))
    }

}
