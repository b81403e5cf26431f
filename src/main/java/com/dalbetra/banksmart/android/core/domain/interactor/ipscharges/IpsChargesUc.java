/*
 * Returns the list of charges from IpsChargesRepo as an observable, with no filtering or caching;
 * the class keeps only the repository reference set in its constructor.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.ipscharges;

import com.dalbetra.banksmart.android.core.domain.model.IpsCharges;
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo;

import java.util.List;

import io.reactivex.Observable;

public class IpsChargesUc {

    private final IpsChargesRepo repo;

    public IpsChargesUc(IpsChargesRepo repo) {
        this.repo = repo;
    }

    public Observable<List<IpsCharges>> getIpsCharges() {
        return repo.getIpsCharges();
    }
}
