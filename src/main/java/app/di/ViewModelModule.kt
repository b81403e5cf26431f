package app.di

import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutVm
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers every view model this app module provides into the Koin module it is handed. Each
 * class is bound once, by its type, so adding a second definition for the same class here would
 * clash with the first unless overriding is allowed.
 */
internal object ViewModelModule : (Module) -> Unit {
    /**
     * The order of the calls does not matter. Koin only stores the definitions at this point and
     * runs none of the factories, so one definition may depend on a type registered further down.
     */
    override fun invoke(diModule: Module) {
        diModule.viewModel<TransactionCompletedVm>(definition = TransactionCompletedVmFactory)
    }
}
