/*
 * Acts as the error callback of the balance subscription: it logs the throwable, then binds the
 * row and balance view model anyway, so a failed lookup still renders the account.
 */
package app.accounts

import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation
import brarilia.databinding.BankAccountRowBinding

/**
 * Implements Function1 so an instance can be passed wherever a (Throwable) -> Unit is expected.
 */
internal class BalanceErrorHandler(private val bankBinding: BankAccountRowBinding, private val row: RowBankAccountInformation, private val adapter: BankAccountRowAdapter, private val balanceVisible: Boolean) :
    Function1<Throwable, Unit> {
    fun handleError(throwable: Throwable) {
        Logger.error(throwable)
        bankBinding.vm = row
        bankBinding.hideShowBalance = adapter.currentHideShowBalanceVm()
        row.setBalanceVisibility(balanceVisible)
    }

    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }

}
