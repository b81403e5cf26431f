/*
 * Supplies dispute data as one-item Observables: disputeLodge builds a successful ApiModel with
 * invoice rows through setters, and disputeType parses a fixed list of dispute types from JSON
 * into DisputeTypeApi. The two methods are independent and build new objects on every call.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.DisputeTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.Invoice;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DisputeTypeTester {
    public static Observable<ApiModel> disputeLodge(){
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");
        List<Invoice> invoices = new ArrayList<>();
        // Ten identical key and value rows are added, so a list bound to the invoice shows ten
        // equal lines; changing the loop bound changes only the row count.
        for (int i=0;i<10;i++){
            Invoice invoice = new Invoice();
            invoice.setParamKey("Param Key");
            invoice.setParamValue("Param Value");
            invoices.add(invoice);
        }
        apiModel.setInvoice(invoices);
        return Observable.just(apiModel);
    }
    /**
     * Six types are returned with ids 1, 2, 4, 5, 6 and 7. Id 3 is absent, so an id cannot serve
     * as a position in this list, and lookups must search by id.
     */
    public static Observable<DisputeTypeApi> disputeType(){
        return Observable.just(new Gson().fromJson("" +
                "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Dispute types fetched successfully.\",\n" +
                "  \"disputeTypeResponses\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"name\": \"Inter Bank Fund Transfer\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"name\": \"Inter Branch Fund Transfer\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 4,\n" +
                "      \"name\": \"Topup\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 5,\n" +
                "      \"name\": \"Recharge\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 6,\n" +
                "      \"name\": \"Esewa\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 7,\n" +
                "      \"name\": \"QR\"\n" +
                "    }\n" +
                "  ]\n" +
                "}",DisputeTypeApi.class));
    }
}
