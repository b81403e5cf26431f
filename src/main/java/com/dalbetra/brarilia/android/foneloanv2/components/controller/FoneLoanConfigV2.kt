/*
 * Provides the loan feature's setup to the core module contract: Koin modules built from the
 * shared ApplicationConfiguration and the Application, and the feature's activity map.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.controller

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.dalbetra.banksmart.android.core.base.BaseModuleConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

import org.koin.core.module.Module
class FoneLoanConfigV2 private constructor() : BaseModuleConfig {
    companion object {
        /**
         * Each read creates a new FoneLoanConfigV2 rather than returning a shared one; the class
         * keeps no state.
         */
        val instance: FoneLoanConfigV2
            get() = FoneLoanConfigV2()
    }

    override fun getModules(application: Application): MutableList<Module>? {
        // Builds a new module list on every call.
        return FoneLoanModuleList(
            ApplicationConfiguration,
            application
        )
    }

    override fun getActivityMap(): MutableMap<String, Class<out AppCompatActivity>>? {
        return FoneLoanActivityMap()
    }

    override fun getFragmentMap(): MutableMap<String, Class<out Fragment>>? {
        TODO("Not yet implemented")
    }

}
