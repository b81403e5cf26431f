/*
 * Shows the user's debit cards in a swipeable pager with peeking neighbours, and below it the
 * selected card's balance, status label, account rows and action menu. onViewCreated reads an
 * optional starting position and asks CCMSCardVm to load cards. The getRequestedDebitCards
 * observer then either refills cardList, which the pager adapter shares, or shows a credit card
 * request form when no cards arrive. Whenever the selected card changes, through a swipe or a new
 * emission, bindCard redraws the status label, info list and menu grid, and a menu tap routes with
 * the card the pager shows.
 */
package ccms.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.ccms.R
import app.ccms.binding.AmountRowBinding
import app.ccms.binding.CcmsCardsBinding
import app.ccms.binding.ImageCardBinding
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCardWithRequestedCard
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.setAmount
import org.koin.android.ext.android.inject

class CcmsCardsFragment : BaseFragment<CcmsCardsBinding>() {
    /**
     * Both dependencies come from Koin through inject, which resolves them lazily on first use.
     */
    private val cardVm by inject<CCMSCardVm>()
    private val menuConfig by inject<BaseMenuConfig>()

    private lateinit var cardPagerAdapter: CardPagerAdapter
    /**
     * The same list instance is handed to CardPagerAdapter, so it is only cleared and refilled in
     * place, never reassigned.
     */
    private val cardList = mutableListOf<CCMSDebitCard>()

    init {
        setCurvedToolbarHeight(160)
    }
    private lateinit var infoAdapter: GenericRecyclerAdapter<Any, AmountRowBinding>
    /**
     * Index of the card being shown; it starts at 0 or the "cardPosition" argument, follows page
     * swipes, and is clamped to the list when new data arrives.
     */
    private var selectedIndex: Int = 0
    /**
     * Holds the last non-empty emission and is passed to every bindCard call; until then it is an
     * empty default object.
     */
    private var cardsWithRequests: CCMSDebitCardWithRequestedCard = CCMSDebitCardWithRequestedCard()

