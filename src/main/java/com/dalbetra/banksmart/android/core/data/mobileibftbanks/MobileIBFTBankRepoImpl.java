/*
 * Builds a code-to-name map of mobile IBFT banks, taking the bank list from FonepayCache when
 * present and otherwise fetching it through the FTMIBFTBANKS route. getMobileIBFTBanks picks the
 * source, getMobileIbftBankMap turns whichever list arrives into a map headed by a caller-supplied
 * default entry, and getMobileIbftBankFromServer caches successful non-empty responses so later
 * calls skip the network.
 */
package com.dalbetra.banksmart.android.core.data.mobileibftbanks;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache;
import com.dalbetra.banksmart.android.core.domain.model.FonepayBank;
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList;
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileIBFTBankRepoImpl extends RepoImpl implements
    MobileIBFTBankRepo {

  public MobileIBFTBankRepoImpl(Endpoint mEndpoint,
      RouteProvider mRouteProvider, FonepayCache mFonepayCache) {
    this.mEndpoint = mEndpoint;
    this.mRouteProvider = mRouteProvider;
    this.mFonepayCache = mFonepayCache;
  }


  /**
   * LinkedHashMap keeps insertion order, so the default option is the first key; a bank sharing
   * the default code replaces its name but the entry stays first, and a repeated bank code
   * overwrites the earlier name in place.
   */
  private Observable<Map<String, String>> getMobileIbftBankMap(
      Observable<FonepayBankList> bankListSource, String defaultOptionCode,
      String defaultOptionName) {
    return bankListSource.flatMap(fonepayBankList -> {
      Map<String, String> fonepayMobileBanks = new LinkedHashMap<>();
      fonepayMobileBanks.put(defaultOptionCode, defaultOptionName);

      // A failed or empty bank list still yields a one-entry map holding just the default option.
      if (fonepayBankList.isSuccess() && !fonepayBankList.getBanks().isEmpty()) {
        for (FonepayBank fonepayBank : fonepayBankList.getBanks()) {
          fonepayMobileBanks.put(fonepayBank.getCode(), fonepayBank.getName());
        }
      }
      return Observable.just(fonepayMobileBanks);
    });
  }

  @Override
  public Observable<Map<String, String>> getMobileIBFTBanks(String defaultOptionCode,
      String defaultOptionName) {
    // A null cache entry triggers a network fetch; because failed or empty responses are never
    // cached, this also happens again after such a response.
    FonepayBankList fonepayBankList = mFonepayCache.getCachedFonepayMobileBankList();
    if (fonepayBankList == null) {
      return getMobileIbftBankMap(getMobileIbftBankFromServer(), defaultOptionCode,
          defaultOptionName);
    }
    return getMobileIbftBankMap(Observable.just(fonepayBankList), defaultOptionCode,
        defaultOptionName);
  }

  @Override
  public Observable<FonepayBankList> getMobileIbftBankFromServer() {
    // retry(1L) resubscribes once if the route lookup errors; it sits before flatMap, so a failing
    // bank list request itself is not retried.
    return mRouteProvider.getUrl("FTMIBFTBANKS")
        .retry(1L)
        .flatMap(route -> mEndpoint.getBankList(route.getUrl())
            .map(mobileIbftBanks -> {
              if (mobileIbftBanks.isSuccess() && !mobileIbftBanks.getBanks().isEmpty()) {
                mFonepayCache.cacheFonepayMobileBankList(mobileIbftBanks);
              }
              return mobileIbftBanks;
            }));
  }
}
