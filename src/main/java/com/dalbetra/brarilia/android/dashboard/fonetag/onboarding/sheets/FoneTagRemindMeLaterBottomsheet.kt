/*
 * Shows a bottom sheet where the user picks when FoneTag onboarding returns: next login, tomorrow,
 * never, or cancel. Every button dismisses the sheet. Next login and cancel both set the FoneTagVm
 * next-login flag to true. Never also calls the optional listener.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagRemindMeLaterBottomsheetBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject

/**
 * Lets the user choose when FoneTag onboarding is shown again; each choice is stored under the
 * same preference key, so only the last one is kept. The remindMeLaterNever listener is not kept
 * in the fragment arguments, so a sheet the framework re-created has none.
 */
class FoneTagRemindMeLaterBottomsheet() : BottomSheetDialogFragment() {

    constructor(remindMeLaterNever: RemindMeLaterNever) : this() {
        this.remindMeLaterNever = remindMeLaterNever
    }

    private var remindMeLaterNever: RemindMeLaterNever? = null

    private var binding: FragmentFonetagRemindMeLaterBottomsheetBinding? = null
    /**
     * Injected lazily, so the container is first queried on the first click that writes a choice.
     */
    private val sharedPreferences: SharedPreferences by inject()
    private val foneTagVm: FoneTagVm by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFonetagRemindMeLaterBottomsheetBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        setupEventListeners()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupEventListeners() {
        binding!!.apply {
            btnFoneTagRemindMeLater.setOnClickListener {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so readers in the same process see the new value right away.
                sharedPreferences.edit().putString("foneTagWhenShouldWeRemindYou", "foneTagOnBoardingNextTimeILogIn").apply()
                foneTagVm.foneTagCheckNextLoginFlag(true)
                dismiss()
            }

            // Unlike next login, tomorrow leaves the next-login flag in FoneTagVm untouched.
            btnFoneTagRemindMeTomorrow.setOnClickListener {
                sharedPreferences.edit().putString("foneTagWhenShouldWeRemindYou", "foneTagOnBoardingTomorrow").apply()
                dismiss()
            }

            btnFoneTagRemindMeNever.setOnClickListener {
                sharedPreferences.edit().putString("foneTagWhenShouldWeRemindYou", "foneTagOnBoardingNever").apply()
                dismiss()
                // The listener runs after dismiss; if it is null, only the stored choice changes.
                remindMeLaterNever?.onClick()
            }

            // Cancel writes no choice, so any value stored earlier under the key stays in place.
            foneTagOfflinePaymentRemindMeLaterCancel.setOnClickListener {
                dismiss()
                foneTagVm.foneTagCheckNextLoginFlag(true)
            }
        }
    }

    fun interface RemindMeLaterNever {
        fun onClick()
    }
}
