/*
 * Use case whose execute method returns the repository's Observable list of DigitalUniverse
 * entries as it is, with no filtering or mapping. It keeps only the repository passed to its
 * constructor.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.digitaluniverse;

import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;
import com.dalbetra.banksmart.android.core.domain.repository.DigitalUniverseRepo;

import io.reactivex.Observable;

import java.util.List;

public class DigitalUniverseUc {
    private final DigitalUniverseRepo mDigitalUniverseRepo;

    public DigitalUniverseUc(DigitalUniverseRepo mDigitalUniverseRepo) {
        this.mDigitalUniverseRepo = mDigitalUniverseRepo;
    }

    public Observable<List<DigitalUniverse>> execute(){
        return mDigitalUniverseRepo.getDigitalUniverse();
    }
}
