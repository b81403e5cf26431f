package com.dalbetra.banksmart.android.core.domain.interactor.devicedetail;

import com.dalbetra.banksmart.android.core.domain.repository.DeviceDetailRepo;

import io.reactivex.Observable;

/**
 * Facts of the device the app runs on: its id (sent with login, activation and other requests),
 * its model and the screen width.
 */
public class DeviceDetailUc {

    private final DeviceDetailRepo deviceDetailRepo;

    public DeviceDetailUc(DeviceDetailRepo deviceDetailRepo) {
        this.deviceDetailRepo = deviceDetailRepo;
    }

    public Observable<String> getDeviceId() {
        return deviceDetailRepo.getDeviceId();
    }

    public Observable<String> getDeviceModel() {
        return deviceDetailRepo.getDeviceModel();
    }

    public Observable<Integer> getScreenWidthInPixels() {
        return deviceDetailRepo.getScreenWidthInPixels();
    }
}
