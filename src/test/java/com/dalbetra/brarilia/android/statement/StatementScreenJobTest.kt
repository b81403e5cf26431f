package com.dalbetra.brarilia.android.statement

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.statement.statement_with_filter.StatementWithFilterActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The statement job as a user sees it: after login, the statement screen (menu STVIEW) opens on the
 * customer's first account and lists the server stand-in's latest transaction of it (a tall screen,
 * so that the list lays out more than its first group's header).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StatementScreenJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun statementScreenShowsTheServersLatestTransaction() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.start(Intent(ApplicationProvider.getApplicationContext(), StatementWithFilterActivity::class.java))

        val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
        assertTrue("the statement shows ${latest.particular}: ${driver.visibleTexts()}",
            driver.waitForText(latest.particular, Duration.ofSeconds(40)))
        assertTrue(driver.visibleTexts().any { it.contains(SAVINGS) })
    }

    companion object {
        private const val USERNAME = "9841000001"
        private const val SAVINGS = "0010100012345001"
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
