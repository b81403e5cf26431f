/*
 * Emits one PrivilegedStatus, built through setters rather than parsed from JSON, reporting
 * success with privilege status "N".
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus;

import io.reactivex.Observable;

public final class SanimaPrivilegeStatusTester {
    private SanimaPrivilegeStatusTester() {
    }

    public static Observable<PrivilegedStatus> test() {
        PrivilegedStatus status = new PrivilegedStatus();
        status.setSuccess(true);
        status.setPrivilegeStatus("N");
        status.setMessage("Privilege successfully.");
        return Observable.just(status);
    }
}
