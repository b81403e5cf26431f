/*
 * Builds a fixed sample list of FormField definitions and hands it out as an RxJava Observable.
 * Observable.create runs its block again for each subscription, so every subscriber gets its own
 * freshly built list, delivered once through onNext. Each field gets a label, a tag and a numeric
 * fieldType. Some also get an options map, child fields or extra flags. The fieldType values rise
 * from 1 to 30 in list order, with 22 used twice, 23 absent and 21 used only for child entries.
 * Position in the list is simply the order in which the blocks below add their fields.
 */
package com.dalbetra.banksmart.android.core.view.showcase

import com.dalbetra.banksmart.android.core.formbuilder.FormField
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

object ShowCaseFormData {

    /**
     * The list is built on the subscribing thread, because create does no scheduling of its own.
     * Callers choose threads with subscribeOn and observeOn.
     */
    fun getFormData(): Observable<List<FormField>> {
        return Observable.create { emitter ->
            val fieldList: MutableList<FormField> = ArrayList()


            // Each block creates one FormField, fills it and appends it. Fields that never assign
            // isRequired keep FormField's default: the button, options, chip, amount spinner, date
            // range and empty fields, and the option children.
            val formFieldNumberAccount = FormField()
            formFieldNumberAccount.label = "Account"
            formFieldNumberAccount.fieldType = 1
            formFieldNumberAccount.tag = "toAccount"
            formFieldNumberAccount.isRequired = true
            fieldList.add(formFieldNumberAccount)

            val formFieldName = FormField()
            formFieldName.label = "Text Field"
            formFieldName.tag = "name"
            formFieldName.fieldType = 2
            formFieldName.isRequired = true
            fieldList.add(formFieldName)

            val formFieldDescription = FormField()
            formFieldDescription.label = "Text Area"
            formFieldDescription.tag = "description"
            formFieldDescription.isRequired = true
            formFieldDescription.fieldType = 3
            fieldList.add(formFieldDescription)

            val formFieldDate = FormField()
            formFieldDate.label = "Date Field"
            formFieldDate.tag = "issueDate"
            formFieldDate.isRequired = true
            formFieldDate.fieldType = 4
            fieldList.add(formFieldDate)

            val formFieldTime = FormField()
            formFieldTime.label = "Time Field"
            formFieldTime.tag = "issueTime"
            formFieldTime.isRequired = true
            formFieldTime.fieldType = 5
            fieldList.add(formFieldTime)

            val formFieldPasswordNumber = FormField()
            formFieldPasswordNumber.label = "Number Password"
            formFieldPasswordNumber.tag = "oldPassword"
            formFieldPasswordNumber.isRequired = true
            formFieldPasswordNumber.fieldType = 6
            fieldList.add(formFieldPasswordNumber)

            val formFieldPasswordText = FormField()
            formFieldPasswordText.label = "Text Password"
            formFieldPasswordText.tag = "confirmNewPassword"
            formFieldPasswordText.isRequired = true
            formFieldPasswordText.fieldType = 7
            fieldList.add(formFieldPasswordText)

            val formFieldPhone = FormField()
            formFieldPhone.label = "Phone Field"
            formFieldPhone.tag = "phoneNumber"
            formFieldPhone.isRequired = true
            formFieldPhone.fieldType = 8
            fieldList.add(formFieldPhone)

            val formFieldNumber = FormField()
            formFieldNumber.label = "Number Field"
            formFieldNumber.tag = "amount"
            formFieldNumber.isRequired = true
            formFieldNumber.fieldType = 9
            fieldList.add(formFieldNumber)

            val formFieldHidden = FormField()
            formFieldHidden.label = "Hidden Field"
            formFieldHidden.tag = "deviceDetail"
            formFieldHidden.isRequired = true
            formFieldHidden.fieldType = 10
            fieldList.add(formFieldHidden)

            // One map instance is shared as the options of the spinner, radio, spinner search and
            // chip fields, so any change to it reaches all four. Being a HashMap, it iterates in
            // key-hash order rather than the key1 to key4 insertion order.
            val spinnerMap: MutableMap<String, String> = HashMap()
            spinnerMap["key1"] = "Option1"
            spinnerMap["key2"] = "Option2"
            spinnerMap["key3"] = "Option3"
            spinnerMap["key4"] = "Option4"


            val formFieldSpinner = FormField()
            formFieldSpinner.label = "Spinner Field"
            formFieldSpinner.tag = "category"
            formFieldSpinner.isRequired = true
            formFieldSpinner.fieldType = 11
            formFieldSpinner.options = spinnerMap
            fieldList.add(formFieldSpinner)

            // This is the first field in the list with no isRequired assignment.
            val formFieldButton = FormField()
            formFieldButton.label = "Button Field"
            formFieldButton.tag = "promoCodeButton"
            formFieldButton.fieldType = 12
            fieldList.add(formFieldButton)

            val definedLabelField = FormField()
            definedLabelField.label = "Checkbox Label Fields"
            definedLabelField.tag = "term"
            definedLabelField.isRequired = true
            definedLabelField.fieldType = 13
            fieldList.add(definedLabelField)

            val formFieldRadio = FormField()
            formFieldRadio.label = "Radio Field"
            formFieldRadio.tag = "needDigitalReceipt"
            formFieldRadio.isRequired = true
            formFieldRadio.fieldType = 14
            formFieldRadio.options = spinnerMap
            fieldList.add(formFieldRadio)

            // This field and the txn limit field below both carry the tag "accountNumber", so any
            // lookup by tag cannot tell them apart.
            val formLabelField = FormField()
            formLabelField.label = "Label Field"
            formLabelField.tag = "accountNumber"
            formLabelField.isRequired = true
            formLabelField.fieldType = 15
            fieldList.add(formLabelField)

            val formTxnLimitField = FormField()
            formTxnLimitField.label = "Txn Limit Field"
            formTxnLimitField.tag = "accountNumber"
            formTxnLimitField.isRequired = true
            formTxnLimitField.fieldType = 16
            fieldList.add(formTxnLimitField)

            // Uses the same shared spinnerMap options as the spinner and radio fields above.
            val dataSearchField = FormField()
            dataSearchField.label = "Spinner Search"
            dataSearchField.tag = "bankCode"
            dataSearchField.isRequired = true
            dataSearchField.fieldType = 17
            dataSearchField.options = spinnerMap
            fieldList.add(dataSearchField)

            val formFieldeSewaAccountNumber = FormField()
            formFieldeSewaAccountNumber.label = "Esewa Field"
            formFieldeSewaAccountNumber.tag = "esewaId"
            formFieldeSewaAccountNumber.isRequired = true
            formFieldeSewaAccountNumber.fieldType = 18
            fieldList.add(formFieldeSewaAccountNumber)

            // No tag is assigned, so this field keeps FormField's default tag. The date range
            // field further down does the same.
            val formFieldTextData = FormField()
            formFieldTextData.label = "Text Data Field"
            formFieldTextData.isRequired = true
            formFieldTextData.fieldType = 19
            fieldList.add(formFieldTextData)

            // These three entries never go into fieldList. They only reach the form as childFields
            // of the options field below, each with fieldType 21 and an empty tag.
            val options: MutableList<FormField> = ArrayList()

            val optionForm1 = FormField()
            optionForm1.label = "Option 1"
            optionForm1.tag = ""
            optionForm1.fieldType = 21
            options.add(optionForm1)

            val optionForm2 = FormField()
            optionForm2.label = "Option 2"
            optionForm2.tag = ""
            optionForm2.fieldType = 21
            options.add(optionForm2)

            val optionForm3 = FormField()
            optionForm3.label = "Option 3"
            optionForm3.tag = ""
            optionForm3.fieldType = 21
            options.add(optionForm3)

            val optionsField = FormField()
            optionsField.label = "Options Field"
            optionsField.fieldType = 20
            // orientationHorizontal is set on this field alone.
            optionsField.orientationHorizontal = true
            optionsField.tag = ""
            optionsField.childFields = options
            fieldList.add(optionsField)

            // Both category fields use fieldType 22 and differ only in label and tag. The second
            // variable is named fromAccountTransfer, but its tag is "categoryTransferTo".
            val fromCategoryTransfer = FormField()
            fromCategoryTransfer.label = "Category Field"
            fromCategoryTransfer.tag = "categoryTransferFrom"
            fromCategoryTransfer.isRequired = true
            fromCategoryTransfer.fieldType = 22
            fieldList.add(fromCategoryTransfer)

            val fromAccountTransfer = FormField()
            fromAccountTransfer.label = "From Account Field"
            fromAccountTransfer.tag = "categoryTransferTo"
            fromAccountTransfer.isRequired = true
            fromAccountTransfer.fieldType = 22
            fieldList.add(fromAccountTransfer)

            val chipField = FormField()
            chipField.label = "Chip Field"
            chipField.tag = "scheduleType"
            chipField.options = spinnerMap
            chipField.fieldType = 24
            fieldList.add(chipField)

            // allowMultipleImages is set only on this field, tagged "files".
            val imageField = FormField()
            imageField.label = "Image Field"
            imageField.tag = "files"
            imageField.isRequired = true
            imageField.fieldType = 25
            imageField.allowMultipleImages = true
            fieldList.add(imageField)

            // Three fields share the tag "amount": the number field above, this one and the amount
            // spinner below.
            val amountField = FormField()
            amountField.label = "Amount Field"
            amountField.tag = "amount"
            amountField.isRequired = true
            amountField.fieldType = 26
            fieldList.add(amountField)

            // Despite the variable name, a HashMap keeps no insertion order, so "one", "two" and
            // "three" may come back in any order. The values are strings such as "10000", not
            // numbers.
            val orderedMap: MutableMap<String, String> = HashMap()
            orderedMap["one"] = "10000"
            orderedMap["two"] = "20000"
            orderedMap["three"] = "30000"
            val amountSpinnerField = FormField()
            amountSpinnerField.label = "Amount Spinner Field"
            amountSpinnerField.tag = "amount"
            amountSpinnerField.options = orderedMap
            amountSpinnerField.fieldType = 27
            fieldList.add(amountSpinnerField)

            val dateFromToField = FormField()
            dateFromToField.label = "Date Range Field"
            dateFromToField.fieldType = 28
            fieldList.add(dateFromToField)

            val emptyField = FormField()
            emptyField.label = "Empty Field"
            emptyField.tag = "emptyPromoBookingContainer"
            emptyField.fieldType = 29
            fieldList.add(emptyField)

            // These tenure options are also a HashMap, so "1 Month" is not guaranteed to iterate
            // first.
            val txnLimitOptions: MutableMap<String, String> = HashMap()
            txnLimitOptions["one"] = "1 Month"
            txnLimitOptions["two"] = "2 Month"
            txnLimitOptions["three"] = "3 Month"

            val txnLimitTenureFormField = FormField()
            txnLimitTenureFormField.label = "Tenure Tnx Limit Field"
            txnLimitTenureFormField.tag = "duration"
            txnLimitTenureFormField.isRequired = true
            txnLimitTenureFormField.options = txnLimitOptions
            txnLimitTenureFormField.fieldType = 30
            fieldList.add(txnLimitTenureFormField)

            // Runs only after every block above, so a subscriber always receives the whole list of
            // 29 top-level fields, never a partial one.
            emitter.onNext(fieldList)
        }
    }

}
