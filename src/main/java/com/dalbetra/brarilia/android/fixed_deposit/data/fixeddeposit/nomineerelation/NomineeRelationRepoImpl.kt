/*
 * Supplies the list of nominee relations. It keeps the first successful, non-empty response in
 * memory so that later calls are answered without a network request. On a cache miss, the route
 * URL is resolved first and then the endpoint is called.
 */
package com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.nomineerelation

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.NomineeRelation
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class NomineeRelationRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : NomineeRelationRepo {

    private var nomineeList: List<NomineeRelation>? = null

    override fun getNomineeRelations(): Observable<List<NomineeRelation>> {

        // A cached list is returned only when it is non-empty.
        nomineeList?.let {
            if (it.isNotEmpty()) {
                return Observable.just(it)
            }
        }

        return routeProvider.getUrl("FIXED_DEPOSIT_NOMINEE_RELATION")
            .flatMap { route ->
                endpoint.getNominees(route.url)
                    .map {

                        // A failed or empty response yields an empty list and leaves the cache
                        // unset, so the next call tries again.
                        if (it.isSuccess && it.nomineeRelations.isNotEmpty()) {
                            nomineeList = it.nomineeRelations
                            it.nomineeRelations
                        } else {
                            arrayListOf()
                        }
                    }
            }

    }
}
