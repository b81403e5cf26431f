/*
 * Checks the bank-product screens reached before and after login against the product list held by
 * a class-wide BankServer. One test launches the app without logging in, opens the Products tab,
 * expects the SAVING heading and every SAVING product's name, and opens the first product's
 * details. Another logs in and registers interest in two products through their detail screens. A
 * third empties the server's product list and reads the banner types straight from the use case.
 * Expected names, descriptions and ids all come from server.bank().products, so the assertions
 * follow whatever data the server holds.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.AccountOpeningRequestedActivity
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.BannerDetailsContainerActivity
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails.LoginBannerDetailContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Job "products before login" (LOGIN_PRODUCTS): from the started app (splash, app config, login screen) the
 * user taps Products in the login screen's bottom bar; the bank's products from the stand-in (PRODUCTS) show
 * grouped by type, and tapping one opens its details (the product's details route).
 */
@RunWith(RobolectricTestRunner::class)
class LoginProductsJobTest {

    @Test
    fun productsTabListsTheBanksProductsAndOpensOnesDetails() {
        // The app is started with launch rather than login, so the login screen and its bottom bar
        // are what show.
        val driver = AppDriver()
        driver.launch()
        // LONG allows 40 seconds for the start-up chain to reach the login screen.
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Products", LONG))

        driver.click("Products")
        // The expected list is read from the server; first() below throws if the server holds no
        // SAVING product.
        val saving = server.bank().products.filter { it.type == "SAVING" }
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(saving.first().name, LONG))
        val texts = driver.visibleTexts()
        // The type heading and every SAVING name must be visible at the same time, so a partly
        // rendered list fails here.
        assertTrue(texts.toString(), texts.contains("SAVING") && saving.all { it.name in texts })
        // The list must be hosted by LoginProductFragmentV6WithCurveV2 in the current activity;
        // the cast requires that activity to be a FragmentActivity.
        assertTrue((driver.current as FragmentActivity).supportFragmentManager.fragments.any { it is LoginProductFragmentV6WithCurveV2 })

        driver.click(saving.first().name)
        // Tapping a product name must open the detail container activity.
        assertTrue(driver.waitFor(LoginBannerDetailContainerActivity::class.java, LONG))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(saving.first().description, LONG))
        // The server must have received a request ending in that product's details path, so a
        // description that never came from the server would not pass.
        assertTrue(server.requests().any { it.endsWith("v2/products/${saving.first().id}/details") })
    }

    /** A customer tells the bank of their interest in one product, then in another: the bank hears of both. */
    @Test
    fun interestInOneProductThenAnotherReachesTheBankForEach() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val products = server.bank().products
        // Uses the products at index 0 and index 2, so the list must hold at least three. Two
        // different products show that the second interest does not replace the first.
        for (product in listOf(products[0], products[2])) {
            // Starts the details screen directly by Intent, with the product id passed as a string
            // extra named offerId, so the product list is skipped.
            driver.start(Intent(app, BannerDetailsContainerActivity::class.java).putExtra("offerId", product.id.toString()))
            assertTrue(driver.visibleTexts().toString(), driver.waitForText(product.description, LONG))
            // The button is found by its view id; !! fails the test if the layout lacks it.
            driver.current!!.findViewById<View>(R.id.btn_iam_interested)!!.performClick()
            assertTrue(driver.waitFor(AccountOpeningRequestedActivity::class.java, LONG))
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("Thank you for your interest in ${product.name}", LONG))
            // Right after the thank-you screen, this customer's username must appear in the
            // product's interested collection on the server.
            assertTrue(product.interested.toString(), "9841000001" in product.interested)
            // Done closes the thank-you screen before the next product's details are started.
            driver.current!!.findViewById<View>(R.id.btn_done)!!.performClick()
        }
    }

    /** A bank with no products to show: the products come as an empty list, not as an error. */
    @Test
    fun noProductsComeAsAnEmptyList() {
        val products = server.bank().products
        // The products are copied before the list is cleared so the finally block can restore
        // them, because the other tests read the same shared list.
        val seeded = products.toList()
        products.clear()
        try {
            val driver = AppDriver()
            driver.launch()
            assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
            // The use case is taken from Koin's global context once the app is up. timeout bounds
            // the wait at 30 seconds, and blockingFirst throws on an error emission, so an error
            // fails the test instead of passing as a list.
            val types = GlobalContext.get().get<PromoProductOfferUc>().getBannerType().timeout(30, TimeUnit.SECONDS).blockingFirst()
            assertTrue(types.toString(), types.isEmpty())
        } finally {
            // Restored even when an assertion fails, so later tests still see the products.
            products.addAll(seeded)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        /**
         * Long enough for app start-up and network round trips.
         */
        private val LONG: Duration = Duration.ofSeconds(40)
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
