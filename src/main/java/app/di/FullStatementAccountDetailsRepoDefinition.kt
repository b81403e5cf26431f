/*
 * Provides FullStatementAccountDetailsRepo as a FullStatementAccountDetailsRepoImpl built with no
 * arguments, so it pulls nothing from the Koin container.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo
import com.dalbetra.brarilia.android.statement.data.fullstatement.FullStatementAccountDetailsRepoImpl
import org.koin.core.definition.Definition

internal val FullStatementAccountDetailsRepoDefinition: Definition<FullStatementAccountDetailsRepo> = {
    FullStatementAccountDetailsRepoImpl()
}
