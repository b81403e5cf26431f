/*
 * Resolves the map service host through GRS and supplies per-host clients and requests for it.
 * getHostAddress queries GrsClient lazily and keeps the first non-empty root URL in a static
 * field, and getHmsUrl appends the version path to that root. getOkHttpClient keeps one y per URL
 * host in clientCache, each built by createOkHttpClient with the given timeouts plus the socket
 * factory and trust manager from MapSSLSocketFactory and MapX509TrustManager. execute turns a URL
 * and an optional payload into a request with Host and Content-Type values and returns the d0
 * obtained through the passed client.
 */
package com.huawei.hms.maps.internal;

import android.text.TextUtils;

import com.huawei.hms.maps.util.LogM;

import g.b0;
import g.c0;
import g.d0;
import g.x;
import g.y;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Map Http client
 */
public class MapHttpClient {

    public static final String GRS_SERVICE_MAP = "com.huawei.hms.map";
    public static final String GRS_KEY_ROOT = "ROOT";
    public static final String HMSVERSION_URL_PATH = "/map/v1/mapService/getHmsVersion";
    private static final String LOG_TAG = "MapHttpClient";
    /**
     * Null until a GRS query returns a non-empty URL. An empty result leaves it null, so the next
     * getHostAddress call queries again.
     */
    private static String hostAddress = null;
    /**
     * Keyed by URL host only, so URLs on one host share a client. Accessed only inside the
     * synchronized getOkHttpClient.
     */
    private static Map<String, y> clientCache = new HashMap<>();

    /**
     * send http request
     *
     * @param httpClient             server client
     * @param url                    server url
     * @param httpPersistencePayload request payload
     * @return d0 http response
     * @throws IOException if failed to call the request
     */
    public static d0 execute(y httpClient, String url, String httpPersistencePayload) throws IOException {
        x mediaType = x.b("application/json; charset=utf-8");
        // Stays null when no payload is given.
        c0 body = null;
        if (httpPersistencePayload != null) {
            body = c0.a(mediaType, httpPersistencePayload);
        }
        // Parsed only for its host name. A malformed url throws MalformedURLException, which is an
        // IOException, before any request is built.
        URL hostUrl = new URL(url);

        b0.a request = new b0.a();
        request.a(url);
        request.b("Host", hostUrl.getHost());
        request.b("Content-Type", "text/plain; charset=UTF-8");
        request.a(body);
        return httpClient.a(request.a()).b();
    }

    public static String getHmsUrl() {
        // For a GRS root "<root>", this gives "<root>/map/v1/mapService/getHmsVersion".
        return getHostAddress() + HMSVERSION_URL_PATH;
    }

    public static String getHostAddress() {
        // While unresolved, every call runs a blocking GRS query.
        if (hostAddress == null) {
            initHostAddressFromGrs();
        }
        return hostAddress;
    }

    private static void initHostAddressFromGrs() {
        GrsClient grsClient = GrsClient.getClient(MapSdkContext.getContext());
        String url = grsClient.syncQueryGRS(GRS_SERVICE_MAP, GRS_KEY_ROOT);
        if (!TextUtils.isEmpty(url)) {
            hostAddress = url;
        }
        LogM.i(LOG_TAG, "initGrs postAddress: " + hostAddress);
    }

    /**
     * create http client, cached by hostname
     *
     * @param url            server url
     * @param connectTimeout connect timeout,in seconds
     * @param readTimeout    read timeout,in seconds
     * @return HttpClient
     * @throws MalformedURLException if the url is not valid
     */
    public static synchronized y getOkHttpClient(String url, long connectTimeout, long readTimeout)
        throws MalformedURLException {
        URL hostUrl = new URL(url);
        // On a cache hit the timeout arguments are ignored, so the first caller for a host fixes
        // them.
        y okHttpClient = clientCache.get(hostUrl.getHost());
        if (null == okHttpClient) {
            okHttpClient = createOkHttpClient(connectTimeout, readTimeout);
            clientCache.put(hostUrl.getHost(), okHttpClient);
        }
        return okHttpClient;
    }

    private static y createOkHttpClient(long connectTimeout, long readTimeout) {
        y.b builder = new y.b();
        builder.a(connectTimeout, TimeUnit.SECONDS);
        builder.b(readTimeout, TimeUnit.SECONDS);

        // Both getDefault calls throw IllegalArgumentException on failure; the exception then
        // escapes before clientCache.put, so nothing is cached for that host.
        SSLSocketFactory factory = MapSSLSocketFactory.getDefault();
        X509TrustManager x509TrustManager = MapX509TrustManager.getDefault();
        builder.a(factory, x509TrustManager);
        y okHttpClient = builder.a();
        return okHttpClient;
    }
}
