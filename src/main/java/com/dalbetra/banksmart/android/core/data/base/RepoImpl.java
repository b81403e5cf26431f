/*
 * Holds the shared collaborators that repository subclasses use: preferences, two caches, the
 * network endpoint, routing, Gson, the initial-data use case, the Application and its
 * configuration. Nothing here assigns these fields, so each one stays null until a subclass or its
 * creator sets it.
 */
package com.dalbetra.banksmart.android.core.data.base;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import com.google.gson.Gson;

public class RepoImpl {
    protected SharedPreferences mSharedPreferences;

    protected AppCache mAppCache;

    protected FonepayCache mFonepayCache;

    protected Endpoint mEndpoint;

    protected RouteProvider mRouteProvider;

    protected Gson mGson;

    protected InitialDataUc mInitialDataUc;

    protected Application mApplication;

    protected ApplicationConfiguration mApplicationConfiguration;
}
