package com.dalbetra.banksmart.appcore.components.sms

import android.view.View
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.banksmart.appcore.components.sms.account.add.bank.AddBankAccountActivity
import com.dalbetra.banksmart.appcore.components.sms.account.details.bank.BankAccountDetailsActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * SMS banking's own accounts (the SMS menu's Settings: SMS_BANK_ACCOUNT, then ADD_BANK_ACCOUNT): the customer adds
 * a bank account, which the list then shows; a second account under the same name is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SmsAccountsJobTest {

    private val driver = AppDriver()

    private fun addAccount(name: String, number: String) {
        driver.current!!.findViewById<View>(R.id.btn_add)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(AddBankAccountActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Account name"))
        driver.typeAfter("Account name", name)
        driver.typeAfter("Account number", number)
        driver.click("Submit")
    }

    @Test
    fun addsABankAccountAndRefusesTheSameNameTwice() {
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        Router(driver.current!!).route("SMS_BANK_ACCOUNT")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(BankAccountDetailsActivity::class.java))
        assertTrue(driver.visibleTexts().contains("Bank Accounts"))

        addAccount("Salary", "0010100000123")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(BankAccountDetailsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("0010100000123"))

        addAccount("Salary", "0010100000999")
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Account Name already exists." })
        assertTrue(driver.current is AddBankAccountActivity)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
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
