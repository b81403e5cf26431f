/*
 * Booking calls that all emit BookPaymentDetailsApi: one picks the target by payment mode, one by
 * an explicit url, and one applies a promo code, each sending a data map.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi;
import io.reactivex.Observable;
import java.util.Map;

public interface BookPaymentRepo {
    Observable<BookPaymentDetailsApi> bookPayment(String bookPaymentMode, Map<String, Object> data);
    Observable<BookPaymentDetailsApi> bookTransaction(String url, Map<String, Object> data);
    Observable<BookPaymentDetailsApi> bookPromoCode(Map<String, Object> data);
}
