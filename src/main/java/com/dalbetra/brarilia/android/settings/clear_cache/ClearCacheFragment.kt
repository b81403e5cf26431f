/*
 * Shows a bottom sheet that asks the user to confirm clearing the cache. A biometric checkbox
 * appears only when the injected view model reports biometrics enabled for the current context.
 * Confirming passes the checkbox state to clearCache and finishes the host activity. Any cancel of
 * the sheet also finishes that activity, through onCancel, without clearing anything.
 */
package com.dalbetra.brarilia.android.settings.clear_cache

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.DialogClearCacheBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class ClearCacheFragment : BottomSheetDialogFragment() {

    companion object {
        fun getInstance(): ClearCacheFragment {
            return ClearCacheFragment()
        }
    }

    private val clearCacheVm: ClearCacheVm by inject()
    private lateinit var binding: DialogClearCacheBinding

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The host activity closes however the sheet is cancelled, so the sheet is never left
        // dismissed over an empty activity.
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogClearCacheBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isBiometricEnabled = clearCacheVm.isBiometricEnabled(requireContext())
        if (isBiometricEnabled) {
            // Only ever made visible here; nothing hides it again.
            binding.lgClsCheBiometricCheckbox.visibility = View.VISIBLE
        }

        binding.stgClsCheBiometricClearCache.setOnClickListener {
            // The checkbox state is read even when the box was never made visible.
            clearCacheVm.clearCache(binding.lgClsCheBiometricCheckbox.isChecked)
            requireActivity().finish()
        }

        binding.stgClsCheBiometricCancel.setOnClickListener {
            // cancel() rather than dismiss() so that onCancel runs and the activity finishes.
            requireDialog().cancel()
        }
    }
}
