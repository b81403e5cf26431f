@file:JvmName("AppModules")

package app.di

import android.app.Application

import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.db.converter.LocalBankAccountModelConverter
import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ResendOtpUc
import com.dalbetra.banksmart.android.core.domain.interactor.activitylog.ActivityLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.analytics.AnalyticsDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.atm_card_capture.ATMCardCaptureUc
import com.dalbetra.banksmart.android.core.domain.interactor.balance_certificate.BalanceCertificateUc
import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc
import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.changepassword.ChangePasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.chequestop.ChequeStopUc
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.codevalue.CodeValueUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.confirmtransaction.ConfirmTransactionUc
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryRepo
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryUc
import com.dalbetra.banksmart.android.core.domain.interactor.countrycode.CountryCodeWithImageUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.customeractivitytype.CustomerActivityTypeUc
import com.dalbetra.banksmart.android.core.domain.interactor.customercare.CustomerCareUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerregistration.CustomerRegistrationUc
import com.dalbetra.banksmart.android.core.domain.interactor.data_package.DataPackUc
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.interactor.demat_payment.DematPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.interactor.digitalcheque.DigitalChequeUc
import com.dalbetra.banksmart.android.core.domain.interactor.dish_home.DishHomeUc
import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.download.DownloadUc
import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.BrariLiaDynamicFormUc
import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.DynamicFormUc
import com.dalbetra.banksmart.android.core.domain.interactor.ecommerce.ECommerceUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate.ExchangeRateUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.nomineerelation.NomineeRelationUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.transfer.FixedDepositTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayauth.FonePayAuthUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.gprsrequest.GPRSRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.domain.interactor.info.ContactDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc
import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.languagechooser.ChangeLanguageUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkaccount.LinkAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanstatement.LoanStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator.MerchantLocatorUc
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc
import com.dalbetra.banksmart.android.core.domain.interactor.merobachat.MeroBachatUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest.MoneyRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.AccountActionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.RecurringDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity.NetworkConnectivityUc
import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.core.domain.interactor.quickmenu.QuickMenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.refreshdata.RefreshDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.ScanPayUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount.SMSBankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.stock.StockUc
import com.dalbetra.banksmart.android.core.domain.interactor.systemmaintenance.SystemMaintenanceUc
import com.dalbetra.banksmart.android.core.domain.interactor.third_party_account.ThirdPartyAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc
import com.dalbetra.banksmart.android.core.domain.interactor.txnlimit.TxnLimitUc
import com.dalbetra.banksmart.android.core.domain.interactor.uploaddocument.UploadDocumentUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.video_tutorial.VideoTutorialUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import com.dalbetra.banksmart.android.core.domain.interactor.wallet.WalletUc
import com.dalbetra.banksmart.android.core.domain.repository.ATMCardCaptureRepo
import com.dalbetra.banksmart.android.core.domain.repository.AccountActionRepo
import com.dalbetra.banksmart.android.core.domain.repository.AccountNameRepo
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepoV6
import com.dalbetra.banksmart.android.core.domain.repository.ActivityLogRepo
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRepo
import com.dalbetra.banksmart.android.core.domain.repository.BanbatikaRepo
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import com.dalbetra.banksmart.android.core.domain.repository.BrariLiaDynamicFormRepo
import com.dalbetra.banksmart.android.core.domain.repository.BiometricRepo
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo
import com.dalbetra.banksmart.android.core.domain.repository.CalculateEmiRepo
import com.dalbetra.banksmart.android.core.domain.repository.CardBnplRepo
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo
import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import com.dalbetra.banksmart.android.core.domain.repository.ChequeDetailsRepo
import com.dalbetra.banksmart.android.core.domain.repository.ChequeStopRepo
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import com.dalbetra.banksmart.android.core.domain.repository.CodeValueRepo
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo
import com.dalbetra.banksmart.android.core.domain.repository.ConfirmTransactionRepo
import com.dalbetra.banksmart.android.core.domain.repository.ConnectIpsRepo
import com.dalbetra.banksmart.android.core.domain.repository.ContactDetailRepo
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo
import com.dalbetra.banksmart.android.core.domain.repository.CredentialRepo
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import com.dalbetra.banksmart.android.core.domain.repository.CustomerCareRepo
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import com.dalbetra.banksmart.android.core.domain.repository.CustomerRegistrationRepo
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo
import com.dalbetra.banksmart.android.core.domain.repository.DematPaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.DigipassRepo
import com.dalbetra.banksmart.android.core.domain.repository.DigitalChequesRepo
import com.dalbetra.banksmart.android.core.domain.repository.DishHomeRepo
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo
import com.dalbetra.banksmart.android.core.domain.repository.DownloadRepo
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo
import com.dalbetra.banksmart.android.core.domain.repository.EsewaRemitRepo
import com.dalbetra.banksmart.android.core.domain.repository.ExchangeRateRepo
import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositTransferRepo
import com.dalbetra.banksmart.android.core.domain.repository.FonePayAuthRepo
import com.dalbetra.banksmart.android.core.domain.repository.FoneTagRepo
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import com.dalbetra.banksmart.android.core.domain.repository.ForexRepo
import com.dalbetra.banksmart.android.core.domain.repository.ForgotPasswordRepo
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementAccountDetailsRepo
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import com.dalbetra.banksmart.android.core.domain.repository.FundTransferRepo
import com.dalbetra.banksmart.android.core.domain.repository.GPRSRequestRepo
import com.dalbetra.banksmart.android.core.domain.repository.HTMLContentRepo
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import com.dalbetra.banksmart.android.core.domain.repository.KycRepo
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoanAgainstFixedDepositRepo
import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo
import com.dalbetra.banksmart.android.core.domain.repository.LogOutRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo
import com.dalbetra.banksmart.android.core.domain.repository.MerchantPaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.MiniStatementRepo
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo
import com.dalbetra.banksmart.android.core.domain.repository.MoneyRequestRepo
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import com.dalbetra.banksmart.android.core.domain.repository.NepsQRRepo
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo
import com.dalbetra.banksmart.android.core.domain.repository.NetworkConnectivityRepo
import com.dalbetra.banksmart.android.core.domain.repository.NomineeRelationRepo
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo
import com.dalbetra.banksmart.android.core.domain.repository.PrematureClosureRepo
import com.dalbetra.banksmart.android.core.domain.repository.PrivilegeRepo
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo
import com.dalbetra.banksmart.android.core.domain.repository.QuickMerchantRepo
import com.dalbetra.banksmart.android.core.domain.repository.RecentPaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import com.dalbetra.banksmart.android.core.domain.repository.RecurringDepositRepo
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo
import com.dalbetra.banksmart.android.core.domain.repository.RemittanceTransferRepo
import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo
import com.dalbetra.banksmart.android.core.domain.repository.ResetDeviceRepo
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo
import com.dalbetra.banksmart.android.core.domain.repository.SaveDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.SaveFileRepo
import com.dalbetra.banksmart.android.core.domain.repository.SavePaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import com.dalbetra.banksmart.android.core.domain.repository.ScanPayRepo
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.SchemeChangeRepo
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import com.dalbetra.banksmart.android.core.domain.repository.SendMoneyDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.ServerVersionRepo
import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.banksmart.android.core.domain.repository.SmartQrRepo
import com.dalbetra.banksmart.android.core.domain.repository.StockRepo
import com.dalbetra.banksmart.android.core.domain.repository.SystemMaintenanceRepo
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo
import com.dalbetra.banksmart.android.core.domain.repository.ThirdPartyAccountRepo
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import com.dalbetra.banksmart.android.core.domain.repository.UploadDocumentRepo
import com.dalbetra.banksmart.android.core.domain.repository.UserDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.UtilityDataRepo
import com.dalbetra.banksmart.android.core.domain.repository.VideoTutorialRepo
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo
import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo
import com.dalbetra.banksmart.android.core.domain.repository.ccms.CCMSCardRepo
import com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage.CountryCodeWithImageRepo
import com.dalbetra.banksmart.android.core.domain.repository.merobachat.MeroBachatRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds the single Koin module that binds every repository and use case interface to its
 * implementation. The seven string arguments are captured by the closure and reach the object
 * graph only through the RouteProvider binding. The application is used only by the few bindings
 * that take it as a constructor argument. Nothing here is resolved while the module is being
 * built. Each definition body runs the first time its type is requested from a started Koin
 * container, so a missing dependency shows up at that first lookup, not when this function
 * returns.
 */
