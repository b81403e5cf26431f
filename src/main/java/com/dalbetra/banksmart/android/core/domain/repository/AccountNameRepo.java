/*
 * Account lookups and blocking: the name lookup, card-holder lookup and block request take
 * wildcard-typed maps and emit an ApiModel, while block reasons come as a typed list and need no
 * input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.AccountBlockReason;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface AccountNameRepo {
    Observable<ApiModel> accountBlock(Map<String, ?> data);
    Observable<List<AccountBlockReason>> accountBlockReasons();
    Observable<ApiModel> getAccountName(Map<String, ?> data);
    Observable<ApiModel> getCardHolderName(Map<String, ?> data);
}
