package com.dalbetra.banksmart.android.core.data.base;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.cache.AppCache;
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc;
import com.dalbetra.banksmart.android.core.router.RouteProvider;

import zm.Gson;

/**
 * Base for repository classes, giving subclasses shared access to preferences, caches, network
 * endpoint, routing, JSON and app configuration. Subclasses are responsible for setting these
 * fields before use.
 */
public class RepoImpl {
    protected SharedPreferences sharedPreferences;

    protected AppCache appCache;

    protected FonepayCache fonepayCache;

    protected Endpoint endpoint;

    protected RouteProvider routeProvider;

    protected Gson gson;

    protected InitialDataUc initialDataUc;

    protected Application application;

    protected ApplicationConfiguration applicationConfiguration;
}
