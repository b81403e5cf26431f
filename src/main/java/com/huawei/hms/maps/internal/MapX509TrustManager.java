/*
 * Builds a new c_2 from MapSdkContext's application context on each call and returns it as the
 * X509TrustManager that MapHttpClient pairs with MapSSLSocketFactory's factory.
 */
package com.huawei.hms.maps.internal;

import com.huawei.hms.maps.util.LogM;
import com.huawei.hmsmapaa.hmsmapaa.hmsmapaa.hmsmapab.c_2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.X509TrustManager;

/**
 * Supplies the secure {@code X509TrustManager} used by the map SDK's HTTP clients.
 */
public class MapX509TrustManager {

    private static final String LOG_TAG = "MapX509TrustManager";

    /**
     * Checked failures from the c_2 constructor and IllegalArgumentException alike are logged and
     * rethrown as IllegalArgumentException, with the cause attached and its text appended.
     */
    public synchronized static X509TrustManager getDefault() {
        try {
            return new c_2(MapSdkContext.getContext().getApplicationContext());
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            LogM.e(LOG_TAG, "Failed to get SecureX509TrustManager instance");
            throw new IllegalArgumentException("Failed to get SecureX509TrustManager instance, " + e, e);
        } catch (KeyStoreException e) {
            LogM.e(LOG_TAG, "Failed to get SecureX509TrustManager instance");
            throw new IllegalArgumentException("Failed to get SecureX509TrustManager instance, " + e, e);
        } catch (IllegalArgumentException e) {
            LogM.e(LOG_TAG, "Failed to get SecureX509TrustManager instance");
            throw new IllegalArgumentException("Failed to get SecureX509TrustManager instance, " + e, e);
        }
    }
}
