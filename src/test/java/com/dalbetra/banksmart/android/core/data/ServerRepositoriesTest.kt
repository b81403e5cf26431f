/*
 * Runs the app's own Koin graph, which AppController starts when Robolectric creates the
 * application, against a BankServer started once per class through AppDriver, and drives the use
 * cases end to end. Each test reads its use cases from the global Koin context. stopKoin after
 * each test lets the next test's application start its own graph. The assertions compare what the
 * use cases return with what the BankServer object reports for the same customer, account and
 * dates. The last test checks the server's request log instead.
 */
package com.dalbetra.banksmart.android.core.data

import bankserver.BankServer
import com.dalbetra.banksmart.android.AppController
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.Login
import android.provider.Settings
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The app's own use cases and repositories, as AppController's Koin modules join them (Endpoint through
 * Retrofit, RouteProviderV6 with the remote app config, the session interceptor, StandardEncryption),
 * against the server stand-in: a login, the balances and a statement for a date range; a wrong password.
 */
// The core packages' tests run on a plain Application (robolectric.properties); this one needs the app's own.
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class ServerRepositoriesTest {

    /**
     * Read on every use rather than once, because each test's application starts a new Koin
     * context. It fails with the application's class name if that application started none.
     */
    private val koin
        get() = GlobalContext.getOrNull()
            ?: error("Koin was not started by ${RuntimeEnvironment.getApplication().javaClass.name}")

    /** The device's Android id, which the login sends as the device id (Robolectric's device has none). */
    @Before
    fun deviceId() {
        // Each test gets a new Robolectric application, so the value is written again before every
        // test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d3a9c1e7b2f4086")
    }

    @After
    fun stopApp() {
        // startKoin refuses to run while a global context exists, so the next test's AppController
        // needs this one stopped.
        stopKoin()
    }

    @Test
    fun loginThenTheBalancesAndAStatementForADateRange() {
        // The second argument is false in every call here. The 30-second timeout turns a hung
        // network call into a failure instead of a blocked run.
        val login = koin.get<LoginUc>().execute(Login(username = USERNAME, password = PASSWORD), false)
            .timeout(30, TimeUnit.SECONDS).blockingFirst()
        assertTrue(login.message, login.isSuccess)

        val bank = server.bank()
        val sita = bank.customer(USERNAME)
        val accounts = koin.get<BankAccountUc>().fetchAllBankAccountsWithBalance()
            .timeout(30, TimeUnit.SECONDS).blockingFirst()
        // Account numbers must come back in the order the server lists the customer's accounts,
        // not just as the same set.
        assertEquals(sita.accounts.map { it.number }, accounts.map { it.accountNumber })
        val savings = accounts.first { it.accountNumber == SAVINGS }
        // compareTo rather than equals, so differing scales such as 100.0 and 100.00 still count
        // as equal.
        assertEquals(0, BigDecimal(savings.availableBalance).compareTo(bank.account(SAVINGS).balance))
        assertTrue(savings.isAccountPrimary && savings.isTxnEnabled)

        // The range is taken from the server's own today, so it follows the server's clock rather
        // than the device's.
        val to = bank.today()
        val from = to.minusDays(30)
        val statement = koin.get<FullStatementUc>().getGroupedStatement(SAVINGS, from.toString(), to.toString())
            .timeout(30, TimeUnit.SECONDS).blockingFirst()
        val expected = bank.statement(bank.account(SAVINGS), from, to)
        assertTrue(statement.message, statement.isSuccess)
        // Transaction ids are compared as sets, so order and grouping do not matter. The next line
        // checks that grouping neither drops nor duplicates entries, which a set alone would hide.
        assertEquals(expected.map { it.id }.toSet(), statement.statements.map { it.tranId }.toSet())
        assertEquals(expected.size, statement.fullStatementGroups.sumOf { it.statements.size })
        // The closing balance must equal the balance after the last transaction the server lists
        // in the range; last() needs the range to hold at least one transaction.
        assertEquals(0, BigDecimal(statement.closingBalance).compareTo(expected.last().balanceAfter))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val login = koin.get<LoginUc>().execute(Login(username = USERNAME, password = "Wrong@123"), false)
            .timeout(30, TimeUnit.SECONDS).blockingFirst()

        assertFalse(login.isSuccess)
        assertTrue(login.isInvalidLogin)
        // The expected message is the server's own text, passed through to the login result
        // unchanged.
        assertEquals("The username or password you have entered is incorrect. You have 2 attempts left.", login.message)
    }

    @Test
    fun aScheduleBookingKeepsItsModeForTheNamastePayMerchant() {
        // The login result is not asserted here; it runs first so that the booking call is made
        // after a login.
        koin.get<LoginUc>().execute(Login(username = USERNAME, password = PASSWORD), false)
            .timeout(30, TimeUnit.SECONDS).blockingFirst()

        // Only the request path is checked afterwards, not what the booking returns.
        koin.get<BookPaymentUc>().bookPayment(BookPaymentMode.BOOK_SCHEDULE_PAYMENT_ADD.value, mapOf("merchantCode" to "NAMASTEPAY"))
            .timeout(30, TimeUnit.SECONDS).blockingFirst()

        // The request log is the failure message, so a wrong path shows what was actually called.
        assertTrue(server.requests().toString(), "POST /webbackend/v2/book/schedule/payment/add" in server.requests())
    }

    companion object {
        private const val USERNAME = "9841000001"
        private const val PASSWORD = "Sita@1234"
        private const val SAVINGS = "0010100012345001"
        /**
         * Shared by all tests of the class and set in startServer before any of them runs.
         */
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
