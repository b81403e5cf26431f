/*
 * Builds the input-field lists for two forms, a card request that names a bank branch and an
 * e-commerce registration, by extending FormData and handing every use case to it. Each method
 * zips several Observables, some from inherited field helpers and some from use cases, and puts
 * together an ordered list of FormField objects in the zip combiner. Because Observable.zip pairs
 * emissions by index, a form list appears only after every source has emitted, and an error from
 * any source ends the combined stream with that error. Field tags name the submitted values, and
 * visibilityParent with visibilityValues makes a field depend on another field's selected value.
 */
package app.accounts

import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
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
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.interactor.remittancetransfer.RemittanceTransferUc
import com.dalbetra.banksmart.android.core.domain.interactor.scan2pay.NepsQRUc
import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.send_money_data.SendMoneyDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.utilitydata.UtilityDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.CardType
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldType
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.manjushreefinance.R

import io.reactivex.Observable

import java.time.LocalDate
import java.time.ZoneOffset


/**
 * Arguments reach FormData by position, so the order in the super call must match FormData's
 * constructor; that order differs from this constructor's own parameter order around currenciesUc,
 * so add or move parameters in both places with care.
 */
class BankFormData(
    bankAccountUc: BankAccountUc,
    customerInfoUc: CustomerInfoUc,
    fonepayBankListUc: FonepayBankListUc,
    complainUc: ComplainUc,
    paymentUc: PaymentUc,
    passwordPolicyUc: PasswordPolicyUc,
    securityQuestionsUc: SecurityQuestionsUc,
    forgotPasswordUc: ForgotPasswordUc,
    deviceDetailUc: DeviceDetailUc,
    connectIpsUc: ConnectIpsUc,
    mobileIBFTBankUc: MobileIBFTBankUc,
    biometricUc: BiometricUc,
    khanepaniUc: KhanepaniUc,
    credentialUc: CredentialUc,
    remitUc: RemitUc,
    neaUc: NeaUc,
    recurringAccountUc: RecurringAccountUc,
    disputeLodgeUc: DisputeLodgeUc,
    creditCardAccountUc: CreditCardAccountUc,
    cardRequestUc: CardRequestUc,
    remittanceTransferUc: RemittanceTransferUc,
    appointmentUc: AppointmentUc,
    branchesUc: BranchesUc,
    menuUc: MenuUc,
    eVoucherUc: EVoucherUc,
    utilityDataUc: UtilityDataUc,
    initialDataUc: InitialDataUc,
    visaCardUc: VisaCardUc,
    topupUc: TopupUc,
    sendMoneyDataUc: SendMoneyDataUc,
    schemeChangeUc: SchemeChangeUc,
    currenciesUc: CurrenciesUc,
    contentPolicyUc: ContentPolicyUc,
    linkedAccountUc: LinkedAccountUc,
    loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc,
    cmssUc: CCMSCardUc,
    digipassUc: DigipassUc,
    nepsQRUc: NepsQRUc,
    fundTransferUc: FundTransferUc
) : FormData(
    bankAccountUc,
    customerInfoUc,
    fonepayBankListUc,
    complainUc,
    paymentUc,
    passwordPolicyUc,
    securityQuestionsUc,
    forgotPasswordUc,
    deviceDetailUc,
    connectIpsUc,
    mobileIBFTBankUc,
    biometricUc,
    khanepaniUc,
    credentialUc,
    remitUc,
    neaUc,
    recurringAccountUc,
    disputeLodgeUc,
    creditCardAccountUc,
    cardRequestUc,
    remittanceTransferUc,
    appointmentUc,
    branchesUc,
    menuUc,
    eVoucherUc,
    utilityDataUc,
    initialDataUc,
    visaCardUc,
    topupUc,
    sendMoneyDataUc,
    schemeChangeUc,
    contentPolicyUc,
    linkedAccountUc,
    currenciesUc,
    loanAgainstFixedDepositUc,
    cmssUc,
    digipassUc,
    nepsQRUc,
    fundTransferUc
) {

    // The resulting list always holds card type, then branch, then the amount and PAN fields only
    // when the card type lookup below finds a code, and remarks last.
    override fun cardRequestWithBankBranch(): Observable<List<FormField>> {
        // The combiner runs once all five sources have emitted; the disclaimer lookup and card
        // type data arrive in the same pass as the ready-made fields.
        return Observable.zip(
            contentPolicyUc.getPolicy("CARD_REQUEST_DISCLAIMER"),
            getCardTypeFieldWithCode(),
            addBranchListField(),
            cardRequestUc.cardTypesData(),
            addEmailAddressField(tag = "emailAddress")
        ) { _, cardTypesField, branchListField, cardTypesData, emailAddress ->
            ArrayList<FormField>().also { list ->
                list.add(cardTypesField)
                // The placeholder and numeric field type are set after addBranchListField returns,
                // so they replace whatever that helper put on the field.
                branchListField.placeholder =
                    AppResources.resources.getString(R.string.cr_placeholder_select_branch)
                branchListField.fieldType = 11
                list.add(branchListField)

                // Amount and PAN fields are shown only for the first card type that has a limit
                val cardTypeWithLimit = cardTypesData.firstOrNull { it.hasLimit() } ?: CardType()
                // Only the first card type whose hasLimit() is true is used; if none has a limit,
                // a new CardType() is used, and the amount and PAN fields are left out whenever
                // the chosen code is empty.
                if (cardTypeWithLimit.code.isNotEmpty()) {
                    // The list holds a single code, so the next two fields show only when the card
                    // type selection equals that code. For example, with types A (no limit), B
                    // (limit 100–500) and C (limit), only B reveals them, and C gets no amount
                    // field.
                    val visibilityTypes = ArrayList<String>()
                    visibilityTypes.add(cardTypeWithLimit.code)
                    list.add(FormField().apply {
                        fieldType = 9
                        label = AppResources.resources.getString(R.string.label_amount_in_dollars)
                        tag = "amount"
                        required = true
                        // Limits become Doubles for the field's bounds; with B above, amount must
                        // lie between 100.0 and 500.0.
                        minValue = cardTypeWithLimit.minLimit.toDouble()
                        maxValue = cardTypeWithLimit.maxLimit.toDouble()
                        // Visibility is keyed by the parent tag "cardType", so the card type field
                        // must carry that tag for these fields ever to appear.
                        visibilityParent = "cardType"
                        visibilityValues = visibilityTypes
                    })
                    // PAN shares the same visibilityTypes list object as amount, so both fields
                    // appear and hide together.
                    list.add(FormField().apply {
                        fieldType = 9
                        label = AppResources.resources.getString(R.string.label_pan_number)
                        tag = "panNumber"
                        required = true
                        visibilityParent = "cardType"
                        visibilityValues = visibilityTypes
                    })
                }
                list.add(addRemarksField())
            }
        }
    }

    // Prefills the customer name and the mobile number from customer info and the user name, so
    // the zip must wait for both lookups before any field exists.
    override fun ecommerceRegistration(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(),
            addEmailAddressField(),
            customerInfoUc.getUserName(),
            bankAccountUc.getPayableBankList(),
            addCardTypesField()
        ) { customerInfo, emailAddressField, username, payableAccountMap, cardTypesField ->
            ArrayList<FormField>().also { list ->
                list.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_account_number)
                    tag = "accountNumber"
                    fieldType = 23
                    // The payable account collection becomes the picker's options as a list.
                    fieldDataValues = payableAccountMap.toList()
                })

                list.add(FormField().apply {
                    fieldType = FormFieldType.Text
                    label = AppResources.resources.getString(R.string.label_customer_name)
                    defaultValue = customerInfo.customerName
                    tag = "accountName"
                    // Starts with two letters, followed by letters, digits and common punctuation
                    pattern = "^[a-zA-Z]{2}[a-zA-Z0-9\\s'\\-.,/ ]*$"
                    // inputDigits limits which characters can be typed, while pattern checks the
                    // whole value once it is entered.
                    inputDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-,.&' "
                    required = true
                    // The prefilled name stays editable, so the pattern above is what guards the
                    // submitted value.
                    nonEditable = false
                })

                list.add(FormField().apply {
                    fieldType = 4
                    label = AppResources.resources.getString(R.string.label_date_of_birth)
                    disableFutureDates = true
                    tag = "dob"
                    // The latest allowed birth date is the start of yesterday in UTC as epoch
                    // milliseconds. LocalDate.now() takes today from the device's default zone, so
                    // on day D the cap is 00:00 UTC of day D−1.
                    maxDate = LocalDate.now().minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant()
                        .toEpochMilli()
                    required = true
                })

                list.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_mobile_number)
                    maxLength = 10
                    fieldType = FormFieldType.Mobile
                    // Expects 9, then 6, 7 or 8, then one of 0, 1, 2, 4, 5, 6 or 8, then seven
                    // digits, ten digits in all, matching maxLength 10; for example 9841234567
                    // passes.
                    pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                    // The user name is used as the starting mobile number, which assumes it holds
                    // a mobile number; a value that fails the pattern must be corrected by the
                    // user.
                    defaultValue = username
                    required = true
                    tag = "mobileNumber"
                })

                list.add(emailAddressField)
                // The inherited card type field is retagged, so this form submits the choice under
                // "cardTypeId" rather than the helper's tag.
                cardTypesField.tag = "cardTypeId"
                list.add(cardTypesField)

                list.add(FormField().apply {
                    label = AppResources.resources.getString(R.string.label_card_number)
                    labelValue = "cardNumber"
                    displayValue = "cardNumber"
                    fieldType = 9
                    tag = "cardNumber"
                    // Both bounds of the quantifier are the same configured value, so the number
                    // must have exactly that many digits; if it were 16 the pattern would be
                    // ^\d{16,16}$ and maxLength 16.
                    pattern = "^\\d{${ApplicationConfiguration.enableCardNumberLimit},${ApplicationConfiguration.enableCardNumberLimit}}$"
                    maxLength = ApplicationConfiguration.enableCardNumberLimit
                    required = true
                })
                list.add(FormField().apply {
                    fieldType = 4
                    label = AppResources.resources.getString(R.string.label_card_expiry_date)
                    placeholder = AppResources.resources.getString(R.string.label_card_expiry_date)
                    required = true
                    tag = "expiryDate"
                    // The expiry picker chooses only month and year, rejects past dates and joins
                    // its parts with "-".
                    disablePastDates = true
                    dateSeperator = "-"
                    enableMonthYearDatePicker = true
                })
            }
        }
    }

}
