package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.databinding.FieldInfoViewBinding
import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * Renders a read-only information row (field type 41): an optional icon and the field's display
 * value, or its label when no display value is set.
 */
class InfoFieldView(
    private val ctx: AppCompatActivity,
    private val container: ViewGroup
) : FieldRenderer {
    override fun render(field: FormField): View {
        val binding = FieldInfoViewBinding.inflate(LayoutInflater.from(ctx), container, false)
        // With no icon the image is hidden with GONE, so its space collapses.
        if (field.iconRes != 0) {
            binding.crInfoImage.setImageResource(field.iconRes)
        } else {
            binding.crInfoImage.visibility = View.GONE
        }
        binding.crInfoText.text = field.displayValue ?: field.label
        return binding.root
    }
}
