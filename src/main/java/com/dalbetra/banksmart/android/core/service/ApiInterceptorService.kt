package com.dalbetra.banksmart.android.core.service

import android.app.Application
import android.content.Intent
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.ApiConstants
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.router.v6.RouteProviderV6
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * The OkHttp interceptor every app request goes through.
 * - A request to a protected address gets the session's token in the "Authorization" header,
 *   unless the call sets that header itself (logout sends the token it read before the session was
 *   cleared). The addresses that need no login are the UN_PROTECTED_URLS paths of the route
 *   provider in use, but for the V6 provider's protected routes.
 * - A reply that says the session timed out ("sessionTimeout": "Y") ends the session: the session
 *   is cleared, pending calls are cancelled and the login screen opens with the server's message
 *   under the "sessionTimeout" extra, which the login containers show.
 * - The booking ids the server hands out for booked transactions are kept until a transaction
 *   completes (clearBookingIds).
 */
class ApiInterceptorService(
    private val application: Application,
    private val dispatcher: Dispatcher,
    private val applicationConfiguration: ApplicationConfiguration,
    private val loginSession: LoginSession,
    private val routeProvider: RouteProvider,
) : Interceptor {

    private val bookingIds: MutableSet<String> = mutableSetOf()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val token = loginSession.token
        val protected = isProtected(url)
        val authorized = if (protected && token.isNotEmpty() && request.header(AUTHORIZATION) == null) {
            request.newBuilder().header(AUTHORIZATION, token).build()
        } else {
            request
        }
        val response = chain.proceed(authorized)
        val json = readJson(response) ?: return response
        val bookingId = json.optString(BOOKING_ID, "")
        if (bookingId.isNotEmpty()) {
            synchronized(bookingIds) { bookingIds.add(bookingId) }
        }
        if (protected && token.isNotEmpty() &&
            json.optString(ApiConstants.SESSION_TIMEOUT, "").equals("Y", ignoreCase = true)
        ) {
            endSession(json.optString("message", ""))
        }
        return response
    }

    /**
     * A url is public when it ends with one of the unprotected paths of the provider in use.
     */
    fun isProtected(url: String): Boolean {
        val path = url.substringBefore('?').trimEnd('/')
        // A route the provider lists as protected stays protected where an older public path is its
        // suffix (v2/security/questions/user and the old security/questions/user).
        if ((routeProvider as? RouteProviderV6)?.protectedRoutes?.values?.any { path.endsWith("/" + it.trimEnd('/')) } == true) {
            return true
        }
        val unprotected = if (routeProvider is RouteProviderV6) RouteProviderV6.UN_PROTECTED_URLS else RouteProvider.UN_PROTECTED_URLS
        return unprotected.none { it.isNotEmpty() && path.endsWith(it.trimEnd('/')) }
    }

    fun clearBookingIds() {
        synchronized(bookingIds) { bookingIds.clear() }
    }

    private fun endSession(message: String) {
        loginSession.clearSessionData()
        dispatcher.cancelAll()
        val login = applicationConfiguration.getActivityFromCode("LOGIN") ?: return
        val intent = Intent(application, login)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(ApiConstants.SESSION_TIMEOUT, message)
        application.startActivity(intent)
    }

    private fun readJson(response: Response): JSONObject? {
        val contentType = response.body?.contentType() ?: return null
        if (contentType.subtype != "json") return null
        return try {
            JSONObject(response.peekBody(MAX_PEEK).string())
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        private const val BOOKING_ID = "bookingId"
        private const val MAX_PEEK = 1024L * 1024L
    }
}
