/*
 * Shows digital cheques as tabs in a view pager, with a toolbar back button and a button for
 * issuing a cheque. onCreate starts the load through loadDigitalCheques, which subclasses may
 * replace. The view model then publishes either the account-holder list or the non-account-holder
 * list. Each observer passes its list to setupViewPager with the matching flag. The first
 * non-empty list builds the adapter and binds the tab layout, and later lists are pushed into the
 * existing tab fragments through setupList.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.DigitalCheques
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityDigitalChequeContainerBinding
import org.koin.android.ext.android.inject

open class DigitalChequeContainerActivity : BaseActivity<ActivityDigitalChequeContainerBinding>() {

    protected val digitalChequeVm: DigitalChequeVm by inject()
    private var digitalChequeAdapter: DigitalChequeAdapter? = null

    /**
     * Returns the curved background's height and the view pager's vertical position, both read
     * from the views, so the values reflect the current layout.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> {
        mBinding.run {
            return Pair(dbAvtDcCurvedToolbarBg.root.height, dbAvtDcViewpager.root.y.toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDigitalCheques()
    }

    override fun setupEventListeners() {
        mBinding.dbAvtDcToolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }

        // Opens whichever screen the application configuration maps to the DIGITAL_CHEQUE_ISSUE
        // code.
        mBinding.dbAvtDcIssueCheque.setOnClickListener {
            Router.getInstance(this@DigitalChequeContainerActivity).upTo(
                ApplicationConfiguration.getActivityFromCode("DIGITAL_CHEQUE_ISSUE")
            )
        }

    }


    override fun setupObservers() {
        digitalChequeVm.loading.observe(this, loadingObs)
        // Account-holder data reaches setupViewPager with the flag false.
        digitalChequeVm.digitalChequesList.observe(this) { data ->
            setupViewPager(data, false)
        }

        // Non-account-holder data reaches setupViewPager with the flag true.
        digitalChequeVm.digitalChequesNonAccountHolderList.observe(this) { data ->
            setupViewPager(data, true)
        }
    }

    protected fun setupViewPager(
        digitalChequesList: List<DigitalCheques>,
        nonAccountHolder: Boolean
    ) {
        // An empty list is ignored entirely, so no adapter is created and existing tabs keep their
        // previous contents.
        if (digitalChequesList.isEmpty())
            return

        // The adapter is built only once, so the nonAccountHolder flag of the first non-empty list
        // stays with it. Each later list is matched to a tab fragment by index, and each fragment
        // is cast to DigitalChequeFragment.
        if (digitalChequeAdapter == null) {
            digitalChequeAdapter =
                DigitalChequeAdapter(supportFragmentManager, digitalChequesList, nonAccountHolder)
            mBinding.run {
                dbAvtDcViewpager.viewPager.adapter = digitalChequeAdapter
                dbAvtDcViewpager.tabLayout.setupWithViewPager(dbAvtDcViewpager.viewPager)
            }
        } else {
            // Refresh the already created tabs instead of rebuilding the adapter
            for (index in digitalChequesList.indices) {
                (digitalChequeAdapter!!.getFragment(
                    digitalChequesList[index],
                    index
                ) as DigitalChequeFragment).setupList(
                    digitalChequesList[index].digitalCheques
                )
            }
        }

        // Tab backgrounds are reapplied after every non-empty update, whether the adapter was just
        // created or reused.
        TabLayoutUtils.setTabBG(
            mBinding.dbAvtDcViewpager.tabLayout,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
    }

    override fun setupViews() {
        mBinding.dbAvtDcToolbar.pageTitle.text = getString(R.string.title_digital_cheques)

        handleCurvedToolBar(mBinding.dbAvtDcCurvedToolbarBg, mBinding.dbAvtDcToolbar)

        mBinding.dbAvtDcIssueChequeCard.setShadow(gravity = Gravity.TOP)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_digital_cheque_container
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.dbAvtDcViewpager.tabWrap
    }

    /**
     * Open so that a subclass can start a different load, because the observers above handle
     * either list.
     */
    protected open fun loadDigitalCheques() {
        digitalChequeVm.getDigitalChequesDetails()
    }

}
