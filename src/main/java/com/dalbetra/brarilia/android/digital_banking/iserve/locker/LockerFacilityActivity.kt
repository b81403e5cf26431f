/*
 * Customises the dynamic form flow for requesting a locker. An intermediate API response must
 * report success and a non-empty lockers list before the base class handles it. confirmation reads
 * the stored locker details and opens a confirmation screen. transaction adds the stored locker ID
 * and hands the map to LockerVm for enrichment. Its finalParams event then feeds finalApiCall.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve.locker

import android.content.Intent

import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorDynamicFormDataActivity
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import org.koin.android.ext.android.inject

class LockerFacilityActivity : ZensatorDynamicFormDataActivity() {

    private val lockerVm: LockerVm by inject()

    override fun confirmation() {
        val lockerNumber = zensatorDataStorage.getStoredData(dataStorageId)
        Intent(this, LockerFacilityConfirmationActivity::class.java).apply {
            // Each cast throws if the stored value is missing or not a String, so the stored data
            // has to contain all four keys.
            putExtra("lockerNumber", lockerNumber["lockerNumber"] as String)
            putExtra("lockersize", lockerNumber["lockersize"] as String)
            putExtra("annualrent", lockerNumber["annualrent"] as String)
            putExtra("securitydepositamount", lockerNumber["securitydepositamount"] as String)
        }.also {
            startActivityForResult(it, 1)
        }
    }

    override fun intermediateApiSuccess(response: Map<String, Any?>) {
        // Only proceed when the branch returned at least one locker
        if (response.containsKey("success") && response["success"] as Boolean && response.containsKey("lockers")) {
            val lockers = response["lockers"] as List<*>
            if (lockers.isNotEmpty()) {
                super.intermediateApiSuccess(response)
            } else {
                NotificationUtils.errorDialog(this, "No lockers available on selected branch")
            }
        } else {
            NotificationUtils.errorDialog(this, "No lockers available on selected branch")
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        lockerVm.loading.observe(this, getLoadingObs())
        lockerVm.finalParams.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // Passes a mutable copy of the enriched map to the base class's final call.
                finalApiCall(it.toMutableMap())
            }
        }
    }

    override fun transaction(params: MutableMap<String, Any>) {
        params.putAll(zensatorDataStorage.getStoredData(dataStorageId, listOf("lockerID")))
        // The stored "lockerID" is copied to "lockerId", and both keys stay in the map. The !!
        // throws if the stored data had no locker ID.
        params["lockerId"] = params["lockerID"]!!
        lockerVm.finalParams(params)
    }
}
