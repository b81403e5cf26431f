/*
 * Implements KycRepo by resolving each request's URL from a route key through RouteProvider, then
 * chaining the matching Endpoint call with flatMap. Every request therefore waits for the URL
 * lookup, and an error from either step reaches the subscriber. Option lists for nationality,
 * occupation and document type are sorted by label before they are emitted. The sample-document
 * download skips the route lookup and instead uses a URL read from the data map.
 */
package com.dalbetra.brarilia.android.kyc.data.kyc

import retrofit2.Response
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation
import com.dalbetra.banksmart.android.core.domain.repository.KycRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import okhttp3.ResponseBody

class KycRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
) : KycRepo {
    override fun getCustomerStatus(): Observable<CustomerStatus> {
        // Each route emitted by getUrl triggers one endpoint call; if getUrl emits nothing, no
        // request is made.
        return routeProvider.getUrl("KYC_STATUS").flatMap {
            endpoint.getKycStatus(it.url)
        }
    }

    /**
     * Uses the same endpoint method as getCustomerStatus, so both results are parsed as
     * CustomerStatus; only the route key differs.
     */
    override fun getCheckKycRegistrationStatus(): Observable<CustomerStatus> {
        return routeProvider.getUrl("CHECK_KYC_REGISTRATION_STATUS").flatMap {
            endpoint.getKycStatus(it.url)
        }
    }

    override fun getCustomerInformation(): Observable<KycCustomerApi> {
        return routeProvider.getUrl("KYC_CUSTOMER").flatMap {
            endpoint.getKycCustomerInformation(it.url)
        }
    }

    /**
     * The map is passed to the endpoint as given, and no keys are checked here.
     */
    override fun saveCustomerInformation(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("KYC_INFORMATION").flatMap {
            endpoint.saveKycCustomerInformation(it.url, data)
        }
    }

    override fun saveCustomerAddress(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("KYC_ADDRESS").flatMap {
            endpoint.saveKycCustomerAddress(it.url, data)
        }
    }

    override fun saveCustomerDocument(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("KYC_DOCUMENT").flatMap {
            endpoint.saveKycCustomerDocument(it.url, data)
        }
    }

    override fun forwardKyc(): Observable<ApiModel> {
        return routeProvider.getUrl("KYC_FORWARD").flatMap {
            endpoint.forwardKyc(it.url)
        }
    }

    override fun getSalutations(): Observable<KycFormOptions> {
        // The option lists for salutations, gender, family relation and marital status are emitted
        // in server order, with no sorting.
        return routeProvider.getUrl("SALUTATIONS").flatMap { endpoint.getKycSalutations(it.url) }
    }

    override fun getGender(): Observable<KycFormOptions> {
        return routeProvider.getUrl("GENDER").flatMap { endpoint.getKycGender(it.url) }
    }

    override fun getFamilyRelation(): Observable<Relation> {
        return routeProvider.getUrl("KYC_FAMILY_RELATION").flatMap { endpoint.getKycFamilyRelations(it.url) }
    }

    override fun getMaritalStatus(): Observable<KycFormOptions> {
        return routeProvider.getUrl("KYC_MARITAL_STATUS").flatMap { endpoint.getKycMaritalStatus(it.url) }
    }

    override fun getNationality(): Observable<KycFormOptions> {
        return routeProvider.getUrl("KYC_NATIONALITY").flatMap {
            endpoint.getKycNationality(it.url).map { results ->
                if (results.options.isNotEmpty()) {
                    // Replaces options on the received object with a new list ordered by label
                    // using String natural order, which is case-sensitive. For example, "Nepal",
                    // "India" and "bhutan" become "India", "Nepal", "bhutan", because uppercase
                    // letters sort before lowercase ones.
                    results.options = results.options.sortedWith { lv1: LabelValue, lv2: LabelValue ->
                        compareValues(lv1.label, lv2.label)
                    }
                }
                results
            }
        }
    }

    override fun getOccupations(): Observable<KycFormOptions> {
        return routeProvider.getUrl("KYC_OCCUPATION").flatMap {
            endpoint.getKycOccupation(it.url).map {
                if (it.options.isNotEmpty()) {
                    // Same label ordering as getNationality.
                    it.options = it.options.sortedWith { lv1, lv2 ->
                        compareValues(lv1.label, lv2.label)
                    }
                }
                it
            }
        }
    }

    override fun getKycDocumentType(): Observable<KycFormOptions> {
        return routeProvider.getUrl("KYC_DOCUMENT_TYPE").flatMap {
            endpoint.getKycDocumentType(it.url).map {
                if (it.options.isNotEmpty()) {
                    // Same label ordering as getNationality.
                    it.options = it.options.sortedWith { lv1, lv2 -> compareValues(lv1.label, lv2.label) }
                }
                it
            }
        }
    }

    /**
     * Emits the raw Retrofit Response, so the caller reads the status and the body bytes itself.
     */
    override fun downloadKycDocument(data: Map<String, Any>): Observable<Response<ResponseBody>> {
        return routeProvider.getUrl("KYC_DOCUMENT_DOWNLOAD").flatMap { route ->
            endpoint.downloadKycDocument(route.url, data)
        }
    }

    override fun getDocumentSample(): Observable<DocumentSample> {
        return routeProvider.getUrl("KYC_DOCUMENT_SAMPLE").flatMap {
            endpoint.fetchDocument(it.url)
        }
    }

    override fun downloadSampleDocument(data: Map<String, Any>): Observable<Response<ResponseBody>> {
        // The URL comes from the "files" entry. A missing entry makes the !! below throw before
        // any Observable is returned, and a non-String value fails the cast.
        val url = data["files"] as String?
        return endpoint.downloadFile(url!!)
    }
}
