package com.dalbetra.brarilia.android.logs.alertmessage

import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.evoucher.EVoucherActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "alert message" (ALERT_MESSAGE_ACTIVITY): a tapped push notification opens its title and
 * message; the button, named by the notification's link, opens the linked menu (EVOUCHER).
 */
@RunWith(RobolectricTestRunner::class)
class AlertMessageJobTest {

    @Test
    fun notificationOpensItsMessageThenTheLinkedMenu() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What the messaging service puts in the notification's intent.
        val data = Bundle().apply {
            putString("title", "New vouchers")
            putString("message", "Deposit faster with e-vouchers.")
            putString("bannerUrl", "https://mobile.example/deeplink?menuCode=EVOUCHER&name=Open e-vouchers")
        }
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("ALERT_MESSAGE_ACTIVITY")).putExtra("data", data))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Deposit faster with e-vouchers."))
        driver.click("Open e-vouchers")
        assertTrue(driver.waitFor(EVoucherActivity::class.java))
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
