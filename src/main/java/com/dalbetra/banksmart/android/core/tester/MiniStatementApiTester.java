/*
 * Supplies canned mini-statement responses as RxJava Observables without touching a network. test
 * reads the account number from the request parameters. One specific value routes to nullTest,
 * which emits a failure model with no statements after a five-second delay. Every other value,
 * including a missing one, gets a five-entry success payload that Gson parses from inline JSON and
 * that is emitted at once.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MiniStatementApiTester {

    private MiniStatementApiTester() {
    }

    /**
     * Builds the failure case with setters instead of JSON so the statements list is explicitly
     * null, which lets callers exercise their null handling. delay(5, SECONDS) emits on RxJava's
     * computation scheduler by default, so subscribers that touch the UI need to observe on their
     * own thread.
     */
    private static Observable<MiniStatementApi> nullTest() {
        MiniStatementApi apiModel = new MiniStatementApi();
        apiModel.setMessage("failed to  fetch statement");
        apiModel.setSuccess(false);
        apiModel.setStatements(null);

        return Observable.just(apiModel)
                .delay(5, TimeUnit.SECONDS);
    }

    public static Observable<MiniStatementApi> test(Map<String, String> parameterMap) {
        // this account number simulates a failed statement fetch
        String accountNumber = parameterMap.get("accountNumber");
        // The null check keeps a request without an accountNumber key on the success path instead
        // of throwing. parameterMap itself must be non-null.
        if (accountNumber != null && accountNumber.equals("PAMNX962543")) {
            return nullTest();
        }
        String json = "{\n" +
                "   \"statements\" : [ {\n" +
                "     \"date\" : \"10-11-2021\",\n" +
                "     \"amount\" : \"1200.00\",\n" +
                "     \"particular\" : \"EW:1636504113052:BOA\",\n" +
                "     \"txnType\" : \"Cr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"31-10-2021\",\n" +
                "     \"amount\" : \"13303.00\",\n" +
                "     \"particular\" : \"CIPS/20210807610/9800000000/hari thapa\",\n" +
                "     \"txnType\" : \"Dr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"31-10-2021\",\n" +
                "     \"amount\" : \"12000.00\",\n" +
                "     \"particular\" : \"FPY:IBFT:8703516:510:BOALNPKA:LXBLNPKA:SITADE\",\n" +
                "     \"txnType\" : \"Cr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"17-10-2021\",\n" +
                "     \"amount\" : \"723.61\",\n" +
                "     \"particular\" : \"548XXXX9524001:Int.Pd:16-07-2021 to 17-10-2021\",\n" +
                "     \"txnType\" : \"Cr\"\n" +
                "   }, {\n" +
                "     \"date\" : \"17-10-2021\",\n" +
                "     \"amount\" : \"36.18\",\n" +
                "     \"particular\" : \"548XXXX9524001:WTax.Pd:16-07-2021to 17-10-2021\",\n" +
                "     \"txnType\" : \"Dr\"\n" +
                "   } ],\n" +
                "   \"success\" : true,\n" +
                "   \"message\" : \"Transaction history obtained successfully\"\n" +
                " }\n";

        // Gson maps each JSON key onto the MiniStatementApi field of the same name, so renaming a
        // field there silently leaves it unset here. A parse error is thrown from test itself
        // before the Observable exists, not delivered through onError.
        return Observable.just(new Gson().fromJson(json, MiniStatementApi.class));
    }

}
