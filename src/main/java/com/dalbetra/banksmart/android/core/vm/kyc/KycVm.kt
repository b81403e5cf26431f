/*
 * Drives the KYC screens. It checks registration and verification status, fetches and saves
 * customer information, address and documents through KycUc, and downloads documents. Rx calls run
 * on the IO scheduler, are observed on the main thread and are added to disposables, and their
 * results are posted to LiveData. Most state is held in private MutableLiveData and exposed as
 * read-only LiveData. The save and forward calls toggle loading and report through the shared
 * success and error values. Downloads are handed to WorkManager as FileDownloadWorker jobs.
 */
package com.dalbetra.banksmart.android.core.vm.kyc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class KycVm(
    private val kycUc: KycUc,
    private val saveFileUc: SaveFileUc,
    private val initialDataUc: InitialDataUc,
) : BaseVm() {

    private val _kycUpdateStatus = MutableLiveData<Boolean>()
    val kycUpdateStatus: LiveData<Boolean> = _kycUpdateStatus

    private val _customerStatus = MutableLiveData<CustomerStatus>()
    val customerStatus: LiveData<CustomerStatus> = _customerStatus

    private val _shouldShowKycStatus = MutableLiveData<Boolean>()
    val shouldShowKycStatus: LiveData<Boolean> = _shouldShowKycStatus

    private val _shouldShowKycVerifiedStatus = MutableLiveData<Boolean>()
    val shouldShowKycVerifiedStatus: LiveData<Boolean> = _shouldShowKycVerifiedStatus

    private val _shouldShowKycHelp = MutableLiveData<Boolean>()
    val shouldShowKycHelp: LiveData<Boolean> = _shouldShowKycHelp

    private val _customerInformation = MutableLiveData<KycCustomerApi>()
    val customerInformation: LiveData<KycCustomerApi> = _customerInformation

    val kycSubmittedSuccess = MutableLiveData<ApiModel>()
    private val _imageDownloadSuccess = MutableLiveData<ApiModel>()
    val imageDownloadSuccess: LiveData<ApiModel> = _imageDownloadSuccess

    /**
     * This field and the next receive results of the same KycUc request, but from two separate
     * methods, so the results of the two entry points stay apart.
     */
    val checkKycRegistrationSuccess = MutableLiveData<CustomerStatus>()
    val checkKycRegistrationSuccessBottomsheet = MutableLiveData<CustomerStatus>()

    /**
     * Every outcome posts a CustomerStatus. An unsuccessful reply is copied with
     * kycRegistrationStatus set to "N" and keeps its other fields. A thrown error posts a new
     * CustomerStatus whose only set field is the "N" status.
     */
    fun checkKycRegistrationBottomSheetStatus(){
        disposables.add(kycUc.checkKycRegistrationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    checkKycRegistrationSuccessBottomsheet.value = it
                } else {
                    checkKycRegistrationSuccessBottomsheet.value =
                        it.copy(kycRegistrationStatus = "N")
                }
            },{
                Logger.error(it)
                checkKycRegistrationSuccessBottomsheet.value =
                    CustomerStatus(kycRegistrationStatus = "N")
            }))
    }

    /**
     * Uses the same mapping as the bottom-sheet variant, but posts to checkKycRegistrationSuccess.
     */
    fun checkKycRegistrationStatus() {
        disposables.add(kycUc.checkKycRegistrationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    checkKycRegistrationSuccess.value = it
                } else {
                    checkKycRegistrationSuccess.value =
                        it.copy(kycRegistrationStatus = "N")
                }
            },{
                Logger.error(it)
                checkKycRegistrationSuccess.value =
                    CustomerStatus(kycRegistrationStatus = "N")
            }))
    }

    /**
     * The status is compared ignoring case, so "verified" also counts as verified. When verified,
     * the status banner is hidden and the verified-banner flag comes from checkKycVerifiedStatus.
     * Otherwise the status banner is shown and the verified banner is hidden. isSuccess is not
     * checked here. A thrown error hides both banners.
     */
    fun checkKycStatusVisibility() {
        disposables.add(
            kycUc.customerStatus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customerStatus ->
                    if (customerStatus.status.equals("VERIFIED", true)) {
                        checkKycVerifiedStatus()
                        _shouldShowKycStatus.value = false
                    } else {
                        _shouldShowKycStatus.value = true
                        _shouldShowKycVerifiedStatus.value = false
                    }
                }, {
                    Logger.error(it)
                    _shouldShowKycStatus.value = false
                    _shouldShowKycVerifiedStatus.value = false
                })
        )
    }

    /**
     * Enqueues a one-time FileDownloadWorker job and returns at once; the download runs later
     * under WorkManager. fileName is passed as "file_url" and savedName as "file_prefix". The
     * download type is stored as an enum ordinal, so reordering DownloadType changes which type an
     * integer stands for.
     */
    fun downloadDocument(context: Context, fileName: String, savedName: String) {
        val workRequest = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("file_prefix", savedName)
                    .putString("file_url", fileName)
                    .putInt("file_type", FileDownloadWorker.DownloadType.NORMAL.ordinal)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)
    }

    /**
     * Same as downloadDocument, except that the job is tagged with the KYC download type ordinal.
     */
    fun downloadKycDocument(context: Context, fileName: String, savedName: String) {
        val workRequest = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("file_prefix", savedName)
                    .putString("file_url", fileName)
                    .putInt("file_type", FileDownloadWorker.DownloadType.KYC.ordinal)
                    .build()
            )
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)
    }

    /**
     * An unsuccessful reply is replaced by a default CustomerStatus(). A thrown error is only
     * logged and nothing is posted, so observers keep whatever value they had before.
     */
    fun fetchCustomerStatus() {
        disposables.add(
            kycUc.customerStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        _customerStatus.value = it
                    } else {
                        _customerStatus.value = CustomerStatus()
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * The existing comment below explains the failure paths. In both paths loading is cleared
     * first, then the outcome is posted to kycSubmittedSuccess or error.
     */
    fun forwardKyc() {
        loading.value = true
        disposables.add(this.kycUc.forwardKyc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    kycSubmittedSuccess.value = it
                } else {
                    // Unsuccessful replies are posted as the error value; transport errors are
                    // posted from the error handler below.
                    error.value = it
                }
            }, {
                loading.value = false
                Logger.error(it)
                error.value = getErrorMessage(it)
            }))
    }

    /**
     * Returns a cold Observable that nothing here subscribes to. The caller must subscribe and
     * choose the observe thread, and it owns the resulting subscription. The request body is
     * {"file": fileName}. A null response body makes the !! throw inside map, and the stream
     * delivers that as an error.
     */
    fun getKycDocument(fileName: String): Observable<Bitmap> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data["file"] = fileName
        return this.kycUc.downloadKycDocument(data)
            .subscribeOn(Schedulers.io())
            .map {
                val byteArray = it.body()!!.bytes()
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            }
    }

    /**
     * A reply with isSuccess true goes to success. Otherwise the reply itself goes to error. A
     * thrown error is logged and converted with getErrorMessage before being posted to error.
     */
    fun saveCustomerAddress(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            this.kycUc.saveCustomerAddress(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        success.value = it
                    } else {
                        error.value = it
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * The cast to Map<String, Any> is unchecked because generics are erased at runtime, so null
     * values in data reach kycUc unchanged. The result routing is the same as in
     * saveCustomerAddress.
     */
    fun saveCustomerDocument(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            this.kycUc.saveCustomerDocument(data as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        success.value = it
                    } else {
                        error.value = it
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Uses the same unchecked cast and the same success/error routing as saveCustomerDocument.
     */
    fun saveCustomerInformation(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            this.kycUc.saveCustomerInformation(data as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        success.value = it
                    } else {
                        error.value = it
                    }
                }, {
                    loading.value = false
                    Logger.error(it)
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * The reply is posted as it arrives, with no isSuccess check. A thrown error only clears
     * loading and is logged, so customerInformation keeps its previous value.
     */
    fun fetchCustomerInformation() {
        loading.value = true
        disposables.add(
            this.kycUc.customerInformation
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    _customerInformation.value = it
                }, {
                    loading.value = false
                    Logger.error(it)
                })
        )
    }

    /**
     * Reads the KycUc flag synchronously, with no Rx call, and posts it unchanged.
     */
    fun checkKycStatus() {
        _kycUpdateStatus.value = kycUc.showKycUpdatePopUp
    }

    /**
     * The value is inverted: when kycUc.kycVerifiedVisibility is false, the verified banner is
     * shown (true), and when it is true, the banner is hidden.
     */
    fun checkKycVerifiedStatus() {
        _shouldShowKycVerifiedStatus.value = !kycUc.kycVerifiedVisibility
    }

    fun kycVerifiedSeen() {
        kycUc.setKycVerifiedSeen()
    }

    fun refreshKycStatus() {
        kycUc.refreshKycStatus()
    }
}
