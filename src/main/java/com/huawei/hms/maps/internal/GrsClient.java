package com.huawei.hms.maps.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.maps.util.LogM;

/**
 * A process-wide singleton that queries GRS for service URLs, keyed by the device's country.
 */
public class GrsClient {

    private static final String CLASS_NAME = "com.huawei.hms.maps.utils.GrsClient";

    /**
     * Log Tag
     */
    private static final String LOG_TAG = "GrsClient";

    /**
     * Default GRS Country Code
     */
    private static final String DEFAULT_COUNTRY = "CN";

    /**
     * Singleton instance
     */
    private static GrsClient client;

    /**
     * AppName
     */
    private String appName = "hmsmap";

    /**
     * Context used to initialise the GRS SDK
     */
    private Context context;

    /**
     * The context given on first creation is kept for the lifetime of the process; contexts passed
     * later are ignored.
     */
    private GrsClient(Context context) {
        this.context = context;
        LogM.i(LOG_TAG, "GrsClient init, appName is: " + this.appName);
    }

    /**
     * Copy the app name and service country, with all whitespace removed.
     *
     * @return a new GrsBaseInfo holding the sanitized values
     */
    private GrsBaseInfo copySanitizedInfo(GrsBaseInfo oldInfo) {
        GrsBaseInfo sanitizedInfo = new GrsBaseInfo();
        // A null field becomes an empty string here instead of staying null.
        String appName = stripWhitespace(oldInfo.getAppName());
        sanitizedInfo.setAppName(appName);
        String serCountry = stripWhitespace(oldInfo.getSerCountry());
        sanitizedInfo.setSerCountry(serCountry);
        return sanitizedInfo;
    }

    /**
     * Double-checked locking. The field is not volatile, so the safety of publishing it across
     * threads depends on the memory model.
     */
    public static GrsClient getClient(Context context) {
        if (client == null) {
            synchronized (GrsClient.class) {
                if (client == null) {
                    client = new GrsClient(context);
                }
            }
        }

        return client;
    }

    /**
     * Set the basic parameters of the grs sdk; an empty country code falls back to the default.
     *
     * @return basesInfo GRS sdk initialization parameters
     */
    public GrsBaseInfo initGrsParams(String countryCode) {
        GrsBaseInfo basesInfo = new GrsBaseInfo();
        basesInfo.setAppName(this.appName);
        String serCountryCode = countryCode;
        // Null and "" both fall back to "CN". Callers that pass "UNKNOWN" send that string as it
        // is.
        if (TextUtils.isEmpty(serCountryCode)) {
            serCountryCode = DEFAULT_COUNTRY;
        }
        basesInfo.setSerCountry(serCountryCode);
        return basesInfo;
    }

    /**
     * Query GRS service information.
     *
     * @param serviceName The name of the service which URL need to query.
     * @param urlKey      Url key.
     * @return the queried url, or an empty string if none was returned
     */
    public String syncQueryGRS(String serviceName, String urlKey) {
        if (serviceName == null || urlKey == null) {
            throw new IllegalArgumentException("service, key must not be null");
        }

        String countryCode = CountryCode.getGrsCountryCode();

        // Throws when the lookup returns null; getGrsCountryCode never returns null in the code
        // shown here.
        GrsBaseInfo basesInfo = initGrsParams(countryCode.toUpperCase());
        GrsBaseInfo copyInfo = copySanitizedInfo(basesInfo);
        // The SDK is initialised again on every query with the country code that applies at that
        // moment.
        GrsApi.grsSdkInit(this.context, copyInfo);

        String result = GrsApi.synGetGrsUrl(serviceName, urlKey);

        if (TextUtils.isEmpty(result)) {
            LogM.e(LOG_TAG, "Query GRS returns a null or an empty.");
            // Callers get "" instead of null, so an empty check is enough to detect failure.
            result = "";
        } else {
            LogM.d(LOG_TAG, "Query GRS success, url: " + result);
        }

        return result;
    }

    private String stripWhitespace(String nextparam) {
        if (nextparam != null) {
            return nextparam.replaceAll("\\s", "");
        }

        return "";
    }

    private String getAppVersionName(Context context) {
        PackageManager systemPM = context.getPackageManager();
        if (systemPM == null) {
            LogM.e(LOG_TAG, "Failed to get instance of PackageManager.");
            return "";
        } else {
            try {
                PackageInfo pi = systemPM.getPackageInfo(context.getPackageName(), 0);
                if (pi != null) {
                    return pi.versionName != null ? pi.versionName : "";
                }

                LogM.e(LOG_TAG, "An error occurred while read Package-Info(versionName).");
            } catch (PackageManager.NameNotFoundException exceptionNotFound) {
                LogM.e(LOG_TAG, "An error occurred while read Package-Info(versionName).");
            }
            return "";
        }
    }
}
