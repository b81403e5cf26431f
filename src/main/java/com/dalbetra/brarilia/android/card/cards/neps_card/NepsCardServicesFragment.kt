/*
 * Shows the user's credit cards in a swipeable pager, with a list of amounts for the selected card
 * below it and, optionally, a grid of card actions. onViewCreated reads an optional starting
 * position and asks CardVm for cards. The creditCardData observer then fills the card list and the
 * pager, shows the details and requests the settings menu. The cardSettingsMenu observer fills the
 * action grid. Swiping changes activeCardPosition and activeCardData, and the action click
 * handlers read that state to build the bundle handed to Router.
 */
package com.dalbetra.brarilia.android.card.cards.neps_card

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ItemActionGridBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.FragmentNepsCardServicesBinding
import com.dalbetra.brarilia.android.card.databinding.ItemNepsCardItemsBinding
import org.koin.android.ext.android.inject
import java.util.ArrayList

class NepsCardServicesFragment : BaseFragment<FragmentNepsCardServicesBinding>() {
    /**
     * Grid adapter for card actions. It is created in setupViews around the cardActions list and
     * refreshed by the cardSettingsMenu observer.
     */
    private lateinit var actionAdapter: GenericRecyclerAdapter<Menu, ItemActionGridBinding>

    /**
     * Index into creditCardInformationList of the card being shown. It starts at 0, may be set
     * from the "cardPosition" argument and follows pager selection.
     */
    private var activeCardPosition = 0

    /**
     * List adapter for the label/value amount rows, created in setupViews around cardInfo.
     */
    private lateinit var infoAdapter: GenericRecyclerAdapter<LabelValue, ItemNepsCardItemsBinding>

    private lateinit var nepsCardAdapter: NepsCardsPagerAdapter

    private val cardVm: CardVm by inject()

    /**
     * Card the action click handlers read. It holds a default-constructed object until the first
     * card list arrives.
     */
    private var activeCardData = CreditCardInformation()

    /**
     * The fragment's own copy of the latest card list. Pager page positions index into it, because
     * both are filled from the same data.
     */
    private val creditCardInformationList = ArrayList<CreditCardInformation>()

    /**
     * These lists are passed by reference to the two GenericRecyclerAdapters, so they are only
     * ever cleared and refilled in place, never reassigned.
     */
    private val cardActions = ArrayList<Menu>()
    private val cardInfo = ArrayList<LabelValue>()

    init {
        setHasToolbar(true)
    }

