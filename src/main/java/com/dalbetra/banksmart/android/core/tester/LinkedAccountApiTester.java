/*
 * Builds LinkedAccountApi and ApiModel responses in code rather than from JSON, each wrapped in
 * Observable.just. The three methods that take request maps ignore them and return failures: fetch
 * returns success false, while add and remove return code 202 with success false. The other
 * builders produce success variants with code 200 or populated account lists. Every call creates
 * new objects, so calls share nothing.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount;
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LinkedAccountApiTester {

    private LinkedAccountApiTester() {
    }

    /**
     * params is ignored and only success is set, so message and the account list keep whatever
     * defaults LinkedAccountApi gives them.
     */
    public static Observable<LinkedAccountApi> testLinkedAccount(Map<String, String> params) {
        LinkedAccountApi response = new LinkedAccountApi();
        response.setSuccess(false);
        return Observable.just(response);
    }

    /**
     * Delegates to the failure builder, so the contents of the map never affect the result.
     */
    public static Observable<ApiModel> addLinkedAccountTest(Map<String, Object> map) {
        return failureAddTestLinkedAccount();

    }

    public static Observable<ApiModel> removeLinkedAccountTest(Map<String,String> map) {
        return failureRemoveTestLinkedAccount();

    }

    private static Observable<LinkedAccountApi> failureTestLinkedAccount() {
        LinkedAccountApi response = new LinkedAccountApi();
        response.setMessage("failure");
        response.setSuccess(false);
        List<LinkedAccount> linkedAccounts = new ArrayList<>();

        // Fifteen accounts with ids 0 to 14, and each account number appends the index, so i=3
        // gives "KLVM1234567893". The alias is set twice and the second call wins, leaving the
        // bare index text "3".
        for (int i = 0; i < 15; i++) {
            LinkedAccount account = new LinkedAccount();
            account.setAccountAlias("tokenRetrieved alias "+i);
            account.setAccountHolderName("tokenRetrieved holder "+i);
            account.setAccountNumber("KLVM123456789"+i);
            account.setLinkedAccountId(i);
            account.setAccountAlias(String.valueOf(i));
            account.setBankCode("GLBBNPKA");
            account.setImageURl("https://techlekh.com/wp-content/uploads/2018/11/f1-soft-800x480.png");
            linkedAccounts.add(account);
        }
        response.setLinkedAccountList(linkedAccounts);
        return Observable.just(response);
    }

    public static Observable<LinkedAccountApi> successTestLinkedAccount() {
        LinkedAccountApi response = new LinkedAccountApi();
        response.setMessage("success");
        response.setSuccess(true);
        List<LinkedAccount> linkedAccounts = new ArrayList<>();

        // Eight accounts with ids 0 to 7; the id of 1 and the alias set first are both overwritten
        // later in the loop. Bank codes alternate by parity: even indexes get GLBBNPKA and odd
        // ones BOKLNPKA, so i=5 gets BOKLNPKA.
        for (int i = 0; i < 8; i++) {
            LinkedAccount account = new LinkedAccount();
            account.setLinkedAccountId(1);
            account.setAccountAlias("tokenRetrieved alias "+i);
            account.setAccountHolderName("tokenRetrieved holder "+i);
            account.setAccountNumber("KLVM123456789"+i);
            account.setLinkedAccountId(i);
            account.setAccountAlias(String.valueOf(i));
            account.setBankCode(i % 2 == 0 ? "GLBBNPKA" : "BOKLNPKA");
            account.setImageURl("https://techlekh.com/wp-content/uploads/2018/11/f1-soft-800x480.png");

            linkedAccounts.add(account);
        }

        response.setLinkedAccountList(linkedAccounts);
        return Observable.just(response);
    }

    private static Observable<ApiModel> successAddTestLinkedAccount(){
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("success");
        apiModel.setCode(200);
        apiModel.setSuccess(true);
        return Observable.just(apiModel);
    }

    private static Observable<ApiModel> failureAddTestLinkedAccount(){
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("failure");
        // The code and the success flag are set independently, so this response pairs code 202
        // with success false, while the success builders pair 200 with true.
        apiModel.setCode(202);
        apiModel.setSuccess(false);
        return Observable.just(apiModel);
    }

    private static Observable<ApiModel> failureRemoveTestLinkedAccount(){
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("failure");
        apiModel.setCode(202);
        apiModel.setSuccess(false);
        return Observable.just(apiModel);
    }

    /**
     * Builds the same content as the private success-remove builder but is public, and it takes no
     * request.
     */
    public static Observable<ApiModel> removeTest(){
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("success");
        apiModel.setCode(200);
        apiModel.setSuccess(true);
        return Observable.just(apiModel);
    }

    private static Observable<ApiModel> successRemoveTestLinkedAccount(){
        ApiModel apiModel = new ApiModel();
        apiModel.setMessage("success");
        apiModel.setCode(200);
        apiModel.setSuccess(true);
        return Observable.just(apiModel);
    }

}
