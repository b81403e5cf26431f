/*
 * netTradingAssetAdd hands its data map unchanged to NetTradingAssetRepo and returns that call's
 * Observable of ApiModel; this class builds and checks no keys itself.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo
import io.reactivex.Observable

class NetTradingAssetUc(private val netTradingAssetRepo: NetTradingAssetRepo) {

    fun netTradingAssetAdd(data: Map<String, Any>): Observable<ApiModel> = netTradingAssetRepo.netTradingAssetAdd(data)
}
