package com.dalbetra.brarilia.android.digital_banking.iserve.locker

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import bankserver.BankServer
import bankserver.LockerRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorAppActivity
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormDataActivity
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.zensator.core.cache.ZensatorDataStorage
import com.zensator.formbuilder.data.ZensatorFieldType
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.fields.ZensatorInputFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The locker facility request (LOCKER_FACILITY, tapped on the dashboard): the form the server defines (branch,
 * locker size, remarks) is filled and submitted; the server lists the free lockers of the branch;
 * the locker is chosen (the ModSign choice screen is not in the build: the test answers for it as
 * that screen does, through the flow's data storage and NAVIGATION_EVENT), confirmed, and the
 * request reaches the server stand-in, which books the locker.
 */
@RunWith(RobolectricTestRunner::class)
class LockerFacilityJobTest {

    private val driver = AppDriver(::println)

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} " +
        "server: ${server.requests().takeLast(6)}"

    private fun openLockerForm(): LockerFacilityActivity {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Locker Facility")
        assertTrue(state(), driver.waitFor(LockerFacilityActivity::class.java))
        assertTrue(state(), driver.waitForText("Please select Branch"))
        return driver.current as LockerFacilityActivity
    }

    private fun choose(activity: Activity, tag: String, position: Int) {
        activity.window.decorView.findViewWithTag<Spinner>(tag).setSelection(position)
        driver.settle(Duration.ofMillis(300))
    }

    @Test
    fun lockerRequest_fromTheFormToTheBookedLocker() {
        val locker = openLockerForm()
        assertTrue(state(), driver.visibleTexts().any { it.contains("Please select Locker size") })
        choose(locker, "branch", 1) // Head Office (001)
        choose(locker, "lockerSize", 1) // Small
        driver.click("Submit")
        val st = LockerRoutes.state(server.bank())
        assertTrue(state(), driver.waitUntil { st.lookups == 1 })

        // the free lockers the server listed are kept under the flow's storage id ("lockers")
        val storage = GlobalContext.get().get<ZensatorDataStorage>()
        val idField = ZensatorAppActivity::class.java.getDeclaredField("dataStorageId").apply { isAccessible = true }
        val storageId = idField.get(locker) as String
        assertTrue(state(), driver.waitUntil { storage.getStoredData(storageId).containsKey("lockers") })
        val stored = storage.getStoredData(storageId)
        assertEquals("001", stored["branch"])
        @Suppress("UNCHECKED_CAST")
        val free = (stored["lockers"] as Map<String, Any?>)["lockers"] as List<Map<String, Any?>>
        assertEquals(listOf("HO-101"), free.map { it["lockerNumber"] })

        // the choice screen stores the chosen locker and hands back its own step
        storage.storeData(storageId, free[0].mapValues { it.value.toString() })
        val dynamicForm = (locker as ZensatorDynamicFormDataActivity).dynamicForm
        val chooseStep = dynamicForm.event!!.event!!
        ZensatorDynamicFormDataActivity::class.java
            .getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(locker, chooseStep.requestCode, Activity.RESULT_OK, Intent().putExtra("NAVIGATION_EVENT", chooseStep))

        assertTrue(state(), driver.waitFor(LockerFacilityConfirmationActivity::class.java))
        assertTrue(state(), driver.visibleTexts().any { it.contains("HO-101") })
        shadowOf(locker).receiveResult(Intent(locker, LockerFacilityConfirmationActivity::class.java), Activity.RESULT_OK, null)

        assertTrue(state(), driver.waitUntil { st.requests.isNotEmpty() })
        assertEquals("L1", st.requests[0].locker.id)
        assertEquals(server.bank().customer("9841000001"), st.requests[0].customer)
        // the request's answer is what the success screen shows
        assertTrue(state(), driver.waitForText("HO-101 has been received"))
    }

    @Test
    fun zensatorFieldRules_requiredChoiceAndTypedInputs() {
        val locker = openLockerForm()
        val st = LockerRoutes.state(server.bank())
        val before = st.lookups
        // nothing chosen: the required branch is asked for and nothing is sent
        driver.click("Submit")
        driver.settle()
        assertTrue(ShadowToast.showedToast("Please select Branch"))
        assertTrue(ShadowToast.showedToast("Please select Locker size"))
        assertEquals(before, st.lookups)
        // the remarks field takes at most the length the server set (100)
        val remarks = locker.window.decorView.findViewWithTag<EditText>("remarks")
        remarks.setText("x".repeat(150))
        assertEquals(100, remarks.text.length)

        // typed inputs, as ZensatorDynamicFormData makes them of the server's NUMBER, MOBILE and
        // NUMBER-with-amountField (limits 100..5000) fields
        val holder = ZensatorFieldDataHolder(locker)
        fun field(type: ZensatorFieldType, setup: ZensatorFormField.() -> Unit = {}): Pair<EditText, () -> Boolean> {
            val handler = ZensatorInputFieldView().init(locker, holder)
            val f = ZensatorFormField().apply { tag = type.name; fieldType = type.getFieldType(); setup() }
            val editText = handler.render(f) as EditText
            val view = holder.formFieldViewMap[type.name]!!
            return editText to { handler.validate(view) }
        }
        val (number, numberOk) = field(ZensatorFieldType.NUMBER) { required = true }
        assertFalse(numberOk())
        number.setText("12a")
        assertFalse(numberOk())
        number.setText("123")
        assertTrue(numberOk())
        val (phone, phoneOk) = field(ZensatorFieldType.PHONE) { pattern = "9[78][0-9]{8}" }
        assertTrue(phoneOk()) // optional and empty
        phone.setText("12345")
        assertFalse(phoneOk())
        phone.setText("9841000001")
        assertTrue(phoneOk())
        val (amount, amountOk) = field(ZensatorFieldType.AMOUNT) { minValue = 100.0; maxValue = 5000.0 }
        amount.setText("50")
        assertFalse(amountOk())
        assertEquals("Amount must be between 100.0 and 5000.0", amount.error.toString())
        amount.setText("2500.50")
        assertTrue(amountOk())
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
        fun stopServer() = AppDriver.stopServer(server)
    }
}
