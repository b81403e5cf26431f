/*
 * Supplies canned remittance responses as RxJava Observables, so callers can run without a server.
 * Most methods parse a fixed JSON string with a new Gson instance into the matching domain model
 * and wrap the result with Observable.just. remitPayment instead fills an ApiModel through
 * setters. The methods share no state and need no call order. Because Observable.just takes a
 * ready value, parsing happens when the method is called, not when the Observable is subscribed,
 * so a malformed string would throw at the call site.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.BeneficiaryTypeApi;
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi;
import com.dalbetra.banksmart.android.core.domain.model.Invoice;
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposeApi;
import com.dalbetra.banksmart.android.core.domain.model.RemitBanksApi;
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrictApi;
import com.dalbetra.banksmart.android.core.domain.model.RemitLocationApi;
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class RemitTester {
    private RemitTester() {
    }

    /**
     * Emits one BeneficiaryTypeApi whose id-type list has two entries. Gson matches keys exactly
     * as spelled, so the model's list field must be named or annotated beneficaryIdType. A
     * differently named field would stay null.
     */
    public static Observable<BeneficiaryTypeApi> beneficiaryTypes() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Beneficary Id type obtained successfully\",\n" +
                "  \"beneficaryIdType\": [\n" +
                "    \"Citizen\",\n" +
                "    \"License\"\n" +
                "  ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, BeneficiaryTypeApi.class));
    }

    /**
     * Emits a successful ApiModel for the confirmation step. respDesc and httpStatus are filled
     * only if ApiModel declares fields with those names, because Gson skips keys it cannot map.
     */
    public static Observable<ApiModel> collectorTxnConfirmation() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Iremit Confirmation Success\",\n" +
                "  \"respDesc\": \"Success\",\n" +
                "  \"httpStatus\": \"OK\"\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, ApiModel.class));
    }

    /**
     * Emits one verified collection with sender, receiver, payout amount and PIN. The amount and
     * PIN arrive as quoted JSON strings, so a numeric model field would rely on Gson converting
     * the quoted text.
     */
    public static Observable<CollectorTxnCheckApi> collectorTxnVerification() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Success\",\n" +
                "  \"senderName\": \"Ram Thapa\",\n" +
                "  \"senderCountry\": \"Nepal\",\n" +
                "  \"receiverName\": \"Hari Shah\",\n" +
                "  \"receiverCountry\": \"Nepal\",\n" +
                "  \"payoutAmount\": \"5000\",\n" +
                "  \"pinNo\": \"1234\"\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, CollectorTxnCheckApi.class));
    }

    /**
     * Emits a RemitBanksApi with two banks, each holding two branches. Each branch pairs a
     * locationId string with a display name, so the first bank yields ids 290 and 320 and the
     * second yields 203 and 201, in list order.
     */
    public static Observable<RemitBanksApi> remitBankBranches() {
        String json = "{  \n" +
                "   \"bankList\":[  \n" +
                "      {  \n" +
                "         \"bankName\":\"Sample Bank Ltd.\",\n" +
                "         \"branchList\":[  \n" +
                "            {  \n" +
                "               \"locationId\":\"290\",\n" +
                "               \"branchName\":\"Kantipath Branch\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"locationId\":\"320\",\n" +
                "               \"branchName\":\"KampalPokhari Branch\"\n" +
                "            }\n" +
                "         ]\n" +
                "      },\n" +
                "      {  \n" +
                "         \"bankName\":\"Example Bank\",\n" +
                "         \"branchList\":[  \n" +
                "            {  \n" +
                "               \"locationId\":\"203\",\n" +
                "               \"branchName\":\"Koteshwor Branch\"\n" +
                "            },\n" +
                "            {  \n" +
                "               \"locationId\":\"201\",\n" +
                "               \"branchName\":\"Kamaladi Branch\"\n" +
                "            }\n" +
                "         ]\n" +
                "      }\n" +
                "   ],\n" +
                "   \"success\":true\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, RemitBanksApi.class));
    }

    /**
     * Emits four districts in alphabetical order, each an object with only a name key.
     */
    public static Observable<RemitDistrictApi> remitDistrict() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"District list obtained successfully\",\n" +
                "  \"districtList\": [\n" +
                "    {\n" +
                "      \"name\": \"Bhaktapur\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"name\": \"Dhading\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"name\": \"Kathmandu\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"name\": \"Kavrepalanchok\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, RemitDistrictApi.class));
    }

    /**
     * Emits two locations whose districtName values match two of the districts from remitDistrict.
     * Filtering this list by either of those district names finds exactly one location, and any
     * other district finds none. resultCode "0" accompanies the success flag.
     */
    public static Observable<RemitLocationApi> remitLocation() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"resultCode\": \"0\",\n" +
                "  \"resultDescription\": \"Location list obtained successfully.\",\n" +
                "  \"iremitLocationList\": [\n" +
                "    {\n" +
                "      \"locationId\": \"534\",\n" +
                "      \"districtName\": \"Bhaktapur\",\n" +
                "      \"locationName\": \"Bhaktapur Money Transfer\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"locationId\": \"557\",\n" +
                "      \"districtName\": \"Kathmandu\",\n" +
                "      \"locationName\": \"Kathmandu Money Transfer\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, RemitLocationApi.class));
    }

    /**
     * Builds the payment result through setters rather than parsing JSON.
     */
    public static Observable<ApiModel> remitPayment() {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");

        // Ten identical rows fill the invoice list, since i runs 0 through 9. The list is created
        // fresh on each call, so a caller that modifies it does not affect later calls.
        List<Invoice> invoiceList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Invoice invoice = new Invoice();
            invoice.setParamKey("Param Key");
            invoice.setParamValue("Param Value");

            invoiceList.add(invoice);
        }

        apiModel.setInvoice(invoiceList);

        return Observable.just(apiModel);
    }

    /**
     * Emits six payment purposes with ids 1 to 6 in ascending order. These ids are JSON numbers,
     * unlike the quoted string ids used by the other methods in this class.
     */
    public static Observable<PaymentPurposeApi> remitPurpose() {
        String json = "{\n" +
                "  \"success\" : true,\n" +
                "  \"message\" : \"Payment purpose list obtained successfully\",\n" +
                "  \"paymentPurposes\" : [ {\n" +
                "    \"id\" : 1,\n" +
                "    \"purposeType\" : \"Business Travel\"\n" +
                "  }, {\n" +
                "    \"id\" : 2,\n" +
                "    \"purposeType\" : \"Education\"\n" +
                "  }, {\n" +
                "    \"id\" : 3,\n" +
                "    \"purposeType\" : \"Personal Use\"\n" +
                "  }, {\n" +
                "    \"id\" : 4,\n" +
                "    \"purposeType\" : \"Insurance Premium\"\n" +
                "  }, {\n" +
                "    \"id\" : 5,\n" +
                "    \"purposeType\" : \"Interest on loan\"\n" +
                "  }, {\n" +
                "    \"id\" : 6,\n" +
                "    \"purposeType\" : \"Investment & Trade\"\n" +
                "  } ]\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, PaymentPurposeApi.class));
    }

    /**
     * Emits a service charge of 100 for a payout of 10000. Both values are given as quoted strings
     * in the JSON.
     */
    public static Observable<RemitServiceCharge> remitServiceCharge() {
        String json = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Service Charge Detail Obtained.\",\n" +
                "  \"payoutAmount\": \"10000\",\n" +
                "  \"serviceCharge\": \"100\"\n" +
                "}";
        return Observable.just(new Gson().fromJson(json, RemitServiceCharge.class));
    }
}
