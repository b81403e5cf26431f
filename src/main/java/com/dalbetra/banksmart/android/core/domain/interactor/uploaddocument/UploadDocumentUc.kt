/*
 * Forwards document, attachment and profile-picture uploads to UploadDocumentRepo, and also
 * publishes a flag once a profile image upload succeeds. imageUploaded() and
 * uploadSingleProfileImage share one lazily created BehaviorSubject, so a late subscriber still
 * receives the last true. uploadSingleProfileImage calls the same repository method as
 * uploadSingleAttachment and differs only in setting that flag.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class UploadDocumentUc(private val uploadDocumentRepo: UploadDocumentRepo) {

    /**
     * Stays null until either the getter or a successful profile upload first needs it.
     */
    private var imageUploaded: BehaviorSubject<Boolean>? = null

    private fun initializeIfRequired() {
        if (imageUploaded == null) {
            imageUploaded = BehaviorSubject.create()
        }
    }

    fun imageUploaded(): BehaviorSubject<Boolean> {
        initializeIfRequired()
        return imageUploaded!!
    }

    fun uploadDocument(fileList: List<File>, uploadPath: String): Observable<ApiModel> =
        uploadDocumentRepo.uploadImage(fileList, uploadPath)

    fun uploadProfilePicture(requestData: Map<String, Any>): Observable<ApiModel> =
        uploadDocumentRepo.uploadProfilePicture(requestData)

    fun uploadSingleAttachment(attachment: Attachment, uploadPath: String): Observable<ApiModel> =
        uploadDocumentRepo.uploadSingleAttachment(attachment, uploadPath)

    fun uploadMultipleAttachment(attachments: List<Attachment>, uploadPath: String): Observable<ApiModel> =
        uploadDocumentRepo.uploadMultipleAttachment(attachments, uploadPath)

    fun uploadSingleImage(file: File, uploadPath: String): Observable<ApiModel> =
        uploadDocumentRepo.uploadSingleImage(file, uploadPath)

    fun uploadSingleProfileImage(attachment: Attachment, uploadPath: String):
            Observable<ApiModel> =
        uploadDocumentRepo.uploadSingleAttachment(attachment, uploadPath)
            .map {
                if (it.isSuccess) {
                    // Creating the subject here lets the flag be set before anyone has called
                    // imageUploaded(), so the assertion on the next line finds a subject. An
                    // unsuccessful response passes through unchanged and emits nothing.
                    initializeIfRequired()
                    imageUploaded!!.onNext(true)
                }
                return@map it
            }

    /**
     * This overload passes a route code and extra request parameters instead of an upload path.
     */
    fun uploadMultipleAttachment(attachments: List<Attachment>, routeCode: String, params: Map<String, Any>):
            Observable<ApiModel> =
        uploadDocumentRepo.uploadMultipleAttachment(attachments, routeCode, params)
}
