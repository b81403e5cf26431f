/*
 * Builds the rows of an ExpandableListView that shows a customer's accounts in four groups: "Bank
 * Accounts", "Cards", "Loans" and "Fixed Deposit". setData places a group title in groupList and
 * copies that category's list into the accounts field. The list view then calls getGroupView,
 * getChildrenCount and getChildView, which uses the group title to pick an inflate method for the
 * row. Each row is data-bound to a row view model and the shared HideShowBalanceVm. Its buttons
 * open other screens through Router, open a calendar event editor, or share account details. Share
 * and calendar clicks use the context and name fields that getChildView last set.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.MyAccountData
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.BankAccountListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.CreditCardListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.FixedDepositListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.LoanAccountListItemsCurveBgBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
open class AccountsExpandableListCurveBgAdapter(
    protected val customerInfoUc: CustomerInfoUc,
    menuUc: MenuUc,
    private val applicationConfiguration: ApplicationConfiguration,
    protected val hideShowBalanceVm: HideShowBalanceVm
) : BaseExpandableListAdapter() {

    /**
     * Starts empty. getChildView swaps in the placeholder text, and a bank row's customer-info
     * result overwrites it, so the value depends on which of these ran last.
     */
    protected var bankName: String
    protected var customerName: String

    /**
     * Assigned in getChildView, so any click handler or addEventReminder call before the first
     * child view is bound would hit an uninitialized lateinit.
     */
    protected lateinit var context: Context

    var creditCardPosition: MutableLiveData<Int> = MutableLiveData()
    var changePrimaryAccount: SingleLiveEvent<Event<String>>

    private val shareManager = AccountShareManager()

    private var fundTransferMenu: Menu? = null

    /**
     * Group titles in display order; the position of a title here is the group position the list
     * view passes back.
     */
    protected var groupList: MutableList<String>

    /**
     * Holds the lists for all four categories; setData replaces one list at a time through copy.
     */
    private var accounts = MyAccounts()
    private var position: Int = 0

    init {
        bankName = ""
        customerName = ""
        changePrimaryAccount = SingleLiveEvent()
        // Keeps the first menu whose code is "ATAT"
        menuUc.allMenus
            .flatMap { Observable.fromIterable(it) }
            .filter { it.code.equals("ATAT", true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fundTransferMenu = it },
                { Logger.error(it) }
            )
        groupList = ArrayList()
        changePrimaryAccount = SingleLiveEvent()
    }

    /**
     * Inflates a fresh bank-account row on every call, without reusing convertView, and wires its
     * balance toggle and action buttons.
     */
    protected open fun inflateBankAccounts(
        myAccountData: MyAccountData,
        parent: ViewGroup,
        balanceVisibility: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<BankAccountListItemsCurveBgBinding>(
            LayoutInflater.from(parent.context),
            R.layout.bank_account_list_items_curve_bg,
            parent,
            false
        )
        binding.feAccountsBalanceVisibility.visibility = View.VISIBLE
        val accountInfo = myAccountData.accountData as BankAccountInformation
        val rowBankAccountInfo = RowBankAccountInformation(accountInfo)
        // The row's vm and balance binding are set only inside the callbacks, so a bank row shows
        // its data once customer info has loaded or failed. Both paths bind the same way; only
        // success can update the name fields.
        customerInfoUc.getCustomerInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customerInfo ->
                    if (customerInfo.isValid) {
                        // The bank name is taken together with the customer name only when the
                        // name is non-empty, even if the bank name itself is empty.
                        if (customerInfo.customerName.length > 0) {
                            this.customerName = customerInfo.customerName
                            this.bankName = customerInfo.bankName
                        }
                    }
                    binding.vm = rowBankAccountInfo
                    binding.hideShowBalance = hideShowBalanceVm
                    rowBankAccountInfo.setBalanceVisibility(balanceVisibility)
                },
                {
                    Logger.error(it)
                    binding.vm = rowBankAccountInfo
                    binding.hideShowBalance = hideShowBalanceVm
                    rowBankAccountInfo.setBalanceVisibility(balanceVisibility)
                }
            )

        binding.feAccountsBalanceVisibility.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        // The statements screen gets the row's child position as a string, not an account number.
        binding.btnStatements.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["accountPosition"] = myAccountData.childPosition.toString()

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle).route("STVIEW")
        }
        binding.btnShareAccountInformation.setOnClickListener {
            // Bank rows share the holder name from the account itself, unlike loan and
            // fixed-deposit rows, which use the customerName field.
            shareAccountInfo(accountInfo.accountNumber, accountInfo.accountHolderName)
        }
        binding.btnFixedDepositTransfer.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["accountNumber"] = accountInfo.accountNumber

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle).route("FDT")
        }
        binding.btnChequeBookRequest.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["accountNumber"] = accountInfo.accountNumber

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle).route("CR")
        }

        return binding.root
    }

    /**
     * Opens the calendar's event editor through ACTION_EDIT with the event item MIME type. The
     * start time is converted from the date string by CommonUtils, and the event is not all-day.
     * It uses the context from the latest getChildView call.
     */
    protected fun addEventReminder(title: String?, date: String) {
        val calIntent = Intent(Intent.ACTION_EDIT)
        calIntent.type = "vnd.android.cursor.item/event"
        calIntent.putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            CommonUtils.convertDateTimeToMilliseconds(date)
        )
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        calIntent.putExtra(CalendarContract.Events.TITLE, title)
        context.startActivity(calIntent)
    }

    /**
     * Inflates a credit-card row. Both pay buttons send the same bundle to the same activity; the
     * applicationConfiguration flag decides which footer, and so which button, is shown.
     */
    protected open fun inflateCardAccounts(
        myAccountData: MyAccountData,
        parent: ViewGroup,
        balanceVisibility: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<CreditCardListItemsCurveBgBinding>(
            LayoutInflater.from(parent.context),
            R.layout.credit_card_list_items_curve_bg,
            parent,
            false
        )
        val cardInfo = myAccountData.accountData as CreditCardInformation
        val rowCreditCard = RowCreditCardAccountInformation(cardInfo)

        binding.vm = rowCreditCard
        binding.hideShowBalance = hideShowBalanceVm
        rowCreditCard.setBalanceVisibility(balanceVisibility)

        binding.cardBalanceVisibility.visibility = View.VISIBLE
        binding.cardBalanceVisibility.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        binding.btnSchedule.setOnClickListener {
            addEventReminder(context.getString(R.string.fe_ac_credit_card_payment), cardInfo.dueDate)
        }
        binding.btnPayNow.setOnClickListener {
            val data = HashMap<String, Any?>()
            // The pay screen reads these values by the positional keys "0" (minimum due) and "1"
            // (card number), not by name.
            data["0"] = cardInfo.minimumDue
            data["1"] = cardInfo.cardNo

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        binding.btnPayNowNeps.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["0"] = cardInfo.minimumDue
            data["1"] = cardInfo.cardNo

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        binding.btnStatements.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["cardIdentifier"] = cardInfo.cardId
            data["currencyCode"] = cardInfo.currencyCode

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT"))
        }

        binding.btnBlockCard.setOnClickListener {
            val data = HashMap<String, Any?>()
            data["cardNumber"] = cardInfo.cardNo
            data["cardIdentifier"] = cardInfo.cardId

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCS"))
        }
        // The card image becomes clickable only when an activity is configured for the "CARD"
        // code; otherwise the Intent constructor would get no target class.
        if (ApplicationConfiguration.getActivityFromCode("CARD") != null) {
            binding.mediaCardView.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        ApplicationConfiguration.getActivityFromCode("CARD")
                    ).putExtra("cardPosition", myAccountData.childPosition)
                )
            }
        }
        // Exactly one footer is visible per row: with the flag on, the alternate footer replaces
        // the default one.
        if (applicationConfiguration.isNepsEnabled) {
            binding.llFooter.visibility = View.GONE
            binding.llFooterNeps.visibility = View.VISIBLE
        } else {
            binding.llFooter.visibility = View.VISIBLE
            binding.llFooterNeps.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * Inflates a fixed-deposit row and shows how far the deposit has run toward maturity on a
     * progress bar.
     */
    protected open fun inflateFixedDepositAccounts(
        myAccountData: MyAccountData,
        parent: ViewGroup,
        balanceVisibility: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<FixedDepositListItemsCurveBgBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fixed_deposit_list_items_curve_bg,
            parent,
            false
        )
        val fixedDepositInformation = myAccountData.accountData as FixedDepositInformation
        val rowFdInfo: RowFixedDepositInformation =
            RowFixedDepositInformation(fixedDepositInformation)

        binding.vm = rowFdInfo
        binding.hideShowBalance = hideShowBalanceVm
        rowFdInfo.setBalanceVisibility(balanceVisibility)

        binding.fdBalanceVisibility.visibility = View.VISIBLE
        // The label is built from a hard-coded English suffix, so it is not localized like the
        // other strings, for example "65 Days till Maturity".
        binding.accRwFdLstCvgRemainingDayLabel.setText(fixedDepositInformation.daysTillMaturity.toString() + " Days till Maturity")
        binding.accRwFdLstCvgRemainingDayValue.setText(
            DateFormatter.getFormattedDate(
                fixedDepositInformation.maturityDate,
                "MMM dd, yyyy"
            )
        )
        // The bar's maximum is the full term in days. For example, with totalMaturityDays 365 and
        // daysTillMaturity 65, progress is 300, about 82% full. The second argument animates the
        // change.
        binding.accFgMacGdAccountDtlMaturityProgress.max =
            fixedDepositInformation.totalMaturityDays
        binding.accFgMacGdAccountDtlMaturityProgress.visibility = View.VISIBLE
        binding.accFgMacGdAccountDtlMaturityProgress.setProgress(
            fixedDepositInformation.totalMaturityDays - fixedDepositInformation.daysTillMaturity,
            true
        )
        binding.fdBalanceVisibility.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        binding.btnShare.setOnClickListener {
            // Shares with the customerName field, which may still hold the placeholder if no bank
            // row's customer-info call has succeeded yet.
            shareAccountInfo(fixedDepositInformation.accountNumber, customerName)
        }
        binding.btnSchedule.setOnClickListener {
            addEventReminder(
                context.getString(R.string.fe_ac_fixed_deposit_payment),
                fixedDepositInformation.maturityDate
            )
        }
        return binding.root
    }

    /**
     * Inflates a loan row, wiring the balance toggle, sharing, and a calendar reminder for the
     * next demand date.
     */
    protected open fun inflateLoanAccounts(
        myAccountData: MyAccountData,
        parent: ViewGroup,
        balanceVisibility: Boolean
    ): View {
        val loanBinding = DataBindingUtil.inflate<LoanAccountListItemsCurveBgBinding>(
            LayoutInflater.from(parent.context),
            R.layout.loan_account_list_items_curve_bg,
            parent,
            false
        )
        val loanInfo =
            myAccountData.accountData as LoanInformation
        val rowLoanAccountInfo = RowLoanAccountInformation(loanInfo)

        loanBinding.vm = rowLoanAccountInfo
        loanBinding.hideShowBalance = hideShowBalanceVm
        rowLoanAccountInfo.setBalanceVisibility(balanceVisibility)

        loanBinding.laBalanceVisibility.visibility = View.VISIBLE
        loanBinding.laBalanceVisibility.setOnClickListener { hideShowBalanceVm.changeBalanceShowHideStatus() }
        loanBinding.btnShare.setOnClickListener {
            shareAccountInfo(loanInfo.accountNumber, customerName)
        }
        loanBinding.btnSchedule.setOnClickListener {
            addEventReminder(
                context.getString(R.string.fe_ac_loan_payment),
                loanInfo.nextDemandDate
            )
        }
        return loanBinding.root
    }

    /**
     * Maps a group title to that category's list and returns the item at childPosition; an unknown
     * title falls back to the bank account list.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = when (groupList[groupPosition]) {
        "Bank Accounts" -> accounts.bankAccounts[childPosition]
        "Cards" -> accounts.creditCards[childPosition]
        "Loans" -> accounts.loanInformationDetails[childPosition]
        "Fixed Deposit" -> accounts.fixedDeposits[childPosition]
        else -> accounts.bankAccounts[childPosition]
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) =
        childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Every child view call overwrites context. The click handlers and shareAccountInfo read
        // it and the name fields, so they use the context of the latest bound row.
        context = parent!!.context
        // Set to the placeholder only while still empty; a valid customer-info result with a
        // non-empty name replaces them. That result is the bank row's async subscription.
        if (bankName.isEmpty()) bankName = context.getString(R.string.fe_ac_na)
        if (customerName.isEmpty()) customerName = context.getString(R.string.fe_ac_na)
        // Reads the current LiveData value once per row, so a row bound before the value is set
        // starts with balances hidden. A null value is treated as false.
        val balanceVisibility: Boolean = hideShowBalanceVm.showBalance.value ?: false
        val key = groupList[groupPosition]
        // The wrapped data keeps both positions so row handlers can pass the child position on,
        // for example to the statements or card screen.
        val data = MyAccountData(groupPosition, childPosition, getChild(groupPosition, childPosition))
        return when (key) {
            "Bank Accounts" ->
                inflateBankAccounts(data, parent, balanceVisibility)
            "Cards" ->
                inflateCardAccounts(data, parent, balanceVisibility)
            "Loans" ->
                inflateLoanAccounts(data, parent, balanceVisibility)
            "Fixed Deposit" ->
                inflateFixedDepositAccounts(data, parent, balanceVisibility)
            else ->
                convertView ?: throw IllegalArgumentException("cannot inflate the view")
        }
    }

    /**
     * Counts come from the category list for the title; a title outside the four known ones has no
     * children.
     */
    override fun getChildrenCount(groupPosition: Int) =
        when (getGroup(groupPosition)) {
            "Bank Accounts" ->
                0 + accounts.bankAccounts.size
            "Cards" ->
                0 + accounts.creditCards.size
            "Loans" ->
                0 + accounts.loanInformationDetails.size
            "Fixed Deposit" ->
                0 + accounts.fixedDeposits.size
            else ->
                0
        }

    override fun getGroup(groupPosition: Int): Any = groupList[groupPosition]

    override fun getGroupCount(): Int = groupList.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Reuses convertView when given. The header text is set but hidden, so groups show no visible
     * heading.
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var mConvertView = convertView
        if (mConvertView == null) {
            mConvertView = LayoutInflater.from(parent.context).inflate(R.layout.accounts_list_group, null)
        }

        val headerTitle = groupList[groupPosition]
        val lblListHeader =
            mConvertView.findViewById<TextView>(R.id.fe_ac_lbl_list_header)!!
        lblListHeader.text = headerTitle
        lblListHeader.visibility = View.GONE
        val mainExpandableListView = parent as ExpandableListView
        // Expands the group each time its header is drawn, so every group stays open and the list
        // reads as one flat list of rows.
        mainExpandableListView.expandGroup(groupPosition)

        return mConvertView
    }

    /**
     * Positions are not stable ids: setData removes and re-inserts titles, which can shift group
     * positions.
     */
    override fun hasStableIds(): Boolean = false

    /**
     * Rows cannot be selected as a whole; they respond only through the click listeners on their
     * own views.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) =
        false

    /**
     * Removes only the first matching title and leaves that category's data in accounts, so a
     * later setData with the same title restores the group. It notifies even when nothing was
     * removed.
     */
    fun removeGroup(title: String) {
        groupList.remove(title)
        notifyDataSetChanged()
    }

    /**
     * Each branch removes any existing entry for the title and then re-adds it, so a title appears
     * at most once. A title outside the four known ones changes nothing.
     */
    fun setData(title: String, myAccounts: MyAccounts) {
        when (title) {
            "Bank Accounts" -> {
                if (groupList.contains(title)) {
                    // "Bank Accounts" is inserted only at index 0 and every other group is
                    // appended, so while present it sits at index 0.
                    groupList.removeAt(0)
                    notifyDataSetChanged()
                }
                // Bank accounts always become the first group. For example, groupList
                // ["Cards","Loans"] becomes ["Bank Accounts","Cards","Loans"].
                this.groupList.add(0, title)
                // copy replaces only the bank account list; the lists of the other categories are
                // kept.
                accounts = accounts.copy(bankAccounts = myAccounts.bankAccounts)
                notifyDataSetChanged()
            }

            "Cards" -> {
                if (groupList.contains(title)) {
                    val position = groupList.indexOf(title)
                    groupList.removeAt(position)
                    notifyDataSetChanged()
                }
                // Re-adding a title moves its group to the end. For example, ["Bank
                // Accounts","Cards","Loans"] followed by setData("Cards") gives ["Bank
                // Accounts","Loans","Cards"].
                this.groupList.add(title)
                accounts = accounts.copy(creditCards = myAccounts.creditCards)
                notifyDataSetChanged()
            }

            "Loans" -> {
                if (this.groupList.contains(title)) {
                    val position = groupList.indexOf(title)
                    groupList.removeAt(position)
                    notifyDataSetChanged()
                }
                this.groupList.add(title)
                accounts = accounts.copy(loanInformationDetails = myAccounts.loanInformationDetails)
                notifyDataSetChanged()
            }

            "Fixed Deposit" -> {
                if (groupList.contains(title)) {
                    val position = groupList.indexOf(title)
                    groupList.removeAt(position)
                    notifyDataSetChanged()
                }
                this.groupList.add(title)
                accounts = accounts.copy(fixedDeposits = myAccounts.fixedDeposits)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The customerName parameter shadows the field; bankName comes from the field, which may still
     * be the placeholder text.
     */
    protected fun shareAccountInfo(accountNumber: String, customerName: String) {
        shareManager.shareAccountInfo(
            context,
            ShareAccountInfo(
                accountHolderName = customerName,
                accountNumber = accountNumber,
                bankName = bankName
            )
        )
    }
}
