/*
 * An open base class that holds the dependencies FoneLoan repositories share: Gson, the endpoint,
 * Application, SharedPreferences, configuration, a file-saving use case, the cache and the route
 * provider. Nothing here assigns them, so each one must be set before a subclass reads it.
 */
package com.dalbetra.brarilia.android.foneloan.core.data.base

import android.app.Application
import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.brarilia.android.foneloan.core.api.FoneLoanEndpoint
import com.dalbetra.brarilia.android.foneloan.core.data.cache.FoneLoanCache
import com.dalbetra.brarilia.android.foneloan.core.router.FoneLoanRouteProvider

import com.google.gson.Gson
/**
 * Reading any of these lateinit properties before it is assigned throws
 * UninitializedPropertyAccessException.
 */
open class BaseFoneLoanRepoImpl {
    protected lateinit var gson: Gson

    protected lateinit var endpoint: FoneLoanEndpoint

    protected lateinit var application: Application

    protected lateinit var sharedPreferences: SharedPreferences

    protected lateinit var applicationConfiguration: ApplicationConfiguration

    protected lateinit var saveFileUc: SaveFileUc

    protected lateinit var foneLoanCache: FoneLoanCache

    protected lateinit var routeProvider: FoneLoanRouteProvider
}
