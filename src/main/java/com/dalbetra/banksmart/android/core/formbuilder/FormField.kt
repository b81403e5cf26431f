package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputFilter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.KeyValue
import java.time.DayOfWeek

class FormField {
    /**
     * Main [id] to bind the fields
     */
    var id = 0

    /**
     * [inputType] for EditText
     */
    var inputType = 0

    /**
     * [textAppearance] [TextView]
     */
    var textAppearance = 0

    var fieldType = 0

    var label = ""

    /**
     * It is used for both [Button] and [TextInputEditText]
     */
    var labelValue: String? = null

    var displayValue: String? = null

    private var labelTextSize = 0f

    /**
     * @property minLength minimum length,
     * default is 0
     */
    var minLength = 0

    var maxLength = 0

    /**
     * [maxDecimalDigits] of the decimal numbers that can be entered
     */
    var maxDecimalDigits: Int? = null

    /**
     * @property validatorMessage
     * e.g.
     * validatorMessage = "Please enter a valid email address"
     */
    var validatorMessage: String? = null

    var minValue = 0.0

    var maxValue = 0.0

    var pattern: String? = null

    /**
     * [requiredMessage] is just to inform user that field is required
     */
    var requiredMessage: String? = null

    var placeholder = ""

    /**
     * [inputFilters], which can be
     * uppercase
     * nepali
     * etc
     */
    var inputFilters: Array<InputFilter>? = null

    /**
     * [prefixText] can be sub domain name
     */
    var prefixText: String? = null

    /**
     * [isEnabled] is to disable field
     */
    var isEnabled = false

    /**
     * [options] list, can be spinner option
     * or can be used to perform error check
     * if is required
     */
    var options: Map<String, String>? = null

    /**
     * Used only while selectItemByDefaultPosition is true; it is an index into the options.
     */
    var defaultItemPosition = 0

    var selectItemByDefaultPosition = true

    /**
     * [defaultValue] can be set
     */
    var defaultValue: String? = null

    /**
     * [iconRes] used to set icon
     */
    var iconRes = 0

    /**
     * [isValidateIgnoreField] is default ignore class property, can be set
     * to true in certain case, for example in amount limit
     * case we want to ignore that field need not to validate just display only
     */
    var isValidateIgnoreField = false

    /**
     * Fields default to the main container unless another container name is set.
     */
    var containerType = "mainContainer"

    /*NOTE
    For valueType==="linkedAccountSpinner" uses [visibilityParent]
    if is empty string  then fetched account get populated on UI

    For valueType!="linkedAccountSpinner" uses
     [visibilityParent] and [visibilityValues] to show or hide field
     [visibilityValues] value provide in array
     */
    var visibilityParent: String? = null

    /**
     * For tabs, visibilityTabParent using in similar case as of [visibilityParent]
     */
    var visibilityTabParent: String? = null

    var visibilityValues: List<String>? = null

    /* If tag is defined, data which is sent as a part of request
    (field becomes child property) would be managed in a collection
    which has this tag as its name*/
    var tag: String? = null

    var secondaryTag: String? = null

    var shouldSendLabelValue = false

    /**
     * [isChildManaged] used when [tag] is set
     * to assign true, then it will be managed
     * as a child
     */
    var isChildManaged = false
    var iconUrl: String? = null
    var startIcon: Int? = null

    /**
     * [serviceCode] for agent fee
     */
    var serviceCode: String? = null

    var isRequired = false

    /*imageDrawableSample is used to display a sample image*/
    var imageDrawableSample: Int? = null

    /**
     * -1 marks that no IME action was configured for this field.
     */
    var imeOptions = -1

    /**
     * [textColor] to color text
     */
    var textColor: Int? = null

    var childFields: List<FormField>? = null

    /**
     * [dateRangeFields] holds [childFields]
     */
    var dateRangeFields: List<FormField>? = null

    /**
     * [childFieldsSize] is settable by [formBinder]
     */
    var childFieldsSize = -1

    /**
     * Date bounds are nullable; null means no bound on that side.
     */
    var minDate: Long? = null

    var maxDate: Long? = null

    var isHidden: Boolean = false

    var isOptionSelected: Boolean = false

    var isSelfPhoneNumberEntry = false

    /**
     * Default number of columns when the field is laid out as a grid.
     */
    var spanCount: Int = 4

    var notes: List<String>? = null

    var inputDigits: String? = null

    // dynamic column in recyclerView
    var weight = 0

    /*show border*/
    var isNonEditable = false

    var isCategoryField = false

    /*for image recyclerView*/
    var fieldData: Any? = null

    var fieldDataValues: List<*>? = null

    /**
     * Starts as an empty map rather than null, so lookups need no null check.
     */
    var fieldDataLimitMap: Map<String, List<KeyValue>> = mapOf()

    /*isOrientationVertical/horizontal/grid so that GroupedRecyclerView can use*/
    var isOrientationVertical = false
    /**
     * The orientation flags are separate booleans, so nothing here stops more than one from being
     * true at once.
     */
    var isOrientationHorizontal = false
    var isOrientationGrid = false

    var isAllowMultipleImages = false

    var isIgnoreField = false

    var confirmationLabel: String? = null

    /*usage of [isFullWidth] inside GroupedRecyclerView use in last span layout*/
    var isFullWidth = false

    /*visibility of differnt color according to provided condition*/
    var enableTint = false
    var enableHint = false
    var enableClickListener = false

    var amountStep: Double? = null

    var startTime = ""
    var endTime = ""
    var timeValidationDateTag = ""

    var linkedAccountSelectionType: String? = null
    var enableAccountSelectable: Boolean = true


