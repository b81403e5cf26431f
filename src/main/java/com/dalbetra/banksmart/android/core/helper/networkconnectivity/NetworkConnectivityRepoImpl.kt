package com.dalbetra.banksmart.android.core.helper.networkconnectivity

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.repository.NetworkConnectivityRepo

/**
 * The device's network connection, given the Application (NetworkConnectivityRepo declares no members).
 * Made by its one caller, app/di/NetworkConnectivityRepoFactory.
 */
class NetworkConnectivityRepoImpl(val application: Application) : NetworkConnectivityRepo
