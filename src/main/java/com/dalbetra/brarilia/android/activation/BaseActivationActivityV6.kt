package com.dalbetra.brarilia.android.activation

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger

/**
 * The container of the activation and forgot-password steps. A subclass names its steps in
 * [titleFragmentList] (key, fragment) in [addFragments]; [setData] shows the first one, and each
 * step moves on with [loadFragment] by key. Back returns to the step before. The last step reads
 * the message and answer the step before it left here.
 */
abstract class BaseActivationActivityV6 : BaseActivity<ViewDataBinding>() {

    protected val titleFragmentList: MutableList<TitleFragment> = mutableListOf()

    private var activationMessage: String = ""

    private var apiModel: ApiModel? = null

    /** Fills [titleFragmentList]; it may do so later (after a request) and then call [setData]. */
    abstract fun addFragments()

    /**
     * Shows the step the intent names (PAGE_IDENTIFIER), else the first one; a re-created
     * activity keeps the step it restored and only sets its toolbar again.
     */
    open fun setData() {
        val restored = supportFragmentManager.findFragmentById(R.id.fl_activation_container)?.tag
        if (restored != null) return stepOf(restored).let { goToStep(it, getString(STEP_TITLES[it])) }
        (intent.getStringExtra("PAGE_IDENTIFIER") ?: titleFragmentList.firstOrNull()?.title)?.let { loadFragment(it) }
    }

    /** The toolbar of the layout follows the step (0 to 4) and its title. */
    open fun goToStep(step: Int, pageTitle: String) {}

    public override fun loadFragment(menuCode: String) {
        val titleFragment = titleFragmentList.firstOrNull { it.title == menuCode }
        if (titleFragment == null) {
            Logger.error("No activation step $menuCode")
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fl_activation_container, titleFragment.fragment, menuCode)
        // The first step is the bottom of the stack: back from it leaves the activity.
        if (supportFragmentManager.findFragmentById(R.id.fl_activation_container) != null) {
            transaction.addToBackStack(menuCode)
        }
        transaction.commit()
        val step = stepOf(menuCode)
        goToStep(step, getString(STEP_TITLES[step]))
    }

    fun setActivationMessage(message: String) {
        activationMessage = message
    }

    fun getActivationMessage(): String = activationMessage

    fun setApiModel(apiModel: ApiModel) {
        this.apiModel = apiModel
    }

    fun getApiModel(): ApiModel? = apiModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // A re-created activity keeps the message for the last step.
        activationMessage = savedInstanceState?.getString(ACTIVATION_MESSAGE) ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ACTIVATION_MESSAGE, activationMessage)
    }

    override fun setupViews() {
        addFragments()
        setData()
    }

    override fun setupEventListeners() {}

    override fun setupObservers() {}

    /** Verification, details, password, MPIN, done: the step a key belongs to. */
    private fun stepOf(key: String): Int = when {
        key.endsWith("DONE") -> 4
        key.contains("MPIN") || key.endsWith("TRANSACTION_PIN") -> 3
        key.contains("PASSWORD") -> 2
        key.contains("TOKEN") || key.contains("USERNAME") -> 0
        else -> 1
    }

    companion object {
        private const val ACTIVATION_MESSAGE = "ACTIVATION_MESSAGE"
        private val STEP_TITLES = intArrayOf(
            R.string.avt_step_verification,
            R.string.avt_step_details,
            R.string.avt_step_password,
            R.string.avt_step_mpin,
            R.string.avt_congratulations
        )
    }
}
