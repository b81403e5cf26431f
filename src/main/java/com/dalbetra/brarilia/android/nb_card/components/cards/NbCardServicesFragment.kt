/*
 * Shows the user's cards in a swipeable pager and, for the selected card, fills an action grid, a
 * card-information list and, for credit cards only, a credit summary list. Data flows through
 * NbCardVm: onViewCreated asks for the card list, the list observer fills the pager and requests
 * the menu and details for the active card, and page changes repeat those requests. The card list
 * and activeCardPosition are shared state, and the position must index into that list. The export
 * action ends in a PDF receipt that is generated off the main thread and handed to a viewer app.
 */
package com.dalbetra.brarilia.android.nb_card.components.cards

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.NbVirtualCardDetailsReceiptGenerator
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardServicesBinding
import com.dalbetra.brarilia.android.nb_card.databinding.ItemNbCardActionGridBinding
import com.dalbetra.brarilia.android.nb_card.databinding.ItemNbCardItemsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class NbCardServicesFragment: BaseFragment<FragmentNbCardServicesBinding>() {

    /**
     * Lazily injected through Koin. Requests go to this view model, and their results come back
     * through the LiveData fields observed in setupObservers.
     */
    private val nbCardVm by inject<NbCardVm>()

    /**
     * All four adapters are lateinit and only assigned in setupViews, so any code that touches
     * them must run after setupViews or it throws UninitializedPropertyAccessException.
     */
    private lateinit var actionAdapter: GenericRecyclerAdapter<Menu, ItemNbCardActionGridBinding>
    private lateinit var adapter: NbCardsPagerAdapter
    /**
     * Typed as Any because rows mix LabelValue and LabelAmount items; the shared binder tells them
     * apart by type.
     */
    private lateinit var infoAdapter: GenericRecyclerAdapter<Any, ItemNbCardItemsBinding>
    private lateinit var creditInfoAdapter: GenericRecyclerAdapter<Any, ItemNbCardItemsBinding>
    /**
     * Local copy of the last non-empty card list from the view model. Pager pages,
     * activeCardPosition and every click handler index into it.
     */
    private val creditCardInformationList = ArrayList<CreditCardInformation>()
    /**
     * Starts at 0, can be replaced by the "cardPosition" argument and then follows onPageSelected.
     * Nothing here checks it against the list size, so an argument of 3 with only two cards would
     * fail on the first indexed access.
     */
    private var activeCardPosition = 0
    /**
     * Copied from the details of the selected card and reset to "" for cards without a cardId.
     * Action routing adds them to the bundle only when they are non-empty.
     */
    private var availableCardBalance: String = ""
    private var currencyCode: String = ""
    /**
     * Holds the one receipt job that may be running. It is replaced on each generateReceipt call
     * and disposed in onDestroyView.
     */
    private var receiptDisposable: Disposable? = null

    init {
        setHasToolbar(true)
    }

    companion object {
        /**
         * Sets no arguments, so fragments built here start on card 0.
         */
        fun getInstance(): NbCardServicesFragment {
            return NbCardServicesFragment()
        }
    }

    @SuppressLint("CheckResult")
    private fun generateReceipt(data: NbCardDetailsApi) {
        makeDialog(R.string.action_downloading, false)
        // Success and error callbacks both set this back to false, so the loading state ends
        // however the stream ends.
        nbCardVm.loading.value = true

        // Cancels any earlier generation first, so two quick exports cannot both open a viewer.
        receiptDisposable?.dispose()
        // Generation is subscribed on the io scheduler and observed on the main thread, because
        // the callbacks set LiveData values with the value setter and touch the UI, and both need
        // the main thread.
        receiptDisposable = NbVirtualCardDetailsReceiptGenerator.getInstance(requireContext(), data)
            .generateReceipt()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path: String ->
                nbCardVm.loading.value = false
                // An empty path is the generator's way of reporting failure without an error, and
                // it gets the general error message.
                if (path != "") {
                    val file = File(path)
                    val uri: Uri?
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            ApplicationConfiguration.fileProvider,
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "application/pdf")
                        // Without this read grant, the viewer app could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(intent, 8)
                    } catch (ex: Exception) {
                        Logger.error(ex)
                        NotificationUtils.errorDialog(
                            requireContext(),
                            getString(R.string.error_no_app_found_to_open_pdf)
                        )
                    }
                } else {
                    NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_general))
                }
            }) { throwable: Throwable ->
                Logger.error(throwable)
                nbCardVm.loading.value = false
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.error_could_not_generate_receipt)
                )
            }
    }

    /**
     * Shows the info section and rebuilds the info rows. For example, a PREPAID card gets eight
     * rows ending in Available Balance, while a CREDIT debit-less card gets seven rows plus the
     * credit list.
     */
    private fun setCardDetails(res: NbCardDetailsApi) {
        mBinding.fgLxmCdcDtlCardInfo.visibility = View.VISIBLE

        val data: MutableList<Any> = ArrayList()
        data.run {
            add(LabelValue("Card Number", res.cardNumber))
            add(LabelValue("Card Holder Name", res.cardHolderName))
            add(LabelValue("Card Scheme", res.cardScheme))
            add(LabelValue("Card Type", res.cardGroup))
            add(LabelValue("Card Status", res.cardStatus))
            add(LabelValue("Card Expiry Date", res.cardExpiryDate))
            add(LabelValue("Mobile number associated to card", res.mobileNumber))
            // Both checks ignore case, so "prepaid" or "Virtual" still add the balance row.
            if (res.cardGroup.equals("PREPAID", true) || res.cardAppType.equals("VIRTUAL", true)) {
                add(
                    LabelAmount(
                        "Available Balance",
                        res.balance.currencyCode,
                        res.balance.availableBalance
                    )
                )
            }
        }
        infoAdapter.refreshData(data)

        // The credit list is emptied for non-credit cards so rows from a previously viewed credit
        // card do not stay on screen.
        if (res.cardGroup.equals("CREDIT", true)) {
            setupCreditInfoDetails(res)
        } else {
            creditInfoAdapter.refreshData(emptyList())
        }
    }

    /**
     * Builds seven credit rows, all amounts using res.balance.currencyCode. The add order is the
     * display order.
     */
    private fun setupCreditInfoDetails(res: NbCardDetailsApi) {
        val data: MutableList<Any> = ArrayList()
        data.run {
            add(LabelAmount("Total Due", res.balance.currencyCode, res.balance.dueAmount))
            add(LabelValue("Next Payment Due On", res.nextPaymentDate))
            add(LabelAmount("Credit Limit", res.balance.currencyCode, res.balance.creditLimit))
            add(
                LabelAmount(
                    "Available Credit Limit",
                    res.balance.currencyCode,
                    res.balance.availableCreditLimit
                )
            )
            add(
                LabelAmount(
                    "Available Cash Limit",
                    res.balance.currencyCode,
                    res.balance.availableCashLimit
                )
            )
            add(LabelValue("Last Paid Date", res.balance.lastPaidDate))
            add(
                LabelAmount(
                    "Last Paid Amount",
                    res.balance.currencyCode,
                    res.balance.lastPaidAmount
                )
            )
        }
        creditInfoAdapter.refreshData(data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 3 is handled. It is the code the export action uses when it asks for
        // WRITE_EXTERNAL_STORAGE.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                // A single permission is requested, so only the first result is checked. An empty
                // result array counts as denied and shows a toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionAllowed()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.could_not_generate_receipt),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

    }

    override fun onDestroyView() {
        // A job that has not finished yet never reached the line that clears loading, so loading
        // is cleared here. Disposing then keeps the callback from touching a destroyed view.
        receiptDisposable?.let {
            if (!it.isDisposed) nbCardVm.loading.value = false
            it.dispose()
        }
        receiptDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null check guards requireArguments, which throws when no arguments are set. The
        // position is read before the list request, so the list observer already sees it.
        if (arguments != null && requireArguments().containsKey("cardPosition")) {
            activeCardPosition = requireArguments().getInt("cardPosition")
        }
        // The result arrives through cardListApiSuccess, not as a return value.
        nbCardVm.getCardsList()
    }

    override fun setupEventListeners() {
        mBinding.fgLxmCdcDtlViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page indices match list indices because the pager adapter is filled from
            // creditCardInformationList in the same order.
            override fun onPageSelected(position: Int) {
                activeCardPosition = position
                // Every page change reloads the settings menu and, when a cardId exists, the card
                // details. Cards with an empty cardId hide the details shown for the previous
                // card.
                nbCardVm.getCardSettingsMenu(creditCardInformationList[position])
                if (creditCardInformationList[position].cardId.isNotEmpty()) {
                    nbCardVm.getCardDetails(creditCardInformationList[position].cardId)
                } else {
                    mBinding.fgLxmCdcDtlCardInfo.visibility = View.GONE
                    creditInfoAdapter.refreshData(emptyList())
                    availableCardBalance = ""
                    currencyCode = ""
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Passes the active card's minimum due under key "0" and its card number under key "1",
        // inside a serializable HashMap. Tapping before the list has loaded would index an empty
        // list.
        mBinding.fgLxmCdcDtlPayNowButton.setOnClickListener {

            val data = HashMap<String, String>().apply {
                this["0"] =
                    creditCardInformationList[activeCardPosition].minimumDue.toString()
                this["1"] = creditCardInformationList[activeCardPosition].cardNo
            }
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            //Open credit card payment page
            Router.getInstance(requireContext(), bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
    }

    override fun setupObservers() {
        // The loading observer is bound to the fragment's lifecycle, while the rest
        // use viewLifecycleOwner.
        nbCardVm.loading.observe(this, getLoadingObs())
        // A null or empty list opens an error dialog that finishes the activity; the previously
        // held list is left as is.
        nbCardVm.cardListApiSuccess.observe(viewLifecycleOwner) { creditCardInformation ->
            if (creditCardInformation != null && creditCardInformation.isNotEmpty()) {
                creditCardInformationList.clear()
                creditCardInformationList.addAll(creditCardInformation)
                adapter.clear()
                adapter.addAll(creditCardInformationList)
                // With two or more cards the side padding grows from the 12dp set in setupViews to
                // 16dp. With one card it stays at 12dp.
                if (creditCardInformationList.isNotEmpty() && creditCardInformationList.size > 1) {
                    mBinding.fgLxmCdcDtlViewpager.clipToPadding = false
                    mBinding.fgLxmCdcDtlViewpager.setPadding(
                        Converter.dpToPx(requireContext(), 16),
                        0,
                        Converter.dpToPx(requireContext(), 16),
                        0
                    )
                }
                // The menu and details for the active card are requested directly here, then the
                // pager jumps to that card without animation.
                nbCardVm.getCardSettingsMenu(creditCardInformationList[activeCardPosition])
                if (creditCardInformationList[activeCardPosition].cardId.isNotEmpty()) {
                    nbCardVm.getCardDetails(creditCardInformationList[activeCardPosition].cardId)
                }
                mBinding.fgLxmCdcDtlViewpager.setCurrentItem(activeCardPosition, false)
            } else {
                NotificationUtils.errorDialogActivityFinish(
                    requireActivity(),
                    getString(R.string.info_no_cards_available)
                )
            }
        }
        // Every menu emission replaces the whole action grid.
        nbCardVm.cardSettingsMenu.observe(viewLifecycleOwner) { menu ->
            actionAdapter.refreshData(menu)
        }
        // Runs for every details emission and fills the info and credit lists for the card whose
        // details were last requested.
        nbCardVm.cardDetailsApiSuccess.observe(viewLifecycleOwner) {
            setCardDetails(it)

            // Balance and currency always reflect the current card, even when empty.
            availableCardBalance = it.balance.availableBalance
            currencyCode = it.balance.currencyCode
        }
        // Virtual card details are only requested by onStoragePermissionAllowed, so each emission
        // here starts a receipt generation.
        nbCardVm.virtualCardDetailsApiSuccess.observe(viewLifecycleOwner) {
            generateReceipt(it)
        }
        // The failure value may be null, so the message is read with a safe call before the dialog
        // is shown.
        nbCardVm.failure.observe(viewLifecycleOwner) { NotificationUtils.errorDialog(requireContext(), it?.message) }
    }

    override fun setupViews() {
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        mBinding.toolbar.pageTitle.text = getString(R.string.nb_title_card_services)

        // With clipToPadding off, the 12dp side padding lets the edges of neighbouring cards show
        // beside the current page.
        mBinding.fgLxmCdcDtlViewpager.clipToPadding = false
        mBinding.fgLxmCdcDtlViewpager.currentItem = activeCardPosition
        mBinding.fgLxmCdcDtlViewpager.setPadding(
            Converter.dpToPx(requireContext(), 12),
            0,
            Converter.dpToPx(requireContext(), 12),
            0
        )
        // Starts with an empty list. The card list observer later clears and refills it.
        adapter =
            NbCardsPagerAdapter(childFragmentManager, arrayListOf())
        mBinding.fgLxmCdcDtlViewpager.adapter = adapter

        actionAdapter = GenericRecyclerAdapter(
            emptyList(),
            R.layout.item_nb_card_action_grid,
            RecyclerCallback { binding, item, _ ->
                if (item.icon.isEmpty()) {
                    Glide.with(binding.accItmAccAtGdIcon).load(item.iconId)
                        .placeholder(R.drawable.ic_report_an_error)
                        .into(binding.accItmAccAtGdIcon)

                } else
                    Glide.with(binding.accItmAccAtGdIcon).load(item.icon)
                        .circleCrop()
                        .placeholder(R.drawable.ic_report_an_error)
                        .into(binding.accItmAccAtGdIcon)
                binding.accItmAccAtGdName.text = item.name
                binding.root.setOnClickListener {
                    // Action codes are compared ignoring case. Export and e-payment codes are
                    // handled here, and every other code goes through Router.route.
                    if (item.code.equals("NB_VIRTUAL_CARD_EXPORT_DETAILS", true)) {
                        // From Android 13 (TIRAMISU) the export goes straight to loading details
                        // without a storage prompt. Older versions first request
                        // WRITE_EXTERNAL_STORAGE with code 3, and the answer arrives in
                        // onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            onStoragePermissionAllowed()
                        } else {
                            requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                3
                            )
                        }
                    } else if (item.code.equals("NB_ACTIVATE_EPAYMENT", true)) {
                        // Opens the item's navLink in the Router's basic web view, passing the
                        // item name along.
                        Router.getInstance(
                            requireContext(),
                        ).openBasicWebView(
                            item.navLink,
                            item.name
                        )
                    } else {
                        // Other actions get the active card's id and number, plus balance and
                        // currency when known, and are routed by the item code.
                        val bundle = Bundle()
                        bundle.run {
                            putString(
                                "cardId",
                                creditCardInformationList[activeCardPosition].cardId
                            )
                            putString(
                                "cardNumber",
                                creditCardInformationList[activeCardPosition].cardNumber
                            )
                            // availableCardBalance and currencyCode hold the values from the
                            // current card's details. When they are empty, they are left out.
                            if (availableCardBalance.isNotEmpty()) putString(
                                "availableBalance",
                                availableCardBalance
                            )
                            if (currencyCode.isNotEmpty()) putString("currencyCode", currencyCode)
                        }

                        Router.getInstance(requireContext(), bundle).route(item.code)
                    }

                }
            }
        )
        mBinding.fgLxmCdcDtlActionList.run {
            adapter = actionAdapter
            // The action grid shows four items per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
        }

        infoAdapter = GenericRecyclerAdapter(emptyList(),
            R.layout.item_nb_card_items,
            RecyclerCallback { binding, item, position ->
                val haveAmount = item is LabelValue
                binding.itmLxmCdcValue.visibility = if (haveAmount) View.VISIBLE else View.GONE
                binding.itmLxmCdcAmount.visibility = if (haveAmount) View.GONE else View.VISIBLE

                if (haveAmount) {
                    binding.itmLxmCdcLabel.text = (item as LabelValue).label
                    binding.itmLxmCdcValue.text = item.value
                }
                if (item is LabelAmount) {
                    binding.itmLxmCdcLabel.text = item.label
                    binding.itmLxmCdcAmount.setPrefix(item.currencyCode)
                    binding.itmLxmCdcAmount.setAmount(item.amount)
                }
            })

        mBinding.fgLxmCdcDtlInfoList.run {
            adapter = infoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Links the dots indicator to the pager so it follows the number of cards and the selected
        // page.
        mBinding.lgActWtDotsIndicator.setViewPager(mBinding.fgLxmCdcDtlViewpager)

        // Uses the same row layout and binder logic as infoAdapter, but feeds the separate credit
        // list.
        creditInfoAdapter = GenericRecyclerAdapter(emptyList(),
            R.layout.item_nb_card_items,
            RecyclerCallback { binding, item, position ->
                val haveAmount = item is LabelValue
                binding.itmLxmCdcValue.visibility = if (haveAmount) View.VISIBLE else View.GONE
                binding.itmLxmCdcAmount.visibility = if (haveAmount) View.GONE else View.VISIBLE

                if (haveAmount) {
                    binding.itmLxmCdcLabel.text = (item as LabelValue).label
                    binding.itmLxmCdcValue.text = item.value
                }
                if (item is LabelAmount) {
                    binding.itmLxmCdcLabel.text = item.label
                    binding.itmLxmCdcAmount.setPrefix(item.currencyCode)
                    binding.itmLxmCdcAmount.setAmount(item.amount)
                }
            })

        mBinding.fgLxmCdcDtlCreditList.run {
            adapter = creditInfoAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Asks for the virtual details of the active card. The virtualCardDetailsApiSuccess observer
     * turns the result into a PDF receipt.
     */
    private fun onStoragePermissionAllowed() {
        nbCardVm.getVirtualCardDetails(creditCardInformationList[activeCardPosition].cardId)

    }

    override fun getLayoutId(): Int = R.layout.fragment_nb_card_services

    /**
     * Returns the dots indicator as the view BaseFragment treats as affected by the curved
     * toolbar.
     */
    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.lgActWtDotsIndicator
    }
}
