/*
 * Shows a fixed list of security tips, read from a string array resource, on a screen with a
 * curved toolbar. onCreate sets the toolbar as the action bar, hooks its navigation icon to back,
 * and fills its own page title. setupViews fills the RecyclerView with one row per array entry.
 * The two curve callbacks hand the curved toolbar handling its measurements and the view it
 * affects.
 */
package com.dalbetra.brarilia.android.info.security_awareness

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.ActivitySecurityAwarenessBinding
import com.dalbetra.brarilia.android.info.databinding.InfoRowSecurityAwarenessBinding

class SecurityAwarenessContainerActivity : BaseActivity<ActivitySecurityAwarenessBinding>() {
    /**
     * The first value is the curved background's height. The second is the card container's y
     * offset in pixels, truncated to an int.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> = Pair(mBinding!!.infAvtSecAwrCurvedToolbarBg.root.height, mBinding!!.infAvtSecAwrCardContainer.y.toInt())

    override fun getViewEffectedByCurvedToolbar(): View = mBinding!!.rvSecurityTips

    override fun getLayoutId(): Int = R.layout.activity_security_awareness

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleCurvedToolBar(mBinding!!.infAvtSecAwrCurvedToolbarBg, mBinding!!.toolbar)
        setSupportActionBar(mBinding!!.toolbar!!.myToolbar)
        // The page title is shown in the toolbar's own title view
        if (supportActionBar != null) {
            supportActionBar!!.title = ""
        }
        mBinding!!.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding!!.toolbar.pageTitle.setText(R.string.info_security_tips)
    }

    override fun setupViews() {
        val progressBar = mBinding!!.toolbar.progressBar
        makeActionProgressBar(progressBar)

        mBinding!!.rvSecurityTips.setHasFixedSize(true)
        // Each row's binding gets its tip text in tvTitle; the lambda's third argument is not used
        // here.
        mBinding!!.rvSecurityTips.adapter = GenericRecyclerAdapter(
            securityAwarenessInformation(),
            R.layout.info_row_security_awareness
        ) { binding: InfoRowSecurityAwarenessBinding, item, _ -> binding.tvTitle.text = item }
    }

    private fun securityAwarenessInformation(): List<String> {
        return resources.getStringArray(R.array.info_security_awareness).toList()
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {

    }
}
