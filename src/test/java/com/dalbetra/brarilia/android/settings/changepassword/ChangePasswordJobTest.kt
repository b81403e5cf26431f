package com.dalbetra.brarilia.android.settings.changepassword

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "change login password" (settings menu code "CP"): the logged-in customer opens the screen,
 * fills the "CP" form and submits; the stand-in changes the password, and the app ends the session
 * and shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordJobTest {

    @Test
    fun changesLoginPasswordOnTheServer() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.startActivity(
            Intent(app, ChangeLoginPasswordActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        assertTrue(driver.waitFor(ChangeLoginPasswordActivity::class.java))
        // The form builder labels each field with a text view above it ("Current password *").
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Current password *") != null })
        driver.typeAfter("Current password *", "Sita@1234")
        driver.typeAfter("New password *", "Sita@5678")
        driver.typeAfter("Confirm password *", "Sita@5678")
        driver.click("Submit")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your login password has been changed."))
        assertEquals("Sita@5678", server.bank().customer("9841000001").password)
        assertEquals("", LoginSession.token)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
