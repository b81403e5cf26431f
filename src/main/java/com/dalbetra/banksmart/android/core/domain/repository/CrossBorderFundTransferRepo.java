package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi;
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi;
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi;

import io.reactivex.l_2;

import java.util.List;
import java.util.Map;

/**
 * Cross-border transfer lookups, consents, VPA and payment booking.
 */
public abstract interface CrossBorderFundTransferRepo {
    public abstract l_2<CrossBorderApi> getCrossBorderCountryList();

    /**
     * Purpose and relationship lists are filtered by the given country.
     */
    public abstract l_2<CrossBorderApi> getCrossBorderPurposeList(String country);

    public abstract l_2<CrossBorderApi> getCrossBorderRelationship(String country);

    public abstract l_2<ConsentListApi> getCrossBorderConsentList(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> crossBorderQrConsentRequest(Map<String, ? extends Object> params);

    /**
     * Clears stored cross-border data, with no return value.
     */
    public abstract void clearData();

    public abstract l_2<List<BankAccountInformation>> p2pVpaAccountInquiry();

    /**
     * VPA creation against a caller-given URL.
     */
    public abstract l_2<ApiModel> p2pCreateVpaRequest(String url, Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> crossBorderFundTransfer(Map<String, ? extends Object> params);

    public abstract l_2<VpaInquiryApi> p2pVpaInquiry();

    /**
     * Booking also uses a caller-given URL and returns payment details.
     */
    public abstract l_2<BookPaymentDetailsApi> bookPayment(String url, Map<String, ? extends Object> params);
}
