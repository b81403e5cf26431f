/*
 * Every call forwards to one TenureRepo method; the class holds nothing but the repository
 * reference. Fetch methods return observables, while the two save methods return a TenureApi at
 * once, so they give whatever earlier fetches left in the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure;

import com.dalbetra.banksmart.android.core.domain.model.TenureApi;
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo;

import io.reactivex.Observable;

/**
 * Deposit and EMI tenures. The repository keeps the last successful answers; saveTenureApi and
 * saveCreditCardEmiTenure return them.
 */
public class TenureUc {

    private final TenureRepo tenureRepo;

    public TenureUc(TenureRepo tenureRepo) {
        this.tenureRepo = tenureRepo;
    }

    public Observable<TenureApi> getTenureApi() {
        return tenureRepo.getTenureApi();
    }

    /**
     * Overload that asks for the tenures of one account; the no-argument form asks without an
     * account number.
     */
    public Observable<TenureApi> getTenureApi(String accountNumber) {
        return tenureRepo.getTenureApi(accountNumber);
    }

    public Observable<TenureApi> getDoubleFixedDepositTenures() {
        return tenureRepo.getDoubleFixedDepositTenures();
    }

    public Observable<TenureApi> creditCardEmiTenure() {
        return tenureRepo.creditCardEmiTenure();
    }

    public TenureApi saveTenureApi() {
        return tenureRepo.saveTenureApi();
    }

    /**
     * Calls the repository's saveCreditCardTenureApi, whose name differs from this method's.
     */
    public TenureApi saveCreditCardEmiTenure() {
        return tenureRepo.saveCreditCardTenureApi();
    }

    public void clearData() {
        tenureRepo.clearData();
    }
}
