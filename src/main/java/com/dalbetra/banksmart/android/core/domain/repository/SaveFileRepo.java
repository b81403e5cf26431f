/*
 * Declares how a Retrofit response body gets written to storage, with each call returning an
 * RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.ResponseBody;

public interface SaveFileRepo {
    Observable<File> storeFile(Response<ResponseBody> response, String prefix, String suffix,
                        String folder);

    Observable<File> storeFile(Response<ResponseBody> response, File dest);

    /**
     * One pair of overloads emits the stored File itself, and the other pair emits an ApiModel
     * result instead.
     */
    Observable<ApiModel> saveFile(Response<ResponseBody> response, String prefix, String suffix);

    Observable<ApiModel> saveFile(Response<ResponseBody> response, String fileName, String extension,
                           String directory);


}
