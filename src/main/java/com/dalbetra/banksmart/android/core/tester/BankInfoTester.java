/*
 * Parses a fixed bank information JSON with Gson into BankInfoApi and emits it once through an
 * Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class BankInfoTester {
    private BankInfoTester() {
    }

    public static Observable<BankInfoApi> test() {
        // The inner bankDetails object holds its own bankDetails key, so the model needs a nested
        // type with that field. contacts is a list of labelled groups, each with its own list of
        // numbers.
        String responseTest = "" +
                "{\n" +
                "  \"success\" : true,\n" +
                " \"message\" : \"Bank Details obtained successfully\",\n" +
                "  \"bankDetails\" : {\n" +
                "    \"bankDetails\" : \"Demo Lender\",\n" +
                "    \"bankEmailAddress\" : \"support@lender.example\"\n" +
                "  },\n" +
                "  \"contactDetails\" : {\n" +
                "   \"contacts\" : [ {\n" +
                "     \"contactList\" : [ \"16605550100\" ],\n" +
                "      \"label\" : \"Toll Free Number\"\n" +
                "   } ]\n" +
                "  }\n" +
                "}";
        return Observable.just(new Gson().fromJson(responseTest, BankInfoApi.class));
    }
}
