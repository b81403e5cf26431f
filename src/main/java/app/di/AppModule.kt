/*
 * Builds a Koin module that registers the app's shared objects: preferences, device details, the
 * database, caches, menu configs, receipt generators, chart markers and form-data builders. Koin
 * resolves each get() by the required type from the definitions here or in other loaded modules.
 * Each single is created on first request and then reused. The form-data builders depend on the
 * earlier entries, and the KYC builder is handed a card form builder as its next handler.
 */
package app.di

import android.app.Application
import android.content.Context
import app.teldanex.CardFormBuilder
import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.data.devicedetail.DeviceDetailRepoImpl
import com.dalbetra.banksmart.android.core.db.DbFactory
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.DeviceDetailRepo
import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.formbuilder.DynamicFormData
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.SMSFormData
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.view.chart.CustomChartMarker
import com.dalbetra.banksmart.android.core.view.chart.NepaliChartMarker
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutUc
import com.dalbetra.banksmart.android.core.view.receipt.FullStatementReceiptGenerator
import com.dalbetra.banksmart.android.core.view.receipt.TransactionReceiptGenerator
import com.dalbetra.brarilia.android.kyc.KycFormData
import menu.AppMenuConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * preferenceName picks the SharedPreferences file, and application supplies the Context used for
 * preferences, the device helper, the database, receipts and chart markers.
 */
fun appModule(preferenceName: String, application: Application): Module = module {

    single {
        application.getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )
    }
    single { DeviceHelper(application) }
    // The configuration comes from the BaseApplication instance rather than the application
    // parameter, so BaseApplication.getInstance() must already be set when this entry is first
    // resolved.
    single { BaseApplication.getInstance().getApplicationConfiguration() }
    // Binding to the DeviceDetailRepo interface lets the get() in DeviceDetailUc find this
    // implementation by interface type.
    single<DeviceDetailRepo> { DeviceDetailRepoImpl(get()) }
    // Registers the LoginSession object itself, so every request gets that same instance.
    single { LoginSession }
    single { DeviceDetailUc(get()) }


    //Database Instances
    single { DbFactory.getAppDatabase(application, get()) }

    single { AppCache(get(), get()) }
    single { FonepayCache(get(), get()) }

    single { AppMenuConfig() }
    single { BaseMenuConfig() }

    single { FullStatementReceiptGenerator(application, get(), get(), get(), get(), get()) }
    single { TransactionReceiptGenerator(application, get(), get()) }

    single { AppConfig() }

    single { ProfileImageManager(get(), ) }

    single { CustomChartMarker(application, get()) }
    // Unlike the single above it, factory builds a new NepaliChartMarker on every request.
    factory { NepaliChartMarker(application, get()) }

    single { SMSFormData(get()) }
    // The 39 get() calls are resolved in order by constructor parameter type. Any new FormData
    // parameter needs a matching definition in a loaded module, or resolution fails the first time
    // FormData is requested.
    single { FormData(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    ) }

    single { FixedDepositFormData(get(), get(), get(), get(), get(), get()) }
    // Requests for AbstractFormData receive this KycFormData, and its nextHandler is set before
    // Koin stores it.
    single<AbstractFormData> {
        KycFormData(get(), get(), get(), get(), get()).also {
            // CardFormBuilder is built directly here rather than registered, so this module
            // reaches it only through the KYC builder's nextHandler.
            it.nextHandler = CardFormBuilder(get(), get(), get())
        }
    }
    single { DynamicFormData(get(), get()) }
    single { DynamicLayoutUc(get(), get()) }
}
