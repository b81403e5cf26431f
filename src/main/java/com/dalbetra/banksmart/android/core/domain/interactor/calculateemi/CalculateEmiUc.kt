/*
 * Sends an Emi input object to CalculateEmiRepo and returns the repository's EmiResultApi stream
 * as is; no calculation happens in this class.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.calculateemi

import com.dalbetra.banksmart.android.core.domain.model.Emi
import com.dalbetra.banksmart.android.core.domain.model.EmiResultApi
import com.dalbetra.banksmart.android.core.domain.repository.CalculateEmiRepo
import io.reactivex.Observable

class CalculateEmiUc(private val repo: CalculateEmiRepo) {

    fun calculateEmi(emi: Emi): Observable<EmiResultApi> = repo.calculateEmi(emi)
}
