package com.dalbetra.banksmart.android.core.view

import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBinding
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger

/**
 * Hosts one screen given by code: the intent's "data" bundle names the fragment
 * ("FRAGMENT_CODE", looked up in the app's fragment map) and the toolbar's "title"; the fragment
 * gets the whole bundle as its arguments. A fragment's result (setResult) is this activity's.
 */
open class ContainerActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun setupViews() {
        val data = intent.getBundleExtra("data")
        makeActionProgressBar(mBinding.toolbar.progressBar)
        mBinding.toolbar.btnLogout.visibility = View.GONE
        setPageTitle(data?.getString("title").orEmpty())

        val fragmentCode = data?.getString("FRAGMENT_CODE")
        if (fragmentCode.isNullOrEmpty()) {
            Logger.error("No fragment code given to ContainerActivity")
            finish()
            return
        }
        if (supportFragmentManager.findFragmentByTag(fragmentCode) == null) {
            val fragment = AndroidUtils.getFragment(this, supportFragmentManager, fragmentCode)
            fragment.arguments = data
            supportFragmentManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, fragment, fragmentCode)
                .commit()
            // the screen sets this toolbar up (its title, its buttons) when it starts (BaseFragment.onToolbarReady)
            (fragment as? BaseFragment<*>)?.setupToolbar(mBinding.toolbar)
        }
        handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun setPageTitle(title: String) {
        mBinding.toolbar.pageTitle.text = title
    }

    /**
     * Sets the height of the curved toolbar background, in dp.
     */
    fun setCurvedToolBarSize(heightDp: Int) {
        val curveView = mBinding.crAvtCntCurvedToolbarBg.curveEdgeView
        val params = curveView.layoutParams
        params.height = Converter.dpToPx(this, heightDp)
        curveView.layoutParams = params
    }

    /**
     * Removes the curved toolbar background; the toolbar gets its plain background back.
     */
    fun hideCurvedToolbarBg() {
        mBinding.crAvtCntCurvedToolbarBg.root.visibility = View.GONE
        handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }
}
