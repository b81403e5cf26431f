/*
 * Backs an ExpandableListView that shows a customer's accounts in groups titled "Bank Accounts",
 * "Cards", "Loans" and "Fixed Deposit", whose titles also act as keys into one MyAccounts
 * snapshot. Callers feed each category through setData, which adds or moves the group title and
 * swaps in that category's list. The list then calls getGroupView and getChildView, and
 * getChildView dispatches by title to one inflate method per category. Each row is built with data
 * binding and wires buttons that route elsewhere through Router with a serialized HashMap under
 * "data", share account details, or open a calendar editor. The context, bankName and customerName
 * fields are shared state: getChildView sets them, bank-account rows may overwrite the names after
 * a customer-info request, and share buttons read them at click time.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_accounts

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
import androidx.databinding.ViewDataBinding

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.brarilia.android.accounts.MyAccountData
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.BankAccountListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.CreditCardListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.FixedDepositListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.LoanAccountListItemsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation
import com.dalbetra.brarilia.android.accounts.myaccounts.RowCreditCardAccountInformation
import com.dalbetra.brarilia.android.accounts.myaccounts.RowFixedDepositInformation
import com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation
import com.dalbetra.brarilia.android.foneloan.components.RowFoneLoanCardInfo
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.RowFoneLoanLoanDetails
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentCardInfoBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanLoanListItemsBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanRowRegisterBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

open class FoneLoanAccountsExpandableListCurveBgAdapter(
    val customerInfoUc: CustomerInfoUc,
    private val menuUc: MenuUc,
    private val applicationConfiguration: ApplicationConfiguration
) :
    BaseExpandableListAdapter() {

    /**
     * Assigned only in getChildView, so addEventReminder, shareAccountInfo and inflateLoanAccounts
     * throw UninitializedPropertyAccessException if reached before any child row has been bound.
     */
    protected lateinit var context: Context
    private var fundTransferMenu: Menu? = null
    private var position = 0
    private val shareManager = AccountShareManager()

    /**
     * Receives Event(true) when the apply button on a registered FONELOAN_LOAN row is clicked;
     * whoever observes it decides what follows.
     */
    val checkEmailVerification = SingleLiveEvent<Event<Boolean>>()

    val creditCardPosition = SingleLiveEvent<Event<Int>>()
    val changePrimaryAccount = PublishSubject.create<String>()

    /**
     * Group titles in display order. Each entry is also the key that getChild, getChildrenCount
     * and getChildView match against, exactly and case-sensitively, to pick a category of
     * accounts.
     */
    protected var groupList: MutableList<String> = mutableListOf()
    /**
     * Built up one category at a time by setData, which replaces a single list through copy and
     * keeps the other categories as they were.
     */
    private var accounts: MyAccounts = MyAccounts()
    /**
     * Both names start empty and are given a placeholder on the first child bind. A successful
     * customer-info response on a bank row can replace them, and shareAccountInfo reads bankName
     * whenever a share button is clicked.
     */
    protected var bankName = ""
    protected var customerName = ""

    init {
        // Keeps the menu whose code matches "ATAT", ignoring case. Each matching menu is assigned
        // in turn, so if several match, the last one emitted wins. Work runs on the io scheduler
        // and the result is delivered on the main thread.
        menuUc.allMenus
            .flatMap { Observable.fromIterable(it) }
            .filter { it.code.equals("ATAT", ignoreCase = true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ menu -> fundTransferMenu = menu },
                { throwable -> Logger.error(throwable) })
    }

    /**
     * Opens the calendar's edit screen for a new timed event, not an all-day one. The start time
     * comes from CommonUtils converting the given date string to milliseconds. No end time is put
     * in the intent.
     */
    protected fun addEventReminder(title: String, date: String) {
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

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Matches on the group title. A title outside the four known ones falls back to the
        // bank-account list at the same child index.
        return when (groupList[groupPosition]) {
            "Bank Accounts" -> accounts.bankAccounts[childPosition]
            "Cards" -> accounts.creditCards[childPosition]
            "Loans" -> accounts.loanInformationDetails[childPosition]
            "Fixed Deposit" -> accounts.fixedDeposits[childPosition]

            else -> {
                accounts.bankAccounts[childPosition]
            }
        }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The context is refreshed from the parent on every bind, because the click handlers and
        // the loan inflater read this field rather than the parent. A null parent throws here.
        context = parent!!.context
        // The name fields are set to the placeholder only while they are still empty. A bank-account row's
        // customer-info callback may fill them in later, and the fixed-deposit and loan share
        // buttons then read whatever value is current when they are clicked.
        if (bankName.isEmpty()) bankName = context.getString(R.string.fe_ac_na)
        if (customerName.isEmpty()) customerName = context.getString(R.string.fe_ac_na)
        val groupTitle = this.groupList[groupPosition]
        val myAccountData = MyAccountData(
            groupPosition,
            childPosition,
            getChild(groupPosition, childPosition)
        )
        // Only the four known titles inflate a row. Any other title can only reuse convertView,
        // and with no convertView it throws. getChildrenCount reports zero children for such
        // titles, so this branch is normally not reached.
        return when (groupTitle) {
            "Bank Accounts" -> {
                inflateBankAccounts(myAccountData, parent)
            }

            "Cards" -> {
                inflateCardAccounts(myAccountData, parent)
            }

            "Loans" -> {
                inflateLoanAccounts(myAccountData, parent)
            }

            "Fixed Deposit" -> {
                inflateFixedDepositAccounts(myAccountData, parent)
            }

            else -> {
                convertView ?: throw IllegalArgumentException("cannot inflate the view")
            }
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Unknown titles give zero children. A known title whose category has never been set
        // reports the size of MyAccounts' default list.
        return when (getGroup(groupPosition) as String) {
            "Bank Accounts" -> (0 + accounts.bankAccounts.size)

            "Cards" -> (0 + accounts.creditCards.size)

            "Loans" -> (0 + accounts.loanInformationDetails.size)

            "Fixed Deposit" -> (0 + accounts.fixedDeposits.size)

            else -> 0
        }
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

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled header view is reused. Only a null convertView inflates a new one, without
        // attaching it to the parent.
        var convertView = convertView
        val groupTitle = groupList[groupPosition]
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.accounts_list_group, null)
        }
        val lblListHeader = convertView!!.findViewById<TextView>(R.id.fe_ac_lbl_list_header)!!
        lblListHeader.text = groupTitle
        // The bank-account header is always hidden, and this check ignores case. Every other
        // header shows only when account headers are enabled in ApplicationConfiguration.
        if (groupTitle.equals(
                "Bank Accounts",
                ignoreCase = true
            )
        ) lblListHeader.visibility = View.GONE else lblListHeader.visibility =
            if (ApplicationConfiguration.isEnabledAccountHeaders()) View.VISIBLE else View.GONE
        (parent as ExpandableListView).expandGroup(groupPosition)
        return convertView
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, so they change whenever setData or removeGroup reorders
        // groupList.
        return false
    }

    @SuppressLint("CheckResult")
    protected fun inflateBankAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.bank_account_list_items_curve_bg,
            parent,
            false
        )
        val listItemBinding = binding as BankAccountListItemsCurveBgBinding
        val currentChild = myAccountData.accountData as BankAccountInformation

        // Each bind sends a new customer-info request, and the subscription is not kept. The row's
        // vm stays unset until the response or the error arrives, and the same row model is bound
        // in all three outcomes. Only a valid response with a non-empty customer name updates the
        // shared names.
        customerInfoUc.getCustomerInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({resp ->
                if (resp.isValid && resp.customerName.isNotEmpty()) {
                    customerName = resp.customerName
                    bankName = resp.bankName
                    listItemBinding.vm = RowBankAccountInformation(currentChild)
                } else {
                    listItemBinding.vm = RowBankAccountInformation(currentChild)
                }
            }, {
                Logger.error(it)
                listItemBinding.vm = RowBankAccountInformation(currentChild)
            })
        listItemBinding.btnStatements.setOnClickListener {
            val dataMap = HashMap<String, String>()
            // The statement screen receives the row's child index as a string, not the account
            // number.
            dataMap["accountPosition"] = myAccountData.childPosition.toString()
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle).route("STVIEW")
        }
        listItemBinding.btnShareAccountInformation.setOnClickListener {
            // Bank rows share the account's own holder name. Fixed-deposit and loan rows use the
            // shared customerName field instead.
            shareAccountInfo(
                currentChild.accountNumber,
                customerName = currentChild.accountHolderName
            )
        }

        listItemBinding.btnFixedDepositTransfer.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["accountNumber"] = currentChild.accountNumber
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle).route("FDT")
        }
        listItemBinding.btnChequeBookRequest.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["accountNumber"] = currentChild.accountNumber
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle).route("CR")
        }
        return listItemBinding.root
    }

    protected fun inflateCardAccounts(myAccountData: MyAccountData, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.credit_card_list_items_curve_bg,
            parent,
            false
        )
        val listItemBinding = binding as CreditCardListItemsCurveBgBinding
        val currentChild = myAccountData.accountData as CreditCardInformation

        listItemBinding.vm = RowCreditCardAccountInformation(currentChild)
        listItemBinding.btnSchedule.setOnClickListener {
            addEventReminder(
                context.getString(R.string.fe_ac_credit_card_payment), currentChild.dueDate
            )
        }
        // Both pay buttons send the same payload: the minimum due under key "0" and the card
        // number under key "1". Only one of them is visible, depending on the footer chosen below.
        listItemBinding.btnPayNow.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["0"] = currentChild.minimumDue
            dataMap["1"] = currentChild.cardNo
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        listItemBinding.btnPayNowNeps.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["0"] = currentChild.minimumDue
            dataMap["1"] = currentChild.cardNo
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }
        listItemBinding.btnStatements.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["cardIdentifier"] = currentChild.cardId
            dataMap["currencyCode"] = currentChild.currencyCode
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT"))
        }
        listItemBinding.btnBlockCard.setOnClickListener {
            val dataMap = HashMap<String, String>()
            dataMap["cardNumber"] = currentChild.cardNo
            dataMap["cardIdentifier"] = currentChild.cardId
            val bundle = Bundle()
            bundle.putSerializable("data", dataMap)
            Router.getInstance(context, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCS"))
        }
        // The card view gets a click handler only when an activity is configured for "CARD". That
        // activity receives the child index as "cardPosition".
        if (null != ApplicationConfiguration.getActivityFromCode("CARD")) listItemBinding.mediaCardView.setOnClickListener { view: View? ->
            val intent = Intent(context, ApplicationConfiguration.getActivityFromCode("CARD"))
            intent.putExtra("cardPosition", myAccountData.childPosition)
            context.startActivity(intent)
        }

        // Exactly one footer is visible: the NEPS footer when NEPS is enabled, the standard footer
        // otherwise.
        if (applicationConfiguration.isNepsEnabled) {
            listItemBinding.llFooter.visibility = View.GONE
            listItemBinding.llFooterNeps.visibility = View.VISIBLE
        } else {
            listItemBinding.llFooter.visibility = View.VISIBLE
            listItemBinding.llFooterNeps.visibility = View.GONE
        }

        return listItemBinding.root
    }

    protected fun inflateFixedDepositAccounts(
        myAccountData: MyAccountData,
        parent: ViewGroup
    ): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fixed_deposit_list_items_curve_bg,
            parent,
            false
        )
        val listItemBinding = binding as FixedDepositListItemsCurveBgBinding
        val currentChild = myAccountData.accountData as FixedDepositInformation
        listItemBinding.vm = RowFixedDepositInformation(currentChild)

        // The label text is built with hard-coded English, and the maturity date is formatted by
        // DateFormatter as, for example, "Mar 05, 2025".
        listItemBinding.accRwFdLstCvgRemainingDayLabel.text = "${currentChild.daysTillMaturity} Days till Maturity"
        listItemBinding.accRwFdLstCvgRemainingDayValue.text = DateFormatter.getFormattedDate(currentChild.maturityDate, "MMM dd, yyyy")
        // The progress bar shows elapsed days out of the whole term. With totalMaturityDays 365
        // and daysTillMaturity 65, max is 365 and progress is set to 300, animated.
        listItemBinding.accFgMacGdAccountDtlMaturityProgress.max = currentChild.totalMaturityDays
        listItemBinding.accFgMacGdAccountDtlMaturityProgress.visibility = View.VISIBLE
        listItemBinding.accFgMacGdAccountDtlMaturityProgress.setProgressCompat((currentChild.totalMaturityDays-currentChild.daysTillMaturity), true)
        // customerName is read when the button is clicked, so it reflects any update made by a
        // bank-row response that arrived after this row was bound.
        listItemBinding.btnShare.setOnClickListener {
            shareAccountInfo(
                currentChild.accountNumber,
                customerName
            )
        }
        listItemBinding.btnSchedule.setOnClickListener {
            addEventReminder(
                context.getString(R.string.fe_ac_fixed_deposit_payment), currentChild.maturityDate
            )
        }
        return listItemBinding.root
    }

    protected fun inflateLoanAccounts(
        myAccountData: MyAccountData,
        group: ViewGroup?
    ): View {
        // Three row kinds are chosen by loanType(): "FONELOAN_LOAN" gives a registration or apply
        // card, "FONELOAN_ACTIVE_LOAN" gives a running-loan card, and any other value is treated
        // as a LoanInformation account. Each cast throws if the object is not of the expected
        // type.
        val currentChild = myAccountData.accountData as LoanInformationDetails
        return if (currentChild.loanType() == "FONELOAN_LOAN") {
            // Takes the fourth component of the data class as the registration status. This
            // depends on the component order declared in AccountEligibilityInfoApi.
            val (_, _, _, registrationStatus) = currentChild as AccountEligibilityInfoApi
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.foneloan_row_register, group, false
            )
            val listItemBinding = binding as FoneloanRowRegisterBinding
            listItemBinding.llLoanSettlementHistory.setOnClickListener { v: View? ->
                Router.getInstance(context)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
            }
            // Only the exact string "UNREGISTERED" leads to registration and hides the history
            // link. Any other status, including an empty one, offers the apply action.
            if (registrationStatus == "UNREGISTERED") {
                listItemBinding.llLoanSettlementHistory.visibility = View.GONE
                listItemBinding.tvFoneLoanLoanInfo.text =
                    context.getString(R.string.foneloan_label_regsiter_now_foneloan_info)
                listItemBinding.btnFoneLoanAction.text =
                    context.getString(R.string.foneloan_my_accounts_action_register)
                listItemBinding.btnFoneLoanAction.setOnClickListener { v: View? ->
                    Router.getInstance(context)
                        .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_REGISTRATION"))
                }
            } else {
                listItemBinding.tvFoneLoanLoanInfo.text =
                    context.getString(R.string.foneloan_label_apply_now_foneloan_info)
                listItemBinding.btnFoneLoanAction.text =
                    context.getString(R.string.foneloan_my_accounts_action_apply_for_loan)
                listItemBinding.btnFoneLoanAction.setOnClickListener { v: View? ->
                    checkEmailVerification.value = Event(true)
                }
            }
            listItemBinding.root
        } else {
            if (currentChild.loanType() == "FONELOAN_ACTIVE_LOAN") {
                val api = currentChild as LoanDetailsApi
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.foneloan_loan_list_items, group, false
                )
                val listItemBinding = binding as FoneloanLoanListItemsBinding
                listItemBinding.vm = RowFoneLoanLoanDetails(api)
                // The card-info layout is inflated without a parent and then added into the row's
                // container. Because a new row is inflated on each bind, the container holds a
                // single card view.
                val cardInfoBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), R.layout.foneloan_fragment_card_info, null, false
                ) as FoneloanFragmentCardInfoBinding
                cardInfoBinding.vm = RowFoneLoanCardInfo(api)
                listItemBinding.llFoneLoanCardInfo.addView(cardInfoBinding.root)
                // A result of zero or more shows the days-left block and the payable amount. A
                // negative result shows the days-late remarks and the remaining payable amount
                // instead.
                if (DateUtils.getDaysBetweenDates(
                        DateUtils.getCurrentDateTime(),
                        api.maturityDate
                    ) >= 0
                ) {
                    listItemBinding.llDaysLeft.visibility = View.VISIBLE
                    listItemBinding.llDaysLate.visibility = View.GONE
                    listItemBinding.llPayableAmount.visibility = View.VISIBLE
                } else {
                    listItemBinding.llDaysLate.visibility = View.VISIBLE
                    listItemBinding.llDaysLeft.visibility = View.GONE
                    // Bind late days info here
                    listItemBinding.tvLateDays.text = api.daysLateRemarks
                    listItemBinding.llRemainingPayableAmount.visibility = View.VISIBLE
                    listItemBinding.tvRemainingPayableAmount.text = api.remainingPayableAmount
                }
                // The detail and history screens are opened without a bundle, so nothing
                // identifying this loan is passed to them.
                listItemBinding.btnLoanDetails.setOnClickListener {
                    Router.getInstance(context)
                        .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANDETAIL"))
                }
                listItemBinding.btnLoanHistory.setOnClickListener {
                    Router.getInstance(context)
                        .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
                }
                listItemBinding.root
            } else {
                val currentChildLoan = currentChild as LoanInformation
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.loan_account_list_items_curve_bg, group, false
                )
                val listItemBinding = binding as LoanAccountListItemsCurveBgBinding
                listItemBinding.vm = RowLoanAccountInformation(currentChildLoan)
                listItemBinding.btnShare.setOnClickListener {
                    shareAccountInfo(
                        currentChildLoan.accountNumber,
                        customerName
                    )
                }
                // The reminder uses the loan's next demand date as its start time, through the
                // same date-to-milliseconds conversion as the other reminders.
                listItemBinding.btnSchedule.setOnClickListener {
                    addEventReminder(
                        context.getString(R.string.fe_ac_loan_payment), currentChildLoan.nextDemandDate
                    )
                }
                listItemBinding.root
            }
        }
    }

    /**
     * Only the title is removed. That category's accounts stay in the accounts field, so a later
     * setData for it shows them again. If the title is absent, the list is unchanged but observers
     * are still notified.
     */
    fun removeGroup(title: String) {
        groupList.remove(title)
        notifyDataSetChanged()
    }

    fun setData(title: String?, myAccounts: MyAccounts) {
        // A null title and any title other than the four known ones are ignored, and neither
        // changes the list nor notifies.
        if (title != null) {
            when (title) {
                "Bank Accounts" -> {
                    // If the bank group is already present, the entry at index 0 is dropped. That
                    // entry is the bank title only while this branch has kept it first. The title
                    // is then reinserted at the front, so bank accounts always lead the list.
                    if (groupList.contains(title)) {
                        groupList.removeAt(0)
                        notifyDataSetChanged()
                    }
                    groupList.add(0, title)
                    this.accounts = this.accounts.copy(bankAccounts = myAccounts.bankAccounts)
                    notifyDataSetChanged()
                }
                "Cards" -> {
                    // Setting an existing group again moves it to the end. For example, [Bank
                    // Accounts, Cards, Loans] followed by setData("Cards") gives [Bank Accounts,
                    // Loans, Cards]. The same holds for the Loans and Fixed Deposit branches.
                    if (groupList.contains(title)) {
                        groupList.removeAt(groupList.indexOf(title))
                        notifyDataSetChanged()
                    }
                    groupList.add(title)
                    // Only the credit-card list is taken from the incoming MyAccounts. Its other
                    // lists are ignored.
                    this.accounts = this.accounts.copy(creditCards = myAccounts.creditCards)
                    notifyDataSetChanged()
                }
                "Loans" -> {
                    if (groupList.contains(title)) {
                        groupList.removeAt(groupList.indexOf(title))
                        notifyDataSetChanged()
                    }
                    groupList.add(title)
                    this.accounts = this.accounts.copy(loanInformationDetails = myAccounts.loanInformationDetails)
                    notifyDataSetChanged()
                }
                "Fixed Deposit" -> {
                    if (groupList.contains(title)) {
                        groupList.removeAt(groupList.indexOf(title))
                        notifyDataSetChanged()
                    }
                    groupList.add(title)
                    this.accounts = this.accounts.copy(fixedDeposits = myAccounts.fixedDeposits)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The customer name comes from the caller, while the bank name comes from the shared field as
     * it stands now. That field may still be the placeholder if no customer-info response has
     * arrived yet.
     */
    protected fun shareAccountInfo(accountNumber: String, customerName: String) {
        val accountInfo = ShareAccountInfo(
            accountHolderName = customerName,
            accountNumber = accountNumber,
            bankName = bankName
        )
        shareManager.shareAccountInfo(context, accountInfo)
    }

    /**
     * Rows are not selectable as a whole, so interaction happens only through the buttons wired in
     * the inflate methods.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
