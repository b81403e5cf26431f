/*
 * Requests a balance certificate from a wildcard-typed map and emits an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface BalanceCertificateRepo {
    Observable<ApiModel> requestBalanceCertificate(Map<String, ?> requestData);
}
