/*
 * Serves complaint and problem-report data by resolving a route key through routeProvider to a
 * URL, then calling the matching endpoint method with that URL. Lookup lists are kept in fields
 * after the first successful response and reused on later calls until clearData replaces them.
 * Those lists are problem categories, service types per case category, service items per service
 * type, one flat service item list, and staff nature-of-problem options. Complaint categories are
 * held in appCache instead, and getComplainCategories reads that cache before going to the server.
 * The post and report methods keep no state and pass the request map straight to the endpoint.
 */
package com.dalbetra.brarilia.android.settings.data.complain

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ComplainApi
import com.dalbetra.banksmart.android.core.domain.model.ComplainCategories
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class ComplainRepoImpl constructor(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val appCache: AppCache
) : ComplainRepo {

    /**
     * Holds the last problem-category response that had isSuccess true; fetchProblemCategory
     * reuses it while that flag holds.
     */
    private var categories: HelpDeskOptions = HelpDeskOptions()

    /**
     * Service-type responses keyed by the string form of the request's caseCategoryId value.
     */
    private var serviceTypeMap: HashMap<String, HelpDeskOptions> = HashMap()

    /**
     * Service-item responses keyed by the string form of the request's serviceTypeId value.
     */
    private var serviceItemMap: HashMap<String, HelpDeskOptions> = HashMap()

    /**
     * Result of the parameterless fetchServiceItem, reused only while it is successful and its
     * options are non-empty.
     */
    private var serviceItemData: HelpDeskOptions = HelpDeskOptions()

    /**
     * A LinkedHashMap so staff options come out in the order the server sent them; clearData does
     * not replace it.
     */
    private val natureOfProblemMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Only the first route emission is used. Only successful responses with categories are written
     * to appCache, but every response is passed on unchanged, so callers still see failures.
     */
    private fun getComplainCategoriesFromServer(): Observable<ComplainApi> {
        return routeProvider.getUrl("CMPDET")
            .take(1)
            .flatMap { route ->
                endpoint.getComplainDetails(route.url)
                    .take(1)
                    .map { complainApi ->
                        if (complainApi.isSuccess && complainApi.categories.isNotEmpty())
                            appCache.cacheComplainCategory(complainApi)

                        complainApi
                    }
            }
    }

    /**
     * A failed or empty response yields an empty map rather than an error. Each entry maps the
     * first component's string form to the second, so a category (3, "Card") becomes {"3":
     * "Card"}.
     */
    private fun getComplainCategoriesMap(complainApiObservable: Observable<ComplainApi>): Observable<Map<String, String>> =
        complainApiObservable.map {
            val map: MutableMap<String, String> = LinkedHashMap()
            if (it.isSuccess && it.categories.isNotEmpty()) {
                for ((id, name) in it.categories) {
                    map[id.toString()] = name
                }
            }
            map
        }

    /**
     * Swapping in new instances makes the next fetch calls go to the server again;
     * natureOfProblemMap and appCache keep their contents.
     */
    override fun clearData() {
        categories = HelpDeskOptions()
        serviceTypeMap = HashMap()
        serviceItemMap = HashMap()
        serviceItemData = HelpDeskOptions()
    }

    /**
     * On a cache hit no route lookup happens. A failed response becomes a new HelpDeskOptions and
     * is not stored, so the next call asks the server again.
     */
    override fun fetchProblemCategory(): Observable<HelpDeskOptions> {
        return when {
            categories.isSuccess -> {
                Observable.just(categories)
            }
            else -> {
                routeProvider.getUrl("REPORT_PROBLEM_CATEGORY")
                    .take(1)
                    .flatMap { route ->
                        endpoint.fetchProblemCategory(route.url)
                            .map {
                                when {
                                    it.isSuccess -> {
                                        categories = it
                                        it
                                    }
                                    else -> {
                                        HelpDeskOptions()
                                    }
                                }
                            }
                    }
            }
        }
    }

    override fun fetchServiceItem(requestData: Map<String, Any>): Observable<HelpDeskOptions> {
        return when {
            // The lookup uses the raw request value, while the write below stores under its
            // toString(). A hit therefore needs the id passed as a String: "12" finds the entry
            // stored after an earlier request with "12".
            serviceItemMap.containsKey(requestData["serviceTypeId"]) -> {
                Observable.just(serviceItemMap[requestData["serviceTypeId"]])
            }
            else -> {
                routeProvider.getUrl("REPORT_PROBLEM_SERVICE_ITEM")
                    .take(1)
                    .flatMap { route ->
                        endpoint.fetchServiceItem(route.url, requestData)
                            .map {
                                when {
                                    it.isSuccess -> {
                                        // Only successful responses are stored; failures are
                                        // emitted as an empty HelpDeskOptions and retried on the
                                        // next call.
                                        serviceItemMap[requestData["serviceTypeId"].toString()] =
                                            it
                                        it
                                    }
                                    else -> {
                                        HelpDeskOptions()
                                    }
                                }
                            }
                    }
            }
        }
    }

    override fun fetchServiceType(requestData: Map<String, Any>): Observable<HelpDeskOptions> {
        return when {
            // Same keying as fetchServiceItem: the raw caseCategoryId is looked up, but the entry
            // is written under its toString() form below.
            serviceTypeMap.containsKey(requestData["caseCategoryId"]) -> {
                Observable.just(serviceTypeMap[requestData["caseCategoryId"]])
            }
            else -> {
                routeProvider.getUrl("REPORT_PROBLEM_SERVICE_TYPE")
                    .take(1)
                    .flatMap { route ->
                        endpoint.fetchServiceType(route.url, requestData)
                            .map {
                                when {
                                    it.isSuccess -> {
                                        // Only successful responses are cached here, so a failed
                                        // category is fetched again next time.
                                        serviceTypeMap[requestData["caseCategoryId"].toString()] =
                                            it
                                        it
                                    }
                                    else -> {
                                        HelpDeskOptions()
                                    }
                                }
                            }
                    }
            }
        }
    }

    /**
     * A cached ComplainApi in appCache takes priority. Otherwise the server is asked, and that
     * fetch also fills appCache when it succeeds with categories.
     */
    override fun getComplainCategories(): Observable<Map<String, String>> {
        return when (val complainApi = appCache.getComplainCategories()) {
            null -> {
                getComplainCategoriesMap(getComplainCategoriesFromServer())
            }
            else -> {
                getComplainCategoriesMap(Observable.just(complainApi))
            }
        }
    }

    /**
     * A non-empty map counts as loaded. The emitted value is the live backing map, not a copy.
     */
    override fun getNatureOfProblemStaff(): Observable<Map<String, String>> {
        return when {
            natureOfProblemMap.isNotEmpty() -> {
                Observable.just(getNatureOfProblemMap())
            }
            else -> {
                routeProvider.getUrl("NATURE_OF_PROBLEM_STAFF")
                    .take(1)
                    .flatMap { route ->
                        endpoint.getComplainDetails(route.url)
                            .map {
                                // A failed or empty response adds nothing, so an empty map is
                                // emitted and the next call goes to the server again.
                                when {
                                    it.isSuccess && it.categories.isNotEmpty() -> {
                                        for (c in it.categories) {
                                            // Entries are keyed by id with the name as text; a
                                            // repeated id overwrites the earlier name while
                                            // keeping its first position.
                                            natureOfProblemMap[c.id.toString()] = c.name
                                        }
                                    }
                                }
                                getNatureOfProblemMap()
                            }
                    }
            }
        }
    }

    /**
     * take(1) limits this to the first route emission, so one subscription sends at most one
     * request; the report methods below follow the same pattern.
     */
    override fun helpDesk(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("HELP_DESK")
            .take(1)
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }

    /**
     * There is no take(1) here, so every URL routeProvider emits for this key triggers another
     * disputeLodge call.
     */
    override fun makeDisputeLodgeApiCall(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("DISPUTE_LODGE_POST")
            .flatMap { route ->
                endpoint.disputeLodge(route.url, requestData)
            }
    }

    /**
     * Logged-in complaints use route key CMP, while postComplainWithoutLogin uses CMPWL with the
     * same endpoint method.
     */
    override fun postComplain(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CMP")
            .take(1)
            .flatMap { route ->
                endpoint.postComplain(route.url, requestData)
            }
    }

    override fun postComplainWithoutLogin(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("CMPWL")
            .take(1)
            .flatMap { route ->
                endpoint.postComplain(route.url, requestData)
            }
    }

    override fun reportProblem(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("REPORT_PROBLEM")
            .take(1)
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }

    override fun reportProblemStaff(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("REPORT_PROBLEM_STAFF")
            .take(1)
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }

    override fun reportProblemWithCustomization(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("REPORT_PROBLEM_CUSTOMIZATION")
            .take(1)
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }

    override fun reportProblemWithoutLogin(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("REPORT_PROBLEM_WO_LOGIN")
            .take(1)
            .flatMap { route ->
                endpoint.apiCall(route.url, requestData)
            }
    }

    /**
     * Unlike the other report methods, this goes through endpoint.postComplain rather than
     * apiCall.
     */
    override fun reportProblemWithoutLoginThroughMiddleware(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("REPORT_PROBLEM_WO_LOGIN_THROUGH_MIDDLEWARE")
            .take(1)
            .flatMap { route ->
                endpoint.postComplain(route.url, requestData)
            }
    }

    /**
     * This overload sends no request map, and its cached value counts only if it is successful
     * with non-empty options. A response missing either is emitted as an empty HelpDeskOptions and
     * is not stored.
     */
    override fun fetchServiceItem(): Observable<HelpDeskOptions> {
        return when {
            serviceItemData.isSuccess && serviceItemData.options.isNotEmpty() -> {
                Observable.just(serviceItemData)
            }
            else -> {
                routeProvider.getUrl("REPORT_PROBLEM_SERVICE_ITEM")
                    .take(1)
                    .flatMap { route ->
                        endpoint.fetchServiceItem(route.url)
                            .map {
                                when {
                                    it.isSuccess && it.options.isNotEmpty() -> {
                                        serviceItemData = it
                                        it
                                    }
                                    else -> {
                                        HelpDeskOptions()
                                    }
                                }
                            }
                    }
            }
        }
    }

    /**
     * Always goes to the server without reading appCache, although a successful response with
     * categories still refreshes it. A failed response maps to an empty list.
     */
    override fun getComplainCategoriesList(): Observable<List<ComplainCategories>> {
        return getComplainCategoriesFromServer().map { response ->
            when {
                response.isSuccess.not() -> ArrayList()
                else -> {
                    response.categories
                }
            }

        }
    }

    /**
     * Returns the mutable backing map itself, so changes made by callers alter what later calls
     * return.
     */
    fun getNatureOfProblemMap() = natureOfProblemMap
}
