package com.dalbetra.banksmart.android.core.loginsession

import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import io.reactivex.subjects.PublishSubject

/**
 * The logged-in user's session: the token sent with protected calls, the login answer that tells
 * which kind of user is logged in, and the fonepay third-party login when one is active.
 * Callers read the flags both as properties and as functions, so each flag is offered both ways.
 */
object LoginSession {

    var token: String = ""

    @get:JvmName("loginApi")
    @set:JvmName("loginApi")
    var loginApi: LoginApi = LoginApi()

    private var fonepayAuthResponse: FonepayAuthResponse? = null

    /** Emits [accountNumber, accountHolderName, accountType] when the primary account changes. */
    val primaryAccountChangeSubject: PublishSubject<Array<String>> = PublishSubject.create()

    @JvmStatic
    fun getInstance(): LoginSession = this

    @get:JvmName("userLoggedIn")
    val isUserLoggedIn: Boolean
        get() = token.isNotEmpty()

    fun isUserLoggedIn(): Boolean = isUserLoggedIn

    @get:JvmName("walletUser")
    val isWalletUser: Boolean
        get() = loginApi.isWalletUser

    fun isWalletUser(): Boolean = isWalletUser

    /** A user whose primary account is a card logs in without a bank account. */
    @get:JvmName("nbCardUser")
    val isNbCardUser: Boolean
        get() = loginApi.primaryAccount.equals("CARD", ignoreCase = true)

    fun isNbCardUser(): Boolean = isNbCardUser

    @get:JvmName("accountHolder")
    val isAccountHolder: Boolean
        get() = loginApi.hasAccount.equals("Y", ignoreCase = true)

    fun isAccountHolder(): Boolean = isAccountHolder

    fun getLoginApi(): LoginApi = loginApi

    fun setLoginApi(loginApi: LoginApi) {
        this.loginApi = loginApi
    }

    fun setLoginToken(token: String) {
        this.token = token
    }

    fun getFonepayAuthResponse(): FonepayAuthResponse? = fonepayAuthResponse

    fun setFonepayAuthResponse(fonepayAuthResponse: FonepayAuthResponse?) {
        this.fonepayAuthResponse = fonepayAuthResponse
    }

    fun clearSessionData() {
        token = ""
        loginApi = LoginApi()
        fonepayAuthResponse = null
    }
}
