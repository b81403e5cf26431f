/*
 * Provides a LoginVm by resolving it from Koin through the stored component callbacks, qualifier
 * and optional parameter lambda; each invoke performs the lookup again.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

import com.dalbetra.brarilia.android.login.login.LoginVm

class LoginVmProvider(private val thisInject: ComponentCallbacks, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: (() -> Any?)?) :
    () -> LoginVm {
    /**
     * Unchecked because the runtime cast verifies the function type but not its return value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): LoginVm {
        // Resolves the instance from the dependency container bound to these callbacks
        return thisInject.getKoin().get(LoginVm::class, qualifier, parameters as (() -> org.koin.core.parameter.ParametersHolder)?)
    }

}
