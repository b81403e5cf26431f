/*
 * Bank lists as string-to-string maps, one taking a bank code and name and one for IBFT banks,
 * plus clearData with no result.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;
import java.util.Map;

public interface FonepayBankRepo {
    Observable<Map<String, String>> getBankList(String bankCode, String bankName);
    Observable<Map<String, String>> getIbftBanks();
    void clearData();
}
