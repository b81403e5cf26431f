/*
 * Returns banner-image data that Gson parses from inline JSON and that is emitted once through an
 * Observable. It holds an empty product list, one promotion image and an empty offer list, and
 * each group is paired with its own base address.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.PromoApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class PromoApiTester {

    private PromoApiTester() {
    }

    public static Observable<PromoApi> test() {

        String json = " {\n" +
                "   \"success\" : true,\n" +
                "   \"message\" : \"Banner Images obtained successfully.\",\n" +
                "   \"productImagesUrl\" : \"https://static.bank.example/smartstatic\",\n" +
                "   \"productImages\" : [ ],\n" +
                "   \"promotionImagesUrl\" : \"https://static.bank.example/smartstatic\",\n" +
                "   \"promotionImages\" : [ {\n" +
                "     \"name\" : \"\",\n" +
                "     \"image\" : \"promotion_20210914105443121_5836.jpg\",\n" +
                "     \"url\" : \"https://link.example/promo\"\n" +
                "   } ],\n" +
                "   \"offerImagesUrl\" : \"http://offers.example/banner\",\n" +
                "   \"offerImages\" : [ ]\n" +
                " }";
        // Gson turns each empty JSON array into an empty list rather than leaving the field null,
        // so callers see zero products and zero offers.
        PromoApi promoApi = new Gson().fromJson(json, PromoApi.class);

        return Observable.just(promoApi);
    }

}
