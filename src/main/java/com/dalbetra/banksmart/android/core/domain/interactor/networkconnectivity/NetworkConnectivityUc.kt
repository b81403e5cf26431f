/*
 * Takes a NetworkConnectivityRepo through its constructor and keeps it as a private property.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity

import com.dalbetra.banksmart.android.core.domain.repository.NetworkConnectivityRepo

class NetworkConnectivityUc(private val networkConnectivityRepo: NetworkConnectivityRepo)
