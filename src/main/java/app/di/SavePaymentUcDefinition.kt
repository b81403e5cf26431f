/*
 * Assembles SavePaymentUc from its repository plus four other use cases, all resolved from Koin in
 * constructor order.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.savepayment.SavePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.SavePaymentRepo
import org.koin.core.definition.Definition

/**
 * Koin resolves every argument before the constructor is called, so a missing binding for any of
 * the five types fails creation of SavePaymentUc.
 */
internal val SavePaymentUcDefinition: Definition<SavePaymentUc> = {
    SavePaymentUc(
        get<SavePaymentRepo>(),
        get<SmartPaymentUc>(),
        get<SchedulePaymentUc>(),
        get<SaveDataUc>(),
        get<MerchantParameterInterceptorUc>()
    )
}
