/*
 * Device facts as Observables: details, id, model names, email address, and screen height and
 * width in pixels as integers.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;

public interface DeviceDetailRepo {
    Observable<String> getDeviceDetails();
    Observable<String> getDeviceId();
    Observable<String> getDeviceModel();
    Observable<String> getEmailAddress();
    Observable<String> getModel();
    Observable<Integer> getScreenHeightInPixels();
    Observable<Integer> getScreenWidthInPixels();
}
