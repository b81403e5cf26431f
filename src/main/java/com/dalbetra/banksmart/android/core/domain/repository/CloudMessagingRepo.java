/*
 * Sends a string-to-string subscription request and emits an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.Map;

public interface CloudMessagingRepo {
    Observable<ApiModel> subscribe(Map<String, String> requestData);
}
