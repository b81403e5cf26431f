/*
 * Supplies the banks that accept mobile interbank transfers, either as the raw FonepayBankList or
 * as a map from bank code to name. The server fetches resolve the FTMIBFTBANKS route and retry
 * that lookup once before calling the endpoint. When a response is successful and non-empty, the
 * fetch writes it into FonepayCache. getMobileIBFTBanks checks that cache before going to the
 * server.
 */
package com.dalbetra.brarilia.android.fund_transfer.data.mobileibftbanks

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

open class MobileIBFTBankRepoImpl(
    protected val endpoint: Endpoint,
    val routeProvider: RouteProvider,
    val fonepayCache: FonepayCache
) : MobileIBFTBankRepo {

    override fun getMobileIBFTBanks(
        bankCode: String,
        bankName: String,
        data: Map<String, Any>
    ): Observable<Map<String, String>> {
        // Any non-null cached list is used, even an unsuccessful or empty one, in which case the
        // map holds only the caller's bank.
        return if (fonepayCache.getCachedFonepayMobileBankList() != null)
            getMobileIbftBankMap(
                Observable.just(
                    fonepayCache.getCachedFonepayMobileBankList()
                ), bankCode, bankName
            )
        else
            getMobileIbftBankMap(mobileIbftBankListV6FromServer(data), bankCode, bankName)
    }

    override fun getMobilIBFTBanksAsFonePayBankList(): Observable<FonepayBankList> {
        return mobileIbftBankListV6FromServer(hashMapOf())
    }

    protected open fun getMobileIbftBankFromServer(): Observable<FonepayBankList> =
        routeProvider.getUrl("FTMIBFTBANKS")
            .retry(1)
            .flatMap { endpoint.getBankList(it.url) }
            .map {
                var fonepayBankList = it
                if (it.isSuccess && it.bankSwiftCodes.isNotEmpty()) {
                    fonepayBankList = it.copy(bankSwiftCodes = it.bankSwiftCodes)
                    fonepayCache.cacheFonepayMobileBankList(fonepayBankList)
                }
                fonepayBankList
            }


    /**
     * The data map is sent with the V6 request; getMobilIBFTBanksAsFonePayBankList passes an empty
     * map. Here the cache condition checks banks, whereas the fetch above checks bankSwiftCodes.
     */
    protected fun mobileIbftBankListV6FromServer(data: Map<String, Any>): Observable<FonepayBankList> =
        routeProvider.getUrl("FTMIBFTBANKS")
            .retry(1)
            .flatMap { endpoint.getBankListV6(it.url, data) }
            .map {
                var fonepayBankList = it
                if (it.isSuccess && it.banks.isNotEmpty()) {
                    fonepayBankList = it
                    fonepayCache.cacheFonepayMobileBankList(fonepayBankList)
                }
                fonepayBankList
            }

    private fun getMobileIbftBankMap(
        fonepayBankListObservable: Observable<FonepayBankList>,
        bankCode: String,
        bankName: String
    ): Observable<Map<String, String>> {
        return fonepayBankListObservable.flatMap {
            val mobileIBFTBankMap = linkedMapOf<String, String>()
            // The caller's bank goes in first, and the linked map keeps insertion order, so it
            // stays first. A server bank with the same code overwrites the name but keeps that
            // position. For example, bankCode X1 followed by server banks X2 and X1 gives keys X1,
            // X2, with X1 carrying the server's name.
            mobileIBFTBankMap[bankCode] = bankName
            if (it.isSuccess && it.banks.isNotEmpty()) {
                it.banks.forEach { fonepayBank ->
                    mobileIBFTBankMap[fonepayBank.code] = fonepayBank.name
                }
            }
            Observable.just(mobileIBFTBankMap)
        }
    }

}
