/*
 * Delays retrieving ProfileImageManager from Koin until invoked. It holds the component, optional
 * qualifier and optional parameter definition that the lookup needs.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectProfileImageManager(

    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProfileImageManager> {

    /**
     * A null qualifier resolves the default definition. Parameters, if given, are evaluated by
     * Koin during this call.
     */
    override fun invoke(): ProfileImageManager {
        return callbacks.getKoin()
            .get<ProfileImageManager>(qualifier = qualifier, parameters = parameters)
    }
}
