/*
 * Shows one scrolling list that mixes section titles, bank accounts, credit cards, fixed deposits,
 * loans and two kinds of FoneLoan rows, each drawn by its own view holder. getItemViewType turns
 * the class of each list entry into an ordinal of TitleAccountType, and onCreateViewHolder turns
 * that ordinal back into a constant to inflate the matching row binding. onBindViewHolder then
 * picks the branch by holder class and casts the entry at the same position, so an entry and its
 * holder always agree while the list is unchanged between the two calls. Every bind reads the
 * current show-balance flag from HideShowBalanceVm and passes it down to the amount and number
 * fields. Clicks either go back to the AccountListener or open other screens through Router,
 * usually with a Bundle whose "data" entry is a HashMap of string keys.
 */
package com.dalbetra.brarilia.android.accounts.my_account_curve_bg.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.extensions.setAccountNumber
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.extensions.setText
import com.dalbetra.banksmart.android.core.extensions.setTextWithVisibility
import com.dalbetra.banksmart.android.core.helper.toEffectiveDouble
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.AccountsListGroupBinding
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountListCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.RowCreditAccountListCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.RowFixedDepositListCurveBgBinding
import com.dalbetra.brarilia.android.accounts.databinding.RowLoanAccountListCurveBgBinding
import com.dalbetra.brarilia.android.foneloan.components.RowFoneLoanCardInfo
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.RowFoneLoanLoanDetails
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentCardInfoBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanLoanListItemsBinding
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanRowRegisterBinding
import java.text.ParseException

/**
 * Holds a list of type Any whose order is the display order; only the seven entry classes handled
 * in getItemViewType may appear in it, and anything else makes that method throw. The adapter
 * never notifies itself of changes, so whoever changes the list or the balance flag must trigger
 * the refresh.
 */
