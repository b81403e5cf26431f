/*
 * billInquiry and billPayment take Object-valued maps and return KhanepaniBillInquiryDetailsApi
 * and ApiModel; getCounters takes nothing and emits a list of KhanepaniCounter.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounter;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface KhanepaniRepo {
    Observable<KhanepaniBillInquiryDetailsApi> billInquiry(Map<String, Object> data);
    Observable<ApiModel> billPayment(Map<String, Object> data);
    Observable<List<KhanepaniCounter>> getCounters();
}
