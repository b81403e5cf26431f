/*
 * Registers a Koin view-model factory that builds CCMSCardVm from three injected dependencies.
 */
package app.teldanex

import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun ccmsModule() = module {
    viewModel { CCMSCardVm(get(), get(), get()) }
}
