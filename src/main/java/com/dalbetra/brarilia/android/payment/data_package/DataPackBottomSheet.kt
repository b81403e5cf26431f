/*
 * Shows one DataPackage in a bottom sheet. The secondary constructor stores the package in the
 * fragment arguments, and the getter reads it back from there on every use. onCreateView fills the
 * bound views from it and wires the close button to dismiss. The sheet therefore works only when
 * it was built through the DataPackage constructor.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.domain.model.DataPackage
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.DataPackBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The full details of one data package (its "View More" on the package list): logo, name, price
 * and the long description.
 */
class DataPackBottomSheet() : BottomSheetDialogFragment() {

    /**
     * The package goes into arguments rather than a field so that it survives recreation, which
     * uses the no-argument constructor. bundleOf stores it as a Parcelable, and the getter reads
     * it back as one.
     */
    constructor(dataPackage: DataPackage) : this() {
        arguments = bundleOf("dataPackage" to dataPackage)
    }

    /**
     * Throws if arguments are missing or hold no package under this key, so there is no
     * empty-sheet fallback.
     */
    private val dataPackage: DataPackage get() = requireArguments().getParcelable("dataPackage")!!

    private lateinit var binding: DataPackBottomsheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.data_pack_bottomsheet, container, false)
        binding.pmtDpBsIv.loadMenu(Menu(icon = dataPackage.imagePath))
        binding.pmtDpBsName.text = dataPackage.name
        binding.pmtDpBsPrice.setAmount(dataPackage.priceTotal)
        binding.pmtDpBsPrice.setPrefix("NPR")
        // An empty long description falls back to the short one. For example, description "" with
        // shortDescription "1GB" shows "1GB".
        binding.pmtDpBsLongDesc.text = dataPackage.description.ifEmpty { dataPackage.shortDescription }
        binding.pmtDpBsClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
