/*
 * Supplies card balance data as a one-item Observable by parsing a fixed JSON body with Gson into
 * CreditCardBalanceApi; parsing happens when the method is called.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardBalanceApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class CreditCardBalanceTester {
    private CreditCardBalanceTester() {
    }

    /**
     * Two cards are returned under data: one Active with transactions enabled (Y) and one Blocked
     * with them disabled (N), covering both states a card list may render. creditLimit, dueAmount
     * and minPaymentAmount hold the text N/A, while availableCreditLimit holds digits in quotes.
     * Gson can fill these only if the model declares them as strings; a numeric field would make
     * fromJson throw. The body has no message key, so any message property keeps its default.
     */
    public static Observable<CreditCardBalanceApi> creditCardBalanceTest(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"cardId\": \"100000000182\",\n" +
                "      \"cardNumber\": \"889542154\",\n" +
                "      \"accountNumber\": \"00128002196\",\n" +
                "      \"primary\": \"Y\",\n" +
                "      \"cardStatus\": \"Active\",\n" +
                "      \"cardType\": \"LBN Visa Classic Debit\",\n" +
                "      \"cardHolderName\": \"Alex Carter\",\n" +
                "      \"txnEnabled\": \"Y\",\n" +
                "      \"expiryDate\": \"12/21\",\n" +
                "      \"creditLimit\": \"N/A\",\n" +
                "      \"availableCreditLimit\": \"10000\",\n" +
                "      \"dueAmount\": \"N/A\",\n" +
                "      \"minPaymentAmount\": \"N/A\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"cardId\": \"10542241\",\n" +
                "      \"cardNumber\": \"99631542100\",\n" +
                "      \"accountNumber\": \"22102541245\",\n" +
                "      \"primary\": \"Y\",\n" +
                "      \"cardStatus\": \"Blocked\",\n" +
                "      \"cardType\": \"Visa Classic\",\n" +
                "      \"cardHolderName\": \"Jordan Lee\",\n" +
                "      \"txnEnabled\": \"N\",\n" +
                "      \"expiryDate\": \"12/22\",\n" +
                "      \"creditLimit\": \"N/A\",\n" +
                "      \"availableCreditLimit\": \"8521\",\n" +
                "      \"dueAmount\": \"N/A\",\n" +
                "      \"minPaymentAmount\": \"N/A\"\n" +
                "    }\n" +
                "  ]\n" +
                "}",CreditCardBalanceApi.class));
    }
}
