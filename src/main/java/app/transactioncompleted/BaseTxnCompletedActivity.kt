package app.transactioncompleted

import app.contract.TransactionContract
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerWithoutToolbarBinding
import com.dalbetra.manjushreefinance.R

/**
 * Hosts a transaction success or failure fragment in its fragment container; the fragment brings
 * its own toolbar. The primary action goes to the dashboard and back closes the screen.
 */
abstract class BaseTxnCompletedActivity : BaseActivity<ActivityContainerWithoutToolbarBinding>(),
    TransactionContract {

    abstract fun navigateToDashboard()

    abstract fun closeTxnCompleted()

    override fun getLayoutId(): Int = R.layout.activity_container_without_toolbar

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupEventListeners() {}

    override fun onPrimaryAction() {
        navigateToDashboard()
    }

    override fun onReceiptViewed() {}

    override fun onBack() {
        closeTxnCompleted()
    }
}
