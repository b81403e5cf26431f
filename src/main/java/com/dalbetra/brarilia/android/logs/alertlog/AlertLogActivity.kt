/*
 * In onCreate the activity registers the alert log view model as an observer of its lifecycle and
 * starts the load. The view model's progress, hasData and list LiveData then drive the loading
 * indicator, the binding's empty-state flag and a fresh adapter per list.
 */
package com.dalbetra.brarilia.android.logs.alertlog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.vm.alertlog.RowAlertLogVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.databinding.ActivityAlertLogBinding
import com.dalbetra.brarilia.android.logs.databinding.RowAlertLogBinding
import org.koin.android.ext.android.inject

/**
 * The alert log (ALERT_LOG): the customer's notifications, newest first as the server sends them. The home's bell
 * and a tapped push without a banner link open it.
 */
class AlertLogActivity : BaseActivity<ActivityAlertLogBinding>() {

    private val alertLogVm by inject<AlertLogVm>()

    override fun getLayoutId(): Int = R.layout.activity_alert_log

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the layout's binding expressions follow LiveData while
        // the activity is active.
        mBinding.lifecycleOwner = this
        // The view model gets this activity's lifecycle callbacks, which requires it to be a
        // LifecycleObserver.
        lifecycle.addObserver(alertLogVm)
        // The load runs in every onCreate, so a re-created activity asks for the alert log again.
        alertLogVm.loadAlertLog()
    }

    override fun setupViews() {
        mBinding.lgToolbar.pageTitle.text = getString(R.string.lo_label_notification)
        mBinding.rvAlertLog.layoutManager = LinearLayoutManager(this)
    }

    override fun setupEventListeners() {
        mBinding.lgToolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupObservers() {
        alertLogVm.showProgress.observe(this, getLoadingObs())
        // A null value counts as no data.
        alertLogVm.hasData.observe(this) { mBinding.hasData = it == true }
        alertLogVm.listAlertLog.observe(this) {
            // Every emission builds a new adapter, and each row gets its own RowAlertLogVm made
            // from its AlertLog.
            mBinding.rvAlertLog.adapter = GenericRecyclerAdapter(
                it, R.layout.row_alert_log,
                RecyclerCallback<RowAlertLogBinding, AlertLog> { binding, model, _ ->
                    binding.vm = RowAlertLogVm(model)
                }
            )
        }
    }
}
