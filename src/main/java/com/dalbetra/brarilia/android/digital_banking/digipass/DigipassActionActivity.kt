/*
 * Shows the result of a Digipass setup attempt. It reads the "Success", "title" and "message"
 * extras and, depending on success, sets the text, image and label of the single visible action
 * button. The toolbar greeting and customer name come from DashboardVm live data, which onCreate
 * loads by calling getCustomerName. The button either returns to the dashboard with the task
 * cleared or, on failure, goes back to the previous screen.
 */
package com.dalbetra.brarilia.android.digital_banking.digipass

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityDigipassActionBinding
import org.koin.android.ext.android.inject

class DigipassActionActivity : BaseActivity<ActivityDigipassActionBinding>() {

    private val sharedPreferences: SharedPreferences by inject()
    private val dashboardVm: DashboardVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardVm.getCustomerName()
    }

    override fun setupObservers() {
        dashboardVm.greetingMessage.observe(this) {
            mBinding.crDigipassToolbar.greeting.text = it
        }

        dashboardVm.customerFullName.observe(this) {
            mBinding.crDigipassToolbar.tvCustomerName.text = it
        }

    }

    override fun setupViews() {
        intent.extras?.let {
            // All three extras must be present with these exact types because the casts are
            // non-null; DigipassFormActivity always puts all three.
            val isSuccess = it.get("Success") as Boolean
            val title = it["title"] as String
            val message = it["message"] as String

            mBinding.ltDavAction.ltDavTitle.text = title
            mBinding.ltDavAction.ltDavDesc.text = message

            // Only the second action button is used, so its label and click behaviour both depend
            // on isSuccess.
            mBinding.ltDavAction.ltDavActionOne.visibility = View.GONE

            if (isSuccess) {
                mBinding.ltDavAction.ltDavActionTwo.text = getString(R.string.action_done)
                mBinding.ltDavAction.ltDavImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.success_alt
                    )
                )
            } else {
                mBinding.ltDavAction.ltDavImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_error
                    )
                )
                mBinding.ltDavAction.ltDavActionTwo.text = getString(R.string.cr_try_again)
            }

            mBinding.ltDavAction.ltDavActionTwo.setOnClickListener {
                if (isSuccess) {
                    Router.getInstance(this).upToClearTask(dashboardHomePage())
                } else {
                    // This calls the superclass back handling directly because this class
                    // overrides onBackPressed with an empty body; on failure it returns to the
                    // form so the user can retry.
                    super.onBackPressed()
                }
            }
        }
    }

    override fun setupEventListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_digipass_action
    }

    /**
     * The hardware back button is ignored, so the screen can be left only through the action
     * button.
     */
    override fun onBackPressed() {

    }
}
