/*
 * Bank account contract: four methods under different names emit lists of BankAccountInformation
 * (plain, without balance, registered, refreshed), one emits monthly transaction limit info, and
 * one emits MyAccounts for a single account number.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo;
import io.reactivex.Observable;
import java.util.List;

public interface BankAccountsRepo {
    Observable<List<BankAccountInformation>> getBankAccounts();
    Observable<List<BankAccountInformation>> accountsWithoutBalance();
    /**
     * Returns nothing, so callers get no completion signal, unlike the Observable-returning
     * methods here.
     */
    void clearData();
    Observable<List<BankAccountInformation>> fetchRegisteredBankAccounts();
    Observable<List<BankAccountInformation>> refreshBankAccounts();
    Observable<TransactionLimitInfo> getMonthlyTxnInfo();
    Observable<MyAccounts> particularAccountBalance(String accountNumber);
}
