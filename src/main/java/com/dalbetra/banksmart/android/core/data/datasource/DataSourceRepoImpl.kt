/*
 * Stores and reads values in SharedPreferences. putDataInPreferences turns objects into JSON with
 * Gson, while the string and boolean methods store raw values, and every read wraps the current
 * value in an Observable.
 */
package com.dalbetra.banksmart.android.core.data.datasource

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo
import io.reactivex.Observable
import com.google.gson.Gson

class DataSourceRepoImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : DataSourceRepo {

    override fun putDataInPreferences(key: String, value: Any) {
        val string = gson.toJson(value)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, string).apply()
    }

    /**
     * The value is read when this method is called, not on subscription, and a missing key gives
     * an empty string.
     */
    override fun retrieveDataFromPreferences(key: String): Observable<String> {
        return Observable.just(
            sharedPreferences.getString(key, "")
        )
    }

    override fun putDataInPreferencesAsString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * A key that was never written reads as true.
     */
    override fun getBoolean(key: String): Observable<Boolean> {
        return Observable.just(
            sharedPreferences.getBoolean(key, true)
        )
    }

    override fun putBoolean(key: String, enabled: Boolean) {
        return sharedPreferences.edit().putBoolean(key, enabled).apply()
    }

    override fun removeData(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