    /**
     * Decide which Date Separator "-" or "/" to use
     */
    var dateSeperator = ""

    var isDisablePastDates = false

    var isDisableFutureDates = false

    var periodInDateTextField = 0

    var spinnerMultiItems: List<Map<String, String>>? = null

    var parentSpinner: String? = null

    var webUrl: String? = null

    var webData: String? = null

    var isNepaliDate : Boolean=false

    var numberTypeDecimal = true

    var disableFutureTime = false

    var disablePastTime = false

    var isPhoneContactPickerEnabled = true

    var shouldSendValue: Boolean = false

    var isDisableContactSearch: Boolean = false
    var isDisableCopyPaste = false

    var enableMonthYearDatePicker: Boolean = false

    var enableAccountInfoInFromAccount = true

    var disabledDays: List<DayOfWeek>? = null


    // The form data builders set these flags under their plain names (required = true); the
    // names below stand for the is-prefixed properties above.
    var required: Boolean
        @JvmName("required") get() = isRequired
        @JvmName("required") set(value) { isRequired = value }
    var hidden: Boolean
        @JvmName("hidden") get() = isHidden
        @JvmName("hidden") set(value) { isHidden = value }
    var ignoreField: Boolean
        @JvmName("ignoreField") get() = isIgnoreField
        @JvmName("ignoreField") set(value) { isIgnoreField = value }
    var validateIgnoreField: Boolean
        @JvmName("validateIgnoreField") get() = isValidateIgnoreField
        @JvmName("validateIgnoreField") set(value) { isValidateIgnoreField = value }
    var nonEditable: Boolean
        @JvmName("nonEditable") get() = isNonEditable
        @JvmName("nonEditable") set(value) { isNonEditable = value }
    var categoryField: Boolean
        @JvmName("categoryField") get() = isCategoryField
        @JvmName("categoryField") set(value) { isCategoryField = value }
    var orientationHorizontal: Boolean
        @JvmName("orientationHorizontal") get() = isOrientationHorizontal
        @JvmName("orientationHorizontal") set(value) { isOrientationHorizontal = value }
    var orientationGrid: Boolean
        @JvmName("orientationGrid") get() = isOrientationGrid
        @JvmName("orientationGrid") set(value) { isOrientationGrid = value }
    var fullWidth: Boolean
        @JvmName("fullWidth") get() = isFullWidth
        @JvmName("fullWidth") set(value) { isFullWidth = value }
    var allowMultipleImages: Boolean
        @JvmName("allowMultipleImages") get() = isAllowMultipleImages
        @JvmName("allowMultipleImages") set(value) { isAllowMultipleImages = value }
    var disablePastDates: Boolean
        @JvmName("disablePastDates") get() = isDisablePastDates
        @JvmName("disablePastDates") set(value) { isDisablePastDates = value }
    var disableFutureDates: Boolean
        @JvmName("disableFutureDates") get() = isDisableFutureDates
        @JvmName("disableFutureDates") set(value) { isDisableFutureDates = value }
    var isSelectItemByDefaultPosition: Boolean
        @JvmName("isSelectItemByDefaultPositionAlias") get() = selectItemByDefaultPosition
        @JvmName("setSelectItemByDefaultPositionAlias") set(value) { selectItemByDefaultPosition = value }
    var disableContactSearch: Boolean
        @JvmName("disableContactSearch") get() = isDisableContactSearch
        @JvmName("disableContactSearch") set(value) { isDisableContactSearch = value }
    // A view-only field is shown but can't be edited.
    var viewOnly: Boolean
        @JvmName("viewOnly") get() = isNonEditable
        @JvmName("viewOnly") set(value) { isNonEditable = value }

    /** Action buttons of the field, each a label with the code of the action it starts. */
    var buttons: List<Button>? = null


  fun getLinkedAccountSelectionTypes() : String {
    // A null or empty value is replaced by "ALL" and stored, so later reads of the property also
    // see "ALL".
    if (linkedAccountSelectionType.isNullOrEmpty()) {
      linkedAccountSelectionType = "ALL"
    }
    // orEmpty only satisfies the nullable type; after the check above the value here is always
    // non-empty.
    return linkedAccountSelectionType.orEmpty()
  }

  fun getAmountPayableOption(key: String) : Map<String, String>? {
    val items = mutableMapOf<String, String>()
      // Returns null when the key is absent or its value is not a list, so callers can fall back
      // to another key; the cast is unchecked, so list elements are not verified to be strings.
      val amountCardPayable = ApplicationConfiguration.amountCardPayable[key] as? List<String>?: return null
      // Each entry maps to itself, so the option key and its displayed value are the same text; a
      // duplicate entry collapses into one key.
      amountCardPayable.forEach { items[it] = it }
    return items
  }

  /**
   * Uses the menu-specific list when configured, otherwise the shared default, so the result is
   * never null.
   */
  fun getAmountPayableOrDefaultOption(menuCode: String) = getAmountPayableOption(menuCode) ?: getDefaultAmountPayableOption()

  /**
   * The lowercase key "allmenus" is the shared fallback; if it is missing too, callers get an
   * empty map rather than null.
   */
  fun getDefaultAmountPayableOption() = getAmountPayableOption("ALLMENUS".lowercase()) ?: mutableMapOf()


  fun getAmountPayableMerchant(code: String): Map<String, String> {
    // Lookup order is the given code, then the uppercase "MERCHANT" entry, then an empty map, so
    // this never returns null.
    return getAmountPayableOption(code) ?: getAmountPayableOption("merchant".uppercase()) ?: mutableMapOf()
  }

}
