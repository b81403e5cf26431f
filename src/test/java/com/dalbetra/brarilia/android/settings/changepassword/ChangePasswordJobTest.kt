package com.dalbetra.brarilia.android.settings.changepassword

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import java.time.Duration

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
        typeAfter(driver, "Current password *", "Sita@1234")
        typeAfter(driver, "New password *", "Sita@5678")
        typeAfter(driver, "Confirm password *", "Sita@5678")
        driver.click("Submit")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your login password has been changed."))
        assertEquals("Sita@5678", server.bank().customer("9841000001").password)
        assertEquals("", LoginSession.token)
    }

    /** Types [value] into the first text field that follows the label [label] on the screen. */
    private fun typeAfter(driver: AppDriver, label: String, value: String) {
        val views = ArrayList<View>()
        fun walk(v: View) {
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        val at = views.indexOf(driver.findByText(label) ?: error("no \"$label\": ${driver.visibleTexts()}"))
        val field = views.drop(at).filterIsInstance<EditText>().first()
        field.requestFocus()
        field.setText(value)
        driver.settle(Duration.ofMillis(200))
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
