/*
 * Holds one process-wide copy of an Android Resources object, taken from the first Context passed
 * to getInstance and handed out through getmRes; setResources can replace it later.
 */
package com.dalbetra.banksmart.android.core.config;

import android.content.Context;
import android.content.res.Resources;

public class ApplicationResources {

    private static ApplicationResources instance;

    private Resources mResources;

    private ApplicationResources() { }

    /**
     * Once instance is set, later calls ignore their context argument, so the resources always
     * come from the first caller's context.
     */
    public static ApplicationResources getInstance(Context context) {
        if (instance == null) {
            synchronized (ApplicationResources.class) {
                ApplicationResources mInstance = new ApplicationResources();
                mInstance.setResources(context.getResources());
                instance = mInstance;
            }
        }

        return instance;
    }

    public Resources getmRes() {
        return mResources;
    }

    public void setResources(Resources mRes) {
        this.mResources = mRes;
    }
}
