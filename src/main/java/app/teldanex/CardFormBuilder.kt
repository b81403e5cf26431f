/*
 * Builds lists of FormField descriptions for several card-related request screens, picked by a
 * string code in buildForm. Each private builder combines reactive sources from the three injected
 * use cases, mostly with Observable.zip. It then checks that every source reported success and
 * returned non-empty data, and only after that appends the fields in order; a failed check throws
 * the shared formError. Most source errors are turned into default objects by onErrorReturn, so
 * they surface as formError rather than as the original exception. buildForm turns the chosen
 * Observable into a Single that holds only the first combined list, and the factories at the
 * bottom supply reused divider, header, salutation and email fields.
 */
package app.teldanex

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.formbuilder.AbstractFormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldType
import com.dalbetra.banksmart.android.core.formbuilder.InputFilters
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.NullBox

import io.reactivex.Observable
import io.reactivex.Single

class CardFormBuilder(
    private val customerInfoUc: CustomerInfoUc,
    private val bankAccountUc: BankAccountUc,
    private val ccmsCardUc: CCMSCardUc
) : AbstractFormData() {

    /**
     * One exception instance is shared by every builder and thrown for each failed check. Its
     * stack trace therefore records where this object was created, not which form or which
     * condition failed, and callers cannot tell the cases apart from the exception alone.
     */
    private val formError = IllegalArgumentException("Failed to build form")

    /**
     * Waits for one item from each of three sources (user data, branch list and primary account)
     * before building the apply-for-debit-card form. A source that never emits leaves the form
     * pending. A source that completes without emitting makes firstOrError in buildForm fail.
     */
    private fun applyDebitCardForm(): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.userData.onErrorReturn {
                UserData()
            },
            ccmsCardUc.getCardBranchList().onErrorReturn {
                // A failed branch request becomes a default CCMSBranchApi in the same way, and the
                // combiner then checks it through isSuccess and its branch list.
                CCMSBranchApi()
            },
            // the subject holds the accounts once a refresh has run; no screen reached before this form runs one
            bankAccountUc.also { it.checkBankAccountsAndRefresh() }.bankAccounts
                .filter { it.isNotEmpty() }
                .onErrorReturn {
                    // The filter above drops empty lists, so zip keeps waiting until a non-empty
                    // list arrives. Only an error reaches this fallback, and its empty list then
                    // yields a null primary account and formError.
                    emptyList<BankAccountInformation>()
                }.map {
                    // RxJava 2 rejects null items, so the primary account, which may be missing,
                    // is wrapped in NullBox. find keeps the first account flagged primary; when
                    // none is flagged, value is null.
                    NullBox(it.find { account -> account.isAccountPrimary })
                },
            { userData, branchesApi, primaryAccountNullBox ->
                if (!userData.isSuccess || !branchesApi.isSuccess || branchesApi.branches.isEmpty() || primaryAccountNullBox.value == null) {
                    // Any one of four conditions aborts the whole form: user data not successful,
                    // branch request not successful, no branches, or no primary account. An
                    // exception thrown inside the zip function reaches the subscriber as onError.
                    throw formError
                }
                // The null case has already thrown above, so !! cannot fail here.
                val primaryAccount = primaryAccountNullBox.value!!
                arrayListOf<FormField>().apply {

                    // Area for header
                    add(
                        createSectionHeader(
                            AppResources.resources.getString(
                                R.string.ccms_card_information
                            )
                        )
                    )

                    // Area for mobile number
                    add(
                        FormField().apply {
                            fieldType = FormFieldType.Text
                            isNonEditable = true
                            tag = "mobileNumber"
                            label = AppResources.resources.getString(R.string.ccms_mobile_number)
                            // The same mobile pattern is repeated in every builder that has a
                            // mobile number field, so a change to it has to be made in each copy.
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                            defaultValue = userData.username
                        }
                    )


                    // Area for account number selection
                    add(
                        FormField().apply {
                            // Only the primary account found above is offered, as a one-item list;
                            // the user's other accounts are not listed in this form.
                            fieldType = 23
                            label = AppResources.resources.getString(R.string.ccms_account)
                            enableAccountInfoInFromAccount = false
                            tag = "accountNumber"
                            fieldDataValues = arrayListOf(primaryAccount)
                        }
                    )

                    // Area for branch selection
                    add(
                        FormField().apply {
                            fieldType = 11
                            label = AppResources.resources.getString(R.string.ccms_collector_branch)
                            tag = "collectFromBranch"
                            // Each branch code becomes an option key and its name the value. If
                            // two branches share a code, associate keeps the later one, so the map
                            // can hold fewer entries than the branch list.
                            options = branchesApi.branches.associate { branch -> branch.code to branch.name }
                        }
                    )

                    // Area for divider
                    add(createDividerField())

                    // Area for header
                    add(
                        createSectionHeader(
                            AppResources.resources.getString(
                                R.string.ccms_personal_information
                            )
                        )
                    )

                    // Area for Salutation field
                    add(createSalutationField())

                    // Area for first name
                    add(FormField().apply {
                        fieldType = FormFieldType.Text
                        label = AppResources.resources.getString(R.string.ccms_first_name)
                        tag = "firstName"
                        isRequired = true
                        // The name fields are prefilled from the user data, while city, phone and
                        // citizenship number further down start empty.
                        defaultValue = userData.firstName

                    })

                    // Area for Middle name
                    add(FormField().apply {
                        fieldType = FormFieldType.Text
                        label = AppResources.resources.getString(R.string.ccms_middle_name)
                        tag = "middleName"
                        isRequired = false
                        defaultValue = userData.middleName
                    })

                    // Area for last name
                    add(FormField().apply {
                        fieldType = FormFieldType.Text
                        label = AppResources.resources.getString(R.string.ccms_last_name)
                        tag = "lastName"
                        isRequired = true
                        defaultValue = userData.lastName
                    })

                    add(
                        FormField().apply {
                            fieldType = 35
                            label = AppResources.resources.getString(R.string.ccms_date_of_birth)
                            isRequired = true
                            options = mapOf("AD" to "AD")
                            tag = "dob"
                        }
                    )

                    // Area for gender
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.ccms_gender)
                            fieldType = FormFieldType.Text
                            isNonEditable = true
                            tag = "gender"
                            // Gender is filled from the user data and set non-editable, the same
                            // way as the mobile number.
                            defaultValue = userData.gender
                        }
                    )

                    // Area for country
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.ccms_country)
                            fieldType = FormFieldType.Text
                            isNonEditable = true
                            tag = "country"
                            // The country value comes from a string resource rather than from the
                            // user data, so it is the same for every user.
                            defaultValue = AppResources.resources.getString(R.string.default_country)
                        }
                    )

                    //City
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.ccms_city)
                            fieldType = FormFieldType.Text
                            tag = "city"
                            isRequired = true
                        }
                    )

                    //Phone
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.ccms_phone)
                            fieldType = FormFieldType.Text
                            tag = "phoneNumber"
                            pattern = "[1-9]{1}[0-9]{7}"
                            // The phone field has a pattern but is not required.
                            isRequired = false
                        }
                    )

                    // The email field is added only when the user data holds an address; when
                    // present it is required and prefilled, so this form never asks for a blank
                    // required email.
                    if (userData.emailAddress.isNotEmpty()) {
                        // Area for email
                        add(FormField().apply {
                            label = AppResources.resources.getString(R.string.ccms_email)
                            fieldType = FormFieldType.Text
                            tag = "email"
                            isRequired = true
                            // Same email pattern as in defaultEmailObservable; both copies must be
                            // kept in step.
                            pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
                            defaultValue = userData.emailAddress
                        })
                    }

                    // Area for citizenship number
                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.ccms_citizenship_number)
                        fieldType = FormFieldType.Text
                        tag = "citizenshipNumber"
                        isRequired = true
                    })

                }
            }
        )

    /**
     * Combines the user data with the reasons from getCardBlockReasons. It fails with formError
     * when either call was unsuccessful or when no reasons came back.
     */
    private fun blockCardRequestForm(): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.userData.onErrorReturn {
                UserData()
            },
            ccmsCardUc.getCardBlockReasons().onErrorReturn {
                CCMSCardBlockReasonApi()
            },
            { userInfo, blockReasonApi ->
                if (!userInfo.isSuccess || !blockReasonApi.isSuccess || blockReasonApi.reasons.isEmpty()) {
                    throw formError
                }
                arrayListOf<FormField>().apply {
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_mobile_number)
                            isNonEditable = true
                            fieldType = FormFieldType.Text
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "mobileNumber"
                            defaultValue = userInfo.username
                        }
                    )

                    add(
                        FormField().apply {
                            fieldType = 11
                            label = AppResources.resources.getString(R.string.ccms_label_reason)
                            isRequired = true
                            // Each reason becomes an option keyed by its component2() with its
                            // component1() as the value; a reason with component1 "X" and
                            // component2 "Y" gives the entry "Y" to "X". When keys repeat, the
                            // last reason wins.
                            options = blockReasonApi.reasons.associate { it.component2() to it.component1() }
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "blockType"
                        }
                    )

                    add(
                        FormField().apply {
                            fieldType = FormFieldType.Text
                            isRequired = true
                            label = AppResources.resources.getString(R.string.ccms_label_remarks)
                            tag = "blockReason"
                            // In Kotlin source the \\ escape is a single backslash, so the list
                            // holds digits, ASCII letters, slash, backslash, hyphen, dot and
                            // space.
                            inputDigits =
                                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                        }
                    )

                    // Area for divider
                    add(createDividerField())
                }
            }
        )

    //CCMS CARD BLOCK V2
    private fun cardBlockForm(): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.userData.onErrorReturn {
                UserData()
            },
            ccmsCardUc.getCardBlockV2Reasons().onErrorReturn {
                // Reasons come from getCardBlockV2Reasons. Apart from this source, it builds the
                // same reason, remarks and divider fields, with the same tags, as
                // blockCardRequestForm.
                CCMSCardBlockReasonApi()
            },
            { userInfo, blockReasonApi ->
                if (!userInfo.isSuccess || !blockReasonApi.isSuccess || blockReasonApi.reasons.isEmpty()) {
                    // The failure rule matches blockCardRequestForm: an unsuccessful user data or
                    // reason result, or an empty reason list, throws formError.
                    throw formError
                }
                arrayListOf<FormField>().apply {

                    // Mobile number field is built but not added to this form
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_mobile_number)
                        isNonEditable = true
                        fieldType = FormFieldType.Text
                        pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        inputFilters = InputFilters.getUsernameFilter()
                        tag = "mobileNumber"
                        defaultValue = userInfo.username
                    }

                    add(
                        FormField().apply {
                            fieldType = 11
                            label = AppResources.resources.getString(R.string.ccms_label_reason)
                            isRequired = true
                            options = blockReasonApi.reasons.associate { it.component2() to it.component1() }
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "blockType"
                        }
                    )

                    add(
                        FormField().apply {
                            fieldType = FormFieldType.Text
                            isRequired = true
                            label = AppResources.resources.getString(R.string.ccms_label_remarks)
                            tag = "blockReason"
                            inputDigits =
                                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                        }
                    )

                    // Area for divider
                    add(createDividerField())
                }
            }
        )

    /**
     * Zips three sources, so all three must emit before anything is built; an unsuccessful result,
     * no reasons or no branches each fail the form with formError.
     */
    private fun cardReplacementForm(): Observable<List<FormField>> =
        Observable.zip(
            customerInfoUc.userData.onErrorReturn {
                UserData()
            },
            ccmsCardUc.getCardBlockReasons().onErrorReturn {
                // Replacement causes come from the same getCardBlockReasons call that the block
                // request form uses.
                CCMSCardBlockReasonApi()
            },
            ccmsCardUc.getCardBranchList().onErrorReturn {
                CCMSBranchApi()
            },
            { userInfo, reasonApi, ccmsBranchApi ->
                if (!userInfo.isSuccess || !reasonApi.isSuccess || reasonApi.reasons.isEmpty() || !ccmsBranchApi.isSuccess || ccmsBranchApi.branches.isEmpty()) {
                    throw formError
                }
                arrayListOf<FormField>().apply {

                    // The headers in this form are built inline with fieldType 36, as
                    // createSectionHeader does, but with textAppearanceHeadline4 instead of
                    // textAppearanceSubtitle1.
                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_card_information)
                            textAppearance = R.attr.textAppearanceHeadline4
                            fieldType = 36
                        }
                    )

                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_mobile_number)
                            isNonEditable = true
                            fieldType = FormFieldType.Text
                            pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "mobileNumber"
                            defaultValue = userInfo.username
                        }
                    )

                    add(
                        FormField().apply {
                            fieldType = 11
                            label = AppResources.resources.getString(R.string.co_label_reason)
                            isRequired = true
                            options = reasonApi.reasons.associate { it.component2() to it.component1() }
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "cause"
                        }
                    )

                    add(
                        FormField().apply {
                            fieldType = 17
                            label = AppResources.resources.getString(R.string.ccms_label_collector_branch)
                            isRequired = true
                            // The branch map here is keyed by component2() with component1() as
                            // the value, while the other forms key branches by code with the name
                            // as value; duplicate keys keep the later branch.
                            options = ccmsBranchApi.branches.associate { it.component2() to it.component1() }
                            inputFilters = InputFilters.getUsernameFilter()
                            tag = "collectFromBranch"
                        }
                    )

                    // The flag is read each time the combiner runs, not once per instance. When it
                    // is off, the form ends with the branch field followed by the closing divider
                    // below.
                    if (ApplicationConfiguration.enablePersonalInfoInCCMSCardReplace) {
                        // Area for divider
                        add(createDividerField())

                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.ccms_personal_information)
                                textAppearance = R.attr.textAppearanceHeadline4
                                fieldType = 36
                            }
                        )

                        // Area for Salutation field
                        add(createSalutationField())

                        // Unlike in applyDebitCardForm, these name fields are not prefilled from
                        // the user data.
                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.ccms_first_name)
                                isRequired = true
                                fieldType = FormFieldType.Text
                                tag = "firstName"
                            }
                        )

                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.ccms_middle_name)
                                fieldType = FormFieldType.Text
                                tag = "middleName"
                                isRequired = false
                            }
                        )

                        add(
                            FormField().apply {
                                label = AppResources.resources.getString(R.string.ccms_last_name)
                                isRequired = true
                                fieldType = FormFieldType.Text
                                tag = "lastName"
                            }
                        )
                    }

                    // Area for divider
                    add(createDividerField())

                }
            }
        )

    /**
     * Needs only the user data, so it uses map instead of zip. An upstream error and an
     * unsuccessful result both end in formError. Each emission would build a new list, and
     * buildForm keeps only the first.
     */
    private fun cardUnblockForm(): Observable<List<FormField>> =
        customerInfoUc.userData.onErrorReturn {
            UserData()
        }.map {
            if (!it.isSuccess) {
                throw formError
            }
            arrayListOf<FormField>().apply {
                add(
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_mobile_number)
                        isNonEditable = true
                        fieldType = FormFieldType.Text
                        pattern = "[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}"
                        inputFilters = InputFilters.getUsernameFilter()
                        tag = "mobileNumber"
                        defaultValue = it.username
                    }
                )

                add(
                    FormField().apply {
                        fieldType = FormFieldType.Text
                        isRequired = true
                        label = AppResources.resources.getString(R.string.ccms_card_unblock_remarks)
                        tag = "unblockReason"
                        // Same character list as the remarks field of the block forms.
                        inputDigits =
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz/\\-. "
                    }
                )

                // Area for divider
                add(createDividerField())
            }
        }

    /**
     * Zips five sources: email field, branch list, pin options, pin options with messages and
     * payable accounts. Only the branch and payable-account calls have onErrorReturn. An error
     * from the email, pinOptions or pinOptionsWithMessage source reaches the subscriber as that
     * error, not as formError.
     */
    private fun debitCardRequestForm(data: Map<String, Any>): Observable<List<FormField>> {
        // Read from resources once, when this method is called, and passed on as the email field's
        // label.
        val emailAddressStartData =
            AppResources.resources.getString(R.string.label_email_address)
        return Observable.zip(
            emailFieldObservable(emailAddressStartData, "email"),
            ccmsCardUc.getCardBranchList().onErrorReturn {
                CCMSBranchApi()
            },
            ccmsCardUc.pinOptions(),
            ccmsCardUc.pinOptionsWithMessage(),
            bankAccountUc.getPayableBankList().onErrorReturn {
                emptyList<BankAccountInformation>()
            },
            { emailAddress, branchesApi, pinMap, pinWithMessageMap, payableBankList ->
                if (!branchesApi.isSuccess || branchesApi.branches.isEmpty() || payableBankList.isEmpty() || pinMap.isEmpty()) {
                    throw formError
                }
                arrayListOf<FormField>().apply {

                    add(
                        createSectionHeader(
                            AppResources.resources.getString(
                                R.string.ccms_card_information
                            )
                        )
                    )

                    add(
                        FormField().apply {
                            label = AppResources.resources.getString(R.string.label_account)
                            tag = "accountNumber"
                            fieldType = 23
                            // All payable accounts are offered here, while applyDebitCardForm
                            // offers only the primary account.
                            fieldDataValues = payableBankList.toMutableList()
                        }
                    )

                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.ccms_collector_branch)
                        tag = "collectFromBranch"
                        fieldType = 11
                        // Code-to-name mapping as in applyDebitCardForm; repeated codes keep the
                        // later branch.
                        options = branchesApi.branches.associate { it.code to it.name }
                    })

                    add(FormField().apply {
                        fieldType = 14
                        isRequired = true
                        isOrientationHorizontal = true
                        label = AppResources.resources.getString(R.string.label_pin_option)
                        tag = "pinOption"
                        // pinMap must be non-empty by the check above, so this option group always
                        // has at least one entry.
                        options = pinMap.toMap()
                    })

                    add(FormField().apply {
                        fieldType = 43
                        tag = "info"
                        isRequired = true
                        options = pinWithMessageMap.toMap()
                        iconRes = R.drawable.ic_info_24dp
                    })

                    add(createDividerField())
                    add(
                        createSectionHeader(
                            AppResources.resources.getString(
                                R.string.ccms_personal_information
                            )
                        )
                    )
                    // The email field arrives ready-built from emailFieldObservable, so whether it
                    // is prefilled or editable depends on the configuration flags and on the
                    // user's email, not on this method.
                    add(emailAddress)
                    add(
                        FormField().apply {
                            fieldType = 4
                            label = AppResources.resources.getString(R.string.label_date_of_birth)
                            // The date of birth field here uses fieldType 4 with
                            // disableFutureDates, while applyDebitCardForm uses fieldType 35 for
                            // its dob tag.
                            disableFutureDates = true
                            tag = "dob"
                            placeholder = AppResources.resources.getString(R.string.ccms_label_enter_dob)
                            isRequired = true
                        }
                    )

                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.ccms_citizenship_number)
                        fieldType = FormFieldType.Text
                        tag = "citizenshipNumber"
                        placeholder = AppResources.resources.getString(R.string.ccms_label_enter_citizenship)
                        isRequired = true
                    })

                    add(FormField().apply {
                        label = AppResources.resources.getString(R.string.label_address)
                        fieldType = FormFieldType.Text
                        isRequired = true
                        tag = "address"
                        placeholder = AppResources.resources.getString(R.string.ccms_label_enter_address)
                        // The address field is required and capped at 50 by maxLength.
                        maxLength = 50
                    })
                }
            }
        )
    }

    /**
     * Builds a new instance on every call, so the forms never share a divider object and changing
     * one divider leaves the others unchanged.
     */
    private fun createDividerField(): FormField {
        return FormField().apply {
            fieldType = 37
        }
    }

    /**
     * The section header uses fieldType 36 with textAppearanceSubtitle1. The headers in
     * cardReplacementForm use the same type with a different appearance, so they do not go through
     * this method.
     */
    private fun createSectionHeader(labelDataStart: String): FormField {
        return FormField().apply {
            fieldType = 36
            label = labelDataStart
            textAppearance = R.attr.textAppearanceSubtitle1
        }
    }

    /**
     * Each option key equals its value, so the value stored for the salutation tag is the same
     * string as its option text.
     */
    private fun createSalutationField(): FormField {
        return FormField().apply {
            fieldType = 14
            label = AppResources.resources.getString(R.string.ccms_salutation)
            tag = "salutation"
            isOrientationHorizontal = true
            options = mapOf("MR" to "MR", "MRS" to "MRS", "MS" to "MS", "SIR" to "SIR")
        }
    }

    /**
     * Observable.just evaluates enableDefaultEmailInForms once, when this method is called, not at
     * subscription; flatMap then produces one email field for each item the user data source
     * emits.
     */
    protected fun emailFieldObservable(
        label: String,
        tag: String
    ): Observable<FormField> {
        return Observable.just(ApplicationConfiguration.enableDefaultEmailInForms)
            .flatMap { enabled ->
                defaultEmailObservable(
                    label,
                    tag,
                    enabled
                )
            }
    }

    /**
     * This chain has no onErrorReturn, so a failing user data source fails the email field and any
     * form that zips it.
     */
    private fun defaultEmailObservable(
        emailAddressStartData: String,
        emailTag: String,
        showDefaultEmail: Boolean
    ) = customerInfoUc.userData.map {
        FormField().apply {
            label = emailAddressStartData
            tag = emailTag
            isRequired = true
            fieldType = FormFieldType.Text
            pattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
            // All three conditions must hold for a prefill; otherwise the field stays an empty,
            // required input. Example: flag on and a non-empty but unverified address gives an
            // empty field.
            if (showDefaultEmail && it.emailAddress.isNotEmpty() && it.isEmailVerified()) {
                defaultValue = it.emailAddress
                // A separate configuration flag decides whether a prefilled address can be
                // changed; it is read each time an item is mapped.
                isNonEditable = ApplicationConfiguration.disableUserInputEmailInForms
            }
        }
    }

    /**
     * Each known code selects one builder; an unknown code returns null rather than an error.
     * firstOrError takes the first list and then disposes the sources; if the chosen Observable
     * completes without emitting, the Single fails with NoSuchElementException.
     */
    override fun buildForm(code: String, data: Map<String, Any>): Single<List<FormField>>? =
        when (code) {
            "CCMS_DEBIT_CARD_REQUEST" -> debitCardRequestForm(data)
            "CCMS_CARD_BLOCK_REQUEST" -> blockCardRequestForm()
            "DEBIT_CARD_REPLACEMENT" -> cardReplacementForm()
            "CCMS_CARD_UNBLOCK_REQUEST" -> cardUnblockForm()
            "CCMS_APPLY_DEBIT_CARD" -> applyDebitCardForm()
            "CCMS_CARD_BLOCK" -> cardBlockForm()
            else -> null
        }?.firstOrError()
}
