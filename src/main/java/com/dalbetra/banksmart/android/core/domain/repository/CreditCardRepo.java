package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlock;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.l_2;

import java.util.List;
import java.util.Map;

/**
 * Credit card actions, payments, statements and details.
 */
public abstract interface CreditCardRepo {
    /**
     * Generic action against a caller-given URL; the specific methods below take no URL.
     */
    public abstract l_2<ApiModel> cardAction(String url, Map<String, ? extends Object> params);

    public abstract l_2<List<CreditCardBlock>> creditCardBlockTypes();

    public abstract l_2<CreditCardBankNameApi> cardAssociatedWithSpecificBank();

    public abstract l_2<ApiModel> creditCardActivate(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardUnBlock(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardDisableTxn(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardEnableTxn(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardResetPin(Map<String, ? extends Object> params);

    /**
     * Resets the PIN retry count, separate from creditCardResetPin.
     */
    public abstract l_2<ApiModel> creditCardResetPinCount(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> makePayment(String url, Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardEmiPayment(Map<String, ? extends Object> params);

    public abstract l_2<ApiModel> creditCardBlock(Map<String, ? extends Object> params);

    /**
     * Single card detail from the given URL; getCardDetails returns a MyAccounts wrapper instead.
     */
    public abstract l_2<CreditCardInformation> getCardDetail(String url, Map<String, ? extends Object> params);

    public abstract l_2<MyAccounts> creditCardInformation(Map<String, ? extends Object> params);

    /**
     * Takes no params and returns a list of card information.
     */
    public abstract l_2<List<CreditCardInformation>> refreshCreditCardBalance();

    public abstract l_2<CreditCardStatementApi> cardStatement(Map<String, ? extends Object> params);

    /**
     * Grouped last-ten statement, a separate call from cardStatement.
     */
    public abstract l_2<CreditCardStatementApi> groupedLastTenStatement(Map<String, ? extends Object> params);

    public abstract l_2<MyAccounts> getCardDetails(String url, Map<String, ? extends Object> params);
}
