/*
 * Holds the string constants route and webView for event actions, and the private constructor
 * leaves INSTANCE as the only object.
 */
package com.zensator.core.event;

public final class ZensatorEventAction {
    public static final ZensatorEventAction INSTANCE = new ZensatorEventAction();

    public static final String ROUTE = "route";
    public static final String WEB_VIEW = "webView";

    private ZensatorEventAction() {}
}
