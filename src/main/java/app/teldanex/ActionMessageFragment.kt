/*
 * Displays a result screen whose title, description, icon, button text and route code all come
 * from the argument bundle, and sends the user to that route when the button is tapped.
 */
package app.teldanex

import android.app.Activity
import android.os.Bundle
import app.ccms.binding.ActionMessageBinding
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment

class ActionMessageFragment : BaseFragment<ActionMessageBinding>() {

    private var imageResId: Int = 0
    private lateinit var title: String
    private lateinit var description: String
    private lateinit var routeCode: String
    private lateinit var actionText: String

    init {
        setHasToolbar(true)
        setHandlesBackButton(true)
    }

    /**
     * Each string key is read with !!, so a bundle missing "0", "1", "2" or "4" throws here, while
     * a missing "3" leaves getInt's default of 0 as the image resource.
     */
    override fun onParseArgument(args: Bundle) {
        args.run {
            title = getString("0")!!
            description = getString("1")!!
            routeCode = getString("2")!!
            actionText = getString("4")!!
            imageResId = getInt("3")
        }
    }

    override fun setupViews() {
        mBinding.run {
            labelText.text = title
            subtitleText.text = description
            iconImage.setImageResource(imageResId)
            button.text = actionText
        }
    }

    override fun setupEventListeners() {
        mBinding.button.setOnClickListener {
            route(routeCode)
        }
    }

    override fun setupObservers() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_action_success
    /**
     * The body is empty, so nothing is done here when a back press reaches this fragment.
     */
    override fun onBackPressed(activity: Activity) {
    }
}
