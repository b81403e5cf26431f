/*
 * Boolean status calls with one read, two change overloads and a void flag reset.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;

public interface HideShowBalanceRepo {
    Observable<Boolean> getStatus();
    Observable<Boolean> changeStatus();
    void clearFlag();
    Observable<Boolean> changeStatus(boolean status);
}
