/*
 * Feeds an ExpandableListView with one group per account category, keyed by the literal titles
 * "Bank Accounts", "Cards", "Loans" and "Fixed Deposit" held in groupList, with each group's rows
 * taken from the matching list in the MyAccounts snapshot. setData inserts or moves a title and
 * swaps in that category's list, and getChildView then dispatches on the title to an inflate
 * method that builds a data-binding row and wires its buttons. Most buttons put a HashMap under
 * the "data" key of a Bundle and hand it to Router, or start an Intent directly. The context used
 * by those click handlers, the share dialog and the calendar reminder is captured in getChildView,
 * so they work only after at least one row has been bound. Primary-account choices are pushed out
 * through changePrimaryAccount rather than handled here.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.PopupMenuUtils
import com.dalbetra.brarilia.android.accounts.MyAccountData
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.BankAccountListItemsBinding
import com.dalbetra.brarilia.android.accounts.databinding.CreditCardListItemsBinding
import com.dalbetra.brarilia.android.accounts.databinding.FixedDepositListItemsBinding
import com.dalbetra.brarilia.android.accounts.databinding.LoanAccountListItemsBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AccountsExpandableListAdapter @SuppressLint("CheckResult") constructor(
        private val customerInfoUc: CustomerInfoUc,
        menuUc: MenuUc,
        private val applicationConfiguration: ApplicationConfiguration)
    : BaseExpandableListAdapter() {
    /**
     * Taken from the list's parent on every getChildView call; it is lateinit, so
     * addEventReminder, shareAccountInfo and the click listeners throw if they run before any row
     * has been bound.
     */
    private lateinit var context: Context
    /**
     * Filled asynchronously by the init subscription with the menu whose code is "ATAT"; while it
     * is null the bank row's transfer button does nothing.
     */
    private var fundTransferMenu: Menu? = null
    /**
     * bankName and customerName start empty. getChildView replaces empty values with a
     * not-available string, and the customer-info callback in inflateBankAccounts overwrites them
     * with server values. customerName is also the holder name shared from fixed deposit and loan
     * rows.
     */
    private var bankName: String
    private var customerName: String
    var creditCardPosition: MutableLiveData<Int>
    /**
     * Emits the account number picked from a bank row's set-primary option; as a PublishSubject it
     * reaches only observers subscribed at that moment.
     */
    var changePrimaryAccount: PublishSubject<String>
    /**
     * Group titles in display order; the same strings select the branch in getChild,
     * getChildrenCount, getChildView and setData, so a title outside those four has no rows.
     */
    private val groupList: MutableList<String>
    /**
     * Replaced through copy in setData, which changes only the category being set.
     */
    private var accounts: MyAccounts
    /**
     * Opens the calendar's event editor prefilled instead of inserting an event directly; the
     * begin time is dueDate converted to epoch milliseconds by CommonUtils, and the event is
     * marked as not all-day.
     */
    private fun addEventReminder(title: String, dueDate: String) {
        val eventIntent = Intent(Intent.ACTION_EDIT)
        eventIntent.type = "vnd.android.cursor.item/event"
        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                CommonUtils.convertDateTimeToMilliseconds(dueDate))
        eventIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        eventIntent.putExtra(CalendarContract.Events.TITLE, title)
        context.startActivity(eventIntent)
    }

    /**
     * Shows the text in a non-cancelable dialog first and shares it through a system chooser only
     * when the user taps Share; Cancel dismisses without sending.
     */
    private fun shareAccountInfo(accountNumber: String, accountHolderName: String) {
        var shareBodyText = "${context.getString(R.string.label_account_holder_name)} $accountHolderName\n"
        // trimIndent drops the blank first and last lines of the raw string, leaving "label:
        // number" followed by one newline, so the bank name lands on its own line.
        shareBodyText += """
            ${context.getString(R.string.label_account_number)}: $accountNumber
            
            """.trimIndent()
        shareBodyText += "${context.getString(R.string.label_bank_name)}: $bankName"
        val binding = AlertDialogUtils.getDialogViewBinding(context)
        binding.tvTitle.setText(R.string.label_share_information)
        binding.tvMessage.setText(shareBodyText)
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(binding.root)
                .setPositiveButton(R.string.label_share) { _: DialogInterface?, _: Int ->
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.label_account_information))
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
                    context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.label_share_account_number)))
                }
                .setNegativeButton(R.string.label_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
    }

    /**
     * Maps a position to the domain object of the group's category; an unknown title falls back to
     * the bank account list, though getChildrenCount reports zero rows for such a title.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        when (groupList[groupPosition]) {
            "Bank Accounts" -> return accounts.bankAccounts[childPosititon]
            "Cards" -> return accounts.creditCards[childPosititon]
            "Loans" -> return accounts.loanInformationDetails[childPosititon]
            "Fixed Deposit" -> return accounts.fixedDeposits[childPosititon]
        }
        return accounts.bankAccounts[childPosititon]
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // Refreshes the shared context on every bind; all later dialogs, intents and routes use
        // it.
        context = parent.context
        // Empty names become a not-available label so the shared text has no blanks before
        // customer info arrives.
        if (bankName.isEmpty()) bankName = context.getString(R.string.fe_ac_na)
        if (customerName.isEmpty()) customerName = context.getString(R.string.fe_ac_na)
        val group = groupList[groupPosition]
        var view: View
        // Wraps the positions and the child object so each inflate method can cast accountData to
        // its expected type and reuse childPosition in its routes.
        val myAccountData = MyAccountData(groupPosition, childPosition, getChild(groupPosition, childPosition))
        // For the four known groups convertView is never reused: each bind inflates a fresh row.
        when (group) {
            "Bank Accounts" -> {
                view = inflateBankAccounts(myAccountData, parent)
                return view
            }
            "Cards" -> {
                view = inflateCardAccounts(myAccountData, parent)
                return view
            }
            "Loans" -> {
                view = inflateLoanAccounts(myAccountData, parent)
                return view
            }
            "Fixed Deposit" -> {
                view = inflateFixedDepositAccounts(myAccountData, parent)
                return view
            }
        }
        // Reached only for a title outside the four categories; returns the recycled view or an
        // empty View.
        return convertView ?: View(parent.context)
    }

    /**
     * Returns zero for an unknown title, so the list never asks getChild for rows of such a group.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        when (getGroup(groupPosition) as String) {
            "Bank Accounts" -> return accounts.bankAccounts.size
            "Cards" -> return accounts.creditCards.size
            "Loans" -> return accounts.loanInformationDetails.size
            "Fixed Deposit" -> return accounts.fixedDeposits.size
        }
        return 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Inflates the header without a parent when there is no view to recycle.
     */
    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, b: Boolean, view: View?, parent: ViewGroup): View {
        var groupView = view
        if (groupView == null) {
            groupView = LayoutInflater.from(parent.context).inflate(R.layout.accounts_list_group, null)
        }
        val headerTitle = groupList[groupPosition]
        val lblListHeader = groupView.findViewById<View>(R.id.fe_ac_lbl_list_header) as TextView
        lblListHeader.text = headerTitle
        (parent as ExpandableListView).expandGroup(groupPosition)
        return groupView
    }

    /**
     * Positions shift when setData reorders groups, so ids cannot be stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Rows respond only through their own buttons and menu, not through list selection.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Starts a customer-info request on each bind. The row's view model is assigned only inside
     * the callbacks on the main thread, and the same RowBankAccountInformation is set on success,
     * on an invalid or nameless response, and on error.
     */
    @SuppressLint("CheckResult")
    protected fun inflateBankAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<BankAccountListItemsBinding>(LayoutInflater.from(parent.context), R.layout.bank_account_list_items, parent, false)
        val account = myAccountData.accountData as BankAccountInformation
        customerInfoUc.getCustomerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api: LoginApi -> if (api.isValid && api.customerName.isNotEmpty()) {
                    // Only a valid response with a non-empty name replaces the cached names used
                    // by later share dialogs.
                    customerName = api.customerName
                    bankName = api.bankName
                    binding.vm = RowBankAccountInformation(account)
                } else {
                    binding.vm = RowBankAccountInformation(account)
                } }) { error: Throwable ->
                    Logger.error(error)
                    binding.vm = RowBankAccountInformation(account)
                }
        // Routes only after the init subscription has found the "ATAT" menu; the menu itself is
        // not passed, only the account number.
        binding.btnTransfer.setOnClickListener {
            if (fundTransferMenu != null) {
                val dataMap = HashMap<String, Any?>()
                dataMap["accountNumber"] = account.accountNumber
                val bundle = Bundle()
                bundle.putSerializable("data", dataMap)
                Router
                        .getInstance(context, bundle)
                        .route("SEND_MONEY")
            }
        }
        binding.btnStatements.setOnClickListener {
            val dataMap = HashMap<String, Any>()
            // Passes the row's index in the bank account list as a string, not the account number.
            dataMap["accountPosition"] = myAccountData.childPosition.toString()
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router
                    .getInstance(context, bundle)
                    .route("STVIEW")
        }
        binding.btnPayNow.setOnClickListener {
            val dataMap = HashMap<String, Any?>()
            dataMap["accountNumber"] = account.accountNumber
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle).route("MER")
        }
        // The popup is built on each tap, so the visible options reflect this account's current
        // flags.
        binding.menu.setOnClickListener {
            val popupMenu = PopupMenu(context, it)
            // Every branch returns true to mark the click as consumed, including item ids that
            // match nothing here.
            popupMenu.setOnMenuItemClickListener {
                if (it.itemId == R.id.primary) {
                    changePrimaryAccount.onNext(account.accountNumber)
                } else if (it.itemId == R.id.share) {
                    shareAccountInfo(account.accountNumber, account.accountHolderName)
                } else if (it.itemId == R.id.cheque) {
                    val dataMap = HashMap<String, Any?>()
                    dataMap["accountNumber"] = account.accountNumber
                    val bundle = Bundle()
                    bundle.putSerializable("data", dataMap)
                    Router.getInstance(context, bundle).route("CR")
                } else if (it.itemId == R.id.fd) {
                    val dataMap = HashMap<String, Any?>()
                    dataMap["accountNumber"] = account.accountNumber
                    val bundle = Bundle()
                    bundle.putSerializable("data", dataMap)
                    Router.getInstance(context, bundle).route("FDT")
                } else if (it.itemId == R.id.recurring_deposit) {
                    val dataMap = HashMap<String, Any?>()
                    dataMap["accountNumber"] = account.accountNumber
                    val bundle = Bundle()
                    bundle.putSerializable("data", dataMap)
                    Router.getInstance(context, bundle).route("RCAO")
                }
                true
            }
            popupMenu.inflate(R.menu.menu_bank_account)
            // primary is compared with the R.string.fe text, ignoring case; a match removes the
            // set-primary option, and otherwise the item with the core module's fd id is removed.
            if (account.primary.equals(context.getString(R.string.fe), true)) {
                popupMenu.menu.removeItem(R.id.primary)
            } else {
                popupMenu.menu.removeItem(com.dalbetra.banksmart.android.core.R.id.fd)
            }
            // Accounts without transactions enabled also lose the set-primary option.
            if (!account.isTxnEnabled) {
                popupMenu.menu.removeItem(R.id.primary)
            }
            // Runs whatever the checks above decided, removing the item that carries the core
            // module's primary id.
            popupMenu.menu.removeItem(com.dalbetra.banksmart.android.core.R.id.primary)
            PopupMenuUtils.setForceShowIcon(popupMenu)
            popupMenu.show()
        }
        return binding.root
    }

    /**
     * Card rows set their view model synchronously, unlike bank rows.
     */
    protected fun inflateCardAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<CreditCardListItemsBinding>(LayoutInflater.from(parent.context), R.layout.credit_card_list_items, parent, false)
        val account = myAccountData.accountData as CreditCardInformation
        binding.vm = RowCreditCardAccountInformation(account)
        binding.btnSchedule.setOnClickListener { view ->
            val title = context.getString(R.string.fe_ac_credit_card_payment)
            // The reminder uses the card-payment title and is dated at the card's due date.
            addEventReminder(title, account.dueDate)
        }
        // Both pay buttons send the same payload to the activity for "CCP": minimum due under key
        // "0" and card number under "1". The NEPS switch below decides which button's footer is
        // visible.
        binding.btnPayNow.setOnClickListener { view ->
            val dataMap = HashMap<String, Any?>()
            dataMap["0"] = account.minimumDue
            dataMap["1"] = account.cardNo
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        binding.btnPayNowNeps.setOnClickListener {
            val dataMap = HashMap<String, Any?>()
            dataMap["0"] = account.minimumDue
            dataMap["1"] = account.cardNo
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        binding.btnStatements.setOnClickListener {
            val dataMap = HashMap<String, Any?>()
            dataMap["cardIdentifier"] = account.cardId
            dataMap["currencyCode"] = account.currencyCode
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT"))
        }
        binding.btnBlockCard.setOnClickListener {
            val dataMap = HashMap<String, Any?>()
            dataMap["cardNumber"] = account.cardNo
            dataMap["cardIdentifier"] = account.cardId
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CCS"))
        }
        // The card image is clickable only when an activity is configured for "CARD"; that
        // activity receives the card's index in the Cards group as "cardPosition".
        if (ApplicationConfiguration.getActivityFromCode("CARD") != null) {
            binding.mediaCardView.setOnClickListener {
                val activityClass = ApplicationConfiguration.getActivityFromCode("CARD")
                val intent = Intent(context, activityClass)
                intent.putExtra("cardPosition", myAccountData.childPosition)
                context.startActivity(intent)
            }
        }
        // Exactly one footer is shown: the NEPS footer when isNepsEnabled is true, the standard
        // one otherwise.
        if (applicationConfiguration.isNepsEnabled) {
            binding.llFooter.visibility = View.GONE
            binding.llFooterNeps.visibility = View.VISIBLE
        } else {
            binding.llFooter.visibility = View.VISIBLE
            binding.llFooterNeps.visibility = View.GONE
        }
        return binding.root
    }

    protected fun inflateFixedDepositAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<FixedDepositListItemsBinding>(LayoutInflater.from(parent.context), R.layout.fixed_deposit_list_items, parent, false)
        val account = myAccountData.accountData as FixedDepositInformation
        binding.vm = RowFixedDepositInformation(account)
        val daysTillMaturity = "${account.daysTillMaturity} Days till Maturity"
        binding.accRwFdLstCvgRemainingDayLabel.text = daysTillMaturity
        binding.accRwFdLstCvgRemainingDayValue.text = DateFormatter
                .getFormattedDate(account.maturityDate, "MMM dd, yyyy")
        // The bar shows elapsed days. With 365 total days and 65 left, it reads 300 of 365.
        binding.accFgMacGdAccountDtlMaturityProgress.max = account.totalMaturityDays
        binding.accFgMacGdAccountDtlMaturityProgress.visibility = View.VISIBLE
        binding.accFgMacGdAccountDtlMaturityProgress.setProgress(account.totalMaturityDays - account.daysTillMaturity, true)
        // Shares the cached customerName rather than a name from the deposit, so it shows the
        // not-available label until a bank row's customer-info call succeeds.
        binding.btnShare.setOnClickListener { shareAccountInfo(account.accountNumber, customerName) }
        binding.btnSchedule.setOnClickListener { view ->
            val title = context.getString(R.string.fe_ac_fixed_deposit_payment)
            addEventReminder(title, account.maturityDate)
        }
        return binding.root
    }

    protected fun inflateLoanAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<LoanAccountListItemsBinding>(LayoutInflater.from(parent.context), R.layout.loan_account_list_items, parent, false)
        // The row object is cast to LoanInformationDetails and then to LoanInformation, so it must
        // be both.
        val account = myAccountData.accountData as LoanInformationDetails as LoanInformation
        // The interest rate row is hidden when the global flag is off; otherwise it keeps the
        // layout's own visibility.
        if (!ApplicationConfiguration.enableInterestRateInLoanAccount) {
            binding.llLoanInterestRate.visibility = View.GONE
        }
        binding.vm = RowLoanAccountInformation(account)
        binding.btnShare.setOnClickListener { shareAccountInfo(account.accountNumber, customerName) }
        binding.btnSchedule.setOnClickListener { view ->
            val title = context.getString(R.string.fe_ac_loan_payment)
            // The reminder is dated at the loan's next demand date.
            addEventReminder(title, account.nextDemandDate)
        }
        return binding.root
    }

    /**
     * Drops only the header; the category's list in accounts stays and reappears if the title is
     * set again.
     */
    fun removeGroup(title: String) {
        groupList.remove(title)
        notifyDataSetChanged()
    }

    /**
     * Replaces one category and moves its header. Bank accounts always go first, and any other
     * category is removed and appended last, so setData("Loans") followed by setData("Cards")
     * orders them Loans, Cards. Titles outside the four are ignored.
     */
    fun setData(title: String, myAccounts: MyAccounts) {
        when (title) {
            "Bank Accounts" -> {
                if (groupList.contains(title)) {
                    // Bank Accounts is only ever inserted at index 0, so removing index 0 drops
                    // its previous entry and prevents a duplicate header.
                    groupList.removeAt(0)
                    notifyDataSetChanged()
                }
                groupList.add(0, title)
                // copy keeps the categories stored by earlier calls and takes only the bank
                // account list from myAccounts.
                accounts = accounts.copy(bankAccounts = myAccounts.bankAccounts)
                notifyDataSetChanged()
            }
            "Cards" -> {
                if (groupList.contains(title)) {
                    groupList.removeAt(groupList.indexOf(title))
                    notifyDataSetChanged()
                }
                groupList.add(title)
                accounts = accounts.copy(creditCards = myAccounts.creditCards)
                notifyDataSetChanged()
            }
            "Loans" -> {
                if (groupList.contains(title)) {
                    groupList.removeAt(groupList.indexOf(title))
                    notifyDataSetChanged()
                }
                groupList.add(title)
                accounts = accounts.copy(loanInformationDetails = myAccounts.loanInformationDetails)
                notifyDataSetChanged()
            }
            "Fixed Deposit" -> {
                if (groupList.contains(title)) {
                    groupList.removeAt(groupList.indexOf(title))
                    notifyDataSetChanged()
                }
                groupList.add(title)
                accounts = accounts.copy(fixedDeposits = myAccounts.fixedDeposits)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets the non-null fields and starts the fund-transfer menu lookup.
     */
    init {
        bankName = ""
        customerName = ""
        creditCardPosition = MutableLiveData()
        changePrimaryAccount = PublishSubject.create()
        // Flattens each emitted menu list, keeps entries whose code equals "ATAT" ignoring case,
        // and stores each match on the main thread, so later matches overwrite earlier ones.
        // Errors are only logged and leave fundTransferMenu null.
        menuUc.allMenus
                .flatMap { s -> Observable.fromIterable(s) }
                .filter { menu -> menu.code.equals("ATAT", true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ menu -> fundTransferMenu = menu }) { error -> Logger.error(error) }
        groupList = ArrayList()
        // Starts from an empty MyAccounts so setData has a snapshot to copy before any data
        // arrives.
        accounts = MyAccounts()
    }
}
