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

/**
 * Works as the declaration block of a module: invoking it with a module registers every definition
 * below into that module.
 */
object DependencyModule : (qr.a_2) -> Unit {
	override fun invoke(module: qr.a_2) {

		// singleton definitions
		val fixedDepositDefinition = mr.b_2<FixedDepositFormData>(null, null, FixedDepositFormData::class)
		// The lambda runs lazily when FixedDepositFormData is first resolved, not while this
		// module is being declared.
		fixedDepositDefinition.n {
			// The instance is bound under FixedDepositFormData, so each dependency below has to be
			// registered elsewhere under exactly the class it is looked up by.
			FixedDepositFormBuilder(
					d(CustomerInfoUc::class, null, null),
					d(BankAccountUc::class, null, null),
					d(TenureUc::class, null, null),
					d(NomineeRelationUc::class, null, null),
					d(FixedDepositTransferUc::class, null, null),
					d(BranchesUc::class, null, null)
			)
		}
		// The scope has to be set before the definition is added to the module, because the
		// definition is registered as it stands at that point.
		fixedDepositDefinition.o(mr.d_2.Single)
		module.a(fixedDepositDefinition, mr.e_2(false, false))

		// per-request adapter definition
		val adapterDefinition = mr.b_2<AccountsExpandableListCurveBgAdapter>(null, null, AccountsExpandableListCurveBgAdapter::class)
		// The key is AccountsExpandableListCurveBgAdapter, but the instance built is
		// BankAccountRowAdapter, so callers asking for the curve-background adapter receive this
		// row adapter.
		adapterDefinition.n {
			BankAccountRowAdapter(
					d(CustomerInfoUc::class, null, null),
					d(MenuUc::class, null, null),
					d(ApplicationConfiguration::class, null, null),
					d(HideShowBalanceVm::class, null, null)
			)
		}
		// Factory scope builds a new adapter on each request, so list screens never share adapter
		// state such as the hidden or shown balance.
		adapterDefinition.o(mr.d_2.Factory)
		// Unlike the other registrations, this one passes the trailing mask and null, so its
		// options take their defaults from the factory.
		module.a(adapterDefinition, mr.e_2(false, false, 1, null))

		// Takes no dependencies, so DefaultBaseMenuConfig can be built before any use case is
		// available.
		val menuConfigDefinition = mr.b_2<BaseMenuConfig>(null, null, BaseMenuConfig::class)
		menuConfigDefinition.n {
			DefaultBaseMenuConfig()
		}
		// Single scope keeps one shared menu configuration for the whole container.
		menuConfigDefinition.o(mr.d_2.Single)
		module.a(menuConfigDefinition, mr.e_2(false, false))

		// The key is FormData, so BankFormData is what every FormData lookup returns.
		val formDataDefinition = mr.b_2<FormData>(null, null, FormData::class)
		formDataDefinition.n {
			// Every use case is resolved when FormData is first requested; any one missing from
			// the graph makes that creation fail, not just the form that needs it.
			BankFormData(
					d(BankAccountUc::class, null, null),
					d(CustomerInfoUc::class, null, null),
					d(FonepayBankListUc::class, null, null),
					d(ComplainUc::class, null, null),
					d(PaymentUc::class, null, null),
					d(PasswordPolicyUc::class, null, null),
					d(SecurityQuestionsUc::class, null, null),
					d(ForgotPasswordUc::class, null, null),
					d(DeviceDetailUc::class, null, null),
					d(ConnectIpsUc::class, null, null),
					d(MobileIBFTBankUc::class, null, null),
					d(BiometricUc::class, null, null),
					d(KhanepaniUc::class, null, null),
					d(CredentialUc::class, null, null),
					d(RemitUc::class, null, null),
					d(NeaUc::class, null, null),
					d(RecurringAccountUc::class, null, null),
					d(DisputeLodgeUc::class, null, null),
					d(CreditCardAccountUc::class, null, null),
					d(CardRequestUc::class, null, null),
					d(RemittanceTransferUc::class, null, null),
					d(AppointmentUc::class, null, null),
					d(BranchesUc::class, null, null),
					d(MenuUc::class, null, null),
					d(EVoucherUc::class, null, null),
					d(UtilityDataUc::class, null, null),
					d(InitialDataUc::class, null, null),
					d(VisaCardUc::class, null, null),
					d(TopupUc::class, null, null),
					d(SendMoneyDataUc::class, null, null),
					d(SchemeChangeUc::class, null, null),
					d(CurrenciesUc::class, null, null),
					d(ContentPolicyUc::class, null, null),
					d(LinkedAccountUc::class, null, null),
					d(LoanAgainstFixedDepositUc::class, null, null),
					d(CCMSCardUc::class, null, null),
					d(DigipassUc::class, null, null),
					d(NepsQRUc::class, null, null),
					d(FundTransferUc::class, null, null)
			)
		}
		// Single scope means the use cases captured at first creation are reused for the rest of
		// the container's life.
		formDataDefinition.o(mr.d_2.Single)
		module.a(formDataDefinition, mr.e_2(false, false))

	}

}
