/*
 * Loads the mobile IBFT bank list from the FPAYDIRECT_BANKS route instead; getMobileIBFTBanks and
 * the map building in the parent call this override, so only the data source changes.
 */
package com.dalbetra.banksmart.android.core.data.mobileibftbanks;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache;
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

public class MobileIBFTBankRepoV2Impl extends MobileIBFTBankRepoImpl {

  public MobileIBFTBankRepoV2Impl(Endpoint endpoint,
      RouteProvider rp, FonepayCache cache) {
    super(endpoint, rp, cache);
  }

  @Override
  public Observable<FonepayBankList> getMobileIbftBankFromServer() {
    return mRouteProvider.getUrl("FPAYDIRECT_BANKS")
        .retry(1L)
        .flatMap(route -> mEndpoint.getBankList(route.getUrl())
            .map(mobileIbftBanks -> {
              // Uses the same cache method as the parent, so the list stored here is what
              // getMobileIBFTBanks serves from cache afterwards.
              if (mobileIbftBanks.isSuccess() && !mobileIbftBanks.getBanks().isEmpty()) {
                mFonepayCache.cacheFonepayMobileBankList(mobileIbftBanks);
              }
              return mobileIbftBanks;
            }));
  }
}
