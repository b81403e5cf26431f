package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.model.CardBlockTypeApi
import com.dalbetra.banksmart.android.core.domain.model.CardModel
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardRequestDeliveryModeApi
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ContentPolicyApi
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBalanceApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerTxnFeeApi
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportsApi
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInterestPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInterestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositSchemeInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.IDTypeApi
import com.dalbetra.banksmart.android.core.domain.model.IServeBranchListApi
import com.dalbetra.banksmart.android.core.domain.model.IServeCashDepositApi
import com.dalbetra.banksmart.android.core.domain.model.IServeCurrencyCodeApi
import com.dalbetra.banksmart.android.core.domain.model.IServePurposeOfDepositListApi
import com.dalbetra.banksmart.android.core.domain.model.IServeSourceOfFundApi
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.OfferResponse
import com.dalbetra.banksmart.android.core.domain.model.PinOptionApi
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import okhttp3.ResponseBody as HttpResponseBody
import io.reactivex.Observable
import retrofit2.Response
import java.util.ArrayList

// Test double for Endpoint: each call either fails with an error or reports
// that it is not implemented.
class EndpointTester(private val mockEnvironment: BuildConfig.DummyType?) : Endpoint {
    override fun cardBlockWithType(url: String): Observable<CardBlockTypeApi> {
        TODO("Not yet implemented")
    }

    override fun cardRepin(url: String, requestData: Map<String, Any>): Observable<CardModel> {
        TODO("Not yet implemented")
    }

    override fun cardRequest(url: String, body: Map<String, Any>): Observable<ApiModel> {
        // Observable.error builds the Observable without throwing. The error is delivered to
        // onError only when something subscribes, and again on each new subscription.
        return Observable.error<ApiModel>(Exception())
    }

    override fun cardRequestDeliveryMode(url: String): Observable<CardRequestDeliveryModeApi> {
        TODO("Not yet implemented")
    }

    override fun cardRequestType(url: String): Observable<CardRequestApi> {
        return Observable.error<CardRequestApi>(Exception())
    }

    override fun cardlessInitialData(url: String): Observable<CardlessInitialData> {
        TODO("Not yet implemented")
    }

    override fun cashDepositBranchList(url: String): Observable<IServeBranchListApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositCurrencyCode(url: String): Observable<IServeCurrencyCodeApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositDenominations(url: String): Observable<IServeCashDepositApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositPurposeOfDepositList(url: String): Observable<IServePurposeOfDepositListApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositSourceOfFundList(url: String): Observable<IServeSourceOfFundApi> {
        TODO("Not yet implemented")
    }

    override fun ccmsBlockCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsCardRefresh(url: String, requestData: Map<String, Any>): Observable<CardModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsDebitPinOptions(url: String): Observable<PinOptionApi> {
        TODO("Not yet implemented")
    }

    /**
     * Calling this throws at once, even though it takes a request map. No request data is checked
     * or used.
     */
    override fun ccmsFetchDebitCards(
        url: String,
        requestData: Map<String, Any>
    ): Observable<CCMSCardListApi> {
        TODO("Not yet implemented")
    }

    override fun ccmsReplaceCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsRequestDebitCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsUnBlockCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun changeLoginPassword(url: String, body: Map<String, Any>): Observable<ApiModel> {
        // Password change always fails here, so only the failure path of a caller can run against
        // this class.
        return Observable.error<ApiModel>(Exception())
    }

