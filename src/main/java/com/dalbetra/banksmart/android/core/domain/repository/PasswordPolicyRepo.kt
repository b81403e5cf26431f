package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import io.reactivex.Observable

interface PasswordPolicyRepo {
    fun getPasswordPolicy(): Observable<PasswordPolicy>
    fun getLoginPasswordPolicy(): Observable<String>
    fun getTransactionPinPolicy(): Observable<String>
    fun getLoginKeypad(): Observable<String>
    fun getMpinKeypad(): Observable<String>
    fun getOldLoginKeypad(): Observable<String>
    fun getOldMpinKeypad(): Observable<String>
}
