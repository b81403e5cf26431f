/*
 * Wires the login use case. Twenty-four of its dependencies come from the Koin scope, and the
 * Application comes from this definition's constructor. Unlike the object-based definitions, this
 * is a class, so an Application must be supplied when it is constructed. Kotlin evaluates the
 * arguments left to right, so the lookups run in the listed order. A missing definition for any of
 * them makes invoke throw before LoginUc is created.
 */
package app.di

import android.app.Application
import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity.NetworkConnectivityUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Keeps the Application given at construction and passes that same instance to every LoginUc it
 * builds, rather than looking one up in the scope.
 */
internal class LoginUcDefinition constructor(private val application: Application) :
    (Scope, ParametersHolder) -> LoginUc {
    /**
     * Parameters are ignored. The arguments are positional, so this list must be reordered
     * whenever the LoginUc constructor's parameter order changes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUc {
        // SharedPreferences and HideShowBalanceVm are resolved from the scope just like the use
        // cases. They therefore need definitions visible from wherever LoginUc is requested.
        return LoginUc(
            scope.get<LoginRepo>(),
            scope.get<NetworkConnectivityUc>(),
            scope.get<InitialDataUc>(),
            scope.get<DeviceDetailUc>(),
            scope.get<CustomerInfoUc>(),
            scope.get<BankAccountUc>(),
            scope.get<DataSourceUc>(),
            scope.get<BiometricUc>(),
            scope.get<CreditCardAccountUc>(),
            scope.get<CloudMessagingUc>(),
            scope.get<MiniStatementUc>(),
            scope.get<MenuUc>(),
            scope.get<RecentPaymentUc>(),
            scope.get<BankSmartHooksUc>(),
            scope.get<EVoucherUc>(),
            scope.get<QuickLinksUc>(),
            scope.get<SharedPreferences>(),
            scope.get<SaveFileUc>(),
            scope.get<UserDataUc>(),
            scope.get<KycUc>(),
            application,
            scope.get<HideShowBalanceVm>(),
            scope.get<LocationUc>(),
            scope.get<DigipassUc>(),
            scope.get<PreferenceUc>()
        )
    }
}
