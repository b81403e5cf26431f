/*
 * Resets session state across the app by calling one clearing method on each of its dependencies,
 * in a fixed order. Thirty dependencies come through the constructor and twelve more are pulled
 * lazily from Koin, so the lazy ones are first resolved when clearData reaches them. Most targets
 * get clearData. The exceptions are the hooks use case, which gets updateClearDataHooks; the
 * interceptor service, which drops its booking ids; and the Zensator storage, which is wiped in
 * one clearAll. The calls are made one after another with no error handling, so an exception stops
 * every step after it.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.cleardata

import com.zensator.core.cache.ZensatorDataStorage
import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.analytics.AnalyticsDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.third_party_account.ThirdPartyAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.java.KoinJavaComponent.inject

/**
 * Constructor dependencies must be resolvable when ClearDataUc itself is created. The fields below
 * are different: Koin looks them up only on first access.
 */
class ClearDataUc(
        private val bankAccountUc: BankAccountUc,
        private val customerInfoUc: CustomerInfoUc,
        private val fonepayBankListUc: FonepayBankListUc,
        private val fullStatementUc: FullStatementUc,
        private val menuUc: MenuUc,
        private val paymentUc: PaymentUc,
        private val credentialUc: CredentialUc,
        private val creditCardAccountUc: CreditCardAccountUc,
        private val recentPaymentUc: RecentPaymentUc,
        private val saveDataUc: SaveDataUc,
        private val eVoucherUc: EVoucherUc,
        private val utilityDataUc: UtilityDataUc,
        private val securityQuestionsUc: SecurityQuestionsUc,
        private val bankSmartHooksUc: BankSmartHooksUc,
        private val topupUc: TopupUc,
        private val connectIpsUc: ConnectIpsUc,
        private val appointmentUc: AppointmentUc,
        private val digitalChequeUc: DigitalChequeUc,
        private val loanAccountUc: LoanAccountUc,
        private val fixedDepositAccountUc: FixedDepositAccountUc,
        private val kycUc: KycUc,
        private val loginUc: LoginUc,
        private val hideShowBalanceUc: HideShowBalanceUc,
        private val apiInterceptorService: ApiInterceptorService,
        private val thirdPartyAccountUc: ThirdPartyAccountUc,
        private val linkedAccountUc: LinkedAccountUc,
        private val dataStorage: ZensatorDataStorage,
        private val complainUc: ComplainUc,
        private val provinceLocationUc: ProvinceLocationUc,
        private val alertLogUc: AlertLogUc
) {

    // Each `by inject` delegate is a Kotlin Lazy over the global Koin container. The lookup
    // happens on the first read, which here is inside clearData, and the result is cached
    // afterwards. A type missing from Koin therefore fails during clearing, not at construction.
    private val tenureUc: TenureUc by inject(TenureUc::class.java)

    private val analyticsDataUc: AnalyticsDataUc by inject(AnalyticsDataUc::class.java)

    private val miniStatementUc: MiniStatementUc by inject(MiniStatementUc::class.java)

    private val fixedDepositTransferUc: FixedDepositTransferUc by inject(FixedDepositTransferUc::class.java)

    private val privilegeUc: PrivilegeUc by inject(PrivilegeUc::class.java)

    private val preferenceUc: PreferenceUc by inject(PreferenceUc::class.java)

    private val imeRemitUc: IMERemitUc by inject(IMERemitUc::class.java)

    private val ccmsCardUc: CCMSCardUc by inject(CCMSCardUc::class.java)

    private val foneTagUc: FoneTagUc by inject(FoneTagUc::class.java)

    private val currentLocationUc: CurrentLocationUc by inject(CurrentLocationUc::class.java)

    private val p2PVpaUc: CrossBorderFundTransferUc by inject(CrossBorderFundTransferUc::class.java)

    private val cardBnplUc: CardBnplUc by inject(CardBnplUc::class.java)

    // Nothing else in this class lists the targets. A new stateful use case must be injected above
    // and also given a call here, or its data survives a reset.
    fun clearData() {
        // Login data goes first. If a later step throws, the login state is already reset even
        // though the remaining targets are not.
        loginUc.clearData()
        bankAccountUc.clearData()
        customerInfoUc.clearData()
        fonepayBankListUc.clearData()
        fullStatementUc.clearData()
        menuUc.clearData()
        paymentUc.clearData()
        credentialUc.clearData()
        creditCardAccountUc.clearData()
        recentPaymentUc.clearData()
        saveDataUc.clearData()
        eVoucherUc.clearData()
        utilityDataUc.clearData()
        securityQuestionsUc.clearData()
        // The hooks use case is not cleared like the others. Instead it is told to run its
        // clear-data hooks, at this point between security questions and top-up.
        bankSmartHooksUc.updateClearDataHooks()
        topupUc.clearData()
        connectIpsUc.clearData()
        appointmentUc.clearData()
        digitalChequeUc.clearData()
        kycUc.clearData()
        loanAccountUc.clearData()
        fixedDepositAccountUc.clearData()
        hideShowBalanceUc.clearData()
        // Booking ids on the API interceptor service are reset here, next to the use case data, by
        // a dedicated call.
        apiInterceptorService.clearBookingIds()
        thirdPartyAccountUc.clearData()
        linkedAccountUc.clearData()
        // Wipes all Zensator cached storage in a single call, rather than clearing per use case.
        dataStorage.clearAll()
        // Use cases listed after the shared storage wipe still each get their own clearData call.
        // The single clearAll does not stand in for them.
        complainUc.clearData()
        provinceLocationUc.clearData()
        alertLogUc.clearData()
        // From here on each line is the first read of a lazily injected field, unless something
        // used it earlier. Koin resolves tenureUc through cardBnplUc at this point, one by one.
        tenureUc.clearData()
        analyticsDataUc.clearData()
        miniStatementUc.clearData()
        fixedDepositTransferUc.clearData()
        privilegeUc.clearData()
        preferenceUc.clearData()
        imeRemitUc.clearData()
        ccmsCardUc.clearData()
        foneTagUc.clearData()
        currentLocationUc.clearData()
        // The field is named p2PVpaUc but holds the CrossBorderFundTransferUc instance.
        p2PVpaUc.clearData()
        cardBnplUc.clearData()
    }

}
