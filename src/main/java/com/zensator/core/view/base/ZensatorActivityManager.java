package com.zensator.core.view.base;

/**
 * ZensatorActivityManager is an interface having some activity-related functions in it
 */
public interface ZensatorActivityManager {

    /**
     * set the page title of the current Activity
     * @param pageTitle new title
     */
    void setPageTitle(String pageTitle);
}
