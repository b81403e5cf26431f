/*
 * Retrofit interface in which every method takes the full request URL through @Url rather than a
 * fixed path. Each returns the raw Response with an unparsed ResponseBody, so callers see the
 * status code and decode the JSON themselves. The overloads differ only in whether a map is sent
 * as the request body.
 */
package com.zensator.core.network;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiEndpoint {
    @Headers(value={"Content-Type: application/json"})
    @GET
    Observable<Response<ResponseBody>> get(@Url String url, @Body Map<String, Object> params);


    @Headers(value={"Content-Type: application/json"})
    @POST
    Observable<Response<ResponseBody>> post(@Url String url, @Body Map<String, Object> params);

    @GET
    @Headers("Content-Type: application/json")
    Observable<Response<ResponseBody>> get(@Url String url);

    @POST
    @Headers("Content-Type: application/json")
    Observable<Response<ResponseBody>> post(@Url String url);


    }
