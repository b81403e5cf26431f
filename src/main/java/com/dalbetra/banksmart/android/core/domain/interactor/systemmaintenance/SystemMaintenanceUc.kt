/*
 * systemMaintenance forwards to SystemMaintenanceRepo and returns its Observable of
 * SystemMaintenance unchanged, giving callers one place to ask for the maintenance state.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance

import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo
import io.reactivex.Observable

class SystemMaintenanceUc(private val systemMaintenanceRepo: SystemMaintenanceRepo) {

    fun systemMaintenance(): Observable<SystemMaintenance> = systemMaintenanceRepo.systemMaintenance()
}
