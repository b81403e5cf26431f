/*
 * Fetches contact details from the URL that RouteProvider resolves for the CONTACT_DETAILS key.
 * Nothing is cached, so each subscription triggers a route lookup followed by the Endpoint
 * request.
 */
package com.dalbetra.brarilia.android.info.data.info

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ContactDetailApi
import com.dalbetra.banksmart.android.core.domain.repository.ContactDetailRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class ContactDetailRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : ContactDetailRepo {

    override fun getContactDetails(): Observable<ContactDetailApi> {
        return routeProvider.getUrl("CONTACT_DETAILS")
                .flatMap { routeApi ->
                    endpoint.getContactDetails(routeApi.url)
                }
    }
}
