/*
 * Produces the loan feature's Koin modules as a ready-made MutableList. The class extends
 * ArrayList and adds each module in its init block, so the list is complete once constructed.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.controller

import android.app.Application

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.foneloanv2.components.di.foneLoanDataModuleV2
import com.dalbetra.brarilia.android.foneloanv2.components.di.domainModuleV2
import com.dalbetra.brarilia.android.foneloanv2.components.di.foneLoanNetModuleV2
import com.dalbetra.brarilia.android.foneloanv2.components.di.foneLoanVmModuleV2

import org.koin.core.module.Module
class FoneLoanModuleList(
    private val appConfig: ApplicationConfiguration,
    private val application: Application
) : ArrayList<Module>() {

    init {
        // The network module reads isTestApi only once, when this list is built; later changes to
        // the flag do not affect it.
        add(foneLoanNetModuleV2(appConfig.isTestApi))
        add(foneLoanDataModuleV2(application))
        add(domainModuleV2(application))
        // Modules are added in this order: network, data, domain, view-model.
        add(foneLoanVmModuleV2())
    }
}
