/*
 * Serves KYC data, mostly by passing calls straight to the KYC repository, and keeps one cached
 * customer status stream. The first read of customerStatus creates a BehaviorSubject and starts a
 * background fetch that also stores the status in AppEnvironment under KYC_STATUS; later reads
 * share that subject and see its latest value. refreshKycStatus pushes a new fetch into the same
 * subject, while clearData drops it so the next read fetches again. The registration-status check
 * first reads the dynamic config from the initial data.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.kyc

import android.annotation.SuppressLint
import com.zensator.core.cache.AppEnvironment
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation
import com.dalbetra.banksmart.android.core.domain.repository.KycRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.ResponseBody
import retrofit2.Response

class KycUc(
    private val kycRepo: KycRepo,
    private val initialDataUc: InitialDataUc,
    private val appCache: AppCache
) {
    /**
     * Null until customerStatus is first read, and null again after clearData or after a fetch
     * that fails before any value arrived.
     */
    private var kycInfoSubject: BehaviorSubject<CustomerStatus>? = null
    /**
     * Kept between calls: if the config lacks the key, the value from the previous call is reused,
     * starting at "N".
     */
    private var checkRegistrationStatus = "N"
    var showKycUpdatePopUp: Boolean? = null

    @SuppressLint("CheckResult")
    private fun fetchKycUpdate() {
        // Subscribes on the io scheduler, so the AppEnvironment write and the onNext happen off
        // the caller's thread.
        kycRepo.customerStatus
            .map {
                AppEnvironment.getInstance()
                    .insertOrUpdate("KYC_STATUS", it.customerStatus)
                it
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                kycInfoSubject!!.onNext(it)
            }, {
                Logger.error(it)
                val subject = kycInfoSubject
                // Once a status has been delivered, a failed refresh is only logged and
                // subscribers keep the earlier value.
                if (subject != null && !subject.hasValue()) {
                    // With no status delivered yet, waiting subscribers get the error and the
                    // next customerStatus access fetches again.
                    kycInfoSubject = null
                    subject.onError(it)
                }
            })
    }

    private fun initializeKycStatus() {
        // Stops every read of customerStatus from starting another fetch.
        if (kycInfoSubject != null) return

        kycInfoSubject = BehaviorSubject.create()
        fetchKycUpdate()
    }

    @SuppressLint("CheckResult")
    fun checkKycRegistrationStatus(): Observable<CustomerStatus> {
        return initialDataUc.execute()
            .flatMap {
                // Only the first entry with the matching key counts.
                for (dynamicConfig in it.dynamicConfig) {
                    if (dynamicConfig.paramKey == "CHECK_KYC_REGISTRATION_STATUS") {
                        checkRegistrationStatus = dynamicConfig.paramValue.toString()
                        break
                    }
                }
                // The server is only asked when the dynamic config enables the check
                if (checkRegistrationStatus == "Y") {
                    kycRepo.checkKycRegistrationStatus
                } else {
                    // Otherwise a ready-made status of "N" is emitted at once.
                    Observable.just(CustomerStatus(customerStatus = "N"))
                }
            }

    }


    val customerStatus: Observable<CustomerStatus>
        get() {
            initializeKycStatus()

            return kycInfoSubject!!
        }

    fun clearData() {
        // Subscribers already holding the old subject keep it; only later reads of customerStatus
        // get a new one.
        kycInfoSubject = null
    }

    fun downloadKycDocument(data: Map<String, Any>): Observable<Response<ResponseBody>> {
        return kycRepo.downloadKycDocument(data)
    }

    fun downloadSampleDocument(data: Map<String, Any>): Observable<Response<ResponseBody>> {
        return kycRepo.downloadSampleDocument(data)
    }

    fun fetchCustomerStatus(): Observable<CustomerStatus> {
        // Goes to the repository directly, bypassing the cached subject and leaving KYC_STATUS
        // untouched.
        return kycRepo.customerStatus
    }

    fun forwardKyc(): Observable<ApiModel> {
        return kycRepo.forwardKyc()
    }

    val customerInformation: Observable<KycCustomerApi>
        get() = kycRepo.customerInformation

    val documentSample: Observable<DocumentSample>
        get() = kycRepo.documentSample

    val familyRelation: Observable<Relation>
        get() = kycRepo.familyRelation

    val gender: Observable<KycFormOptions>
        get() = kycRepo.gender

    val kycDocumentType: Observable<KycFormOptions>
        get() = kycRepo.kycDocumentType

    val kycVerifiedVisibility: Boolean
        get() = appCache.kycVerifiedVisibility

    val maritalStatus: Observable<KycFormOptions>
        get() = kycRepo.maritalStatus

    val nationality: Observable<KycFormOptions>
        get() = kycRepo.nationality

    val occupations: Observable<KycFormOptions>
        get() = kycRepo.occupations

    val salutations: Observable<KycFormOptions>
        get() = kycRepo.salutations

    fun refreshKycStatus() {
        fetchKycUpdate()
    }

    fun saveCustomerAddress(data: Map<String, Any>): Observable<ApiModel> {
        return kycRepo.saveCustomerAddress(data)
    }

    fun saveCustomerDocument(data: Map<String, Any>): Observable<ApiModel> {
        return kycRepo.saveCustomerDocument(data)
    }

    fun saveCustomerInformation(data: Map<String, Any>): Observable<ApiModel> {
        return kycRepo.saveCustomerInformation(data)
    }

    fun setKycVerifiedSeen() {
        appCache.setKycVerifiedStatus(true)
    }
}
