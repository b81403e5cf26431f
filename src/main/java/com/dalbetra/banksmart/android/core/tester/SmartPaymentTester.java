/*
 * Fakes the saved ("smart") payment calls: listing saved payments and removing one. Private
 * helpers build success and failure variants; the list variants share the SmartPaymentApi type and
 * the removal variants share ApiModel. The public methods pick a variant and emit it once through
 * Observable.just. For removal, success and failure differ both in the success flag and in the
 * code, 200 versus 202.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public final class SmartPaymentTester {
    private SmartPaymentTester() {
    }

    /**
     * Removal failure uses code 202 with success false, the same values testRemoveSmartPayment
     * builds inline.
     */
    private static Observable<ApiModel> failureRemoveSmartPayment() {
        ApiModel apiModel = new ApiModel();
        apiModel.setCode(202);
        apiModel.setSuccess(false);
        apiModel.setMessage("failure");
        return Observable.just(apiModel);
    }

    /**
     * List failure sets an empty list instead of leaving it null, so a caller iterating
     * smartPayments sees zero items rather than a null reference.
     */
    private static Observable<SmartPaymentApi> failureSmartPayment() {
        SmartPaymentApi smartPaymentApi = new SmartPaymentApi();
        smartPaymentApi.setSuccess(false);
        smartPaymentApi.setSmartPayments(new ArrayList<>());
        smartPaymentApi.setMessage("Failed");
        return Observable.just(smartPaymentApi);
    }

    /**
     * Removal success pairs code 200 with success true.
     */
    private static Observable<ApiModel> successRemoveSmartPayment() {
        ApiModel apiModel = new ApiModel();
        apiModel.setCode(200);
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");
        return Observable.just(apiModel);
    }

    /**
     * Parses four saved payments. Each has two fields ordered by paramOrder: 0 for the amount and
     * 1 for the mobile number. The amount text varies in format across entries, for example "500",
     * "50.0" and "100.0".
     */
    private static Observable<SmartPaymentApi> successSmartPaymentApi() {
        String json = "{\n" +
                "\"smartPayments\" : [ {\n" +
                "     \"id\" : 30658,\n" +
                "     \"paymentName\" : \"balanceTransfer\",\n" +
                "     \"merchantCode\" : \"NTNAM\",\n" +
                "     \"merchantName\" : \"NT Prepaid\",\n" +
                "     \"fields\" : [ {\n" +
                "       \"paramOrder\" : 0,\n" +
                "       \"label\" : \"Amount\",\n" +
                "       \"paramValue\" : \"500\"\n" +
                "     }, {\n" +
                "       \"paramOrder\" : 1,\n" +
                "       \"label\" : \"Mobile Number\",\n" +
                "       \"paramValue\" : \"9800000001\"\n" +
                "     } ]\n" +
                "   }, {\n" +
                "     \"id\" : 42767,\n" +
                "     \"paymentName\" : \"transfer - s\",\n" +
                "     \"merchantCode\" : \"NTNAM\",\n" +
                "     \"merchantName\" : \"NT Prepaid\",\n" +
                "     \"fields\" : [ {\n" +
                "       \"paramOrder\" : 0,\n" +
                "       \"label\" : \"Amount\",\n" +
                "       \"paramValue\" : \"50.0\"\n" +
                "     }, {\n" +
                "       \"paramOrder\" : 1,\n" +
                "       \"label\" : \"Mobile Number\",\n" +
                "       \"paramValue\" : \"9800000002\"\n" +
                "     } ]\n" +
                "   }, {\n" +
                "     \"id\" : 56208,\n" +
                "     \"paymentName\" : \"ncell\",\n" +
                "     \"merchantCode\" : \"NCELL\",\n" +
                "     \"merchantName\" : \"Ncell Topup\",\n" +
                "     \"fields\" : [ {\n" +
                "       \"paramOrder\" : 0,\n" +
                "       \"label\" : \"Amount\",\n" +
                "       \"paramValue\" : \"100\"\n" +
                "     }, {\n" +
                "       \"paramOrder\" : 1,\n" +
                "       \"label\" : \"Mobile Number\",\n" +
                "       \"paramValue\" : \"9800000003\"\n" +
                "     } ]\n" +
                "   }, {\n" +
                "     \"id\" : 81575,\n" +
                "     \"paymentName\" : \"ntc tp\",\n" +
                "     \"merchantCode\" : \"NTNAM\",\n" +
                "     \"merchantName\" : \"NT Prepaid\",\n" +
                "     \"fields\" : [ {\n" +
                "       \"paramOrder\" : 0,\n" +
                "       \"label\" : \"Amount\",\n" +
                "       \"paramValue\" : \"100.0\"\n" +
                "     }, {\n" +
                "       \"paramOrder\" : 1,\n" +
                "       \"label\" : \"Mobile Number\",\n" +
                "       \"paramValue\" : \"9800000004\"\n" +
                "     } ]\n" +
                "   } ],\n" +
                " \"success\" : true,\n" +
                " \"message\" : \"Fav Merchant Payments obtained successfully.\"\n" +
                " }";
        return Observable.just(new Gson().fromJson(json, SmartPaymentApi.class));
    }

    /**
     * Emits a failure with code 202 and success false on every call, whatever the parameter map
     * holds.
     */
    public static Observable<ApiModel> testRemoveSmartPayment(Map<String, String> parameter) {
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("failure");
        apiModel.setCode(202);
        apiModel.setSuccess(false);
        return Observable.just(apiModel);
    }

    /**
     * Emits the four-entry success list from successSmartPaymentApi, whatever the parameter map
     * holds.
     */
    public static Observable<SmartPaymentApi> testSmartPaymentApi(Map<String, String> parameter) {
        SmartPaymentApi smartPaymentApi = new SmartPaymentApi();
        smartPaymentApi.setSuccess(false);
        return successSmartPaymentApi();
    }
}
