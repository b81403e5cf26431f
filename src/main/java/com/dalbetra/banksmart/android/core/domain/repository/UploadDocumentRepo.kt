package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.Observable
import java.io.File

interface UploadDocumentRepo {
    fun uploadImage(fileList: List<File>, uploadPath: String): Observable<ApiModel>
    fun uploadSingleImage(file: File, uploadPath: String): Observable<ApiModel>
}
