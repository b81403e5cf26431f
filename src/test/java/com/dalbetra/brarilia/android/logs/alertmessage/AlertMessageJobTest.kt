package com.dalbetra.brarilia.android.logs.alertmessage

import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.evoucher.EVoucherActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "alert message" (SPLASH_ALERT_MESSAGE_ACTIVITY, AlertMessageActivity): a tapped push notification starts the
 * splash, which opens its title and message; the button, named by the notification's link, opens the linked menu (EVOUCHER).
 * The home's bell opens the alert log (ALERT_LOG, AlertLogActivity).
 */
@RunWith(RobolectricTestRunner::class)
class AlertMessageJobTest {

    @Test
    fun notificationOpensItsMessageThenTheLinkedMenu() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A tapped push notification starts the app's launcher (the splash) with the message's fields as extras.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        driver.start(launch.putExtra("title", "New vouchers").putExtra("message", "Deposit faster with e-vouchers.")
            .putExtra("bannerUrl", "https://mobile.example/deeplink?menuCode=EVOUCHER&name=Open e-vouchers"))
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("SPLASH_ALERT_MESSAGE_ACTIVITY")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Deposit faster with e-vouchers."))
        driver.click("Open e-vouchers")
        assertTrue(driver.waitFor(EVoucherActivity::class.java))
    }

    /** ALERT_MESSAGE_ACTIVITY: a push that comes in while the app runs is posted as a notification; its tap opens the message. */
    @Test
    fun pushWhileLoggedInOpensItsMessageFromTheNotification() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val push = android.os.Bundle().apply { putString("title", "Branch hours"); putString("message", "Open till 5 pm on Friday.") }
        org.robolectric.Robolectric.setupService(com.dalbetra.banksmart.android.core.fcm.MyFirebaseMessagingService::class.java)
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage(push))
        val posted = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertTrue(posted.toString(), posted.size == 1)
        posted.single().contentIntent.send()
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("ALERT_MESSAGE_ACTIVITY")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Open till 5 pm on Friday."))
    }

    /** ALERT_LOG: the home's bell opens the alert log, which lists the customer's notifications from the server. */
    @Test
    fun theBellListsTheAlertLog() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val home = driver.openFromDashboard()
        assertTrue(driver.waitUntil(java.time.Duration.ofSeconds(60)) { home.findViewById<android.view.View>(R.id.ivNotification)?.isShown == true })
        home.findViewById<android.view.View>(R.id.ivNotification)!!.performClick()
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("ALERT_LOG")!!))
        val name = server.bank().customer("9841000001").name
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().any { it.startsWith("Welcome to") && it.endsWith("$name.") } })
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
