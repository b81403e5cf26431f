/*
 * A single login call that takes a Login model, not a map, and emits LoginApi.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.Login;
import com.dalbetra.banksmart.android.core.domain.model.LoginApi;
import io.reactivex.Observable;

public interface LoginRepo {
    Observable<LoginApi> login(Login login);
}
