/*
 * Loads a loan statement for an account and date range and puts its entries into the configured
 * ascending or descending order. It then groups the entries by converted transaction date, keeping
 * the dates in the order they first appear, and emits the response with those groups attached.
 * getGroupedStatement and refreshStatement send the same query keys to the same repository call.
 * refreshStatement returns the raw response without reordering or grouping.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.loanstatement

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.repository.LoanStatementRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable

class LoanStatementUc(private val loanStatementRepo: LoanStatementRepo) {

    /**
     * Each repository emission is reordered and grouped independently. Nothing is subscribed here;
     * the caller owns the subscription.
     */
    @SuppressLint("CheckResult")
    fun getGroupedStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ): Observable<FullStatementApi> {
        val queryMap: MutableMap<String, String> = HashMap()
        queryMap["accountNumber"] = accountNumber
        queryMap["fromDate"] = fromDate
        queryMap["toDate"] = toDate
        return loanStatementRepo.refreshStatement(queryMap).map {
            // Reverse the statements when their order does not match the configured ascending/descending order
            val statements = if (it.isSuccess && it.statements.isNotEmpty()) {
                try {
                    // Only the first and last entries are compared, so the list is assumed to be
                    // already sorted one way or the other. If the first entry is later than the
                    // last, the list runs newest first, and it is reversed only when ascending
                    // order is configured.
                    val date = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(it.statements.first().txnDate)
                    val compareDate = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(it.statements[it.statements.size - 1].txnDate)
                    // Equal first and last dates fall into the else branch, which treats the list
                    // as ascending, so it is reversed only when descending order is configured.
                    if (date.compareTo(compareDate) > 0) {
                        if (ApplicationConfiguration.isStatementAsc())
                            it.copy(statements = it.statements.reversed())
                        else
                            it
                    } else {
                        if (!ApplicationConfiguration.isStatementAsc())
                            it.copy(statements = it.statements.reversed())
                        else
                            it
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    it
                }
            } else {
                it
            }
            // Failed or empty responses skip grouping and still get an empty group list from the
            // copy below.
            val statementGroups: ArrayList<FullStatementGroup> = arrayListOf()
            if (statements.isSuccess && statements.statements.isNotEmpty()) {
                // A LinkedHashSet drops repeated dates but keeps insertion order. Because of that,
                // the groups follow the already reordered statements; for example, entries dated
                // C, C, B give groups C then B.
                val uniqueTxnDates: LinkedHashSet<String> = linkedSetOf()
                statements.statements.onEach { statement ->
                    uniqueTxnDates.add(
                        DateUtils.convertDate(statement.component5())
                    )
                }
                uniqueTxnDates.forEach {
                    val transaction: ArrayList<Statement> = arrayListOf()
                    // The full list is scanned once per unique date. Entries keep their relative
                    // order inside each group.
                    statements.statements.onEach { stx ->
                        if (DateUtils.convertDate(stx.txnDate).equals(it, true)) {
                            transaction.add(stx)
                        }
                    }

                    statementGroups.add(
                        FullStatementGroup(
                            it,
                            transaction
                        )
                    )
                }
            }
            statements.copy(
                fullStatementGroups = statementGroups
            )
        }
    }

    fun refreshStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ): Observable<FullStatementApi> {
        val queryMap: MutableMap<String, String> = HashMap()
        queryMap["accountNumber"] = accountNumber
        queryMap["fromDate"] = fromDate
        queryMap["toDate"] = toDate
        return loanStatementRepo.refreshStatement(queryMap)
    }
}
