/*
 * Declares a Retrofit service in which every call takes its full target URL per request and emits
 * the raw Response around a Gson JsonObject, so status codes stay visible and the body stays
 * untyped until a caller parses it.
 */
package com.dalbetra.brarilia.android.asba.core.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

import com.google.gson.JsonObject;

public interface AsbaApiEndpoint {

    /**
     * Each entry in the map is sent as a query parameter rather than as a body.
     */
    @Headers("Content-Type: application/json")
    @GET
    Observable<Response<JsonObject>> get(@Url String url, @QueryMap Map<String, Object> body);

    @Headers("Content-Type: application/json")
    @GET
    Observable<Response<JsonObject>> get(@Url String url);

    @Headers("Content-Type: application/json")
    @POST
    Observable<Response<JsonObject>> post(@Url String url, @Body Map<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST
    Observable<Response<JsonObject>> post(@Url String url);
}
