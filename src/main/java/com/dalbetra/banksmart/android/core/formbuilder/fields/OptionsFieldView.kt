package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.card.MaterialCardView

/**
 * Renders a group of options (field type 20) from its child fields (type 21), for example the
 * ways to pick a recipient. Exactly one option is selected at a time: the selected child gets
 * isOptionSelected, its tag is reported as the options type, and the form then shows the fields
 * whose visibilityParent is that tag. The group goes into formFieldOptionCollectionList and each
 * option into formFieldOptionList.
 */
class OptionsFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldOptionCollectionList: MutableList<FormFieldView>,
    private val formFieldOptionList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val onOptionsChanged: () -> Unit,
    private val onOptionSelected: (String) -> Unit
) : FieldRenderer {

    private val optionViews = mutableListOf<FormFieldView>()

    override fun render(field: FormField): View {
        val group = LinearLayout(ctx).apply {
            orientation = if (field.isOrientationHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            if (field.isHidden) visibility = View.GONE
        }
        field.childFields.orEmpty().forEachIndexed { index, option ->
            val card = MaterialCardView(ctx).apply {
                isCheckable = true
                setContentPadding(Converter.dpToPx(ctx, 8), Converter.dpToPx(ctx, 8), Converter.dpToPx(ctx, 8), Converter.dpToPx(ctx, 8))
                setOnClickListener { onUserOptionsItemSelected(index) }
            }
            val content = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            val icon = AppCompatImageView(ctx).apply { id = R.id.menu_image }
            when {
                !option.iconUrl.isNullOrEmpty() -> Glide.with(ctx).load(option.iconUrl).into(icon)
                option.iconRes != 0 -> icon.setImageResource(option.iconRes)
                else -> icon.visibility = View.GONE
            }
            content.addView(icon, LinearLayout.LayoutParams(Converter.dpToPx(ctx, 32), Converter.dpToPx(ctx, 32)))
            content.addView(AppCompatTextView(ctx).apply {
                text = option.label
                gravity = Gravity.CENTER
            })
            card.addView(content)
            val params = if (field.isOrientationHorizontal)
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            else LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(Converter.dpToPx(ctx, 4), Converter.dpToPx(ctx, 4), Converter.dpToPx(ctx, 4), Converter.dpToPx(ctx, 4))
            group.addView(card, params)

            val optionView = FormFieldView().apply {
                formField = option
                view = card
            }
            option.tag?.let { if (it.isNotEmpty()) formFieldViewMap[it] = optionView }
            optionViews.add(optionView)
            formFieldOptionList.add(optionView)
        }
        val groupView = FormFieldView().apply {
            formField = field
            view = group
        }
        field.tag?.let { if (it.isNotEmpty()) formFieldViewMap[it] = groupView }
        formFieldOptionCollectionList.add(groupView)

        // The default position is 1-based, as in the from-account field; 0 or out of range selects
        // nothing.
        if (field.defaultItemPosition in 1..optionViews.size) {
            select(field.defaultItemPosition - 1)
        }
        return group
    }

    /** Selects the option at [position] as if the user had tapped it. */
    fun onUserOptionsItemSelected(position: Int) {
        if (position !in optionViews.indices) return
        select(position)
        onOptionsChanged()
    }

    private fun select(position: Int) {
        optionViews.forEachIndexed { index, optionView ->
            val selected = index == position
            optionView.formField.isOptionSelected = selected
            (optionView.view as MaterialCardView).isChecked = selected
        }
        onOptionSelected(optionViews[position].formField.tag.orEmpty())
    }
}
