/*
 * Two flows, spot and ticket, each with an inquiry and a payment call; the spot inquiry takes a
 * map and emits BanbatikaInquiryApi, the ticket inquiry takes no input and emits a list, and both
 * payments emit ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry;
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface BanbatikaRepo {
    Observable<BanbatikaInquiryApi> banbatikaSpotInquiry(Map<String, ?> mapData);
    Observable<ApiModel> banbatikaSpotPayment(Map<String, ?> requestData);
    Observable<List<BanbatikaInquiry>> banbatikaTicketInquiry();
    Observable<ApiModel> banbatikaTicketPayment(Map<String, ?> requestData);
}
