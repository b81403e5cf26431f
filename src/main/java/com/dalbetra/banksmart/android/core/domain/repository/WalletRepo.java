/*
 * Contract for wallet loading; both calls take a request map, loadWallet answering with ApiModel
 * and requestWalletLoad with Wallet.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Wallet;
import io.reactivex.Observable;
import java.util.Map;

public interface WalletRepo {
    Observable<ApiModel> loadWallet(Map<String, Object> requestData);
    Observable<Wallet> requestWalletLoad(Map<String, Object> requestData);
}
