/*
 * Displays a titled list of Menu items in a bottom sheet dialog. The menus and title come either
 * from the two-argument constructor or, if either is missing, from the "menuList" and "title"
 * arguments that initializeArgs reads in onCreateView. Each row loads its icon from the icon
 * string, or from iconId, or shows a default logo when iconId is 0. Tapping a row dismisses the
 * sheet and routes to the menu's code through Router. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.FragmentBottomSheetMenuListBinding
import com.dalbetra.banksmart.android.core.databinding.ItemBottomSheetMenuListBinding
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics


import com.bumptech.glide.load.engine.DiskCacheStrategy

class BottomSheetMenuListFragment : BottomSheetDialogFragment {

    /**
     * Non-null only while the view exists. Every use after onDestroyView would hit the !! checks.
     */
    private var binding: FragmentBottomSheetMenuListBinding? = null

    private var menus: List<Menu>? = null
    private var title: String? = null

    constructor(menus: List<Menu>?, title: String?) : super() {
        this.menus = menus
        this.title = title
    }

    /**
     * Fragments that the system recreates use the no-argument constructor, so in that case menus
     * and title must come from the arguments.
     */
    constructor() : super()

    private fun initializeArgs() {
        // Both values are needed to skip argument parsing. If only one was passed to the
        // constructor, both are read again from the arguments.
        if (menus != null && title != null)
            return

        try {
            // The cast is unchecked, and a missing arguments bundle throws here. Both cases land
            // in the catch below.
            val mMenus: List<Menu>? =
                arguments!!.get("menuList") as List<Menu>?
            val mTitle: String? = arguments!!.getString("title")

            if (mMenus == null || mTitle == null) {
                throw IllegalArgumentException(getString(R.string.cr_provide_both_menu_and_title))
            }

            menus = mMenus
            title = mTitle
        } catch (e: Exception) {
            Logger.error(e)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are resolved before inflation, so onViewCreated already knows whether there is
        // anything to show.
        initializeArgs()

        binding = FragmentBottomSheetMenuListBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, since the fragment can
        // outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no menus nothing is bound, and the sheet is already being dismissed.
        if (menus == null) return
        binding!!.fgBtmShtLstTitle.text = title
        binding!!.fgBtmShtLstClose.setOnClickListener { dismiss() }
        binding!!.fgBtmShtLstRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.fgBtmShtLstRecyclerView.adapter = GenericRecyclerAdapter(
            menus!!,
            R.layout.item_bottom_sheet_menu_list
        ) { binding: ItemBottomSheetMenuListBinding, menu: Menu, _: List<Menu> ->
            if (menu.icon.length > 0) {
                Glide.with(this@BottomSheetMenuListFragment).load(menu.icon).error(R.drawable.ic_report_an_error).into(binding.itmBtmShtLstIcon)
            } else {
                try {
                    // An iconId of 0 means no resource was given, so the bundled small bank logo
                    // is used.
                    if (menu.iconId == 0) {
                        binding.itmBtmShtLstIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bank_logo_small
                            )
                        )
                    } else {
                        Glide.with(this@BottomSheetMenuListFragment).load(menu.iconId)
                            .error(R.drawable.ic_report_an_error)
                            .placeholder(R.drawable.ic_report_an_error)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .useAnimationPool(true)
                            .into(binding.itmBtmShtLstIcon)
                    }
                } catch (e: Exception) {
                    // If loading fails, the resource id and menu code are logged to Crashlytics
                    // and the row keeps whatever image it had.
                    FirebaseCrashlytics.getInstance()
                        .log("Resource Not Found -> Resource Name " + menu.iconId + " -> Menu Code " + menu.code)
                }
            }
            binding.itmBtmShtLstTitle.text = menu.name
            // The sheet is dismissed before routing, so the destination opens without the sheet
            // still on screen.
            binding.root.setOnClickListener {
                dismiss()
                Router.getInstance(requireContext()).route(menu.code)
            }
        }
    }
}
