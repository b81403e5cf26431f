package com.dalbetra.banksmart.android.core.formbuilder

import app.text.m_2
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.utils.AppResources
import io.reactivex.l_2
import jp.a0_2
import jp.j_2

open class FormData(
    private val bankAccountUc: BankAccountUc,
    private val customerInfoUc: CustomerInfoUc,
    private val credentialUc: CredentialUc,
    private val neaUc: NeaUc,
    private val applicationConfiguration: ApplicationConfiguration,
) {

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
                fieldDataValues = j_2.Y(payableBankMap)

                if (data.containsKey("accountNumber") && !(data["accountNumber"].toString()
                        .isEmpty())
                ) {
                    // If no account matches the passed number, the first account is used, so the
                    // position is 0 rather than -1.
                    defaultItemPosition = payableBankMap.indexOf(
                        payableBankMap.firstOrNull {
                            // The lookup is called with true as its third argument.
                            m_2.r(
                                it.accountNumber,
                                data["accountNumber"].toString(),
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
                options = a0_2.m(branchesUsingMobileNumberMap)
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
    private fun offlineNeaBillPayment() = l_2.k0(
        bankAccountUc.primaryAccountNumber,
        customerInfoUc.userName,
        customerInfoUc.customerInfo,
        neaUc.neaOfflineCounters(),
    ) { payableAccountMap: Map<String?, String?>, loginMobileNumber: String, loginApi: LoginApi, offlineCountersMap: Map<String?, String?> ->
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
            options = a0_2.m(payableAccountMap)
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
            options = a0_2.m(map)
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
                if (m_2.r(it.value, "OTHER", true)) {
                    otherValues.add(it.value)
                }
            }
            // otherValues is filled while this field is being built, which happens before the
            // description field below reads it. Keep these two fields in this order.
            options = a0_2.o(map)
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
            fieldDataValues = j_2.Y(payableAccountMap)

            if (data.containsKey("accountNumber") && (data["accountNumber"]
                    .toString()).isNotEmpty()
            ) {
                // If nothing matches the passed account number, the first account is preselected.
                defaultItemPosition = payableAccountMap.indexOf(
                    payableAccountMap.firstOrNull {
                        m_2.r(
                            it.accountNumber,
                            data["accountNumber"]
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

    private fun recommendationRequest(): l_2<List<FormField>> {
        // Inside the mapping block, it is the credentials value. Its username fills the
        // mobileNumber field.
        return credentialUc.credentials.b0(1L)
            .I<List<FormField>> {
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
                return@I list
            }

    }
}
