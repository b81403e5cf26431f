/*
 * Declares typed request methods that each emit an Observable of the caller-supplied class, so an
 * implementation must turn every response body into an instance of clazz.
 */
package com.dalbetra.brarilia.android.asba.core.api;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaApiProvider {
    <T> Observable<T> post(String url, Class<T> clazz);

    <T> Observable<T> post(String url, Map<String, ? extends Object> body, Class<T> clazz);

    <T> Observable<T> get(String url, Class<T> clazz);

    <T> Observable<T> get(String url, String query, Class<T> clazz);

    <T> Observable<T> postUrl(String url, Map<String, ? extends Object> body, Class<T> clazz);
}
