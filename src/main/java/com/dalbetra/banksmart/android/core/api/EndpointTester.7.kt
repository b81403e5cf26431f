package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi
import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.domain.model.ChequeStopReasonApi
import com.dalbetra.banksmart.android.core.domain.model.CodeValue
import com.dalbetra.banksmart.android.core.domain.model.ComplainApi
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi
import com.dalbetra.banksmart.android.core.domain.model.ContactDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerBankAccounts
import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import com.dalbetra.banksmart.android.core.domain.model.DematDetailsResponse
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeTypeApi
import com.dalbetra.banksmart.android.core.domain.model.EVoucherApi
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.IServeChequeDraftApi
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.IpsChargesApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation

import io.reactivex.Completable
import io.reactivex.Single

class EndpointTester : Endpoint {
    override fun getChequeDepositBankList(url: String): Single<IServeChequeDraftApi> {
        TODO("Not yet implemented")
    }

    override fun getEditRemitTypes(url: String): Single<EditRemitTypeApi> {
        TODO("Not yet implemented")
    }

    override fun getIssuedDigitalCheques(url: String): Single<DigitalChequesApi> {
        // Single.error builds the failure lazily: nothing is thrown here, and the plain Exception
        // reaches subscribers as onError when they subscribe. Because a new Exception is created
        // on every call, no two subscribers share one instance. The same pattern is used by every
        // member that returns Single.error.
        return Single.error(Exception())
    }

    override fun getChequeStopReasonData(url: String): Single<ChequeStopReasonApi> {
        TODO("Not yet implemented")
    }

    override fun getKycSalutations(url: String): Single<KycFormOptions> {
        TODO("Not yet implemented")
    }

    override fun afterAdsClick(url: String, body: AdReq): Completable {
        TODO("Not yet implemented")
    }

    override fun calculateExchangeRate(url: String, body: Map<String, *>): Single<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun foneTagLinkRequest(url: String, body: Map<String, Any>): Single<FoneTagLinkRequestApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagStatus(url: String, body: Map<String, Any>): Single<FoneTagStatusApi> {
        TODO("Not yet implemented")
    }

    override fun fonepayUserToken(url: String, body: FonepayCategory): Single<FonepayUserTokenApi> {
        // The request body is never read. Any FonepayCategory, including one with empty fields,
        // produces the same failure.
        return Single.error(Exception())
    }

    /**
     * The body map is ignored, so an empty map fails exactly like a populated one.
     */
    override fun forgotPassword(url: String, body: Map<String, Any>): Single<CustomerAccountSetupApi> {
        return Single.error(Exception())
    }

    override fun forwardKyc(url: String): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getATM(url: String): Single<BranchLocation> {
        return Single.error(Exception())
    }

