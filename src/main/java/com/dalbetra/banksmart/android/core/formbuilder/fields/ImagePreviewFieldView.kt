/*
 * Builds the view for an image-upload form field and routes its clicks to callbacks supplied by
 * the caller. render inflates the layout, shows the icon, title and info text, and wires the
 * download, pick and sample-preview actions. It then restores an earlier selection when the field
 * already holds a value. Last, it records the field in the shared list and tag map and calls
 * onImagePickerFieldInflated, so that callback runs after restore and registration.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldImageUploadBinding
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.ImagePreviewFragment

internal class ImagePreviewFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>,
    private val formFieldViewMap: MutableMap<String, FormFieldView>,
    private val onImagePreviewDownload: (field: FormField) -> Unit,
    private val requestImageSelection: (field: FormField) -> Unit,
    private val onImagePickerFieldRestore: ((LayoutFormFieldImageUploadBinding, FormField) -> Unit),
    private val onImagePickerFieldInflated: (LayoutFormFieldImageUploadBinding, FormField) -> Unit
) : FieldRenderer {
    override fun render(field: FormField): View {
        // Inflated with no parent and not attached, so the caller must add the returned root to
        // its container.
        val binding = LayoutFormFieldImageUploadBinding.inflate(
            LayoutInflater.from(ctx), null, false
        )

        // An iconRes of 0 means no icon, and the layout's own upload icon stays.
        if (field.iconRes != 0)
            binding.ltFfIuUploadIcon.setImageResource(field.iconRes)

        run {
            /**
             * download image branch code
             * */
            binding.ltFfKycImgDownload.setOnClickListener { onImagePreviewDownload.invoke(field) }
        }

        run {
            ViewUtils.setTextViewDrawable(
                binding.ltFfIuPreviewSample,
                R.drawable.ic_help_outline, 18, 18,
                ResourceUtils.getColorFromThemeAttributes(ctx, R.attr.colorPrimary),
                Gravity.END
            )
            binding.ltFfIuTitle.text = field.label
            binding.ltFfIuUploadInfo.text = field.displayValue
            binding.ltFfIuUploadLayout.setOnClickListener {
                requestImageSelection.invoke(field)
            }
            binding.ltFfIuImage.setImageResource(R.drawable.from_account_background)
            binding.ltFfIuPreviewSample.setOnClickListener {
                // The dialog's callback first copies a non-empty placeholder into defaultValue, so
                // the download callback then sees the placeholder as the field's value.
                val imageDialog = ImagePreviewFragment {
                    if (field.placeholder.isNotEmpty()) {
                        field.defaultValue = field.placeholder
                    }
                    onImagePreviewDownload.invoke(field)
                }
                // Image priority is the placeholder string, then imageDrawableSample, then the
                // bundled sample. For example, with an empty placeholder and a null sample,
                // kyc_sample_preview is shown.
                if (field.placeholder.isNotEmpty()) {
                    imageDialog.setImage(field.placeholder)
                } else field.imageDrawableSample?.let {
                    imageDialog.setImage(it)
                } ?: let {
                    imageDialog.setImage(R.drawable.kyc_sample_preview)
                }
                // showNow commits the dialog at once, with an empty fragment tag.
                imageDialog.showNow(ctx.supportFragmentManager, "")
            }
        }

        run {
            // Restore runs when defaultValue has text. If it doesn't, restore runs only when
            // fieldDataValues is non-null and non-empty; otherwise the view keeps the state set
            // above.
            if (!field.defaultValue.isNullOrEmpty()) {
                onImagePickerFieldRestore.invoke(binding, field)
            } else {
                field.fieldDataValues?.let {
                    if (it.isNotEmpty()) {
                        onImagePickerFieldRestore.invoke(binding, field)
                    }
                }
            }
        }

        FormFieldView().apply {
            formField = field
            view = binding.root
            // An untagged field goes only into the list. A repeated tag replaces the earlier map
            // entry.
            field.tag?.let { formFieldViewMap[it] = this }
            formFieldList.add(this)
            onImagePickerFieldInflated.invoke(binding, field)
        }
        return binding.root
    }
}
