package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.config.ServiceCodeConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.chequestop.ChequeStopUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.AllChannelBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import io.reactivex.Observable

/**
 * Use cases passed as Lazy are not built when this class is; each one is resolved only when its
 * matching protected property is first read. The other use cases are handed over already built.
 */
open class FormData(
    protected val bankAccountUc: BankAccountUc,
    protected val customerInfoUc: CustomerInfoUc,
    protected val fonepayBankListUc: FonepayBankListUc,
    protected val complainUc: ComplainUc,
    protected val paymentUc: PaymentUc,
    protected val connectIpsUc: ConnectIpsUc,
    protected val mobileIBFTBankUc: MobileIBFTBankUc,
    protected val credentialUc: CredentialUc,
    protected val remitUc: RemitUc,
    protected val recurringAccountUc: RecurringAccountUc,
    protected val disputeLodgeUc: DisputeLodgeUc,
    protected val creditCardUc: CreditCardAccountUc,
    protected val cardRequestUc: CardRequestUc,
    protected val appointmentUc: AppointmentUc,
    protected val branchesUc: BranchesUc,
    protected val menuUc: MenuUc,
    protected val eVoucherUc: EVoucherUc,
    protected val utilityDataUc: UtilityDataUc,
    protected val initialDataUc: InitialDataUc,
    protected val visaCardUc: VisaCardUc,
    protected val topUpUc: TopupUc,
    protected val sendMoneyDataUc: SendMoneyDataUc,
    protected val contentPolicyUc: ContentPolicyUc,
    protected val linkedAccountUc: LinkedAccountUc,
    protected val currenciesUc: CurrenciesUc,
    protected val loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc,
    protected val ccmsUc: CCMSCardUc,
    protected val digipassUc: DigipassUc,
    protected val nepsQRUc: NepsQRUc,
    protected val fundTransferUc: FundTransferUc,
    private val iServeRequestUcDelegate: Lazy<IServeRequestUc>,
    private val tenureUcDelegate: Lazy<TenureUc>,
    private val cardlessWithdrawUcDelegate: Lazy<CardlessWithdrawUc>,
    private val smartQrUcDelegate: Lazy<SmartQrUc>,
    private val banbatikaUcDelegate: Lazy<BanbatikaUc>,
    private val chequeStopUCDelegate: Lazy<ChequeStopUc>,
    private val esewaRemitUcDelegate: Lazy<EsewaRemitUc>,
    private val accountNameUcDelegate: Lazy<AccountNameUc>,
    private val prematureClosingUcDelegate: Lazy<PrematureClosingUc>,
    private val imeRemitUcDelegate: Lazy<IMERemitUc>,
    private val allChannelBankListUcDelegate: Lazy<AllChannelBankListUc>,
    private val crossBorderPaymentUcDelegate: Lazy<CrossBorderFundTransferUc>,
    private val cardBnplUcDelegate: Lazy<CardBnplUc>,
    protected val applicationConfiguration: ApplicationConfiguration,
) {


    // A new IllegalArgumentException is built on every read, so each caller gets its own instance
    // with a fresh stack trace instead of one shared throwable.
    protected val formError: Throwable
        get() = IllegalArgumentException("We could not proceed your request now. Try Again!")

    // Reading this property is what resolves the lazy delegate; the IServeRequestUc is not created
    // until the first access, and later reads return the same value.
    protected val iServeRequestUc: IServeRequestUc
        get() = iServeRequestUcDelegate.value

    protected val tenureUc: TenureUc
        get() = tenureUcDelegate.value

    protected val cardlessWithdrawUc: CardlessWithdrawUc
        get() = cardlessWithdrawUcDelegate.value

    protected val smartQrUc: SmartQrUc
        get() = smartQrUcDelegate.value

    protected val banbatikaUc: BanbatikaUc
        get() = banbatikaUcDelegate.value

    protected val chequeStopUC: ChequeStopUc
        get() = chequeStopUCDelegate.value

    protected val esewaRemitUc: EsewaRemitUc
        get() = esewaRemitUcDelegate.value

    protected val accountNameUc: AccountNameUc
        get() = accountNameUcDelegate.value

    protected val prematureClosingUc: PrematureClosingUc
        get() = prematureClosingUcDelegate.value

    protected val imeRemitUc: IMERemitUc
        get() = imeRemitUcDelegate.value

    protected val allChannelBankListUc: AllChannelBankListUc
        get() = allChannelBankListUcDelegate.value

    protected val crossBorderPaymentUc: CrossBorderFundTransferUc
        get() = crossBorderPaymentUcDelegate.value

    protected val cardBnplUc: CardBnplUc
        get() = cardBnplUcDelegate.value

    // These fallbacks return a value of a fixed shape and ignore the throwable, so an error in the
    // source becomes an ordinary empty or default result rather than ending the stream.
    private fun saveRecipientMenuOnError(it: Throwable) = ServiceCodeConfig.getServiceCodeMap()
    // Yields an empty list, so the form shows no entries from this source rather than an error.
    private fun schedulePaymentModifyOnError(it: Throwable) = emptyList<Any>()
    // Yields a new, empty LinkedHashMap on each call, so the fallback never shares state between
    // calls.
    private fun scheduleTransferOnError1(it: Throwable) = LinkedHashMap<Any, Any>()

    private fun scheduleTransferOnError2(it: Throwable) = LinkedHashMap<Any, Any>()

    private fun scheduleTransferOnError3(it: Throwable) = ServiceCodeConfig.getServiceCodeMap()

    private fun topupOnError1(it: Throwable) = emptyList<Any>()
    private fun topupOnError2(it: Throwable) = emptyList<Any>()
    private fun topupOnError3(it: Throwable) = emptyList<Any>()
    // Yields a LoginApi built with no arguments as the fallback value.
    private fun updatePanFormOnError(it: Throwable) = LoginApi()

    // Builds one field list for each emission of the payable bank list; if that source emits more
    // than once, the form is rebuilt each time.
    private fun walletTransfer(data: Map<String, Any>): Observable<List<FormField>> =
        bankAccountUc.getPayableBankList().map { payableAccountMap ->
            walletTransferFormFields(data, payableAccountMap)
        }

    // zip pairs emissions by position, so the form is emitted only once both sources have emitted.
    // take(1) limits the bank list to its first emission, so at most one form comes out. If either
    // source ends without emitting, no form is produced at all.
    protected open fun banbatikaTicketForm(): Observable<List<FormField>> = Observable.zip(
        banbatikaUc.banbatikaTicketInquiry(),
        bankAccountUc.getPayableBankList().take(1),
        ::banbatikaTicketFormZip
    )

    // As above, take(1) keeps only the first beneficiary type map, so no more than one
    // confirmation form is built. The result needs an emission from remitDistricts as well, and an
    // error from either source ends the result with that error.
    protected open fun esewaRemitCollectorTxnConfirmation(): Observable<List<FormField>> = Observable.zip(
        remitUc.remitDistricts(),
        remitUc.beneficiaryTypeMap().take(1),
        ::esewaRemitConfirmationZip
    )

}
