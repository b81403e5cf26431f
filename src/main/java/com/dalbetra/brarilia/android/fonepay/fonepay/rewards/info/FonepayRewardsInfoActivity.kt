/*
 * Shows an introductory rewards screen with a curved toolbar. Its back arrow performs a normal
 * back press, and its "let's go" button stores a preference flag before routing onward.
 */
package com.dalbetra.brarilia.android.fonepay.fonepay.rewards.info

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.fonepay.R
import com.dalbetra.brarilia.android.fonepay.databinding.ActivityFonepayRewardsInfoBinding
import org.koin.android.ext.android.inject

class FonepayRewardsInfoActivity : BaseActivity<ActivityFonepayRewardsInfoBinding>() {

    private val sharedPreferences: SharedPreferences by inject()

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mBinding.btnLetsGo.setOnClickListener {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the flag is already set before Router is asked to navigate.
            sharedPreferences.edit().putBoolean("fonepayRewardsInfo", true).apply()
            // The destination is looked up from ApplicationConfiguration by the code
            // "FONEPAY_REWARD" instead of being named by class.
            Router.getInstance(this)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONEPAY_REWARD"))
        }
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        handleCurvedToolBar(
            mBinding.crAvtCntCurvedToolbarBg,
            mBinding.toolbar
        )
        mBinding.toolbar.pageTitle.text = getString(R.string.title_my_fonepay_rewards)

    }

    override fun getLayoutId(): Int = R.layout.activity_fonepay_rewards_info
}
