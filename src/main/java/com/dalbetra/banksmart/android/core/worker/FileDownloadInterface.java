/*
 * Declares one call that fetches a file for a download type as a raw HTTP response observable.
 */
package com.dalbetra.banksmart.android.core.worker;

import retrofit2.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface FileDownloadInterface {
    Observable<Response<ResponseBody>> downloadFile(FileDownloadWorker.DownloadType downloadType);
}
