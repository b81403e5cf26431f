package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.databinding.FieldLabelValueImageBinding
import com.dalbetra.banksmart.android.core.formbuilder.FormField

/**
 * Renders a read-only row of an image beside a label and its value (field type 40).
 */
class LabelValueImageFieldView(
    private val ctx: AppCompatActivity,
    private val container: ViewGroup
) : FieldRenderer {
    override fun render(field: FormField): View {
        val binding = FieldLabelValueImageBinding.inflate(LayoutInflater.from(ctx), container, false)
        binding.tvLabel.text = field.label
        binding.tvValue.text = field.displayValue ?: field.labelValue
        // A non-empty iconUrl takes precedence over iconRes; with neither the image is hidden.
        when {
            !field.iconUrl.isNullOrEmpty() -> Glide.with(ctx).load(field.iconUrl).into(binding.ivImage)
            field.iconRes != 0 -> binding.ivImage.setImageResource(field.iconRes)
            else -> binding.ivImage.visibility = View.GONE
        }
        return binding.root
    }
}
