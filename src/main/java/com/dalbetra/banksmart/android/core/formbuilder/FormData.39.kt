package com.dalbetra.banksmart.android.core.formbuilder

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.view.showcase.ShowCaseFormData
import extensions.toStringMap
import io.reactivex.l_2

/**
 * Maps a form code to the list of fields for that form. The class and most builders are open so a
 * subclass can change single forms without touching the dispatch.
 */
open class FormData(
    private val paymentUc: PaymentUc,
    private val cardRequestUc: CardRequestUc,
    private val branchesUc: BranchesUc,
    private val loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc,
    private val applicationConfiguration: ApplicationConfiguration,
) {

    /**
     * Codes must match exactly, including case. The first matching branch wins. Any code not
     * listed here goes to delegateToHandler with the same code and data.
     */
    open fun getFormByCode(code: String, data: Map<String, Any>): l_2<List<FormField>> =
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
            "CIPS" -> connectIpsPayment()
            "FONEPAY_PAYMENT" -> fonepayPayment(data)
            "FUND_TRANSFER_INSTANT_PAY" -> fundTransferInstantPay(data)
            "KHANEPANI_BILL_INQUIRY" -> khanepaniBillInquiry()
            "KHANEPANI_BILL_PAYMENT" -> khanepaniBillPayment(data)
            "CCS" -> creditCardStop(data)
            "DS" -> debitCardStop()
            "IREMIT" -> if (applicationConfiguration.enableBankDepositCashPickupInIRemit) remitPaymentWithBankDepositAndCashPickup() else remitPayment()
            "NEA" -> neaBillInquiry()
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
            "SHOWCASE_FORM " -> ShowCaseFormData.formData
            "CARD_CAPTURE" -> atmCardCapture()
            "SCHEME_CHANGE" -> schemeChange()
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
            "SCHEME_TRANSFER" -> schemeTransfer()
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
            "SKY_CLUB_CARD_REQ" -> skyClubCardRequest()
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
        }

    fun getMenuMerchantForm(menu: Menu, data: Map<String, Any>): l_2<List<FormField>> {
        // Builds the form of the merchant matching the menu, failing when none matches
        return paymentUc.getMerchantList().b0(1).y { list: List<Merchant> ->
            for (merchant in list) {
                // Merchants are matched by code equality with the menu. The first match in list
                // order is used and any later duplicates are ignored.
                if (merchant.code == menu.code) {
                    // This labelled return leaves only the lambda and hands its form back as the
                    // mapped result. It does not return from getMenuMerchantForm.
                    return@y getMerchantForm(merchant, data)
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
    ): l_2<List<FormField>> {
        // This reads the flag on ApplicationConfiguration itself, not on the injected
        // applicationConfiguration instance.
        return if (ApplicationConfiguration.enableAccountNameFetching) {
            merchantFormDataAccountNameFetching(merchant, data)
        } else merchantFormData(merchant, data)
    }

    protected open val publicBranchesField: l_2<FormField>
        /**
         * This is a computed getter, so every access calls getPublicBranches again instead of
         * reusing an earlier result.
         */
        protected get() = branchesUc.getPublicBranches().I { list ->
            val field = FormField()
            field.tag = "destinationBranch"
            field.fieldType = FormField.FIELD_TYPE_ENUM
            field.label =
                AppResources.resources.getString(R.string.label_select_destination_branch)
            val values = ArrayList<String>()
            for (branch in list) {
                // Only branch codes are offered as choices, so the submitted destinationBranch
                // value is a branch code.
                values.add(branch.branchCode)
            }
            field.values = values
            // With no branches the field is still returned, only hidden, so callers always receive
            // exactly one field.
            field.hidden = list.isEmpty()
            field
        }

    protected open val skyClubType: l_2<FormField>
        protected get() = cardRequestUc.skyClubCardTypes().I { map ->
            val field = FormField()
            field.tag = "cardCategory"
            field.required = true
            field.fieldType = FormField.FIELD_TYPE_ENUM
            field.label = AppResources.resources.getString(R.string.label_sky_club_type)
            val values = ArrayList<Any>()
            for ((key, value1) in map) {
                // Each map key becomes one choice named by the key. Its value is null when that
                // key's response list is empty.
                var value: String? = null
                for (cardRequestResponse in value1) {
                    val hotlistCode = cardRequestResponse.hotlistCode
                    val name = cardRequestResponse.name
                    // Only the first response per key is used, because of the break below. For
                    // example, category "C", hotlistCode "H1" and name "Gold" give "C-H1-Gold".
                    value = cardRequestResponse.cardCategory + "-" + hotlistCode + "-" + name
                    break
                }
                values.add(
                    mapOf("name" to key, "value" to value)
                )
            }
            field.values = values
            field
        }

    protected open fun linkedODMinorAccountForm(data: Map<String, Any>): l_2<List<FormField>> {
        val fields = ArrayList<FormField>()

        val accountNumber = FormField()
        accountNumber.tag = "accountNumber"
        accountNumber.required = true
        // The field type is set as the raw number 2 here, while the other builders use a FormField
        // constant.
        accountNumber.fieldType = 2
        accountNumber.label = AppResources.resources.getString(R.string.label_account_number)
        fields.add(accountNumber)
        return l_2.H(fields)
    }

    protected open fun loanAgainstFixedDeposit(data: Map<String, Any>): l_2<List<FormField>> {
        // Combines the disclaimer field with the inquiry result, and the combined form is built
        // only once both sources supply a value.
        return l_2.m0(
            addLoanAgainstFDDisclaimerField(),
            loanAgainstFixedDepositUc.inquiry(data)
        ) { disclaimerFields, loanAgainstFixedDepositFormFieldResponse ->
            val fields = ArrayList<FormField>(
                loanAgainstFixedDepositFormFieldResponse.getFormFields(data)
            )
            // The disclaimer always goes after every field from the inquiry response, so it
            // renders last.
            fields.add(disclaimerFields)
            fields
        }
    }

}
