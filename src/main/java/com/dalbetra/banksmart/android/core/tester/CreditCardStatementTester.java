/*
 * Supplies a credit card statement as a one-item Observable by parsing a fixed JSON body with Gson
 * into CreditCardStatementApi at the moment the method is called.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class CreditCardStatementTester {
    private CreditCardStatementTester() {
    }

    /**
     * Nine entries come back in non-decreasing date order, each marked Dr or Cr with a
     * whole-number amount. The six Dr entries sum to 1635002 and the three Cr entries to 464060, a
     * net debit of 1170942, which is a handy check for any totals derived from this list. Two Dr
     * entries of 112001 match in every field, so logic that deduplicates or keys rows by content
     * would merge them. One day carries both a Cr and a Dr of 100000.
     */
    public static Observable<CreditCardStatementApi> test() {
        // Amounts here are JSON numbers rather than quoted text, unlike the amounts in the card
        // balance and deposit responses.
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Statement Obtained Successfully\",\n" +
                "  \"statements\": [\n" +
                "    {\n" +
                "      \"date\": \"2019-01-05\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 650000\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-02-08\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 523500\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-02-17\",\n" +
                "      \"txnType\": \"Cr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 94800\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-02-21\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 112001\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-02-21\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 112001\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-03-01\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 137500\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-03-06\",\n" +
                "      \"txnType\": \"Cr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 100000\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-03-06\",\n" +
                "      \"txnType\": \"Dr\",\n" +
                "      \"particular\": \"VISA sales draft\",\n" +
                "      \"amount\": 100000\n" +
                "    },\n" +
                "    {\n" +
                "      \"date\": \"2019-03-23\",\n" +
                "      \"txnType\": \"Cr\",\n" +
                "      \"particular\": \"Purchase POS\",\n" +
                "      \"amount\": 269260\n" +
                "    }\n" +
                "  ]\n" +
                "}", CreditCardStatementApi.class));
    }
}
