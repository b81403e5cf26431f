package com.dalbetra.banksmart.android.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.LayoutBaseBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title row (the title and a close button) above the subclass's own view.
 * The subclass gives the title ([getTitleRes]), its view ([getLayoutView]) and fills it
 * ([setupViews]) once the sheet's view exists.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    protected var baseBinding: LayoutBaseBottomSheetBinding? = null

    abstract fun getTitleRes(): String

    abstract fun getLayoutView(): View

    abstract fun setupViews()

    /**
     * Reads the sheet's arguments, when it was given any, before its view is made.
     */
    open fun onParseArgument(args: Bundle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { onParseArgument(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: LayoutBaseBottomSheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.layout_base_bottom_sheet,
            container,
            false
        )
        baseBinding = binding
        binding.tvTitle.text = getTitleRes()
        binding.tvClose.setOnClickListener { dismiss() }
        binding.flContainer.addView(
            getLayoutView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseBinding = null
    }

    /**
     * Opens the sheet to its full height when the search field takes focus, so the list stays
     * above the keyboard.
     */
    protected fun setupEditTextExpansion(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @JvmName("setupEditTextExpansionOnField")
    protected fun EditText.setupEditTextExpansion() = setupEditTextExpansion(this)
}
