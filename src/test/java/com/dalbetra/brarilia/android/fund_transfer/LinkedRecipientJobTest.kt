package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The user's saved recipients (FRAGMENT_LINKED_RECIPIENT, as the app opens it in its container):
 * the list the server keeps for the customer, one entry per person; a person saved with several
 * ways to pay opens the sheet to choose one.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedRecipientJobTest {

    private val driver = AppDriver()

    @Test
    fun savedRecipients_listedByPerson_choiceOfPaymentMode() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        driver.start(Intent(app, ContainerActivity::class.java).putExtra("data", Bundle().apply {
            putString("title", "Saved recipients")
            putString("FRAGMENT_CODE", "FRAGMENT_LINKED_RECIPIENT")
        }))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().count { it == "Ram Thapa" } == 1)

        driver.click("Ram Thapa")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Fonepay Direct"))
        val sheet = driver.visibleTexts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Account Transfer", "0010100012346001", "9841000002")))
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
