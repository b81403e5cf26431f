package com.dalbetra.banksmart.android.core.formbuilder

import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.config.ServiceCodeConfig
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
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
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiry
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaSpot
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.CodeName
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsBank
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.domain.model.RemitBank
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.TopupRegex
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.AppResources.resources
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.showcase.ShowCaseFormData
import com.zensator.core.DataNotFoundException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function6
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.inject

/**
 * Supplies data for the form builder by holding one use case per feature. Most arrive through the
 * constructor; the rest are pulled from Koin below.
 */
open class FormData(
    protected val bankAccountUc: BankAccountUc,
    protected val customerInfoUc: CustomerInfoUc,
    protected val fonepayBankListUc: FonepayBankListUc,
    protected val complainUc: ComplainUc,
    protected val paymentUc: PaymentUc,
    protected val passwordPolicyUc: PasswordPolicyUc,
    protected val securityQuestionsUc: SecurityQuestionsUc,
    protected val forgotPasswordUc: ForgotPasswordUc,
    protected val deviceDetailUc: DeviceDetailUc,
    protected val connectIpsUc: ConnectIpsUc,
    protected val mobileIBFTBankUc: MobileIBFTBankUc,
    protected val biometricUc: BiometricUc,
    protected val khanepaniUc: KhanepaniUc,
    protected val credentialUc: CredentialUc,
    protected val remitUc: RemitUc,
    protected val neaUc: NeaUc,
    protected val recurringAccountUc: RecurringAccountUc,
    protected val disputeLodgeUc: DisputeLodgeUc,
    protected val creditCardUc: CreditCardAccountUc,
    protected val cardRequestUc: CardRequestUc,
    protected val remittanceTransferUc: RemittanceTransferUc,
    protected val appointmentUc: AppointmentUc,
    protected val branchesUc: BranchesUc,
    protected val menuUc: MenuUc,
    protected val eVoucherUc: EVoucherUc,
    protected val utilityDataUc: UtilityDataUc,
    protected val initialDataUc: InitialDataUc,
    protected val visaCardUc: VisaCardUc,
    protected val topUpUc: TopupUc,
    protected val sendMoneyDataUc: SendMoneyDataUc,
    protected val schemeChangeUc: SchemeChangeUc,
    protected val contentPolicyUc: ContentPolicyUc,
    protected val linkedAccountUc: LinkedAccountUc,
    protected val currenciesUc: CurrenciesUc,
    protected val loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc,
    protected val ccmsUc: CCMSCardUc,
    protected val digipassUc: DigipassUc,
    protected val nepsQRUc: NepsQRUc,
    protected val fundTransferUc: FundTransferUc
) {
    // Koin's inject delegate is lazy. Each use case here is looked up the first time the property
    // is read, not when FormData is built. A missing Koin definition therefore fails at that first
    // read rather than at construction.
    protected val iServeRequestUc: IServeRequestUc by inject(IServeRequestUc::class.java)
    protected val tenureUc: TenureUc by inject(TenureUc::class.java)
    protected val cardlessWithdrawUc: CardlessWithdrawUc by inject(CardlessWithdrawUc::class.java)
    protected val smartQrUc: SmartQrUc by inject(SmartQrUc::class.java)
    protected val banbatikaUc: BanbatikaUc by inject(BanbatikaUc::class.java)
    protected val chequeStopUC: ChequeStopUc by inject(ChequeStopUc::class.java)
    protected val esewaRemitUc: EsewaRemitUc by inject(EsewaRemitUc::class.java)
    protected val accountNameUc: AccountNameUc by inject(AccountNameUc::class.java)
    protected val prematureClosingUc: PrematureClosingUc by inject(PrematureClosingUc::class.java)
    protected val imeRemitUc: IMERemitUc by inject(IMERemitUc::class.java)
    protected val allChannelBankListUc: AllChannelBankListUc by inject(AllChannelBankListUc::class.java)
    protected val crossBorderPaymentUc: CrossBorderFundTransferUc by inject(CrossBorderFundTransferUc::class.java)
    protected val cardBnplUc: CardBnplUc by inject(CardBnplUc::class.java)
    // Holds a reference to the ApplicationConfiguration object itself. No instance is created
    // here.
    protected val applicationConfiguration: ApplicationConfiguration = ApplicationConfiguration


    // The form's initial data with every value as text (null as ""), as the form builders read it.
    private fun toStringMap(data: Map<String, Any?>): MutableMap<String, Any> =
        data.entries.associate { it.key to (it.value?.toString() ?: "") as Any }.toMutableMap()

    // Builds the account and reason fields of the account block form.
    private fun accountBlockFields(
        bankAccount: List<BankAccountInformation>,
        blockReasonsMap: Map<String, String>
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
                // The reasons are the options as they come, keyed by reason id.
                options = blockReasonsMap
                tag = "blockReasonId"
                // Only the reason field is marked required. The account field leaves required at
                // whatever FormField sets by default.
                required = true
            })
        }
    }



    private fun accountNumberFTLambda(data: Map<String, Any>,
                                      formData: FormData,
                                      loginApi: LoginApi,
                                      linkedAccountList: List<Any>,
                                      payableBankMap: List<BankAccountInformation>,
                                      mobileTransferBankMap: Map<String, String>
    ): List<FormField?> {

        // Copy the map so later reads of the bank list are independent of the caller's map
        // instance.
        val parsedBankList = mobileTransferBankMap.toMutableMap()

        // Both the payable accounts and the receiver bank map must be non-empty. Otherwise no form
        // is built and a DataNotFoundException is thrown instead.
        if (!payableBankMap.isNullOrEmpty() && !parsedBankList.isNullOrEmpty()) {

            val formFields: MutableList<FormField> = mutableListOf()

            val formFieldAccountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                    // Preselect the source account matching data["accountNumber"], ignoring case.
                    // If nothing matches, it falls back to the first account, which gives index 0.
                    // indexOf returns the first equal element, so when accounts repeat, the
                    // earliest one is chosen.
                    defaultItemPosition = payableBankMap.indexOf(payableBankMap.find {
                        it.accountNumber.equals(data["accountNumber"].toString(), true)
                    } ?: payableBankMap[0])
                }
            }
            formFields.add(formFieldAccountNumber)

            val formFieldNameFT = FormField().apply {
                label = ""
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = ""
                hidden = true
                orientationHorizontal = true
                defaultItemPosition = 1

                childFields = mutableListOf<FormField>().apply {
                    add(FormField().apply {
                        label = ""
                        iconUrl = ""
                        fieldType = 21
                        ignoreField = true
                        tag = "FT"
                    })
                }
            }
            formFields.add(formFieldNameFT)

            val formLinkedAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType = "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }
            formFields.add(formLinkedAccount)

            val formFieldOtherAccounts = FormField().apply {
                val bankMap = mutableMapOf<String, String>().apply {
                    putAll(parsedBankList)
                }
                defaultItemPosition = 1
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankMap.toMap()
                required = true
                // When a bank code is supplied, it becomes the default and the dropdown is
                // narrowed to that single bank. If the code matches no key, the full bank map
                // stays as the options. The cast throws if the value is not a String.
                if (data.containsKey("bankCode") && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String

                    val newBankMap = mutableMapOf<String, String>()
                    mobileTransferBankMap.forEach { bank ->
                        if (bank.key == data["bankCode"].toString()) {
                            newBankMap[bank.key] = bank.value
                        }
                    }
                    if (newBankMap.isNotEmpty()) {
                        options = newBankMap.toMap()
                    }
                } else {
                    // Without a supplied code, the receiver bank defaults to the logged-in user's
                    // bank.
                    defaultValue = loginApi.bankCode
                }
            }
            formFields.add(formFieldOtherAccounts)

            val formFieldAccountNo = FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                tag = "toAccount"
                maxLength = 25
                inputFilters = InputFilters.getOtherBankAccountFilter()
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                // A receiver account passed in is shown prefilled and locked, so the user cannot
                // edit it.
                if (data.containsKey("receiverAccountNumber") && data["receiverAccountNumber"] != null) {
                    defaultValue = data["receiverAccountNumber"] as String
                    nonEditable = true
                }
                required = true
            }
            formFields.add(formFieldAccountNo)

            val formFieldName = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_account_name)
                tag = "receiverName"
                maxLength = 255
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                minLength = 2
                fieldType = 2
                // A receiver name passed in is also prefilled and locked.
                if (data.containsKey("receiverName") && data["receiverName"] != null) {
                    defaultValue = data["receiverName"] as String
                    nonEditable = true
                }
                required = true
            }
            formFields.add(formFieldName)

            formFields.add(formData.addAmountFundTransferField())

            val formFieldRemarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
            }
            formFields.add(formFieldRemarks)

            // Promo code fields are added only when the configuration flag is on. They are a
            // button followed by two empty placeholders the form fills later.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {

                val formFieldHavePromoCode = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                formFields.add(formFieldHavePromoCode)

                val formFieldEmptyPromoContainer = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                formFields.add(formFieldEmptyPromoContainer)

                val formFieldEmptyPromo = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                formFields.add(formFieldEmptyPromo)
            }

            return formFields

        } else {
            throw DataNotFoundException("Error processing request. Try again!")
        }
    }


    private fun accountTransferConnectIpsLambda(data: Map<String, Any>,
                                                formData: FormData,
                                                loginApi: LoginApi,
                                                linkedAccountList: List<Any>,
                                                payableBankMap: List<BankAccountInformation>, fundTransferMenu: Menu, mobileTransferBankMap: Map<String, String>, connectIpsBankList: List<ConnectIpsBank>): List<FormField?> {

        val parsedBankList = mobileTransferBankMap.toMutableMap()

        var fundTransferInterBank = false

        var fundTransferConnectIps = false

        var fundTransferSameBank = false

        // The same-bank mode is chosen by a case-insensitive match on transferType. It later hides
        // the ConnectIPS tab and sets the account selection type.
        if (data.containsKey("transferType") && data["transferType"].toString().equals("sameBank",
                true)) {
            fundTransferSameBank = true
        }

        // The form needs payable accounts and at least one submenu. Otherwise a
        // NullPointerException with a generic message is thrown.
        if (!payableBankMap.isNullOrEmpty() && !fundTransferMenu.submenus.isNullOrEmpty()) {

            val formFields: MutableList<FormField?> = mutableListOf()

            val formFieldAccountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                    defaultItemPosition = payableBankMap.indexOf(payableBankMap.find {
                        it.accountNumber.equals(data["accountNumber"].toString(), true)
                    } ?: payableBankMap[0])
                }
            }

            val fundTransferOptionsSubmenuFields = mutableListOf<FormField>()

            val formFieldNameFT = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                defaultItemPosition = 1

                val fundTransferOptions = mutableListOf<FormField>()
                // index counts every submenu in order, including ones skipped below. So a position
                // recorded here is a 1-based position in the submenu list, not in the tabs
                // actually added.
                var index = 0


                fundTransferMenu.submenus.forEach {
                    index += 1
                    // Submenus coded FTM never produce a tab or a "send via" field.
                    if (!it.code.equals("FTM", true)) {
                        if (it.code.equals("FT", true)) {
                            // The interbank flag is set as soon as an FT submenu exists, even if
                            // its tab is skipped for an empty bank list. The receiver fields below
                            // check the list again.
                            fundTransferInterBank = true
                            if (parsedBankList.isNullOrEmpty()) {
                                return@forEach
                            }
                        } else if (it.code.equals("FTM", true)) {
                            return@forEach
                        } else if (it.code.equals("CIPS", true)) {
                            // The ConnectIPS tab is dropped when there are no ConnectIPS banks or
                            // the transfer is same-bank. In that case its receiver fields are not
                            // built either.
                            if (connectIpsBankList.isNullOrEmpty() || fundTransferSameBank) {
                                return@forEach
                            } else {
                                fundTransferConnectIps = true
                            }
                        }

                        val formFieldTab = FormField().apply {
                            label = it.description
                            iconUrl = it.icon
                            fieldType = 21
                            ignoreField = true
                            tag = it.code
                        }
                        fundTransferOptions.add(formFieldTab)

                        // Each tab gets a matching "send via" label, shown only while that tab is
                        // active through visibilityParent.
                        val formFieldSelectService = FormField().apply {
                            iconUrl = it.icon
                            textAppearance = R.attr.textAppearanceBody2
                            label = AppResources.resources.getString(R.string.co_send_via)
                            fieldType = 39
                            tag = it.code
                            visibilityParent = it.code
                        }
                        fundTransferOptionsSubmenuFields.add(formFieldSelectService)
                        /** preselect the tab matching the requested service **/
                        if (it.code.equals("CIPS", true)) {
                            if (data.get("serviceCode") != null && data["serviceCode"].toString().equals(
                                    "CONNECT_IPS")
                            ) {
                                defaultItemPosition = index
                            }
                        } else if (it.code.equals("FTM", true)) {
                            if (data.get("serviceCode") != null && data["serviceCode"].toString().equals(
                                    "FONEPAY_DIRECT")
                            ) {
                                defaultItemPosition = index
                            }
                        } else if (it.code.equals("FT", true)) {
                            if (data.get("serviceCode") != null && (data["serviceCode"].toString().equals(
                                    "INTERBANK_TRANSFER") || data["serviceCode"].toString().equals(
                                    "ACCOUNT_TRANSFER"))
                            ) {
                                defaultItemPosition = index
                            }
                        }
                    }
                }

                // With no usable tab, the form cannot work, so a NullPointerException carrying
                // error code 1003 is thrown.
                if (fundTransferOptions.isNullOrEmpty()) {
                    throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
                }
                childFields = fundTransferOptions

                // This overwrites any position set inside the loop. The result depends only on
                // serviceCode: 2 for CONNECT_IPS, otherwise 1. For example, serviceCode
                // CONNECT_IPS selects the second tab.
                if (data.get("serviceCode") != null && (data["serviceCode"].toString().equals("INTERBANK_TRANSFER") || data["serviceCode"].toString().equals(
                        "ACCOUNT_TRANSFER"))
                ) {
                    defaultItemPosition = 1
                } else if (data.get("serviceCode") != null && (data["serviceCode"].toString().equals("CONNECT_IPS"))) {
                    defaultItemPosition = 2
                } else {
                    defaultItemPosition = 1
                }
            }


            val formLinkedAccount: FormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType = "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            // Top-level order: tab container, favourite accounts, the per-tab "send via" labels,
            // then the source account. The receiver, amount, remarks and promo fields follow.
            formFields.add(formFieldNameFT)
            formFields.add(formLinkedAccount)
            formFields.addAll(fundTransferOptionsSubmenuFields)
            formFields.add(formFieldAccountNumber)

            val formFieldTo: FormField? = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"

                val transferForm = mutableListOf<FormField>()

                // Interbank receiver fields are appended straight to the top-level list and tied
                // to the FT tab through visibilityParent and categoryField.
                if (fundTransferInterBank && !parsedBankList.isNullOrEmpty()) {
                    val formFieldOtherAccounts = FormField().apply {
                        val bankMap = mutableMapOf<String, String>()
                        bankMap.putAll(parsedBankList)
                        defaultItemPosition = 1
                        label = AppResources.resources.getString(R.string.label_receivers_bank)
                        tag = "bankCode"
                        fieldType = 17

                        /**add extra filter for bank code to filter receipient bank accounts for the same code**/
                        val newBankMap : MutableMap<String,String>? = mutableMapOf()
                        // return@run leaves the loop at the first key equal to the supplied bank
                        // code, so at most one bank is copied.
                        run {
                            bankMap.forEach { bank ->
                                if(data["bankCode"] != null) {
                                    if(bank.key == data["bankCode"].toString()) {
                                        newBankMap!![bank.key] = bank.value
                                        return@run
                                    }
                                }
                            }
                        }
                        // Options narrow to the supplied bank only when it matched. Otherwise
                        // every bank is offered.
                        if(data["bankCode"] != null && !newBankMap.isNullOrEmpty()) {
                            options = newBankMap!!.toMap()
                        } else {
                            options = bankMap.toMap()
                        }
                        required = true
                        visibilityParent = "FT"
                        // The bank default applies only for interbank or account-transfer service
                        // codes that arrive with a bank code.
                        if (data.get("serviceCode") != null && (data["serviceCode"].toString().equals("INTERBANK_TRANSFER") || data["serviceCode"].toString().equals(
                                "ACCOUNT_TRANSFER")) && data["bankCode"] != null) {
                            defaultValue = data["bankCode"] as String
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldOtherAccounts)

                    val formFieldAccountNo = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                        tag = "toAccount"
                        maxLength = 25
                        inputFilters = InputFilters.getOtherBankAccountFilter()
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        fieldType = 1
                        required = true
                        visibilityParent = "FT"
                        // Tells the linked-account picker whether to list same-bank or
                        // different-bank favourites.
                        if (fundTransferSameBank) {
                            linkedAccountSelectionType = "SAME_BANK"
                        } else {
                            linkedAccountSelectionType = "DIFFERENT_BANK"
                        }
                        // A null value leaves the field blank. An empty string is set as the
                        // default but stays editable. Only a non-empty value locks the field.
                        if (data["receiverAccountNumber"] != null) {
                            defaultValue = data["receiverAccountNumber"] as String
                            if (data["receiverAccountNumber"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldAccountNo)

                    val formFieldName = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_account_name)
                        tag = "receiverName"
                        fieldType = 2
                        required = true
                        visibilityParent = "FT"
                        // Same rule for the name: it is locked only when a non-empty name is
                        // given.
                        if (data["receiverName"] != null) {
                            defaultValue = data["receiverName"] as String
                            if (data["receiverName"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldName)
                }

                if (fundTransferConnectIps) {

                    val formFieldBank = FormField().apply {
                        label = AppResources.resources.getString(R.string.label_receivers_bank)
                        val map: MutableMap<String, String> = mutableMapOf()
                        // Each ConnectIPS bank maps its first component to its second. A repeated
                        // key keeps the last bank's value.
                        connectIpsBankList.forEach { bank ->
                            map[bank.component1()] = bank.component2()
                        }
                        options = map
                        fieldType = 17
                        tag = "BANK_CODE_CONNECT_IPS"
                        required = true
                        defaultItemPosition = 1
                        visibilityParent = "CIPS"
                        // The ConnectIPS bank default is applied only when serviceCode is
                        // CONNECT_IPS and a bank code is present.
                        if (data.get("serviceCode") != null && (data["serviceCode"].toString().equals("CONNECT_IPS")) && data["bankCode"] != null) {
                            defaultValue = data["bankCode"] as String
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldBank)

                    val formFieldAccountNo = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                        // ConnectIPS receiver fields use their own tags, so they do not collide
                        // with the interbank toAccount and receiverName fields in the same list.
                        tag = "TO_ACCOUNT_CONNECT_IPS"
                        maxLength = 25
                        inputFilters = InputFilters.getOtherBankAccountFilter()
                        pattern = "[a-zA-Z0-9-.]{5,25}"
                        fieldType = 1
                        linkedAccountSelectionType = "CONNECT_IPS"
                        required = true
                        visibilityParent = "CIPS"
                        if (data["receiverAccountNumber"] != null) {
                            defaultValue = data["receiverAccountNumber"] as String
                            if (data["receiverAccountNumber"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldAccountNo)

                    val formFieldName = FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_receivers_account_name)
                        tag = "RECEIVER_NAME_CONNECT_IPS"
                        maxLength = 255
                        inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                        minLength = 2
                        fieldType = 2
                        required = true
                        visibilityParent = "CIPS"
                        if (data["receiverName"] != null) {
                            defaultValue = data["receiverName"] as String
                            if (data["receiverName"].toString().isNotEmpty()) {
                                nonEditable = true
                            }
                        }
                        categoryField = true
                    }
                    formFields.add(formFieldName)

                }
                childFields = transferForm
            }

            val formFieldRemarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                // Remarks passed in are prefilled but remain editable. The cast throws if the
                // value is not a String.
                if (data["remarks"] != null) {
                    defaultValue = data["remarks"] as String
                }
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
            }
            // A supplied amount is passed as text to prefill the amount field. Otherwise the field
            // starts empty.
            if (data["amount"] != null) {
                formFields.add(formData.addAmountFundTransferField(data["amount"].toString()))
            } else {
                formFields.add(formData.addAmountFundTransferField())
            }
            formFields.add(formFieldRemarks)

            // Promo code fields are added last, and only when the configuration flag is on.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {

                val formFieldHavePromoCode = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                formFields.add(formFieldHavePromoCode)

                val formFieldEmptyPromoContainer = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                formFields.add(formFieldEmptyPromoContainer)

                val formFieldEmptyPromo = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                formFields.add(formFieldEmptyPromo)
            }

            return formFields
        } else {
            throw NullPointerException("Error processing request. Try again!")
        }
    }



    // Prefills a verified e-mail address of the user when enabled
    private fun addEmailAddressFieldLambda(label: String, tag: String, enabled: Boolean): ObservableSource<FormField> {
        return customerInfoUc.getUserData().map(
                {
                    FormField().apply {
                        this.label = label
                        this.tag = tag
                        this.isRequired = true
                        this.fieldType = 2
                        // The local part allows 1 to 256 characters; each domain label starts with
                        // a letter or digit, and at least one dot-separated label must follow the
                        // first.
                        this.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        // The address is prefilled only when prefilling is enabled, the stored
                        // address is non-empty and it is verified; otherwise the user types it and
                        // the field stays editable.
                        if (enabled && it.emailAddress.isNotEmpty() && it.isEmailVerified()) {
                            defaultValue = it.emailAddress
                            // Locking the field depends on a global configuration flag, not on the
                            // enabled argument.
                            nonEditable = ApplicationConfiguration.disableUserInputEmailInForms
                        }
                    }
                }
        )
    }


    private fun addBranchFieldWithDefaultPrimaryBranchLambda(primaryBranchId: String, branchMap: Map<String, String>): FormField {
        // An empty branch map fails the form load with this exception instead of showing a
        // dropdown with no choices.
        if (branchMap.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_collect_from_branch)
            tag = "branchId"
            fieldType = 17
            isRequired = true
            options = branchMap.toMutableMap()
            if (primaryBranchId.isNotEmpty() && ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                // indexOfFirst gives -1 when the primary branch id is not among the keys, so no
                // matching position is set. The position follows the map's iteration order, which
                // toMutableMap keeps for the options.
                defaultItemPosition = branchMap.entries.indexOfFirst { it.key == primaryBranchId }
            }
            // The placeholder is only set when branches are not filled from account selection, so
            // a preselected branch is not shown alongside a prompt.
            if (!ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            }
        }
    }


    private fun addBranchListFieldLambda(it: Map<String, String>): FormField {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            label = AppResources.resources.getString(R.string.label_collect_from_branch)
            tag = "branchId"
            placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            fieldType = 17
            isRequired = true
            options = it.toMutableMap()
        }
    }


    private fun addCardTypesFieldLambda(it: Map<String, String>): FormField {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.label_card_type)
            options = it.toMutableMap()
            tag = "cardType"
            isRequired = true
        }
    }


    private fun addLoanAgainstFDDisclaimerField(): Observable<Pair<Boolean, FormField>> {
        if (!ApplicationConfiguration.enableDisclaimerInLoanAgainstFD) {
            // When the disclaimer is disabled the pair carries false and an empty placeholder
            // field, so callers must check the flag before adding the field to a form.
            return Observable.just(Pair(false, FormField()))
        }
        // Emits one pair per policy emission; errors from fetching the policy pass through to the
        // subscriber.
        return contentPolicyUc.getPolicy("LAFD_DISCLAIMER")
                .map { Pair(true, FormField().apply {
                    fieldType = 33
                    webData = it
                }) }
    }


    private fun atmCardCaptureRequestLambda(it: Map<String, String>): List<FormField> {
        if (it.isEmpty()) throw NullPointerException("Error Processing Request")
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = it.toMutableMap()
                tag = "cardType"
                isRequired = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_card_of_which_bank)
                fieldType = 2
                isRequired = true
                maxLength = 40
                tag = "bankName"
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_captured_atm_location)
                fieldType = 2
                isRequired = true
                maxLength = 40
                tag = "atmLocation"
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_card_captured_date)
                placeholder = AppResources.resources.getString(R.string.label_card_captured_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                tag = "capturedDate"
                isRequired = true
                disableFutureDates = true
            })
        }
    }


    private fun balanceCertificateLambda(disclaimer: String, branchField: FormField, currencies: Map<String, String>): MutableList<FormField> {
        // check throws IllegalStateException with this message when no currencies are available.
        check(currencies.isNotEmpty()) { "Error obtaining currencies data for loading form" }
        return arrayListOf<FormField>().apply {
            // Field order here is the order shown on the form: branch, currency, date, disclaimer.
            add(branchField)
            add(FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.cr_label_balance_required_currency)
                options = currencies.toMutableMap()
                tag = "currencyId"
                isRequired = true
            })
            add(FormField().apply {
                fieldType = 4
                label = AppResources.resources.getString(R.string.cr_label_balance_certificate_as_on)
                tag = "balanceDate"
                isRequired = true
                disableFutureDates = true
                // latest selectable date is yesterday, start of day in UTC
                maxDate = LocalDate.now().minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            })
            //disclaimer field
            add(FormField().apply {
                fieldType = 33
                webData = disclaimer
            })
        }
    }


    private fun banbatikaSpotInquiryFormLambda(it: List<String>): List<FormField> {
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 23
                label = AppResources.resources.getString(R.string.label_account_number)
                fieldDataValues = it.toMutableList()
                tag = "fromAccount"
                isRequired = true
            })
            // field for populating customer Name
            add(FormField().apply {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_customer_name)
                tag = "customerName"
                // nonEditable is set twice; the later assignment wins, so the name field stays
                // editable.
                nonEditable = false
            })

            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_customer_address)
                tag = "customerAddress"
                isRequired = true
                fieldType = 3
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                // Ten digits starting with 9, then 8, 7 or 6, then one of 4, 6, 0, 1, 2, 8 or 5,
                // then seven digits; the pipe signs inside the brackets are literal characters in
                // the class, not alternation.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                maxLength = 10
                fieldType = 8
                isRequired = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_spot_booking_date)
                placeholder = AppResources.resources.getString(R.string.label_spot_booking_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                tag = "bookingDate"
                isRequired = true
                // Booking dates can only be today or later, while capturedDate above blocks future
                // dates instead.
                disablePastDates = true
            })
        }
    }


    private fun banbatikaSpotPaymentLambda(data: MutableMap<String, Any?>, payableAccountMap: Map<String, String>): MutableList<FormField> {
        // Both casts throw ClassCastException if the map lacks these keys or holds other types;
        // the list cast is unchecked, so a wrong element type only fails later, inside the loop
        // that reads it.
        val spot = data["menuData"] as BanbatikaSpot
        val spotTypes = data["data"] as List<BanbatikaInquiry>
        return arrayListOf<FormField>().apply {
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_customer_name)
                labelValue = spot.customerName
                displayValue = spot.customerName
                tag = "customerName"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_customer_address)
                labelValue = spot.customerAddress
                displayValue = spot.customerAddress
                tag = "customerAddress"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                labelValue = spot.mobileNumber
                displayValue = spot.mobileNumber
                tag = "mobileNumber"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_spot_booking_date)
                displayValue = spot.bookingDate
                labelValue = spot.bookingDate
                tag = "bookingDate"
            })
            add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_number)
                labelValue = spot.accountNumber
                displayValue = spot.accountNumber
                tag = "accountNumber"
            })
            val spotCategoryMap = HashMap<String, String>()
            // Destructures BanbatikaInquiry by component order: second component is the price,
            // third the code, so the map is code to price. A repeated code keeps the last price
            // seen.
            for ((_, price, code) in spotTypes) spotCategoryMap[code] = price
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_spot_category)
                tag = "spotType"
                fieldType = 11
                isRequired = true
                options = spotCategoryMap.toMutableMap()
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                fieldType = 2
                isRequired = true
                tag = "amount"
                // Amount is not typed by the user; it is read-only and is expected to be filled
                // from the selected spot category.
                nonEditable = true
            })
        }
    }


    @Throws(MerchantNotFoundException::class)
    private fun banbatikaTicketFormLambda(banbatikaInquiryList: List<BanbatikaInquiry>, accountMap: List<String>): List<FormField> {
        if (banbatikaInquiryList.isNotEmpty()) {
            return arrayListOf<FormField>().apply {
                //from account selection
                add(FormField().apply {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_account_number)
                    fieldDataValues = accountMap.toMutableList()
                    tag = "fromAccount"
                    isRequired = true
                })
                // field for populating customer Name
                add(FormField().apply {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_customer_name)
                    isRequired = true
                    tag = "customerName"
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_address)
                    fieldType = 2
                    isRequired = true
                    tag = "address"
                    maxLength = 50
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    tag = "mobileNumber"
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    maxLength = 10
                    fieldType = 8
                    isRequired = true
                })
                // Each inquiry adds four fields whose tags carry the index i (entryFee0, maxPax0,
                // code0, ...), so fee, head count and code of one entry share a suffix; the
                // trailing "count" field records how many suffixes exist.
                for (i in banbatikaInquiryList.indices) {
                    add(FormField().apply {
                        fieldType = 15
                        label = banbatikaInquiryList[i].description
                        tag = "entryDescription"
                        // Label-only rows marked ignoreField are for display and are not meant to
                        // be submitted with the form values.
                        ignoreField = true
                    })
                    add(FormField().apply {
                        fieldType = 15
                        label = AppResources.resources.getString(R.string.label_entry_fee)
                        tag = "entryFee$i"
                        labelValue = banbatikaInquiryList[i].price
                        displayValue = banbatikaInquiryList[i].price
                    })
                    val maxPax = banbatikaInquiryList[i].maxPax.toInt()
                    val paxValues = mutableMapOf<String, String>().also { map ->
                        for (pax in 0..maxPax) {
                            map[pax.toString()] = pax.toString()
                        }
                    }
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_total_number_of_people)
                        options = paxValues
                        tag = "maxPax$i"
                        isRequired = true
                    })
                    add(FormField().apply {
                        fieldType = 10
                        // Hidden field carrying the entry code so the chosen head count can be
                        // matched to its item.
                        defaultValue = banbatikaInquiryList[i].code
                        tag = "code$i"
                    })
                }

                // Hidden field holding the number of inquiry entries, e.g. "2" for two, so the
                // suffixed fields can be read back from 0 to count - 1.
                add(FormField().apply {
                    fieldType = 10
                    ignoreField = true
                    defaultValue = banbatikaInquiryList.size.toString()
                    tag = "count"
                })
            }
        }
        if (banbatikaInquiryList.isEmpty()) throw MerchantNotFoundException("Failed to obtain ticket list.")
        // Only reached when banbatikaInquiryList is non-empty and the early return was skipped,
        // which the shown code never does, so this message is never produced.
        throw MerchantNotFoundException("We are unable to proceed your request now. Try Later!")
    }



    private fun buildBookAppointmentFields(
        data: Map<String, Any>,
        payableAccountMap: Map<String, String>
    ): List<FormField> {
        // An empty map is rejected up front because the visit purpose dropdown needs at least one
        // option; the error carries a localized message.
        if (payableAccountMap.isEmpty()) {
            throw NullPointerException(
                AppResources.resources.getString(R.string.error_processing_request)
            )
        }
        val formField = mutableListOf<FormField>()
        var preferredDateValue = ""
        var preferredTimeValue = ""

        // the stored value holds date and time separated by a space
        if (data.containsKey("preferredDate") && data["preferredDate"].toString().isNotEmpty()) {
            // If the stored value has no space, substringBefore returns the whole string and
            // substringAfter also returns the whole string, so both date and time get the same
            // text.
            preferredDateValue = data["preferredDate"].toString().substringBefore(" ")
            preferredTimeValue = data["preferredDate"].toString().substringAfter(" ")
        }


        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_date)
                placeholder = AppResources.resources.getString(R.string.label_preferred_date)
                maxLength = 15
                pattern = ""
                fieldType = 4
                disabledDays = listOf(DayOfWeek.SATURDAY)
                tag = "preferredDate"
                disabledDays = listOf(DayOfWeek.SATURDAY)
                required = true
                if (preferredDateValue.isNotEmpty()) {
                    this.defaultValue = preferredDateValue
                }
                disableFutureDates = false
                disablePastDates = true
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_time)
                placeholder = AppResources.resources.getString(R.string.label_preferred_time)
                required = true
                fieldType = 5
                tag = "preferredTimeOnly"
                required = true
                if (preferredTimeValue.isNotEmpty()) {
                    defaultValue = preferredTimeValue
                }
                // The time picker is bounded by the configured banking hours, and past times are
                // checked against the date chosen in the "preferredDate" field.
                startTime = ApplicationConfiguration.bankingHoursStartTime
                endTime = ApplicationConfiguration.bankingHoursEndTime
                disablePastTime = true
                // Must match the tag of the date field above; if either tag changes, the past-time
                // check loses its reference date.
                timeValidationDateTag = "preferredDate"
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_visit_purpose)
                tag = "purposeOfVisit"
                fieldType = 11
                options = payableAccountMap.toMutableMap()
                // The stored purpose is only preselected when it matches one of the current option
                // keys; a stale or removed key leaves the field without a default.
                if (data.containsKey("purposeOfVisit") && data["purposeOfVisit"].toString().isNotEmpty()) {
                    for (item in payableAccountMap) {
                        if (item.key.contentEquals(data["purposeOfVisit"].toString())) {
                            defaultValue = data["purposeOfVisit"].toString()
                        }
                    }
                }
                required = true
            }
        )


        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_comment)
                tag = "description"
                // Typed input is limited to letters, digits, slash, backslash, hyphen, dot and
                // space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                if (data.containsKey("description") && data["description"].toString().isNotEmpty()) {
                    defaultValue = data["description"].toString()
                }
                required = true
                fieldType = 3

            }
        )

        return formField
    }


    private fun buildCardBlockFields(cardTypes: Map<String, String>): List<FormField> {
        // An empty card type map is rejected before any field is built, so callers never get a
        // form with an empty dropdown.
        if (cardTypes.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = cardTypes.toMap()
                tag = "cardType"
                required = true
            }
        )


        formField.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                maxLength = 255
            }
        )

        return formField
    }


    private fun buildCardBlockWithTypesFields(cardBlockTypes: Map<String, String>): List<FormField> {
        // Same rule as the card block form: no block types means no form.
        if (cardBlockTypes.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val formField = mutableListOf<FormField>()
        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = cardBlockTypes.toMap()
                tag = "cardBlockTypeId"
                required = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.card_number)
                tag = "cardNumber"
                maxLength = ApplicationConfiguration.enableCardNumberLimit
                required = true
                // Builds a fixed-length pattern from the configured limit; with a limit of 16 this
                // becomes "^\d{16,16}$", so only exactly that many digits pass.
                pattern = "^\\d{" + ApplicationConfiguration.enableCardNumberLimit + ",${ApplicationConfiguration.enableCardNumberLimit}}$"
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                maxLength = 255
            }
        )

        return formField
    }


    private fun buildCardBnplTransferFields(tenureApi: TenureApi): List<FormField> {
        // Rejecting an empty tenure list here is what makes the tenures[0] reads below safe.
        if (tenureApi.tenures.isEmpty()) {
            throw NullPointerException("Tenure Data is not obtained")
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.card_number)
                fieldType = 9
                tag = "cardNumber"
                maxLength = 16
                // Accepts exactly 16 digits: one of the two listed 6-digit prefixes followed by 10
                // more digits, e.g. "4162130000000000".
                pattern = "^(416213|426510)\\d{10}$"
                required = true
            }
        )

        // amount limits are taken from the first tenure
        formField.add(
            FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "amount"
                // Only the first tenure's limits bound the amount, so tenures with different
                // ranges are not reflected here; the empty check above keeps index 0 valid.
                minValue = tenureApi.tenures[0].minAmount.toDouble()
                maxValue = tenureApi.tenures[0].maxAmount.toDouble()
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            }
        )

        val tenureOptions = mutableMapOf<String, String>()
        // Later tenures with a repeated id overwrite earlier ones, so each id appears once in the
        // options with the last interval seen.
        for (tenure in tenureApi.tenures) {
            tenureOptions[tenure.id] = tenure.interval
        }

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_tenure)
                tag = "tenure"
                fieldType = 11
                required = true
                options = tenureOptions
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_transaction_date)
                tag = "txnDate"
                required = true
                fieldType = 4
                disableFutureDates = true
            }
        )

        return formField
    }


    /**
     * The configuration flag picks which request flow builds the form, so the branch field is
     * present only when that flag is on.
     */
    private fun cardRequest(): Observable<List<FormField>> =
        if (applicationConfiguration.enableDepositTypeBankBranchInCardRequest) cardRequestWithBankBranch()
        else cardRequestWithoutBankBranch()


    private fun buildCardRequestWithBankBranchFields(
        cardTypesField: FormField,
        branchListField: FormField,
        emailAddressField: FormField
    ): List<FormField> {
        val formField = mutableListOf<FormField>()
        formField.add(cardTypesField)
        formField.add(branchListField)
        // The email field is included only when the configuration enables it; the card type,
        // branch and remarks fields are always present.
        if (applicationConfiguration.isEnabledEmailAddressInCardRequest) {
            formField.add(emailAddressField)
        }
        formField.add(addRemarksField())

        return formField
    }


    private fun buildCardRequestWithoutBankBranchFields(
        cardTypesField: FormField,
        emailAddressField: FormField
    ): List<FormField> {
        val formField = mutableListOf<FormField>()
        formField.add(cardTypesField)
        // Same email rule as the branch variant; the order stays card type, optional email, then
        // remarks.
        if (applicationConfiguration.isEnabledEmailAddressInCardRequest) {
            formField.add(emailAddressField)
        }
        formField.add(addRemarksField())

        return formField
    }


    private fun buildCardRepinRequestFields(
        loginApiResponse: LoginApi,
        payableBankMap: List<BankAccountInformation>,
        emailAddressField: FormField
    ): List<FormField> {
        // Only the third component of the login response is used, as the read-only account name
        // default.
        val (_, _, customerName) = loginApiResponse
        val formField = mutableListOf<FormField>()

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = payableBankMap.toMutableList()
        })

        formField.add(FormField().apply {
            fieldType = 2
            label = AppResources.resources.getString(R.string.label_account_name)
            defaultValue = customerName
            tag = "accountName"
            nonEditable = true
        })

        val requestType = mutableMapOf<String, String>()
        requestType["VISA_REPIN_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_re_pin_request)

        // The only request type is the re-pin request, and the field is hidden, so the submitted
        // value is fixed without user input.
        formField.add(FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.cr_label_request_type)
            tag = "requestType"
            options = requestType
            required = true
            hidden = true

        })

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_last_four_digit_card_number)
            labelValue = "cardNumber"
            displayValue = "cardNumber"
            fieldType = 9
            tag = "cardNumber"
            maxLength = 4
            // Exactly four digits, matching the last-four-digits label and maxLength of 4.
            pattern = "^[0-9]{4,4}$"
            required = true
        })

        formField.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_mobile_number)
            maxLength = 10
            fieldType = 8
            // Ten digits starting with 9, then a digit from the listed set, then one more
            // constrained digit and seven free digits; maxLength 10 matches this length. Note that
            // "|" inside the brackets is a literal character, not alternation.
            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            required = true
            tag = "mobileNumber"
        })

        formField.add(emailAddressField)
        return formField

    }


    private fun buildCardRenewFields(
        cardTypes: Map<String, String>,
        renewable: CardRequestApi,
        branch: FormField
    ): List<FormField> {
        // No card types means the renew form cannot offer a selection, so it fails before building
        // any field.
        if (cardTypes.isEmpty()) {
            throw formError
        }
        val formField = mutableListOf<FormField>()

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.card_number)
                tag = "cardNumber"
                fieldType = 9
                maxLength = 25
                required = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 4
                label = AppResources.resources.getString(R.string.label_card_expiry_date)
                placeholder = AppResources.resources.getString(R.string.label_card_expiry_date)
                required = true
                dateSeperator = "-"
                tag = "expiryDate"
                disablePastDates = true
                enableMonthYearDatePicker = true
            }
        )

        formField.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_card_type)
                options = cardTypes.toMap()
                tag = "cardType"
                required = true
            }
        )

        formField.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_renewable_charge)
                fieldType = 2
                tag = "renewalCharge"
                required = true
                // The renewal charge comes from the server response and is shown read-only, so the
                // user cannot change it.
                defaultValue = renewable.renewalCharge
                nonEditable = true
            }
        )

        formField.add(branch)


        return formField
    }


    private fun cardlessWithdraw(requestMap: Map<String, Any>): Observable<List<FormField>> {
        // The three sources are combined, so the form is built only after all of them have emitted
        // a value.
        return Observable.zip(
            bankAccountUc.getPrimaryPayableBankList(),
            cardlessWithdrawUc.cardlessInitialData(),
            bankAccountUc.getPayableBankList()
        ) { primaryAccount, initialData, payableBankList ->
            buildCardlessWithdrawFields(requestMap, primaryAccount, initialData, payableBankList)
        }
    }


    private fun buildCardlessWithdrawFields(
        requestMap: Map<String, Any>,
        primaryAccount: List<BankAccountInformation>,
        initialData: CardlessInitialData,
        payableBankList: List<BankAccountInformation>
    ): List<FormField> {
        val formField = mutableListOf<FormField>()

        // This info row is shown for display only; ignoreField keeps it out of the submitted
        // values. If "infoText" is missing, toString() yields the text "null".
        formField.add(FormField().apply {
            fieldType = 41
            required = true
            displayValue = requestMap["infoText"].toString()
            iconRes = R.drawable.ic_info_24dp
            ignoreField = true
        })

        // The configuration flag decides whether every transaction-enabled account or only the
        // primary account list is offered.
        if (ApplicationConfiguration.enableAllTxnEnabledAccounts) {
            formField.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = payableBankList.toMutableList()

            })
        } else {
            formField.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = primaryAccount.toMutableList()

            })
        }

        formField.add(FormField().apply {
            tag = "amount"
            fieldType = 9
            label = AppResources.resources.getString(R.string.label_amount)
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            // maxLength caps the typed characters at 9, and the min and max values from the
            // initial data bound the numeric value.
            maxLength = 9
            minValue = initialData.cardlessMinAmount.toDouble()
            maxValue = initialData.cardlessMaxAmount.toDouble()
            required = true
        })

        formField.add(FormField().apply {
            // This fixed merchant code is sent with every cardless withdrawal request.
            defaultValue = "CLW"
            tag = "merchantCode"
            fieldType = 10
        })

        formField.add(FormField().apply {
            fieldType = 3
            required = true
            label = AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            maxLength = 255
        })

        return formField
    }



    private val OPTION_SELF = "SELF"

    private val OPTION_OTHER = "OTHER"


    private fun cardlessWithdrawFields(primaryAccountList: MutableList<LabelValue>, data: CardlessInitialData, payableBankList: MutableList<LabelValue>): List<FormField> {

        val fields = mutableListOf<FormField>()
        if(ApplicationConfiguration.enableAllTxnEnabledAccounts) {
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    required = true
                    fieldDataValues = payableBankList.toMutableList()
                }
            )
        }else{
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    required = true
                    fieldDataValues = primaryAccountList.toMutableList()
                }
            )
        }

        fields.add(
            FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.label_withdraw_for)
                tag = "withdrawFor"
                options = mutableMapOf<String, String>().apply {
                    put(OPTION_SELF, "Self")
                    put(OPTION_OTHER, "Other")
                }
            }
        )
        val visibilityValuesSelf = arrayListOf(OPTION_SELF)
        val visibilityValuesOther = arrayListOf(OPTION_OTHER)
        fields.add(FormField().apply {
            tag = "0"
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            maxLength = 9
            minValue = 1.0
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            options = getAmountPayableOrDefaultOption("CLW")
        })
        fields.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                tag = "1"
                maxLength = 10
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                fieldType = 8
                required = true
                visibilityParent = "withdrawFor"
                visibilityValues = visibilityValuesOther
            }
        )
        fields.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_receivers_name)
                tag = "3"
                required = true
                visibilityParent = "withdrawFor"
                visibilityValues = visibilityValuesOther
                pattern = "^[a-zA-Z]{2}[a-zA-Z0-9\\s'\\-.,/ ]*$"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            }
        )
        fields.add(
            FormField().apply {
                defaultValue = "CLW_CUSTOM"
                tag = "merchantCode"
                fieldType = 10
            }
        )
        return fields

    }

    private fun cashDepositFields(
        loginResponse: LoginApi,
        // the account field (type 23) shows the payable accounts themselves
        finalPayableBankList: MutableList<out Any>,
        purposeOfDeposit: MutableList<LabelValue>,
        sourceOfFund: MutableList<LabelValue>,
        currencyCodes: MutableMap<String, String>,
        publicBranches: MutableMap<String, String>,
        customerEmailAddressFormField: FormField,
        loginDetails: Credential
    ): List<FormField> {

        val (loginResponseValid, _, customerName) = loginResponse

        if (loginResponseValid
            && finalPayableBankList.isNotEmpty()
            && purposeOfDeposit.isNotEmpty()
            && sourceOfFund.isNotEmpty()
            && currencyCodes.isNotEmpty()
            && publicBranches.isNotEmpty()
        ) {

            val fields = mutableListOf<FormField>()

            val selfOtherOptions = mutableMapOf<String, String>().apply {
                put(OPTION_SELF, "Self")
                put(OPTION_OTHER, "Other")
            }
            val optionSelf = arrayListOf(OPTION_SELF)
            val optionOther = arrayListOf(OPTION_OTHER)


            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_to)
                tag = "depositTo"
                fieldType = 14
                orientationHorizontal = true
                required = true
                options = selfOtherOptions
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = finalPayableBankList.toMutableList()
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderName"
                nonEditable = true
                required = true
                defaultValue = customerName
                displayValue = customerName
                labelValue = customerName
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                nonEditable = true
                required = true
                defaultValue = loginDetails.username
                displayValue = loginDetails.username
                labelValue = loginDetails.username
                visibilityParent = "depositTo"
                visibilityValues = optionSelf
            })

            fields.add(FormField().apply {
                fieldType = 2
                required = true
                tag = "depositAccountNumber"
                label = AppResources.resources.getString(R.string.label_receivers_account_number)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 2
                required = true
                tag = "depositAccountHolderName"
                label = AppResources.resources.getString(R.string.label_receivers_account_holder_name)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 8
                required = true
                tag = "depositAccountHolderMobileNumber"
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                visibilityParent = "depositTo"
                visibilityValues = optionOther
            })

            fields.add(FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                options = currencyCodes.toSortedMap()
            })

            fields.add(FormField().apply {
                fieldType = 17
                required = true
                label = AppResources.resources.getString(R.string.label_preferred_branch)
                tag = "branch"
                options = publicBranches.toMap()
            })

            fields.add(FormField().apply {
                fieldType = 9
                label = AppResources.resources.getString(R.string.label_deposit_amount)
                minValue = 1.0
                maxValue = 100000000.0
                maxLength = 9
                pattern = "^([0-9]*)$"
                validatorMessage = "Amount should not contain any decimal values"
                fieldType = 9
                tag = "amount"
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            })

            fields.add(customerEmailAddressFormField)

            // values whose label is "Others" reveal the free-text input below
            val optionOtherSourceOfFund = arrayListOf<String>()
            val optionsSourceOfFund = linkedMapOf<String, String>().apply {
                sourceOfFund.forEach {
                    put(it.value, it.label)
                    if (it.label.equals("Others", true)) {
                        optionOtherSourceOfFund.add(it.value)
                    }
                }
            }.toSortedMap()

            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_source_of_fund)
                    fieldType = 11
                    tag = "sourceOfFund"
                    required = true
                    options = optionsSourceOfFund

                }
            )
            fields.add(
                FormField().apply {
                    fieldType = 2
                    required = true
                    tag = "sourceOfFundInput"
                    label = AppResources.resources.getString(R.string.label_specify_source_of_fund)
                    visibilityParent = "sourceOfFund"
                    visibilityValues = optionOtherSourceOfFund
                }
            )

            val optionOtherPurposeOfDeposit = arrayListOf<String>()
            val optionsPurposeOfDeposit = linkedMapOf<String, String>().apply {
                purposeOfDeposit.forEach {
                    put(it.value, it.label)
                    if (it.label.equals("Others", true)) {
                        optionOtherPurposeOfDeposit.add(it.value)
                    }
                }
            }.toSortedMap()
            fields.add(
                FormField().apply {
                    label = AppResources.resources.getString(R.string.label_purpose_of_deposit)
                    fieldType = 11
                    tag = "purposeOfDeposit"
                    required = true
                    options = optionsPurposeOfDeposit
                }
            )

            fields.add(
                FormField().apply {
                    fieldType = 2
                    required = true
                    tag = "purposeOfDepositInput"
                    label = AppResources.resources.getString(R.string.label_specify_purpose_of_deposit)
                    visibilityParent = "purposeOfDeposit"
                    visibilityValues = optionOtherPurposeOfDeposit
                }
            )

            fields.add(FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.label_deposited_by)
                tag = "isAccountHolderPresent"
                options = mutableMapOf<String, String>().apply {
                    put("depositedBySelf", "Self")
                    put("depositedByOther", "Other")
                }
            })

            val visibilityValuesOtherAccount = arrayListOf("depositedByOther")
            fields.add(FormField().apply {
                fieldType = 14
                required = true
                orientationHorizontal = true
                label = AppResources.resources.getString(R.string.cr_label_deposit_of_same_bank, ApplicationConfiguration.bankName)
                tag = "hasAccountInBank"
                options = mutableMapOf<String, String>().apply {
                    put("Y", "Yes")
                    put("N", "No")
                }
                visibilityParent = "isAccountHolderPresent"
                visibilityValues = visibilityValuesOtherAccount
            })
            val visibilityValuesYesAccount = arrayListOf("Y")
            val visibilityValuesNoAccount = arrayListOf("N")

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_depositor_account_holders_number)
                tag = "condAccountNumber"
                fieldType = 2
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount
            })

            fields.add(FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_depositor_account_holders_name)
                tag = "condAccountName"
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount

            })

            fields.add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_depositor_account_holders_mobile_number)
                tag = "condPhone"
                fieldType = 8
                required = true
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesYesAccount
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_depositors_name)
                maxLength = 50
                fieldType = 2
                tag = "depositorByName"
                required = true
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesNoAccount


            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_depositors_mobile_number)
                tag = "depositorMobileNumber"
                fieldType = 8
                required = true
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                visibilityParent = "hasAccountInBank"
                visibilityValues = visibilityValuesNoAccount
            })

            return fields

        } else {
            throw NullPointerException("Unable to process this request. Try Again!")
        }
    }

    private fun ccmsCardBlockRequest(cardBlockReasonResponse: CCMSCardBlockReasonApi): Observable<List<FormField>> {
        val fields = mutableListOf<FormField>()
        if (cardBlockReasonResponse.reasons.isNullOrEmpty()) {
            return Observable.just(fields)
        }

        fields.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_mobile_number)
                required = true
                fieldType = 8
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                inputFilters = InputFilters.getUsernameFilter()
                tag = "mobileNumber"
            }
        )

        val reasonOptionMap = linkedMapOf<String, String>().apply {
            cardBlockReasonResponse.reasons.forEach { (label, value) ->
                put(value, label)
            }
        }

        fields.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_mobile_number)
                required = true
                options = reasonOptionMap
                inputFilters = InputFilters.getUsernameFilter()
                tag = "reason"
            }
        )

        fields.add(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_remarks)
                maxLength = 255
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            }
        )

        fields.add(
            FormField().apply {
                fieldType = 37
            }
        )

        return Observable.just(fields)
    }



    // First-time email setup: the new address twice; the hidden "setupEmailAddress" field marks the
    // form as a setup (ChangeEmailAddressActivity titles it so) and is not submitted.
    private fun setupEmailAddress(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        formFields.add(FormField().apply {
            tag = "setupEmailAddress"
            fieldType = 10
            hidden = true
            ignoreField = true
        })
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_new_email_address)
            tag = "email"
            fieldType = 2
            pattern = FormConfig.EMAIL
            required = true
        })
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_confirm_email_address)
            tag = "reTypeEmail"
            fieldType = 2
            pattern = FormConfig.EMAIL
            required = true
        })
        return Observable.just(formFields)
    }

    /**
     * With no email on record the flow switches to setting one up; otherwise it builds a change
     * form with the current address shown read-only.
     */
    private fun Observable<UserData>.changeEmailAddress() =
        flatMap { userData ->
            if (userData.emailAddress.isEmpty()) {
                setupEmailAddress()
            } else {
                var formFields = mutableListOf<FormField>()
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_current_email_address)
                    tag = "emailAddress"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    // The current address is shown prefilled and locked, and ignoreField keeps it
                    // out of what is submitted.
                    nonEditable = true
                    ignoreField = true
                    required = true
                    defaultValue = userData.emailAddress
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_new_email_address)
                    tag = "email"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    required = true
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_confirm_email_address)
                    // This confirm field uses the same pattern as the new address; nothing here
                    // checks that the two match.
                    tag = "reTypeEmail"
                    fieldType = 2
                    pattern =
                        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                    required = true
                })
                Observable.just(formFields)
            }
        }


    /**
     * Only the first policy emission is used, so a later policy change does not rebuild a form
     * already shown.
     */
    private fun changeLoginPassword() =
        passwordPolicyUc.passwordPolicy.take(1).flatMap { passwordPolicy ->
            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_current_password)
                tag = "oldPassword"
                required = true
                fieldType = 7
                // The current password uses the old-keypad policy, while new and confirm use the
                // current keypad, so the two may take different input.
                inputFilters = InputFilters.getOldLoginPasswordFilter(
                    passwordPolicy.loginOldKeypad
                )
                inputType = InputType.getOldLoginInputType(
                    passwordPolicy.loginOldKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_new_password)
                tag = "newPassword"
                required = true
                fieldType = 7
                inputFilters = InputFilters.getLoginPasswordFilter(
                    passwordPolicy.loginKeypad
                )
                inputType = InputType.getLoginInputType(
                    passwordPolicy.loginKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_confirm_password)
                tag = "confirmNewPassword"
                required = true
                fieldType = 7
                inputFilters = InputFilters.getLoginPasswordFilter(
                    passwordPolicy.loginKeypad
                )
                inputType = InputType.getLoginInputType(
                    passwordPolicy.loginKeypad
                )
                // The confirmation is validated but not submitted, which leaves only oldPassword
                // and newPassword in the request.
                ignoreField = true
                validateIgnoreField = true
            })

            Observable.just(formFields)
        }


    /**
     * Same shape as the login password form, but it is driven by the mpin keypad settings and uses
     * field type 6.
     */
    private fun changeTransactionPassword() =
        passwordPolicyUc.passwordPolicy.take(1).flatMap { passwordPolicy ->
            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_current_txn_pin)
                tag = "oldPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getOldTxnPinFilter(
                    passwordPolicy.mpinOldKeypad
                )
                inputType = InputType.getOldTxnPinInputType(
                    passwordPolicy.mpinOldKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_new_txn_pin)
                tag = "newPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getTxnPinFilter(
                    passwordPolicy.mpinKeypad
                )
                inputType = InputType.getTxnPinInputType(
                    passwordPolicy.mpinKeypad
                )
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_confirm_txn_pin)
                tag = "confirmNewPassword"
                required = true
                fieldType = 6
                inputFilters = InputFilters.getTxnPinFilter(
                    passwordPolicy.mpinKeypad
                )
                inputType = InputType.getTxnPinInputType(
                    passwordPolicy.mpinKeypad
                )
                ignoreField = true
                validateIgnoreField = true
            })

            Observable.just(formFields)
        }


    private fun changeSecurityQuestion(data: Map<String, Any>) =
        credentialUc.credentials.flatMap { username ->
            deviceDetailUc.deviceId.flatMap { deviceId ->
                val body = data.toMutableMap().apply {
                    this["deviceId"] = deviceId
                    this["username"] = username
                }

                securityQuestionsUc.getUserSelectedQuestions(body).flatMap { (isSuccess, _, questions) ->

                    if (!isSuccess || questions.isEmpty()) {
                        // A failed response or an empty question list fails the stream instead of
                        // producing a form with no answers.
                        throw Exception()
                    }

                    val formFields = mutableListOf<FormField>()

                    //username
                    formFields += FormField().apply {
                        tag = "username"
                        fieldType = 10
                        // Read back from the body, so this equals the credentials value, rendered
                        // with toString.
                        defaultValue = body["username"].toString()
                    }

                    //deviceId
                    formFields += FormField().apply {
                        tag = "deviceId"
                        fieldType = 10
                        defaultValue = deviceId
                    }
                    val securityQuestionsData = questions.toMutableList()
                    // Shuffling changes which question lands at index 0, 1 and so on each time the
                    // form loads; each questionId and answer pair shares the index, so they stay
                    // matched.
                    Collections.shuffle(securityQuestionsData)
                    securityQuestionsData.forEachIndexed { index, any ->

                        val (id, question) = any as SecurityQuestionsKeyValue

                        //questionId
                        formFields += FormField().apply {
                            // Tags become questionId0, questionId1 and so on, and each pairs with
                            // answerN below; the "count" field tells the reader how many such
                            // pairs to expect.
                            tag = "questionId" + index
                            fieldType = 10
                            defaultValue = id
                        }

                        //answer
                        formFields += FormField().apply {
                            tag = "answer" + index
                            fieldType = 2
                            label = question
                            required = true
                        }
                    }

                    //count
                    formFields += FormField().apply {
                        // Hidden and ignored, this carries the number of question pairs, for
                        // example "3" for three questions, so numbered tags can be read back.
                        fieldType = 10
                        ignoreField = true
                        defaultValue = securityQuestionsData.size.toString()
                        tag = "count"
                    }

                    Observable.just(formFields)
                }
            }
        }



    /**
     * Options come from every account except the primary one, taking only the first emission.
     */
    private fun changePrimaryBankAccount() =
        bankAccountUc.getAllBankAccountsExceptPrimary().take(1).flatMap { bankAccount ->

            var formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 11
                options = bankAccount.toMap()
            })

            Observable.just(formFields)
        }


    /**
     * zip waits for one item from each of the four sources; if any completes empty, no form is
     * emitted.
     */
    private fun checkBookRequest(data: Map<String, Any?>) =
        Observable.zip(
            bankAccountUc.getPayableBankList(),
            branchesUc.getPublicBranches(),
            customerInfoUc.customerInfo,
            bankAccountUc.getPrimaryBranchCode()
        ) { payableBankList, publicBranches, customerInfo, primaryBranchCode ->
            if (
                publicBranches.isEmpty() || customerInfo.noOfLeaves.isEmpty()
            ) throw IllegalStateException("Error obtaining branches data for loading form")

            val formFields = mutableListOf<FormField>()

            // A non-empty account number passed in is fixed as a hidden field; otherwise the user
            // must pick from payable accounts.
            if (data.containsKey("accountNumber") && data["accountNumber"] != null && data["accountNumber"].toString().length > 0) {

                //Account Number
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 2
                    hidden = true
                    // The cast throws if a non-String value is passed under accountNumber.
                    defaultValue = data["accountNumber"] as String
                }
                )
            } else {
                //Account Number
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = payableBankList.toMutableList()
                    required = true
                }
                )
            }

            // Nullable keys let the placeholder sit under a null key; a mutableMapOf keeps
            // insertion order, so the placeholder stays first and a duplicate branch code keeps
            // its first position but takes the later name.
            val branchNameMap = mutableMapOf<String?, String>().apply {
                if (!ApplicationConfiguration.enableFillBranchBasedOnAccountSelection)
                    put(null, AppResources.resources.getString(R.string.cr_placeholder_please_select_delivery_branch))
                publicBranches.forEach { branchDetail ->
                    put(branchDetail.branchCode, branchDetail.branchName)
                }
            }
            formFields += FormField().apply {
                fieldType = 17
                label = AppResources.resources.getString(R.string.cr_label_delivery_branch)
                options = branchNameMap as Map<String, String>
                tag = "branchCode"
                required = true
                defaultItemPosition = if (primaryBranchCode.isNotEmpty() &&
                    ApplicationConfiguration.enableFillBranchBasedOnAccountSelection
                ) {
                    // With fill-by-account on, no null placeholder is added, so indexes map
                    // straight to branches; a primary code not in the list gives -1 from
                    // indexOfFirst.
                    val primaryBranchCodeIndex = branchNameMap.entries.indexOfFirst { item ->
                        item.key == primaryBranchCode
                    }
                    primaryBranchCodeIndex
                } else {
                    // Index 0 is the "please select" placeholder when fill-by-account is off, or
                    // the first branch when it is on but no primary code is known.
                    0
                }
            }


            //No of Leaves
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_no_of_leaves)
                tag = "noOfLeaves"
                fieldType = 11
                // Each leaves value serves as both key and label, so duplicates collapse into a
                // single option.
                options = mutableMapOf<String,String>().apply {
                    customerInfo.noOfLeaves.forEach {
                        put(it, it)
                    }
                }
            })

            formFields
        }


    /**
     * This form is built only once all eight sources have each emitted one item.
     */
    private fun chequeDeposit() =
        Observable.zip(
            customerInfoUc.customerInfo,
            credentialUc.credentials,
            bankAccountUc.getPayableBankList(),
            iServeRequestUc.sourceOfFund(),
            iServeRequestUc.currencyCodes(),
            iServeRequestUc.bankBranches(),
            iServeRequestUc.chequeDraftList(),
            iServeRequestUc.getChequeDepositBankList()
        ) { loginApi: LoginApi, loginDetails: Credential, bankAccountMap: List<Any>, sourceOfFundList: List<Any>, currencyCodesMap: Map<String, String>, publicBranchesMap: Map<String, String>, chequeDraftList: List<Any>, bankList: List<Any> ->

            val formFields = mutableListOf<FormField>()

            //Account Number
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = FormTypeKey.TYPE_ACCOUNT_NUMBER
                fieldDataValues = bankAccountMap
                required = true
            })

            //Cleared Balance
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cleared_balance)
                tag = "clearedBalance"
                fieldType = FormTypeKey.TYPE_AMOUNT
                required = true
                // Shown for viewing only and hidden at first, so this value is not typed in by the
                // user.
                viewOnly = true
                hidden = true
            })


            //Source of Funds
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_source_of_funds)
                tag = "sourceOfFund"
                fieldType = FormTypeKey.TYPE_AUTOCOMPLETE
                required = true
                fieldDataValues = sourceOfFundList
            })

            // Currency
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                options = currencyCodesMap
                required = true
            })

            // Cheque Type
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_type)
                tag = "draftType"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                // Keys are 1-based positions, so a list of ["A", "B"] gives {"1" to "A", "2" to
                // "B"}; the submitted value is the position, not the text.
                options = chequeDraftList.mapIndexed(
                    { i, o -> "${i + 1}" to "$o" })?.toMap()

            })

            // Cheque No
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_no)
                tag = "chequeNo"
                fieldType = FormTypeKey.TYPE_NUMBER
                required = true
            })

            // Cheque Bank
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_bank)
                tag = "chequeBank"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                // Bank options use the same 1-based position keys as cheque types.
                options = bankList.mapIndexed(
                    { i, o -> "${i + 1}" to "$o" })?.toMap()

            })

            //Deposit Bank
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposit_bank)
                tag = "branchCode"
                fieldType = FormTypeKey.TYPE_DROPDOWN
                options = publicBranchesMap
                required = true
            })

            // Cheque Deposit Amount
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_deposit_amount)
                tag = "chequeDepositAmount"
                fieldType = FormTypeKey.TYPE_AMOUNT
                required = true
            })

            // Narration
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_narration)
                tag = "remarks"
                fieldType = FormTypeKey.TYPE_TEXT
                required = true
            })

            formFields
        }



    private fun chequeDeposit(
        loginApi: LoginApi,
        loginDetails: Credential,
        bankAccountMap: List<String>,
        sourceOfFundList: List<LabelValue>,
        currencyCodesMap: Map<String, String>,
        publicBranchesMap: Map<String, String>,
        chequeDraftList: List<LabelValue>,
        bankList: List<LabelValue>
    ): List<FormField> {
        if (!loginApi.isValid
            || sourceOfFundList.isEmpty()
            || currencyCodesMap.isEmpty()
            || publicBranchesMap.isEmpty()
            || bankList.isEmpty()
        ) {
            // An empty source-of-fund, currency, branch or bank list, or an invalid login, aborts
            // the whole form with this exception instead of building a partial one. Callers must
            // treat it as a request failure. The account, cheque-draft and login-details inputs
            // are not checked here.
            throw NullPointerException("Unable to process this request. Try Again!")
        }

        val formFieldList = mutableListOf<FormField>()
        val mobileAccountList = mutableListOf<String>()
        val otherAccountList = mutableListOf<String>()
        // The map is a LinkedHashMap, so "Self" is listed before "Others".
        val depositedByList = linkedMapOf<String?, String>(
            Pair("SELF", "Self"),
            Pair("OTHERS", "Others"),
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_deposited_by)
                fieldType = 11
                tag = "depositedBy"
                isRequired = true
                options = depositedByList as Map<String, String>
            }
        )

        // These keys must match the option keys of depositedByList exactly. Picking "SELF" shows
        // the three Self fields, and picking "OTHERS" shows the three manually entered fields.
        mobileAccountList.add("SELF")
        otherAccountList.add("OTHERS")

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumberSelf"
                fieldType = 23
                fieldDataValues = bankAccountMap.toMutableList()
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumberSelf"
                isNonEditable = true
                isRequired = true
                // The login username is shown as the mobile number and cannot be edited. The same
                // value fills the default, display and label slots so that none of them is empty
                // when submitted.
                defaultValue = loginDetails.username
                displayValue = loginDetails.username
                labelValue = loginDetails.username
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderNameSelf"
                isNonEditable = true
                isRequired = true
                defaultValue = loginApi.customerName
                displayValue = loginApi.customerName
                labelValue = loginApi.customerName
                visibilityParent = "depositedBy"
                visibilityValues = mobileAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 8
                // The number must be ten digits starting with 9, for example "9841234567": 9, then
                // 8, then 4, then seven digits.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )


        formFieldList.add(
            FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                tag = "accountHolderName"
                isRequired = true
                visibilityParent = "depositedBy"
                visibilityValues = otherAccountList
            }
        )

        // Hidden field carrying the service code
        formFieldList.add(
            FormField().apply {
                // This label carries the service code itself, not display text. It is never read
                // from resources, so it stays the same in every locale.
                label = "CHEQUE_DEPOSIT"
                tag = "code"
                fieldType = 2
                isRequired = true
                isHidden = true
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                isRequired = true
                label = AppResources.resources.getString(R.string.label_currency)
                tag = "currency"
                // The options are copied, so later changes to the caller's map do not reach the
                // field.
                options = currencyCodesMap.toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 17
                isRequired = true
                label = AppResources.resources.getString(R.string.label_branch)
                tag = "branch"
                options = publicBranchesMap.toMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_cheque_account_number)
                tag = "chequeAccountNumber"
                fieldType = 2
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                isRequired = true
                label = AppResources.resources.getString(R.string.label_cheque_draft_for)
                tag = "chequeDraftFor"
                // Options are keyed by LabelValue.value, and the label is what the user sees. The
                // submitted key is the value.
                options = chequeDraftList.associateBy(LabelValue::value) { it.label }
                    .toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "amount"
                fieldType = 9
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                isRequired = true
            }
        )

        // Values whose label is "Others" reveal the free-text source of fund field
        val others = mutableListOf<String>()
        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_source_of_fund)
                fieldType = 11
                tag = "sourceOfFund"
                isRequired = true
                // associateBy keys each option by value. If two entries share a value, the later
                // label replaces the earlier one, and the option order follows the list order.
                options = sourceOfFundList.associateBy(LabelValue::value) {
                    it.label
                }.apply {
                    // The filter result is used only to collect keys into others. Because apply
                    // returns the receiver, the options map still holds every entry. For example,
                    // LabelValue(value = "X1", label = "Others") puts "X1" into others, and
                    // "others" matches in any case.
                    filter {
                        it.value.equals("Others", ignoreCase = true)
                    }.onEach { map ->
                        others.add(map.key)
                    }
                }.toMutableMap()
            }
        )

        formFieldList.add(
            FormField().apply {
                fieldType = 2
                isRequired = true
                tag = "otherSourceOfFund"
                label = AppResources.resources.getString(R.string.label_other_source_of_fund)
                visibilityParent = "sourceOfFund"
                // This is filled by the filter above before the form is shown. If no label equals
                // "Others", the list stays empty and otherSourceOfFund can never become visible.
                visibilityValues = others
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_number)
                tag = "chequeNumber"
                fieldType = 2
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_date)
                fieldType = 4
                tag = "chequeDate"
                isRequired = true
            }
        )

        // Only the first bank of the list is offered and preselected
        formFieldList.add(
            FormField().apply {
                fieldType = 17
                isRequired = true
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "bank"
                options = linkedMapOf<String, String>().apply {
                    // Indexing is safe because the empty check at the top rejects an empty
                    // bankList. Any banks after the first are dropped.
                    put(bankList[0].value, bankList[0].label)
                }.toMutableMap()
                // The default must equal the single option key so the field starts on a valid
                // selection.
                defaultValue = bankList[0].value
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_account_name)
                tag = "chequeAccountName"
                fieldType = 2
                isRequired = true
            }
        )

        return formFieldList
    }


    private fun chequeDetails(): Observable<List<FormField>> {
        return bankAccountUc
            .getPayableBankList()
            .take(1)
            .flatMap {
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_account_number)
                        tag = "accountNumber"
                        fieldType = 23
                        // Each emitted payable account list becomes the selectable data of a
                        // single account field. This field is not marked required, unlike the
                        // account field in the stop request form.
                        fieldDataValues = it.toMutableList()
                    }
                )
                return@flatMap Observable.just(formFieldList)
            }
    }


    private fun chequeStopRequestForm(
        payableAccount: List<String>,
        chequeStopReasonMap: Map<String, String>
    ): List<FormField> {
        // An empty account list or an empty reason map aborts the form with an exception, so the
        // user never sees a reason picker with nothing to pick.
        if (payableAccount.isEmpty() || chequeStopReasonMap.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }

        val formFieldList = mutableListOf<FormField>()
        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_account_number)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccount.toMutableList()
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_cheque_number)
                tag = "chequeNumber"
                fieldType = 2
                maxLength = 30
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label =
                    AppResources.resources.getString(R.string.cr_label_cheque_amount)
                tag = "amount"
                fieldType = 9
                // Amounts below 1.0 fail validation. maxLength 11 counts characters including the
                // decimal point, so "99999999.99" is the longest accepted amount.
                minValue = 1.0
                maxLength = 11
                inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                isRequired = true
            }
        )

        formFieldList.add(
            FormField().apply {
                label = AppResources.resources.getString(R.string.label_payee_name)
                tag = "payeeName"
                fieldType = 2
                maxLength = 50
                minLength = 5
                // Only ASCII letters and the space are accepted. Digits and punctuation cannot be
                // typed into the payee name, which must be 5 to 50 characters long.
                inputDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
                isRequired = true
            }
        )

        // A null key serves as the "select a reason" placeholder entry
        val chequeStopReasonTemporaryMap = linkedMapOf<String?, String>()
        // The null key is inserted before putAll, and a LinkedHashMap keeps insertion order, so
        // the placeholder is always the first option. The incoming keys are non-null String and
        // cannot overwrite it.
        chequeStopReasonTemporaryMap[null] =
            AppResources.resources.getString(R.string.cr_label_select_a_reason)
        chequeStopReasonTemporaryMap.putAll(chequeStopReasonMap)

        formFieldList.add(
            FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.co_label_reason)
                options = chequeStopReasonTemporaryMap as Map<String, String>
                tag = "reason"
                isRequired = true
            }
        )

        // The "OTH" reason reveals the free-text description field
        val reasonTemp = mutableListOf<String>()
        // The match on "OTH" is exact and case-sensitive. If the reason map has no "OTH" key,
        // reasonTemp is empty and reasonDesc stays hidden.
        chequeStopReasonMap.entries
            .forEach {
                if (it.key == "OTH") {
                    reasonTemp.add(it.key)
                }
            }
        formFieldList.add(
            FormField().apply {
                fieldType = 2
                isRequired = true
                tag = "reasonDesc"
                label = AppResources.resources.getString(R.string.cr_label_other_reason)
                // The free-text reason has the same 5 to 50 character bounds as the payee name.
                maxLength = 50
                minLength = 5
                visibilityParent = "reason"
                visibilityValues = reasonTemp
            }
        )

        return formFieldList
    }


    private fun complain(): Observable<List<FormField>> {
        // zip emits only once all three sources have emitted, and it pairs their nth values. It
        // completes as soon as any source completes, so a source that never emits means the form
        // is never built.
        return Observable
            .zip(
                customerInfoUc.customerInfo,
                customerInfoUc.userName,
                complainUc.getComplainCategories()
            ) { loginApi, loginMobileNumber, categoryMap ->
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        fieldType = 2
                        label = AppResources.resources.getString(R.string.label_email_address)
                        tag = "emailAddress"
                        pattern =
                            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_complain_category)
                        tag = "complainCategoryId"
                        fieldType = 11
                        isRequired = true
                        options = categoryMap.toMap()
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_complain_feedback)
                        tag = "complainDetail"
                        isRequired = true
                        fieldType = 3
                    }
                )
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_customer_address)
                        tag = "customerAddress"
                        isRequired = true
                        fieldType = 2
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        fieldType = 10
                        isHidden = true
                        tag = "customerName"
                        // These hidden fields are filled from login data, so the logged-in user
                        // types only email, category, detail and address.
                        defaultValue = loginApi.customerName
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        fieldType = 10
                        isHidden = true
                        tag = "customerMobileNumber"
                        // An empty username leaves defaultValue unset rather than submitting an
                        // empty string.
                        if (loginMobileNumber.isNotEmpty()) {
                            defaultValue = loginMobileNumber
                        }
                    }
                )
                return@zip formFieldList
            }
    }


    private fun complainWithoutLogin(): Observable<List<FormField>> {
        // Without login, identity fields are entered by hand. Name, mobile number and email
        // replace the hidden customer fields.
        return complainUc
            .getComplainCategories()
            .map {
                val formFieldList = mutableListOf<FormField>()
                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_name)
                        tag = "name"
                        fieldType = 2
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_mobile_number)
                        tag = "mobileNumber"
                        fieldType = 8
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_email_address)
                        tag = "emailAddress"
                        fieldType = 2
                        pattern =
                            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        isRequired = true
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_complain_category)
                        tag = "complainCategoryId"
                        fieldType = 11
                        isRequired = true
                        // The category map is copied, so the options are independent of the
                        // emitted map.
                        options = it.toMap()
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_complain_feedback)
                        tag = "complainDetail"
                        isRequired = true
                        fieldType = 3
                    }
                )

                formFieldList.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_customer_address)
                        tag = "customerAddress"
                        isRequired = true
                        // Here the address uses fieldType 3, the same type as complainDetail,
                        // while the logged-in form uses fieldType 2 for the address.
                        fieldType = 3
                    }
                )

                return@map formFieldList
            }
    }


    /**
     * Counts the '0' characters in the string, e.g. "10200" gives 3; an empty string gives 0.
     */
    private fun countOccuranceOfZero(str: String): Int {
        var count = 0
        for (char in str) {
            if ("0".equals(char.toString(), true)) {
                count++
            }
        }
        return count
    }


    private fun connectIpsPayment(): Observable<List<FormField?>?> {
        // Each source contributes only its first emission, so the form is built once from one
        // snapshot of accounts, banks and initial data.
        return Observable.zip(
            bankAccountUc.getPayableBankList().take(1L),
            connectIpsUc.getBankBranchesList().take(1L),
            initialDataUc.getInitialData().take(1L)
        ) { payableAccountMap: List<BankAccountInformation>, connectIpsBanks: List<ConnectIpsBank>, initialData: InitialData ->
            if (connectIpsBanks.isEmpty()) throw NullPointerException("No Bank Accounts Found")
            val formFields: MutableList<FormField?> = ArrayList()
            formFields.add(addAmountField())
            val beneficiaryBank = FormField()
            beneficiaryBank.label =
                AppResources.resources.getString(R.string.label_beneficiary_bank)


            val branchCodeList = ArrayList<String?>()
            val bankCodeNameMap = LinkedHashMap<String?, String?>()
            val mapList = ArrayList<Map<String?, String?>?>()
            // branchCodeList and mapList are filled in the same order, so the branch map at index
            // i belongs to the bank code at index i; the branch spinner relies on this pairing to
            // show the right branches once a bank is chosen.
            for ((code, name, connectIpsBankBranches) in connectIpsBanks) {
                branchCodeList.add(code)
                bankCodeNameMap[code] = name
                val branchMap = LinkedHashMap<String?, String?>()
                for ((code1, label) in connectIpsBankBranches) {
                    branchMap[code1] = label
                }
                mapList.add(branchMap)
            }
            beneficiaryBank.options = bankCodeNameMap as Map<String, String>
            beneficiaryBank.fieldType = 17
            beneficiaryBank.tag = "bankCode"
            beneficiaryBank.isRequired = true
            beneficiaryBank.defaultItemPosition = 1
            formFields.add(beneficiaryBank)
            val beneficiaryBranch = FormField()
            beneficiaryBranch.label =
                AppResources.resources.getString(R.string.label_beneficiary_branch)
            // The branch field stays hidden until the "bankCode" field holds one of the listed
            // bank codes, then draws its items from the matching branch map.
            beneficiaryBranch.visibilityParent = "bankCode"
            beneficiaryBranch.visibilityValues = branchCodeList as List<String>
            beneficiaryBranch.spinnerMultiItems = mapList as List<Map<String, String>>
            beneficiaryBranch.parentSpinner= "bankCode"
            beneficiaryBranch.fieldType = 17
            beneficiaryBranch.tag = "branchCode"
            beneficiaryBranch.isRequired = true
            formFields.add(beneficiaryBranch)
            //ACCOUNT NUMBER
            val accountNumberField = FormField()
            accountNumberField.label = ""
            accountNumberField.label =
                AppResources.resources.getString(R.string.label_beneficiary_account_number)
            accountNumberField.inputFilters = InputFilters.getSameBankAccountFilter()
            // Same-bank accounts need at least eight characters, unlike the five allowed for
            // other-bank transfers.
            accountNumberField.pattern = "[a-zA-Z0-9-.]{8,25}"
            accountNumberField.fieldType = 2
            accountNumberField.tag = "toAccount"
            accountNumberField.isRequired = true
            formFields.add(accountNumberField)
            //BENEFICIARY NAME
            val paymentType = FormField()
            paymentType.label =
                AppResources.resources.getString(R.string.label_beneficiary_account_name)
            paymentType.maxLength = 255
            paymentType.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            paymentType.minLength = 2
            paymentType.fieldType = 2
            paymentType.tag = "receiverName"
            paymentType.isRequired = true
            formFields.add(paymentType)
            val accountCashField = FormField()
            accountCashField.label =
                AppResources.resources.getString(R.string.label_from_account)
            accountCashField.tag = "fromAccount"
            accountCashField.fieldType = 23
            accountCashField.fieldDataValues = payableAccountMap.toMutableList()
            formFields.add(accountCashField)
            //REMARKS
            val remarks = FormField()
            remarks.fieldType = 3
            remarks.isRequired = true
            remarks.label =
                AppResources.resources.getString(R.string.label_remarks)
            remarks.tag = "remarks"
            remarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarks.maxLength = 255
            formFields.add(remarks)
            // The promo field is controlled here by the initial data flag, not by the application
            // configuration used for the Connect IPS form.
            if (initialData.isEnablePromoCodeTransfer()) {
                formFields.add(promoCodeField())
            }
            formFields
        }
    }


    // The "have a promo code" button that the transfer and payment forms add when promo codes are on.
    fun promoCodeField() = FormField().apply {
        label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
        tag = "promoCodeButton"
        fieldType = 12
        fullWidth = true
        iconRes = R.drawable.ic_gift
    }


    // Looks up the merchant for the given credit card payment code and builds its form
    private fun creditCardPaymentForm(data: Map<String, Any>, creditCardPaymentCode: String): Observable<List<FormField>> {
        // take(1) uses only the first merchant list emitted. Later emissions are ignored, so the
        // form is built once per subscription.
        return paymentUc.getMerchantList().take(1)
                .flatMap { merchantList -> creditCardPayment(creditCardPaymentCode, Observable.just(merchantList), data) }
    }


    private fun creditCardActivate(): Observable<MutableList<FormField>> {
        return creditCardUc.getCreditCardInfo().map { cardInformation ->
            when {
                // A card with an empty id ends the stream with an error instead of emitting a
                // form, so subscribers must handle onError.
                TextUtils.isEmpty(cardInformation.cardId) -> throw NullPointerException("Error Processing Request")
                else -> {
                    mutableListOf<FormField>().apply {
                        val fieldCardId = FormField()
                        fieldCardId.fieldType = 10
                        fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                        fieldCardId.defaultValue = cardInformation.cardId
                        fieldCardId.tag = "cardId"
                        add(fieldCardId)
                    }
                }
            }
        }
    }


    private fun creditCardBlock(): Observable<MutableList<FormField>> {
        // zip emits only when both sources have emitted and pairs them by index. If either source
        // completes without a value, no form is produced.
        return Observable.zip(
                creditCardUc.creditCardBlockTypes(),
                creditCardUc.getCreditCardInfo(),
                BiFunction<Map<String, String>, CreditCardInformation, MutableList<FormField>> { creditCardBlockTypes: Map<String, String>, creditCardInformation: CreditCardInformation ->
                    when {
                        // An empty block-type map is treated as an error, because the required
                        // cardStatus selector would have no options.
                        creditCardBlockTypes.isEmpty() -> throw NullPointerException("Error Processing Request")
                        else -> {
                            mutableListOf<FormField>().apply {
                                // hidden field
                                val fieldCardId = FormField()
                                // This field is hidden and not editable, so cardId is carried in
                                // the submitted values without the user seeing or changing it.
                                fieldCardId.fieldType = 2
                                fieldCardId.nonEditable = true
                                fieldCardId.hidden = true
                                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                                fieldCardId.defaultValue = creditCardInformation.cardId
                                fieldCardId.tag = "cardId"
                                add(fieldCardId)

                                val field = FormField()
                                field.fieldType = 11
                                field.label = AppResources.resources.getString(R.string.title_credit_card_block_types)
                                // toMutableMap gives the field its own copy. Later changes to the
                                // field's options do not touch the map returned by the use case.
                                field.options = creditCardBlockTypes.toMutableMap()
                                field.tag = "cardStatus"
                                field.required = true
                                add(field)
                            }
                        }
                    }
                })
    }


    private fun creditCardDisableTxn(): Observable<MutableList<FormField>> {
        // The card id is not checked here, unlike creditCardActivate, so an empty id becomes the
        // field's default value.
        return creditCardUc.getCreditCardInfo().map { cardInfo ->
            mutableListOf<FormField>().apply {
                val fieldCardId = FormField()
                fieldCardId.fieldType = 10
                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                fieldCardId.defaultValue = cardInfo.cardId
                fieldCardId.tag = "cardId"
                add(fieldCardId)
            }
        }
    }


    private fun creditCardEnableTxn(): Observable<MutableList<FormField>> {
        return creditCardUc.getCreditCardInfo().map { cardInfo ->
            mutableListOf<FormField>().apply {
                val fieldCardId = FormField()
                fieldCardId.fieldType = 10
                fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                fieldCardId.defaultValue = cardInfo.cardId
                fieldCardId.tag = "cardId"
                fieldCardId.nonEditable = true
                add(fieldCardId)
            }
        }
    }


    /**
     * Unlike creditCardBlock, the card id comes from the caller's data map, not from
     * creditCardInfo.
     */
    private fun creditCardBlockUnBlock(data: Map<String, Any>): Observable<MutableList<FormField>> {
        return creditCardUc.creditCardBlockTypes()
                .map { blockTypes ->
                    val cardId = data["cardId"] as String?
                    check(!cardId.isNullOrEmpty() && blockTypes.isNotEmpty()) { "required card id is invalid" }
                    mutableListOf<FormField>().apply {
                        // hidden field
                        val fieldCardId = FormField()
                        fieldCardId.fieldType = 2
                        fieldCardId.nonEditable = true
                        fieldCardId.hidden = true
                        fieldCardId.label = AppResources.resources.getString(R.string.label_card_id)
                        fieldCardId.defaultValue = cardId
                        fieldCardId.tag = "cardId"
                        add(fieldCardId)

                        val field = FormField()
                        field.fieldType = 11
                        field.label = AppResources.resources.getString(R.string.title_credit_card_block_types)
                        field.options = blockTypes.toMap()
                        field.tag = "cardStatus"
                        field.required = true
                        add(field)
                    }
                }
    }


    fun creditCardEmi(data: Map<String, Any>): Observable<MutableList<FormField>> {
        // The tenure list and the customer info must both emit before the EMI form is built, and
        // zip pairs them one to one.
        return Observable.zip(
                tenureUc.creditCardEmiTenure(),
                customerInfoUc.getUserData(),
                BiFunction<TenureApi, UserData, MutableList<FormField>> { emiTenure: TenureApi,
                                                                          customerInfo: UserData ->
                    mutableListOf<FormField>().apply {
                        // Emi Tenor
                        val tenures = mutableMapOf<String, String>()
                        // Options are keyed by tenure id. If two tenures share an id, the later
                        // description replaces the earlier one.
                        emiTenure.emiTenures.forEach {
                            val key = it.id
                            val value = it.tenureDescription
                            tenures[key] = value
                        }

                        val fieldEmiTenor = FormField()
                        fieldEmiTenor.label = AppResources.resources.getString(R.string.label_emi_tenure)
                        fieldEmiTenor.tag = "tenureId"
                        fieldEmiTenor.fieldType = 11
                        fieldEmiTenor.required = true
                        fieldEmiTenor.options = tenures.toMutableMap()
                        add(fieldEmiTenor)

                        // Interest Rate
                        val interestRate = FormField()
                        interestRate.label = AppResources.resources.getString(R.string.label_interest_rate_without_percentage)
                        interestRate.tag = "interestRate"
                        // The interest rate starts empty and cannot be edited, but it is still
                        // marked required.
                        interestRate.defaultValue = ""
                        interestRate.nonEditable = true
                        interestRate.fieldType = 2
                        interestRate.required = true
                        add(interestRate)

                        // Email Address
                        val emailInput = FormField()
                        emailInput.label = AppResources.resources.getString(R.string.label_email_address)
                        emailInput.tag = "emailAddress"
                        emailInput.required = true
                        emailInput.fieldType = 2
                        emailInput.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                        // The email is prefilled only when the configuration flag is on and the
                        // address is both non-empty and verified. Otherwise the user types it, and
                        // it is checked against the pattern above.
                        if (ApplicationConfiguration.enableDefaultEmailInForms) {
                            val emailAddress = customerInfo.emailAddress
                            if (emailAddress.isNotEmpty() && customerInfo.isEmailVerified()) {
                                emailInput.defaultValue = emailAddress
                            }
                        }
                        add(emailInput)

                        // Card Number
                        val cardNumber = FormField()
                        cardNumber.label = AppResources.resources.getString(R.string.card_number)
                        // These read-only fields take their values from the caller's map. A
                        // missing key leaves the default null, and a value that is not a String
                        // throws on the cast.
                        cardNumber.defaultValue = data["cardNumber"] as String?
                        cardNumber.tag = "cardNumber"
                        cardNumber.fieldType = 9
                        cardNumber.nonEditable = true
                        cardNumber.required = true
                        add(cardNumber)

                        // Txn Date
                        val txnDate = FormField()
                        txnDate.label = AppResources.resources.getString(R.string.label_txn_date_and_time)
                        txnDate.defaultValue = data["txnDate"] as String?
                        txnDate.tag = "txnDate"
                        txnDate.fieldType = 9
                        txnDate.nonEditable = true
                        txnDate.required = true
                        add(txnDate)

                        // Txn Amount
                        val txnAmount = FormField()
                        txnAmount.label = AppResources.resources.getString(R.string.label_transaction_amount)
                        txnAmount.defaultValue = data["txnAmount"] as String?
                        txnAmount.tag = "txnAmount"
                        txnAmount.fieldType = 9
                        txnAmount.nonEditable = true
                        txnAmount.required = true
                        add(txnAmount)

                        // Txn Details
                        val txnDetails = FormField()
                        txnDetails.label = AppResources.resources.getString(R.string.label_txn_detail)
                        txnDetails.defaultValue = data["txnDetails"] as String?
                        txnDetails.tag = "txnDetails"
                        txnDetails.fieldType = 9
                        txnDetails.nonEditable = true
                        txnDetails.required = true
                        add(txnDetails)

                        // Current Date Time
                        val currentDateAndTime = FormField()
                        currentDateAndTime.label = AppResources.resources.getString(R.string.label_emi_requested_date)
                        currentDateAndTime.defaultValue = data["currentDateAndTime"] as String?
                        currentDateAndTime.tag = "currentDateAndTime"
                        currentDateAndTime.fieldType = 9
                        currentDateAndTime.nonEditable = true
                        currentDateAndTime.required = true
                        add(currentDateAndTime)

                        // Processing Fees
                        val emiProcessingFee = FormField()
                        emiProcessingFee.label = AppResources.resources.getString(R.string.label_emi_processing_fee)
                        // The processing fee comes from the tenure response, not from the caller's
                        // data.
                        emiProcessingFee.defaultValue = emiTenure.emiProcessingFee
                        emiProcessingFee.tag = "emiProcessingFee"
                        emiProcessingFee.fieldType = 9
                        emiProcessingFee.nonEditable = true
                        emiProcessingFee.required = true
                        add(emiProcessingFee)
                    }
                })
    }


    // Builds the deposit voucher form from the combined voucher data
    private fun createVoucherFormFields(
            payableBankList: List<Any>,
            loginApi: LoginApi,
            payableAccountMap: Map<String, String>,
            voucherOptions: VoucherOptionsApi,
            utilityData: UtilityDataApi,
            publicBranchesMap: Map<String, String>
    ): MutableList<FormField> {

        // Positional destructuring takes the first and third components of LoginApi. Reordering
        // that class's primary constructor would silently change which values land here.
        val (isValid, _, customerName) = loginApi
        // Any invalid input fails the whole voucher form, including an empty payable account map,
        // rather than building a partial form.
        if (!isValid || payableAccountMap.isEmpty() || !voucherOptions.isSuccess || !utilityData.isSuccess) {
            throw NullPointerException("Unable to process this request. Try Again!")
        }
        val list = mutableListOf<FormField>()
        val accountNumber = FormField()
        accountNumber.label = AppResources.resources.getString(R.string.label_account)
        accountNumber.tag = "accountNumber"
        accountNumber.fieldType = 23
        // The payable bank list is copied into the field, so later changes to the caller's list do
        // not reach the form.
        accountNumber.fieldDataValues = payableBankList.toMutableList()
        list += accountNumber

        // payTo (Self or Other)
        val payTo = FormField()
        payTo.fieldType = 14
        payTo.required = true
        payTo.orientationHorizontal = true
        payTo.label = AppResources.resources.getString(R.string.label_pay_to)
        payTo.tag = "payTo"
        // The keys SELF and OTHER are the values the visibility rules below compare against.
        // Renaming a key here without changing the lists below would hide the dependent fields.
        payTo.options = mapOf("SELF" to "Self", "OTHER" to "Other")
        list += payTo

        // Each list holds the payTo values that make a dependent field visible. With SELF, only
        // accountNameSelf shows. With OTHER, the account number and name inputs show.
        val accountNameTypes = arrayListOf("SELF")
        val accountNumberOrOtherTypes = arrayListOf("OTHER")

        // For payTo = SELF, the customer's own name, not editable
        val accountNameSelf = FormField()
        accountNameSelf.fieldType = 2
        accountNameSelf.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
        accountNameSelf.tag = "accountName"
        accountNameSelf.nonEditable = true
        accountNameSelf.required = true
        // For SELF, the name is the logged-in customer's name from LoginApi, and the user cannot
        // edit it.
        accountNameSelf.defaultValue = customerName
        accountNameSelf.visibilityParent = "payTo"
        accountNameSelf.visibilityValues = accountNameTypes
        list += accountNameSelf

        // payTo = OTHER
        val otherAccountNo = FormField()
        otherAccountNo.label = AppResources.resources.getString(R.string.label_account_number)
        otherAccountNo.tag = "accountNumberOthers"
        otherAccountNo.fieldType = 2
        otherAccountNo.required = true
        otherAccountNo.visibilityParent = "payTo"
        otherAccountNo.visibilityValues = accountNumberOrOtherTypes
        list += otherAccountNo

        // For Other (text input)
        val payToName = FormField()
        payToName.fieldType = 2
        payToName.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
        // Its tag differs from accountNameSelf's, so the two name fields submit under separate
        // keys.
        payToName.tag = "accountNameOthers"
        payToName.required = true
        payToName.visibilityParent = "payTo"
        payToName.visibilityValues = accountNumberOrOtherTypes
        list += payToName

        val branchCode = FormField()
        branchCode.fieldType = 17
        branchCode.required = true
        branchCode.label = AppResources.resources.getString(R.string.label_account_maintaining_branch)
        branchCode.tag = "branchCode"
        // The branch options are copied from the public branch map, keyed as that map is keyed.
        branchCode.options = publicBranchesMap.toMutableMap()
        list += branchCode

        val currency = FormField()
        currency.fieldType = 11
        currency.required = true
        currency.label = AppResources.resources.getString(R.string.label_currency)
        currency.tag = "currencyCode"
        val currencies = mutableMapOf<String, String>()
        // Only the first component of each currency entry is used, and it serves as both the key
        // and the label. Duplicate codes collapse into one option.
        for ((code) in utilityData.currencyCodes) {
            currencies[code] = code
        }
        currency.options = currencies
        list += currency

        // Amount Field
        val amountField = FormField()
        amountField.fieldType = 9
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        // The bounds and the length agree: 100000000 has nine digits, so maxLength 9 still admits
        // the maximum. The pattern allows digits only, so 1500 passes but 1500.50 does not.
        amountField.minValue = 1.0
        amountField.maxValue = 100000000.0
        amountField.maxLength = 9
        amountField.pattern = "^([0-9]*)$" // regex for digits without decimal
        amountField.validatorMessage = "Amount should not contain any decimal values"
        amountField.fieldType = 9
        amountField.tag = "depositAmount"
        amountField.required = true
        list += amountField

        // Deposit Mode Field
        val depositMode = FormField()
        depositMode.fieldType = 14
        depositMode.required = true
        depositMode.orientationHorizontal = true
        depositMode.label = AppResources.resources.getString(R.string.label_deposit_mode)
        depositMode.tag = "depositMode"
        // The submitted values are the upper-case keys, and the lower-case strings are only the
        // labels shown to the user.
        depositMode.options = mapOf("CASH" to "cash", "CHEQUE" to "cheque")
        list += depositMode

        // Deposit Date
        val depositDate = FormField()
        depositDate.label = AppResources.resources.getString(R.string.label_deposit_date)
        depositDate.placeholder = AppResources.resources.getString(R.string.label_deposit_date)
        depositDate.maxLength = 15
        depositDate.pattern = ""
        depositDate.fieldType = 4
        // Saturdays cannot be picked. Together with disablePastDates, the earliest selectable day
        // is today, unless today is a Saturday.
        depositDate.disabledDays = listOf(DayOfWeek.SATURDAY)
        depositDate.tag = "depositDate"
        depositDate.required = true
        depositDate.disablePastDates = true
        list += depositDate

        // Deposit By
        val depositedBy = FormField()
        depositedBy.label = AppResources.resources.getString(R.string.label_deposited_by)
        // The depositor name is capped at 50 characters, with no pattern applied.
        depositedBy.maxLength = 50
        depositedBy.fieldType = 2
        depositedBy.tag = "depositedBy"
        depositedBy.required = true
        list += depositedBy

        val mobileNumber = FormField()
        mobileNumber.label = AppResources.resources.getString(R.string.label_depositors_mobile_number)
        mobileNumber.tag = "mobileNumber"
        mobileNumber.fieldType = 8
        mobileNumber.required = true
        // The pattern describes ten digits: a leading 9, two constrained digits, then seven free
        // digits.
        mobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        list += mobileNumber

        // Source of Fund
        val sourceOfFund = FormField()
        sourceOfFund.label = AppResources.resources.getString(R.string.label_source_of_fund)
        sourceOfFund.fieldType = 11
        sourceOfFund.tag = "source"
        sourceOfFund.required = true
        val sources = mutableMapOf<String, String>()
        for ((key, value) in voucherOptions.source) {
            sources[key] = value
        }
        // OTHERS is added after the server's sources. If the server also sends an OTHERS key, it
        // is replaced with the label Others.
        sources["OTHERS"] = "Others"
        sourceOfFund.options = sources
        list += sourceOfFund

        val sourceOfFundInput = FormField()
        sourceOfFundInput.fieldType = 2
        sourceOfFundInput.required = true
        sourceOfFundInput.tag = "sourceOfFundInput"
        sourceOfFundInput.label = AppResources.resources.getString(R.string.label_specify_source_of_fund)
        sourceOfFundInput.visibilityParent = "source"
        // This input appears only when the source is OTHERS. The value here must match the key
        // added to sources above.
        sourceOfFundInput.visibilityValues = listOf("OTHERS")
        list += sourceOfFundInput

        // Purpose of Deposit
        val purposeOfDeposit = FormField()
        purposeOfDeposit.label = AppResources.resources.getString(R.string.label_purpose_of_deposit)
        purposeOfDeposit.fieldType = 11
        purposeOfDeposit.tag = "purpose"
        purposeOfDeposit.required = true
        val purposes = mutableMapOf<String, String>()
        for ((key, value) in voucherOptions.purpose) {
            purposes[key] = value
        }
        // The same rule applies to purposes: the locally added OTHERS entry overrides a server
        // entry with that key, and it drives the visibility of the input below.
        purposes["OTHERS"] = "Others"
        purposeOfDeposit.options = purposes
        list += purposeOfDeposit

        val purposeOfDepositInput = FormField()
        purposeOfDepositInput.fieldType = 2
        purposeOfDepositInput.required = true
        purposeOfDepositInput.tag = "purposeOfDepositInput"
        purposeOfDepositInput.label = AppResources.resources.getString(R.string.label_specify_purpose_of_deposit)
        purposeOfDepositInput.visibilityParent = "purpose"
        // This list must match the OTHERS key in purposes, or the required free-text input would
        // never become visible.
        purposeOfDepositInput.visibilityValues = listOf("OTHERS")
        list += purposeOfDepositInput

        // The order of the list is the order the fields are returned in, and each dependent field
        // follows the parent it names.
        return list
    }



    private fun creditCardPayment(
        creditCardPaymentCode: String,
        merchantGroupList: Observable<List<MerchantGroup>>,
        data: Map<String, Any>
    ): Observable<List<FormField>> {
        return merchantGroupList
                .flatMap {
                    if (it.isNotEmpty()) {
                        for (group in it) {
                            for (merchant in group.merchants) {
                                if (merchant.code == creditCardPaymentCode) {
                                    // Returns on the first merchant whose code matches, across all
                                    // groups in order; later duplicates are ignored.
                                    return@flatMap getMerchantForm(merchant, data).map { it.toMutableList() }.map { list ->
                                        list.add(FormField().apply {
                                            fieldType = 10
                                            isIgnoreField = true
                                            defaultValue = creditCardPaymentCode
                                            tag = "merchantCodeCreditCard"
                                        })
                                        list
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the list is empty or no merchant code matches; thrown inside
                    // flatMap, so it surfaces as an error of the returned Observable.
                    throw MerchantNotFoundException("No Merchant Found")
                }
    }


    private fun creditCardResetPin(): Observable<List<FormField>> {
        return creditCardUc.getCreditCardInfo()
            .map {
                // An empty or null card id fails the Observable instead of building a form with a
                // blank identifier.
                if (TextUtils.isEmpty(it.cardId))
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 10
                        label = AppResources.resources.getString(R.string.label_card_id)
                        defaultValue = it.cardId
                        tag = "cardId"
                    })
                }
            }
    }


    /**
     * Unlike the reset and unblock forms, this one does not reject an empty card id and passes it
     * through as the default value.
     */
    private fun creditCardResetPinCount(): Observable<List<FormField>> {
        return creditCardUc.getCreditCardInfo()
            .map {
                val formFieldList = ArrayList<FormField>()
                formFieldList.add(FormField().apply {
                    fieldType = 10
                    label = AppResources.resources.getString(R.string.label_card_id)
                    defaultValue = it.cardId
                    tag = "cardId"
                })
                formFieldList
            }
    }


    private fun creditCardStop(data: Map<String, Any>): Observable<List<FormField>> {
        val formFieldList = ArrayList<FormField>()
        formFieldList.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_card_identifier)
            tag = "cardIdentifier"
            fieldType = 10
            // A missing cardIdentifier key yields the text "null" as the default value, not an
            // empty string.
            defaultValue = "${data["cardIdentifier"]}"
        })
        return Observable.just(formFieldList)

    }


    private fun creditCardUnBlock(): Observable<List<FormField>> {
        return creditCardUc.getCreditCardInfo()
            .map {
                if (TextUtils.isEmpty(it.cardId))
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 10
                        label = AppResources.resources.getString(R.string.label_card_id)
                        defaultValue = it.cardId
                        tag = "cardId"
                    })
                }
            }
    }


    private fun crossBorderFt(
        payableBankList: Observable<List<BankAccountInformation>>,
        countryList: Observable<Map<String, String>>
    ): Observable<List<FormField>> {
        // zip waits for both sources; if either fails, the combined Observable fails and the form is
        // not built.
        return Observable.zip(
            payableBankList,
            countryList
        ) { payableBankMap, countryMap ->
            if (payableBankMap.isEmpty() || countryMap.isEmpty())
                throw NullPointerException("Error processing request. Try again!")
            arrayListOf<FormField>().apply {
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_from_account)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = payableBankMap.toMutableList()
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_receiver_vpa_id)
                    tag = "receiverVPA"
                    fieldType = 2
                    minLength = 2
                    maxLength = 30
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_receivers_name)
                    tag = "receiverName"
                    maxLength = 255
                    minLength = 2
                    fieldType = 2
                    isRequired = true
                })
                // "Select" entry with a null key precedes the country options
                val countryOptions = LinkedHashMap<String?, String>()
                // The null key is put first so LinkedHashMap keeps "Select" at the top; insertion
                // order is preserved for the country entries that follow.
                countryOptions[null] = AppResources.resources.getString(R.string.label_select)
                countryOptions.putAll(countryMap)
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_receiving_country)
                    options = countryOptions as Map<String, String>
                    tag = "countryCode"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_purpose)
                    tag = "purpose"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.cr_label_relationship_with_receiver)
                    tag = "receiverRelationship"
                    isRequired = true
                })
                add(FormField().apply {
                    fieldType = 26
                    label = AppResources.resources.getString(R.string.label_amount)
                    minValue = 1.0
                    maxLength = 9
                    tag = "amount"
                    isRequired = true
                })
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_remarks_to_override)
                    tag = "remarks"
                    // Remarks are limited to letters, digits, slash, backslash, hyphen, dot and
                    // space.
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    minLength = 5
                    maxLength = 20
                    isRequired = true
                    fieldType = 2
                })
            }
        }
    }


    private fun dataPackageForm(data: Map<String, Any>): Observable<List<FormField>> {
        // Errors from the account source become an empty list, which the check below turns into a
        // NullPointerException, so callers see one failure path for both cases.
        return bankAccountUc
                .getPayableBankList()
                .onErrorReturn { arrayListOf() }
                .map {
                    if (it.isEmpty())
                        throw NullPointerException("Error Processing Request")
                    // String templates turn an absent key into the text "null", never an empty
                    // string, so these values are always non-empty even when the map lacks the
                    // key.
                    val merchantCode = "${data["code"]}"
                    val amount = "${data["AMONUT_VALUE"]}"
                    val packageId = "${data["PACKAGE_ID"]}"
                    val formFieldList = arrayListOf<FormField>()
                    formFieldList.add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_account)
                        tag = "accountNumber"
                        fieldType = 23
                        fieldDataValues = it.toMutableList()
                        if (data.containsKey("accountNumber") && "${data["accountNumber"]}".isNotEmpty()) {
                            // Picks the account whose number matches the passed accountNumber
                            // ignoring case, else the first account; it[0] is reached only after
                            // the empty check above, so the list is never empty here.
                            defaultItemPosition = it.indexOf(
                                it.firstOrNull { account -> account.accountNumber.equals("${data["accountNumber"]}", true) }
                                    ?: it[0]
                            )
                        }
                    })
                    AppResources.resources.getString(R.string.label_mobile_number).let { string ->
                        formFieldList.add(FormField().apply {
                            label = string
                            fieldType = 8
                            maxLength = 10
                            isSelfPhoneNumberEntry = true
                            isRequired = true
                            imeOptions = EditorInfo.IME_ACTION_DONE
                            tag = "2"

                            // Default pattern for the mobile number; the two merchant codes below
                            // replace it with narrower operator prefixes, and any other code keeps
                            // this one.
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"

                            // merchantCode is compared only when the key exists, since without it
                            // the template yields "null" and neither comparison would match
                            // anyway.
                            if (data.containsKey("code")) {
                                if (merchantCode.equals("NCELL_DATA", true))
                                    pattern = "[9][8|7][0|1|2]{1}[0-9]{7}"
                                if (merchantCode.equals("NTC_DATA", true))
                                    pattern = "[9][8|7][4|5|6]{1}[0-9]{7}"
                            }
                        })
                    }

                    // The promo button and its two empty containers are added together only when
                    // promo codes are enabled, so they never appear partially.
                    if (ApplicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                        formFieldList.add(FormField().apply {
                            label =
                                AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                            isFullWidth = true
                            iconRes = R.drawable.ic_gift
                        })
                        formFieldList.add(FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                        formFieldList.add(FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
                    }
                    // Hidden fields tagged "0" and "1" carry amount and package id; the tags are
                    // the submission keys, so renaming them changes the request.
                    formFieldList.add(FormField().apply {
                        defaultValue = amount
                        label = AppResources.resources.getString(R.string.label_amount)
                        tag = "0"
                        isHidden = true
                        fieldType = 10
                    })
                    formFieldList.add(FormField().apply {
                        defaultValue = packageId
                        label = AppResources.resources.getString(R.string.cr_label_package_id)
                        tag = "1"
                        isHidden = true
                        fieldType = 10
                    })
                    formFieldList.add(FormField().apply {
                        defaultValue = merchantCode
                        tag = "merchantCode"
                        fieldType = 10
                    })
                    formFieldList
                }
    }


    private fun debitCardRenewalRequest(
        cardTypeList: Observable<Map<String, String>>,
        bankBranchList: Observable<Map<String, String>>
    ): Observable<List<FormField>> {
        return Observable.zip(
            cardTypeList,
            bankBranchList
        ) { cardTypesMap, bankBranchMap ->
                if (cardTypesMap.isEmpty() || bankBranchMap.isEmpty())
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_card_type)
                        options = cardTypesMap.toMap()
                        tag = "cardType"
                        isRequired = true
                        isHidden = true
                    })
                    add(FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_delivery_branch)
                        tag = "branchId"
                        fieldType = 17
                        isRequired = true
                        options = bankBranchMap.toMap()
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_last_6_digits_of_card_number)
                        fieldType = 9
                        isRequired = true
                        maxLength = 6
                        tag = "cardNumber"
                        // Anchored pattern with maxLength 6 accepts exactly six digits, e.g.
                        // "123456", and rejects "12345".
                        pattern = "^\\d{6}$"
                    })
                }
            }
    }


    private fun debitCardStatementRequest(cardTypeList: Observable<Map<String, String>>): Observable<List<FormField>> {
        return cardTypeList
            .map {

                // An empty card type map fails the request rather than showing a hidden field with
                // no options.
                if (it.isEmpty())
                    throw NullPointerException("Error Processing Request")
                ArrayList<FormField>().apply {
                    add(FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_card_type)
                        options = it.toMap()
                        tag = "cardType"
                        isRequired = true
                        isHidden = true
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_date)
                        placeholder = AppResources.resources.getString(R.string.label_from_date)
                        maxLength = 15
                        // An empty pattern is set explicitly for the date fields; their values
                        // come from a date picker with future dates disabled.
                        pattern = ""
                        fieldType = 4
                        tag = "fromDate"
                        isRequired = true
                        disableFutureDates = true
                    })
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_to_date)
                        placeholder = AppResources.resources.getString(R.string.label_to_date)
                        maxLength = 15
                        pattern = ""
                        fieldType = 4
                        tag = "toDate"
                        isRequired = true
                        disableFutureDates = true
                    })
                    add(FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.label_last_6_digits_of_card_number)
                        fieldType = 9
                        isRequired = true
                        maxLength = 6
                        tag = "cardNumber"
                        pattern = "^\\d{6}$"
                    })
                }
            }
    }


    private fun debitCardStop(): Observable<List<FormField>> {
        val formFieldList = arrayListOf<FormField>()

        formFieldList.add(FormField().apply {
            // Hidden fixed value "DS" is sent as the request type with the card number.
            defaultValue = "DS"
            tag = "type"
            fieldType = 10
        })
        formFieldList.add(FormField().apply {
            label = "Debit Card No."
            tag = "cardNumber"
            fieldType = 9
            maxLength = 25
            isRequired = true
        })
        return Observable.just(formFieldList)
    }


    private fun dematPaymentForm(data: Map<String, Any?>): Observable<List<FormField>> {
        // Errors loading accounts become an empty list so they fail through the same empty check
        // as an account-less user.
        return bankAccountUc
                .getPayableBankList()
                .onErrorReturn { arrayListOf() }
                .map {
                    val pendingAmount = "${data["pendingAmount"] ?: ""}"
                    val allowedAmountMultiple = "${data["allowedAmountMultiple"] ?: ""}"
                    // The message is read from resources so the error shown to the user is
                    // localised.
                    if (it.isEmpty()) {
                        throw NullPointerException(
                            AppResources.resources.getString(
                                R.string.error_processing_request
                            )
                        )
                    }
                    ArrayList<FormField>().apply {
                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_number)
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = it.toMutableList()
                            isRequired = true
                        })

                        add(FormField().apply {
                            tag = "dematNumber"
                            isRequired = true
                            isHidden = true
                            fieldType = 2
                            label = AppResources.resources.getString(R.string.cr_label_demat_number)
                            defaultValue = "${data["dematNumber"]}"
                        })

                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_amount)
                            tag = "amount"
                            // minValue comes from pendingAmount when present, otherwise 1.0; a
                            // value such as "250" sets the minimum to 250.0.
                            if (pendingAmount.isNotEmpty()) {
                                minValue = pendingAmount.toDouble()
                            } else {
                                minValue = 1.0
                            }
                            // With allowedAmountMultiple "500" the step is 500.0 and the message
                            // names 500; without it both fall back to 100.0.
                            if (allowedAmountMultiple.isNotEmpty()) {
                                amountStep = allowedAmountMultiple.toDouble()
                                validatorMessage =
                                    AppResources.resources.getString(
                                        R.string.cr_err_msg_amount_must_be_multiple_of,
                                        allowedAmountMultiple
                                    )
                            } else {
                                amountStep = 100.0
                                validatorMessage =
                                    AppResources.resources.getString(
                                        R.string.cr_err_msg_amount_must_be_multiple_of,
                                        "100.0"
                                    )
                            }

                            fieldType = 9
                            isRequired = true
                        })

                        add(FormField().apply {
                            fieldType = 3
                            label = AppResources.resources.getString(R.string.cr_label_remarks_optional)
                            tag = "remarks"
                            inputDigits =
                                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
                            maxLength = 255
                            minLength = 3
                        })
                    }
                }
    }



    private fun dematPaymentInquiry(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val dematNumber = FormField()
        dematNumber.label = AppResources.resources.getString(R.string.cr_label_demat_number)
        dematNumber.tag = "dematNumber"
        dematNumber.fieldType = 9
        dematNumber.maxLength = 100
        dematNumber.required = true
        // The pattern accepts digits only; because of "*" it also accepts an empty string, so
        // "required" is what rejects empty input.
        dematNumber.pattern  = "^[0-9]*\$"
        formFields.add(dematNumber)
        return Observable.just(formFields)
    }


    private fun digipass(): Observable<List<FormField>> {
        // An unsuccessful activation detail fails the stream with formError rather than emitting a
        // partial form.
        return digipassUc.digipassActivationDetail.map { detail ->
                if (!detail.isSuccess) {
                    throw formError
                }
                val formFields = mutableListOf<FormField>()
                val heading = FormField()
                // Type 37 fields carry no label or tag; they only separate the field groups, so
                // the three headings split the form into two sections.
                heading.fieldType = 37
                formFields.add(heading)

                val serialNumber = FormField()
                serialNumber.fieldType = 40
                serialNumber.tag = "serialNumber"
                serialNumber.label = AppResources.resources.getString(R.string.label_serial_no)
                serialNumber.displayValue = detail.serialKey
                // The serial number and activation code are shown read-only, with click handling
                // turned on.
                serialNumber.enableClickListener = true
                formFields.add(serialNumber)

                val activationCode = FormField()
                activationCode.fieldType = 40
                activationCode.tag = "activationCode"
                activationCode.label = AppResources.resources.getString(R.string.li_co_activation_code)
                activationCode.displayValue = detail.activationCode
                activationCode.enableClickListener = true
                formFields.add(activationCode)

                val heading2 = FormField()
                heading2.fieldType = 37
                formFields.add(heading2)

                val derivationCode = FormField()
                derivationCode.label = AppResources.resources.getString(R.string.label_derivation_code)
                derivationCode.tag = "derivationCode"
                derivationCode.fieldType = 2
                derivationCode.required = true
                formFields.add(derivationCode)

                val heading3 = FormField()
                heading3.fieldType = 37
                formFields.add(heading3)
                return@map formFields
            }
    }


    private fun digitalChequeIssue(): Observable<List<FormField>> {
        // The form is built only after customer info, credentials and payable accounts have all
        // emitted; an error from any of the three fails the combined result.
        return Observable.zip(customerInfoUc.customerInfo, credentialUc.credentials, bankAccountUc.getPayableBankList()) { api, credential, payableAccountMap ->
            val customerName = api.component3()
            val username = credential.component1()

            val formFields = mutableListOf<FormField>()
            // An empty account map fails the whole stream with an error instead of emitting a form
            // with no pay-from choices.
            if (payableAccountMap.isEmpty()) {
                throw NullPointerException("Bank Accounts not loaded")
            }

            val payFrom = FormField()
            payFrom.label = AppResources.resources.getString(R.string.label_pay_from)
            payFrom.tag = "accountNumber"
            payFrom.fieldType = 23
            payFrom.fieldDataValues = payableAccountMap.toList()
            formFields.add(payFrom)

            val payToMap = mutableMapOf<String, String>()
            payToMap["OTHERS"] = "Others"
            payToMap["SELF"] = "Self"

            val payTo = FormField()
            payTo.label = AppResources.resources.getString(R.string.label_pay_to)
            payTo.fieldType = 11
            payTo.options = payToMap
            payTo.tag = "payTo"
            payTo.required = true
            formFields.add(payTo)

            //self to payee name
            val payToValueSELF = mutableListOf<String>().apply { add("SELF") }
            val payToValueOTHERS = mutableListOf<String>().apply { add("OTHERS") }

            val payeeName = FormField()
            payeeName.label = AppResources.resources.getString(R.string.label_payee_name)
            payeeName.fieldType = 2
            // The SELF variants use distinct tags ("payeeNameSelf", "payeeMobileNumberSelf") so
            // they don't collide with the editable OTHERS fields tagged "payeeName" and
            // "payeeMobileNumber".
            payeeName.tag = "payeeNameSelf"
            payeeName.required = true
            payeeName.nonEditable = true
            payeeName.defaultValue = customerName
            payeeName.visibilityParent = "payTo"
            payeeName.visibilityValues = payToValueSELF
            formFields.add(payeeName)

            val payeeMobileNumber = FormField()
            payeeMobileNumber.label = AppResources.resources.getString(R.string.label_payee_mobile_number)
            payeeMobileNumber.fieldType = 8
            payeeMobileNumber.maxLength = 10
            payeeMobileNumber.tag = "payeeMobileNumberSelf"
            // The pattern requires 10 digits: a leading 9, then 8, 7 or 6, one more allowed digit,
            // then seven digits, for example 9841234567; maxLength 10 matches this.
            payeeMobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            payeeMobileNumber.required = true
            payeeMobileNumber.nonEditable = true
            // The username from credentials is used as the self mobile number and is locked
            // against editing.
            payeeMobileNumber.defaultValue = username
            payeeMobileNumber.visibilityParent = "payTo"
            payeeMobileNumber.visibilityValues = payToValueSELF
            formFields.add(payeeMobileNumber)

            val payeeNameOTHERS = FormField()
            payeeNameOTHERS.label = AppResources.resources.getString(R.string.label_payee_name)
            payeeNameOTHERS.fieldType = 2
            payeeNameOTHERS.tag = "payeeName"
            payeeNameOTHERS.required = true
            payeeNameOTHERS.visibilityParent = "payTo"
            payeeNameOTHERS.visibilityValues = payToValueOTHERS
            payeeNameOTHERS.inputDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "
            formFields.add(payeeNameOTHERS)

            val payeeMobileNumberOTHERS = FormField()
            payeeMobileNumberOTHERS.label = AppResources.resources.getString(R.string.label_payee_mobile_number)
            payeeMobileNumberOTHERS.fieldType = 8
            payeeMobileNumberOTHERS.maxLength = 10
            payeeMobileNumberOTHERS.tag = "payeeMobileNumber"
            payeeMobileNumberOTHERS.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            payeeMobileNumberOTHERS.required = true
            payeeMobileNumberOTHERS.visibilityParent = "payTo"
            payeeMobileNumberOTHERS.visibilityValues = payToValueOTHERS
            formFields.add(payeeMobileNumberOTHERS)

            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            // Amount ranges from 1 to 100,000,000 with at most two decimal places; maxLength 9
            // limits the typed characters, so a value like 100000000.00 cannot be entered in full.
            amount.minValue = 1.0
            amount.maxValue = 100000000.0
            amount.maxLength = 9
            amount.fieldType = 9
            amount.tag = "amount"
            amount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.required = true
            formFields.add(amount)

            val expiryDate = FormField()
            expiryDate.label = AppResources.resources.getString(R.string.label_ecash_issue_date)
            expiryDate.placeholder = AppResources.resources.getString(R.string.label_issue_date)
            expiryDate.maxLength = 15
            expiryDate.pattern = ""
            expiryDate.fieldType = 4
            // Saturdays cannot be picked as an issue date, and past dates are blocked too.
            expiryDate.disabledDays = listOf(DayOfWeek.SATURDAY)
            expiryDate.tag = "issueDate"
            expiryDate.disabledDays = listOf(DayOfWeek.SATURDAY)
            expiryDate.required = true
            expiryDate.disablePastDates = true
            formFields.add(expiryDate)

            val noOfDays = FormField()
            noOfDays.label = AppResources.resources.getString(R.string.label_ecash_expiry_date)
            noOfDays.placeholder = AppResources.resources.getString(R.string.label_expiry_date)
            noOfDays.maxLength = 15
            noOfDays.pattern = ""
            noOfDays.fieldType = 2
            noOfDays.tag = "expiryDate"
            noOfDays.required = true
            // This field is non-editable and required, so its value must be filled by something
            // other than the user's typing.
            noOfDays.nonEditable = true
            noOfDays.disablePastDates = true
            formFields.add(noOfDays)
            return@zip formFields
        }
    }


    private fun dishHomeCustomerValidationForm(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val customerIdentifierId = FormField()
        customerIdentifierId.label = AppResources.resources.getString(R.string.label_customer_identifier_id)
        customerIdentifierId.tag = "customerIdentifierId"
        customerIdentifierId.fieldType = 2
        customerIdentifierId.maxLength = 20
        customerIdentifierId.required = true
        // Only ASCII letters and digits can be typed, up to 20 characters.
        customerIdentifierId.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        formFields.add(customerIdentifierId)
        return Observable.just(formFields)
    }


    private fun dishHomeTvCustomerValidationForm(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        val customerIdentifierId = FormField()
        customerIdentifierId.label = AppResources.resources.getString(R.string.label_customer_id)
        customerIdentifierId.tag = "customerIdentifierId"
        customerIdentifierId.fieldType = 2
        customerIdentifierId.maxLength = 20
        customerIdentifierId.required = true
        customerIdentifierId.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        formFields.add(customerIdentifierId)
        return Observable.just(formFields)
    }


    private fun dishHomeTvPayment(): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankList()
            .onErrorReturn { ArrayList() }
            .map {
            val payableAccountMap = it
            if (payableAccountMap.isEmpty()) {
                throw NullPointerException(AppResources.resources.getString(R.string.error_processing_request))
            }
            val formFields = mutableListOf<FormField>()

            val accountNumber = FormField()
            accountNumber.label = AppResources.resources.getString(R.string.label_from_account)
            accountNumber.tag = "accountNumber"
            accountNumber.fieldType = 23
            accountNumber.fieldDataValues = payableAccountMap.toList()
            formFields.add(accountNumber)

            val amount = FormField()
            // The package chooser is a dropdown with no options here, so its choices must be
            // supplied before it is shown.
            amount.fieldType = 11
            amount.label = AppResources.resources.getString(R.string.label_choose_package)
            amount.tag = "choosePackage"
            formFields.add(amount)

            formFields
        }
    }


    /**
     * Dispute fields: the statement transaction's details when opened from a statement,
     * otherwise the complaint form.
     */
    private fun disputeLodgeFields(
        data: Map<String, Any?>,
        categoryMap: Map<String, String>,
        statementDefaultOption: String,
        emailAddressField: FormField
    ): List<FormField> {

        val formFields = mutableListOf<FormField>()
        // A missing "fromStatement" key counts as "N", so the complaint form is built; a present
        // key whose value is not a String throws ClassCastException here.
        val fromStatement = if (data.containsKey("fromStatement")) data["fromStatement"] as String else "N"
        // The match ignores case, so "y" also selects the statement-transaction fields; any other
        // value falls through to the complaint form.
        if (fromStatement.equals("Y", ignoreCase = true)) {
            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            amount.defaultValue = data["amount"] as String?
            amount.tag = "amount"
            amount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.fieldType = 9
            amount.required = true
            formFields.add(amount)

            val accountNumber = FormField()
            accountNumber.tag = "accountNumber"
            accountNumber.required = true
            accountNumber.fieldType = 2
            accountNumber.label = AppResources.resources.getString(R.string.label_account_number)
            // toString() turns a missing key into the text "null" instead of leaving the default
            // unset, unlike amount above, which stays null.
            accountNumber.defaultValue = data["accountNumber"].toString()
            accountNumber.nonEditable = true
            formFields.add(accountNumber)

            val transactionDate = FormField()
            transactionDate.tag = "txnDate"
            transactionDate.required = true
            transactionDate.fieldType = 2
            transactionDate.label = AppResources.resources.getString(R.string.cr_label_txn_date)
            transactionDate.defaultValue = data["txnDate"].toString()
            transactionDate.nonEditable = true
            formFields.add(transactionDate)
        } else {
            // The caller's email field is added as-is, so it appears first in the complaint form.
            formFields.add(emailAddressField)

            val category = FormField()
            category.label = AppResources.resources.getString(R.string.label_nature_of_probelm)
            category.tag = "category"
            category.fieldType = 11
            category.required = true
            category.options = categoryMap.toMutableMap()
            category.placeholder = AppResources.resources.getString(R.string.select_nature_of_problem)
            // The statement default option is preselected only when the caller passes category
            // "CMP"; otherwise the dropdown starts on its placeholder.
            if (data["category"] != null && data["category"] == "CMP") {
                category.defaultValue = statementDefaultOption
            }
            formFields.add(category)

            val info = FormField()
            info.label = AppResources.resources.getString(R.string.label_description_of_problem)
            info.tag = "description"
            info.required = true
            info.fieldType = 3
            if (data["description"] != null) {
                info.defaultValue = data["description"] as String?
            }
            formFields.add(info)

            val txnDate = FormField()
            txnDate.label = AppResources.resources.getString(R.string.label_issue_date)
            txnDate.tag = "issueDate"
            txnDate.required = true
            txnDate.fieldType = 4
            txnDate.disableFutureDates = true
            if (data["issueDate"] != null) txnDate.defaultValue = data["issueDate"] as String?
            formFields.add(txnDate)

            val time = FormField()
            time.fieldType = 5
            time.label = AppResources.resources.getString(R.string.label_issue_time)
            time.tag = "issueTime"
            if (data["issueTime"] != null) time.defaultValue = data["issueTime"] as String?
            time.timeValidationDateTag = "issueDate"
            time.disableFutureTime = true
            formFields.add(time)

            val screenShot = FormField()
            screenShot.fieldType = 25
            screenShot.tag = "files"
            screenShot.allowMultipleImages = true
            screenShot.label = AppResources.resources.getString(R.string.label_screenshots)
            formFields.add(screenShot)
        }
        return formFields
    }



    /**
     * Emits an error when no card types are returned, since the required card type field would
     * have no choices.
     */
    protected open fun ecommerceRegistration(): Observable<List<FormField>> {
        val addEmailAddressField = addEmailAddressField(
            AppResources.resources.getString(R.string.dth_label_email_optional),
            "emailAddress"
        )
        return Observable.zip(
            cardRequestUc.cardTypes(),
            addEmailAddressField,
            { cardTypes, emailAddress: FormField ->

                if (cardTypes.isEmpty()) {
                    throw formError
                }
                val list = mutableListOf<FormField>()

                FormField().also {
                    it.fieldType = 14
                    it.label = AppResources.resources.getString(R.string.card_types)
                    it.options = cardTypes.toMutableMap()
                    it.tag = "cardType"
                    it.required = true
                    list.add(it)
                }

                FormField().also {
                    it.fieldType = 9
                    it.label = AppResources.resources.getString(R.string.card_number)
                    it.tag = "cardNumber"
                    it.maxLength = 16
                    it.required = true
                    // Exactly sixteen digits; maxLength 16 stops entry beyond that, and the
                    // pattern rejects shorter or non-digit input.
                    it.pattern = "^\\d{16,16}\$"
                    list.add(it)
                }

                list.add(emailAddress)
                list
            })
    }


    /**
     * All six sources must succeed; an error from any one of them, including the account list,
     * fails the whole form, unlike doubleFixedDepositRequest which falls back to an empty account
     * list.
     */
    private fun dollarCardRequest(): Observable<List<FormField>> {
        val customerInfo = customerInfoUc.customerInfo
        return Observable.zip(
            bankAccountUc.getPayableBankList(),
            customerInfo,
            branchesUc.publicBankBranchDetailsWithSelect(),
            addEmailAddressField(
                AppResources.resources.getString(R.string.label_email_address) +
                        AppResources.resources.getString(R.string.label_optional), "emailAddress"
            ),
            initialDataUc.getInitialData(),
            credentialUc.getCredentials(),
            { bankAccountList, loginApi: LoginApi, branchesMap, emailAddress: FormField, initialData: InitialData, credential: Credential ->
            val list = mutableListOf<FormField>()

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_choose_an_account)
                it.tag = "accountNumber"
                it.fieldType = 23
                it.enableAccountSelectable = false
                it.fieldDataValues = bankAccountList.toMutableList()
                it.required = true
                list.add(it)
            }

            FormField().also {
                it.fieldType = 15
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                // The mobile number is prefilled from the logged-in username, so it matches the
                // pattern below only if the username is such a number.
                it.defaultValue = credential.username
                it.labelValue = credential.username
                it.displayValue = credential.username
                it.tag = "mobileNumber"
                it.required = true
                // Ten digits in total: a leading 9, one of 8, 7, 6 or the character "|", one more
                // character from 4, 6, 0, 1, 2, 8, 5 or "|", then seven digits. The "|" inside
                // each bracket is taken literally, not as alternation.
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                list.add(it)
            }

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                it.tag = "accountHolderName"
                it.defaultValue = loginApi.customerName
                it.displayValue = loginApi.customerName
                it.labelValue = loginApi.customerName
                it.required = true
                it.fieldType = 15
                it.nonEditable = true
                list.add(it)
            }

            // Limits come from the initial data; maxLength 9 caps the typed length, including any
            // decimal point, independently of maxValue.
            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_amount_in_dollar)
                it.tag = "amount"
                it.required = true
                it.fieldType = 9
                it.minValue = initialData.dollarCardMinAmount()
                it.maxValue = initialData.dollarCardMaxAmount()
                it.maxLength = 9
                it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                list.add(it)
            }

            FormField().also {
                it.fieldType = 17
                it.label = AppResources.resources.getString(R.string.label_preferred_branch)
                it.options = branchesMap.toMap()
                it.tag = "branchCode"
                // Preselects the second entry of the branch options; this relies on the map
                // holding at least two entries in a stable order.
                it.defaultItemPosition = 1
                it.required = true
                list.add(it)
            }

            FormField().also {
                it.fieldType = 4
                it.label = AppResources.resources.getString(R.string.label_date_of_birth)
                it.disableFutureDates = true
                it.tag = "dob"
                it.required = true
                list.add(it)
            }

            list.add(emailAddress)

            FormField().also {
                it.label = AppResources.resources.getString(R.string.label_pan_number)
                it.required = true
                it.fieldType = 9
                it.maxLength = 9
                it.tag = "panNumber"
                it.placeholder = AppResources.resources.getString(R.string.label_pan_hint)
                list.add(it)
            }

            FormField().also {
                it.fieldType = 38
                it.tag = "documentImage"
                it.required = true
                it.imageDrawableSample = R.drawable.pan_card_sample
                it.allowMultipleImages = true
                it.label = AppResources.resources.getString(R.string.cr_label_pan_card)
                it.validatorMessage = AppResources.resources.getString(R.string.cr_label_pan_card_validation)
                // The count is passed only as text in the upload hint; nothing here limits how
                // many images allowMultipleImages accepts.
                val documentImageCount = 2
                it.displayValue = AppResources.resources.getString(R.string.cr_label_pan_card_upload_info, documentImageCount.toString())
                it.iconRes = R.drawable.cr_ic_customer_identity
                list.add(it)
            }
            list
        })
    }


    /**
     * Emits an error instead of a form when no payable account or no tenure is available, because
     * the amount limits and the duration options both need at least one tenure.
     */
    private fun doubleFixedDepositRequest(): Observable<List<FormField>> {
        val customerInfo = customerInfoUc.customerInfo
        // fall back to an empty account list when the accounts cannot be loaded
        val bankAccountList = bankAccountUc.getPayableBankList()
            .onErrorReturn {
                ArrayList()
            }
        val doubleFixedDepositTenures = tenureUc.doubleFixedDepositTenures

        return Observable.zip(customerInfo,
                bankAccountList,
                doubleFixedDepositTenures,
                addEmailAddressField(AppResources.resources.getString(R.string.label_email_address) +
                        " " + AppResources.resources.getString(R.string.label_optional), "emailAddress"),
                { loginApi: LoginApi, payableBankMap, tenureApi: TenureApi, emailAddressField: FormField ->

                    if (payableBankMap.isEmpty() || tenureApi.tenures.isEmpty())
                        throw NullPointerException("Error Processing Request")

                    val list = mutableListOf<FormField>()
                    var formField1 = FormField()
                    with(formField1) {
                        fieldType = 2
                        label = AppResources.resources.getString(R.string.label_account_name)
                        defaultValue = loginApi.customerName
                        tag = "accountName"
                        required = true
                        nonEditable = true
                        list.add(formField1)
                    }

                    formField1 = FormField()
                    with(formField1) {
                        fieldType = 23
                        label = AppResources.resources.getString(R.string.label_saving_account_number)
                        fieldDataValues = payableBankMap.toMutableList()
                        tag = "accountNumber"
                        required = true
                        list.add(formField1)
                    }

                    formField1 = FormField()
                    with(formField1) {
                        fieldType = 9
                        label = AppResources.resources.getString(R.string.label_fixed_deposit_amount)
                        tag = "amount"
                        // The amount limits come from the first tenure only, so every duration
                        // choice shares the min and max of tenures[0]; the empty-tenures check
                        // above keeps this index valid.
                        minValue = tenureApi.tenures[0].minAmount.toDouble()
                        maxValue = tenureApi.tenures[0].maxAmount.toDouble()
                        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        required = true
                        list.add(formField1)
                    }

                    // Keyed by tenure id with the interval as the shown text; a repeated id keeps
                    // only the last interval seen.
                    val tenures = mutableMapOf<String, String>().apply {
                        tenureApi.tenures.forEach {
                            this[it.id] = it.interval
                        }
                    }
                    formField1 = FormField()
                    with(formField1) {
                        label = AppResources.resources.getString(R.string.label_duration)
                        tag = "tenure"
                        fieldType = 11
                        required = true
                        options = tenures
                        list.add(formField1)
                    }

                    // The keys are fixed English values that are submitted, while the shown labels
                    // come from string resources; mutableMapOf keeps insertion order, so "Same as
                    // saving account" is first.
                    val optionMap = mutableMapOf<String, String>()

                    optionMap["Same as saving account"] = AppResources.resources.getString(R.string.cr_same_as_saving_account)

                    optionMap["No nominee"] = AppResources.resources.getString(R.string.cr_no_nominee)

                    formField1 = FormField()
                    formField1.label = AppResources.resources.getString(R.string.label_nominee_detail)
                    formField1.fieldType = 14
                    formField1.options = optionMap
                    formField1.tag = "nominee"
                    formField1.required = true
                    formField1.defaultItemPosition = 1
                    list.add(formField1)

                    // Forced off here so the email stays optional whatever addEmailAddressField
                    // set.
                    emailAddressField.required = false
                    list.add(emailAddressField)

                    list
                })
    }


    /**
     * Emits an error when there is no payable account, since the required account field would have
     * no choices.
     */
    private fun disputeType() = Observable.zip(
        customerInfoUc.customerInfo,
        bankAccountUc.getPayableBankList(),
        disputeLodgeUc.getDisputeType(),
        credentialUc.getCredentials(),
        { (_, _, customerName): LoginApi, payableBankMap, disputeMap, (username): Credential ->

            if (payableBankMap.isEmpty()) {
                throw NullPointerException("Error Processing Request!")
            }

            val list = mutableListOf<FormField>()
            var field = FormField()
            with(field) {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_customer_name)
                defaultValue = customerName
                tag = "customerName"
                list.add(this)
            }
            field = FormField()
            with(field) {
                fieldType = 2
                nonEditable = true
                label = AppResources.resources.getString(R.string.label_mobile_number)
                this.defaultValue = username
                tag = "mobileNumber"
                list.add(this)

            }
            field = FormField()
            // fd is reused as the placeholder of the next field, set to the same transaction date
            // text as its label.
            var fd = AppResources.resources.getString(R.string.label_account_number)
            with(field) {
                label = fd
                tag = "accountNumber"
                fieldType = 23
                required = true
                fieldDataValues = payableBankMap.toMutableList()
                list.add(this)
            }

            field = FormField()
            with(field) {
                label = AppResources.resources.getString(R.string.txn_date)
                tag = "txnDate"
                fd = AppResources.resources.getString(R.string.txn_date)
                this.placeholder = fd
                maxLength = 15
                pattern = ""
                fieldType = 4
                required = true
                disableFutureDates = true
                list.add(this)
            }
            field = FormField()
            field.fieldType = 11
            field.label =AppResources.resources.getString(R.string.title_dispute_type)
            field.options = disputeMap.toMutableMap()
            field.tag = "disputeType"
            field.required = true
            list.add(field)

            field = FormField()
            field.fieldType = 9
            field.label = AppResources.resources.getString(R.string.label_txn_amount)
            // Accepts amounts from 1 to 100000000; maxLength 9 covers exactly the nine digits of
            // 100000000, and decimals are limited to two places by the input filter.
            field.minValue = 1.0
            field.maxValue = 100000000.0
            field.maxLength = 9
            field.pattern = ""
            field.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            field.fieldType = 9
            field.tag = "amount"
            field.required = true
            list.add(field)

            field = FormField()
            field.fieldType = 9
            field.label = AppResources.resources.getString(R.string.reference_number)
            field.tag = "refNumber"
            field.required = true
            field.maxLength = 20
            list.add(field)
            list
        })


    /**
     * The payment type is read from the passed data, and an absent key yields "" rather than the
     * string "null" that toString() on a missing value would give.
     */
    private fun editRemittance(data: Map<String, Any>): Observable<List<FormField>> {
        return remitUc.getEditRemitTypesList()
            .map {
                val list = mutableListOf<FormField>()
                val key = "paymentType"
                // Any value other than "B", including the empty fallback, selects the type C
                // options below.
                val paymentType = if (data.containsKey(key)) data[key].toString() else ""

                val optionsTypeB = mutableMapOf<String, String>()
                val optionsTypeC = mutableMapOf<String, String>()
                // Amendment entries are stored value to label, so the submitted option key is the
                // value and the label is shown; a repeated value keeps the last label.
                if (it.isNotEmpty()) {
                    it.forEach { editRemitTypeList ->
                        if (editRemitTypeList.paymentType == "B") {
                            for ((label, value) in editRemitTypeList.amendmentFields) {
                                optionsTypeB[value] = label
                            }
                        }
                        if (editRemitTypeList.paymentType == "C") {
                            for ((label, value) in editRemitTypeList.amendmentFields) {
                                optionsTypeC[value] = label
                            }
                        }
                    }
                }

                var field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_unique_pin)
                    fieldType = 2
                    tag = "pinNumber"
                    required = true
                    list.add(field)
                }

                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_update_value_for)
                    fieldType = 11

                    // With no matching entries for the chosen type this field gets an empty
                    // options map, while still being required.
                    options = if (paymentType == "B") {
                        optionsTypeB.toMap()
                    } else {
                        optionsTypeC.toMap()
                    }

                    tag = "amendmentField"
                    required = true
                    list.add(field)
                }
                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.cr_label_enter_new_value)
                    fieldType = 2
                    tag = "amendmentValue"
                    required = true
                    list.add(field)
                }

                // Hidden field that sends the incoming payment type back with the form, so the tag
                // matches the key read from data.
                field = FormField()
                with(field) {
                    label = AppResources.resources.getString(R.string.label_payment_type)
                    fieldType = 2
                    tag = key
                    defaultValue = paymentType
                    required = true
                    hidden = true
                    list.add(field)
                }

                list
            }
    }


    /**
     * Built without any remote call, so Observable.just always emits these three fields.
     */
    private fun emiCalculator(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_loan_amount)
            it.fieldType = 9
            it.tag = "loanAmount"
            it.maxLength = 15
            it.minValue = 1.0
            it.required = true
            formFields.add(it)
        }

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_interest_rate_with_percentage)
            it.fieldType = 9
            it.required = true
            it.minValue = 1.0
            it.tag = "interestRate"
            // Interest rate is bounded to 1 through 100, and maxLength 5 leaves room for values
            // such as 12.75.
            it.maxValue = 100.0
            it.maxLength = 5
            formFields.add(it)
        }

        FormField().also {
            it.label = AppResources.resources.getString(R.string.label_term_month)
            it.fieldType = 9
            it.required = true
            it.tag = "term"
            // Three digits allow a term of up to 999 months, with 1 as the minimum.
            it.maxLength = 3
            it.minValue = 1.0
            formFields.add(it)
        }

        return Observable.just(formFields)
    }


    private fun fonepayPayment(data: Map<String, Any?>): Observable<List<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field0 = FormField()
        field0.fieldType = 15
        field0.label = AppResources.resources.getString(R.string.label_merchant_name)
        field0.ignoreField = false
        // toString on a missing key gives the text "null", so absent values show as that word.
        field0.labelValue = data["merchantName"].toString()
        field0.displayValue = data["merchantName"].toString()
        field0.tag = "merchantName"
        fieldList.add(field0)

        val field01 = FormField()
        field01.fieldType = 15
        field01.label = AppResources.resources.getString(R.string.label_total_payable_amount)
        field01.tag = "amount"
        field01.displayValue = data["TPA"].toString()
        field01.labelValue = data["TPA"].toString()
        fieldList.add(field01)

        val field02 = FormField()
        field02.fieldType = 15
        field02.label = AppResources.resources.getString(R.string.label_remarks)
        field02.ignoreField = false
        field02.tag = "remarks"
        // Remarks allow only letters, digits, slash, backslash, hyphen, dot and space, up to 255
        // characters.
        field02.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        field02.maxLength = 255
        field02.displayValue = data["remarks"].toString()
        field02.labelValue = data["remarks"].toString()
        fieldList.add(field02)

        val field1 = FormField()
        field1.fieldType = 10
        // Hidden fields carry the token, trace id and time back with the submission without being
        // shown.
        field1.defaultValue = data["token"].toString()
        field1.hidden = true
        field1.tag = "token"
        fieldList.add(field1)

        val field12 = FormField()
        field12.fieldType = 10
        field12.defaultValue = data["fonepayTraceId"].toString()
        field12.hidden = true
        field12.tag = "fonepayTraceId"
        fieldList.add(field12)

        val field13 = FormField()
        field13.fieldType = 10
        field13.defaultValue = data["dateTime"].toString()
        field13.hidden = true
        field13.tag = "dateTime"
        fieldList.add(field13)

        val field14 = FormField()
        field14.fieldType = 9
        field14.label = AppResources.resources.getString(R.string.label_otp_code)
        field14.tag = "otp"
        field14.ignoreField = true
        // When OTP is off, the field stays in the list but is hidden and empty; ignoreField keeps
        // it from the submitted values in both cases.
        if (ApplicationConfiguration.isEnableFonepayOtp) {
            field14.required = true
        } else {
            field14.hidden = true
            field14.defaultValue = ""
        }
        fieldList.add(field14)

        val field2 = FormField()
        field2.fieldType = 11
        field2.label = AppResources.resources.getString(R.string.label_account_number)
        field2.tag = "accountNo"
        field2.required = true
        // The unchecked cast needs payableAccountMap to be a string map or null; any other type
        // fails later when the options are read.
        field2.options = data["payableAccountMap"] as Map<String, String>?
        fieldList.add(field2)

        return Observable.just(fieldList)
    }


    private fun forgotPasswordGetSecurityQuestions(data: MutableMap<String, Any>): Observable<MutableList<FormField>> {
        return deviceDetailUc.deviceId
            .flatMap {
                // The device id is written into the caller's map before the questions are fetched,
                // so the caller sees it even if the later request fails.
                data["deviceId"] = it
                forgotPasswordUc.getForgotPasswordSecurityQuestions()
                    .flatMap { (isSuccess, _, questions, count) ->
                        if (!isSuccess || questions.isEmpty()) {
                            // Any failed response or an empty question list ends the stream with
                            // an error, so no partial form is built.
                            throw Exception()
                        }
                        val fieldList = mutableListOf<FormField>()

                        val field = FormField()
                        field.tag = "username"
                        field.fieldType = 10
                        field.defaultValue = data["username"].toString()
                        fieldList.add(field)

                        val field2 = FormField()
                        field2.tag = "deviceId"
                        field2.fieldType = 10
                        field2.defaultValue = it
                        fieldList.add(field2)

                        // Shuffling a copy gives a random pick of questions on each attempt; each
                        // answer field is paired with its questionId by the shared index suffix,
                        // e.g. questionId0 with answer0.
                        val randomizedQuestions = questions.toMutableList()
                        Collections.shuffle(randomizedQuestions)

                        // Loops over the server's count, not the list size, and asks one answer
                        // per question; a count larger than the list throws IndexOutOfBounds,
                        // which aborts the stream.
                        for (i in 0 until count) {
                            val (questionId, question) = randomizedQuestions[i]

                            val field3 = FormField()
                            field3.tag = "questionId$i"
                            field3.fieldType = 10
                            field3.defaultValue = questionId
                            fieldList.add(field3)

                            val field4 = FormField()
                            field4.tag = "answer$i"
                            field4.fieldType = 2
                            field4.label = question
                            field4.required = true
                            fieldList.add(field4)
                        }

                        val field5 = FormField()
                        field5.fieldType = 10
                        field5.ignoreField = true
                        // This holds the full number of questions received, not the number shown,
                        // so it can differ from count; ignoreField keeps it out of the submitted
                        // values.
                        field5.defaultValue = randomizedQuestions.size.toString()
                        field5.tag = "count"
                        fieldList.add(field5)

                        return@flatMap Observable.just(fieldList)
                    }
            }
    }


    private fun forgotPasswordOtp(): Observable<MutableList<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field2 = FormField()
        field2.label = AppResources.resources.getString(R.string.label_otp_code)
        field2.tag = "otpCode"
        field2.required = true
        field2.fieldType = 2
        field2.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        fieldList.add(field2)
        return Observable.just(fieldList)
    }


    private fun forgotPasswordUsername(): Observable<MutableList<FormField>> {
        val fieldList = mutableListOf<FormField>()

        val field2 = FormField()
        field2.label = AppResources.resources.getString(R.string.label_mobile_number)
        field2.tag = "username"
        field2.required = true
        field2.fieldType = 2
        field2.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        fieldList.add(field2)

        return Observable.just(fieldList)
    }


    private fun fundTransferBank(data: Map<String, Any>): Observable<MutableList<FormField>> {
        // zip waits for customer info, the Fonepay bank list and payable accounts, and emits one
        // form per combined set; an error in any source fails the whole form.
        return Observable.zip(
            customerInfoUc.customerInfo,
            fonepayBankListUc.execute(),
            bankAccountUc.getPayableBankList()
        ) { loginApi, fonepayBankMap, payableAccountMap ->
            val fieldList = mutableListOf<FormField>()

            val field2 = FormField()
            field2.label = AppResources.resources.getString(R.string.label_from_account)
            field2.tag = "accountNumber"
            field2.fieldType = 23
            field2.fieldDataValues = payableAccountMap.toMutableList()
            // The default position is only set when an account number was passed in; otherwise the
            // field keeps its own default.
            if (data.containsKey("accountNumber")
                && data["accountNumber"].toString().isNotEmpty()) {
                val defaultPayableAcc = payableAccountMap[0]
                // Matches the prefilled account ignoring case; when none matches, the first
                // payable account is selected instead. An empty account list makes
                // payableAccountMap[0] throw.
                val defaultAcc = payableAccountMap.find { it.accountNumber.equals(data["accountNumber"].toString(), ignoreCase = true) } ?: defaultPayableAcc
                field2.defaultItemPosition = payableAccountMap.indexOf(defaultAcc)
            }
            fieldList.add(field2)

            val field3 = addAmountField("SEND_MONEY")
            fieldList.add(field3)

            val field4 = FormField()
            field4.label = AppResources.resources.getString(R.string.label_to_account)
            field4.tag = "toAccount"
            field4.maxLength = 25
            field4.inputFilters = InputFilters.getOtherBankAccountFilter()
            // Accepts 5 to 25 letters, digits, hyphens or dots; maxLength 25 matches the upper
            // bound.
            field4.pattern = "[a-zA-Z0-9-.]{5,25}"
            field4.fieldType = 1
            field4.required = true
            fieldList.add(field4)

            val field5 = FormField()
            field5.label = AppResources.resources.getString(R.string.label_account_name)
            field5.tag = "receiverName"
            field5.maxLength = 255
            field5.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            field5.minLength = 2
            field5.fieldType = 2
            field5.required = true
            fieldList.add(field5)

            val field6 = FormField()
            field6.label = AppResources.resources.getString(R.string.label_bank_name)
            field6.tag = "bankCode"
            field6.fieldType = 17
            val optionsMap = mutableMapOf<String?, String>()
            // A null key holds the "select bank" prompt, so the map keeps that entry first and any
            // real bank entries after it.
            optionsMap[(null)] = AppResources.resources.getString(R.string.label_select_bank)
            field6.options = optionsMap as Map<String, String>
            field6.required = true

            // Banks from Fonepay are offered only when interbank transfer is enabled and the list
            // is not empty; otherwise only the customer's own bank is listed.
            if (loginApi.hasFonepayInterbankFundTransfer.equals("Y", ignoreCase = true)) {
                if (fonepayBankMap.isNotEmpty()) {
                    optionsMap.putAll(fonepayBankMap)
                } else {
                    optionsMap[(loginApi.bankCode)] = (loginApi.bankName)
                }
            } else {
                optionsMap[(loginApi.bankCode)] = (loginApi.bankName)
            }
            // The customer's own bank is preselected even when the Fonepay list is shown.
            field6.defaultValue = loginApi.bankCode
            fieldList.add(field6)

            val field7 = FormField()
            field7.label = AppResources.resources.getString(R.string.label_remarks)
            field7.tag = "remarks"
            field7.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            field7.required = true
            field7.maxLength = 255
            field7.fieldType = 3
            fieldList.add(field7)

            fieldList
        }
    }


    private fun fundTransferInstantPay(data: Map<String, Any?>): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankList().map { items ->
            val formFields: MutableList<FormField> = ArrayList()
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_to_account)
                field.tag = "toAccount"
                field.fieldType = 15
                // toString on a missing key gives the text "null" instead of failing, so an absent
                // value shows up literally in these read-only fields.
                field.displayValue = data["toAccount"].toString()
                field.labelValue = data["toAccount"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_account_name)
                field.tag = "receiverName"
                field.fieldType = 15
                field.displayValue = data["receiverName"].toString()
                field.labelValue = data["receiverName"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_bank_name)
                field.tag = "bankCode"
                field.fieldType = 15
                //displayValue will be name
                //labelValue will be code
                field.displayValue = data["bankName"].toString()
                // The user sees the bank name, while the code travels as the submitted value under
                // the "bankCode" tag.
                field.labelValue = data["bankCode"].toString()
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_amount)
                field.minValue = 1.0
                // The amount is kept between 1 and 100000000; maxLength 9 fits the nine digits of
                // 100000000, and the input filter allows at most two decimals, for example
                // 1234.56.
                field.maxValue = 100000000.0
                field.maxLength = 9
                field.fieldType = 9
                field.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                field.tag = "amount"
                field.isRequired = true
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_from_account)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = items.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Preselect the first account matching the given number, else the first one
                        var selectedAccount = items[0]
                        for (account in items) {
                            // The match ignores case, and the loop stops at the first hit, so
                            // duplicate account numbers resolve to the earliest one.
                            if (account!!.accountNumber.equals(data["accountNumber"].toString(), true)) {
                                selectedAccount = account
                                break
                            }
                        }
                        field.defaultItemPosition = items.indexOf(selectedAccount)
                    }
                }
                formFields.add(field)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks)
                field.tag = "remarks"
                field.inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 3
                field.maxLength = 255
                formFields.add(field)
            }
            formFields
        }
    }


    private fun fundTransferMobile(data: Map<String, Any?>): Observable<List<FormField>> {
        // This waits for customer info, the IBFT bank list and payable accounts together. Bank
        // list errors go to fundTransferMobileBankListOnError before the result is combined, while
        // errors from the other two sources reach the caller unchanged.
        return Observable.zip<LoginApi, Map<String, String>, List<BankAccountInformation>, List<FormField>>(customerInfoUc.customerInfo,
            mobileIBFTBankUc.getBankList().onErrorReturn { e: Throwable -> fundTransferMobileBankListOnError(e) },
            bankAccountUc.getPayableBankList()
        ) { loginApi, mobileTransferBankMap, payableBankList ->
            fundTransferMobile(data, this, loginApi, LinkedHashMap<String?, String>(mobileTransferBankMap), payableBankList)
        }
    }



    private fun fundTransferSameBankAccountTransferFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<Any>,
        bankAccountList: List<BankAccountInformation>,
    ): MutableList<FormField> {
        // An empty source-account list stops the form from being built, and the caller gets this
        // exception instead.
        if (bankAccountList.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }
        val formFields = mutableListOf<FormField>()

        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_transfer_from)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            // Preselection only runs for a non-empty account number. A null entry turns into the
            // text "null" here, which simply matches no account.
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                // Falls back to the first account when nothing matches. For example, with accounts
                // A, B and C and a param of "b", a case-insensitive match on B gives position 1; a
                // param of "x" leaves position 0.
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        // indexOf returns the first equal element, so if the list holds equal
                        // entries this is the earliest one.
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        // This hidden container holds the "FT" tag. The fields below name "FT" as their
        // visibilityParent, so they depend on this tag being present.
        formFields.add(FormField().apply {
            label = ""
            fieldType = 20
            ignoreField = true
            containerType = "prefixMainContainer"
            tag = ""
            hidden = true
            orientationHorizontal = true
            defaultItemPosition = 1
            childFields = mutableListOf<FormField>().apply {
                add(FormField().apply {
                    label = ""
                    iconUrl = ""
                    fieldType = 21
                    ignoreField = true
                    tag = "FT"
                })
            }
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        // The account selector was built earlier but is added only here, after the container and
        // favourites, so its place in the form follows the insertion order.
        formFields.add(accountNumberField)

        //region receiver bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            // The bank list only ever holds the customer's own bank, so this is a same-bank form.
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_receivers_bank)
            tag = "bankCode"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FT"
            // A bankCode from params replaces the customer's bank only for these two service
            // codes. The cast fails if bankCode is present but is not a String.
            if (params["serviceCode"] != null && (params["serviceCode"]?.equals("INTERBANK_TRANSFER") == true || params["serviceCode"]?.equals(
                    "ACCOUNT_TRANSFER"
                ) == true) && params["bankCode"] != null
            ) {
                defaultValue = params["bankCode"] as String
            }
            categoryField = true
        })
        //endregion receiver bank

        //region receiver account number
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_account_number)
            tag = "toAccount"
            maxLength = 25
            inputFilters = InputFilters.getOtherBankAccountFilter()
            // Accepts 5 to 25 letters, digits, hyphens or dots, matching the maxLength of 25. For
            // example, "12345" passes and "1234" fails.
            pattern = "[a-zA-Z0-9-.]{5,25}"
            fieldType = 1
            required = true
            visibilityParent = "FT"
            linkedAccountSelectionType = "SAME_BANK"
            // The param is cast to String, so any other non-null type throws here.
            if (params["receiverAccountNumber"] != null) {
                defaultValue = params["receiverAccountNumber"] as String
            }
            categoryField = true
        })
        //endregion

        //region receiver name
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_account_name)
            tag = "receiverName"
            maxLength = 255
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&\' "
            minLength = 2
            fieldType = 2
            required = true
            visibilityParent = "FT"
            if (params["receiverName"] != null) {
                defaultValue = params["receiverName"] as String
            }
            categoryField = true
        })
        //endregion

        //region amount
        if (params["amount"] != null) {
            formFields.add(addAmountFundTransferField(params["amount"].toString()))
        } else {
            formFields.add(addAmountFundTransferField())
        }
        //endregion

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (params["remarks"] != null) {
                defaultValue = params["remarks"] as String
            }
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                fullWidth = true
                iconRes = R.drawable.ic_gift
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion

        return formFields
    }


    /**
     * This builds the same layout as the account-transfer form, but the order is to-account before
     * bank, and the amount and remarks fields start with no default values.
     */
    private fun fundTransferSameBankAccountTransferNameFetchingFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<Any>,
        bankAccountList: List<BankAccountInformation>,
        fundTransferMenu: Menu
    ): MutableList<FormField> {

        // This also fails when the send-money menu has no submenus, even though this builder never
        // reads them.
        if (bankAccountList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFields = mutableListOf<FormField>()
        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        formFields.add(FormField().apply {
            label = ""
            fieldType = 20
            ignoreField = true
            containerType = "prefixMainContainer"
            tag = ""
            hidden = true
            orientationHorizontal = true
            defaultItemPosition = 1
            childFields = mutableListOf<FormField>().apply {
                add(FormField().apply {
                    label = ""
                    iconUrl = ""
                    fieldType = 21
                    ignoreField = true
                    tag = "FT"
                })
            }
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        formFields.add(accountNumberField)

        //region to account
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_to_account)
            tag = "toAccount"
            maxLength = 25
            inputFilters = InputFilters.getOtherBankAccountFilter()
            pattern = "[a-zA-Z0-9-.]{5,25}"
            fieldType = 1
            required = true
            visibilityParent = "FT"
            linkedAccountSelectionType = "SAME_BANK"
            if (params["receiverAccountNumber"] != null) {
                defaultValue = params["receiverAccountNumber"] as String
            }
            categoryField = true
        })
        //endregion

        //region bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_bank)
            tag = "bankCode"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FT"
            if (params["serviceCode"] != null && (params["serviceCode"]?.equals("INTERBANK_TRANSFER") == true || params["serviceCode"]?.equals(
                    "ACCOUNT_TRANSFER"
                ) == true) && params["bankCode"] != null
            ) {
                defaultValue = params["bankCode"] as String
            }
            categoryField = true
        })
        //endregion

        formFields.add(addAmountFundTransferField())

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            tag = "remarks"
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion 

        return formFields
    }


    /**
     * The lambda gets customer info, linked accounts, payable bank accounts and the send-money
     * menu, and builds the fields from them. Customer info, payable banks and the menu each have
     * their own error handler attached. The linked-accounts source has none.
     */
    private fun fundTransferSameBankAccountTransferNameFetching(params: Map<String, Any?>): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.getCustomerInfo().onErrorReturn {
                fundTransferSameBankAccountTransferCustomerInfoError(it)
            },
            linkedAccountUc.getSameBankLinkedAccountsList(),
            bankAccountUc.getPayableBankList().onErrorReturn {
                fundTransferSameBankAccountTransferPayableBankError(it)
            },
            menuUc.getSendMoneyMenu().onErrorReturn {
                fundTransferSameBankAccountTransferMenuError(it)
            }
        ) { customerInfo, linkedAccounts, bankAccounts, fundTransferMenu ->
            fundTransferSameBankAccountTransferNameFetchingFields(
                params,
                this,
                customerInfo,
                linkedAccounts,
                bankAccounts,
                fundTransferMenu
            )
        }


    /**
     *  Param keys
     *  accountNumber
     *  bankCode
     *  amount
     *  serviceCode
     */
    private fun fundTransferSameBankMobileNumberFields(
        params: Map<String, *>,
        formData: FormData,
        customerInfo: LoginApi,
        linkedAccounts: List<Any>,
        bankAccountList: List<BankAccountInformation>,
        fundTransferMenu: Menu
    ): MutableList<FormField> {

        // Only the account list is checked here. An empty submenu list just leaves out the
        // transfer-type label.
        if (bankAccountList.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFields = mutableListOf<FormField>()

        val accountNumberField = FormField().apply {
            label = AppResources.resources.getString(R.string.label_transfer_from)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountList.toMutableList()
            if (params.containsKey("accountNumber") && params["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                var matchedIndex = 0
                for (bankAccount in bankAccountList) {
                    if (bankAccount.accountNumber.equals(
                            params["accountNumber"].toString(),
                            true
                        )
                    ) {
                        matchedIndex = bankAccountList.indexOf(bankAccount)
                        break
                    }
                }
                defaultItemPosition = matchedIndex
            }
        }

        formFields.add(FormField().apply {
            label = ""
            fieldType = 20
            ignoreField = true
            containerType = "prefixMainContainer"
            tag = ""
            hidden = true
            orientationHorizontal = true
            defaultItemPosition = 1
            childFields = mutableListOf<FormField>().apply {
                add(FormField().apply {
                    label = ""
                    iconUrl = ""
                    fieldType = 21
                    ignoreField = true
                    // The mobile-number fields name "FTM" as their visibilityParent, so they
                    // depend on this tag.
                    tag = "FTM"
                })
            }
        })

        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.favourite_account)
            containerType = "prefixMainContainer"
            fieldType = 34
            ignoreField = true
            fieldDataValues = linkedAccounts.toMutableList()
        })

        //region transfer type
        val itr = fundTransferMenu.submenus.toMutableList().iterator()
        while (itr.hasNext()) {
            val menu = itr.next()
            if ((menu.code.equals("FTM", ignoreCase = true))) {
                val layoutfields = mutableListOf<FormField>()
                layoutfields.add(FormField().apply {
                    iconUrl = menu.icon
                    textAppearance = R.attr.textAppearanceBody2
                    label = AppResources.resources.getString(R.string.co_send_via)
                    fieldType = 39
                    // The tag and visibilityParent come from the menu code as it is written, so
                    // their case may differ from "FTM".
                    tag = menu.code
                    visibilityParent = menu.code
                })
                formFields.addAll(layoutfields)
            }
        }
        //endregion transfer type

        formFields.add(accountNumberField)

        //region receiver bank
        formFields.add(FormField().apply {
            val bankList = linkedMapOf<String, String>()
            bankList[customerInfo.bankCode] = customerInfo.bankName
            defaultValue = customerInfo.bankCode
            label = AppResources.resources.getString(R.string.label_receivers_bank)
            // This uses a different tag from the account-transfer form, so the submitted key is
            // BANK_CODE_FUND_TRANSFER_MOBILE rather than bankCode.
            tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
            fieldType = 17
            options = bankList
            required = true
            visibilityParent = "FTM"
            // Here the bankCode from params is honoured only for the FONEPAY_DIRECT service code.
            if (params["serviceCode"] != null && params["serviceCode"] == "FONEPAY_DIRECT") {
                if (params["bankCode"] != null) {
                    defaultValue = params["bankCode"] as String
                }
            }
            categoryField = true
        })
        //endregion

        //region receiver mobile number
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
            maxLength = 10
            fieldType = 8
            // A ten-digit number starting with 9 followed by the listed second and third digits.
            // For example, "9841234567" matches: 9, then 8, then 4, then seven more digits, which
            // agrees with a maxLength of 10.
            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            required = true
            tag = "mobileNumber"
            visibilityParent = "FTM"
            if (params["mobileNumber"] != null) {
                defaultValue = params["mobileNumber"] as String
            }
            categoryField = true
        })
        //endregion

        if (params["amount"] != null) {
            formFields.add(addAmountFundTransferField(params["amount"].toString()))
        } else {
            formFields.add(addAmountFundTransferField())
        }

        //region remarks
        formFields.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (params["remarks"] != null) {
                defaultValue = params["remarks"] as String
            }
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            required = true
            fieldType = 2
        })
        //endregion remarks

        //region promo code
        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                fullWidth = true
                iconRes = R.drawable.ic_gift
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
            })
            formFields.add(FormField().apply {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
            })
        }
        //endregion

        return formFields
    }


    /**
     * This has the same structure as the account-transfer loader, but it uses the mobile-number
     * error handlers and the mobile-number field builder.
     */
    private fun fundTransferSameBankMobileNumberNameFetching(params: Map<String, Any?>): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.getCustomerInfo().onErrorReturn {
                fundTransferSameBankMobileNumberCustomerInfoError(it)
            },
            linkedAccountUc.getSameBankLinkedAccountsList(),
            bankAccountUc.getPayableBankList().onErrorReturn {
                fundTransferSameBankMobileNumberPayableBankError(it)
            },
            menuUc.getSendMoneyMenu().onErrorReturn {
                fundTransferSameBankMobileNumberMenuError(it)
            }
        ) { customerInfo, linkedAccounts, bankAccounts, fundTransferMenus ->
            sameBankMobileNumberFields(
                params,
                this,
                customerInfo,
                linkedAccounts,
                bankAccounts,
                fundTransferMenus
            )
        }


    // Fallbacks of the transfer form loaders: a failed source gives an empty value, and the field
    // builders then refuse to build a form from it.
    private fun fundTransferMobileBankListOnError(e: Throwable): Map<String, String> = emptyMap()

    private fun fundTransferSameBankAccountTransferCustomerInfoError(e: Throwable) = LoginApi()

    private fun fundTransferSameBankAccountTransferPayableBankError(e: Throwable): List<BankAccountInformation> = emptyList()

    private fun fundTransferSameBankAccountTransferMenuError(e: Throwable) = Menu()

    private fun fundTransferSameBankMobileNumberCustomerInfoError(e: Throwable) = LoginApi()

    private fun fundTransferSameBankMobileNumberPayableBankError(e: Throwable): List<BankAccountInformation> = emptyList()

    private fun fundTransferSameBankMobileNumberMenuError(e: Throwable) = Menu()

    private fun onPayableBankListError(e: Throwable): List<BankAccountInformation> = emptyList()

    private fun onPrimaryAccountNumberError(e: Throwable): MutableMap<String, String> = mutableMapOf()


    /**
     * Zips the customer info, same-bank linked accounts, payable accounts and send money menu into
     * one form list. The combined stream emits only once all four sources have emitted, and any
     * failure ends it without a form.
     */
    private fun fundTransferSameBankNewAccountNameFetching(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
                customerInfoUc.customerInfo.onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 1. Try again later.!")
                },
                linkedAccountUc.getSameBankLinkedAccountsList(),
                bankAccountUc.getPayableBankList().onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 3. Try again later.!")
                },
                menuUc.getSendMoneyMenu().onErrorReturn {
                    throw KotlinNullPointerException("Error processing request 4. Try again later.!")
                }
        ) { loginApi, linkedAccountList, payableBankList, fundTransferMenu ->
            fundTransferSameBankNewAccountFields(
                    data,
                    this,
                    loginApi,
                    linkedAccountList,
                    payableBankList,
                    fundTransferMenu
            )
        }
    }

    private fun fundTransferSelfLinkedAccountBank(data: Map<String, Any>): Observable<MutableList<FormField>> {
        // The lambda receives the four sources' results in the order they are listed here.
        return Observable.zip(initialDataUc.execute(), customerInfoUc.getCustomerInfo(),
                bankAccountUc.getPayableBankList(), bankAccountUc.getAccountTxnAndAccountCreditTxnBankAccounts()
        ) { initialData, loginApi, payableAccountMap, accountTxnAndCreditTxnAcccounts ->
            val formFields = mutableListOf<FormField>()
            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Unlike the same-bank form, this form has no emptiness check before
                        // payableAccountMap[0] is used as the fallback.
                        val selectedPosition = payableAccountMap.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableAccountMap[0]
                        defaultItemPosition = payableAccountMap.indexOf(selectedPosition)
                    }
                }
            }
            formFields.add(accountNumber)

            val toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                fieldType = 11
                // A null key with a prompt label is inserted first. mutableMapOf keeps insertion
                // order, so the prompt appears before the real accounts.
                val accountList = mutableMapOf<String?, String>()
                accountList[null] = "---Select Account---"
                accountList.putAll(accountTxnAndCreditTxnAcccounts)
                required = true
                options = accountList as Map<String, String>
            }
            formFields.add(toAccount)

            val mAmount = addAmountField("SEND_MONEY").apply {
                // When the own-account limit is disabled, the amount field switches to field type
                // 9.
                if (!initialData.isOwnAccountLimitEnabled()) {
                    fieldType = 9
                }
            }
            formFields.add(mAmount)

            val bankName = FormField().apply {
                fieldType = 10
                label = AppResources.resources.getString(R.string.label_bank_name)
                // The field is hidden but still carries the user's bank code in the submitted
                // form.
                hidden = true
                tag = "bankCode"
                defaultValue = loginApi.bankCode
            }
            formFields.add(bankName)

            // Remarks

            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                // Remarks are limited to ASCII letters, digits, '/', '\', '-', '.' and space, up
                // to 255 characters.
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                maxLength = 255
                fieldType = 2
            }
            formFields.add(remarks)

            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                        FormField().apply {
                            label =
                                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                            fullWidth = true
                            iconRes = R.drawable.ic_gift

                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
            }
            formFields
        }
    }


    private fun fundTransferSelfLinkedAccountBankFcyToLcy(data: Map<String, Any>): Observable<MutableList<FormField>> {
        return Observable.zip(initialDataUc.execute(), customerInfoUc.getCustomerInfo(),
                bankAccountUc.getPayableBankListWithAllowOwnDebitTxn(), bankAccountUc.getAccountTxnAndAccountCreditTxnNprOnlyBankAccounts()) {
            initialData, loginApi, payableFromAccountList, toAccountList ->
            if(payableFromAccountList.isEmpty() || toAccountList.isEmpty()) throw NullPointerException("Error Processing Request")
            val formFields = mutableListOf<FormField>()
            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableFromAccountList.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        val selectedPosition = payableFromAccountList.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableFromAccountList[0]
                        defaultItemPosition = payableFromAccountList.indexOf(selectedPosition)
                    }
                }
            }
            formFields.add(accountNumber)
            val  toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                fieldType = 23
                required = true
                fieldDataValues = toAccountList.toMutableList()

            }
            formFields.add(toAccount)
            val mAmount = addAmountField("SEND_MONEY").apply {
                label = AppResources.resources.getString(R.string.cr_label_transfer_amount)
                if (!initialData.isOwnAccountLimitEnabled()) {
                    fieldType = 9
                }
                // The currency prefix comes from the first from-account, regardless of which
                // account is preselected. For example, a currency code of XYZ gives the prefix
                // "XYZ  |  ".
                if (payableFromAccountList[0].currencyCode.isNotEmpty()) {
                    prefixText = "${payableFromAccountList[0].currencyCode}  |  "
                }
            }
            formFields.add(mAmount)
            // If apiData is present it must be a ForexApi, otherwise the cast throws. When it is
            // absent, a default ForexApi is used.
            val apiData = if (data.containsKey("apiData")) data["apiData"] as ForexApi else ForexApi()
            val conversionRate = FormField().apply {
                fieldType = 15
                label = AppResources.resources.getString(R.string.cr_label_conversion_rate)
                // The rate text is shown only for a successful response where all three parts are
                // non-empty. For example, from XXX, rate 1.5 and to YYY give "1 XXX = 1.5 YYY". In
                // every other case both the label and the display value are empty strings.
                if (apiData.isSuccess && apiData.fromCurrencyCode.length > 0 && apiData.exchangeRate.length > 0  && apiData.toCurrencyCode.length > 0) {
                    this.labelValue =  "1 ${apiData.fromCurrencyCode} = ${apiData.exchangeRate} ${apiData.toCurrencyCode}"
                    this.displayValue = this.labelValue
                } else {
                    labelValue = ""
                    displayValue = ""
                }
                tag = "conversionRate"
            }
            formFields.add(conversionRate)
            val receivableAmount = FormField().apply {
                fieldType = 2
                label = AppResources.resources.getString(R.string.cr_label_receivable_amount)
                // The receivable amount is submitted under the tag "totalAmount".
                tag = "totalAmount"
                nonEditable = false
            }
            formFields.add(receivableAmount )
            val bankName = FormField().apply {
                fieldType = 10
                label = AppResources.resources.getString(R.string.label_bank_name)
                hidden = true
                tag = "bankCode"
                defaultValue = loginApi.bankCode
            }
            formFields.add(bankName)
            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                // This form also requires at least 3 characters of remarks, which the self-linked
                // form does not.
                minLength = 3
                maxLength = 255
                fieldType = 2
            }
            formFields.add(remarks)

            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                    FormField().apply {
                        label =
                            AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift

                    })
                formFields.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                })
                formFields.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    })
            }

            formFields

        }
    }



    /**
     * Builds the NPI fund-transfer form: payment-type radio group, source account, receiver bank
     * and mobile, amount, remarks, and optional promo fields. Throws when there is no payable
     * account, so callers must handle the exception rather than an empty list.
     */
    private fun fundTransferUsingNpi(
        data: Map<String, Any>,
        loginApi: LoginApi,
        branchesUsingMobileNumberMap: Map<String, String>,
        payableBankMap: List<BankAccountInformation>
    ): List<FormField> {
        // The source account picker has nothing to select without payable accounts, so the form is
        // refused before any field is built.
        if (payableBankMap.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }
        val formFieldList = ArrayList<FormField>()
        val formField = FormField()
        formField.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_from)
        formField.tag = "accountNumber"
        formField.fieldType = 23
        formField.fieldDataValues = payableBankMap.toList()
        if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                .isNotEmpty()
        ) {
            // A saved account number is matched case-insensitively; when nothing matches, the
            // first account is used, so the default position is never -1.
            val currenctAccount = payableBankMap.find {
                it.accountNumber.equals(
                    data["accountNumber"].toString(), true
                )
            } ?: payableBankMap[0]
            formField.defaultItemPosition = payableBankMap.indexOf(currenctAccount)
        }

        val menuItems = Menu()
        val paymentType = ArrayList<Menu>()
        val instantpayment = Menu(
        _name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_instant_pay),
        _description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_instant_pay),
        code = "NPI_INSTANT")
        paymentType.add(instantpayment)

        val bankTransfer = Menu(
        _name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_npi_bank_transfer),
        _description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_npi_bank_transfer),
        code = "NPI")
        paymentType.add(bankTransfer)

        menuItems.submenus = paymentType

        //Parent item
        val group1 = FormField()
        group1.label = menuItems.name
        group1.fieldType = 20
        group1.isIgnoreField = true
        group1.containerType = "prefixMainContainer"
        group1.tag = menuItems.code
        group1.orientationHorizontal = true
        // Starts on the second radio option (index 1). With the two submenus added above, that is
        // the "NPI" bank-transfer choice.
        group1.defaultItemPosition = 1

        //Child item
        val radioFields = ArrayList<FormField>()
        val formFieldMerge = ArrayList<FormField>()

        // The counter is incremented before use, so it is 1-based. The first submenu gives 1, the
        // second gives 2.
        var index = 0
        menuItems.submenus.forEach {
            index++
            val radioField = FormField()
            radioField.label = it.description
            radioField.fieldType = 21
            radioField.isIgnoreField = true
            radioField.tag = it.code

            // Only a submenu coded "FT" can move the default selection. The submenus built here
            // are "NPI_INSTANT" and "NPI", so for this list the default stays at 1.
            if (it.code.equals(
                    "FT",
                    true
                ) && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER")
            ) {
                group1.defaultItemPosition = index
            }

            radioFields.add(radioField)

            // A "send via" banner is added only for an "FTM" submenu. Receiver mobile is also
            // keyed to "FTM" visibility, while this list holds no such code.
            if (it.code.equals("FTM", true)) {
                val formField =
                    FormField()
                formField.iconUrl =
                    it.icon
                formField.textAppearance = com.dalbetra.banksmart.android.core.R.attr.textAppearanceBody2
                formField.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
                formField.fieldType = 39
                formField.tag = it.code
                formField.visibilityParent = it.code
                formFieldMerge.add(formField)
            }
        }

        // Guards against a form with a radio group but no choices. With the two fixed submenus
        // this list is never empty here.
        if (radioFields.isEmpty()) {
            throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
        }

        group1.childFields = radioFields

        val categoryTransferTo = FormField()
        categoryTransferTo.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_to)
        categoryTransferTo.fieldType = 22
        categoryTransferTo.isIgnoreField = true
        categoryTransferTo.tag = "categoryTransferTo"
        // Order on screen: radio group, any merged banners, then the source account picker. This
        // category container is never added to the list, and its children stay empty.
        formFieldList.add(group1)
        formFieldList.addAll(formFieldMerge)
        formFieldList.add(formField)

        val categoryChildren = ArrayList<FormField>()

        val formFieldBank = FormField()
        formFieldBank.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        formFieldBank.tag = "bankCode"
        formFieldBank.fieldType = 17
        formFieldBank.options = branchesUsingMobileNumberMap.toMap()
        formFieldBank.isRequired = true
        // Shown only while the "NPI" radio option is selected.
        formFieldBank.visibilityParent = "NPI"

        // A preset bank is applied only when coming from "FONEPAY_DIRECT"; other service codes
        // leave the picker unselected.
        if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
            // The cast throws ClassCastException if "bankCode" holds a non-string value.
            formFieldBank.defaultValue = data["bankCode"] as String
        }

        formFieldBank.isCategoryField = true
        formFieldList.add(formFieldBank)

        //receiver mobile number
        val receiverMobileNumber = FormField()
        receiverMobileNumber.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_mobile_number)
        receiverMobileNumber.maxLength = 10
        receiverMobileNumber.fieldType = 8
        // Ten digits starting with 9, then one of 8/7/6, then one of 0,1,2,4,5,6,8, then seven
        // digits; e.g. 9841234567 matches. The '|' inside the brackets is a literal character, not
        // alternation.
        receiverMobileNumber.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        receiverMobileNumber.isRequired = true
        receiverMobileNumber.tag = "mobileNumber"
        receiverMobileNumber.visibilityParent = "FTM"

        if (data["mobileNumber"] != null) {
            receiverMobileNumber.defaultValue = data["mobileNumber"] as String
        }

        receiverMobileNumber.isCategoryField = true
        formFieldList.add(receiverMobileNumber)
        categoryTransferTo.childFields = categoryChildren

        //remarks
        val formFieldRemarks = FormField()
        formFieldRemarks.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks_to_override)
        if (data["remarks"] != null) {
            formFieldRemarks.defaultValue = data["remarks"] as String
        }
        formFieldRemarks.tag = "remarks"
        // Remarks accept only letters, digits, space and / \ - . characters.
        formFieldRemarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        formFieldRemarks.isRequired = true
        formFieldRemarks.fieldType = 2

        // The amount is passed as its string form whatever its stored type, so a numeric value
        // like 1500.0 becomes "1500.0".
        if (data["amount"] != null) {
            formFieldList.add(addAmountFundTransferField(data["amount"].toString()))
        } else {
            formFieldList.add(addAmountFundTransferField())
        }
        formFieldList.add(formFieldRemarks)

        // Promo fields are appended after remarks. The button is followed by two placeholder
        // containers, for the chosen code and its details.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            val formFieldPromo = FormField()
            formFieldPromo.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.cr_label_have_a_promo_code)
            formFieldPromo.tag = "promoCodeButton"
            formFieldPromo.fieldType = 12
            formFieldPromo.isFullWidth = true
            formFieldPromo.iconRes = R.drawable.ic_gift
            formFieldList.add(formFieldPromo)

            val assignPromoCodeField = FormField()
            assignPromoCodeField.fieldType = 29
            assignPromoCodeField.tag = "emptyPromoBookingContainer"
            formFieldList.add(assignPromoCodeField)

            val promoCodeDetailField = FormField()
            promoCodeDetailField.fieldType = 29
            promoCodeDetailField.tag = "emptyPromoBookingDetails"
            formFieldList.add(promoCodeDetailField)
        }

        return formFieldList
    }


    /**
     * Builds the NPS fund-transfer form, which lets the sender identify the receiver either by
     * mobile number or by account number. Each receiver field is tied to one radio option through
     * visibilityParent.
     */
    private fun fundTransferUsingNps(
        data: Map<String, Any>,
        loginApi: LoginApi,
        branchesUsingAccountNumberMap: Map<String, String>,
        branchesUsingMobileNumberMap: Map<String, String>,
        payableBankMap: List<BankAccountInformation>
    ): List<FormField> {
        if (payableBankMap.isEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val formFieldList = ArrayList<FormField>()
        // When "data" is present, its string form is used as the banner icon URL; otherwise the
        // bundled NPS icon is shown. The banner always comes first in the list.
        if (data.containsKey("data")) {
            val sendViaData = data["data"]
            val formFieldMerge = FormField()
            formFieldMerge.iconUrl = sendViaData.toString()
            formFieldMerge.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
            formFieldMerge.fieldType = 39
            formFieldMerge.isIgnoreField = true
            formFieldMerge.enableTint = true
            formFieldList.add(formFieldMerge)
        } else {
            val formFieldMerge = FormField()
            formFieldMerge.iconRes = R.drawable.ic_nps
            formFieldMerge.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.co_send_via)
            formFieldMerge.fieldType = 39
            formFieldMerge.isIgnoreField = true
            formFieldMerge.enableTint = true
            formFieldList.add(formFieldMerge)
        }

        val formField = FormField()
        formField.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_from)
        formField.tag = "accountNumber"
        formField.fieldType = 23
        formField.fieldDataValues = payableBankMap.toList()
        if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                .isNotEmpty()
        ) {
            val currenctAccount = payableBankMap.find {
                it.accountNumber.equals(
                    data["accountNumber"].toString(), true
                )
            } ?: payableBankMap[0]
            formField.defaultItemPosition = payableBankMap.indexOf(currenctAccount)
        }

        val menuItems = Menu()
        val paymentTypes = ArrayList<Menu>()
        val paymentMobile = Menu(
        _name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_using_receipient_mobile_number),
        _description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_using_receipient_mobile_number),
        code = "NPS_USING_MOBILE_NUMBER")
        paymentTypes.add(paymentMobile)
        val bankTransfer = Menu(
        _name =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_usin_receipient_account_number),
        _description =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_usin_receipient_account_number),
        code = "NPS_USING_ACCOUNT_NUMBER")
        paymentTypes.add(bankTransfer)

        menuItems.submenus = paymentTypes

        //Parent item
        val group1 = FormField()
        group1.label = menuItems.name
        group1.fieldType = 20
        group1.isIgnoreField = true
        group1.containerType = "prefixMainContainer"
        group1.tag = menuItems.code
        group1.orientationHorizontal = true
        // Defaults to the second option, "NPS_USING_ACCOUNT_NUMBER".
        group1.defaultItemPosition = 1

        //Child item
        val radioFields = ArrayList<FormField>()
        // This list is never filled in this method, so the addAll below adds nothing.
        val formFieldMerge = ArrayList<FormField>()
        paymentTypes.forEach {

            val radioField = FormField()
            radioField.label = it.description
            radioField.fieldType = 21
            radioField.isIgnoreField = true
            radioField.tag = it.code
            radioField.iconUrl = it.icon

            radioFields.add(radioField)
        }

        if (radioFields.isEmpty()) {
            throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")
        }

        group1.childFields = radioFields

        val categoryTransferTo = FormField()
        categoryTransferTo.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_transfer_to)
        categoryTransferTo.fieldType = 22
        categoryTransferTo.isIgnoreField = true
        categoryTransferTo.tag = "categoryTransferTo"
        formFieldList.add(group1)
        formFieldList.addAll(formFieldMerge)
        formFieldList.add(formField)

        val categoryChildren = ArrayList<FormField>()

        val formFieldBankAccount = FormField()
        formFieldBankAccount.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        // This picker uses a distinct tag from the mobile-path picker, so the two bank selections
        // never overwrite each other's value.
        formFieldBankAccount.tag = "BANK_CODE_USING_NPS"
        formFieldBankAccount.fieldType = 17
        formFieldBankAccount.placeholder =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.placeholder_select_bank)
        formFieldBankAccount.options = branchesUsingAccountNumberMap.toMap()
        formFieldBankAccount.isRequired = true
        formFieldBankAccount.visibilityParent = "NPS_USING_ACCOUNT_NUMBER"

        // The account-number path preselects a bank only for interbank or account transfers, while
        // the mobile path below uses "FONEPAY_DIRECT". The two paths have separate prefill rules.
        if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null) {
            formFieldBankAccount.defaultValue = data["bankCode"] as String
        }

        formFieldBankAccount.isCategoryField = true
        formFieldList.add(formFieldBankAccount)

        //Bank code
        val formFieldBankMobile = FormField()
        formFieldBankMobile.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_bank)
        formFieldBankMobile.tag = "bankCode"
        formFieldBankMobile.fieldType = 17
        formFieldBankMobile.placeholder =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.placeholder_select_bank)
        formFieldBankMobile.options = branchesUsingMobileNumberMap.toMap()
        formFieldBankMobile.isRequired = true
        formFieldBankMobile.visibilityParent = "NPS_USING_MOBILE_NUMBER"

        if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
            formFieldBankMobile.defaultValue = data["bankCode"] as String
        }

        formFieldBankMobile.isCategoryField = true
        formFieldList.add(formFieldBankMobile)

        //receiver account number
        val receiverAccountNumber = FormField()
        receiverAccountNumber.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_account_number)
        receiverAccountNumber.tag = "toAccount"
        receiverAccountNumber.maxLength = 25
        receiverAccountNumber.inputFilters = InputFilters.getOtherBankAccountFilter()
        // Five to 25 characters of letters, digits, '-' or '.', matching maxLength 25.
        receiverAccountNumber.pattern = "[a-zA-Z0-9-.]{5,25}"
        receiverAccountNumber.fieldType = 1
        receiverAccountNumber.isRequired = true
        receiverAccountNumber.visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
        receiverAccountNumber.linkedAccountSelectionType = "SAME_BANK"

        if (data["receiverAccountNumber"] != null) {
            receiverAccountNumber.defaultValue = data["receiverAccountNumber"] as String
        }

        receiverAccountNumber.isCategoryField = true
        formFieldList.add(receiverAccountNumber)

        //receiver account name
        val receiverAccountName = FormField()
        receiverAccountName.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_account_name)
        receiverAccountName.tag = "receiverName"
        receiverAccountName.maxLength = 255
        receiverAccountName.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
        receiverAccountName.minLength = 2
        receiverAccountName.fieldType = 2
        receiverAccountName.isRequired = true
        if (data["receiverName"] != null) {
            receiverAccountName.defaultValue = data["receiverName"] as String
        }
        receiverAccountName.isCategoryField = true
        formFieldList.add(receiverAccountName)

        //receiver account mobile number
        val receiverMobile = FormField()
        receiverMobile.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_receivers_mobile_number)
        receiverMobile.maxLength = 10
        receiverMobile.fieldType = 8
        receiverMobile.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        receiverMobile.isRequired = true
        receiverMobile.tag = "mobileNumber"
        receiverMobile.visibilityParent = "NPS_USING_MOBILE_NUMBER"

        if (data["mobileNumber"] != null) {
            receiverMobile.defaultValue = data["mobileNumber"] as String
        }
        receiverMobile.isCategoryField = true
        formFieldList.add(receiverMobile)

        // This container is never added to the returned list, so assigning children here has no
        // visible effect.
        categoryTransferTo.childFields = categoryChildren

        //remarks
        val formFieldRemarks = FormField()
        formFieldRemarks.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks_to_override)

        if (data["remarks"] != null) {
            formFieldRemarks.defaultValue = data["remarks"] as String
        }
        formFieldRemarks.tag = "remarks"
        formFieldRemarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        formFieldRemarks.isRequired = true
        formFieldRemarks.fieldType = 2

        if (data["amount"] != null) {
            formFieldList.add(addAmountFundTransferField(data["amount"].toString()))
        } else {
            formFieldList.add(addAmountFundTransferField())
        }
        formFieldList.add(formFieldRemarks)

        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            val formFieldPromo = FormField()
            formFieldPromo.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.cr_label_have_a_promo_code)
            formFieldPromo.tag = "promoCodeButton"
            formFieldPromo.fieldType = 12
            formFieldPromo.isFullWidth = true
            formFieldPromo.iconRes = R.drawable.ic_gift
            formFieldList.add(formFieldPromo)

            val assignPromoCodeField = FormField()
            assignPromoCodeField.fieldType = 29
            assignPromoCodeField.tag = "emptyPromoBookingContainer"
            formFieldList.add(assignPromoCodeField)

            val promoCodeDetailField = FormField()
            promoCodeDetailField.fieldType = 29
            promoCodeDetailField.tag = "emptyPromoBookingDetails"
            formFieldList.add(promoCodeDetailField)
        }

        return formFieldList
    }


    /**
     * Emits a single hidden field carrying the card id. error() throws IllegalStateException
     * before any stream is created, so a missing or empty id fails at call time, not as a stream
     * error.
     */
    private fun genericHiddenCardOnlyField(data: Map<String, Any?>): Observable<List<FormField>> {
        // The cast fails with ClassCastException if "cardId" holds a non-string value.
        val cardId = data["cardId"] as String?
        if (cardId.isNullOrEmpty()) {
            error("required card id is invalid")
        }

        val fields = ArrayList<FormField>()
        val cardIdField = FormField().apply {
            fieldType = 2
            label = AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_card_id)
            defaultValue = cardId
            isHidden = true
            tag = "cardId"
        }
        fields.add(cardIdField)
        return Observable.just(fields)
    }



    /**
     * Builds the manual-entry form; the returned Observable emits this single list once and
     * completes.
     */
    private fun buildAddLinkedAccountForm(bankList: Map<String, String>): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val fieldAccNumber = FormField()
        fieldAccNumber.fieldType = 2
        fieldAccNumber.label = AppResources.resources.getString(R.string.label_account_number)
        fieldAccNumber.required = true
        fieldAccNumber.minValue = 8.0
        fieldAccNumber.maxLength = 25
        // The pattern allows 8 to 25 letters, digits, hyphens or dots, which matches maxLength 25
        // and the minimum of 8 set above.
        fieldAccNumber.pattern = "[a-zA-Z0-9-.]{8,25}"
        fieldAccNumber.tag = "accountNumber"

        val fieldAccName = FormField()
        fieldAccName.fieldType = 2
        fieldAccName.label = AppResources.resources.getString(R.string.label_account_name)
        fieldAccName.required = true
        fieldAccName.tag = "accountHolderName"

        val fieldBankCode = FormField()
        fieldBankCode.fieldType = 11
        fieldBankCode.label = AppResources.resources.getString(R.string.label_bank_name)
        fieldBankCode.required = true
        fieldBankCode.tag = "bankCode"
        // Options come from the code-to-name bank map passed in; its order and content depend on
        // that map.
        fieldBankCode.options = bankList.toMap()

        formFields.add(fieldAccNumber)
        formFields.add(fieldAccName)
        formFields.add(fieldBankCode)

        return Observable.just(formFields)
    }


    /**
     * Read-only confirmation of a scanned linked account, built after the Fonepay bank list is
     * fetched so the bank code can be shown by name.
     */
    private fun getAddLinkedAccountScanQrForm(formValues: Map<String, Any?>): Observable<List<FormField>> {
        return fonepayBankListUc.execute().flatMap { bankList ->
            val accNumber = formValues.get("accountNumber").toString()
            val accHolderName = formValues.get("accountName").toString()
            val bankCode = formValues.get("bankCode").toString()

            val formFields = mutableListOf<FormField>()

            val fieldAccNumber = FormField()
            fieldAccNumber.fieldType = 15
            fieldAccNumber.label =
                AppResources.resources.getString(R.string.label_account_number)
            fieldAccNumber.labelValue = accNumber
            fieldAccNumber.displayValue = accNumber
            fieldAccNumber.tag = "accountNumber"

            val fieldAccName = FormField()
            fieldAccName.fieldType = 15
            fieldAccName.label =
                AppResources.resources.getString(R.string.label_account_holder_name)
            fieldAccName.labelValue = accHolderName
            fieldAccName.displayValue = accHolderName
            fieldAccName.tag = "accountHolderName"

            val fieldBankCode = FormField()
            fieldBankCode.fieldType = 15
            fieldBankCode.label = AppResources.resources.getString(R.string.label_bank_name)
            fieldBankCode.labelValue = bankCode
            // displayValue is the bank name looked up by code and labelValue keeps the code
            // itself; a code missing from the list yields a null name.
            fieldBankCode.displayValue = bankList.get(bankCode)
            fieldBankCode.tag = "bankCode"

            // The holder name is added ahead of the account number, so the display order differs
            // from the entry form built above.
            formFields.add(fieldAccName)
            formFields.add(fieldAccNumber)
            formFields.add(fieldBankCode)

            return@flatMap Observable.just(formFields)
        }
    }


    /**
     * Read-only confirmation of a scanned recipient plus a hidden service code chosen from the
     * customer's bank and the scanned code.
     */
    private fun getAddLinkedRecipientScanQrForm(formValues: Map<String, Any>): Observable<List<FormField>> {
        // Both sources must emit before the form is built, and zip emits only as many forms as the
        // shorter source has items; an error from either fails the whole form.
        return Observable.zip(
            allChannelBankListUc.execute(formValues),
            customerInfoUc.customerInfo
        ) { bankList, loginApi ->
            val accNumber = formValues.get("accountNumber").toString()
            val accHolderName = formValues.get("accountName").toString()
            val bankCode = formValues.get("bankCode").toString()
            val serviceCode = formValues.get("serviceCode").toString()
            // Same bank as the customer: account transfer, otherwise interbank transfer
            val defServiceCode =
                if (loginApi.bankCode.equals(bankCode, ignoreCase = true)) "ACCOUNT_TRANSFER" else "INTERBANK_TRANSFER"
            // CONNECT_IPS and NPS_TRANSFER service codes are passed through as given
            val fixedServiceCode =
                if (serviceCode.equals("CONNECT_IPS", ignoreCase = true)
                    || serviceCode.equals("NPS_TRANSFER", ignoreCase = true)
                ) formValues.get("serviceCode").toString() else ""

            val formFields = mutableListOf<FormField>()

            val fieldAccNumber = FormField()
            fieldAccNumber.fieldType = 15
            fieldAccNumber.label =
                AppResources.resources.getString(R.string.cr_label_account_number_colon)
            fieldAccNumber.labelValue = accNumber
            fieldAccNumber.displayValue = accNumber
            fieldAccNumber.tag = "accountNumber"

            val fieldAccName = FormField()
            fieldAccName.fieldType = 15
            fieldAccName.label =
                AppResources.resources.getString(R.string.label_account_holder_name)
            fieldAccName.labelValue = accHolderName
            fieldAccName.displayValue = accHolderName
            fieldAccName.tag = "accountHolderName"

            val fieldBankCode = FormField()
            fieldBankCode.fieldType = 15
            fieldBankCode.label =
                AppResources.resources.getString(R.string.cr_label_bank_name_colon)
            fieldBankCode.labelValue = bankCode
            // A bank code not in the list leaves displayValue null while labelValue still carries
            // the raw code.
            fieldBankCode.displayValue = bankList.get(bankCode)
            fieldBankCode.tag = "bankCode"

            val fieldServiceCode = FormField()
            // Field type 10 carries the service code with the form without showing it.
            fieldServiceCode.fieldType = 10
            // An empty fixedServiceCode means the scanned service code was neither CONNECT_IPS nor
            // NPS_TRANSFER, so the value derived from the customer's bank is used instead.
            if (fixedServiceCode.isNotEmpty()) {
                fieldServiceCode.defaultValue = fixedServiceCode
            } else {
                fieldServiceCode.defaultValue = defServiceCode
            }
            fieldServiceCode.tag = "serviceCode"

            formFields.add(fieldAccName)
            formFields.add(fieldAccNumber)
            formFields.add(fieldBankCode)
            formFields.add(fieldServiceCode)

            return@zip formFields
        }
    }


    private fun buildCardTypeField(it: Map<String, String>) : FormField {
        // An empty map is reported through error, which throws IllegalStateException with the
        // localised message instead of returning a field with no options.
        if (it.isEmpty())
            error(AppResources.resources.getString(R.string.message_card_type_empty))
        else {
            val cardTypeField = FormField()
            cardTypeField.fieldType = 11
            cardTypeField.label = AppResources.resources.getString(R.string.label_card_type)
            cardTypeField.options = it.toMutableMap()
            cardTypeField.tag = "cardType"
            cardTypeField.required = true
            return cardTypeField
        }
    }


    /**
     * Builds the same field as buildCardTypeField, with the same empty-map check and options call.
     */
    private fun buildCardTypeFieldWithCode(it: Map<String, String>): FormField {
        if (it.isEmpty())
            error(AppResources.resources.getString(R.string.message_card_type_empty))
        else {
            val cardTypeField = FormField()
            cardTypeField.fieldType = 11
            cardTypeField.label = AppResources.resources.getString(R.string.label_card_type)
            cardTypeField.options = it.toMutableMap()
            cardTypeField.tag = "cardType"
            cardTypeField.required = true
            return cardTypeField
        }
    }


    private fun getChangeLoginPasswordForm(): Observable<List<FormField>> {
        // take(1) builds the form from the first policy emitted only, so later policy updates do
        // not rebuild it.
        return passwordPolicyUc.getPasswordPolicy().take(1).flatMap { policy ->
            val formFields: MutableList<FormField> = mutableListOf()

            // When biometric login is enabled the current-password field is left out, and the form
            // then starts with the new password.
            if (!biometricUc.checkBiometricAuthenticationStatus()) {
                val oldPassword = FormField()
                oldPassword.label = AppResources.resources.getString(R.string.label_current_password)
                oldPassword.tag = "oldPassword"
                oldPassword.required = true
                oldPassword.fieldType = 7
                // The old-password field uses the policy's loginOldKeypad while the new fields use
                // loginKeypad, so the two may accept different character sets.
                oldPassword.inputFilters =
                    InputFilters.getOldLoginPasswordFilter(policy.loginOldKeypad)
                oldPassword.inputType = InputType.getOldLoginInputType(policy.loginOldKeypad)
                formFields.add(oldPassword)
            }

            val newPassword = FormField()
            newPassword.label = AppResources.resources.getString(R.string.label_new_password)
            newPassword.tag = "newPassword"
            newPassword.required = true
            newPassword.fieldType = 7
            newPassword.inputFilters = InputFilters.getLoginPasswordFilter(policy.loginKeypad)
            newPassword.inputType = InputType.getLoginInputType(policy.loginKeypad)
            formFields.add(newPassword)

            val confirmNewPassword = FormField()
            confirmNewPassword.label =
                AppResources.resources.getString(R.string.label_confirm_password)
            confirmNewPassword.tag = "confirmNewPassword"
            confirmNewPassword.required = true
            confirmNewPassword.fieldType = 7
            confirmNewPassword.inputFilters = InputFilters.getLoginPasswordFilter(policy.loginKeypad)
            confirmNewPassword.inputType = InputType.getLoginInputType(policy.loginKeypad)
            // The confirmation field is ignored when values are submitted but still validated, so
            // it only has to match the new password and is never sent.
            confirmNewPassword.ignoreField = true
            confirmNewPassword.validateIgnoreField = true
            formFields.add(confirmNewPassword)

            Observable.just(formFields)
        }
    }


    private fun getChangeTxnPasswordForm(): Observable<List<FormField>> {
        return passwordPolicyUc.getPasswordPolicy().take(1).flatMap {
            val formFields: MutableList<FormField> = mutableListOf()

            // With biometric transactions enabled the current PIN field is omitted; the policy
            // emitted here is not read and the PIN filters are always numeric.
            if (!biometricUc.checkBiometricTransactionStatus()) {
                val oldPassword = FormField()
                oldPassword.label =
                    AppResources.resources.getString(R.string.label_current_txn_pin)
                oldPassword.tag = "oldPassword"
                oldPassword.required = true
                oldPassword.fieldType = 7
                oldPassword.inputFilters =
                    InputFilters.getOldTxnPinFilter("numeric")
                oldPassword.inputType =
                    InputType.getOldTxnPinInputType("numeric")
                formFields.add(oldPassword)
            }

            val newPassword = FormField()
            newPassword.label = AppResources.resources.getString(R.string.label_new_txn_pin)
            newPassword.tag = "newPassword"
            newPassword.required = true
            // The new and confirm PIN fields use field type 6 while the current PIN uses 7.
            newPassword.fieldType = 6
            newPassword.inputFilters = InputFilters.getTxnPinFilter("numeric")
            newPassword.inputType = InputType.getTxnPinInputType("numeric")
            formFields.add(newPassword)

            val confirmNewPassword = FormField()
            confirmNewPassword.label =
                AppResources.resources.getString(R.string.label_confirm_txn_pin)
            confirmNewPassword.tag = "confirmNewPassword"
            confirmNewPassword.required = true
            confirmNewPassword.fieldType = 6
            confirmNewPassword.inputFilters = InputFilters.getTxnPinFilter("numeric")
            confirmNewPassword.inputType = InputType.getTxnPinInputType("numeric")
            confirmNewPassword.ignoreField = true
            confirmNewPassword.validateIgnoreField = true
            formFields.add(confirmNewPassword)

            Observable.just(formFields)
        }
    }


    private fun findCodeNameOfMerchant(
        merchantCode: String,
        it: List<MerchantGroup>
    ): Observable<CodeName> {
        // An empty group list and a code found in no group both end in the same plain Exception,
        // so callers cannot tell them apart.
        if (it.isEmpty())
            return Observable.error(Exception())
        else {
            it.forEach {
                it.merchants.forEach {
                    // The first merchant whose code matches exactly, case-sensitively, wins; later
                    // duplicates are never reached.
                    if (it.code == merchantCode)
                        return Observable.just(CodeName(it.code, it.name))
                }
            }
        }
        return Observable.error(Exception())
    }


    /**
     * Needs a ConvergentPayment under convergentPaymentData and at least one payable account;
     * otherwise an error is raised.
     */
    private fun getConvergentOfflinePaymentConfirmation(rawData: Map<String, Any?>): Observable<List<FormField>> {

        // The is-check rejects both a missing key and a value of another type before the cast, so
        // the cast below cannot fail.
        if (rawData.get("convergentPaymentData") is ConvergentPayment) {
            val payment = rawData.get("convergentPaymentData") as ConvergentPayment?
            return bankAccountUc.getPayableBankList()
                .onErrorReturn {
                    arrayListOf()
                }
                .map {
                if (it.isEmpty())
                    throw NullPointerException("Error Processing Request")
                else if (payment != null) {
                    val formFields = mutableListOf<FormField>()

                    val fieldAccNumber = FormField()
                    fieldAccNumber.label =
                        AppResources.resources.getString(R.string.label_account_number)
                    fieldAccNumber.tag = "accountNumber"
                    fieldAccNumber.fieldType = 23
                    fieldAccNumber.fieldDataValues = it.toMutableList()
                    fieldAccNumber.required = true


                    val fieldAmount = FormField()
                    fieldAmount.fieldType = 15
                    // Any non-empty currency other than NPR, compared case-insensitively, gets its
                    // code as prefix and the non-Nepal flag; null or empty falls back to NPR.
                    if (payment.qrInfo.transactionCurrency != null && payment.qrInfo.transactionCurrency.isNotEmpty() && !payment.qrInfo.transactionCurrency.equals(
                            "NPR",
                            true
                        )
                    ) {
                        // The currency prefix has two trailing spaces, while the NPR prefix also
                        // carries a separator bar.
                        fieldAmount.prefixText = "${payment.qrInfo.transactionCurrency}  "
                        fieldAmount.startIcon = R.drawable.cr_ic_inr_flag

                        fieldAmount.label =
                            AppResources.resources.getString(
                                R.string.cr_label_amount_with_currency_code,
                                payment.qrInfo.transactionCurrency
                            )
                    } else {
                        fieldAmount.prefixText =
                            "${AppResources.resources.getString(R.string.label_npr)}  |  "
                        fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag

                        fieldAmount.label =
                            AppResources.resources.getString(
                                R.string.cr_label_amount_with_currency_code,
                                "NPR"
                            )
                    }
                    fieldAmount.labelValue = payment.amount
                    fieldAmount.displayValue = payment.amount
                    fieldAmount.tag = "amount"

                    val fieldRemark1 = FormField()
                    fieldRemark1.fieldType = 15
                    fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
                    fieldRemark1.labelValue = payment.remark1
                    fieldRemark1.displayValue = payment.remark1
                    fieldRemark1.tag = "remark1"


                    formFields.add(fieldAccNumber)
                    formFields.add(fieldAmount)
                    formFields.add(fieldRemark1)

                    return@map formFields
                } else {
                    throw NullPointerException("Error Processing Request")
                }
            }
        } else {
            // Thrown directly rather than returned as Observable.error, so a caller sees it at
            // call time and not through onError.
            throw NullPointerException("Error Processing Request")
        }
    }


    /**
     * Entry form for amount and remark without an account selector; no use case is called, so it
     * emits immediately.
     */
    private fun getConvergentOfflinePaymentForm(rawData: Map<String, Any?>): Observable<List<FormField>> {
        var transactionCurrency = ""
        // A null value is treated the same as an absent key, leaving the currency empty so the NPR
        // branch is taken.
        if (rawData.containsKey("transactionCurrency") && rawData.get("transactionCurrency") != null) {
            transactionCurrency = rawData.get("transactionCurrency").toString()
        }

        val formFields = mutableListOf<FormField>()

        val fieldAmount = FormField()
        fieldAmount.fieldType = 9
        if (transactionCurrency.isNotEmpty() && !transactionCurrency.equals("NPR", true)) {
            fieldAmount.prefixText = "${transactionCurrency}  "
            fieldAmount.startIcon = R.drawable.cr_ic_inr_flag
        } else {
            fieldAmount.prefixText =
                "${AppResources.resources.getString(R.string.label_npr)}  |  "
            fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag
        }
        fieldAmount.label = AppResources.resources.getString(R.string.label_amount)
        // Amounts from 1 to 100,000,000 are allowed; maxLength 9 covers the nine digits of
        // 100000000, and the input filter limits decimals to two places.
        fieldAmount.minValue = 1.0
        fieldAmount.maxValue = 1.0E8
        fieldAmount.maxLength = 9
        fieldAmount.pattern = ""
        fieldAmount.fieldType = 9
        fieldAmount.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        fieldAmount.tag = "amount"
        fieldAmount.required = true

        val fieldRemark1 = FormField()
        fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
        fieldRemark1.tag = "remark1"
        fieldRemark1.required = true
        fieldRemark1.fieldType = 2

        formFields.add(fieldAmount)
        formFields.add(fieldRemark1)

        return Observable.just(formFields)
    }


    private fun getConvergentOfflinePaymentFormFromLogin(rawData: Map<String, Any?>): Observable<List<FormField>> {
        // Unlike the confirmation form, errors from the bank list lookup are passed on as they are
        // instead of becoming an empty list.
        return bankAccountUc.getPayableBankList().map {
            // An empty payable account list is turned into an error, since the account selector
            // below would otherwise have no choices.
            if (it.isEmpty())
                throw NullPointerException("Error Processing Request")
            else {
                var transactionCurrency = ""
                if (rawData.containsKey("transactionCurrency") && rawData.get("transactionCurrency") != null) {
                    transactionCurrency = rawData.get("transactionCurrency").toString()
                }
                val formFields = mutableListOf<FormField>()

                val fieldAccNumber = FormField()
                fieldAccNumber.label =
                    AppResources.resources.getString(R.string.label_account_number)
                fieldAccNumber.tag = "accountNumber"
                fieldAccNumber.fieldType = 23
                // fieldAccNumber is not marked required here, unlike in the confirmation form.
                fieldAccNumber.fieldDataValues = it.toMutableList()

                val fieldAmount = FormField()
                fieldAmount.fieldType = 9
                if (transactionCurrency.isNotEmpty() && !transactionCurrency.equals("NPR", true)) {
                    fieldAmount.prefixText = "${transactionCurrency}  "
                    fieldAmount.startIcon = R.drawable.cr_ic_inr_flag
                } else {
                    fieldAmount.prefixText =
                        "${AppResources.resources.getString(R.string.label_npr)}  |  "
                    fieldAmount.startIcon = R.drawable.cr_ic_nepal_flag

                }
                fieldAmount.label = AppResources.resources.getString(R.string.label_amount)
                fieldAmount.minValue = 1.0
                fieldAmount.maxValue = 1.0E8
                fieldAmount.maxLength = 9
                fieldAmount.pattern = ""
                fieldAmount.inputFilters =
                    InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                fieldAmount.fieldType = 9
                fieldAmount.tag = "amount"
                fieldAmount.required = true

                val fieldRemark1 = FormField()
                fieldRemark1.label = AppResources.resources.getString(R.string.label_remarks)
                fieldRemark1.tag = "remark1"
                fieldRemark1.required = true
                fieldRemark1.fieldType = 2

                formFields.add(fieldAccNumber)
                formFields.add(fieldAmount)
                formFields.add(fieldRemark1)

                return@map formFields
            }
        }
    }



    private fun getDynamicFormFields(
        dynamicForm: BrariLiaDynamicForm, data: MutableMap<String, Any?>, payableBankList: MutableList<Any>,
        initialData: InitialData, username: String, accountNumber: String, customerInfo: LoginApi,
        emailAddress: FormField
    ): MutableList<FormField> {

        val dynamicFormFields = mutableListOf<FormField>()
        dynamicForm.fields.forEach { field ->
            val formField = FormField()
            formField.label = field.getLabel()
            formField.maxLength = field.maxLength
            formField.pattern = field.regex
            // The tag is the field's `paramOrder` as text, and the same string is the key used to
            // look up prefilled values in `data`.
            formField.tag = field.paramOrder.toString()
            when (field.inputType) {
                "NUMERIC" -> formField.fieldType = 9
                "LANDLINE" -> {
                    formField.fieldType = 8
                }
                "MOBILE" -> {
                    formField.fieldType = 8
                }
                "DOB", "DATE" -> {
                    formField.fieldType = 4
                    if (field.inputType == "DOB") {
                        formField.disableFutureDates = true
                    }
                }
                "ACCOUNT_NAME" -> {
                    formField.nonEditable = true
                    formField.fieldType = 15
                    formField.displayValue = customerInfo.customerName
                    formField.labelValue = customerInfo.customerName
                    formField.defaultValue = customerInfo.customerName
                }
                "USERNAME" -> {
                    formField.fieldType = 15
                    formField.nonEditable = true
                    formField.displayValue = username
                    formField.defaultValue = username
                    formField.labelValue = username
                }
                "ACCOUNT_NUMBER" -> {
                    // A "code" key present with a null value fails here
                    val isChequeDeposit: Boolean? = if (data.containsKey("code")) {
                        // `equals` is called only on a non-null value, so a "code" key that maps
                        // to null gives null here, and `!!` throws. A missing key gives null
                        // without throwing, and any other code gives false; both of those fall to
                        // the read-only account branch.
                        data["code"]?.equals("CHEQUE_DEPOSIT")!!
                    } else {
                        null
                    }
                    when (isChequeDeposit) {
                        true -> {
                            formField.fieldType = 23
                            formField.fieldDataValues = payableBankList.toList()
                        }
                        else -> {
                            formField.nonEditable = true
                            formField.fieldType = 15
                            formField.displayValue = accountNumber
                            formField.labelValue = accountNumber
                            formField.defaultValue = accountNumber
                        }
                    }
                }
                "EMAIL" -> dynamicFormFields.add(emailAddress)
                "DROPDOWN" -> {
                    // The server options are inverted, so each option value becomes the key and
                    // each option key becomes the value. If two options share a value, only the
                    // last one survives.
                    formField.options = field.options.associate { (key, value) -> value to key }
                    formField.fieldType = 17
                }
                "ESEWAID" -> formField.fieldType = 18
                else -> {
                    formField.fieldType = 2
                    // Every field that reaches this fallback takes `data["1"]` as its default,
                    // whatever its own `paramOrder`. Only the `paramOrder` override further down
                    // can replace that value.
                    if (data["1"] != null) {
                        formField.defaultValue = data["1"].toString()
                    }
                }
            }

            formField.required = field.required.equals("Y", true)
            // This check reads `formField.inputType`, not the `field.inputType` string used in the
            // `when`. A non-null `data` entry under the field's `paramOrder` replaces whatever
            // default the `when` set, including the customer name, username and account number.
            if (data["${field.paramOrder}"] != null && formField.inputType != 11) {
                formField.defaultValue = data["${field.paramOrder}"].toString()
            }

            // EMAIL fields were already added in the `when`, so the built `formField` is dropped
            // here to avoid listing the field twice.
            if (field.inputType != "EMAIL") {
                dynamicFormFields.add(formField)
            }
        }

        // Add Code field
        val codeField = FormField()
        codeField.defaultValue = dynamicForm.code
        codeField.tag = "code"
        codeField.fieldType = 10
        dynamicFormFields.add(codeField)
        return dynamicFormFields
    }


    private fun getFundTransferScanPayForm(data: Map<String, Any?>): Observable<List<FormField>> {
        // Each source is cut to its first emission, so the zip emits one form and completes.
        // Without `take(1)` it would keep building forms for as long as both sources kept
        // emitting.
        return Observable.zip(
            bankAccountUc.getPayableBankList().take(1),
            fonepayBankListUc.execute().take(1),
            { payableAccountMap, bankListmap ->

                val accountNumber = data["accountNumber"].toString()
                val accountName = data["accountName"].toString()
                val bankCode = data["bankCode"].toString()

                val formFields = mutableListOf<FormField>()

                val fromAccountField = FormField()
                fromAccountField.label = AppResources.resources.getString(R.string.label_from_account)
                fromAccountField.tag = "accountNumber"
                fromAccountField.fieldType = 23
                fromAccountField.fieldDataValues = payableAccountMap.toList()
                fromAccountField.required = true
                formFields.add(fromAccountField)

                val toAccountField = FormField()
                toAccountField.fieldType = 15
                toAccountField.label = AppResources.resources.getString(R.string.label_account_number)
                toAccountField.displayValue = accountNumber
                toAccountField.labelValue = accountNumber
                toAccountField.tag = "toAccount"

                val receiverNameField = FormField()
                receiverNameField.fieldType = 15
                receiverNameField.label = AppResources.resources.getString(R.string.label_account_name)
                receiverNameField.displayValue = accountName
                receiverNameField.labelValue = accountName
                receiverNameField.tag = "receiverName"

                val bankNameField = FormField()
                bankNameField.fieldType = 15
                bankNameField.label = AppResources.resources.getString(R.string.label_bank_name)
                // If `bankCode` is not in the fonepay bank list, the display value is null while
                // `labelValue` still holds the code.
                bankNameField.displayValue = bankListmap[bankCode]
                bankNameField.labelValue = bankCode
                bankNameField.tag = "bankCode"

                val remarksField = FormField()
                remarksField.fieldType = 3
                remarksField.required = true
                remarksField.label = AppResources.resources.getString(R.string.label_remarks)
                remarksField.maxLength = 255
                remarksField.tag = "remarks"
                remarksField.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

                // The display order is set here and differs from the order of construction. The
                // amount field comes from `addAmountField()` and sits between the bank name and
                // the source account.
                formFields.add(receiverNameField)
                formFields.add(toAccountField)
                formFields.add(bankNameField)
                formFields.add(addAmountField())
                formFields.add(fromAccountField)
                formFields.add(remarksField)

                formFields
            })
    }


    @Throws(MerchantNotFoundException::class)
    private fun menuMerchantForm(
        menu: Menu, data: Map<String, Any>, it: List<MerchantGroup>
    ): ObservableSource<List<FormField>> {
        // The first merchant whose code matches the menu code wins. An empty group list, or no
        // match at all, ends in `MerchantNotFoundException`.
        if (it.isNotEmpty()) for (merchantGroup: MerchantGroup in it) {
            for (merchant: Merchant in merchantGroup.merchants) {
                if (merchant.code == menu.code) {
                    return getMerchantForm(merchant, data)
                }
            }
        }
        throw MerchantNotFoundException("No Merchant Found")
    }


    private fun getMoneyRequestApproveRejectForm(
        data: Map<String, Any>
    ): Observable<List<FormField>> {

        // Missing keys become the text "null" rather than failing.
        val moneyRequestId = data["moneyRequestId"].toString()
        val username = data["username"].toString()
        val amount = data["amount"].toString()

        val formFields = mutableListOf<FormField>()

        val moneyRequestIdField = FormField()
        moneyRequestIdField.fieldType = 10
        moneyRequestIdField.label = AppResources.resources.getString(R.string.label_money_request_id)
        moneyRequestIdField.defaultValue = moneyRequestId
        moneyRequestIdField.tag = "moneyRequestId"

        val usernameField = FormField()
        usernameField.fieldType = 15
        usernameField.label = AppResources.resources.getString(R.string.label_username)
        usernameField.labelValue = username
        usernameField.displayValue = username
        // The username is shown but marked `ignoreField`. The request id travels as a hidden
        // type-10 field, and the amount is shown read-only.
        usernameField.ignoreField = true
        usernameField.tag = "username"

        val amountField = FormField()
        amountField.fieldType = 15
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        amountField.labelValue = amount
        amountField.displayValue = amount
        amountField.tag = "amount"

        val remarksField = FormField()
        remarksField.fieldType = 3
        remarksField.required = true
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.maxLength = 255
        remarksField.tag = "remarks"
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

        formFields.add(moneyRequestIdField)
        formFields.add(usernameField)
        formFields.add(amountField)
        formFields.add(remarksField)

        return Observable.just(formFields)
    }


    private fun getMoneyRequestForm(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val usernameField = FormField()
        // `fieldType` is set again to 9 further down, so this earlier value of 2 never takes
        // effect.
        usernameField.fieldType = 2
        usernameField.label = AppResources.resources.getString(R.string.label_username)
        usernameField.required = true
        usernameField.fieldType = 9
        // This pattern requires a leading 9 followed by nine more characters, ten in all. The
        // bracket classes also accept a literal '|'.
        usernameField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        usernameField.inputFilters = InputFilters.getUsernameFilter()
        usernameField.tag = "username"

        val amountField = FormField()
        amountField.fieldType = 9
        amountField.label = AppResources.resources.getString(R.string.label_amount)
        // The amount must fall between 1 and 100,000,000. Nine characters allow up to 999,999,999,
        // so the max value is what actually bounds it, and the input filter limits the amount to
        // two decimal places.
        amountField.minValue = 1.0
        amountField.maxValue = 1e8
        amountField.maxLength = 9
        amountField.pattern = ""
        amountField.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        amountField.fieldType = 9
        amountField.tag = "amount"
        amountField.required = true

        val remarksField = FormField()
        remarksField.fieldType = 2
        remarksField.required = true
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.maxLength = 255
        remarksField.tag = "remarks"
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "

        formFields.add(amountField)
        formFields.add(usernameField)
        formFields.add(remarksField)

        return Observable.just(formFields)
    }


    private fun publicBranchesField(branchDetails: MutableList<BranchDetail>): FormField {
        // An empty branch list throws `IllegalStateException` rather than building a dropdown with
        // no choices.
        check(branchDetails.isNotEmpty()) {
            "Error obtaining branches data for loading form"
        }
        val options = mutableMapOf<String, String>()
        // Branches are keyed by id, so a repeated `branchId` keeps the last name.
        branchDetails.forEach {
            options[it.branchId] = it.branchName
        }

        return FormField().apply {
            fieldType = 17
            label = AppResources.resources.getString(R.string.cr_label_delivery_branch)
            placeholder = AppResources.resources.getString(R.string.placeholder_select_branch)
            this.options = options
            tag = "branchId"
            required = true
        }
    }


    private fun skyClubTypeField(cardTypes: MutableMap<String, String>): FormField {
        // The card type map must not be empty, or `check` throws `IllegalStateException`. The map
        // is copied, so later changes to `cardTypes` do not reach the field.
        check(cardTypes.isNotEmpty()) {
            "card types is empty"
        }
        return FormField().apply {
            fieldType = 11
            label = AppResources.resources.getString(R.string.label_card_type)
            options = cardTypes.toMutableMap()
            tag = "cardType"
            required = true
        }
    }


    private fun helpdesk(data: Map<String, Any>): Observable<List<FormField>> {
        // The zip emits once per pair of emissions from the user data and the category source. If
        // either source completes without emitting, no form is produced.
        return Observable.zip(
            customerInfoUc.userData,
            complainUc.fetchProblemCategory()) { userData, problemCategory ->
            val formFields = mutableListOf<FormField>()

            val problemCategoryField = FormField().apply {
                fieldType = 11
                label = AppResources.resources.getString(R.string.label_category)
                tag = "categoryId"
                required = true
                // Options are inverted from value to label so the option value becomes the key,
                // the same as the dropdown mapping elsewhere in this class.
                options = problemCategory.options.associate { (label, value) -> value to label }
                placeholder =
                    AppResources.resources.getString(R.string.cr_please_select_category)
            }
            formFields.add(problemCategoryField)

            // The service type and service fields are created with no options here.
            val serviceType =
                FormField()
            serviceType.label = AppResources.resources.getString(R.string.label_service_type)
            serviceType.tag = "serviceTypeId"
            serviceType.required = true
            serviceType.fieldType = 11
            serviceType.placeholder =
                AppResources.resources.getString(R.string.cr_please_select_service_type)
            formFields.add(serviceType)

            val service = FormField()
            service.label = AppResources.resources.getString(R.string.cr_label_service)
            service.tag = "serviceItemId"
            service.required = true
            service.fieldType = 11
            service.placeholder =
                AppResources.resources.getString(R.string.cr_please_select_service)
            formFields.add(service)

            val email = FormField()
            email.label = AppResources.resources.getString(R.string.label_email_address)
            email.tag = "email"
            email.fieldType = 2
            email.pattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            email.required = true
            // The email is prefilled only when it is verified, and otherwise starts empty while
            // still being required.
            if (userData.isEmailVerified()) {
                email.defaultValue = userData.emailAddress
            }
            formFields.add(email)

            val details = FormField()
            details.tag = "description"
            details.label = AppResources.resources.getString(R.string.cr_issue_details)
            details.required = true
            details.defaultValue = if (data.containsKey("description")) {
                // This cast throws `ClassCastException` if "description" holds anything that is
                // not a String.
                data["description"] as String
            } else ""
            details.fieldType = 3
            formFields.add(details)
            formFields
        }
    }


    private fun helpdeskReportProblem(data: Map<String, Any>): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.userData,
            complainUc.fetchServiceItem()) { userData, serviceItem ->
            val formFields = mutableListOf<FormField>()

            val serviceItemField = FormField()
            serviceItemField.label = AppResources.resources.getString(R.string.cr_label_service)
            serviceItemField.tag = "serviceItemId"
            serviceItemField.required = true
            serviceItemField.fieldType = 11
            // Service items are inverted into a map keyed by value, so a repeated value keeps the
            // last label.
            serviceItemField.options =
                serviceItem.options.associate { (label, value) -> value to label }
            serviceItemField.placeholder = AppResources.resources.getString(R.string.cr_please_select)
            formFields.add(serviceItemField)

            val email = FormField()
            email.label = AppResources.resources.getString(R.string.label_email_address)
            email.tag = "email"
            email.fieldType = 2
            email.pattern =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            email.required = true
            if (userData.isEmailVerified()) {
                email.defaultValue = userData.emailAddress
            }
            formFields.add(email)

            val details = FormField()
            details.tag = "description"
            details.label = AppResources.resources.getString(R.string.cr_issue_details)
            details.required = true
            details.defaultValue = if (data.containsKey("description")) {
                data["description"] as String
            } else ""
            details.fieldType = 3
            formFields.add(details)
            formFields
        }
    }


    private fun imeRemitMtcnVerification(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()

        val pinNoField = FormField()
        pinNoField.label = AppResources.resources.getString(R.string.label_mtcn_control_no)
        // The control number is free text capped at 30 characters, and it is sent under the tag
        // "pinNo".
        pinNoField.maxLength = 30
        pinNoField.fieldType = 2
        pinNoField.tag = "pinNo"
        pinNoField.required = true

        formFields.add(pinNoField)

        return Observable.just(formFields)
    }



    private fun imeRemitVerification(): Observable<List<FormField>> {
        return Observable.zip(
            imeRemitUc.imeRemitRelation(), imeRemitUc.imeRemitPurpose(),
            { relationships, purposeOfRemittances ->
                if (relationships.isNullOrEmpty() || purposeOfRemittances.isNullOrEmpty())
                    // An empty or null list of relationships or purposes fails the whole result,
                    // so no form is built with a dropdown that has no options.
                    throw NullPointerException("Error Processing Request")
                val list: MutableList<FormField> = mutableListOf()

                val relationshipField = FormField()
                relationshipField.label =
                    AppResources.resources.getString(R.string.label_relationship_with_sender)
                // The tag is the key the entered value is sent under, so it must stay unique
                // within this list.
                relationshipField.tag = "senderRelation"
                relationshipField.fieldType = 11
                relationshipField.required = true
                relationshipField.options = relationships.toMutableMap()
                relationshipField.placeholder =
                    AppResources.resources.getString(R.string.label_select)
                list.add(relationshipField)

                val purposeOfRemittance = FormField()
                purposeOfRemittance.label =
                    AppResources.resources.getString(R.string.label_purpose_of_remittance)
                purposeOfRemittance.tag = "purposeOfRemittance"
                purposeOfRemittance.fieldType = 11
                purposeOfRemittance.required = true
                purposeOfRemittance.options = purposeOfRemittances.toMutableMap()
                purposeOfRemittance.placeholder =
                    AppResources.resources.getString(R.string.label_select)
                list.add(purposeOfRemittance)
                list
            }
        )
    }


    /**
     * Builds the other-bank transfer form from customer info, the Fonepay bank list and the
     * payable accounts.
     */
    private fun interBankFundTransfer(data: Map<String, Any>): Observable<List<FormField>> {
        val customerInfoSingle = customerInfoUc.getCustomerInfo()
        val fonepayBankListSingle = fonepayBankListUc.execute()
        val payableBankListSingle = bankAccountUc.getPayableBankList()
        return Observable.zip(
            customerInfoSingle, fonepayBankListSingle, payableBankListSingle,
            { customerInfo, fonepayBankList, payableBankList ->
                val list: MutableList<FormField> = mutableListOf()
                val fromAccount = FormField()
                fromAccount.label =
                    AppResources.resources.getString(R.string.label_from_account)
                fromAccount.tag = "accountNumber"
                fromAccount.fieldType = 23
                fromAccount.fieldDataValues = payableBankList.toMutableList()
                // Without a non-empty "accountNumber" in data, no default position is set and the
                // field keeps its own default.
                if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                        .isNotEmpty()
                ) {
                    // The match on account number ignores case. If no payable account matches, the
                    // first payable account is used instead, so an empty payable list throws here.
                    val defaultFromAccount = payableBankList
                        .firstOrNull {
                            it.accountNumber.equals(
                                data["accountNumber"].toString(),
                                true
                            )
                        }
                        ?: payableBankList[0]
                    // The default always comes from payableBankList itself, so indexOf returns a
                    // real position and never -1.
                    fromAccount.defaultItemPosition =
                        payableBankList.indexOf(defaultFromAccount)
                }
                list.add(fromAccount)
                list.add(addAmountField("SEND_MONEY"))
                val toAccount = FormField()
                toAccount.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_to_account)
                toAccount.tag = "toAccount"
                toAccount.maxLength = 25
                toAccount.inputFilters = InputFilters.getOtherBankAccountFilter()
                // The pattern allows 5 to 25 letters, digits, hyphens or dots. The upper bound
                // matches maxLength, so the filter and the check agree on length.
                toAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                toAccount.fieldType = 1
                toAccount.required = true
                toAccount.linkedAccountSelectionType = "DIFFERENT_BANK"
                list.add(toAccount)

                val accountName = FormField()
                accountName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_account_name)
                accountName.tag = "receiverName"
                accountName.maxLength = 255
                accountName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                accountName.minLength = 2
                accountName.fieldType = 2
                accountName.required = true
                list.add(accountName)

                val bankName = FormField()
                bankName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_bank_name)
                bankName.tag = "bankCode"
                bankName.fieldType = 17
                // The map from mutableMapOf keeps insertion order. Putting the null-keyed "select
                // bank" entry first keeps it at the top of the options. A null key in
                // fonepayBankList would overwrite it.
                val fonepayBanks = mutableMapOf<String?, String>()
                fonepayBanks[null] =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_select_bank)
                fonepayBanks.putAll(fonepayBankList)
                // The customer's own bank is taken out of the choices, so this transfer can only
                // target a different bank. An empty bankCode leaves the list as it is.
                if (customerInfo.bankCode.isNotEmpty()) {
                    fonepayBanks.remove(customerInfo.bankCode)
                }
                bankName.options = fonepayBanks as Map<String, String>
                bankName.required = true
                list.add(bankName)
                val remarks = FormField()
                remarks.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks)
                remarks.tag = "remarks"
                remarks.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                remarks.required = true
                remarks.maxLength = 255
                remarks.fieldType = 3
                list.add(remarks)
                list
            }
        )
    }


    /**
     * Builds the same-bank transfer form. It differs from the other-bank form in the hidden
     * receiver name, the fixed bank code and the numeric keyboard.
     */
    private fun interalFundTransfer(data: Map<String, Any>): Observable<List<FormField>> {
        val customerInfoSingle = customerInfoUc.getCustomerInfo()
        val payableBankListSingle = bankAccountUc.getPayableBankList()
        return Observable.zip(
            customerInfoSingle,
            payableBankListSingle,
            { customerInfo, payableBankList ->
                val list: MutableList<FormField> = mutableListOf()
                val fromAccount = FormField()
                fromAccount.label =
                    AppResources.resources.getString(R.string.label_from_account)
                fromAccount.tag = "accountNumber"
                fromAccount.fieldType = 23
                fromAccount.fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                        .isNotEmpty()
                ) {
                    val defaultFromAccount = payableBankList
                        .firstOrNull {
                            it.accountNumber.equals(
                                data["accountNumber"].toString(),
                                true
                            )
                        }
                        ?: payableBankList[0]
                    fromAccount.defaultItemPosition =
                        payableBankList.indexOf(defaultFromAccount)
                }
                list.add(fromAccount)
                list.add(addAmountField("SEND_MONEY"))
                val toAccount = FormField()
                toAccount.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_to_account)
                toAccount.tag = "toAccount"
                toAccount.maxLength = 25
                toAccount.inputFilters = InputFilters.getOtherBankAccountFilter()
                toAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                toAccount.fieldType = 1
                // The keyboard is numeric, while the shared filter and pattern also accept
                // letters, hyphens and dots.
                toAccount.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                toAccount.linkedAccountSelectionType = "SAME_BANK"
                list.add(toAccount)

                val accountName = FormField()
                accountName.label =
                    AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_account_name)
                accountName.tag = "receiverName"
                accountName.maxLength = 255
                accountName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                accountName.minLength = 2
                accountName.fieldType = 10
                accountName.required = true
                // The receiver name is still required but hidden here, so it has to be filled by
                // something other than direct typing.
                accountName.hidden = true
                list.add(accountName)

                // The single option maps the customer's bank code to itself. With the field hidden
                // and defaulted to that code, the request always carries the customer's own bank.
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[customerInfo.bankCode] = customerInfo.bankCode
                val bankName = FormField()
                bankName.fieldType = 17
                bankName.label =
                    AppResources.resources.getString(R.string.label_bank_name)
                bankName.tag = "bankCode"
                bankName.hidden = true
                bankName.options = bankOptions
                bankName.defaultValue = customerInfo.bankCode
                list.add(bankName)
                val remarks = FormField()
                remarks.label =
                    AppResources.resources.getString(R.string.label_remarks)
                remarks.tag = "remarks"
                remarks.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                remarks.required = true
                remarks.maxLength = 255
                remarks.fieldType = 3
                list.add(remarks)
                list
            }
        )
    }


    /**
     * The counter dropdown is filled from the Khanepani counters. The merchant code travels hidden
     * with the inquiry.
     */
    private fun khanepaniBillInquiry(): Observable<List<FormField>> {
        val khanepaniCounters = khanepaniUc.khanepaniCounters()
        return khanepaniCounters.map { counters ->
            val list: MutableList<FormField> = mutableListOf()
            val merchantCode = FormField()
            // A hidden field with a fixed value is sent with the inquiry without being shown.
            merchantCode.fieldType = 10
            merchantCode.defaultValue = "KHANEPANI"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            list.add(merchantCode)

            val counter = FormField()
            counter.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_counter)
            counter.tag = "counterId"
            counter.fieldType = 11
            counter.required = true
            // The counter options are copied into a new mutable map before they are set on the
            // field.
            counter.options = counters.toMutableMap()
            list.add(counter)
            val consumerId = FormField()
            consumerId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_consumer_id)
            consumerId.tag = "consumerId"
            consumerId.fieldType = 2
            consumerId.required = true
            list.add(consumerId)
            list
        }
    }


    /**
     * Builds the payment form from the values returned by the bill inquiry, which are passed in
     * through data. Only the source account can be chosen.
     */
    private fun khanepaniBillPayment(data: Map<String, Any>): Observable<List<FormField>> {
        val payableBankList = bankAccountUc.getPayableBankList()
        return payableBankList.map {
            val list: MutableList<FormField> = mutableListOf()
            val customerName = FormField()
            customerName.fieldType = 15
            customerName.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_customer_name)
            // data[...] is Any?, so toString() on a missing key gives the text "null" rather than
            // throwing. The same holds for each data lookup in this method.
            customerName.labelValue = data["customerName"].toString()
            customerName.displayValue = data["customerName"].toString()
            customerName.ignoreField = true
            customerName.tag = "customerName"
            list.add(customerName)

            val merchantCode = FormField()
            merchantCode.fieldType = 10
            // merchantCode and paymentName are both sent hidden with the fixed value "KHANEPANI".
            merchantCode.defaultValue = "KHANEPANI"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            list.add(merchantCode)

            val paymentName = FormField()
            paymentName.fieldType = 10
            paymentName.defaultValue = "KHANEPANI"
            paymentName.hidden = true
            paymentName.tag = "paymentName"
            list.add(paymentName)

            val amount = addAmountField()
            // The payment details use the tags "0" to "3" instead of names. They must stay
            // distinct and in this numbering.
            amount.tag = "0"
            amount.defaultValue = data["payableAmount"].toString()
            amount.nonEditable = true
            // The amount is shown with the payable amount from the inquiry and cannot be edited.
            amount.fieldType = 9
            list.add(amount)

            val counterCode = FormField()
            counterCode.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_counter_code)
            counterCode.tag = "1"
            counterCode.defaultValue = data["counterId"].toString()
            counterCode.fieldType = 10
            counterCode.hidden = true
            list.add(counterCode)

            val consumerId = FormField()
            consumerId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_consumer_id)
            consumerId.tag = "2"
            consumerId.defaultValue = data["consumerId"].toString()
            consumerId.fieldType = 10
            consumerId.hidden = true
            list.add(consumerId)

            val originatorUniqueId = FormField()
            originatorUniqueId.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_originator_unique_id)
            originatorUniqueId.tag = "3"
            originatorUniqueId.defaultValue = data["originatorUniqueId"].toString()
            originatorUniqueId.hidden = true
            originatorUniqueId.fieldType = 10
            list.add(originatorUniqueId)

            val fromAccount = FormField()
            fromAccount.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_from_account)
            fromAccount.tag = "accountNumber"
            fromAccount.fieldType = 23
            fromAccount.fieldDataValues = it.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString()
                    .isNotEmpty()
            ) {
                val defaultFromAccount: BankAccountInformation =
                    it.firstOrNull { payableBankAccount ->
                        payableBankAccount.accountNumber.equals(
                            data["accountNumber"].toString(),
                            true
                        )
                    } ?: it[0]
                fromAccount.defaultItemPosition = it.indexOf(defaultFromAccount)
            }
            list.add(fromAccount)
            list
        }
    }


    private fun loadWallet(): Observable<List<FormField>> {
        val emailAddressSingle =
            addEmailAddressField(
                AppResources.resources.getString(R.string.label_email_address),
                "emailAddress"
            )
        return emailAddressSingle.map { field ->
            val list: MutableList<FormField> = mutableListOf()
            // The amount comes first, then the email field, then remarks, and the list keeps this
            // order.
            list.add(addAmountField())

            // apply changes and returns the same field object that emailAddressSingle produced, so
            // it is made editable in place.
            val accountNumber =
                field.apply {
                    nonEditable = false
                }
            list.add(accountNumber)

            val remarks = FormField()
            remarks.fieldType = 2
            remarks.required = true
            remarks.label =
                AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_remarks)
            remarks.maxLength = 255
            remarks.tag = "remarks"
            remarks.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            list.add(remarks)
            list
        }
    }


    /**
     * Builds the loan-against-fixed-deposit form synchronously from data already loaded. The
     * read-only rows come first, then the amount, then the optional disclaimer.
     */
    private fun loanAgainstFixedDepositFields(
        data: Map<String, Any>,
        disclaimerField: Pair<Boolean, FormField>,
        loanAgainstFixedDeposit: LoanAgainstFixedDeposit
    ): List<FormField> {
        val list: MutableList<FormField> = mutableListOf()
        loanAgainstFixedDeposit.success
        val accountNumberTextView = FormField()
        accountNumberTextView.fieldType = 2
        accountNumberTextView.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_from_account)
        // A missing "accountNumber", or one that is not a String, throws here instead of giving a
        // default.
        accountNumberTextView.defaultValue = data["accountNumber"] as String
        accountNumberTextView.tag = "accountNumber"
        accountNumberTextView.required = true
        accountNumberTextView.nonEditable = true
        list.add(accountNumberTextView)

        // The rate row is only added when a final rate is present. An empty string leaves it out.
        if (loanAgainstFixedDeposit.finalRate.length > 0) {
            val finalRate = FormField()
            finalRate.fieldType = 2
            finalRate.label =
                AppResources.resources.getString(R.string.cr_label_final_rate)
            finalRate.defaultValue = loanAgainstFixedDeposit.finalRate
            finalRate.tag = "interestRate"
            finalRate.required = true
            finalRate.nonEditable = true
            list.add(finalRate)
        }

        val amount = FormField()
        amount.fieldType = 9
        amount.label =
            AppResources.resources.getString(com.dalbetra.banksmart.android.core.R.string.label_amount)

        if (loanAgainstFixedDeposit.fdLoanMultipleAmount.length > 0) {
            amount.amountStep = loanAgainstFixedDeposit.fdLoanMultipleAmount.toDouble()
            amount.validatorMessage =
                AppResources.resources.getString(
                    R.string.cr_err_msg_amount_must_be_multiple_of,
                    loanAgainstFixedDeposit.fdLoanMultipleAmount
                )
        }
        // With no minimum given, the lowest accepted amount is 1.0.
        if (loanAgainstFixedDeposit.minLoanAmount.length > 0) {
            amount.minValue = loanAgainstFixedDeposit.minLoanAmount.toDouble()
        } else {
            amount.minValue = 1.0
        }

        // There is no empty check here, so maxLoanAmount must always hold a parseable number.
        amount.maxValue = loanAgainstFixedDeposit.maxLoanAmount.toDouble()
        amount.tag = "amount"
        // The filter stops input after two decimal places, for example 150.25 but not 150.255.
        amount.inputFilters =
            InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
        amount.required = true
        list.add(amount)

        // The disclaimer is appended last, and only when the pair's flag is true. Otherwise its
        // field is ignored.
        if (disclaimerField.first)
            list.add(disclaimerField.second)
        return list
    }



    private fun neaBillInquiry(): Observable<List<FormField>> {
        return neaUc.neaCounters()
                .take(1)
                .map {
                    val obList = ArrayList<FormField>()

                // Each field is included only if its tag is listed in neaPosOfficeNameFields. The
                // form order stays fixed whatever the configured order.
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("POS_OFFICE_NAME")){
                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_pos_office_name)
                    field.tag = "POS_OFFICE_NAME"
                    field.fieldType = FormFieldType.RadioButton
                    // The NEA counters become the radio options, and position 1 is preselected.
                    field.options = it
                    field.required = true
                    field.defaultItemPosition = 1
                    obList.add(field)
                }
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("CONSUMER_ID_INPUT")){

                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_consumer_id)
                    field.maxLength = 20
                    field.tag = "CONSUMER_ID_INPUT"
                    field.fieldType = FormFieldType.Text
                    field.required = true
                    obList.add(field)
                }
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("MOBILE_NUMBER_INPUT")){
                    val field = FormField()
                    field.label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                    field.maxLength = 10
                    field.tag = "MOBILE_NUMBER_INPUT"
                    field.fieldType = FormFieldType.Mobile
                    field.required = true
                    obList.add(field)
                }
                // The inquiry button is held in a full-width field tagged "BILL_INQUIRY_BUTTONS".
                // Its button pairs "BILL_INQUIRY" with the action "NEA_BILL_INQUIRY".
                if(ApplicationConfiguration.neaPosOfficeNameFields.contains("BILL_INQUIRY")){
                    val field = FormField()
                    val l = ArrayList<Button>()
                    l.add(Button("BILL_INQUIRY", "NEA_BILL_INQUIRY"))
                    field.buttons = l
                    field.tag = "BILL_INQUIRY_BUTTONS"
                    field.fieldType = FormFieldType.CheckBox
                    field.isFullWidth = true
                    obList.add(field)
                }
                obList

            }
    }


    private fun makeAppointment(bankBranchDetailMap: Map<String, String>, preferredDepartments: Map<String, String>): Observable<List<FormField>> {
        // Deferring makes the empty-map check run at subscription, so the exception reaches the
        // subscriber as onError instead of being thrown from this call.
        return Observable.defer {
            // Both maps must be non-empty, even when the fields that use them are not configured.
            if(bankBranchDetailMap.isEmpty() || preferredDepartments.isEmpty()){
                throw NullPointerException("No Bank Branches Found")
            }
            val obList = ArrayList<FormField>()

            // Each field is included only if its tag appears in myAppointmentFields. The order of
            // the form is fixed by this code, not by the configured list.
            if(ApplicationConfiguration.myAppointmentFields.contains("branch")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_branch_name)
                field.tag = "branch"
                field.fieldType = 17
                field.options = bankBranchDetailMap.toMap()
                field.required = true
                field.defaultItemPosition = 1
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("purposeOfVisit")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_purpose_of_visit)
                field.tag = "purposeOfVisit"
                field.fieldType = 2
                field.required = true
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredDate")){
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_date)
                field.placeholder = AppResources.resources.getString(R.string.label_preferred_date)
                field.maxLength = 15
                field.pattern = ""
                field.fieldType = 4
                // Saturdays cannot be picked, and past dates are disabled.
                field.disabledDays = listOf(DayOfWeek.SATURDAY)
                field.tag = "preferredDate"
                field.disabledDays = listOf(DayOfWeek.SATURDAY)
                field.required = true
                field.disableFutureDates = false
                field.disablePastDates = true
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredTimeOnly")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_time)
                field.placeholder = AppResources.resources.getString(R.string.label_preferred_time)
                field.required = true
                field.fieldType = 5
                field.tag = "preferredTimeOnly"
                field.isRequired = true
                // The selectable time window comes from the configured banking hours.
                field.startTime = ApplicationConfiguration.bankingHoursStartTime
                field.endTime = ApplicationConfiguration.bankingHoursEndTime
                field.disablePastTime = true
                // Past times are judged against the date chosen in the "preferredDate" field, so
                // that tag must stay in step with the date field's tag.
                field.timeValidationDateTag = "preferredDate"
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredPerson")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_person_to_visit)
                field.tag = "preferredPerson"
                field.fieldType = 2
                field.isRequired = false
                obList.add(field)
            }
            if(ApplicationConfiguration.myAppointmentFields.contains("preferredDepartment")) {
                val field = FormField()
                field.label = AppResources.resources.getString(R.string.label_preferred_department_to_visit)
                field.tag = "preferredDepartment"
                field.fieldType = 11
                field.options = preferredDepartments.toMap()
                field.required = false
                field.placeholder = AppResources.resources.getString(R.string.cr_please_select)
                obList.add(field)
            }

            Observable.just(obList)
        }
    }



    private fun merchantFormData(data: Map<String, Any>, merchant: Merchant,
                                 payableBankList: List<BankAccountInformation>, initialData: InitialData, username: String): Observable<List<FormField>> {
        return Observable.defer {
            val formFieldList = ArrayList<FormField>()

            val field1 = FormField()
            field1.label = AppResources.resources.getString(R.string.label_from_account)
            field1.tag = "accountNumber"
            field1.fieldType = 23
            field1.fieldDataValues = payableBankList.toMutableList()

            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, the first payable account becomes the default. A
                // non-empty "accountNumber" with an empty payableBankList throws
                // IndexOutOfBoundsException here.
                var selectedAccount = payableBankList[0]
                for (bankAccountInformation in payableBankList) {
                    if (bankAccountInformation.accountNumber.equals(
                                    data["accountNumber"].toString(),
                                    ignoreCase = true)) {
                        selectedAccount = bankAccountInformation
                        break
                    }
                }
                // The default is stored as an index into payableBankList, so it must match the
                // order of fieldDataValues.
                field1.defaultItemPosition = payableBankList.indexOf(selectedAccount)
            }
            formFieldList.add(field1)

            val field2 = FormField()
            field2.tag = "merchantName"
            field2.defaultValue = merchant.englishName
            field2.isIgnoreField = true
            field2.fieldType = 10
            formFieldList.add(field2)

            for (paramInfo in merchant.fields) {
                val field3 = FormField()
                field3.label = paramInfo.getLabel()
                field3.maxLength = paramInfo.maxLength
                field3.pattern = paramInfo.regex
                // Each parameter is tagged with its paramOrder as a string, so data keys such as
                // "0" and "1" line up with these tags.
                field3.tag = "" + paramInfo.paramOrder
                // For DISH_HOME, parameter 1 is hidden and prefilled from "customerIdentifierId".
                // The generic prefill below still overrides it when data holds key "1".
                if (merchant.code.equals("DISH_HOME", ignoreCase = true)) {
                    if (paramInfo.paramOrder == 1) {
                        field3.isHidden = true
                        if (data.containsKey("customerIdentifierId")) {
                            field3.defaultValue = data["customerIdentifierId"].toString()
                        }
                    }
                }
                // Parameter 0 is the amount. With limit type "R" it is a ranged entry. Any other
                // limit type becomes a choice among fixed amounts.
                if (paramInfo.paramOrder == 0) {
                    if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                        if (data["0"] != null) {
                            field3.defaultValue = "" + data["0"]
                        }
                        // Only the first payable limit sets the min and max. Later entries are
                        // ignored.
                        if (!merchant.payableLimit.isEmpty()) {
                            field3.minValue = merchant.payableLimit[0].minAmount
                            field3.maxValue = merchant.payableLimit[0].maxAmount
                        }
                        field3.fieldType = 26
                        field3.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        // Amount suggestions are offered unless the merchant code is listed in
                        // amountSuggestionDisableMenus.
                        if (!ApplicationConfiguration.amountSuggestionDisableMenus.contains(merchant.code)) {
                            field3.options = field3.getAmountPayableMerchant(merchant.code)
                        }

                    } else {
                        // Each fixed amount is used as both key and value. An amount listed twice
                        // collapses into one option, and insertion order is kept.
                        val eshewaOptions = LinkedHashMap<String, String>()
                        for (amountList in merchant.payableLimit) {
                            eshewaOptions["" + amountList.fixedAmount] = "" + amountList.fixedAmount
                            field3.options = eshewaOptions
                            field3.fieldType = 27
                        }
                    }
                } else {
                    when (paramInfo.inputType) {
                        "MOBILE" -> field3.fieldType = 8
                        "NUMERIC" -> field3.fieldType = 9
                        "LANDLINE" -> field3.fieldType = 8
                        "ESEWAID" -> field3.fieldType = 18
                        "DROPDOWN" -> {
                            val map = LinkedHashMap<String, String>()
                            for ((key, value) in paramInfo.options) {
                                // The map is inverted here, so each option's value becomes the
                                // key. Two options with the same value leave only the last key.
                                map.put(value, key)
                            }
                            field3.options = map
                            field3.fieldType = 11
                        }
                        else -> {
                            field3.fieldType = 2
                            // This prefill from data["1"] is overwritten below by data[paramOrder]
                            // whenever that key is present.
                            if (data["1"] != null) {
                                field3.defaultValue = "" + data["1"]
                            }
                        }
                    }
                }
                // The field is required only when the flag is "Y", ignoring case. Any other value,
                // including empty, makes it optional.
                field3.isRequired = "Y".equals(paramInfo.required,true)
                // Dropdown fields (type 11) are never prefilled this way. Every other type takes
                // the value stored under its paramOrder, overriding defaults set above.
                if (data["" + paramInfo.paramOrder] != null && field3.fieldType != 11) {
                    field3.defaultValue = "" + data["" + paramInfo.paramOrder]
                }
                formFieldList.add(field3)
            }

            val field4 = FormField()
            field4.defaultValue = merchant.code
            field4.tag = "merchantCode"
            field4.fieldType = 10
            formFieldList.add(field4)

            val field5 = FormField()
            field5.defaultValue = merchant.featureCode
            field5.tag = "featureCode"
            field5.fieldType = 10
            formFieldList.add(field5)

            val field = FormField()
            field.label = AppResources.resources.getString(R.string.label_save_payment)
            field.tag = "savePayment"
            field.fieldType = 13

            // The three promo fields are added only when the flag is set. This also changes the
            // list length that the credit card reorder depends on.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment){
                val promoButton = FormField()
                promoButton.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                promoButton.tag = "promoCodeButton"
                promoButton.isFullWidth = true
                promoButton.fieldType = 12
                promoButton.isFullWidth = true
                promoButton.iconRes = R.drawable.ic_gift
                formFieldList.add(promoButton)

                val promoCurrentAmount = FormField()
                promoCurrentAmount.fieldType = 29
                promoCurrentAmount.tag = "emptyPromoBookingContainer"
                formFieldList.add(promoCurrentAmount)

                val promoPayableAmount = FormField()
                promoPayableAmount.fieldType = 29
                promoPayableAmount.tag = "emptyPromoBookingDetails"
                formFieldList.add(promoPayableAmount)
            }

            // The username is added last as a field of type 10. The merchant name, merchant code
            // and feature code also use type 10.
            val usernameField = FormField()
            usernameField.tag = "username"
            usernameField.defaultValue = username
            usernameField.fieldType = 10
            formFieldList.add(usernameField)

            Observable.just<List<FormField>>(formFieldList)
        }
    }



    // For credit card payments, the field tagged "3" is shown only for banks other than the
    // customer's own, and the fields at positions 3 and 4 swap places.
    private fun merchantFormDataAccountNameFetching(merchant: Merchant, formFields: List<FormField>): Observable<List<FormField>> {
        if (merchant.code.equals(ApplicationConfiguration.creditCardPaymentCode, ignoreCase = true)) {
            return customerInfoUc.getCustomerInfo()
                    .flatMap { loginApi: LoginApi ->
                        val formFieldList = ArrayList(formFields)
                        // Only the first field tagged "1" is examined. Its option keys are treated
                        // as bank codes.
                        for (bankField in formFieldList) {
                            if (bankField.tag.equals("1", ignoreCase = true)) {
                                // The options are copied before being read, so the bank field's
                                // own map is never changed here.
                                val bankOptions = LinkedHashMap(bankField.options)
                                val otherBankCodes = ArrayList<String>()
                                for ((key, _) in bankOptions) {
                                    // Bank codes are compared with the customer's bank code
                                    // ignoring case. For example, "abc" matches "ABC" and is left
                                    // out of the list.
                                    if (!key.equals(loginApi.bankCode, ignoreCase = true)) {
                                        otherBankCodes.add(key)
                                    }
                                }
                                // Only the first field tagged "3" is linked. It becomes visible
                                // only while field "1" holds one of the other bank codes. If every
                                // option equals the customer's bank, that list is empty.
                                for (dependentField in formFieldList) {
                                    if (dependentField.tag.equals("3", ignoreCase = true)) {
                                        dependentField.visibilityParent = "1"
                                        dependentField.visibilityValues = otherBankCodes
                                        break
                                    }
                                }
                                break
                            }
                        }
                        // This reorder uses fixed indices, so the list must hold at least 9
                        // fields, or at least 12 when promo codes are enabled. Otherwise it throws
                        // IndexOutOfBoundsException. Any field past those indices is dropped.
                        // Positions 3 and 4 swap, and every other position keeps its place.
                        val fieldAt3 = formFieldList[3]
                        val fieldAt4 = formFieldList[4]
                        val fieldAt5 = formFieldList[5]
                        val orderedFields = ArrayList<FormField>()
                        orderedFields.add(0, formFieldList[0])
                        orderedFields.add(1, formFieldList[1])
                        orderedFields.add(2, formFieldList[2])
                        orderedFields.add(3, fieldAt4)
                        orderedFields.add(4, fieldAt3)
                        orderedFields.add(5, fieldAt5)
                        orderedFields.add(6, formFieldList[6])
                        orderedFields.add(7, formFieldList[7])
                        orderedFields.add(8, formFieldList[8])
                        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                            orderedFields.add(9, formFieldList[9])
                            orderedFields.add(10, formFieldList[10])
                            orderedFields.add(11, formFieldList[11])
                        }
                        Observable.just(orderedFields)
                    }
        }
        // For any other merchant the fields are returned in their original order as a new mutable
        // copy.
        return Observable.just(formFields.toMutableList())
    }



    private fun mobileNumberFT(data: Map<String, Any>, loginApi: LoginApi, linkedAccountList: List<Any>,
                               payableBankMap: List<BankAccountInformation>, mobileTransferBankMap: Map<String, String>): Observable<List<FormField>> {

        return Observable.defer {
            val obList = ArrayList<FormField>()
            // The bank map is copied into a mutable map with nullable values. The caller's map is
            // not modified.
            val finalBankList: MutableMap<String, String?> = mobileTransferBankMap.toMutableMap()
            // Both the payable accounts and the transfer banks must be non-empty. Otherwise the
            // subscriber receives DataNotFoundException.
            if (payableBankMap.isEmpty() || finalBankList.isEmpty()) {
                throw DataNotFoundException("Error processing request. Try again!")
            }
            val f2 = FormField()
            f2.label = AppResources.resources.getString(R.string.label_transfer_from)
            f2.tag = "accountNumber"
            f2.fieldType = 23
            f2.fieldDataValues = payableBankMap.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, the first payable account becomes the default, and its
                // index is stored as the default position.
                var selectedAccount = payableBankMap[0]
                for (bankAccountInformation in payableBankMap) {
                    if (bankAccountInformation.accountNumber.equals(
                                    data["accountNumber"].toString(),
                                    ignoreCase = true)) {
                        selectedAccount = bankAccountInformation
                        break
                    }
                }
                f2.defaultItemPosition = payableBankMap.indexOf(selectedAccount)
            }
            obList.add(f2)
            // This hidden prefix container holds a single child tagged "FTM". Both are ignored
            // fields, so they are not submitted as form values.
            run {
                val f1 = FormField()
                f1.label = ""
                f1.fieldType = 20
                f1.ignoreField = true
                f1.containerType = "prefixMainContainer"
                f1.tag = ""
                f1.isHidden = true
                f1.orientationHorizontal = true
                f1.defaultItemPosition = 1
                val childFields = ArrayList<FormField>()
                val f1p = FormField()
                f1p.label = ""
                f1p.iconUrl = ""
                f1p.fieldType = 21
                f1p.ignoreField = true
                f1p.tag = "FTM"
                childFields.add(f1p)
                f1.childFields = childFields
                obList.add(f1)
            }
            // The favourite accounts are shown in the same "prefixMainContainer" as the prefix
            // field.
            run {
                val f3 = FormField()
                f3.label = AppResources.resources.getString(R.string.favourite_account)
                f3.containerType = "prefixMainContainer"
                f3.fieldType = 34
                f3.ignoreField = true
                f3.fieldDataValues = linkedAccountList.toMutableList()
                obList.add(f3)
            }
            val facMap: MutableMap<String, String?> = LinkedHashMap()
            facMap.putAll(finalBankList)
            val f1 = FormField()
            f1.defaultItemPosition = 1
            f1.label = AppResources.resources.getString(R.string.label_receivers_bank)
            f1.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
            f1.fieldType = 17
            f1.options = facMap.toMap() as Map<String, String>
            // The receiving bank defaults to the supplied "bankCode". Without one, it falls back
            // to the customer's own bank code.
            if (data.containsKey("bankCode") && data["bankCode"] != null) {
                f1.defaultValue = data["bankCode"] as String?
            } else {
                f1.defaultValue = loginApi.bankCode
            }
            f1.isRequired = true
            obList.add(f1)
            val f3 = FormField()
            f3.label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
            f3.maxLength = 10
            f3.fieldType = 8
            // The number is 10 digits starting with 9. A second digit of 8, 7 or 6 is followed by
            // one more prefix digit and then 7 digits. For example, "9841234567" fits, which
            // matches maxLength 10.
            f3.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            f3.isRequired = true
            f3.tag = "mobileNumber"
            // A prefilled mobile number is locked, so the recipient cannot be changed on this
            // form.
            if (data.containsKey("mobileNumber") && data["mobileNumber"] != null) {
                f3.defaultValue = data["mobileNumber"].toString()
                f3.isNonEditable = true
            }
            obList.add(f3)
            // When data holds an amount, it is passed through as a string prefill for the amount
            // field.
            if (data["amount"] != null) {
                obList.add(addAmountFundTransferField(data["amount"].toString()))
            } else {
                obList.add(addAmountFundTransferField())
            }
            val f4 = FormField()
            f4.label = AppResources.resources.getString(R.string.label_remarks_to_override)
            if (data["remarks"] != null) {
                f4.defaultValue = data["remarks"] as String?
            }
            f4.tag = "remarks"
            // Remarks allow only letters, digits, slash, backslash, hyphen, dot and space.
            f4.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            f4.isRequired = true
            f4.fieldType = 2
            obList.add(f4)


            // The promo fields here use the merchant payment promo flag, and they follow the
            // remarks field.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment){
                val promoButton = FormField()
                promoButton.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                promoButton.tag = "promoCodeButton"
                promoButton.fieldType = 12
                promoButton.isFullWidth = true
                promoButton.iconRes = R.drawable.ic_gift
                obList.add(promoButton)

                val promoCurrentAmount = FormField()
                promoCurrentAmount.fieldType = 29
                promoCurrentAmount.tag = "emptyPromoBookingContainer"
                obList.add(promoCurrentAmount)

                val promoPayableAmount = FormField()
                promoPayableAmount.fieldType = 29
                promoPayableAmount.tag = "emptyPromoBookingDetails"
                obList.add(promoPayableAmount)
            }



            Observable.just(obList)

        }

    }


    /**
     * Reads the login state once, when the Observable is built; a later login or logout does not
     * change an already created Observable.
     */
    private fun nepsQrPaymentAccountNumber(): Observable<FormField> = Observable.just(LoginSession.isUserLoggedIn)
        .flatMap { nepsQrPaymentAccountNumberSource(this, it) }



    private fun netTradingAssetForm(): Observable<MutableList<FormField>> {
        val forms: MutableList<FormField> = mutableListOf()
        forms.add(
            FormField().apply {
                label = resources.getString(R.string.label_date)
                tag = "requestedDate"
                required = true
                fieldType = 4
                // False keeps future dates selectable for the requested date.
                disableFutureDates = false
            })
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_loan_account_number)
                // The repeated assignment leaves type 9, the same type used for the amount field.
                fieldType = 9
                maxLength = 16
                tag = "loanAccNumber"
                required = true
            }
        )

        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_sales)
                tag = "sales"
                // The type is set twice and the later assignment wins, so these fields are type 2
                // with numeric keyboard input and not type 9.
                fieldType = 2
                // Digits only: no sign or decimal point can be typed, so these values are whole
                // numbers of at most 20 digits.
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_purchase)
                fieldType = 2
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                tag = "purchase"
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_inventory_stock)
                fieldType = 2
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                tag = "inventoryStock"
                maxLength = 20
                required = true
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_receivables)
                fieldType = 2
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                tag = "receivables"
                required = true
                maxLength = 20
            }
        )
        forms.add(
            FormField().apply {
                fieldType = 9
                label = resources.getString(R.string.label_creditors)
                fieldType = 2
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                tag = "creditors"
                required = true
                maxLength = 20
            }
        )
        forms.add(
            FormField().apply {
                label = resources.getString(R.string.label_remarks)
                tag = "remarks"
                required = true
                fieldType = 2
            }
        )
        return Observable.just(forms)
    }



    private fun npsTransferUsingMobileNUmberFields(
        data: Map<String?, Any?>,
        branchesUsingMobileNumberMap: Map<String, String>,
        payableBankMap: List<BankAccountInformation>,
    ): List<FormField> {
        // An empty account list fails here, before any field is built, so the payableBankMap[0]
        // fallback below always has an element to return.
        if (payableBankMap.isNullOrEmpty()) {
            throw NullPointerException("Error processing request. Try again!")
        }

        val list = arrayListOf<FormField>().apply {
            add(FormField().apply {
                iconRes = R.drawable.ic_nps
                label = AppResources.resources.getString(R.string.co_send_via)
                fieldType = 39
                ignoreField = true
                enableTint = true
            })

            add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()

                if (data.containsKey("accountNumber") && !(data["accountNumber"].toString()
                        .isEmpty())
                ) {
                    // If no account matches the passed number, the first account is used, so the
                    // position is 0 rather than -1.
                    defaultItemPosition = payableBankMap.indexOf(
                        payableBankMap.firstOrNull {
                            // The lookup is called with true as its third argument.
                            it.accountNumber.equals(data["accountNumber"].toString(),
                                true
                            )
                        } ?: payableBankMap[0]
                    )
                }
            })

            add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "bankCode"
                fieldType = 17
                placeholder = AppResources.resources.getString(
                    R.string.placeholder_select_bank
                )
                options = branchesUsingMobileNumberMap.toMap()
                required = true
                visibilityParent = "NPS_USING_MOBILE_NUMBER"
                // A passed bank code is prefilled only when the service code is exactly
                // FONEPAY_DIRECT. For any other service the picker starts empty.
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT") {
                    if (data["bankCode"] != null) {
                        // The cast requires bankCode to be a String. Any other type throws
                        // ClassCastException.
                        defaultValue = data["bankCode"] as String
                    }
                }
                categoryField = true
            })

            add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_receivers_account_name)
                tag = "receiverName"
                maxLength = 255
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                minLength = 2
                fieldType = 2
                required = true

                // A non-blank receiver name is prefilled and the field is locked, so the user
                // cannot change a name that was passed in.
                if (data.containsKey("receiverName") &&
                    data["receiverName"] != null &&
                    !(data["receiverName"].toString()).isEmpty()
                ) {
                    defaultValue = data["receiverName"] as String
                    nonEditable = true
                }
                categoryField = true
            })

            add(FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_receivers_mobile_number)
                maxLength = 10
                fieldType = 8
                // This pattern is also used for the receiver mobile number in the recommendation
                // form. Change both together.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
                tag = "mobileNumber"
                visibilityParent = "NPS_USING_MOBILE_NUMBER"

                // As with the other prefills, the value must be a String or the cast throws.
                if (data["mobileNumber"] != null) {
                    defaultValue = data["mobileNumber"] as String
                }
                categoryField = true
            })

            // The remarks field is shown below the amount field.
            val remarksField = FormField().apply {
                label =
                    AppResources.resources.getString(R.string.label_remarks_to_override)
                if (data["remarks"] != null) {
                    defaultValue = data["remarks"] as String
                }
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
            }

            // The amount is passed on as its toString() text. Without one, the amount field starts
            // blank.
            if (data["amount"] != null) {
                add(addAmountFundTransferField(data["amount"].toString()))
            } else {
                add(addAmountFundTransferField())
            }

            // Adding this after the amount field is what places remarks below it, even though it
            // is built first.
            add(remarksField)

            // The promo button and its two empty fields are added only together. Further code may
            // look them up by these tags.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                })
                add(FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                })
                add(FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                })
            }
        }
        return list
    }


    /**
     * The lambda gets the four source values in the order they are listed here.
     */
    private fun offlineNeaBillPayment() = Observable.zip(
        bankAccountUc.getPrimaryAccountNumber(),
        customerInfoUc.userName,
        customerInfoUc.customerInfo,
        neaUc.neaOfflineCounters(),
    ) { payableAccountMap: Map<String, String>, loginMobileNumber: String, loginApi: LoginApi, offlineCountersMap: Map<String, String> ->
        val list = mutableListOf<FormField>()

        list.add(FormField().apply {
            fieldType = 2
            nonEditable = true
            label = AppResources.resources.getString(R.string.cr_customer_mobile)
            defaultValue = loginMobileNumber
            tag = "mobileNumber"
        })

        list.add(FormField().apply {
            fieldType = 2
            nonEditable = true
            label = AppResources.resources.getString(R.string.label_customer_name)
            defaultValue = loginApi.customerName
            tag = "customerName"
        })

        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "fromAccount"
            fieldType = 11
            options = payableAccountMap.toMap() as Map<String, String>
        })

        // The null key holds the "select counter" placeholder entry.
        val map = mutableMapOf<String?, String?>()
        // The map from mutableMapOf keeps insertion order, so the placeholder is always entry 0.
        // Position 1 then preselects the first counter, provided offlineCountersMap has at least
        // one entry.
        map[null] = AppResources.resources.getString(R.string.cr_select_counter)
        // A counter keyed by null would replace the placeholder text.
        map.putAll(offlineCountersMap)

        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.cr_nea_counter)
            tag = "counterId"
            fieldType = 17
            options = map.toMap() as Map<String, String>
            required = true
            defaultItemPosition = 1
        })

        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.cr_nea_customer_id)
            tag = "neaCustomerId"
            fieldType = 2
            required = true
        })

        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.cr_nea_serial_number)
            tag = "neaScNumber"
            required = true
            fieldType = 2
        })

        list
    }


    private fun prematureFDFormFields(
        data: Map<String?, Any?>,
        remarks: PrematureFDRemarksApi,
    ): List<FormField> {
        // The remarks picker has no meaning without options, so an empty or null list fails here
        // before any field is built.
        if (remarks.data.isNullOrEmpty()) {
            throw NullPointerException(AppResources.resources.getString(R.string.error_processing_request))
        }

        val list = mutableListOf<FormField>()
        // The presence of the key decides this, not its value. A null value is shown as the text
        // "null".
        if (data.containsKey("accountNumber")) {
            list.add(FormField().apply {
                tag = "accountNumber"
                nonEditable = true
                required = true
                fieldType = 2
                label = AppResources.resources.getString(R.string.label_account_number)
                defaultValue = data["accountNumber"].toString()
            })
        }
        // Remark values that make the description field visible.
        val otherValues = mutableListOf<String>()
        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_remarks)
            fieldType = 11
            tag = "remarks"
            required = true
            val map = mutableMapOf<String, String>()
            // If two remarks share a value, the later label replaces the earlier one.
            remarks.data.forEach {
                map[it.value] = it.label
                // Values are compared to OTHER with true as the third argument, and every match is
                // collected.
                if (it.value.equals("OTHER", true)) {
                    otherValues.add(it.value)
                }
            }
            // otherValues is filled while this field is being built, which happens before the
            // description field below reads it. Keep these two fields in this order.
            options = map.toMutableMap()
        })
        list.add(FormField().apply {
            fieldType = 2
            required = true
            tag = "remarkDesc"
            label =
                AppResources.resources.getString(R.string.cr_label_please_specify_remarks)
            inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            minLength = 3
            // The description field is shown only while the remarks field holds one of the
            // collected values.
            visibilityParent = "remarks"
            visibilityValues = otherValues
        })
        return list
    }


    private fun qrTypeInfoFundTransferFields(
        data: Map<String?, Any?>,
        bankMap: Map<String?, String?>,
        payableAccountMap: List<BankAccountInformation>,
    ): List<FormField> {
        val list = arrayListOf<FormField>()

        list.add(FormField().apply {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "accountNumber"
            fieldType = 23
            // Unlike the mobile-number form, this form does not check for an empty account list
            // first.
            fieldDataValues = payableAccountMap.toMutableList()

            if (data.containsKey("accountNumber") && (data["accountNumber"]
                    .toString()).isNotEmpty()
            ) {
                // If nothing matches the passed account number, the first account is preselected.
                defaultItemPosition = payableAccountMap.indexOf(
                    payableAccountMap.firstOrNull {
                        it.accountNumber.equals(data["accountNumber"]
                                .toString(), true
                        )
                    } ?: payableAccountMap[0]
                )
            }
        })

        list.add(FormField().apply {
            label =
                AppResources.resources.getString(R.string.label_amount)
            minValue = 1.0
            // With maxLength 9, the longest whole number the user can type is 999,999,999.
            maxValue = 100000000.0
            maxLength = 9
            fieldType = 9
            tag = "amount"
            // This filter stops input at two decimal places.
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
        })

        // The bank name is shown only when the configuration does not hide it and a non-empty name
        // was passed. It is always read-only.
        if (!ApplicationConfiguration.hideBankNameInQrFT && data.containsKey("bankName") && (data["bankName"]
                .toString()).isNotEmpty()
        ) {
            list.add(FormField().apply {
                label = AppResources.resources.getString(
                    R.string.label_bank_name
                )
                tag = "bankName"
                fieldType = 2
                defaultValue = data["bankName"]
                    .toString()
                nonEditable = true
                required = true
            })
        }

        list.add(FormField().apply {
            label =
                AppResources.resources.getString(R.string.label_branch)
            tag = "bankBranch"
            fieldType = 2
            nonEditable = true
            // The branch field is always added. A missing bankBranch is shown as the text "null".
            defaultValue = data["bankBranch"]
                .toString()
        })

        // Built but not added to the form.
        FormField().apply {
            label =
                AppResources.resources.getString(R.string.label_receiver_name)
            tag = "receiverName"
            fieldType = 2
            nonEditable = true
            defaultValue = data["receiverName"]
                .toString()
        }

        list.add(FormField().apply {
            label =
                AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            required = true
            fieldType = 2
            maxLength = 255
            // This default remark is prefilled but editable, and it is limited to the characters
            // listed above.
            defaultValue = "QR Cash Withdrawal"
        })
        return list
    }


    private fun recommendationRequest(): Observable<List<FormField>> {
        // Inside the mapping block, it is the credentials value. Its username fills the
        // mobileNumber field.
        return credentialUc.credentials.take(1L)
            .map<List<FormField>> {
                val list = mutableListOf<FormField>()

                list.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_recommendation)
                    tag = "complaintMessage"
                    required = true
                    maxLength = 250
                    // The recommendation text is required and limited to 250 characters.
                    fieldType = 3
                })
                list.add(FormField().apply {
                    label =
                        AppResources.resources.getString(R.string.label_receiver_mobile_number)
                    tag = "receiverMobileNumber"
                    required = true
                    maxLength = 10
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    fieldType = 8
                })
                list.add(FormField().apply {
                    // This field has no label. It only carries the logged-in username under the
                    // mobileNumber tag.
                    fieldType = 10
                    required = true
                    defaultValue = it.username
                    tag = "mobileNumber"
                })
                return@map list
            }

    }



    private fun createRemitPaymentWithBankDepositAndCashPickupFields(
        payoutDistricts: Map<String, String>,
        remitBankBranches: List<RemitBank>,
        remitLocationMap: Map<String, String>,
        payableAccountMap: List<Any>
    ): MutableList<FormField> {
        if (remitLocationMap.isNotEmpty() && payableAccountMap.isNotEmpty()) {
            val accountFields =
                ArrayList<FormField>()


            //from account
            val fromAccountField = FormField()
            fromAccountField.label =
                AppResources.resources.getString(R.string.label_from_account)
            fromAccountField.tag = "fromAccount"
            fromAccountField.fieldType = 23
            fromAccountField.fieldDataValues = payableAccountMap.toList()
            accountFields.add(fromAccountField)

            //amount
            val amount = FormField()
            amount.label = AppResources.resources.getString(R.string.label_amount)
            // The amount and receiver fields use the numeric tags "0", "1" and "2", while the
            // other fields use named tags. Submitted data is keyed by these tags, so they must not
            // be renamed on their own.
            amount.tag = "0"
            // The amount range is 1 to 100,000,000. With maxLength 9, the largest value that can
            // be typed is 999,999,999 in digits. The input filter additionally limits the amount
            // to two decimal places.
            amount.minValue = 1.0
            amount.maxValue = 100000000.0
            amount.maxLength = 9
            amount.pattern = ""
            amount.inputFilters =
                InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amount.fieldType = 9
            amount.required = true
            // The amount options are looked up with the same "IREMIT" code that the hidden
            // merchantCode field submits below. The two values should be kept the same.
            amount.options = amount.getAmountPayableOrDefaultOption("IREMIT")
            accountFields.add(amount)

            //receiver name
            val receiverName = FormField()
            receiverName.label =
                AppResources.resources.getString(R.string.label_receiver_name)
            receiverName.tag = "1"
            receiverName.fieldType = 2
            receiverName.required = true
            accountFields.add(receiverName)

            //mobile
            val receiverMobile = FormField()
            receiverMobile.label =
                AppResources.resources.getString(R.string.label_receiver_mobile)
            receiverMobile.tag = "2"
            receiverMobile.fieldType = 8
            receiverMobile.maxLength = 10
            // This pattern allows only 10 digits starting with 9. The second digit is 8, 7 or 6,
            // the third is one of 4, 6, 0, 1, 2, 8 or 5, and seven more digits follow. The '|'
            // inside the brackets is a literal character, not alternation. For example, 9841234567
            // matches. maxLength 10 stops input at that length.
            receiverMobile.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            receiverMobile.required = true
            accountFields.add(receiverMobile)

            //receiver city
            val receiverCity = FormField()
            receiverCity.label =
                AppResources.resources.getString(R.string.label_receiver_city)
            receiverCity.fieldType = 2
            receiverCity.tag = "receiverCity"
            receiverCity.required = true
            accountFields.add(receiverCity)

            //receiver address
            val receiverAddress = FormField()
            receiverAddress.label =
                AppResources.resources.getString(R.string.label_receiver_address)
            receiverAddress.fieldType = 2
            receiverAddress.tag = "receiverAddress"
            receiverAddress.required = true
            accountFields.add(receiverAddress)

            //payout district name
            val payoutDistrict = FormField()
            payoutDistrict.label =
                AppResources.resources.getString(R.string.label_payout_district_name)
            payoutDistrict.options =
                LinkedHashMap()
            payoutDistrict.fieldType = 17
            payoutDistrict.tag = "payoutDistrictName"
            // This assignment replaces the empty LinkedHashMap set a few lines above. The options
            // end up as a mutable copy of payoutDistricts.
            payoutDistrict.options = payoutDistricts.toMutableMap()
            payoutDistrict.required = true
            accountFields.add(payoutDistrict)

            val optionForm3 =
                LinkedHashMap<String, String>()
            // The keys "C" and "B" are the submitted payment type values, and the visibility lists
            // below are matched against them. A LinkedHashMap keeps cash pickup listed before bank
            // deposit.
            optionForm3["C"] =
                AppResources.resources.getString(R.string.label_cash_pickup)
            optionForm3["B"] =
                AppResources.resources.getString(R.string.label_bank_deposit)

            //payment type
            val paymentMethod = FormField()
            paymentMethod.label =
                AppResources.resources.getString(R.string.label_payment_type)
            paymentMethod.tag = "paymentType"
            paymentMethod.fieldType = 11
            paymentMethod.required = true
            paymentMethod.options = optionForm3
            accountFields.add(paymentMethod)

            val cashPickupList = ArrayList<String>()
            cashPickupList.add("C")

            val bankDepositList = ArrayList<String>()
            bankDepositList.add("B")

            //   cash pickup fields
            val payoutLocationId = FormField()
            payoutLocationId.label =
                AppResources.resources.getString(R.string.label_payout_location_name)
            payoutLocationId.options =
                LinkedHashMap()
            payoutLocationId.fieldType = 11

            payoutLocationId.tag = "payoutLocationId"
            // This assignment also replaces the earlier empty map, with a mutable copy of
            // remitLocationMap. Because the guard at the top requires remitLocationMap to be
            // non-empty, this dropdown always has at least one entry.
            payoutLocationId.options = remitLocationMap.toMutableMap()
            // This field is shown only while the paymentType field holds a value listed in
            // visibilityValues, here "C" for cash pickup. The bank name, branch and account number
            // fields use the same parent with "B" for bank deposit. The option keys in optionForm3
            // must match these values exactly.
            payoutLocationId.visibilityParent = "paymentType"
            payoutLocationId.visibilityValues = cashPickupList
            payoutLocationId.required = true
            accountFields.add(payoutLocationId)


            //   bank deposit fields
            val bankName = FormField()
            bankName.label =
                AppResources.resources.getString(R.string.label_bank_name)
            val bankListCode = ArrayList<String>()
            val bankMap: MutableMap<String, String> =
                LinkedHashMap()
            val branchTemp: MutableList<Map<String, String>> =
                ArrayList()
            // Each RemitBank is destructured into its bank code and branch list. The bank option
            // map uses the code as both key and label, and each branch map uses the branch name as
            // both key and value.
            for ((bankCode, branchList) in remitBankBranches) {
                bankListCode.add(bankCode)
                bankMap[bankCode] =
                    bankCode
                val branches: MutableMap<String, String> =
                    LinkedHashMap()
                for ((_, branchName) in branchList) {
                    branches[branchName] = branchName
                }
                // branchTemp collects one branch map per bank, in the same order as bankListCode.
                // The branch field below is built with an empty options map and is not filled from
                // this list here.
                branchTemp.add(branches)
            }
            bankName.options = bankMap
            bankName.fieldType = 17
            bankName.tag = "bankCode"
            bankName.required = true
            bankName.visibilityParent = "paymentType"
            bankName.visibilityValues = bankDepositList
            // defaultItemPosition is 1 rather than 0 for the bank dropdown. Changing it changes
            // which bank is preselected.
            bankName.defaultItemPosition = 1
            accountFields.add(bankName)


            val branchField = FormField()
            branchField.label =
                AppResources.resources.getString(R.string.label_branch)

            branchField.visibilityParent = "paymentType"
            branchField.visibilityValues = bankDepositList
            branchField.options =
                LinkedHashMap()
            branchField.fieldType = 17
            branchField.tag = "bankBranch"
            branchField.required = true
            accountFields.add(branchField)

            //account number
            val numField = FormField()
            numField.label =
                AppResources.resources.getString(R.string.label_to_account)
            numField.options =
                LinkedHashMap()
            numField.fieldType = 2
            numField.tag = "toAccount"
            numField.visibilityParent = "paymentType"
            numField.visibilityValues = bankDepositList
            numField.required = true
            accountFields.add(numField)

            //remittance purpose
            val formField8 = FormField()
            formField8.fieldType = 3
            formField8.required = true
            formField8.label = AppResources
                .resources
                .getString(R.string.label_purpose_of_remittance)
            formField8.tag = "purposeOfRemittance"
            accountFields.add(formField8)

            // This field is hidden and carries the fixed value "IREMIT", so the merchant code is
            // sent with the form without any input from the user.
            val merchantCode = FormField()
            merchantCode.fieldType = 10
            merchantCode.defaultValue = "IREMIT"
            merchantCode.hidden = true
            merchantCode.tag = "merchantCode"
            accountFields.add(merchantCode)

            // The promo code button and its two empty type-29 containers are added only when promo
            // codes are enabled in the configuration. When it is off, no field tagged
            // promoCodeButton or emptyPromo* exists.
            if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val enterPromoCode = FormField()
                enterPromoCode.label = AppResources
                    .resources
                    .getString(R.string.cr_label_have_a_promo_code)
                enterPromoCode.tag = "promoCodeButton"
                enterPromoCode.fieldType = 12
                enterPromoCode.fullWidth = true
                enterPromoCode.iconRes = R.drawable.ic_gift
                accountFields.add(enterPromoCode)

                val emptyPromoContainer = FormField()
                emptyPromoContainer.fieldType = 29
                emptyPromoContainer.tag = "emptyPromoBookingContainer"
                accountFields.add(emptyPromoContainer)

                val emptyPromoDetails = FormField()
                emptyPromoDetails.fieldType = 29
                emptyPromoDetails.tag = "emptyPromoBookingDetails"
                accountFields.add(emptyPromoDetails)
            }

            return accountFields
        } else {
            // Both inputs are checked together, so an empty location map or an empty payable
            // account list fails the whole form with the same exception and message, and no
            // partial field list is ever returned.
            throw NullPointerException("No Bank Accounts Found")
        }
    }


    /**
     * The zip emits only after all six sources succeed. The payable bank list and the primary
     * account number fall back through onErrorReturn, but an error from any of the other four
     * fails the whole Observable.
     */
    private fun remittanceTransfer(): Observable<List<FormField>> =
        Observable.zip(
            bankAccountUc.getPayableBankList()
                .onErrorReturn { onPayableBankListError(it) },
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPrimaryAccountNumber()
                .onErrorReturn { onPrimaryAccountNumberError(it) },
            remittanceTransferUc.getRemittanceSenderRelation(),
            remittanceTransferUc.getRemittanceName(),
            credentialUc.getCredentials(),
            Function6 { bankAccountInformationList, loginApi, payableBankMap, remittanceTransferRelation, remittanceBankName, (username) ->
                if (payableBankMap.isNotEmpty() && remittanceTransferRelation.isNotEmpty()) {
                    val formFields = mutableListOf<FormField>()
                    //accountNumber
                    val formField1 = FormField()
                    formField1.label = AppResources
                        .resources
                        .getString(R.string.label_from_account)
                    formField1.tag = "accountNumber"
                    formField1.fieldType = 23
                    formField1.fieldDataValues = bankAccountInformationList.toList()
                    formFields.add(formField1)

                    //amount
                    val formField2 = FormField()
                    formField2.label = AppResources
                        .resources
                        .getString(R.string.label_amount)
                    formField2.minValue = 1.0
                    formField2.maxValue = 100000000.0
                    formField2.maxLength = 9
                    formField2.fieldType = 9
                    formField2.tag = "amount"
                    formField2.inputFilters =
                        InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    formField2.required = true
                    formFields.add(formField2)

                    //remittanceNumber
                    val formField3 = FormField()
                    formField3.label = AppResources
                        .resources
                        .getString(R.string.label_remittance_number)
                    formField3.maxLength = 20
                    formField3.fieldType = 2
                    formField3.tag = "remittanceNumber"
                    formField3.required = true
                    formFields.add(formField3)

                    //remitName
                    val formField4 = FormField()
                    formField4.fieldType = 11
                    formField4.label =
                        AppResources
                            .resources
                            .getString(R.string.label_remit_name)
                    formField4.options = remittanceBankName.toMutableMap()
                    formField4.tag = "remitBankId"
                    formField4.required = true
                    formFields.add(formField4)


                    //senderName
                    val formField5 = FormField()
                    formField5.label = AppResources
                        .resources
                        .getString(R.string.label_sender_name)
                    formField5.tag = "senderName"
                    formField5.fieldType = 2
                    formField5.required = true
                    formFields.add(formField5)

                    //sender Country
                    val formField51 = FormField()
                    formField51.label = AppResources
                        .resources
                        .getString(R.string.label_sender_country)
                    formField51.tag = "senderCountry"
                    formField51.fieldType = 2
                    formField51.required = true
                    formFields.add(formField51)

                    //customerName
                    val formField6 = FormField()
                    formField6.fieldType = 2
                    // The customer name and mobile number fields are prefilled from customer info
                    // and credentials and cannot be edited. They are also the only fields in this
                    // list not marked required.
                    formField6.isNonEditable = true
                    formField6.label =
                        AppResources
                            .resources
                            .getString(R.string.label_customer_name)
                    formField6.defaultValue = loginApi.customerName
                    formField6.tag = "customerName"
                    formFields.add(formField6)

                    //mobileNumber
                    val formField7 = FormField()
                    formField7.fieldType = 2
                    formField7.isNonEditable = true
                    formField7.label =
                        AppResources
                            .resources
                            .getString(R.string.label_mobile_number)
                    formField7.defaultValue = username
                    formField7.tag = "mobileNumber"
                    formFields.add(formField7)

                    //customerAddress
                    val formField8 = FormField()
                    formField8.label = AppResources
                        .resources
                        .getString(R.string.label_customer_address)
                    formField8.tag = "customerAddress"
                    formField8.fieldType = 2
                    formField8.required = true
                    formFields.add(formField8)

                    //senderCitizenship
                    val formField9 = FormField()
                    formField9.label = AppResources
                        .resources
                        .getString(R.string.label_citizenship_number)
                    formField9.tag = "citizenshipNumber"
                    formField9.fieldType = 2
                    formField9.required = true
                    formFields.add(formField9)

                    //senderRelation
                    val formField10 = FormField()
                    formField10.fieldType = 11
                    formField10.label =
                        AppResources
                            .resources
                            .getString(R.string.label_sender_relation_id)
                    formField10.options = remittanceTransferRelation.toMutableMap()
                    formField10.tag = "senderRelationId"
                    formField10.required = true
                    formFields.add(formField10)

                    formFields
                } else {
                    throw NullPointerException("Error Processing Request")
                }
            }
        )


    private fun createReportProblemFields(
        data: Map<String, Any?>,
        categoryMap: Map<String, String>,
        statementDefaultOption: String,
        emailAddressField: FormField
    ): MutableList<FormField> {
        val formFields = mutableListOf<FormField>()

        // The email field passed in by the caller always comes first in the list, ahead of
        // category.
        formFields.add(emailAddressField)

        //category
        val formField1 = FormField()
        formField1.label = AppResources.resources.getString(
            R.string.label_nature_of_probelm
        )
        formField1.tag = "category"
        formField1.fieldType = 11
        formField1.required = true
        formField1.options = categoryMap.toMutableMap()
        formField1.placeholder = AppResources
            .resources
            .getString(R.string.select_nature_of_problem)
        // A default category is chosen only when the incoming data has category "CMP". Otherwise
        // the placeholder is shown and the user must pick one. The null check is redundant with
        // the equality test but harmless.
        if (data["category"] != null && data["category"] == "CMP") {
            formField1.defaultValue = statementDefaultOption
        }
        formFields.add(formField1)

        //description
        val formField2 = FormField()
        formField2.label = AppResources
            .resources
            .getString(R.string.label_description_of_problem)
        formField2.tag = "description"
        formField2.required = true
        formField2.fieldType = 3
        if (data["description"] != null) {
            // This cast assumes any non-null description is a String. Any other type throws a
            // ClassCastException while the form is being built. The same applies to issueDate and
            // issueTime below.
            formField2.defaultValue = data["description"] as String
        }
        formFields.add(formField2)
        //issue date
        val formField3 = FormField()
        formField3.label =
            AppResources.resources.getString(R.string.label_issue_date)
        formField3.tag = "issueDate"
        formField3.required = true
        formField3.fieldType = 4
        formField3.disableFutureDates = true
        if (data["issueDate"] != null) {
            formField3.defaultValue = data["issueDate"] as String
        }
        formFields.add(formField3)

        //issue time
        val formField4 = FormField()
        formField4.fieldType = 5
        formField4.label =
            AppResources.resources.getString(R.string.label_issue_time)
        formField4.tag = "issueTime"
        if (data["issueTime"] != null) {
            formField4.defaultValue = data["issueTime"] as String
        }
        // The issue time is checked against the date in the issueDate field, so future times can
        // be blocked only when that date is today. This field has no required flag, unlike the
        // date.
        formField4.timeValidationDateTag = "issueDate"
        formField4.disableFutureTime = true
        formFields.add(formField4)


        val formField5 = FormField()
        formField5.fieldType = 25
        formField5.tag = "files"
        // Type 25 is the screenshot attachment field. It accepts multiple images and is optional.
        formField5.allowMultipleImages = true
        formField5.label =
            AppResources.resources.getString(R.string.label_screenshots)
        formFields.add(formField5)
        return formFields
    }



    fun reportProblemFormV2(
            data: Map<String, Any> = mapOf(),
            categoryWithoutDefaultOptionMap: Map<String, String>,
            statementDefaultOption: String,
            emailAddressField: FormField,
            categoryMap: Map<String, String>,
    ): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        // A missing "fromStatement" key counts as "N", so only a present value matching "Y"
        // ignoring case takes the statement branch; a present value that is not a String throws a
        // ClassCastException at the cast.
        val isFromStatement = if (!data.containsKey("fromStatement")) {
            "N"
        } else {
            data["fromStatement"] as String
        }

        formFields.apply {
            add(emailAddressField)
            // The statement branch replaces the visible category picker with a hidden "category"
            // field fixed to statementDefaultOption, so the submitted form still carries a
            // "category" tag either way.
            if (isFromStatement.equals("Y", true)) {
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_amount)
                    // The nullable cast lets a missing "amount" leave the field blank, but a
                    // non-String value still throws.
                    defaultValue = data["amount"] as String?
                    tag = "amount"
                    inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    fieldType = 9
                    required = true
                })

                add(FormField().apply {
                    fieldType = 10
                    hidden = true
                    tag = "category"
                    defaultValue = statementDefaultOption
                })
            } else {
                add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_nature_of_probelm)
                    tag = "category"
                    fieldType = 11
                    required = true

                    // The config flag chooses between the two category maps; categoryMap is used
                    // when transaction disputes are enabled in the report-problem form.
                    if (ApplicationConfiguration.enableTxnDisputeInReportProblem) {
                        options = categoryMap.toMap()
                    } else {
                        options = categoryWithoutDefaultOptionMap.toMap()
                    }
                    placeholder = AppResources.resources.getString(R.string.select_nature_of_problem)
                })
            }
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_description_of_problem)
                tag = "description"
                required = true
                fieldType = 3
                // The null check guards the non-null cast, so a missing key keeps the default
                // empty, while a present non-String value still throws.
                if (data["description"] != null)
                    defaultValue = data["description"] as String
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_issue_date)
                tag = "issueDate"
                required = true
                fieldType = 4
                disableFutureDates = true
                if (data["issueDate"] != null)
                    defaultValue = data["issueDate"] as String
            })
            add(FormField().apply {
                fieldType = 5
                label = AppResources.resources.getString(R.string.label_issue_time)
                tag = "issueTime"
                if (data["issueTime"] != null)
                    defaultValue = data["issueTime"] as String
                // Points at the "issueDate" field by tag, so future-time checks use the chosen
                // date; renaming that tag without updating this breaks the link.
                timeValidationDateTag = "issueDate"
                disableFutureTime = true
            })
            add(FormField().apply {
                fieldType = 25
                tag = "files"
                allowMultipleImages = true
                label = AppResources.resources.getString(R.string.label_screenshots)

            })
        }
        // Emits the list synchronously as one value; nothing in this method fails.
        return Observable.just(formFields)
    }


    fun reportProblemPublic(
            data: Map<String, Any> = mapOf(),
            categoryMap: Map<String, String>,
            statementDefaultOption: String,
    ): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        formFields.apply {
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_mobile_number)
                tag = "mobileNumber"
                fieldType = 9
                // Ten digits in all: a leading 9, one of 8, 7 or 6, one of 4, 6, 0, 1, 2, 8 or 5,
                // then seven more digits, for example 9841234567. The "|" inside each bracket is a
                // literal character in the class, not alternation.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_name)
                tag = "name"
                fieldType = 2
                required = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_email_address)
                tag = "email"
                fieldType = 2
                pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                required = true
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_nature_of_probelm)
                tag = "category"
                fieldType = 11
                required = true
                options = categoryMap.toMap()
                if (data["category"] != null) {
                    // Only the "CMP" category preselects statementDefaultOption; any other present
                    // value leaves the picker without a default.
                    if (data["category"] == "CMP")
                        defaultValue = statementDefaultOption
                }
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_description_of_problem)
                tag = "description"
                required = true
                fieldType = 3
                if (data["description"] != null)
                    defaultValue = data["description"] as String
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_issue_date)
                tag = "issueDate"
                required = true
                fieldType = 4
                disableFutureDates = true
                if (data["issueDate"] != null)
                    defaultValue = data["issueDate"] as String
            })
            add(FormField().apply {
                fieldType = 5
                label = AppResources.resources.getString(R.string.label_issue_time)
                tag = "issueTime"
                if (data["issueTime"] != null)
                    defaultValue = data["issueTime"] as String
                timeValidationDateTag = "issueDate"
                disableFutureTime = true
            })
            // The screenshot field is added only when the config flag is on, so the public form
            // can omit the "files" tag entirely.
            if (ApplicationConfiguration.enableImageFieldInReportProblemPublic) {
                add(FormField().apply {
                    fieldType = 25
                    tag = "files"
                    label = AppResources.resources.getString(R.string.label_screenshots)
                    allowMultipleImages = true
                })
            }
        }
        return Observable.just(formFields)
    }


    fun reportProblemStaff(
            data: Map<String, Any> = mapOf(),
            natureOfProblemMap: Map<String, String>,
    ): Observable<List<FormField>> =
            branchesUc.getPublicBranches().map { branchDetails ->

                if (branchDetails.isEmpty()) throw IllegalStateException("Error obtaining branches data for loading form")

                val formFields = mutableListOf<FormField>()
                formFields.apply {
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_nature_of_probelm)
                        tag = "issueType"
                        fieldType = 11
                        required = true
                        options = natureOfProblemMap.toMap()
                        placeholder = AppResources.resources.getString(R.string.select_nature_of_problem)
                    }.run {
                        add(this)
                    }

                    // LinkedHashMap keeps branches in the order returned; a later duplicate
                    // branchCode overwrites the earlier name but keeps its original position.
                    val branchMap: MutableMap<String, String> =
                            LinkedHashMap()
                    branchDetails.forEach { branchMap[it.branchCode] = it.branchName }
                    FormField().apply {
                        fieldType = 11
                        label = AppResources.resources.getString(R.string.label_branch)
                        options = branchMap
                        tag = "branchCode"
                        required = true
                    }.run { add(this) }

                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_description_of_problem)
                        tag = "description"
                        required = true
                        fieldType = 3
                    }.run { add(this) }
                }

                formFields
            }


    private fun resetDeviceId(): Observable<List<FormField>> {
        val formFields = mutableListOf<FormField>()
        formFields.apply {
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_registered_mobile_number)
                tag = "username"
                required = true
                fieldType = 9
            })
            add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_password)
                tag = "password"
                required = true
                fieldType = 7
                inputFilters = InputFilters.getLoginPasswordFilter("alphanumeric")
                inputType = InputType.getLoginInputType("alphanumeric")
            })
        }
        return Observable.just(formFields)
    }


    private fun savePayment(data: Map<String, Any> = mapOf()): Observable<List<FormField>> =
            customerInfoUc.getCustomerInfo().map { loginApi ->
                val formFields = mutableListOf<FormField>()

                formFields.apply {
                    add(FormField().apply {
                        fieldType = 9
                        tag = "amount"
                        label = AppResources.resources.getString(R.string.label_transaction_amount)
                        nonEditable = true
                        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        // toString() on a missing key yields the text "null" rather than an empty
                        // default; the same holds for the two fields below.
                        defaultValue = data["amount"].toString()
                    })

                    add(FormField().apply {
                        fieldType = 2
                        tag = "merchantName"
                        label = AppResources.resources.getString(R.string.label_merchant_name)
                        nonEditable = true
                        defaultValue = data["merchantName"].toString()
                    })

                    // Type 10 is the same type used for the hidden category field above, carrying
                    // the id through submission without showing it.
                    add(FormField().apply {
                        fieldType = 10
                        tag = "recentPaymentId"
                        defaultValue = data["recentPaymentId"].toString()
                    })

                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_payment_name)
                        tag = "paymentName"
                        fieldType = 2
                        required = true
                    })

                    // Schedule fields appear only for a valid customer with at least one schedule
                    // type, with the checkbox enabled and saved-schedule detection off.
                    if (loginApi.isValid && !loginApi.scheduleTypeList.isEmpty()
                            && ApplicationConfiguration.enableSchedulePaymentCheckbox
                            && !ApplicationConfiguration.enableSavedScheduledPaymentDetection
                    ) {
                        add(
                                FormField().apply {
                                    label = AppResources.resources.getString(R.string.label_schedule_payment)
                                    tag = "schedulePayment"
                                    // ignoreField is set on the checkbox, whose only role shown
                                    // here is to act as the visibilityParent of the schedule
                                    // fields below.
                                    ignoreField = true
                                    fieldType = 13
                                    options = mutableMapOf<String, String>().apply {
                                        put("schedulePayment", AppResources.resources.getString(R.string.label_schedule_payment))
                                    }
                                }
                        )

                        /* start of payment schedule fields */
                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_schedule_payment_name)
                            // This tag is "name", distinct from "paymentName" above; the public
                            // form also uses "name" for the reporter's name.
                            tag = "name"
                            fieldType = 2
                            maxLength = 50
                            required = true
                            visibilityParent = "schedulePayment"
                        })

                        add(FormField().apply {
                            fieldType = 24
                            required = true
                            tag = "scheduleType"
                            label = AppResources.resources.getString(R.string.label_repeat_every)
                            options = mutableMapOf<String, String>().apply {
                                // Options keep the order of scheduleTypeList through the map's
                                // insertion order; a repeated code keeps only its last name.
                                loginApi.scheduleTypeList.forEach { (code, name) ->
                                    put(code, name)
                                }
                            }

                            visibilityParent = "schedulePayment"
                            // Preselects the fourth option (index 3); with fewer than four
                            // schedule types this position does not exist.
                            defaultItemPosition = 3
                        })

                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_date)
                            placeholder = AppResources.resources.getString(R.string.label_start_date)
                            tag = "nextPaymentDate"
                            fieldType = 4
                            disablePastDates = true
                            required = true
                            visibilityParent = "schedulePayment"
                            // Defaults to today in yyyy-MM-dd, the earliest day allowed since past
                            // dates are disabled.
                            defaultValue = DateUtils.getFormattedDate(
                                    "yyyy-MM-dd", Date()
                            )
                        })

                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_time)
                            placeholder = AppResources.resources.getString(R.string.label_start_time)
                            tag = "scheduledTime"
                            fieldType = 5
                            required = true
                            visibilityParent = "schedulePayment"
                            // Defaults to the current time as HH:mm, taken when the form is built,
                            // not when it is submitted.
                            defaultValue = DateUtils.getFormattedDate(
                                    "HH:mm", Date()
                            )
                        })
                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.label_notes)
                            tag = "remarks"
                            // Limits notes to ASCII letters, digits, slash, backslash, hyphen, dot
                            // and space; the Kotlin string "/\\-. " holds the five characters /,
                            // \, -, . and a space.
                            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                            required = true
                            fieldType = 2
                            visibilityParent = "schedulePayment"
                        })
                    }
                }
                formFields
            }



    /**
     * Builds the save-payment form from three sources that must all succeed; Observable.zip fails the
     * whole form if the customer info or the payable account list errors.
     */
    fun savePayment(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.customerInfo,
            paymentUc.getMerchantList(),
            bankAccountUc.getPayableBankList()
        ) { loginApi: LoginApi, merchantGroups: List<MerchantGroup>, payableAccountMap: List<BankAccountInformation> ->
            val formFields = mutableListOf<FormField>()
            // An empty merchant list fails the Observable with this exception instead of producing a
            // form with no merchant choices.
            if (merchantGroups.isEmpty()) {
                throw NullPointerException("No merchants found.")
            }
            // Hidden field that always submits the fixed code "PAY" under schedulePaymentTypeCode.
            val paymentTypeField = FormField().apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }

            formFields.add(paymentTypeField)

            // Hidden field whose value is the literal "tokenRetrieved", not a real token.
            val deviceToken = FormField().apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }

            formFields.add(deviceToken)

            // Maps merchant code to name, built as a side effect of the flatMap below, and becomes
            // the options of the merchantCode dropdown.
            val merchantById = mutableMapOf<String, String>()

            // Drops merchants whose type code or code is in either excluded list or in the
            // configured special exclusion list; only the remaining merchants get a dropdown entry
            // and per-merchant fields.
            val listMerchant = merchantGroups.flatMap { merchantGroup ->
                merchantGroup.merchants.filterNot {
                    listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(it.merchantTypeCode)
                            || listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(it.code)
                            || ApplicationConfiguration.specialMerchantExclusionList.contains(it.code)
                }.onEach {
                    // A code repeated across groups keeps the last name seen, but the merchant
                    // still appears twice in listMerchant, so its fields are added twice.
                    merchantById[it.code] = it.name
                }
            }

            val merchantField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }

            formFields.add(merchantField)

            // The dropdown's selected code is what the per-merchant fields below compare against
            // through visibilityParent.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = merchantById
            })

            // Every field of every merchant is added up front and hidden unless merchantCode
            // equals that merchant's code, so picking a merchant only toggles visibility.
            listMerchant.forEach { merchant ->
                merchant.fields.forEach { paymentField ->
                    formFields.add(FormField().apply {
                        label = paymentField.getLabel()
                        maxLength = paymentField.maxLength
                        pattern = paymentField.regex
                        // The field's tag is its paramOrder, so two fields of one merchant with
                        // the same paramOrder share a tag.
                        tag = "${paymentField.paramOrder}"
                        // paramOrder 0 is treated as the amount field, whose type comes from the
                        // merchant's payable limit rather than from the field's inputType.
                        if (paymentField.paramOrder == 0) {
                            // Limit type "R" gives a numeric input bounded by the first limit
                            // entry only; for example, a limit of 100 to 5000 sets minValue 100
                            // and maxValue 5000, and any further entries are ignored.
                            if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                                fieldType = 9
                               // With an empty limit list the numeric field gets no bounds at all.
                               if(merchant.payableLimit.isNotEmpty()) {
                                   minValue = merchant.payableLimit[0].minAmount
                                   maxValue = merchant.payableLimit[0].maxAmount
                               }
                            } else {
                                // Any other limit type offers the third component of each limit
                                // entry as a fixed amount, used as both key and label; equal
                                // amounts collapse into one option.
                                options = merchant.payableLimit.associate { (_, _, amount) ->
                                    "$amount" to "$amount"
                                }
                                fieldType = 11
                            }

                        } else {
                            // Maps the server's inputType to a form field type; any unrecognised
                            // value falls back to plain text (2).
                            when (paymentField.inputType) {
                                "NUMERIC" -> fieldType = 9
                                "DROPDOWN" -> {
                                    // Server options come as code and name but are stored name to
                                    // code, so two items with the same name keep only the last
                                    // code.
                                    options = paymentField.options
                                        .associate { (itemCode, itemName) -> itemName to itemCode }
                                    fieldType = 11
                                }
                                "MOBILE" -> {
                                    // MOBILE, LANDLINE and ESEWAID all turn off the contact picker
                                    // on their inputs.
                                    fieldType = 8
                                    disableContactSearch=true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch=true
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch=true
                                }
                                else -> fieldType = 2
                            }
                        }

                        // Only "Y", in any case, makes the field required; any other value,
                        // including empty, leaves it optional.
                        required = paymentField.required.equals("Y", ignoreCase = true)

                        // Ties the field's visibility to the merchant dropdown, so it shows only
                        // while this merchant is selected.
                        visibilityParent = "merchantCode"
                        visibilityValues = mutableListOf(merchant.code)
                    })

                }
            }

            // The checkbox is marked ignoreField and its tag is the visibilityParent for every
            // scheduling field that follows.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_schedule_payment)
                tag = "schedulePayment"
                ignoreField = true
                fieldType = 13
                options = linkedMapOf(
                    "schedulePayment" to AppResources.resources
                        .getString(R.string.label_schedule_payment)
                )
            })

            // The from-account list is a copy of the payable account list passed into the zip.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                visibilityParent = "schedulePayment"
                fieldDataValues = payableAccountMap.toMutableList()
            })

            // defaultItemPosition 3 assumes the schedule type list has at least four entries; the
            // options keep the server's list order and map code to name.
            formFields.add(FormField().apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = loginApi.scheduleTypeList.associate { (code, name) -> code to name }
                visibilityParent = "schedulePayment"
                defaultItemPosition = 3
            })

            // Both the start date and start time default to the device clock at build time, so a
            // form left open keeps the values from when it was built.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                visibilityParent = "schedulePayment"
                defaultValue =
                    DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            })

            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                // required is set twice here; the second assignment has no further effect.
                required = true
                visibilityParent = "schedulePayment"
                defaultValue =
                    DateUtils.getFormattedDate("HH:mm", Date())
            })

            // inputDigits limits remarks to ASCII letters, digits, slash, backslash, hyphen, dot
            // and space.
            formFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits= "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 2
                visibilityParent = "schedulePayment"
            })

            formFields
        }
    }


    /**
     * Builds the save-recipient form from a map of recipient details; a missing key shows up as
     * the text "null" because each value goes through string interpolation.
     */
    private fun saveRecipient(map: Map<String, Any>): Observable<List<FormField>> {
        return customerInfoUc.customerInfo.map { loginApi ->
            val formFields = mutableListOf<FormField>()
            formFields.add(FormField().apply {
                nonEditable = true
                fieldType = 2
                tag = "bankName"
                label = AppResources.resources.getString(R.string.label_bank_name)
                defaultValue = "${map["bankName"]}"
            })
            formFields.add(FormField().apply {
                hidden = true
                fieldType = 2
                tag = "bankCode"
                label = AppResources.resources.getString(R.string.label_bank_code)
                defaultValue = "${map["bankCode"]}"
            })
            formFields.add(FormField().apply {
                hidden = true
                fieldType = 2
                tag = "BANK_CODE_CONNECT_IPS"
                label = AppResources.resources.getString(R.string.label_bank_code)
                defaultValue = "${map["BANK_CODE_CONNECT_IPS"]}"
            })
            // The account number and mobile number fields are added only when their keys are
            // present in the map, so a recipient can have either field, both or neither.
            if (map.containsKey("accountNumber")) {
                formFields.add(FormField().apply {
                    tag = "accountNumber"
                    nonEditable = true
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_number)
                    defaultValue = "${map["accountNumber"]}"
                })
            }

            if (map.containsKey("mobileNumber")) {
                formFields.add(FormField().apply {
                    tag = "mobileNumber"
                    nonEditable = true
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    defaultValue = "${map["mobileNumber"]}"
                })
            }

            formFields.add(FormField().apply {
                tag = "accountHolderName"
                // The holder name can be edited only when the map holds exactly an empty string; a
                // missing key gives null, which is not equal to "", so the field stays locked and
                // shows "null".
                nonEditable = (map["accountHolderName"] != "")
                fieldType = 2
                required = true
                label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                defaultValue = "${map["accountHolderName"]}"
            })

            formFields.add(FormField().apply {
                tag = "serviceCode"
                nonEditable = true
                fieldType = 2
                hidden = true
                label = AppResources.resources.getString(R.string.label_service_code)
                defaultValue = "${map["serviceCode"]}"
            })

            //Schedule Payment
            if (loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()
                && !map["serviceCode"].toString()
                    .equals("CONNECT_IPS", ignoreCase = true)
                && ApplicationConfiguration.enableScheduleTransferCheckBox
                && !ApplicationConfiguration.enableSavedScheduledPaymentDetection
            ) {
                //common check box
                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    tag = "schedulePayment"
                    ignoreField = true
                    fieldType = 13
                    options = linkedMapOf(
                        "schedulePayment" to AppResources.resources
                            .getString(R.string.label_schedule_transfer)
                    )
                })

                //schedule payment

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    tag = "name"
                    fieldType = 2
                    maxLength = 50
                    required = true
                    visibilityParent = "schedulePayment"
                })

                formFields.add(FormField().apply {
                    fieldType = 24
                    required = true
                    tag = "scheduleType"
                    label = AppResources.resources.getString(R.string.label_repeat_every)
                    defaultItemPosition = 3
                    options = loginApi.scheduleTypeList.associate { (code, name) ->
                        code to name
                    }
                    visibilityParent = "schedulePayment"
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_start_date)
                    placeholder = AppResources.resources.getString(R.string.label_start_date)
                    tag = "nextPaymentDate"
                    fieldType = 4
                    disablePastDates = true
                    required = true
                    visibilityParent = "schedulePayment"
                    defaultValue = DateUtils.getFormattedDate(
                        "yyyy-MM-dd",
                        Date()
                    )
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_start_time)
                    placeholder = AppResources.resources.getString(R.string.label_start_time)
                    tag = "scheduledTime"
                    fieldType = 5
                    required = true
                    visibilityParent = "schedulePayment"
                    defaultValue = DateUtils.getFormattedDate(
                        "HH:mm",
                        Date()
                    )
                })

                formFields.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_notes)
                    tag = "remarks"
                    inputDigits= "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    required = true
                    fieldType = 3
                    visibilityParent = "schedulePayment"

                })

            }

            formFields
        }
    }





    private fun saveRecipientAccountNameFetching(data: Map<String, Any>): Observable<List<FormField>> {
        // Throws if ARG_PAYMENT_SCHEDULED is missing or is not a Boolean, because the cast allows
        // no null.
        val isSchedulePayment: Boolean = data["ARG_PAYMENT_SCHEDULED"] as Boolean
        //Schedule payment handling of Connect IPS account fetching
        val fieldLists = mutableListOf<String>()
        // Send-money types are requested for CONNECT_IPS only when scheduling; otherwise an empty
        // list is passed.
        if (isSchedulePayment) {
            fieldLists.add("CONNECT_IPS")
        }

        // Failures of the mobile IBFT bank list and of the send-money types become empty maps so
        // the form still builds; a failure in any of the other three sources fails the whole form.
        return Observable.zip(
            mobileIBFTBankUc.getBankList().onErrorReturn { emptyMap<String, String>() },
            connectIpsUc.getConnectIpsBankMap(),
            customerInfoUc.customerInfo,
            bankAccountUc.getPayableBankList().map { list -> list.map { it.accountNumber } },
            sendMoneyDataUc.sendMoneyTypesData(fieldLists).onErrorReturn { emptyMap() },
            io.reactivex.functions.Function5
            { bankList, connectIpsBanks,
              loginApi: LoginApi,
              payableAccountMap, sendMoneyTypes ->
                saveRecipientAccountNameFetching(bankList, connectIpsBanks, loginApi, payableAccountMap, sendMoneyTypes)
            })
    }


    // Builds the form for saving a recipient whose account name is fetched, with optional scheduling fields.
    private fun saveRecipientAccountNameFetching(
        bankList: Map<String, String>,
        connectIpsBanks: Map<String, String>,
        loginApi: LoginApi,
        payableAccountMap: List<String>,
        sendMoneyTypes: Map<String, String>
    ): List<FormField> {
        val formFields = arrayListOf<FormField>()

        FormField().also {
            it.tag = "serviceCode"
            it.fieldType = 11
            it.label = AppResources.resources.getString(R.string.label_service_type)
            // Here the service types go through toMutableMap, while saveRecipientMenu uses toMap. The
            // two builders therefore may present these options differently.
            it.options = sendMoneyTypes.toMutableMap()
            formFields += it
        }

        // CONNECT_IPS uses its own bank picker tag, kept apart from "bankCode", so each service's
        // selection is submitted under a separate key.
        arrayListOf("CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_CONNECT_IPS"
                it.options = connectIpsBanks.toMutableMap()
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        // The same bank list serves interbank and direct transfers under the shared "bankCode"
        // tag, so switching between these two services reuses one selection.
        arrayListOf("INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "bankCode"
                it.options = bankList.toMutableMap()
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountNumber"
                it.fieldType = 2
                it.isRequired = true
                // Accepts 8 to 25 letters, digits, '-' or '.'. Inside brackets, '-' placed before
                // '.' here forms a range from '9' to '.', so the set is exactly as written only if
                // the regex engine reads it that way.
                it.pattern = "[a-zA-Z0-9-.]{8,25}"
                it.label = AppResources.resources.getString(R.string.label_account_number)
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "mobileNumber"
                it.fieldType = 8
                // Accepts exactly ten digits starting with 9, for example 9841234567. The '|'
                // characters inside the brackets are matched literally and are not alternation, so
                // the pattern also admits that character. maxLength stops input at ten characters.
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                it.maxLength = 10
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                formFields += it
            }
        }

        // Account transfers are left out, so no holder name is asked for that service.
        arrayListOf("INTERBANK_TRANSFER", "CONNECT_IPS", "FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountHolderName"
                it.fieldType = 2
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                formFields += it
            }
        }

        // Scheduling fields are added only when the login data is valid and offers at least one
        // schedule type. With no types, the "scheduleType" picker would have nothing to choose
        // from.
        val scheduleEnabled = loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()
        if (scheduleEnabled) {
            arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
                FormField().also { formField ->
                    formField.label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.tag = "schedulePayment"
                    // This checkbox only toggles the schedule group. ignoreField keeps its own
                    // value out of the submitted data.
                    formField.ignoreField = true
                    formField.fieldType = 13
                    formField.visibilityParent = "serviceCode"
                    formField.visibilityValues = serviceCodeValues
                    val optionMap = mutableMapOf<String, String>()
                    optionMap["schedulePayment"] = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.options = optionMap
                    formFields += formField
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_from_account)
                    it.tag = "fromAccount"
                    it.fieldType = 23
                    // Schedule fields hang off "schedulePayment" rather than "serviceCode". They
                    // appear only when the checkbox is ticked, and that checkbox itself is shown
                    // only for the service codes listed above.
                    it.visibilityParent = "schedulePayment"
                    it.fieldDataValues = payableAccountMap.toMutableList()
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    it.tag = "name"
                    it.fieldType = 2
                    it.maxLength = 50
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_amount)
                    it.tag = "amount"
                    it.fieldType = 9
                    // Limits amount input to at most two decimal places, for example 150.25 but
                    // not 150.255.
                    it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.fieldType = 24
                    it.isRequired = true
                    it.tag = "scheduleType"
                    it.label = AppResources.resources.getString(R.string.label_repeat_every)
                    val optionMap = mutableMapOf<String, String>()
                    // Options keep the order of scheduleTypeList because mutableMapOf keeps
                    // insertion order. If a name repeats, the later description overwrites the
                    // earlier one and leaves fewer options.
                    loginApi.scheduleTypeList.forEach { (name, description) ->
                        optionMap[name] = description
                    }
                    it.options = optionMap
                    it.visibilityParent = "schedulePayment"
                    // Preselects the fourth entry, so this assumes scheduleTypeList yields at
                    // least four entries. With fewer, the preselection points past the end of the
                    // options.
                    it.defaultItemPosition = 3
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_date)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_date)
                    it.tag = "nextPaymentDate"
                    it.fieldType = 4
                    // Blocks picking a date before today, so a schedule cannot start in the past.
                    it.disablePastDates = true
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    // The default start date is fixed when the form is built, not when it is
                    // shown. A form built just before midnight therefore defaults to a date that
                    // has already passed by the time it is submitted, which the past-date guard
                    // may reject.
                    it.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_time)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_time)
                    it.tag = "scheduledTime"
                    it.fieldType = 5
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    // The default time is taken from the clock when the form is built, as "HH:mm"
                    // in 24-hour form, for example 14:05. It is not refreshed if the form stays
                    // open.
                    it.defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                    formFields += it
                }
                // Here the notes field has no inputDigits limit, unlike the menu and standalone
                // schedule forms, so any characters are accepted.
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_notes)
                    it.tag = "remarks"
                    it.isRequired = true
                    it.fieldType = 3
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
            }
        }
        return formFields
    }


    // Builds the form for saving a recipient from the menu, with optional scheduling fields.
    private fun saveRecipientMenu(
        bankList: Map<String, String>,
        bankListWithoutSameBank: Map<String, String>,
        connectIpsBanks: Map<String, String>,
        loginApi: LoginApi,
        payableAccountMap: List<String>,
        sendMoneyTypes: Map<String, String>
    ): List<FormField> {
        val formFields = arrayListOf<FormField>()

        FormField().also {
            it.tag = "serviceCode"
            it.fieldType = 11
            it.label = AppResources.resources.getString(R.string.label_service_type)
            it.options = sendMoneyTypes.toMap()
            formFields += it
        }

        arrayListOf("CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_CONNECT_IPS"
                it.options = connectIpsBanks.toMap()
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        // In the menu variant, interbank transfers choose from a list with the own bank removed.
        // Direct transfers get their own tag and the full list.
        arrayListOf("INTERBANK_TRANSFER").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "bankCode"
                it.options = bankListWithoutSameBank.toMap()
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.nonEditable = true
                it.fieldType = 17
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.tag = "BANK_CODE_FONEPAY_DIRECT"
                it.options = bankList.toMap()
                it.label = AppResources.resources.getString(R.string.label_bank_name)
                formFields += it
            }
        }

        arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS").also { serviceCodeValues ->
            FormField().also {
                it.tag = "accountNumber"
                it.fieldType = 2
                it.isRequired = true
                it.pattern = "[a-zA-Z0-9-.]{8,25}"
                it.label = AppResources.resources.getString(R.string.label_account_number)
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                formFields += it
            }
        }

        arrayListOf("FONEPAY_DIRECT").also { serviceCodeValues ->
            FormField().also {
                it.tag = "mobileNumber"
                it.fieldType = 8
                it.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                it.maxLength = 10
                it.isRequired = true
                it.visibilityParent = "serviceCode"
                it.visibilityValues = serviceCodeValues
                it.label = AppResources.resources.getString(R.string.label_mobile_number)
                formFields += it
            }
        }

        // Unlike the name-fetching form, this field has no visibility parent, so it shows for
        // every service code.
        FormField().also {
            it.tag = "accountHolderName"
            it.fieldType = 2
            it.isRequired = true
            it.label = AppResources.resources.getString(R.string.label_account_holder_name_full)
            formFields += it
        }

        val scheduleEnabled = loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()
        if (scheduleEnabled) {
            arrayListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT").also { serviceCodeValues ->
                FormField().also { formField ->
                    formField.label = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.tag = "schedulePayment"
                    formField.ignoreField = true
                    formField.fieldType = 13
                    formField.visibilityParent = "serviceCode"
                    formField.visibilityValues = serviceCodeValues
                    val optionMap = mutableMapOf<String, String>()
                    optionMap["schedulePayment"] = AppResources.resources.getString(R.string.label_schedule_transfer)
                    formField.options = optionMap
                    formFields += formField
                }

                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_from_account)
                    it.tag = "fromAccount"
                    it.fieldType = 23
                    it.visibilityParent = "schedulePayment"
                    it.fieldDataValues = payableAccountMap.toMutableList()
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                    it.tag = "name"
                    it.fieldType = 2
                    it.maxLength = 50
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_amount)
                    it.tag = "amount"
                    it.fieldType = 9
                    it.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
                FormField().also {
                    it.fieldType = 24
                    it.isRequired = true
                    it.tag = "scheduleType"
                    it.label = AppResources.resources.getString(R.string.label_repeat_every)
                    val optionMap = mutableMapOf<String, String>()
                    loginApi.scheduleTypeList.forEach { (name, description) ->
                        optionMap[name] = description
                    }
                    it.options = optionMap
                    it.visibilityParent = "schedulePayment"
                    it.defaultItemPosition = 3
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_date)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_date)
                    it.tag = "nextPaymentDate"
                    it.fieldType = 4
                    it.disablePastDates = true
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    it.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_start_time)
                    it.placeholder = AppResources.resources.getString(R.string.label_start_time)
                    it.tag = "scheduledTime"
                    it.fieldType = 5
                    it.isRequired = true
                    it.visibilityParent = "schedulePayment"
                    it.defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                    formFields += it
                }
                FormField().also {
                    it.label = AppResources.resources.getString(R.string.label_notes)
                    it.tag = "remarks"
                    // Restricts notes to ASCII letters, digits, '/', '\', '-', '.' and space. The
                    // escaped backslash in the literal adds a single '\' to the allowed set.
                    it.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    it.isRequired = true
                    it.fieldType = 3
                    it.visibilityParent = "schedulePayment"
                    formFields += it
                }
            }
        }
        return formFields
    }



    /**
     * Builds the form fields for a merchant schedule payment from the customer info,
     * the merchant groups and the payable accounts.
     */
    private fun schedulePayment(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.customerInfo,
            paymentUc.getMerchantList(),
            bankAccountUc.getPayableBankList()
        ) { loginApi, merchantGroups, payableAccountMap ->
            val formFields = arrayListOf<FormField>()

            // An empty merchant list throws here, so the combined result fails instead of
            // producing a form with no merchants.
            if (merchantGroups.isEmpty()) throw NullPointerException("No merchants found.")

            // Hidden fields carry fixed values that are submitted with the form. "PAY" marks a
            // merchant schedule, and deviceDetail always holds "tokenRetrieved".
            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            val allMerchants = mutableListOf<Merchant>()

            // merchants whose type or code is excluded are left out of the form
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        // A merchant is kept only if its type is not in EXCLUDED_MERCHANT_TYPES
                        // and its code is in neither EXCLUDED_MERCHANTS nor
                        // specialMerchantExclusionList.
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            allMerchants.add(merchant)
                        }
                    }
                }
            }

            // The filter is the same as above, so the merchant dropdown offers exactly the
            // merchants whose detail fields are built below. Duplicate codes keep the last name
            // seen.
            val merchantMap = mutableMapOf<String, String>()
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            merchantMap[merchant.code] = merchant.name
                        }
                    }
                }
            }

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                // Offers the payable accounts as the source account choices. This field is not
                // marked required.
                fieldDataValues = payableAccountMap.toMutableList()
            }
            formFields.add(fromAccount)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val mapOfMerchants = merchantMap

            val merchantField = FormField()
            merchantField.apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = mapOfMerchants
            }
            formFields.add(merchantField)

            allMerchants.forEach { merchant ->
                merchant.fields.forEach { field ->
                    val formField = FormField()
                    formField.apply {
                        label = field.getLabel()
                        maxLength = field.maxLength
                        pattern = field.regex
                        tag = (field.paramOrder).toString()
                        // The field with paramOrder 0 is treated as the amount. A payableLimitType
                        // of "R" (any case) makes it a numeric entry bounded by the first limit's
                        // min and max. Any other type makes it a dropdown of fixed amounts keyed
                        // and labelled by the amount itself. For example, limits carrying 100 and
                        // 500 give the options {"100":"100", "500":"500"}, and repeated amounts
                        // collapse into one entry.
                        if (field.paramOrder == 0) {
                            if ("R".equals(merchant.payableLimitType, true)) {
                                fieldType = 9
                                if (merchant.payableLimit.isNotEmpty()) {
                                    minValue = merchant.payableLimit[0].minAmount
                                    maxValue = merchant.payableLimit[0].maxAmount
                                }
                            } else {
                                val amountOptions = mutableMapOf<String, String>()
                                merchant.payableLimit.forEach {
                                    val amount = it.component3()
                                    amountOptions["$amount"] = "$amount"
                                }
                                options = amountOptions

                                fieldType = 11
                            }
                        } else {
                            when (field.inputType) {
                                "MOBILE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "NUMERIC" -> {
                                    fieldType = 9
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch = true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "DROPDOWN" -> {
                                    val options = mutableMapOf<String, String>()
                                    // The map here is keyed by the option name and valued by the
                                    // code, the reverse of merchantMap. Two options with the same
                                    // name collapse into one entry, and the later code wins.
                                    field.options.forEach { (code, name) ->
                                        options[name] = code
                                    }
                                    this.options = options
                                    fieldType = 11
                                }
                                else -> {
                                    fieldType = 2
                                }
                            }
                        }
                        required = "Y".equals(field.required, true)
                        // Every merchant field is tied to the merchantCode dropdown and shown only
                        // when that merchant's code is selected. Tags are just the paramOrder, so
                        // several merchants produce fields with the same tag, such as "0". This
                        // visibility rule decides which merchant's copy is displayed.
                        visibilityParent = "merchantCode"
                        val visibleForMerchants = ArrayList<String>()
                        visibleForMerchants.add(merchant.code)
                        visibilityValues = visibleForMerchants
                    }
                    formFields.add(formField)
                }
            }

            val scheduleMap = mutableMapOf<String, String>()
            // Keyed by code with the name as the label. Duplicate codes keep the last name.
            loginApi.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = scheduleMap
                // Index 3 preselects the fourth entry in scheduleMap's insertion order, which is
                // the order of scheduleTypeList.
                defaultItemPosition = 3
            }
            formFields.add(scheduleTypeField)

            val nextPaymentDateField = FormField()
            nextPaymentDateField.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                // Date and time defaults are taken when this block runs, not when the form is
                // shown. The date is formatted as, for example, "2024-01-31".
                defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            }
            formFields.add(nextPaymentDateField)

            val timeField = FormField()
            timeField.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                required = true
                // Defaults to the build-time clock in 24-hour HH:mm, for example "14:05".
                defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
            }

            formFields.add(timeField)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                // Remarks accept only ASCII letters, digits, slash, backslash, hyphen, dot and
                // space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 3
            }

            formFields.add(remarks)

            formFields
        }
    }


    /**
     * Builds the fund transfer schedule form from customer info, the Fonepay bank list and the
     * payable accounts. The payment name here is tagged "name", while the merchant forms use
     * "paymentName".
     */
    private fun schedulePaymentFt(): Observable<List<FormField>> {
        // The three sources are created first and then combined. Each one's result feeds a single
        // form build.
        val customerInfo = customerInfoUc.customerInfo
        val fonePayBankList = fonepayBankListUc.execute()
        val payableBankList = bankAccountUc.getPayableBankList()

        return Observable.zip(
            customerInfo,
            fonePayBankList,
            payableBankList
        ) { customerInfo, fonePayBankList, payableBankList ->
            val formFields = arrayListOf<FormField>()

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                required = true
            }
            formFields.add(fromAccount)

            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                // "FT" marks this schedule as a fund transfer, as opposed to "PAY" for merchant
                // schedules.
                defaultValue = "FT"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "name"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val amountField = addAmountField()
            formFields.add(amountField)


            val bankNameField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_bank_name)
                tag = "bankCode"
                fieldType = 17
                options = mutableMapOf<String?, String>() as Map<String, String>
                // The null key holds the "select bank" prompt. mutableMapOf keeps insertion order,
                // so the prompt stays first and the bank entries follow it.
                (options as MutableMap<String?, String>)[null] = AppResources.resources.getString(R.string.label_select_bank)
                required = true
            }
            // The Fonepay bank list is offered only when interbank transfer is "Y" and the list is
            // non-empty. In every other case the customer's own bank is the only choice.
            if ("Y".equals(customerInfo.hasFonepayInterbankFundTransfer, true)) {
                if (fonePayBankList.isNotEmpty()){
                    (bankNameField.options as MutableMap).putAll(fonePayBankList)
                } else {
                    (bankNameField.options as MutableMap).put(customerInfo.bankCode, customerInfo.bankName)
                }
            } else {
                (bankNameField.options as MutableMap).put(customerInfo.bankCode, customerInfo.bankName)
            }
            formFields.add(bankNameField)

            val toAccount = FormField()
            toAccount.apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                inputFilters =
                    InputFilters.getSameBankAccountFilter()
                // The account number must be 8 to 25 characters long, using letters, digits,
                // hyphen or dot.
                pattern = "[a-zA-Z0-9-.]{8,25}"

                fieldType = 1
                tag = "toAccount"
                required = true
            }
            formFields.add(toAccount)

            val acceptPrefill = FormField()
            acceptPrefill.apply {
                label = AppResources.resources.getString(R.string.label_account_name)
                maxLength = 255
                // The receiver name accepts 2 to 255 characters from ASCII letters, digits, the
                // listed punctuation and space.
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                minLength = 2
                fieldType = 2
                tag = "receiverName"
                required = true
                visibilityParent = "bankCode"
            }
            // The receiver name field is added only when at least one name validation flag is "Y".
            // With both flags set it appears for the own bank, at index 0, and every Fonepay bank.
            // With only the IBFT flag it appears for the Fonepay banks. With only the FT flag it
            // appears for the own bank alone. With neither flag the field is left out of the form.
            val receiverNameBankCodes = arrayListOf<String>()
            if (fonePayBankList.isNotEmpty()) {
                receiverNameBankCodes.addAll(fonePayBankList.keys)
            }
            // the receiver name is only asked for banks where name validation is active
            if ("Y".equals(customerInfo.activateIBFTNameValidation, true)
                && "Y".equals(customerInfo.activateFTNameValidation, true)
            ) {
                val bankCodes = ArrayList<String>()
                bankCodes.add(0, customerInfo.bankCode)
                if (receiverNameBankCodes.isNotEmpty()) {
                    bankCodes.addAll(receiverNameBankCodes)
                }
                acceptPrefill.visibilityValues = bankCodes
                formFields.add(acceptPrefill)
            } else if ("Y".equals(customerInfo.activateIBFTNameValidation, true)) {
                // If the Fonepay list is empty, this visibility list is empty too.
                acceptPrefill.visibilityValues = receiverNameBankCodes

                formFields.add(acceptPrefill)
            } else if ("Y".equals(customerInfo.activateFTNameValidation, true)) {
                val bankCodes = ArrayList<String>()
                bankCodes.add(customerInfo.bankCode)
                acceptPrefill.visibilityValues = bankCodes
                formFields.add(acceptPrefill)
            }



            val scheduleMap = mutableMapOf<String, String>()
            // Schedule types are keyed by code and labelled by name. A repeated code keeps the
            // last name.
            customerInfo.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                label = AppResources.resources.getString(R.string.label_schedule_interval)
                tag = "scheduleType"
                fieldType = 11
                options = scheduleMap
            }
            formFields.add(scheduleTypeField)

            val startDate = FormField()
            startDate.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
            }
            formFields.add(startDate)

            val expireDate = FormField()
            expireDate.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                fieldType = 5
                required = true
            }
            formFields.add(expireDate)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                maxLength = 255
                fieldType = 3
            }

            formFields.add(remarks)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            formFields
        }
    }


    /**
     * Builds the merchant schedule payment form. Its field set and order match schedulePayment.
     */
    private fun schedulePaymentMerchant(): Observable<List<FormField>> {
        val loginApi = customerInfoUc.customerInfo
        val merchantList = paymentUc.getMerchantList()
        val payableAccountList = bankAccountUc.getPayableBankList()

        return Observable.zip(loginApi, merchantList, payableAccountList) { loginApi, merchantGroups, payableAccountMap ->
            val formFields = arrayListOf<FormField>()

            // An empty merchant list throws, and the whole form emission fails.
            if (merchantGroups.isEmpty()) throw NullPointerException("No merchants found.")

            val schedulePaymentTypeCodeField = FormField()
            schedulePaymentTypeCodeField.apply {
                hidden = true
                fieldType = 10
                tag = "schedulePaymentTypeCode"
                defaultValue = "PAY"
            }
            formFields.add(schedulePaymentTypeCodeField)

            val deviceDetailField = FormField()
            deviceDetailField.apply {
                hidden = true
                fieldType = 10
                tag = "deviceDetail"
                defaultValue = "tokenRetrieved"
            }
            formFields.add(deviceDetailField)

            val allMerchants = mutableListOf<Merchant>()

            // merchants whose type or code is excluded are left out of the form
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            allMerchants.add(merchant)
                        }
                    }
                }
            }

            // The filter matches the allMerchants pass, so the dropdown options and the
            // per-merchant fields cover the same merchants.
            val merchantMap = mutableMapOf<String, String>()
            merchantGroups.forEach { merchantGroup ->
                merchantGroup.merchants.forEach { merchant ->
                    if (!listOf(*FormConfig.EXCLUDED_MERCHANT_TYPES).contains(merchant.merchantTypeCode)) {
                        if (!listOf(*FormConfig.EXCLUDED_MERCHANTS).contains(merchant.code)
                            && !ApplicationConfiguration.specialMerchantExclusionList.contains(merchant.code)
                        ) {
                            merchantMap[merchant.code] = merchant.name
                        }
                    }
                }
            }

            val fromAccount = FormField()
            fromAccount.apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
            }
            formFields.add(fromAccount)

            val paymentName = FormField()
            paymentName.apply {
                label = AppResources.resources.getString(R.string.label_payment_name)
                tag = "paymentName"
                fieldType = 2
                maxLength = 50
                required = true
            }
            formFields.add(paymentName)

            val mapOfMerchants = merchantMap

            val merchantField = FormField()
            merchantField.apply {
                label = AppResources.resources.getString(R.string.label_merchant_name)
                tag = "merchantCode"
                fieldType = 11
                options = mapOfMerchants
            }
            formFields.add(merchantField)

            allMerchants.forEach { merchant ->
                merchant.fields.forEach { field ->
                    val formField = FormField()
                    formField.apply {
                        label = field.getLabel()
                        maxLength = field.maxLength
                        pattern = field.regex
                        tag = (field.paramOrder).toString()
                        // The field with paramOrder 0 is the amount. "R" gives a numeric field
                        // bounded by the first payable limit, and only when a limit exists.
                        // Otherwise the field is a dropdown of the fixed amounts, each used as
                        // both key and label.
                        if (field.paramOrder == 0) {
                            if ("R".equals(merchant.payableLimitType, true)) {
                                fieldType = 9
                                if (merchant.payableLimit.isNotEmpty()) {
                                    minValue = merchant.payableLimit[0].minAmount
                                    maxValue = merchant.payableLimit[0].maxAmount
                                }
                            } else {
                                val amountOptions = mutableMapOf<String, String>()
                                merchant.payableLimit.forEach {
                                    val amount = it.component3()
                                    amountOptions["$amount"] = "$amount"
                                }
                                options = amountOptions

                                fieldType = 11
                            }
                        } else {
                            when (field.inputType) {
                                "MOBILE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "NUMERIC" -> {
                                    fieldType = 9
                                }
                                "ESEWAID" -> {
                                    fieldType = 18
                                    disableContactSearch = true
                                }
                                "LANDLINE" -> {
                                    fieldType = 8
                                    disableContactSearch = true
                                }
                                "DROPDOWN" -> {
                                    val options = mutableMapOf<String, String>()
                                    // The option name is the key and the code is the value.
                                    // Options with duplicate names keep only the last code.
                                    field.options.forEach { (code, name) ->
                                        options[name] = code
                                    }
                                    this.options = options
                                    fieldType = 11
                                }
                                else -> {
                                    fieldType = 2
                                }
                            }
                        }
                        required = "Y".equals(field.required, true)
                        // The field is visible only while merchantCode equals this merchant's
                        // code, because fields from different merchants share paramOrder tags.
                        visibilityParent = "merchantCode"
                        val visibleForMerchants = ArrayList<String>()
                        visibleForMerchants.add(merchant.code)
                        visibilityValues = visibleForMerchants
                    }
                    formFields.add(formField)
                }
            }

            val scheduleMap = mutableMapOf<String, String>()
            loginApi.scheduleTypeList.forEach { (code, name) ->
                scheduleMap[code] = name
            }
            val scheduleTypeField = FormField()
            scheduleTypeField.apply {
                fieldType = 24
                required = true
                tag = "scheduleType"
                label = AppResources.resources.getString(R.string.label_repeat_every)
                options = scheduleMap
                // Preselects the fourth schedule type, following the order of scheduleTypeList.
                defaultItemPosition = 3
            }
            formFields.add(scheduleTypeField)

            val nextPaymentDateField = FormField()
            nextPaymentDateField.apply {
                label = AppResources.resources.getString(R.string.label_start_date)
                placeholder = AppResources.resources.getString(R.string.label_start_date)
                tag = "nextPaymentDate"
                fieldType = 4
                disablePastDates = true
                required = true
                // The date default is captured when the form is built, formatted as yyyy-MM-dd.
                defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
            }
            formFields.add(nextPaymentDateField)

            val timeField = FormField()
            timeField.apply {
                label = AppResources.resources.getString(R.string.label_start_time)
                placeholder = AppResources.resources.getString(R.string.label_start_time)
                tag = "scheduledTime"
                required = true
                fieldType = 5
                required = true
                defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
            }

            formFields.add(timeField)

            val remarks = FormField()
            remarks.apply {
                label = AppResources.resources.getString(R.string.label_remarks)
                tag = "remarks"
                inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                required = true
                fieldType = 3
            }

            formFields.add(remarks)

            return@zip formFields
        }

    }




    private fun schedulePaymentMerchantFields(
            loginApi: LoginApi,
            merchantGroups: List<MerchantGroup>,
            payableAccountMap: List<BankAccountInformation>
    ): List<FormField> {
        val formFields: MutableList<FormField> = ArrayList()

        // fail when there are no merchant groups
        if (merchantGroups.isEmpty()) {
            // NullPointerException is thrown on purpose when merchantGroups is empty, so the form
            // is never built with an empty merchant dropdown.
            throw NullPointerException("No merchants found.")
        }


        // source account dropdown
        val accountDropDownDropDown = FormField()
        accountDropDownDropDown.label = AppResources.resources.getString(R.string.label_from_account)
        accountDropDownDropDown.tag = "accountNumber"
        accountDropDownDropDown.fieldType = 23
        accountDropDownDropDown.fieldDataValues = payableAccountMap.toList()
        accountDropDownDropDown.required = true
        formFields.add(accountDropDownDropDown)

        // payment type field
        val paymentTypeCodeField = FormField()
        paymentTypeCodeField.hidden = true
        paymentTypeCodeField.fieldType = 10
        paymentTypeCodeField.tag = "schedulePaymentTypeCode"
        paymentTypeCodeField.defaultValue = "PAY"
        formFields.add(paymentTypeCodeField)


        // hidden token device details
        val deviceDetails = FormField()
        deviceDetails.hidden = true
        deviceDetails.fieldType = 10
        deviceDetails.tag = "deviceDetail"
        deviceDetails.defaultValue = "tokenRetrieved"
        formFields.add(deviceDetails)


        // The same exclusion filter runs again below for the dropdown map; both loops must stay in
        // step, or a merchant's parameter fields could show for a code that is not offered in the
        // dropdown.
        val merchants: MutableList<Merchant> = ArrayList()
        for (merchantGroup in merchantGroups) {
            for (merchant in merchantGroup.merchants) {
                if (FormConfig.EXCLUDED_MERCHANT_TYPES.toList().contains(merchant.merchantTypeCode)) continue
                if (FormConfig.EXCLUDED_MERCHANTS.toList().contains(merchant.code)) continue
                merchants.add(merchant)
            }
        }

        /*Map for Merchants*/
        val pairi: MutableMap<String, String> = LinkedHashMap()
        for (merchantGroup in merchantGroups) {
            for (merchant in merchantGroup.merchants) {
                if (FormConfig.EXCLUDED_MERCHANT_TYPES.toList().contains(merchant.merchantTypeCode)) continue
                if (FormConfig.EXCLUDED_MERCHANTS.toList().contains(merchant.code)) continue
                pairi[merchant.code] = merchant.name
            }
        }

        // payment name field
        val paymentNameField = FormField()
        paymentNameField.label = AppResources.resources.getString(R.string.label_payment_name)
        paymentNameField.tag = "name"
        paymentNameField.fieldType = 2
        paymentNameField.maxLength = 50
        paymentNameField.required = true
        formFields.add(paymentNameField)

        // merchants dropdown
        val merchantDropdown = FormField()
        merchantDropdown.label = AppResources.resources.getString(R.string.label_merchant_name)
        merchantDropdown.tag = "paymentCode"
        merchantDropdown.fieldType = 11
        merchantDropdown.options = pairi
        formFields.add(merchantDropdown)

        /*Merchants Parameters*/
        for (merchant in merchants) {
            for (merchantField in merchant.fields) {
                val field = FormField()
                field.label = merchantField.getLabel()
                field.maxLength = merchantField.maxLength
                field.pattern = merchantField.regex
                // The parameter tag is the paramOrder as text, for example paramOrder 2 gives tag
                // "2"; paramOrder 0 is the amount slot handled below.
                field.tag = merchantField.paramOrder.toString() + ""
                if (merchantField.paramOrder == 0) {
                    // Limit type "R" means a free amount bounded by the first payableLimit entry;
                    // any other type offers only the listed amounts as fixed choices.
                    if (merchant.payableLimitType.equals("R", ignoreCase = true)) {
                        field.fieldType = 26
                        // With no payableLimit entries the field stays unbounded, since min and
                        // max are left unset.
                        if (merchant.payableLimit.isNotEmpty()) {
                            field.minValue = merchant.payableLimit[0].minAmount
                            field.maxValue = merchant.payableLimit[0].maxAmount
                        }
                    } else {
                        val amounts: MutableMap<String, String> = LinkedHashMap()
                        for ((_, _, amount) in merchant.payableLimit) {
                            // Each amount is both key and value, so a list of amounts 100 and 500
                            // gives options {"100"="100", "500"="500"}; repeated amounts merge
                            // into one.
                            amounts[amount.toString() + ""] = amount.toString() + ""
                        }
                        field.options = amounts
                        field.fieldType = 11
                    }
                } else {
                    when (merchantField.inputType) {
                        "MOBILE" -> {
                            field.fieldType = 8
                        }
                        "NUMERIC" -> {
                            field.fieldType = 9
                        }
                        "LANDLINE" -> {
                            field.fieldType = 8
                        }
                        "ESEWAID" -> field.fieldType = 18
                        "DROPDOWN" -> {
                            val spinnerValueField: MutableMap<String, String> = LinkedHashMap()
                            for ((description, value) in merchantField.options) {
                                // Options are keyed by value and show the description, so the
                                // submitted value is the option value rather than its label.
                                spinnerValueField[value] = description
                            }
                            field.options = spinnerValueField
                            field.fieldType = 11
                        }
                        else -> field.fieldType = 2
                    }
                }
                // Only "Y", in any case, makes the field required; any other text leaves it
                // optional.
                field.required = merchantField.required.equals("Y", ignoreCase = true)
                // The field is shown only while the "paymentCode" dropdown holds this merchant's
                // code, so each merchant's parameters appear only for that merchant.
                field.visibilityParent = "paymentCode"
                val matchCodes: MutableList<String> = ArrayList()
                matchCodes.add(merchant.code)
                field.visibilityValues = matchCodes
                formFields.add(field)
            }
        }


        // schedule interval drop down
        val scheduleIntervalSpinner: MutableMap<String, String> = LinkedHashMap()
        // The schedule types are copied in the order loginApi gives them, with the key stored and
        // the value shown.
        for ((key, value) in loginApi.scheduleTypeList) {
            scheduleIntervalSpinner[key] = value
        }
        val scheduleInterval = FormField()

        scheduleInterval.label = AppResources.resources.getString(R.string.label_schedule_interval)
        scheduleInterval.tag = "scheduleType"
        scheduleInterval.fieldType = 11
        scheduleInterval.options = scheduleIntervalSpinner
        formFields.add(scheduleInterval)


        // start date field
        val startDateField = FormField()
        startDateField.label = AppResources.resources.getString(R.string.label_start_date)
        startDateField.placeholder = AppResources.resources.getString(R.string.label_start_date)
        startDateField.tag = "nextPaymentDate"
        startDateField.fieldType = 4
        startDateField.disablePastDates = true
        startDateField.required = true
        formFields.add(startDateField)


        // start time field
        val startTimeField = FormField()
        startTimeField.label = AppResources.resources.getString(R.string.label_start_time)
        startTimeField.placeholder = AppResources.resources.getString(R.string.label_start_time)
        startTimeField.tag = "scheduledTime"
        startTimeField.required = true
        startTimeField.fieldType = 5
        startTimeField.required = true
        formFields.add(startTimeField)


        // remarks field
        val remarksField = FormField()
        remarksField.label = AppResources.resources.getString(R.string.label_remarks)
        remarksField.tag = "remarks"
        // Remarks accept only letters, digits, slash, backslash, hyphen, dot and space.
        remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        remarksField.required = true
        remarksField.maxLength = 255
        remarksField.fieldType = 3
        formFields.add(remarksField)
        return formFields
    }


    private fun schedulePaymentModify(data: Map<String, Any>): Observable<List<FormField>> {

        // A missing or non-SchedulePayment "data" entry gives null or a ClassCastException here; a
        // null is dereferenced inside the combiner.
        val schedulePayment = data["data"] as SchedulePayment?

        return Observable.zip(
                customerInfoUc.customerInfo,
                bankAccountUc.getPayableBankList()
                        .onErrorReturn { schedulePaymentModifyOnError(it) as List<BankAccountInformation> }
        ) { loginApi: LoginApi, payableAccounts: List<BankAccountInformation> ->
            val formFields: MutableList<FormField> = ArrayList()


            // source account dropdown
            val accountDropDownDropDown = FormField()
            accountDropDownDropDown.label = AppResources.resources.getString(R.string.label_from_account)
            accountDropDownDropDown.tag = "accountNumber"
            accountDropDownDropDown.fieldType = 23
            accountDropDownDropDown.fieldDataValues = payableAccounts.toList()
            // Takes the first payable account as the default, so an empty account list throws
            // IndexOutOfBoundsException here before the saved source account is matched.
            var defaultAccount = payableAccounts[0]
            for (item in payableAccounts) {
                // The schedulePayment!! check comes inside the loop, so a missing "data" entry
                // only throws once an account exists; line 241 still throws NullPointerException
                // on any path that reaches it.
                if (item.accountNumber.equals(schedulePayment!!.fromAccount, ignoreCase = true)) {
                    defaultAccount = item
                    break
                }
            }
            // indexOf finds the matched account, or index 0 when no account number matches the
            // saved fromAccount, case-insensitively.
            accountDropDownDropDown.defaultItemPosition = payableAccounts.indexOf(defaultAccount)

            formFields.add(accountDropDownDropDown)

            // payment type field
            val paymentTypeCodeField = FormField()
            paymentTypeCodeField.hidden = true
            paymentTypeCodeField.fieldType = 10
            paymentTypeCodeField.tag = "schedulePaymentTypeCode"
            paymentTypeCodeField.defaultValue = schedulePayment!!.schedulePaymentTypeCode
            formFields.add(paymentTypeCodeField)

            // payment name field
            val paymentNameField = FormField()
            paymentNameField.label = AppResources.resources.getString(R.string.label_payment_name)
            paymentNameField.tag = "name"
            paymentNameField.fieldType = 2
            paymentNameField.maxLength = 50
            paymentNameField.defaultValue = schedulePayment.name
            paymentNameField.required = true
            formFields.add(paymentNameField)

            // amount field
            val amountField = FormField()
            amountField.label = AppResources.resources.getString(R.string.label_amount)
            // The amount is limited to between 1 and 100000000 with at most 9 characters, and the
            // input filter stops a third decimal digit.
            amountField.minValue = 1.0
            amountField.maxValue = 100000000.0
            amountField.maxLength = 9
            amountField.defaultValue = schedulePayment.amount
            amountField.pattern = ""
            amountField.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            amountField.fieldType = 9
            amountField.tag = "amount"
            amountField.required = true
            formFields.add(amountField)


            // to account field
            if (schedulePayment.schedulePaymentTypeCode.equals("FT", ignoreCase = true)
                    || schedulePayment.schedulePaymentTypeCode.equals("IBT", ignoreCase = true)
            ) {
                val toAccountField = FormField()
                toAccountField.label = AppResources.resources.getString(R.string.label_to_account)
                toAccountField.inputFilters = InputFilters.getSameBankAccountFilter()
                // An account number must be 8 to 25 characters drawn from letters, digits, hyphen
                // and dot.
                toAccountField.pattern = "[a-zA-Z0-9-.]{8,25}"
                toAccountField.fieldType = 2
                toAccountField.defaultValue = schedulePayment.toAccount
                toAccountField.tag = "toAccount"
                toAccountField.required = true
                formFields.add(toAccountField)
            }


            // schedule interval drop down
            val scheduleIntervalSpinner: MutableMap<String, String> = LinkedHashMap()
            for ((key, value) in loginApi.scheduleTypeList) {
                scheduleIntervalSpinner[key] = value
            }
            val scheduleInterval = FormField()

            scheduleInterval.label = AppResources.resources.getString(R.string.label_schedule_interval)
            scheduleInterval.tag = "scheduleType"
            scheduleInterval.fieldType = 11
            scheduleInterval.defaultValue = schedulePayment.scheduleType
            scheduleInterval.options = scheduleIntervalSpinner
            formFields.add(scheduleInterval)

            // date field
            val startDateField = FormField()
            startDateField.label = AppResources.resources.getString(R.string.label_start_date)
            startDateField.placeholder = AppResources.resources.getString(R.string.label_start_date)
            startDateField.tag = "nextPaymentDate"
            // nextPaymentDate is expected as "yyyy-MM-dd HH:mm:ss", for example "2020-01-05
            // 14:30:00" gives a date of "2020-01-05" and a time of "14:30:00" below.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = sdf.parse(schedulePayment.nextPaymentDate)
                startDateField.defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", date)
            } catch (e: ParseException) {
                Logger.debug(e.localizedMessage)
            }
            startDateField.fieldType = 4
            startDateField.disablePastDates = true
            startDateField.required = true
            formFields.add(startDateField)


            // time field
            val timeField = FormField()
            timeField.label = AppResources.resources.getString(R.string.label_start_time)
            timeField.placeholder = AppResources.resources.getString(R.string.label_start_time)
            timeField.tag = "scheduledTime"
            // A separate parse of the same string fills the time default, and it fails or succeeds
            // just as the date parse does.
            val sdf2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = sdf2.parse(schedulePayment.nextPaymentDate)
                timeField.defaultValue = DateUtils.getFormattedDate("HH:mm:ss", date)
            } catch (e: ParseException) {
                Logger.debug(e.localizedMessage)
            }
            timeField.required = true
            timeField.fieldType = 5
            formFields.add(timeField)

            // status field
            val statusField = FormField()
            statusField.label = AppResources.resources.getString(R.string.label_status)
            statusField.tag = "active"
            statusField.defaultValue = schedulePayment.active
            statusField.fieldType = 11
            // The status options are a copy of CommonUtils.scheduleStatus, and the saved active
            // value is the default choice.
            statusField.options = CommonUtils.getScheduleStatus().toMap()
            formFields.add(statusField)


            // remarks field
            val remarksField = FormField()
            remarksField.label = AppResources.resources.getString(R.string.label_remarks)
            remarksField.tag = "remarks"
            remarksField.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.defaultValue = schedulePayment.remarks
            remarksField.required = true
            remarksField.maxLength = 255
            remarksField.fieldType = 3
            formFields.add(remarksField)

            // payment id field
            val paymentIdField = FormField()
            paymentIdField.tag = "schedulePaymentId"
            // The id is kept as text in a hidden-type field, so the modify request names which
            // schedule it changes.
            paymentIdField.defaultValue = schedulePayment.id.toString() + ""
            paymentIdField.required = true
            paymentIdField.fieldType = 10
            formFields.add(paymentIdField)


            // hidden token device details
            val deviceDetails = FormField()
            deviceDetails.hidden = true
            deviceDetails.fieldType = 10
            deviceDetails.tag = "deviceDetail"
            deviceDetails.defaultValue = "tokenRetrieved"
            formFields.add(deviceDetails)

            formFields
        }
    }



    /**
     * Builds the schedule-transfer form once all six sources have emitted; the zip pairs first
     * items only, so the form is built a single time from the first value of each source.
     */
    private fun scheduleTransfer(map: Map<String, *>): Observable<List<FormField>> {
        // Observable.zip emits only when every source has produced an item, so if any source
        // completes empty the form is never built and the stream completes without fields.
        return Observable.zip(
            fonepayBankListUc.execute().take(1L),
            mobileIBFTBankUc.getBankListWithoutSameBank(emptyMap()).take(1L),
            connectIpsUc.getConnectIpsBankMap(),
            customerInfoUc.getCustomerInfo().take(1L),
            bankAccountUc.getPayableBankList().take(1L),
            sendMoneyDataUc.sendMoneyTypesData(emptyList()),
            { bankList, bankListWithoutSameBank, connectIpsBanks, loginApi, payableAccountMap, sendMoneyTypes ->
                val formFields = mutableListOf<FormField>()

                // NOW SEND FROM ACCOUNT
                formFields.add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_from_account)
                        tag = "fromAccount"
                        fieldType = 23
                        // The source account field uses the payable account map from
                        // bankAccountUc, not the bank lists, so it lists the user's own debit
                        // accounts.
                        fieldDataValues = payableAccountMap.toMutableList()
                    }
                )

                // TRANSFER TYPE SPINNER => SERVICE CODE
                val sendMoneyTypeField = FormField().apply {
                    tag = "serviceCode"
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_service_type)
                    // Whichever option is picked here drives the visibility of every field below
                    // whose visibilityParent is "serviceCode".
                    options = sendMoneyTypes.toMap()
                }
                formFields.add(sendMoneyTypeField)

                // CONNECT IPS BANK LIST
                val connectIpsBankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    // Shown only when the service code is "CONNECT_IPS"; the option list comes
                    // from connectIpsBankList(null).
                    visibilityValues = mutableListOf("CONNECT_IPS")
                    tag = "BANK_CODE_CONNECT_IPS"
                    options = connectIpsBanks.toMap()
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(connectIpsBankCode)

                // INTER BANK LIST
                val bankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("INTERBANK_TRANSFER")
                    tag = "bankCode"
                    // Interbank transfers list banks without the same bank, so the user's own bank
                    // cannot be chosen for an interbank transfer.
                    options = bankListWithoutSameBank.toMap()
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(bankCode)

                val fonepayBankCode = FormField().apply {
                    nonEditable = true
                    fieldType = 17
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("FONEPAY_DIRECT")
                    tag = "BANK_CODE_FONEPAY_DIRECT"
                    // Fonepay direct uses the full payable bank list built from the incoming map.
                    options = bankList.toMap()
                    label = AppResources.resources.getString(R.string.label_bank_name)
                }
                formFields.add(fonepayBankCode)

                // ACCOUNT NUMBER
                val accountNumber = FormField().apply {
                    tag = "accountNumber"
                    fieldType = 2
                    required = true
                    // Allows 8 to 25 letters, digits, hyphens or dots; inside the character class
                    // the dot is literal.
                    pattern = "[a-zA-Z0-9-.]{8,25}"
                    label = AppResources.resources.getString(R.string.label_account_number)
                    visibilityParent = "serviceCode"
                    // Fonepay direct is left out because that service is keyed by mobile number
                    // instead of account number.
                    visibilityValues = mutableListOf("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "CONNECT_IPS")
                }
                formFields.add(accountNumber)

                // MOBILE NUMBER
                val mobileNumberField = FormField().apply {
                    tag = "mobileNumber"
                    fieldType = 8
                    // The leading 9 is followed by one of 8, 7 or 6, then one more digit from the
                    // listed sets, then seven digits, giving ten digits in all, for example
                    // 9841234567; the "|" inside each class is a literal character, not
                    // alternation.
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    // Ten matches the length the pattern accepts, so typing stops at a full
                    // number.
                    maxLength = 10
                    required = true
                    visibilityParent = "serviceCode"
                    visibilityValues = mutableListOf("FONEPAY_DIRECT")
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                }
                formFields.add(mobileNumberField)

                // ACCOUNT HOLDER NAME
                if (ApplicationConfiguration.enableAccountNameFetching) {
                    val actHolderName = FormField().apply {
                        tag = "accountHolderName"
                        fieldType = 2
                        required = true
                        visibilityParent = "serviceCode"
                        visibilityValues = mutableListOf("INTERBANK_TRANSFER", "CONNECT_IPS", "FONEPAY_DIRECT")
                        label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                    }
                    formFields.add(actHolderName)
                } else {
                    val actHolderName = FormField().apply {
                        tag = "accountHolderName"
                        fieldType = 2
                        required = true
                        label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                    }
                    formFields.add(actHolderName)
                }

                // The schedule fields are added only when the profile is valid and has schedule
                // types; otherwise the form holds just the recipient fields and cannot set a
                // schedule.
                if (loginApi.isValid && loginApi.scheduleTypeList.isNotEmpty()) {
                    val serviceCodeField =
                        mutableListOf<String>("ACCOUNT_TRANSFER", "INTERBANK_TRANSFER", "FONEPAY_DIRECT")

                    // SCHEDULE TRANSFER NAME
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_schedule_transfer_name)
                            tag = "name"
                            fieldType = 2
                            maxLength = 50
                            required = true
                        }
                    )

                    // AMOUNT
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_amount)
                            tag = "amount"
                            fieldType = 9
                            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                            required = true
                        }
                    )

                    // REPEAT EVERY
                    formFields.add(
                        FormField().apply {
                            fieldType = 24
                            required = true
                            tag = "scheduleType"
                            label = AppResources.resources.getString(R.string.label_repeat_every)
                            // Each schedule entry is destructured into code and name; associate
                            // keeps list order, and a repeated code keeps the last name.
                            options = loginApi.scheduleTypeList.associate { list ->
                                list.run {
                                    val (code, name) = this
                                    code to name
                                }
                            }
                            // Preselects the fourth entry, so this assumes at least four schedule
                            // types.
                            defaultItemPosition = 3
                        }
                    )

                    // START DATE
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_date)
                            placeholder = AppResources.resources.getString(R.string.label_start_date)
                            tag = "nextPaymentDate"
                            fieldType = 4
                            disablePastDates = true
                            required = true
                            // Defaults to today in yyyy-MM-dd, which also passes the past-date
                            // restriction above.
                            defaultValue = DateUtils.getFormattedDate("yyyy-MM-dd", Date())
                        }
                    )

                    // START TIME
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_start_time)
                            placeholder = AppResources.resources.getString(R.string.label_start_time)
                            tag = "scheduledTime"
                            fieldType = 5
                            required = true
                            // Defaults to the current time in 24-hour HH:mm.
                            defaultValue = DateUtils.getFormattedDate("HH:mm", Date())
                        }
                    )

                    // REMARKS
                    formFields.add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_notes)
                            tag = "remarks"
                            // Remarks accept only ASCII letters, digits, slash, backslash, hyphen,
                            // dot and space.
                            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                            required = true
                            fieldType = 3
                        }
                    )
                }

                formFields as List<FormField>
            }
        ).take(1L)
    }


    /**
     * The map argument is not read; the form depends only on the accounts and scheme types.
     */
    private fun schemeChange(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.getAllBankAccounts(),
            schemeChangeUc.schemeTypes(),
            { bankAccountsMap, schemeTypesMap ->

                if (bankAccountsMap.isEmpty() || schemeTypesMap.isEmpty()) {
                    // An empty account or scheme list aborts the stream with this message instead
                    // of showing a form with empty choosers.
                    throw NullPointerException("We could not proceed your request now. Try Again!")
                }

                mutableListOf<FormField>().apply {

                    // ACCOUNT CHOOSER
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_number)
                            tag = "accountNumber"
                            fieldType = 11
                            options = bankAccountsMap.toMap()
                            required = true
                        }
                    )

                    // SCHEME TYPE
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.co_label_scheme_type)
                            tag = "schemeChange"
                            fieldType = 11
                            options = schemeTypesMap.toMap()
                            required = true
                        }
                    )

                    // REASON
                    add(
                        FormField().apply {
                            fieldType = 3
                            required = true
                            label = AppResources.resources.getString(R.string.co_label_reason)
                            maxLength = 255
                            tag = "reason"
                        }
                    )

                }
            }
        )
    }


    private fun schemeTransfer(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.getAllBankAccountList().take(1L),
            customerInfoUc.getCustomerInfo().take(1L),
            iServeRequestUc.schemeTypesRequest().take(1L),
            Function3 { bankAccountList, loginApi, schemeTypeMap ->
                if (schemeTypeMap.isEmpty()) {
                    // With no scheme types the stream errors with NoDataFoundException, so no form
                    // is built.
                    throw NoDataFoundException()
                }
                mutableListOf<FormField>().apply {

                    // FETCH ACCOUNTS LIST
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_choose_an_account)
                            tag = "accountNumber"
                            fieldType = 23
                            fieldDataValues = bankAccountList.toMutableList()
                            required = true
                        }
                    )

                    // ACCOUNT HOLDER NAME
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account_holder_name_full)
                            tag = "accountHolderName"
                            // The holder name is prefilled from the profile and hidden, so it is
                            // sent without the user typing it.
                            defaultValue = loginApi.customerName
                            required = true
                            fieldType = 2
                            hidden = true
                            nonEditable = true
                        }
                    )

                    // MOBILE NUMBER
                    add(
                        FormField().apply {
                            fieldType = 8
                            label = AppResources.resources.getString(R.string.label_mobile_number)
                            // The mobile number is taken from the stored username and stays
                            // hidden, so it still has to match the pattern below to pass
                            // validation.
                            defaultValue = credentialUc.getUsername()
                            tag = "mobileNumber"
                            required = true
                            hidden = true
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        }
                    )

                    // SCHEME TYPE
                    add(
                        FormField().apply {
                            fieldType = 17
                            label = AppResources.resources.getString(R.string.cr_label_proposed_account_scheme)
                            tag = "newSchemeCode"
                            required = true
                            options = schemeTypeMap.toMutableMap()
                        }
                    )

                }
            }
        )
    }


    private fun securityQuestions(): Observable<List<FormField>> {
        return securityQuestionsUc.getSecurityQuestions()
            .take(1L)
            .flatMap { (_, _, questions, count) ->
                val fieldList = mutableListOf<FormField>()
                val idList = mutableListOf<String>()
                val questionKeyValueMap = mutableMapOf<String, String>()
                // A repeated question id overwrites the earlier name in the map but still adds
                // another entry to idList.
                questions.forEach {
                    val (id, questionName) = it
                    idList.add(id)
                    questionKeyValueMap[id] = questionName
                }
                // Each index adds a question picker preset to the id at that index, so count must
                // not exceed the number of questions or idList[index] throws.
                repeat(count) { index ->
                    fieldList.add(
                        FormField().apply {
                            tag = "questionId$index"
                            required = true
                            fieldType = 17
                            options = questionKeyValueMap
                            defaultValue = idList[index]
                        }
                    )
                    fieldList.add(
                        FormField().apply {
                            tag = "answer$index"
                            fieldType = 2
                            label = AppResources.resources.getString(R.string.label_answer)
                            required = true
                            // Any three or more characters, including whitespace and newlines,
                            // satisfy this.
                            pattern = "^[\\s\\S]{3,}\$"
                            validatorMessage = "Answer should contain at least 3 characters."
                        }
                    )
                }
                // The count travels as an ignored hidden field so the form can say how many
                // question/answer pairs it holds.
                fieldList.add(
                    FormField().apply {
                        fieldType = 10
                        ignoreField = true
                        defaultValue = count.toString()
                        tag = "count"
                    }
                )
                Observable.just(fieldList)
            }
    }


    private fun setTxnPinForm(): Observable<List<FormField>> {
        return passwordPolicyUc.getPasswordPolicy()
            .take(1)
            .flatMap {
                Observable.just(
                    mutableListOf<FormField>().apply {
                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.label_new_txn_pin)
                                tag = "txnPassword"
                                required = true
                                fieldType = 6
                                inputFilters = InputFilters.getTxnPinFilter("numeric")
                                inputType = InputType.getTxnPinInputType("numeric")
                            }
                        )

                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.label_confirm_txn_pin)
                                tag = "confirmNewPassword"
                                required = true
                                fieldType = 6
                                inputFilters = InputFilters.getTxnPinFilter("numeric")
                                inputType = InputType.getTxnPinInputType("numeric")
                                // The confirmation is not submitted but is still validated, which
                                // lets it be checked against the new PIN.
                                ignoreField = true
                                validateIgnoreField = true
                            }
                        )
                    }
                )
            }
    }


    private fun settleLoan(map: Map<String, *>): Observable<List<FormField>> {
        val accountNumber = FormField().apply {
            label = AppResources.resources.getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 10
            // A missing key yields the text "null" here, because toString is called on a nullable
            // value.
            defaultValue = map["accountNumber"].toString()
        }
        val formFields = mutableListOf<FormField>()
        formFields.add(accountNumber)
        return Observable.just(formFields)
    }


    private fun smartPayment(data: Map<String, *>): Observable<List<FormField>> {
        // The "smartPayment" entry is required; if it is missing or null, the double-bang throws
        // before any request is made.
        val smartPayment = (data["smartPayment"] as SmartPayment?)!!
        val merchantCode = smartPayment.merchantCode
        return Observable.zip(
            paymentUc.getMerchantList().take(1L),
            bankAccountUc.getPayableBankList().take(1L),
            customerInfoUc.getUserName(),
            Function3 { merchantGroups, payableAccountMap, username ->
                @Suppress("UNCHECKED_CAST")
                buildSmartPaymentFields((data as Map<String, Any>).toMutableMap(), merchantCode, smartPayment,
                    merchantGroups, payableAccountMap, username)
            }
        )
    }


    // The card type and delivery branch fields that skyClubCardRequest zips.
    private val skypeClubCardTypes: Observable<FormField>
        get() = cardRequestUc.skyClubCardTypes().map { skyClubTypeField(it.toMutableMap()) }

    private val branchList: Observable<FormField>
        get() = branchesUc.getPublicBranches().map { publicBranchesField(it.toMutableList()) }


    private fun skyClubCardRequest(map: Map<String, *>): Observable<List<FormField>> {
        return Observable.zip(
            skypeClubCardTypes,
            branchList,
            { skypeClubCardType, branch ->
                mutableListOf<FormField>().apply {
                    add(skypeClubCardType)
                    add(branch)
                }
            }
        )
    }



    /**
     * Builds the merchant payment form: the account picker first, then the merchant's own fields,
     * then hidden featureCode, merchantCode, optional promo-code rows and username.
     */
    @Throws(MerchantNotFoundException::class)
    private fun buildSmartPaymentFields(
        data: MutableMap<String, Any>,
        merchantCode: String,
        smartPayment: SmartPayment,
        merchantGroups: List<MerchantGroup>,
        payableAccountMap: List<BankAccountInformation>,
        username: String
    ): List<FormField> {
        val formFields = ArrayList<FormField>()

        var merchantFound = false
        val start = FormField()
        with(start) {
            label = AppResources.resources
                .getString(R.string.label_account_number)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = payableAccountMap.toMutableList()
            // The preselected account is matched on account number ignoring case; with no match
            // the first account is used. An empty account list throws here when data holds an
            // account number.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                var default = payableAccountMap[0]
                for (i in payableAccountMap.indices) {
                    if (payableAccountMap[i].accountNumber.equals(
                            data["accountNumber"].toString(),
                            true
                        )
                    ) {
                        default = payableAccountMap[i]
                        break
                    }
                }
                // default is always an element of the list, so this index is never -1.
                defaultItemPosition = payableAccountMap.indexOf(default)
            }
        }
        formFields.add(start)

        for (merchantGroup in merchantGroups) {
            val merchants = merchantGroup.merchants
            for (merchant in merchants) {
                // Only the first merchant whose code matches ignoring case is used; the break
                // leaves its group, but later groups are still searched and can add a second set
                // of fields.
                if (merchant.code.equals(merchantCode, true)) {
                    val fields = merchant.fields
                    for (field in fields) {
                        val formField = FormField()
                        with(formField) {
                            label = field.getLabel()
                            maxLength = field.maxLength
                            pattern = field.regex
                            tag = field.paramOrder.toString() + ""
                            // paramOrder 0 is the amount field; its prefill comes from the smart
                            // payment's paramOrder 0 entry, and the last such entry wins.
                            if (field.paramOrder == 0) {
                                var amount = ""
                                val smartPaymentFields = smartPayment.fields
                                for (j in smartPaymentFields.indices) {
                                    if (smartPaymentFields[j].paramOrder == 0) {
                                        amount = smartPaymentFields[j].paramValue
                                    }
                                }
                                // Limit type "R" gives a free amount entry bounded by the first
                                // payable-limit entry; any other type gives a fixed list of
                                // amounts to pick from.
                                if (merchant.payableLimitType.equals("R", true)) {
                                    if (merchant.payableLimit.isNotEmpty()) {
                                        minValue = merchant.payableLimit[0].minAmount
                                        maxValue = merchant.payableLimit[0].maxAmount
                                    }
                                    defaultValue = amount
                                    fieldType = 26
                                    options = getAmountPayableMerchant(merchant.code)
                                } else {
                                    val optionMap = LinkedHashMap<String, String>()
                                    val amountList = merchant.payableLimit
                                    for (amountLimit in amountList) {
                                        // Only the third component of each payable-limit entry is
                                        // used; it serves as both the option key and the shown
                                        // label, so duplicate amounts collapse into one option.
                                        val (_, _, amt) = amountLimit
                                        optionMap[amt.toString() + ""] = amt.toString() + ""
                                    }
                                    options = optionMap
                                    val keySet = optionMap.keys
                                    // The prefilled amount is matched by string, so "500" only
                                    // matches a key after the keys are reduced to whole numbers;
                                    // an amount with a decimal point must match a key's text
                                    // exactly.
                                    val defaultPosition = if (amount.contains(".")) {
                                        try {
                                            ArrayList(keySet).indexOf(amount)
                                        } catch (e: Exception) {
                                            Logger.error(e)
                                            0
                                        }
                                    } else {
                                        // Amounts without a decimal point are matched against whole-number keys
                                        try {
                                            val tempArr = ArrayList(keySet)
                                            val integerArrayList =
                                                ArrayList<String>()
                                            for (j in tempArr.indices) {
                                                // Each key is parsed as a double and truncated, e.g.
                                                // "500.0" becomes "500" and "499.99" becomes "499";
                                                // a key that isn't a number throws and the position
                                                // falls back to 0.
                                                integerArrayList.add(tempArr[j].toDouble().toInt().toString())
                                            }
                                            // indexOf returns -1 when no whole-number key equals
                                            // the amount, and that -1 is stored as the default
                                            // position.
                                            integerArrayList.indexOf(amount)
                                        } catch (e: Exception) {
                                            Logger.error(e)
                                            0
                                        }
                                    }
                                    defaultItemPosition = defaultPosition
                                    fieldType = 27
                                }
                            } else {
                                when (field.inputType) {
                                    "MOBILE" -> fieldType = 8
                                    "NUMERIC" -> fieldType = 9
                                    "LANDLINE" -> fieldType = 8
                                    "ESEWAID" -> fieldType = 18
                                    "DROPDOWN" -> {
                                        val optionMap = LinkedHashMap<String, String>()
                                        for (option in field.options) {
                                            // Dropdown options are keyed by value and show the
                                            // label, so a repeated value keeps only the last
                                            // label.
                                            val (label, value) = option
                                            optionMap[value] = label
                                        }
                                        options = optionMap
                                        fieldType = 11
                                    }
                                    else -> fieldType = 2
                                }
                                val smartPaymentFields = smartPayment.fields
                                for (j in smartPaymentFields.indices) {
                                    if (smartPaymentFields[j].paramOrder == field.paramOrder) {
                                        defaultValue = smartPaymentFields[j].paramValue
                                    }
                                }
                            }
                            isRequired = field.required.equals("Y", true)
                            // A value in data keyed by the paramOrder text overrides the smart
                            // payment prefill, unless inputType is 11.
                            if (data["" + field.paramOrder] != null && inputType != 11) {
                                defaultValue = "" + data["" + field.paramOrder]
                            }
                            formFields.add(this)
                        }
                    }
                    val merchantForm = FormField()
                    with(merchantForm) {
                        defaultValue = merchant.featureCode
                        tag = "featureCode"
                        fieldType = 10
                    }
                    formFields.add(merchantForm)
                    merchantFound = true
                    break
                }
            }
        }

        // No matching merchant in any group ends the build with MerchantNotFoundException, and no
        // partial list is returned.
        if (!merchantFound) {
            throw MerchantNotFoundException("No Merchant Found")
        }

        val merchantCodeForm = FormField()
        with(merchantCodeForm) {
            defaultValue = merchantCode
            tag = "merchantCode"
            fieldType = 10
        }
        formFields.add(merchantCodeForm)

        // The promo button is followed by two fieldType 29 rows tagged as containers, so they
        // appear only when the promo option is enabled.
        if (applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
            with(FormField()) {
                label = AppResources.resources
                    .getString(R.string.cr_label_have_a_promo_code)
                tag = "promoCodeButton"
                fieldType = 12
                isFullWidth = true
                iconRes = R.drawable.ic_gift
                formFields.add(this)
            }

            with(FormField()) {
                fieldType = 29
                tag = "emptyPromoBookingContainer"
                formFields.add(this)
            }

            with(FormField()) {
                fieldType = 29
                tag = "emptyPromoBookingDetails"
                formFields.add(this)
            }
        }

        val usernameForm = FormField()
        with(usernameForm) {
            tag = "username"
            defaultValue = username
            fieldType = 10
        }
        formFields.add(usernameForm)

        return formFields
    }



    /**
     * The account field passed in is always the first entry, ahead of amount and remarks.
     */
    private fun smartQrPaymentFields(accountNumberField: FormField): Observable<List<FormField>> {
        return smartQrUc.verifiedQRDataObs()
            .map {
                val list = ArrayList<FormField>()
                list.add(accountNumberField)

                with(FormField()) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_amount)
                    tag = "amount"
                    minValue = 1.0
                    // Amount is bounded from 1 to 100,000,000, typed in at most 9 characters with
                    // no more than two decimal places.
                    maxValue = 100000000.00
                    maxLength = 9
                    pattern = ""
                    inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                    fieldType = 9
                    isRequired = true
                    // For a dynamic QR the amount comes from the verified QR data and can't be
                    // edited; a static QR leaves it for the user.
                    if (it.isDynamicQR) {
                        defaultValue = it.amount
                        isNonEditable = true
                    }
                    list.add(this)
                }

                with(FormField()) {
                    fieldType = 2
                    isRequired = true
                    label = AppResources.resources.getString(R.string.label_remarks)
                    maxLength = 255
                    tag = "remarks"
                    // Remarks accept only letters, digits, space and the characters / \ - .
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    list.add(this)
                }

                return@map list
            }
    }


    /**
     * A logged-in user picks from the primary account options; otherwise the account number from
     * the verified QR is shown read-only.
     */
    private fun smartQrPaymentAccountNumber(): Observable<FormField> {
        return Observable.just(LoginSession.isUserLoggedIn())
            .flatMap { loggedIn ->
                smartQrUc.verifiedQRDataObs()
                    .flatMap {
                        with(FormField()) {
                            label = AppResources.resources.getString(R.string.label_from_account)
                            tag = "accountNumber"
                            // The same FormField instance is filled in and emitted on either path.
                            return@flatMap if (loggedIn) {
                                bankAccountUc.getPrimaryAccountNumber()
                                    .map { payableBankMap ->
                                        fieldType = 11
                                        options = payableBankMap.toMap()
                                        this
                                    }
                            } else {
                                fieldType = 2
                                isNonEditable = true
                                defaultValue = it.accountNumber
                                Observable.just(this)
                            }
                        }
                    }
            }
    }


    /**
     * zip emits only once all three sources succeed; an error in any of them fails the whole
     * statement form.
     */
    private fun statementRequest(): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.getPayableBankList(),
            branchesUc.getPublicBranches(),
            bankAccountUc.getPrimaryBranchCode(),
            { bankAccountMap: List<BankAccountInformation>, branchDetails: List<BranchDetail>, primaryBranchCode: String ->
                buildStatementFields(
                    bankAccountMap,
                    branchDetails,
                    primaryBranchCode
                )
            }
        )
    }


    private fun buildStatementFields(
        bankAccountMap: List<BankAccountInformation>,
        branchDetails: List<BranchDetail>,
        primaryBranchCode: String
    ): List<FormField> {
        val formFields = ArrayList<FormField>()

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_from_account)
            tag = "accountNumber"
            fieldType = 23
            fieldDataValues = bankAccountMap.toMutableList()
            isRequired = true
            formFields.add(this)
        }

        // LinkedHashMap keeps the branch order as received, which the preselected position depends
        // on; a repeated branch code keeps its first position but the last name.
        val branchesOptions = LinkedHashMap<String, String>()
        for (detail in branchDetails) {
            branchesOptions[detail.branchCode] = detail.branchName
        }

        with(FormField()) {
            fieldType = 17
            label = AppResources.resources.getString(R.string.label_branch)
            options = branchesOptions
            tag = "branchCode"
            isRequired = true

            // With a primary branch code and branch fill enabled, the branch matching that code is
            // preselected, or -1 if it isn't listed; otherwise position 1, the second branch, is
            // preselected.
            defaultItemPosition =
                if (primaryBranchCode.isNotEmpty() && ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
                    branchesOptions.entries.withIndex()
                        .find { it.value.key == primaryBranchCode }
                        ?.index ?: -1
                } else {
                    1
                }
            formFields.add(this)
        }

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_start_date)
            placeholder = AppResources.resources.getString(R.string.label_start_date)
            maxLength = 15
            pattern = ""
            fieldType = 4
            tag = "fromDate"
            isRequired = true
            // Both statement dates block future days and are required.
            isDisableFutureDates = true
            formFields.add(this)
        }

        with(FormField()) {
            label = AppResources.resources.getString(R.string.label_end_date)
            placeholder = AppResources.resources.getString(R.string.label_end_date)
            maxLength = 15
            pattern = ""
            fieldType = 4
            tag = "toDate"
            isRequired = true
            isDisableFutureDates = true
            formFields.add(this)
        }


        return formFields
    }


    private fun updateForgotPassword(data: Map<String, Any>): Observable<List<FormField>> {
        // Each source is retried once before the zip fails. The form is built only after both the
        // device id and the password policy arrive.
        return Observable.zip(deviceDetailUc.deviceId.retry(1L), passwordPolicyUc.passwordPolicy.retry(1L)) { id: String, passwordPolicy: PasswordPolicy ->
            mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.tag = "username"
                    this.fieldType = 10
                    // A missing username or token becomes the string "null" rather than an empty
                    // value.
                    this.defaultValue = (data["username"]).toString()
                })
                this.add(FormField().apply {
                    this.tag = "deviceId"
                    this.fieldType = 10
                    this.defaultValue = id
                })
                this.add(FormField().apply {
                    this.tag = "token"
                    this.fieldType = 10
                    this.defaultValue = (data["token"].toString())
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_new_password)
                    this.tag = "loginPassword"
                    this.required = true
                    this.fieldType = 7
                    // The keypad setting in the policy decides both which characters are allowed
                    // and which keyboard is shown for the new login password.
                    this.inputFilters = InputFilters.getLoginPasswordFilter(passwordPolicy.loginKeypad)
                    this.inputType = InputType.getLoginInputType(passwordPolicy.loginKeypad)
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_new_txn_pin)
                    this.tag = "mpin"
                    this.required = true
                    this.fieldType = 6
                    // The transaction PIN filter and keyboard follow the transaction password
                    // policy, separately from the login policy.
                    this.inputFilters = InputFilters.getTxnPinFilter(passwordPolicy.txnPasswordPolicy)
                    this.inputType = InputType.getTxnPinInputType(passwordPolicy.txnPasswordPolicy)
                })
            }
        }
    }


    private fun virtualCardApplyForm(): Observable<List<FormField>> {
        // The form is built from the payable accounts. An empty list still yields the form, just
        // with no accounts to choose.
        return this.bankAccountUc.getPayableBankList().map {
            mutableListOf<FormField>().apply {
                add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = it.toMutableList()
                    this.required = true
                })
                add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_pan_number)
                    this.tag = "panNumber"
                    this.fieldType = 9
                    // This PAN field caps input at 10 digits and sets no minimum, unlike
                    // panFormFields.
                    this.maxLength = 10
                    this.inputDigits = "0123456789"
                    this.required = true
                })
                add(FormField().apply {
                    this.fieldType = 38
                    this.required = true
                    this.label = AppResources.resources.getString(R.string.label_pan_document_upload)
                    // The "2" is substituted into the upload info text string.
                    this.displayValue = AppResources.resources.getString(R.string.cr_label_pan_card_upload_info, "2")
                    this.validatorMessage = AppResources.resources.getString(R.string.error_please_upload_your_pan_document)
                    this.tag = "panImage"
                    this.iconRes = R.drawable.cr_ic_customer_identity
                    this.imageDrawableSample = R.drawable.pan_card_sample
                })
                add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    this.displayValue = AppResources.resources.getString(R.string.vc_apply_form_info_text_a_pan_card_is_an_identification)
                    this.iconRes = R.drawable.ic_info_24dp
                })
            }

        }
    }


    private fun virtualCardTopupForm(data: Map<String, Any>): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankList().map { payableBanks ->
            mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    // A missing infoText key shows the literal text "null".
                    this.displayValue = data["infoText"].toString()
                    this.iconRes = R.drawable.ic_info_24dp
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_topup_amount_in_usd)
                    this.tag = "amount"
                    this.fieldType = 9
                    this.required = true
                    this.maxLength = 15
                    val maxValue = data["maxAmount"].toString()
                    val minValue = data["minAmount"].toString()
                    this.maxValue = maxValue.toDouble()
                    this.minValue = minValue.toDouble()
                    // The amount is limited to at most two decimal places, for example 12.34 but
                    // not 12.345.
                    this.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = payableBanks.toMutableList()
                    this.required = true
                })
                this.add(FormField().apply {
                    this.fieldType = 41
                    this.required = true
                    this.displayValue = AppResources.resources.getString(R.string.vc_topup_form_info_required_amount_will_withdrawn_from_this_account)
                })
            }
        }
    }


    // Account selection plus the cross-border consent checkbox of the VPA inquiry form.
    private fun vpaInquiryFormFields(
        initialData: Map<String, Any?>,
        informations: List<BankAccountInformation>
    ): List<FormField> {
        // The form cannot be built without an account to choose from, so an empty list fails the
        // request here instead of showing an empty picker.
        if (informations.isEmpty()) {
            throw NullPointerException("Error Processing Request")
        }
        val fields: MutableList<FormField> = java.util.ArrayList()
        val field = FormField()
        field.label = AppResources.resources.getString(R.string.co_choose_account)
        field.tag = "accountNumber"
        field.fieldType = 23
        field.fieldDataValues = informations.toMutableList()
        // The key must be present and non-empty; a key mapped to null passes this check because
        // toString() turns null into the text "null", which then matches no account and leaves the
        // order unchanged.
        if (initialData.containsKey("accountNumber") && initialData["accountNumber"].toString().isNotEmpty()) {
            // The preselected account is moved to the top of the list.
            field.fieldDataValues = informations.sortedBy {
                // sortedBy on a Boolean puts false before true and is stable, so the matching
                // account goes first and the rest keep their order. With accounts [A, B, C] and
                // "B" preselected the list becomes [B, A, C].
                it.accountNumber != initialData["accountNumber"].toString()
            }.toMutableList()
        }
        fields.add(field)
        val agreeField = FormField()
        agreeField.label = AppResources.resources.getString(
            R.string.cr_label_tc_i_agree_to_share_my_account_details_for_cross_border_transfer_services
        )
        agreeField.isIgnoreField = true
        agreeField.required = true
        agreeField.fieldType = 13
        agreeField.options = mutableMapOf(
            "data" to AppResources.resources.getString(
                R.string.cr_label_tc_i_agree_to_share_my_account_details_for_cross_border_transfer_services
            )
        )
        fields.add(agreeField)
        return fields
    }


    private fun walletTransferFormFields(
        initialData: Map<String, Any?>,
        payableAccountMap: List<BankAccountInformation>
    ): List<FormField> {
        val fields: MutableList<FormField> = java.util.ArrayList()
        var field = FormField()
        field.label = AppResources.resources.getString(R.string.label_from_account)
        field.tag = "accountNumber"
        field.fieldType = 23
        field.fieldDataValues = payableAccountMap.toMutableList()
        if (initialData.containsKey("accountNumber") && initialData["accountNumber"].toString().isNotEmpty()) {
            // Reached only when "accountNumber" is present and non-empty; an empty payable list
            // throws IndexOutOfBoundsException here before any lookup happens.
            val defaultAccount = payableAccountMap[0]
            // The account match ignores case, so "ab12" and "AB12" select the same entry; with no
            // match the first account is used, giving position 0.
            val selectedAccount = payableAccountMap.firstOrNull {
                it.accountNumber.equals(initialData["accountNumber"].toString(), ignoreCase = true)
            } ?: defaultAccount
            field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
        }
        fields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.li_receiver_wallet_id)
        field.maxLength = 10
        field.fieldType = 8
        // Here the presence of the key alone is enough, so a null value gives the default text
        // "null", and the sender's account number also becomes the receiver wallet default.
        if (initialData.containsKey("accountNumber")) {
            field.defaultValue = initialData["accountNumber"].toString()
        }
        // The value must start with 9 and have ten digits in all: "9", one of 8/7/6 (or '|' inside
        // the class), one digit from 4/6/0/1/2/8/5, then seven more digits. maxLength 10 matches
        // this length.
        field.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
        field.required = true
        field.tag = "mobileNumber"
        fields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.li_receiver_account_name)
        field.tag = "receiverName"
        if (initialData.containsKey("accountName")) {
            field.defaultValue = initialData["accountName"].toString()
        }
        field.maxLength = 255
        // Only these characters can be typed for the receiver name; digits, Latin letters, space
        // and / \ - , . & ' are allowed.
        field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
        field.minLength = 2
        field.fieldType = 2
        field.required = true
        fields.add(field)
        // The amount field here always uses the "SEND_MONEY" option and no prefilled value.
        fields.add(addAmountFundTransferField())
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_remarks)
        field.tag = "remarks"
        field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
        field.required = true
        field.maxLength = 255
        field.fieldType = 2
        fields.add(field)
        return fields
    }


    open fun accountBlock(): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.getAllBankAccountList(),
            accountNameUc.accountBlockReasons()
        ) { accounts, reasons -> accountBlockFields(accounts, reasons) }
    }


    protected
    open fun addAmountField(defaultAmountPayable: String? = null): FormField {
        return FormField().apply {
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            minValue = 1.0
            // Amounts from 1 up to 100,000,000 are accepted, and the input filter keeps at most
            // two decimal places.
            maxValue = 100000000.0
            // Nine characters fits whole amounts up to 999,999,999, so the typed length alone does
            // not enforce the 100,000,000 limit; maxValue does.
            maxLength = 9
            tag = "amount"
            inputFilters =
                InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            // A null argument uses the plain default option; any other text is passed on as the
            // payable key.
            options = if (defaultAmountPayable == null) getDefaultAmountPayableOption()
            else getAmountPayableOrDefaultOption(defaultAmountPayable)
        }
    }


    protected
    open fun addAmountFundTransferField(amountValue: String = ""): FormField {
        return FormField().apply {
            fieldType = 26
            label = AppResources.resources.getString(R.string.label_amount)
            // An empty amountValue leaves defaultValue unset, so a caller with no amount gets an
            // empty field.
            if (amountValue.isNotEmpty()) defaultValue = amountValue
            minValue = 1.0
            maxValue = 100000000.0
            maxLength = 9
            tag = "amount"
            pattern = ""
            inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            required = true
            options =
                getAmountPayableOrDefaultOption("SEND_MONEY")
        }
    }

    protected
    open fun addRemarksField(): FormField {
        return FormField().apply {
            fieldType = 3
            required = true
            label = AppResources.resources.getString(R.string.label_remarks)
            tag = "remarks"
            inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            maxLength = 255
            // Remarks must be 3 to 255 characters drawn from digits, Latin letters, space and / \
            // - .
            minLength = 3
        }
    }


    protected open fun addEmailAddressField(label: String = "", tag: String = "email"): Observable<FormField> {
        return Observable.just(ApplicationConfiguration.enableDefaultEmailInForms)
            .flatMap { defaultEmail -> addEmailAddressFieldLambda(label, tag, defaultEmail) }
    }


    protected open fun addBranchFieldWithDefaultPrimaryBranch(): Observable<FormField> {
        return Observable.zip(
            branchesUc.getPrimaryAccountBranchId(),
            visaCardUc.getBankBranchList()
        ) { primaryBranchId, branches -> addBranchFieldWithDefaultPrimaryBranchLambda(primaryBranchId, branches) }
    }


    protected open fun addBranchListField(): Observable<FormField> {
        return visaCardUc.getBankBranchList().map { addBranchListFieldLambda(it) }
    }


    protected open fun addCardTypesField(): Observable<FormField> {
        return cardRequestUc.cardTypes().map { addCardTypesFieldLambda(it) }
    }


    protected open fun cardRepinRequest(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPayableBankList().take(1),
            addEmailAddressField()
        ) { customerInfo, payableAccounts, emailAddressField ->
            buildCardRepinRequestFields(customerInfo, payableAccounts, emailAddressField)
        }
    }

    protected open fun balanceCertificate(): Observable<List<FormField>> {
        return Observable.zip(
            contentPolicyUc.getPolicy("BALANCE_CERTIFICATE_DISCLAIMER"),
            publicBranchesField,
            currenciesUc.getCurrenciesMap()
        ) { disclaimer, branchField, currencies -> balanceCertificateLambda(disclaimer, branchField, currencies) }
    }


    protected open fun banbatikaSpotInquiryForm(): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankList().take(1)
            .map { accounts -> banbatikaSpotInquiryFormLambda(accounts.map { it.accountNumber }) }
    }


    protected open fun banbatikaSpotPayment(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankMap().take(1)
            .map { banbatikaSpotPaymentLambda(initialData.toMutableMap(), it) }
    }


    protected open fun accountNumberFT(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            linkedAccountUc.getOtherBankLinkedAccountsList(),
            bankAccountUc.getPayableBankList(),
            mobileIBFTBankUc.getIBFTBankListWithSameBank()
        ) { customerInfo, linkedAccounts, payableAccounts, mobileTransferBanks ->
            accountNumberFTLambda(toStringMap(initialData), this, customerInfo, linkedAccounts, payableAccounts, mobileTransferBanks).filterNotNull()
        }
    }


    protected open fun accountTransferConnectIps(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            linkedAccountUc.getLinkedAccountsList(),
            bankAccountUc.getPayableBankList(),
            menuUc.getSendMoneyMenu(),
            mobileIBFTBankUc.getIBFTBankListWithSameBank(),
            connectIpsUc.getBankBranchesList()
        ) { customerInfo, linkedAccounts, payableAccounts, sendMoneyMenu, mobileTransferBanks, connectIpsBanks ->
            accountTransferConnectIpsLambda(toStringMap(initialData), this, customerInfo, linkedAccounts, payableAccounts,
                sendMoneyMenu, mobileTransferBanks, connectIpsBanks).filterNotNull()
        }
    }


    protected open fun cardRequestWithBankBranch(): Observable<List<FormField>> {
        return Observable.zip(
            addCardTypesField(),
            addBranchFieldWithDefaultPrimaryBranch(),
            addEmailAddressField()
        ) { cardTypesField, branchField, emailAddressField ->
            buildCardRequestWithBankBranchFields(cardTypesField, branchField, emailAddressField)
        }
    }

    protected open fun cardRequestWithoutBankBranch(): Observable<List<FormField>> {
        return Observable.zip(
            addCardTypesField(),
            addEmailAddressField()
        ) { cardTypesField, emailAddressField -> buildCardRequestWithoutBankBranchFields(cardTypesField, emailAddressField) }
    }


    protected open fun cardBlockRequest(): Observable<List<FormField>> {
        return cardRequestUc.cardTypes().map { buildCardBlockFields(it) }
    }

    protected open fun cardBlockRequestWithTypes(): Observable<List<FormField>> {
        return cardRequestUc.cardBlockTypes().map { buildCardBlockWithTypesFields(it) }
    }


    protected open fun cardBnplTransfer(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return cardBnplUc.getTenureApi().map { buildCardBnplTransferFields(it) }
    }


    protected open fun cardRenew(): Observable<List<FormField>> {
        return Observable.zip(
            cardRequestUc.cardWithTypeAsId(),
            cardRequestUc.cardTypeWithRenewable(),
            addBranchListField()
        ) { cardTypes, renewable, branchField -> buildCardRenewFields(cardTypes, renewable, branchField) }
    }


    protected open fun cardlessWithdrawUsingMiddleware(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return Observable.zip(
            bankAccountUc.getPrimaryPayableBankList(),
            cardlessWithdrawUc.cardlessInitialData(),
            bankAccountUc.getPayableBankList()
        ) { primaryAccounts, cardlessData, payableAccounts ->
            buildCardlessWithdrawFields(toStringMap(initialData), primaryAccounts, cardlessData, payableAccounts)
        }
    }


    protected
    open fun atmCardCapture(): Observable<List<FormField>> {
        val responseFields: MutableList<FormField> = java.util.ArrayList()
        var field = FormField()
        field.label = AppResources.resources.getString(R.string.label_card_number)
        field.fieldType = 9
        field.tag = "cardNumber"
        // Exactly 16 digits are accepted; the message below is shown when the pattern fails.
        field.pattern = "^\\d{16,16}$"
        field.validatorMessage = "Card number must be 16 digits."
        field.required = true
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_captured_bank_name)
        field.fieldType = 2
        field.required = true
        field.maxLength = 50
        field.tag = "bankName"
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_captured_atm_location)
        field.fieldType = 2
        field.required = true
        field.maxLength = 50
        field.tag = "atmLocation"
        responseFields.add(field)
        field = FormField()
        field.label = AppResources.resources.getString(R.string.label_card_captured_date)
        field.placeholder = AppResources.resources.getString(R.string.label_card_captured_date)
        field.maxLength = 15
        field.pattern = ""
        field.fieldType = 4
        field.disableFutureDates = true
        field.tag = "capturedDate"
        field.required = true
        field.disableFutureDates = true
        responseFields.add(field)
        return Observable.just(
            responseFields
        )
    }


    protected open fun atmCardCaptureRequest(): Observable<List<FormField>> {
        return cardRequestUc.cardTypes().map { atmCardCaptureRequestLambda(it) }
    }

    protected open fun bookAppointmentForm(initialData: Map<String, Any?>): Observable<List<FormField>> {
        return bankAccountUc.getPayableBankMap().take(1).map { buildBookAppointmentFields(toStringMap(initialData), it) }
    }


    protected open fun cashDeposit(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPayableBankList(),
            iServeRequestUc.purposeOfDeposit(),
            iServeRequestUc.sourceOfFund(),
            iServeRequestUc.currencyCodes(),
            iServeRequestUc.bankBranches(),
            addEmailAddressField(tag = "email"),
            credentialUc.getCredentials()
        ) { customerInfo, payableAccounts, purposes, sources, currencies, branches, emailField, credential ->
            cashDepositFields(customerInfo, payableAccounts.toMutableList(),
                purposes.toMutableList(), sources.toMutableList(), currencies, branches, emailField, credential)
        }
    }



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
            getDynamicFormFields(dynamicForm, data.toMutableMap(), payableBankList.toMutableList<Any>(), initialData, userName,
                    accountNumber, customerInfo, emailAddressField)
        }
    }


    /**
     * take(1) uses only the first merchant list emitted, so the result stream ends after one
     * lookup instead of repeating on every later update of the list.
     */
    fun getCodeNameOfMerchant(merchantCode: String): Observable<CodeName> {
        return paymentUc.getMerchantList()
                .take(1)
                .flatMap { merchantCategory -> findCodeNameOfMerchant(merchantCode, merchantCategory) }
    }


    /**
     * flatMap lets the builder return its own Observable, so the field list may emit later than
     * the bank list or more than once.
     */
    protected open fun getAddLinkedAccountForm(): Observable<List<FormField>> {
        return fonepayBankListUc.execute()
            .flatMap { banks -> buildAddLinkedAccountForm(banks) }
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
        return customerInfoUc.getUserData().changeEmailAddress()
    }


    /**
     * Neither source has an error fallback, so an error from either fails the form, and zip waits
     * for both before building.
     */
    protected open fun chequeStopRequestForm(): Observable<List<FormField>> {
        return Observable.zip(
                bankAccountUc.getPayableBankList(),
                chequeStopUC.getChequeStopReasonMapData()
        ) { payableBankList, stopReasons -> chequeStopRequestForm(payableBankList.map { it.accountNumber }, stopReasons) }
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
            buildConnectIpsForm(data, this, customerInfo, linkedAccounts, payableBankList, bankBranches, sendMoneyMenu)
                .filterNotNull()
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
            createVoucherFormFields(payableBankList, customerInfo, payableBankMap, voucherOptions, utilityData,
                    bankBranches)
        }
    }


    protected open fun creditCardPayment(data: Map<String, Any>): Observable<List<FormField>> {
        return customerInfoUc.getCreditCardPaymentCode()
            .flatMap { paymentCode -> creditCardPaymentForm(data, paymentCode) }
    }


    /**
     * Both sources recover from errors, so the fields are built even when the cross-border bank
     * list or country list cannot be loaded.
     */
    protected open fun crossBorderFt(data: Map<String, Any>): Observable<List<FormField>> {
        return crossBorderFt(
                bankAccountUc.getPayableP2PCrossBorderTransferBankList(data)
                        .onErrorReturn { error -> crossBorderPayableBanksOnError(error) },
                crossBorderPaymentUc.getCrossBorderCountryList()
                        .onErrorReturn { error -> crossBorderCountriesOnError(error) }
        )
    }


    /**
     * The "debit" argument limits the card types to debit cards; the branch list must also emit
     * before fields are built.
     */
    protected open fun debitCardRenewalRequest(): Observable<List<FormField>> {
        return debitCardRenewalRequest(
                cardRequestUc.cardTypes("debit"),
                visaCardUc.getBankBranchList()
        )
    }


    protected open fun debitCardStatementRequest(): Observable<List<FormField>> {
        return debitCardStatementRequest(cardRequestUc.cardTypes("debit"))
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
            disputeLodgeFields(data, complainCategories, defaultOption, emailAddressField)
        }
    }


    /**
     * The configuration flag is read when this method is called, not per subscription, and is
     * wrapped in just() so the purpose types lookup can depend on it.
     */
    protected open fun esewaRemitPayment(): Observable<List<FormField>> {
        return Observable.just(ApplicationConfiguration.enablePurposeTypesinEsewaRemit)
            .flatMap { enablePurposeTypes -> esewaRemitPurposeSingle(this, enablePurposeTypes) }
            .flatMap { purposeTypes -> esewaRemitPaymentZip(this, purposeTypes) }
    }


    /**
     * Same flag as the plain remit form, but the purpose types and fields come from the cash
     * pickup variants.
     */
    protected open fun esewaRemitPaymentWithBankDepositAndCashPickup(): Observable<List<FormField>> {
        return Observable.just(ApplicationConfiguration.enablePurposeTypesinEsewaRemit)
            .flatMap { enablePurposeTypes -> esewaRemitPaymentWithBankDepositAndCashPickupSingle(this, enablePurposeTypes) }
            .flatMap { purposeTypes -> esewaRemitPaymentWithBankDepositAndCashPickupZip(this, purposeTypes) }
    }


    /**
     * Fields are rebuilt once for each tenure value the source emits.
     */
    protected open fun fdRenewalForm(data: Map<String, Any>): Observable<List<FormField>> {
        return tenureUc.getTenureApi()
            .map { tenureApi -> renewalFormFields(data, tenureApi) }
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
            fundTransferDiffBankAccountTransferFormFields(data, this, customerInfo, linkedAccounts, payableBankList, banks)
                .filterNotNull()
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
            fundTransferDiffBankMobileNumberFormFields(data, this, customerInfo, linkedAccounts, payableBankList, banks,
                    sendMoneyMenu).filterNotNull()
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
            fundTransferNew(data, this, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu, mobileBanks.toMutableMap(),
                    accountBanks.toMutableMap(), bankBranches)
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
            fundTransferSameBankAccountTransferFields(data, this, customerInfo, linkedAccounts, payableBankList)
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
            fundTransferSameBankMobileNumberFields(data, this, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu)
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
            sameBankNewFields(data, this, customerInfo, linkedAccounts, payableBankList, sendMoneyMenu)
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
            fundTransferUsingNpi(data, customerInfo, bankBranches, payableBankList)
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
            fundTransferUsingNps(data, customerInfo, accountNumberBranches, mobileNumberBranches, payableBankList)
        }
    }



    /**
     * Codes must match exactly, including case. The first matching branch wins. Any code not
     * listed here goes to delegateToHandler with the same code and data.
     */
    open fun getFormByCode(code: String, data: Map<String, Any>): Observable<List<FormField>> =
        when (code) {
            "CR" -> checkBookRequest(data)
            "RR" -> recommendationRequest()
            "SR" -> statementRequest()
            "ADD_LA" -> getAddLinkedAccountForm()
            "change_login_password" -> getChangeLoginPasswordForm()
            "change_expired_txn_password" -> getChangeTxnPasswordForm()
            "SET_TXN_PIN" -> setTxnPinForm()
            "ALAQS" -> getAddLinkedAccountScanQrForm(data)
            "ALRQS" -> getAddLinkedRecipientScanQrForm(data)
            "FTSTP" -> getFundTransferScanPayForm(data)
            "COFF" -> getConvergentOfflinePaymentFormFromLogin(data)
            "COFF_LOGGED_OUT" -> getConvergentOfflinePaymentForm(data)
            "CONVERGENT_PAYMENT_CONFIRMATION" -> getConvergentOfflinePaymentConfirmation(data)
            "SP_FT" -> schedulePaymentFt()
            "SP_MER" -> schedulePaymentMerchant()
            "SP_MODIFY" -> schedulePaymentModify(data)
            "CMP" -> complain()
            "CMPWL" -> complainWithoutLogin()
            "CP" -> changeLoginPassword()
            "CTP" -> changeTransactionPassword()
            "RESET_DEVICE" -> resetDeviceId()
            "FT" -> fundTransferBank(data)
            "FTM" -> fundTransferMobile(data)
            "WT" -> walletTransfer(data)
            "money_request" -> getMoneyRequestForm()
            "money_request_approve_reject" -> getMoneyRequestApproveRejectForm(data)
            "SMF" -> smartPayment(data)
            "securityQuestions" -> securityQuestions()
            "CHANGE_SECURITY_QUESTION" -> changeSecurityQuestion(data)
            // This key comes from a BaseMenuConfig constant instead of a literal, so its text
            // lives in that class.
            BaseMenuConfig.FORGOT_PASSWORD_USERNAME -> forgotPasswordUsername()
            "forgotPasswordOtp" -> forgotPasswordOtp()
            "forgotPasswordGetSecurityQuestions" -> forgotPasswordGetSecurityQuestions(
                toStringMap(data)
            )
            "FORGOT_PASSWORD_UPDATE" -> updateForgotPassword(data)
            "CCP" -> creditCardPayment(data)
            "CIPS" -> connectIpsPayment().map { it.orEmpty().filterNotNull() }
            "FONEPAY_PAYMENT" -> fonepayPayment(data)
            "FUND_TRANSFER_INSTANT_PAY" -> fundTransferInstantPay(data)
            "KHANEPANI_BILL_INQUIRY" -> khanepaniBillInquiry()
            "KHANEPANI_BILL_PAYMENT" -> khanepaniBillPayment(data)
            "CCS" -> creditCardStop(data)
            "DS" -> debitCardStop()
            "IREMIT" -> if (applicationConfiguration.enableBankDepositCashPickupInIRemit) remitPaymentWithBankDepositAndCashPickup() else remitPayment()
            "NEA" -> neaUc.neaCounters().take(1).map { neaBillInquiryFields(it) }
            "NEA_OFFLINE" -> offlineNeaBillPayment()
            "RCAO" -> recurringAccount()
            "RD_FORM" -> recurringDeposit()
            "DISPUTE" -> disputeType()
            "CARD_WEB_PIN_ACTIVATE" -> creditCardActivate()
            "DEBIT_CARD_RENEWAL_REQUEST" -> debitCardRenewalRequest()
            "DEBIT_CARD_STATEMENT_REQUEST" -> debitCardStatementRequest()
            "CREDIT_CARD_ENABLE_TXN",
            "CARD_WEB_UNBLOCK",
            "CREDIT_CARD_DISABLE_TXN",
            "CARD_WEB_PIN_RESET",
            "CREDIT_CARD_RESET_PIN_COUNT",
            "CREDIT_CARD_DEACTIVATE" -> genericHiddenCardOnlyField(data)
            "CARD_WEB_BLOCK" -> creditCardBlockUnBlock(data)
            "CLW" -> cardlessWithdraw(data)
            "CLW_CUSTOM" -> cardlessWithdrawUsingMiddleware(data)
            "FT_SELF" -> fundTransferSelfLinkedAccountBank(data)
            "SELF_LINKED_ACCOUNT_FCY_LCY" -> fundTransferSelfLinkedAccountBankFcyToLcy(data)
            "IBFT" -> interBankFundTransfer(data)
            "IFT" -> interalFundTransfer(data)
            "CHQ_DETAIL" -> chequeDetails()
            "CPACC" -> changePrimaryBankAccount()
            "ECALC" -> emiCalculator()
            "CARD_REQUEST" -> cardRequest()
            "CARD_BLOCK_REQ" -> cardBlockRequest()
            "MAKE_APPOINTMENT" -> makeAppointment()
            "FUND_TRANSFER_NEW" -> fundTransferNew(data)
            "FUND_TRANSFER_SAME_BANK_NEW" -> fundTransferSameBankNew(data)
            "NPS_TRANSFER" -> fundTransferUsingNps(data)
            "NPI_TRANSFER" -> fundTransferUsingNpi(data)
            "VISA_CARD_REQUEST" -> visaCardRequest()
            "RE_PIN_REQUEST" -> cardRepinRequest()
            "QR_TYPE_FUND_TRANSFER" -> qrTypeInfoFundTransfer(data)
            "REMITTANCE" -> remittanceTransfer()
            "SAVE_RECIPIENT" -> saveRecipient(data)
            "SAVE_RECIPIENT_MENU" -> saveRecipientMenu(data)
            "SAVE_PAYMENT" -> savePayment(data)
            "SAVE_PAYMENT_MENU" -> savePayment()
            "DIGITAL_CHEQUE_ISSUE" -> digitalChequeIssue()
            "CREATE_EVOUCHER" -> createVoucher(data)
            "REPORT_PROBLEM" -> reportProblem(data)
            "REPORT_PROBLEM_PUBLIC" -> reportProblemPublic(data)
            "CHANGE_EMAIL_ADDRESS" -> changeEmailAddress()
            "ATM_CARD_CAPTURE_REQUEST" -> atmCardCaptureRequest()
            "MBTOPUP" -> topup(data)
            "SHOWCASE_FORM " -> ShowCaseFormData.getFormData()
            "CARD_CAPTURE" -> atmCardCapture()
            "SCHEME_CHANGE" -> schemeChange(data)
            "VERIFY_IREMIT" -> remitCollectorTxnVerification()
            "IREMIT_COLLECTOR_NON_SUB_PARTNER" -> remitNonSubPartnersCollectorTxnVerification()
            "IREMIT_COLLECTOR_CONFIRM" -> remitCollectorTxnConfirmation(data)
            "BAL_CERT" -> balanceCertificate()
            "LOAN_AGAINST_FIXED_DEPOSIT" -> loanAgainstFixedDeposit(data)
            "ECOMMERCE" -> ecommerceRegistration()
            "DIGIPASS" -> digipass()
            "NEPS_QR_PAYMENT" -> nepsQRPayment()
            "CARD_BLOCK_REQUEST" -> ccmsCardBlockRequest()
            "DOLLAR_CARD" -> dollarCardRequest()
            "SCHEME_TRANSFER" -> schemeTransfer(data)
            "LOAD_WALLET" -> loadWallet()
            "CASH_DEPOSIT" -> cashDeposit()
            "ACCOUNT_TRANSFER" -> accountNumberFT(data)
            "FONEPAY_DIRECT" -> mobileNumberFT(data)
            "CONNECT_IPS" -> connectIpsForm(data)
            "ACCOUNT_TRANSFER_CONNECT_IPS" -> accountTransferConnectIps(data)
            "HELP_DESK" -> helpdesk(data)
            "HELP_DESK_REPORT_PROBLEM" -> helpdeskReportProblem(data)
            "CHEQUE_DEPOSIT" -> chequeDeposit()
            "DOUBLE_FIXED_DEPOSIT" -> doubleFixedDepositRequest()
            "DATA_PACK_FORM" -> dataPackageForm(data)
            "DISH_HOME" -> dishHomeCustomerValidationForm()
            "DISH_HOME_TV" -> dishHomeTvCustomerValidationForm()
            "DISH_HOME_TV_PAYMENT" -> dishHomeTvPayment()
            "CARD_RENEW" -> cardRenew()
            "SKY_CLUB_CARD_REQ" -> skyClubCardRequest(data)
            "REPORT_PROBLEM_V2" -> reportProblemFormV2(data)
            "REPORT_PROBLEM_STAFF" -> reportProblemStaff(data)
            "SMART_QR_PAYMENT" -> smartQrPayment()
            "EDIT_REMITTANCE" -> editRemittance(data)
            "SETTLE_LOAN" -> settleLoan(data)
            "BANBATIKA_TICKET" -> banbatikaTicketForm()
            "BANBATIKA_SPOT" -> banbatikaSpotInquiryForm()
            "BANBATIKA_SPOT_PAYMENT" -> banbatikaSpotPayment(data)
            "SCHEDULE_PAYMENT_FORM" -> schedulePayment()
            "SCHEDULE_TRANSFER_FORM" -> scheduleTransfer(data)
            "CHEQUE_STOP" -> chequeStopRequestForm()
            "PRIVILEGE_BOOK_APPOINTMENT" -> bookAppointmentForm(data)
            "ESEWA_REMIT" -> if (applicationConfiguration.enableBankDepositCashPickupInEsewaRemit) esewaRemitPaymentWithBankDepositAndCashPickup() else esewaRemitPayment()
            "ESEWA_REMIT_COLLECTOR" -> remitCollectorTxnVerification()
            "ESEWA_REMIT_COLLECTOR_CONFIRM" -> esewaRemitCollectorTxnConfirmation()
            "SCHEDULE_PAYMENT_FORM" -> schedulePayment()
            "SCHEDULE_TRANSFER_FORM" -> scheduleTransfer(data)
            "NET_TRADING_ASSET" -> netTradingAssetForm()
            "CREDIT_CARD_EMI" -> creditCardEmi(data)
            "CARD_BLOCK_WITH_TYPE" -> cardBlockRequestWithTypes()
            "VIRTUAL_CARD_REQUEST" -> virtualCardRequest()
            "ACCOUNT_BLOCK" -> accountBlock()
            "PREMATURE_FD_FORM" -> prematureFDForm(data)
            "IME_REMIT" -> imeRemitMtcnVerification()
            "IME_REMIT_VERIFICATION" -> imeRemitVerification()
            "DEMAT-PAYMENT" -> dematPaymentInquiry()
            "DEMAT_PAYMENT_FORM" -> dematPaymentForm(data)
            "DISPUTE_LODGE" -> disputeLodge(data)
            "FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER" -> fundTransferSameBankAccountTransfer(data)
            "FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER" -> fundTransferSameBankMobileNumber(data)
            "FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER" -> fundTransferDiffBankAccountTransfer(data)
            "FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER" -> fundTransferDiffBankMobileNumber(data)
            "NPS_USING_ACCOUNT_NUMBER" -> npsTransferUsingAccountNumber(data)
            "NPS_USING_MOBILE_NUMBER" -> npsTransferUsingMobileNUmber(data)
            "P2P_VPA_INQUIRY" -> vpaInquiry(data)
            "CROSS_BORDER_FT" -> crossBorderFt(data)
            "UPDATE_PAN" -> updatePanForm(data)
            "FD_RENEWAL" -> fdRenewalForm(data)
            "LINK_OD_AND_MINOR_ACCOUNT" -> linkedODMinorAccountForm(data)
            "CARD_BNPL_TRANSFER" -> cardBnplTransfer(data)
            else -> delegateToHandler(code, data)
            // Several forms are typed Observable<MutableList<FormField>>; each emits a list, so the
            // result is read as Observable<List<FormField>>.
        } as Observable<List<FormField>>


    fun getMenuMerchantForm(menu: Menu, data: Map<String, Any>): Observable<List<FormField>> {
        // Builds the form of the merchant matching the menu, failing when none matches
        return paymentUc.getMerchantList().take(1).map { groups -> groups.flatMap { it.merchants } }.flatMap { list: List<Merchant> ->
            for (merchant in list) {
                // Merchants are matched by code equality with the menu. The first match in list
                // order is used and any later duplicates are ignored.
                if (merchant.code == menu.code) {
                    // This labelled return leaves only the lambda and hands its form back as the
                    // mapped result. It does not return from getMenuMerchantForm.
                    return@flatMap getMerchantForm(merchant, data)
                }
            }
            // This is reached when the merchant list is empty or no code matches. The exception is
            // thrown inside the mapping lambda, not at call time.
            throw IllegalStateException("No Merchant Found")
        }
    }


    open fun getMerchantForm(
        merchant: Merchant,
        data: Map<String, Any>,
    ): Observable<List<FormField>> {
        // This reads the flag on ApplicationConfiguration itself, not on the injected
        // applicationConfiguration instance.
        return if (ApplicationConfiguration.enableAccountNameFetching) {
            merchantFormDataAccountNameFetching(merchant, data)
        } else merchantFormData(merchant, data)
    }


    // The dispatcher's forms below load their sources and hand them to the field builders of the
    // same name (...Fields, build...Fields, create...Fields); each form needs every source.

    private fun merchantFormData(merchant: Merchant, data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        bankAccountUc.getPayableBankList(),
        initialDataUc.execute().take(1),
        customerInfoUc.getUserName()
    ) { payableBankList, initialData, username -> merchantFormData(data, merchant, payableBankList, initialData, username) }
        .flatMap { it }

    private fun merchantFormDataAccountNameFetching(merchant: Merchant, data: Map<String, Any>): Observable<List<FormField>> =
        merchantFormData(merchant, data).flatMap { merchantFormDataAccountNameFetching(merchant, it) }

    private fun makeAppointment(): Observable<List<FormField>> =
        branchesUc.publicBankBranchDetails().flatMap { branches ->
            appointmentUc.preferredDepartment().flatMap { departments -> makeAppointment(branches, departments) }
        }

    private fun saveRecipientMenu(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        mobileIBFTBankUc.getBankList(),
        mobileIBFTBankUc.getAccountNumberBankListWithoutSameBank(),
        connectIpsUc.getConnectIpsBankMap(),
        customerInfoUc.getCustomerInfo(),
        bankAccountUc.getPayableBankList().map { list -> list.map { it.accountNumber } },
        sendMoneyDataUc.sendMoneyTypesData(emptyList()).onErrorReturn { saveRecipientMenuOnError(it) },
        io.reactivex.functions.Function6
        { bankList: Map<String, String>, bankListWithoutSameBank: Map<String, String>, connectIpsBanks: Map<String, String>,
          loginApi: LoginApi, payableAccountMap: List<String>, sendMoneyTypes: Map<String, String> ->
            saveRecipientMenu(bankList, bankListWithoutSameBank, connectIpsBanks, loginApi, payableAccountMap, sendMoneyTypes)
        })

    private fun mobileNumberFT(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        customerInfoUc.getCustomerInfo(),
        linkedAccountUc.getOtherBankLinkedAccountsList(),
        bankAccountUc.getPayableBankList(),
        mobileIBFTBankUc.getFonepayDirectBankListWithSameBank()
    ) { customerInfo, linkedAccounts, payableAccounts, mobileTransferBanks ->
        mobileNumberFT(data, customerInfo, linkedAccounts, payableAccounts, mobileTransferBanks)
    }.flatMap { it }

    private fun reportProblem(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        complainUc.getComplainCategories(),
        complainUc.getStatementComplainDefaultOption(),
        addEmailAddressField()
    ) { categoryMap, statementDefaultOption, emailAddressField ->
        createReportProblemFields(data, categoryMap, statementDefaultOption, emailAddressField)
    }

    private fun reportProblemPublic(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        complainUc.getComplainCategories(),
        complainUc.getStatementComplainDefaultOption()
    ) { categoryMap, statementDefaultOption -> reportProblemPublic(data, categoryMap, statementDefaultOption) }
        .flatMap { it }

    private fun reportProblemFormV2(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        complainUc.getComplainCategoriesWithoutDefaultOption(),
        complainUc.getStatementComplainDefaultOption(),
        addEmailAddressField(),
        complainUc.getComplainCategories()
    ) { categoryWithoutDefaultOptionMap, statementDefaultOption, emailAddressField, categoryMap ->
        reportProblemFormV2(data, categoryWithoutDefaultOptionMap, statementDefaultOption, emailAddressField, categoryMap)
    }.flatMap { it }

    private fun reportProblemStaff(data: Map<String, Any>): Observable<List<FormField>> =
        complainUc.getNatureOfProblemStaff().flatMap { natureOfProblemMap -> reportProblemStaff(data, natureOfProblemMap) }

    protected open fun remitPayment(): Observable<List<FormField>> = Observable.zip(
        remitUc.remitDistricts(),
        remitUc.remitLocation().take(1L),
        bankAccountUc.getPayableBankList().take(1L),
        initialDataUc.execute()
    ) { payoutDistricts, remitLocationMap, payableAccounts, initialData ->
        buildRemitPaymentFields(this, payoutDistricts, remitLocationMap, payableAccounts, initialData)
    }

    protected open fun remitPaymentWithBankDepositAndCashPickup(): Observable<List<FormField>> = Observable.zip(
        remitUc.remitDistricts(),
        remitUc.remitBankBranches(),
        remitUc.remitLocation().take(1L),
        bankAccountUc.getPayableBankList().take(1L)
    ) { payoutDistricts, remitBankBranches, remitLocationMap, payableAccounts ->
        createRemitPaymentWithBankDepositAndCashPickupFields(payoutDistricts, remitBankBranches, remitLocationMap, payableAccounts)
    }

    // Control number check of a remit collector transaction; the remit partner is chosen first.
    protected open fun remitCollectorTxnVerification(): Observable<List<FormField>> =
        remitUc.getRemitSubPartner().flatMap { subPartners ->
            remitNonSubPartnersCollectorTxnVerification().map { pinFields ->
                listOf(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_remit_sub_partner)
                    tag = "subPartnerId"
                    fieldType = 11
                    options = subPartners.toMap()
                    required = true
                }) + pinFields
            }
        }

    protected open fun remitNonSubPartnersCollectorTxnVerification(): Observable<List<FormField>> =
        Observable.just(listOf(FormField().apply {
            label = AppResources.resources.getString(R.string.label_pin_number_ext)
            tag = "pinNo"
            fieldType = 2
            maxLength = 30
            required = true
        }))

    protected open fun remitCollectorTxnConfirmation(data: Map<String, Any>): Observable<List<FormField>> =
        remitUc.beneficiaryTypeMap().map { idTypes -> buildRemitCollectorTxnConfirmationFields(idTypes) }

    protected open fun recurringAccount(): Observable<List<FormField>> = Observable.zip(
        customerInfoUc.getCustomerInfo(),
        bankAccountUc.getPayableBankList(),
        recurringAccountUc.initialData(),
        credentialUc.getCredentials()
    ) { loginApi, payableAccounts, initialData, credential ->
        buildRecurringAccountFields(loginApi, payableAccounts, initialData, credential)
    }

    protected open fun recurringDeposit(): Observable<List<FormField>> = Observable.zip(
        customerInfoUc.getCustomerInfo(),
        bankAccountUc.getPayableBankList(),
        recurringAccountUc.depositType(),
        credentialUc.getCredentials(),
        addEmailAddressField()
    ) { loginApi, payableAccounts, requestTypeApi, credential, email ->
        buildRecurringDepositFields(loginApi, payableAccounts, requestTypeApi, credential, email)
    }

    protected open fun prematureFDForm(data: Map<String, Any>): Observable<List<FormField>> =
        prematureClosingUc.fixedDepositPrematureClosureRemarks()
            .map { remarks -> prematureFDFormFields(data.toMap<String?, Any?>(), remarks) }

    protected open fun qrTypeInfoFundTransfer(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        mobileIBFTBankUc.getIBFTBankListWithSameBank(),
        bankAccountUc.getPayableBankList()
    ) { bankMap, payableAccounts ->
        qrTypeInfoFundTransferFields(data.toMap<String?, Any?>(), bankMap.toMap<String?, String?>(), payableAccounts)
    }

    protected open fun nepsQRPayment(): Observable<List<FormField>> =
        nepsQrPaymentAccountNumber().flatMap { accountNumberField -> nepsQRPaymentSource(this, accountNumberField) }

    protected open fun smartQrPayment(): Observable<List<FormField>> =
        smartQrPaymentAccountNumber().flatMap { accountNumberField -> smartQrPaymentFields(accountNumberField) }

    protected open fun npsTransferUsingAccountNumber(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        fundTransferUc.getBankBranchesNPSUsingAccountNumber(),
        bankAccountUc.getPayableBankList()
    ) { branches, payableAccounts ->
        npsTransferUsingAccountNumberFields(data.toMutableMap<String, Any?>(), this, branches, payableAccounts)
    }

    protected open fun npsTransferUsingMobileNUmber(data: Map<String, Any>): Observable<List<FormField>> = Observable.zip(
        fundTransferUc.getBankBranchesNPSUsingMobileNumber(),
        bankAccountUc.getPayableBankList()
    ) { branches, payableAccounts ->
        npsTransferUsingMobileNUmberFields(data.toMap<String?, Any?>(), branches, payableAccounts)
    }


    protected open val publicBranchesField: Observable<FormField>

        /**
         * This is a computed getter, so every access calls getPublicBranches again instead of
         * reusing an earlier result.
         */
        protected get() = branchesUc.getPublicBranches().map { list ->
            val field = FormField()
            field.tag = "destinationBranch"
            field.fieldType = 11
            field.label =
                AppResources.resources.getString(R.string.label_select_destination_branch)
            val values = LinkedHashMap<String, String>()
            for (branch in list) {
                // Only branch codes are submitted, so the destinationBranch value is a branch
                // code; the branch name is what the dropdown shows.
                values[branch.branchCode] = branch.branchName
            }
            field.options = values
            // With no branches the field is still returned, only hidden, so callers always receive
            // exactly one field.
            field.hidden = list.isEmpty()
            field
        }




    protected open fun linkedODMinorAccountForm(data: Map<String, Any>): Observable<List<FormField>> {
        val fields = ArrayList<FormField>()

        val accountNumber = FormField()
        accountNumber.tag = "accountNumber"
        accountNumber.required = true
        // The field type is set as the raw number 2 here, while the other builders use a FormField
        // constant.
        accountNumber.fieldType = 2
        accountNumber.label = AppResources.resources.getString(R.string.label_account_number)
        fields.add(accountNumber)
        return Observable.just(fields)
    }


    protected open fun loanAgainstFixedDeposit(data: Map<String, Any>): Observable<List<FormField>> {
        // Combines the disclaimer field with the inquiry result, and the combined form is built
        // only once both sources supply a value.
        return Observable.zip(
            addLoanAgainstFDDisclaimerField(),
            loanAgainstFixedDepositUc.inquiry(data)
        ) { disclaimerFields, loanAgainstFixedDepositFormFieldResponse ->
            loanAgainstFixedDepositFields(data, disclaimerFields, loanAgainstFixedDepositFormFieldResponse)
        }
    }



    /**
     * RECHARGE
     */
    protected open fun topup(data: Map<String, Any>): Observable<List<FormField>> {
        // Each of the first three sources falls back to an empty list on error, so one failing
        // lookup still yields a form with that picker empty; a username error is not caught and
        // fails the whole zip.
        return Observable.zip(
            bankAccountUc.getPayableBankList()
                .onErrorReturn { emptyList() },
            paymentUc.getTopupMerchants()
                .onErrorReturn { emptyList() },
            topUpUc.topupRegexes()
                .onErrorReturn { emptyList() },
            customerInfoUc.getUserName(),
            { payableBankList, topupMerchants, topupRegexList, username ->
                topupFormFields(data, this, payableBankList.toMutableList(), topupMerchants.toMutableList(),
                    topupRegexList.toMutableList(), username)
            }
        )

    }



    protected open fun updatePanForm(data: Map<String, Any>): Observable<List<FormField>> {
        // A failed customer-info lookup becomes an empty LoginApi, so the form still renders with
        // blank or null values instead of erroring.
        return customerInfoUc.getCustomerInfo()
            .onErrorReturn { LoginApi() }
            .map { panFormFields(it) }
    }


    protected open fun virtualCardRequest(): Observable<List<FormField>> {
        return Observable.zip(
            credentialUc.getCredentials(),
            customerInfoUc.getCustomerInfo(),
            { credentials, customerInfo ->
                virtualCardRequestFields(credentials, customerInfo)
            })
    }


    protected open fun visaCardRequest(): Observable<List<FormField>> {
        // take(1) makes the bank and branch sources complete after one emission, so zip pairs only
        // their first values with the other sources.
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            bankAccountUc.getPayableBankList()
                .take(1),
            visaCardUc.getBankBranchList()
                .take(1),
            addEmailAddressField(),
            { customerName, payableBankMap, visaCardBank, emailAddressField ->
                visaCardRequestFields(customerName, payableBankMap.toMutableList(), visaCardBank.toMutableMap(), emailAddressField)
            })
    }



    protected open fun vpaInquiry(data: Map<String, Any>): Observable<List<FormField>> {
        return crossBorderPaymentUc.p2pVpaAccountInquiryList()
            .map { vpaInquiryFormFields(data, it) }
    }


    private fun ccmsCardBlockRequest(): Observable<List<FormField>> {
        // The block reasons are fetched but not used; the emitted list is always empty.
        return ccmsUc.getCardBlockReasons()
            .flatMap { cardBlockReasonApi ->
                val formFields = ArrayList<FormField>()
                Observable.just<List<FormField>>(formFields)
            }
    }


    private fun delegateToHandler(
        loaderPath: String,
        data: Map<String, Any>
    ): Observable<List<FormField>> {
        // The handler is resolved at call time and cast to AbstractFormData; a result of any other
        // type throws ClassCastException.
        return (KoinJavaComponent.get(AbstractFormData::class.java) as AbstractFormData).getForm(loaderPath, data).toObservable()
    }




    // A new IllegalArgumentException is built on every read, so each caller gets its own instance
    // with a fresh stack trace instead of one shared throwable.
    protected val formError: Throwable
        get() = IllegalArgumentException("We could not proceed your request now. Try Again!")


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

    // Fallbacks of the transfer forms' zip sources, same shape: customer info -> LoginApi(),
    // payable banks -> an empty list, send money menu -> Menu(), bank and branch maps -> an empty map.
    private fun dynamicFormPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()

    private fun connectIpsCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun connectIpsPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun connectIpsBankBranchesOnError(it: Throwable) = emptyList<ConnectIpsBank>()
    private fun connectIpsSendMoneyMenuOnError(it: Throwable) = Menu()

    private fun createVoucherPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()

    private fun crossBorderPayableBanksOnError(it: Throwable) = emptyList<BankAccountInformation>()
    private fun crossBorderCountriesOnError(it: Throwable) = emptyMap<String, String>()

    private fun diffBankAccountTransferCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun diffBankAccountTransferPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun diffBankAccountTransferBanksOnError(it: Throwable) = emptyMap<String, String>()

    private fun diffBankMobileNumberCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun diffBankMobileNumberPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun diffBankMobileNumberBanksOnError(it: Throwable) = emptyMap<String, String>()
    private fun diffBankMobileNumberSendMoneyMenuOnError(it: Throwable) = Menu()

    private fun fundTransferNewCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun fundTransferNewPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun fundTransferNewSendMoneyMenuOnError(it: Throwable) = Menu()
    private fun fundTransferNewMobileBanksOnError(it: Throwable) = emptyMap<String, String>()
    private fun fundTransferNewAccountBanksOnError(it: Throwable) = emptyMap<String, String>()
    private fun fundTransferNewBankBranchesOnError(it: Throwable) = emptyList<ConnectIpsBank>()

    private fun sameBankAccountTransferCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun sameBankAccountTransferPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()

    private fun sameBankMobileNumberCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun sameBankMobileNumberPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun sameBankMobileNumberSendMoneyMenuOnError(it: Throwable) = Menu()

    private fun sameBankNewCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun sameBankNewPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()
    private fun sameBankNewSendMoneyMenuOnError(it: Throwable) = Menu()

    private fun npiCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun npiPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()

    private fun npsCustomerInfoOnError(it: Throwable) = LoginApi()
    private fun npsPayableBanksOnError(it: Throwable) = mutableListOf<BankAccountInformation>()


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

    // The zip functions of the two forms above: the ticket form takes the payable account numbers.
    private fun banbatikaTicketFormZip(
        banbatikaInquiryList: List<BanbatikaInquiry>,
        payableBankList: List<BankAccountInformation>
    ): List<FormField> = banbatikaTicketFormLambda(banbatikaInquiryList, payableBankList.map { it.accountNumber })

    private fun esewaRemitConfirmationZip(
        issuedDistricts: Map<String, String>,
        beneficiaryTypeMap: Map<String, String>
    ): List<FormField> =
        esewaRemitCollectorTxnConfirmationFields(issuedDistricts.toMutableMap(), beneficiaryTypeMap.toMutableMap<String?, String>())

    companion object {

        // Builds the Connect IPS fund transfer form from the loaded accounts, banks and menu.
        private fun buildConnectIpsForm(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankMap: List<BankAccountInformation>,
            connectIpsBankList: List<ConnectIpsBank>,
            fundTransferMenu: Menu
        ): List<FormField?> {
            // An empty payable list aborts the whole form with DataNotFoundException, so the
            // transfer-from picker never renders without choices and payableBankMap[0] below is
            // always safe.
            if (payableBankMap.isEmpty())
                throw DataNotFoundException("Error processing request. Try again!")
            val formFields: MutableList<FormField?> = ArrayList()

            //TRANSFER FROM FIELD
            val transferFrom = FormField()
            transferFrom.label =
                AppResources.resources.getString(R.string.label_transfer_from)
            transferFrom.tag = "accountNumber"
            transferFrom.fieldType = 23
            transferFrom.fieldDataValues = payableBankMap.toMutableList()

            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // A saved account number that matches no payable account (case-insensitive) falls
                // back to the first entry, so the default position is never -1.
                val accountInformation = payableBankMap
                    .firstOrNull { it.accountNumber.equals(data["accountNumber"].toString(), true) }
                    ?: payableBankMap[0]
                transferFrom.defaultItemPosition =
                    payableBankMap.indexOf(accountInformation)
            }

            val prefixContainer = FormField()
            prefixContainer.label = ""
            prefixContainer.fieldType = 20
            prefixContainer.isIgnoreField = true
            prefixContainer.containerType = "prefixMainContainer"
            prefixContainer.tag = ""
            prefixContainer.isHidden = true
            prefixContainer.isOrientationHorizontal = true
            prefixContainer.defaultItemPosition = 1
            val linkedPrefixFields = ArrayList<FormField>()
            val prefixField = FormField()
            prefixField.label = ""
            prefixField.iconUrl = ""
            prefixField.fieldType = 21
            prefixField.isIgnoreField = true
            prefixField.tag = "CIPS"
            linkedPrefixFields.add(prefixField)
            prefixContainer.childFields = linkedPrefixFields
            formFields.add(prefixContainer)

            val beneficiaryPrefixFields = FormField()
            beneficiaryPrefixFields.label =
                AppResources.resources.getString(R.string.favourite_account)
            beneficiaryPrefixFields.containerType =
                "prefixMainContainer"
            beneficiaryPrefixFields.fieldType =
                34
            beneficiaryPrefixFields.isIgnoreField = true
            beneficiaryPrefixFields.fieldDataValues =
                linkedAccountList.toMutableList()
            formFields.add(beneficiaryPrefixFields)

            // Only submenus whose code equals "CIPS" (any case) add a "send via" icon row; with no
            // such submenu the form simply has no row here, and several matches add several rows.
            for (subContainer in fundTransferMenu.submenus.toMutableList()) {
                if (subContainer.code.equals("CIPS", true)) {
                    val container = ArrayList<FormField>()
                    val textIcon = FormField()
                    textIcon.iconUrl = subContainer.icon
                    textIcon.textAppearance =
                        R.attr.textAppearanceBody2
                    textIcon.label =
                        AppResources.resources.getString(R.string.co_send_via)
                    textIcon.fieldType =
                        39
                    textIcon.tag = subContainer.code
                    // The icon row is tied to a visibility parent with the same tag as the submenu
                    // code, the same "CIPS" tag used by the hidden prefix field above.
                    textIcon.visibilityParent = subContainer.code

                    container.add(textIcon)
                    formFields.addAll(container)
                }
            }

            formFields.add(transferFrom)

            val beneficiaryBank = FormField()
            beneficiaryBank.label =
                AppResources.resources.getString(R.string.label_receivers_bank)


            // Insertion order is kept so the null-keyed placeholder stays the first option and
            // banks follow in list order; a bank whose code repeats overwrites the earlier name
            // but keeps its first position.
            val bankMap = LinkedHashMap<String?, String>()

            bankMap[null] =
                AppResources.resources.getString(R.string.cr_placeholder_please_select_receiver_bank)
            for ((code, name) in connectIpsBankList) {
                bankMap[code] = name
            }
            beneficiaryBank.options = bankMap as Map<String, String>
            beneficiaryBank.fieldType = 17
            beneficiaryBank.tag = "BANK_CODE_CONNECT_IPS"
            beneficiaryBank.isRequired = true
            // When a bank code is supplied, the options shrink to that single bank, dropping the
            // placeholder; if the code matches no bank, the full list with placeholder stays.
            if (data.containsKey("bankCode") && data["bankCode"] != null) {
                beneficiaryBank.defaultValue = data["bankCode"] as String?

                val filteredBankMap = LinkedHashMap<String?, String>()
                for ((code, name) in bankMap) {
                    // The key is compared to the value's string form, so a non-string bankCode
                    // still filters by its text, while the cast on the default value above
                    // requires a String.
                    if (code == data["bankCode"].toString()) {
                        filteredBankMap[code] = name
                    }
                }
                if (!filteredBankMap.isEmpty())
                    beneficiaryBank.options = filteredBankMap.toMap() as Map<String, String>
            }
            // Position 1 skips the placeholder at position 0, so the first real bank is
            // preselected; after filtering to one bank the default value identifies the selection
            // instead.
            beneficiaryBank.defaultItemPosition = 1
            formFields.add(beneficiaryBank)

            //RECEIVERS ACCOUNT NUMBER
            val accountNumberField = FormField()


            accountNumberField.label =
                AppResources.resources.getString(R.string.label_receivers_bank_account_number)
            accountNumberField.tag = "TO_ACCOUNT_CONNECT_IPS"
            accountNumberField.maxLength = 25
            accountNumberField.inputFilters = InputFilters.getOtherBankAccountFilter()
            // Five to twenty-five letters, digits, hyphens or dots, e.g. "12-345.6"; maxLength 25
            // matches the upper bound.
            accountNumberField.pattern = "[a-zA-Z0-9-.]{5,25}"
            accountNumberField.fieldType = 1

            // A prefilled receiver account is locked so a transfer started from a saved
            // beneficiary cannot be redirected to another account; an empty string leaves the
            // field editable.
            if (data.containsKey("receiverAccountNumber") && data["receiverAccountNumber"] != null && data["receiverAccountNumber"].toString().isNotEmpty()) {
                accountNumberField.defaultValue = data["receiverAccountNumber"] as String?
                accountNumberField.isNonEditable = true
            }
            accountNumberField.isRequired = true
            formFields.add(accountNumberField)

            //BENEFICIARY NAME
            val paymentType = FormField()
            paymentType.label =
                AppResources.resources.getString(R.string.label_receivers_account_name)
            paymentType.tag = "RECEIVER_NAME_CONNECT_IPS"
            paymentType.maxLength = 255
            paymentType.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
            paymentType.minLength = 2
            paymentType.fieldType = 2
            if (data.containsKey("receiverName") && data["receiverName"] != null && data["receiverName"].toString().isNotEmpty()) {
                paymentType.defaultValue = data["receiverName"] as String?
                paymentType.isNonEditable = true
            }
            paymentType.isRequired = true
            formFields.add(paymentType)

            //AMOUNT
            formFields.add(formData.addAmountFundTransferField())

            val remarks = FormField()
            remarks.label =
                AppResources.resources.getString(R.string.label_remarks_to_override)
            remarks.tag = "remarks"
            remarks.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarks.isRequired = true
            remarks.fieldType = 2
            formFields.add(remarks)

            // The three promo fields are added together, so the button always has both placeholder
            // containers after it.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoButton = FormField()
                promoButton.label =
                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                promoButton.tag = "promoCodeButton"
                promoButton.fieldType = 12
                promoButton.isFullWidth = true
                promoButton.iconRes = R.drawable.ic_gift
                formFields.add(promoButton)

                val promotionContainer = FormField()
                promotionContainer.fieldType = 29
                promotionContainer.tag = "emptyPromoBookingContainer"
                formFields.add(promotionContainer)

                val promotionContainerDetails = FormField()
                promotionContainerDetails.fieldType = 29
                promotionContainerDetails.tag = "emptyPromoBookingDetails"
                formFields.add(promotionContainerDetails)
            }

            return formFields
        }


        private fun esewaRemitCollectorTxnConfirmationFields(
            issuedDistricts: MutableMap<String, String>,
            beneficiaryTypeMap: MutableMap<String?, String>
        ): List<FormField> {
            // A null key cannot come from these checks, so an empty district or ID-type map from
            // the server stops the form here instead of producing a dropdown with only the
            // placeholder entry.
            if (issuedDistricts.isNullOrEmpty() || beneficiaryTypeMap.isNullOrEmpty()) throw NullPointerException(
                "Meanwhile, we are not able collect required information. Please try again later\nError: 902"
            )
            val fields = ArrayList<FormField>()

            val beneficiaryTypes = mutableMapOf<String?, String>()
            // The null key is the "select" placeholder and is inserted first, so it is the first
            // option in the insertion-ordered map. If a server entry also had a null key, putAll
            // would replace the placeholder text.
            beneficiaryTypes[null] = AppResources.resources.getString(R.string.select_id_type)
            beneficiaryTypes.putAll(beneficiaryTypeMap)

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_id_type)
                fieldType = 11
                required = true
                options = beneficiaryTypes as Map<String, String>
                tag = "idType"
            })

            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_id_number)
                fieldType = 2
                required = true
                tag = "idNumber"
                maxLength = 30
            })

            val districts = mutableMapOf<String?, String>()
            // The placeholder goes in before the server districts so it is shown first. The server
            // map is copied, not modified.
            districts[null] = AppResources.resources.getString(R.string.label_select_district)
            districts.putAll(issuedDistricts)
            fields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.cr_label_issued_district)
                options = mutableMapOf()
                fieldType = 17
                tag = "issuedDistrict"
                options = districts.toMutableMap() as Map<String, String>
                required = true
            })

            return fields
        }


        // A purpose list from the server gives a dropdown, otherwise a free text field is used.
        private fun esewaRemitPurposeSingle(formData: FormData, purposeListEnabled: Boolean): ObservableSource<FormField> {
            // When purpose lists are enabled, an empty purpose map from the server turns into an
            // error in the stream instead of a text field.
            return if (purposeListEnabled) {
                formData.esewaRemitUc.esewaRemitPurpose().map {
                    esewaPurposeField(it)
                }
            } else Observable.just(FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                tag = "purposeOfRemittance"
            })
        }


        private fun esewaPurposeField(purposeMap: Map<String, String>): FormField {
            // The purpose map is used without a placeholder entry, unlike the ID type and district
            // dropdowns.
            if (purposeMap.isNullOrEmpty()) throw NullPointerException("Esewa Remit Purpose Data Not Found")
            return FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                // The options are copied so that later changes to the server map do not affect the
                // field.
                options = purposeMap.toMutableMap()
                tag = "purposeId"
            }
        }


        /**
         * zip emits only when all four sources have emitted, and it stops at the shortest one.
         * take(1) makes the location, account and initial data streams finish after their first
         * value. remitDistricts() is not limited here, so its first emission pairs with those
         * single values.
         */
        private fun esewaRemitPaymentZip(formData: FormData, purposeRemitField: FormField) =
            Observable.zip(
                formData.esewaRemitUc.esewaRemitLocation().take(1L),
                formData.remitUc.remitDistricts(),
                formData.bankAccountUc.getNepaleseCurrencyPayableBankList().take(1L),
                formData.initialDataUc.getInitialData().take(1L),
            ) { remitLocationMap, remitDistrict, payableAccountMap, initialData ->
                esewaRemitPaymentFields(
                    purposeRemitField,
                    formData,
                    remitLocationMap,
                    remitDistrict,
                    payableAccountMap,
                    initialData
                )
            }


        private fun esewaRemitPaymentFields(
            purposeRemitField: FormField,
            formData: FormData,
            remitLocationMap: Map<String, String>,
            remitDistrict: Map<String, String>,
            payableAccountMap: List<BankAccountInformation>,
            initialData: InitialData
        ): List<FormField> {
            // Only the location map and the account list are checked. An empty district map still
            // builds a dropdown with no options.
            if (remitLocationMap.isNullOrEmpty() || payableAccountMap.isNullOrEmpty()) throw NullPointerException(
                "No Bank Accounts Found"
            )
            val paymentFields = ArrayList<FormField>()
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "fromAccount"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                // The amount, receiver name and receiver mobile use the numeric tags "0", "1" and
                // "2". The other fields use named keys, so these three tags must stay as they are
                // for whatever reads them by key.
                tag = "0"
                minValue = 1.0
                // The amount range is 1 to 100,000,000. maxLength 9 fits 100000000, and the input
                // filter caps the number of decimal places at two.
                maxValue = 1.0E8
                maxLength = 9
                fieldType = 9
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_name)
                tag = "1"
                fieldType = 2
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile)
                tag = "2"
                fieldType = 8
                maxLength = 10
                // The pattern requires exactly 10 digits: a 9, then 8, 7 or 6, then one digit from
                // 4, 6, 0, 1, 2, 8 or 5, then seven more digits. This matches maxLength = 10;
                // changing either one alone lets input pass one check and fail the other.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_city)
                fieldType = 2
                tag = "receiverCity"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_address)
                fieldType = 2
                tag = "receiverAddress"
                required = true
            })

            // Only cash pickup ("C") is offered. Its key must match the payTypeValues entry, or
            // the location field never becomes visible.
            val paymentTypes = mutableMapOf<String, String>()
            paymentTypes["C"] = AppResources.resources.getString(R.string.label_cash_pickup)
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_type)
                tag = "paymentType"
                fieldType = 11
                required = true
                options = paymentTypes
            })

            val payTypeValues = arrayListOf("C")
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_location_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutLocationId"
                options = remitLocationMap.toMutableMap()
                // The payout location is shown only while "paymentType" holds "C", which is the
                // only payment type offered in this form.
                visibilityParent = "paymentType"
                visibilityValues = payTypeValues
                required = true
            })

            // The purpose field is built by the caller and passed in, so the form order depends on
            // where it is inserted in this list.
            paymentFields.add(purposeRemitField)

            // The promo code field is added only when initial data enables it. This moves every
            // later field down by one position.
            if (initialData.isEnablePromoCodePayment()) {
                paymentFields.add(formData.promoCodeField())
            }

            // A hidden field whose default value tags the submitted request with this merchant
            // code.
            paymentFields.add(FormField().apply {
                fieldType = 10
                defaultValue = "ESEWA_REMIT"
                hidden = true
                tag = "merchantCode"
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_district_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutDistrictName"
                options = remitDistrict.toMutableMap()
                required = true
            })

            return paymentFields
        }


        private fun esewaRemitPaymentWithBankDepositAndCashPickupSingle(
            formData: FormData,
            purposeListEnabled: Boolean,
        ): ObservableSource<FormField> = if (purposeListEnabled) formData.esewaRemitUc.esewaRemitPurpose()
            .map { remitPurposeField(it) }
        else Observable.just(
            FormField().apply {
                fieldType = 3
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                tag = "purposeOfRemittance"
            }
        )


        private fun remitPurposeField(purposeMap: Map<String, String>): FormField {
            // An empty map errors out the purpose stream, and that error is delivered to
            // subscribers of any form that depends on it.
            if (purposeMap.isNullOrEmpty()) throw NullPointerException("Remit Purpose Data Not Found")
            return FormField().apply {
                fieldType = 11
                required = true
                label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                options = purposeMap.toMutableMap()
                tag = "purposeId"
            }
        }


        /**
         * Only remitLocation and the payable bank list are limited to one item. The other three
         * sources control how many form lists zip can emit beyond the first.
         */
        private fun esewaRemitPaymentWithBankDepositAndCashPickupZip(
            formData: FormData,
            purposeOfRemitField: FormField
        ) = Observable.zip(
            formData.remitUc.remitDistricts(),
            formData.esewaRemitUc.esewaRemitBankBranches(),
            formData.remitUc.remitLocation().take(1L),
            formData.bankAccountUc.getNepaleseCurrencyPayableBankList().take(1L),
            formData.initialDataUc.execute(),
        ) { payoutDistricts, remitBankBranches, remitLocationMap, payableAccountMap, initialData ->
            esewaRemitPaymentWithBankDepositAndCashPickupFields(
                purposeOfRemitField,
                formData,
                payoutDistricts,
                remitBankBranches,
                remitLocationMap,
                payableAccountMap,
                initialData
            )
        }


        private fun esewaRemitPaymentWithBankDepositAndCashPickupFields(
            purposeOfRemitField: FormField,
            formData: FormData,
            payoutDistricts: Map<String, String>,
            remitBankBranches: List<RemitBank>,
            remitLocationMap: Map<String, String>,
            payableAccountMap: List<BankAccountInformation>,
            initialData: InitialData
        ): List<FormField> {
            // An empty payout district map or bank branch list is not rejected here. It leads to
            // empty options in the district and bank fields.
            if (remitLocationMap.isNullOrEmpty() || payableAccountMap.isNullOrEmpty()) throw NullPointerException(
                "No Bank Accounts Found"
            )
            val paymentFields = ArrayList<FormField>()
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "fromAccount"
                fieldType = 23
                fieldDataValues = payableAccountMap.toMutableList()
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_amount)
                tag = "0"
                minValue = 1.0
                maxValue = 1.0E8
                maxLength = 9
                pattern = ""
                inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                fieldType = 9
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_name)
                tag = "1"
                fieldType = 2
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile)
                tag = "2"
                fieldType = 8
                maxLength = 10
                // This must stay equal to the pattern in esewaRemitPaymentFields so both remit
                // flows accept the same receiver mobile numbers. It allows exactly 10 digits,
                // matching maxLength.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_city)
                fieldType = 2
                tag = "receiverCity"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_address)
                fieldType = 2
                tag = "receiverAddress"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_district_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutDistrictName"
                options = payoutDistricts.toMutableMap()
                required = true
            })

            // The keys "C" and "B" are the same strings used in payTypeValues and bankTypeValues.
            // Renaming a key here without changing those lists hides the dependent fields.
            val paymentTypes = mutableMapOf<String, String>()
            paymentTypes["C"] = AppResources.resources.getString(R.string.label_cash_pickup)
            paymentTypes["B"] = AppResources.resources.getString(R.string.label_bank_deposit)
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payment_type)
                tag = "paymentType"
                fieldType = 11
                required = true
                options = paymentTypes
            })

            val payTypeValues = arrayListOf("C")
            val bankTypeValues = arrayListOf("B")
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_payout_location_name)
                options = mutableMapOf()
                fieldType = 11
                tag = "payoutLocationId"
                options = remitLocationMap.toMutableMap()
                visibilityParent = "paymentType"
                visibilityValues = payTypeValues
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_bank_name)
                val bankNameList = arrayListOf<String>()
                val bankNames = mutableMapOf<String?, String>()

                val branchesMap = mutableListOf<MutableMap<String?, String>>()
                val branches = mutableMapOf<String?, String>()

                // Each bank's name serves as both key and label in bankNames, so the value
                // submitted under "bankCode" is the bank name itself.
                remitBankBranches.forEach {
                    val (bankName, branchList) = it
                    bankNameList.add(bankName)
                    bankNames[bankName] = bankName

                    // Branch names are keyed by themselves, so two branches with the same name
                    // collapse into one entry. The branch's first component is ignored.
                    branchList.forEach { (_, branchName) ->
                        branches[branchName] = branchName
                    }

                    // The same branches map instance is added once per bank, so every entry in
                    // branchesMap refers to one map holding the branches gathered so far.
                    branchesMap.add(branches)
                }

                options = bankNames as Map<String, String>
                fieldType = 17
                tag = "bankCode"
                required = true
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                // defaultItemPosition 1 points past the first entry of bankNames. Unlike the other
                // dropdowns, no null placeholder is inserted there.
                defaultItemPosition = 1
            })

            // The branch dropdown starts with no options. Something else must fill it based on the
            // bank that is selected.
            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_branch)
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                options = mutableMapOf()
                fieldType = 17
                tag = "bankBranch"
                required = true
            })

            paymentFields.add(FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                options = mutableMapOf()
                fieldType = 2
                tag = "toAccount"
                visibilityParent = "paymentType"
                visibilityValues = bankTypeValues
                required = true
            })

            paymentFields.add(purposeOfRemitField)

            if (initialData.isEnablePromoCodePayment()) {
                paymentFields.add(formData.promoCodeField())
            }

            paymentFields.add(FormField().apply {
                fieldType = 10
                defaultValue = "ESEWA_REMIT"
                hidden = true
                tag = "merchantCode"
            })

            return paymentFields
        }



        private fun renewalFormFields(data: Map<String, Any>, tenureApi: TenureApi): List<FormField> {
            // A failed or empty tenure response is reported as NullPointerException; callers
            // depend on this to detect missing tenure data.
            if (!tenureApi.isSuccess || tenureApi.tenures.isEmpty()) {
                throw NullPointerException("Tenure Data Not Obtained.")
            }
            val fieldList = mutableListOf<FormField>()

            val field2 = FormField()
            field2.label = AppResources.resources.getString(R.string.label_account_number)
            field2.fieldType = 2
            field2.required = true
            field2.tag = "fdAccountNumber"
            // A prefilled account number is locked so the renewal stays on the same deposit
            // account.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                field2.defaultValue = data["accountNumber"].toString()
                field2.nonEditable = true
            }
            fieldList.add(field2)

            val field3 = FormField()
            field3.label = AppResources.resources.getString(R.string.label_amount)
            if (data.containsKey("amount") && data["amount"].toString().isNotEmpty()) {
                field3.defaultValue = data["amount"].toString()
            }
            field3.tag = "amount"
            // Amount is checked between 1 and 100,000,000, limited to 9 characters and at most two
            // decimal digits.
            field3.minValue = 1.0
            field3.maxValue = 100000000.0
            field3.maxLength = 9
            field3.inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
            field3.fieldType = 9
            field3.required = true
            fieldList.add(field3)

            val field4 = FormField()
            // A mutable map keeps insertion order, so the order entries are added here is the
            // order the options appear.
            val map = mutableMapOf<String?, String>()
            // A tenure already chosen is listed first, the others follow
            if (data.containsKey("tenure") && data["tenure"].toString().isNotEmpty()) {
                val tenureId = data["tenure"].toString()
                // If the saved tenure id is not in the list, no entry is placed first and the rest
                // are listed as they come.
                val tenurePostSelect = tenureApi.tenures.find { it.id == tenureId }
                tenurePostSelect?.apply {
                    // Labels read like "12 months (5.5%)" from interval and interestRate.
                    map[id] = "$interval months ($interestRate%)"
                }
                tenureApi.tenures.filter { it.id != tenureId }.apply {
                    forEach {
                        map[it.id] = "${it.interval} months (${it.interestRate}%)"
                    }
                }
            } else {
                tenureApi.tenures.forEach {
                    map[it.id] = "${it.interval} months (${it.interestRate}%)"
                }
            }
            field4.label = AppResources.resources.getString(R.string.label_tenure)
            field4.tag = "tenure"
            field4.fieldType = 11
            field4.required = true
            field4.options = map.toMap() as Map<String, String>
            fieldList.add(field4)

            return fieldList
        }



        private fun fundTransferDiffBankMobileNumberFormFields(
            fdm: Map<String, Any>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccounts: List<Any?>,
            payableAccountMap: List<BankAccountInformation>,
            mobileIBFTBankMap: Map<String, String>,
            fundTransferMenu: Menu,
        ): List<FormField?> {
            val mapForBanks = mobileIBFTBankMap.toMutableMap()
            // Both payable source accounts and at least one receiver bank are required to build a
            // usable form; if either list is empty, loading fails with DataNotFoundException
            // instead of rendering an incomplete form.
            if (payableAccountMap.isEmpty() || mapForBanks.isEmpty()) {
                throw DataNotFoundException("Error processing request. Try again!")
            }
            val formFields: MutableList<FormField?> = mutableListOf()

            // Account selector, added to the form after the send-via buttons
            val transferFromField = FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_transfer_from)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = payableAccountMap.toMutableList()
                // Preselection runs only for a non-empty account number. If no account matches,
                // selectedAccount keeps the first entry, giving position 0; the isEmpty check
                // above makes index 0 safe.
                if (fdm.containsKey("accountNumber") && fdm["accountNumber"].toString().length > 0) {
                    var selectedAccount = payableAccountMap[0]
                    for (account in payableAccountMap) {
                        if (account.accountNumber.equals(fdm["accountNumber"].toString(), true)) {
                            selectedAccount = account
                            break
                        }
                    }
                    field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
                }
            }

            FormField().also { prefixFormField ->
                prefixFormField.label = ""
                prefixFormField.fieldType = 20
                prefixFormField.ignoreField = true
                prefixFormField.containerType = "prefixMainContainer"
                prefixFormField.tag = ""
                prefixFormField.isHidden = true
                prefixFormField.orientationHorizontal = true
                // This hidden prefix container defaults to position 1, but its one child is at
                // position 0; that child's tag ("FTM" here, "FT" below) names the transfer mode
                // this form sends.
                prefixFormField.defaultItemPosition = 1

                val formFields2: MutableList<FormField> = java.util.ArrayList()
                FormField().also { field ->
                    field.label = ""
                    field.iconUrl = ""
                    field.fieldType = 21
                    field.ignoreField = true
                    field.tag = "FTM"
                    formFields2.add(field)
                }

                prefixFormField.childFields = formFields2
                formFields.add(prefixFormField)
            }

            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.favourite_account)
                field.containerType = "prefixMainContainer"
                field.fieldType = 34
                field.ignoreField = true
                field.fieldDataValues = linkedAccounts.toMutableList()
                formFields.add(field)
            }
            // Send-via button for the mobile fund transfer submenu
            fundTransferMenu.submenus.toMutableList().forEach {
                if (it.code.equals("FTM", true)) {
                    val mobileFundTransferMenu = it
                    val buttonModeFormFields: MutableList<FormField> = ArrayList()
                    FormField().also { buttonModeFormField ->
                        buttonModeFormField.iconUrl = mobileFundTransferMenu.icon
                        buttonModeFormField.textAppearance = R.attr.textAppearanceBody2
                        buttonModeFormField.label = AppResources.resources.getString(R.string.co_send_via)
                        buttonModeFormField.fieldType = 39
                        buttonModeFormField.tag = mobileFundTransferMenu.code
                        // The button's tag and visibilityParent both use the submenu code, which
                        // ties it to the hidden "FTM" child inside the prefix container above.
                        buttonModeFormField.visibilityParent = mobileFundTransferMenu.code
                        buttonModeFormFields.add(buttonModeFormField)
                    }
                    formFields.addAll(buttonModeFormFields)
                }
            }

            // The account selector is built earlier but added only here, so it appears after the
            // send-via buttons; moving this add changes the on-screen field order.
            formFields.add(transferFromField)

            FormField().also { field ->
                val mapForSpinner = LinkedHashMap<String?, String?>()
                // The null key puts a "select bank" prompt first, ahead of the real banks; because
                // a LinkedHashMap keeps insertion order, the banks from mapForBanks follow in
                // their original order.
                mapForSpinner.put(
                    null,
                    AppResources.resources.getString(R.string.label_select_bank)
                )
                mapForSpinner.putAll(mapForBanks)
                // Position 1 is the first real bank after the prompt at position 0; with
                // mapForBanks non-empty (checked above) this index always exists.
                field.defaultItemPosition = 1
                field.label = AppResources.resources.getString(R.string.label_receivers_bank)
                field.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                field.fieldType = 17
                field.options = mapForSpinner.toMap() as Map<String, String>
                if (fdm.containsKey("bankCode") && fdm["bankCode"] != null) {
                    // The cast assumes that a bankCode given in fdm is a String; any other type
                    // throws ClassCastException here.
                    field.defaultValue = fdm["bankCode"] as String?
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label =
                    AppResources.resources.getString(R.string.label_receivers_mobile_number)
                field.maxLength = 10
                field.fieldType = 8
                // Ten digits starting with 9, followed by a restricted second and third digit,
                // then seven free digits; for example 9841234567 matches, with maxLength 10
                // keeping it to that length.
                field.pattern =
                    "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                field.isRequired = true
                field.tag = "mobileNumber"
                // A supplied mobile number is prefilled and locked so the receiver can't be
                // changed; when it is absent, the user types a number that has to match the
                // pattern.
                if (fdm.containsKey("mobileNumber") && fdm["mobileNumber"] != null) {
                    field.defaultValue = fdm["mobileNumber"].toString()
                    field.isNonEditable = true
                }
                formFields.add(field)
            }

            // A prefilled amount is passed through as text so the amount field starts with that
            // value; otherwise the field starts empty.
            if (fdm["amount"] != null) {
                formFields.add(formData.addAmountFundTransferField(fdm["amount"].toString()))
            } else {
                formFields.add(formData.addAmountFundTransferField())
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                if (fdm["remarks"] != null) {
                    field.defaultValue = fdm["remarks"] as String?
                }
                field.tag = "remarks"
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 2
                formFields.add(field)
            }
            // Promo fields appear only when the merchant-payment promo flag is on. The two empty
            // containers are placeholders with fixed tags that promo results are later placed
            // into.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                FormField().also { field ->
                    field.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    field.tag = "promoCodeButton"
                    field.fieldType = 12
                    field.isFullWidth = true
                    field.iconRes = R.drawable.ic_gift
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingContainer"
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingDetails"
                    formFields.add(field)
                }
            }
            return formFields
        }


        private fun fundTransferDiffBankAccountTransferFormFields(fdm: Map<String, Any>, formData: FormData, loginApi: LoginApi, linkedAccounts: List<Any?>, payableAccountMap: List<BankAccountInformation>, mobileIBFTBankMap: Map<String, String>): List<FormField?> {
            val mapForBanks = mobileIBFTBankMap.toMutableMap()

            if(payableAccountMap.isEmpty() || mapForBanks.isEmpty()){
                throw DataNotFoundException("Error processing request. Try again!")
            }

            val formFields: MutableList<FormField?> = mutableListOf()
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_transfer_from)
                field.tag = "accountNumber"
                field.fieldType = 23
                field.fieldDataValues = payableAccountMap.toMutableList()
                if(fdm.containsKey("accountNumber") && fdm["accountNumber"].toString().length > 0){
                    // Preselect the first account matching the given number, else the first one
                    var selectedAccount = payableAccountMap[0]
                    for (account in payableAccountMap) {
                        if(account.accountNumber.equals(fdm["accountNumber"].toString(), true)){
                            selectedAccount = account
                            break
                        }
                    }
                    field.defaultItemPosition = payableAccountMap.indexOf(selectedAccount)
                }
                formFields.add(field)
            }
            FormField().also { prefixFormField ->
                prefixFormField.label = ""
                prefixFormField.fieldType = 20
                prefixFormField.ignoreField = true
                prefixFormField.containerType = "prefixMainContainer"
                prefixFormField.tag = ""
                prefixFormField.isHidden = true
                prefixFormField.orientationHorizontal = true
                prefixFormField.defaultItemPosition = 1

                val formFields2: MutableList<FormField> = java.util.ArrayList()
                FormField().also { field ->
                    field.label = ""
                    field.iconUrl = ""
                    field.fieldType = 21
                    field.ignoreField = true
                    field.tag = "FT"
                    formFields2.add(field)
                }

                prefixFormField.childFields = formFields2
                formFields.add(prefixFormField)
            }
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.favourite_account)
                field.containerType = "prefixMainContainer"
                field.fieldType = 34
                field.ignoreField = true
                field.fieldDataValues = linkedAccounts.toMutableList()
                formFields.add(field)
            }

            FormField().also { field ->
                val mapForSpinner = LinkedHashMap<String?, String?>()
                // The null key puts a "select bank" prompt first, ahead of the real banks; because
                // a LinkedHashMap keeps insertion order, the banks from mapForBanks follow in
                // their original order.
                mapForSpinner.put(
                    null,
                    AppResources.resources.getString(R.string.label_select_bank)
                )
                mapForSpinner.putAll(mapForBanks)
                // Position 1 is the first real bank after the prompt at position 0; with
                // mapForBanks non-empty (checked above) this index always exists.
                field.defaultItemPosition = 1
                field.label = AppResources.resources.getString(R.string.label_receivers_bank)
                field.tag = "bankCode"
                field.fieldType = 17
                field.options = mapForSpinner.toMap() as Map<String, String>
                if (fdm.containsKey("bankCode") && fdm["bankCode"] != null) {
                    // The cast assumes that a bankCode given in fdm is a String; any other type
                    // throws ClassCastException here.
                    field.defaultValue = fdm["bankCode"] as String?
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                field.tag = "toAccount"
                field.maxLength = 25
                field.inputFilters = InputFilters.getOtherBankAccountFilter()
                field.pattern = "[a-zA-Z0-9-.]{5,25}"
                field.fieldType = 1
                // A known receiver account, like the receiver name below it, is prefilled and
                // locked so it can't be edited; the pattern accepts 5 to 25 letters, digits,
                // dashes or dots, and maxLength enforces the same upper limit of 25.
                if (fdm.containsKey("receiverAccountNumber") && fdm["receiverAccountNumber"] != null) {
                    field.defaultValue = fdm["receiverAccountNumber"] as String?
                    field.isNonEditable = true
                }
                field.isRequired = true
                formFields.add(field)
            }

            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_receivers_account_name)
                field.tag = "receiverName"
                field.maxLength = 255
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                field.minLength = 2
                field.fieldType = 2
                if (fdm.containsKey("receiverName") && fdm["receiverName"] != null) {
                    field.defaultValue = fdm["receiverName"] as String?
                    field.isNonEditable = true
                }
                field.isRequired = true
                formFields.add(field)
            }
            // Unlike the mobile form, this form always starts with an empty amount field, even
            // when fdm holds an amount.
            formFields.add(formData.addAmountFundTransferField())
            FormField().also { field ->
                field.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                field.tag = "remarks"
                field.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                field.isRequired = true
                field.fieldType = 2
                formFields.add(field)
            }
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                FormField().also { field ->
                    field.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    field.tag = "promoCodeButton"
                    field.fieldType = 12
                    field.isFullWidth = true
                    field.iconRes = R.drawable.ic_gift
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingContainer"
                    formFields.add(field)
                }

                FormField().also { field ->
                    field.fieldType = 29
                    field.tag = "emptyPromoBookingDetails"
                    formFields.add(field)
                }
            }
            return formFields
        }



        private fun fundTransferNew(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankMap: List<BankAccountInformation>,
            fundTransferMenu: Menu,
            mobileTransferBankMap: MutableMap<String?, String>,
            accountNumberMap: MutableMap<String?, String>,
            connectIpsBankList: List<ConnectIpsBank>
        ): List<FormField> {
            // A copy is taken so the checks and the option map built below work on a snapshot, not
            // on the caller's map.
            val mobileTransferBanks = mobileTransferBankMap.toMutableMap()
            // This is true only when transferType is "sameBank", in any letter case. It hides the
            // CIPS tab and marks the receiver account field as SAME_BANK.
            val isSameBankTransfer: Boolean =
                data.containsKey("transferType") && data["transferType"].toString()
                    .equals("sameBank", true)

            // Both lists are indexed or iterated further down: payableBankMap[0] is read when an
            // account number is preset, and an empty submenu list could never produce a tab.
            // Failing early here gives one message instead of an index error later.
            if (payableBankMap.isEmpty() || fundTransferMenu.submenus.isEmpty())
                throw NullPointerException("Error processing request. Try again!")
            val ftFields = ArrayList<FormField>()
            val fromField = FormField()
            fromField.label = AppResources.resources.getString(R.string.label_transfer_from)
            fromField.tag = "accountNumber"
            fromField.fieldType = 23
            fromField.fieldDataValues = payableBankMap.toMutableList()
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                // If no account matches, selectedCASA stays at the first entry, so the default
                // position falls back to 0. The list is known to be non-empty because of the
                // earlier check that throws when payableBankMap is empty.
                var selectedCASA = payableBankMap[0]
                for (bankAccountInformation in payableBankMap)
                    if (bankAccountInformation.accountNumber
                            .equals(data["accountNumber"].toString(), ignoreCase = true)
                    ) {
                        selectedCASA = bankAccountInformation
                        break
                    }
                fromField.defaultItemPosition = payableBankMap.indexOf(selectedCASA)
            }
            val fundTransferCategoryField = FormField()
            fundTransferCategoryField.label = fundTransferMenu.name
            fundTransferCategoryField.fieldType = 20
            fundTransferCategoryField.ignoreField = true
            fundTransferCategoryField.containerType = "prefixMainContainer"
            fundTransferCategoryField.tag = fundTransferMenu.code
            fundTransferCategoryField.orientationHorizontal = true
            fundTransferCategoryField.defaultItemPosition = 1
            val fundTransferSubMenuList = ArrayList<FormField>()
            val fundTransferVisibilityParent = ArrayList<FormField>()
            val submenus =
                fundTransferMenu.submenus.toMutableList()
            if (ApplicationConfiguration.fundTransferTabMenuExclusionList.isNotEmpty()) {
                val exclusionList =
                    ApplicationConfiguration.fundTransferTabMenuExclusionList
                // Submenus whose code is in the configured exclusion list are dropped before any
                // tab is counted. This keeps menuCounter in line with the tabs that are actually
                // built.
                val filteredSubmenus = submenus.filterNot { exclusionList.contains(it.code) }
                submenus.clear()
                submenus.addAll(filteredSubmenus)
            }
            var menuCounter = 0
            var showOtherAccountCategory = false
            var showMobileMoneyTransferCategory = false
            var showConnectIpsTransfer = false
            for (menu in submenus) {
                // menuCounter is incremented before any skip. A skipped FT, FTM, CIPS or
                // NPS_TRANSFER entry still uses up a number, so the default tab position follows
                // the filtered submenu order, not the order of the tabs that end up shown.
                // Example: with submenus [FT skipped, FTM], the FTM tab is built first but gets
                // position 2.
                menuCounter++
                if (menu.code.equals("FT", ignoreCase = true)) {
                    // The FT flag is set whether or not bank options exist. The FT fields further
                    // down also check that accountNumberMap is not empty, so with no banks the tab
                    // and its fields are both left out.
                    if (accountNumberMap.isEmpty()) {
                        showOtherAccountCategory = true
                        continue
                    } else showOtherAccountCategory = true
                } else if (menu.code
                        .equals("FTM", ignoreCase = true)
                ) {
                    // This works the same way as the FT case: with no mobile transfer banks the
                    // FTM tab is skipped, and its fields are skipped by the non-empty check later
                    // on.
                    if (mobileTransferBanks.isEmpty()) {
                        showMobileMoneyTransferCategory = true
                        continue
                    } else
                        showMobileMoneyTransferCategory = true
                } else if (menu.code
                        .equals("CIPS", ignoreCase = true) && (connectIpsBankList.isEmpty() || isSameBankTransfer)
                ) {
                    continue
                } else if (menu.code
                        .equals("CIPS", ignoreCase = true) && connectIpsBankList.isNotEmpty()
                ) {
                    showConnectIpsTransfer = true
                }
                // NPS_TRANSFER never gets a tab here, but it has already been counted in
                // menuCounter.
                if (menu.code
                        .equals("NPS_TRANSFER", ignoreCase = true)
                ) {
                    continue
                }
                val subMenuTab = FormField()
                subMenuTab.label = menu.description
                subMenuTab.iconUrl = menu.icon
                subMenuTab.fieldType = 21
                subMenuTab.ignoreField = true
                subMenuTab.tag = menu.code

                val hintCont = FormField()
                hintCont.iconUrl = menu.icon
                hintCont.textAppearance = R.attr.textAppearanceBody2
                hintCont.label = AppResources.resources.getString(R.string.co_send_via)
                hintCont.fieldType = 39
                hintCont.tag = menu.code
                // visibilityParent ties each field to the tab tag with the same value, so this
                // hint shows only while that tab is selected.
                hintCont.visibilityParent = menu.code
                fundTransferVisibilityParent.add(hintCont)

                // A preset serviceCode picks the starting tab. If several rules match, the last
                // matching menu in the loop wins. Otherwise the default position of 1 set above
                // stays.
                if (menu.code.equals("CIPS", ignoreCase = true) && data["serviceCode"] != null && data["serviceCode"] == "CONNECT_IPS")
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                if (menu.code.equals("FTM", ignoreCase = true) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT")
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                if (menu.code.equals("FT", ignoreCase = true) && data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER"))
                    fundTransferCategoryField.defaultItemPosition = menuCounter

                fundTransferSubMenuList.add(subMenuTab)
            }
            // This can be reached when every submenu was excluded or skipped, even though the menu
            // had submenus at the start.
            if (fundTransferSubMenuList.isEmpty())
                throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")

            fundTransferCategoryField.childFields = fundTransferSubMenuList

            val linkedAccount = FormField()
            linkedAccount.label = AppResources.resources.getString(R.string.favourite_account)
            linkedAccount.containerType = "prefixMainContainer"
            linkedAccount.fieldType = 34
            linkedAccount.ignoreField = true
            linkedAccount.fieldDataValues = linkedAccountList.toMutableList()

            // The fields are added in the order they appear on screen: the category tabs, the
            // favourite accounts, the per-tab hints, then the source account.
            ftFields.add(fundTransferCategoryField)
            ftFields.add(linkedAccount)
            ftFields.addAll(fundTransferVisibilityParent)
            ftFields.add(fromField)

            val toField = FormField()
            toField.label = AppResources.resources.getString(R.string.label_transfer_to)
            toField.fieldType = 22
            toField.ignoreField = true
            toField.tag = "categoryTransferTo"
            val categoryFields = ArrayList<FormField>()
            // The receiver fields for every category are appended straight to ftFields and tagged
            // with visibilityParent, not nested under toField. That is why categoryFields stays
            // empty.
            if (showOtherAccountCategory && !accountNumberMap.isEmpty()) {
                val fromBankField = FormField()
                val linkedHashMap = LinkedHashMap<String?, String>()
                // The null key is added first so that "select bank" is the first option of the
                // ordered map. Real banks follow in the same order as accountNumberMap.
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                linkedHashMap.putAll(accountNumberMap)
                // Position 1 is the first real bank after the null "select bank" entry at 0.
                fromBankField.defaultItemPosition = 1
                fromBankField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                fromBankField.tag = "bankCode"
                fromBankField.fieldType = 17
                fromBankField.options = linkedHashMap.toMap() as Map<String, String>
                fromBankField.required = true
                fromBankField.visibilityParent = "FT"
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER"
                        || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null
                ) fromBankField.defaultValue = data["bankCode"] as String
                fromBankField.categoryField = true
                ftFields.add(fromBankField)
                val accountNumberField = FormField()
                accountNumberField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                accountNumberField.tag = "toAccount"
                // maxLength 25 matches the upper bound of the pattern, which accepts 5 to 25
                // letters, digits, hyphens or dots.
                accountNumberField.maxLength = 25
                accountNumberField.inputFilters = InputFilters.getOtherBankAccountFilter()
                accountNumberField.pattern = "[a-zA-Z0-9-.]{5,25}"
                accountNumberField.fieldType = 1
                accountNumberField.required = true
                accountNumberField.visibilityParent = "FT"
                if (isSameBankTransfer)
                    accountNumberField.linkedAccountSelectionType = "SAME_BANK"
                else accountNumberField.linkedAccountSelectionType = "DIFFERENT_BANK"
                if (data["receiverAccountNumber"] != null) accountNumberField.defaultValue =
                    data["receiverAccountNumber"] as String
                accountNumberField.categoryField = true
                ftFields.add(accountNumberField)
                val receiverName = FormField()
                receiverName.label =
                    AppResources.resources.getString(R.string.label_receivers_account_name)
                receiverName.tag = "receiverName"
                receiverName.maxLength = 255
                receiverName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                // minLength 2 together with maxLength 255 gives the allowed length of the name.
                // inputDigits limits what can be typed to alphanumerics, the listed punctuation
                // and the space.
                receiverName.minLength = 2
                receiverName.fieldType = 2
                receiverName.required = true
                receiverName.visibilityParent = "FT"
                if (data["receiverName"] != null) receiverName.defaultValue =
                    data["receiverName"] as String
                receiverName.categoryField = true
                ftFields.add(receiverName)
            }

            if (showMobileMoneyTransferCategory && !mobileTransferBanks.isEmpty()) {
                val fromBankField = FormField()
                val linkedHashMap = LinkedHashMap<String?, String>()
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                linkedHashMap.putAll(mobileTransferBanks)
                fromBankField.defaultItemPosition = 1
                fromBankField.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                // The tag differs from the FT bank field ("bankCode") because both fields are in
                // the same ftFields list, and a clash of tags would merge their values.
                fromBankField.tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fromBankField.fieldType = 17
                fromBankField.options = linkedHashMap.toMap() as Map<String, String>
                fromBankField.required = true
                fromBankField.visibilityParent = "FTM"
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT"
                    && data["bankCode"] != null
                ) fromBankField.defaultValue = data["bankCode"] as String
                fromBankField.categoryField = true
                ftFields.add(fromBankField)
                val accountNumberField = FormField()
                accountNumberField.label =
                    AppResources.resources.getString(R.string.label_receivers_mobile_number)
                accountNumberField.maxLength = 10
                accountNumberField.fieldType = 8
                // The pattern needs ten digits that start with 9, then one of 8, 7 or 6, then a
                // digit from the class set, then seven more digits. Example: 9841234567. Inside a
                // bracket class the | is a literal character, so the class also lets a '|' through
                // in that position.
                accountNumberField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                accountNumberField.required = true
                accountNumberField.tag = "mobileNumber"
                accountNumberField.visibilityParent = "FTM"
                if (data["mobileNumber"] != null) accountNumberField.defaultValue =
                    data["mobileNumber"] as String
                accountNumberField.categoryField = true
                ftFields.add(accountNumberField)
            }

            if (showConnectIpsTransfer) {
                val connectIpsBank = FormField()
                connectIpsBank.label =
                    AppResources.resources.getString(R.string.label_receivers_bank)
                val linkedHashMap = LinkedHashMap<String?, String>()
                linkedHashMap[null] =
                    AppResources.resources.getString(R.string.label_select_bank)
                for ((bankCode, bankName) in connectIpsBankList)
                    linkedHashMap[bankCode] = bankName
                // Unlike the FT and FTM maps, this one is assigned without toMap(). Duplicate bank
                // codes in connectIpsBankList collapse into one entry, and the last name wins.
                connectIpsBank.options = linkedHashMap as Map<String, String>
                connectIpsBank.fieldType = 17
                connectIpsBank.tag = "BANK_CODE_CONNECT_IPS"
                connectIpsBank.required = true
                connectIpsBank.defaultItemPosition = 1
                connectIpsBank.visibilityParent = "CIPS"
                if (data["serviceCode"] != null && data["serviceCode"] == "CONNECT_IPS"
                    && data["bankCode"] != null
                ) connectIpsBank.defaultValue = data["bankCode"] as String
                connectIpsBank.categoryField = true
                ftFields.add(connectIpsBank)

                val connectIpsAccount = FormField()
                connectIpsAccount.label =
                    AppResources.resources.getString(R.string.label_receivers_bank_account_number)
                // These tags are kept apart from the FT tags "toAccount" and "receiverName", since
                // the CIPS fields are in the same list.
                connectIpsAccount.tag = "TO_ACCOUNT_CONNECT_IPS"
                connectIpsAccount.maxLength = 25
                connectIpsAccount.inputFilters = InputFilters.getOtherBankAccountFilter()
                connectIpsAccount.pattern = "[a-zA-Z0-9-.]{5,25}"
                connectIpsAccount.fieldType = 1
                connectIpsAccount.linkedAccountSelectionType = "CONNECT_IPS"
                connectIpsAccount.required = true
                connectIpsAccount.visibilityParent = "CIPS"
                if (data["receiverAccountNumber"] != null) connectIpsAccount.defaultValue =
                    data["receiverAccountNumber"] as String
                connectIpsAccount.categoryField = true
                ftFields.add(connectIpsAccount)

                val connectIpsReceiverName = FormField()
                connectIpsReceiverName.label =
                    AppResources.resources.getString(R.string.label_receivers_account_name)
                connectIpsReceiverName.tag = "RECEIVER_NAME_CONNECT_IPS"
                connectIpsReceiverName.maxLength = 255
                connectIpsReceiverName.minLength = 2
                connectIpsReceiverName.inputDigits =
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                connectIpsReceiverName.fieldType = 2
                connectIpsReceiverName.required = true
                connectIpsReceiverName.visibilityParent = "CIPS"
                if (data["receiverName"] != null) connectIpsReceiverName.defaultValue =
                    data["receiverName"] as String
                connectIpsReceiverName.categoryField = true
                ftFields.add(connectIpsReceiverName)
            }
            toField.childFields = categoryFields

            val remarksField = FormField()
            remarksField.label =
                AppResources.resources.getString(R.string.label_remarks_to_override)
            remarksField.tag = "remarks"
            if (data["remarks"] != null) remarksField.defaultValue = data["remarks"] as String
            remarksField.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.required = true
            remarksField.fieldType = 2
            // The amount field is placed after all the category fields and before remarks. A
            // preset amount is passed along as its string form.
            if (data["amount"] != null)
                ftFields.add(formData.addAmountFundTransferField(data["amount"].toString()))
            else ftFields.add(formData.addAmountFundTransferField())
            ftFields.add(remarksField)

            // The promo button and its two empty containers (type 29) are added together only when
            // promo codes are enabled for merchant payments. This reuses the merchant-payment
            // setting for fund transfer.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoCodeButton = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                val promoCodeContainerButton = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                val promoCodeContainerLabel = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                ftFields.add(promoCodeButton)
                ftFields.add(promoCodeContainerButton)
                ftFields.add(promoCodeContainerLabel)
            }
            return ftFields
        }


        private fun fundTransferMobile(
            data: Map<String, Any?>,
            formData: FormData,
            loginApi: LoginApi,
            mobileIBFTBankMap: MutableMap<String?, String>,
            payableAccountMap: List<BankAccountInformation>
        ): List<FormField> {
            val mobileFields = ArrayList<FormField>()
            val fromField = FormField()
            fromField.label = AppResources.resources.getString(R.string.label_from_account)
            fromField.tag = "accountNumber"
            fromField.fieldType = 23
            fromField.fieldDataValues = payableAccountMap.toMutableList()
            // Unlike fundTransferNew, this method never checks that payableAccountMap is
            // non-empty. Reading index 0 here needs at least one account whenever accountNumber is
            // preset.
            if (data.containsKey("accountNumber") && data["accountNumber"].toString().isNotEmpty()) {
                var selectedCASA = payableAccountMap[0]
                for (bankAccountInformation in payableAccountMap)
                    if (bankAccountInformation.accountNumber
                            .equals(data["accountNumber"].toString(), ignoreCase = true)
                    ) {
                        selectedCASA = bankAccountInformation
                        break
                    }
                fromField.defaultItemPosition = payableAccountMap.indexOf(selectedCASA)
            }
            mobileFields.add(fromField)
            mobileFields.add(formData.addAmountFundTransferField())
            val mobileTransferBank = FormField()
            mobileTransferBank.label =
                AppResources.resources.getString(R.string.label_bank_name)
            mobileTransferBank.tag = "bankCode"
            mobileTransferBank.fieldType = 17
            val fields = LinkedHashMap<String?, String>()
            fields[null] =
                AppResources.resources.getString(R.string.label_select_bank)
            // The same map instance is assigned before it is filled, so the putAll and the puts
            // below still end up in the options.
            mobileTransferBank.options = fields as Map<String, String>
            mobileTransferBank.required = true
            // Only when mobile IBFT is enabled with a bank list is there more than one bank. In
            // every other case the only option besides the placeholder is the user's own bank.
            if (loginApi.isEnableMobileIbft.equals("Y", ignoreCase = true)) {
                if (mobileIBFTBankMap.isNotEmpty())
                    fields.putAll(mobileIBFTBankMap)
                else
                    fields[loginApi.bankCode] = loginApi.bankName
            } else fields[loginApi.bankCode] = loginApi.bankName
            // The default is always the user's own bank. With an IBFT list that does not contain
            // that code, no option matches it.
            mobileTransferBank.defaultValue = loginApi.bankCode
            mobileFields.add(mobileTransferBank)
            val accNumberField = FormField()
            accNumberField.label =
                AppResources.resources.getString(R.string.label_mobile_number)
            accNumberField.maxLength = 10
            accNumberField.fieldType = 8
            accNumberField.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
            accNumberField.required = true
            accNumberField.tag = "mobileNumber"
            mobileFields.add(accNumberField)
            val remarksField = FormField()
            remarksField.label = AppResources.resources.getString(R.string.label_remarks)
            remarksField.tag = "remarks"
            remarksField.inputDigits =
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
            remarksField.required = true
            remarksField.maxLength = 255
            remarksField.fieldType = 3
            mobileFields.add(remarksField)
            return mobileFields
        }



        // Same-bank transfer form with a transfer type per send money submenu
        private fun sameBankNewFields(
            data: Map<String, Any?>,
            instance: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankList: List<BankAccountInformation>,
            fundTransferMenu: Menu
        ): List<FormField> {
            // An empty account list or submenu list cannot build a usable form. The thrown message
            // is a user-facing text, not a real null dereference.
            if (payableBankList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val dynamicFormFieldList = mutableListOf<FormField>()
            val accountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_from)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && !data["accountNumber"].toString().isEmpty()) {
                    val itemPositionAccountAssociatedWithData = payableBankList.find {
                                it.accountNumber.equals(data["accountNumber"].toString(), true)
                            } ?: payableBankList[0]
                    // Matching ignores case. If the stored account number is empty, this block is
                    // skipped and defaultItemPosition keeps the value set by FormField.
                    defaultItemPosition = payableBankList.indexOf(itemPositionAccountAssociatedWithData)
                }
            }
            val transferTypeCategoryFormField = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                // Starts on the first submenu. itemPosition below counts from 1, so positions here
                // are 1-based.
                defaultItemPosition = 1
            }
            val transferTypeCategoryChildFormFields = mutableListOf<FormField>()
            val transferTypeChildFormFields = mutableListOf<FormField>()
            // This counter advances for every submenu, including the CIPS and NPS_TRANSFER ones
            // that are skipped. The preselected position therefore counts skipped entries too. For
            // example, with submenus [CIPS, FT, FTM], FTM gets position 3 even though only two
            // child fields exist.
            var itemPosition = 0
            fundTransferMenu.submenus.forEach { menu ->
                itemPosition += 1
                // CIPS and NPS_TRANSFER submenus get no child field in this form.
                if (!menu.code.equals("CIPS", true) && !menu.code.equals("NPS_TRANSFER", true)) {
                    transferTypeCategoryChildFormFields.add(
                            FormField().apply {
                                label = menu.description
                                if (menu.code.equals("FTM", true)) {
                                    iconUrl = menu.icon
                                }
                                fieldType = 21
                                ignoreField = true
                                tag = menu.code

                                // The containsKey check is redundant here because the ==
                                // comparison already fails on null. Whichever matching submenu
                                // comes last in the list sets the final default position.
                                if (menu.code.equals(
                                                "FTM",
                                                true
                                        ) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT"
                                ) {
                                    // Preselect this submenu when opened for Fonepay Direct
                                    transferTypeCategoryFormField.defaultItemPosition = itemPosition
                                }
                                if (menu.code.equals(
                                                "FT",
                                                true
                                        ) && data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER")
                                ) {
                                    transferTypeCategoryFormField.defaultItemPosition = itemPosition
                                }
                            }
                    )

                    // Only the FTM submenu adds a "send via" row. It shows under the FTM tab
                    // through visibilityParent.
                    if (menu.code.equals("FTM", true)) {
                        transferTypeChildFormFields.add(
                                FormField().apply {
                                    iconUrl = menu.icon
                                    textAppearance = R.attr.textAppearanceBody2
                                    label = AppResources.resources.getString(R.string.co_send_via)
                                    fieldType = 39
                                    tag = menu.code
                                    visibilityParent = menu.code
                                }
                        )
                    }
                }
            }

            // If every submenu was filtered out, no transfer type tab is left to select.
            if (transferTypeCategoryChildFormFields.isEmpty())
                throw NullPointerException("Your action could not be completed. Please try again. Error Code: 1003")

            transferTypeCategoryFormField.childFields = transferTypeCategoryChildFormFields
            val linkedAccountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_accounts)
                fieldType = 34
                containerType = "prefixMainContainer"
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            val transferToCategoryFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"
            }

            // Add top level accounts
            dynamicFormFieldList.add(transferTypeCategoryFormField)

            dynamicFormFieldList.add(linkedAccountFormField)
            dynamicFormFieldList.addAll(transferTypeChildFormFields)

            dynamicFormFieldList.add(accountFormField)
            val transferModeCategoryFormFields = mutableListOf<FormField>()

            val bankField = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                // The only bank option offered is the logged-in user's own bank, which keeps this
                // a same-bank transfer. A bankCode passed in data replaces the default value, but
                // the options map is not extended to include it.
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankOptions
                required = true
                visibilityParent = "FT"
                // The cast fails with a ClassCastException if bankCode is present but is not a
                // String.
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER" || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }

            val bankFieldForMobile = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_receivers_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankOptions
                required = true
                visibilityParent = "FTM"
                // Mirrors bankField, but applies only when the form is opened for FONEPAY_DIRECT.
                // This field shows under the FTM tab.
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }

            val accountNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_account_number)
                tag = "toAccount"
                maxLength = 25
                inputFilters = InputFilters.getOtherBankAccountFilter()
                // Accepts 5 to 25 letters, digits, '-' or '.'. This agrees with maxLength 25.
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                required = true
                visibilityParent = "FT"
                // Restricts the favourite account picker to same-bank accounts for this input.
                linkedAccountSelectionType = "SAME_BANK"
                if (data["receiverAccountNumber"] != null) {
                    defaultValue = data["receiverAccountNumber"] as String
                }
                categoryField = true
            }
            val accountNameFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_receivers_account_name)
                this.tag = "receiverName"
                this.maxLength = 255
                this.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                this.minLength = 2
                this.fieldType = 2
                this.required = true
                this.visibilityParent = "FT"
                if (data["receiverName"] != null) {
                    this.defaultValue = data["receiverName"] as String
                }
                this.categoryField = true
            }
            val mobileNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receivers_mobile_number)
                this.maxLength = 10
                this.fieldType = 8
                // Accepts 10 digits starting with 9, then one of 8, 7 or 6, then one of 0, 1, 2,
                // 4, 5, 6 or 8, then seven more digits. For example, 9841234567 matches. The '|'
                // inside the brackets is a literal character, so it is also accepted in that
                // position. This agrees with maxLength 10.
                this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                this.required = true
                this.tag = "mobileNumber"
                this.visibilityParent = "FTM"
                if (data["mobileNumber"] != null) {
                    defaultValue = data["mobileNumber"] as String
                }
                this.categoryField = true
            }
            dynamicFormFieldList.apply {
                add(bankField)
                add(bankFieldForMobile)
                add(accountNumberFormField)
                add(accountNameFormField)
                add(mobileNumberFormField)
            }
            // This list is still empty at this point. The receiver fields are added to the top
            // level, not as children, and they are grouped by visibilityParent instead.
            transferToCategoryFormField.childFields = transferModeCategoryFormFields

            val remarksFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                if (data["remarks"] != null) {
                    this.defaultValue = data["remarks"] as String
                }
                this.tag = "remarks"
                this.inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                this.required = true
                this.fieldType = 2
            }
            // A preset amount is passed on as its toString() form, so a numeric value arrives as
            // text.
            if (data["amount"] != null) {
                dynamicFormFieldList.add(instance.addAmountFundTransferField(data["amount"].toString()))
            } else {
                dynamicFormFieldList.add(instance.addAmountFundTransferField())
            }
            dynamicFormFieldList.add(remarksFormField)

            // The promo code rows are added only when the merchant payment promo setting is on.
            // The two empty containers act as placeholders to be filled later.
            if (instance.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoFormField = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                    fullWidth = true
                    iconRes = R.drawable.ic_gift
                }
                dynamicFormFieldList.add(promoFormField)
                val containerFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                dynamicFormFieldList.add(containerFormField)

                val promoBookingDetailsFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                dynamicFormFieldList.add(promoBookingDetailsFormField)
            }
            return dynamicFormFieldList
        }




        // Same-bank transfer form to a mobile number
        private fun sameBankMobileNumberFields(
            data: Map<String, Any?>,
            instance: FormData,
            loginApi: LoginApi,
            linkedAccountList: List<Any>,
            payableBankList: List<BankAccountInformation>,
            fundTransferMenu: Menu
        ): List<FormField> {
            // Same precondition as sameBankNewFields, even though this form does not read the
            // submenus.
            if (payableBankList.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val dynamicFormFieldList = mutableListOf<FormField>()

            val accountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankList.toMutableList()
                if (data.containsKey("accountNumber") && !data["accountNumber"].toString().isEmpty()) {
                    val itemPositionAccountAssociatedWithData = payableBankList.find {
                                it.accountNumber.equals(data["accountNumber"].toString(), true)
                            } ?: payableBankList[0]
                    defaultItemPosition = payableBankList.indexOf(itemPositionAccountAssociatedWithData)
                }
            }
            // A hidden single-tab selector fixed to "FT". It gives the form the same structure as
            // the multi-tab version without offering a choice.
            val transferTypeCategoryFormField = FormField().apply {
                label = ""
                fieldType = 20
                ignoreField = true
                containerType =  "prefixMainContainer"
                tag = ""
                hidden = true
                orientationHorizontal = true
                // Position 1 selects the only child, "FT".
                defaultItemPosition = 1
            }
            val transferTypeCategoryChildFormFields =  mutableListOf<FormField>()

            transferTypeCategoryChildFormFields.add(
                    FormField().apply {
                        label = ""
                        iconUrl = ""
                        fieldType = 21
                        ignoreField = true
                        tag = "FT"
                    }
            )

            transferTypeCategoryFormField.childFields = transferTypeCategoryChildFormFields
            dynamicFormFieldList.add(transferTypeCategoryFormField)
            val linkedAccountFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.favourite_account)
                containerType =  "prefixMainContainer"
                fieldType = 34
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }

            // Add top level accounts
            dynamicFormFieldList.add(linkedAccountFormField)
            dynamicFormFieldList.add(accountFormField)

            val bankFieldForMobile = FormField().apply {
                val bankOptions = mutableMapOf<String, String>()
                bankOptions[loginApi.bankCode] = loginApi.bankName
                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankOptions
                required = true
                // This field and the mobile number field depend on the "FTM" tab, but the hidden
                // selector's only tab is "FT".
                visibilityParent = "FTM"
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            dynamicFormFieldList.add(bankFieldForMobile)
            val mobileNumberFormField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile_number)
                this.maxLength = 10
                this.fieldType = 8
                this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                this.required = true
                this.tag = "mobileNumber"
                this.visibilityParent = "FTM"
                // Like the other preset values, the cast fails if mobileNumber is present but is
                // not a String.
                if(data["mobileNumber"] != null){
                    this.defaultValue = data["mobileNumber"] as String
                }
                this.categoryField = true
            }
            dynamicFormFieldList.add(mobileNumberFormField)

            val remarksFormField = FormField().apply {
                this.label = AppResources.resources.getString(R.string.label_remarks_to_override)
                this.tag = "remarks"
                this.required = true
                this.fieldType = 2
            }


            // Unlike sameBankNewFields, any preset amount or remarks in data is ignored here.
            dynamicFormFieldList.add(instance.addAmountFundTransferField())
            dynamicFormFieldList.add(remarksFormField)

            if (instance.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                val promoFormField = FormField().apply {
                    label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                    tag = "promoCodeButton"
                    fieldType = 12
                }
                dynamicFormFieldList.add(promoFormField)
                val containerFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingContainer"
                }
                dynamicFormFieldList.add(containerFormField)

                val promoBookingDetailsFormField = FormField().apply {
                    fieldType = 29
                    tag = "emptyPromoBookingDetails"
                }
                dynamicFormFieldList.add(promoBookingDetailsFormField)
            }
            return dynamicFormFieldList
        }


        private fun fundTransferSameBankNewAccountFields(
                data: Map<String, Any>,
                formData: FormData,
                loginApi: LoginApi,
                linkedAccountList: List<Any>,
                payableBankMap: List<BankAccountInformation>,
                fundTransferMenu: Menu
        ): MutableList<FormField> {
            // Both lists must be non-empty before any field is built, so the later
            // payableBankMap[0] fallback always has an element. An empty list stops the whole form
            // with this message instead of returning a partial form.
            if (payableBankMap.isEmpty() || fundTransferMenu.submenus.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }

            val formFields = mutableListOf<FormField>()

            val accountNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_from_account)
                tag = "accountNumber"
                fieldType = 23
                fieldDataValues = payableBankMap.toMutableList()
                if (data.containsKey("accountNumber")) {
                    if (data["accountNumber"].toString().isNotEmpty()) {
                        // Account numbers are matched ignoring case. If no entry matches, the
                        // first account is selected (position 0). If the stored value is an empty
                        // string, defaultItemPosition is left unset.
                        val selectedPosition = payableBankMap.firstOrNull {
                            it.accountNumber.equals(data["accountNumber"].toString(), true)
                        } ?: payableBankMap[0]
                        defaultItemPosition = payableBankMap.indexOf(selectedPosition)
                    }
                }
            }

            val transferVia = FormField().apply {
                label = fundTransferMenu.name
                fieldType = 20
                ignoreField = true
                containerType = "prefixMainContainer"
                tag = fundTransferMenu.code
                orientationHorizontal = true
                // This starts at 1 and is overridden below when the incoming serviceCode points at
                // a submenu. The last matching submenu in iteration order wins.
                defaultItemPosition = 1
            }

            val transferViaChild = mutableListOf<FormField>()
            val transferViaCards = mutableListOf<FormField>()
            // CIPS submenus are skipped, but index still counts them because forEachIndexed walks
            // every submenu. For example, with submenus [CIPS, FT, FTM], FT gets position 2 and
            // FTM gets position 3.
            fundTransferMenu.submenus.forEachIndexed { index, menu ->
                if (!menu.code.equals("CIPS", true)) {
                    transferViaChild.add(
                            FormField().apply {
                                label = menu.description
                                // Only the FTM child carries an icon here. The card built below
                                // always takes the submenu icon.
                                if (menu.code.equals("FTM", true)) {
                                    iconUrl = menu.icon
                                }
                                fieldType = 21
                                ignoreField = true
                                tag = menu.code
                                // A FONEPAY_DIRECT service code preselects the FTM option.
                                if (menu.code.equals("FTM", true) && data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT") {
                                    transferVia.defaultItemPosition = index + 1
                                }
                                // Both INTERBANK_TRANSFER and ACCOUNT_TRANSFER preselect the FT
                                // option.
                                if (menu.code.equals("FT", true)
                                        && data["serviceCode"] != null
                                        && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                                || data["serviceCode"] == "ACCOUNT_TRANSFER")
                                ) {
                                    transferVia.defaultItemPosition = index + 1
                                }
                            }
                    )

                    transferViaCards.add(
                            FormField().apply {
                                iconUrl = menu.icon
                                textAppearance = R.attr.textAppearanceBody2
                                label = "Send Via: "
                                fieldType = 39
                                tag = menu.code
                                // Each card is tied to its submenu code, so it is linked to the
                                // option of the same code.
                                visibilityParent = menu.code
                            }
                    )
                }
            }
            // If every submenu was CIPS, no option is left to choose from and the form is
            // rejected.
            if (transferViaChild.isEmpty()) {
                throw NullPointerException(
                        "Your action could not be completed. Please try again. Error Code: 1003"
                )
            }
            transferVia.childFields = transferViaChild

            val savedRecipientsField = FormField().apply {
                label = "Saved Recipients"
                fieldType = 34
                containerType = "prefixMainContainer"
                ignoreField = true
                fieldDataValues = linkedAccountList.toMutableList()
            }
            val categoryStaticField = FormField().apply {
                label = AppResources.resources.getString(R.string.label_transfer_to)
                fieldType = 22
                ignoreField = true
                tag = "categoryTransferTo"
            }

            /**
             * append fields in formFields list
             */
            formFields.add(transferVia)
            formFields.add(savedRecipientsField)
            formFields.addAll(transferViaCards)
            formFields.add(accountNumber)

            /*
             *FT category fields
             */
            val ftFields = mutableListOf<FormField>()
            val toAccount = FormField().apply {
                label = AppResources.resources.getString(R.string.label_to_account)
                tag = "toAccount"
                // maxLength and the pattern below agree on an upper bound of 25. The pattern also
                // requires at least 5 characters from letters, digits, '-' and '.'.
                maxLength = 25
                inputFilters = InputFilters.getOtherBankAccountFilter()
                pattern = "[a-zA-Z0-9-.]{5,25}"
                fieldType = 1
                required = true
                visibilityParent = "FT"
                linkedAccountSelectionType = "SAME_BANK"

                // The value is cast to String, so a non-String receiverAccountNumber throws
                // ClassCastException.
                data["receiverAccountNumber"]?.let {
                    defaultValue = data["receiverAccountNumber"] as String
                }
                categoryField = true
            }
            formFields.add(toAccount)
            val bankName = FormField().apply {
                // The dropdown offers only the logged-in user's own bank, keyed by its bank code.
                val bankList = mutableMapOf<String, String>()
                bankList[loginApi.bankCode] = loginApi.bankName

                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "bankCode"
                fieldType = 17
                options = bankList
                required = true
                visibilityParent = "FT"

                // A bankCode passed in data replaces the default only for the FT service codes. It
                // must be a String.
                if (data["serviceCode"] != null && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                || data["serviceCode"] == "ACCOUNT_TRANSFER") && data["bankCode"] != null
                ) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            formFields.add(bankName)

            /*
             *FTM category fields
             */
            val bankNameFT = FormField().apply {
                val bankList = mutableMapOf<String, String>()
                bankList[loginApi.bankCode] = loginApi.bankName

                defaultValue = loginApi.bankCode
                label = AppResources.resources.getString(R.string.label_bank)
                tag = "BANK_CODE_FUND_TRANSFER_MOBILE"
                fieldType = 17
                options = bankList
                required = true
                visibilityParent = "FTM"

                // Only FONEPAY_DIRECT lets a passed bankCode override the default here.
                if (data["serviceCode"] != null && data["serviceCode"] == "FONEPAY_DIRECT" && data["bankCode"] != null
                ) {
                    defaultValue = data["bankCode"] as String
                }
                categoryField = true
            }
            formFields.add(bankNameFT)

            val mobileNumber = FormField().apply {
                label = AppResources.resources.getString(R.string.label_receiver_mobile_number)
                maxLength = 10
                fieldType = 8
                // This accepts exactly 10 digits: 9, then 8, 7 or 6, then one more allowed digit,
                // then seven digits. For example, 9841234567 matches, which fits maxLength 10. The
                // '|' characters inside the brackets are literal members of the sets.
                pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                required = true
                tag = "mobileNumber"
                visibilityParent = "FTM"
                data["mobileNumber"]?.let {
                    defaultValue = data["mobileNumber"] as String
                }
                categoryField = true
            }
            formFields.add(mobileNumber)
            categoryStaticField.childFields = ftFields


            val remarks = FormField().apply {
                label = AppResources.resources.getString(R.string.label_remarks_to_override)
                tag = "remarks"
                required = true
                fieldType = 2
            }

            // The amount field comes from the FormData instance passed in, because this companion
            // function has no instance of its own.
            val mAmount = formData.addAmountFundTransferField()
            formFields.add(mAmount)
            formFields.add(remarks)

            // When promo codes are enabled, the button and the two empty placeholders are always
            // added together as a group.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                formFields.add(
                        FormField().apply {
                            label =
                                    AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                            tag = "promoCodeButton"
                            fieldType = 12
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingContainer"
                        })
                formFields.add(
                        FormField().apply {
                            fieldType = 29
                            tag = "emptyPromoBookingDetails"
                        })
            }
            return formFields
        }



        /**
         * Builds the NEA bill inquiry form: counter picker, customer id, serial number and a
         * hidden merchant code. Throws NullPointerException when no counters are given, so callers
         * never see a counter picker with nothing but the placeholder.
         */
        private fun neaBillInquiryFields(counters: Map<String, String>): List<FormField> {
            if (counters.isEmpty()) {
                throw NullPointerException("No Counters Found")
            }
            val forms = mutableListOf<FormField>()
            // The null key is the "select counter" placeholder entry.
            val optionsToList = linkedMapOf<String?, String>().apply {
                put(null, resources.getString(R.string.label_select_counter))
                putAll(counters)
            }
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_counter)
                    tag = "counterCode"
                    fieldType = 17
                    options = optionsToList as Map<String, String>
                    required = true
                    // Position 1 skips the null placeholder at position 0, so the first real
                    // counter is preselected. With counters {"A"->"X","B"->"Y"} the list is [null,
                    // A, B] and "A" is shown.
                    defaultItemPosition = 1
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_customer_id)
                    tag = "neaCustomerId"
                    fieldType = 2
                    required = true
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_serial_number)
                    tag = "neaScNumber"
                    required = true
                    fieldType = 2
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_merchant_code)
                    tag = "merchantCode"
                    required = true
                    fieldType = 10
                    isHidden = true
                    // Sent with every inquiry without the user seeing it; the field is hidden, so
                    // this default is its only value.
                    defaultValue = "NEA"
                }
            )
            return forms
        }


        private fun nepsQRPaymentSource(
            formData: FormData,
            accountNumberField: FormField
        ): ObservableSource<List<FormField>> =
            formData.nepsQRUc
                .verifiedQRDataObs()
                .map { nepsQrPaymentFields(accountNumberField, it) }


        /**
         * Order matters: account, then amount, then remarks. The account field is built separately
         * and passed in, so it comes first whichever way it was made.
         */
        private fun nepsQrPaymentFields(accountNumberField: FormField, it: NepsQRVerifiationApi) =
            mutableListOf<FormField>().apply {
                add(accountNumberField)
                add(
                    FormField().apply {
                        fieldType = 9
                        label = resources.getString(R.string.label_amount)
                        tag = "amount"
                        minValue = 1.0
                        maxValue = 100000000.0
                        // Nine characters allow at most "100000000" with no decimals, which
                        // matches maxValue; a value with decimals gets fewer integer digits.
                        maxLength = 9
                        pattern = ""
                        inputFilters = InputFilters.restrictMoreThanTwoDecimalDigitsAmountInputFilter()
                        fieldType = 9
                        required = true
                        // A dynamic QR carries a fixed amount.
                        if (it.isDynamicQR) {
                            // Throws if a dynamic QR arrives with a null amount; the amount is
                            // locked so the payer cannot change it.
                            defaultValue = it.amount!!
                            nonEditable = true
                        }
                    }
                )

                add(
                    FormField().apply {
                        fieldType = 2
                        required = true
                        label = resources.getString(R.string.label_remarks)
                        maxLength = ApplicationConfiguration.nqrRemarksLength
                        tag = "remarks"
                        inputDigits =
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    }
                )
            }


        /**
         * Reads the verified QR again to build the account field; each call to verifiedQRDataObs()
         * subscribes separately from the one in nepsQRPaymentSource.
         */
        private fun nepsQrPaymentAccountNumberSource(
            formData: FormData,
            loggedIn: Boolean
        ): ObservableSource<FormField> =
            formData.nepsQRUc.verifiedQRDataObs().flatMap {
                nepsQrPaymentAccountNumberField(
                    loggedIn,
                    formData,
                    it
                )
            }


        private fun nepsQrPaymentAccountNumberField(
            loggedIn: Boolean,
            formData: FormData,
            it: NepsQRVerifiationApi
        ): ObservableSource<FormField> = FormField().apply {
            label = resources.getString(R.string.label_from_account)
            tag = "accountNumber"
        }.let { txnlimit ->
            if (loggedIn) {
                formData.bankAccountUc.getPayableBankMap()
                    .map { payableBankMap -> nepsQrPaymentAccountNumberWithOptions(txnlimit, it, payableBankMap) }
            } else {
                txnlimit.apply {
                    fieldType = 2
                    nonEditable = true
                    defaultValue = it.accountNumber
                }.let { Observable.just(it) }
            }
        }


        private fun nepsQrPaymentAccountNumberWithOptions(
            txnlimit: FormField,
            it: NepsQRVerifiationApi,
            payableBankMap: Map<String, String>
        ) =
            txnlimit.apply {
                fieldType = 11
                // Copies the map, so later edits to the field options do not reach the map from
                // the use case.
                options = payableBankMap.toMutableMap()
                defaultValue = it.accountNumber
            }


        /**
         * Builds the NPS transfer-by-account form. Throws NullPointerException when there are no
         * payable accounts, because the source-account field below needs at least one entry for
         * its default.
         */
        private fun npsTransferUsingAccountNumberFields(
            data: MutableMap<String, Any?>,
            formData: FormData,
            branchesUsingAccountNumberMap: Map<String, String>,
            payableBankMap: List<BankAccountInformation>
        ): MutableList<FormField> {
            if (payableBankMap.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }
            val forms = mutableListOf<FormField>()
            forms.add(
                FormField().apply {
                    iconRes = R.drawable.ic_nps
                    label = resources.getString(R.string.co_send_via)
                    fieldType = 39
                    ignoreField = true
                    enableTint = true
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_transfer_from)
                    tag = "accountNumber"
                    fieldType = 23
                    fieldDataValues = payableBankMap.toMutableList()
                    // Preselects the account from the data whose number matches, ignoring case. If
                    // none matches, the first account is used, so the position is never -1. A
                    // missing or empty key leaves the default position untouched.
                    if (data.containsKey("accountNumber") && "${data.get("accountNumber")}".isNotEmpty()) {
                        var defaultItem = payableBankMap[0]
                        for (item in payableBankMap) {
                            if (item.accountNumber.equals(
                                    "${data.get("accountNumber")}",
                                    true
                                )
                            ) {
                                defaultItem = item
                                break
                            }
                        }
                        // indexOf uses equals; if BankAccountInformation has duplicate equal
                        // entries, this returns the first of them, which may not be the matched
                        // item.
                        defaultItemPosition = payableBankMap.indexOf(defaultItem)
                    }
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_receivers_bank)
                    tag = "BANK_CODE_USING_NPS"
                    fieldType = 17
                    placeholder = resources.getString(
                        R.string.placeholder_select_bank
                    )
                    options = branchesUsingAccountNumberMap.toMap()
                    required = true
                    visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
                    // The receiving bank is prefilled only for the two transfer service codes, so
                    // a bank code from other services does not leak into this form.
                    if (data["serviceCode"] != null
                        && (data["serviceCode"] == "INTERBANK_TRANSFER"
                                || data["serviceCode"] == "ACCOUNT_TRANSFER")
                        && data["bankCode"] != null
                    )
                        // Fails with ClassCastException if bankCode is present but not a String.
                        defaultValue = data["bankCode"] as String?

                    isCategoryField = true
                }
            )
            forms.add(
                FormField().apply {
                    label =
                        resources.getString(R.string.label_receivers_account_number)
                    tag = "toAccount"
                    maxLength = 25
                    inputFilters = InputFilters.getOtherBankAccountFilter()
                    pattern = "[a-zA-Z0-9-.]{5,25}"
                    fieldType = 1
                    required = true
                    visibilityParent = "NPS_USING_ACCOUNT_NUMBER"
                    linkedAccountSelectionType = "SAME_BANK"
                    // A receiver account given in the data is locked, so a prefilled transfer
                    // cannot be sent to another account.
                    if (data.containsKey("receiverAccountNumber") &&
                        data["receiverAccountNumber"] != null &&
                        "${data["receiverAccountNumber"]}".isNotEmpty()
                    ) {
                        // The cast to String fails if the value is of another type, even though
                        // the string check above passes for any non-null value.
                        defaultValue = data["receiverAccountNumber"] as String
                        nonEditable = true
                    }
                    isCategoryField = true
                }
            )
            forms.add(
                FormField().apply {
                    label = resources.getString(R.string.label_receivers_account_name)
                    tag = "receiverName"
                    maxLength = 255
                    inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                    minLength = 2
                    fieldType = 2
                    required = true
                    if (data.containsKey("receiverName")
                        && data["receiverName"] != null
                        && "${data["receiverName"]}".isNotEmpty()
                    ) {
                        defaultValue = data["receiverName"] as String
                        nonEditable = true
                    }
                    isCategoryField = true
                }
            )
            // Built before the amount field but added after it, so the form shows amount first and
            // then remarks.
            val remarksField =
                FormField().apply {
                    label = resources.getString(R.string.label_remarks_to_override)
                    if (data["remarks"] != null)
                        defaultValue = data["remarks"] as String?
                    tag = "remarks"
                    inputDigits =
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    required = true
                    fieldType = 2
                }
            // A non-null amount is passed as text, so a number becomes its toString() form, for
            // example 500.0 becomes "500.0".
            if (data["amount"] != null) {
                forms.add(formData.addAmountFundTransferField(data["amount"].toString()))
            } else
                forms.add(formData.addAmountFundTransferField())
            forms.add(remarksField)

            // The promo button and its two empty containers are added together; the containers are
            // placeholders for content shown after the button is used.
            if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                forms.add(
                    FormField().apply {
                        label =
                            resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift
                    }
                )
                forms.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                    }
                )
                forms.add(
                    FormField().apply {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    }
                )
            }

            return forms

        }


        // <editor-fold defaultstate="collapsed" desc="Service Form Definition">
        private fun buildRecurringAccountFields(
            loginApi: LoginApi,
            payableBankMap: List<BankAccountInformation>,
            initialData: RecurringAccountTenureInitialApi,
            credential: Credential,
        ): List<FormField> {
            // Destructuring takes component1 of the credential; that value is shown read-only as
            // the contact number below.
            val (username) = credential

            // Throws instead of returning an empty list, so callers must catch this; any of an
            // empty account list, a failed tenure response or no tenures aborts the whole form.
            if (payableBankMap.isNotEmpty() && initialData.isSuccess && initialData.tenures.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val accountNumber = FormField()
                with(accountNumber) {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_saving_account_number)
                    fieldDataValues = payableBankMap.toMutableList()
                    tag = "accountNumber"
                    required = true
                }
                formFieldList.add(accountNumber)

                // Account Name
                val accountNameEditText = FormField()
                with(accountNameEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_name)
                    defaultValue = loginApi.customerName
                    tag = "accountName"
                    nonEditable = true
                }
                formFieldList.add(accountNameEditText)

                // Contact Number
                val contactNumberEditText = FormField()
                with(contactNumberEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_contact_number)
                    defaultValue = username
                    tag = "contactNumber"
                    nonEditable = true
                }
                formFieldList.add(contactNumberEditText)

                // Tenure
                val durationMap = mutableMapOf<String, String>()
                // This check is already guaranteed by the outer condition, so the map is never
                // empty here.
                if (initialData.tenures.isNotEmpty()) {
                    // Only the sixth and seventh components of each tenure are used, as option key
                    // and label. A repeated key keeps the last label seen.
                    initialData.tenures.forEach { (_, _, _, _, _, time, months) ->
                        durationMap[time] = months
                    }
                }
                val durationSpinner = FormField()
                with(durationSpinner) {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_tenure_of_recurring_deposit_account)
                    options = durationMap
                    tag = "duration"
                    required = true
                }
                formFieldList.add(durationSpinner)

                // Initial Deposit Amount
                val initialDepositEditText = FormField()
                with(initialDepositEditText) {
                    fieldType = 9
                    if (initialData.initialDepositMinAmount.isNotEmpty()) minValue = initialData.initialDepositMinAmount.toDouble()
                    if (initialData.initialDepositMaxAmount.isNotEmpty()) maxValue = initialData.initialDepositMaxAmount.toDouble()
                    label = AppResources.resources.getString(R.string.label_initial_deposit_amount)
                    tag = "initialDeposit"
                    required = true
                }
                formFieldList.add(initialDepositEditText)

                // Regular Deposit Interval
                val payingRegularDepositMap = mutableMapOf<String, String>()
                payingRegularDepositMap.put("monthly", AppResources.resources.getString(R.string.cr_label_monthly))
                payingRegularDepositMap.put("daily", AppResources.resources.getString(R.string.cr_label_daily))
                val payingRegularDepositSpinner = FormField()
                with(payingRegularDepositSpinner) {
                    fieldType = 11
                    label = AppResources.resources.getString(R.string.label_regular_deposit_interval)
                    options = payingRegularDepositMap
                    tag = "regularDeposit"
                    required = true
                }
                formFieldList.add(payingRegularDepositSpinner)

                // Periodic Deposit Amount
                val periodicDepositEditText = FormField()
                with(periodicDepositEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_periodic_deposit)
                    tag = "periodicDeposit"
                    // Unlike the initial deposit bounds, these are not guarded for empty strings,
                    // so an empty min or max amount throws NumberFormatException.
                    minValue = initialData.recurringDepositAmountLimit.minAmount.toDouble()
                    maxValue = initialData.recurringDepositAmountLimit.maxAmount.toDouble()
                    required = true
                }
                formFieldList.add(periodicDepositEditText)

                // Hidden field carrying the amount the periodic deposit must be a multiple of
                val periodicDepositValidatedValueEditText = FormField()
                with(periodicDepositValidatedValueEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_periodic_deposit)
                    tag = "periodicDepositValidatedValue"
                    // The field is hidden and ignored, so it carries the multiple-of amount to
                    // validation without being submitted as user input.
                    defaultValue = initialData.amountMultipleOf
                    hidden = true
                    ignoreField = true
                }
                formFieldList.add(periodicDepositValidatedValueEditText)

                // Debit Date
                val debitDateEditText = FormField()
                with(debitDateEditText) {
                    label = AppResources.resources.getString(R.string.label_debit_date)
                    placeholder = AppResources.resources.getString(R.string.label_debit_date)
                    maxLength = 15
                    pattern = ""
                    fieldType = 4
                    tag = "debitDate"
                    required = true
                    disablePastDates = true
                }
                formFieldList.add(debitDateEditText)

                // Nominee Information
                val fetchNominee = mutableMapOf<String, String>()
                // The keys are the submitted values and the resource strings are only display
                // labels, so the keys must stay unchanged across translations.
                fetchNominee["Same as saving account"] = AppResources.resources.getString(R.string.cr_same_as_saving_account)
                fetchNominee["No nominee"] = AppResources.resources.getString(R.string.cr_no_nominee)
                val fetchNomineeSpinner = FormField().apply {
                    label = AppResources.resources.getString(R.string.label_nominee_detail)
                    fieldType = 14
                    options = fetchNominee
                    tag = "nomineeDetail"
                    required = true
                    // Preselects the second entry, "No nominee", relying on mutableMapOf keeping
                    // insertion order.
                    defaultItemPosition = 1
                }
                formFieldList.add(fetchNomineeSpinner)

                return formFieldList
            } else {
                // The exception type is NullPointerException even though nothing here is null;
                // callers that catch by type have to catch NullPointerException to handle the
                // failed precondition.
                throw NullPointerException("Error Processing Request")
            }
        }


        private fun buildRecurringDepositFields(
            loginApi: LoginApi,
            payableBankMap: List<BankAccountInformation>,
            requestTypeApi: FixedDepositRequestTypeApi,
            credential: Credential,
            email: FormField,
        ): List<FormField> {
            // The result of component1 is discarded; the call has no effect on the fields built
            // below.
            credential.component1()

            // The same all-or-nothing precondition as the recurring account form: any failed check
            // throws rather than returning a partial form.
            if (payableBankMap.isNotEmpty() && requestTypeApi.isSuccess && requestTypeApi.requestTypes.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                // Account Number
                val accountNumberSpinner = FormField()
                with(accountNumberSpinner) {
                    fieldType = 23
                    label = AppResources.resources.getString(R.string.label_saving_account_number)
                    fieldDataValues = payableBankMap.toMutableList()
                    tag = "accountNumber"
                    required = true
                }
                formFieldList.add(accountNumberSpinner)

                // Account Name
                val accountNameEditText = FormField()
                with(accountNameEditText) {
                    fieldType = 2
                    label = AppResources.resources.getString(R.string.label_account_name)
                    defaultValue = loginApi.customerName
                    tag = "accountName"
                    nonEditable = true
                }
                formFieldList.add(accountNameEditText)

                // Amount
                val amountEditText = FormField()
                with(amountEditText) {
                    fieldType = 9
                    label = AppResources.resources.getString(R.string.label_amount)
                    tag = "amount"
                    required = true
                    minValue = 1.0
                }
                formFieldList.add(amountEditText)

                // Deposit Request Type Field
                val depositRequestTypeSpinner = FormField()
                with(depositRequestTypeSpinner) {
                    label = AppResources.resources.getString(R.string.label_deposit_type)
                    tag = "depositRequestType"
                    fieldType = 11
                    required = true
                    options = requestTypeApi.requestTypeMap
                }
                formFieldList.add(depositRequestTypeSpinner)

                // Tenure Field
                val tenureSpinner = FormField()
                with(tenureSpinner) {
                    label = AppResources.resources.getString(R.string.label_tenure)
                    tag = "tenure"
                    fieldType = 11
                    required = true
                    // The tenure choices depend on the selected deposit request type.
                    // parentSpinner names the tag of that spinner, so the two tags must stay in
                    // sync.
                    spinnerMultiItems = requestTypeApi.tenureListMapMultiItems
                    parentSpinner = "depositRequestType"
                }
                formFieldList.add(tenureSpinner)

                // Email Field
                formFieldList.add(email)

                return formFieldList
            } else {
                throw NullPointerException("Error Processing Request")
            }
        }


        private fun buildRemitCollectorTxnConfirmationFields(
            idTypes: Map<String, String>,
        ): List<FormField> {
            // An empty ID type map throws, so the confirmation form is never built without at
            // least one ID type.
            if (idTypes.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val idTypeKey = "idType"
                val idTypeSpinner = FormField()
                with(idTypeSpinner) {
                    label = AppResources.resources.getString(R.string.cr_label_id_type)
                    fieldType = 11
                    required = true
                    options = idTypes.toMap()
                    tag = idTypeKey
                }
                formFieldList.add(idTypeSpinner)

                val idNumberKey = "idNumber"
                val idNumber = FormField()
                with(idNumber) {
                    label = AppResources.resources.getString(R.string.cr_label_id_number)
                    fieldType = 2
                    required = true
                    tag = idNumberKey
                    maxLength = 30
                }
                formFieldList.add(idNumber)

                val issuedDistrictKey = "issuedDistrict"
                val issuedDistrict = FormField()
                with(issuedDistrict) {
                    label = AppResources.resources.getString(R.string.cr_label_issued_district)
                    fieldType = 2
                    required = true
                    tag = issuedDistrictKey
                    maxLength = 30
                }
                formFieldList.add(issuedDistrict)

                val contactNumber = FormField()
                with(contactNumber) {
                    label = AppResources.resources.getString(R.string.label_contact_number)
                    fieldType = 8
                    required = true
                    tag = "mobileNumber"
                    maxLength = 20
                    // Accepts either a ten-digit number starting with 9 or a nine-digit number
                    // starting with 0. Inside the brackets, "|" is a literal character, not
                    // alternation, and the "$" is escaped to stop Kotlin string templating.
                    pattern = "(^[9]([8|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}\$)|(^[0][0-9]{8}\$)"
                }
                formFieldList.add(contactNumber)

                val fatherNameKey = "fatherName"
                val fatherName = FormField()
                with(fatherName) {
                    label = AppResources.resources.getString(R.string.cr_label_fathers_name)
                    fieldType = 2
                    required = true
                    tag = fatherNameKey
                    maxLength = 40
                }
                formFieldList.add(fatherName)

                val addressKey = "address"
                val address = FormField()
                with(address) {
                    label = AppResources.resources.getString(R.string.label_address)
                    fieldType = 2
                    required = true
                    tag = addressKey
                    maxLength = 50
                }
                formFieldList.add(address)

                return formFieldList
            } else {
                throw NullPointerException("Your request could not be processed now. Try Later!")
            }
        }


        private fun buildRemitPaymentFields(
            formData: FormData,
            payoutDistricts: Map<String, String>,
            remitLocationMap: Map<String, String>,
            payableAccounts: List<BankAccountInformation>,
            initialData: InitialData,
        ): List<FormField> {
            // All three lookups must be non-empty, otherwise the form is not built. The message
            // names only bank accounts, but it is also thrown for empty districts or locations.
            if (payoutDistricts.isNotEmpty() && remitLocationMap.isNotEmpty() && payableAccounts.isNotEmpty()) {
                val formFieldList = mutableListOf<FormField>()

                val paymentSourceKey = "fromAccount"
                val fromAccount = FormField()
                with(fromAccount) {
                    label = AppResources.resources.getString(R.string.label_from_account)
                    tag = paymentSourceKey
                    fieldType = 23
                    fieldDataValues = payableAccounts.toMutableList()
                    required = true
                }
                formFieldList.add(fromAccount)

                // The amount field comes from the instance's addAmountField, and only its label,
                // tag and options are overridden here.
                val amount = formData.addAmountField()
                with(amount) {
                    label = AppResources.resources.getString(R.string.label_amount)
                    // Numeric tags "0", "1" and "2" are used for amount, receiver name and
                    // receiver mobile rather than descriptive keys. Keep them unchanged, since
                    // they are the submitted field keys.
                    tag = "0"
                    // The payable amount options are looked up under the same "IREMIT" code that
                    // the hidden merchant field submits.
                    options = getAmountPayableOrDefaultOption("IREMIT")
                }
                formFieldList.add(amount)

                val receiverNameKey = "1"
                val receiverName = FormField()
                with(receiverName) {
                    label = AppResources.resources.getString(R.string.label_receiver_name)
                    tag = receiverNameKey
                    fieldType = 2
                    required = true
                }
                formFieldList.add(receiverName)

                val receiverMobile = FormField()
                with(receiverMobile) {
                    label = AppResources.resources.getString(R.string.label_receiver_mobile)
                    tag = "2"
                    fieldType = 8
                    maxLength = 10
                    // Ten digits starting with 9, with maxLength 10 matching. There are no anchors
                    // here, unlike the contact number pattern above.
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    required = true
                }
                formFieldList.add(receiverMobile)

                val receiverCityKey = "receiverCity"
                val receiverCity = FormField()
                with(receiverCity) {
                    label = AppResources.resources.getString(R.string.label_receiver_city)
                    fieldType = 2
                    tag = receiverCityKey
                    required = true
                }
                formFieldList.add(receiverCity)

                val receiverAddress = FormField()
                with(receiverAddress) {
                    label = AppResources.resources.getString(R.string.label_receiver_address)
                    fieldType = 2
                    tag = "receiverAddress"
                    required = true
                }
                formFieldList.add(receiverAddress)

                val payoutDistrictKey = "payoutDistrictName"
                val payoutDistrict = FormField()
                with(payoutDistrict) {
                    label = AppResources.resources.getString(R.string.label_payout_district_name)
                    // This empty map is immediately replaced by the district copy a few lines
                    // below.
                    options = LinkedHashMap()
                    fieldType = 17
                    tag = payoutDistrictKey
                    options = payoutDistricts.toMap()
                    required = true
                }
                formFieldList.add(payoutDistrict)

                val payingType = mutableMapOf<String, String>()
                // "C" is the only paying type, and it is the value that payoutLocation's
                // visibility rule matches.
                payingType["C"] = AppResources.resources.getString(R.string.label_cash_pickup)

                val paymentTypeKey = "paymentType"
                val paymentType = FormField()
                with(paymentType) {
                    label = AppResources.resources.getString(R.string.label_payment_type)
                    tag = paymentTypeKey
                    fieldType = 11
                    required = true
                    options = payingType
                }
                formFieldList.add(paymentType)

                val cashValues = ArrayList<String>()
                cashValues.add("C")

                val payoutLocationKey = "payoutLocationId"
                val payoutLocation = FormField()
                with(payoutLocation) {
                    label = AppResources.resources.getString(R.string.label_payout_location_name)
                    options = LinkedHashMap()
                    fieldType = 11
                    tag = payoutLocationKey
                    options = remitLocationMap.toMap()
                    // The location field is shown only while paymentType holds a value in
                    // cashValues. Adding a paying type without adding it here hides the location
                    // for that type.
                    visibilityParent = paymentTypeKey
                    visibilityValues = cashValues
                    required = true
                }
                formFieldList.add(payoutLocation)

                val purposeOfRemittanceKey = "purposeOfRemittance"
                val purposeOfRemittance = FormField()
                with(purposeOfRemittance) {
                    fieldType = 3
                    required = true
                    label = AppResources.resources.getString(R.string.label_purpose_of_remittance)
                    tag = purposeOfRemittanceKey
                }
                formFieldList.add(purposeOfRemittance)

                // The remarks field is added only when the configuration enables it, so the field
                // count and order vary with configuration.
                if (formData.applicationConfiguration.isEnabledRemarksInIRemit()) {
                    val remarksKey = "remarks"
                    val remarks = FormField()
                    with(remarks) {
                        fieldType = 3
                        required = true
                        label = AppResources.resources.getString(R.string.label_remarks_to_override)
                        tag = remarksKey
                        // Restricts remarks input to letters, digits, slash, backslash, hyphen,
                        // period and space.
                        inputDigits = remarksInputDigit
                    }
                    formFieldList.add(remarks)
                }

                val merchantKey = "merchantCode"
                val merchantCode = FormField()
                with(merchantCode) {
                    // Hidden constant field that submits the merchant code along with the form.
                    fieldType = 10
                    defaultValue = "IREMIT"
                    hidden = true
                    tag = merchantKey
                }
                formFieldList.add(merchantCode)

                // Adds the promo button and two empty containers only when enabled. The container
                // tags are presumably looked up elsewhere to host promo content.
                if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
                    val havePromoCodeBtn = FormField()
                    with(havePromoCodeBtn) {
                        label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                        tag = "promoCodeButton"
                        fieldType = 12
                        fullWidth = true
                        iconRes = R.drawable.ic_gift
                    }
                    formFieldList.add(havePromoCodeBtn)

                    val emptyPromoBookingContainer = FormField()
                    with(emptyPromoBookingContainer) {
                        fieldType = 29
                        tag = "emptyPromoBookingContainer"
                    }
                    formFieldList.add(emptyPromoBookingContainer)

                    val emptyPromoBookingDetails = FormField()
                    with(emptyPromoBookingDetails) {
                        fieldType = 29
                        tag = "emptyPromoBookingDetails"
                    }
                    formFieldList.add(emptyPromoBookingDetails)
                }

                return formFieldList
            } else {
                throw NullPointerException("No Bank Accounts Found")
            }
        }


        /**
         * In the Kotlin source "\\" is a single backslash character in the allowed set.
         */
        private const val remarksInputDigit = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "


        private fun topupFormFields(data: Map<String, Any>, formData: FormData, payableBankList: MutableList<BankAccountInformation>, topupMerchants: MutableList<Merchant>, topupRegexList: MutableList<TopupRegex>, username: String): MutableList<FormField> {
            // All three lists must be non-empty. The account default below reads
            // payableBankList[0], and an empty merchant or regex list would leave the form with
            // nothing to pay. The caller receives this as a NullPointerException carrying a
            // user-facing message.
            if (payableBankList.isEmpty() || topupMerchants.isEmpty() || topupRegexList.isEmpty()) {
                throw NullPointerException("Error processing request. Try again!")
            }

            return run {
                formData.run {
                    mutableListOf<FormField>().apply {

                        this.add(FormField().apply {
                            this.label = AppResources.resources.getString(R.string.label_from_account)
                            this.tag = "accountNumber"
                            this.fieldType = 23
                            this.fieldDataValues = payableBankList.toMutableList()
                            if (data.containsKey("accountNumber")) {
                                // A null value for the key becomes the string "null" here, which
                                // is not empty, so it also falls back to the first account.
                                if (data["accountNumber"].toString().isNotEmpty()) {
                                    // The default falls back to the first account when no account
                                    // number matches, ignoring case. A non-empty but unknown
                                    // accountNumber therefore preselects position 0.
                                    var accountInfo = payableBankList[0]
                                    for (bankAccountInfo in payableBankList) {
                                        if (bankAccountInfo.accountNumber.equals(data["accountNumber"].toString(), true)) {
                                            accountInfo = bankAccountInfo
                                            break
                                        }
                                    }
                                    // Without an accountNumber entry, or with an empty one,
                                    // defaultItemPosition is left at whatever FormField starts
                                    // with.
                                    this.defaultItemPosition = payableBankList.indexOf(accountInfo)
                                }
                            }
                        })
                        this.add(FormField().apply {
                            this.label = AppResources.resources.getString(R.string.label_mobile_number)
                            this.fieldType = 8
                            this.isSelfPhoneNumberEntry = true
                            this.required = true
                            this.imeOptions = EditorInfo.IME_ACTION_DONE
                            this.tag = "phoneNumber"
                        })
                        this.add(FormField().apply {
                            this.fieldType = 29
                            this.tag = "emptyImage"
                        })
                        // Each merchant is joined to every regex whose merchantCode matches its
                        // code, ignoring case. A merchant with no matching regex gets no entry
                        // here and no input fields below. A merchant with two matches appears
                        // twice.
                        val arrayList: MutableList<TopupRegex> = arrayListOf()
                        topupMerchants.forEach { topupMerchant ->
                            topupRegexList.forEach { topupRegex ->
                                if (topupMerchant.code.equals(topupRegex.merchantCode, true)) {
                                    arrayList.add(topupRegex.copy(merchantName = topupMerchant.name, iconUrl = topupMerchant.icon, featureCode = topupMerchant.featureCode))
                                }
                            }
                        }
                        this.add(FormField().apply {
                            this.tag = "merchantFieldContainer"
                            this.fieldDataValues = arrayList
                            this.fieldType = 10
                            this.ignoreField = true
                            // This field is only a selector that drives visibility. It has
                            // ignoreField set and an empty default, so merchant fields stay hidden
                            // until a merchant is picked.
                            this.defaultValue = ""
                        })
                        topupMerchants.forEach {
                            // A merchant's fields are added once, for its first matching regex
                            for (topupRegex in arrayList) {
                                if (topupRegex.merchantCode.equals(it.code, true)) {
                                    it.fields.forEach { field ->
                                        if (!field.inputType.equals("LANDLINE", true) && !field.inputType.equals("MOBILE", true)) {
                                            // Merchant fields with input type LANDLINE or MOBILE
                                            // are skipped, since the single phoneNumber field
                                            // above already collects the number.
                                            val formField = FormField().apply {
                                                this.label = field.getLabel()
                                                this.maxLength = field.maxLength
                                                this.pattern = field.regex
                                                this.tag = "${field.paramOrder}"
                                                // The field with paramOrder 0 is treated as the
                                                // amount. Payable limit type "R" gives a ranged
                                                // amount (type 26) bounded by the first limit's min
                                                // and max. Any other type gives a fixed choice (type
                                                // 27) built from each limit's amount.
                                                if (field.paramOrder == 0) {
                                                    if (it.payableLimitType.equals("R", true)) {
                                                        this.fieldType = 26
                                                        if (it.payableLimit.isNotEmpty()) {
                                                            this.minValue = it.payableLimit[0].minAmount
                                                            this.maxValue = it.payableLimit[0].maxAmount
                                                        }
                                                        options = this.getAmountPayableMerchant(it.code)
                                                    } else {
                                                        options = mutableMapOf<String, String>().apply {
                                                            // The key and the label are the same string, so two
                                                            // limits with an equal amount collapse into one
                                                            // option.
                                                            it.payableLimit.forEach { (_, _, amount) ->
                                                                this[("$amount")] = ("$amount")
                                                            }
                                                        }
                                                        this.fieldType = 27
                                                    }
                                                } else
                                                    this.fieldType = when (field.inputType) {
                                                        "NUMERIC" -> 9
                                                        "DROPDOWN" -> {
                                                            options = mutableMapOf<String, String>().apply {
                                                                // Dropdown options are keyed by value and show the
                                                                // label, so options that share a value keep only the
                                                                // last label.
                                                                field.options.forEach { (label, value) ->
                                                                    this[value] = label
                                                                }
                                                            }
                                                            11
                                                        }
                                                        "ESEWAID" -> 18
                                                        else -> 2
                                                    }
                                                this.required = field.required.equals("Y", true)
                                                // Every merchant field is tied to
                                                // merchantFieldContainer and is listed with only
                                                // this merchant's code, so it shows only while that
                                                // merchant is the one selected.
                                                this.visibilityParent = "merchantFieldContainer"
                                                this.visibilityValues = arrayListOf<String>().apply {
                                                    this.add(it.code)
                                                }
                                            }
                                            this.add(formField)
                                        }
                                    }
                                    // Stops after the first matching regex. A merchant with
                                    // several matching regex entries would otherwise add its
                                    // fields once per entry, which would duplicate tags.
                                    break
                                }
                            }
                        }
                        this.add(FormField().apply {
                            this.fieldType = 29
                            this.tag = "emptyTransactionDetails"
                        })
                        // The promo-code button and its two placeholders are added only when the
                        // configuration enables promo codes. When they are present, they sit
                        // between the transaction-details placeholder and the hidden username.
                        if (formData.applicationConfiguration.isEnabledPromoCodeInMerchantPayment) {
                            this.add(FormField().apply {
                                this.label = AppResources.resources.getString(R.string.cr_label_have_a_promo_code)
                                this.tag = "promoCodeButton"
                                this.fieldType = 12
                                this.fullWidth = true
                                this.iconRes = R.drawable.ic_gift
                            })
                            this.add(FormField().apply {
                                this.fieldType = 29
                                this.tag = "emptyPromoBookingContainer"
                            })
                            this.add(FormField().apply {
                                this.fieldType = 29
                                this.tag = "emptyPromoBookingDetails"
                            })
                        }
                        // The username is carried as a hidden type 10 field, so it travels with
                        // the submitted values without being shown.
                        this.add(FormField().apply {
                            this.tag = "username"
                            this.defaultValue = username
                            this.fieldType = 10
                        })
                    }
                }
            }
        }


        private fun panFormFields(customerInfo: LoginApi): MutableList<FormField> {
            return mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_customer_name)
                    this.fieldType = 2
                    this.required = true
                    this.tag = "customerName"
                    this.defaultValue = customerInfo.customerName
                    // The name is locked only when the login response already has one. An empty
                    // name stays editable so the user can fill it in.
                    if (customerInfo.customerName.isNotEmpty()) {
                        this.nonEditable = true
                    }
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_pan_number)
                    this.required = true
                    this.fieldType = 9
                    this.maxLength = 15
                    this.minLength = 5
                    // Only digits can be typed. The PAN number here must be 5 to 15 characters
                    // long.
                    this.inputDigits = "0123456789"
                    this.tag = "panNumber"
                })
            }
        }


        private fun virtualCardRequestFields(credentials: Credential, customerInfo: LoginApi): MutableList<FormField> {
            return mutableListOf<FormField>().apply {
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.cr_customer_mobile)
                    this.tag = "mobileNumber"
                    this.defaultValue = credentials.username
                    this.required = true
                    this.fieldType = 2
                    this.nonEditable = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_customer_name)
                    this.tag = "customerName"
                    this.defaultValue = customerInfo.customerName
                    this.required = true
                    this.fieldType = 2
                    this.nonEditable = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_email_address)
                    this.tag = "emailAddress"
                    this.fieldType = 2

                    this.pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
                    this.required = true
                })

            }
        }


        private fun visaCardRequestFields(customerInfo: LoginApi, payableBankMap: MutableList<BankAccountInformation>, visaCardBank: MutableMap<String, String>, emailAddressField: FormField): MutableList<FormField> {
            // Destructuring takes the third component of LoginApi as customerName, so this depends
            // on the order of its constructor properties.
            val (_, _, customerName) = customerInfo

            // Without any collection branch there is nothing to offer in the branchId dropdown, so
            // the form is refused.
            if (visaCardBank.isEmpty()) {
                throw NullPointerException("No Banks Found")
            }

            return mutableListOf<FormField>().apply {

                // PAYABLE ACCOUNT NUMBER
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_account_number)
                    this.tag = "accountNumber"
                    this.fieldType = 23
                    this.fieldDataValues = payableBankMap.toMutableList()
                })

                // CUSTOMER NAME
                this.add(FormField().apply {
                    this.fieldType = 2
                    this.label = AppResources.resources.getString(R.string.label_account_name)
                    this.defaultValue = customerName
                    this.tag = "accountName"
                    this.nonEditable = true
                })

                // REQUEST TYPE
                val requestMap = mutableMapOf<String, String>()
                requestMap["NEW_VISA_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_new_pin_request)
                requestMap["VISA_REPIN_REQUEST"] = AppResources.resources.getString(R.string.cr_label_visa_re_pin_request)
                this.add(FormField().apply {
                    this.fieldType = 11
                    this.label = AppResources.resources.getString(R.string.cr_label_request_type)
                    this.tag = "requestType"
                    this.options = requestMap
                    this.required = true
                    // The request type is required but hidden, so its value must be supplied from
                    // outside the form.
                    this.hidden = true
                })
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.label_mobile_number)
                    this.maxLength = 10
                    this.fieldType = 8
                    // Ten digits starting with 9, then 8, 7 or 6, then one of 0, 1, 2, 4, 5, 6 or
                    // 8, then seven digits. For example, "9841234567" matches. The "|" inside
                    // brackets is a literal character, not an alternative.
                    this.pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    this.required = true
                    this.tag = "mobileNumber"
                })

                // The email field is passed in by the caller rather than built here, so its tag
                // and validation come from that caller.
                this.add(emailAddressField)

                // CARD TO BE COLLECTED FROM
                this.add(FormField().apply {
                    this.label = AppResources.resources.getString(R.string.card_to_be_collected_from)
                    this.tag = "branchId"
                    this.fieldType = 11
                    this.required = true
                    this.options = visaCardBank.toMutableMap()
                })
            }
        }
    }
}
