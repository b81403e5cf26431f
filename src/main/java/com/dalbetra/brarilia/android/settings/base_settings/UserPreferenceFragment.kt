/*
 * Builds a settings screen at runtime from the preference list that the view model fetches.
 * onCreate asks for the options, and the success observer turns each category into a heading and a
 * card of rows, all inside one scroll view added to the binding's root container. Each row is
 * shaped by its input type: a switch, a dropdown value or a text field. Switch changes and
 * dropdown picks go through makeChangeSettingApiCall, which first adjusts the cloud messaging
 * subscription and then sends a code/value map to the view model.
 */
package com.dalbetra.brarilia.android.settings.base_settings

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentEmptyContainerBinding
import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceOption
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.preference.PreferenceVm
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial

import org.koin.android.ext.android.inject

class UserPreferenceFragment : BaseFragment<FragmentEmptyContainerBinding>() {


    /**
     * Both dependencies are resolved lazily by Koin on first access, and preferenceVm is first
     * touched in onCreate, where the fetch starts.
     */
    private val preferenceVm: PreferenceVm by inject()
    private val cloudMessagingUc: CloudMessagingUc by inject()

    override fun setupViews() {
        with(mBinding) {
            // A 24dp bottom margin on the root container keeps space below whatever content is
            // later added to it.
            val dpBottomMargin = Converter.dpToPx(requireContext(), 24)
            ViewUtils.setMargins(fgEmpCntRoot, 0, 0, 0, dpBottomMargin)
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_empty_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts here, but its result reaches generateDynamicPreferenceView only through
        // the success observer in setupObservers, so no preference view exists until that observer
        // fires.
        preferenceVm.getPreferenceSettingsOptions()
    }

    override fun setupEventListeners() {
    }


    /**
     * Every observer here is bound to the fragment's own lifecycle (this), not to its view's
     * lifecycle.
     */
    override fun setupObservers() {
        preferenceVm.loading.observe(this, getLoadingObs())
        preferenceVm.preferenceSettingsOptionsApiSuccess.observe(this) {
            generateDynamicPreferenceView(requireContext(), it)
        }
        preferenceVm.preferenceSettingsOptionsApiFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
        // Success of a change request is not observed here; it is observed per dropdown pick in
        // changePreferenceSettingsView.
        preferenceVm.preferenceSettingsRequestApiFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it)
        }
    }

    /**
     * Assembles the whole view tree off-screen and attaches it to the root container with a single
     * addView at the end. Categories and options appear in the same order as the API lists.
     */
    private fun generateDynamicPreferenceView(
        context: Context, api: PreferenceSettingsApi,
    ) {
        val paddingSmall = Converter.dpToPx(context, 8)
        val paddingMedium = Converter.dpToPx(context, 12)
        val paddingNormal = Converter.dpToPx(context, 16)
        val paddingLarge = Converter.dpToPx(context, 20)
        val scrollContainer = ScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVerticalScrollBarEnabled = false
            ViewUtils.setMargins(this, 0, 0, 0, paddingNormal)
        }

        val rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        api.preference.forEach { preference ->
            val categoryNameTextview =
                TextView(context, null, R.attr.settingsPrefCategoryNameStyle).apply {
                    text = preference.categoryName
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // The heading gets no bottom margin, so the card's 16dp top margin alone sets
                    // the gap between a heading and its card.
                    ViewUtils.setMargins(this, paddingNormal, paddingNormal, paddingNormal, 0)
                }

            rootView.addView(categoryNameTextview)

            val cardContainer = MaterialCardView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(paddingNormal, paddingNormal, paddingNormal, paddingNormal)
                }
            }

            val elementContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Each option becomes one horizontal row, and handleInputType decides which views fill
            // it.
            preference.preferenceOption.forEach { option ->

                val horizontalLayoutContainer = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    ViewUtils.setMargins(this, paddingNormal, paddingLarge, paddingNormal, paddingNormal)
                }

                val labelTextView =
                    TextView(context, null, R.attr.settingsPrefoptionLabelNameStyle).apply {
                        text = option.label
                        // The width is 0 so that the weight sets the size. The label's 0.6 and the
                        // control's 0.4 split the width left after the fixed 24dp icon, so with
                        // 200px left the label gets 120px and the switch or value gets 80px.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 0.6f
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        ViewUtils.setMargins(this, 0, 4, 0, 16)
                    }

                val iconImageView = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        Converter.dpToPx(context, 24),
                        Converter.dpToPx(context, 24)
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        setMargins(0, 0, paddingSmall, 0)
                    }
                    // The tint is applied before the image is set, and every row shows the same
                    // icon whatever its input type.
                    tintWithActionColor()
                    setImageResource(R.drawable.ic_card_settings)
                }

                handleInputType(
                    option,
                    context,
                    horizontalLayoutContainer,
                    labelTextView,
                    iconImageView
                )



                elementContainer.addView(horizontalLayoutContainer)

                // Divider between options, none after the last one
                if (option != preference.preferenceOption.last()) {
                    // The last() check above runs only inside the loop, so the option list is
                    // never empty when it is evaluated. The divider's height comes from a
                    // dimension resource and its color from a theme attribute.
                    val dividerView = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelSize(R.dimen.st_pref_settings_view_divider_height)
                        ).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        setBackgroundColor(
                            CommonUtils.getColorFromAttribute(
                                context,
                                R.attr.settingsPrefoptionDividerColor
                            )
                        )
                    }
                    elementContainer.addView(dividerView)
                }
            }

            cardContainer.addView(elementContainer)

            rootView.addView(cardContainer)
        }

        // The scroll view holds a single vertical layout, so all category cards scroll together.
        scrollContainer.addView(rootView)

        mBinding.fgEmpCntRoot.addView(scrollContainer)
    }

    private fun handleInputType(
        option: PreferenceOption,
        context: Context,
        horizontalLayoutContainer: LinearLayout,
        labelTextView: TextView,
        iconImageView: ImageView,
    ) {

        // The icon is added before the switch in the when below, so it is the leftmost child in
        // every row, text field rows included.
        horizontalLayoutContainer.addView(iconImageView)

        when (option.inputType) {
            "TOGGLE" -> {
                val toggleButton = SwitchMaterial(context).apply {
                    // The comparison is exact and case-sensitive: "Y" checks the switch, and any
                    // other value, "y" included, leaves it off.
                    isChecked = option.value == "Y"
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 0.4f
                    }
                    ViewUtils.setMargins(this, 12, 0, 0, 0)
                }
                horizontalLayoutContainer.addView(labelTextView)
                horizontalLayoutContainer.addView(toggleButton)

                // The listener is attached after isChecked is set, so the initial state sends no
                // request. Each later change sends "Y" or "N" for this option's code.
                toggleButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        makeChangeSettingApiCall(option.code, "Y")
                    } else {
                        makeChangeSettingApiCall(option.code, "N")
                    }
                }
            }

            "DROPDOWN" -> {
                val valueTextView =
                    TextView(context, null, R.attr.settingsPrefoptionValueNameStyle).apply {
                        text = option.value
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 0.4f
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        // END gravity pushes the value text to the right edge of its 40% share,
                        // next to the arrow drawable drawn at its end.
                        gravity = Gravity.END
                        compoundDrawablePadding = 24
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.st_ic_arrow_more,
                            0
                        )

                        ViewUtils.setMargins(this, 12, 4, 0, 0)
                    }

                horizontalLayoutContainer.addView(labelTextView)
                horizontalLayoutContainer.addView(valueTextView)

                valueTextView.setOnClickListener {
                    // Only the lambda and not the value text view's text is updated at once. The
                    // sheet receives the value text view's current text, so the preselected
                    // choice follows later changes.
                    PreferenceDropdownSelectionBottomSheet(
                        {
                            // The request is sent first, and the shown value is only updated
                            // later, when the success observer registered by
                            // changePreferenceSettingsView fires.
                            makeChangeSettingApiCall(option.code, it.value)
                            changePreferenceSettingsView(valueTextView, it.value)
                        },
                        option.options, valueTextView.text.toString(), option.label
                    ).showNow(childFragmentManager, PreferenceDropdownSelectionBottomSheet::class.java.simpleName)
                }
            }

            else -> {
                // This branch takes every input type other than the exact strings "TOGGLE" and
                // "DROPDOWN". The label view is never added here, and the label appears only as
                // the hint. With no layout params given, the field gets the horizontal layout's
                // default wrap-content size.
                val textView: TextView = EditText(context).apply {
                    setText(option.value)
                    hint = option.label
                }

                horizontalLayoutContainer.addView(textView)
            }

        }


    }

    /**
     * Preprocessing runs before the request is even queued, so the subscription change happens
     * whatever the server later answers.
     */
    private fun makeChangeSettingApiCall(code: String, value: String) {
        doPreprocessBeforeSettingApiRequest(code, value)
        // Turning a CLOUD_MESSAGE switch off, for example, produces the body {code=CLOUD_MESSAGE,
        // value=N}.
        val body = mutableMapOf<String, String>()
        body["code"] = code
        body["value"] = value
        preferenceVm.preferenceSettingsChangeRequest(body)
    }

    private fun doPreprocessBeforeSettingApiRequest(code: String, value: String) {
        // Both comparisons ignore case, so "cloud_message" with "y" still subscribes. Any value
        // other than y or Y, a dropdown value included, unsubscribes from the topic.
        if (code.equals("CLOUD_MESSAGE", true)) {
            if (value.equals("Y", true)) {
                cloudMessagingUc.subscribeToCloudMessaging()
            } else {
                CommonUtils.unSubscribeFromNotificationFcmTopic()
            }
        }
    }

    private fun changePreferenceSettingsView(valueTextView:TextView,value:String) {
        // Each call replaces the earlier observer owned by this fragment, so only the latest
        // dropdown pick writes its captured value. The label only changes after the server
        // reports success.
        preferenceVm.preferenceSettingsRequestApiSuccess.removeObservers(this)
        preferenceVm.preferenceSettingsRequestApiSuccess.observe(this){
            // A response without isSuccess leaves the text at its previous value.
            if(it.isSuccess){
            valueTextView.text = value
            }
        }
    }


}
