/*
 * Shows a cross-border payment settings screen: a top card with the user's VPA id and a list of
 * setting rows below it. onCreate starts three requests (country list, VPA inquiry and preference
 * options), and the observers copy their results into fields and views. The preference response is
 * turned into rows by renderMenusFromResponse and handed to the adapter built in
 * setupRecycleAdapter. Row taps and switch changes either send a code/value pair through
 * makeChangeSettingApiCall, open a country chooser or route to another screen. The click handlers
 * read countryList and accountNumber, which are only filled once the related requests have
 * answered.
 */
package com.dalbetra.brarilia.android.settings.base_settings.cross_border

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.settings.Preference
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivityCrossBorderPreferenceSettingsBinding
import com.dalbetra.brarilia.android.settings.databinding.RowCrossBorderPreferenceSettingsBinding
import com.dalbetra.brarilia.android.settings.vm.preference.PreferenceVm
import org.koin.android.ext.android.inject

/**
 * Declared open, so another activity can extend it; the binding type fixes which layout's views
 * mBinding exposes.
 */
open class CrossBorderPreferenceSettingsActivity :
    BaseActivity<ActivityCrossBorderPreferenceSettingsBinding>() {

    /**
     * Both view models are supplied lazily by Koin, so they are resolved on first use, here in
     * onCreate.
     */
    private val preferenceVm: PreferenceVm by inject()
    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()
    /**
     * Filled only by the crossBorderApiSuccess observer and read when the Create Consent row is
     * tapped, so tapping before the country list arrives shows the chooser with whatever has been
     * added so far.
     */
    private var countryList = mutableListOf<CountryCodeWithImage>()
    /**
     * Assigned in setupRecycleAdapter from setupViews; renderMenusFromResponse must not run before
     * that, or reading this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var adpater: GenericRecyclerAdapter<Menu, RowCrossBorderPreferenceSettingsBinding>
    /**
     * Empty until a VPA inquiry succeeds with a non-empty id; until then the copy button copies an
     * empty string.
     */
    private var vpaId = ""
    /**
     * Set together with vpaId and passed on when the Associated Account row is tapped; empty if no
     * inquiry has succeeded.
     */
    private var accountNumber = ""

    /**
     * Sends one setting change as a map with exactly the keys "code" and "value"; its outcome
     * arrives only through the preferenceSettingsRequest success and failure observers.
     */
    private fun makeChangeSettingApiCall(code: String, value: String) {
        val params = LinkedHashMap<String, String>()
        params["code"] = code
        params["value"] = value
        preferenceVm.preferenceSettingsChangeRequest(params)
    }

    /**
     * Rebuilds the whole list from one preference category and shows the bottom card. The first
     * pass maps known option codes to rows, the second pass keeps only one of the two consent
     * rows, and Associated Account is then always added last.
     */
    private fun renderMenusFromResponse(preference: Preference) {
        mBinding.bottomCardViewContainer.visibility = View.VISIBLE
        mBinding.crossBorderSettingsLabel.visibility = View.VISIBLE

        // Keyed by option code, so a code repeated in the response keeps one row: the later
        // option's value, at the position where the code first appeared. Options with other codes
        // produce no row.
        val menuList = linkedMapOf<String, Menu>()
        menuList.apply {
            preference.preferenceOption.forEach {

                if (it.code.equals("CREATE_CROSS_BORDER_CONSENT", ignoreCase = true)) {
                    // menuName carries the option's value, not a display name; for this row an
                    // empty value means no consent exists yet.
                    val m = Menu(
                        name = "Create Consent",
                        description = "This will allow you to send and receive cross border payments.",
                        iconId = com.dalbetra.banksmart.android.core.R.drawable.cr_ic_cross_border,
                        code = "CREATE_CROSS_BORDER_CONSENT",
                        menuName = it.value,
                        locale = mapOf(
                            "name" to mapOf(
                                "en" to "Create Consent",
                                "np" to "\u0938\u0939\u092e\u0924\u093f \u0938\u093f\u0930\u094d\u091c\u0928\u093e \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d"
                            ),
                            "description" to mapOf(
                                "en" to "This will allow you to send and receive cross border payments.",
                                "np" to "\u092f\u0938\u0932\u0947 \u0924\u092a\u093e\u0908\u0902\u0932\u093e\u0908 \u0915\u094d\u0930\u0938 \u092c\u094b\u0930\u094d\u0921\u0930 \u092d\u0941\u0915\u094d\u0924\u093e\u0928\u0940\u0939\u0930\u0942 \u092a\u0920\u093e\u0909\u0928 \u0930 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0917\u0930\u094d\u0928 \u0905\u0928\u0941\u092e\u0924\u093f \u0926\u093f\u0928\u0947\u091b\u0964"
                            )
                        )
                    )
                    put("CREATE_CROSS_BORDER_CONSENT", m)
                }

                if (it.code.equals("TOGGLE_CROSS_BORDER_CONSENT", ignoreCase = true)) {
                    // Here menuName holds the value the switch reads, where "Y" means on.
                    val m = Menu(
                        name = "Enable Feature",
                        description = "Enabling VPA will allow you to send and receive cross border payments.",
                        iconId = com.dalbetra.banksmart.android.core.R.drawable.cr_ic_cross_border,
                        code = "TOGGLE_CROSS_BORDER_CONSENT",
                        menuName = it.value,
                        locale = mapOf(
                            "name" to mapOf(
                                "en" to "Enable Feature",
                                "np" to "\u0938\u0941\u0935\u093f\u0927\u093e \u0938\u0915\u094d\u0937\u092e \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d"
                            ),
                            "description" to mapOf(
                                "en" to "Enabling VPA will allow you to send and receive cross border payments.",
                                "np" to "VPA \u0938\u0915\u094d\u0937\u092e \u0917\u0930\u094d\u0928\u093e\u0932\u0947 \u0924\u092a\u093e\u0908\u0902\u0932\u093e\u0908 \u0915\u094d\u0930\u0938 \u092c\u094b\u0930\u094d\u0921\u0930 \u092d\u0941\u0915\u094d\u0924\u093e\u0928\u0940\u0939\u0930\u0942 \u092a\u0920\u093e\u0909\u0928 \u0930 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0917\u0930\u094d\u0928 \u0905\u0928\u0941\u092e\u0924\u093f \u0926\u093f\u0928\u0947\u091b\u0964"
                            )
                        )
                    )
                    put("TOGGLE_CROSS_BORDER_CONSENT", m)
                }
            }
        }

        // Only the first CREATE_CROSS_BORDER_CONSENT option decides. For example, with options
        // CREATE "" and TOGGLE "N", the toggle row is removed and only Create Consent shows. With
        // any non-empty CREATE value, Create Consent is removed and the switch row shows. With no
        // CREATE option at all, both rows stay.
        for (option in preference.preferenceOption) {
            if (option.code.equals("CREATE_CROSS_BORDER_CONSENT", ignoreCase = true)) {
                if (option.value.isEmpty()) {
                    if (menuList.containsKey("TOGGLE_CROSS_BORDER_CONSENT")) {
                        menuList.remove("TOGGLE_CROSS_BORDER_CONSENT")
                    }
                } else {
                    if (menuList.containsKey("CREATE_CROSS_BORDER_CONSENT")) {
                        menuList.remove("CREATE_CROSS_BORDER_CONSENT")
                    }
                }
                break
            }
        }


        // Map values are copied in insertion order, so the order of rows follows the order of the
        // options in the response.
        val updatedList = mutableListOf<Menu>()

        if (menuList.isNotEmpty()) {
            menuList.forEach {
                updatedList.add(it.value)
            }
        }

        // SET ASSOCIATE ACCOUNT LAST
        updatedList.add(
            Menu(
                name = "Associated Account",
                description = "View your account information linked with your VPA.",
                iconId = com.dalbetra.banksmart.android.core.R.drawable.ic_sm_user,
                code = "CROSS_BORDER_ASSOCIATE_ACCOUNT",
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Associated Account",
                        "np" to "\u0938\u092e\u094d\u092c\u0926\u094d\u0927 \u0916\u093e\u0924\u093e"
                    ),
                    "description" to mapOf(
                        "en" to "View your account information linked with your VPA.",
                        "np" to "\u0924\u092a\u093e\u0907\u0901\u0915\u094b VPA \u0938\u0901\u0917 \u0932\u093f\u0919\u094d\u0915 \u0917\u0930\u093f\u090f\u0915\u094b \u0924\u092a\u093e\u0907\u0901\u0915\u094b \u0916\u093e\u0924\u093e \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0939\u0947\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d\u0964"
                    )
                )
            )
        )

        // Replaces the previous rows; because Associated Account is always appended, at least one
        // row is passed.
        adpater.refreshData(updatedList)
    }

    /**
     * Binds each Menu to a row. Only the toggle row shows a switch, and every other row shows an
     * arrow.
     */
    private fun setupRecycleAdapter() {
        adpater = GenericRecyclerAdapter(
            emptyList(),
            R.layout.row_cross_border_preference_settings
        ) { binding, data, _ ->
            binding.titleTv.text = data.name
            // Rows use the English name and description fields; the locale maps are not read in
            // this binder.
            binding.descTv.text = data.description
            binding.ivIcon.setImageResource(data.iconId)

            if (data.code.equals("TOGGLE_CROSS_BORDER_CONSENT", ignoreCase = true)) {
                // This flag is local to one bind call and stays false, so every user toggle on
                // this bound row sends its own request.
                var isProgrammaticChange = false
                binding.switchIcon.visibility = View.VISIBLE
                // A recycled row's old listener is cleared before the state is set, so it does not
                // fire here with this row's data. A menuName of exactly "Y" shows as on; anything
                // else, empty included, shows as off.
                binding.switchIcon.setOnCheckedChangeListener(null)
                binding.switchIcon.isChecked = data.menuName == "Y"
                binding.switchIcon.setOnCheckedChangeListener { _, isChecked ->
                    if (!isProgrammaticChange) {
                        if (isChecked) {
                            makeChangeSettingApiCall(data.code, "Y") // enable
                        } else {
                            makeChangeSettingApiCall(data.code, "N") // disable
                        }
                    }
                }
            } else {
                binding.arrowIconIv.visibility = View.VISIBLE
            }

            // A tap on the row itself does nothing for the toggle row; that row changes only
            // through its switch.
            binding.root.setOnClickListener {
                // The chooser gets the countries gathered so far; the picked country's code, or an
                // empty string if it is null, is sent as the value of the CREATE setting.
                if (data.code.equals("CREATE_CROSS_BORDER_CONSENT", ignoreCase = true)) {
                    CrossBorderCountryChooserBottomSheet(
                        countryList as ArrayList<CountryCodeWithImage>,
                        {
                            makeChangeSettingApiCall(data.code, it.code ?: "")
                        }).showNow(
                        supportFragmentManager,
                        CrossBorderCountryChooserBottomSheet::class.java.simpleName
                    )
                }
                if (data.code.equals("CROSS_BORDER_ASSOCIATE_ACCOUNT", ignoreCase = true)) {
                    // A HashMap is Serializable, so it can go into the bundle under "data" and
                    // reach the screen behind the "P2P_UPDATE_VPA" route.
                    val params = HashMap<String, String>()
                    params["accountNumber"] = accountNumber
                    val bundle = Bundle()
                    bundle.putSerializable("data", params)
                    Router.getInstance(this@CrossBorderPreferenceSettingsActivity, bundle)
                        .route("P2P_UPDATE_VPA")
                }
            }
        }
        // The layout manager is set after the adapter; both are in place before any data arrives,
        // since the adapter starts with an empty list.
        mBinding.recyclerView.adapter = adpater
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The three requests below do not depend on each other, so their answers can arrive in any
        // order; each one is handled by its own observer from setupObservers.
        super.onCreate(savedInstanceState)
        crossBorderFundTransferVm.fetchCrossBorderCountryList()
        crossBorderFundTransferVm.p2pVpaInquiry()
        preferenceVm.getPreferenceSettingsOptions()
    }

    override fun setupEventListeners() {
        // The toolbar's navigation icon acts the same as the system back action.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mBinding.btnCopy.setOnClickListener {
            // "vpa_id" is the clip label; the copied text is whatever vpaId holds at tap time.
            CommonUtils.copyTextToClipboard("vpa_id", vpaId, this)
            NotificationUtils.showInfo(
                this@CrossBorderPreferenceSettingsActivity,
                getString(R.string.cr_label_text_copied_to_clipboard)
            )
        }
    }

    override fun setupObservers() {

        // Both view models feed the same loading observer from BaseActivity.
        preferenceVm.loading.observe(this, getLoadingObs())
        // Only the first preference whose categoryCode is CROSS_BORDER, ignoring case, is
        // rendered. If none matches, or the event fails or is empty, the list and bottom card stay
        // as they were.
        preferenceVm.preferenceSettingsOptionsApiSuccess.observe(this) { event ->
            if (event.isSuccess && event.preference.isNotEmpty()) {
                for (preference in event.preference) {
                    if (preference.categoryCode.equals("CROSS_BORDER", ignoreCase = true)) {
                        renderMenusFromResponse(preference)
                        break
                    }
                }
            }
        }
        // On failure the bottom card is hidden, so no stale rows stay visible under the error
        // dialog.
        preferenceVm.preferenceSettingsOptionsApiFailure.observe(this) { msg ->
            NotificationUtils.errorDialog(this@CrossBorderPreferenceSettingsActivity, msg)
            mBinding.bottomCardViewContainer.visibility = View.GONE
        }
        // A failed change leaves the switch where the user put it; the list is not re-rendered
        // here.
        preferenceVm.preferenceSettingsRequestApiFailure.observe(this) { msg ->
            NotificationUtils.errorDialog(this@CrossBorderPreferenceSettingsActivity, msg)
        }
        // A successful change only shows a message here. PreferenceUc fetches the settings again
        // after it, and the list is re-rendered from that response.
        preferenceVm.preferenceSettingsRequestApiSuccess.observe(this) { event ->
            NotificationUtils.successDialog(this@CrossBorderPreferenceSettingsActivity, event.message)
        }

        crossBorderFundTransferVm.loading.observe(this, getLoadingObs())
        // A successful inquiry with an empty vpaId changes nothing, so the top card keeps its
        // current visibility.
        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(this) { event ->
            if (event.isSuccess) {
                if (event.vpaInquiry.vpaId.isNotEmpty()) {
                    vpaId = event.vpaInquiry.vpaId
                    mBinding.infoIdTv.text = vpaId
                    accountNumber = event.vpaInquiry.accountNumber
                    mBinding.topCardViewContainer.visibility = View.VISIBLE
                }
            }
        }

        // A failed inquiry only hides the top card and shows no dialog, unlike the other failure
        // observers.
        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(this) {
            mBinding.topCardViewContainer.visibility = View.GONE
        }
        // Countries are appended and the list is never cleared here, so each success event adds
        // its entries after those already held.
        crossBorderFundTransferVm.crossBorderApiSuccess.observe(this) { event ->
            if (event.countryList.isNotEmpty()) {
                for (item in event.countryList) {
                    countryList.add(
                        CountryCodeWithImage(
                            name = item.name,
                            code = item.code,
                            icon = item.icon
                        )
                    )
                }
            }
        }
        // A failed country fetch leaves countryList as it is, so the chooser may open empty.
        crossBorderFundTransferVm.crossBorderApiFailure.observe(this) { msg ->
            NotificationUtils.errorDialog(this@CrossBorderPreferenceSettingsActivity, msg)
        }
    }

    /**
     * Builds the adapter here so that mBinding and the adapter exist before any observer can call
     * renderMenusFromResponse.
     */
    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.cr_label_cross_border_payment)
        setupRecycleAdapter()
    }

    /**
     * The layout supplies the views that ActivityCrossBorderPreferenceSettingsBinding exposes
     * through mBinding.
     */
    override fun getLayoutId(): Int = R.layout.activity_cross_border_preference_settings
}
