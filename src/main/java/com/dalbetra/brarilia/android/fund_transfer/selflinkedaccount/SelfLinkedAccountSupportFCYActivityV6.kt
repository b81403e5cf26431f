/*
 * Runs an own-account transfer screen in which the source account may hold a foreign currency, and
 * shows the converted amount while the user types. The flow starts in getIntentDataAndLoadForm,
 * which requests the account list. Its observer takes the first account and either fetches an
 * exchange rate or loads the form directly. The first successful rate result loads the form with
 * that rate. Later results, after the user picks another source account, only refresh the
 * conversion label. After booking, the confirmation list is rebuilt with the amount, the rate and
 * the receivable amount.
 */
package com.dalbetra.brarilia.android.fund_transfer.selflinkedaccount

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.exchange_rate.ExchangeRateVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

class SelfLinkedAccountSupportFCYActivityV6 : SelfLinkedAccountActivityV6() {
    /**
     * These view references are set in onFormFieldAdded and stay null until then, so every
     * safe-call on them before the form exists does nothing.
     */
    private var amountTextInputLayout: TextInputLayout? = null
    private var receivableAmountTextInputlayout: TextInputLayout? = null
    private var conversionRateValue: TextView? = null
    private var conversionRateLinearlayout: LinearLayout? = null
    private var receivableAmountTextView: AppCompatTextView? = null

    /**
     * Note:
     * This activity provision user to enter amount in FCY.
     */

