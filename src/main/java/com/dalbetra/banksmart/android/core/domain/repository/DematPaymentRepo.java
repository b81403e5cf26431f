/*
 * Demat payment inquiry and payment, both driven by data maps; the inquiry emits
 * DematPaymentInquiryApi and the payment emits an ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi;
import io.reactivex.Observable;
import java.util.Map;

public interface DematPaymentRepo {
    Observable<ApiModel> dematPayment(Map<String, Object> data);
    Observable<DematPaymentInquiryApi> dematPaymentInquiry(Map<String, Object> data);
}
