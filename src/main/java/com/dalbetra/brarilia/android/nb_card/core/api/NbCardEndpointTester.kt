package com.dalbetra.brarilia.android.nb_card.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.CardInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardlessInitialData
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCreditCardInfoApi
import io.reactivex.Observable

class NbCardEndpointTester : NbCardEndpoint {
    /**
     * The throw happens when the method is called, not when the Observable is subscribed. A direct
     * caller outside an Rx operator therefore gets the exception synchronously.
     */
    override fun apiCall(url: String, body: Map<String, Any?>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun apiCallActivation(
        url: String,
        body: Map<String, Any?>
    ): Observable<CustomerAccountSetupApi> {
        TODO("Not yet implemented")
    }

    override fun bookPayment(
        url: String,
        body: Map<String, Any?>
    ): Observable<BookPaymentDetailsApi> {
        TODO("Not yet implemented")
    }

    override fun cardlessInitialData(url: String): Observable<NbCardlessInitialData> {
        TODO("Not yet implemented")
    }

    override fun getCardInitialData(url: String): Observable<CardInitialData> {
        TODO("Not yet implemented")
    }

    override fun getCardTransactionHistory(
        url: String,
        body: Map<String, Any?>
    ): Observable<CreditCardStatementApi> {
        TODO("Not yet implemented")
    }

    override fun getNbCardDetails(
        url: String,
        body: Map<String, Any?>
    ): Observable<NbCardDetailsApi> {
        TODO("Not yet implemented")
    }

    override fun getNbCardStatements(
        url: String,
        body: Map<String, Any?>
    ): Observable<NbCardStatementApi> {
        TODO("Not yet implemented")
    }

    override fun getNbCardsList(url: String): Observable<NbCreditCardInfoApi> {
        TODO("Not yet implemented")
    }

    override fun validatePassword(
        url: String,
        body: Map<String, Any?>
    ): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

}
