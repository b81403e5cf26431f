/*
 * Shows the data packages for one payment menu. onCreate reads the menu and account number from
 * the arguments and asks DataPackVm for packages. The success observer then shows either a tabbed
 * pager with one DataPackChipsFragment per package type, or a flat RecyclerView when no typed
 * groups come back. Tapping a flat row passes the package, menu and account number to the activity
 * configured for "DATA_PACK_FORM". A failure shows an error dialog that finishes the activity.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.DataPackage
import com.dalbetra.banksmart.android.core.domain.model.DataPackageWithType
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.updateTabMargins
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackListBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDataPackBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

class DataPackListFragment: BaseFragment<FragmentDataPackListBinding>() {

  /**
   * Injected lazily through Koin, so the view model is resolved on first use in onCreate.
   */
  private val dataPackVm: DataPackVm by inject()

  private lateinit var menu: Menu

  /**
   * Stays empty when the argument is absent; it is still forwarded to the form screen and to every
   * chip page.
   */
  private var accountNumber = ""

  companion object{
    /**
     * The keys written here must match the ones read in onCreate and the ones re-sent to the form
     * screen.
     */
    fun getInstance(menu: Menu, accountNumber: String): DataPackListFragment {
      return DataPackListFragment().apply {
        arguments = Bundle().apply {
          putParcelable("DATA_PACKAGE_MENU", menu)
          putString("accountNumber", accountNumber)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null){
      // Create the fragment through getInstance so that this argument is present; the code below
      // reads menu unconditionally.
      menu = arguments?.getParcelable("DATA_PACKAGE_MENU")!!
      if (requireArguments().containsKey("accountNumber")){
        accountNumber = arguments?.getString("accountNumber")!!
      }
    }
    requestApiCall(menu.code)
  }

  private fun requestApiCall(code: String){
    // Maps the menu code to a route code, e.g. "NCELL_DATA" becomes "NCELL_DATA_PACKAGE"; for any
    // other code no request is made, so none of the observers ever fire.
    when(code){
      "NCELL_DATA" -> {
        dataPackVm.getDataPackages("NCELL_DATA_PACKAGE")
      }
      "NTC_DATA" -> {
        dataPackVm.getDataPackages("NTC_DATA_PACKAGE")
      }
      else -> {
        print("$code is not a expected code to fetch data")
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.fragment_data_pack_list

  override fun setupViews() {
  }


  /**
   * Used only when the response has no typed groups.
   */
  private fun setupPackageList(packages: List<DataPackage>){
    mBinding.pmtDpRv.apply {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      adapter = GenericRecyclerAdapter(
        packages,
        R.layout.row_data_pack
      ){binding: RowDataPackBinding, item: DataPackage, _ ->
        binding.llDataPackViewMoreAndBuyNow.visibility = View.GONE
        // Wraps the image path in a Menu so the existing loadMenu extension can load it.
        binding.pmtDpListIv.loadMenu(Menu(icon = item.imagePath))
        binding.pmtDpListName.text = item.name
        // Rows may be reused with a different state, so visibility is set in both branches.
        if (item.shortDescription.isNotEmpty()){
          binding.pmtDpListShortDesc.text = item.shortDescription
          binding.pmtDpListShortDesc.visibility = View.VISIBLE
        }else{
          binding.pmtDpListShortDesc.visibility = View.GONE
        }
        binding.pmtDpListPrice.apply {
          amount = item.priceTotal
          prefix = "NPR"
        }
        // Captures this row's item, so a tap always forwards the package shown in that row.
        binding.pmtDpListMcv.setOnClickListener {
          val bundle = Bundle().apply {
            putParcelable("DATA_PACKAGE_DETAILS", item)
            putParcelable("DATA_PACKAGE_MENU", menu)
            putString("accountNumber", accountNumber)
          }
          Router.getInstance(requireContext(), bundle)
            .upTo(ApplicationConfiguration.getActivityFromCode("DATA_PACK_FORM"))
        }
      }
    }
  }

  override fun setupEventListeners() {
  }

  override fun setupObservers() {
    dataPackVm.loading.observe(this, getLoadingObs())

    // Shows either the tabs or the flat list, never both; each branch hides the container of the
    // other.
    dataPackVm.dataPackApiSuccess.observe(this){ items ->
      if (items.dataPackages.isNotEmpty()){
        mBinding.pmtDpRv.visibility = View.GONE
        mBinding.llDataPackWithType.visibility = View.VISIBLE
        mBinding.laLftFeatureViewPager.adapter = DataPackAdapter(items.dataPackages)
        // Tab titles index into the same list as the pager adapter, so with two groups there are
        // two tabs, each named by its group's type.
        TabLayoutMediator(mBinding.laLftFeatureTab, mBinding.laLftFeatureViewPager){ tab, position ->
          tab.text = items.dataPackages[position].type
        }.attach()
        mBinding.laLftFeatureTab.updateTabMargins(0, 0, 8)
      }else{
        mBinding.llDataPackWithType.visibility = View.GONE
        setupPackageList(items.packages)
      }
    }

    dataPackVm.dataPackApiFailure.observe(this){
      // Any failure message closes the whole host activity, not just this fragment.
      NotificationUtils.errorDialogFinishActivity(requireActivity(), it)
    }
  }

  /**
   * Bound to this fragment, so each page lives in its child fragment manager.
   */
  inner class DataPackAdapter(private val dataPakageWithInformation: List<DataPackageWithType>) : FragmentStateAdapter(this@DataPackListFragment){
    override fun getItemCount(): Int {
      return dataPakageWithInformation.size
    }

    override fun createFragment(position: Int): Fragment {
      // Each page gets only its own group's packs, plus the shared menu and account number.
      return DataPackChipsFragment(
        dataPakageWithInformation[position].packs, menu, accountNumber)
    }
  }
}
