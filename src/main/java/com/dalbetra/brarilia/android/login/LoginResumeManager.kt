package com.dalbetra.brarilia.android.login

import android.content.Context
import android.content.Intent
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event

/**
 * What the login screen does after a successful login, read from the intent that opened it: a
 * menu chosen before login (bundle "data", key "menuData", as LoginGateHandler and the dynamic
 * login layout put it) is opened once the login succeeds. A login interrupted by navigating away
 * is resumed when setForceEnable recorded it.
 */
class LoginResumeManager(private val intent: Intent) {

    private var forceEnable = false

    private val menu: Menu?
        get() = intent.getBundleExtra("data")?.getParcelable("menuData")

    fun shouldHandlePostLogin(): Boolean = menu != null

    fun shouldResumeLogin(): Boolean = forceEnable

    fun setForceEnable(forceEnable: Boolean) {
        this.forceEnable = forceEnable
    }

    fun routeToOfferDetails(event: Event<Boolean>?, context: Context) {
        if (event?.getContentIfNotHandled() == true) {
            menu?.let { Router.getInstance(context).route(it) }
        }
    }
}
