/*
 * Hosts one account-list screen picked by the intent's "code" extra, putting the matching fragment
 * into the container and setting the toolbar title. In onCreate it starts loading customer info
 * and binds the view model to the layout. Each change to the customer name reloads the profile
 * image. The title set in setupViews can later be overwritten through setPageTitle.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.view.AppActivityManager
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.ActivityAccountListContainerV3Binding
import com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v1.FoneloanFragment
import com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v2.FoneloanFragmentV2
import org.koin.android.ext.android.inject

class AccountListContainerActivity : BaseActivity<ActivityAccountListContainerV3Binding>(),
    AppActivityManager {
    /**
     * Injected lazily by Koin and shared by the binding, the lifecycle observer and
     * setupObservers, so all three see the same instance.
     */
    private val customerInfoVm: CustomerInfoVm by inject()
    private val profileImageManager: ProfileImageManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerInfoVm.getUserDataObs()
        customerInfoVm.fetchCustomerInfo()
        // Setting a lifecycle owner lets the layout's LiveData bindings refresh; without it the
        // bound fields would not update on their own.
        mBinding.vm = customerInfoVm
        mBinding.lifecycleOwner = this
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(customerInfoVm)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_list_container_v3
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        // Every emission, including a null name, triggers a reload, and the observer stops with
        // the activity.
        customerInfoVm.customerName.observe(this, Observer<String?> {
            loadImage()
        })
    }

    override fun setupViews() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)

        // If the extra is missing or matches no branch, the when block does nothing, so the title
        // stays unset and the container stays empty.
        val selectedWidget = intent?.getStringExtra("code")
        when (selectedWidget) {
            "LOAN" -> {
                mBinding.toolbar.pageTitle.setText(getString(R.string.label_loan_accounts))
                supportFragmentManager.beginTransaction()
                    .replace(mBinding.accountListContainer.id, LoanAccountListFragment())
                    .commit()
            }
            "CARD_LIST" -> {
                // The card list hides the profile image and the wrapper, but the name observer
                // still loads an image into the hidden view.
                mBinding.acMainProfileImage.visibility = View.GONE
                mBinding.wrapper.visibility = View.GONE
                mBinding.toolbar.pageTitle.setText(getString(R.string.fe_ac_cards))
                // The configuration flag chooses which registered fragment code is looked up, and
                // the !! throws a NullPointerException if that code has no fragment.
                if (ApplicationConfiguration.isNepsEnabled) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            mBinding.accountListContainer.id, ApplicationConfiguration
                                .getFragmentFromCode("NEPS_CARD_LIST")!!, null
                        )
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            mBinding.accountListContainer.id, ApplicationConfiguration
                                .getFragmentFromCode("CARD_LIST")!!, null
                        )
                        .commit()
                }

            }
            "DEPOSIT" -> {
                mBinding.toolbar.pageTitle.setText(getString(R.string.fe_ac_all_bank_accounts))
                supportFragmentManager.beginTransaction()
                    .replace(mBinding.accountListContainer.id, BankAccountListFragment())
                    .commit()
            }
            "FIXED_DEPOSIT" -> {
                mBinding.toolbar.pageTitle.setText(getString(R.string.acc_fixed_deposit_account))
                supportFragmentManager.beginTransaction()
                    .replace(mBinding.accountListContainer.id, FixedDepositAccountListFragment())
                    .commit()
            }
            "RECURRING_DEPOSIT" -> {
                mBinding.toolbar.pageTitle.setText(getString(R.string.acc_recurring_deposit_account))
                supportFragmentManager.beginTransaction()
                    .replace(mBinding.accountListContainer.id, RecurringDepositAccountListFragment())
                    .commit()
            }
            "FONELOAN_LOAN_ACCOUNT" -> {
                mBinding.toolbar.pageTitle.setText(getString(R.string.fe_ac_foneloan))
                // The flag picks between the two Foneloan fragment versions; both are placed in
                // the same container.
                if (ApplicationConfiguration.enableFoneloanV2) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            mBinding.accountListContainer.id,
                            FoneloanFragmentV2()
                        )
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            mBinding.accountListContainer.id,
                            FoneloanFragment()
                        )
                        .commit()
                }
            }
        }

    }

    /**
     * The manager fills acMainProfileImage; it runs once per customer-name emission.
     */
    private fun loadImage() {
        profileImageManager.setProfileImage(mBinding.acMainProfileImage)
    }

    /**
     * Writes straight to the toolbar, replacing whatever title setupViews chose for the selected
     * code.
     */
    override fun setPageTitle(pageTitle: String) {
        mBinding.toolbar.pageTitle.text = pageTitle
    }
}
