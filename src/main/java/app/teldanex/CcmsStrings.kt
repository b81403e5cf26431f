package app.teldanex

import com.dalbetra.banksmart.android.core.R

/**
 * The string resources of the ccms card screens, by the names their forms read them under.
 */
object CcmsStrings {
    val ccmsAccount = R.string.ccms_account
    val ccmsCardInformation = R.string.ccms_card_information
    val ccmsCardUnblockRemarks = R.string.ccms_card_unblock_remarks
    val ccmsCitizenshipNumber = R.string.ccms_citizenship_number
    val ccmsCity = R.string.ccms_city
    val ccmsCollectorBranch = R.string.ccms_collector_branch
    val ccmsCountry = R.string.ccms_country
    val ccmsDateOfBirth = R.string.ccms_date_of_birth
    val ccmsEmail = R.string.ccms_email
    val ccmsFirstName = R.string.ccms_first_name
    val ccmsGender = R.string.ccms_gender
    val ccmsLabelCollectorBranch = R.string.ccms_label_collector_branch
    val ccmsLabelEnterAddress = R.string.ccms_label_enter_address
    val ccmsLabelEnterCitizenship = R.string.ccms_label_enter_citizenship
    val ccmsLabelEnterDob = R.string.ccms_label_enter_dob
    val ccmsLabelReason = R.string.ccms_label_reason
    val ccmsLabelRemarks = R.string.ccms_label_remarks
    val ccmsLastName = R.string.ccms_last_name
    val ccmsMiddleName = R.string.ccms_middle_name
    val ccmsMobileNumber = R.string.ccms_mobile_number
    val ccmsPersonalInformation = R.string.ccms_personal_information
    val ccmsPhone = R.string.ccms_phone
    val ccmsSalutation = R.string.ccms_salutation
    val coLabelReason = R.string.co_label_reason
    val defaultCountry = R.string.default_country
    val labelCardInformation = R.string.label_card_information
    val labelMobileNumber = R.string.label_mobile_number
}
