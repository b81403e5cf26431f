package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.interactor.visacard.VisaCardUc
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import io.reactivex.Observable
import yr.a_2

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val paymentUc: PaymentUc,
    private val credentialUc: CredentialUc,
    private val visaCardUc: VisaCardUc,
    private val topUpUc: TopupUc,
    private val ccmsUc: CCMSCardUc
) {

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
                val bankInfoField = KeyValuePairForm()
                    .addValue("Bank", payableBankList.map { api ->
                        KeyValuePair(api.bankName, api.id)
                    }, "bankInfo")
                    .build(this)
                    .setRequired(true)
                    .setIcon("ic_calendar_black")
                    .create()
                val pairForm = KeyValuePairForm()
                // Falls back to default MerchantMenuProperties when none are set, so sorting never
                // receives null.
                val sortedMerchants = CustomSorter.sortMerchantsGrouped(
                    topupMerchants,
                    topupRegexList,
                    merchantMenuProperties ?: MerchantMenuProperties()
                )
                // Group keys are string resource ids; they are resolved to display text here so
                // the wallet picker shows readable group headers, with each group keeping the
                // sorted merchant order.
                val merchantMap = sortedMerchants.mapKeys { (key, _) ->
                    context.getString(key)
                }.mapValues { (_, value) ->
                    value.map { KeyValuePair(it.mtDisplayName, it.id) }
                }
                pairForm.addValue("Wallet", merchantMap, "walletInfo")
                    .setIcon("ic_credit_card_black")
                    .setRequired(true)
                    .setId("walletInfo")

                val walletField = pairForm.create()

                // Missing map entries default to an empty string, so the field builders always
                // receive a non-null prefill value.
                val accountNo = data[BANK_TXN_ACC_NO] ?: ""
                val amount = data[BANK_TXN_AMOUNT] ?: ""
                val remarks = data[BANK_TXN_REMARKS] ?: ""
                val captcha = data["captcha"] ?: ""


                walletField.setRequired(true)
                // These apply blocks register extra fields on this FormData as a side effect; they
                // are not part of the returned list, which holds only the bank and wallet pickers.
                accountNo.apply {
                    this@FormData.addAccountNumberField(this)
                }
                amount.apply {
                    this@FormData.addAmountField(this.toString())
                }

                remarks.apply {
                    this@FormData.addRemarksField(this)
                }
                captcha.apply {
                    this@FormData.addCaptchaFieldTopup(this)
                }

                // The TPIN field is added on every call, after the prefilled fields, so its
                // position follows them.
                addTpinField()
                listOf(bankInfoField, walletField)
            }
        )

    }


    protected open fun updatePanForm(data: Map<String, Any>): Observable<List<FormField>> {
        // A failed customer-info lookup becomes an empty LoginApi, so the form still renders with
        // blank or null values instead of erroring.
        return customerInfoUc.getCustomerInfo()
            .onErrorReturn { LoginApi() }
            .map {
                val formFieldList = ArrayList<FormField>()
                val citizenImageState = it.citizenImageState
                val updatePanText = it.citizenUpdatePanText ?: ""
                // Both the HTML view and the paragraph are built from citizenUpdatePanText; null
                // becomes an empty string for each.
                val citizenInfoText = it.citizenUpdatePanText ?: ""
                formFieldList.add(addHtmlViewField(updatePanText, "updatePanText"))
                formFieldList.add(addParagraphField(citizenInfoText, "citizenInfoText"))
                formFieldList.add(addMobileNumberField(mobileNo = it.mobileNumber, readonly = true))
                formFieldList.add(addDobField(formMember = "dob"))
                formFieldList.add(addFileField("panImage", 0, "").setText("PAN Photo"))

                // The previously uploaded citizenship images are shown only when the server reports them
                if (citizenImageState == true) {
                    formFieldList.add(addFileField("citizenFrontImageOld", 0, ""))
                    formFieldList.add(addFileField("citizenBackImageOld", 0, ""))
                }

                // The new citizenship image fields are always added, whether or not the old ones
                // are shown.
                formFieldList.add(addFileField("citizenFrontImage", 0, ""))
                formFieldList.add(addFileField("citizenBackImage", 0, ""))
                formFieldList.addAll(addParentalDetailForm())

                formFieldList
            }
    }

    protected open fun virtualCardRequest(): Observable<List<FormField>> {
        return Observable.zip(
            credentialUc.getCredentials(),
            customerInfoUc.getCustomerInfo(),
            { credentials, customerInfo ->
                val usernameField = textFormField {
                    addTitle(cashierModuleName)
                }
                    .addTextBox("Username")
                    .setValue(credentials.username)
                    .setId(MPIN_USERNAME)
                    .setReadonly(true)
                    .build(this)
                    .create()
                val passwordField = textFormField {
                    addTitle(cashierModuleName)
                }
                    .addTextBox("MPIN")
                    .setId(MPIN_PASSWORD)
                    .setDataType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .build(this)
                    .create()

                val tpinField = textFormField {
                    addTitle(cashierModuleName)
                }
                    .addTextBox("TPIN")
                    .setId(MPIN_TPIN)
                    .setDataType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    .build(this)
                    .create()

                tpinField.setRequired(true)
                passwordField.setRequired(true)
                // A known email is shown read-only; an empty or null one becomes an editable
                // auto-complete field instead.
                if (!customerInfo.emailAddress.isNullOrEmpty()) {
                    emailAddressField = addTextFormField("emailAddress", customerInfo.emailAddress).setReadonly(true)
                }
                else {
                    emailAddressField = addAutoCompleteFormField("emailAddress")
                }
                // requireNonNull guards the mutable emailAddressField, which is assigned just
                // above on both branches.
                listOf(ObjectUtils.requireNonNull(emailAddressField), usernameField, passwordField, tpinField)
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
                val nameField = addTextFormField("customerName",
                    customerName.fullname).setReadonly(true)
                val addressField = addTextFormField("address",
                    customerName.address).setReadonly(true)
                val contactNoView = getContactViewForm(customerName.mobileNumber)
                val mobileField = create("Mobile no", customerName.mobileNumber,
                    "mobile_view", literal.mobileNumber, true, 0,
                    "android.widget.EditText", "text", null)

                val visaBranchSpinner = KeyValuePairForm()
                    .addValue("Branch",
                        visaCardBank.map {
                            // Branch map keys become labels and values become submitted ids, both
                            // via toString.
                            KeyValuePair(it.key.toString(), it.value.toString())
                        }, "branch")
                    .setId("branch")
                    .build(this)
                    .setRequired(true)
                    .create()

                val accountSpinner = KeyValuePairForm()
                    .addValue("Debit Account",
                        payableBankMap.map {
                            // The picker shows the account alias and submits the account number.
                            KeyValuePair(it.accountAlias, it.accountNumber)
                        },
                        "debitAccount")
                    .setIcon("ic_credit_card_black")
                    .setId("debitAccount")
                    .build(this)
                    .setRequired(true)
                    .create()

                val userTypeSpinner = KeyValuePairForm()
                    .addValue("User Type",
                        listOf(
                            KeyValuePair("National", "National"),
                            KeyValuePair("International", "International")
                        ), "userType")
                    .setIcon("ic_credit_card_black")
                    .setId("userType")
                    .build(this)
                    .setRequired(true)
                    .create()

                listOf(
                    nameField, contactNoView, mobileField, addressField, visaBranchSpinner,
                    accountSpinner, userTypeSpinner, emailAddressField
                )
            })
    }


    protected open fun vpaInquiry(data: Map<String, Any>): Observable<List<FormField>> {
        return crossBorderPaymentUc.p2pVpaAccountInquiryList()
            .map {
                listOf(
                    addTextField(
                        "vpa",
                        "VPA",
                        "vpa",
                        literal.vpa,
                        true,
                        InputType.TYPE_CLASS_TEXT
                    ),
                    addSelectField(
                        "accountInquiryType",
                        data["accountInquiryType"],
                        literal.accountInquiryType,
                        literal.accountInquiryType,
                        true,
                        it
                    )
                )
            }
    }


    private fun savePayment(): Observable<List<FormField>> {
        return Observable.zip(
            customerInfoUc.getCustomerInfo(), paymentUc.getMerchantList(),
            bankAccountUc.getPayableBankList()
        ) { loginApi, merchantGroups, payableAccountMap ->
            val bankInfoField = KeyValuePairForm()
                .addValue("Bank", payableAccountMap.map { api ->
                    KeyValuePair(api.bankName, api.id)
                }, PAY_BANK_INFO)
                .build(this)
                .setRequired(true)
                .setIcon("ic_calendar_black")
                .create()
            // Merchants are grouped by the display text of their menu resource id, giving one
            // wallet section per group.
            val merchantGroupMap = merchantGroups.groupBy { context.resources.getString(it.menuId) }
            val walletPaymentField = KeyValuePairForm()
                .addValue("Wallet", merchantGroupMap.mapValues { (_, list) ->
                    list.map {
                        KeyValuePair(it.mtDisplayName, it.id)
                    }
                }, MERCHANT_NAME)
                .build(this)
                .setIcon("ic_wallet")
                .setRequired(true)
                .create()

            val vendorReferenceNumberField = addTextField(
                PAY_REFERENCE_NO,
                context.getString(R.string.vcpay_refno_label),
                context.getString(R.string.vcpay_refno_label),
                context.getString(R.string.vcpay_refno_hint),
                true,
                InputType.TYPE_CLASS_NUMBER
            )
            val nameField = addTextFormField(
                CUS_NAME,
                loginApi.fullname
            ).setEnabled(false)
            // The purpose picker starts with an empty map; it is marked as a category field so its
            // options can be supplied separately.
            val purposeInfoField = KeyValuePairForm()
                .addValue(context.getString(R.string.vcpay_purpos_label), HashMap(), PAY_PURPOSE_ID)
                .build(this)
                .setRequired(true)
                .setIcon("ic_calendar_black")
                .setCategory()
                .create()

            val mobileNumberField = addMobileNumberField()
            // requireNonNull makes a null mobile number fail the stream here rather than later in
            // view building.
            val mobileViewForm = getMobileViewForm(ObjectUtils.requireNonNull(loginApi.mobileNumber))
            val amountField = addAmountField()
            // The amount field id is overridden so the submitted key is PAY_AMOUNT.
            amountField.setId(PAY_AMOUNT)

            val remarksField = addRemarksField()

            var optionalPayBankInfo: FormField
            var optionalPurposeInfo: FormField
            // Both branches reuse the same field objects and only set had: false when
            // isPaymentExternalLink is true, true otherwise, including when merchantMenuProperties
            // is null.
            if (ObjectUtils.equals(merchantMenuProperties?.isPaymentExternalLink, true)) {
                optionalPayBankInfo = bankInfoField
                optionalPayBankInfo.had = false
                optionalPurposeInfo = purposeInfoField
                optionalPurposeInfo.had = false
            } else {
                optionalPayBankInfo = bankInfoField
                optionalPayBankInfo.had = true
                optionalPurposeInfo = purposeInfoField
                optionalPurposeInfo.had = true
            }
            listOf(
                optionalPayBankInfo, walletPaymentField,
                vendorReferenceNumberField, nameField, optionalPurposeInfo, mobileNumberField,
                mobileViewForm, amountField, remarksField
            )
        }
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
        return (a_2.b(AbstractFormData::class.java, null, null, 6, null) as AbstractFormData).getForm(loaderPath, data)
    }
}
