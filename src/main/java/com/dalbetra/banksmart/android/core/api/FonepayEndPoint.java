/*
 * Declares one Retrofit GET call that takes its full address through @Url on each call, sends a
 * JSON content type and emits the response converted into a QuickMerchant list.
 */
package com.dalbetra.banksmart.android.core.api;

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.List;

public interface FonepayEndPoint {

    @GET
    @Headers({"Content-Type: application/json"})
    Observable<List<QuickMerchant>> getQuickMerchants(@Url String url);

}
