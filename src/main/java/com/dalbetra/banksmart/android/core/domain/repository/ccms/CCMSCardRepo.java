package com.dalbetra.banksmart.android.core.domain.repository.ccms;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.dalbetra.banksmart.android.core.domain.model.LabelValue;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi;
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi;

import io.reactivex.l_2;

import java.util.List;
import java.util.Map;

/**
 * Card operations; most calls take the request fields as a map.
 */
public interface CCMSCardRepo {
    l_2<List<LabelValue>> pinOptions();

    /**
     * Returns the list directly, while pinOptions delivers the same kind of list through the
     * stream.
     */
    List<LabelValue> getPinOptions();

    l_2<CCMSCardListApi> fetchDebitCards();

    l_2<CCMSBranchApi> getCardBranchList();

    l_2<ApiModel> requestDebitCard(Map<String, ?> body);

    /**
     * The account number is passed apart from the map body.
     */
    l_2<ApiModel> cardAction(String accountNumber, Map<String, ?> body);

    l_2<ApiModel> cardRefreshPin(Map<String, ?> body);

    l_2<ApiModel> cardRepin(Map<String, ?> body);

    l_2<MyAccounts> getCardDetail(String accountNo, Map<String, ?> body);

    l_2<MyAccounts> getCcmsCardsV2(Map<String, ?> body);

    l_2<CreditCardStatementApi> cardStatement(Map<String, ?> body);

    l_2<ApiModel> blockCard(Map<String, ?> body);

    l_2<ApiModel> unBlockCard(Map<String, ?> body);

    l_2<ApiModel> replaceCard(Map<String, ?> body);

    l_2<CCMSCardBlockReasonApi> getCardBlockReasons();

    l_2<CCMSCardBlockReasonApi> getCardBlockV2Reasons();

    /**
     * Covers the whole repository, not one card.
     */
    void clearData();
}
