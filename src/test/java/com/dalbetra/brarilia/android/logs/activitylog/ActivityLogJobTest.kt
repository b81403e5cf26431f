package com.dalbetra.brarilia.android.logs.activitylog

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "activity log" (fragment code "LOG"): the logged-in customer opens the log; the last seven
 * days' activities come from the stand-in (AL), grouped by date, the login just made among them.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogJobTest {

    @Test
    fun showsTheLoginJustMade() {
        val driver = open("LOG")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Logged in to mobile banking"))
        assertTrue(server.requests().any { it.contains("v2/activity/logs") })
    }

    /** Job "notifications with the activity log" (fragment code NOTIFICATION_WITH_ACTIVITY_LOG): the log's rows with their detail. */
    @Test
    fun notificationLogShowsTheLoginWithItsDetail() {
        val driver = open("NOTIFICATION_WITH_ACTIVITY_LOG")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Logged in to mobile banking"))
    }

    /** Turned, the log is made anew with the view model it loaded into, not a fresh one. */
    @Test
    fun theLogKeepsItsViewModelWhenTurned() {
        val driver = open("LOG")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Logged in to mobile banking"))
        val before = logVm(driver)
        driver.current!!.recreate()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Logged in to mobile banking"))
        assertSame(before, logVm(driver))
    }

    /** The view model the shown log is bound to. */
    private fun logVm(driver: AppDriver): ActivityLogVm? =
        (driver.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ActivityLogV6Fragment>().single().mBinding.vm

    /** Logs in and opens the fragment [code] in its container, as the router does for a menu of that code. */
    private fun open(code: String): AppDriver {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val data = Bundle().apply {
            putString("FRAGMENT_CODE", code)
            putString("title", "Activity Log")
        }
        app.startActivity(
            Intent(app, ContainerActivity::class.java).putExtra("data", data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        return driver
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
