/*
 * Builds multipart upload requests for images and attachments, then sends them through Endpoint
 * once a route code has been resolved by RouteProvider. Each file becomes a part named "files".
 * File inputs take a content type chosen by a configuration flag, and Attachment inputs are read
 * through ImageUtils. Problems with the input, such as an empty file list or a failed stream read,
 * come back as an emitted ApiModel with isSuccess false rather than as an error. Most upload URLs
 * are the resolved URL plus "/" and the caller's uploadPath. The routeCode overload instead uses
 * the URL as is and adds a Gson-built JSON part.
 */
package com.dalbetra.banksmart.android.core.data.uploaddocument

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadDocumentRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val gson: Gson,
) : UploadDocumentRepo {

    override fun uploadImage(fileList: List<File>, uploadPath: String): Observable<ApiModel> {
        // An empty list yields a failure ApiModel through onNext, and the route is never resolved.
        if (fileList.isEmpty()) {
            val apiModel = ApiModel()
            apiModel.isSuccess = false
            apiModel.message = "Error processing request. Try Again!"
            return Observable.just(apiModel)
        }

        val multipartList = ArrayList<MultipartBody.Part>()
        fileList.forEach {
            val reqFile = if (ApplicationConfiguration.enableContentTypeImageInImageUpload)
                it.asRequestBody("image/*".toMediaType())
            else
                it.asRequestBody("multipart/form-data".toMediaType())

            // Every part uses the field name "files" and takes the file's own name as its
            // filename.
            val body = MultipartBody.Part.createFormData("files", it.name, reqFile)
            multipartList.add(body)
        }
        // retry(1) covers only the route lookup. For example, a resolved URL ending in /docs and
        // an uploadPath of "kyc" post to .../docs/kyc.
        return routeProvider.getUrl("UPLOAD_DOCUMENT")
            .retry(1)
            .flatMap { endpoint.uploadDocument(it.url + "/" + uploadPath, multipartList) }
    }

    override fun uploadSingleImage(file: File, uploadPath: String): Observable<ApiModel> {
        val reqFile = if (ApplicationConfiguration.enableContentTypeImageInImageUpload)
            file.asRequestBody("image/*".toMediaType())
        else
            file.asRequestBody("multipart/form-data".toMediaType())
        val body = MultipartBody.Part.createFormData("files", file.name, reqFile)
        // Uses the same content-type rule as uploadImage, but sends a single part to the
        // UPLOAD_SINGLE_DOCUMENT route.
        return routeProvider.getUrl("UPLOAD_SINGLE_DOCUMENT")
            .retry(1).flatMap { endpoint.uploadSingleDocument(it.url + "/" + uploadPath, body) }
    }

    /**
     * No multipart body is built here: requestData goes to the generic apiCall endpoint for the
     * UPLOAD_PROFILE_PICTURE route.
     */
    override fun uploadProfilePicture(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("UPLOAD_PROFILE_PICTURE")
            .retry(1)
            .flatMap { endpoint.apiCall(it.url, requestData) }
    }

    override fun uploadSingleAttachment(
        attachment: Attachment,
        uploadPath: String
    ): Observable<ApiModel> {
        // A null inputStream throws at !!, and like any read failure it is caught below and turned
        // into the failure model.
        val multipart = try {
            MultipartBody.Part.createFormData(
                "files",
                attachment.name,
                ImageUtils.readInputStream(attachment.name, attachment.inputStream!!)
            )
        } catch (e: Exception) {
            val apiModel = ApiModel()
            apiModel.isSuccess = false
            apiModel.message = "Error processing request. Try Again!"
            return Observable.just(apiModel)
        }
        return routeProvider.getUrl("UPLOAD_SINGLE_DOCUMENT")
            .retry(1)
            .flatMap { endpoint.uploadSingleDocument(it.url + "/" + uploadPath, multipart) }
    }

    override fun uploadMultipleAttachment(
        attachments: List<Attachment>,
        uploadPath: String
    ): Observable<ApiModel> {
        val multipartList = ArrayList<MultipartBody.Part>()
        for (attachment in attachments) {
            // Destructuring takes the first two components of Attachment, which are name and
            // inputStream.
            val (name, inputStream) = attachment
            val multipart = try {
                MultipartBody.Part.createFormData(
                    "files",
                    name,
                    ImageUtils.readInputStream(name, inputStream!!)
                )
            } catch (e: Exception) {
                // A single unreadable attachment abandons the whole batch, so nothing is uploaded.
                val apiModel = ApiModel()
                apiModel.isSuccess = false
                apiModel.message = "Error processing request. Try Again!"
                return Observable.just(apiModel)
            }
            multipartList.add(multipart)
        }
        // An empty attachments list is not rejected here; it sends an empty part list to
        // UPLOAD_DOCUMENT.
        return routeProvider.getUrl("UPLOAD_DOCUMENT")
            .retry(1).flatMap { endpoint.uploadDocument(it.url + "/" + uploadPath, multipartList) }
    }

    /**
     * This overload takes the route code from the caller and adds the params as an extra JSON part
     * named "imageRequest".
     */
    override fun uploadMultipleAttachment(
        attachments: List<Attachment>,
        routeCode: String,
        params: Map<String, Any>
    ): Observable<ApiModel> {
        val multipartList = ArrayList<MultipartBody.Part>()
        for (attachment in attachments) {
            val (name, inputStream) = attachment
            val multipart = try {
                MultipartBody.Part.createFormData(
                    "files",
                    name,
                    ImageUtils.readInputStream(name, inputStream!!)
                )
            } catch (e: Exception) {
                val apiModel = ApiModel()
                apiModel.isSuccess = false
                apiModel.message = "Error processing request. Try Again!"
                return Observable.just(apiModel)
            }
            multipartList.add(multipart)
        }
        // params is also recorded in a field, but the JSON part is built from this call's own
        // params.
        data = params
        // the request parameters travel as a JSON part next to the files
        multipartList.add(
            MultipartBody.Part.createFormData(
                "imageRequest", null,
                RequestBody.create(
                    "application/json".toMediaTypeOrNull(),
                    gson.toJson(params)
                )
            )
        )
        // The resolved URL is used unchanged; unlike the other uploads, no "/" path segment is
        // appended.
        return routeProvider.getUrl(routeCode)
            .retry(1)
            .flatMap { endpoint.uploadDocument(it.url, multipartList) }

    }

    /**
     * Set by the routeCode overload on every call, so a later call replaces the map from an
     * earlier one on the same instance.
     */
    private var data: Map<String, Any> = LinkedHashMap()
}
