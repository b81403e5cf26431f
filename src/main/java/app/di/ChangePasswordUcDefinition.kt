/*
 * Supplies Koin with a ChangePasswordUc whose only dependency, a ChangePasswordRepo, is resolved
 * from the same container when this lambda runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.changepassword.ChangePasswordUc
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo
import org.koin.core.definition.Definition

internal val ChangePasswordUcDefinition: Definition<ChangePasswordUc> = {
    ChangePasswordUc(
        get<ChangePasswordRepo>()
    )
}
