package com.dalbetra.brarilia.android.dashboard

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.login.LoginScreen
import app.login.LoginScreenJobTest
import bankserver.AccountsRoutes
import bankserver.BankServer
import bankserver.DashboardRoutes
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.home.HomeProfileActivity
import com.dalbetra.brarilia.android.dashboard.home.RoadBlockDashboardActivity
import com.dalbetra.brarilia.android.fund_transfer.wallet.LoadWalletActivity
import com.dalbetra.brarilia.android.promotions.offerpromo.PromoDetailsBottomSheet
import com.dalbetra.brarilia.android.settings.biometric.TransactionBiometricSetupActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.text.DecimalFormat
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The dashboard job below its screens: after login, what the dashboard shows comes from the server
 * stand-in: Sita's seeded accounts with their balances, and the dashboard menus (MenuRepoV6Impl); then
 * the dashboard screen itself (HOME_ACTIVITY): its home tab with the primary account and balance, and the logout
 * from its More tab. A wallet user's home (WALLET_USER_HOME_ACTIVITY): its home tab (WALLET_ACCOUNT_HOME) holds the
 * screens the app config's layout codes name for it, the wallet card with the wallet's balance, whose "Add fund"
 * loads the wallet. A bank's notice after login (appconfig ROADBLOCK_DASHBOARD_URL): the login opens it before the
 * dashboard; back does not leave it, its Continue opens the dashboard. The home's offers icon lists the bank's promo
 * offers (OFFER_PROMO); on a phone with a fingerprint reader the home offers fingerprint transactions (FPST).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {

    @After
    fun stopApp() {
        LoginSession.clearSessionData()
        stopKoin()
    }

    @Test
    fun dashboardDataShowsTheSeededAccountsBalancesAndMenus() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val koin = GlobalContext.get()

        val accounts = koin.get<BankAccountUc>().getAllBankAccountList().timeout(30, TimeUnit.SECONDS).blockingFirst()
        val seeded = server.bank().customer(USERNAME).accounts
        assertEquals(seeded.map { it.number }.toSet(), accounts.map { it.accountNumber }.toSet())
        val savings = accounts.first { it.accountNumber == SAVINGS }
        assertEquals(0, BigDecimal(savings.availableBalance.replace(",", "")).compareTo(server.bank().account(SAVINGS).balance))

        val menus = koin.get<MenuUc>().getAllMenuAndSubMenusAsMenu().timeout(30, TimeUnit.SECONDS).blockingFirst()
        assertTrue("menus: ${menus.map { it.code }}", menus.map { it.code }.contains("STVIEW"))
        // each home and More menu served opens a screen: its activity or fragment, the app's list of its submenus or
        // the bank's dynamic form
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val noScreen = menus.filter { it.submenus.isEmpty() && it.menuGroup in setOf("ACCOUNT_DASHBOARD", "DASHBOARD_MORE_SERVICES", "ACCOUNT_MORE") }
            .map { it.code }.filter {
                ApplicationConfiguration.getActivityFromCode(it) == null && ApplicationConfiguration.getFragmentFromCode(it) == null &&
                    ApplicationConfiguration.getmBaseMenuConfig().getSubMenu(app, it).isEmpty() &&
                    it !in ApplicationConfiguration.brariLiaDynamicFormCodes
            }
        assertEquals("menus with no screen", emptyList<String>(), noScreen)

        // The dashboard opens on its home tab (ACCOUNT_HOME): the primary account and its balance from the server.
        driver.openFromDashboard()
        assertTrue(driver.waitFor(HomeProfileActivity::class.java))
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitUntil(LONG) { driver.findByText("Show or hide balance") != null })
        // The balance may start hidden (the user's last choice); the eye shows it.
        if (!driver.waitForText(SAVINGS, Duration.ofSeconds(5))) driver.click("Show or hide balance")
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitForText(SAVINGS))
        val balance = DecimalFormat("#,##0.00").format(server.bank().account(SAVINGS).balance)
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitForText(balance))
        // The home's favourite recipients: Sita's saved Ram, without the no-data text beside him.
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitForText("Ram Thapa"))
        assertTrue("home tab: ${driver.visibleTexts()}", "No favourite recipient yet." !in driver.visibleTexts())
    }

    @Test
    fun logoutFromTheDashboardReturnsToLoginAndClosesTheSession() {
        val driver = AppDriver()
        val token = driver.login(USERNAME, "Sita@1234").token
        val customer = server.bank().customer(USERNAME)
        val sessions = server.bank().openSessions(customer)
        assertTrue(server.bank().session(token) != null)
        driver.openFromDashboard()
        assertTrue(driver.waitFor(HomeProfileActivity::class.java))

        // The dashboard's bottom menus come from the server (ACCOUNT_BOTTOM).
        assertTrue("bottom menus: ${driver.visibleTexts()}", driver.waitForText("More", LONG))

        // More → Logout → Yes: the login screen, and the server's session is closed.
        driver.click("More")
        assertTrue("more tab: ${driver.visibleTexts()}", driver.waitForText("Logout"))
        driver.click("Logout")
        driver.click("Yes")
        assertTrue("login screen: ${driver.current?.javaClass?.simpleName}", driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
        assertTrue(driver.waitUntil { server.bank().session(token) == null })
        assertEquals(sessions - 1, server.bank().openSessions(customer))

        // Logged in again on the login screen: the home's eye still hides or shows the balance.
        val devices = customer.devices
        val known = devices.toSet()
        devices.clear() // the login screen's phone is the customer's first
        try {
            LoginScreenJobTest.server = server
            val screen = LoginScreen()
            val again = screen.driver
            screen.login(USERNAME, "Sita@1234")
            screen.expect("the dashboard opens") { again.waitFor(screen.dashboard, LONG) }
            assertTrue("home tab: ${again.visibleTexts()}", again.waitUntil(LONG) { again.findByText("Show or hide balance") != null })
            val balance = DecimalFormat("#,##0.00").format(server.bank().account(SAVINGS).balance)
            val shown = again.waitForText(balance, Duration.ofSeconds(5))
            again.click("Show or hide balance")
            assertTrue("home tab: ${again.visibleTexts()}", again.waitUntil { again.visibleTexts().any { it.contains(balance) } != shown })
        } finally {
            devices.clear()
            devices.addAll(known)
        }
    }

    @Test
    fun aWalletUsersHomeShowsTheWalletCardThatLoadsTheWallet() {
        val driver = AppDriver()
        LoginSession.setLoginApi(driver.login(WALLET_USER, "Bina@1234")) // as the login screen keeps it: a wallet user
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("WALLET_USER_HOME_ACTIVITY")))
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitUntil(LONG) { driver.findByText("Add fund") != null })
        if (!driver.waitForText(WALLET_USER, Duration.ofSeconds(5))) driver.click("Show or hide balance")
        assertTrue("wallet card: ${driver.visibleTexts()}", driver.waitForText(WALLET_USER))
        assertTrue("wallet card: ${driver.visibleTexts()}", driver.visibleTexts().any { it.endsWith("0.00") })
        assertTrue(server.requests().toString(), server.requests().any { it.contains("wallet/accounts/balance") })
        driver.click("Add fund")
        assertTrue(driver.waitFor(LoadWalletActivity::class.java))
    }

    @Test
    fun aNoticeAfterLoginOpensBeforeTheDashboard() {
        AccountsRoutes.profileSwitch(server.bank(), "ROADBLOCK_DASHBOARD_URL", true)
        val devices = server.bank().customer(USERNAME).devices
        val known = devices.toSet()
        devices.clear() // the login screen's phone is the customer's first
        try {
            LoginScreenJobTest.server = server
            val screen = LoginScreen()
            val driver = screen.driver
            screen.login(USERNAME, "Sita@1234")
            screen.expect("the notice opens") { driver.waitFor(RoadBlockDashboardActivity::class.java, LONG) }
            val notice = driver.current!!
            val page = notice.findViewById<WebView>(R.id.lg_app_tac_web_view)!!
            assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/smartstatic/roadblock-dashboard.html"))
            notice.onBackPressed()
            driver.settle()
            assertTrue(driver.current === notice && !notice.isFinishing)
            driver.click(notice.getString(R.string.dhb_label_continue))
            screen.expect("the dashboard opens") { driver.waitFor(screen.dashboard, LONG) }
        } finally {
            AccountsRoutes.profileSwitch(server.bank(), "ROADBLOCK_DASHBOARD_URL", false)
            devices.clear()
            devices.addAll(known)
            ApplicationConfiguration.setRoadBlockDashboardUrl("")
            ApplicationConfiguration.roadBlockTimer = null
        }
    }

    /**
     * The home's offers icon (OFFER_PROMO): its badge counts the bank's offers Sita has not seen; the icon lists the
     * offers with their codes, and the list marks them seen (SEEN_STATUS_OFFER).
     */
    @Test
    fun theOffersIconListsTheBanksOffersAndMarksThemSeen() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val home = driver.openFromDashboard()
        val badge = home.findViewById<TextView>(R.id.offerCount)
        assertTrue("badge: ${badge?.text}", driver.waitUntil(LONG) { badge?.isShown == true && badge.text == "2" })
        driver.click("Offers")
        assertTrue("offers: ${driver.visibleTexts()}", driver.waitForText("5% cashback on mobile top-ups", LONG))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Fixed Deposit Bonus", "FDBONUS", "Topup Cashback", "TOPUP5")))
        val offers = DashboardRoutes.promoOffers(server.bank())
        assertTrue(driver.waitUntil { offers.all { USERNAME in it.seenBy } })
    }

    /** An offer's "Learn more" sheet is made again, with the offer's details, when the offers screen is turned. */
    @Test
    fun anOffersDetailsSheetIsMadeAgainWhenTurned() {
        val offers = DashboardRoutes.promoOffers(server.bank())
        val seen = offers.map { it.seenBy.toSet() }
        try {
            val driver = AppDriver()
            driver.login(USERNAME, "Sita@1234")
            driver.openFromDashboard("Offers")
            assertTrue("offers: ${driver.visibleTexts()}", driver.waitForText("5% cashback on mobile top-ups", LONG))
            val screen = driver.current as FragmentActivity
            driver.click("Learn more")
            assertTrue("details: ${driver.visibleTexts()}", driver.waitForText("with the promo code"))

            val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
            val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup(saved).get() as FragmentActivity
            fun sheet(fs: List<Fragment>): PromoDetailsBottomSheet? =
                fs.filterIsInstance<PromoDetailsBottomSheet>().firstOrNull() ?: fs.firstNotNullOfOrNull { sheet(it.childFragmentManager.fragments) }
            assertTrue(driver.waitUntil { sheet(again.supportFragmentManager.fragments)?.view != null })
            val description = sheet(again.supportFragmentManager.fragments)!!.requireView()
                .findViewById<TextView>(com.dalbetra.brarilia.android.promotions.R.id.promotions_pr_rw_description)!!
            assertTrue(description.text.toString(), description.text.contains("with the promo code"))
        } finally {
            // the list marks the offers seen; the offers icon's case counts the unseen ones
            offers.forEachIndexed { i, offer -> offer.seenBy.retainAll(seen[i]) }
        }
    }

    /**
     * After login on a phone with a fingerprint reader the home offers fingerprint login ("Later"), then fingerprint
     * transactions: Yes opens their setup (FPST), which takes the MPIN, checked by the bank, and the fingerprint.
     */
    @Test
    fun theHomesFingerprintOfferSetsUpFingerprintTransactions() {
        LoginScreenJobTest.server = server
        val screen = LoginScreen()
        val driver = screen.driver
        shadowOf(screen.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        server.bank().foneLoan = true // the loan card's start offers fingerprint login
        val devices = server.bank().customer(USERNAME).devices
        val known = devices.toSet()
        devices.clear() // the login screen's phone is the customer's first
        try {
            GlobalContext.get().get<SharedPreferences>().edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true).commit()
            screen.login(USERNAME, "Sita@1234")
            screen.expect("the home offers fingerprint login") { driver.waitForText("Do you want to enable fingerprint login?", LONG) }
            driver.click("Later")
            screen.expect("the home offers fingerprint transactions") {
                driver.waitForText("Do you want to use your fingerprint for transactions?", LONG)
            }
            driver.click("Yes")
            screen.expect("the setup opens") { driver.waitFor(TransactionBiometricSetupActivity::class.java, LONG) }
            val setup = driver.current!!
            driver.click("Set up Fingerprint")
            driver.enterMpin("1234", setup)
            screen.expect("the fingerprint prompt opens") { driver.waitFor(BiometricEncryptActivity::class.java, LONG) }
            val prompt = driver.current!!
            driver.click("Fingerprint")
            driver.returnResult(prompt, setup)
            screen.expect("fingerprint transactions are on") { driver.waitForText("Fingerprint for transactions enabled", LONG) }
            assertTrue(server.requests().any { it.contains("v2/request/mpin/verification") })
        } finally {
            server.bank().foneLoan = false
            devices.clear()
            devices.addAll(known)
        }
    }

    companion object {
        private val LONG = Duration.ofSeconds(60)
        private const val USERNAME = "9841000001"
        private const val SAVINGS = "0010100012345001"
        private const val WALLET_USER = "9841000022"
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
