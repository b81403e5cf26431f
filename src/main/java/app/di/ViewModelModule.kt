/*
 * Registers the app's view models with a Koin dependency-injection module, so screens can obtain
 * each one by type instead of building it themselves. The object is a function that takes a Koin
 * Module and adds one definition per type to it. Each type is paired with a ready-made definition
 * that builds the instance when it is first requested. Nearly every entry uses the view-model
 * scope; one entry is a lazily created singleton instead. The definitions only take effect once
 * the Module passed in is loaded into a started Koin application.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutVm
import com.dalbetra.banksmart.android.core.vm.DataVm
import com.dalbetra.banksmart.android.core.vm.DeviceDetailsVm
import com.dalbetra.banksmart.android.core.vm.GenericApiCallVm
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.branches.BranchesVm
import com.dalbetra.banksmart.android.core.vm.chargeslab.ChargeSlabVm
import com.dalbetra.banksmart.android.core.vm.chequedetails.ChequeDetailsVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.codevaluevm.CodeValueVm
import com.dalbetra.banksmart.android.core.vm.confirmtransaction.ConfirmTransactionVm
import com.dalbetra.banksmart.android.core.vm.countrycodewithimage.CountryCodeWithImageVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import com.dalbetra.banksmart.android.core.vm.date.DateVm
import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.banksmart.android.core.vm.dynamicform.BrariLiaDynamicFormVm
import com.dalbetra.banksmart.android.core.vm.dynamicform.DynamicFormVm
import com.dalbetra.banksmart.android.core.vm.exchange_rate.ExchangeRateVm
import com.dalbetra.banksmart.android.core.vm.fonepay.FonePayAuthVm
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.khanepani.KhanepaniVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import com.dalbetra.banksmart.android.core.vm.nettradingasset.NetTradingAssetVm
import com.dalbetra.banksmart.android.core.vm.offer.CoreOfferPromoVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.banksmart.android.core.vm.recurringaccount.RecurringAccountVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import com.dalbetra.banksmart.android.core.vm.scheme_change.SchemeChangeVm
import com.dalbetra.banksmart.android.core.vm.serverversion.ServerVersionVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.banksmart.android.core.vm.systemmaintenance.SystemMaintenanceVm
import com.dalbetra.banksmart.android.core.vm.transactioncompleted.TransactionCompletedVm
import com.dalbetra.banksmart.android.core.vm.txnlimit.TxnLimitVm
import com.dalbetra.banksmart.android.core.vm.type.TypeVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.dalbetra.banksmart.android.core.vm.walkthrough.WalkthroughVm
import com.dalbetra.banksmart.android.core.vm.wallet.WalletVm
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.dalbetra.brarilia.android.dashboard.profile.ProfileVm
import com.dalbetra.brarilia.android.digital_banking.vm.DigipassVm
import com.dalbetra.brarilia.android.fixed_deposit.fd_premature.PrematureClosingVm
import com.dalbetra.brarilia.android.fund_transfer.vm.connectips.ConnectIpsVm
import com.dalbetra.brarilia.android.fund_transfer.vm.fonepaybank.FonePayBankListVm
import com.dalbetra.brarilia.android.fund_transfer.vm.fundtransfer.PayableBankAccountListVm
import com.dalbetra.brarilia.android.fund_transfer.vm.ipscharges.IpsChargesVm
import com.dalbetra.brarilia.android.fund_transfer.vm.mobileibftbanks.MobileIBFTBanksVm
import com.dalbetra.brarilia.android.location.vm.merchantlocator.MerchantLocatorVm
import com.dalbetra.brarilia.android.location.vm.merchantlocatormap.MerchantLocatorMapVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.AppConfigVm
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.nea.NeaVm
import com.dalbetra.brarilia.android.payment.banbatika.BanbatikaVm
import com.dalbetra.brarilia.android.settings.vm.changepassword.ChangePasswordVm
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import com.dalbetra.brarilia.android.settings.vm.disputelodge.DisputeLodgeVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Because the object implements (Module) -> Unit, a caller can apply it to any Module like a
 * function, for example inside a module builder, and keep these registrations apart from other
 * wiring.
 */
