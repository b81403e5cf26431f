/*
 * Runs a three-page share application flow in a ViewPager: unit entry at index 0, application
 * details at 1 and the completion page at 2. onCreate binds the balance and show/hide view models
 * to the layout, ties them to the activity lifecycle, requests the balance, and then builds the
 * pages and adapter in that order. Pages move forward through loadFragment() and back through
 * loadFragment(steps) or the back key. Each page change sets the title and toolbar visibility and
 * calls a method on the newly selected fragment. The public fields hold values kept at activity
 * level while the flow runs.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericStatePagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.pagertransformation.DepthPageTransformer
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.ActivityApplyForShareContainerBinding
import org.koin.android.ext.android.inject
import java.util.LinkedHashMap

open class ApplyForShareContainerActivity : BaseActivity<ActivityApplyForShareContainerBinding>() {

    private val accountBalanceVm: AccountBalanceVm by inject()
    protected val hideShowBalanceVm: HideShowBalanceVm by inject()

    protected val titleFragmentList: MutableList<TitleFragment> = mutableListOf()

    var appliedKitta: String = ""
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    var requestData: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Passed to ShareApplyCompleteFragment.getData each time page 2 is selected, so it must be set
     * before moving to that page.
     */
    var completeSuccessMessage: String = ""
    var selectedAccountInformation: BankAccountInformation = BankAccountInformation()

    override fun getLayoutId(): Int = R.layout.activity_apply_for_share_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        mBinding.lifecycleOwner = this

        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)

        accountBalanceVm.getAccountBalance()


        // addFragments must run before setAdapter, because setAdapter reads titleFragmentList for
        // both the offscreen limit and the adapter contents.
        addFragments()
        setAdapter()
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_apply_for_share)
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbar)
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.vpApplyForShare.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 1 shows the details title and pages 0 and 2 show the apply title. The toolbar
            // is hidden only on page 2. For example, selecting 2 gives the apply title with no
            // toolbar.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_application_details)
                } else {
                    mBinding.toolbar.pageTitle.text = getString(R.string.asba_title_apply_for_share)
                }
                mBinding.toolbar.myToolbar.visibility = if (position == 2) View.GONE else View.VISIBLE
                if (mBinding.vpApplyForShare.adapter != null) {
                    // The cast relies on setAdapter having installed a GenericStatePagerAdapter.
                    val pagerAdapter: GenericStatePagerAdapter = mBinding.vpApplyForShare.adapter as GenericStatePagerAdapter
                    val currFragment: Fragment = pagerAdapter.getItem(position)

                    if (currFragment is EnterUnitNumberFragment) {
                        currFragment.getEnteredFormFieldValue()
                    }
                    if (currFragment is ApplicationDetailsFragment) {
                        currFragment.getEnteredFormFieldValue()
                    }
                    if (currFragment is ShareApplyCompleteFragment)
                        currFragment.getData(completeSuccessMessage)

                }
            }

        })
    }

    override fun setupObservers() {
        // One observer is shared by both sources below, so show/hide logic lives in a single
        // place.
        val showBalanceObs = Observer<Boolean> { showBalance ->
            if (showBalance) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }
        // When a balance arrives, the current show/hide choice is applied again. An unset choice
        // counts as false, so the balance stays hidden.
        accountBalanceVm.balanceLoaded.observe(this, Observer {
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        })
        hideShowBalanceVm.showBalance.observe(this, showBalanceObs)
    }

    /**
     * Clears first so repeated calls do not duplicate pages. The order here fixes the indices 0, 1
     * and 2 that onPageSelected and onBackPressed hard-code.
     */
    protected open fun addFragments() {
        titleFragmentList.clear()

        titleFragmentList.add(TitleFragment(getString(R.string.asba_title_apply_for_share), EnterUnitNumberFragment.getInstance()))
        titleFragmentList.add(TitleFragment(getString(R.string.asba_title_application_details), ApplicationDetailsFragment.getInstance()))
        titleFragmentList.add(TitleFragment(getString(R.string.asba_title_complete), ShareApplyCompleteFragment.getInstance()))

    }

    /**
     * Advances one page. ViewPager clamps out-of-range indices, so calling this on the last page
     * keeps it there.
     */
    fun loadFragment() {
        mBinding.vpApplyForShare.currentItem = mBinding.vpApplyForShare.currentItem + 1
    }

    /**
     * Moves back by steps pages. For example, loadFragment(2) from page 2 returns to page 0.
     */
    fun loadFragment(steps: Int) {
        mBinding.vpApplyForShare.currentItem = mBinding.vpApplyForShare.currentItem - steps
    }

    private fun setAdapter() {
        mBinding.vpApplyForShare.setPageTransformer(true, DepthPageTransformer())
        // With three pages the limit is 2, so every page stays attached while the user moves
        // between them.
        mBinding.vpApplyForShare.offscreenPageLimit = titleFragmentList.size - 1
        mBinding.vpApplyForShare.adapter = GenericStatePagerAdapter(supportFragmentManager, titleFragmentList)
    }

    /**
     * Page 0 leaves the activity and page 2 ignores back entirely. Any other page steps back one,
     * for example from 1 to 0.
     */
    override fun onBackPressed() {
        when (mBinding.vpApplyForShare.currentItem) {
            0 -> super.onBackPressed()
            2 -> return
            else -> mBinding.vpApplyForShare.currentItem = mBinding.vpApplyForShare.currentItem - 1
        }
    }
}
