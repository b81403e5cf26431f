/*
 * Lists data packages in a RecyclerView, built from the package list, menu and account number held
 * in the fragment's arguments. The list is bound in onCreateView, after the base call. Each row
 * shows a logo, the name, an optional short description and the price. Each row also has two
 * actions: buying, which routes to the data-pack form, and viewing more, which opens a detail
 * bottom sheet.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.DataPackage
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackWithChipsBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDataPackBinding

class DataPackChipsFragment() : BaseFragment<FragmentDataPackWithChipsBinding>() {

    /**
     * Stores every input in the arguments bundle instead of in fields, so the values survive when
     * Android recreates the fragment through the no-argument constructor.
     */
    constructor(items: List<DataPackage>, menu: Menu, accountNumber: String) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("items", ArrayList(items))
            putParcelable("DATA_PACKAGE_MENU", menu)
            putString("accountNumber", accountNumber)
        }
    }

    /**
     * These values are read from the arguments on every access. A missing list gives an empty list
     * and a missing account number gives an empty string, but a missing menu throws through !!.
     */
    private val items: List<DataPackage> get() = requireArguments().getParcelableArrayList<DataPackage>("items").orEmpty()
    private val menu: Menu get() = requireArguments().getParcelable("DATA_PACKAGE_MENU")!!
    private val accountNumber: String get() = requireArguments().getString("accountNumber").orEmpty()

    override fun getLayoutId(): Int = R.layout.fragment_data_pack_with_chips

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
    }

    private fun setupPackageListWithType(list: List<DataPackage>) {
        mBinding.rvDataPackWithChips.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = GenericRecyclerAdapter(
                items = list,
                layoutId = R.layout.row_data_pack
            ) { rowBinding: RowDataPackBinding, dp: DataPackage, _ ->
                rowBinding.apply {
                    // Wraps the package image path in a Menu so the loadMenu extension can load
                    // it.
                    val logoWithPlaceholder = Menu(icon = dp.imagePath)
                    pmtDpListIv.loadMenu(logoWithPlaceholder)
                    pmtDpListName.text = dp.name
                    // Uses GONE rather than INVISIBLE, so an empty description takes no space in
                    // the row.
                    if (dp.shortDescription.isNotEmpty()) {
                        pmtDpListShortDesc.text = dp.shortDescription
                        pmtDpListShortDesc.visibility = View.VISIBLE
                    } else
                        pmtDpListShortDesc.visibility = View.GONE
                    pmtDpListPrice.setAmount(dp.priceTotal)
                    pmtDpListPrice.setPrefix("NPR")
                    // Forwards the chosen package, plus the menu and account number this fragment
                    // received under the same keys, to the activity configured for DATA_PACK_FORM.
                    btnDataPackBuyNow.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putParcelable("DATA_PACKAGE_DETAILS", dp)
                        bundle.putParcelable("DATA_PACKAGE_MENU", menu)
                        bundle.putString("accountNumber", accountNumber)
                        Router.getInstance(this@DataPackChipsFragment.requireContext(), bundle)
                            .upTo(
                                ApplicationConfiguration.getActivityFromCode(
                                    "DATA_PACK_FORM"
                                )
                            )
                    }
                    btnDataPackViewMore.setOnClickListener {
                        // The sheet is attached to childFragmentManager with an empty tag.
                        DataPackBottomSheet(dp)
                            .show(childFragmentManager, "")
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Runs before the list is set up, because setupPackageListWithType uses mBinding right
        // after.
        super.onCreateView(inflater, group, bundle)
        // Reading items here calls requireArguments(), so a fragment created without arguments
        // throws at this point.
        setupPackageListWithType(items)
        return mBinding.root
    }

}
