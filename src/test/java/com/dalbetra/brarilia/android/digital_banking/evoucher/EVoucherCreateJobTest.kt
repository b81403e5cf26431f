/*
 * Creates e-vouchers from the E-Voucher screen against a shared bank server. Both tests fill the
 * same deposit form with the Self option, a branch, an amount of 5000, a date and depositor
 * details; one picks cash and the other cheque. The cash test counts notes in one input per
 * denomination and must first be refused for too small a total. The cheque test adds rows until it
 * has three cheques. The field and fields helpers find inputs by their hint text in the current
 * window's view tree. After each test, Robolectric's record of shown dialogs is cleared and Koin
 * is stopped.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate

/**
 * Job "issue an e-voucher" (E-Voucher, Create E-Voucher; form CREATE_EVOUCHER): the deposit is described
 * (her own account, cash, amount, date, depositor), then the notes counted: too few are refused on the
 * screen, enough go to the stand-in (CREATE_VOUCHER), which keeps the voucher and answers its code.
 */
@RunWith(RobolectricTestRunner::class)
class EVoucherCreateJobTest {

    /**
     * A fresh driver per test, since JUnit creates a new instance for each test method.
     */
    private val driver = AppDriver()

    @Test
    fun issuesACashVoucher() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("E-Voucher")
        assertTrue(driver.waitFor(EVoucherActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Create E-Voucher"))
        driver.click("Create E-Voucher")
        assertTrue(driver.waitFor(CreateEVoucherActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Deposited by *"))

        // Yields tomorrow, or the day after when tomorrow is a Saturday, so the deposit date is
        // never a Saturday.
        var day = LocalDate.now().plusDays(1)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        driver.click("Self")
        driver.typeAfter("Account maintaining branch *", "Head Office")
        driver.typeAfter("Amount *", "5000")
        // Selects the cash deposit mode; the cheque test taps "cheque" here instead.
        driver.click("cash")
        driver.typeAfter("Deposit date *", day.toString())
        driver.typeAfter("Deposited by *", "Hari Sharma")
        driver.typeAfter("Depositors mobile number *", "9841000099")
        driver.click("Submit")

        // the notes: two of 1000 do not make 5000
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Rs. 1000") != null && field("Rs. 1000") != null })
        // 2 × 1000 = 2000, less than the 5000 typed as the amount, so Continue must be refused.
        field("Rs. 1000")!!.setText("2")
        driver.click("Continue")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The cash must add up to at least NPR"))
        driver.click("OK")
        // 4 × 1000 + 3 × 500 = 5500, at least 5000, so this count is accepted; the voucher later
        // shows a total of 5500 and a deposit of 5000.
        field("Rs. 1000")!!.setText("4")
        field("Rs. 500")!!.setText("3")
        // Settles for 200 ms after the edits, before Continue is tapped.
        driver.settle(Duration.ofMillis(200))
        driver.click("Continue")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("E-voucher created successfully"))
        val sita = server.bank().customer("9841000001")
        // Takes the last voucher in the server's list for the customer; its code must then appear
        // on the success screen.
        val voucher = DigitalBankingRoutes.vouchers(server.bank(), sita).last()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(voucher.code))
        assertEquals("CASH", voucher.depositMode)
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 5000 and 5000.00 would differ.
        assertEquals(0, BigDecimal("5000").compareTo(voucher.depositAmount))
        assertEquals(0, BigDecimal("5500").compareTo(voucher.totalAmount))
        assertEquals("Hari Sharma", voucher.depositedBy)
        // The stored date-time is reduced to a date and must equal the day chosen above.
        assertEquals(day, voucher.depositDate.toLocalDate())
    }

    /** A cheque voucher whose cheques have paisa: 2150.05, 1950.15 and 899.80 make the deposit of 5000. */
    @Test
    fun issuesAChequeVoucherWithPaisa() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("E-Voucher")
        assertTrue(driver.waitFor(EVoucherActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Create E-Voucher"))
        driver.click("Create E-Voucher")
        assertTrue(driver.waitFor(CreateEVoucherActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Deposited by *"))

        var day = LocalDate.now().plusDays(1)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        driver.click("Self")
        driver.typeAfter("Account maintaining branch *", "Head Office")
        driver.typeAfter("Amount *", "5000")
        driver.click("cheque")
        driver.typeAfter("Deposit date *", day.toString())
        driver.typeAfter("Deposited by *", "Hari Sharma")
        driver.typeAfter("Depositors mobile number *", "9841000099")
        driver.click("Submit")

        // The cheque section has replaced the notes: its first row appears after Submit.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { field("Cheque amount") != null })
        driver.click("+ Add another cheque")
        driver.click("+ Add another cheque")
        // Two taps on the add button plus the first row make three cheque rows.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { fields("Cheque amount").size == 3 })
        listOf("2150.05", "1950.15", "899.80").forEachIndexed { i, amount ->
            fields("Cheque number")[i].setText("100020$i")
            fields("Bank")[i].setText("Nabil Bank")
            fields("Branch")[i].setText("Durbarmarg")
            fields("Cheque amount")[i].setText(amount)
        }
        driver.settle(Duration.ofMillis(200))
        driver.click("Continue")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("E-voucher created successfully"))
        val voucher = DigitalBankingRoutes.vouchers(server.bank(), server.bank().customer("9841000001")).last()
        assertEquals("CHEQUE", voucher.depositMode)
        // 2150.05 + 1950.15 + 899.80 = 5000.00; compareTo ignores the scale difference from 5000.
        assertEquals(0, BigDecimal("5000").compareTo(voucher.totalAmount))
    }

    /**
     * The first shown input with that exact hint, or null when none exists yet.
     */
    private fun field(hint: String): EditText? = fields(hint).firstOrNull()

    /**
     * Collects every view from the window's decor view in pre-order, a parent before its children,
     * so matches come in screen-tree order.
     */
    private fun fields(hint: String): List<EditText> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        // isShown skips hidden inputs, so fields in collapsed or hidden sections are not counted;
        // the hint must match exactly.
        return all.filterIsInstance<EditText>().filter { it.isShown && it.hint?.toString() == hint }
    }

    @After
    fun stopApp() {
        // Clears the dialogs Robolectric recorded, so the next test does not see dialogs shown in
        // this one.
        ShadowDialog.reset()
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
