/*
 * Declares a data source that emits IPO details through an RxJava Observable, submits an IPO
 * application from a key-value map, and exposes clearData.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CasbaIpoRepo {

    Observable<List<IpoDetail>> getIpoDetail();

    Observable<ApiModel> applyIpo(Map<String, Object> ipoData);

    void clearData();
}
