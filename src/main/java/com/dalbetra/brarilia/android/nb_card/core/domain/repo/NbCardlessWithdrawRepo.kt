package com.dalbetra.brarilia.android.nb_card.core.domain.repo

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import io.reactivex.Observable

/** Cardless withdrawal: its limits (initial data) and the withdrawal itself. */
interface NbCardlessWithdrawRepo {
    fun cardlessInitialData(): Observable<NbCardlessInitialData>
    fun withdraw(requestData: Map<String, Any?>): Observable<ApiModel>
}
