/*
 * Loads full and loan statements from routed endpoints and caches the last successful, non-empty
 * response of each in memory. The refresh methods resolve a route URL, call the endpoint and store
 * the result on the way through; the get methods only read that cache, and clearData empties it.
 */
package com.dalbetra.brarilia.android.statement.data.fullstatement

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class FullStatementRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : FullStatementRepo {

    /**
     * Stays null until a refresh succeeds with statements, and again after clearData.
     */
    private var fullStatementApi: FullStatementApi? = null
    private var loanStatementApi: FullStatementApi? = null

    override fun clearData() {
        this.fullStatementApi = null
        this.loanStatementApi = null
    }

    override fun getLoanStatement(): Observable<FullStatementApi> {
        // Read once into a local so the null check and the emitted value refer to the same object
        // even if the field is reassigned meanwhile.
        val loanStatementApi = this.loanStatementApi
        return if (loanStatementApi != null) {
            Observable.just(loanStatementApi)
        } else {
            // With nothing cached, a default-constructed FullStatementApi is emitted rather than
            // an error or an empty stream.
            Observable.just(FullStatementApi())
        }
    }

    override fun getStatement(): Observable<FullStatementApi> {
        val fullStatementApi = this.fullStatementApi
        return if (fullStatementApi != null) {
            Observable.just(fullStatementApi)
        } else {
            Observable.just(FullStatementApi())
        }
    }

    override fun refreshLoanStatement(requestData: Map<String, String>): Observable<FullStatementApi> {
        return routeProvider.getUrl("LOAN_STATEMENT")
            .retry(1)
            .flatMap { routeObj ->
                endpoint.getLoanStatement(routeObj.url, requestData)
                    .map {
                        // A failed or empty response is still passed to the caller but leaves the
                        // previously cached statement in place.
                        if (it.isSuccess && it.statements.isNotEmpty()) {
                            this.loanStatementApi = it
                        }
                        it
                    }
            }
    }

    override fun refreshStatement(requestData: Map<String, String>):
            Observable<FullStatementApi> {
        return routeProvider.getUrl("FS")
            .retry(1)
            .flatMap { routeObj ->
                endpoint.getFullStatement(routeObj.url, requestData)
                    .map {
                        if (it.isSuccess && it.statements.isNotEmpty()) {
                            this.fullStatementApi = it
                        }
                        it
                    }
            }
    }

    /**
     * Uses its own route, with no retry and no caching of the reply.
     */
    override fun sendInEmail(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("STATEMENT_DOWNLOAD_IN_EMAIL")
            .flatMap {
                endpoint.apiCall(it.url, data)
            }
    }

}
