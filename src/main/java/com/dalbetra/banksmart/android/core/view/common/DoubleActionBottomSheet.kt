/*
 * Shows a title, a description, an icon and two buttons in a modal bottom sheet. The constructor
 * writes everything it is given into the arguments bundle, and the private getters read those
 * values back when the view is built. Binding lives from onCreateView to onDestroy. Each button
 * runs its callback when one is set and otherwise dismisses the sheet.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dalbetra.banksmart.android.core.databinding.LayoutDoubleActionViewBinding
import com.dalbetra.banksmart.android.core.extensions.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Two-button confirm sheet; the first button shows the secondary label and the second the primary
 * label. The texts and icon are kept in the arguments, so a sheet the system re-created shows
 * them again; the callbacks are not, so its buttons then only dismiss it.
 */
class DoubleActionBottomSheet() : BottomSheetDialogFragment() {

    constructor(
        title: String,
        desc: String,
        iconRes: Int,
        primaryAction: String = "Confirm",
        secondaryAction: String = "Cancel"
    ) : this() {
        // Bundle keys must match the getters below. The default labels are repeated there as
        // fallbacks.
        arguments = bundleOf(
            "title" to title, "desc" to desc, "iconRes" to iconRes,
            "primaryAction" to primaryAction, "secondaryAction" to secondaryAction
        )
    }

    /**
     * Each getter reads the bundle on every access. requireArguments throws if the no-argument
     * constructor was used without setting arguments.
     */
    private val title: String get() = requireArguments().getString("title", "")
    private val desc: String get() = requireArguments().getString("desc", "")
    private val iconRes: Int get() = requireArguments().getInt("iconRes")
    private val primaryAction: String get() = requireArguments().getString("primaryAction", "Confirm")
    private val secondaryAction: String get() = requireArguments().getString("secondaryAction", "Cancel")

    private var _binding: LayoutDoubleActionViewBinding? = null
    /**
     * Throws if accessed outside the window between onCreateView and onDestroy.
     */
    private val binding get() = _binding!!

    var actionOneCallback: (() -> Unit)? = null
    var actionTwoCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutDoubleActionViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Insets all three guidelines by 32 dp, converted to pixels with the dp extension.
            ltDavStart.setGuidelineBegin(32.dp(requireContext()))
            ltDavEnd.setGuidelineEnd(32.dp(requireContext()))
            ltDavGuideBottom.setGuidelineEnd(32.dp(requireContext()))

            ltDavImageView.setImageResource(iconRes)

            ltDavTitle.text = title
            ltDavDesc.text = desc

            ltDavActionOne.text = secondaryAction
            ltDavActionTwo.text = primaryAction

            ltDavActionOne.setOnClickListener {
                // invoke returns Unit, which is never null, so dismiss runs only when no callback
                // is set. A set callback must dismiss the sheet itself.
                actionOneCallback?.invoke() ?: dismiss()
            }

            ltDavActionTwo.setOnClickListener {
                actionTwoCallback?.invoke() ?: dismiss()
            }
        }
    }
}
