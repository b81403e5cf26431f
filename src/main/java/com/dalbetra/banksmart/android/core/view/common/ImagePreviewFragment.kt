/*
 * Shows one image in a dialog, either loaded from a URL through Glide or set from a drawable
 * resource; the download button runs the callback given at construction and then dismisses.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.databinding.FragmentImagePreviewBinding

/**
 * Dialog that shows a sample image (a URL or a drawable); its download button hands on to
 * [onDownload] and closes the dialog.
 */
class ImagePreviewFragment(private val onDownload: () -> Unit) : DialogFragment() {

    private var imageUrl: String? = null
    @DrawableRes
    private var imageRes: Int? = null

    /**
     * Each setter clears the other source, so only the last one set is shown. The fields are read
     * only in onCreateView, so a change made after the view exists is not shown.
     */
    fun setImage(url: String) {
        imageUrl = url
        imageRes = null
    }

    fun setImage(@DrawableRes res: Int) {
        imageRes = res
        imageUrl = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImagePreviewBinding.inflate(inflater, container, false)
        imageUrl?.let { Glide.with(this).load(it).into(binding.ivPreview) }
        imageRes?.let { binding.ivPreview.setImageResource(it) }
        binding.btnDownload.setOnClickListener {
            onDownload()
            dismiss()
        }
        return binding.root
    }
}
