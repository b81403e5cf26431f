/*
 * Supplies canned responses for four bill flows: a payment receipt, a bill inquiry, a list of
 * payment counters and a list of offline counters. The first three build their models with
 * setters, and the last parses inline JSON through Gson. Each returns an Observable that emits one
 * result immediately and completes. The methods share no state, so they can be called in any
 * order.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Invoice;
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetail;
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters;
import com.dalbetra.banksmart.android.core.domain.model.NeaCountersApi;
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCountersApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class NeaTester {

    private NeaTester(){

    }

    /**
     * The receipt holds ten identical key/value invoice rows. All rows carry the same placeholder
     * text, so they cannot be told apart by content.
     */
    public static Observable<ApiModel> billPayment(){
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");
        List<Invoice> invoices = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            Invoice invoice = new Invoice();
            invoice.setParamKey("Param Key");
            invoice.setParamValue("Param Value");
            invoices.add(invoice);
        }
        apiModel.setInvoice(invoices);
        return Observable.just(apiModel);
    }

    /**
     * Amounts, dates and ids are all strings here, so any arithmetic happens wherever they get
     * parsed. The total due of "405.00" equals the two bill amounts added, 155.0 + 250.0 = 405.0.
     * Each row's payable amount is a separate figure and is not part of that sum.
     */
    public static Observable<NeaBillDetailsApi> neaBillInquiry(){
        NeaBillDetailsApi detailsApi = new NeaBillDetailsApi();
        detailsApi.setCustomerId("1");
        detailsApi.setName("GOPAL ADHIKARI");
        detailsApi.setOffice("TEST OFFICE");
        detailsApi.setOfficeId("216");
        detailsApi.setRequestId("1");
        detailsApi.setScno("1234");
        detailsApi.setTotalDue("405.00");
        detailsApi.setSuccess(true);
        detailsApi.setResultDescription("NEA Bill Details Successfully obtained.");
        List<NeaBillDetail> details = new ArrayList<>();
        NeaBillDetail detail = new NeaBillDetail();
        detail.setBillAmt("155.0");
        detail.setBillDate("2017/11/23");
        detail.setDueBillOf("Shrawn");
        detail.setPayableAmt("10000.0");
        detail.setRate("5.0");
        detail.setRebPen("Y");

        NeaBillDetail detail1 = new NeaBillDetail();
        detail1.setBillAmt("250.0");
        detail1.setBillDate("2017/11/23");
        detail1.setDueBillOf("Ashad");
        detail1.setPayableAmt("10000.0");
        detail1.setRate("5.0");
        detail1.setRebPen("Y");

        // Rows are listed in the order they are added, so the first-built detail shows first.
        details.add(detail);
        details.add(detail1);
        detailsApi.setDetail(details);

        return Observable.just(detailsApi);
    }

    /**
     * Five counters are added in the order they are built, which does not follow their codes (237,
     * 211, 217, 216, 218). The inquiry's officeId "216" matches the fourth counter's code.
     */
    public static Observable<NeaCountersApi> neaCounters(){
        NeaCountersApi countersApi = new NeaCountersApi();
        countersApi.setSuccess(true);
        countersApi.setMessage("Counter List Obtained Successfully.");
        List<NeaCounters> counters = new ArrayList<>();
        NeaCounters counters1 = new NeaCounters();
        counters1.setCode("237");
        counters1.setName("BADEGAUN SDC12");
        NeaCounters counters2 = new NeaCounters();
        counters2.setCode("211");
        counters2.setName("BHARATPUR DC");
        NeaCounters counters3 = new NeaCounters();
        counters3.setCode("217");
        counters3.setName("CHAPAGAUN SDC");
        NeaCounters counters4 = new NeaCounters();
        counters4.setCode("216");
        counters4.setName("LAGANKHEL DC");
        NeaCounters counters5 = new NeaCounters();
        counters5.setCode("218");
        counters5.setName("LUBHU SDC");

        counters.add(counters1);
        counters.add(counters2);
        counters.add(counters3);
        counters.add(counters4);
        counters.add(counters5);

        countersApi.setNeaCounters(counters);

        return Observable.just(countersApi);
    }


    /**
     * Unlike the online counters, ids here are JSON numbers and the entries use the counterCode
     * and counterName keys under a list key named "counters". NeaOfflineCountersApi needs fields
     * with those names for Gson to fill them.
     */
    public static Observable<NeaOfflineCountersApi> neaOfflineCounters(){
        String json = "{\n" +
                "\n" +
                "  \"success\" : true,\n" +
                "  \"message\" : \"Nea Counters Obtained Successfully\",\n" +
                "  \"counters\" : [ {\n" +
                "    \"id\" : 1,\n" +
                "    \"counterCode\" : \"KTM-01\",\n" +
                "    \"counterName\" : \"Bagmati Counter\"\n" +
                "  }, {\n" +
                "    \"id\" : 2,\n" +
                "    \"counterCode\" : \"BTL-02\",\n" +
                "    \"counterName\" : \"Butwal Counter\"\n" +
                "  } ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, NeaOfflineCountersApi.class));
    }

}
