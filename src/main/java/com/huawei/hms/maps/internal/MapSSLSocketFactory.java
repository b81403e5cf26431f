/*
 * Supplies the SSLSocketFactory that b.b returns for MapSdkContext's application context, for use
 * by MapHttpClient's clients. Each checked failure it declares, and any IllegalArgumentException,
 * is logged under one fixed message. It is then rethrown as an IllegalArgumentException that keeps
 * the original as its cause, so callers only handle one unchecked type.
 */
package com.huawei.hms.maps.internal;

import com.huawei.hms.maps.util.LogM;
import com.huawei.hmsmapaa.hmsmapaa.hmsmapaa.hmsmapab.b;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocketFactory;

public class MapSSLSocketFactory {

    private static final String LOG_TAG = "MapSSLSocketFactory";

    /**
     * Synchronized on the class. Each call asks b.b again, since this class stores no instance.
     */
    public static synchronized SSLSocketFactory getDefault() {
        try {
            return b.b(MapSdkContext.getContext().getApplicationContext());
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            LogM.e(LOG_TAG, "Failed to get SecureSSLSocketFactory instance, ");
            // The message ends with the cause's toString and the cause is attached, while the log
            // line carries no detail.
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        } catch (KeyStoreException e) {
            LogM.e(LOG_TAG, "Failed to get SecureSSLSocketFactory instance, ");
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        } catch (IllegalAccessException e) {
            LogM.e(LOG_TAG, "Failed to get SecureSSLSocketFactory instance, ");
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        } catch (KeyManagementException e) {
            LogM.e(LOG_TAG, "Failed to get SecureSSLSocketFactory instance, ");
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        } catch (IllegalArgumentException e) {
            LogM.e(LOG_TAG, "Failed to get SecureSSLSocketFactory instance, ");
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        }
    }
}
