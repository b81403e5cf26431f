package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposeApi
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.domain.model.RemitBanksApi
import com.dalbetra.banksmart.android.core.domain.model.RemitCompanyApi
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrictApi
import com.dalbetra.banksmart.android.core.domain.model.RemitLocationApi
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge
import com.dalbetra.banksmart.android.core.domain.model.RemittanceSenderRelationApi
import com.dalbetra.banksmart.android.core.domain.model.RemittingNameApi
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.model.SchemeTransferApi
import com.dalbetra.banksmart.android.core.domain.model.SchemeTypeApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SendMoneyTypesApi
import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorKeyValueDataApi
import io.reactivex.Single
import okhttp3.MultipartBody

/**
 * Endpoint implementation that answers every call locally, with no network request. Most members
 * hand back a failing Single, so code under test follows its error path. Only
 * resendEmailVerification and subscribeFCM take a different route.
 */
class EndpointTester : Endpoint {

    override fun optionsDataNew(url: String): Single<ZensatorKeyValueDataApi> {
        TODO("Not yet implemented")
    }

    override fun paymentCharge(url: String, body: Map<String, Any>): Single<PaymentCharge> {
        // The failure is delivered as an onError signal when the Single is subscribed to, not
        // thrown from this method. A caller that only builds the chain without subscribing never
        // sees it. The Exception has no message, so anything that shows or matches on the error
        // text gets null.
        return Single.error(Exception())
    }

