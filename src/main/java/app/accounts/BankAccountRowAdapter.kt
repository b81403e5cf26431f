/*
 * Inflates one bank account row and binds it once customer info arrives, whether the fetch
 * succeeds or fails. The success and error callbacks bind the same row, balance view model and
 * visibility flag. The success callback also copies the customer and bank name when the login data
 * is valid. The row's buttons start different destinations through Router, each passing a HashMap
 * under the bundle key "data".
 */
package app.accounts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import brarilia.databinding.BankAccountRowBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.MyAccountData
import com.dalbetra.brarilia.android.accounts.myaccounts.AccountsExpandableListCurveBgAdapter
import com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation
import com.dalbetra.manjushreefinance.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BankAccountRowAdapter(
        customerInfoUc: CustomerInfoUc?, menuUc: MenuUc?,
        configuration: ApplicationConfiguration?,
        hideShowBalanceVm: HideShowBalanceVm?
) : AccountsExpandableListCurveBgAdapter(customerInfoUc!!, menuUc!!, configuration!!, hideShowBalanceVm!!) {

    /**
     * The Disposable returned by subscribe below is not kept, which is what this suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    override fun inflateBankAccounts(myAccountData: MyAccountData, parent: ViewGroup, balanceVisible: Boolean): View {
        val binding: BankAccountRowBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_kamana_bank_account,
                parent, false)
        binding.feAccountsBalanceVisibility.visibility = View.VISIBLE
        // Requires accountData to be a BankAccountInformation; any other type throws
        // ClassCastException here.
        val bankAccount = myAccountData.accountData as BankAccountInformation
        val row = RowBankAccountInformation(bankAccount)

        // The error path binds the same row as the success path, so the account is still shown
        // when customer info fails.
        val errorHandler: (Throwable) -> Unit = BalanceErrorHandler(binding, row, this, balanceVisible)
        val loginHandler: (LoginApi) -> Unit = object : (LoginApi) -> Unit {
            override fun invoke(loginApi: LoginApi) {
                // The names change only when the login is valid and the name is non-empty;
                // otherwise the earlier customerName and bankName stay, and the row is still bound
                // below.
                if (loginApi.isValid && loginApi.customerName.isNotEmpty()) {
                    customerName = loginApi.customerName
                    bankName = loginApi.bankName
                }
                binding.vm = row
                binding.hideShowBalance = hideShowBalanceVm
                row.setBalanceVisibility(balanceVisible)
            }
        }

        // The fetch runs on the io scheduler, and the callbacks are delivered on the main thread
        // because they write to the binding.
        customerInfoUc.customerInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginHandler, errorHandler)

        // This toggles the inherited view model bound as hideShowBalance rather than changing the
        // row itself.
        binding.feAccountsBalanceVisibility.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        binding.feAccountsStatement.setOnClickListener {
            openStatementView(myAccountData)
        }

        binding.feAccountsShare.setOnClickListener {
            shareAccountClick(bankAccount)
        }

        binding.feAccountsFixedDeposit.setOnClickListener {
            openFixedDeposit(bankAccount)
        }

        binding.feAccountsCreditReport.setOnClickListener {
            openCreditReport(bankAccount)
        }
        return binding.root
    }

    /**
     * For example, childPosition 2 becomes the string "2" under "accountPosition", the map is
     * serialized under "data", and the bundle is routed to "STVIEW".
     */
    private fun openStatementView(myAccountData: MyAccountData) {
        val backData = java.util.HashMap<String, String>()
        backData["accountPosition"] = myAccountData.childPosition.toString()
        val bundle = Bundle()
        bundle.putSerializable("data", backData)
        Router.getInstance(context, bundle).route("STVIEW")
    }

    private fun shareAccountClick(bankAccount: BankAccountInformation) {
        shareAccountInfo(bankAccount.accountNumber, bankAccount.accountHolderName)
    }

    /**
     * Same bundle shape as the statement view, but keyed by account number and routed to "FDT".
     */
    private fun openFixedDeposit(bankAccount: BankAccountInformation) {
        val fdtPayload = java.util.HashMap<String, String>()
        fdtPayload["accountNumber"] = bankAccount.accountNumber
        val bundle = Bundle()
        bundle.putSerializable("data", fdtPayload)
        Router.getInstance(context, bundle).route("FDT")
    }

    /**
     * Identical payload to openFixedDeposit; only the route, "CR", differs.
     */
    private fun openCreditReport(bankAccount: BankAccountInformation) {
        val creditPayload = java.util.HashMap<String, String>()
        creditPayload["accountNumber"] = bankAccount.accountNumber
        val bundle = Bundle()
        bundle.putSerializable("data", creditPayload)
        Router.getInstance(context, bundle).route("CR")
    }

    // Exposes the inherited balance view model to BalanceErrorHandler.
    internal fun currentHideShowBalanceVm() = hideShowBalanceVm
}
