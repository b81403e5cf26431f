package com.dalbetra.brarilia.android.promotions.merchantoffer

import android.view.View
import androidx.appcompat.widget.SearchView
import bankserver.AccountsRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.promotions.R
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
 * the stand-in's running offers show with their discounts, the first four of them; one that ended yesterday does not.
 * Its "View all" (MERCHANT_OFFER_VIEW_ALL: ViewAllMerchantOfferFragment) lists every running offer and searches
 * them by title; a search that matches none shows the empty card; an offer opens its details.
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
            AccountsRoutes.MerchantOffer("Old Bakery", "50% off", today.minusDays(1)),
            AccountsRoutes.MerchantOffer("Pokhara Cafe", "10% off", null),
            AccountsRoutes.MerchantOffer("Bluebird Mart", "20% off", null),
            AccountsRoutes.MerchantOffer("Daraz Deals", "30% off", null)))

        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard()
        assertTrue("the offers show: ${driver.visibleTexts()}", driver.waitForText("Himalayan Java", Duration.ofSeconds(60)))
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("15% off", "Bhatbhateni", "5% off")))
        assertFalse("an ended offer is left out: $texts", texts.contains("Old Bakery"))
        assertFalse("the home tab shows four: $texts", texts.contains("Daraz Deals"))

        // the offers' own "View all" (the home shows others before it)
        val offers = driver.current!!.findViewById<View>(com.dalbetra.manjushreefinance.R.id.flMerchantOfferContainer)!!
        offers.findViewById<View>(com.dalbetra.manjushreefinance.R.id.btn_view_all)!!.performClick()
        assertTrue("all offers: ${driver.visibleTexts()}", driver.waitForText("Daraz Deals"))
        assertFalse(driver.visibleTexts().contains("Old Bakery"))
        val search = driver.current!!.findViewById<SearchView>(R.id.searchoffer)!!
        search.setQuery("CAFE", false)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().let { "Pokhara Cafe" in it && "Daraz Deals" !in it } })
        search.setQuery("pizza", false)
        val none = driver.current!!.findViewById<View>(R.id.ecv_no_merchant_offer)!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { none.isShown && "Pokhara Cafe" !in driver.visibleTexts() })

        // an offer's row opens its details (MERCHANT_OFFER_DETAIL: MerchantOfferDetailFragment)
        search.setQuery("java", false)
        assertTrue(driver.waitForText("Himalayan Java"))
        driver.click("Himalayan Java")
        assertTrue("details: ${driver.visibleTexts()}", driver.waitForText("15% off at Himalayan Java"))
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