    override fun setupViews() {
        mBinding.apply {
            this.banners.clipToPadding = false
            this.banners.currentItem = selectedIndex
            cardPagerAdapter = CardPagerAdapter(this@CcmsCardsFragment, cardList)
            banners.adapter = cardPagerAdapter
            this.banners.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedIndex = position
                    // Position indexes cardList directly, since the adapter's item count is
                    // cardList.size.
                    bindCard(cardList[selectedIndex], cardsWithRequests)
                }
            })
            // Keeps one page built on each side of the current one, so the neighbours exist to
            // peek in.
            this.banners.offscreenPageLimit = 1
            // Edge spacing 8 and inner spacing 42: the first card gets 8 on its left and 42 on its
            // right, the last card the reverse.
            banners.addItemDecoration(CardSpacingDecoration(ctx, 8, 42))
            // Shift pages sideways so the neighbouring cards peek in
            banners.setPageTransformer { page, position ->
                page.translationX =
                    (dp(-86, ctx) * position)
            }
            // The dots follow the same pager, so their count tracks the adapter's item count.
            dotsIndicator.setViewPager2(banners)
            // Starts with an empty menu grid; bindCard replaces it with the selected card's menus
            // once data arrives.
            setupMenuGrid(listOf())
            setupInfoList()
        }
    }

    /**
     * One adapter serves mixed rows: each item is checked against LabelValue and LabelAmount when
     * bound.
     */
    private fun setupInfoList() {
        infoAdapter =
            GenericRecyclerAdapter<Any, AmountRowBinding>(
                emptyList(),
                R.layout.i_amount_row
            ) { binding, item, _ ->
                binding.apply {
                    // A LabelValue shows the plain text value; any other item shows the amount
                    // view instead.
                    valueText.isVisible = item is LabelValue
                    amountView.isVisible = item !is LabelValue
                    if (item is LabelValue) {
                        titleText.text = item.label
                        valueText.text = item.value
                    }
                    if (item is LabelAmount) {
                        titleText.text = item.label
                        amountView.setPrefix(item.currencyCode)
                        amountView.setAmount(item.amount)
                    }
                }
            }
        mBinding.tabs.statementList.apply {
            adapter = infoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Each call installs a new grid layout manager and a new adapter, so bindCard rebuilds the
     * whole grid per card.
     */
    private fun setupMenuGrid(menus: List<Menu>) = mBinding.recycler.apply {
        layoutManager = GridLayoutManager(ctx, 3)
        adapter = GenericRecyclerAdapter<Menu, ImageCardBinding>(
            menus,
            R.layout.i_menu
        ) { binding, menu, _ ->
            binding.apply {
                labelText.text = menu.name
                iconView.loadMenu(menu)
            }

            // The card is looked up at click time from the pager's current item, so a tap always
            // routes with the card on screen, placed under the key "5".
            binding.root.setOnClickListener {
                val bundle = Bundle().apply {
                    putParcelable(
                        "5",
                        cardList[mBinding.banners.currentItem]
                    )
                }
                route(menu, bundle)
            }
        }
    }

    override fun setupEventListeners() = Unit

    @SuppressLint("NotifyDataSetChanged")
    override fun setupObservers() {
        // Feeds the view model's loading state into the base class's loading observer.
        cardVm.loading.observe(viewLifecycleOwner, getLoadingObs())
        cardVm.getRequestedDebitCards().observe(viewLifecycleOwner) {
            // Whether the emitted list has cards decides which of the two hidden layouts is
            // revealed.
            if (it.cCMSDebitCardList.isNotEmpty()) {
                cardsWithRequests = it
                mBinding.contentLayout.isVisible = true
                mBinding.container.isVisible = false
                cardList.clear()
                cardList.addAll(it.cCMSDebitCardList)
                // The adapter holds cardList itself, so only a notify is needed for it to see the
                // new contents.
                cardPagerAdapter.notifyDataSetChanged()
                // Binds directly as well as through the page callback, since setCurrentItem on the
                // page already showing may not fire onPageSelected. A saved cardPosition at or
                // past the new list size is held to the last card.
                selectedIndex = selectedIndex.coerceIn(0, cardList.size - 1)
                bindCard(cardList[selectedIndex], cardsWithRequests)
                // Jumps to the clamped index without a scroll animation.
                mBinding.banners.setCurrentItem(selectedIndex, false)
            } else {
                mBinding.contentLayout.isVisible = false
                mBinding.container.isVisible = true
                // With no cards, the card content stays hidden and a CreditCardRequestFragment
                // fills the container through the child fragment manager.
                loadFragment(
                    CreditCardRequestFragment("CREDIT"),
                    mBinding.container.id,
                    childFragmentManager
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null check keeps requireArguments from throwing when the fragment was opened with no
        // arguments.
        if (arguments != null && requireArguments().containsKey("cardPosition")) {
            selectedIndex = requireArguments().getInt("cardPosition")
        }
        // Both layouts stay hidden until the first emission picks one of them.
        mBinding.contentLayout.isVisible = false
        mBinding.container.isVisible = false
        cardVm.loadDebitCards()
    }

    @SuppressLint("ResourceAsColor")
    private fun bindCard(ccmsModel: CCMSDebitCard, cardWr: CCMSDebitCardWithRequestedCard) {
        val cardStatus = if (cardWr.requestedCards.isNotEmpty()) {
            cardWr.requestedCards.first().cardStatus
        } else getString(R.string.card_status_label_blocked)

        mBinding.tabs.apply {
            // The balance line shows the account's available balance with its currency code.
            balanceText.setAmount(
                ccmsModel.account.availableBalance,
                ccmsModel.account.currencyCode
            )
            // Only ACTIVE, BLOCKED and the else branch set a tint. Requested states only show the
            // footer. The tint and footer are reset first, so nothing carries over between cards.
            footerText.isVisible = false
            amountText.backgroundTintList = null
            when (ccmsModel.card.status) {
                CCMSCardListApi.CardStatus.ACTIVE -> {
                    amountText.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_00b259))
                }

                CCMSCardListApi.CardStatus.BLOCK_REQUESTED -> {
                    footerText.isVisible = true
                }

                CCMSCardListApi.CardStatus.UNBLOCK_REQUESTED -> {
                    footerText.isVisible = true
                }

                CCMSCardListApi.CardStatus.BLOCKED -> {
                    amountText.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_c4161c))
                }

                CCMSCardListApi.CardStatus.CARD_REQUESTED -> {
                    footerText.isVisible = true
                }

                else -> {
                    amountText.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_F3AC13))
                }
            }
            // A blank status hides the label. A non-blank status shows it again.
            if (ccmsModel.card.cardStatus.isNotEmpty()) {
                amountText.isVisible = true
                amountText.text = ccmsModel.card.cardStatus
            }else {
                amountText.isVisible = false
            }
        }
        // Account rows and menus follow the status block, so all three parts describe the same
        // card.
        bindAccountInfo(ccmsModel)
        // The menu list comes from the view model for this card, so the grid can differ between
        // cards.
        val menus = cardVm.getCardMenus(ccmsModel)
        setupMenuGrid(menus)
    }

    /**
     * Builds three rows: actual balance and accrued interest as amounts in the account currency,
     * then the interest rate as text.
     */
    private fun bindAccountInfo(cardModel: CCMSDebitCard) {
        val amInfo = mutableListOf<Any>()
        amInfo.add(
            LabelAmount(
                getString(R.string.actual_balance),
                cardModel.account.currencyCode,
                cardModel.account.availableBalance,
            )
        )
        amInfo.add(
            LabelAmount(
                getString(R.string.accrued_interest),
                cardModel.account.currencyCode,
                cardModel.account.accruedInterest,
            )
        )
        amInfo.add(
            LabelValue(
                getString(R.string.interest_rate),
            "${cardModel.account.interestRate}%"
            )
        )
        // The new rows are handed to infoAdapter through refreshData after each card change.
        infoAdapter.refreshData(amInfo)
    }

    override fun getLayoutId(): Int = R.layout.ccms_cards
}
