/*
 * Works out a country code for GRS lookups from system properties and telephony data, and offers
 * helpers that read each source directly. getGrsCountryCode tries the sources in order and stops
 * at the first that is not "UNKNOWN": ro.hw.country, then the network or SIM ISO code, then
 * ro.product.locale.region. Every private step overwrites the static countryCode field and the
 * next step reads it, so the field only holds the latest attempt.
 */
package com.huawei.hms.maps.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.hms.maps.util.LogM;

public class CountryCode {

    /**
     * Shared result slot written by each private step; "UNKNOWN" means no source gave an accepted
     * code.
     */
    private static String countryCode = "UNKNOWN";

    private static void resolveVendorCountry() {
        countryCode = SystemPropUtils.getProperty("get", "ro.hw.country",
                "android.os.SystemProperties", "UNKNOWN");
        // The vendor value is kept only if it is neither "eu" nor "la" (in any case) and is
        // exactly two characters. For example, "de" stays, while "EU" and "deu" both become
        // UNKNOWN.
        if (!"eu".equalsIgnoreCase(countryCode) && !"la".equalsIgnoreCase(countryCode)) {
            sanitizeCountryCode();
        } else {
            countryCode = "UNKNOWN";
        }
    }

    private static void sanitizeCountryCode() {
        // Rejects null and any length other than two, such as an empty ISO string from
        // TelephonyManager.
        if ((countryCode == null) || (countryCode.length() != 2)) {
            countryCode = "UNKNOWN";
        }
    }

    private static void verifyLocaleRegion() {
        countryCode = SystemPropUtils.getProperty("get", "ro.product.locale.region",
                "android.os.SystemProperties", "UNKNOWN");
        // Only "cn" in any case is accepted, so any other region, such as "fr", ends as UNKNOWN.
        if (!"cn".equalsIgnoreCase(countryCode)) {
            LogM.e("CountryCode", "get countryCode failed");
            countryCode = "UNKNOWN";
        }
    }

    /**
     * Accepts non-null strings of one to five characters: "cn" passes, while "" and the
     * seven-character "UNKNOWN" fail.
     */
    public static boolean checkCountryCodeValid(String countryCode) {
        if (countryCode == null) {
            return false;
        } else if (countryCode.length() <= 5 && countryCode.length() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkIsInChina(String countryCode) {
        return countryCode.equalsIgnoreCase("cn") || countryCode.equalsIgnoreCase("hk") || countryCode
                .equalsIgnoreCase("mo") || countryCode.equalsIgnoreCase("tw");
    }

    private static boolean isCountryKnown() {
        // Exact, case-sensitive comparison with the sentinel.
        return !"UNKNOWN".equals(countryCode);
    }

    public static String getGrsCountryCode() {
        resolveVendorCountry();
        if (isCountryKnown()) {
            return countryCode;
        }

        // Passing true reads the network ISO code, except on CDMA phones, where the SIM code is
        // read instead.
        loadCountryFromTelephony(MapSdkContext.getContext(), true);
        if (isCountryKnown()) {
            return countryCode;
        }

        // The locale region is checked last, and its outcome is returned ("UNKNOWN" when it is not
        // accepted).
        verifyLocaleRegion();

        return countryCode;
    }

    public static String getLocaleCountryCode() {
        return SystemPropUtils.getProperty("get", "ro.product.locale.region",
                "android.os.SystemProperties", "UNKNOWN");
    }

    public static String getNetworkCountryCode() {
        TelephonyManager tm = (TelephonyManager) MapSdkContext.getContext().getApplicationContext()
                .getSystemService("phone");

        // CDMA phones get null here rather than a network code.
        if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            return tm.getNetworkCountryIso();
        } else {
            return null;
        }
    }

    public static String getSimCardCountryCode() {
        TelephonyManager tm = (TelephonyManager) MapSdkContext.getContext().getApplicationContext()
                .getSystemService("phone");
        if (null != tm) {
            return tm.getSimCountryIso();
        } else {
            return null;
        }
    }

    public static String getVendorCountryCode() {
        return SystemPropUtils.getProperty("get", "ro.hw.country",
                "android.os.SystemProperties", "UNKNOWN");
    }

    /**
     * If tm is null, countryCode keeps the previous step's value (UNKNOWN when called from
     * getGrsCountryCode) before it is sanitized.
     */
    private static void loadCountryFromTelephony(Context context, boolean preferNetwork) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService("phone");

        if (tm != null) {
            if (preferNetwork && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = tm.getNetworkCountryIso();
            } else {
                countryCode = tm.getSimCountryIso();
            }
        }

        sanitizeCountryCode();
    }
}
