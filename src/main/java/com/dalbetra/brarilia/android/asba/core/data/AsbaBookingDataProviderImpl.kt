/*
 * Posts a booking payment request to whichever route the caller names and returns the parsed
 * payment details.
 */
package com.dalbetra.brarilia.android.asba.core.data

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.brarilia.android.asba.core.api.AsbaApiProvider
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaBookingDataProvider
import io.reactivex.Observable

class AsbaBookingDataProviderImpl(
    private val asbaApiProvider: AsbaApiProvider
) : AsbaBookingDataProvider {

    override fun bookPayment(
        routeCode: String,
        requestData: Map<String, Any>
    ): Observable<BookPaymentDetailsApi> {
        // The route is passed through unchanged, and an error from the post yields an empty
        // BookPaymentDetailsApi instead of an error signal.
        return asbaApiProvider.post(
            routeCode, requestData, BookPaymentDetailsApi::class.java
        ).onErrorReturn { BookPaymentDetailsApi() }
    }
}
