/*
 * Wraps a full-statement repository for account and loan statements, passing plain reads, clearing
 * and email sending straight through and building the parameter map for refresh requests. The two
 * grouped methods fetch a fresh statement, reorder its entries so their dates run in the direction
 * the application configuration asks for, and then bucket the entries into groups keyed by each
 * entry's converted transaction date. The result is a copy of the response with its group list
 * filled, or with an empty list when the response failed or has no entries. No state is held
 * beyond the injected repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.fullstatement

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.FullStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable

/**
 * Each call builds its own parameter map and group list, so calls share nothing here except the
 * repository.
 */
class FullStatementUc(private val fullStatementRepo: FullStatementRepo) {

    fun getLoanStatement() = fullStatementRepo.getLoanStatement()

    fun getStatement() = fullStatementRepo.getStatement()

    /**
     * Nothing is fetched until the returned Observable is subscribed; the reordering and grouping
     * then run inside map for each emitted loan statement response.
     */
    @SuppressLint("CheckResult")
    fun getGroupedLoanStatement(
        accountNumber: String, fromDate: String, toDate: String
    ): Observable<FullStatementApi> {
        // These three keys are all the request carries; the values are passed on unchanged, with
        // no format check here.
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        return fullStatementRepo.refreshLoanStatement(params)
            .map { fullStatementApi ->
                val groups = ArrayList<FullStatementGroup>()
                // This is a var because the reorder step may swap it for a reversed copy, and the
                // grouping below must see that order.
                var response = fullStatementApi
                if (response.isSuccess
                    && response.statements.isNotEmpty()
                ) {
                    // Reorder statements so they follow the configured sort direction
                    try {
                        // Only the first and last entries are parsed and compared. A positive
                        // result means the list is newest-first; equal dates, as with a single
                        // entry, take the else branch and are treated as oldest-first.
                        response = if (DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(
                                    response.statements.first().txnDate
                                )!!
                                .compareTo(
                                    DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                        .parse(
                                            response.statements[response.statements.size - 1]
                                                .txnDate
                                        )
                                ) > 0
                        ) {
                            // If the list is newest-first but the configuration wants ascending
                            // order, the entries are reversed.
                            if (ApplicationConfiguration.isStatementAsc()) response.copy(
                                statements = response.statements.reversed()
                            ) else response
                        } else {
                            // If the list is oldest-first but the configuration wants descending
                            // order, the entries are reversed.
                            if (!ApplicationConfiguration.isStatementAsc()) response.copy(
                                statements = response.statements.reversed()
                            ) else response
                        }
                    } catch (e: Exception) {
                        // On any parse or comparison failure the response keeps the order it
                        // arrived in, and grouping still runs on it.
                        Logger.error(e)
                    }
                }

                // toSet keeps first-seen order, so group headers follow the reordered entries. For
                // example, converted keys A, A, B give the groups A then B.
                if (response.isSuccess && response.statements.isNotEmpty()) {
                    response.statements
                        .map { statementOwner -> statementOwner.txnDate }
                        .asSequence()
                        .map { date -> DateUtils.convertDate(date) }
                        .toSet()
                        .forEach { headerType ->
                            val statements = ArrayList<Statement>()
                            // Every entry is rescanned for each header, and keys are matched
                            // case-insensitively. Within a group, entries keep the reordered
                            // sequence.
                            response.statements.forEach { statement ->
                                if (DateUtils.convertDate(statement.txnDate).equals(
                                        headerType,
                                        true
                                    )
                                )
                                    statements.add(statement)
                            }
                            groups.add(FullStatementGroup(headerType, statements))
                        }

                }

                // A copy is returned even on failure or with no entries; in that case its group
                // list is empty.
                response.copy(fullStatementGroups = groups)
            }
    }

    /**
     * This runs the same reorder-and-group pipeline as the loan variant, but over the regular
     * account statement refresh.
     */
    @SuppressLint("CheckResult")
    fun getGroupedStatement(
        accountNumber: String, fromDate: String, toDate: String
    ): Observable<FullStatementApi> {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        return fullStatementRepo.refreshStatement(params)
            .map { fullStatementApi ->
                val groups = ArrayList<FullStatementGroup>()
                var response = fullStatementApi
                if (response.isSuccess
                    && response.statements.isNotEmpty()
                ) {
                    // Reorder statements so they follow the configured sort direction
                    try {
                        response = if (DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(
                                    response.statements.first().txnDate
                                )!!
                                .compareTo(
                                    DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                                        .parse(
                                            response.statements[response.statements.size - 1]
                                                .txnDate
                                        )
                                ) > 0
                        ) {
                            if (ApplicationConfiguration.isStatementAsc()) response.copy(
                                statements = response.statements.reversed()
                            ) else response
                        } else {
                            if (!ApplicationConfiguration.isStatementAsc()) response.copy(
                                statements = response.statements.reversed()
                            ) else response
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }

                if (response.isSuccess && response.statements.isNotEmpty()) {
                    response.statements
                        .map { statementOwner -> statementOwner.txnDate }
                        .asSequence()
                        .map { date -> DateUtils.convertDate(date) }
                        .toSet()
                        .forEach { headerType ->
                            val statements = ArrayList<Statement>()
                            response.statements.forEach { statement ->
                                if (DateUtils.convertDate(statement.txnDate).equals(
                                        headerType,
                                        true
                                    )
                                )
                                    statements.add(statement)
                            }
                            groups.add(FullStatementGroup(headerType, statements))
                        }

                }

                response.copy(fullStatementGroups = groups)
            }
    }


    /**
     * Returns the raw loan response with no reordering or grouping, using the same three-key map.
     */
    fun refreshLoanStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ): Observable<FullStatementApi> {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber
        params["fromDate"] = fromDate
        params["toDate"] = toDate

        return fullStatementRepo.refreshLoanStatement(params)
    }

    /**
     * Returns the raw account statement response with no reordering or grouping.
     */
    fun refreshStatement(
        accountNumber: String,
        fromDate: String,
        toDate: String
    ): Observable<FullStatementApi> {
        val params = HashMap<String, String>()
        params["accountNumber"] = accountNumber
        params["fromDate"] = fromDate
        params["toDate"] = toDate

        return fullStatementRepo.refreshStatement(params)
    }

    /**
     * Delegates entirely to the repository; what gets cleared is decided there.
     */
    fun clearData() = fullStatementRepo.clearData()

    /**
     * The data map is forwarded as given, with no keys added or checked.
     */
    fun sendInEmail(data: Map<String, Any>): Observable<ApiModel> = fullStatementRepo.sendInEmail(data)
}
