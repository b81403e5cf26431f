package com.dalbetra.brarilia.android.asba.core.api;

import as.ApiResponse;

import ds.Body;
import ds.GET;
import ds.Headers;
import ds.POST;
import ds.Url;

import io.reactivex.Observable;

import java.util.Map;

import zm.ApiData;

public interface AsbaApiEndpoint {

    @Headers("Content-Type: application/json")
    @GET
    Observable<ApiResponse<ApiData>> get(@Url String url, @Body Map<String, Object> body);

    @Headers("Content-Type: application/json")
    @GET
    Observable<ApiResponse<ApiData>> get(@Url String url);

    @Headers("Content-Type: application/json")
    @POST
    Observable<ApiResponse<ApiData>> post(@Url String url, @Body Map<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST
    Observable<ApiResponse<ApiData>> post(@Url String url);
}
