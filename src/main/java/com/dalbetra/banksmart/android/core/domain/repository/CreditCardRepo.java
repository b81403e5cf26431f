/*
 * Declares credit card operations: actions such as activate, block, unblock, enable or disable
 * transactions and PIN reset each take a string-keyed parameter map and emit an ApiModel, while
 * other calls emit card details, balances, statements or block types. cardAction, makePayment,
 * getCardDetail and getCardDetails also take a url from the caller.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlock;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public abstract interface CreditCardRepo {
    public abstract Observable<ApiModel> cardAction(String url, Map<String, ? extends Object> params);

    public abstract Observable<List<CreditCardBlock>> creditCardBlockTypes();

    public abstract Observable<CreditCardBankNameApi> cardAssociatedWithSpecificBank();

    public abstract Observable<ApiModel> creditCardActivate(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardUnBlock(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardDisableTxn(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardEnableTxn(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardResetPin(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardResetPinCount(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> makePayment(String url, Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardEmiPayment(Map<String, ? extends Object> params);

    public abstract Observable<ApiModel> creditCardBlock(Map<String, ? extends Object> params);

    /**
     * Differs from getCardDetails by one letter and in result: this emits a CreditCardInformation,
     * that one a MyAccounts.
     */
    public abstract Observable<CreditCardInformation> getCardDetail(String url, Map<String, ? extends Object> params);

    /**
     * Emits MyAccounts, not CreditCardInformation, despite the name.
     */
    public abstract Observable<MyAccounts> creditCardInformation(Map<String, ? extends Object> params);

    /**
     * Takes no parameters and emits a whole List of CreditCardInformation.
     */
    public abstract Observable<List<CreditCardInformation>> refreshCreditCardBalance();

    public abstract Observable<CreditCardStatementApi> cardStatement(Map<String, ? extends Object> params);

    /**
     * Emits the same CreditCardStatementApi as cardStatement, so one handler can process both.
     */
    public abstract Observable<CreditCardStatementApi> groupedLastTenStatement(Map<String, ? extends Object> params);

    public abstract Observable<MyAccounts> getCardDetails(String url, Map<String, ? extends Object> params);
}
