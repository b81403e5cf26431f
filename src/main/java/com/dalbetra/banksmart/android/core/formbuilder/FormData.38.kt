package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.disputelodge.DisputeLodgeUc
import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.Observable

// Builds the form field lists of the app's forms, each combining the data of several use cases.
open class FormData(
        private val bankAccountUc: BankAccountUc,
        private val customerInfoUc: CustomerInfoUc,
        private val fonepayBankListUc: FonepayBankListUc,
        private val complainUc: ComplainUc,
        private val paymentUc: PaymentUc,
        private val connectIpsUc: ConnectIpsUc,
        private val mobileIBFTBankUc: MobileIBFTBankUc,
        private val credentialUc: CredentialUc,
        private val disputeLodgeUc: DisputeLodgeUc,
        private val cardRequestUc: CardRequestUc,
        private val branchesUc: BranchesUc,
        private val menuUc: MenuUc,
        private val eVoucherUc: EVoucherUc,
        private val utilityDataUc: UtilityDataUc,
        private val initialDataUc: InitialDataUc,
        private val visaCardUc: VisaCardUc,
        private val linkedAccountUc: LinkedAccountUc,
        private val fundTransferUc: FundTransferUc
) {

    open fun getDynamicForm(dynamicForm: BrariLiaDynamicForm, data: Map<String, Any>): Observable<List<FormField>> {
        // Observable.zip emits only after every source has emitted, pairing the nth item of each,
        // so one source that never emits leaves the form unbuilt. Only the payable bank list has
        // an error fallback here; an error from any other source fails the whole form.
        return Observable.zip(
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { error -> dynamicFormPayableBanksOnError(error) },
                initialDataUc.execute().take(1),
                customerInfoUc.getUserName(),
                customerInfoUc.getAccountNumber(),
                customerInfoUc.getCustomerInfo(),
                addEmailAddressField()
        ) { payableBankList, initialData, userName, accountNumber, customerInfo, emailAddressField ->
            buildDynamicFormFields(dynamicForm, data, payableBankList, initialData, userName, accountNumber,
                    customerInfo, emailAddressField)
        }
    }

    /**
     * take(1) uses only the first merchant list emitted, so the result stream ends after one
     * lookup instead of repeating on every later update of the list.
     */
    fun getCodeNameOfMerchant(merchantCode: String): Observable<CodeName> {
        return paymentUc.getMerchantList()
                .take(1)
                .flatMap { merchantCategory -> findMerchantCodeName(merchantCode, merchantCategory) }
    }

    /**
     * flatMap lets the builder return its own Observable, so the field list may emit later than
     * the bank list or more than once.
     */
    protected open fun getAddLinkedAccountForm(): Observable<List<FormField>> {
        return fonepayBankListUc.execute()
            .flatMap { banks -> buildAddLinkedAccountFields(banks) }
    }

    /**
     * One card type field is built for every emission of the card type source; map keeps it one to
     * one.
     */
    protected open fun getCardTypeField(): Observable<FormField> {
        return cardRequestUc.cardWithTypeAsId()
            .map { cardTypes -> buildCardTypeField(cardTypes) }
    }

    protected open fun getCardTypeFieldWithCode(): Observable<FormField> {
        return cardRequestUc.cardTypesDataWithCode()
            .map { cardTypeCodeName -> buildCardTypeFieldWithCode(cardTypeCodeName) }
    }

    protected open fun changeEmailAddress(): Observable<List<FormField>> {
        return customerInfoUc.getUserData()
            .flatMap { userData -> buildChangeEmailAddressFields(userData) }
    }

    /**
     * Neither source has an error fallback, so an error from either fails the form, and zip waits
     * for both before building.
     */
    protected open fun chequeStopRequestForm(): Observable<List<FormField>> {
        return Observable.zip(
                bankAccountUc.getPayableBankList(),
                chequeStopUC.getChequeStopReasonMapData()
        ) { payableBankList, stopReasons -> buildChequeStopRequestFields(payableBankList, stopReasons) }
    }

    /**
     * Every source except the other-bank linked accounts maps its error to a fallback value, so
     * the form can still be built when those lookups fail. An error from the linked accounts
     * source still fails the whole form.
     */
    protected open fun connectIpsForm(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo().onErrorReturn { error -> connectIpsCustomerInfoOnError(error) },
                linkedAccountUc.getOtherBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> connectIpsPayableBanksOnError(error) },
                connectIpsUc.getBankBranchesList().onErrorReturn { error -> connectIpsBankBranchesOnError(error) },
                menuUc.getSendMoneyMenu().onErrorReturn { error -> connectIpsSendMoneyMenuOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, bankBranches, sendMoneyMenu ->
            buildConnectIpsFields(data, customerInfo, linkedAccounts, payableBankList, bankBranches, sendMoneyMenu)
        }
    }

    /**
     * Only the payable bank list has an error fallback; customer info, the bank map, voucher
     * options, utility data and branch details must all succeed and emit before fields are built.
     */
    protected open fun createVoucher(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                bankAccountUc.getPayableBankList().onErrorReturn { error -> createVoucherPayableBanksOnError(error) },
                customerInfoUc.getCustomerInfo(),
                bankAccountUc.getPayableBankMap(),
                eVoucherUc.voucherOptions(),
                utilityDataUc.getData(),
                branchesUc.publicBankBranchDetails()
        ) { payableBankList, customerInfo, payableBankMap, voucherOptions, utilityData, bankBranches ->
            buildCreateVoucherFields(payableBankList, customerInfo, payableBankMap, voucherOptions, utilityData,
                    bankBranches)
        }
    }

    /**
     * Both sources must emit; the form data map is passed through to the builder unchanged.
     */
    protected open fun creditCardEmi(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                tenureUc.creditCardEmiTenure(),
                customerInfoUc.getUserData()
        ) { tenure, userData -> buildCreditCardEmiFields(data, tenure, userData) }
    }

    protected open fun creditCardPayment(data: Map<String, Any>): Observable<List<FormField>> {
        return customerInfoUc.getCreditCardPaymentCode()
            .flatMap { paymentCode -> buildCreditCardPaymentFields(data, paymentCode) }
    }

    /**
     * Both sources recover from errors, so the fields are built even when the cross-border bank
     * list or country list cannot be loaded.
     */
    protected open fun crossBorderFt(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                bankAccountUc.getPayableP2PCrossBorderTransferBankList(data)
                        .onErrorReturn { error -> crossBorderPayableBanksOnError(error) },
                crossBorderPaymentUc.getCrossBorderCountryList()
                        .onErrorReturn { error -> crossBorderCountriesOnError(error) }
        ) { payableBankList, countries -> buildCrossBorderFtFields(payableBankList, countries) }
    }

    /**
     * The "debit" argument limits the card types to debit cards; the branch list must also emit
     * before fields are built.
     */
    protected open fun debitCardRenewalRequest(): Observable<List<FormField>> {
        return Observable.zip(
                cardRequestUc.cardTypes("debit"),
                visaCardUc.getBankBranchList()
        ) { cardTypes, bankBranches -> buildDebitCardRenewalFields(cardTypes, bankBranches) }
    }

    protected open fun debitCardStatementRequest(): Observable<List<FormField>> {
        return cardRequestUc.cardTypes("debit")
            .map { cardTypes -> buildDebitCardStatementFields(cardTypes) }
    }

    /**
     * The email field here takes an explicit label resource and the key "email", unlike the
     * default addEmailAddressField() call used by other forms.
     */
    protected open fun disputeLodge(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                complainUc.getComplainCategories(),
                complainUc.getStatementComplainDefaultOption(),
                addEmailAddressField(AppResources.resources.getString(R.string.label_email_address), "email")
        ) { complainCategories, defaultOption, emailAddressField ->
            buildDisputeLodgeFields(data, complainCategories, defaultOption, emailAddressField)
        }
    }

    /**
     * Only the payable bank list recovers from errors; customer info, dispute types and
     * credentials must all succeed.
     */
    protected open fun disputeType(): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> disputeTypePayableBanksOnError(error) },
                disputeLodgeUc.getDisputeType(),
                credentialUc.getCredentials()
        ) { customerInfo, payableBankList, disputeTypes, credential ->
            buildDisputeTypeFields(customerInfo, payableBankList, disputeTypes, credential)
        }
    }

    /**
     * Uses the primary payable bank list rather than the full list, and names the email field key
     * "email". None of the six sources has an error fallback.
     */
    protected open fun dollarCardRequest(): Observable<List<FormField>> {
        return Observable.zip(
                bankAccountUc.getPrimaryPayableBankList(),
                customerInfoUc.getCustomerInfo(),
                branchesUc.publicBankBranchDetails(),
                addEmailAddressField(key = "email"),
                initialDataUc.getInitialDataObservable(),
                credentialUc.getCredentials()
        ) { payableBankList, customerInfo, bankBranches, emailAddressField, initialData, credential ->
            buildDollarCardRequestFields(payableBankList, customerInfo, bankBranches, emailAddressField, initialData,
                    credential)
        }
    }

    /**
     * The form waits for both the card types and the email field before it is built.
     */
    protected open fun ecommerceRegistration(): Observable<List<FormField>> {
        return Observable.zip(
                cardRequestUc.cardTypes(),
                addEmailAddressField()
        ) { cardTypes, emailAddressField -> buildEcommerceRegistrationFields(cardTypes, emailAddressField) }
    }

    /**
     * The configuration flag is read when this method is called, not per subscription, and is
     * wrapped in just() so the purpose types lookup can depend on it.
     */
    protected open fun esewaRemitPayment(): Observable<List<FormField>> {
        return Observable.just(ApplicationConfiguration.enablePurposeTypesinEsewaRemit)
            .flatMap { enablePurposeTypes -> esewaRemitPaymentPurposeTypes(enablePurposeTypes) }
            .flatMap { purposeTypes -> buildEsewaRemitPaymentFields(purposeTypes) }
    }

    /**
     * Same flag as the plain remit form, but the purpose types and fields come from the cash
     * pickup variants.
     */
    protected open fun esewaRemitPaymentWithBankDepositAndCashPickup(): Observable<List<FormField>> {
        return Observable.just(ApplicationConfiguration.enablePurposeTypesinEsewaRemit)
            .flatMap { enablePurposeTypes -> esewaRemitCashPickupPurposeTypes(enablePurposeTypes) }
            .flatMap { purposeTypes -> buildEsewaRemitCashPickupFields(purposeTypes) }
    }

    /**
     * Fields are rebuilt once for each tenure value the source emits.
     */
    protected open fun fdRenewalForm(data: Map<String, Any>): Observable<List<FormField>> {
        return tenureUc.getTenureApi()
            .map { tenureApi -> buildFdRenewalFields(data, tenureApi) }
    }

    /**
     * As in the other transfer forms, the other-bank linked accounts list has no error fallback,
     * so a failure there fails the form while the other three sources degrade to fallback values.
     */
    protected open fun fundTransferDiffBankAccountTransfer(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo()
                        .onErrorReturn { error -> diffBankAccountTransferCustomerInfoOnError(error) },
                linkedAccountUc.getOtherBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { error -> diffBankAccountTransferPayableBanksOnError(error) },
                mobileIBFTBankUc.getAccountNumberBankListWithoutSameBank()
                        .onErrorReturn { error -> diffBankAccountTransferBanksOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, banks ->
            buildDiffBankAccountTransferFields(data, customerInfo, linkedAccounts, payableBankList, banks)
        }
    }

    /**
     * Five sources are zipped; all but the linked accounts list map errors to fallbacks before the
     * fields are built.
     */
    protected open fun fundTransferDiffBankMobileNumber(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo()
                        .onErrorReturn { error -> diffBankMobileNumberCustomerInfoOnError(error) },
                linkedAccountUc.getOtherBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { error -> diffBankMobileNumberPayableBanksOnError(error) },
                mobileIBFTBankUc.getFonePayDirectBankListWithoutSameBank()
                        .onErrorReturn { error -> diffBankMobileNumberBanksOnError(error) },
                menuUc.getSendMoneyMenu()
                        .onErrorReturn { error -> diffBankMobileNumberSendMoneyMenuOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, banks, sendMoneyMenu ->
            buildDiffBankMobileNumberFields(data, customerInfo, linkedAccounts, payableBankList, banks, sendMoneyMenu)
        }
    }

    /**
     * Seven sources must each emit before any field is built, so the slowest lookup sets when the
     * form appears. The linked accounts list is the only one without an error fallback.
     */
    protected open fun fundTransferNew(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo().onErrorReturn { error -> fundTransferNewCustomerInfoOnError(error) },
                linkedAccountUc.getOtherBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> fundTransferNewPayableBanksOnError(error) },
                menuUc.getSendMoneyMenu().onErrorReturn { error -> fundTransferNewSendMoneyMenuOnError(error) },
                mobileIBFTBankUc.getFonePayDirectBankListWithoutSameBank()
                        .onErrorReturn { error -> fundTransferNewMobileBanksOnError(error) },
                mobileIBFTBankUc.getAccountNumberBankListWithoutSameBank()
                        .onErrorReturn { error -> fundTransferNewAccountBanksOnError(error) },
                connectIpsUc.getBankBranchesList().onErrorReturn { error -> fundTransferNewBankBranchesOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, sendMoneyMenu, mobileBanks, accountBanks, bankBranches ->
            buildFundTransferNewFields(data, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu, mobileBanks,
                    accountBanks, bankBranches)
        }
    }

    /**
     * When account name fetching is enabled, the name fetching form replaces this one entirely and
     * none of the sources below are subscribed.
     */
    protected open fun fundTransferSameBankAccountTransfer(data: Map<String, Any>): Observable<List<FormField>> {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            return fundTransferSameBankAccountTransferNameFetching(data)
        }
        // Uses the same-bank linked accounts list, unlike the other-bank list used by the
        // different-bank transfer forms.
        return Observable.zip(
                customerInfoUc.getCustomerInfo()
                        .onErrorReturn { error -> sameBankAccountTransferCustomerInfoOnError(error) },
                linkedAccountUc.getSameBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { error -> sameBankAccountTransferPayableBanksOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList ->
            buildSameBankAccountTransferFields(data, customerInfo, linkedAccounts, payableBankList)
        }
    }

    /**
     * The configuration flag decides which form is built each time this method is called.
     */
    protected open fun fundTransferSameBankMobileNumber(data: Map<String, Any>): Observable<List<FormField>> {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            return fundTransferSameBankMobileNumberNameFetching(data)
        }
        return Observable.zip(
                customerInfoUc.getCustomerInfo()
                        .onErrorReturn { error -> sameBankMobileNumberCustomerInfoOnError(error) },
                linkedAccountUc.getSameBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { error -> sameBankMobileNumberPayableBanksOnError(error) },
                menuUc.getSendMoneyMenu()
                        .onErrorReturn { error -> sameBankMobileNumberSendMoneyMenuOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, sendMoneyMenu ->
            buildSameBankMobileNumberFields(data, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu)
        }
    }

    /**
     * With name fetching enabled this returns the same form that the NPS transfer returns under
     * the same flag.
     */
    protected open fun fundTransferSameBankNew(data: Map<String, Any>): Observable<List<FormField>> {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            return fundTransferSameBankNewAccountNameFetching(data)
        }
        return Observable.zip(
                customerInfoUc.getCustomerInfo().onErrorReturn { error -> sameBankNewCustomerInfoOnError(error) },
                linkedAccountUc.getSameBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> sameBankNewPayableBanksOnError(error) },
                menuUc.getSendMoneyMenu().onErrorReturn { error -> sameBankNewSendMoneyMenuOnError(error) }
        ) { customerInfo, linkedAccounts, payableBankList, sendMoneyMenu ->
            buildSameBankNewFields(data, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu)
        }
    }

    /**
     * The NPI branch list has no error fallback, so its failure fails the form while customer info
     * and payable banks degrade to fallbacks.
     */
    protected open fun fundTransferUsingNpi(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.getCustomerInfo().onErrorReturn { error -> npiCustomerInfoOnError(error) },
                fundTransferUc.getBankBranchesNPIUsingMobileNumber(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> npiPayableBanksOnError(error) }
        ) { customerInfo, bankBranches, payableBankList ->
            buildNpiFields(data, customerInfo, bankBranches, payableBankList)
        }
    }

    /**
     * With name fetching enabled this returns the same-bank new account name fetching form, not an
     * NPS specific one.
     */
    protected open fun fundTransferUsingNps(data: Map<String, Any>): Observable<List<FormField>> {
        if (ApplicationConfiguration.enableAccountNameFetching) {
            return fundTransferSameBankNewAccountNameFetching(data)
        }
        // Branches are fetched twice, once keyed by account number and once by mobile number, and
        // both must emit before fields are built.
        return Observable.zip(
                customerInfoUc.getCustomerInfo().onErrorReturn { error -> npsCustomerInfoOnError(error) },
                fundTransferUc.getBankBranchesNPSUsingAccountNumber(),
                fundTransferUc.getBankBranchesNPSUsingMobileNumber(),
                bankAccountUc.getPayableBankList().onErrorReturn { error -> npsPayableBanksOnError(error) }
        ) { customerInfo, accountNumberBranches, mobileNumberBranches, payableBankList ->
            buildNpsFields(data, customerInfo, accountNumberBranches, mobileNumberBranches, payableBankList)
        }
    }

}