    private val exchangeRateVm: ExchangeRateVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    /**
     * Currency of the source account currently in use. It stays empty until the account list or an
     * account selection sets it, and it is compared with "NPR" ignoring case.
     */
    private var selectedCurrencyCode: String = ""
    /**
     * Holds the last successful rate result. The default instance has an empty exchangeRate, which
     * makes onAmountEntered hide the receivable field.
     */
    private var forexApi: ForexApi = ForexApi()
    private var bankAccountInformation: BankAccountInformation = BankAccountInformation()
    /**
     * Stays false until the user picks a source account. It decides whether a rate result builds
     * the form or only updates the conversion label.
     */
    private var isAccountSwitched: Boolean = false
    /**
     * The form code is the same in every branch; only the source of formFields differs. An intent
     * extra named "data" is used as is. Without it, the fields get a map carrying the current
     * forexApi under "apiData".
     */
    private fun loadFormFields(){
        val intentData = linkedMapOf<String, Any?>().apply {
            put("apiData", forexApi)
        }
        if (intent.hasExtra("data")) {
            val data =
                intent.getSerializableExtra("data") as MutableMap<String, Any?>
            if (data.containsKey("accountNumber")) {
                formCode = "SELF_LINKED_ACCOUNT_FCY_LCY"
                formFields = data
            } else {
                formCode = "SELF_LINKED_ACCOUNT_FCY_LCY"
                formFields = data
            }
        } else {
            formCode = "SELF_LINKED_ACCOUNT_FCY_LCY"
            formFields = intentData
        }
    }
    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.cr_label_send_money_to_own_bank)
    }

    /**
     * Sends a payload with the single key "currencyCode". The outcome arrives through the
     * exchangeRateApiSuccess or exchangeRateApiFailure observers.
     */
    private fun makeExchangeRateApiCall(currencyCode: String) {
        val payload = linkedMapOf<String, String>().apply {
            put("currencyCode", currencyCode)
        }
        exchangeRateVm.getExchangeRate(payload)
    }

    /**
     * Shows the receivable amount only when three things hold: the text parses as a number, a rate
     * is loaded, and the currency is not NPR. Otherwise it hides the field and its label. Example:
     * "100" at rate "132.5" gives 13250.0, shown as "13250.00".
     */
    private fun onAmountEntered(enteredAmount: String) {
        if (enteredAmount.toDoubleOrNull() != null && forexApi.exchangeRate.isNotEmpty() && !selectedCurrencyCode.equals(
                "NPR",
                true
            )
        ) {
            //amount to be received
            val amountToBeReceived: Double =
                enteredAmount.toDouble() * forexApi.exchangeRate.toDouble()
            val finalAmountInLcy: String = String.format("%.2f", amountToBeReceived)
            receivableAmountTextInputlayout?.visibility = View.VISIBLE
            receivableAmountTextView?.visibility = View.VISIBLE
            // Disabling the field and removing its end icon leaves the computed value as display
            // only.
            receivableAmountTextInputlayout?.editText?.setEnabled(false)
            receivableAmountTextInputlayout?.endIconMode = TextInputLayout.END_ICON_NONE
            receivableAmountTextInputlayout?.editText?.setText(finalAmountInLcy)
            // The target currency goes in the prefix, and the same "  |  " separator is used as on
            // the amount field.
            val prefixCurrencyCode = forexApi.toCurrencyCode + "  |  "
            receivableAmountTextInputlayout?.prefixText = prefixCurrencyCode
        } else {
            receivableAmountTextInputlayout?.visibility = View.GONE
            receivableAmountTextView?.visibility = View.GONE
        }
    }


    override fun setupObservers() {
        super.setupObservers()
        accountBalanceVm.loading.observe(this, loadingObs)
        // The first account in the list becomes the default source. An empty list shows an error
        // dialog that finishes the activity.
        accountBalanceVm.bankAccountList.observe(this){
            if(it.isNotEmpty())
            {
                selectedCurrencyCode = it[0].currencyCode
                bankAccountInformation = it[0]
                // An empty currency code also takes the else branch, so the form loads without any
                // rate.
                if (!it[0].currencyCode.equals("NPR", true) && it[0].currencyCode.isNotEmpty()) {
                    makeExchangeRateApiCall(it[0].currencyCode)
                }
                else{
                    loadFormFields()
                }
            }
            else{
                NotificationUtils.errorDialogActivityFinish(this,getString(R.string.error_processing_request))
            }
        }

        //exchange rate vm
        exchangeRateVm.loading.observe(this, loadingObs)
        // On failure the conversion row and the receivable field are hidden, so no converted
        // amount is shown.
        exchangeRateVm.exchangeRateApiFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
            conversionRateLinearlayout?.visibility = View.GONE
            receivableAmountTextInputlayout?.visibility = View.GONE
            receivableAmountTextView?.visibility = View.GONE
        }

        exchangeRateVm.exchangeRateApiSuccess.observe(this) {

            forexApi = it

            // Before any account switch, the rate result builds the form, so apiData already holds
            // the rate. After a switch, only the label changes, e.g. "1 USD = 132.5 NPR".
            if(!isAccountSwitched) {
                loadFormFields()
            }
            else {
                conversionRateLinearlayout?.visibility = View.VISIBLE
                val conversionRateMessage = ("1" + " " + forexApi.fromCurrencyCode + " = " + forexApi.exchangeRate + " " + forexApi.toCurrencyCode)
                conversionRateValue?.text =conversionRateMessage
            }
        }
    }

    /**
     * Reacts only to the source-account picker (key "accountNumber") and ignores other keys. With
     * an empty currency code, the only effects are clearing the amount and setting the switched
     * flag.
     */
    override fun afterAccountNumberSelected(bankAccountInformation: BankAccountInformation,key:String?) {
        if (key != null) {
            if(key.equals("accountNumber",true)){

                amountTextInputLayout?.editText?.setText("")
                selectedCurrencyCode = bankAccountInformation.currencyCode
                isAccountSwitched = true
                if (bankAccountInformation.currencyCode.isNotEmpty()) {
                    val prefixCurrencyCode = bankAccountInformation.currencyCode + "  |  "
                    amountTextInputLayout?.prefixText = prefixCurrencyCode
                    if (!bankAccountInformation.currencyCode.equals("NPR", true)) {
                        makeExchangeRateApiCall(bankAccountInformation.currencyCode)
                    }
                    else{
                        conversionRateLinearlayout?.visibility = View.GONE
                        receivableAmountTextInputlayout?.visibility = View.GONE
                        receivableAmountTextView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    //get intent data and load form
    override fun getIntentDataAndLoadForm() {
        // Starts the chain: the account list observer then picks the default account and leads to
        // the form being loaded.
        accountBalanceVm.getPayableBankListWithAllowOwnDebitTxn()
    }

    //form field added listener
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The !! requires the form to define the amount, conversionRate and totalAmount fields;
        // only the totalAmount label is optional.
        amountTextInputLayout = formFieldViewMap["amount"]!!.view as TextInputLayout
        conversionRateLinearlayout =
            formFieldViewMap["conversionRate"]!!.view as LinearLayout
        receivableAmountTextInputlayout =
            formFieldViewMap["totalAmount"]!!.view as TextInputLayout
        if(formFieldViewMap.containsKey("totalAmount__Label")) {
            receivableAmountTextView =
                formFieldViewMap["totalAmount__Label"]!!.view as AppCompatTextView
        }
        // Later rate results write into this value view, and the confirmation list reads the rate
        // text back from it.
        conversionRateValue = conversionRateLinearlayout?.findViewById(R.id.label_value_value)
        val prefixCurrencyCode = bankAccountInformation.currencyCode + "  |  "
        amountTextInputLayout?.prefixText = prefixCurrencyCode
        receivableAmountTextInputlayout?.visibility = View.GONE
        receivableAmountTextView?.visibility = View.GONE
        // The row is visible for every code other than NPR, an empty code included.
        conversionRateLinearlayout?.visibility =
            if (!selectedCurrencyCode.equals("NPR", true)) View.VISIBLE else View.GONE
        amountTextInputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Recomputes on each text change, so the receivable amount follows every keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val enteredAmount = s.toString()
                onAmountEntered(enteredAmount)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


    }

    override fun onFormFieldsValidated() {
        // Compares the account numbers shown in the from and to widgets as text. Both widgets use
        // the same child id.
        if ((formFieldViewMap["accountNumber"]!!.view as ConstraintLayout)
                .findViewById<TextView>(R.id.from_account_account_number_value)!!.text.toString() ==
            (formFieldViewMap["toAccount"]!!.view as ConstraintLayout)
                .findViewById<TextView>(R.id.from_account_account_number_value)!!.text.toString()) {

            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.fe_fu_tr_from_and_to_account_must_be_different)
            )
            // Returning here stops the request parameters from being built, so nothing is
            // submitted.
            return
        }
        super.makeRequestParameters()
    }

    override fun makeConfirmationListAfterBookingSuccess() {
        val fieldsToBeReplaced = listOf(
            getString(com.dalbetra.banksmart.android.core.R.string.cr_label_transfer_amount),
            getString(com.dalbetra.banksmart.android.core.R.string.cr_label_conversion_rate),
            getString(com.dalbetra.banksmart.android.core.R.string.cr_label_receivable_amount)
        )
        // Removing entries by title first keeps these rows from appearing twice. The inserts at
        // indices 2 to 4 then need at least two entries left in the list.
        confirmationModelList.removeIf {
            it.title in fieldsToBeReplaced
        }
        confirmationModelList.add(
            2,
            ConfirmationModel(
                title = getString(R.string.cr_label_transfer_amount),
                description = AmountFormatUtil.appendAmountWithCurrencyCode(
                    selectedCurrencyCode,
                    requestData["amount"].toString()
                )
            )
        )
        // Rate and receivable rows are added only for foreign-currency sources. They take their
        // text from the on-screen views rather than from forexApi.
        if(!selectedCurrencyCode.equals("NPR",true)){
            confirmationModelList.add(
                3,
                ConfirmationModel(
                    title = getString(R.string.cr_label_conversion_rate),
                    description = conversionRateValue?.text.toString()
                )
            )
            confirmationModelList.add(
                4,
                ConfirmationModel(
                    title = getString(R.string.cr_label_receivable_amount),
                    description = AmountFormatUtil.appendAmountWithCurrencyCode(
                        null,
                        receivableAmountTextInputlayout?.editText?.text.toString()
                    )
                )
            )
        }
    }
}
