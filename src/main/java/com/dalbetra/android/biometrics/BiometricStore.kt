package com.dalbetra.android.biometrics

import android.content.Context

/**
 * Stand-in for the biometrics module's key store: keeps the value that a biometric prompt protects,
 * one per type ("bio_login", "bio_txn", "bio_fonetag"), in the app's private preferences. The real
 * module keeps it encrypted under a key that only a fingerprint unlocks.
 */
internal object BiometricStore {

    private const val PREFERENCES = "biometric_store"

    fun put(context: Context, type: String, value: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(type, value).apply()
    }

    fun get(context: Context, type: String): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(type, null)
}
