/*
 * Produces a single successful account-verification result by parsing inline JSON through Gson. It
 * carries a bank code, masked account details and a one-item accounts array, and the Observable
 * emits it immediately with no delay.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class MobileIBFTVerificationTester {

    private MobileIBFTVerificationTester(){}

    public static Observable<MobileVerificationDetails> test(){
        String json = "{\n" +
                "  \"success\" : true,\n" +
                "  \"message\" : \"Account details obtained successfully.\",\n" +
                "  \"bankCode\" : \"NARBNPKA\",\n" +
                "  \"accountToken\" : \"accountToken\",\n" +
                "  \"maskedAccountNumber\" : \"********21885\",\n" +
                "  \"maskedAccountName\" : \"****** Karki\",\n" +
                "  \"accountName\" : \"SITA DEVI KARKI\",\n" +
                "  \"accounts\" : [ {\n" +
                "    \"accountNumber\" : \"3810017507079\",\n" +
                "    \"maskedAccount\" : \"3###0017507079\"\n" +
                "  } ]\n" +
                "}";
        // Gson skips any JSON key without a matching field in MobileVerificationDetails. Fields
        // absent from the JSON keep their default values.
        return Observable.just(new Gson().fromJson(json, MobileVerificationDetails.class));
    }
}
