/*
 * Registers the app's account-screen bindings on a Koin module: three singletons and one factory,
 * each binding a core base type to an app-level class. createAppModule passes this object as the
 * module declaration. Every definition is a lambda, so nothing is built at registration. Each
 * constructor argument is resolved from the same container by class, with no qualifier and no
 * parameters, and this happens only when that binding is first requested. Every use case named
 * here must therefore be registered in the container before then, though the order in which
 * modules load does not matter.
 */
package app.accounts

import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.formbuilder.FixedDepositFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.myaccounts.AccountsExpandableListCurveBgAdapter
import org.koin.core.module.Module

/**
 * Implementing (Module) -> Unit lets this object be passed where Koin expects a Module.() -> Unit
 * declaration, because Kotlin treats a function type with a receiver and the same type with the
 * receiver as its first parameter as interchangeable.
 */
object DependencyModule : (Module) -> Unit {
	/**
	 * Only records definitions on the given module; each lambda below runs later, inside the
	 * resolving scope.
	 */
	override fun invoke(module: Module) {

		// singleton definitions
		// The lambda runs lazily when FixedDepositFormData is first resolved, not while this
		// module is being declared.
		module.single<FixedDepositFormData> {
			// The six use cases are resolved once, when the singleton is created, and this one
			// builder keeps them for the life of the container. If any of the six classes has no
			// unqualified definition, the first request for FixedDepositFormData fails with a Koin
			// resolution error instead of failing at startup.
			FixedDepositFormBuilder(
					get(CustomerInfoUc::class, null, null),
					get(BankAccountUc::class, null, null),
					get(TenureUc::class, null, null),
					get(NomineeRelationUc::class, null, null),
					get(FixedDepositTransferUc::class, null, null),
					get(BranchesUc::class, null, null)
			)
		}

		// per-request adapter definition
		// The key is AccountsExpandableListCurveBgAdapter, but the instance built is
		// BankAccountRowAdapter, so callers asking for the curve-background adapter receive this
		// row adapter.
		module.factory<AccountsExpandableListCurveBgAdapter> {
			// Because this is a factory, every get or inject of the adapter builds a new
			// BankAccountRowAdapter, so two lists never share an adapter instance. Its four
			// arguments are resolved again on each build, so each one is shared or fresh according
			// to how its own definition is declared.
			BankAccountRowAdapter(
					get(CustomerInfoUc::class, null, null),
					get(MenuUc::class, null, null),
					get(ApplicationConfiguration::class, null, null),
					get(HideShowBalanceVm::class, null, null)
			)
		}

		// Takes no dependencies, so BaseMenuConfig can be built before any use case is
		// available.
		module.single<BaseMenuConfig> {
			// As a single, every request returns this same instance, so every consumer sees the
			// same object.
			BaseMenuConfig()
		}

		// Bound under the FormData base type, so consumers ask for FormData and get BankFormData;
		// asking for BankFormData by its own class is not covered by this definition.
		module.single<FormData> {
			// Its 39 use cases are passed by position, so their order must match the order of
			// BankFormData's constructor parameters. All 39 are resolved together on the first
			// FormData request, so one unregistered use case makes FormData impossible to resolve.
			// BankAccountUc, CustomerInfoUc, BranchesUc and MenuUc are also requested by the other
			// bindings, and they get whatever instance the container's own definitions for those
			// classes produce.
			BankFormData(
					get(BankAccountUc::class, null, null),
					get(CustomerInfoUc::class, null, null),
					get(FonepayBankListUc::class, null, null),
					get(ComplainUc::class, null, null),
					get(PaymentUc::class, null, null),
					get(PasswordPolicyUc::class, null, null),
					get(SecurityQuestionsUc::class, null, null),
					get(ForgotPasswordUc::class, null, null),
					get(DeviceDetailUc::class, null, null),
					get(ConnectIpsUc::class, null, null),
					get(MobileIBFTBankUc::class, null, null),
					get(BiometricUc::class, null, null),
					get(KhanepaniUc::class, null, null),
					get(CredentialUc::class, null, null),
					get(RemitUc::class, null, null),
					get(NeaUc::class, null, null),
					get(RecurringAccountUc::class, null, null),
					get(DisputeLodgeUc::class, null, null),
					get(CreditCardAccountUc::class, null, null),
					get(CardRequestUc::class, null, null),
					get(RemittanceTransferUc::class, null, null),
					get(AppointmentUc::class, null, null),
					get(BranchesUc::class, null, null),
					get(MenuUc::class, null, null),
					get(EVoucherUc::class, null, null),
					get(UtilityDataUc::class, null, null),
					get(InitialDataUc::class, null, null),
					get(VisaCardUc::class, null, null),
					get(TopupUc::class, null, null),
					get(SendMoneyDataUc::class, null, null),
					get(SchemeChangeUc::class, null, null),
					get(CurrenciesUc::class, null, null),
					get(ContentPolicyUc::class, null, null),
					get(LinkedAccountUc::class, null, null),
					get(LoanAgainstFixedDepositUc::class, null, null),
					get(CCMSCardUc::class, null, null),
					get(DigipassUc::class, null, null),
					get(NepsQRUc::class, null, null),
					get(FundTransferUc::class, null, null)
			)
		}

	}

}
