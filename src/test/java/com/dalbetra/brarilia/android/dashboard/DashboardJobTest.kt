package com.dalbetra.brarilia.android.dashboard

import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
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
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The dashboard job below its screens: after login, what the dashboard shows comes from the server
 * stand-in: Sita's seeded accounts with their balances, and the dashboard menus (MenuRepoV6Impl).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun dashboardDataShowsTheSeededAccountsBalancesAndMenus() {
        AppDriver().login(USERNAME, "Sita@1234")
        val koin = GlobalContext.get()

        val accounts = koin.get<BankAccountUc>().getAllBankAccountList().timeout(30, TimeUnit.SECONDS).blockingFirst()
        val seeded = server.bank().customer(USERNAME).accounts
        assertEquals(seeded.map { it.number }.toSet(), accounts.map { it.accountNumber }.toSet())
        val savings = accounts.first { it.accountNumber == SAVINGS }
        assertEquals(0, BigDecimal(savings.availableBalance.replace(",", "")).compareTo(server.bank().account(SAVINGS).balance))

        val menus = koin.get<MenuUc>().getAllMenuAndSubMenusAsMenu().timeout(30, TimeUnit.SECONDS).blockingFirst()
        assertTrue("menus: ${menus.map { it.code }}", menus.map { it.code }.containsAll(listOf("BAL", "STVIEW")))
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
