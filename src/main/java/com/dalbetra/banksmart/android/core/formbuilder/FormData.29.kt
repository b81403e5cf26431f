package com.dalbetra.banksmart.android.core.formbuilder

import app.text.r
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AppResources

import io.reactivex.l_2
import java.util.Date
import java.util.LinkedHashMap

import jp.m

// Builds the form field lists for the report-problem, staff, reset-device and save-payment forms.
class FormData(
        private val customerInfoUc: CustomerInfoUc,
) {

    fun reportProblemFormV2(
            data: Map<String, Any> = mapOf(),
            categoryWithoutDefaultOptionMap: Map<String, String>,
            statementDefaultOption: String,
            emailAddressField: FormField,
            categoryMap: Map<String, String>,
    ): l_2<List<FormField>> {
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
            if (isFromStatement.r("Y", true)) {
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
                        options = categoryMap.m()
                    } else {
                        options = categoryWithoutDefaultOptionMap.m()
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
        return l_2.H(formFields)
    }

    fun reportProblemPublic(
            data: Map<String, Any> = mapOf(),
            categoryMap: Map<String, String>,
            statementDefaultOption: String,
    ): l_2<List<FormField>> {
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
                options = categoryMap.m()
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
        return l_2.H(formFields)
    }

    fun reportProblemStaff(
            data: Map<String, Any> = mapOf(),
            natureOfProblemMap: Map<String, String>,
    ): l_2<List<FormField>> =
            customerInfoUc.branchDetails.I { branchDetails ->

                if (branchDetails.isEmpty()) throw IllegalStateException("Error obtaining branches data for loading form")

                val formFields = mutableListOf<FormField>()
                formFields.apply {
                    FormField().apply {
                        label = AppResources.resources.getString(R.string.label_nature_of_probelm)
                        tag = "issueType"
                        fieldType = 11
                        required = true
                        options = natureOfProblemMap.m()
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

    private fun resetDeviceId(): l_2<List<FormField>> {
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
        return l_2.H(formFields)
    }

    private fun savePayment(data: Map<String, Any> = mapOf()): l_2<List<FormField>> =
            customerInfoUc.getCustomerInfo().I { loginApi ->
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
                    if (loginApi.isValid() && !loginApi.scheduleTypeList.isEmpty()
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
}
