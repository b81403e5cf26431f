/*
 * Declares one call that takes a serverType string alongside the request map and emits a
 * BookPaymentDetailsApi.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaBookingDataProvider {
    Observable<BookPaymentDetailsApi> bookPayment(String serverType, Map<String, Object> body);
}
