package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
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
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.AllChannelBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccount
import com.dalbetra.banksmart.android.core.utils.AppResources
import org.koin.java.KoinJavaComponent.inject

/**
 * Supplies data for the form builder by holding one use case per feature. Most arrive through the
 * constructor; the rest are pulled from Koin below.
 */
class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val fonepayBankListUc: FonepayBankListUc,
    private val complainUc: ComplainUc,
    private val paymentUc: PaymentUc,
    private val passwordPolicyUc: PasswordPolicyUc,
    private val securityQuestionsUc: SecurityQuestionsUc,
    private val forgotPasswordUc: ForgotPasswordUc,
    private val deviceDetailUc: DeviceDetailUc,
    private val connectIpsUc: ConnectIpsUc,
    private val mobileIBFTBankUc: MobileIBFTBankUc,
    private val biometricUc: BiometricUc,
    private val khanepaniUc: KhanepaniUc,
    private val credentialUc: CredentialUc,
    private val remitUc: RemitUc,
    private val neaUc: NeaUc,
    private val recurringAccountUc: RecurringAccountUc,
    private val disputeLodgeUc: DisputeLodgeUc,
    private val creditCardUc: CreditCardAccountUc,
    private val cardRequestUc: CardRequestUc,
    private val remittanceTransferUc: RemittanceTransferUc,
    private val appointmentUc: AppointmentUc,
    private val branchesUc: BranchesUc,
    private val menuUc: MenuUc,
    private val eVoucherUc: EVoucherUc,
    private val utilityDataUc: UtilityDataUc,
    private val initialDataUc: InitialDataUc,
    private val visaCardUc: VisaCardUc,
    private val topUpUc: TopupUc,
    private val sendMoneyDataUc: SendMoneyDataUc,
    private val schemeChangeUc: SchemeChangeUc,
    private val contentPolicyUc: ContentPolicyUc,
    private val linkedAccountUc: LinkedAccountUc,
    private val currenciesUc: CurrenciesUc,
    private val loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc,
    private val ccmsUc: CCMSCardUc,
    private val digipassUc: DigipassUc,
    private val nepsQRUc: NepsQRUc,
    private val fundTransferUc: FundTransferUc
) {
    // Koin's inject delegate is lazy. Each use case here is looked up the first time the property
    // is read, not when FormData is built. A missing Koin definition therefore fails at that first
    // read rather than at construction.
    private val iServeRequestUc: IServeRequestUc by inject(IServeRequestUc::class.java)
    private val tenureUc: TenureUc by inject(TenureUc::class.java)
    private val cardlessWithdrawUc: CardlessWithdrawUc by inject(CardlessWithdrawUc::class.java)
    private val smartQrUc: SmartQrUc by inject(SmartQrUc::class.java)
    private val banbatikaUc: BanbatikaUc by inject(BanbatikaUc::class.java)
    private val chequeStopUC: ChequeStopUc by inject(ChequeStopUc::class.java)
    private val esewaRemitUc: EsewaRemitUc by inject(EsewaRemitUc::class.java)
    private val accountNameUc: AccountNameUc by inject(AccountNameUc::class.java)
    private val prematureClosingUc: PrematureClosingUc by inject(PrematureClosingUc::class.java)
    private val imeRemitUc: IMERemitUc by inject(IMERemitUc::class.java)
    private val allChannelBankListUc: AllChannelBankListUc by inject(AllChannelBankListUc::class.java)
    private val crossBorderPaymentUc: CrossBorderFundTransferUc by inject(CrossBorderFundTransferUc::class.java)
    private val cardBnplUc: CardBnplUc by inject(CardBnplUc::class.java)
    // Holds a reference to the ApplicationConfiguration object itself. No instance is created
    // here.
    private val applicationConfiguration: ApplicationConfiguration = ApplicationConfiguration

    // Builds the account and reason fields of the account block form.
    private fun accountBlockFields(
        bankAccount: List<BankAccount>,
        blockReasonsMap: Map<String?, String?>
    ): List<FormField> {
        // Both inputs must be non-empty. If either is empty, no fields are built and a
        // NullPointerException carrying this message is thrown, even though neither argument is
        // null. Callers that handle this case must catch that exception type.
        if (bankAccount.isEmpty() || blockReasonsMap.isEmpty())
            throw  NullPointerException("Error Processing Request")
        // Field order is fixed: the account field comes first, then the reason field. The form
        // shows them in the order of this list.
        return mutableListOf<FormField>().apply {
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                // toMutableList copies the accounts into a new list. Later changes to the caller's
                // list do not reach this field, and edits to fieldDataValues do not reach the
                // caller's list.
                fieldDataValues = bankAccount.toMutableList()
            })

            add(FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.co_label_reason)
                // Each map entry becomes one Pair option, in the map's own iteration order. Keys
                // cannot repeat, because they come from a map. The map's type lets both keys and
                // values be null, so consumers of options must allow for that. For example, a
                // two-entry map yields two options in that same order.
                options = blockReasonsMap.toList()
                tag = "blockReasonId"
                // Only the reason field is marked required. The account field leaves required at
                // whatever FormField sets by default.
                required = true
            })
        }
    }
}
