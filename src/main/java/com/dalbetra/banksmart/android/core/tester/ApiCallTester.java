/*
 * Fakes transaction and password endpoints by returning ApiModel results without any network call.
 * apiTestWithBody is the routing entry: bodies with bankCode, amount and accountNumber go to one
 * of three fund-transfer checks, chosen by which extra key is present. Everything else gets a
 * generic success. The transfer checks validate required keys, compare one account with a fixed
 * value to trigger a name-mismatch confirmation, and put the amount in the message. Most results
 * arrive after a two-second delay, but changePassword, changeTxnPassword and testInvoice emit at
 * once.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Invoice;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("Duplicates")
public final class ApiCallTester {


    private ApiCallTester() {
    }

    public static Observable<ApiModel> apiTestWithBody(Map<String, Object> body) {

        // Order matters here. toAccount is tested before mobileNumber, so a body with both is an
        // internal transfer, and a body with neither goes interbank. For example, bankCode,
        // amount, accountNumber and mobileNumber route to mobileFundTransfer.
        if (body.containsKey("bankCode") && body.containsKey("amount") && body.containsKey("accountNumber")) {
            // For Internal Fund Transfer
            if (body.containsKey("toAccount")) {
                return internalFundTransfer(body);
            } else if (body.containsKey("mobileNumber")) {
                return mobileFundTransfer(body);
            } else {
                return interbankFundTransfer(body);
            }
        } else {
            // Any body lacking one of the three keys, an empty map included, gets success true,
            // code 200 and "success". delay(long, TimeUnit) emits on RxJava's computation
            // scheduler by default, so subscribers touching views must switch to the main thread.
            ApiModel apiModel = new ApiModel();
            apiModel.setSuccess(true);
            apiModel.setCode(200);
            apiModel.setMessage("success");
            return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
        }
    }

    /**
     * body is ignored; the result is a failure with code 202 and no message, emitted immediately.
     */
    public static Observable<ApiModel> changePassword(Map<String, Object> body) {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(false);
        apiModel.setCode(202);

        return Observable.just(apiModel);
    }

    public static Observable<ApiModel> changeTxnPassword(Map<String, Object> body) {
        ApiModel apiModel1 = new ApiModel();
        apiModel1.setSuccess(false);
        apiModel1.setCode(202);

        return Observable.just(apiModel1);
    }


    /**
     * The same failure shape as changePassword, but with a message and the two-second delay.
     */
    private static Observable<ApiModel> failureTestChangePassword() {
        ApiModel apiModel1 = new ApiModel();
        apiModel1.setSuccess(false);
        apiModel1.setCode(202);
        apiModel1.setMessage("Login Password Not Matched .");

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }

    private static Observable<ApiModel> failureTestChangeTxnPassword() {
        ApiModel apiModel1 = new ApiModel();
        apiModel1.setSuccess(false);
        apiModel1.setCode(202);
        apiModel1.setMessage("Txn Password Not Matched");

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }


    private static Observable<ApiModel> interbankFundTransfer(Map<String, Object> body) {
        ApiModel apiModel1 = new ApiModel();
        // All seven keys must be present. If one is missing, success is false while code stays
        // 200, so callers must test success rather than code.
        if (body.containsKey("bankCode") && body.containsKey("amount") && body.containsKey("receiverName")
                && body.containsKey("accountNumber") && body.containsKey("txnPassword") && body.containsKey("payeeAccount")
                && body.containsKey("remarks")) {

            // Interbank bodies carry no toAccount, so the payee account is checked instead.
            if (String.valueOf(body.get("payeeAccount")).equalsIgnoreCase("QWERTYUIOP487")) {
                // When payeeAccount equals the fixed value ignoring case, overrideNameValidation
                // decides the result. "Y" in any case completes the transfer. Anything else
                // returns success true with askConfirmationForFundTransfer, and resending with "Y"
                // completes it. String.valueOf turns a null payeeAccount into "null", which never
                // matches.
                if (body.containsKey("overrideNameValidation") && body.get("overrideNameValidation").toString().equalsIgnoreCase("Y")) {
                    apiModel1.setSuccess(true);
                    apiModel1.setCode(200);
                    // The amount is appended by string concatenation, so 1500 gives "...NPR. 1500"
                    // and a null value gives "...NPR. null".
                    apiModel1.setMessage("Dear Customer, you have successfully transfered NPR. " + body.get("amount"));
                } else {
                    apiModel1.setSuccess(true);
                    apiModel1.setCode(200);
                    apiModel1.setMessage("Account number and name failed to match. Proceed ?");
                    apiModel1.setAskConfirmationForFundTransfer(true);

                }

            } else {
                apiModel1.setSuccess(true);
                apiModel1.setCode(200);
                apiModel1.setMessage("Dear Customer, you have successfully transfered NPR. " + body.get("amount"));
            }


        } else { // API Failed
            apiModel1.setSuccess(false);
            apiModel1.setCode(200);
            apiModel1.setMessage("Request parameter is missing. Please verify...");
        }

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }

    private static Observable<ApiModel> internalFundTransfer(Map<String, Object> body) {
        ApiModel apiModel1 = new ApiModel();
        if (body.containsKey("bankCode") && body.containsKey("amount") && body.containsKey("toAccount")
                && body.containsKey("receiverName")
                && body.containsKey("accountNumber") && body.containsKey("txnPassword") && body.containsKey("payeeAccount")
                && body.containsKey("remarks")) {

            // The account matched here is toAccount, read with toString, so a present key holding
            // null throws NullPointerException. overrideNameValidation is read the same way in
            // both transfer methods.
            if (body.get("toAccount").toString().equalsIgnoreCase("QWERTYUIOP487")) {
                if (body.containsKey("overrideNameValidation") && body.get("overrideNameValidation").toString().equalsIgnoreCase("Y")) {
                    apiModel1.setSuccess(true);
                    apiModel1.setCode(200);
                    apiModel1.setMessage("Dear Customer, you have successfully transfered NPR. " + body.get("amount"));
                } else {
                    apiModel1.setSuccess(true);
                    apiModel1.setCode(200);
                    apiModel1.setMessage("Account number and name failed to match. Proceed ?");
                    apiModel1.setAskConfirmationForFundTransfer(true);

                }

            } else {
                apiModel1.setSuccess(true);
                apiModel1.setCode(200);
                apiModel1.setMessage("Dear Customer, you have successfully transfered NPR. " + body.get("amount"));
            }


        } else { // API Failed
            apiModel1.setSuccess(false);
            apiModel1.setCode(200);
            apiModel1.setMessage("Request parameter is missing. Please verify...");
        }

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }

    private static Observable<ApiModel> mobileFundTransfer(Map<String, Object> body) {
        ApiModel apiModel1 = new ApiModel();
        // Only six keys are checked, and there is no name validation or confirmation step. When
        // all six are present, the result is always a plain "success".
        if (body.containsKey("bankCode") && body.containsKey("amount")
                && body.containsKey("mobileNumber")
                && body.containsKey("accountNumber") && body.containsKey("txnPassword")
                && body.containsKey("remarks")) {


            apiModel1.setSuccess(true);
            apiModel1.setCode(200);
            apiModel1.setMessage("success");

        } else { // API Failed
            apiModel1.setSuccess(false);
            apiModel1.setCode(200);
            apiModel1.setMessage("Request parameter is missing. Please verify...");
        }

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }

    /**
     * Shared by testApiResponse, which ignores its body.
     */
    private static Observable<ApiModel> success() {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setCode(200);
        apiModel.setMessage("Success");
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

    private static Observable<ApiModel> successTestChangePassword() {
        ApiModel apiModel1 = new ApiModel();
        apiModel1.setSuccess(false);
        apiModel1.setCode(200);
        apiModel1.setMessage("Login Password Success .");

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }

    private static Observable<ApiModel> successTestChangeTxnPassword() {
        ApiModel apiModel1 = new ApiModel();
        apiModel1.setSuccess(false);
        apiModel1.setCode(200);
        apiModel1.setMessage("Txn Password Successfully Changed.");

        return Observable.just(apiModel1).delay(2, TimeUnit.SECONDS);
    }


    /**
     * A plain delayed success that also sets txnPasswordStatusCode to "ITP".
     */
    public static Observable<ApiModel> test() {
        ApiModel apimodel = new ApiModel();
        apimodel.setSuccess(true);
        apimodel.setTxnPasswordStatusCode("ITP");
        apimodel.setCode(200);
        apimodel.setMessage("success");
        return Observable.just(apimodel).delay(2, TimeUnit.SECONDS);
    }

    public static Observable<ApiModel> testApiResponse(Map<String, Object> body) {
        return success();
    }

    /**
     * Success with ten identical invoice key/value pairs, no code set and no delay; body is
     * ignored.
     */
    public static Observable<ApiModel> testInvoice(Map<String, Object> body) {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setMessage("Success");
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
     * visaNewPinRequest and visaRePinRequest return identical delayed successes, and neither takes
     * a request body.
     */
    public static Observable<ApiModel> visaNewPinRequest() {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setCode(200);
        apiModel.setMessage("success");
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

    public static Observable<ApiModel> visaRePinRequest() {
        ApiModel apiModel = new ApiModel();
        apiModel.setSuccess(true);
        apiModel.setCode(200);
        apiModel.setMessage("success");
        return Observable.just(apiModel).delay(2, TimeUnit.SECONDS);
    }

}
