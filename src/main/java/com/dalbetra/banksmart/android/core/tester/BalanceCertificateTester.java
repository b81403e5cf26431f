/*
 * Serves fixed branch and currency lists by parsing hard-coded JSON into VisaCardBankApi and
 * CurrencyApi with Gson. Each result is emitted once through an Observable. Gson maps keys to
 * fields by name, so a key with no matching field is skipped and a field with no key keeps its
 * default.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi;
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class BalanceCertificateTester {
    private BalanceCertificateTester() {
    }

    public static Observable<VisaCardBankApi> bankBranchList() {
        // Three branches with ids 5, 3 and 4, in that order, so the position of an entry in the
        // list does not equal its id.
        String responseTest =
                "{\n" +
                        "\n" +
                        "\"success\": true,\n" +
                        "\"message\": \"Branch list obtained successfully.\",\n" +
                        "\"branchList\": [\n" +
                        "{\n" +
                        "\"id\": 5,\n" +
                        "\"branchName\": \"bhaktapur\"\n" +
                        "},\n" +
                        "{\n" +
                        "\"id\": 3,\n" +
                        "\"branchName\": \"Hattisar Branch\"\n" +
                        "},\n" +
                        "{\n" +
                        "\"id\": 4,\n" +
                        "\"branchName\": \"Kathmandu branch\"\n" +
                        "}\n" +
                        "]\n" +
                        "}";
        // Parsing runs when this method is called, not on subscription, because Observable.just
        // takes an already built value; a malformed string would throw here instead of reaching
        // onError.
        return Observable.just(new Gson().fromJson(responseTest, VisaCardBankApi.class));
    }

    public static Observable<CurrencyApi> currencyList() {
        // Four currencies with ids 1 to 4, each carrying an id, a three-letter code and a display
        // name.
        String responseTest =
                "{\n" +
                        "\n" +
                        "\"success\": true,\n" +
                        "\"message\": \"Currency list obtained successfully.\",\n" +
                        "\"currencies\": [\n" +
                        "{\n" +
                        "\"id\": 1,\n" +
                        "\"code\": \"NPR\",\n" +
                        "\"currencyName\": \"Neplease Rupee\"\n" +
                        "},\n" +
                        "{\n" +
                        "\"id\": 2,\n" +
                        "\"code\": \"INR\",\n" +
                        "\"currencyName\": \"Indian Rupee\"\n" +
                        "},\n" +
                        "{\n" +
                        "\"id\": 3,\n" +
                        "\"code\": \"USD\",\n" +
                        "\"currencyName\": \"US Dollar\"\n" +
                        "},\n" +
                        "{\n" +
                        "\"id\": 4,\n" +
                        "\"code\": \"KRW\",\n" +
                        "\"currencyName\": \"Korean Won\"\n" +
                        "}\n" +
                        "]\n" +
                        "}";
        // A new Gson instance is created per call and keeps no state, so every call yields a
        // freshly parsed object with the same content.
        return Observable.just(new Gson().fromJson(responseTest, CurrencyApi.class));
    }

}
