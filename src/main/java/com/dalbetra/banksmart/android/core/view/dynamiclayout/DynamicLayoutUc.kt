/*
 * Returns the layout list stored under a container code in ApplicationConfiguration.layoutCodes as
 * DynamicLayout objects, wrapped in a Single.
 */
package com.dalbetra.banksmart.android.core.view.dynamiclayout

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single

class DynamicLayoutUc(
    private val appConfig: ApplicationConfiguration,
    private val gson: Gson
) {

    fun layoutCodes(dynamicLayoutContainerCode: String): Single<List<DynamicLayout>> =
        Single.just(appConfig.layoutCodes)
            .map {
                // layoutCodes is read when the method is called, not on subscription; a null or
                // empty map, or a missing code, gives an empty list.
                if (!it.isNullOrEmpty() && it.containsKey(dynamicLayoutContainerCode)) {
                    // A JSON round trip turns the stored value into typed DynamicLayout objects.
                    return@map gson.fromJson<List<DynamicLayout>>(
                        gson.toJson(it[dynamicLayoutContainerCode]),
                        object : TypeToken<List<DynamicLayout?>?>() {}.type
                    )
                } else {
                    emptyList()
                }
            }

}
