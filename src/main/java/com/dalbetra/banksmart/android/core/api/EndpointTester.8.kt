package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.DematDetail
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounterApi
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffersList
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.domain.model.MissCallBankingApi
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.NeaCountersApi
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCountersApi
import com.dalbetra.banksmart.android.core.domain.model.NomineeApi
import com.dalbetra.banksmart.android.core.domain.model.OfferPromoResponse
import com.dalbetra.banksmart.android.core.domain.model.OptionsDataApi
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposeApi
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.PromoApi
import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.RelationInfoApi
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.StockApi
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo
import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.location.ProvinceApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import io.reactivex.Single

/**
 * Implements Endpoint without any network I/O. Most calls return a Single that fails with a bare
 * Exception, so a subscriber's success path never runs and only its error path is reached.
 * getOffer and offerInterested are the exceptions and always succeed.
 */
class EndpointTester : Endpoint {
    override fun makeIpsPayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        // The Exception has no message, so error handlers that display throwable.message get null.
        return Single.error(Exception())
    }

    override fun merchantPayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun locateMerchants(url: String): Single<List<MerchantLocator>> {
        return Single.error(Exception())
    }

    override fun locateMerchantsMap(url: String): Single<List<MerchantLocatorMap>> {
        return Single.error(Exception())
    }

    override fun getParticularAccountBalance(
        url: String,
        body: Map<String, Any>
    ): Single<MyAccounts> {
        return Single.error(Exception())
    }

    override fun getMiniStatement(
        url: String,
        body: Map<String, String>
    ): Single<MiniStatementApi> {
        return Single.error(Exception())
    }

    override fun getMenus(url: String): Single<List<Menu>> {
        return Single.error(Exception())
    }

    override fun getPreferenceSettingsOptions(url: String): Single<PreferenceSettingsApi> {
        TODO("Not yet implemented")
    }

    override fun getMerchantsApi(url: String): Single<MerchantsApi> {
        return Single.error(Exception())
    }

    override fun getMerchantsDataV6(url: String): Single<MerchantsApi> {
        return Single.error(Exception())
    }

    override fun getPromoApi(url: String): Single<PromoApi> {
        return Single.error(Exception())
    }

    override fun getPublicMenus(url: String): Single<List<Menu>> {
        return Single.error(Exception())
    }

    override fun getNominees(url: String): Single<NomineeApi> {
        return Single.error(Exception())
    }

    override fun getPublicBranches(url: String): Single<BranchDetailApi> {
        return Single.error(Exception())
    }

    override fun getPublicMerchants(url: String): Single<MerchantsApi> {
        return Single.error(Exception())
    }

    override fun getRegisteredBankAccounts(url: String): Single<MyAccounts> {
        // Throws NotImplementedError synchronously at call time. A subscriber's onError never sees
        // it.
        TODO("Not yet implemented")
    }

    override fun getLinkedAccounts(url: String): Single<LinkedAccountApi> {
        return Single.error(Exception())
    }

    override fun getThirdPartyLinkedAccount(url: String): Single<ThirdPartyAccountListApi> {
        // Throws NotImplementedError when called, not when subscribed.
        TODO("Not yet implemented")
    }

    override fun loginTermsAndCondition(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getLoanInformationApi(url: String): Single<MyAccounts> {
        return Single.error(Exception())
    }

    override fun getMissCallData(url: String): Single<MissCallBankingApi> {
        return Single.error(Exception())
    }

    override fun getVpaAccountInquiry(url: String): Single<VpaInquiryApi> {
        // Throws NotImplementedError synchronously, so a caller that only handles Rx errors will
        // crash here.
        TODO("Not yet implemented")
    }

    override fun getSchedulePaymentApi(url: String): Single<SchedulePaymentApi> {
        return Single.error(Exception())
    }

    override fun makeAppointment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getVideoTutorials(url: String): Single<VideoTutorialApi> {
        return Single.error(Exception())
    }

    /**
     * The fields map is ignored, so login always ends in onError whatever credentials are passed.
     */
    override fun getLoginApi(url: String, fields: Map<String, String>): Single<LoginApi> {
        return Single.error(Exception())
    }

    override fun getMoneyRequestApi(
        url: String,
        hashData: Map<String, String>
    ): Single<MoneyRequestApi> {
        return Single.error(Exception())
    }

    override fun neaBillInquiry(
        url: String,
        body: Map<String, *>
    ): Single<NeaBillDetailsApi> {
        return Single.error(Exception())
    }

    override fun neaCounters(url: String): Single<NeaCountersApi> {
        return Single.error(Exception())
    }

    /**
     * Emits a default-constructed OfferPromoResponse rather than an error. Screens that read
     * offers get an object with only the fields the no-arg constructor sets.
     */
    override fun getOffer(url: String): Single<OfferPromoResponse> {
        return Single.just(OfferPromoResponse())
    }

    override fun neaBillPayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getRemitOccupation(url: String): Single<PaymentPurposeApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun getServerVersion(url: String): Single<ServerVersionApi> {
        return Single.error(Exception())
    }

    override fun getPasswordPolicy(url: String): Single<PasswordPolicy> {
        return Single.error(Exception())
    }

    override fun getPrematureFDRemarks(url: String): Single<PrematureFDRemarksApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun getRemitRelationship(url: String): Single<PaymentPurposeApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun imeRemitRelation(url: String): Single<RelationInfoApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    /**
     * Builds a success ApiModel. responseStatus "1" is the success marker, and requestError below
     * uses "0" for failure. Callers that compare this status as a string will take the success
     * branch.
     */
    private fun requestSuccess(): Single<ApiModel> {
        return Single.just(
            ApiModel().apply {
                responseStatus = "1"
                message = "Valid operation"
            }
        )
    }

    /**
     * Emits a normal ApiModel with responseStatus "0" instead of failing the Single. The caller
     * reaches onSuccess and must read the status to see the failure, unlike the Single.error
     * stubs, which go straight to onError.
     */
    private fun requestError(message: String): Single<ApiModel> {
        return Single.just(
            ApiModel().apply {
                responseStatus = "0"
                this.message = message
            }
        )
    }

    override fun merchantOfferList(url: String): Single<MerchantOffersList> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun getProfileDetails(url: String): Single<ProfileDetailApi> {
        return Single.error(Exception())
    }

    override fun getProvinces(url: String): Single<ProvinceApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun getRemitPurpose(url: String): Single<PaymentPurposeApi> {
        return Single.error(Exception())
    }

    override fun imeRemitCollectorVerification(
        url: String,
        body: Map<String, *>
    ): Single<ImePinVerificationApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    override fun optionsData(url: String): Single<OptionsDataApi> {
        // Throws NotImplementedError at call time instead of returning a failing Single.
        TODO("Not yet implemented")
    }

    /**
     * requestParams are ignored, and the call always emits an error.
     */
    override fun getTxnLimitApi(url: String,requestParams: Map<String, String>): Single<TxnLimitApi> {
        return Single.error(Exception())
    }

    override fun getProvinceLocations(url: String): Single<ProvinceLocationApi> {
        return Single.error(Exception())
    }

    override fun getSmartPaymentApi(url: String): Single<SmartPaymentApi> {
        return Single.error(Exception())
    }

    override fun getStockApi(url: String): Single<StockApi> {
        return Single.error(Exception())
    }

    /**
     * The ConvergentPayment argument is never inspected. The call fails the same way even for a
     * null-field object.
     */
    override fun makeConvergentPayment(
        url: String,
        convergentPayment: ConvergentPayment
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getKycStatus(url: String): Single<CustomerStatus> {
        return Single.error(Exception())
    }

    override fun htmlContent(url: String): Single<HTMLContentApi> {
        return Single.error(Exception())
    }

    override fun khanepaniBillInquiry(url: String, body: Map<String, *>): Single<KhanepaniBillInquiryDetailsApi> {
        return Single.error(Exception())
    }

    override fun khanepaniCounters(url: String): Single<KhanepaniCounterApi> {
        return Single.error(Exception())
    }

    override fun khanepaniPayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun neaOfflineBillPayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun neaOfflineCounters(url: String): Single<NeaOfflineCountersApi> {
        return Single.error(Exception())
    }

    /**
     * Always succeeds with the "1" status and "Valid operation" message. The url and body are
     * ignored, so any request, including an empty map, is accepted.
     */
    override fun offerInterested(url: String, body: Map<String, *>): Single<ApiModel> {
        return requestSuccess()
    }

    override fun linkAccount(
        url: String,
        body: Map<String, *>
    ): Single<LinkAccountApi> {
        return Single.error(Exception())
    }

    override fun loanAgainstFixedDeposit(
        url: String,
        requestData: Map<String, *>
    ): Single<LoanAgainstFixedDeposit> {
        return Single.error(Exception())
    }

    override fun modifySchedulePayment(
        url: String,
        body: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getFullStatement(
        url: String,
        account: Map<String, String>
    ): Single<FullStatementApi> {
        // The account map is ignored, and the statement request always errors.
        return Single.error(Exception())
    }

    override fun postSetPinCustomerInfo(
        url: String,
        fields: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getParticularDematDetails(
        url: String,
        requestData: Map<String, *>
    ): Single<DematDetail> {
        // Throws NotImplementedError synchronously when called.
        TODO("Not yet implemented")
    }

    override fun getUserSelectedSecurityQuestions(
        url: String,
        body: Map<String, *>
    ): Single<SecurityQuestionApi> {
        return Single.error(Exception())
    }

    override fun postForgotPinVerifyOtp(
        url: String,
        headers: Map<String, String>,
        fields: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun postResetUserPin(
        url: String,
        fields: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun verifySecurityQuestions(
        url: String,
        fields: Map<String, *>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun getVoucherDetails(url: String): Single<EVoucherDetails> {
        return Single.error(Exception())
    }

    override fun getMonthlyTxnInfo(url: String): Single<TransactionLimitInfo> {
        // Throws NotImplementedError synchronously when called.
        TODO("Not yet implemented")
    }

    override fun getLoanStatement(url: String, body: Map<String, String>): Single<FullStatementApi> {
        // Throws NotImplementedError synchronously when called.
        TODO("Not yet implemented")
    }

}
