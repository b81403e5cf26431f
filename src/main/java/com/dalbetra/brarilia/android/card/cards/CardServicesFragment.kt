/*
 * Shows the user's cards in a swipeable pager, with a detail list, a bill-date list, a pay-now
 * card and an action grid that all follow the selected card. onViewCreated reads the fragment
 * arguments and asks CardVm for either one card's details or the full card list. The
 * creditCardData observer fills creditCardInformationList, reloads the pager and then refreshes
 * the menus, details and pay-now visibility for activeCardPosition. A page swipe updates
 * activeCardPosition and repeats that per-card refresh. Grid actions and the pay-now button route
 * onward with bundles built from the current card, and the statement action goes through a
 * storage-permission check, a month-year picker and a DownloadVm download.
 */
package com.dalbetra.brarilia.android.card.cards

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ItemActionGridBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.helper.toEffectiveDouble
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.view.MonthYearPickerDialog
import com.dalbetra.banksmart.android.core.vm.download.DownloadVm
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.FragmentCardServicesBinding
import com.dalbetra.brarilia.android.card.databinding.ItemCreditCardItemsBinding
import org.koin.android.ext.android.inject

open class CardServicesFragment : BaseFragment<FragmentCardServicesBinding>() {

    /**
     * Injected through Koin. Supplies the loading, creditCardData and cardSettingsMenu LiveData,
     * and takes the card list, card detail and settings-menu requests.
     */
    protected val cardVm by inject<CardVm>()

    init {
        // Runs at construction, so the toolbar flag is already set before any lifecycle callback
        // of the base class.
        setHasToolbar(true)
    }

    private val downloadVm by inject<DownloadVm>()

    /**
     * Holds the Menu items of the action grid. They come either from
     * ApplicationConfiguration.cardAccountOperations or from the cardSettingsMenu LiveData, and
     * each refresh replaces the whole list.
     */
    private lateinit var actionAdapter: GenericRecyclerAdapter<Menu, ItemActionGridBinding>
    /**
     * Typed Any because one list mixes LabelValue and LabelAmount rows, and the binder picks the
     * value or amount view by the runtime type.
     */
    protected lateinit var infoAdapter: GenericRecyclerAdapter<Any, ItemCreditCardItemsBinding>
    private lateinit var adapter: CardsPagerAdapter

    /**
     * The single list behind the pager and every click handler. Each non-empty creditCardData
     * emission replaces its contents in place through clear and addAll, so the instance itself
     * never changes.
     */
    protected val creditCardInformationList = mutableListOf<CreditCardInformation>()

    /**
     * Index into creditCardInformationList. It is set from the "cardPosition" argument, reset to 0
     * when the card detail API is enabled, and updated on every page selection. Every lookup
     * indexes the list with it directly, so it must stay below the list size.
     */
    protected var activeCardPosition = 0

    protected lateinit var billDateAdapter: GenericRecyclerAdapter<LabelValue, ItemCreditCardItemsBinding>

    protected val sharedPreferences by inject<SharedPreferences>()