    override fun postComplain(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun postCreditCardInformation(
        url: String,
        body: Map<String, Any>
    ): Single<MyAccounts> {
        TODO("Not yet implemented")
    }

    override fun postCreditCardInformationApi(url: String): Single<MyAccounts> {
        TODO("Not yet implemented")
    }

    override fun postCrossBorderApiCall(
        url: String,
        body: Map<String, Any>
    ): Single<CrossBorderApi> {
        TODO("Not yet implemented")
    }

    override fun postData(url: String, body: Map<String, Any>): Single<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Every lookup-style call taking only a url, like this one, errors regardless of the url
     * value. An empty string behaves the same as a real path.
     */
    override fun postTenureData(url: String): Single<TenureApi> {
        return Single.error(Exception())
    }

    override fun preferredDepartment(url: String): Single<PreferredDepartmentApi> {
        return Single.error(Exception())
    }

    override fun qrLogin(url: String, body: Map<String, Any>): Single<QrLoginApi> {
        TODO("Not yet implemented")
    }

    override fun recentPayment(url: String): Single<RecentPaymentApi> {
        return Single.error(Exception())
    }

    override fun recurringAccountDepositType(url: String): Single<FixedDepositRequestTypeApi> {
        return Single.error(Exception())
    }

    override fun recurringAccountInitialData(url: String): Single<RecurringAccountTenureInitialApi> {
        return Single.error(Exception())
    }

    override fun recurringDepositPrematureClosing(
        url: String,
        requestData: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun remitCollectorTxnVerification(
        url: String,
        body: Map<String, Any>
    ): Single<CollectorTxnCheckApi> {
        TODO("Not yet implemented")
    }

    override fun remitBankBranches(url: String): Single<RemitBanksApi> {
        return Single.error(Exception())
    }

    override fun remitCompany(url: String): Single<RemitCompanyApi> {
        TODO("Not yet implemented")
    }

    override fun remitDistrict(url: String): Single<RemitDistrictApi> {
        return Single.error(Exception())
    }

    override fun remitLocation(url: String): Single<RemitLocationApi> {
        return Single.error(Exception())
    }

    override fun remitPayment(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun remitPaymentPurpose(url: String): Single<PaymentPurposeApi> {
        return Single.error(Exception())
    }

    override fun remitServiceCharge(
        url: String,
        body: Map<String, Any>
    ): Single<RemitServiceCharge> {
        return Single.error(Exception())
    }

    override fun remittanceBank(url: String): Single<RemittingNameApi> {
        return Single.error(Exception())
    }

    override fun remittanceNomineeRelation(url: String): Single<RemittanceSenderRelationApi> {
        return Single.error(Exception())
    }

    override fun remittanceTransfer(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * The body here is Map<String, String>, not Map<String, Any>, because it must match the
     * Endpoint signature exactly. The contents are ignored either way.
     */
    override fun removeLinkedAccount(url: String, body: Map<String, String>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun removeSchedulePayment(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun removeSmartPayment(url: String, body: Map<String, String>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun requestBalanceCertificate(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun requestECommerceRegistration(
        url: String,
        requestData: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun requestWalletLoad(url: String, requestData: Map<String, Any>): Single<Wallet> {
        TODO("Not yet implemented")
    }

    override fun resendActivationToken(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun resendEmailVerification(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        // This is the one member that goes through requestSuccess instead of a fixed error or
        // value. What the subscriber receives therefore depends on that helper, not on the url or
        // requestData passed in.
        return requestSuccess()
    }

    /**
     * The ResetDeviceRequest argument is never read. Every request, including an empty one, ends
     * in the same error.
     */
    override fun resetDeviceId(url: String, body: ResetDeviceRequest): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun revokeThirdPartyAccount(
        url: String,
        requestData: Map<String, Any>
    ): Single<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun sanimaPrivilegedStatus(url: String): Single<PrivilegedStatus> {
        return Single.error(Exception())
    }

    override fun saveKycCustomerAddress(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun saveKycCustomerDocument(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun saveKycCustomerInformation(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun schemeTranserTypes(
        url: String,
        requestData: Map<String, Any>
    ): Single<SchemeTransferApi> {
        TODO("Not yet implemented")
    }

    override fun schemeTypes(url: String): Single<SchemeTypeApi> {
        return Single.error(Exception())
    }

    override fun securityAnswerEnabled(url: String, body: Map<String, String>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun seenStatus(url: String, requestData: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun sendMoneyTypes(url: String): Single<SendMoneyTypesApi> {
        return Single.error(Exception())
    }

    /**
     * The SecurityAnswerRequest is not inspected, so any answers, valid or not, produce the same
     * failure.
     */
    override fun setSecurityQuestions(
        url: String,
        securityAnswerRequest: SecurityAnswerRequest
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun subscribeFCM(url: String, body: Map<String, String>): Single<ApiModel> {
        // Emits a default-constructed ApiModel at once and ignores url and body. Subscribers see
        // only the fields ApiModel starts with. Note that subscribePublicFCM just below fails
        // instead, so the two FCM calls are deliberately asymmetric here.
        return Single.just(ApiModel())
    }

    override fun subscribePublicFCM(url: String, body: Map<String, String>): Single<ApiModel> {
        // Unlike subscribeFCM above, this always errors. A test that reaches the public
        // subscription path should expect onError.
        return Single.error(Exception())
    }

    override fun systemMaintenance(url: String): Single<SystemMaintenance> {
        return Single.error(Exception())
    }

    override fun topupData(url: String): Single<TopupData> {
        return Single.error(Exception())
    }

    override fun updateForgottenPassword(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * The parts list is never touched. An empty list and a list of many parts both yield the same
     * error, and no multipart body is consumed.
     */
    override fun uploadDocument(
        url: String,
        document: List<MultipartBody.Part>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * As with uploadDocument, the single part is neither read nor closed.
     */
    override fun uploadSingleDocument(
        url: String,
        document: MultipartBody.Part
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun userVerify(url: String): Single<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun utilityData(url: String): Single<UtilityDataApi> {
        return Single.error(Exception())
    }

    override fun validateMobileIBFT(
        url: String,
        body: Map<String, Any>
    ): Single<MobileVerificationDetails> {
        return Single.error(Exception())
    }

    override fun validatePassword(url: String, body: Map<String, Any>): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun validateTransactionPin(
        url: String,
        body: Map<String, String>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun verifyNepsQR(url: String, data: Map<String, Any>): Single<NepsQRVerifiationApi> {
        TODO("Not yet implemented")
    }

    override fun verifyOtp(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun verifySmartQr(
        url: String,
        data: Map<String, Any>,
        headers: Map<String, String>
    ): Single<SmartQrVerificationApi> {
        TODO("Not yet implemented")
    }

    override fun visaCardBranch(url: String): Single<VisaCardBankApi> {
        return Single.error(Exception())
    }

    override fun visaCardRequest(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    override fun voucherOptions(url: String): Single<VoucherOptionsApi> {
        return Single.error(Exception())
    }

    override fun paySmartQr(
        url: String,
        body: Map<String, Any>,
        headers: Map<String, String>
    ): Single<ApiModel> {
        TODO("Not yet implemented")
    }

}
