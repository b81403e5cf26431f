/*
 * Bank lists in two shapes: a String-to-String map for a given bank code, bank name and data map,
 * or a parameterless FonepayBankList.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList;
import io.reactivex.Observable;
import java.util.Map;

public interface MobileIBFTBankRepo {
    Observable<Map<String, String>> getMobileIBFTBanks(String bankCode, String bankName, Map<String, Object> data);
    Observable<FonepayBankList> getMobilIBFTBanksAsFonePayBankList();
}
