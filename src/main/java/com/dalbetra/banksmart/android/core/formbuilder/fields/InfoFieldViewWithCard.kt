/*
 * Renders a read-only info card showing an optional icon and text taken from the field's
 * displayValue or option values. The FormFieldView is recorded only in the tag map, never in a
 * list.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FieldInfoWithCardBinding
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView

class InfoFieldViewWithCard(
    private val ctx: Context,
    private val container: ViewGroup,
    private val formFieldViewMap: MutableMap<String, FormFieldView>
) : FieldRenderer {
    override fun render(field: FormField): View {
        // Inflating against the container gives correct layout params, but the card is not
        // attached; the caller adds the returned root.
        val binding: FieldInfoWithCardBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(ctx),
                R.layout.field_info_with_card, container, false
            )
        // When iconRes is 0, the image is set to GONE so it takes no space in the card.
        if (field.iconRes != 0) {
            binding.crInfoImage.setImageResource(field.iconRes)
        } else {
            binding.crInfoImage.visibility = View.GONE
        }
        binding.crInfoText.text = field.displayValue

        val formFieldView = FormFieldView()
        formFieldView.apply {
            formField = field
            // The FormFieldView holds the inner card container, while render returns binding.root.
            view = binding.cvInfoWithCardContainer
            // joinToString uses ", " as its separator, so options {"a" to "X", "b" to "Y"} show
            // "X, Y".
            val fieldOptions = field.options?.toMutableMap() ?: mutableMapOf()
            fieldOptions.also {
                // Options replace the displayValue text set above, so the card shows text built
                // from the option values; with null or empty options the displayValue text stays.
                if (it.isNotEmpty()) binding.crInfoText.text = it.values.joinToString()
            }
            // An untagged field is not registered anywhere.
            field.tag?.let { formFieldViewMap[it] = this }
        }

        return binding.root
    }

}
