/*
 * Declares the CCMS card operations as RxJava Observables. These cover listing debit cards,
 * branches and block reasons; requesting, blocking, unblocking and replacing cards; PIN refresh
 * and re-PIN; and card details and statements. Every request that carries a body takes it as an
 * untyped Map, so the compiler does not check the field names.
 */
package com.dalbetra.banksmart.android.core.domain.repository.ccms;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CCMSCardRepo {
    /**
     * pinOptions emits the PIN options through an Observable, while getPinOptions hands back a
     * List directly without subscribing.
     */
    Observable<List<LabelValue>> pinOptions();

    List<LabelValue> getPinOptions();

    Observable<CCMSCardListApi> fetchDebitCards();

    Observable<CCMSBranchApi> getCardBranchList();

    Observable<ApiModel> requestDebitCard(Map<String, Object> body);

    /**
     * cardAction and getCardDetail take the account number as a separate argument next to the map
     * body.
     */
    Observable<ApiModel> cardAction(String accountNumber, Map<String, Object> body);

    Observable<ApiModel> cardRefreshPin(Map<String, Object> body);

    Observable<ApiModel> cardRepin(Map<String, Object> body);

    Observable<MyAccounts> getCardDetail(String accountNo, Map<String, Object> body);

    Observable<MyAccounts> getCcmsCardsV2(Map<String, Object> body);

    Observable<CreditCardStatementApi> cardStatement(Map<String, Object> body);

    Observable<ApiModel> blockCard(Map<String, Object> body);

    Observable<ApiModel> unBlockCard(Map<String, Object> body);

    Observable<ApiModel> replaceCard(Map<String, Object> body);

    /**
     * Both block-reason calls emit the same CCMSCardBlockReasonApi type, so callers can switch
     * between them without changing how they read the result.
     */
    Observable<CCMSCardBlockReasonApi> getCardBlockReasons();

    Observable<CCMSCardBlockReasonApi> getCardBlockV2Reasons();

    /**
     * clearData is the only member here that returns nothing.
     */
    void clearData();
}
