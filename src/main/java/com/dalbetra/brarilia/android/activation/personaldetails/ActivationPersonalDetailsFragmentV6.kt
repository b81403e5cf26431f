/*
 * Collects a user's personal details during activation, validates them in a fixed order, and
 * passes them to the activation view model before the activity moves to the password step.
 * Continue runs validateDataAndProceed, which stops at the first failing field. When it passes,
 * fieldsValidated either builds the request at once or, if the citizenship config flag is on,
 * uploads the citizenship images first and builds it from the upload observer. The bottom sheets
 * store the chosen branch and district in view tags, and the date picker writes yyyy-MM-dd text.
 * makeParameterRequest reads all of these back, along with the attachment state fed by the child
 * image picker.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.location.District
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.CtznNumberTextWatcher
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.BranchSelectionBottomSheet
import com.dalbetra.banksmart.android.core.view.common.DistrictSelectionBottomSheet
import com.dalbetra.banksmart.android.core.view.static_image_view.StaticImagePickerFragment
import com.dalbetra.banksmart.android.core.view.static_image_view.StaticImageViewModel
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationPersonalDetailsV6Binding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ActivationPersonalDetailsFragmentV6 :
    BaseFragment<FragmentActivationPersonalDetailsV6Binding>(), KeyboardVisibilityListener {
  override fun getLayoutId(): Int = R.layout.fragment_activation_personal_details_v6
  private val activationVm: ActivationVmV6 by inject()
  private val initialDataVm: InitialDataVm by inject()
  /**
   * Replaced whenever the child picker emits allAttachmentLiveData, and passed unchanged to the
   * upload call; it stays empty until the picker emits.
   */
  private var allAttachmentMap: Map<String, List<Attachment>> = HashMap()
  /**
   * Set only by the uploadDocumentMap observer from its "FRONT" entry; makeParameterRequest
   * dereferences it with !! when the citizenship flag is on.
   */
  private var frontFileImage: Any? = null
  private var backFileImage: Any? = null
  /**
   * Starts false and is set to true only by the initial-data observer; no code sets it back to
   * false.
   */
  private var enableCitizenshipValidationLiteAccount = false
  /**
   * Front-side images from the picker; validateDataAndProceed blocks while this list is empty and
   * the citizenship flag is on.
   */
  var firstAttachmentList: List<Attachment> = ArrayList()
  var secondAttachmentList: List<Attachment> = ArrayList()
  private val uploadDocumentVm: UploadDocumentVm by inject()
  /**
   * Binding the view model with this fragment as lifecycle owner lets layout expressions follow
   * its LiveData, and activationVm is registered as a lifecycle observer of this fragment.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    mBinding.vm = activationVm
    mBinding.lifecycleOwner = this
    lifecycle.addObserver(activationVm)
    return mBinding.root
  }

  /**
   * The initial-data fetch started here is observed in setupObservers, where it decides whether
   * the citizenship fields and document upload are shown.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initialDataVm.executeInitialData()
    activationVm.getPublicBranches()
    mBinding.etFirstName.apply { ViewUtils.filterEmoji(this) }
    mBinding.etMiddleName.apply { ViewUtils.filterEmoji(this) }
    mBinding.etLastName.apply { ViewUtils.filterEmoji(this) }
    mBinding.etEmailAddress.apply { ViewUtils.filterEmoji(this) }
    mBinding.etActivationCitizenshipNumber.apply { ViewUtils.filterEmoji(this) }

  }

  override fun setupEventListeners() {
    with(mBinding) {
      btnContinue.setOnClickListener {
        validateDataAndProceed()
      }
      etFirstName.addTextChangedListener(GenericTextWatcher(etFirstNameWrapper))
      etLastName.addTextChangedListener(GenericTextWatcher(etLastNameWrapper))
      etEmailAddress.addTextChangedListener(GenericTextWatcher(etEmailAddressWrapper))
      // The chosen BranchDetail is kept in the view's tag; validation and makeParameterRequest
      // read the tag, and the text is only for display.
      avtFgAvtPdBranchEdit.setOnClickListener {
        BranchSelectionBottomSheet { branchDetail ->
          avtFgAvtPdBranchEdit.setText(branchDetail.branchName)
          avtFgAvtPdBranchEdit.tag = branchDetail
        }.showNow(
          childFragmentManager,
          BranchSelectionBottomSheet::class.java.simpleName
        )
      }
      // As with the branch, the selected District is kept in the tag, and its districtName is what
      // is sent as the place of issuance.
      etPlaceOfIssuance.setOnClickListener {
        DistrictSelectionBottomSheet {
          etPlaceOfIssuance.setText(it.districtName)
          etPlaceOfIssuance.tag = it
        }.showNow(
          childFragmentManager,
          DistrictSelectionBottomSheet::class.java.simpleName
        )
      }

      etActivationCtznIssueDate.setOnClickListener {
        showDatePicker()
      }

      etActivationCitizenshipNumber.addTextChangedListener(
        CtznNumberTextWatcher(etActivationCitizenshipNumberWrapper)
      )
      etActivationCtznIssueDate.addTextChangedListener(
        GenericTextWatcher(
          etActivationCtznIssueDateWrapper
        )
      )

      etPlaceOfIssuance.addTextChangedListener(GenericTextWatcher(etPlaceOfIssuanceWrapper))
    }
  }

  @SuppressLint("CheckResult")
  override fun setupObservers() {

    // Observed with viewLifecycleOwner; each emission whose flag is "Y" runs
    // setupDocumentUploadView again, which replaces the picker fragment in the container.
    with(initialDataVm) { initialData.observe(viewLifecycleOwner) { it ->

      // Citizenship fields and document upload are shown only when this config flag is enabled
      if (it.getDynamicConfigData("ENABLE_CITIZENSHIP_VALDIATION_LITE_ACCOUNT") != null) {
        // The comparison ignores case, so "y" also enables the fields; any other value leaves them
        // hidden and the flag false.
        if ((it.getDynamicConfigData("ENABLE_CITIZENSHIP_VALDIATION_LITE_ACCOUNT") as String).equals(
            "Y",
            ignoreCase = true
          )
        ) {
          mBinding.etActivationCtznIssueDateWrapper.visibility = View.VISIBLE
          mBinding.etActivationCitizenshipNumberWrapper.visibility = View.VISIBLE
          mBinding.etPlaceOfIssuanceWrapper.visibility = View.VISIBLE
          enableCitizenshipValidationLiteAccount = true
          mBinding.documentUploadContainer.visibility = View.VISIBLE
          setupDocumentUploadView()
        }
      }
    }
    }

    with(uploadDocumentVm) {
      // When an upload fails, only the error dialog is shown: makeParameterRequest is not reached,
      // so the user stays on this step.
      uploadDocumentFailure.observe(this@ActivationPersonalDetailsFragmentV6) {
        NotificationUtils.errorDialog(requireContext(), it.message)
      }
      loading.observe(this@ActivationPersonalDetailsFragmentV6, getLoadingObs())
      // Keys are matched exactly against "FRONT" and "BACK", and other keys are ignored. For
      // {FRONT=a, BACK=b}, both fields are set and then the request is built. makeParameterRequest
      // runs after every emission of this map.
      uploadDocumentMap.observe(this@ActivationPersonalDetailsFragmentV6) {
        for (data in it.entries) {
          if (data.key.equals("FRONT")) {
            frontFileImage = data.value
          }
          if (data.key.equals("BACK")) {
            backFileImage = data.value
          }
        }

        makeParameterRequest()
      }
      error.observe(this@ActivationPersonalDetailsFragmentV6, getErrorObs())
    }
  }

  override fun setupViews() {
    backButtonVisibility()

    // The key listener limits input to digits, '/' and '-'. setRawInputType then changes only the
    // keyboard type and keeps that listener.
    mBinding.etActivationCitizenshipNumber.keyListener =
      DigitsKeyListener.getInstance("0123456789/-")
    mBinding.etActivationCitizenshipNumber.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)

  }

  protected fun backButtonVisibility() {

  }

  /**
   * Checks run top to bottom and return at the first failure: it sets that field's wrapper error
   * and usually focuses the field, so a single tap shows at most one error.
   */
  protected fun validateDataAndProceed() {
    hideKeyboard()
    if (activationVm.isFirstNameEmpty()) {
      with(mBinding.etFirstNameWrapper) {
        isErrorEnabled = true
        error = getString(R.string.error_required)
        mBinding.etFirstName.requestFocus()
        return
      }
    }

    if (activationVm.isLastNameEmpty()) {
      with(mBinding.etLastNameWrapper) {
        isErrorEnabled = true
        error = getString(R.string.error_required)
        mBinding.etLastName.requestFocus()
        return
      }
    }

    if (activationVm.isEmailAddressEmpty()) {
      with(mBinding.etEmailAddressWrapper) {
        isErrorEnabled = true
        error = getString(R.string.error_required)
        mBinding.etEmailAddress.requestFocus()
        return
      }
    }
    if (!activationVm.isEmailAddressValid()) {
      with(mBinding.etEmailAddressWrapper) {
        isErrorEnabled = true
        error = getString(R.string.error_invalid_email_address)
        mBinding.etEmailAddress.requestFocus()
        return
      }
    }

    // A typed branch name without a selection leaves the tag empty, so only a bottom-sheet choice
    // passes; no field is focused here.
    if (mBinding.avtFgAvtPdBranchEdit.tag == null || mBinding.avtFgAvtPdBranchEdit.tag !is BranchDetail) {
      with(mBinding.avtFgAvtPdBranch) {
        isErrorEnabled = true
        error = getString(R.string.fe_ac_please_select_branch)
      }
      return
    }

    // Citizenship checks apply only when the config flag is on, in this order: issue date, number,
    // place of issuance, front image, back image.
    if (enableCitizenshipValidationLiteAccount) {

      // The issue date is checked through its text because only the date picker fills it.
      if (mBinding.etActivationCtznIssueDate.text.toString().isEmpty()) {
        with(mBinding.etActivationCtznIssueDateWrapper) {
          isErrorEnabled = true
          error = getString(R.string.error_required)
          return
        }
      }

      if (activationVm.isCitizenshipNumberEmpty()) {
        with(mBinding.etActivationCitizenshipNumberWrapper) {
          isErrorEnabled = true
          error = getString(R.string.error_required)
          mBinding.etActivationCitizenshipNumber.requestFocus()
          return
        }
      }

      // The place of issuance must also come from the bottom sheet, because the check reads the
      // District tag.
      if (mBinding.etPlaceOfIssuance.tag == null || mBinding.etPlaceOfIssuance.tag !is District) {
        with(mBinding.etPlaceOfIssuanceWrapper) {
          isErrorEnabled = true
          error = getString(R.string.fe_ac_please_select_place_of_issuance)
          return
        }
      }

      // The message is the generic "upload valid" string followed by the side's label.
      if (firstAttachmentList.isEmpty()) {
        NotificationUtils.showErrorInfo(requireContext(),getString(R.string.act_please_upload_valid) + getString(R.string.act_pd_citizenship_front))
        return
      }

      if (secondAttachmentList.isEmpty()) {
        NotificationUtils.showErrorInfo(requireContext(),getString(R.string.act_please_upload_valid) + getString(R.string.act_pd_citizenship_back))
        return
      }
    }

    fieldsValidated()
  }

  /**
   * With the flag on, the request is built later, from the upload observer after the images are
   * uploaded; without it, the request is built right away.
   */
  private fun fieldsValidated() {
    if (enableCitizenshipValidationLiteAccount) {
      documentUpload()
    } else {
      makeParameterRequest()
    }
  }

  /**
   * Relies on validation having passed: the branch tag is cast to BranchDetail without a check,
   * and with the flag on the District tag and both uploaded file values must be present.
   */
  private fun makeParameterRequest() {
    val paramMap = HashMap<String, Any>()
    paramMap["firstName"] = mBinding.etFirstName.text.toString()
    paramMap["middleName"] = mBinding.etMiddleName.text.toString()
    paramMap["lastName"] = mBinding.etLastName.text.toString()
    paramMap["emailAddress"] = mBinding.etEmailAddress.text.toString()
    paramMap["branchCode"] =
      (mBinding.avtFgAvtPdBranchEdit.tag as BranchDetail).branchCode

    if (enableCitizenshipValidationLiteAccount) {
      paramMap["citizenshipId"] = mBinding.etActivationCitizenshipNumber.text.toString()
      paramMap["citizenshipIssuedPlace"] = (mBinding.etPlaceOfIssuance.tag as District).districtName
      paramMap["citizenshipIssuedDate"] = mBinding.etActivationCtznIssueDate.text.toString()

      paramMap["citizenshipFrontFileName"] = frontFileImage!!
      paramMap["citizenshipBackFileName"] = backFileImage!!
    }

    // The three checks are chained, and each one falls back to the value before it. With female
    // checked, gender is "", gender_f becomes the F string and final_gender keeps it. With nothing
    // checked, the result is "".
    val gender = if (mBinding.avtGenderContainer.checkedRadioButtonId == R.id.avt_gender_male)
      getString(R.string.fe_ac_gender_m) else ""
    val gender_f = if (mBinding.avtGenderContainer.checkedRadioButtonId == R.id.avt_gender_female)
      getString(R.string.fe_ac_gender_f) else gender
    val final_gender = if (mBinding.avtGenderContainer.checkedRadioButtonId == R.id.avt_gender_others)
      getString(R.string.fe_ac_gender_o) else gender_f

    paramMap["gender"] = final_gender


    activationVm.storeAccountDetails(paramMap)

    // The 400 ms delay lets storeAccountDetails start before the activity swaps to the password
    // step; if the fragment is no longer attached when the delay ends, the step change is skipped.
    Handler(Looper.getMainLooper()).postDelayed({
      (activity as? BaseActivationActivityV6)?.loadFragment("PERSONAL_DETAILS_PASSWORD")
    }, 400)
  }

  companion object {
    /**
     * Takes no arguments, so the fragment carries no arguments of its own and gets its data
     * through injection.
     */
    fun getInstance(): ActivationPersonalDetailsFragmentV6 {
      return ActivationPersonalDetailsFragmentV6()
    }
  }

  /**
   * Scrolls the form to the bottom each time the keyboard opens; nothing happens when it closes.
   */
  override fun onKeyboardVisibilityChanged(visible: Boolean) {
    if (visible) mBinding.svFragmentActivation.fullScroll(View.FOCUS_DOWN)
  }

  /**
   * Sends every picked attachment with the fixed "UPLOAD_DOCUMENT_PUBLIC" type and the activation
   * info cast to Map<String, Any>. The result comes back through the uploadDocumentVm observers in
   * setupObservers.
   */
  private fun documentUpload() {
    uploadDocumentVm.uploadDocumentConcurrentMultiple(
      allAttachmentMap,
      "UPLOAD_DOCUMENT_PUBLIC", activationVm.fetchActivationInfo() as Map<String, Any>
    )
  }

  /**
   * Builds the two-slot picker with front and back labels and attaches it with
   * commitAllowingStateLoss. Its three LiveData streams hold event wrappers, and
   * getContentIfNotHandled makes each emission update the fields only once.
   */
  private fun setupDocumentUploadView() {
    val staticImageViewModel = StaticImageViewModel(
      getString(R.string.act_pd_citizenship_front), getString(R.string.act_pd_citizenship_front_desc),
      getString(R.string.act_pd_citizenship_back), getString(R.string.act_pd_citizenship_back_desc),
      R.drawable.ic_image_add
    )

    val staticImageView =
      StaticImagePickerFragment.getInstance(staticImageViewModel)
    childFragmentManager.beginTransaction()
      .replace(mBinding.documentUploadContainer.id, staticImageView).commitAllowingStateLoss()
    staticImageView.firstAttachmentListLiveData.observe(this) { eventAttachment ->
      eventAttachment?.getContentIfNotHandled()?.let { attachments ->
        firstAttachmentList = attachments
      }
    }
    staticImageView.secondAttachmentListLiveData.observe(this) { eventAttachment ->
      eventAttachment?.getContentIfNotHandled()?.let { attachments ->
        secondAttachmentList = attachments
      }
    }
    staticImageView.allAttachmentLiveData.observe(this) { eventAttacments ->
      eventAttacments?.getContentIfNotHandled()?.let { allAttachments ->
        allAttachmentMap = allAttachments
      }
    }
  }

  /**
   * The picker opens at the date already in the field, or at today if the field is empty or cannot
   * be parsed; a ParseException is only printed. The date goes through a yyyy-MM-dd string into a
   * LocalDate so the selection is that local day at UTC midnight, which is what MaterialDatePicker
   * expects. For example, 2020-05-14 gives 1589414400000.
   */
  private fun showDatePicker() {
    val calendar = Calendar.getInstance()
    if (mBinding.etActivationCtznIssueDate.text.toString().isNotEmpty()) {
      try {
        val date: Date? =
          DateUtils.getDateFormat("yyyy-MM-dd").parse(mBinding.etActivationCtznIssueDate.text.toString())
        calendar.setTime(date!!)
      } catch (e: ParseException) {
        e.printStackTrace()
      }
    }
    val materialDatePicker: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
    val calendarConstraintBuilder = CalendarConstraints.Builder()
    val constraintList: ArrayList<CalendarConstraints.DateValidator> = ArrayList<CalendarConstraints.DateValidator>()
    // Allows only dates up to today, so an issue date cannot be in the future.
    val validator = com.google.android.material.datepicker.DateValidatorPointBackward.now()
    constraintList.add(validator)
    calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(constraintList))
    // Formatting in the default time zone keeps the user's calendar day before it is converted to
    // UTC midnight.
    val dtstr = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(
      calendar.time
    )
    val ld = LocalDate.parse(dtstr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    val milliseconds: Long = ld
      .atStartOfDay()
      .toInstant(ZoneOffset.UTC)
      .toEpochMilli()
    materialDatePicker.setSelection(milliseconds)
    calendarConstraintBuilder.setOpenAt(milliseconds)
    materialDatePicker.setCalendarConstraints(calendarConstraintBuilder.build())
    val picker = materialDatePicker.build()
    picker.addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Long?> {
      override fun onPositiveButtonClick(selection: Long?) {
        // The selection is UTC midnight, so it is formatted in UTC to keep the picked day.
        calendar.setTimeInMillis(selection!!)
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        format.timeZone = TimeZone.getTimeZone("UTC")
        mBinding.etActivationCtznIssueDate.setText(format.format(calendar.time))
      }
    })

    picker.showNow(childFragmentManager, getString(R.string.fe_ac_material_date_picker))
    // The soft keyboard is hidden after the picker is shown, because tapping the date field may
    // have opened it.
    val imm: InputMethodManager =
      requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(mBinding.etActivationCtznIssueDate.getWindowToken(), 0)
  }
}
