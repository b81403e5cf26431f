/*
 * Each call returns an RxJava Observable of the server's answer, and its input is passed as a map
 * of field names to values. Card operations come in pairs: a request and a confirmation, each
 * named by a request type string.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.repo

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCreditCardInfoApi
import io.reactivex.Observable

/** The card-only customers' cards: list, details, statements and the request/confirm card operations. */
interface NbCardRepo {
    /**
     * Finishes an operation whose type is given by requestType, with the confirming data in the
     * map.
     */
    fun cardConfirm(requestType: String, requestedData: Map<String, Any?>): Observable<ApiModel>
    fun cardRequest(requestType: String, requestedData: Map<String, Any?>): Observable<ApiModel>
    fun cardStatements(requestedData: Map<String, Any?>): Observable<NbCardStatementApi>
    fun cardTransactionHistory(data: Map<String, Any?>): Observable<CreditCardStatementApi>
    fun getCardDetails(requestedData: Map<String, Any?>): Observable<NbCardDetailsApi>
    /**
     * This is the only call that takes no input.
     */
    fun getCardsList(): Observable<NbCreditCardInfoApi>
    /**
     * It returns the same NbCardDetailsApi type as getCardDetails, so both can be read the same
     * way.
     */
    fun getVirtualCardDetails(requestedData: Map<String, Any?>): Observable<NbCardDetailsApi>
}
