/*
 * Supplies the app configuration from two sources: a Gson JSON copy stored under APP_CONFIG in
 * SharedPreferences, and the remote endpoint at appConfigProvider.configUrl. cachedAppConfig reads
 * the stored copy first and goes to the network only when nothing is stored. fetchAppConfig goes
 * to the network first and falls back to the stored copy. Whenever either path yields a config, it
 * also writes that config's SPLASH_IMAGE_PATH to SPLASH_BG, and each successful network result
 * overwrites APP_CONFIG so later cache reads see it.
 */
package com.dalbetra.banksmart.android.core.data.config

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import com.google.gson.Gson

class AppConfigRepoImpl(
        private val endpoint: Endpoint,
        private val preferences: SharedPreferences,
        private val appConfigProvider: AppConfigProvider
) : AppConfigRepo {

    override fun cachedAppConfig(): Observable<AppConfig> {
        // The block runs only when subscribed. If nothing is stored it signals an error instead of
        // completing empty, and that error is what triggers the network fallback below.
        val fallbackCache = Observable.create<AppConfig> {
            val cache = preferences.getString("APP_CONFIG", null)
            if (cache != null) {
                val appConfig = Gson().fromJson<AppConfig>(cache, AppConfig::class.java)

                // A missing key becomes an empty string, so SPLASH_BG is still overwritten rather
                // than keeping an earlier config's path.
                val imagePath = appConfig.getConfigString("SPLASH_IMAGE_PATH")
                        ?: ""
                Logger.debug("config for key: SPLASH_IMAGE_PATH --> $imagePath")
                preferences.edit()
                        .putString("SPLASH_BG", imagePath)
                        .apply()
                Logger.info("Splash Image Saved with path::: $imagePath")

                it.onNext(appConfig)
                it.onComplete()
                Logger.warning("fallback config fetched from device")
            } else {
                it.onError(IllegalArgumentException("fallback config not found!"))
                Logger.warning("fallback config not found!")
            }
        }

        // The network request is used only when the cache path errors, which happens when nothing
        // is stored or when Gson throws on the stored JSON, because create routes such exceptions
        // to onError.
        return fallbackCache.onErrorResumeNext(
                endpoint.fetchAppConfig(appConfigProvider.configUrl)
                        .map {
                            // An exception thrown inside map becomes onError, so an unsuccessful
                            // response is never written to APP_CONFIG and reaches the subscriber
                            // as an error.
                            if (!it.isSuccess) throw IllegalArgumentException("failed to fetch data")
                            preferences.edit()
                                    .putString("APP_CONFIG", Gson().toJson(it, AppConfig::class.java))
                                    .apply()

                            val imagePath = it.getConfigString("SPLASH_IMAGE_PATH")
                                    ?: ""
                            Logger.debug("config for key: SPLASH_IMAGE_PATH --> $imagePath")
                            preferences.edit()
                                    .putString("SPLASH_BG", imagePath)
                                    .apply()
                            Logger.info("Splash Image Saved with path::: $imagePath")

                            it
                        })
    }

    override fun fetchAppConfig(): Observable<AppConfig> {
        // This is the same cache read as in cachedAppConfig, but here it is only subscribed to
        // after the network chain fails.
        val fallbackCache = Observable.create<AppConfig> {
            Logger.warning("failed to fetch config, fallback to in device config")
            val cache = preferences.getString("APP_CONFIG", null)
            if (cache != null) {
                val appConfig = Gson().fromJson<AppConfig>(cache, AppConfig::class.java)

                val imagePath = appConfig.getConfigString("SPLASH_IMAGE_PATH") ?: ""
                Logger.debug("config for key: SPLASH_IMAGE_PATH --> $imagePath")
                preferences.edit()
                        .putString("SPLASH_BG", imagePath)
                        .apply()
                Logger.info("Splash Image Saved with path::: $imagePath")

                it.onNext(appConfig)
                it.onComplete()
                Logger.warning("fallback config fetched from device")
            } else {
                it.onError(IllegalArgumentException("fallback config not found!"))
                Logger.warning("fallback config not found!")
            }
        }

        // The chain fetches, validates and persists. On any error along the way it prints the
        // trace and switches to the stored config. If nothing is stored, the subscriber gets the
        // fallback's IllegalArgumentException instead of the original network error.
        return endpoint.fetchAppConfig(appConfigProvider.configUrl)
                .map {
                    // A response with isSuccess false is treated as a failure, so the stored
                    // config replaces it and APP_CONFIG keeps its previous value.
                    if (!it.isSuccess) throw IllegalArgumentException("failed to fetch data")
                    preferences.edit()
                            .putString("APP_CONFIG", Gson().toJson(it, AppConfig::class.java))
                            .apply()

                    val imagePath = it.getConfigString("SPLASH_IMAGE_PATH") ?: ""
                    Logger.debug("config for key: SPLASH_IMAGE_PATH --> $imagePath")
                    preferences.edit()
                            .putString("SPLASH_BG", imagePath)
                            .apply()
                    Logger.info("Splash Image Saved with path::: $imagePath")

                    it
                }
                .doOnError {
                    it.printStackTrace()
                }
                .onErrorResumeNext(fallbackCache)
    }

}
