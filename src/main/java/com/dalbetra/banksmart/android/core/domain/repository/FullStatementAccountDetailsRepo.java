/*
 * Reads and writes string-keyed detail maps, kept apart for ordinary and loan accounts; each
 * getter returns an Observable and each save returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import io.reactivex.Observable;
import java.util.Map;

public interface FullStatementAccountDetailsRepo {
    Observable<Map<String, String>> getAccountDetails();
    Observable<Map<String, String>> getLoanAccountDetails();
    void saveAccountDetails(Map<String, String> accountDetails);
    void saveLoanAccountDetails(Map<String, String> loanAccountDetails);
}
