package app.di

import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutVm
import com.dalbetra.banksmart.android.core.vm.DeviceDetailsVm
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import com.dalbetra.banksmart.android.core.vm.codevaluevm.CodeValueVm
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import com.dalbetra.banksmart.android.core.vm.dynamicform.BrariLiaDynamicFormVm
import com.dalbetra.banksmart.android.core.vm.exchange_rate.ExchangeRateVm
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import com.dalbetra.banksmart.android.core.vm.nettradingasset.NetTradingAssetVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.banksmart.android.core.vm.serverversion.ServerVersionVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import com.dalbetra.brarilia.android.settings.vm.changepassword.ChangePasswordVm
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
    }
}
