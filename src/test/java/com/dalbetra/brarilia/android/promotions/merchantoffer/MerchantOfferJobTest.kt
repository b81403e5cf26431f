package com.dalbetra.brarilia.android.promotions.merchantoffer

import bankserver.AccountsRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Merchant offers on the dashboard's home tab (appconfig MERCHANT_OFFER_URL: MerchantOfferFragment, MERCHANT_OFFER):
 * the stand-in's running offers show with their discounts; one that ended yesterday does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MerchantOfferJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun homeTabShowsTheRunningOffers() {
        val bank = server.bank()
        val today = bank.today()
        AccountsRoutes.merchantOffers(bank).addAll(listOf(
            AccountsRoutes.MerchantOffer("Himalayan Java", "15% off", today.plusDays(10)),
            AccountsRoutes.MerchantOffer("Bhatbhateni", "5% off", null),
            AccountsRoutes.MerchantOffer("Old Bakery", "50% off", today.minusDays(1))))

        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard()
        assertTrue("the offers show: ${driver.visibleTexts()}", driver.waitForText("Himalayan Java", Duration.ofSeconds(60)))
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("15% off", "Bhatbhateni", "5% off")))
        assertFalse("an ended offer is left out: $texts", texts.contains("Old Bakery"))
    }

    companion object {
        private const val USERNAME = "9841000001"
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
