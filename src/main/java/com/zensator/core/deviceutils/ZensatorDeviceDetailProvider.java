/*
 * Contract for device facts delivered as RxJava Observables, except getDeviceIdAsString, which
 * returns the device id directly as a plain String.
 */
package com.zensator.core.deviceutils;

import io.reactivex.Observable;

public interface ZensatorDeviceDetailProvider {
    Observable<String> getModel();
    Observable<String> getEmailAddress();
    Observable<String> getDeviceDetails();
    Observable<String> getDeviceId();
    Observable<String> getDeviceModel();
    Observable<Integer> getScreenWidthInPixels();
    Observable<Integer> getScreenHeightInPixels();
    String getDeviceIdAsString();
}
