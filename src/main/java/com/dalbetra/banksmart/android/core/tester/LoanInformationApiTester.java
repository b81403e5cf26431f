/*
 * Returns a fixed successful MyAccounts response carrying loan details, built in code and wrapped
 * in Observable.just. The request params never influence the result. A separate builder produces
 * an unsuccessful response with success false and the message "false".
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.LoanInformation;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LoanInformationApiTester {

    private LoanInformationApiTester() {

    }

    /**
     * successMyAccounts builds a new object on each call, so separate calls never share a list.
     */
    public static Observable<MyAccounts> test(Map<String, String> params) {
        return Observable.just(successMyAccounts());
    }

    private static Observable<MyAccounts> failure() {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(false);
        myAccounts.setMessage("false");
        return Observable.just(myAccounts);
    }

    private static MyAccounts successMyAccounts() {
        MyAccounts myAccounts = new MyAccounts();
        myAccounts.setSuccess(true);
        myAccounts.setMessage("Success");
        List<LoanInformation> loanInformations = new ArrayList<>();
        LoanInformation loanInformation = new LoanInformation();
        loanInformation.setBranchID("Kantipath Branch");
        loanInformation.setCustomerID("KP0011985");
        loanInformation.setCurrencyCode("NPR");
        loanInformation.setSchemaCode("HLEMI");
        loanInformation.setAccountNumber("0168010001816");
        loanInformation.setAccountName("Bikash Lama");
        // Balances are negative text values, such as "-232720.37" against a sanction limit of
        // "700000.00". Every figure is a String, so any arithmetic needs parsing first.
        loanInformation.setClrBalanceAmount("-232720.37");
        loanInformation.setLcyBalanceAmount("-232720.37");
        loanInformation.setInterestRate("12.00");
        loanInformation.setAir("229.54");
        loanInformation.setSanctionLimit("700000.00");
        loanInformation.setLimitExpiryDate("2023-10-10");
        loanInformation.setFrequency("Monthly");
        loanInformation.setNextDemandDate("2017-10-11");
        loanInformation.setInterestOverDue("N/A");
        loanInformation.setPrincipleOverDue("0.00");
        loanInformation.setInstallmentAmount("4581.03");
        // The same LoanInformation instance is added twice, so the list holds two entries that are
        // one object, and a change made through either entry shows in both.
        loanInformations.add(loanInformation);
        loanInformations.add(loanInformation);
        myAccounts.setLoanInformations(loanInformations);
        return myAccounts;
    }
}
