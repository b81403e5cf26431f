/*
 * Supplies canned account responses as MyAccounts objects: one account's balance details, a list
 * of the customer's accounts, and a failure model. The two JSON builders rely on Gson to map keys
 * onto MyAccounts fields by name. Each result is emitted once, with no delay, through an
 * Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

public final class BankAccountsApiTester {

    private BankAccountsApiTester() {
    }

    /**
     * Failure model with success false; its message is the literal text false, not a boolean.
     */
    private static Observable<MyAccounts> failure() {
        MyAccounts apiModel = new MyAccounts();

        apiModel.setSuccess(false);
        apiModel.setMessage("false");
        return Observable.just(apiModel);
    }


    public static Observable<MyAccounts> particularBankAccount() {
        // Balances here are JSON numbers and both statement arrays are empty, so anything reading
        // statements from this response gets none.
        String responseTest = "{\n" +
                "  \"data\": {\n" +
                "    \"accountNumber\": \"18.1694.01.1.PS.1\",\n" +
                "    \"ledgerBalanceType\": \"N/A\",\n" +
                "    \"ledgerBalance\": 0,\n" +
                "    \"availableBalanceType\": \"N/A\",\n" +
                "    \"availableBalance\": 2872.14,\n" +
                "    \"accruedInterest\": 20.76,\n" +
                "    \"statements\": [],\n" +
                "    \"customerStatement\": [],\n" +
                "    \"openingBalance\": 0,\n" +
                "    \"closingBalance\": 0,\n" +
                "    \"accountStatus\": \"Active\"\n" +
                "  },\n" +
                "  \"success\": true\n" +
                "}";
        return Observable.just(new Gson().fromJson(responseTest, MyAccounts.class));
    }

    /**
     * The data map has no effect on the result; every call yields the same single account.
     */
    public static Observable<MyAccounts> test(Map<String,String>data) {
        // In this shape balances are strings with thousands separators, such as 2,839.67, so they
        // must be parsed or shown as text rather than read as numbers. primary and balanceSynced
        // are Y/N strings, while txnEnabled is a real boolean.
        String responseTest = "{\n" +
                "  \"bankAccounts\" : [ {\n" +
                "     \"accountNumber\" : \"5487854869524001\",\n" +
                "\n" +
                "     \"accountType\" : \"SAMMUNATI BACHAT KHATA\",\n" +
                "     \"primary\" : \"Y\",\n" +
                "     \"currencyCode\" : \"NPR\",\n" +
                "     \"txnEnabled\" : true,\n" +
                "     \"accountHolderName\" : \"SAMPLE HOLDER\",\n" +
                "     \"balanceSynced\" : \"N\",\n" +
                "     \"accountTypeCode\" : \"SD031NPR\",\n" +
                "     \"balanceType\" : \"BOTH\",\n" +
                "     \"availableBalance\" : \"2,839.67\",\n" +
                "     \"ledgerBalance\" : \"2,839.67\",\n" +
                "     \"interestRate\" : \"5.05\",\n" +
                "     \"accruedInterest\" : \"10.87\",\n" +
                "     \"accountStatus\" : \"Active\",\n" +
                "     \"holdBalance\" : \"N/A\",\n" +
                "     \"limitAmount\" : \"N/A\",\n" +
                "     \"dormancy\" : \"N/A\",\n" +
                "     \"noDebit\" : \"N/A\",\n" +
                "     \"unrealizedCheque\" : \"N/A\"\n" +
                "   } ],\n" +
                "   \"success\" : true,\n" +
                "   \"message\" : \"Customer account balance obtained.\"\n" +
                " }";

        return Observable.just(new Gson().fromJson(responseTest, MyAccounts.class));
    }
}
