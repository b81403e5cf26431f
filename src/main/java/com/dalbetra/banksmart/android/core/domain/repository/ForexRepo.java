/*
 * Loads a ForexApi response as an Observable, taking no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ForexApi;
import io.reactivex.Observable;

public interface ForexRepo {
    Observable<ForexApi> getForex();
}
