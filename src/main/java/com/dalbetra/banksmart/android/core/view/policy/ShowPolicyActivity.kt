package com.dalbetra.banksmart.android.core.view.policy

import android.os.Bundle
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityShowPolicyBinding
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import org.koin.android.ext.android.inject

/**
 * The policy a menu needs accepted before it opens (the menu codes of showPolicyForMenuCodes):
 * the intent's "data" bundle holds the menu "code" and the menu's own extras under "data". The
 * policy text is fetched by the menu code; accepting routes on to the menu, declining closes.
 */
class ShowPolicyActivity : BaseActivity<ActivityShowPolicyBinding>() {

    private val htmlContentVm: HTMLContentVm by inject()

    private var menuCode = ""
    private var menuData = Bundle()

    override fun getLayoutId(): Int = R.layout.activity_show_policy

    override fun setupViews() {
        val bundle = intent.getBundleExtra("data")
        menuCode = bundle?.getString("code").orEmpty()
        menuData = bundle?.getBundle("data") ?: Bundle()
        mBinding.toolbar.pageTitle.setText(R.string.title_policy)
        htmlContentVm.getContentPolicy(menuCode)
    }

    override fun setupObservers() {
        htmlContentVm.loading.observe(this, loadingObs)
        htmlContentVm.htmlContentSuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let { html ->
                mBinding.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
        htmlContentVm.htmlContentFailure.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                NotificationUtils.showErrorInfo(this, getString(R.string.cr_request_could_not_be_processed))
            }
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
        mBinding.btnDecline.setOnClickListener { finish() }
        mBinding.btnAccept.setOnClickListener {
            Router.getInstance(this, menuData).route(menuCode, true)
            finish()
        }
    }
}
