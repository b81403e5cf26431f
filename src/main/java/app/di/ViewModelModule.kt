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
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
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
import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import com.dalbetra.brarilia.android.fund_transfer.vm.ipscharges.IpsChargesVm
import com.dalbetra.brarilia.android.location.vm.merchantlocator.MerchantLocatorVm
import com.dalbetra.brarilia.android.location.vm.merchantlocatormap.MerchantLocatorMapVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.AppConfigVm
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
        diModule.viewModel<ActivationFlagVm>(definition = ActivationFlagVmFactory)

        diModule.viewModel<ChangePasswordVm>(definition = ChangePasswordVmFactory)

        diModule.viewModel<CodeValueVm>(definition = CodeValueVmFactory)

        // Every entry before and after the one singleton goes through `viewModel`. Each call to
        // `viewModel` scopes the instance to the requesting Activity, Fragment or navigation
        // owner, and the instance is cleared with that owner. Changing one of them to `single` or
        // `factory` changes how long its state lives and who shares it.
        diModule.viewModel<GPRSRequestVm>(definition = GprsRequestVmFactory)

        diModule.viewModel<PasswordPolicyVm>(definition = PasswordPolicyVmFactory)

        diModule.viewModel<ServerVersionVm>(definition = ServerVersionVmFactory)

        diModule.viewModel<BiometricSetupVm>(definition = BiometricSetupVmFactory)

        // DateVm and NepaliDatePickerVm are registered separately, so each screen injecting both
        // gets two independent instances.
        diModule.viewModel<DateVm>(definition = DateVmFactory)

        diModule.viewModel<NepaliDatePickerVm>(definition = NepaliDatePickerVmFactory)

        diModule.viewModel<QuickMenuVm>(definition = QuickMenuVmFactory)

        diModule.viewModel<DeviceDetailsVm>(definition = DeviceDetailsVmFactory)

        diModule.viewModel<HTMLContentVm>(definition = HtmlContentVmFactory)

        diModule.viewModel<ProvinceLocationVm>(definition = ProvinceLocationVmFactory)

        diModule.viewModel<BrariLiaDynamicFormVm>(definition = BrariLiaDynamicFormVmFactory)

        diModule.viewModel<DynamicLayoutVm>(definition = DynamicLayoutVmFactory)

        diModule.viewModel<NetTradingAssetVm>(definition = NetTradingAssetVmFactory)

        diModule.viewModel<ExchangeRateVm>(definition = ExchangeRateVmDefinition)
    }
}
