/*
 * Declares a Koin module that tells the container how to build each screen's view model. Every
 * get() call fills a constructor argument by resolving its type from definitions registered
 * elsewhere in the Koin graph. This module has to be loaded into Koin before any screen asks for
 * one of these view models, or resolution fails at that request.
 */
package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.vm.GenericApiCallVm
import com.dalbetra.banksmart.android.core.vm.branches.BranchesVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.fonepay.FonePayAuthVm
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.banksmart.android.core.vm.recurringaccount.RecurringAccountVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.dashboard.profile.ProfileVm
import com.dalbetra.brarilia.android.fund_transfer.vm.connectips.ConnectIpsVm
import com.dalbetra.brarilia.android.fund_transfer.vm.fonepaybank.FonePayBankListVm
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.settings.vm.changepassword.ChangePasswordVm
import com.dalbetra.brarilia.android.settings.vm.disputelodge.DisputeLodgeVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel block is a factory. Koin runs it only when the requesting activity or fragment's
 * ViewModelStore holds no instance yet, so each screen keeps its own copy across configuration
 * changes.
 */
fun viewModelModule(application: Application) = module {
    viewModel { DownloadVm() }
    viewModel { TransactionCompletedVm() }
    // get() resolves by the parameter type the constructor expects, so each of the three arguments
    // needs a matching definition or creation throws.
    viewModel { GenericApiCallVm(get(), get(), get()) }
    viewModel { NepaliDatePickerVm() }
    viewModel { DateVm() }
    viewModel { CredentialVm(get()) }
    viewModel { KycVm(get(), get(), get()) }
    viewModel { HomeVm(get()) }
    viewModel { ActivationVmV6(get())  }
    viewModel { QuickMenuVm(get()) }
    // Registered with single instead of viewModel, so the whole app shares one instance, created
    // on first request and kept for the container's lifetime. Because it is not tied to any
    // screen's ViewModelStore, its state persists across screens.
    single { HideShowBalanceVm(get()) }
    viewModel { ProfileVm(get(), get()) }
    viewModel { InitialDataVm(get()) }
    viewModel { CustomerInfoVm(get(), get(), get()) }
    viewModel { FonePayAuthVm(get()) }
    viewModel { ConnectIpsVm(get()) }
    viewModel { FonePayBankListVm(get()) }
    viewModel { RecurringAccountVm(get()) }
    viewModel { ChangePasswordVm(get()) }
    viewModel { FilterMerchantVm(get()) }
    viewModel { DisputeLodgeVm(get()) }
    viewModel { GPRSRequestVm(get()) }
    viewModel { BranchesVm(get()) }
    viewModel { ProvinceLocationVm(get()) }
}
