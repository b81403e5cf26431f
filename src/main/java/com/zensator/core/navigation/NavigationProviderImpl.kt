package com.zensator.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts the activity registered for the navigator's code, with the title ("PAGE_TITLE"), the URL
 * ("URL") and the extras ("NAVIGATION_EVENT"). With a request code and an activity context the
 * result comes back to that activity.
 */
class NavigationProviderImpl(private val context: Context) : NavigationProvider {

    override fun navigate(navigator: Navigator) {
        val screen = NavigationComponents.getActivityFromCode(navigator.code) ?: return
        val intent = Intent(context, screen)
            .putExtra("PAGE_TITLE", navigator.title)
            .putExtra("URL", navigator.url)
        navigator.extras?.let { intent.putExtra("NAVIGATION_EVENT", it) }
        if (navigator.requestCode != -1 && context is Activity) {
            context.startActivityForResult(intent, navigator.requestCode)
        } else {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
