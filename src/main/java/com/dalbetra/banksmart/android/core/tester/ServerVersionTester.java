/*
 * Emits a server version response parsed by Gson from a fixed JSON literal, with versionId given
 * as the quoted string "142". The object exists from the moment test is called, before any
 * subscription.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class ServerVersionTester {
    private ServerVersionTester() {
    }

    public static Observable<ServerVersionApi> test() {
        String json = "{ \n" +
                "   \"versionId\":\"142\",\n" +
                "   \"success\":true,\n" +
                "   \"message\":\"Version obtained successfully\"\n" +
                "}";

        ServerVersionApi serverVersionApi = new Gson().fromJson(json, ServerVersionApi.class);

        return Observable.just(serverVersionApi);
    }
}
