/*
 * Runs ApiInterceptorService inside a real OkHttp client whose last interceptor plays the server:
 * it records each request and answers 200 with a JSON body that the test can change between calls.
 * The test checks which calls carry the session token in the Authorization header, and that a
 * session-timeout reply logs the user out. The shared state is the static LoginSession, set before
 * the calls and cleared after the test.
 */
package com.dalbetra.banksmart.android.core.service

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.v6.RouteProviderV6
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiInterceptorServiceTest {

    /**
     * Requests as they reach the fake server after ApiInterceptorService has changed them; index 0
     * is the first call made.
     */
    private val sent = mutableListOf<Request>()
    /**
     * Body returned for every call; swapping it mid-test changes only the calls that follow.
     */
    private var reply = """{"success":true}"""

    @After
    fun endSession() = LoginSession.clearSessionData()

    @Test
    fun theTokenGoesToProtectedCallsOnlyAndASessionTimeoutEndsTheSession() {
        ApplicationConfiguration.setBanksmartUrl("http://bank.test/")
        val routes = RouteProviderV6()
        val interceptor = ApiInterceptorService(
            RuntimeEnvironment.getApplication(), Dispatcher(), ApplicationConfiguration, LoginSession, routes
        )
        // The server: records each request and answers with the current reply.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Requests go out with the route's URL alone and no headers, so any Authorization header
        // seen in sent was added by the interceptor; close() releases the response body.
        fun call(code: String) = client.newCall(Request.Builder().url(routes.getRoute(code).url).build()).execute().close()
        LoginSession.setLoginToken("token-1")

        call("BAL")
        call("SERVER_VERSION")
        assertEquals("token-1", sent[0].header("Authorization"))
        // A token is set but SERVER_VERSION gets none, so only routes whose isProtected is true
        // are expected to carry it.
        assertNull(sent[1].header("Authorization"))

        // The status stays 200, so the logout checked below has to come from this body's
        // sessionTimeout and code fields, not from the HTTP status.
        reply = """{"success":false,"code":"401","sessionTimeout":"Y","message":"Your session has expired."}"""
        call("BAL")
        assertFalse(LoginSession.isUserLoggedIn)
    }
}
