package com.dalbetra.banksmart.android.core.domain.repository

/**
 * The device's network connection; the implementation is given the Application.
 */
interface NetworkConnectivityRepo
