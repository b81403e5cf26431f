/*
 * Returns fixed remittance-transfer responses: the list of remit services, the sender relation
 * choices and the submission result. Each is parsed from a JSON literal by a fresh Gson and
 * emitted once through Observable.just. The three methods share no state and can be called in any
 * order.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.RemittanceSenderRelationApi;
import com.dalbetra.banksmart.android.core.domain.model.RemittingNameApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class RemittanceTransferTester {

    private RemittanceTransferTester() {
    }

    /**
     * Emits two remit entries with ids 1 and 2. The second name ends with a space that Gson keeps,
     * so an equality check on that name must either trim it or include the space.
     */
    public static Observable<RemittingNameApi> remitNameTest() {
        String json = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"Remit list Loaded Successfully\",\n" +
                "\"remitList\": [\n" +
                "{\n" +
                "\"id\": 1,\n" +
                "\"remitName\": \"Western Union\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 2,\n" +
                "\"remitName\": \"City Express \"\n" +
                "}\n" +
                "]\n" +
                "}";
        RemittingNameApi remittingNameApi = new Gson().fromJson(json, RemittingNameApi.class);
        return Observable.just(remittingNameApi);
    }

    /**
     * Emits three sender relations under the senderRelations key, with ids 1 to 3 and upper-case
     * labels.
     */
    public static Observable<RemittanceSenderRelationApi> remittanceNomineeRelationTest() {
        String json = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"Customer Relation Loaded Successfully\",\n" +
                "\"senderRelations\": [\n" +
                "{\n" +
                "\"id\": 1,\n" +
                "\"relation\": \"FATHER\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 2,\n" +
                "\"relation\": \"FRIEND\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 3,\n" +
                "\"relation\": \"BROTHER\"\n" +
                "}\n" +
                "]\n" +
                "}";
        RemittanceSenderRelationApi remittanceSenderRelationApi = new Gson().fromJson(json, RemittanceSenderRelationApi.class);
        return Observable.just(remittanceSenderRelationApi);
    }

    /**
     * Emits an ApiModel carrying only success and message. Every other field keeps whatever
     * default ApiModel gives it.
     */
    public static Observable<ApiModel> remittanceTransferTest() {
        String json = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"Dear customer, your request has been submitted. We will notify via sms regarding the status of the remittance.\"\n" +
                "}";
        ApiModel remittanceTransferApi = new Gson().fromJson(json, ApiModel.class);
        return Observable.just(remittanceTransferApi);
    }

}