    override fun changePrimaryBankAccount(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun changeSchedulePaymentStatus(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun changeTransactionPassword(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * Calling this throws NotImplementedError instead of returning any DigipassActivationDetail.
     */
    override fun checkDigipassStatus(url: String): Observable<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    override fun checkPreferenceStatus(
        url: String,
        body: Map<String, Any>
    ): Observable<PreferenceStatusApi> {
        TODO("Not yet implemented")
    }

    override fun checkPrivilegeStatus(url: String): Observable<PrivilegedStatus> {
        TODO("Not yet implemented")
    }

    override fun chequeBookList(url: String): Observable<ChequeBookApi> {
        return Observable.error<ChequeBookApi>(Exception())
    }

    override fun chequeDetails(url: String, body: Map<String, Any>): Observable<ChequeDetailsApi> {
        return Observable.error<ChequeDetailsApi>(Exception())
    }

    override fun chequeStop(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun contentPolicy(url: String): Observable<ContentPolicyApi> {
        return Observable.error<ContentPolicyApi>(Exception())
    }

    /**
     * Throws before any list is built, so callers never receive an empty ArrayList as a result.
     */
    override fun countryCodeWithImage(url: String): Observable<ArrayList<CountryCodeWithImage>> {
        TODO("Not yet implemented")
    }

    override fun createVoucher(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun creditCardBalance(url: String): Observable<CreditCardBalanceApi> {
        return Observable.error<CreditCardBalanceApi>(Exception())
    }

    override fun creditCardStatements(
        url: String,
        body: Map<String, Any>
    ): Observable<CreditCardStatementApi> {
        return Observable.error<CreditCardStatementApi>(Exception())
    }

    override fun customerProfileDetail(url: String): Observable<CustomerProfileDetailApi> {
        TODO("Not yet implemented")
    }

    override fun customerRegistration(
        url: String,
        body: Map<String, Any>
    ): Observable<CustomerRegistrationApi> {
        // Registration always fails, whatever the body holds, including an empty map.
        return Observable.error<CustomerRegistrationApi>(Exception())
    }

    override fun customerTxnFees(url: String): Observable<CustomerTxnFeeApi> {
        TODO("Not yet implemented")
    }

    override fun dematPaymentInquiry(
        url: String,
        body: Map<String, Any>
    ): Observable<DematPaymentInquiryApi> {
        TODO("Not yet implemented")
    }

    override fun dishHomeCustomerValidation(
        url: String,
        body: Map<String, Any>
    ): Observable<DishHomeCustomerValidationApi> {
        TODO("Not yet implemented")
    }

    override fun disputeLodge(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun disputeReports(
        url: String,
        body: Map<String, Any>
    ): Observable<DisputeReportsApi> {
        TODO("Not yet implemented")
    }

    /**
     * The url here is nullable, unlike most methods. It is never read because the body throws
     * before using it.
     */
    override fun downloadDocument(
        url: String?,
        requestData: Map<String, Any>
    ): Observable<Response<HttpResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun downloadFile(fileUrl: String): Observable<Response<HttpResponseBody>> {
        // Always fails before any Response is produced, so code that reads the HttpResponseBody is
        // never reached.
        return Observable.error<Response<HttpResponseBody>>(Exception())
    }

    override fun downloadKycDocument(
        url: String,
        requestData: Map<String, Any>
    ): Observable<Response<HttpResponseBody>> {
        return Observable.error<Response<HttpResponseBody>>(Exception())
    }

    /**
     * Both the url and the map are nullable. Neither is read, and the call fails the same way for
     * null, empty or filled input.
     */
    override fun downloadStatementDocument(
        url: String?,
        map: Map<String, Any>?
    ): Observable<Response<HttpResponseBody>> {
        return Observable.error<Response<HttpResponseBody>>(Exception())
    }

    override fun dynamicFormData(url: String): Observable<DynamicFormDataApi> {
        TODO("Not yet implemented")
    }

    /**
     * The return type is the form builder's DynamicFormDataApi, not the domain model one used by
     * dynamicFormData. Both methods throw when called.
     */
    override fun dynamicFormDataNew(url: String): Observable<com.zensator.formbuilder.dynamicform.DynamicFormDataApi> {
        TODO("Not yet implemented")
    }

    override fun esewaRemitIdType(url: String): Observable<IDTypeApi> {
        TODO("Not yet implemented")
    }

    /**
     * Completes with no item and no error, so onNext and onError handlers never run. Only
     * completion callbacks fire, and operators that need an item, such as firstOrError or single,
     * turn this into a NoSuchElementException.
     */
    override fun fetchAppConfig(url: String): Observable<AppConfig> {
        return Observable.empty<AppConfig>()
    }

    override fun fetchDocument(url: String): Observable<DocumentSample> {
        return Observable.error<DocumentSample>(Exception())
    }

    /**
     * Fails with a bare Throwable rather than an Exception. A handler that only catches or checks
     * for Exception will not match this error, unlike the other failing calls here.
     */
    override fun fetchFile(url: String): Observable<Response<HttpResponseBody>> {
        return Observable.error<Response<HttpResponseBody>>(Throwable())
    }

    /**
     * This throws at call time, unlike fetchAppConfig, which completes quietly.
     */
    override fun fetchLanguages(url: String): Observable<Languages> {
        TODO("Not yet implemented")
    }

    override fun fetchMerchants(url: String): Observable<OfferResponse> {
        TODO("Not yet implemented")
    }

    override fun fetchProblemCategory(url: String): Observable<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    override fun fetchServiceType(
        url: String,
        body: Map<String, Any>
    ): Observable<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    override fun fetchWalletInvoiceHistory(
        url: String,
        requestData: Map<String, Any>
    ): Observable<InvoiceApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositInitialData(url: String): Observable<FixedDepositInitialDataApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositInterestPaymentTypes(url: String): Observable<FixedDepositInterestPaymentApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositInterestTypes(url: String): Observable<FixedDepositInterestTypeApi> {
        // The error is wrapped in a fresh Exception on each call, so callers cannot tell the
        // failures apart by identity or message. The message is null.
        return Observable.error<FixedDepositInterestTypeApi>(
            Exception()
        )
    }

    override fun fixedDepositPrematureClosing(
        url: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun fixedDepositSchemeInquiry(url: String): Observable<FixedDepositSchemeInquiryApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositTenureDetails(
        url: String,
        body: Map<String, Any>
    ): Observable<TenureApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositTypes(url: String): Observable<FixedDepositRequestTypeApi> {
        // Fails the same way as fixedDepositInterestTypes. The type list stays unfilled for any
        // screen that depends on it.
        return Observable.error<FixedDepositRequestTypeApi>(
            Exception()
        )
    }

    /**
     * Calling this throws, like the other FoneTag calls below it. None of them returns an
     * Observable.
     */
    override fun foneTagAllServices(url: String): Observable<FoneTagAllServicesApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagConfirmRequest(
        url: String,
        body: Map<String, Any>
    ): Observable<FoneTagLinkRequestApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagLinkDetails(
        url: String,
        body: Map<String, Any>
    ): Observable<FoneTagLinkDetailApi> {
        TODO("Not yet implemented")
    }

}
