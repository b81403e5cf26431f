/*
 * Higher-level request contract that returns typed Observables instead of raw responses, with each
 * call naming the class T to decode into. Overloads combine a base URL with either a parameter map
 * or a static path, or they take one complete URL. Most have a twin that also accepts a CacheValue
 * of T. The getUrl and postUrl forms exist as separately named methods next to get and post.
 */
package com.zensator.core.network;

import com.zensator.core.cache.CacheValue;

import java.util.Map;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Parameter maps are typed with a wildcard value, so a caller can pass a Map of String to String
 * directly instead of building a Map of String to Object.
 */
public interface ApiProvider {

    <T> Observable<T> get(@NotNull String baseUrl, @NotNull Map<String, ? extends Object> params,@NotNull Class<T> type);
    <T> Observable<T> get(@NotNull String baseUrl, @NotNull Map<String, ? extends Object> params,@NotNull Class<T> type , CacheValue<T> cacheValue);

    <T> Observable<T> get(@NotNull String baseUrl, @NotNull String staticUrl,Class<T> type);
    <T> Observable<T> get(@NotNull String baseUrl, @NotNull String staticUrl,Class<T> type , CacheValue<T> cacheValue);

    <T> Observable<T> get(@NotNull String url ,Class<T> type);
    <T> Observable<T> get(@NotNull String url ,Class<T> type, CacheValue<T> cacheValue);

    <T> Observable<T> getUrl(@NotNull String url ,Class<T> type);
    <T> Observable<T> getUrl(@NotNull String url ,Class<T> type, CacheValue<T> cacheValue);


    <T> Observable<T> post(@NotNull String baseUrl, @NotNull Map<String, ? extends Object> params,@NotNull Class<T> type);
    <T> Observable<T> post(@NotNull String baseUrl, @NotNull Map<String, ? extends Object> params,@NotNull Class<T> type, CacheValue<T> cacheValue);

    <T> Observable<T> postUrl(@NotNull String baseUrl, @NotNull Map<String, ? extends Object> params,@NotNull Class<T> type);
    <T> Observable<T> post(@NotNull String baseUrl, @NotNull Class<T> type);
    <T> Observable<T> post(@NotNull String baseUrl, @NotNull Class<T> type,  CacheValue<T> cacheValue);
    <T> Observable<T> postUrl(@NotNull String baseUrl, @NotNull Class<T> type);
}