internal object ViewModelModule : (Module) -> Unit {
    /**
     * Running this only records definitions and creates no instances, so the order of the calls
     * below does not affect resolution: a definition can depend on a type that is registered
     * further down.
     */
    override fun invoke(diModule: Module) {
        // The reified type argument is the lookup key, so a consumer has to request exactly
        // AccountBalanceVm; asking for a supertype or interface finds nothing unless that type is
        // also bound. With the view-model scope, each Activity or Fragment gets its instance from
        // its own ViewModelStore, so it survives configuration changes while a different owner
        // gets a separate one.
        diModule.viewModel<AccountBalanceVm>(definition = AccountBalanceVmFactory)

        diModule.viewModel<ActivationFlagVm>(definition = ActivationFlagVmFactory)

        // ActivationVmV6 and ActivationFlagVm are registered as separate keys; each is resolved
        // only through its own entry.
        diModule.viewModel<ActivationVmV6>(definition = ActivationVmV6Factory)

        diModule.viewModel<BankInfoVm>(definition = BankInfoVmFactory)

        // Every entry names only the definition argument and leaves the qualifier at its default,
        // so there is exactly one unqualified definition per type. A second unqualified
        // registration of the same type in another loaded module would collide with it.
        diModule.viewModel<ChangePasswordVm>(definition = ChangePasswordVmFactory)

        diModule.viewModel<CodeValueVm>(definition = CodeValueVmFactory)

        // Some definitions end in Definition and others in Factory. Both are handed over the same
        // way as the definition argument, so the suffix makes no difference to registration.
        diModule.viewModel<ComplainVm>(definition = ComplainVmDefinition)

        // Any dependencies ConnectIpsVm needs are resolved by its definition from the same Koin
        // container when the instance is created. A missing dependency therefore fails when a
        // screen first asks for this view model, not when this function runs.
        diModule.viewModel<ConnectIpsVm>(definition = ConnectIpsVmFactory)

        diModule.viewModel<CredentialVm>(definition = CredentialVmFactory)

        diModule.viewModel<CustomerInfoVm>(definition = CustomerInfoVmFactory)

        // The imports draw on two package roots, the shared core packages and the brarilia
        // packages, and one module registers types from both. Callers never need to know which
        // root a type comes from.
        diModule.viewModel<FonePayAuthVm>(definition = FonePayAuthVmFactory)

        diModule.viewModel<FonePayBankListVm>(definition = FonePayBankListVmFactory)

        // If a screen requests a type that is not registered in any loaded module, Koin fails at
        // that request with a missing-definition error. Adding a new view model therefore needs a
        // matching line here or elsewhere.
        diModule.viewModel<GPRSRequestVm>(definition = GprsRequestVmFactory)

        // Registered as a plain singleton, not as a view model
        diModule.single<HideShowBalanceVm>(createdAtStart = false, definition = HideShowBalanceVmFactory)

        // From this entry onward the view-model scope applies again, so each owner gets its own
        // HomeVm rather than sharing one across the app.
        diModule.viewModel<HomeVm>(definition = HomeVmFactory)

        diModule.viewModel<InitialDataVm>(definition = InitialDataVmFactory)

        diModule.viewModel<IpsChargesVm>(definition = IpsChargesVmFactory)

        diModule.viewModel<KhanepaniVm>(definition = KhanepaniVmFactory)

        // Within this module each type appears once, so no entry here replaces an earlier one.
        diModule.viewModel<LocalizationVm>(definition = LocalizationVmFactory)

        diModule.viewModel<QuickLinksVm>(definition = QuickLinksVmFactory)

        diModule.viewModel<MenuVm>(definition = MenuVmFactory)

        diModule.viewModel<MerchantLocatorVm>(definition = MerchantLocatorVmFactory)

        diModule.viewModel<MerchantLocatorMapVm>(definition = MerchantLocatorMapVmFactory)

        diModule.viewModel<MiniStatementVm>(definition = MiniStatementVmFactory)

        diModule.viewModel<MobileIBFTBanksVm>(definition = MobileIBFTBanksVmFactory)

        diModule.viewModel<PasswordPolicyVm>(definition = PasswordPolicyVmFactory)

        diModule.viewModel<SchedulePaymentVm>(definition = SchedulePaymentVmFactory)

        diModule.viewModel<ServerVersionVm>(definition = ServerVersionVmFactory)

        diModule.viewModel<BiometricSetupVm>(definition = BiometricSetupVmFactory)

        diModule.viewModel<ShareAccountVm>(definition = ShareAccountVmFactory)

        // Changing viewModel to single for an entry like this one makes a single instance shared
        // by every screen, and that instance is kept for the life of the Koin container instead of
        // the owning screen.
        diModule.viewModel<TxnLimitVm>(definition = TxnLimitVmDefinition)

        diModule.viewModel<TypeVm>(definition = TypeVmDefinition)

        diModule.viewModel<WalkthroughVm>(definition = WalkthroughVmDefinition)

        // DateVm and NepaliDatePickerVm come from the same package but are separate keys, and
        // neither is found through the other.
        diModule.viewModel<DateVm>(definition = DateVmFactory)

        diModule.viewModel<TransactionCompletedVm>(definition = TransactionCompletedVmFactory)

        diModule.viewModel<NepaliDatePickerVm>(definition = NepaliDatePickerVmFactory)

        diModule.viewModel<RecurringAccountVm>(definition = RecurringAccountVmFactory)

        diModule.viewModel<DisputeLodgeVm>(definition = DisputeLodgeVmFactory)

        diModule.viewModel<QuickMenuVm>(definition = QuickMenuVmFactory)

        // The lookup uses the full type, not the simple name, so two classes with the same name in
        // different packages would still get separate entries.
        diModule.viewModel<PayableBankAccountListVm>(definition = PayableBankAccountListVmFactory)

        diModule.viewModel<ChargeSlabVm>(definition = ChargeSlabVmFactory)

        diModule.viewModel<NeaVm>(definition = NeaVmFactory)

        diModule.viewModel<CustomerRegistrationVm>(definition = CustomerRegistrationVmFactory)

        diModule.viewModel<ChequeDetailsVm>(definition = ChequeDetailsVmFactory)

        diModule.viewModel<BookPaymentVm>(definition = BookPaymentVmFactory)

        // Instances are built on request, not here, so registering many view models adds little
        // work at startup.
        diModule.viewModel<DeviceDetailsVm>(definition = DeviceDetailsVmFactory)

        diModule.viewModel<ConfirmTransactionVm>(definition = ConfirmTransactionVmFactory)

        diModule.viewModel<UploadDocumentVm>(definition = UploadDocumentVmFactory)

        diModule.viewModel<HTMLContentVm>(definition = HtmlContentVmFactory)

        diModule.viewModel<UserDataVm>(definition = UserDataVmFactory)

        // Each owner gets its own ClearDataVm, so state it holds is not seen by other screens
        // unless it is stored somewhere shared.
        diModule.viewModel<ClearDataVm>(definition = ClearDataVmFactory)

        diModule.viewModel<SystemMaintenanceVm>(definition = SystemMaintenanceVmFactory)

        diModule.viewModel<AlertLogVm>(definition = AlertLogVmFactory)

        diModule.viewModel<FonepayRewardsVm>(definition = FonepayRewardsVmFactory)

        // The brarilia accounts type is registered like the core ones, and injection sites use it
        // the same way.
        diModule.viewModel<ChangePrimaryBankAccountVm>(definition = ChangePrimaryBankAccountVmDefinition)

        diModule.viewModel<ATMCardCaptureVm>(definition = ATMCardCaptureVmDefinition)

        diModule.viewModel<SchemeChangeVm>(definition = SchemeChangeVmDefinition)

        // A definition can also read parameters that the caller passes at injection time. Whether
        // any of them do depends on the definition object, not on this line.
        diModule.viewModel<KycVm>(definition = KycVmFactory)

        diModule.viewModel<ProvinceLocationVm>(definition = ProvinceLocationVmFactory)

        diModule.viewModel<BranchesVm>(definition = BranchesVmFactory)

        diModule.viewModel<FilterMerchantVm>(definition = FilterMerchantVmFactory)

        diModule.viewModel<ProfileVm>(definition = ProfileVmFactory)

        diModule.viewModel<DownloadVm>(definition = DownloadVmFactory)

        // DynamicFormVm and BrariLiaDynamicFormVm are distinct types with their own definitions.
        // Injecting one never yields the other.
        diModule.viewModel<DynamicFormVm>(definition = DynamicFormVmFactory)

        diModule.viewModel<DigipassVm>(definition = DigipassVmFactory)

        diModule.viewModel<PrematureClosingVm>(definition = PrematureClosingVmFactory)

        // Even with a similar name, this entry does not stand in for the DynamicFormVm
        // registration above; screens have to ask for the exact type they need.
        diModule.viewModel<BrariLiaDynamicFormVm>(definition = BrariLiaDynamicFormVmFactory)

        diModule.viewModel<DynamicLayoutVm>(definition = DynamicLayoutVmFactory)

        // IServeRequestVm is imported from an interactor package rather than a vm package, but it
        // is registered with the same view-model scope as the rest.
        diModule.viewModel<IServeRequestVm>(definition = IServeRequestVmFactory)

        diModule.viewModel<WalletVm>(definition = WalletVmFactory)

        diModule.viewModel<DataVm>(definition = DataVmFactory)

        diModule.viewModel<MPinVerificationVm>(definition = MPinVerificationVmFactory)

        diModule.viewModel<BanbatikaVm>(definition = BanbatikaVmFactory)

        // The import path of AppConfigVm contains its package prefix twice. The entry still works,
        // because the key is that fully qualified type exactly as imported.
        diModule.viewModel<AppConfigVm>(definition = AppConfigVmFactory)

        diModule.viewModel<NetTradingAssetVm>(definition = NetTradingAssetVmFactory)

        diModule.viewModel<FoneTagVm>(definition = FoneTagVmFactory)

        diModule.viewModel<CoreOfferPromoVm>(definition = CoreOfferPromoVmFactory)

        // The remaining entries use the same pattern, one view-model scoped definition per type,
        // each with its own definition object.
        diModule.viewModel<CountryCodeWithImageVm>(definition = CountryCodeWithImageVmDefinition)

        diModule.viewModel<CrossBorderFundTransferVm>(definition = CrossBorderFundTransferVmDefinition)

        diModule.viewModel<ExchangeRateVm>(definition = ExchangeRateVmDefinition)

        // This is the last registration. Anything added after it also takes effect only once the
        // Module has been loaded.
        diModule.viewModel<GenericApiCallVm>(definition = GenericApiCallVmFactory)
    }
}
