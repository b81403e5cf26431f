/*
 * Contract with two parameterless calls, login and register, each answering with an Observable of
 * ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository.merobachat;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;

public interface MeroBachatRepo {
    Observable<ApiModel> login();
    Observable<ApiModel> register();
}
