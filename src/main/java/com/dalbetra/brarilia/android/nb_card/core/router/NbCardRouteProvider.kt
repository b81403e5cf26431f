/*
 * Maps fixed route codes for card, card activation and cardless withdrawal endpoints to relative
 * paths, and turns a code into a Route whose url is the configured card base URL followed by that
 * path. The base URL and the table are both filled once in the constructor, so getUrl only reads
 * state that is already set. Any code not added in initializeNbCardRoutes throws instead of
 * yielding a Route.
 */
package com.dalbetra.brarilia.android.nb_card.core.router

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Route
import io.reactivex.Observable

class NbCardRouteProvider(
    applicationConfiguration: ApplicationConfiguration
) {

    /**
     * Joined to each path as is, with no separator added, so any slash between base and path must
     * come from this value: a base ending in "/api/" plus "v2/card/detail" gives
     * ".../api/v2/card/detail".
     */
    private var nbCardUrl = ""
    /**
     * Route code to relative path. It is written only during construction. Assigning the same code
     * twice would silently replace the earlier path.
     */
    private val nbCardRoutes: MutableMap<String, String> = HashMap()

    init {
        this.nbCardUrl = applicationConfiguration.nbCardUrl.toString()
        initializeNbCardRoutes()
    }

    /**
     * Throws IllegalArgumentException for an unknown code, so a missing route fails at the getUrl
     * call, before any Observable exists, rather than as an error emitted through the stream.
     */
    private fun getRoute(code: String): String? {
        if (!nbCardRoutes.containsKey(code)) {
            throw IllegalArgumentException("Route not defined")
        }
        // Never null here, since the key was just checked and every stored value is a string
        // literal.
        return nbCardRoutes[code]
    }

    private fun initializeNbCardRoutes() {

        // Paths carry no leading slash. Request and confirm steps use separate codes even when
        // their paths share a prefix, as with NB_ADD_CARD_REQUEST and NB_ADD_CARD_CONFIRM.
        nbCardRoutes["NB_CARD_DETAIL_LIST"] = "v2/card/list/detail"
        nbCardRoutes["NB_CARD_DETAIL"] = "v2/card/detail"
        nbCardRoutes["NB_ADD_CARD_REQUEST"] = "v2/card/add/request"
        nbCardRoutes["NB_ADD_CARD_CONFIRM"] = "v2/card/add"
        nbCardRoutes["NB_ACTIVATE_CARD_REQUEST"] = "v2/card/activate/request"
        nbCardRoutes["NB_ACTIVATE_CARD_CONFIRM"] = "v2/card/activate/confirm"
        nbCardRoutes["NB_DEACTIVATE_CARD"] = "v2/card/deactivate/request"
        nbCardRoutes["NB_REMOVE_CARD_REQUEST"] = "v2/card/remove/request"
        nbCardRoutes["NB_REMOVE_CARD_CONFIRM"] = "v2/card/remove"

        nbCardRoutes["NB_PIN_RESET_REQUEST"] = "v2/card/reset/pin/request"
        nbCardRoutes["NB_PIN_RESET_CONFIRM"] = "v2/card/reset/pin/confirm"

        nbCardRoutes["NB_CARD_STATEMENT"] = "v2/card/statement"
        nbCardRoutes["NB_CARD_MINI_STATEMENT"] = "v2/card/transaction/history"

        nbCardRoutes["NB_VIRTUAL_CARD_DETAILS"] = "v2/card/virtual/detail"
        nbCardRoutes["NB_VIRTUAL_CARD_RELOAD_BOOK"] = "v2/card/virtual/book/reload"
        nbCardRoutes["NB_VIRTUAL_CARD_RELOAD"] = "v2/card/virtual/reload"

        nbCardRoutes["NB_CARD_CHECK_GREEN_PIN"] = "v2/card/green/pin/request"
        nbCardRoutes["NB_CARD_CONFIRM_GREEN_PIN"] = "v2/card/green/pin/confirm"

        nbCardRoutes["NB_CARD_VIRTUAL_CARD_APPLY_BOOK"] = "v2/card/virtual/book/apply"
        nbCardRoutes["NB_CARD_VIRTUAL_CARD_APPLY_CONFIRM"] = "v2/card/virtual/apply/confirm"

        nbCardRoutes["NB_CARD_VIRTUAL_CARD_TOPUP_BOOK"] = "v2/card/virtual/book/topup"
        nbCardRoutes["NB_CARD_VIRTUAL_CARD_TOPUP_CONFIRM"] = "v2/card/virtual/topup"
        nbCardRoutes["NB_CARD_VIRTUAL_CARD_INITIAL_DATA"] = "v2/card/virtual/initialData"
        // card activation
        nbCardRoutes["NB_CARD_ACTIVATION_STATUS"] = "v2/card/activation/status"
        nbCardRoutes["NB_CARD_ACTIVATION"] = "v2/card/activation"
        nbCardRoutes["NB_CARD_ACTIVATION_TOKEN"] = "v2/card/activation/token/verification"
        nbCardRoutes["NB_CARD_ACTIVATION_PASSWORD"] = "v2/card/activation/password"
        nbCardRoutes["NB_CARD_ACTIVATION_REQUEST"] = "v2/card/activate"
        nbCardRoutes["NB_CARD_REGISTRATION_REQUEST"] = "v2/card/registration"
        nbCardRoutes["NB_CARD_VALIDATE_PASSWORD"] = "v2/card/activation/validate/password"

        //Cardless Withdraw
        nbCardRoutes["CARDLESS_INITIALDATA"] = "v2/cardless/initialData"
        nbCardRoutes["CARDLESS_WITHDRAW_BOOK"] = "v2/cardless/book/withdraw"
        nbCardRoutes["CARDLESS_WITHDRAW"] = "v2/cardless/withdraw"
}

    /**
     * Resolves the path as soon as it is called, then wraps a new Route in a single-item
     * Observable. For "NB_CARD_DETAIL" the Route gets that code and url nbCardUrl +
     * "v2/card/detail".
     */
    fun getUrl(code: String): Observable<Route> =
        getRoute(code).let {
            Observable.just(
                Route().apply {
                    this.code = code
                    this.url = nbCardUrl + it
                }
            )
        }
}
