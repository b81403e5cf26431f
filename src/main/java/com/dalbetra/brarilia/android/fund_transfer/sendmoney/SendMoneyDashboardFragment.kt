/*
 * Builds the send-money dashboard: cards that route to the different transfer flows, plus a bottom
 * sheet holding a search field and two tabs, saved recipients and scheduled transfers. The search
 * field pushes each query into the searchText LiveData, and both tab fragments receive that same
 * LiveData. onCreate registers a back callback that starts out disabled. onCreateView reads an
 * optional account number that is later forwarded to the transfer routes. The bottom sheet
 * callback turns the back callback on when the sheet is expanded and off when it is collapsed, so
 * back collapses the sheet instead of leaving the screen.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentSendMoneyDashboardBinding
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedRecipientListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject

class SendMoneyDashboardFragment : BaseFragment<FragmentSendMoneyDashboardBinding>() {

    /**
     * Injected through Koin and added as a lifecycle observer in onCreateView; it supplies the
     * loading state and the own-account transfer flag.
     */
    private val customerInfoVm by inject<CustomerInfoVm>()

    /**
     * Assigned in setupBottomSheet; the back callback reads it, but that callback is only enabled
     * once the sheet has reached STATE_EXPANDED.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Created in onCreate, before any bottom sheet callback can enable or disable it.
     */
    private lateinit var callback: OnBackPressedCallback
    /**
     * Shared by both child list fragments, which receive it in setupViews; the search field writes
     * each query change into it.
     */
    private val searchText: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Stays empty unless the arguments carry "accountNumber"; it is forwarded to the other-bank
     * and same-bank transfer routes.
     */
    private var accountNumber = ""


    /**
     * Hiding the toolbar also resets the slide indicator to fully opaque, because onSlide may have
     * left it partly faded.
     */
    private fun setQuickRemitStatus(visible: Boolean) {
        if (visible) {
            mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.isVisible = true
        } else {
            mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.isVisible = false
            mBinding.fdTfDhBdQuickRemit.fdTfQkRmSlideIndicator.alpha = 1f
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.fdTfDhBdQuickRemit.root)

        // Peek height depends on laid-out view sizes, so it is computed in a pre-draw listener
        // that removes itself on its first call and runs only once.
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                // Peek height is the space left below the card container minus 16dp, for example a
                // root 800px tall with the container bottom at 500px and 16dp equal to 48px gives
                // 252px; returning false cancels this frame so the next draw uses the new peek
                // height.
                val margin = (mBinding.root.height - mBinding.sndMnDhBdCardContainer.bottom) -
                        ResourceUtils.getDimenInt(
                            requireContext(),
                            R.dimen.dimen_16dp
                        )
                bottomSheetBehavior.peekHeight = margin
                return false
            }
        })

        // The sheet's toolbar grows from nothing up to this 56dp height as the sheet expands.
        val toolbarMaxHeight =
            ResourceUtils.getDimenInt(requireContext(), R.dimen.dimen_56dp)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // With slideOffset 0.5 and a max height of 168px the toolbar gets 84px; a computed
                // 0 is replaced by 1 so the toolbar never gets a zero height.
                val newHeight = (toolbarMaxHeight * slideOffset).toInt()
                var newLayoutHeight = 1
                if (newHeight != 0) {
                    newLayoutHeight = newHeight
                }
                // Reassigning layoutParams, rather than only mutating them, makes the view pick up
                // the new height.
                mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.layoutParams =
                    mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.layoutParams.also {
                        it.height = newLayoutHeight
                    }
                // Toolbar alpha and indicator alpha always add up to 1, so one fades in as the
                // other fades out.
                mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.alpha = slideOffset

                mBinding.fdTfDhBdQuickRemit.fdTfQkRmSlideIndicator.alpha = 1 - slideOffset
            }

            // Any other state, such as settling, falls through and leaves the current toolbar
            // status and callback state unchanged.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // While the sheet is expanded, back presses go to the callback, which
                        // collapses the sheet.
                        callback.isEnabled = true
                        setQuickRemitStatus(true)
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        setQuickRemitStatus(true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        callback.isEnabled = false
                        setQuickRemitStatus(false)
                    }
                }
            }

        })

        // Closing the sheet from its toolbar clears the search text and collapses the sheet; the
        // collapse then disables the back callback through onStateChanged.
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.setNavigationOnClickListener {
            hideKeyboard(view)
            mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.setText("")
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun setupToolbar() {
        // The sheet toolbar starts hidden to match the collapsed sheet.
        setQuickRemitStatus(false)
        mBinding.fdTfDhBdToolbar.pageTitle.setText(R.string.fd_tf_send_money)
        mBinding.fdTfDhBdToolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        // The toolbar's logout button is reused as a shortcut to transfer history, with the
        // invoice-history icon.
        mBinding.fdTfDhBdToolbar.btnLogout.apply {
            isVisible = true
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    this@SendMoneyDashboardFragment.resources,
                    R.drawable.core_ic_invoice_history,
                    this@SendMoneyDashboardFragment.context?.theme
                )
            )
        }
        mBinding.fdTfDhBdToolbar.btnLogout.setOnClickListener {
            Router.getInstance(this.requireContext()).route("TRANSFER_HISTORY")
        }

        // The up indicator from the theme is tinted with colorOnPrimary from the toolbar overlay;
        // if the theme yields no drawable, the sheet toolbar gets a null navigation icon.
        val defaultDrawable =
            ResourceUtils.getDrawableFromThemeAttributes(requireContext(), R.attr.homeAsUpIndicator)
        defaultDrawable?.apply {
            DrawableCompat.setTint(
                this,
                ResourceUtils.getColorFromThemeAttributes(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.ThemeOverlay_App_Toolbar
                    ),
                    R.attr.colorOnPrimary
                )
            )
        }
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmToolbar.navigationIcon =
            defaultDrawable

        // Removes the search field's background, its top, bottom and start padding (keeping the
        // right padding) and its compound drawables.
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.background = null
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.setPadding(
            0,
            0,
            mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.paddingRight,
            0
        )
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback starts disabled and is enabled only by the bottom sheet's expanded state.
        callback = object :
            OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    hideKeyboard(view)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Attaches the view model to this fragment's lifecycle so it receives lifecycle events.
        lifecycle.addObserver(customerInfoVm)
        setupToolbar()
        // When the arguments or the key are missing, accountNumber keeps its empty default.
        arguments?.let {
            if (it.containsKey("accountNumber")) {
                accountNumber = it.getString("accountNumber", "")
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result of this check arrives through transferInOwnAccount, which setupObservers uses
        // to show or hide the own-account card.
        customerInfoVm.verifyTransferInOwnAccount()
    }

    override fun setupEventListeners() {
        // The e-cash card and the quick-remit card info both open the DIGITAL_CHEQUE route.
        mBinding.fdTfEcash.setOnClickListener {
            Router.getInstance(requireContext()).route("DIGITAL_CHEQUE")
        }

        mBinding.fdTfDhBdQuickRemit.fdTfQkRmCardInfo.setOnClickListener {
            Router.getInstance(requireContext()).route("DIGITAL_CHEQUE")
        }
        mBinding.cvOwnAccount.setOnClickListener {
            Router.getInstance(requireContext()).route("FT_SELF")
        }
        mBinding.cvOtherBank.setOnClickListener {
            // Other-bank transfers receive only the account number, inside a serializable map
            // under the "data" key.
            val data = HashMap<String, String>()
            data.put("accountNumber", accountNumber)
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(requireContext(), bundle).route("FT")
        }
        mBinding.cvSameBank.setOnClickListener {
            // Same-bank transfers use the same "data" map but add transferType "sameBank".
            val data = HashMap<String, String>()
            data.put("transferType", "sameBank")
            data.put("accountNumber", accountNumber)

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(requireContext(), bundle)
                .route("FUND_TRANSFER_SAME_BANK_NEW") // Fund transfer new
        }

        mBinding.btnAdd.setOnClickListener {
            // Opens the activity that the configuration maps to "SAVE_RECIPIENT_MENU", with
            // request code 11.
            startActivityForResult(
                Intent(
                    requireContext(), ApplicationConfiguration.getActivityFromCode(
                        "SAVE_RECIPIENT_MENU"
                    )
                ), 11
            )
        }
    }

    override fun setupObservers() {
        customerInfoVm.loading.observe(this, getLoadingObs())
        // The own-account card is visible only while the view model reports true.
        customerInfoVm.transferInOwnAccount.observe(this) {
            mBinding.cvOwnAccount.isVisible = it
        }
    }

    override fun setupViews() {
        // Both tabs observe the same searchText, so one query filters both lists.
        val linkedRecipientFragment = LinkedRecipientListFragment.getInstance(searchText)
        val scheduleFundTransferFragment = ScheduleFundTransferFragment.getInstance(searchText)

        val fragments = ArrayList<TitleFragment>().also {
            it.add(TitleFragment(getString(R.string.fe_fu_tr_saved_accounts), linkedRecipientFragment))
            it.add(TitleFragment(getString(R.string.fe_fu_tr_scheduled_transfers), scheduleFundTransferFragment))
        }

        // The child fragment manager keeps the tab fragments nested inside this fragment.
        val adapter = GenericViewPagerAdapter(childFragmentManager, fragments)
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmViewPager.viewPager.setAdapter(adapter);
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmViewPager.apply {
            tabWrap.setupWithViewPager(viewPager)
        }

        // Events that are null or already handled are skipped; true shows the add button and false
        // hides it.
        linkedRecipientFragment.showFABButton.observe(this){
            it?.contentIfNotHandled?.let {contentIfNotHandled ->
                when(contentIfNotHandled){
                    true -> {
                        mBinding.btnAdd.show(true)
                    }
                    false -> {
                        mBinding.btnAdd.hide(true)
                    }
                }
            }
        }

        // Both tabs drive the same add button, so whichever tab emitted last decides its
        // visibility.
        scheduleFundTransferFragment.showFABButton.observe(this){
            it?.contentIfNotHandled?.let {contentIfNotHandled ->
                when(contentIfNotHandled){
                    true -> {
                        mBinding.btnAdd.show(true)
                    }
                    false -> {
                        mBinding.btnAdd.hide(true)
                    }
                }
            }
        }

        // Every query change is written to searchText, which both tab fragments observe.
        mBinding.fdTfDhBdQuickRemit.fdTfQkRmSearchEdit.setQueryChangeListener {
            searchText.value = it
        }

        // The bottom sheet is wired after the pager and search field are in place.
        setupBottomSheet()
    }

    override fun getLayoutId() = R.layout.fragment_send_money_dashboard

    companion object {
        /**
         * Without arguments the fragment keeps an empty account number.
         */
        fun getInstance(): SendMoneyDashboardFragment {
            return SendMoneyDashboardFragment()
        }

        /**
         * The value is stored under the "accountNumber" key that onCreateView reads.
         */
        fun getInstance(accountNumber:String) : SendMoneyDashboardFragment{
            return SendMoneyDashboardFragment().apply {
                arguments = Bundle().also {
                    it.putString("accountNumber", accountNumber)
                }
            }
        }
    }

}
