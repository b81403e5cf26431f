/*
 * Supplies three canned responses: a bill inquiry, a payment receipt and a list of counters. Each
 * method parses a JSON literal with Gson and wraps the result in Observable.just. The methods
 * share no state and can be called in any order, and each call creates its own Gson and a fresh
 * object.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi;
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounterApi;
import com.google.gson.Gson;

import io.reactivex.Observable;

public final class KhanepaniTester {

    private KhanepaniTester() {
    }

    /**
     * Amounts arrive in mixed JSON forms: totalDue and amount are bare numbers, while
     * serviceCharge, previousDues and the others are quoted strings. Gson reads quoted numbers
     * into numeric fields and bare numbers into String fields, so the model's declared field types
     * decide the result. The figures agree: previousDues 3841.0 plus totalCreditSalesAmount 20
     * gives the totalDue of 3861.
     */
    public static Observable<KhanepaniBillInquiryDetailsApi> billInquiryDetails() {
        String response = "{\n" +
                "\n" +
                "   \"success\":true,\n" +
                "   \"resultCode\":\"0\",\n" +
                "   \"resultDescription\":\"Bill details obtained\",\n" +
                "   \"requestId\":\"banksmart-1564486249812307\",\n" +
                "   \"mobileNumber\":\"9800000000\",\n" +
                "   \"totalDue\":3861,\n" +
                "   \"amount\":3861,\n" +
                "   \"serviceCharge\":\"0.0\",\n" +
                "   \"currentMonthFine\":\"0.0\",\n" +
                "   \"currentMonthDiscount\":\"0.0\",\n" +
                "   \"customerName\":\"Hari Shrestha\",\n" +
                "   \"customerCode\":\"4000\",\n" +
                "   \"totalCreditSalesAmount\":20,\n" +
                "   \"totalAdvanceAmount\":\"0.0\",\n" +
                "   \"previousDues\":\"3841.0\",\n" +
                "   \"currentMonthDues\":\"0.0\",\n" +
                "   \"address\":\"Kathmandu\"\n" +
                "}";

        Gson gson = new Gson();
        return Observable.just(gson.fromJson(response, KhanepaniBillInquiryDetailsApi.class));
    }

    /**
     * The receipt is parsed into the generic ApiModel rather than a bill-specific type. Gson skips
     * without error any key, such as invoice or paidFor, that ApiModel has no field for. The paid
     * amount of 3,861.00 in the message and in the invoice matches the inquiry's totalDue.
     */
    public static Observable<ApiModel> billPayment() {
        String response = "{\n" +
                "\n" +
                "   \"success\":true,\n" +
                "   \"message\":\"Dear For FoneCredit Gopal Rai, your payment of NPR 3,861.00 with Charge 0.00 from A/C 9###0045645 for 1/21992/banksmart-1564140695586307 was successful.\",\n" +
                "   \"rechargeCard\":false,\n" +
                "   \"paidFor\":\"Khanepani\",\n" +
                "   \"invoice\":[  \n" +
                "      {  \n" +
                "         \"paramKey\":\"Reference Code\",\n" +
                "         \"paramValue\":\"12953\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Date/Time\",\n" +
                "         \"paramValue\":\"30 Jul 2019,10:18 AM\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Channel\",\n" +
                "         \"paramValue\":\"Online\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Payment Attribute\",\n" +
                "         \"paramValue\":\"1/21992/banksmart-1564140695586307\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Service Name\",\n" +
                "         \"paramValue\":\"Khanepani\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Amount(NPR)\",\n" +
                "         \"paramValue\":\"3,861.00\"\n" +
                "      },\n" +
                "      {  \n" +
                "         \"paramKey\":\"Initiator\",\n" +
                "         \"paramValue\":\"9800000001\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"commissionAmount\":\"0.00\",\n" +
                "   \"commissionPayeeName\":\"Charge\"\n" +
                "}";

        Gson gson = new Gson();
        return Observable.just(gson.fromJson(response, ApiModel.class));
    }

    /**
     * Two counters whose string codes ("1", "TEST") are separate values from their numeric ids (1,
     * 2), so a consumer cannot rely on code and id matching.
     */
    public static Observable<KhanepaniCounterApi> counterTest(){
        String response = "{  \n" +
                "\n" +
                "   \"success\":true,\n" +
                "   \"message\":\"Khanepani counters obtained successfully.\",\n" +
                "   \"khanepaniCounters\":[  \n" +
                "      {  \n" +
                "         \"code\":\"1\",\n" +
                "         \"name\":\"ABC Khanepani\",\n" +
                "         \"id\":1\n" +
                "      },\n" +
                "      {  \n" +
                "         \"code\":\"TEST\",\n" +
                "         \"name\":\"TEST Khanepani\",\n" +
                "         \"id\":2\n" +
                "      }\n" +
                "   ]\n" +
                "}";

        Gson gson = new Gson();
        return Observable.just(gson.fromJson(response, KhanepaniCounterApi.class));
    }
}
