/*
 * Renders a category field: an optional label above a card that stacks the field's child fields
 * vertically. Each child is built by one of the injected builder lambdas, chosen by its numeric
 * fieldType, so this class only arranges the views and does not create the inner widgets. The
 * finished wrapper is appended to the shared formFieldList and, when tagged, stored in
 * formFieldViewMap under a suffixed key.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.google.android.material.textfield.TextInputLayout

/**
 * Every child builder arrives as a lambda, and some of them may return null. Nested categories
 * (type 22) go through addCategoryField rather than through this renderer directly.
 */
class CategoryFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val textInputEditTextBg: Int,
    private val addLabel: (FormField) -> View?,
    private val addTextField: (FormField) -> TextInputLayout,
    private val getPhoneNumberInputLayout: (TextInputLayout) -> View,
    private val addSpinner: (FormField) -> View,
    private val addSpinnerSearch: (FormField) -> View,
    private val addCheckbox: (FormField) -> View,
    private val addRadio: (FormField) -> View,
    private val addLabelValue: (FormField) -> View,
    private val addLabelValueWithImage: (FormField) -> View,
    private val addTxnLimitField: (FormField) -> View,
    private val addTextData: (FormField) -> View,
    private val addOptionsField: (FormField) -> View?,
    private val addCategoryField: (FormField) -> View,
    private val addFromAccount: (FormField) -> View,
    private val addChip: (FormField) -> View,
    private val addImageField: (FormField) -> View,
    private val addAmountField: (FormField) -> View,
    private val addAmountSpinnerField: (FormField) -> View,
    private val addEmptyView: (FormField) -> View,
    private val addButtonField: (FormField) -> View,
    private val addTenureTxnLimitField: (FormField) -> View,
    private val addInfoField: (FormField) -> View,
    private val addInfoWithCard: (FormField) -> View
) : FieldRenderer {
    override fun render(field: FormField): View {

        val wrapper = LinearLayout(ctx)
        wrapper.orientation = LinearLayout.VERTICAL

        // The label is built before the card but is added only at the end, so it sits above the
        // card. When it is null, the wrapper holds just the card.
        val lblType = addLabel(field)

        var llp: LinearLayout.LayoutParams

        // CardView radius is given in pixels, so 6f is 6 px rather than 6 dp. Elevation 0 removes
        // the shadow, and useCompatPadding keeps consistent inner padding across API levels.
        val ll = CardView(ctx)
        llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, FormHelper.dpToPx(ctx,0f), 0, 0)
        }
        ll.layoutParams = llp

        ll.radius = 6f
        ll.cardElevation = 0f

        ll.useCompatPadding = true

        val subLayout = LinearLayout(ctx)

        subLayout.orientation = LinearLayout.VERTICAL

        // textInputEditTextBg is a drawable resource id supplied by the caller, so the card body
        // matches the text input background.
        subLayout.background = ContextCompat.getDrawable(ctx, textInputEditTextBg)

        llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, 0)
        }
        subLayout.layoutParams = llp

        // The body is padded 12 dp left and right and 8 dp on top, with no bottom padding.
        subLayout.setPadding(
            FormHelper.dpToPx(ctx, 12f),
            FormHelper.dpToPx(ctx, 8f),
            FormHelper.dpToPx(ctx, 12f),
            FormHelper.dpToPx(ctx,0f)
        )

        // Child views are built by their numeric field type code
        field.childFields?.takeIf { it.isNotEmpty() }?.forEach { item ->

            when (item.fieldType) {
                // All ten codes share the text-field builder. Self phone number entries get the
                // built TextInputLayout wrapped by getPhoneNumberInputLayout, and the wrapper view
                // is added in place of the bare layout.
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {

                    if (item.isSelfPhoneNumberEntry) {
                        addLabel(item)?.let { subLayout.addView(it) }
                        val dynamicView = addTextField(item)
                        subLayout.addView(getPhoneNumberInputLayout(dynamicView))
                    } else {
                        addLabel(item)?.let { subLayout.addView(it) }
                        subLayout.addView(addTextField(item))
                    }
                }

                // In most branches the label is added first, then the input, so each label sits
                // directly above its control. Branches without addLabel, such as checkbox or
                // label-value, render their own text or none at all.
                11 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addSpinner(item))
                }

                13 -> {
                    subLayout.addView(addCheckbox(item))
                }

                14 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addRadio(item))
                }

                15 -> {
                    subLayout.addView(addLabelValue(item))
                }

                16 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addTxnLimitField(item))
                }

                17 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addSpinnerSearch(item))
                }

                18 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addTextField(item))
                }

                19 -> {
                    subLayout.addView(addTextData(item))
                }

                20 -> {
                    // The options builder may return null, and then nothing is added for this
                    // child.
                    addOptionsField(item)?.let { subLayout.addView(it) }
                }

                // Nested categories are delegated to the injected builder, so their registration
                // depends on that lambda.
                22 -> {
                    subLayout.addView(addCategoryField(item))
                }

                23 -> {
                    subLayout.addView(addFromAccount(item))
                }

                24 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addChip(item))
                }

                25 -> {
                    subLayout.addView(addImageField(item))
                }

                26 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addAmountField(item))
                }

                27 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addAmountSpinnerField(item))
                }

                // Codes with no branch here, such as 21, 28, 31 to 39, 42 or anything above 43,
                // produce no view and are skipped silently.
                29 -> {
                    subLayout.addView(addEmptyView(item))
                }

                12 -> {
                    subLayout.addView(addButtonField(item))
                }
                30 -> {
                    addLabel(item)?.let { subLayout.addView(it) }
                    subLayout.addView(addTenureTxnLimitField(item))
                }
                40 -> {
                    subLayout.addView(addLabelValueWithImage(item))
                }
                41 -> {
                    subLayout.addView(addInfoField(item))
                }
                43 -> {
                    subLayout.addView(addInfoWithCard(item))
                }
            }
        }

        // A null or empty childFields list still yields an empty padded card.
        ll.addView(subLayout)

        if (lblType != null) wrapper.addView(lblType)
        wrapper.addView(ll)

        val category = FormFieldView()

        category.formField = field
        category.view = wrapper

        // The suffix keeps the container from colliding with a child registered under the bare
        // tag. For example, tag "payee" is stored as "payee__categoryContainer".
        field.tag?.let { formFieldViewMap[it + "__categoryContainer"] = category }

        // The category is listed even when it has no tag, so code walking formFieldList sees it
        // either way.
        formFieldList.add(category)

        return wrapper
    }
}
