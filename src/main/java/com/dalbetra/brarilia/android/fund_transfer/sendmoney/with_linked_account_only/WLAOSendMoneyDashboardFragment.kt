/*
 * Builds the send-money dashboard, a screen of transfer-option cards whose visibility comes from
 * ApplicationConfiguration flags, LoginSession state and results posted by two view models.
 * onViewCreated reads the account number from the arguments, embeds SendMoneyOperationFragment and
 * starts the customer-info and menu requests. The observers then show or hide cards as those
 * results arrive. Each card's click handler routes through Router, usually with a Bundle whose
 * "data" entry is a serializable HashMap carrying that account number, while wallet users are sent
 * to an upgrade-account flow for several transfer types.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney.with_linked_account_only

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import com.zensator.core.navigation.Navigator
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.WlaoFragmentSendMoneyDashboardBinding
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedRecipientListFragment
import com.dalbetra.brarilia.android.fund_transfer.sendmoney.SendMoneyOperationFragment

import org.koin.android.ext.android.inject

open class WLAOSendMoneyDashboardFragment : BaseFragment<WlaoFragmentSendMoneyDashboardBinding>() {

    private val customerInfoVm: CustomerInfoVm by inject()

    private val menuVm: MenuVm by inject()

    /**
     * Shared by the child operations fragment and every click handler that builds a "data" map. It
     * stays empty when the fragment comes from the no-argument getInstance, and that empty value
     * is then passed along unchanged.
     */
    private var accountNumber = ""
    /**
     * Only appended to in onViewCreated and never cleared in this class, so each run of
     * onViewCreated on the same instance adds the three codes again before hasMenu is called.
     */
    private var menuInformationList: MutableList<String> = ArrayList()

    companion object {
        fun getInstance() = WLAOSendMoneyDashboardFragment()

        // Stores the account under the "accountNumber" key, which is the same key onViewCreated
        // checks and reads back.
        fun getInstance(accountNumber: String) = WLAOSendMoneyDashboardFragment().apply {
            arguments = Bundle().apply {
                putString("accountNumber", accountNumber)
            }
        }
    }

    /**
     * replace, rather than add, keeps at most one operations fragment in the container even if the
     * view is recreated. The fragment receives accountNumber at creation time, so this must run
     * after the arguments are read.
     */
    private fun addSendMoneyOperationsFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.sendMoneyOperation.id,
                SendMoneyOperationFragment.getInstance(accountNumber)
            )
            .commit()
    }

    /**
     * Only ever turns the container on. setupViews calls it only when
     * enableFtHistorySavedScheduleInSendMoney is true, and nothing here hides it again.
     */
    private fun manangeFtHistoryAndSavedScheduleViews() {
        mBinding.fthSstBtnContainer.isVisible = true
    }

    /**
     * When the history/saved-schedule section is disabled, the toolbar's logout button is reused
     * as a transfer-history shortcut: its icon is swapped and it is made visible. Its click
     * listener is set whatever the flag, but the button's visibility is only changed when the flag
     * is off.
     */
    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) = with(toolbarMainBinding) {
        pageTitle.text = getString(R.string.label_send_money)
        if (ApplicationConfiguration.enableFtHistorySavedScheduleInSendMoney.not()) {
            btnLogout.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.core_ic_invoice_history,
                    context?.theme
                )
            )
            btnLogout.isVisible = true
        }
        // Back navigation is handed to the base class's onBackPressed with the hosting activity.
        myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
        btnLogout.setOnClickListener {
            Router.getInstance(requireContext()).route("TRANSFER_HISTORY")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The null check comes first because requireArguments throws when there are no arguments.
        // The "" default covers a missing or null stored value.
        if (arguments != null && requireArguments().containsKey("accountNumber")) {
            accountNumber = requireArguments().getString("accountNumber", "")
        }
        // Runs after accountNumber is read, so the child fragment gets the passed account rather
        // than the empty default.
        addSendMoneyOperationsFragment()
        // The answer arrives through transferInOwnAccount in setupObservers, which shows or hides
        // the own-account card.
        customerInfoVm.verifyTransferInOwnAccount()
        // Only account holders ask which of these menu codes exist. The result comes back through
        // hasMenuInformationData.
        if (LoginSession.isAccountHolder) {
            menuInformationList.add("DIGITAL_CHEQUE")
            menuInformationList.add("NPS_TRANSFER")
            menuInformationList.add("CIPS")
            menuVm.hasMenu(menuInformationList)
        }
        // Looks up the remit menu. Its result, seen in the searchedMenu observer, can show the
        // remit card even when displayRemitInSendMoneyDefault keeps it hidden in setupViews.
        if (ApplicationConfiguration.isEnabledRemitInSendMoney && !LoginSession.isWalletUser) {
            menuVm.getMenu(listOf("IREMIT", "IREMIT_MENU"))
        }
        // The card is only shown here and never hidden, so with the flag off its visibility is
        // whatever the layout declares.
        if (ApplicationConfiguration.enableWalletFundTransfer) {
            mBinding.fgSdMnDbWalletCard.isVisible = true
        }
    }

    override fun setupViews() {
        if (ApplicationConfiguration.isEnabledNpsFundTransfer) {
            mBinding.ftSendMoneyUsingNPsCV.isVisible = true
        }
        // Initial remit visibility needs all three conditions. For example, enabled true,
        // display-default false and a non-wallet user leaves it hidden until searchedMenu emits a
        // menu with a non-empty code.
        mBinding.fgSdMnDbRemitCard.isVisible =
            ApplicationConfiguration.isEnabledRemitInSendMoney
                    && ApplicationConfiguration.displayRemitInSendMoneyDefault
                    && LoginSession.isWalletUser.not()
        if (ApplicationConfiguration.isEnabledNpiFundTransfer) {
            mBinding.ftSendMoneyUsingNPICV.isVisible = true
        }

        childFragmentManager.beginTransaction()
            .replace(
                mBinding.fgSdMnDbFavoritesFragmentContainer.id,
                LinkedRecipientListFragment()
            )
            .commitNow()
        // The commit above runs synchronously, so this lookup finds the fragment that was just
        // added; the null branch only logs.
        val linkedRecipientListFragment =
            (childFragmentManager.findFragmentById(mBinding.fgSdMnDbFavoritesFragmentContainer.id) as LinkedRecipientListFragment?)
        // The observer is attached to the child's own lifecycle and is given the child instance
        // itself.
        linkedRecipientListFragment?.apply {
            lifecycle.addObserver(LinkedRecipientListLifecycleObserver(this))
        } ?: Logger.error("LinkedRecipientListFragment not found")

        if (ApplicationConfiguration.enableFtHistorySavedScheduleInSendMoney) {
            manangeFtHistoryAndSavedScheduleViews()
        }
        // The label names saved-and-scheduled transfers or saved transfers only, depending on
        // whether scheduling is enabled.
        if (ApplicationConfiguration.enableScheduleTransfer) {
            mBinding.tvSmartSchedulePayment.text =
                getString(R.string.fd_tf_saved_scheduled_transfer)
        } else {
            mBinding.tvSmartSchedulePayment.text = getString(R.string.fd_tf_saved_transfer)
        }
    }

    override fun setupObservers() {
        // Observed with viewLifecycleOwner, so observers are removed when the view is destroyed.
        customerInfoVm.loading.observe(viewLifecycleOwner, loadingObs)
        customerInfoVm.transferInOwnAccount.observe(viewLifecycleOwner) { isEnabled ->
            mBinding.fgSdMnDbOwnAccountCard.isVisible = isEnabled
        }
        // NPS_TRANSFER is requested in onViewCreated, but this observer acts only on
        // DIGITAL_CHEQUE and CIPS. The NPS card is driven by isEnabledNpsFundTransfer in
        // setupViews.
        menuVm.hasMenuInformationData.observe(viewLifecycleOwner) { hasMenuInfo ->
            if (hasMenuInfo.contains("DIGITAL_CHEQUE")) {
                // The e-cash card needs both the DIGITAL_CHEQUE menu code and the configuration
                // flag. Nothing here hides it once it is shown.
                if (ApplicationConfiguration.isEnabledECashInSendMoney) {
                    mBinding.fgSdMnDbECashCard.isVisible = true
                }
            }
            if (hasMenuInfo.contains("CIPS")) {
                if (ApplicationConfiguration.enableConnectIpsInSendMoney) {
                    // Exactly one of the two Connect IPS cards is shown, depending on the
                    // second-order flag. If the code or enableConnectIpsInSendMoney is missing,
                    // neither card is touched.
                    if (ApplicationConfiguration.enableConnectIpsInSecondOrder) {
                        mBinding.ftSendMoneyUsingConnectIpsSecond.isVisible = true
                        mBinding.ftSendMoneyUsingConnectIps.isVisible = false
                    } else {
                        mBinding.ftSendMoneyUsingConnectIpsSecond.isVisible = false
                        mBinding.ftSendMoneyUsingConnectIps.isVisible = true
                    }
                }
            }
        }

        // For Remit Menu
        menuVm.searchedMenu.observe(viewLifecycleOwner) { menu ->
            if (menu?.code != null && menu.code.isNotEmpty()) {
                // This branch runs only for a non-null menu with a non-empty code. Any other
                // emission hides the remit card in the else branch.
                mBinding.fgSdMnDbRemitTitle.text = menu.name
                mBinding.fgSdMnDbRemitBody.text = menu.description
                // A null hasTint counts as no tint. The color filter is cleared so a tint from an
                // earlier emission does not stay on the image.
                if (menu.hasTint != null && menu.hasTint == true) {
                    mBinding.fgSdMnDbRemitImg.tintMenu(menu)
                } else {
                    mBinding.fgSdMnDbRemitImg.colorFilter = null
                }
                // An empty icon falls back to the bundled remit drawable loaded through Glide.
                if (menu.icon.isNotEmpty()) {
                    mBinding.fgSdMnDbRemitImg.loadMenu(menu)
                } else {
                    Glide.with(this@WLAOSendMoneyDashboardFragment).load(R.drawable.ft_ic_remit)
                        .into(mBinding.fgSdMnDbRemitImg)
                }

                mBinding.fgSdMnDbRemitCard.isVisible = true
                // This replaces the remit listener from setupEventListeners, whichever is set last
                // wins. This version routes to menu.code without the account-number bundle.
                mBinding.fgSdMnDbRemitCard.setOnClickListener {
                    Router.getInstance(requireContext()).route(menu.code)
                }
            } else {
                mBinding.fgSdMnDbRemitCard.isVisible = false
            }

        }
    }

    /**
     * Transfer routes share one pattern: a HashMap under the "data" key. For example, an empty
     * account gives {"accountNumber": ""}.
     */
    override fun setupEventListeners() {
        mBinding.fgSdMnDbECashCard.setOnClickListener {
            Router.getInstance(requireContext()).route("DIGITAL_CHEQUE")
        }

        mBinding.fgSdMnDbOwnAccountCard.setOnClickListener {
            val linkedSelfAccountDetailDTO = hashMapOf("accountNumber" to accountNumber)
            val linkedSelfTransferData = Bundle().also {
                it.putSerializable("data", linkedSelfAccountDetailDTO)
            }
            Router.getInstance(requireContext(), linkedSelfTransferData).route("FT_SELF")
        }
        mBinding.fgSdMnDbOtherBankCard.setOnClickListener {

            // Wallet users get the upgrade-account screen, whose URL is modSignUrl with
            // "upgrade_account/upgrade_account.json" appended. Only other users reach the FT
            // route.
            if (LoginSession.isWalletUser) {
                val navigator = Navigator(
                    "MODSIGN",
                    resources.getString(R.string.title_upgrade_account),
                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                )
                navigationProvider.navigate(navigator)
            } else {
                val linkedOtherDTO = hashMapOf("accountNumber" to accountNumber)

                val linkedOtherTransferData = Bundle().also {
                    it.putSerializable("data", linkedOtherDTO)
                }
                Router.getInstance(requireContext(), linkedOtherTransferData).route("FT")
            }
        }

        mBinding.fgSdMnDbSameBankCard.setOnClickListener {
            if (LoginSession.isWalletUser) {
                val navigator = Navigator(
                    "MODSIGN",
                    resources.getString(R.string.title_upgrade_account),
                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                )
                navigationProvider.navigate(navigator)
            } else {
                // Unlike the other-bank map, this one also carries transferType "sameBank" next to
                // the account number.
                val sameBankDTO = hashMapOf(
                    "transferType" to "sameBank",
                    "accountNumber" to accountNumber
                )
                val sameBankTransferData = Bundle().also {
                    it.putSerializable("data", sameBankDTO)
                }
                Router.getInstance(requireContext(), sameBankTransferData)
                    .route("FUND_TRANSFER_SAME_BANK_NEW")
            }

        }

        mBinding.fgSdMnDbWalletCard.setOnClickListener {
            val walletTransferData = Bundle().also {
                it.putSerializable("data", hashMapOf("accountNumber" to accountNumber))
            }
            Router.getInstance(requireContext(), walletTransferData).route("WT")
        }

        mBinding.fgSdMnDbAddFavorites.setOnClickListener {
            // Opens the activity that configuration maps to "SAVE_RECIPIENT_MENU", using request
            // code 11.
            startActivityForResult(
                Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("SAVE_RECIPIENT_MENU")
                ),
                11
            )
        }

        mBinding.fgSdMnDbViewAll.setOnClickListener {
            Router.getInstance(requireContext()).route("MY_SAVED_SCHEDULE_TRANSFERS")
        }

        mBinding.fgSdMnDbRemitCard.setOnClickListener {
            // Routes to "IREMIT" with the account bundle until a searchedMenu emission replaces
            // this listener.
            val navigator_IREMIT = hashMapOf(
                "accountNumber" to accountNumber
            )
            Router.getInstance(
                requireContext(), Bundle().also {
                    it.putSerializable("data", navigator_IREMIT)
                }).route("IREMIT")
        }

        mBinding.rlFtHistory.setOnClickListener {
            Router.getInstance(requireContext()).route("TRANSFER_HISTORY")
        }

        mBinding.rlSchedulePayment.setOnClickListener {
            Router.getInstance(requireContext()).route("MY_SAVED_SCHEDULE_TRANSFERS")
        }

        mBinding.ftSendMoneyUsingNPsCV.setOnClickListener {
            if (LoginSession.isWalletUser) {
                val navigator = Navigator(
                    "MODSIGN",
                    resources.getString(R.string.title_upgrade_account),
                    url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
                )
                navigationProvider.navigate(navigator)
            } else {
                // The NPS route receives a map shaped like the same-bank one, including
                // transferType "sameBank".
                val sameBankDTO = hashMapOf(
                    "transferType" to "sameBank",
                    "accountNumber" to accountNumber
                )
                val sameBankTransferData = Bundle().also {
                    it.putSerializable("data", sameBankDTO)
                }
                Router.getInstance(requireContext(), sameBankTransferData).route("NPS_TRANSFER")
            }
        }

        // Unlike NPS and Connect IPS, this handler has no wallet-user check, so every user routes
        // straight to NPI_TRANSFER.
        mBinding.ftSendMoneyUsingNPICV.setOnClickListener {
            val sameBankDTO = hashMapOf(
                "transferType" to "NPI",
                "accountNumber" to accountNumber
            )
            val sameBankTransferData = Bundle().also {
                it.putSerializable("data", sameBankDTO)
            }
            Router.getInstance(requireContext(), sameBankTransferData).route("NPI_TRANSFER")
        }

        mBinding.ftSendMoneyUsingConnectIps.setOnClickListener {
            connectIpsOnClickListener()
        }

        mBinding.ftSendMoneyUsingConnectIpsSecond.setOnClickListener {
            connectIpsOnClickListener()
        }
    }

    /**
     * Shared by both Connect IPS cards, so either position behaves the same: wallet users go to
     * the upgrade flow, and others route to CONNECT_IPS without an account bundle.
     */
    fun connectIpsOnClickListener() {
        if (LoginSession.isWalletUser) {
            val navigator = Navigator(
                "MODSIGN",
                resources.getString(R.string.title_upgrade_account),
                url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json"
            )
            navigationProvider.navigate(navigator)
        } else {
            Router.getInstance(requireContext()).route("CONNECT_IPS")
        }
    }

    /**
     * Supplies the layout that the base class uses for mBinding.
     */
    override fun getLayoutId() = R.layout.wlao_fragment_send_money_dashboard
}
