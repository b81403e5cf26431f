/*
 * Declares one call that emits a list of DigitalUniverse entries through an RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;

import io.reactivex.Observable;

import java.util.List;

public interface DigitalUniverseRepo {
    Observable<List<DigitalUniverse>> getDigitalUniverse();
}
