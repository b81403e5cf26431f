/*
 * Declares the contract for app configuration: access to the Koin container, swapping Koin modules
 * at runtime, applying a loaded AppConfig, changing a context's locale and exposing the
 * configuration URL.
 */
package com.dalbetra.banksmart.android.core.domain.repository

import android.content.Context
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import org.koin.core.Koin
import org.koin.core.module.Module
import java.util.Locale

interface AppConfigProvider {
	val koinProvider: Koin
	var applicationState: Boolean
	fun reloadKoinModules(dynamicModules: List<Module>)
	fun postInitialize(appConfig: AppConfig, initialized: Boolean = false, forceLogout: Boolean = false)
	fun updateLocale(baseContext: Context, locale: Locale)
	val configUrl: String
}
