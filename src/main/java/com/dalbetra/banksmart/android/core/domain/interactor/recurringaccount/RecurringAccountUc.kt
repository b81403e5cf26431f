/*
 * Wraps the recurring-account repository. It caches the last successful initial-data response,
 * forwards transfer and deposit-type requests, and after a successful transfer asks the
 * bank-account and mini-statement use cases to refresh.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import io.reactivex.Observable

class RecurringAccountUc(
    private val recurringAccountRepo: RecurringAccountRepo,
    private val bankAccountUc: BankAccountUc,
    private val miniStatementUc: MiniStatementUc
) {

    /**
     * Holds a default-constructed object until initialData emits a successful response, so
     * getSaveInitialData returns the default if it is called before that.
     */
    private var recurringAccountTenureInitialApi = RecurringAccountTenureInitialApi()

    fun initialData(): Observable<RecurringAccountTenureInitialApi> =
        recurringAccountRepo.initialData()
            .map {
                if (it.isSuccess) {
                    recurringAccountTenureInitialApi = it
                }
                it
            }
    fun getSaveInitialData(): RecurringAccountTenureInitialApi = recurringAccountTenureInitialApi

    /**
     * The refreshes run inside map, so they fire only when a subscriber receives a successful
     * response; failed results pass through unchanged.
     */
    fun transfer(requestData: Map<String, Any>): Observable<ApiModel> = recurringAccountRepo.transfer(requestData)
            .map {
                if (it.isSuccess) {
                    bankAccountUc.refresh()
                    miniStatementUc.refresh()
                }
                it
            }

    fun depositType():Observable<FixedDepositRequestTypeApi> = recurringAccountRepo.depositType()

}
