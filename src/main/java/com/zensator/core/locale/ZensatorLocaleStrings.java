/*
 * Language codes for the app, en for English and np for Nepali, kept as constants only.
 */
package com.zensator.core.locale;

public final class ZensatorLocaleStrings {
    public static final ZensatorLocaleStrings INSTANCE = new ZensatorLocaleStrings();

    public static final String ENGLISH = "en";
    public static final String NEPALI = "np";

    private ZensatorLocaleStrings() {}
}
