/*
 * String codes for navigation kinds; WEB_VIEW is WV, not the webView string used for event
 * actions.
 */
package com.zensator.core.navigation;

public final class NavigationType {
    public static final NavigationType INSTANCE = new NavigationType();

    public static final String MODSIGN = "MODSIGN";
    public static final String WEB_VIEW = "WV";

    private NavigationType() {}
}
