/*
 * Produces fixed cheque responses as one-item Observables: chequeDetailsTest parses a JSON listing
 * of cheque books and their leaves into ChequeDetailsApi, and chequeStopTest parses a status body
 * into ApiModel. Each method builds its own Gson and parses when it is called. A malformed literal
 * would therefore throw from the call itself rather than reach a subscriber as an error. The two
 * methods share no state and can be called in any order.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * Holds only static factories; the private constructor below blocks instantiation.
 */
public class ChequeDetailsTester {
    private ChequeDetailsTester() {
    }

    /**
     * Returns two cheque books, each listing five leaves numbered 226821961 through 226821965.
     * Every leaf pairs a status word with a one-letter code: PAID with P, Drafted with D, UNUSED
     * with U and STOPPED with S. The first book uses all four statuses, while the second uses only
     * PAID and UNUSED, so code that groups or colours leaves by status sees both a mixed book and
     * a narrower one. The status words differ in case (Drafted against the upper-case others), so
     * comparisons on the word must allow for case, while the code letters are uniform.
     */
    public static Observable<ChequeDetailsApi> chequeDetailsTest(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Cheque Information obtained successfully.\",\n" +
                "  \"cheques\": [\n" +
                "    {\n" +
                "      \"chequeIssuedDate\": \"1-4-2017\",\n" +
                "      \"chequeBeginNumber\": \"226821961\",\n" +
                "      \"chequeEndNumber\": \"226821961\",\n" +
                "      \"chequeDetails\": [\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-017\",\n" +
                "          \"chequeNo\": \"226821961\",\n" +
                "          \"chequeStatus\": \"PAID\",\n" +
                "          \"chequeStatusCode\": \"P\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-017\",\n" +
                "          \"chequeNo\": \"226821962\",\n" +
                "          \"chequeStatus\": \"Drafted\",\n" +
                "          \"chequeStatusCode\": \"D\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821963\",\n" +
                "          \"chequeStatus\": \"UNUSED\",\n" +
                "          \"chequeStatusCode\": \"U\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821964\",\n" +
                "          \"chequeStatus\": \"STOPPED\",\n" +
                "          \"chequeStatusCode\": \"S\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821965\",\n" +
                "          \"chequeStatus\": \"UNUSED\",\n" +
                "          \"chequeStatusCode\": \"U\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"chequeIssuedDate\": \"1-4-2017\",\n" +
                "      \"chequeBeginNumber\": \"226821961\",\n" +
                "      \"chequeEndNumber\": \"226821961\",\n" +
                "      \"chequeDetails\": [\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-017\",\n" +
                "          \"chequeNo\": \"226821961\",\n" +
                "          \"chequeStatus\": \"PAID\",\n" +
                "          \"chequeStatusCode\": \"P\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-017\",\n" +
                "          \"chequeNo\": \"226821962\",\n" +
                "          \"chequeStatus\": \"PAID\",\n" +
                "          \"chequeStatusCode\": \"P\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821963\",\n" +
                "          \"chequeStatus\": \"UNUSED\",\n" +
                "          \"chequeStatusCode\": \"U\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821964\",\n" +
                "          \"chequeStatus\": \"UNUSED\",\n" +
                "          \"chequeStatusCode\": \"U\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"issuedDate\": \"1-4-2017\",\n" +
                "          \"chequeNo\": \"226821965\",\n" +
                "          \"chequeStatus\": \"UNUSED\",\n" +
                "          \"chequeStatusCode\": \"U\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}",ChequeDetailsApi.class));
    }

    /**
     * Returns an ApiModel whose success flag is true and whose status and code are both 200. The
     * message and developerMessage carry the same text. A caller that branches on the success flag
     * sees true here, and that check does not consult the message text.
     */
    public static Observable<ApiModel> chequeStopTest(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "\"success\": true,\n" +
                "\"status\": 200,\n" +
                "\"code\": 200,\n" +
                "\"message\": \"Failed to stop Cheque 0010011010010009\",\n" +
                "\"link\": \"\",\n" +
                "\"developerMessage\": \"Failed to stop Cheque 0010011010010009\"\n" +
                "}",ApiModel.class));
    }
}
