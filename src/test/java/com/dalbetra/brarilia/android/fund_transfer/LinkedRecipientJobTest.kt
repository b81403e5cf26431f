/*
 * Drives the saved-recipients screen end to end under Robolectric, against a bank server that the
 * companion object starts once for the class and stops after it. Each test logs in through
 * AppDriver. It then opens ContainerActivity with a Bundle whose FRAGMENT_CODE picks the fragment,
 * and it waits on visible text rather than sleeping. The first test checks that a recipient is
 * listed once and that tapping it shows a sheet with several payment entries. The second saves the
 * activity's state, rebuilds the activity from that Bundle and finds the restored bottom sheet by
 * searching nested fragment managers.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountBottomSheet
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The user's saved recipients (FRAGMENT_LINKED_RECIPIENT, as the app opens it in its container):
 * the list the server keeps for the customer, one entry per person; a person saved with several
 * ways to pay opens the sheet to choose one.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedRecipientJobTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and
     * nothing such as the current activity carries over.
     */
    private val driver = AppDriver()

    @Test
    fun savedRecipients_listedByPerson_choiceOfPaymentMode() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The container reads its arguments from the "data" extra, and the FRAGMENT_CODE inside it
        // selects the saved-recipients fragment.
        driver.start(Intent(app, ContainerActivity::class.java).putExtra("data", Bundle().apply {
            putString("title", "Saved recipients")
            putString("FRAGMENT_CODE", "FRAGMENT_LINKED_RECIPIENT")
        }))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        // Counting exact matches checks the one-entry-per-person rule: a recipient saved with two
        // payment modes must still be listed once.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().count { it == "Ram Thapa" } == 1)

        driver.click("Ram Thapa")
        // The sheet appears after the click, so the test waits for one known label before it reads
        // the rest of the visible texts.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Fonepay Direct"))
        val sheet = driver.visibleTexts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Account Transfer", "0010100012346001", "9841000002")))
    }

    @Test
    fun paymentModeSheet_isMadeAgainWithItsAccountsWhenTurned() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = driver.start(Intent(app, ContainerActivity::class.java).putExtra("data", Bundle().apply {
            putString("title", "Saved recipients")
            putString("FRAGMENT_CODE", "FRAGMENT_LINKED_RECIPIENT")
        }))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        driver.click("Ram Thapa")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Fonepay Direct"))

        // turned: the screen is made again from its saved state, the sheet with it
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        // setup(saved) creates, starts and resumes a new activity from the saved Bundle, so the
        // sheet can only come back from restored fragment state, not from a new click.
        val again = Robolectric.buildActivity(ContainerActivity::class.java, screen.intent).setup(saved).get()
        // Depth-first search: a match in this list wins; otherwise the first child manager that
        // holds one is used. It returns null when no fragment at any depth is a
        // LinkedAccountBottomSheet.
        fun sheet(fs: List<Fragment>): LinkedAccountBottomSheet? =
            fs.filterIsInstance<LinkedAccountBottomSheet>().firstOrNull() ?: fs.firstNotNullOfOrNull { sheet(it.childFragmentManager.fragments) }
        // The restored sheet's view can be created after the activity is set up, so the test waits
        // until it is non-null instead of reading it at once.
        assertTrue(driver.waitUntil { sheet((again as FragmentActivity).supportFragmentManager.fragments)?.view != null })
        val name = sheet((again as FragmentActivity).supportFragmentManager.fragments)!!.requireView()
            .findViewById<TextView>(com.dalbetra.brarilia.android.fund_transfer.R.id.fe_li_tv_name)!!
        assertTrue(name.text.toString(), name.text.toString() == "Ram Thapa")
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
            // One server serves every test in the class, so bank data changed by one test is what
            // the next one sees.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
