/*
 * Builds FullStatementAccountDetailsUc from whichever FullStatementAccountDetailsRepo Koin
 * resolves; the lambda reads nothing else from the container.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo
import org.koin.core.definition.Definition

internal val FullStatementAccountDetailsUcDefinition: Definition<FullStatementAccountDetailsUc> = {
    FullStatementAccountDetailsUc(
        get<FullStatementAccountDetailsRepo>()
    )
}
