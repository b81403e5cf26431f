/*
 * Contract for reading the system maintenance state, emitted as an Observable of
 * SystemMaintenance.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance;
import io.reactivex.Observable;

public interface SystemMaintenanceRepo {
    Observable<SystemMaintenance> systemMaintenance();
}
