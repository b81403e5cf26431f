/*
 * Declares cross-border transfer and P2P VPA calls: country, purpose and relationship lists come
 * as CrossBorderApi, consent and transfer requests take string-keyed parameter maps, and
 * bookPayment and p2pCreateVpaRequest also take a url. clearData is the only synchronous method.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi;
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi;
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public abstract interface CrossBorderFundTransferRepo {
    public abstract Observable<CrossBorderApi> getCrossBorderCountryList();

    /**
     * Purpose and relationship lists are fetched per country, taking the country as a plain
     * String.
     */
    public abstract Observable<CrossBorderApi> getCrossBorderPurposeList(String country);

    public abstract Observable<CrossBorderApi> getCrossBorderRelationship(String country);

    public abstract Observable<ConsentListApi> getCrossBorderConsentList(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> crossBorderQrConsentRequest(Map<String, ? extends Object> params);

    public abstract void clearData();

    /**
     * Takes no parameters and emits account information as a list, unlike p2pVpaInquiry which
     * emits one VpaInquiryApi.
     */
    public abstract Observable<List<BankAccountInformation>> p2pVpaAccountInquiry();

    public abstract Observable<ApiModel> p2pCreateVpaRequest(String url, Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> crossBorderFundTransfer(Map<String, ? extends Object> params);

    public abstract Observable<VpaInquiryApi> p2pVpaInquiry();

    public abstract Observable<BookPaymentDetailsApi> bookPayment(String url, Map<String, ? extends Object> params);
}