    /**
     * Gives the base class the dots indicator as the view that the curved toolbar affects.
     */
    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.lgActWtDotsIndicator
    }

    override fun setupEventListeners() {
        mBinding.fgLxmCdcDtlViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The position is stored first because the calls below and every later click handler
            // read activeCardPosition, not the position parameter.
            override fun onPageSelected(position: Int) {
                activeCardPosition = position
                // A configured operation list gives every card the same grid. Without one, the
                // grid is requested per card and refilled later by the cardSettingsMenu observer.
                if (ApplicationConfiguration.cardAccountOperations.isNotEmpty()) {
                    actionAdapter.refreshData(ApplicationConfiguration.cardAccountOperations)
                } else {
                    getCardSettingsMenus(creditCardInformationList[position])
                }
                setCreditCardDetails(creditCardInformationList[position])
                payNowButtonVisibility()
                // Subclass hook. It runs last, after the details and the pay-now visibility
                // already reflect the new card.
                doPreProcessingAfterPageSelected()
            }
        })
        // Builds the same map as the CARD_PAY_NOW grid action: "0" holds minimumDue, "1" holds
        // cardNo, and "cardId" holds cardId. The destination activity is looked up by code "CCP".
        mBinding.fgLxmCdcDtlPayNowButton.setOnClickListener {
            val dataMap = hashMapOf<String, String>().apply {
                put("0", creditCardInformationList[activeCardPosition].minimumDue)
                put("1", creditCardInformationList[activeCardPosition].cardNo)
                put("cardId", creditCardInformationList[activeCardPosition].cardId)
            }
            val bundle = Bundle().apply { putSerializable("data", dataMap) }

            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
    }

    /**
     * Does nothing by default.
     */
    protected open fun doPreProcessingAfterPageSelected() {

    }

    override fun setupObservers() {
        // Loading is observed with the fragment as owner, while the card observers below use
        // viewLifecycleOwner.
        cardVm.loading.observe(this, loadingObs)
        cardVm.creditCardData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isNullOrEmpty()) {
                NotificationUtils.errorDialogActivityFinish(
                    requireActivity(),
                    getString(R.string.info_no_cards_available)
                )
            } else {
                creditCardInformationList.clear()
                creditCardInformationList.addAll(data)
                // The pager adapter is reloaded before setCurrentItem below, so the target page
                // exists when the pager is asked to show it.
                setAndRefreshAdapterAfterDataChanged()
                if (creditCardInformationList.isNotEmpty()) {
                    // With several cards, let the neighbouring cards peek in from the sides
                    if (creditCardInformationList.size > 1) {
                        // This overrides the 12dp side padding from setupViews. With one card the
                        // pager keeps 12dp, and with two or more it gets 16dp on each side.
                        mBinding.fgLxmCdcDtlViewpager.clipToPadding = false
                        mBinding.fgLxmCdcDtlViewpager.setPadding(
                            Converter.dpToPx(requireContext(), 16),
                            0,
                            Converter.dpToPx(requireContext(), 16),
                            0
                        )
                    }
                }
                if (ApplicationConfiguration.cardAccountOperations.isNotEmpty()) {
                    actionAdapter.refreshData(ApplicationConfiguration.cardAccountOperations)
                } else {
                    // Uses the position taken from the arguments in onViewCreated, or the one left
                    // by an earlier page selection.
                    getCardSettingsMenus(creditCardInformationList[activeCardPosition])
                }
                setCreditCardDetails(creditCardInformationList[activeCardPosition])
                // Jumps to the card without animation, so that the pager matches the card whose
                // details were just shown.
                mBinding.fgLxmCdcDtlViewpager.setCurrentItem(activeCardPosition, false)
                payNowButtonVisibility()
            }
        })
        // Each menu emission replaces the grid contents. This is the asynchronous end of
        // getCardSettingsMenus.
        cardVm.cardSettingsMenu.observe(viewLifecycleOwner, {
            actionAdapter.refreshData(it)
        })
    }

    /**
     * The pay-now card shows only when cardType equals "CREDIT" ignoring case and minimumDue
     * parses above zero. A minimumDue of "150.00" shows it, "0" hides it, and a DEBIT card always
     * hides it. setCreditCardDetails uses contains instead, so a type such as "CREDIT_GOLD" shows
     * the info panel but never the pay-now card.
     */
    protected open fun payNowButtonVisibility() {
        val isCredit =
            creditCardInformationList[activeCardPosition].cardType.equals("CREDIT", ignoreCase = true)
        if (isCredit) {
            mBinding.fgLxmCdcDtlPayNowCard.isVisible =
                creditCardInformationList[activeCardPosition].minimumDue.toEffectiveDouble() > 0
        } else {
            mBinding.fgLxmCdcDtlPayNowCard.isVisible = false
        }
    }

    /**
     * Replaces the pager contents with the current list. Subclasses can override this to feed a
     * different adapter.
     */
    protected open fun setAndRefreshAdapterAfterDataChanged() {
        adapter.clear()
        adapter.addAll(creditCardInformationList)
    }

    protected open fun setCreditCardDetails(information: CreditCardInformation) {
        // Example: an appLocale of "np" with currency NPR shows the label_npr string, while "en"
        // shows "NPR" unchanged. Only the rows built below use this value, and the pay-now
        // prefixes use the raw code.
        val currentLocale = sharedPreferences.getString("appLocale", "")
        // Nepali locale shows the localized label for NPR instead of the raw code
        val currencyCode =
            if (currentLocale!!.startsWith("np") && information.currencyCode == "NPR") {
                getString(R.string.label_npr)
            } else information.currencyCode

        // Any type containing CREDIT fills the info panel, and every other type hides the whole
        // panel.
        if (information.cardType.contains("CREDIT", ignoreCase = true)) {
            mBinding.fgLxmCdcDtlCardInfo.isVisible = true
            // The order of the adds below is the order of the rows on screen. Each row is skipped
            // when its source field is empty or fails its check.
            val list = mutableListOf<Any>()
            // creditLimit only needs a non-empty string, while the next two fields go through
            // isNotEmptyOrNotNA.
            if (information.creditLimit.isNotEmpty()) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_label_total_credit_limit),
                        currencyCode,
                        information.creditLimit
                    )
                )
            }

            if (information.availableCreditLimit.isNotEmptyOrNotNA()) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_label_available_credit_limit),
                        currencyCode,
                        information.availableCreditLimit
                    )
                )
            }

            if (information.totalOutstanding.isNotEmptyOrNotNA()) {
                list.add(
                    LabelAmount(
                        getString(R.string.cr_label_total_outstanding),
                        currencyCode,
                        information.totalOutstanding
                    )
                )
            }

            // Added as a LabelValue, so this row shows plain text without a currency prefix,
            // unlike the amount rows.
            if (information.dueAmount.isNotEmpty()) {
                list.add(
                    LabelValue(
                        getString(R.string.fe_cd_due_amount_as_of_last_stmt_date),
                        information.dueAmount
                    )
                )
            }

            // totalDue is a Double, so zero hides the row. A value of 1250.5 is shown through
            // toString as "1250.5".
            if (information.totalDue != 0.0) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_total_due),
                        currencyCode,
                        information.totalDue.toString()
                    )
                )
            }

            if (information.minimumDue.isNotEmpty()) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_minimum_due),
                        currencyCode,
                        information.minimumDue
                    )
                )
            }

            if (information.lastPaymentDetail.isNotEmpty()) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_payment_done),
                        currencyCode,
                        information.lastPaymentDetail
                    )
                )
            }

            if (information.remainingDue.isNotEmpty()) {
                list.add(
                    LabelAmount(
                        getString(R.string.fe_cd_remaining_due),
                        currencyCode,
                        information.remainingDue
                    )
                )
            }

            // Like dueAmount, the minimum payment amount and the two dates below show as plain
            // text.
            if (information.minPaymentAmount.isNotEmpty()) {
                list.add(
                    LabelValue(
                        getString(R.string.fe_cd_minimum_payment_amount),
                        information.minPaymentAmount
                    )
                )
            }

            if (information.dueDate.isNotEmpty()) {
                list.add(
                    LabelValue(
                        getString(R.string.fe_cd_due_date),
                        information.dueDate
                    )
                )
            }

            if (information.graceDate.isNotEmpty()) {
                list.add(
                    LabelValue(
                        getString(R.string.fe_cd_grace_date),
                        information.graceDate
                    )
                )
            }

            // When this check fails, both prefixes keep whatever text an earlier card left in
            // them.
            if (information.currencyCode.isNotEmptyOrNotNA()) {
                mBinding.fgLxmCdcDtlPayNowCurrentBalancePrefix.text =
                    information.currencyCode
                mBinding.fgLxmCdcDtlPayNowAvailableCreditPrefix.text =
                    information.currencyCode
            }

            // Set without any check, so an empty creditLimit or availableCreditLimit leaves these
            // fields blank.
            mBinding.fgLxmCdcDtlPayNowCurrentBalanceValue.text = information.creditLimit
            mBinding.fgLxmCdcDtlPayNowAvailableCreditValue.text =
                information.availableCreditLimit

            // Replaces every row at once, so no row from the previously selected card remains.
            infoAdapter.refreshData(list)

            // The same detailDate fills both rows. When it is empty, the list and divider are
            // hidden, and a later card that has a date shows them again.
            if (information.detailDate.isNotEmpty()) {
                val billDate = mutableListOf<LabelValue>()

                billDate.add(
                    LabelValue(
                        getString(R.string.fe_cd_bill_generated_on),
                        information.detailDate
                    )
                )
                billDate.add(
                    LabelValue(
                        getString(R.string.fe_cd_bill_details),
                        information.detailDate
                    )
                )
                billDateAdapter.refreshData(billDate)
                mBinding.fgLxmCdcDtlDateList.isVisible = true
                mBinding.dateDivider.root.isVisible = true
            } else {
                mBinding.fgLxmCdcDtlDateList.isVisible = false
                mBinding.dateDivider.root.isVisible = false
            }
        } else {
            mBinding.fgLxmCdcDtlCardInfo.isVisible = false
        }
    }

    /**
     * Starts with an empty list on childFragmentManager. The cards arrive later through
     * setAndRefreshAdapterAfterDataChanged.
     */
    protected open fun setupCardPagerAdapter() {
        adapter = CardsPagerAdapter(childFragmentManager, mutableListOf())
        mBinding.fgLxmCdcDtlViewpager.adapter = adapter
    }

    /**
     * Sets up the toolbar, pager, grid, info list, dots indicator and bill-date list. Every
     * lateinit adapter is assigned here, so any code that touches them must run after this method.
     */
    override fun setupViews() {
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed(requireActivity()) }
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_cd_card_services)

        // Subclass hook that runs before the pager and adapters are built.
        getBundleDataBeforeApiCall()

        mBinding.fgLxmCdcDtlViewpager.clipToPadding = false
        mBinding.fgLxmCdcDtlViewpager.setCurrentItem(activeCardPosition)
        // Default 12dp side padding, which the creditCardData observer raises to 16dp when there
        // are several cards.
        mBinding.fgLxmCdcDtlViewpager.setPadding(
            Converter.dpToPx(requireContext(), 12),
            0,
            Converter.dpToPx(requireContext(), 12),
            0
        )
        setupCardPagerAdapter()

        actionAdapter = GenericRecyclerAdapter(
            emptyList<Menu>(),
            R.layout.item_action_grid,
            { binding: ItemActionGridBinding, menu: Menu, _: List<Any> ->
                if (menu.icon.isEmpty()) {
                    Glide.with(binding.accItmAccAtGdIcon).load(menu.iconId)
                        .error(R.drawable.ic_report_an_error)
                        .into(binding.accItmAccAtGdIcon)
                } else {
                    Glide.with(binding.accItmAccAtGdIcon).load(menu.icon).apply(RequestOptions())
                        .error(R.drawable.ic_report_an_error)
                        .into(binding.accItmAccAtGdIcon)
                }
                binding.accItmAccAtGdName.text = menu.name
                binding.root.setOnClickListener {
                    // Four codes are handled here with their own bundles, and every other code is
                    // routed by name with only the card id.
                    when (menu.code) {
                        "CREDIT_CARD_TXN_HISTORY" -> {
                            val dataMap = hashMapOf<String, String>().apply {
                                put(
                                    "cardIdentifier",
                                    creditCardInformationList[activeCardPosition].cardId
                                )
                                put(
                                    "currencyCode",
                                    creditCardInformationList[activeCardPosition].let {
                                        // The currency falls back to the currency field when
                                        // currencyCode is empty.
                                        it.currencyCode.ifEmpty { it.currency }
                                    })
                            }
                            val bundle = Bundle().apply { putSerializable("data", dataMap) }
                            Router.getInstance(requireContext(), bundle)
                                .upTo(ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_TXN_HISTORY")!!)
                        }
                        "CARD_PAY_NOW" -> {
                            val dataMap = hashMapOf<String, String>().apply {
                                put("0", creditCardInformationList[activeCardPosition].minimumDue)
                                put("1", creditCardInformationList[activeCardPosition].cardNo)
                                put(
                                    "cardId",
                                    creditCardInformationList[activeCardPosition].cardId
                                )
                            }
                            val bundle = Bundle().apply { putSerializable("data", dataMap) }
                            Router.getInstance(requireContext(), bundle)
                                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
                        }
                        "CREDIT_CARD_STATEMENT_SERVER" -> {
                            // Goes through an overridable hook, so subclasses can replace the
                            // permission and picker flow.
                            afterStatementActionClicked()
                        }
                        "CARD_LAST_TEN_TRANSACTIONS" -> {
                            val dataMap = hashMapOf<String, String>().apply {
                                // This action sends cardNumber and cardType rather than cardId.
                                put(
                                    "cardNumber",
                                    creditCardInformationList[activeCardPosition].cardNumber
                                )
                                put(
                                    "currencyCode", creditCardInformationList[activeCardPosition].let {
                                        it.currencyCode.ifEmpty { it.currency }
                                    }
                                )
                                put(
                                    "cardType",
                                    creditCardInformationList[activeCardPosition].cardType
                                )
                            }
                            val bundle = Bundle().apply { putSerializable("data", dataMap) }
                            Router.getInstance(requireContext(), bundle)
                                .upTo(ApplicationConfiguration.getActivityFromCode("CARD_LAST_TEN_TRANSACTIONS"))
                        }
                        else -> {
                            // Unlisted codes get a plain "cardId" string extra instead of the
                            // serialized "data" map.
                            val bundle = Bundle().apply {
                                putString(
                                    "cardId",
                                    creditCardInformationList[activeCardPosition].cardId
                                )
                            }
                            Router.getInstance(requireContext(), bundle).route(menu.code)
                        }
                    }
                }
            })
        // Despite its name, getMenuSpanCount returns the whole grid layout manager, so subclasses
        // can replace it.
        val gridLayoutManager = getMenuSpanCount()
        mBinding.fgLxmCdcDtlActionList.adapter = actionAdapter
        mBinding.fgLxmCdcDtlActionList.layoutManager = gridLayoutManager

        infoAdapter = GenericRecyclerAdapter(
            emptyList<Any>(),
            R.layout.item_credit_card_items,
            { binding: ItemCreditCardItemsBinding, item: Any, _: List<Any> ->
                binding.itmLxmCdcValue.isVisible = item is LabelValue
                binding.itmLxmCdcAmount.isVisible = item !is LabelValue
                if (item is LabelValue) {
                    binding.itmLxmCdcLabel.text = item.label
                    binding.itmLxmCdcValue.text = item.value
                }
                if (item is LabelAmount) {
                    binding.itmLxmCdcLabel.text = item.label
                    binding.itmLxmCdcAmount.setPrefix(item.currencyCode)
                    binding.itmLxmCdcAmount.setAmount(item.amount)
                }
            })
        mBinding.fgLxmCdcDtlInfoList.adapter = infoAdapter
        mBinding.fgLxmCdcDtlInfoList.layoutManager = LinearLayoutManager(requireContext())

        // Binds the dots to the pager, so they track the same page as activeCardPosition.
        mBinding.lgActWtDotsIndicator.setViewPager(mBinding.fgLxmCdcDtlViewpager)
        // The bill-date rows are always LabelValue, so only the label and value are set.
        billDateAdapter = GenericRecyclerAdapter(emptyList(),
            R.layout.item_credit_card_items,
            { binding: ItemCreditCardItemsBinding, item: LabelValue, _: List<Any> ->
                binding.itmLxmCdcLabel.text = item.label
                binding.itmLxmCdcValue.text = item.value
            })
        mBinding.fgLxmCdcDtlDateList.adapter = billDateAdapter
        mBinding.fgLxmCdcDtlDateList.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Filled from the "cardId" argument and used only for the card detail request. It stays empty
     * when that argument is absent.
     */
    private var cardId = ""
    /**
     * Runs from setupViews and does nothing by default.
     */
    protected open fun getBundleDataBeforeApiCall() {

    }

    /**
     * The result does not come back here but through the cardSettingsMenu observer.
     */
    protected open fun getCardSettingsMenus(creditCardInformation: CreditCardInformation) {
        cardVm.getCardSettingsMenu(creditCardInformation)
    }

    /**
     * The column count comes from ApplicationConfiguration.gridMenuSpanCount.
     */
    protected open fun getMenuSpanCount(): GridLayoutManager {
        return GridLayoutManager(
            requireContext(),
            ApplicationConfiguration.gridMenuSpanCount
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_card_services
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read after super.onViewCreated and before the card request below is sent.
        if (arguments != null && requireArguments().containsKey("cardPosition")) {
            activeCardPosition = requireArguments().getInt("cardPosition")
        }
        if (arguments != null && requireArguments().containsKey("cardId")) {
            cardId = requireArguments().getString("cardId")!!
        }
        // With the detail API enabled, any "cardPosition" argument is overridden to 0 and the dots
        // are hidden. The request sends only cardId, for example {"cardId": "C1"}, or an empty id
        // when there was no argument. Without the flag, the full card list is requested with no
        // parameters.
        if (ApplicationConfiguration.enableCardDetailApiInCardServices) {
            activeCardPosition = 0
            mBinding.lgActWtDotsIndicator.isVisible = false
            val dataMap = linkedMapOf<String, String>().apply {
                put("cardId", cardId)
            }
            cardVm.getCardDetails("CARD_LIST_DETAIL", dataMap)
        } else {
            cardVm.getCreditCards(emptyMap())
        }
    }
    /**
     * With write permission already granted, the picker opens at once. Otherwise a permission
     * request is made, and onRequestPermissionsResult resumes the flow for request code 3.
     */
    protected open fun afterStatementActionClicked() {
        if (!PermissionUtils.hasExternalStorageWritePermission(requireContext())) {
            PermissionUtils.requestExternalStoragePermission(requireActivity())
        } else {
            getStatementFromServer()
        }
    }

    /**
     * The picker allows past months and blocks future ones. Its selected date is observed with the
     * fragment as owner, and each selection triggers a download for the card that is active at
     * that moment.
     */
    private fun getStatementFromServer() {
        val bundle = Bundle()
        bundle.putString("DATE_PICKER_DIALOG_TITLE", getString(R.string.fe_cd_label_card_stmt_date))
        bundle.putBoolean("DISABLE_PAST_DATE", false)
        bundle.putBoolean("DISABLE_FUTURE_DATE", true)
        MonthYearPickerDialog.getInstance(bundle)
            .apply {
                show(childFragmentManager, MonthYearPickerDialog::class.java.name)
                selectedDate.observe(this@CardServicesFragment, Observer { dateInString ->
                    downloadPdf(dateInString)
                })
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // When granted, the same picker flow opens. A denial or an empty result array, such as
            // a cancelled request, shows the error message instead.
            3 -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    getStatementFromServer()
                } else {
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.could_not_generate_receipt)
                    )
                }
                // Other request codes fall through and only get the super call.
                return
            }
        }

    }

    /**
     * The statement is requested under "CARD_CARD_STATEMENT" with the active card id and the
     * picked date. The two timestamp arguments come from separate System.currentTimeMillis calls,
     * so they can differ by a millisecond.
     */
    private fun downloadPdf(statementDate: String) {
        val dataMap = hashMapOf<String, String>().apply {
            put("cardId", creditCardInformationList[activeCardPosition].cardId)
            put("statementDate", statementDate)
        }
        downloadVm.downloadDocument(
            requireContext(),
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            "CARD_CARD_STATEMENT",
            dataMap
        )
    }

}
