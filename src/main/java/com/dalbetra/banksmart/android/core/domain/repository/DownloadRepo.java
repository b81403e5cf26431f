/*
 * Declares two downloadDocument overloads, one taking a caller-given url and one a
 * FileDownloadWorker.DownloadType; both emit the whole Retrofit Response, so callers can check
 * status and headers as well as the body.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Document downloads returning Observable streams of Response-wrapped ResponseBody bodies.
 */
public abstract interface DownloadRepo {
    public abstract Observable<Response<ResponseBody>> downloadDocument(String url, Map<String, ? extends Object> params);

    public abstract Observable<Response<ResponseBody>> downloadDocument(Map<String, ? extends Object> params, FileDownloadWorker.DownloadType downloadType);
}
