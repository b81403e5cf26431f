package com.dalbetra.brarilia.android.login.logintermsandcondition

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves LoginTermsAndConditionVm from the Koin container when invoked, for use as a lazy initializer.
class LoginTermsAndConditionVmInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Function0<LoginTermsAndConditionVm> {
    /**
     * Each call does a fresh Koin lookup, so lazy() is what keeps it to one resolution. A null
     * qualifier selects the default binding, and Koin throws if none is defined.
     */
    override fun invoke(): LoginTermsAndConditionVm =
        callbacks.getKoin().get(
            clazz = LoginTermsAndConditionVm::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
