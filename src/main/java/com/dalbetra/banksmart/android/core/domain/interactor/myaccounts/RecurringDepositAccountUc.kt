/*
 * Delegates to RecurringDepositRepo for the recurring deposit information and hands back its
 * Observable of MyAccounts without any transformation, so no parsing happens here.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.RecurringDepositRepo
import io.reactivex.Observable

class RecurringDepositAccountUc(private val recurringDepositRepo: RecurringDepositRepo) {

    fun getRecurringDepositInformation(): Observable<MyAccounts> = recurringDepositRepo.getRecurringDepositInformation()
}
