/*
 * Loads the password policy through a route lookup and an endpoint call, keeping it in memory
 * after a successful response. Later calls answer from that cache. Each single-field accessor
 * checks the cache first; otherwise it goes through getPasswordPolicy and maps out its own field.
 */
package com.dalbetra.banksmart.android.core.data.passwordpolicy

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class PasswordPolicyRepoImpl(
	private val endpoint: Endpoint,
	private val routeProvider: RouteProvider
) : PasswordPolicyRepo {

	// Cached only after a successful response
	private var passwordPolicy: PasswordPolicy? = null

	/**
	 * With no cached policy, uses only the first URL the route provider emits for "PSWPOLICY" and
	 * switches to the endpoint request. Because of take(1), later route emissions never start more
	 * requests.
	 */
	override fun getPasswordPolicy(): Observable<PasswordPolicy> {
		return if (passwordPolicy != null)
			Observable.just(passwordPolicy)
		else routeProvider.getUrl("PSWPOLICY")
			.take(1)
			.switchMap { endpoint.getPasswordPolicy(it.url) }
			.map {
				// An unsuccessful response is still passed to the caller but not cached, so the
				// next call asks the endpoint again.
				if (it.isSuccess) {
					passwordPolicy = it
				}
				it
			}
	}

	/**
	 * When the fetch fails, the string emitted here comes from that unsuccessful response.
	 */
	override fun getLoginPasswordPolicy(): Observable<String> {
		return if (passwordPolicy != null) {
			Observable.just(passwordPolicy!!.passwordPolicy)
		} else getPasswordPolicy().map { it.passwordPolicy }
	}

	override fun getTransactionPinPolicy(): Observable<String> {
		return if (passwordPolicy != null) {
			Observable.just(passwordPolicy!!.txnPasswordPolicy)
		} else getPasswordPolicy().map { it.txnPasswordPolicy }
	}

	override fun getLoginKeypad(): Observable<String> {
		return if (passwordPolicy != null)
			Observable.just(passwordPolicy!!.loginKeypad)
		else getPasswordPolicy().map { it.loginKeypad }
	}

	override fun getMpinKeypad(): Observable<String> {
		return if (passwordPolicy != null)
			Observable.just(passwordPolicy!!.mpinKeypad)
		else getPasswordPolicy().map { it.mpinKeypad }
	}

	override fun getOldLoginKeypad(): Observable<String> {
		return if (passwordPolicy != null)
			Observable.just(passwordPolicy!!.loginOldKeypad)
		else getPasswordPolicy().map { it.loginOldKeypad }
	}

	override fun getOldMpinKeypad(): Observable<String> {
		return if (passwordPolicy != null)
			Observable.just(passwordPolicy!!.mpinOldKeypad)
		else getPasswordPolicy().map { it.mpinOldKeypad }
	}
}
