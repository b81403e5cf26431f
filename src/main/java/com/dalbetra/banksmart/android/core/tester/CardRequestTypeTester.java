/*
 * Serves canned card-related responses: operation types, a re-PIN acknowledgement, a card request
 * result, card types for new and renewed cards, charge types and reissue reasons. Every method but
 * cardRequest parses a fixed JSON string with Gson into its model and emits it once through an
 * Observable. cardRequest builds its ApiModel in code and delays it instead. cardRequestType and
 * getCardRenewType share CardRequestApi, so that model carries both the dollar-card amount limits
 * and the renewal charge, and each response leaves the other's fields at their defaults.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CardChargesApi;
import com.dalbetra.banksmart.android.core.domain.model.CardOperationApi;
import com.dalbetra.banksmart.android.core.domain.model.CardReIssuranceTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CardRequestTypeTester {
    private CardRequestTypeTester() {
    }

    public static Observable<CardOperationApi> cardOperationType() {
        // Ids here are JSON strings, BLOCK as 1 and UNBLOCK as 2, unlike the numeric ids in the
        // card type list.
        String response = "{\n" +
                "    \"success\": true,\n" +
                "    \"message\": \"Card Operations Types Data Loaded Successfully\",\n" +
                "    \"cardOperationTypes\": [\n" +
                "        {\n" +
                "            \"id\": \"1\",\n" +
                "            \"name\": \"BLOCK\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": \"2\",\n" +
                "            \"name\": \"UNBLOCK\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";

        return Observable.just(new Gson().fromJson(response, CardOperationApi.class));
    }


    public static Observable<ApiModel> cardRePin() {
        // Only success and message are present, so every other ApiModel field keeps its default
        // after parsing.
        String response =
                "{\n" +
                        "    \"success\": true,\n" +
                        "    \"message\": \"Your Application for RePIN has been received. We will notify you after PIN is ready\"\n" +
                        "}";

        return Observable.just(new Gson().fromJson(response, ApiModel.class));
    }

    public static Observable<ApiModel> cardRequest() {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setCode(200);
        apiModel.setMessage("success");
        // The 2-second delay mimics a slow submission, and the item arrives on RxJava's
        // computation scheduler unless the caller's chain moves it elsewhere.
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

    public static Observable<CardRequestApi> cardRequestType() {
        // The dollar-card limits are strings, 50.0 and 500.0, and need parsing before any range
        // check. Ids 3 and 4 share the code PREPAID_DOLLAR, so physical and virtual dollar cards
        // can only be told apart by id or name.
        String response = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"card types obtained \",\n" +
                "\"dollarCardMinAmount\": \"50.0\",\n" +
                "\"dollarCardMaxAmount\": \"500.0\",\n" +
                "\"cardTypes\": [\n" +
                "{\n" +
                "\"id\": 1,\n" +
                "\"code\": \"DEBIT\",\n" +
                "\"cardType\": \"Debit Card NPR\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 2,\n" +
                "\"code\": \"EXISTING\",\n" +
                "\"cardType\": \"Credit Card NPR\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 3,\n" +
                "\"code\": \"PREPAID_DOLLAR\",\n" +
                "\"cardType\": \"Dollar Card(Physical)\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 4,\n" +
                "\"code\": \"PREPAID_DOLLAR\",\n" +
                "\"cardType\": \"Dollar Card(Virtual)\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 5,\n" +
                "\"code\": \"CREDIT\",\n" +
                "\"cardType\": \"Credit Card USD\"\n" +
                "}\n" +
                "]\n" +
                "}";

        return Observable.just(new Gson().fromJson(response, CardRequestApi.class));
    }

    public static Observable<CardChargesApi> getCardCharges() {
        // All three entries carry the code DEBIT and the first two share the same text, so only
        // the id identifies an entry.
        String response = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"card charges obtained \",\n" +
                "\"cardChargeTypes\": [\n" +
                "{\n" +
                "\"id\": \"1\",\n" +
                "\"code\": \"DEBIT\",\n" +
                "\"chargeType\": \"for 5 Years\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"2\",\n" +
                "\"code\": \"DEBIT\",\n" +
                "\"chargeType\": \"for 5 Years\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"3\",\n" +
                "\"code\": \"DEBIT\",\n" +
                "\"chargeType\": \"Per Year on Installment\"\n" +
                "}\n" +
                "]\n" +
                "}";

        return Observable.just(new Gson().fromJson(response, CardChargesApi.class));
    }

    public static Observable<CardReIssuranceTypeApi> getCardReIssuranceTypes(){
        // The message reuses the charges text, but the payload is the reissueReason list of two
        // reasons keyed by string ids.
        String response = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"card charges obtained \",\n" +
                "\"reissueReason\": [\n" +
                "{\n" +
                "\"id\": \"1\",\n" +
                "\"reason\": \"LOSS\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"2\",\n" +
                "\"reason\": \"DAMAGED\"\n" +
                "}\n" +
                "]\n" +
                "}";

        return Observable.just(new Gson().fromJson(response, CardReIssuranceTypeApi.class));
    }

    public static Observable<CardRequestApi> getCardRenewType(){
        // renewalCharge is 200.0 followed by a space, so it must be trimmed before numeric
        // parsing; the renewal list reuses the DEBIT and EXISTING codes of the new-card list.
        String response = "{\n" +
                "\"success\": true,\n" +
                "\"message\": \"card types obtained \",\n" +
                "\"renewalCharge\": \"200.0 \",\n" +
                "\"cardTypes\": [\n" +
                "{\n" +
                "\"id\": 1,\n" +
                "\"code\": \"DEBIT\",\n" +
                "\"cardType\": \"Debit Card Renewal\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": 2,\n" +
                "\"code\": \"EXISTING\",\n" +
                "\"cardType\": \"Credit Card Renewal\"\n" +
                "}\n" +
                "]\n" +
                "}";
        return Observable.just(new Gson().fromJson(response, CardRequestApi.class));
    }
}
