/*
 * Declares user-data calls as RxJava Observables: a file fetch that keeps the raw Retrofit
 * response, and two email calls taking an untyped map body.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import retrofit2.Response;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface UserDataRepo {
    /**
     * Its Response<ResponseBody> type is the same one that SaveFileRepo's methods accept.
     */
    Observable<Response<ResponseBody>> fetchFile();

    Observable<ApiModel> changeEmailAddress(Map<String, Object> body);

    Observable<ApiModel> resendEmailVerification(Map<String, Object> body);
}
