/*
 * Provides MerchantPaymentRepoImpl; its two untyped get() calls let Kotlin infer each dependency's
 * type from the constructor's parameter types.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo
import com.dalbetra.brarilia.android.payment.data.payment.merchant.MerchantPaymentRepoImpl
import org.koin.core.definition.Definition

internal val MerchantPaymentRepoDefinition: Definition<MerchantPaymentRepo> = {
    MerchantPaymentRepoImpl(
        get(),
        get()
    )
}
