/*
 * Turns a gate's data into a Menu and sends it to one of three places depending on login state.
 * Logged-in users with an FP menu, when the context is a MenuHandler, get handleMenu. Other
 * logged-in cases go through Router. Logged-out users are sent to the login activity with the menu
 * attached as a parcelable.
 */
package com.dalbetra.banksmart.android.core.gate.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zensator.core.gate.ZensatorGate
import com.zensator.core.gate.ZensatorGateHandler
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.gate.MenuHandler
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent.inject

class LoginGateHandler : ZensatorGateHandler {

    private val gson: Gson by inject(Gson::class.java)

    override fun handle(context: Context, gate: ZensatorGate) {
        // Serializing gate.data to JSON and parsing it back converts it into a Menu by matching
        // field names.
        val menuObject = gson.fromJson(gson.toJson(gate.data), Menu::class.java)
        if (LoginSession.isUserLoggedIn()) {
            //if logged in
            if (menuObject.menuType == "FP" && context is MenuHandler) {
                context.handleMenu(menuObject)
            } else {
                Router.getInstance(context).route(menuObject)
            }
        } else {
            routeToLogin(context, menuObject)
        }
    }

    private fun routeToLogin(context: Context, menu: Menu) {
        val intent =
            Intent(
                context,
                ApplicationConfiguration.getActivityFromCode("LOGIN_DYNAMIC_ACTIVITY")
            )
        // The menu sits in a Bundle under menuData, and that Bundle is the intent's data extra.
        // The login screen therefore has to read data first and then menuData.
        val bundle = Bundle().apply {
            putParcelable("menuData", menu)
        }
        intent.putExtra("data", bundle)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
    }
}
