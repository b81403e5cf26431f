/*
 * Contract for uploading files: plain files singly or in lists under an upload path, a profile
 * picture from a request map, and Attachments singly or in lists, each answering with an
 * Observable of ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Attachment;
import io.reactivex.Observable;
import java.io.File;
import java.util.List;
import java.util.Map;

public interface UploadDocumentRepo {
    Observable<ApiModel> uploadImage(List<File> fileList, String uploadPath);
    Observable<ApiModel> uploadSingleImage(File file, String uploadPath);
    Observable<ApiModel> uploadProfilePicture(Map<String, Object> requestData);
    Observable<ApiModel> uploadSingleAttachment(Attachment attachment, String uploadPath);
    Observable<ApiModel> uploadMultipleAttachment(List<Attachment> attachments, String uploadPath);
    /**
     * Unlike the other overload, this takes a route code and extra request parameters instead of
     * an upload path.
     */
    Observable<ApiModel> uploadMultipleAttachment(List<Attachment> attachments, String routeCode, Map<String, Object> params);
}
