package com.dalbetra.banksmart.android.core.view.common

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.databinding.LayoutImagePreviewBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that shows an image the user picked (a file Uri or a bitmap) under its field's
 * label; its button hands on to [onChange] (pick again / clear the field) and closes the sheet.
 */
class ImagePreviewBottomSheet private constructor(
    private val title: String?,
    private val uri: Uri?,
    private val bitmap: Bitmap?,
    private val onChange: () -> Unit
) : BottomSheetDialogFragment() {

    constructor(title: String?, uri: Uri, onChange: () -> Unit) : this(title, uri, null, onChange)

    constructor(title: String?, bitmap: Bitmap, onChange: () -> Unit) : this(title, null, bitmap, onChange)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutImagePreviewBottomSheetBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        uri?.let { binding.ivPreview.setImageURI(it) }
        bitmap?.let { binding.ivPreview.setImageBitmap(it) }
        binding.btnChange.setOnClickListener {
            onChange()
            dismiss()
        }
        return binding.root
    }
}
