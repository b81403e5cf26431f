/*
 * Exposes document and image uploads to the UI as LiveData. Each method starts an RxJava chain
 * through UploadDocumentUc, adds its subscription to the shared disposables and posts results on
 * the main thread. The single-request upload methods set loading to true, clear it on success or
 * error, and route the ApiModel by isSuccess into the success or failure LiveData. The concurrent
 * methods start one upload per map key, zip the answers and publish a key-to-file-name map through
 * uploadDocumentMap. uploadProfilePicture chains two calls, feeding the file name from the first
 * into the second.
 */
package com.dalbetra.banksmart.android.core.vm.uploaddocument

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class UploadDocumentVm(private val uploadDocumentUc: UploadDocumentUc) : BaseVm() {

    /**
     * Receives the ApiModel of a successful uploadDocument, uploadProfilePicture,
     * uploadSingleAttachment or uploadSingleImage call; all four share it, so an observer can't
     * tell which call finished.
     */
    val uploadDocumentSuccess = MutableLiveData<ApiModel>()
    val uploadPictureSuccess = MutableLiveData<ApiModel>()
    /**
     * Shared failure channel. It receives a non-success ApiModel, the result of getErrorMessage
     * for a thrown error, or, from the concurrent methods, a new ApiModel carrying a fixed
     * message.
     */
    val uploadDocumentFailure = MutableLiveData<ApiModel>()
    val uploadPictureFailure = MutableLiveData<ApiModel>()
    /**
     * Result of the concurrent uploads: each input key maps to its uploaded file name, or to the
     * whole fileNames list for the documentImageList key in both uploadDocumentConcurrentMultiple
     * overloads.
     */
    val uploadDocumentMap = MutableLiveData<Map<String, Any?>>()
    /**
     * Only ever set to true, by imageLoaded; a false answer from the use case leaves the previous
     * value in place.
     */
    val imageUploaded = MutableLiveData<Boolean>()
    @JvmField
    val imageSelected = MutableLiveData<Boolean>()

    init {
        // Starts at false so observers get a non-null value before any selection is made.
        imageSelected.value = false
    }

    /**
     * Listens to the use case's imageUploaded source and copies only true answers into
     * imageUploaded; errors are logged and otherwise dropped, and loading is not touched.
     */
    fun imageLoaded() {
        disposables.add(
            uploadDocumentUc.imageUploaded()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it) {
                            imageUploaded.value = it
                        }
                    }
                    , { error -> Logger.error(error) }
                )
        )
    }

    /**
     * Uploads all files in one request to uploadPath and routes the answer by isSuccess; a thrown
     * error is turned into an ApiModel by getErrorMessage and posted as a failure.
     */
    fun uploadDocument(fileList: List<File>, uploadPath: String) {

        loading.value = true

        // Kept in the shared disposables so this subscription can be disposed together with the
        // others.
        disposables.add(
            uploadDocumentUc.uploadDocument(fileList, uploadPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Cleared before routing so the loading state ends whether the
                                // server accepted the upload or not.
                                loading.value = false
                                if (it.isSuccess) {
                                    uploadDocumentSuccess.value = it
                                } else {
                                    uploadDocumentFailure.value = it
                                }
                            }, {
                        Logger.error(it)
                        loading.value = false
                        uploadDocumentFailure.value = getErrorMessage(it)

                    }
                    )
            )

    }

    /**
     * Starts one upload per map entry, sending each entry's attachment list to uploadPath, and
     * waits for all of them. Example: for {documentImageList: [p1, p2], idFront: [p3]} with both
     * answers successful, the result is {documentImageList: every file name of the first answer,
     * idFront: the first file name of the second}.
     */
    fun uploadDocumentConcurrentMultiple(compressedAttachmentMap: Map<String, List<Attachment>>, uploadPath: String) {
        this.loading.value = true

        disposables.add(
                Single.just(compressedAttachmentMap)
                        .flatMap { map ->
                            val requestList: MutableList<Single<Pair<String, ApiModel>>> = mutableListOf()
                            map.entries.forEach { entry ->
                                val key = entry.key
                                val value = entry.value
                                // onErrorReturn turns a thrown upload error into a default
                                // ApiModel under the same key, so the failure reaches the zip
                                // function and is judged there instead of ending that source
                                // early; firstOrError keeps only the first answer of each upload
                                // as a Single for zip.
                                requestList.add(
                                        uploadDocumentUc.uploadMultipleAttachment(value, uploadPath)
                                                .map { Pair(key, it) }
                                                .onErrorReturn { Pair(key, ApiModel()) }
                                                .firstOrError()
                                )
                            }
                            // Collects the uploaded file names per key; any failed upload fails the whole batch
                            Single.zip(requestList) {
                                val result: MutableMap<String, Any?> = mutableMapOf()
                                it.forEach { data ->
                                    data as Pair<*, *>
                                    val apiModel = data.second as ApiModel
                                    if (apiModel.isSuccess) {
                                        // The key match ignores case, so DocumentImageList also
                                        // keeps the full list; every other key keeps only the
                                        // first file name.
                                        if (data.first.toString().equals("documentImageList", true)) {
                                            // fileNames!! throws if the answer has no names, and
                                            // [0] throws on an empty list; either exception, like
                                            // the one below, ends the zip with an error.
                                            result[data.first.toString()] = apiModel.fileNames!!
                                        } else {
                                            result[data.first.toString()] = apiModel.fileNames!![0]
                                        }
                                    } else {
                                        // This message is never shown; the error handler below
                                        // posts its own fixed text instead.
                                        throw IllegalArgumentException("Failed to upload all documents, please try again!")
                                    }
                                }
                                result
                            }
                        }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    loading.value = false
                                    uploadDocumentMap.value = result
                                }, {
                            Logger.error(it)
                            loading.value = false
                            // Every error ends here with the same message: a failed entry, a
                            // missing file name, or an empty input map, since RxJava's zip over no
                            // sources signals NoSuchElementException. Observers therefore can't
                            // tell which key failed.
                            uploadDocumentFailure.value = ApiModel().apply { message = "Failed to upload all documents, please try again!" }

                        }
                        )
        )
    }

    /**
     * Same fan-out as uploadDocumentConcurrentMultiple, but with one attachment per key, each sent
     * through uploadSingleAttachment. Every key, documentImageList included, gets only the first
     * returned file name.
     */
    fun uploadDocumentConcurrentSingle(compressedAttachmentMap: Map<String, Attachment>, uploadPath: String) {
        this.loading.value = true

        disposables.add(
                Single.just(compressedAttachmentMap)
                        .flatMap { map ->
                            val requestList: MutableList<Single<Pair<String, ApiModel>>> = mutableListOf()
                            map.entries.forEach { entry ->
                                val key = entry.key
                                val value = entry.value
                                requestList.add(
                                        uploadDocumentUc.uploadSingleAttachment(value, uploadPath)
                                                .map { Pair(key, it) }
                                                .onErrorReturn { Pair(key, ApiModel()) }
                                                .firstOrError()
                                )
                            }
                            // Collects the first uploaded file name per key; any failed upload fails the whole batch
                            Single.zip(requestList) {
                                val result: MutableMap<String, Any?> = HashMap()
                                it.forEach { data ->
                                    data as Pair<*, *>
                                    val apiModel = data.second as ApiModel
                                    if (apiModel.isSuccess) {
                                        // As in the multiple variant, a null or empty fileNames
                                        // throws here and turns the whole batch into the fixed
                                        // failure message.
                                        result[data.first.toString()] = apiModel.fileNames!![0]
                                    } else {
                                        throw IllegalArgumentException("Failed to upload all documents, please try again!")
                                    }
                                }
                                result
                            }
                        }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    loading.value = false
                                    uploadDocumentMap.value = result
                                }, {
                            Logger.error(it)
                            loading.value = false
                            uploadDocumentFailure.value = ApiModel().apply { message = "Failed to upload all documents, please try again!" }

                        }
                        )
        )
    }

    /**
     * Uploads the image under the fixed path PROFILE_IMAGE, then sends its first returned file
     * name under the key fileName to the use case's uploadProfilePicture. Only that second answer
     * reaches the LiveData.
     */
    fun uploadProfilePicture(attachment: Attachment) {
        loading.value = true

        disposables.add(
            uploadDocumentUc.uploadSingleProfileImage(attachment, "PROFILE_IMAGE")
                .flatMap {
                    // Both branches must give flatMap an Observable, hence toObservable on the
                    // wrapped failure; a non-success first answer skips the second call.
                    return@flatMap if (it.isSuccess) {
                        uploadDocumentUc.uploadProfilePicture(hashMapOf("fileName" to it.fileNames!![0]))
                    } else {
                        // The new ApiModel carries only the first answer's message, and the
                        // subscriber below routes it by the isSuccess a fresh ApiModel has.
                        Single.just(ApiModel().apply {
                            message = it.message
                        }).toObservable()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            uploadDocumentSuccess.value = it
                        } else {
                            uploadDocumentFailure.value = it
                        }
                    }, {
                        // An error from either step, including a missing or empty fileNames in the
                        // first answer, ends here through getErrorMessage.
                        Logger.error(it)
                        loading.value = false
                        uploadDocumentFailure.value = getErrorMessage(it)

                    }
                )

        )
    }

    /**
     * Uploads one attachment to uploadPath and routes the answer the same way as uploadDocument.
     */
    fun uploadSingleAttachment(attachment: Attachment, uploadPath: String) {
        loading.value = true

        disposables.add(
                uploadDocumentUc.uploadSingleAttachment(attachment, uploadPath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    loading.value = false
                                    if (it.isSuccess) {
                                        uploadDocumentSuccess.value = it
                                    } else {
                                        uploadDocumentFailure.value = it
                                    }
                                }, {
                            Logger.error(it)
                            loading.value = false
                            uploadDocumentFailure.value = getErrorMessage(it)

                        }
                        )
        )
    }

    /**
     * Same flow as uploadSingleAttachment, for a raw File sent through uploadSingleImage.
     */
    fun uploadSingleImage(file: File, uploadPath: String) {
        loading.value = true

        disposables.add(
                uploadDocumentUc.uploadSingleImage(file, uploadPath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    loading.value = false
                                    if (it.isSuccess) {
                                        uploadDocumentSuccess.value = it
                                    } else {
                                        uploadDocumentFailure.value = it
                                    }
                                }, {
                            Logger.error(it)
                            loading.value = false
                            uploadDocumentFailure.value = getErrorMessage(it)

                        }
                        )
        )
    }

    /**
     * Overload that passes routeCode and params to uploadMultipleAttachment instead of an upload
     * path. The per-key upload, the documentImageList rule and the shared error message match the
     * other uploadDocumentConcurrentMultiple.
     */
    fun uploadDocumentConcurrentMultiple(compressedAttachmentMap: Map<String, List<Attachment>>, routeCode: String, params: Map<String, Any>) {
        this.loading.value = true

        disposables.add(
            Single.just(compressedAttachmentMap)
                .flatMap { map ->
                    val requestList: MutableList<Single<Pair<String, ApiModel>>> = mutableListOf()
                    map.entries.forEach { entry ->
                        val key = entry.key
                        val value = entry.value
                        requestList.add(
                            uploadDocumentUc.uploadMultipleAttachment(value, routeCode, params)
                                .map { Pair(key, it) }
                                .onErrorReturn { Pair(key, ApiModel()) }
                                .firstOrError()
                        )
                    }
                    // Collects the uploaded file names per key; any failed upload fails the whole batch
                    Single.zip(requestList) {
                        val result: MutableMap<String, Any?> = mutableMapOf()
                        it.forEach { data ->
                            data as Pair<*, *>
                            val apiModel = data.second as ApiModel
                            if (apiModel.isSuccess) {
                                // Same case-insensitive rule: only documentImageList keeps the
                                // full name list.
                                if (data.first.toString().equals("documentImageList", true)) {
                                    result[data.first.toString()] = apiModel.fileNames!!
                                } else {
                                    result[data.first.toString()] = apiModel.fileNames!![0]
                                }
                            } else {
                                throw IllegalArgumentException("Failed to upload all documents, please try again!")
                            }
                        }
                        result
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        loading.value = false
                        uploadDocumentMap.value = result
                    }, {
                        Logger.error(it)
                        loading.value = false
                        // Same fixed message as the other concurrent methods, posted for any error
                        // in the batch.
                        uploadDocumentFailure.value = ApiModel().apply { message = "Failed to upload all documents, please try again!" }

                    }
                )
        )
    }
}
