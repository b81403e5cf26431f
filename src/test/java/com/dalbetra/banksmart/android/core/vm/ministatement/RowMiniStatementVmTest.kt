package com.dalbetra.banksmart.android.core.vm.ministatement

import com.dalbetra.banksmart.android.core.domain.model.MiniStatement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A mini-statement row as the statement screen shows it: amounts grouped with two decimals, the
 * balance after the currency code, debits in brackets, and the amount masked when it is hidden.
 */
@RunWith(RobolectricTestRunner::class)
class RowMiniStatementVmTest {

    @Test
    fun creditAndDebitRowsAreFormattedForTheStatement() {
        val credit = RowMiniStatementVm(
            MiniStatement(txnType = "Cr", amount = "12500", isAmountShown = true,
                date = "2026-12-01", balance = "100000.5", particular = "Salary")
        )
        assertEquals("12,500.00", credit.transactionAmount.value)
        assertEquals("NPR 100,000.50", credit.balance.value)
        assertEquals("12,500.00", credit.amountInBracket.value)
        assertEquals(false, credit.isDebit.value)
        assertEquals("2026-12-01", credit.transactionDate.value)

        val debit = RowMiniStatementVm(
            MiniStatement(txnType = "Dr", amount = "1,000", isAmountShown = false, balance = "99000.5")
        )
        assertEquals("XXX.XX", debit.transactionAmount.value)
        assertEquals("(1,000.00)", debit.amountInBracket.value)
        assertEquals(true, debit.isDebit.value)
        assertEquals("NPR 1,000.00", debit.amountWithCurrency.value)
    }
}
