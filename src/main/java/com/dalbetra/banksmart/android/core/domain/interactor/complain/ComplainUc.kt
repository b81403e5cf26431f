/*
 * Complaint use case that mostly forwards calls to the complaint repository. Two methods combine
 * the complaint category list with initial data to separate out the statement complaint category:
 * one returns every other category, the other returns the matching category's id. Dispute lodging
 * also refreshes bank accounts after a successful response.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.complain

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo
import io.reactivex.Observable

class ComplainUc(private val complainRepo: ComplainRepo,
                 private val initialDataUc: InitialDataUc,
                 private val bankAccountUc: BankAccountUc) {

    fun getComplainCategoriesWithoutDefaultOption()
            : Observable<Map<String, String>> {
        // Categories whose shortName equals the statement category, ignoring case, are dropped,
        // and the rest are keyed by id as a string. Example: (1, Card, CARD) and (2, Statement,
        // stmt), with stmt as the statement category, give {1=Card}. If two kept categories share
        // an id, toMap keeps the later one.
        return Observable.zip(complainRepo.getComplainCategoriesList(), initialDataUc.execute()) { complainCategories, statmentComplainCategory ->
                    val complainCategories = complainCategories.map {
                        val (id, name, shortName) = it
                        name.takeUnless { shortName.equals(statmentComplainCategory.statmentComplainCategory, true) }?.let { name ->
                            return@map id.toString() to name
                        } ?: return@map null
                    }.filterNotNull().toMap()
                    return@zip complainCategories
                }
    }

    fun getStatementComplainDefaultOption()
            : Observable<String> {
        // Takes the first category whose shortName matches, ignoring case. With no match, an empty
        // string is emitted instead of an id.
        return Observable.zip(complainRepo.getComplainCategoriesList(), initialDataUc.execute()) { complainCategories, statmentComplainCategory ->
                    complainCategories.firstOrNull {
                        it.shortName.equals(statmentComplainCategory.statmentComplainCategory, true)
                    }?.let { id ->
                        return@zip id.id.toString()
                    }
                    return@zip ""
                }
    }

    fun makeDisputeLodgeApiCall(requestData: Map<String, Any>): Observable<ApiModel> =
            complainRepo.makeDisputeLodgeApiCall(requestData)
                    .map {
                        // The refresh runs as a side effect inside map and only when the response
                        // reports success. The response is passed on unchanged either way.
                        if (it.isSuccess)
                            bankAccountUc.refresh()
                        it
                    }

    /**
     * Overloads: one sends the request map to the repository, and the other calls the repository
     * with no arguments.
     */
    fun fetchServiceItem(requestData: Map<String, Any>) = complainRepo.fetchServiceItem(requestData)
    fun fetchServiceItem() = complainRepo.fetchServiceItem()
    fun clearData() = complainRepo.clearData()

    fun getComplainCategories() = complainRepo.getComplainCategories()

    fun postComplain(requestData: Map<String, Any>) = complainRepo.postComplain(requestData)

    fun postComplainWithoutLogin(requestData: Map<String, Any>) = complainRepo.postComplainWithoutLogin(requestData)

    fun fetchProblemCategory() = complainRepo.fetchProblemCategory()

    fun fetchServiceType(requestData: Map<String, Any>) = complainRepo.fetchServiceType(requestData)

    fun getNatureOfProblemStaff() = complainRepo.getNatureOfProblemStaff()
    fun helpDesk(requestData: Map<String, Any>) = complainRepo.helpDesk(requestData)
    fun reportProblem(requestData: Map<String, Any>) = complainRepo.reportProblem(requestData)
    fun reportProblemStaff(requestData: Map<String, Any>) = complainRepo.reportProblemStaff(requestData)
    fun reportProblemWithCustomization(requestData: Map<String, Any>) = complainRepo.reportProblemWithCustomization(requestData)
    fun reportProblemWithoutLogin(requestData: Map<String, Any>) = complainRepo.reportProblemWithoutLogin(requestData)
    fun reportProblemWithoutLoginThroughMiddleware(requestData: Map<String, Any>) = complainRepo.reportProblemWithoutLoginThroughMiddleware(requestData)
}
