package app.di

import android.app.Application
import android.content.Context
import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.DeviceDetailRepo
import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.helper.DeviceHelper
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutUc
import menu.AppMenuConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the Koin graph. Each single is created once, on first lookup, and shared after that. A
 * factory gives a new instance on every lookup. Every get() is filled by type from this or another
 * loaded module.
 */
fun appModule(preferenceName: String, application: Application): Module = module {

    // The file is opened in private mode, so only this app can read it. The file name comes from
    // the caller.
    single {
        application.getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )
    }
    single { DeviceHelper(application) }
    // Reads the configuration from the BaseApplication singleton, so that instance must exist
    // before this binding is first resolved.
    single { BaseApplication.getInstance().getApplicationConfiguration() }
    single { LoginSession }
    single { DeviceDetailUc(get()) }

    single { AppCache(get(), get()) }
    single { FonepayCache(get(), get()) }

    single { AppMenuConfig() }
    single { BaseMenuConfig() }

    single { AppConfig() }
    single { DynamicLayoutUc(get(), get()) }
}