class MyAccountsListFragmentAdapter(
    private val bankAccounts: List<Any>,
    private val listener: AccountListener,
    private val hideShowBalanceVm: HideShowBalanceVm
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the ordinal of each constant is used, as the RecyclerView view type, and
     * onCreateViewHolder reads it back from the same values() array, so reordering the constants
     * stays consistent within one run.
     */
    enum class TitleAccountType {
        TITLE, BANK_ACCOUNT, CREDIT_ACCOUNT, FIXED_DEPOSIT, LOAN_ACCOUNT, FONELOAN_REGISTER, FONELOAN_LIST
    }

    /**
     * The checks run from top to bottom and the first match wins, so an entry that matches more
     * than one branch takes the earliest one. A plain String becomes a section title.
     */
    override fun getItemViewType(position: Int) = bankAccounts[position].run {
        when (this) {
            is BankAccountInformation -> TitleAccountType.BANK_ACCOUNT.ordinal
            is FixedDepositInformation -> TitleAccountType.FIXED_DEPOSIT.ordinal
            is AccountEligibilityInfoApi -> TitleAccountType.FONELOAN_REGISTER.ordinal
            is LoanDetailsApi -> TitleAccountType.FONELOAN_LIST.ordinal
            is LoanInformation -> TitleAccountType.LOAN_ACCOUNT.ordinal
            is CreditCardInformation -> TitleAccountType.CREDIT_ACCOUNT.ordinal
            is String -> TitleAccountType.TITLE.ordinal
            else -> throw IllegalArgumentException("unable to find proper view for the provided account type")
        }
    }

    /**
     * The entry is cast to the class that its holder was created for, which holds only because
     * both come from getItemViewType at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the view model holds no value yet, rows are drawn as if balances were hidden.
        val showBalance = hideShowBalanceVm.showBalance.value ?: false

        when (holder) {
            is BankAccountViewHolder -> {
                holder.bind(
                    bankAccounts[position] as BankAccountInformation,
                    showBalance,
                    listener
                )
            }
            is CreditCardViewHolder -> {
                holder.bind(
                    bankAccounts[position] as CreditCardInformation,
                    showBalance,
                    listener
                )
            }
            is FixedDepositViewHolder -> {
                holder.bind(
                    bankAccounts[position] as FixedDepositInformation,
                    showBalance,
                    listener
                )
            }
            is LoanAccountViewHolder -> {
                holder.bind(
                    bankAccounts[position] as LoanInformation,
                    showBalance,
                    listener
                )
            }
            is FoneLoanRegisterViewHolder -> {
                holder.bind(bankAccounts[position] as AccountEligibilityInfoApi, listener)
            }
            is FoneLoanListViewHolder -> {
                holder.bind(bankAccounts[position] as LoanDetailsApi)
            }
            is TitleViewHolder -> holder.bind(bankAccounts[position] as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an ordinal produced by getItemViewType, so the index is always within
        // values(); any other number would throw an ArrayIndexOutOfBoundsException here.
        return when (TitleAccountType.values()[viewType]) {
            TitleAccountType.BANK_ACCOUNT -> {
                BankAccountViewHolder(
                    RowBankAccountListCurveBgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TitleAccountType.CREDIT_ACCOUNT -> {
                CreditCardViewHolder(
                    RowCreditAccountListCurveBgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TitleAccountType.FIXED_DEPOSIT -> {
                FixedDepositViewHolder(
                    RowFixedDepositListCurveBgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TitleAccountType.LOAN_ACCOUNT -> {
                LoanAccountViewHolder(
                    RowLoanAccountListCurveBgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TitleAccountType.FONELOAN_REGISTER -> {
                FoneLoanRegisterViewHolder(
                    FoneloanRowRegisterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TitleAccountType.FONELOAN_LIST -> {
                FoneLoanListViewHolder(
                    FoneloanLoanListItemsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // The only constant left for this branch is TITLE, because every other constant
                // has its own branch above.
                TitleViewHolder(
                    AccountsListGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return bankAccounts.size
    }

    /**
     * Shows the String entry as a section header; a null title leaves the header text empty.
     */
    private inner class TitleViewHolder(private val accountsListGroupBinding: AccountsListGroupBinding) :
        RecyclerView.ViewHolder(accountsListGroupBinding.root) {

        fun bind(title: String?) {
            accountsListGroupBinding.feAcLblListHeader.text = title
        }
    }


    private inner class BankAccountViewHolder(private val binding: RowBankAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills every field of a bank-account row and wires its buttons. Fields are set in both
         * the shown and the hidden case, so a recycled row never keeps values from an earlier
         * account.
         */
        fun bind(
            bankAccountInformation: BankAccountInformation, showBalance: Boolean,
            listener: AccountListener
        ) = binding.also { rootBinding ->
            val context = binding.root.context
            rootBinding.accRwBkAcLstCvgAccountType.text = bankAccountInformation.accountType
            rootBinding.accRwBkAcLstCvgPrimaryLabel.visibility =
                if (bankAccountInformation.isAccountPrimary) View.VISIBLE else View.GONE
            // The same showBalance flag controls the account number, the balances, the interest
            // rate and the CRN/BOID values, so one toggle changes all of them together.
            rootBinding.accRwBkAcLstCvgAccountNumber.setAccountNumber(
                bankAccountInformation.accountNumber, showBalance
            )
            // The toggle view is passed in as well, so the extension can update that view together
            // with the available balance.
            rootBinding.accRwBkAcLstCvgAvailableBalance.setBalance(
                rootBinding.accRwBkAcLstCvgAmountVisibility,
                bankAccountInformation.availableBalance,
                showBalance,
                bankAccountInformation.currencyCode
            )
            // Ledger balance and accrued interest use the account's own currencyCode, the same one
            // used for the available balance.
            rootBinding.accRwBkAcLstCvgActualBalanceValue.setAmount(
                bankAccountInformation.ledgerBalance,
                bankAccountInformation.currencyCode, showBalance
            )
            rootBinding.accRwBkAcLstCvgAccruedInterestValue.setAmount(
                bankAccountInformation.accruedInterest,
                bankAccountInformation.currencyCode, showBalance
            )

            // A global configuration switch decides whether the interest rate appears at all. When
            // it is on, the raw rate gets a percent sign, so "4.25" is shown as "4.25%".
            if (ApplicationConfiguration.isEnabledInterestRateInBankAccounts) {
                rootBinding.accRwBkAcLstCvgInterestRateLabel.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgInterestRateValue.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgInterestRateValue.setText(
                    (bankAccountInformation.interestRate + "%"),
                    showBalance
                )
            } else {
                rootBinding.accRwBkAcLstCvgInterestRateLabel.visibility = View.GONE
                rootBinding.accRwBkAcLstCvgInterestRateValue.visibility = View.GONE
            }

            // The configuration flag takes priority: when it is set, action three stays hidden
            // even for accounts that have isTxnEnabled.
            if (ApplicationConfiguration.hideChequeBookRequestButtonInBankAccount) {
                rootBinding.accRwBkAcLstCvgActionThree.visibility = View.GONE
            } else {
                rootBinding.accRwBkAcLstCvgActionThree.visibility =
                    if (bankAccountInformation.isTxnEnabled) View.VISIBLE else View.GONE
            }

            // bindingAdapterPosition is read when the click happens, not when the row is bound, so
            // the listener gets the row's current position. RecyclerView gives NO_POSITION (-1) if
            // the row has just been removed.
            rootBinding.accRwBkAcLstCvgAmountVisibility.setOnClickListener {
                listener.onVisibilityToggle(bindingAdapterPosition)
            }

            // The index counts bank-account entries only, skipping titles and other account types.
            // For the list ["Savings", bankA, bankB], a click on bankB has adapter position 2 but
            // sends accountPosition 1. If two accounts share a number, the first one wins.
            rootBinding.accRwBkAcLstCvgActionOne.setOnClickListener {
                // Position among the bank accounts only, falling back to the first one
                val accountPosition =
                    bankAccounts.filterIsInstance<BankAccountInformation>().indexOfFirst {
                        it.accountNumber == bankAccountInformation.accountNumber
                    }.coerceAtLeast(0)
                // The position is sent as a String inside the "data" map, so the screen opened by
                // the "STVIEW" route has to read it under the key "accountPosition".
                Router.getInstance(context, Bundle().apply {
                    putSerializable("data", HashMap<String, Any>().apply {
                        this["accountPosition"] = accountPosition.toString()
                    })
                }).route("STVIEW")
            }

            // Hands the whole BankAccountInformation to the listener, which receives it typed as
            // Any.
            rootBinding.accRwBkAcLstCvgActionTwo.setOnClickListener {
                listener.onShareClick(bankAccountInformation)
            }

            // Action three sends only the account number, under the key "accountNumber", to the
            // "CR" route.
            rootBinding.accRwBkAcLstCvgActionThree.setOnClickListener {
                Router.getInstance(context, Bundle().apply {
                    putSerializable("data", HashMap<String, Any>().apply {
                        this["accountNumber"] = bankAccountInformation.accountNumber
                    })
                }).route("CR")
            }

            // The CRN and BOID rows are made visible only when both values are non-empty.
            // Otherwise they are hidden.
            if (bankAccountInformation.crnNumber.isNotEmpty() && bankAccountInformation.boidNumber.isNotEmpty()) {
                // The divider is switched together with the CRN and BOID rows, so no empty divider
                // remains when those rows are hidden.
                rootBinding.accRwBkAcLstCvgDividerTwo.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgCrnLabel.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgCrnValue.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgBoidValue.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgBoidLabel.visibility = View.VISIBLE
                rootBinding.accRwBkAcLstCvgCrnValue.setTextWithVisibility(
                    bankAccountInformation.crnNumber,
                    showBalance
                )
                rootBinding.accRwBkAcLstCvgBoidValue.setTextWithVisibility(
                    bankAccountInformation.boidNumber,
                    showBalance
                )
            } else {
                rootBinding.accRwBkAcLstCvgDividerTwo.visibility = View.GONE
                rootBinding.accRwBkAcLstCvgCrnLabel.visibility = View.GONE
                rootBinding.accRwBkAcLstCvgCrnValue.visibility = View.GONE
                rootBinding.accRwBkAcLstCvgBoidValue.visibility = View.GONE
                rootBinding.accRwBkAcLstCvgBoidLabel.visibility = View.GONE
            }
        }
    }

    private inner class FixedDepositViewHolder(private val binding: RowFixedDepositListCurveBgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills a fixed-deposit row. The maturity date is shown formatted when parsing works and
         * raw when it does not.
         */
        fun bind(
            fixedDepositInformation: FixedDepositInformation, showBalance: Boolean,
            listener: AccountListener
        ) = binding.also { rootBinding ->
            var maturityDate: String = fixedDepositInformation.maturityDate
            // If either call throws ParseException, the assignment below is skipped and the error
            // is only logged; the row still binds.
            try {
                DateFormatter.daysDifference(fixedDepositInformation.maturityDate)
                maturityDate = DateFormatter.getFormattedDate(
                    fixedDepositInformation.maturityDate, "MMM dd, yyyy"
                )
            } catch (e: ParseException) {
                Logger.error(e)
            }
            rootBinding.accRwFdLstCvgAccountName.text = fixedDepositInformation.accountName
            rootBinding.accRwFdLstCvgAccountNumber.setAccountNumber(fixedDepositInformation.accountNumber)
            // Shows the deposit amount when there is one and falls back to the principal amount
            // when depositAmount is an empty string.
            if (fixedDepositInformation.depositAmount.isNotEmpty()) {
                rootBinding.accRwFdLstCvgAvailableBalance.setBalance(
                    rootBinding.accRwFdLstCvgAmountToggle, fixedDepositInformation.depositAmount,
                    showBalance,
                    fixedDepositInformation.currencyCode
                )
            } else {
                rootBinding.accRwFdLstCvgAvailableBalance.setBalance(
                    rootBinding.accRwFdLstCvgAmountToggle, fixedDepositInformation.principalAmount,
                    showBalance,
                    fixedDepositInformation.currencyCode
                )
            }
            rootBinding.accRwFdLstCvgPeriod.text = fixedDepositInformation.depositPeriodMonths
            // Prefers rate and falls back to interestRate when rate is empty; both get a percent
            // sign appended.
            if (fixedDepositInformation.rate.isNotEmpty()) {
                rootBinding.accRwFdLstCvgInterestRate.setText(
                    (fixedDepositInformation.rate + "%"), showBalance
                )
            } else {
                rootBinding.accRwFdLstCvgInterestRate.setText(
                    (fixedDepositInformation.interestRate + "%"), showBalance
                )
            }

            rootBinding.accRwFdLstCvgAccruedInterest.setAmount(
                fixedDepositInformation.accuredInterest,
                fixedDepositInformation.currencyCode, showBalance
            )
            rootBinding.accRwFdLstCvgMaturityDateValue.text = maturityDate
            val daysTillMaturity = fixedDepositInformation.daysTillMaturity
            rootBinding.accRwFdLstCvgRemainingDayLabel.text = "$daysTillMaturity Days tills Maturity"
            // Formats the maturity date with the same "MMM dd, yyyy" pattern used above.
            rootBinding.accRwFdLstCvgRemainingDayValue.text = DateFormatter.getFormattedDate(
                fixedDepositInformation.maturityDate, "MMM dd, yyyy"
            )
            // The progress bar runs from 0 to the full term in days and is filled with the days
            // already passed. For a 365-day deposit with 65 days left, the bar shows 300 of 365.
            rootBinding.accFgMacGdAccountDtlMaturityProgress.max =
                fixedDepositInformation.totalMaturityDays
            rootBinding.accFgMacGdAccountDtlMaturityProgress.visibility = View.VISIBLE
            // The second argument asks the indicator to animate to the new value rather than jump
            // to it.
            rootBinding.accFgMacGdAccountDtlMaturityProgress.setProgressCompat(
                fixedDepositInformation.totalMaturityDays - fixedDepositInformation.daysTillMaturity,
                true
            )
            rootBinding.accRwFdLstCvgAmountToggle.setOnClickListener {
                listener.onVisibilityToggle(
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Fills a credit-card row. Which set of due details and pay buttons is visible depends on a
     * configuration flag and on whether a minimum due exists.
     */
    private inner class CreditCardViewHolder(private val binding: RowCreditAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            creditCardInformation: CreditCardInformation, showBalance: Boolean,
            listener: AccountListener
        ) = binding.also { rootBinding ->
            val context = binding.root.context
            rootBinding.accRwCdAcLstCvgAccountName.text = creditCardInformation.cardType
            rootBinding.accRwCdAcLstCvgAccountNumber.setAccountNumber(
                creditCardInformation.displayCardNumber,
                showBalance
            )
            // The available credit limit sits in the main balance slot, controlled by this row's
            // own visibility toggle.
            rootBinding.accRwCdAcLstCvgAvailableBalance.setBalance(
                rootBinding.accRwCdAcLstCvgBalanceVisibility,
                creditCardInformation.availableCreditLimit, showBalance,
                creditCardInformation.currencyCode
            )
            // totalDue is converted to a String first because the amount extension takes text,
            // which the other fields already are.
            rootBinding.accRwCdAcLstCvgTotalDueValue.setAmount(
                creditCardInformation.totalDue.toString(),
                creditCardInformation.currencyCode, showBalance
            )
            rootBinding.accRwCdAcLstCvgMinDueValue.setAmount(
                creditCardInformation.minimumDue,
                creditCardInformation.currencyCode, showBalance
            )

            // The pay buttons appear only when the minimum due converts to a number above zero; a
            // due that converts to 0 hides them in both layouts.
            val hasMinimumDue = creditCardInformation.minimumDue.toEffectiveDouble() > 0
            // With the flag on, the next-due block is hidden and the action group is shown, and
            // action one acts as the pay button. With the flag off, due info and due date are
            // filled in and the separate PayNow button is used instead.
            if (ApplicationConfiguration.isNepsEnabled) {
                rootBinding.accRwCdAcLstCvgNextDueGroup.visibility = View.GONE
                rootBinding.accRwCdAcLstCvgActionGroup.visibility = View.VISIBLE
                rootBinding.accRwCdAcLstCvgActionOne.visibility = if (hasMinimumDue) View.VISIBLE else View.GONE
            } else {
                rootBinding.accRwCdAcLstCvgRemainingDays.text = creditCardInformation.dueInfo
                rootBinding.accRwCdAcLstCvgNextDueValue.text = creditCardInformation.dueDate
                rootBinding.accRwCdAcLstCvgPayNow.visibility = if (hasMinimumDue) View.VISIBLE else View.GONE
                rootBinding.accRwCdAcLstCvgActionGroup.visibility = View.GONE
                rootBinding.accRwCdAcLstCvgNextDueGroup.visibility = View.VISIBLE
            }

            // Both pay buttons are wired on every bind even though only one is visible, and both
            // lead to the same payNow call.
            rootBinding.accRwCdAcLstCvgPayNow.setOnClickListener { payNow(creditCardInformation, context) }
            rootBinding.accRwCdAcLstCvgActionOne.setOnClickListener { payNow(creditCardInformation, context) }

            // Sends the card id and currency to the statement screen. The !! throws
            // NullPointerException if the configuration has no activity for
            // "CREDIT_CARD_STATEMENT".
            rootBinding.accRwCdAcLstCvgActionTwo.setOnClickListener {
                Router.getInstance(context, Bundle().apply {
                    putSerializable("data", HashMap<String, Any>().apply {
                        this["cardIdentifier"] = creditCardInformation.cardId
                        this["currencyCode"] = creditCardInformation.currencyCode
                    })
                }).upTo(
                    ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT")!!
                )
            }

            // The screen for the "CCS" code receives both the card number and the card identifier.
            rootBinding.accRwCdAcLstCvgActionThree.setOnClickListener {
                Router.getInstance(context, Bundle().apply {
                    putSerializable("data", HashMap<String, Any>().apply {
                        this["cardNumber"] = creditCardInformation.cardNo
                        this["cardIdentifier"] = creditCardInformation.cardId
                    })
                }).upTo(
                    ApplicationConfiguration.getActivityFromCode("CCS")
                )
            }

            rootBinding.accRwCdAcLstCvgBalanceVisibility.setOnClickListener {
                listener.onVisibilityToggle(
                    bindingAdapterPosition
                )
            }
        }

        /**
         * Sends the minimum due under key "0" and the card number under key "1", so the screen
         * opened by the "CCP" code must read these exact keys.
         */
        private fun payNow(
            creditCardInformation: CreditCardInformation, context: Context
        ) {
            Router.getInstance(context, Bundle().apply {
                putSerializable("data", HashMap<String, Any>().apply {
                    this["0"] = creditCardInformation.minimumDue
                    this["1"] = creditCardInformation.cardNo
                })
            }).upTo(
                ApplicationConfiguration.getActivityFromCode("CCP")
            )
        }
    }

    private inner class LoanAccountViewHolder(private val binding: RowLoanAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills a loan row: the balance in local currency, the instalment and the rate follow the
         * show-balance flag, while the next demand date is always shown as received.
         */
        fun bind(
            loanInformation: LoanInformation, showBalance: Boolean, listener: AccountListener
        ) = binding.also { rootBinding ->
            rootBinding.accRwLaLstCvgAccountName.text = loanInformation.accountName
            rootBinding.accRwLaLstCvgAccountNumber.setAccountNumber(
                loanInformation.accountNumber, showBalance
            )
            // lcyBalanceAmount is paired with the loan's currencyCode for display.
            rootBinding.accRwLaLstCvgAvailableBalance.setBalance(
                rootBinding.accRwLaLstCvgAmountToggle, loanInformation.lcyBalanceAmount,
                showBalance, loanInformation.currencyCode
            )
            rootBinding.accRwLaLstCvgEmiValue.setAmount(
                loanInformation.installmentAmount,
                loanInformation.currencyCode, showBalance
            )
            // The rate gets a percent sign appended, in the same way as the bank-account and
            // deposit rows.
            rootBinding.accRwLaLstCvgEmiInterestValue.setText(
                (loanInformation.interestRate + "%"), showBalance
            )
            // The next demand date is shown exactly as the model provides it, without date
            // formatting.
            rootBinding.accRwLaLstCvgNextEmiValue.text = loanInformation.nextDemandDate
            rootBinding.accRwLaLstCvgAmountToggle.setOnClickListener {
                listener.onVisibilityToggle(
                    bindingAdapterPosition
                )
            }
        }
    }

    private inner class FoneLoanRegisterViewHolder(private val binding: FoneloanRowRegisterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets up the FoneLoan prompt row based on the customer's stage.
         */
        fun bind(foneLoanCheckEligibilityApi: AccountEligibilityInfoApi, listener: AccountListener) {
            val context: Context = binding.root.context
            binding.apply {
                // The history link is wired on every bind, whatever the stage.
                llLoanSettlementHistory.setOnClickListener {
                    Router.getInstance(context).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
                }
                foneLoanCheckEligibilityApi.customerStage.also {
                    // Only the exact string "UNREGISTERED" chooses the registration path; any
                    // other stage, including an empty one, gets the apply-now text.
                    if (it == "UNREGISTERED") {
                        llLoanSettlementHistory.visibility = View.GONE
                        tvFoneLoanLoanInfo.text =
                            binding.root.context.getString(R.string.foneloan_label_regsiter_now_foneloan_info)
                        btnFoneLoanAction.text =
                            binding.root.context.getString(R.string.label_register_now)
                        // For unregistered customers the button opens the registration screen
                        // directly, without going through the listener.
                        btnFoneLoanAction.setOnClickListener {
                            Router.getInstance(context)
                                .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_REGISTRATION"))
                        }
                    } else {
                        tvFoneLoanLoanInfo.text =
                            binding.root.context.getString(R.string.foneloan_label_apply_now_foneloan_info)
                        btnFoneLoanAction.text =
                            binding.root.context.getString(R.string.foneloan_label_apply_now)
                        // For any other stage the action goes through the listener, which must
                        // handle the email verification check before an application can start.
                        btnFoneLoanAction.setOnClickListener {
                            listener.onEmailVerificationCheck()
                        }
                    }
                }
            }
        }
    }

    private inner class FoneLoanListViewHolder(private val binding: FoneloanLoanListItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds an active FoneLoan entry to its row, then adds a freshly inflated card-info view
         * and switches between the on-time and the overdue layout.
         */
        fun bind(loanDetailsApi: LoanDetailsApi) {
            val context = binding.root.context
            // The row's layout reads its fields from this wrapper through data binding; the nested
            // card view gets its own wrapper below.
            binding.vm = RowFoneLoanLoanDetails(loanDetailsApi)
            // A recycled holder still contains the card view from its last bind, so it is removed
            // first to keep exactly one card in the container.
            binding.llFoneLoanCardInfo.removeAllViews()
            // The view is inflated with no parent and not attached here; addView below attaches it
            // with the container's default layout params.
            val foneloanCardInfoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.foneloan_fragment_card_info, null, false
            ) as FoneloanFragmentCardInfoBinding
            foneloanCardInfoBinding.vm = RowFoneLoanCardInfo(loanDetailsApi)
            binding.llFoneLoanCardInfo.addView(foneloanCardInfoBinding.root)
            // The day count from now to the loan's maturity date decides which block is shown.
            val daysLeft = DateUtils.getDaysBetweenDates(
                DateUtils.getCurrentDateTime(), loanDetailsApi.maturityDate
            )
            // A count of zero or more shows days left and the payable amount. A negative count,
            // for example -2, switches to the late block with its remarks and the remaining
            // payable amount.
            if (daysLeft >= 0) {
                binding.llDaysLeft.visibility = View.VISIBLE
                binding.llDaysLate.visibility = View.GONE
                binding.llPayableAmount.visibility = View.VISIBLE
                binding.llRemainingPayableAmount.visibility = View.GONE
            } else {
                binding.llPayableAmount.visibility = View.GONE
                binding.llDaysLate.visibility = View.VISIBLE
                binding.llDaysLeft.visibility = View.GONE
                binding.tvLateDays.text = loanDetailsApi.daysLateRemarks
                binding.llRemainingPayableAmount.visibility = View.VISIBLE
                binding.tvRemainingPayableAmount.text = loanDetailsApi.remainingPayableAmount
            }

            // Both buttons open their screens without a bundle, so no loan identifier is passed
            // from this row.
            binding.btnLoanDetails.setOnClickListener {
                Router.getInstance(context).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANDETAIL"))
            }

            binding.btnLoanHistory.setOnClickListener {
                Router.getInstance(context).upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
            }
        }
    }


    /**
     * Callbacks the hosting screen must implement. Visibility toggles send the row's adapter
     * position, share sends a BankAccountInformation typed as Any, and the email check fires from
     * the FoneLoan row for any stage other than "UNREGISTERED".
     */
    interface AccountListener {
        fun onVisibilityToggle(position: Int)
        fun onShareClick(accountData: Any)

        fun onEmailVerificationCheck()
    }
}
