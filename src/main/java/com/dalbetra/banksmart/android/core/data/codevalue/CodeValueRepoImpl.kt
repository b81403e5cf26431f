package com.dalbetra.banksmart.android.core.data.codevalue

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.CodeValue
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.HashMap
import java.util.LinkedHashMap

class CodeValueRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) :
    CodeValueRepo {

    /**
     * Stays empty until a fetch returns at least one entry. After that, every lookup is answered
     * from memory without a network call.
     */
    private var codeValueMap: Map<String, String> = LinkedHashMap()

    override fun getValue(code: String): Observable<String> =
        if (codeValueMap.isNotEmpty()) Observable.just(codeValueMap[code] ?: "")
        else routeProvider.getUrl("CODE_VALUE").flatMap { url ->
            endpoint.getCodeValue(url.url).map { list: List<CodeValue> ->
                val map = HashMap<String, String>()
                // Cache the fetched values only when the server returned any
                if (list.isNotEmpty()) {
                    for ((key, value) in list) map[key] = value
                    codeValueMap = map
                }

                // An empty server list yields an empty string and leaves the cache unset. A code
                // absent from a non-empty map also yields an empty string.
                return@map if (map.isNotEmpty()) map[code] ?: "" else ""
            }
        }
}
