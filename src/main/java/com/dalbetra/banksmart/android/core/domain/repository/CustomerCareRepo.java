/*
 * Loads customer care information as a CustomerCareApi, taking no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi;
import io.reactivex.Observable;

public interface CustomerCareRepo {
    Observable<CustomerCareApi> customerCare();
}
