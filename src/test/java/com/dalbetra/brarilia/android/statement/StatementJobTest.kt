/*
 * Tests the statement view model directly, without its screen. After a login, the view model is
 * taken from Koin and asked for a 30-day window ending on the bank's today. The test then pumps
 * the Robolectric main looper until hasStatements is set or 30 seconds pass. The amounts and
 * closing balance it receives are compared with the statement the server computes for the same
 * account and dates.
 */
package com.dalbetra.brarilia.android.statement

import android.os.Looper
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.statement.fullStatement.FullStatementVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * The statement job below its screen: after login, the statement view model that the STVIEW screen
 * uses asks the server stand-in for the savings account's last 30 days and gets the stand-in's
 * transactions and closing balance.
 */
@RunWith(RobolectricTestRunner::class)
class StatementJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun statementShowsTheServersTransactions() {
        // The login comes first because the view model is fetched from Koin's global context,
        // which must be running by then.
        AppDriver().login(USERNAME, "Sita@1234")

        val bank = server.bank()
        val account = bank.account(SAVINGS)
        // The bank's own date is used, not the device clock, so the window matches the server's
        // data.
        val to = bank.today()
        val from = to.minusDays(30)
        val vm = GlobalContext.get().get<FullStatementVm>()
        // The dates are passed as the ISO strings that LocalDate.toString() gives.
        vm.getGroupedStatement(SAVINGS, from.toString(), to.toString())
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        // hasStatements stays null until a reply arrives. Idling the main looper delivers posted
        // LiveData updates, and the short sleep gives background work time to finish; the loop
        // ends at the deadline even without a reply.
        while (vm.hasStatements.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The non-null assertion fails here if the loop ran out of time before a statement group
        // arrived.
        val shown = vm.fullStatementGroup.value!!
        val expected = bank.statement(account, from, to)
        // An empty expected statement would make the comparisons below pass vacuously, so it is
        // refused first.
        assertTrue(expected.isNotEmpty())
        assertEquals(true, vm.hasStatements.value)
        // The amounts are compared as sorted multisets, which ignores order. Thousands separators
        // and trailing zeros are removed first, so "1,234.50" and 1234.5 compare equal.
        assertEquals(expected.map { it.amount.stripTrailingZeros() }.sorted(),
            shown.statements.map { BigDecimal(it.amount.replace(",", "")).stripTrailingZeros() }.sorted())
        // compareTo ignores scale, so a balance shown as "10,000.00" equals a server value of
        // 10000.
        assertEquals(0, BigDecimal(shown.closingBalance.replace(",", "")).compareTo(expected.last().balanceAfter))
    }

    companion object {
        private const val USERNAME = "9841000001"
        private const val SAVINGS = "0010100012345001"
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
