/*
 * Prepares cross-border transfer, consent and VPA requests and forwards them to the repository.
 * bookPayment and crossBorderFundTransfer first zip the device's current location and address,
 * falling back to empty models on error. They add these to a copy of the caller's request map and
 * then send it. The consent list is cached in a lazily created BehaviorSubject, which
 * refreshConsentStatusWithList fills and a successful QR consent request refreshes. The country,
 * purpose and relationship lookups turn repository responses into code-to-name maps, and the
 * remaining methods pass calls straight through.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi
import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.CurrentLocation
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CrossBorderFundTransferUc(
        private val crossBorderFundTransferRepo: CrossBorderFundTransferRepo,
        private val locationUc: LocationUc,
        private val apiInterceptorService: ApiInterceptorService) {

    /**
     * Stays null until getCrossBorderConsentList first runs. refreshConsentStatusWithList uses
     * safe calls, so a refresh made before then still fetches but drops the result.
     */
    var crossBorderConsentStatusWithListSubject: BehaviorSubject<ConsentListApi>? = null

    fun bookPayment(bookPaymentMode: String, data: Map<String, Any>): Observable<BookPaymentDetailsApi> {
        // location lookups fall back to empty values so the request is still sent
        return Observable.zip(locationUc.getCurrentLocation().onErrorReturn { CurrentLocation() },
                locationUc.getCurrentAddress().onErrorReturn { CurrentAddressModel() },
                BiFunction<CurrentLocation, CurrentAddressModel, MutableMap<String, Any>> { currentLocation, currentAddress ->
                    data.toMutableMap().also {
                        // These keys overwrite any latitude or longitude already in the request.
                        // The caller's own map is left unchanged because the values go into the
                        // copy made by toMutableMap.
                        it["latitude"] = currentLocation.latitude
                        it["longitude"] = currentLocation.longitude
                        // The location key is added only when at least one address part is
                        // non-empty. Parts are prepended in the order country, address1, address2,
                        // so country IN, address1 12 Main Road and address2 Block B give Block B,
                        // 12 Main Road, IN.
                        if (currentAddress.country.isNotEmpty() || currentAddress.address1.isNotEmpty() || currentAddress.address2.isNotEmpty()) {
                            var location = ""
                            if (currentAddress.country.isNotEmpty()) {
                                location = currentAddress.country
                            }

                            if (currentAddress.address1.isNotEmpty()) {
                                location = (currentAddress.address1 + ", " + location)
                            }

                            if (currentAddress.address2.isNotEmpty()) {
                                location = (currentAddress.address2 + ", " + location)
                            }
                            it["location"] = location
                        }
                    }
                })
                .flatMap { crossBorderFundTransferRepo.bookPayment(bookPaymentMode, it) }
    }

    /**
     * Builds the request map the same way bookPayment does, adding latitude, longitude and a
     * composed location before sending the transfer.
     */
    fun crossBorderFundTransfer(data: Map<String, Any>): Observable<ApiModel> {
        return Observable.zip(locationUc.getCurrentLocation().onErrorReturn { CurrentLocation() },
                locationUc.getCurrentAddress().onErrorReturn { CurrentAddressModel() },
                BiFunction<CurrentLocation, CurrentAddressModel, MutableMap<String, Any>> { currentLocation, currentAddress ->
                    data.toMutableMap().also {
                        it["latitude"] = currentLocation.latitude
                        it["longitude"] = currentLocation.longitude
                        if (currentAddress.country.isNotEmpty() || currentAddress.address1.isNotEmpty() || currentAddress.address2.isNotEmpty()) {
                            var location = ""
                            if (currentAddress.country.isNotEmpty()) {
                                location = currentAddress.country
                            }

                            if (currentAddress.address1.isNotEmpty()) {
                                location = (currentAddress.address1 + ", " + location)
                            }

                            if (currentAddress.address2.isNotEmpty()) {
                                location = (currentAddress.address2 + ", " + location)
                            }
                            it["location"] = location
                        }
                    }
                })
                .flatMap { crossBorderFundTransferRepo.crossBorderFundTransfer(it) }
    }

    fun getCrossBorderConsentList(): Observable<ConsentListApi> {
        // The subject is created and the first fetch started only once. Later calls return the
        // same subject, which replays its latest consent list.
        if (crossBorderConsentStatusWithListSubject == null) {
            crossBorderConsentStatusWithListSubject = BehaviorSubject.create()
            refreshConsentStatusWithList()
        }
        return crossBorderConsentStatusWithListSubject!!
    }

    fun getCrossBorderCountryList(): Observable<Map<String, String>> {
        return crossBorderFundTransferRepo.getCrossBorderCountryList()
                .flatMap {
                    val map = mutableMapOf<String, String>()
                    // An unsuccessful or empty response yields an empty map rather than an error,
                    // and a repeated code keeps the last name seen. Errors from the repository
                    // call itself are not caught here.
                    if (it.isSuccess) {
                        if (it.countryList.isNotEmpty()) {
                            it.countryList.forEach {
                                map[it.code] = it.name
                            }

                        }
                    }
                    Observable.just(map)
                }
    }

    fun getCrossBorderPurposeList(code: String): Observable<Map<String, String>> {
        return crossBorderFundTransferRepo.getCrossBorderPurposeList(code)
                .flatMap {
                    val map = mutableMapOf<String, String>()
                    // Uses the same conversion as the country list: purpose codes map to names,
                    // and the map is empty when the response is unsuccessful.
                    if (it.isSuccess) {
                        if (it.txnPurposeList.isNotEmpty()) {
                            it.txnPurposeList.forEach {
                                map[it.code] = it.name
                            }
                        }
                    }
                    Observable.just(map)
                }
    }

    fun getCrossBorderRelationship(code: String): Observable<Map<String, String>> {
        return crossBorderFundTransferRepo.getCrossBorderRelationship(code)
                .flatMap {
                    val map = mutableMapOf<String, String>()
                    // Relationship codes map to names the same way, and the map is empty on an
                    // unsuccessful response.
                    if (it.isSuccess) {
                        if (it.relationshipList.isNotEmpty()) {
                            it.relationshipList.forEach {
                                map[it.code] = it.name
                            }
                        }
                    }
                    Observable.just(map)
                }
    }

    @SuppressLint("CheckResult")
    fun refreshConsentStatusWithList() {
        // Subscribes on the IO scheduler with no request parameters. A failure is logged and
        // replaced by an empty ConsentListApi, so subscribers still receive a value.
        crossBorderFundTransferRepo.getCrossBorderConsentList(emptyMap())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    crossBorderConsentStatusWithListSubject?.onNext(it)
                }, {
                    Logger.error(it)
                    crossBorderConsentStatusWithListSubject?.onNext(ConsentListApi())
                })

    }

    fun clearData() {
        crossBorderFundTransferRepo.clearData()
    }

    fun crossBorderQrConsentRequest(data: Map<String, Any>): Observable<ApiModel> {
        return crossBorderFundTransferRepo.crossBorderQrConsentRequest(data)
                .map {
                    // Only a successful consent request refreshes the cached consent list and
                    // clears the booking ids held by ApiInterceptorService, and only once the
                    // returned Observable is subscribed.
                    if (it.isSuccess) {
                        refreshConsentStatusWithList()
                        apiInterceptorService.clearBookingIds()
                    }
                    it
                }
    }

    /**
     * Unlike getCrossBorderCountryList, this returns the repository response without converting
     * it.
     */
    fun fetchCrossBorderCountryList() = crossBorderFundTransferRepo.getCrossBorderCountryList()
    fun p2pCreateVpaRequest(routeCode: String, data: Map<String, Any>) = crossBorderFundTransferRepo.p2pCreateVpaRequest(routeCode, data)

    @SuppressLint("CheckResult")
    fun p2pVpaAccountInquiryList(): Observable<List<BankAccountInformation>> {
        return crossBorderFundTransferRepo.p2pVpaAccountInquiry()
    }

    fun p2pVpaInquiry() = crossBorderFundTransferRepo.p2pVpaInquiry()
}
