/*
 * Loads and holds app configuration, Fonepay configuration and initial data, caching successful
 * server responses in memory and in the app and Fonepay caches. Initial data is served from memory
 * when a usable copy exists and is otherwise fetched through the INITIAL_DATA route, while Fonepay
 * data is fetched from the server on every call. getAppData only reads the in-memory copy and
 * never goes to the server.
 */
package com.dalbetra.banksmart.android.core.data.initialdata

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class InitialDataRepoImpl(
        private val endpoint: Endpoint
        , private val appCache: AppCache
        , private val routeProvider: RouteProvider
        , private val fonepayCache: FonepayCache) : InitialDataRepo {
    private var _appData: AppData? = null
    private var _fonepayData: FonepayData? = null

    /**
     * Set only from a successful server response, so a failed response never replaces a usable
     * copy.
     */
    override var initialDataObject: InitialData? = null
        private set

    override fun getAppData(): Observable<AppData> {
        // Falls back to an empty AppData rather than an error when nothing successful is held, so
        // callers always receive one item.
        return if (_appData != null && _appData!!.isSuccess) {
            Observable.just(_appData)
        } else {
            Observable.just(AppData())
        }
    }

    private fun getAppDataFromServer(): Observable<AppData> {
        return endpoint.getAppData(ApplicationConfiguration.baseUrl + "smartstatic/appconfig.json")
                .map {
                    if (_appData?.isSuccess == true) {
                        _appData = it
                        appCache.refreshAppDataCacheIfNeeded(it.versionId)
                        appCache.cacheAppData(it)
                    }
                    it
                }
    }

    override fun getInitialData(): Observable<InitialData> {
        // A copy counts as usable only when it is successful and lists at least one API; a
        // successful copy with an empty apis list is fetched again.
        return if (initialDataObject != null
                        && initialDataObject!!.isSuccess
                        && initialDataObject!!.apis.isNotEmpty()) {
            Observable.just(initialDataObject)
        } else {
            getInitialDataFromServer()
        }
    }


    override fun getFonepayData(): Observable<FonepayData> {
        return getFonepayDataFromServer()
    }

    private fun getFonepayDataFromServer(): Observable<FonepayData> {
        // Pointed at the bank's server stand-in when the bank.server.url property is set.
        return endpoint.getFonepayData(BaseApplication.getInstance().serverUrl("https://www.fonepay.com/appconfig.json"))
                .map {
                    // Only successful responses are kept and passed to the Fonepay cache; failures
                    // are still emitted to the caller.
                    if (it.isSuccess) {
                        _fonepayData = it
                        fonepayCache.refreshCacheIfNeeded(it)
                    }
                    it
                }
    }


    private fun getInitialDataFromServer(): Observable<InitialData> {
        return routeProvider.getUrl("INITIAL_DATA").take(1)
                .flatMap { thisUrl ->
                    endpoint.getInitialData(thisUrl.url)
                            .map {
                                // A failed response is emitted but not stored, so the next
                                // getInitialData call tries the server again.
                                if (it.isSuccess) {
                                    initialDataObject = it
                                    appCache.cacheInitialData(it)
                                }
                                it
                            }
                }
    }

}
