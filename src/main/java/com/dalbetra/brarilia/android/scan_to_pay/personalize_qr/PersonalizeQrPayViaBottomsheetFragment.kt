/*
 * Lists the given Menu entries in a bottom sheet and reports either the tapped entry's code or
 * "CLOSE_SHEET" to the SelectionListener. onCreateView inflates the binding, onViewCreated fills a
 * vertical RecyclerView through GenericRecyclerAdapter, and onDestroyView clears the binding. The
 * item handler, the close button and onDestroyView share the selectionReported flag. That way a
 * tap's own report is not followed by a second "CLOSE_SHEET" at teardown.
 */
package com.dalbetra.brarilia.android.scan_to_pay.personalize_qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.brarilia.android.scan_to_pay.R
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentPersonalizeQrPayViaBottomsheetBinding
import com.dalbetra.brarilia.android.scan_to_pay.databinding.ItemBottomSheetPayViaMenuListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PersonalizeQrPayViaBottomsheetFragment(
    private val personalizeQrChannelMenus: List<Menu>,
    private val listener: SelectionListener
) : BottomSheetDialogFragment() {

    private var binding: FragmentPersonalizeQrPayViaBottomsheetBinding? = null
    /**
     * Set before dismiss() in both tap handlers, because dismissal can lead to onDestroyView,
     * which reads this flag. Nothing resets it to false.
     */
    private var selectionReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against container with attachToRoot false, so the returned root is attached by
        // the dialog rather than here.
        binding =
            FragmentPersonalizeQrPayViaBottomsheetBinding.inflate(
                LayoutInflater.from(requireContext()),
                container,
                false
            )
        return binding!!.root
    }


    fun interface SelectionListener {
        fun onItemSelected(code: String)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reports "CLOSE_SHEET" only when the sheet was closed without an item or close-button tap.
        if (!selectionReported) listener.onItemSelected("CLOSE_SHEET")
    }

    private fun onCloseBtnTapped() {
        selectionReported = true
        dismiss()
        // Reported directly here; because the flag is already set, onDestroyView will not add a
        // second "CLOSE_SHEET".
        listener.onItemSelected("CLOSE_SHEET")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One row per Menu, in list order; an empty list leaves only the close button.
        binding!!.fgBtmShtLstRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.fgBtmShtLstRecyclerView.adapter =
            GenericRecyclerAdapter(
                personalizeQrChannelMenus,
                R.layout.item_bottom_sheet_pay_via_menu_list
            ) { itemBinding: ItemBottomSheetPayViaMenuListBinding, item: Menu, _ ->
                itemBinding.itmBtmShtLstTitle.text = item.name
                itemBinding.itmBtmShtLstIcon.loadMenu(
                    item,
                    R.drawable.bank_logo_small
                )
                // Each row's lambda captures its own item, so the reported code is that of the
                // Menu bound to the tapped row.
                itemBinding.root.setOnClickListener {
                    selectionReported = true
                    dismiss()
                    listener.onItemSelected(item.code)
                }
            }
        binding!!.ltBsBtmShClose.setOnClickListener {
            onCloseBtnTapped()
        }
    }


}
