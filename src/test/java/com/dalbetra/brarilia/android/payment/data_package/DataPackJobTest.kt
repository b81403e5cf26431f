/*
 * Buys a data pack through the app's screens in Robolectric, against a BankServer started once for
 * the class, with AppDriver clicking labels, typing and waiting on the current activity. The first
 * test snapshots the customer's balances and walks from the top-up screen through the pack list,
 * the form, the confirmation and the MPIN keypad. It then counts the accounts debited the pack's
 * price. The second test puts a packs fragment on the list screen by hand, opens its details
 * sheet, saves the activity's state and rebuilds the activity from it, expecting both fragments
 * back.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.model.DataPackage
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.payment.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * A data pack bought as the user does it: the dashboard's top-up screen, its "Buy data packs" list (the bank's
 * data-pack merchants), the operator's packs (DATA_PACK_LIST), a pack, its form (DATA_PACK_FORM)
 * with the mobile number, Submit, the confirmation screen, the MPIN keypad and the success screen;
 * the server debits the pack's price.
 */
@RunWith(RobolectricTestRunner::class)
class DataPackJobTest {

    private val driver = AppDriver()
    /**
     * Labels are looked up from the app's string resources, so the clicks match the texts the
     * screens show.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun dataPack_chosenFromTheListAndPaidWithMpin_accountDebited() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        // Balances are keyed by account number before paying; the check at the end compares each
        // account against its own earlier value.
        val before = sita.accounts.associate { it.number to it.balance }
        driver.openFromDashboard("Topup & Data Packs")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NTC Data Pack"))

        driver.click("NTC Data Pack")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DataPackListActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Weekly 5 GB"))
        driver.click("Weekly 5 GB")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DataPackFormActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.label_mobile_number)))
        driver.typeAfter(app.getString(R.string.label_mobile_number), "9851234567")
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Weekly 5 GB", "450.00")))
        driver.click("Confirm")

        // The digit button appearing marks the MPIN keypad; the four digits are then clicked one
        // by one.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("1") != null })
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to NTC Data Pack for 9851234567"))
        // compareTo ignores scale, so a drop of 450.0 or 450.00 both count, e.g. 5000.00 falling
        // to 4550.00; exactly one account may match.
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("450.00")) == 0 }
        assertEquals(1, debited.size)
    }

    /** Turned while a type's packs show with one pack's details sheet, the list is made again with the packs and the sheet. */
    @Test
    fun dataPack_typedPacksAndTheirSheetAreMadeAgainWhenTurned() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Topup & Data Packs")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NTC Data Pack"))
        driver.click("NTC Data Pack")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DataPackListActivity::class.java))
        val list = driver.current as FragmentActivity
        // This is the menu the list screen was opened with, read from its data bundle; the
        // fragment built next needs it.
        val menu = list.intent.getBundleExtra("data")!!.getParcelable<Menu>("DATA_PACKAGE_MENU")!!
        val pack = DataPackage("NTC_5GB", "Weekly 5 GB", "5 GB for seven days", "5 GB", "450.00")
        val packs = DataPackChipsFragment(listOf(pack), menu, "")
        // commitNow attaches the fragment at once, before its button is looked for.
        list.supportFragmentManager.beginTransaction().add(android.R.id.content, packs).commitNow()
        assertTrue(driver.waitUntil { packs.view!!.findViewById<android.view.View>(R.id.btn_data_pack_view_more) != null })
        packs.view!!.findViewById<android.view.View>(R.id.btn_data_pack_view_more)!!.performClick()
        // The details sheet is a child of the packs fragment, so it is looked for in that
        // fragment's own manager.
        assertTrue(driver.waitUntil { packs.childFragmentManager.fragments.any { it is DataPackBottomSheet } })

        // Saving the state and building a new activity from the same intent and bundle mimics the
        // turn; setup runs the new activity's lifecycle with the saved state.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(list, it) }
        val again = Robolectric.buildActivity(DataPackListActivity::class.java, list.intent).setup(saved).get()
        fun name(f: Fragment?, id: Int) = f?.view?.findViewById<TextView>(id)?.text?.toString()
        fun packsAgain() = again.supportFragmentManager.fragments.firstOrNull { it is DataPackChipsFragment }
        assertTrue(driver.waitUntil { name(packsAgain(), R.id.pmt_dp_list_name) == "Weekly 5 GB" })
        // The sheet comes back as the restored packs fragment's first child and must show the same
        // pack.
        assertTrue(driver.waitUntil { name(packsAgain()!!.childFragmentManager.fragments.firstOrNull(), R.id.pmt_dp_bs_name) == "Weekly 5 GB" })
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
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
