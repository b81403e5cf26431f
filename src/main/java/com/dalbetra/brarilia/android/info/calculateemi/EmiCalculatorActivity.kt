/*
 * Builds the EMI calculator screen on top of a generic form identified by the code "ECALC". After
 * the form's fields are added, a label and a read-only result field are appended below them. When
 * the form hands over its request parameters, loan amount, interest rate and term are read from
 * requestData and passed to CalculateEmiVm. The view model's result is formatted into the result
 * field, its failures appear as an error dialog, and its loading flag drives the shared loading
 * observer. The result field must exist before a result is observed, because the observer writes
 * through the lateinit reference that is set when the field is built.
 */
package com.dalbetra.brarilia.android.info.calculateemi

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Emi
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.info.R
import org.koin.android.ext.android.inject

internal class EmiCalculatorActivity : GenericFormActivity() {
    private val calculateEmiVm by inject<CalculateEmiVm>()

    /**
     * Assigned only in addEmiCalculatedField and read by the emiCalculated observer, which throws
     * if the field has not been built yet.
     */
    private lateinit var calculatedEmiTextInputLayout: NoChangingBackgroundTextInputLayout

    /**
     * Both overloads force the label "Calculate" and ignore any label passed in.
     */
    override fun addButton() {
        super.addButton("Calculate")
    }

    override fun addButton(buttonLabel: String?) {
        super.addButton("Calculate")
    }

    /**
     * Left empty, so this screen sets up no cancel button.
     */
    override fun addCancelButton() {
    }

    protected fun addEmiCalculatedField(): View = NoChangingBackgroundTextInputLayout(
        ContextThemeWrapper(this, R.style.TextInputLayout)
    ).apply {
        calculatedEmiTextInputLayout = this

        // Params
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            FormHelper.dpToPx(this@EmiCalculatorActivity, 16f),
            0,
            FormHelper.dpToPx(this@EmiCalculatorActivity, 16f),
            FormHelper.dpToPx(this@EmiCalculatorActivity, 12f)
        )

        // TIL
        id = R.id.text_input_layout
        layoutParams = params
        setHintTextAppearance(R.style.HintAppearance)
        typeface =
            ResourcesCompat.getFont(
                this@EmiCalculatorActivity,
                font
            )
        // The floating hint is off, and the separate label from addEmiInformationLabel serves as
        // the visible caption.
        isHintEnabled = false
        setErrorTextAppearance(R.style.TextInputLayoutErrorAppearance)
        setBoxBackgroundMode(0)

        // EditText
        val textInput = TextInputEditText(this@EmiCalculatorActivity).apply {
            id = R.id.text_input_edit_text
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                FormHelper.dpToPx(this@EmiCalculatorActivity, 40f)
            )
            typeface =
                ResourcesCompat.getFont(
                    this@EmiCalculatorActivity,
                    R.font.regular
                )
            textSize = this@EmiCalculatorActivity.textSize
            setTextColor(ContextCompat.getColor(context, R.color.input_text_color))
            // Shows "0" until a result arrives; it is neither focusable nor enabled, so the user
            // cannot type into it.
            setText("0")
            hint = ""
            isFocusable = false
            isEnabled = false
        }
        addView(textInput)

        hint = "Monthly Payment (EMI)"
        // The padding is a fixed 6dp on every side whenever textInputPadding is non-zero; its
        // value only switches the padding on.
        if (textInputPadding != 0f) {
            textInput.setPadding(
                FormHelper.dpToPx(this@EmiCalculatorActivity, 6f),
                FormHelper.dpToPx(this@EmiCalculatorActivity, 6f),
                FormHelper.dpToPx(this@EmiCalculatorActivity, 6f),
                FormHelper.dpToPx(this@EmiCalculatorActivity, 6f)
            )
        }
        // The border drawable is always edittext_border; textInputEditTextBg only decides whether
        // it is applied.
        if (textInputEditTextBg != 0)
            textInput.background =
                ContextCompat.getDrawable(this@EmiCalculatorActivity, R.drawable.edittext_border)
    }

    protected fun addEmiInformationLabel(): View = AppCompatTextView(this).apply {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            FormHelper.dpToPx(this@EmiCalculatorActivity, 16f),
            0,
            FormHelper.dpToPx(this@EmiCalculatorActivity, 16f),
            FormHelper.dpToPx(this@EmiCalculatorActivity, 4f)
        )
        layoutParams = params

        typeface =
            ResourcesCompat.getFont(
                this@EmiCalculatorActivity,
                font
            )
        textSize = this@EmiCalculatorActivity.textSize
        setTextColor(ContextCompat.getColor(context, R.color.color_label))
        this@apply.apply {
            text = "Monthly Payment(EMI)"
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets data binding expressions observe LiveData with this activity's lifecycle.
        mBinding.setLifecycleOwner(this)

        // Passes the activity's lifecycle events to the view model.
        lifecycle.addObserver(calculateEmiVm)

        // The result field and its label use the form's regular font.
        font = R.font.regular

        // Set Form Code
        this.formCode = "ECALC"

        // Set the fields
        this.setFormFields(HashMap())
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()

        // The label is added before the result field, so it comes first in the container.
        mBinding.afterFormInsideCardContainer.addView(addEmiInformationLabel())
        mBinding.afterFormInsideCardContainer.addView(addEmiCalculatedField())
    }

    /**
     * Each value is turned into text with toString(). A missing key gives the text "null", so with
     * no "term" entry the Emi gets "null" as its term.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        val emi = Emi(
            this.requestData["loanAmount"].toString(),
            this.requestData["interestRate"].toString(),
            this.requestData["term"].toString()
        )

        calculateEmiVm.calculateEmi(emi)
    }

    override fun setupViews() {
        mBinding.apply {
            toolbarMain.pageTitle.setText(R.string.title_calculate_emi)
        }
    }

    override fun setupEventListeners() {
        mBinding.apply {
            toolbarMain.myToolbar.setNavigationOnClickListener {
                // The toolbar's navigation icon performs the activity's default back handling.
                super.onBackPressed()
            }
        }
    }

    override fun setupObservers() {
        // Observe the loading of the VM
        this.calculateEmiVm.loading.observe(this@EmiCalculatorActivity, this.getLoadingObs())

        // Observe the emi that has been calculated
        this.calculateEmiVm.emiCalculated.observe(this@EmiCalculatorActivity) {
            // editText is the TextInputEditText added in addEmiCalculatedField, and
            // monthlyEmiValue is formatted by AmountFormatUtil before it is shown.
            this.calculatedEmiTextInputLayout.editText!!.setText(AmountFormatUtil.formatAmount(it.monthlyEmiValue))
        }

        // Observe the failure of emi calculation
        this.calculateEmiVm.emiCalculationFailure.observe(this@EmiCalculatorActivity) {
            // Shows the failure message from either the unsuccessful-response path or the
            // thrown-error path.
            NotificationUtils.errorDialog(this@EmiCalculatorActivity, it.message)
        }
    }

    /**
     * No action is taken on authentication for this screen.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
    }
}
