/*
 * Passes card operations through to the repository, wrapping a card id in a single-key map where
 * needed. It also reshapes transaction history into per-day groups for display.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.interactor

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCreditCardInfoApi
import com.dalbetra.brarilia.android.nb_card.core.domain.repo.NbCardRepo
import io.reactivex.Observable

class NbCardUc(
    private val repo: NbCardRepo
) {

    fun getCardsList(): Observable<NbCreditCardInfoApi> = repo.getCardsList()

    fun cardStatements(data: Map<String, Any>): Observable<NbCardStatementApi> = repo.cardStatements(data)

    fun cardRequest(requestType: String, data: Map<String, Any>): Observable<ApiModel> =
        repo.cardRequest(requestType, data)

    fun cardConfirm(requestType: String, data: Map<String, Any>): Observable<ApiModel> =
        repo.cardConfirm(requestType, data)

    /**
     * The repository receives {"cardId": cardId} rather than the bare id. The same holds for the
     * virtual card variant below.
     */
    fun getCardDetails(cardId: String): Observable<NbCardDetailsApi> =
        repo.getCardDetails(mapOf("cardId" to cardId))

    fun getVirtualCardDetails(cardId: String): Observable<NbCardDetailsApi> =
        repo.getVirtualCardDetails(mapOf("cardId" to cardId))

    fun groupedStatement(data: Map<String, Any?>): Observable<CreditCardStatementApi> =
        repo.cardTransactionHistory(data)
            .map {
                // The reversed order is also kept in the returned statements field, not only in
                // the groups built from it.
                val statements: MutableList<Statement> = it.statements.toMutableList()

                if (it.isSuccess && it.statements.isNotEmpty()) {
                    statements.reverse()
                }
                it.copy(statements = statements)

            }
            .map { data ->
                val groupsList = mutableListOf<CardStatementGroup>()
                // On failure or an empty history the groups list is empty rather than null, so
                // consumers can iterate it without a check.
                if (!data.isSuccess || data.statements.isEmpty()) return@map data.copy(
                    cardStatementGroups = groupsList
                )
                // Group statements by their calendar day
                val distinctDates = data.statements.map {
                    DateUtils.convertDate(
                        "yyyy-MM-dd",
                        it.date
                    )
                }.distinct()

                distinctDates.forEach { date ->
                    val groups = data.statements.filter {
                        DateUtils.convertDate("yyyy-MM-dd", it.date)
                            .equals(date, true)
                    }
                    groupsList.add(CardStatementGroup(date, groups))
                }

                data.copy(cardStatementGroups = groupsList)
            }
}
