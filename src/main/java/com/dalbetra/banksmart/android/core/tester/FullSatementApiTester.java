package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public final class FullSatementApiTester {

    private FullSatementApiTester() {
    }

    /**
     * Fills the same fields the success paths set, using "N/A" balances and an empty, non-null
     * statement list, so a caller can iterate the list without a null check.
     */
    private static Observable<FullStatementApi> failure() {
        FullStatementApi fullStatementApi = new FullStatementApi();
        fullStatementApi.setSuccess(false);
        fullStatementApi.setOpeningBalance("N/A");
        fullStatementApi.setClosingBalance("N/A");
        fullStatementApi.setMessage("Failed");
        fullStatementApi.setSessionTimeout("Session Time out");
        fullStatementApi.setStatements(new ArrayList<>());
        return Observable.just(fullStatementApi);
    }

    public static Observable<FullStatementApi> successWithStatements() {
        // Rows run newest first and the balances chain. Opening 2,942.67 + 12,000.00 Cr =
        // 14,942.67, minus 13,303.00 Dr = 1,639.67, plus 1,200.00 Cr = 2,839.67, which is the
        // closing balance. Amounts are comma-grouped strings, and the JSON has no sessionTimeout
        // key, so Gson leaves that field at its default.
        String string = "  {\n" +
                "   \"openingBalance\" : \"2,942.67\",\n" +
                "   \"closingBalance\" : \"2,839.67\",\n" +
                "   \"statements\" : [ {\n" +
                "     \"date\" : \"10-11-2021\",\n" +
                "     \"amount\" : \"1,200.00\",\n" +
                "     \"balance\" : \"2,839.67\",\n" +
                "     \"particular\" : \"EW:1636504113052:BOA\",\n" +
                "     \"txnType\" : \"Cr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"31-10-2021\",\n" +
                "     \"amount\" : \"13,303.00\",\n" +
                "     \"balance\" : \"1,639.67\",\n" +
                "     \"particular\" : \"CIPS/20210807610/9800000003/jane doe\",\n" +
                "     \"txnType\" : \"Dr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"31-10-2021\",\n" +
                "     \"amount\" : \"12,000.00\",\n" +
                "     \"balance\" : \"14,942.67\",\n" +
                "     \"particular\" : \"FPY:IBFT:8703516:510:BOALNPKA:LXBLNPKA:JANE D\",\n" +
                "     \"txnType\" : \"Cr\"\n" +
                "   } ],\n" +
                "   \"success\" : true,\n" +
                "   \"message\" : \"Full statement obtained successfully\"\n" +
                " }\n ";

        Gson gson = new Gson();
        FullStatementApi fullStatementApi = gson.fromJson(string, FullStatementApi.class);
        return Observable.just(fullStatementApi);
    }

    /**
     * Opening and closing balance are both "1500", which agrees with an empty statement list.
     */
    private static Observable<FullStatementApi> successWithoutStatements() {
        FullStatementApi fullStatementApi = new FullStatementApi();
        fullStatementApi.setSuccess(true);
        fullStatementApi.setOpeningBalance("1500");
        fullStatementApi.setClosingBalance("1500");
        fullStatementApi.setMessage("Success");
        fullStatementApi.setSessionTimeout("Session Time out");
        fullStatementApi.setStatements(new ArrayList<>());
        return Observable.just(fullStatementApi);
    }

    /**
     * requestParams is never read, so every call yields the same parsed sample.
     */
    public static Observable<FullStatementApi> test(Map<String, String> requestParams) {
        // the missing-parameter response is built but the sample statements are always returned
        FullStatementApi fullStatementApi= new FullStatementApi();
        fullStatementApi.setSuccess(false);
        fullStatementApi.setOpeningBalance("N/A");
        fullStatementApi.setClosingBalance("N/A");
        fullStatementApi.setMessage("Request parameter is missing. Please verify...");
        fullStatementApi.setSessionTimeout("Session Time out");
        fullStatementApi.setStatements(new ArrayList<>());
        return successWithStatements();
    }

}
