/*
 * Supplies bank data for ConnectIpsApi and a payment reply, both as Observables. test parses a
 * fixed bank-and-branch listing when it is called, and testPayment hands back whatever
 * ApiModelTester.test() produces.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

public final class ConnectIpsBankBranchesTester {

    private ConnectIpsBankBranchesTester() {
    }

    /**
     * Two banks come back: the first with two branches and the second with an empty branches
     * array, so screens that list branches per bank meet both the populated case and the
     * zero-branch case. Bank ids and branch codes are quoted strings, which keeps leading zeros
     * such as those in 0401 as text.
     */
    public static Observable<ConnectIpsApi> test() {
        return Observable.just(
                new Gson().fromJson("" +
                        "{  \n" +
                        "   \"banks\":[  \n" +
                        "      {  \n" +
                        "         \"bankId\":\"0401\",\n" +
                        "         \"bankName\":\"Sample Trust Co.\",\n" +
                        "         \"branches\":[  \n" +
                        "            {  \n" +
                        "               \"branchCode\":\"290\",\n" +
                        "               \"branchName\":\"Kantipath Branch\"\n" +
                        "            },\n" +
                        "            {  \n" +
                        "               \"branchCode\":\"320\",\n" +
                        "               \"branchName\":\"KampalPokhari Branch\"\n" +
                        "            }\n" +
                        "         ]\n" +
                        "      },\n" +
                        "      {  \n" +
                        "         \"bankId\":\"0001\",\n" +
                        "         \"bankName\":\"Example Trust\",\n" +
                        "         \"branches\":[  \n" +
                        "         ]\n" +
                        "      }\n" +
                        "   ],\n" +
                        "   \"success\":true\n" +
                        "}", ConnectIpsApi.class));
    }

    /**
     * Delegates to ApiModelTester.test(), so its response is the same one that tester gives.
     */
    public static Observable<ApiModel> testPayment(Map<String, Object> request) {
        return ApiModelTester.test();
    }
}
