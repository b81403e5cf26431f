/*
 * Shows the privileged-account dashboard: customer data bound through data binding, a grid of
 * account operations, and the relationship manager's name, phone and email. The grid comes from
 * the operations list in ApplicationConfiguration. Tapping an item either opens the bank accounts
 * screen filtered to fixed deposits or hands the item's menu to the Router. onViewCreated asks
 * both view models to load. The privilege status observer then fills the manager fields and stores
 * the phone number that the call icon dials. The appointment card routes by a fixed code.
 */
package com.dalbetra.brarilia.android.dashboard.privilege_account_dash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.databinding.ItemActionGridBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentPrivilegeAccountDashboardBinding
import com.dalbetra.brarilia.android.dashboard.home.PrivilegeVm
import org.koin.android.ext.android.inject

class PrivilegeAccountDashboardFragment :
    BaseFragment<FragmentPrivilegeAccountDashboardBinding>() {

    init {
        hasToolbar = true
    }

    private val profileImageManager: ProfileImageManager by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val privilegeVm: PrivilegeVm by inject()
    private val menuConfig: BaseMenuConfig by inject()

    /**
     * Stays empty until privilegedStatusLiveData emits, so a tap on the call icon before then
     * passes an empty string to dispatchCallIntent.
     */
    private var rmContactNumber: String = ""

    private fun setupRecyclerAdapter() {
        // A null or empty operations list sets no adapter and hides priAccPfTv instead, so the
        // grid and its label never show with nothing in them.
        ApplicationConfiguration.privilegAccountOperations?.takeIf { it.isNotEmpty() }
            ?.let {
                mBinding.priAccOperationsRv.adapter =
                    GenericRecyclerAdapter(
                        ApplicationConfiguration.privilegAccountOperations!!,
                        R.layout.item_action_grid,
                        RecyclerCallback<ItemActionGridBinding, Menu> { binder, item, _ ->
                            binder.accItmAccAtGdIcon.loadMenu(item)
                            binder.accItmAccAtGdIcon.tintMenuCompat(false) {
                                it.tintWithActionColor()
                            }
                            binder.accItmAccAtGdName.text = item.name
                            // Each bound row replaces its click listener, so a recycled row always
                            // acts on the item it currently shows.
                            binder.root.setOnClickListener {
                                // Loans against fixed deposits open the fixed deposit account list
                                if (item.code.equals(
                                        "LOAN_AGAINST_FIXED_DEPOSIT",
                                        true
                                    )
                                ) {
                                    // The target activity is looked up by the "BANK_ACCOUNTS"
                                    // code. The "code" extra set to "FIXED_DEPOSIT" tells it which
                                    // accounts to list. The match on the item code ignores case,
                                    // so "loan_against_fixed_deposit" takes this path too.
                                    Intent(
                                        requireContext(),
                                        ApplicationConfiguration.getActivityFromCode(
                                            "BANK_ACCOUNTS"
                                        )
                                    ).also {
                                        it.putExtra(
                                            "code",
                                            "FIXED_DEPOSIT"
                                        )
                                        startActivity(it)
                                    }
                                } else
                                    Router.getInstance(requireContext())
                                        .route(menuConfig.getMenu(item.code))
                            }
                        })

            } ?: kotlin.run {
            // Runs only when the takeIf or the null check above yields null.
            mBinding.priAccPfTv.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_privilege_account_dashboard
    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.priAccProfileIv
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value returned by super is not used. The fragment returns its own binding root after
        // wiring it.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = customerInfoVm
        // Setting the lifecycle owner lets LiveData exposed by customerInfoVm update the bound
        // layout by itself.
        mBinding.lifecycleOwner = this
        // customerInfoVm is registered as a lifecycle observer of this fragment, so it receives
        // the fragment's lifecycle events.
        lifecycle.addObserver(customerInfoVm)
        return mBinding.root
    }

    /**
     * The profile image is set again on every resume, so an image changed on another screen shows
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        profileImageManager.setProfileImage(
            mBinding.priAccProfileIv
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls only start loading. Results reach the screen through the bound customer data
        // and the privilegedStatusLiveData observer.
        customerInfoVm.getUserDataObs()
        privilegeVm.getPrivilegeStatusV2()
    }

    override fun setupEventListeners() {
        mBinding.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        mBinding.priAccCallIconIv.setOnClickListener {
            CommonUtils.dispatchCallIntent(
                rmContactNumber,
                requireContext()
            )
        }
        mBinding.appointmentCardContainer.setOnClickListener {
            Router.getInstance(requireContext())
                .route("PRIVILEGE_APPOINTMENTS")
        }
    }

    override fun setupViews() {
        // The span count comes from ApplicationConfiguration.gridMenuSpanCount. For example, a
        // count of 3 lays out seven operations as rows of 3, 3 and 1. The layout manager is set
        // before setupRecyclerAdapter attaches the adapter.
        mBinding.priAccOperationsRv.layoutManager =
            GridLayoutManager(
                requireContext(), ApplicationConfiguration.gridMenuSpanCount
            )
        setupRecyclerAdapter()
    }

    /**
     * Each emission overwrites rmContactNumber, even with an empty value. An empty mobile or email
     * hides its view rather than showing blank text. For example, rmMobile "" gives a gone number
     * view and an empty dial string.
     */
    override fun setupObservers() {
        privilegeVm.privilegedStatusLiveData.observe(this, { mapRmDetails ->
            rmContactNumber = mapRmDetails.rmMobile
            mBinding.priAccRmName.text = mapRmDetails.rmName.capitalizeAll()
            if (mapRmDetails.rmMobile.isNotEmpty())
                mBinding.priAccRmMobileNumber.text = mapRmDetails.rmMobile
            else mBinding.priAccRmMobileNumber.visibility = View.GONE
            if (mapRmDetails.rmEmail.isNotEmpty()) mBinding.priAccRmEmail.text =
                mapRmDetails.rmEmail
            else mBinding.priAccRmEmail.visibility = View.GONE
        })
    }
}