fun createAppModule(
    application: Application,
    bankSmartUrl: String,
    baseUrl: String,
    middlewareUrl: String,
    cardUrl: String,
    quickMerchantUrl: String,
    fonepayRewardUrl: String,
    versionCode: String,
): Module {
    // Every binding below is a `single`, so each container holds at most one instance per declared
    // type, created lazily on first request and reused afterwards. Declaration order within this
    // block does not matter: a use case may be declared before the repository it needs (see
    // OfferPromoUc and OfferPromoRepo). Two definitions for the same type would clash, so each
    // interface should appear only once.
    return module {
        single<CurrenciesUc> {
            CurrenciesUcProvider.invoke(
                this,
                it
            )
        }

        single<ForexUc> {
            ForexUcDefinition.invoke(
                this,
                it
            )
        }

        single<StockUc> { StockUcSingle.invoke(this, it) }

        single<BankInfoUc> {
            BankInfoUcDefinition.invoke(
                this,
                it
            )
        }

        single<QuickMerchantUc> {
            QuickMerchantUcFactory.invoke(
                this,
                it
            )
        }

        single<InvoiceHistoryUc> {
            InvoiceHistoryUcDefinition.invoke(
                this,
                it
            )
        }

        single<DataSourceRepo> { DataSourceRepoFactory().invoke(this, it) }

        single<DataSourceUc> {
            DataSourceUcDefinition.invoke(
                this,
                it
            )
        }

        single<FullStatementAccountDetailsUc> {
            FullStatementAccountDetailsUcDefinition.invoke(
                this,
                it
            )
        }

        single<ActivityLogUc> { ActivityLogUcSingle.invoke(this, it) }

        // The provider is called as a two-argument constructor with the scope and parameters, not
        // through an `invoke` on a provider object. Whatever it yields must be a BankSmartHooksUc
        // for this to compile.
        single<BankSmartHooksUc> { BankSmartHooksUcDefinition(this, it) }

        single<CloudMessagingServiceRepo> {
            CloudMessagingServiceRepoDefinition.invoke(
                this,
                it
            )
        }

        single<FirstLoginUc> {
            FirstLoginUcFactory.invoke(
                this,
                it
            )
        }

        single<NetworkConnectivityUc> {
            NetworkConnectivityUcFactory.invoke(
                this,
                it
            )
        }

        single<BiometricUc> { BiometricUcSingle.invoke(this, it) }

        single<TxnLimitUc> {
            TxnLimitUcDefinition.invoke(
                this,
                it
            )
        }

        single<PasswordPolicyUc> {
            PasswordPolicyUcFactory.invoke(
                this,
                it
            )
        }

        single<ChangePasswordUc> {
            ChangePasswordUcDefinition.invoke(
                this,
                it
            )
        }

        single<SecurityQuestionsUc> {
            SecurityQuestionsUcFactory.invoke(
                this,
                it
            )
        }

        // A second shared converter. Like AlertLogModelConverter, one instance serves every
        // consumer.
        single<LocalBankAccountModelConverter> {
            LocalBankAccountModelConverterDefinition.invoke(this, it)
        }

        single<LocalizationUc> {
            LocalizationUcDefinition.invoke(
                this,
                it
            )
        }
        single<WalkthroughUc> {
            WalkthroughUcFactory.invoke(
                this,
                it
            )
        }
        single<IpsChargesUc> {
            IpsChargesUcDefinition.invoke(
                this,
                it
            )
        }
        single<CodeValueUc> {
            CodeValueUcFactory().invoke(
                this,
                it
            )
        }
        single<HideShowBalanceUc> {
            HideShowBalanceUcFactory.invoke(
                this,
                it
            )
        }
        single<NomineeRelationUc> {
            NomineeRelationUcDefinition.invoke(this, it)
        }
        single<TenureUc> {
            TenureUcFactory.invoke(this, it)
        }
        single<ServerVersionUc> {
            ServerVersionUcProvider.invoke(
                this,
                it
            )
        }
        single<GPRSRequestUc> { GprsRequestUcDefinition.invoke(this, it) }
        single<MerchantLocatorUc> {
            MerchantLocatorUcFactory().invoke(this, it)
        }
        single<MerchantLocatorMapUc> {
            MerchantLocatorMapUcFactory.invoke(this, it)
        }
        single<PrivilegeUc> {
            PrivilegeUcSingle.invoke(this, it)
        }
        single<QuickMenuUc> {
            QuickMenuUcDefinition.invoke(this, it)
        }
        // ResendOtpUc is declared before ResendOtpRepo. This is harmless, because both are
        // resolved only on demand.
        single<ResendOtpUc> {
            ResendOtpUcDefinition.invoke(this, it)
        }

        single<MeroBachatUc> {
            MeroBachatUcFactory.invoke(this, it)
        }
        single<LinkAccountUc> {
            LinkAccountUcDefinition.invoke(this, it)
        }

        single<ChequeDetailsUc> {
            ChequeDetailsUcDefinition.invoke(this, it)
        }
        single<RecentPaymentUc> {
            RecentPaymentUcFactory.invoke(this, it)
        }
        single<ConfirmTransactionUc> {
            ConfirmTransactionUcFactory.invoke(this, it)
        }
        single<RemittanceTransferUc> {
            RemittanceTransferUcFactory().invoke(this, it)
        }

        single<LoginTermsAndConditionUc> {
            LoginTermsAndConditionUcFactory.invoke(this, it)
        }
        single<SaveDataRepo> {
            SaveDataRepoFactory.invoke(this, it)
        }
        single<SaveDataUc> {
            SaveDataUcDefinition.invoke(this, it)
        }
        single<UtilityDataUc> {
            UtilityDataUcDefinition.invoke(this, it)
        }
        single<CustomerCareUc> {
            CustomerCareUcFactory.invoke(this, it)
        }
        single<HTMLContentUc> {
            HtmlContentUcFactory.invoke(this, it)
        }
        single<SaveFileUc> {
            SaveFileUcDefinition.invoke(this, it)
        }
        single<SystemMaintenanceUc> {
            SystemMaintenanceUcFactory().invoke(this, it)
        }
        single<TopupUc> {
            TopupUcFactory.invoke(this, it)
        }
        single<ATMCardCaptureUc> {
            ATMCardCaptureUcSingle.invoke(this, it)
        }
        single<ContentPolicyUc> {
            ContentPolicyUcDefinition.invoke(this, it)
        }
        single<ProvinceLocationUc> {
            ProvinceLocationUcProvider.invoke(
                this,
                it
            )
        }
        single<ContactDetailUc> {
            ContactDetailUcFactory.invoke(this, it)
        }
        single<BalanceCertificateUc> {
            BalanceCertificateUcFactory.invoke(this, it)
        }
        single<ECommerceUc> {
            ECommerceUcFactory.invoke(this, it)
        }
        single<ThirdPartyAccountUc> {
            ThirdPartyAccountUcDefinition.invoke(this, it)
        }

        single<VideoTutorialUc> {
            VideoTutorialUcSingle.invoke(this, it)
        }

        single<DigipassUc> {
            DigipassUcDefinition.invoke(this, it)
        }
        single<CountryUc> {
            CountryUcFactory.invoke(this, it)
        }
        single<BrariLiaDynamicFormUc> {
            BrariLiaDynamicFormUcFactory.invoke(this, it)
        }
        single<DataPackUc> {
            DataPackUcFactory.invoke(this, it)
        }
        single<RecurringDepositAccountUc> {
            RecurringDepositAccountUcFactory.invoke(this, it)
        }

        single<ChequeStopUc> {
            ChequeStopUcFactory.invoke(this, it)
        }
        single<NetTradingAssetUc> {
            NetTradingAssetUcFactory().invoke(this, it)
        }

        single<DematPaymentUc> {
            DematPaymentUcSingle.invoke(this, it)
        }

        single<CountryCodeWithImageUc> {
            CountryCodeWithImageUcFactory.invoke(this, it)
        }

        single<ExchangeRateUc> {
            ExchangeRateUcFactory.invoke(this, it)
        }

        single<CardBnplUc> {
            CardBnplUcFactory.invoke(this, it)
        }
    }
}
