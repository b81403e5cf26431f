/*
 * Holds a ResendOtpRepo but declares no members that use it.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.activation

import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo

class ResendOtpUc(private val resendOtpRepo: ResendOtpRepo)
