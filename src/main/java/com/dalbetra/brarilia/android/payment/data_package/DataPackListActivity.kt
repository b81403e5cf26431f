/*
 * Hosts the data package list. onCreate reads the account number and menu from the "data" bundle
 * extra and places a DataPackListFragment built from them into the fragment container. Without the
 * extra, the activity finishes.
 */
package com.dalbetra.brarilia.android.payment.data_package

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.payment.R

class DataPackListActivity : BaseActivity<ActivityContainerBinding>() {
    /**
     * Stays empty when the bundle has no accountNumber key, and is passed to the fragment as it
     * is.
     */
    private var accountNumber: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    override fun setupObservers() {
        // NO-OP
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.pmt_title_choose_data_pack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            intent.getBundleExtra("data")!!.let {
                if (it.containsKey("accountNumber")) {
                    // Throws if the key is present but its value is null, because of the !!.
                    accountNumber = it.getString("accountNumber")!!
                }
                // Without this key no fragment is added, so only the toolbar shows.
                if (it.containsKey("DATA_PACKAGE_MENU")) {
                    val menu = it.getParcelable<Menu>("DATA_PACKAGE_MENU") as Menu
                    supportFragmentManager.beginTransaction()
                        .replace(
                            mBinding.fragmentContainer.id,
                            DataPackListFragment.getInstance(menu, accountNumber)
                        )
                        .commit()
                }

            }

        } else {
            finish()
        }
    }

}
