/*
 * Builds the Koin module that wires the app's domain layer: for each repository and use-case
 * interface it registers a `single` whose lambda hands the resolving scope (`this`) and the
 * request's parameters (`it`) to a named provider, which returns the implementation. Building the
 * module constructs nothing; each lambda runs the first time its type is requested from a
 * container that has loaded the module, and the result is kept for that container's life. The only
 * argument that the lambdas use is the Application instance, which four of them capture and pass
 * to providers built with it. `@file:JvmName` makes Java callers see these functions on a class
 * named `AppModules` instead of the default `AppModulesKt`.
 */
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
import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc
import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.changepassword.ChangePasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.chequedetails.ChequeDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.chequestop.ChequeStopUc
import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.codevalue.CodeValueUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.confirmtransaction.ConfirmTransactionUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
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
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.AllChannelBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.banksmart.android.core.domain.interactor.forex.ForexUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.gprsrequest.GPRSRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.hideshowbalance.HideShowBalanceUc
import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc
import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.domain.interactor.info.ContactDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc
import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.languagechooser.ChangeLanguageUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkaccount.LinkAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanstatement.LoanStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.login.LoginUc
import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.interactor.logout.LogOutUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator.MerchantLocatorUc
import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc
import com.dalbetra.banksmart.android.core.domain.interactor.merobachat.MeroBachatUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.moneyrequest.MoneyRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.AccountActionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.RecurringDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.domain.interactor.networkconnectivity.NetworkConnectivityUc
import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.merchant.MerchantPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.preference.PreferenceUc
import com.dalbetra.banksmart.android.core.domain.interactor.premature_closing.PrematureClosingUc
import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.core.domain.interactor.quick_links.QuickLinksUc
import com.dalbetra.banksmart.android.core.domain.interactor.quickmenu.QuickMenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.refreshdata.RefreshDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.resetdevice.ResetDeviceUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.savefile.SaveFileUc
import com.dalbetra.banksmart.android.core.domain.interactor.savepayment.SavePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.saverecipient.SaveRecipientUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.ScanPayUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.SmartQrUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.interactor.search.SearchUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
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
import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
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
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo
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
 * Each call returns a new, independent Module. No type can be resolved until that Module is loaded
 * into a Koin application. The lambdas capture `application`, so the Module keeps a reference to
 * it for as long as it is held. That is harmless for an Application, which lives as long as the
 * process.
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
    // `module {}` is called with its default of not creating at start, so every definition below
    // is lazy. Because resolution happens on first request, not at declaration, the order of the
    // bindings inside this block does not affect what each one receives.
    return module {
        // `this` is the Koin Scope doing the resolving, which the provider can use to fetch its
        // own dependencies. `it` is the ParametersHolder from the caller's `get`/`inject`. With
        // `single`, those parameters only reach the provider on the first request: later requests
        // get the cached instance and their parameters are ignored. If the provider throws, Koin
        // reports an instance-creation error and caches nothing, so the next request runs this
        // lambda again.
        single<CurrenciesRepo> { CurrenciesRepoSingle.invoke(this, it) }

        // The type argument is the only key under which the result is registered. A consumer that
        // asks for the implementation class instead of `CurrenciesUc` finds no definition, because
        // no secondary type is bound with `bind`.
        single<CurrenciesUc> {
            CurrenciesUcProvider.invoke(
                this,
                it
            )
        }

        // Providers are reached in two ways: an object invoked directly (`XFactory.invoke`), or
        // a freshly constructed provider (`XFactory()`). The choice changes only how the provider
        // object is obtained, not how often the bound instance is built. That is still once per
        // container, because of `single`.
        single<InitialDataRepo> { InitialDataRepoFactory.invoke(this, it) }

        single<InitialDataUc> {
            InitialDataUcProvider.invoke(
                this,
                it
            )
        }

        // `ForexRepoFactory()` builds a new provider object each time this lambda runs. Under
        // `single` that happens once, and the container keeps only the repository it returns, not
        // the provider. Switching this binding to `factory` would build a new provider and a new
        // repository on every request.
        single<ForexRepo> { ForexRepoFactory().invoke(this, it) }

        single<ForexUc> {
            ForexUcDefinition.invoke(
                this,
                it
            )
        }

        // MiniStatementRepo and MiniStatementUc are registered as two separate singletons. Code
        // that holds the use case and code that asks for the repository directly both get the one
        // container-wide repository instance.
        single<MiniStatementRepo> { MiniStatementRepoDefinition.invoke(this, it) }

        single<MiniStatementUc> { MiniStatementUcSingle.invoke(this, it) }

        // AnalyticsDataRepo and AnalyticsDataUc follow the same pattern: one provider per
        // interface, each run at most once per container.
        single<AnalyticsDataRepo> { AnalyticsDataRepoFactory.invoke(this, it) }

        single<AnalyticsDataUc> {
            AnalyticsDataUcDefinition.invoke(
                this,
                it
            )
        }

        single<StockRepo> { StockRepoDefinition.invoke(this, it) }

        single<StockUc> { StockUcSingle.invoke(this, it) }

        // PromoProductOfferRepo and PromoProductOfferUc are separate types from
        // OfferPromoRepo/OfferPromoUc below. Each of the four has its own binding and its own
        // cached instance.
        single<PromoProductOfferRepo> { PromoProductOfferRepoFactory.invoke(this, it) }

        single<PromoProductOfferUc> {
            PromoProductOfferUcFactory.invoke(
                this,
                it
            )
        }

        // OfferPromoUc is declared above OfferPromoRepo. That is fine: neither lambda runs until
        // its type is requested, and anything the use case's provider asks the scope for is looked
        // up at that moment, not at declaration.
        single<OfferPromoUc> {
            OfferPromoUcProvider.invoke(
                this,
                it
            )
        }

        // A constructed provider (`OfferPromoRepoFactory()`), which is called once under `single`,
        // the same as the object-style providers around it.
        single<OfferPromoRepo> { OfferPromoRepoFactory().invoke(this, it) }

        // BankInfoRepo/BankInfoUc form an ordinary pair, each resolved lazily and cached per
        // container.
        single<BankInfoRepo> { BankInfoRepoDefinition.invoke(this, it) }

        single<BankInfoUc> {
            BankInfoUcDefinition.invoke(
                this,
                it
            )
        }

        // SmartPaymentRepo and PaymentRepo below are distinct interfaces. A consumer receives the
        // one matching the type it requests. Neither is substituted for the other.
        single<SmartPaymentRepo> {
            SmartPaymentRepoSingle.invoke(this, it)
        }

        single<SmartPaymentUc> {
            SmartPaymentUcFactory.invoke(
                this,
                it
            )
        }

        single<PaymentRepo> {
            PaymentRepoFactory.invoke(this, it)
        }

        // PrematureClosureRepo sits between PaymentRepo and PaymentUc, and its use case type
        // (PrematureClosingUc) uses a different stem, Closing rather than Closure. A name search
        // for one does not find the other. The grouping has no effect on resolution.
        single<PrematureClosureRepo> {
            PrematureClosureRepoProvider.invoke(
                this,
                it
            )
        }
        // PaymentUc is obtained through a newly constructed provider, `PaymentUcFactory()`. Only
        // the resulting use case is cached.
        single<PaymentUc> {
            PaymentUcFactory().invoke(
                this,
                it
            )
        }
        single<PrematureClosingUc> {
            PrematureClosingUcDefinition.invoke(
                this,
                it
            )
        }

        // ScanPayRepo/ScanPayUc share the scan2pay package with NepsQRUc and SmartQrUc, bound
        // further down. All three use cases are separate types with separate singletons.
        single<ScanPayRepo> { ScanPayRepoDefinition.invoke(this, it) }

        single<ScanPayUc> { ScanPayUcSingle.invoke(this, it) }

        // LinkedAccountRepo/LinkedAccountUc are separate from LinkAccountRepo/LinkAccountUc bound
        // later. The two pairs differ only by the "ed", so the exact type must be requested.
        single<LinkedAccountRepo> { LinkedAccountRepoFactory.invoke(this, it) }

        single<LinkedAccountUc> {
            LinkedAccountUcFactory.invoke(
                this,
                it
            )
        }

        // The route provider is RouteProviderV6 (RouteProviderDefinition): it reads its URL
        // prefixes from ApplicationConfiguration when a route is asked for, so the URL and version
        // strings handed to this function are not needed by it.
        single<RouteProvider> { RouteProviderDefinition.invoke(this, it) }

        // QuickMerchantRepo/QuickMerchantUc are distinct from the QuickMenu and QuickLinks
        // bindings, which live in their own packages.
        single<QuickMerchantRepo> { QuickMerchantRepoFactory.invoke(this, it) }

        single<QuickMerchantUc> {
            QuickMerchantUcFactory.invoke(
                this,
                it
            )
        }

        // InvoiceHistoryRepo and InvoiceHistoryUc are bound as a plain pair of lazily built
        // singletons.
        single<InvoiceHistoryRepo> { InvoiceHistoryRepoDefinition.invoke(this, it) }

        single<InvoiceHistoryUc> {
            InvoiceHistoryUcDefinition.invoke(
                this,
                it
            )
        }

        single<MenuRepo> { MenuRepoDefinition.invoke(this, it) }

        // The menu use case comes from a constructed provider, while its repository above comes
        // from an object provider. Both still yield one instance per container.
        single<MenuUc> { MenuUcFactory().invoke(this, it) }

        // DataSourceRepo is produced by a constructed provider. DataSourceUc below is produced by
        // an object provider.
        single<DataSourceRepo> { DataSourceRepoFactory().invoke(this, it) }

        single<DataSourceUc> {
            DataSourceUcDefinition.invoke(
                this,
                it
            )
        }

        // FullStatementRepo and FullStatementAccountDetailsRepo are separate interfaces even
        // though their use cases share the fullstatement package. Each use case gets the
        // repository type its provider asks the scope for.
        single<FullStatementRepo> { FullStatementRepoImplFactory.invoke(this, it) }

        single<FullStatementUc> {
            FullStatementUcFactory.invoke(
                this,
                it
            )
        }


        single<FullStatementAccountDetailsRepo> { FullStatementAccountDetailsRepoDefinition.invoke(this, it) }

        single<FullStatementAccountDetailsUc> {
            FullStatementAccountDetailsUcDefinition.invoke(
                this,
                it
            )
        }

        // ActivityLogRepo and ActivityLogUc both come from `...Single` providers. The suffix does
        // not change lifetime here; `single` alone makes each a container-wide singleton.
        single<ActivityLogRepo> { ActivityLogRepoSingle.invoke(this, it) }

        single<ActivityLogUc> { ActivityLogUcSingle.invoke(this, it) }

        // LoginRepo is an ordinary object-provided binding. LoginUc next to it is the first of the
        // four lambdas that need the Application.
        single<LoginRepo> { LoginRepoFactory.invoke(this, it) }

        // The Application captured from `createAppModule` is passed to the provider's constructor,
        // so the login use case's provider can reach an app-level Context. That Context is the
        // Application, not an Activity, so keeping it inside a singleton does not hold a screen in
        // memory.
        single<LoginUc> { LoginUcDefinition(application).invoke(this, it) }

        // This provider is called directly with `(this, it)`, not through `.invoke`. Whatever that
        // call resolves to, its result must be a BankSmartHooksUc, because the `single` is typed
        // to that interface.
        single<BankSmartHooksUc> { BankSmartHooksUcDefinition(this, it) }

        // One cloud-messaging use case sits beside two repository interfaces, CloudMessagingRepo
        // and CloudMessagingServiceRepo. They are bound separately, so a consumer must request the
        // exact one it needs.
        single<CloudMessagingUc> { CloudMessagingUcDefinition.invoke(this, it) }

        single<CloudMessagingRepo> { CloudMessagingRepoDefinition.invoke(this, it) }

        single<CloudMessagingServiceRepo> {
            CloudMessagingServiceRepoDefinition.invoke(
                this,
                it
            )
        }

        // FirstLoginUc shares the login interactor package with LoginUc but is its own type with
        // its own repository binding, FirstLoginRepo.
        single<FirstLoginRepo> { FirstLoginRepoFactory.invoke(this, it) }

        single<FirstLoginUc> {
            FirstLoginUcFactory.invoke(
                this,
                it
            )
        }

        // FundTransferRepo and FundTransferUc are distinct from the fixed-deposit transfer,
        // remittance transfer and cross-border transfer bindings further down.
        single<FundTransferRepo> { FundTransferRepoFactory.invoke(this, it) }

        single<FundTransferUc> {
            FundTransferUcFactory.invoke(
                this,
                it
            )
        }

        // The second Application-backed provider: NetworkConnectivityRepoFactory is constructed
        // with the Application inside the lambda. The lambda runs once, so the provider and the
        // Application reference are handed over once per container.
        single<NetworkConnectivityRepo> { NetworkConnectivityRepoFactory(application).invoke(this, it) }

        single<NetworkConnectivityUc> {
            NetworkConnectivityUcFactory.invoke(
                this,
                it
            )
        }

        // A database model converter is bound here as a singleton alongside the use cases.
        // AlertLogUc below is the only other alert-log type this module binds, and it is
        // registered under its own interface.
        single<AlertLogModelConverter> {
            AlertLogModelConverterDefinition.invoke(this, it)
        }

        single<AlertLogUc> { AlertLogUcDefinition.invoke(this, it) }

        // BankAccountsRepo (plural) backs the myaccounts use case BankAccountUc (singular). The
        // names differ, so resolve by the exact imported type.
        single<BankAccountsRepo> {
            BankAccountsRepoDefinition.invoke(this, it)
        }

        // Constructed provider again. The account use cases from the myaccounts package (bank,
        // credit card, fixed deposit, loan, recurring deposit, account actions) are each bound
        // separately in this module.
        single<BankAccountUc> {
            BankAccountUcFactory().invoke(
                this,
                it
            )
        }

        // CreditCardRepo pairs by name with CreditCardAccountUc. It is a different type from
        // CCMSCardRepo and VisaCardRepo below.
        single<CreditCardRepo> {
            CreditCardRepoDefinition.invoke(this, it)
        }

        single<CreditCardAccountUc> {
            CreditCardAccountUcFactory.invoke(
                this,
                it
            )
        }

        // FixedDepositRepo is separate from FixedDepositTransferRepo and
        // LoanAgainstFixedDepositRepo. Each has its own singleton.
        single<FixedDepositRepo> {
            FixedDepositRepoFactory.invoke(this, it)
        }

        single<FixedDepositAccountUc> {
            FixedDepositAccountUcFactory.invoke(
                this,
                it
            )
        }

        // LoanAccountsRepo (plural) sits next to LoanAccountUc (singular). The use case is
        // provided by a Definition object while the repository's provider is named differently.
        // Only the type argument matters for resolution.
        single<LoanAccountsRepo> {
            LoanAccountsRepoDefinition.invoke(this, it)
        }

        single<LoanAccountUc> {
            LoanAccountUcDefinition.invoke(this, it)
        }

        // BiometricRepo and BiometricUc are another `...Single` pair, cached per container like
        // every other binding in this block.
        single<BiometricRepo> { BiometricRepoSingle.invoke(this, it) }

        single<BiometricUc> { BiometricUcSingle.invoke(this, it) }

        // SchedulePaymentRepo/SchedulePaymentUc follow the standard pair layout.
        single<SchedulePaymentRepo> {
            SchedulePaymentRepoFactory.invoke(this, it)
        }

        single<SchedulePaymentUc> {
            SchedulePaymentUcDefinition.invoke(
                this,
                it
            )
        }

        // TxnLimitRepo and TxnLimitUc follow the same lazy singleton pattern. Nothing is computed
        // until the type is requested.
        single<TxnLimitRepo> { TxnLimitRepoDefinition.invoke(this, it) }

        single<TxnLimitUc> {
            TxnLimitUcDefinition.invoke(
                this,
                it
            )
        }

        // BranchesUc and AtmUc come from subpackages of the location interactor package.
        // LocationUc and ProvinceLocationUc are bound separately elsewhere in this module.
        single<BranchesRepo> { BranchesRepoDefinition.invoke(this, it) }

        single<BranchesUc> {
            BranchesUcProvider.invoke(
                this,
                it
            )
        }

        // CustomerInfoRepo/CustomerInfoUc are distinct from CustomerCare, CustomerRegistration and
        // CustomerActivityType, which each have their own bindings.
        single<CustomerInfoRepo> { CustomerInfoRepoFactory.invoke(this, it) }

        single<CustomerInfoUc> {
            CustomerInfoUcFactory.invoke(
                this,
                it
            )
        }

        single<AtmRepo> { AtmRepoFactory.invoke(this, it) }

        single<AtmUc> { AtmUcFactory.invoke(this, it) }

        // FonepayBankRepo is bound once here. FonepayBankListUc and AllChannelBankListUc share the
        // fonepaybank interactor package, and any request for this repository type from either of
        // their providers gets this same cached instance.
        single<FonepayBankRepo> { FonepayBankRepoFactory.invoke(this, it) }

        single<FonepayBankListUc> {
            FonepayBankListUcFactory.invoke(
                this,
                it
            )
        }

        // No repository type with the CustomerActivityType stem is bound in this module. Whatever
        // this use case's provider asks the scope for has to be registered in the container by the
        // time it first runs.
        single<CustomerActivityTypeUc> {
            CustomerActivityTypeUcDefinition.invoke(
                this,
                it
            )
        }

        // LogOutRepo comes from an object provider. LogOutUc comes from a constructed one.
        single<LogOutRepo> { LogOutRepoDefinition.invoke(this, it) }

        single<LogOutUc> { LogOutUcFactory().invoke(this, it) }

        // ComplainRepoFactory() is constructed inside the lambda and discarded once the repository
        // is returned.
        single<ComplainRepo> { ComplainRepoFactory().invoke(this, it) }

        single<ComplainUc> {
            ComplainUcDefinition.invoke(
                this,
                it
            )
        }

        // PasswordPolicyRepo and ChangePasswordRepo are independent bindings, even though their
        // features are related. Each use case receives the type its provider requests.
        single<PasswordPolicyRepo> { PasswordPolicyRepoImplFactory.invoke(this, it) }

        single<PasswordPolicyUc> {
            PasswordPolicyUcFactory.invoke(
                this,
                it
            )
        }

        single<ChangePasswordRepo> { ChangePasswordRepoFactory.invoke(this, it) }

        single<ChangePasswordUc> {
            ChangePasswordUcDefinition.invoke(
                this,
                it
            )
        }

        // MerchantPaymentUc lives in a subpackage of payment but is its own type with its own
        // repository, MerchantPaymentRepo, separate from PaymentRepo.
        single<MerchantPaymentRepo> { MerchantPaymentRepoDefinition.invoke(this, it) }

        single<MerchantPaymentUc> {
            MerchantPaymentUcFactory.invoke(
                this,
                it
            )
        }

        // ClearDataUc has no repository type bound under its own stem in this module. Any
        // dependencies its provider resolves must already be registered when it is first
        // requested.
        single<ClearDataUc> {
            ClearDataUcFactory.invoke(
                this,
                it
            )
        }

        // ResetDeviceRepo/ResetDeviceUc follow the standard pair layout.
        single<ResetDeviceRepo> { ResetDeviceRepoDefinition.invoke(this, it) }

        single<ResetDeviceUc> {
            ResetDeviceUcDefinition.invoke(
                this,
                it
            )
        }

        // CurrentLocationRepo/CurrentLocationUc are separate from LocationUc just below. No
        // LocationRepo type is bound in this module.
        single<CurrentLocationRepo> {
            CurrentLocationRepoDefinition.invoke(this, it)
        }

        single<CurrentLocationUc> {
            CurrentLocationUcDefinition.invoke(this, it)
        }

        single<LocationUc> {
            LocationUcDefinition.invoke(
                this,
                it
            )
        }

        // Two activation stacks are registered side by side: ActivationRepoV6/ActivationUcV6 here
        // and ActivationRepo/ActivationUc below. They are different types, so both can exist in
        // the same container at once, and a consumer gets whichever type it asks for.
        single<ActivationRepoV6> {
            ActivationRepoV6Provider.invoke(
                this,
                it
            )
        }

        single<ActivationUcV6> {
            ActivationUcV6Factory.invoke(
                this,
                it
            )
        }

        // The non-V6 activation repository, resolved and cached independently of the V6 one above.
        single<ActivationRepo> {
            ActivationRepoFactory.invoke(this, it)
        }

        single<ActivationUc> {
            ActivationUcFactory.invoke(
                this,
                it
            )
        }

        // SecurityQuestionsRepo and SecurityQuestionsUc are bound as an ordinary pair.
        single<SecurityQuestionsRepo> {
            SecurityQuestionsRepoImplFactory.invoke(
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

        // MoneyRequestRepo and MoneyRequestUc follow the same pattern, one container-wide instance
        // each.
        single<MoneyRequestRepo> {
            MoneyRequestRepoFactory.invoke(this, it)
        }

        single<MoneyRequestUc> {
            MoneyRequestUcDefinition.invoke(
                this,
                it
            )
        }

        // The second converter bound in this module. Like AlertLogModelConverter, it is registered
        // under its concrete imported type, so consumers must request exactly
        // LocalBankAccountModelConverter.
        single<LocalBankAccountModelConverter> {
            LocalBankAccountModelConverterDefinition.invoke(this, it)
        }

        // SMSBankAccountRepo/SMSBankAccountUc are separate from BankAccountsRepo/BankAccountUc.
        // The two are not interchangeable in resolution.
        single<SMSBankAccountRepo> { SMSBankAccountRepoSingle.invoke(this, it) }

        single<SMSBankAccountUc> {
            SMSBankAccountUcFactory.invoke(
                this,
                it
            )
        }

        // CredentialRepo and CredentialUc follow the standard layout.
        single<CredentialRepo> {
            CredentialRepoFactory.invoke(
                this,
                it
            )
        }

        single<CredentialUc> {
            CredentialUcDefinition.invoke(
                this,
                it
            )
        }

        // LocalizationRepo/LocalizationUc are distinct from ChangeLanguageRepo/ChangeLanguageUc
        // bound later. Each pair has its own singleton.
        single<LocalizationRepo> {
            LocalizationRepoDefinition.invoke(
                this,
                it
            )
        }

        single<LocalizationUc> {
            LocalizationUcDefinition.invoke(
                this,
                it
            )
        }
        // ForgotPasswordRepo and ForgotPasswordUc are separate from the ChangePassword and
        // PasswordPolicy bindings above.
        single<ForgotPasswordRepo> {
            ForgotPasswordRepoDefinition.invoke(
                this,
                it
            )
        }
        single<ForgotPasswordUc> {
            ForgotPasswordUcProvider.invoke(
                this,
                it
            )
        }

        // WalkthroughRepo and WalkthroughUc follow the pair layout, created on first request.
        single<WalkthroughRepo> {
            WalkthroughRepoFactory.invoke(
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
        // ConnectIpsRepo and IpsChargesRepo are separate interfaces with separate singletons, even
        // though both carry the Ips stem.
        single<ConnectIpsRepo> {
            ConnectIpsRepoFactory.invoke(
                this,
                it
            )
        }
        single<ConnectIpsUc> {
            ConnectIpsUcFactory.invoke(
                this,
                it
            )
        }
        single<IpsChargesRepo> {
            IpsChargesRepoFactory.invoke(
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
        // FonePayAuthRepo/FonePayAuthUc are distinct from the FonepayBank and FonepayRewards
        // bindings. Note the different capitalisation of the stem between these types.
        single<FonePayAuthRepo> {
            FonePayAuthRepoDefinition.invoke(
                this,
                it
            )
        }
        single<FonePayAuthUc> {
            FonePayAuthUcDefinition.invoke(
                this,
                it
            )
        }
        // Both the repository and the use case here are obtained through newly constructed
        // providers. Each provider runs once, under its own `single`.
        single<CodeValueRepo> { CodeValueRepoFactory().invoke(this, it) }
        single<CodeValueUc> {
            CodeValueUcFactory().invoke(
                this,
                it
            )
        }
        // HideShowBalanceRepo is provided by an ImplFactory object and HideShowBalanceUc by a
        // Factory object. Lifetime is the same for both.
        single<HideShowBalanceRepo> { HideShowBalanceRepoImplFactory.invoke(this, it) }
        single<HideShowBalanceUc> {
            HideShowBalanceUcFactory.invoke(
                this,
                it
            )
        }
        // MobileIBFTBankRepo and MobileIBFTBankUc follow the standard pair layout.
        single<MobileIBFTBankRepo> { MobileIBFTBankRepoFactory.invoke(this, it) }
        single<MobileIBFTBankUc> {
            MobileIBFTBankUcFactory.invoke(
                this,
                it
            )
        }
        // Nominee relation, tenure and fixed-deposit transfer come from three subpackages of the
        // fixeddeposit interactor package. Each subpackage gets its own repository and use case
        // binding.
        single<NomineeRelationRepo> {
            NomineeRelationRepoDefinition.invoke(this, it)
        }
        single<NomineeRelationUc> {
            NomineeRelationUcDefinition.invoke(this, it)
        }
        single<TenureRepo> {
            TenureRepoFactory.invoke(this, it)
        }
        single<TenureUc> {
            TenureUcFactory.invoke(this, it)
        }

        // FixedDepositTransferRepo is a separate type from FixedDepositRepo. A provider that needs
        // both must request each one.
        single<FixedDepositTransferRepo> {
            FixedDepositTransferRepoDefinition.invoke(this, it)
        }

        single<FixedDepositTransferUc> {
            FixedDepositTransferUcDefinition.invoke(this, it)
        }

        // FonepayRewardsRepo/FonepayRewardsUc follow the standard pair layout.
        single<FonepayRewardsRepo> {
            FonepayRewardsRepoDefinition.invoke(this, it)
        }
        single<FonepayRewardsUc> { FonepayRewardsUcDefinition.invoke(this, it) }
        // ServerVersionRepo and ServerVersionUc are both from Provider objects. They are created
        // lazily like the rest.
        single<ServerVersionRepo> {
            ServerVersionRepoProvider.invoke(
                this,
                it
            )
        }
        single<ServerVersionUc> {
            ServerVersionUcProvider.invoke(
                this,
                it
            )
        }

        // QuickLinksUc is bound without a repository of the same stem in this module. It is
        // distinct from QuickMenuUc and QuickMerchantUc.
        single<QuickLinksUc> {
            QuickLinksUcFactory.invoke(
                this,
                it
            )
        }

        // KhanepaniRepo/KhanepaniUc follow the standard pair layout.
        single<KhanepaniRepo> {
            KhanepaniRepoFactory.invoke(
                this,
                it
            )
        }
        single<KhanepaniUc> {
            KhanepaniUcFactory.invoke(
                this,
                it
            )
        }

        // The provider names use "Gprs" while the bound types use "GPRS". Resolution goes only by
        // the type argument, so the casing of the provider name has no effect.
        single<GPRSRequestRepo> { GprsRequestRepoFactory.invoke(this, it) }
        single<GPRSRequestUc> { GprsRequestUcDefinition.invoke(this, it) }

        // RemitRepo/RemitUc share the remit interactor package with EsewaRemitUc and IMERemitUc.
        // Those two have their own repository types further down, so the three remit flows resolve
        // independently.
        single<RemitRepo> {
            RemitRepoDefinition.invoke(this, it)
        }
        single<RemitUc> {
            RemitUcDefinition.invoke(this, it)
        }

        // Two merchant-locator stacks: MerchantLocatorRepo/MerchantLocatorUc and
        // MerchantLocatorMapRepo/MerchantLocatorMapUc. The map repository and the plain use case
        // come from constructed providers.
        single<MerchantLocatorRepo> {
            MerchantLocatorRepoDefinition.invoke(this, it)
        }
        single<MerchantLocatorMapRepo> {
            MerchantLocatorMapRepoFactory().invoke(this, it)
        }
        single<MerchantLocatorUc> {
            MerchantLocatorUcFactory().invoke(this, it)
        }
        single<MerchantLocatorMapUc> {
            MerchantLocatorMapUcFactory.invoke(this, it)
        }
        // NeaRepo/NeaUc follow the standard pair layout, each built on first request.
        single<NeaRepo> {
            NeaRepoImplFactory.invoke(this, it)
        }
        single<NeaUc> {
            NeaUcFactory.invoke(this, it)
        }
        // PrivilegeRepo and PrivilegeUc are bound as an ordinary pair.
        single<PrivilegeRepo> { PrivilegeRepoDefinition.invoke(this, it) }
        single<PrivilegeUc> {
            PrivilegeUcSingle.invoke(this, it)
        }
        // RecurringAccountRepo is a different type from RecurringDepositRepo, bound near the end
        // for RecurringDepositAccountUc. Both singletons can coexist.
        single<RecurringAccountRepo> {
            RecurringAccountRepoSingle.invoke(this, it)
        }
        single<RecurringAccountUc> {
            RecurringAccountUcFactory.invoke(this, it)
        }
        // DisputeLodgeRepo and DisputeLodgeUc follow the standard pair layout.
        single<DisputeLodgeRepo> {
            DisputeLodgeRepoFactory.invoke(this, it)
        }
        single<DisputeLodgeUc> {
            DisputeLodgeUcDefinition.invoke(this, it)
        }
        // QuickMenuRepo and QuickMenuUc follow the standard pair layout.
        single<QuickMenuRepo> {
            QuickMenuRepoDefinition.invoke(this, it)
        }
        single<QuickMenuUc> {
            QuickMenuUcDefinition.invoke(this, it)
        }
        // ResendOtpUc comes from the activation interactor package but has its own repository
        // type, ResendOtpRepo, declared after it. The order is fine because both are resolved
        // lazily.
        single<ResendOtpUc> {
            ResendOtpUcDefinition.invoke(this, it)
        }

        single<ResendOtpRepo> {
            ResendOtpRepoProvider.invoke(
                this,
                it
            )
        }

        // CardlessWithdrawRepo and CardlessWithdrawUc follow the standard pair layout.
        single<CardlessWithdrawRepo> {
            CardlessWithdrawRepoFactory.invoke(this, it)
        }
        single<CardlessWithdrawUc> {
            CardlessWithdrawUcFactory.invoke(this, it)
        }

        // MeroBachatRepo is imported from a merobachat subpackage of the repository package, not
        // from the repository package itself.
        single<MeroBachatRepo> {
            MeroBachatRepoFactory.invoke(this, it)
        }

        single<MeroBachatUc> {
            MeroBachatUcFactory.invoke(this, it)
        }

        // CustomerRegistrationRepo/CustomerRegistrationUc follow the standard pair layout.
        single<CustomerRegistrationRepo> {
            CustomerRegistrationRepoFactory.invoke(this, it)
        }

        single<CustomerRegistrationUc> {
            CustomerRegistrationUcDefinition.invoke(this, it)
        }

        // LinkAccountRepo/LinkAccountUc, distinct from the LinkedAccount pair near the top.
        single<LinkAccountRepo> {
            LinkAccountRepoDefinition.invoke(this, it)
        }
        single<LinkAccountUc> {
            LinkAccountUcDefinition.invoke(this, it)
        }

        // ChequeDetailsUc is declared before its repository, which comes from a constructed
        // provider. Lazy resolution makes the order irrelevant. ChequeStop further down is a
        // separate pair.
        single<ChequeDetailsUc> {
            ChequeDetailsUcDefinition.invoke(this, it)
        }

        single<ChequeDetailsRepo> {
            ChequeDetailsRepoFactory().invoke(this, it)
        }

        // ChangePrimaryBankAccountUc is declared before its repository. Both are resolved on
        // demand.
        single<ChangePrimaryBankAccountUc> {
            ChangePrimaryBankAccountUcFactory.invoke(this, it)
        }
        single<ChangePrimaryBankAccountRepo> {
            ChangePrimaryBankAccountRepoImplFactory.invoke(this, it)
        }
        // AccountNameRepo and AccountNameUc follow the standard pair layout.
        single<AccountNameRepo> {
            AccountNameRepoFactory.invoke(this, it)
        }
        single<AccountNameUc> {
            AccountNameUcFactory.invoke(this, it)
        }
        // CalculateEmiRepo and CalculateEmiUc follow the standard pair layout.
        single<CalculateEmiRepo> {
            CalculateEmiRepoDefinition.invoke(this, it)
        }
        single<CalculateEmiUc> {
            CalculateEmiUcSingle.invoke(this, it)
        }
        // TransferFeesUc has no repository type with its stem bound in this module. It is separate
        // from IpsChargesUc, whatever its provider resolves.
        single<TransferFeesUc> {
            TransferFeesUcSingle.invoke(this, it)
        }
        // CardRequestRepo and CardRequestUc follow the standard pair layout.
        single<CardRequestRepo> {
            CardRequestRepoFactory.invoke(this, it)
        }
        single<CardRequestUc> {
            CardRequestUcDefinition.invoke(this, it)
        }
        // AppointmentRepo/AppointmentUc follow the standard pair layout.
        single<AppointmentRepo> {
            AppointmentRepoDefinition.invoke(this, it)
        }
        single<AppointmentUc> {
            AppointmentUcDefinition.invoke(this, it)
        }
        // DigitalChequesRepo (plural) backs DigitalChequeUc (singular). Use the imported type
        // names exactly.
        single<DigitalChequesRepo> {
            DigitalChequesRepoDefinition.invoke(this, it)
        }
        single<DigitalChequeUc> {
            DigitalChequeUcProvider.invoke(
                this,
                it
            )
        }
        // RecentPaymentRepo/RecentPaymentUc are separate from SavePayment, SchedulePayment and
        // BookPayment. Each is its own singleton.
        single<RecentPaymentRepo> {
            RecentPaymentRepoProvider.invoke(
                this,
                it
            )
        }
        single<RecentPaymentUc> {
            RecentPaymentUcFactory.invoke(this, it)
        }
        // BookPaymentRepo and BookPaymentUc follow the standard pair layout.
        single<BookPaymentRepo> {
            BookPaymentRepoFactory.invoke(this, it)
        }
        single<BookPaymentUc> {
            BookPaymentUcFactory.invoke(this, it)
        }
        // ConfirmTransactionRepo/ConfirmTransactionUc follow the standard pair layout.
        single<ConfirmTransactionRepo> {
            ConfirmTransactionRepoFactory.invoke(this, it)
        }
        single<ConfirmTransactionUc> {
            ConfirmTransactionUcFactory.invoke(this, it)
        }
        // VisaCardRepo is independent of CreditCardRepo and CCMSCardRepo. Each card-related type
        // has its own binding.
        single<VisaCardRepo> {
            VisaCardRepoDefinition.invoke(this, it)
        }
        single<VisaCardUc> {
            VisaCardUcDefinition.invoke(this, it)
        }

        // RemittanceTransferRepo is a separate type from RemitRepo. The use case comes from a
        // constructed provider.
        single<RemittanceTransferRepo> {
            RemittanceTransferRepoDefinition.invoke(this, it)
        }
        single<RemittanceTransferUc> {
            RemittanceTransferUcFactory().invoke(this, it)
        }
        // The terms-and-conditions repository is built through a constructed provider and its use
        // case through an object provider.
        single<LoginTermsAndConditionRepo> {
            LoginTermsAndConditionRepoFactory().invoke(this, it)
        }

        single<LoginTermsAndConditionUc> {
            LoginTermsAndConditionUcFactory.invoke(this, it)
        }
        // SaveRecipient, SavePayment, SaveData and SaveFile are four independent pairs. A consumer
        // must request the specific one it needs; none is shared between them.
        single<SaveRecipientRepo> {
            SaveRecipientRepoImplFactory.invoke(this, it)
        }
        single<SaveRecipientUc> {
            SaveRecipientUcFactory.invoke(this, it)
        }
        single<SavePaymentRepo> {
            SavePaymentRepoDefinition.invoke(this, it)
        }
        single<SavePaymentUc> {
            SavePaymentUcDefinition.invoke(this, it)
        }
        single<SaveDataRepo> {
            SaveDataRepoFactory.invoke(this, it)
        }
        single<SaveDataUc> {
            SaveDataUcDefinition.invoke(this, it)
        }
        // EVoucherRepo and EVoucherUc follow the standard pair layout.
        single<EVoucherRepo> {
            EVoucherRepoDefinition.invoke(this, it)
        }
        single<EVoucherUc> {
            EVoucherUcDefinition.invoke(this, it)
        }
        // UtilityDataRepo and UtilityDataUc follow the standard pair layout.
        single<UtilityDataRepo> {
            UtilityDataRepoDefinition.invoke(this, it)
        }
        single<UtilityDataUc> {
            UtilityDataUcDefinition.invoke(this, it)
        }
        // UploadDocumentRepo and UploadDocumentUc both come from Provider objects.
        single<UploadDocumentRepo> {
            UploadDocumentRepoProvider.invoke(
                this,
                it
            )
        }

        single<UploadDocumentUc> {
            UploadDocumentUcProvider.invoke(
                this,
                it
            )
        }
        // CustomerCareRepo and CustomerCareUc follow the standard pair layout.
        single<CustomerCareRepo> {
            CustomerCareRepoFactory.invoke(this, it)
        }
        single<CustomerCareUc> {
            CustomerCareUcFactory.invoke(this, it)
        }
        // The provider names spell "Html" while the bound types spell "HTML". Only the type
        // argument is used as the key.
        single<HTMLContentRepo> {
            HtmlContentRepoFactory.invoke(this, it)
        }
        single<HTMLContentUc> {
            HtmlContentUcFactory.invoke(this, it)
        }
        // UserDataRepo/UserDataUc follow the standard pair layout.
        single<UserDataRepo> {
            UserDataRepoDefinition.invoke(this, it)
        }
        single<UserDataUc> {
            UserDataUcDefinition.invoke(this, it)
        }
        // The third Application-backed provider. The file-saving repository's provider gets the
        // Application once, when the repository is first requested.
        single<SaveFileRepo> {
            SaveFileRepoDefinition(application).invoke(this, it)
        }
        single<SaveFileUc> {
            SaveFileUcDefinition.invoke(this, it)
        }
        // Both system-maintenance providers are constructed inside their lambdas, each once per
        // container.
        single<SystemMaintenanceRepo> {
            SystemMaintenanceRepoFactory().invoke(this, it)
        }
        single<SystemMaintenanceUc> {
            SystemMaintenanceUcFactory().invoke(this, it)
        }
        // TopupRepo is provided by an ImplFactory object and TopupUc by a Factory object.
        single<TopupRepo> {
            TopupRepoImplFactory.invoke(this, it)
        }
        single<TopupUc> {
            TopupUcFactory.invoke(this, it)
        }
        // SendMoneyDataRepo/SendMoneyDataUc follow the standard pair layout.
        single<SendMoneyDataRepo> {
            SendMoneyDataRepoDefinition.invoke(this, it)
        }
        single<SendMoneyDataUc> {
            SendMoneyDataUcDefinition.invoke(this, it)
        }
        // ATMCardCaptureRepo and ATMCardCaptureUc both come from `...Single` providers. They are
        // separate from AtmRepo/AtmUc.
        single<ATMCardCaptureRepo> {
            ATMCardCaptureRepoSingle.invoke(this, it)
        }
        single<ATMCardCaptureUc> {
            ATMCardCaptureUcSingle.invoke(this, it)
        }
        // SchemeChangeRepo and SchemeChangeUc follow the standard pair layout.
        single<SchemeChangeRepo> {
            SchemeChangeRepoFactory.invoke(this, it)
        }
        single<SchemeChangeUc> {
            SchemeChangeUcDefinition.invoke(this, it)
        }
        // ContentPolicyRepo/ContentPolicyUc follow the standard pair layout.
        single<ContentPolicyRepo> {
            ContentPolicyRepoDefinition.invoke(this, it)
        }
        single<ContentPolicyUc> {
            ContentPolicyUcDefinition.invoke(this, it)
        }
        // KycUc is declared before KycRepo. Lazy resolution means the use case can still obtain
        // the repository when it is first built.
        single<KycUc> {
            KycUcDefinition.invoke(this, it)
        }
        single<KycRepo> {
            KycRepoDefinition.invoke(this, it)
        }
        // ProvinceLocationUc is separate from LocationUc and comes from the same location
        // interactor package. Its repository is declared after it.
        single<ProvinceLocationUc> {
            ProvinceLocationUcProvider.invoke(
                this,
                it
            )
        }
        single<ProvinceLocationRepo> {
            ProvinceLocationRepoFactory.invoke(this, it)
        }
        // ContactDetailRepo and ContactDetailUc follow the standard pair layout.
        single<ContactDetailRepo> {
            ContactDetailRepoFactory.invoke(this, it)
        }
        single<ContactDetailUc> {
            ContactDetailUcFactory.invoke(this, it)
        }
        // BalanceCertificateUc is declared above its repository. Order does not matter, as
        // elsewhere.
        single<BalanceCertificateUc> {
            BalanceCertificateUcFactory.invoke(this, it)
        }
        single<BalanceCertificateRepo> {
            BalanceCertificateRepoFactory.invoke(this, it)
        }

        // DownloadUc is declared above DownloadRepo. Both are resolved on demand.
        single<DownloadUc> {
            DownloadUcDefinition.invoke(this, it)
        }
        single<DownloadRepo> {
            DownloadRepoDefinition.invoke(this, it)
        }
        // LoanAgainstFixedDepositRepo and LoanAgainstFixedDepositUc are distinct from both the
        // loan-account and fixed-deposit bindings.
        single<LoanAgainstFixedDepositRepo> {
            LoanAgainstFixedDepositRepoDefinition.invoke(this, it)
        }
        single<LoanAgainstFixedDepositUc> {
            LoanAgainstFixedDepositUcDefinition.invoke(this, it)
        }
        // ECommerceRepo comes from a constructed provider and ECommerceUc from an object provider.
        single<ECommerceRepo> {
            ECommerceRepoFactory().invoke(this, it)
        }
        single<ECommerceUc> {
            ECommerceUcFactory.invoke(this, it)
        }
        // ChangeLanguageUc is declared above ChangeLanguageRepo and is independent of the
        // localization pair.
        single<ChangeLanguageUc> {
            ChangeLanguageUcFactory.invoke(this, it)
        }
        single<ChangeLanguageRepo> {
            ChangeLanguageRepoFactory.invoke(this, it)
        }
        // ThirdPartyAccountRepo/ThirdPartyAccountUc follow the standard pair layout.
        single<ThirdPartyAccountRepo> {
            ThirdPartyAccountRepoDefinition.invoke(this, it)
        }
        single<ThirdPartyAccountUc> {
            ThirdPartyAccountUcDefinition.invoke(this, it)
        }

        // RefreshDataUc is bound without a RefreshData repository in this module. Any dependencies
        // are taken from the scope when it is first requested.
        single<RefreshDataUc> {
            RefreshDataUcSingle.invoke(this, it)
        }

        // VideoTutorialUc is declared before VideoTutorialRepo. Lazy resolution keeps this valid.
        single<VideoTutorialUc> {
            VideoTutorialUcSingle.invoke(this, it)
        }

        single<VideoTutorialRepo> {
            VideoTutorialRepoFactory.invoke(this, it)
        }

        // DynamicFormUc is paired with DynamicFormDataRepo. BrariLiaDynamicFormUc further down has
        // its own repository type, and the two are resolved independently.
        single<DynamicFormUc> {
            DynamicFormUcDefinition.invoke(this, it)
        }

        single<DynamicFormDataRepo> {
            DynamicFormDataRepoDefinition.invoke(this, it)
        }

        // DigipassUc and DigipassRepo are registered use case first. The order has no effect.
        single<DigipassUc> {
            DigipassUcDefinition.invoke(this, it)
        }

        single<DigipassRepo> {
            DigipassRepoDefinition.invoke(this, it)
        }

        // NepsQRRepo and NepsQRUc are the NEPS QR pair from the scan2pay package, separate from
        // ScanPay and SmartQr.
        single<NepsQRRepo> {
            NepsQRRepoProvider.invoke(this, it)
        }
        single<NepsQRUc> {
            NepsQRUcProvider.invoke(this, it)
        }
        // CCMSCardRepo is imported from a ccms subpackage of the repository package. The provider
        // name uses "Ccms" while the type uses "CCMS".
        single<CCMSCardUc> {
            CCMSCardUcFactory.invoke(this, it)
        }
        single<CCMSCardRepo> {
            CcmsCardRepoFactory.invoke(this, it)
        }
        // CountryRepo is imported from the interactor.country package, not the repository package,
        // so it will not be found by a search there. It is separate from CountryCodeWithImageRepo.
        single<CountryUc> {
            CountryUcFactory.invoke(this, it)
        }
        single<CountryRepo> {
            CountryRepoFactory.invoke(this, it)
        }
        single<BrariLiaDynamicFormUc> {
            BrariLiaDynamicFormUcFactory.invoke(this, it)
        }

        single<BrariLiaDynamicFormRepo> {
            BrariLiaDynamicFormRepoDefinition.invoke(this, it)
        }
        // IServeRequestUc is bound without an IServe repository in this module. Its provider
        // resolves whatever it needs from the scope when first requested.
        single<IServeRequestUc> {
            IServeRequestUcDefinition.invoke(this, it)
        }
        // WalletRepo comes from an object provider and WalletUc from a constructed one.
        single<WalletRepo> {
            WalletRepoDefinition.invoke(this, it)
        }
        single<WalletUc> {
            WalletUcFactory().invoke(this, it)
        }

        // MPinVerificationRepo/MPinVerificationUc follow the standard pair layout.
        single<MPinVerificationRepo> {
            MPinVerificationRepoDefinition.invoke(this, it)
        }
        single<MPinVerificationUc> {
            MPinVerificationUcFactory.invoke(this, it)
        }
        // DataPackRepo and DataPackUc follow the standard pair layout.
        single<DataPackRepo> {
            DataPackRepoImplFactory.invoke(this, it)
        }
        single<DataPackUc> {
            DataPackUcFactory.invoke(this, it)
        }
        // DishHomeRepo/DishHomeUc follow the standard pair layout.
        single<DishHomeRepo> {
            DishHomeRepoDefinition.invoke(this, it)
        }
        single<DishHomeUc> {
            DishHomeUcDefinition.invoke(this, it)
        }
        // RecurringDepositRepo backs RecurringDepositAccountUc from the myaccounts package. It is
        // separate from RecurringAccountRepo above.
        single<RecurringDepositRepo> {
            RecurringDepositRepoSingle.invoke(this, it)
        }
        single<RecurringDepositAccountUc> {
            RecurringDepositAccountUcFactory.invoke(this, it)
        }
        // MerchantParameterInterceptorUc has no repository of its own stem bound here. It is
        // independent of MerchantPaymentUc.
        single<MerchantParameterInterceptorUc> {
            MerchantParameterInterceptorUcDefinition.invoke(this, it)
        }
        // SearchUc is bound alone, without a Search repository in this module.
        single<SearchUc> {
            SearchUcDefinition.invoke(this, it)
        }
        // The fourth Application-backed provider, constructed once with the Application when
        // SmartQrRepo is first requested.
        single<SmartQrRepo> {
            SmartQrRepoDefinition(application).invoke(this, it)
        }
        single<SmartQrUc> {
            SmartQrUcDefinition.invoke(this, it)
        }
        // AccountActionRepo (singular) backs AccountActionsUc (plural), in the myaccounts package.
        // Resolve by the exact imported names.
        single<AccountActionRepo> {
            AccountActionRepoDefinition.invoke(this, it)
        }
        single<AccountActionsUc> {
            AccountActionsUcProvider.invoke(this, it)
        }

        // BanbatikaRepo and BanbatikaUc follow the standard pair layout.
        single<BanbatikaRepo> {
            BanbatikaRepoProvider.invoke(this, it)
        }

        single<BanbatikaUc> {
            BanbatikaUcFactory.invoke(this, it)
        }

        // ChequeStopRepo/ChequeStopUc are separate from the ChequeDetails pair.
        single<ChequeStopRepo> {
            ChequeStopRepoFactory.invoke(this, it)
        }

        single<ChequeStopUc> {
            ChequeStopUcFactory.invoke(this, it)
        }
        // EsewaRemitRepo is its own type, so its use case does not share RemitRepo's instance.
        single<EsewaRemitRepo> {
            EsewaRemitRepoFactory.invoke(this, it)
        }
        single<EsewaRemitUc> {
            EsewaRemitUcDefinition.invoke(this, it)
        }
        // PreferenceRepo/PreferenceUc follow the standard pair layout.
        single<PreferenceRepo> {
            PreferenceRepoDefinition.invoke(this, it)
        }
        single<PreferenceUc> {
            PreferenceUcDefinition.invoke(this, it)
        }

        // LoanStatementUc is bound without a LoanStatement repository in this module. It is
        // separate from LoanAccountUc.
        single<LoanStatementUc> {
            LoanStatementUcDefinition.invoke(this, it)
        }
        // NetTradingAssetUc comes from a constructed provider and is declared before its
        // repository.
        single<NetTradingAssetUc> {
            NetTradingAssetUcFactory().invoke(this, it)
        }
        single<NetTradingAssetRepo> {
            NetTradingAssetRepoDefinition.invoke(this, it)
        }
        // IMERemitUc is declared before IMERemitRepo. Like EsewaRemit, it has a repository type of
        // its own, apart from RemitRepo.
        single<IMERemitUc> {
            IMERemitUcFactory.invoke(this, it)
        }

        single<IMERemitRepo> {
            IMERemitRepoFactory.invoke(this, it)
        }

        // FoneTagRepo/FoneTagUc follow the standard pair layout.
        single<FoneTagRepo> {
            FoneTagRepoDefinition.invoke(this, it)
        }

        single<FoneTagUc> {
            FoneTagUcDefinition.invoke(this, it)
        }

        // DematPaymentUc and DematPaymentRepo both come from `...Single` providers, use case
        // first.
        single<DematPaymentUc> {
            DematPaymentUcSingle.invoke(this, it)
        }

        single<DematPaymentRepo> {
            DematPaymentRepoSingle.invoke(this, it)
        }

        // CountryCodeWithImageRepo comes from a countrycodewithimage subpackage of the repository
        // package. It is separate from the CountryRepo/CountryUc pair.
        single<CountryCodeWithImageUc> {
            CountryCodeWithImageUcFactory.invoke(this, it)
        }

        single<CountryCodeWithImageRepo> {
            CountryCodeWithImageRepoDefinition.invoke(this, it)
        }

        // AllChannelBankListUc is in the fonepaybank package with FonepayBankListUc. No repository
        // type with its own stem is bound here. If its provider asks for FonepayBankRepo, it gets
        // the singleton bound above.
        single<AllChannelBankListUc> {
            AllChannelBankListUcDefinition.invoke(this, it)
        }

        // CrossBorderFundTransferUc is imported from the p2p_vpa interactor package, while its
        // repository type is in the main repository package.
        single<CrossBorderFundTransferUc> {
            CrossBorderFundTransferUcDefinition.invoke(this, it)
        }

        single<CrossBorderFundTransferRepo> {
            CrossBorderFundTransferRepoDefinition.invoke(this, it)
        }

        // ExchangeRateRepo is a separate type from ForexRepo and CurrenciesRepo near the top. Each
        // has its own singleton.
        single<ExchangeRateRepo> {
            ExchangeRateRepoProvider.invoke(
                this,
                it
            )
        }

        single<ExchangeRateUc> {
            ExchangeRateUcFactory.invoke(this, it)
        }

        single<CardBnplRepo> {
            CardBnplRepoFactory.invoke(this, it)
        }

        // The last binding in the block. A new pair must go inside these braces, as further
        // `single<Interface>` entries, to be part of the returned Module.
        single<CardBnplUc> {
            CardBnplUcFactory.invoke(this, it)
        }
    }
}
