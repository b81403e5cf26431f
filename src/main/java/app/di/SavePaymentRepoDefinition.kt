/*
 * Builds SavePaymentRepoImpl with two dependencies whose types Kotlin infers from its constructor,
 * since neither get() call names a type.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.SavePaymentRepo
import com.dalbetra.brarilia.android.payment.data.savepayment.SavePaymentRepoImpl
import org.koin.core.definition.Definition

internal val SavePaymentRepoDefinition: Definition<SavePaymentRepo> = {
    SavePaymentRepoImpl(
        get(),
        get()
    )
}
