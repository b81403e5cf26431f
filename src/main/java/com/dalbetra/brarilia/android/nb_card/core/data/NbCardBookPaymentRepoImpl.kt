/*
 * Books a payment by resolving the route named by the payment mode to a URL and sending the data
 * map to NbCardEndpoint.bookPayment.
 */
package com.dalbetra.brarilia.android.nb_card.core.data

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardBookPaymentRepo
import com.dalbetra.brarilia.android.nb_card.core.router.NbCardRouteProvider
import io.reactivex.Observable

internal class NbCardBookPaymentRepoImpl(
    private val endpoint: NbCardEndpoint,
    private val routeProvider: NbCardRouteProvider
) : NbCardBookPaymentRepo {

    /**
     * bookPaymentMode is used directly as the route code. take(1) limits the booking request to
     * the first URL emitted.
     */
    override fun bookPayment(
        bookPaymentMode: String,
        data: Map<String, Any?>
    ): Observable<BookPaymentDetailsApi> {
        return routeProvider.getUrl(bookPaymentMode)
            .take(1)
            .flatMap { endpoint.bookPayment(it.url, data) }
    }
}
