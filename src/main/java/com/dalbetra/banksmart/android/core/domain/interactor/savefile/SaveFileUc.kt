/*
 * Hands downloaded response bodies to the file repository for writing. The overloads differ in
 * whether the caller gets an ApiModel status or the written File, and in whether the target is
 * named by directory, name and extension or given as a ready File.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.savefile

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

class SaveFileUc(private val saveFileRepo: SaveFileRepo) {

    fun saveFile(
        response: Response<ResponseBody>, directoryName: String, fileName: String
    ): Observable<ApiModel> = saveFileRepo.saveFile(response, directoryName, fileName)

    fun storeFile(
        response: Response<ResponseBody>, directoryName: String, fileName: String, extension: String
    ): Observable<File> = saveFileRepo.storeFile(response, directoryName, fileName, extension)

    fun saveFile(
        response: Response<ResponseBody>, directoryName: String, fileName: String, extension: String
    ): Observable<ApiModel> = saveFileRepo.saveFile(response, directoryName, fileName, extension)

    /**
     * Here the caller picks the destination itself.
     */
    fun storeFile(response: Response<ResponseBody>, file: File): Observable<File> =
        saveFileRepo.storeFile(response, file)

}
