/*
 * One parameterless call that emits recurring deposit information as MyAccounts, the type
 * LoanAccountsRepo also returns.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.MyAccounts;
import io.reactivex.Observable;

public interface RecurringDepositRepo {
    Observable<MyAccounts> getRecurringDepositInformation();
}
