/*
 * Looks up the language-list URL through the route provider, using only the first route emitted.
 * It then fetches the languages from the endpoint and replaces any unsuccessful response with an
 * empty Languages instance.
 */
package com.dalbetra.brarilia.android.settings.data.changelanguage

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class ChangeLanguageRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ChangeLanguageRepo {
    override fun fetchLanguages(): Observable<Languages> {
        return routeProvider.getUrl("LANGUAGE_LIST").take(1)
            .flatMap { route ->
                endpoint.fetchLanguages(route.url).map {
                    // A failed response is never passed on. Subscribers get a default Languages
                    // object, so the stream still emits one value.
                    if (it.isSuccess)
                        it
                    else
                        Languages()
                }
            }
    }
}