    /**
     * Builds the amount rows for one card, each value prefixed with "NPR. ". The minimum due row
     * is left out when hideMinimumAmountDueInCard is set. Example: with the flag on, the rows are
     * available credit, total limit and due amount, three in all.
     */
    private fun setCardDetails(information: CreditCardInformation) {
        mBinding.fgNepsCdcDtlCardInfo.visibility = View.VISIBLE
        mBinding.fgNepsCdcDtlCardInfo.run {

            val labelValueList = ArrayList<LabelValue>()

            labelValueList.add(
                LabelValue(
                    getString(R.string.fe_cd_available_credit),
                    "NPR. ${information.availableCreditLimit}"
                )
            )
            labelValueList.add(
                LabelValue(
                    getString(R.string.fe_cd_label_total_credit_limit),
                    "NPR. ${information.creditLimit}"
                )
            )
            if (!ApplicationConfiguration.hideMinimumAmountDueInCard) {
                labelValueList.add(
                    LabelValue(
                        getString(R.string.fe_cd_minimum_due),
                        "NPR. ${information.minimumDue}"
                    )
                )
            }
            labelValueList.add(
                LabelValue(
                    getString(R.string.fe_cd_due_amount),
                    "NPR. ${information.totalDue}"
                )
            )
            // Replaces the rows in place so that infoAdapter, which holds this same list instance,
            // shows the new values after notifyDataSetChanged.
            cardInfo.run {
                clear()
                addAll(labelValueList)
            }
            infoAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting card index is taken only when the caller supplied "cardPosition"; otherwise
        // it stays 0.
        if (arguments != null && requireArguments().containsKey("cardPosition"))
            activeCardPosition = requireArguments().getInt("cardPosition")
        // Passes an empty parameter map; the result is delivered through the creditCardData
        // observer below.
        cardVm.getCreditCards(emptyMap())
    }

    override fun setupObservers() {
        cardVm.creditCardData.observe(viewLifecycleOwner) {
            // A null or empty result shows the no-cards error dialog and returns early, so the
            // indexing further down never runs on an empty list.
            if (it == null || it.isEmpty()) {
                NotificationUtils.errorDialogActivityFinish(
                    requireActivity(),
                    getString(R.string.info_no_cards_available)
                )
                return@observe
            }

            // Copies the result first into the fragment's list and then into the pager adapter,
            // keeping page positions and list indices aligned.
            creditCardInformationList.run {
                clear()
                this.addAll(it)
            }
            nepsCardAdapter.run {
                clear()
                this.addAll(creditCardInformationList)
            }

            // Let the neighbouring cards peek in when there is more than one card
            if (creditCardInformationList.isNotEmpty() && creditCardInformationList.size > 1) {
                // The 16dp side padding replaces the 12dp set in setupViews. With a single card,
                // the 12dp padding stays.
                mBinding.fgNepsCdcDtlViewpager.run {
                    clipToPadding = false
                    setPadding(
                        Converter.dpToPx(requireContext(), 16),
                        0,
                        Converter.dpToPx(requireContext(), 16),
                        0
                    )
                }
            }
            // The menu is requested only for the active card. Its result arrives asynchronously in
            // the cardSettingsMenu observer.
            if (ApplicationConfiguration.enableNepsActions) {
                mBinding.fgNepsCdcDtlActionList.visibility = View.VISIBLE
                cardVm.getNepsCardSettingsMenu(creditCardInformationList[activeCardPosition])
            } else {
                mBinding.fgNepsCdcDtlActionList.visibility = View.GONE
            }

            setCardDetails(creditCardInformationList[activeCardPosition])
            activeCardData = creditCardInformationList[activeCardPosition]

            // Jumps without animation. If this changes the current page, ViewPager also calls
            // onPageSelected, which repeats the menu request and the detail fill for the same
            // card.
            mBinding.fgNepsCdcDtlViewpager.setCurrentItem(activeCardPosition, false)
        }

        // Replaces the action items in place, because actionAdapter holds the cardActions
        // instance.
        cardVm.cardSettingsMenu.observe(viewLifecycleOwner) {
            cardActions.run {
                clear()
                this.addAll(it)
            }
            actionAdapter.notifyDataSetChanged()

        }
    }

    override fun setupViews() {
        // The toolbar background is made transparent, and the back arrow goes through
        // BaseFragment's onBackPressed.
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_cd_card_services)
        mBinding.fgNepsCdcDtlViewpager.clipToPadding = false
        mBinding.fgNepsCdcDtlViewpager.setCurrentItem(activeCardPosition)
        mBinding.fgNepsCdcDtlViewpager.setPadding(
            Converter.dpToPx(requireContext(), 12),
            0,
            Converter.dpToPx(requireContext(), 12),
            0
        )
        // The pager adapter starts empty. Pages appear only once the creditCardData observer adds
        // cards.
        nepsCardAdapter = NepsCardsPagerAdapter(childFragmentManager, ArrayList())
        mBinding.fgNepsCdcDtlViewpager.adapter = nepsCardAdapter


        actionAdapter =
            GenericRecyclerAdapter(cardActions, R.layout.item_action_grid, object :
                RecyclerCallback<ItemActionGridBinding, Menu> {
                override fun bindData(
                    binding: ItemActionGridBinding,
                    item: Menu,
                    payloads: List<Menu>
                ) {
                    // An empty icon string falls back to the local iconId resource. Otherwise the
                    // icon string is loaded. Both paths show the error drawable if loading fails.
                    if (item.icon.isEmpty()) {
                        Glide.with(binding.accItmAccAtGdIcon)
                            .load(item.iconId)
                            .error(R.drawable.ic_report_an_error)
                            .into(binding.accItmAccAtGdIcon)
                    } else {
                        Glide.with(binding.accItmAccAtGdIcon)
                            .load(item.icon)
                            .apply(RequestOptions())
                            .error(R.drawable.ic_report_an_error)
                            .into(binding.accItmAccAtGdIcon)
                    }
                    binding.accItmAccAtGdName.text = item.name

                    // Dispatches on the menu code, ignoring case. Each handled code puts a
                    // serializable HashMap under "data" and routes to the activity that
                    // ApplicationConfiguration maps to that code. Any other code does nothing.
                    // activeCardData is read at click time, so the card on screen is the one used.
                    binding.root.setOnClickListener {
                        if (item.code.equals("CREDIT_CARD_STATEMENT", ignoreCase = true)) {
                            val serviceData =
                                hashMapOf<String, Any?>(
                                    "cardIdentifier" to activeCardData.cardId,
                                    "currencyCode" to activeCardData.currencyCode
                                )
                            val bundle = Bundle()
                            bundle.putSerializable("data", serviceData)
                            Router.getInstance(
                                requireContext(), bundle
                            ).upTo(
                                ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT")!!
                            )
                        } else if (item.code.equals("CCS", ignoreCase = true)) {
                            // Card services receives the card number and identifier of the current
                            // card.
                            val serviceData = hashMapOf<String, Any?>(
                                "cardNumber" to activeCardData.cardNumber,
                                "cardIdentifier" to activeCardData.cardId
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("data", serviceData)
                            Router.getInstance(requireContext(), bundle).upTo(
                                ApplicationConfiguration.getActivityFromCode("CCS")
                            )
                        } else if (item.code.equals("CCP", ignoreCase = true)) {
                            // Payment passes the current card's minimum due under the key "0",
                            // read by position from the list; after any page selection this is the
                            // same card as activeCardData.
                            val serviceData =
                                hashMapOf<String, Any?>(
                                    "0" to creditCardInformationList[activeCardPosition].minimumDue
                                )
                            val bundle = Bundle()
                            bundle.putSerializable("data", serviceData)
                            Router.getInstance(requireContext(), bundle).upTo(
                                ApplicationConfiguration.getActivityFromCode("CCP")
                            )
                        }
                    }

                }
            })

        mBinding.fgNepsCdcDtlActionList.run {
            adapter = actionAdapter
            // The number of grid columns comes from gridMenuSpanCount in ApplicationConfiguration.
            layoutManager = GridLayoutManager(
                requireContext(),
                ApplicationConfiguration.gridMenuSpanCount
            )
        }

        infoAdapter =
            GenericRecyclerAdapter(cardInfo, R.layout.item_neps_card_items, object :
                RecyclerCallback<ItemNepsCardItemsBinding, LabelValue> {
                override fun bindData(
                    binding: ItemNepsCardItemsBinding,
                    item: LabelValue,
                    payloads: List<LabelValue>
                ) {

                    // Each row simply shows the label and value strings built in setCardDetails.
                    binding.itmNepsCdcLabel.text = item.label
                    binding.itmNepsCdcValue.text = item.value
                }

            })

        mBinding.fgNepsCdcDtlInfoList.run {
            adapter = infoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The dots indicator mirrors the pager's pages, so it shows one dot per card added by the
        // observer.
        mBinding.lgActNepsWtDotsIndicator.setViewPager(mBinding.fgNepsCdcDtlViewpager)
    }

    override fun getLayoutId(): Int = R.layout.fragment_neps_card_services


    /**
     * Gives the dots indicator to the base class as the view affected by the curved toolbar.
     */
    override fun getViewEffectedByCurvedToolbar(): View? =
        mBinding.lgActNepsWtDotsIndicator


    override fun setupEventListeners() {
        // Only onPageSelected does any work; the scroll callbacks are left empty.
        mBinding.fgNepsCdcDtlViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Repeats the observer's per-card steps for the newly selected page: it updates the
            // stored position and card, shows or hides the action grid and requests its menu, then
            // refreshes the amount rows.
            override fun onPageSelected(position: Int) {
                this@NepsCardServicesFragment.activeCardPosition = position
                this@NepsCardServicesFragment.activeCardData =
                    creditCardInformationList[position]

                if (ApplicationConfiguration.enableNepsActions) {
                    mBinding.fgNepsCdcDtlActionList.visibility = View.VISIBLE
                    cardVm.getNepsCardSettingsMenu(creditCardInformationList[position])
                } else {
                    mBinding.fgNepsCdcDtlActionList.visibility = View.GONE
                }

                setCardDetails(creditCardInformationList[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


}
