/*
 * Assembles ClearDataUc in one constructor call, taking every collaborator from the Koin scope.
 * The object is itself a function from scope and parameter holder to the use case, which is the
 * shape Koin expects of a definition lambda, so it can stand where such a lambda would go. Control
 * runs straight through: Koin calls invoke, invoke calls get once per argument, and the finished
 * use case goes back to Koin. Nothing is cached here, so whether callers share one instance or get
 * a new one depends on how ClearDataUc is declared.
 */
package app.di

import com.zensator.core.cache.ZensatorDataStorage
import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.third_party_account.ThirdPartyAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ClearDataUc from thirty dependencies, mostly use cases plus ApiInterceptorService and
 * ZensatorDataStorage. Every one is resolved from the same scope with null qualifier and null
 * parameters, so each slot receives the default binding of its type. Any of these types missing
 * from the scope makes resolving ClearDataUc fail, not just the one call that needs it.
 */
internal object ClearDataUcFactory : (Scope, ParametersHolder) -> ClearDataUc {
    /**
     * Arguments reach ClearDataUc's constructor by position, so adding, removing or reordering a
     * dependency here must follow that constructor exactly. Each slot asks for a different type,
     * so a misplaced entry will usually fail to compile, but two constructor parameters that share
     * a supertype would accept a swap without complaint. The lookups run top to bottom. If KycUc,
     * the twenty-first, has no binding, Koin throws only after the first twenty lookups have run,
     * so any side effects of creating those dependencies have already happened. The null third
     * argument forwards no parameters to the dependencies' own definitions.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ClearDataUc =
        ClearDataUc(
            scope.get(BankAccountUc::class, null, null),
            scope.get(CustomerInfoUc::class, null, null),
            scope.get(FonepayBankListUc::class, null, null),
            scope.get(FullStatementUc::class, null, null),
            scope.get(MenuUc::class, null, null),
            scope.get(PaymentUc::class, null, null),
            scope.get(CredentialUc::class, null, null),
            scope.get(CreditCardAccountUc::class, null, null),
            scope.get(RecentPaymentUc::class, null, null),
            scope.get(SaveDataUc::class, null, null),
            scope.get(EVoucherUc::class, null, null),
            scope.get(UtilityDataUc::class, null, null),
            scope.get(SecurityQuestionsUc::class, null, null),
            scope.get(BankSmartHooksUc::class, null, null),
            scope.get(TopupUc::class, null, null),
            scope.get(ConnectIpsUc::class, null, null),
            scope.get(AppointmentUc::class, null, null),
            scope.get(DigitalChequeUc::class, null, null),
            scope.get(LoanAccountUc::class, null, null),
            scope.get(FixedDepositAccountUc::class, null, null),
            scope.get(KycUc::class, null, null),
            scope.get(LoginUc::class, null, null),
            scope.get(HideShowBalanceUc::class, null, null),
            scope.get(ApiInterceptorService::class, null, null),
            scope.get(ThirdPartyAccountUc::class, null, null),
            scope.get(LinkedAccountUc::class, null, null),
            scope.get(ZensatorDataStorage::class, null, null),
            scope.get(ComplainUc::class, null, null),
            scope.get(ProvinceLocationUc::class, null, null),
            scope.get(AlertLogUc::class, null, null)
        )
}
