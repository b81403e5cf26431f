package com.dalbetra.brarilia.android.settings.changepassword

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer.start(0)
        System.setProperty("bank.server.url", server.url())
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("bank.server.url")
    }

    @Test
    fun changesLoginPasswordOnTheServer() {
        val sita = server.bank().customer("9841000001")
        LoginSession.setLoginToken(server.bank().openSession(sita, "robolectric-device").token)
        val driver = AppDriver()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.startActivity(
            Intent(app, ChangeLoginPasswordActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        assertTrue(driver.waitFor(ChangeLoginPasswordActivity::class.java))
        assertTrue(driver.waitUntil { driver.findByText("Current password") != null })

        driver.type("Current password", "Sita@1234")
        driver.type("New password", "Sita@5678")
        driver.type("Confirm password", "Sita@5678")
        driver.click("Submit")

        assertTrue(driver.waitForText("Your login password has been changed."))
        assertEquals("Sita@5678", sita.password)
        assertEquals("", LoginSession.token)
    }
}