    /**
     * The failure carries no message or cause. Code that inspects the error text or type will only
     * see a bare Exception.
     */
    override fun getAccountName(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * The body is typed as Map<String, String> here, not Map<String, Any>. The override must keep
     * the interface's parameter type even though it is unused.
     */
    override fun getActivityLog(url: String, body: Map<String, String>): Single<ActivityLogApi> {
        return Single.error(Exception())
    }

    override fun getAllSecurityQuestions(url: String): Single<SecurityQuestionApi> {
        return Single.error(Exception())
    }

    override fun getAllVouchers(url: String, body: Map<String, Any>): Single<EVoucherApi> {
        return Single.error(Exception())
    }

    override fun getAnalyticsData(url: String, body: Map<String, String>): Single<AnalyticsData> {
        return Single.error(Exception())
    }

    override fun getAppData(url: String): Single<AppData> {
        return Single.error(Exception())
    }

    override fun getAppointmentPurposeTypes(url: String): Single<AppointmentPurposeTypesApi> {
        TODO("Not yet implemented")
    }

    /**
     * This member and getBankAccountsBalanceV6 both fail identically. A caller that falls back
     * from one to the other will still end in onError.
     */
    override fun getBankAccountsApi(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }
    override fun getBankAccountsBalanceV6(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }

    override fun getBankBranchesListConnectIps(url: String): Single<ConnectIpsApi> {
        return Single.error(Exception())
    }

    override fun getBankInfoApi(url: String): Single<BankInfoApi> {
        return Single.error(Exception())
    }

    override fun getBankList(url: String): Single<FonepayBankList> {
        return Single.error(Exception())
    }

    /**
     * The body is ignored, as in getBankList. Both bank-list variants fail the same way regardless
     * of input.
     */
    override fun getBankListV6(url: String, body: Map<String, Any>):  Single<FonepayBankList> {
        return Single.error(Exception())
    }

    override fun getBrariLiaDynamicFormData(url: String, requestData: Map<String, Any>): Single<BrariLiaDynamicForm> {
        TODO("Not yet implemented")
    }

    override fun getBnplRequests(url: String): Single<BnplRequestApi> {
        TODO("Not yet implemented")
    }

    override fun getBranches(url: String): Single<BranchLocation> {
        return Single.error(Exception())
    }

    override fun getCCMSBranches(url: String): Single<CCMSBranchApi> {
        TODO("Not yet implemented")
    }

    override fun getCCMSCardBlockReasons(url: String): Single<CCMSCardBlockReasonApi> {
        TODO("Not yet implemented")
    }

    override fun getCardDetails(url: String, body: Map<String, Any>): Single<CreditCardInformation> {
        TODO("Not yet implemented")
    }

    override fun getCardHolderName(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getChequeDraft(url: String): Single<IServeChequeDraftApi> {
        TODO("Not yet implemented")
    }

    /**
     * One of only two members that succeed. Subscribers get onSuccess with an empty list, so
     * callers must treat "no code values" as a valid result and not index into it.
     */
    override fun getCodeValue(url: String): Single<List<CodeValue>> {
        return Single.just(ArrayList())
    }

    override fun getComplainDetails(url: String): Single<ComplainApi> {
        return Single.error(Exception())
    }

    override fun getConsentStatusWithList(url: String): Single<ConsentListApi> {
        TODO("Not yet implemented")
    }

    override fun getContactDetails(url: String): Single<ContactDetailApi> {
        return Single.error(Exception())
    }

    /**
     * The parameters are split across lines only for length. They behave like every other
     * Single.error member, and neither argument is read.
     */
    override fun getConvergentQrVerificationApi(
        url: String,
        body: Map<String, Any>
    ): Single<ConvergentQrVerificationApi> {
        return Single.error(Exception())
    }

    /**
     * The credit card, fixed deposit and bank account members all share the MyAccounts type and
     * all fail. A screen combining several of them gets only errors.
     */
    override fun getCreditCardBalanceInformation(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }

    override fun getCreditCardInformationApi(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }

    override fun getCreditScoreHistory(url: String): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getCrossBorderApiCall(url: String): Single<CrossBorderApi> {
        TODO("Not yet implemented")
    }

    override fun getCurrencies(url: String): Single<CurrencyApi> {
        return Single.error(Exception())
    }

    override fun getCustomerBankAccounts(url: String): Single<CustomerBankAccounts> {
        TODO("Not yet implemented")
    }

    override fun getCustomerFeatures(url: String, body: Map<String, Any>): Single<FeatureListApi> {
        TODO("Not yet implemented")
    }

    override fun getData(url: String): Single<Any> {
        TODO("Not yet implemented")
    }

    override fun getDataPackages(url: String): Single<DataPackageApi> {
        TODO("Not yet implemented")
    }

    override fun getDematDetails(url: String): Single<DematDetailsResponse> {
        return Single.error(Exception())
    }

    override fun getDigipassActivationDetail(url: String): Single<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    override fun getDigitalCheques(url: String): Single<DigitalChequesApi> {
        return Single.error(Exception())
    }

    override fun getDisputeType(url: String): Single<DisputeTypeApi> {
        return Single.error(Exception())
    }

    override fun getExchangeRate(url: String, body: Map<String, Any>): Single<ForexApi> {
        TODO("Not yet implemented")
    }

    override fun getFDRenewalStatus(url: String, body: Map<String, Any>): Single<FDRenewalApi> {
        TODO("Not yet implemented")
    }

    override fun getFixedDepositInformationApi(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }

    /**
     * The other succeeding member. It emits a FonepayData built with its no-argument constructor,
     * so consumers see whatever defaults that class declares rather than server data. The url
     * argument is ignored.
     */
    override fun getFonepayData(url: String): Single<FonepayData> {
        return Single.just(FonepayData())
    }

    override fun getFonepayQrDataFromNfcData(url: String): Single<NfcFonepay> {
        return Single.error(Exception())
    }

    override fun getForexApi(url: String): Single<ForexApi> {
        return Single.error(Exception())
    }

    override fun getForgotPasswordSecurityQuestions(url: String): Single<SecurityQuestionApi> {
        return Single.error(Exception())
    }

    /**
     * As in getActivityLog, the statement body is Map<String, String>. Its contents have no effect
     * on the result.
     */
    override fun getFullStatement(url: String, body: Map<String, String>): Single<FullStatementApi> {
        return Single.error(Exception())
    }

    override fun getInvoiceApi(url: String, body: Map<String, Any>): Single<InvoiceApi> {
        return Single.error(Exception())
    }

    override fun getIpsCharges(url: String): Single<IpsChargesApi> {
        return Single.error(Exception())
    }

    override fun getKycCustomerInformation(url: String): Single<KycCustomerApi> {
        return Single.error(Exception())
    }

    /**
     * The KYC option members returning KycFormOptions all emit errors. Form code that loads
     * several of them together will see every request fail.
     */
    override fun getKycDocumentType(url: String): Single<KycFormOptions> {
        return Single.error(Exception())
    }

    /**
     * This member returns Relation rather than KycFormOptions, matching the interface, and it
     * fails like the other KYC lookups.
     */
    override fun getKycFamilyRelations(url: String): Single<Relation> {
        return Single.error(Exception())
    }

    override fun getKycMaritalStatus(url: String): Single<KycFormOptions> {
        return Single.error(Exception())
    }

    override fun getKycNationality(url: String): Single<KycFormOptions> {
        return Single.error(Exception())
    }

    override fun getKycOccupation(url: String): Single<KycFormOptions> {
        return Single.error(Exception())
    }

}
