/*
 * Binds LocalBankAccountModelConverter to a no-argument LocalBankAccountModelConverterImpl, so
 * creating it needs no other Koin definitions to be registered.
 */
package app.di

import com.dalbetra.banksmart.android.core.db.converter.LocalBankAccountModelConverter
import com.dalbetra.banksmart.android.core.db.converter.LocalBankAccountModelConverterImpl
import org.koin.core.definition.Definition

internal val LocalBankAccountModelConverterDefinition: Definition<LocalBankAccountModelConverter> = {
    LocalBankAccountModelConverterImpl()
}
