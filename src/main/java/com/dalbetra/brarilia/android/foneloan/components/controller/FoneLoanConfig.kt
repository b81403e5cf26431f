package com.dalbetra.brarilia.android.foneloan.components.controller

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseModuleConfig
import com.dalbetra.brarilia.android.foneloan.components.di.domainModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanDataModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanNetModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanVmModule
import org.koin.core.module.Module as DiModule
class FoneLoanConfig private constructor() : BaseModuleConfig {
    companion object {
        /**
         * Each call builds a new instance; there is no cached singleton behind this name.
         */
        fun getInstance(): FoneLoanConfig = FoneLoanConfig()
    }

    override fun getActivityMap(): Map<String, Class<out AppCompatActivity>> {
        // Returns an empty map, so this module registers no activities by key.
        return object : HashMap<String, Class<out AppCompatActivity>>() {}
    }

    override fun getFragmentMap(): Map<String, Class<out Fragment>> {
        TODO("Not yet implemented")
    }

    override fun getModules(application: Application): List<DiModule> {
        // Modules are added in a fixed order: network, data, domain, then view models.
        return object : ArrayList<DiModule>() {
            init {
                // The network module is built with the flag set to false.
                add(foneLoanNetModule(false))
                add(foneLoanDataModule(application))
                add(domainModule(application))
                add(foneLoanVmModule())
            }
        }
    }
}
