package com.dalbetra.brarilia.android.nb_card.core.domain.repo

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import io.reactivex.Observable

/** A card-only customer's self-activation: status, the activation steps by route code, password check. */
interface NbCardActivationRepo {
    fun activationStatus(requestData: Map<String, Any?>): Observable<CustomerAccountSetupApi>
    fun cardActivation(routeCode: String, requestData: Map<String, Any?>): Observable<ApiModel>
    fun validatePassword(requestData: Map<String, Any?>): Observable<ApiModel>
}
