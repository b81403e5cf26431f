/*
 * Renders one mixed accounts list in a RecyclerView: section title strings, bank accounts, fixed
 * deposits, loans, credit cards, and two foneloan row kinds (a registration/eligibility card and
 * an active-loan card). getItemViewType maps each element's runtime class to a TitleAccountType
 * ordinal, onCreateViewHolder turns that ordinal back into the enum to inflate the matching
 * binding and holder, and onBindViewHolder casts the element at the same position to the class
 * that chose the holder. The balance-visibility flag is read from HideShowBalanceVm on every bind
 * and handed to the holders that mask amounts. Row actions either go back to the host through
 * FoneloanV2AccountListener or open another screen through Router, using a Bundle that carries a
 * serializable HashMap under "data". Adding a row kind needs matching changes in the enum and in
 * all three adapter methods.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_v2_curve_bg.list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.extensions.setAccountNumber
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.extensions.setText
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
import com.dalbetra.brarilia.android.foneloanv2.components.RowFoneLoanCardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.RowDashboardLoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditCardInfoV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.LoanFonecreditListItemsV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.RowFonecreditRegisterV2Binding
import java.text.ParseException

/**
 * The adapter reads bankAccounts in place and never copies it, so the caller owns the list's order
 * and contents. Any change to the list must be followed by the matching RecyclerView notify call.
 * Elements may only be the six model classes handled below or a String; anything else makes
 * getItemViewType throw.
 */
class FoneloanV2MyAccountsListFragmentAdapter(private val bankAccounts: List<Any>, private val foneloanV2AccountListener: FoneloanV2AccountListener, private val hideShowBalanceVm: HideShowBalanceVm) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are callbacks for actions that the rows hand back to the host instead of routing them
     * here. The host's implementation is captured once at construction and shared by every holder.
     */
    interface FoneloanV2AccountListener {
        fun onSetPrimaryBtnClick(bankAccount: BankAccountInformation)
        fun onShareBtnClick(bankAccount: BankAccountInformation)
        /**
         * The argument is the tapped holder's bindingAdapterPosition. Per RecyclerView, this can
         * be NO_POSITION (-1) if the holder is not bound to an item at the moment of the tap.
         */
        fun onVisibilityToggle(position: Int)
        /**
         * The value is the row's virtualCard.loanNumber, unwrapped with !!. A null loan number
         * therefore throws at tap time, before this callback is reached.
         */
        fun onSettleNowBtnClick(loanNumber: String)
        fun onLoanDetailsClick()
        fun onShareClick(bankAccount: Any)
        fun onEmailVerificationCheck()
    }

    override fun getItemCount(): Int {
        return bankAccounts.size
    }

    /**
     * The ordinals come from TitleAccountType. For example, the list ["Accounts", bankAccount,
     * creditCard] yields view types 0 (TITLE), 1 (BANK_ACCOUNT) and 2 (CREDIT_ACCOUNT). A String
     * of any content counts as a section title.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = bankAccounts[position]) {
            is BankAccountInformation -> TitleAccountType.BANK_ACCOUNT.ordinal
            is FixedDepositInformation -> TitleAccountType.FIXED_DEPOSIT.ordinal
            is AccountEligibilityInfoApiV2 -> TitleAccountType.FONELOAN_REGISTER.ordinal
            is DashboardLoanDetailsApiV2 -> TitleAccountType.FONELOAN_LIST.ordinal
            is LoanInformation -> TitleAccountType.LOAN_ACCOUNT.ordinal
            is CreditCardInformation -> TitleAccountType.CREDIT_ACCOUNT.ordinal
            is String -> TitleAccountType.TITLE.ordinal
            else -> throw IllegalArgumentException("unable to find proper view for the provided account type")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null value from the balance state is treated as hidden. Because the flag is read only
        // here, a change to it reaches visible rows only when they are rebound.
        val showBalance = hideShowBalanceVm.showBalance.value ?: false
        // Each holder class was created by onCreateViewHolder from this position's item class, so
        // the cast below matches. It only fails if the list changed without the adapter being
        // notified.
        if (holder is BankAccountViewHolder) {
            holder.bind(
                bankAccounts[position] as BankAccountInformation,
                showBalance,
                foneloanV2AccountListener
            )
        } else if (holder is CreditCardViewHolder) {
            holder.bind(
                bankAccounts[position] as CreditCardInformation,
                showBalance,
                foneloanV2AccountListener
            )
        } else if (holder is FixedDepositViewHolder) {
            holder.bind(
                bankAccounts[position] as FixedDepositInformation,
                showBalance,
                foneloanV2AccountListener
            )
        } else if (holder is LoanAccountViewHolder) {
            holder.bind(
                bankAccounts[position] as LoanInformation,
                showBalance,
                foneloanV2AccountListener
            )
        } else if (holder is FoneLoanRegisterViewHolder) {
            // The register row takes no balance flag because it shows no amounts.
            holder.bind(
                bankAccounts[position] as AccountEligibilityInfoApiV2,
                foneloanV2AccountListener
            )
        } else if (holder is FoneLoanListViewHolder) {
            // This holder receives neither the balance flag nor the listener argument. As an inner
            // class, it calls the adapter's foneloanV2AccountListener directly.
            holder.bind(bankAccounts[position] as DashboardLoanDetailsApiV2)
        } else if (holder is TitleViewHolder) {
            val title = bankAccounts[position] as String
            holder.bind(title)
        }
    }

    /**
     *
     * Custom Classes
     *
     */
    private inner class TitleViewHolder(
        val bind: AccountsListGroupBinding,
        val ctx: Context
    ) : RecyclerView.ViewHolder(bind.root) {


        /**
         * The title text is replaced on every bind. Tap-hint visibility is also set on every path,
         * so a recycled header always matches its current title.
         */
        fun bind(
            title: String
        ) {
            bind.feAcLblListHeader.text = title
            // The title is compared against the credit-card header string ignoring case, so any
            // letter-case variant of that text counts as the credit-card section.
            if (title.equals(
                    ctx.getString(R.string.fe_ac_title_credit_cards),
                    true
                ) && ApplicationConfiguration.enableTapInfoViewHint
            ) {
                // The tap hint appears only on the credit-card header when the feature flag is on.
                // Any other header hides it, so a recycled header does not keep the hint under a
                // different title.
                bind.llTapOnCardDetails.tvTapInInfo.text = ctx.getString(R.string.label_tap_on_card_view)
                bind.llTapOnCardDetails.llTapOnCard.visibility = View.VISIBLE
            } else {
                bind.llTapOnCardDetails.llTapOnCard.visibility = View.GONE
            }
        }
    }

    /**
     * This holder binds a savings or current account row. Its click lambdas are set again on each
     * bind, so they always capture the item currently shown.
     */
    private inner class BankAccountViewHolder(val bind: RowBankAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bind(
            item: BankAccountInformation,
            showBalance: Boolean,
            listenerFoneloanV2: FoneloanV2AccountListener
        ) = bind.run {
            // The row's own context is kept so that the Router calls in the click handlers below
            // start from this view's context.
            val ctx = root.context
            accRwBkAcLstCvgAccountType.text = item.accountType
            accRwBkAcLstCvgPrimaryLabel.isVisible = item.isAccountPrimary
            accRwBkAcLstCvgAccountNumber.setAccountNumber(item.accountNumber, showBalance)
            accRwBkAcLstCvgAvailableBalance.setBalance(
                accRwBkAcLstCvgAmountVisibility,
                item.availableBalance,
                showBalance,
                item.currencyCode
            )
            accRwBkAcLstCvgActualBalanceValue.setAmount(
                item.ledgerBalance,
                item.currencyCode,
                showBalance
            )
            accRwBkAcLstCvgAccruedInterestValue.setAmount(
                item.accruedInterest,
                item.currencyCode,
                showBalance
            )

            // The label and value are shown or hidden together from one configuration check. Both
            // branches write visibility, so a recycled row never keeps the previous state.
            if (ApplicationConfiguration.isEnabledInterestRateInBankAccounts()) {
                accRwBkAcLstCvgInterestRateLabel.visibility = View.VISIBLE
                accRwBkAcLstCvgInterestRateValue.visibility = View.VISIBLE
                // The rate is concatenated with a percent sign (for example "3.5" becomes "3.5%")
                // and goes through the same masking flag as the amounts.
                accRwBkAcLstCvgInterestRateValue.setText(
                    item.interestRate + "%",
                    showBalance
                )

            } else {
                accRwBkAcLstCvgInterestRateLabel.visibility = View.GONE
                accRwBkAcLstCvgInterestRateValue.visibility = View.GONE
            }

            // Action three is shown only when transactions are enabled for the account. When it is
            // hidden, its click handler below cannot be reached.
            accRwBkAcLstCvgActionThree.isVisible = item.isTxnEnabled

            accRwBkAcLstCvgAmountVisibility.setOnClickListener {
                listenerFoneloanV2.onVisibilityToggle(bindingAdapterPosition)
            }

            accRwBkAcLstCvgActionOne.setOnClickListener {
                // The collected list holds only bank accounts, so the index found below counts
                // bank-account rows, not adapter positions. For example, in ["Savings", A,
                // fixedDeposit, B], tapping B gives index 1 even though its adapter position is 3.
                // Matching is by account number and takes the first hit, so duplicate numbers
                // resolve to the earliest account.
                val allBankAccounts = ArrayList<Any>().also {
                    for (bankAccount in bankAccounts) {
                        if (bankAccount is BankAccountInformation) {
                            it.add(bankAccount)
                        }
                    }
                }

                // Falls back to the first position when the account is not in the list
                val index = allBankAccounts.indexOfFirst { info ->
                    if (info is BankAccountInformation) {
                        (info.accountNumber == item.accountNumber)
                    } else false
                }.takeIf { it >= 0 } ?: 0

                // The position is sent as a string, so index 1 travels as "1" under
                // "accountPosition".
                val data = HashMap<String, Any>().also {
                    it["accountPosition"] = index.toString()
                }

                // A HashMap is Serializable, which is what lets the whole map go into the Bundle
                // as a single "data" entry.
                val bundle = Bundle().apply {
                    putSerializable("data", data)
                }

                Router.getInstance(ctx, bundle).route("STVIEW")
            }

            accRwBkAcLstCvgActionTwo.setOnClickListener {
                listenerFoneloanV2.onShareClick(item)
            }

            // The account number is passed under the "accountNumber" key, and the screen opened is
            // the one registered for the "CR" code.
            accRwBkAcLstCvgActionThree.setOnClickListener {
                val data = HashMap<String, Any>().also {
                    it["accountNumber"] = item.accountNumber
                }

                val bundle = Bundle().apply {
                    putSerializable("data", data)
                }

                Router.getInstance(ctx, bundle).route("CR")
            }
        }
    }

    /**
     * This holder binds a loan account row. Only the balance toggle is wired back to the host.
     */
    private inner class LoanAccountViewHolder(val bind: RowLoanAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bind(
            item: LoanInformation,
            showBalance: Boolean,
            listenerFoneloanV2: FoneloanV2AccountListener
        ) = bind.run {
            accRwLaLstCvgAccountName.text = item.accountName
            // The account number is masked or shown according to the same flag as the balance.
            accRwLaLstCvgAccountNumber.setAccountNumber(item.accountNumber, showBalance)
            accRwLaLstCvgAvailableBalance.setBalance(
                accRwLaLstCvgAmountToggle,
                item.lcyBalanceAmount,
                showBalance,
                item.currencyCode
            )
            accRwLaLstCvgEmiValue.setAmount(
                item.installmentAmount,
                item.currencyCode,
                showBalance
            )

            // The interest rate gets a "%" suffix and follows the masking flag like the EMI amount
            // above it.
            accRwLaLstCvgEmiInterestValue.setText(item.interestRate + "%", showBalance)
            // The next demand date is shown exactly as received, without reformatting and without
            // masking.
            accRwLaLstCvgNextEmiValue.text = item.nextDemandDate

            accRwLaLstCvgAmountToggle.setOnClickListener {
                listenerFoneloanV2.onVisibilityToggle(bindingAdapterPosition)
            }
        }
    }

    /**
     * This holder binds a fixed deposit row. It derives two display strings from the maturity date
     * before writing any view.
     */
    private inner class FixedDepositViewHolder(val bind: RowFixedDepositListCurveBgBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bind(
            item: FixedDepositInformation,
            showBalance: Boolean,
            listenerFoneloanV2: FoneloanV2AccountListener
        ) = bind.run {

            // These fallbacks survive a parse failure: the raw maturity date and "N/A". Because
            // remainingDays is assigned first, a failure in getFormattedDate still leaves a
            // computed day count next to the unformatted date.
            var maturityDate: String = item.maturityDate
            var remainingDays: String = "N/A"
            try {
                val dateFormatter = DateFormatter
                // The day difference is wrapped in text, so a result of 45 becomes "45 days".
                remainingDays = "${dateFormatter.daysDifference(item.maturityDate)} days"
                maturityDate = dateFormatter.getFormattedDate(item.maturityDate, "MMM dd, yyyy")
            } catch (e: ParseException) {
                // Only ParseException is caught and logged. Any other exception from DateFormatter
                // propagates out of bind.
                Logger.error(e)
            }

            accRwFdLstCvgAccountName.text = item.accountName
            // This call uses the one-argument form, so the fixed deposit number is not passed the
            // balance flag.
            accRwFdLstCvgAccountNumber.setAccountNumber(item.accountNumber)
            accRwFdLstCvgAvailableBalance.setBalance(
                accRwFdLstCvgAmountToggle,
                item.depositAmount,
                showBalance,
                item.currencyCode
            )
            // The deposit period is written as received from the model.
            accRwFdLstCvgPeriod.text = item.depositPeriodMonths

            accRwFdLstCvgInterestRate.setText("${item.rate}%", showBalance)

            accRwFdLstCvgAccruedInterest.setAmount(
                item.accuredInterest,
                item.currencyCode,
                showBalance
            )

            accRwFdLstCvgMaturityDateValue.text = maturityDate
            accRwFdLstCvgRemainingDayValue.text = remainingDays

            accRwFdLstCvgAmountToggle.setOnClickListener {
                listenerFoneloanV2.onVisibilityToggle(bindingAdapterPosition)
            }
        }
    }

    /**
     * This holder binds a credit card row. Two different pay buttons both lead to the same payNow
     * route.
     */
    private inner class CreditCardViewHolder(val bind: RowCreditAccountListCurveBgBinding) :
        RecyclerView.ViewHolder(bind.root) {

        /**
         * The route data is keyed by position: "0" holds the minimum due and "1" holds the card
         * number. The target activity is looked up from the "CCP" code and opened with upTo.
         */
        private fun payNow(
            item: CreditCardInformation,
            ctx: Context
        ) {
            val data = HashMap<String, Any>().also {
                it["0"] = item.minimumDue
                it["1"] = item.cardNo
            }

            val bundle = Bundle().apply {
                putSerializable("data", data)
            }

            Router.getInstance(ctx, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("CCP"))
        }

        fun bind(
            item: CreditCardInformation,
            showBalance: Boolean,
            listenerFoneloanV2: FoneloanV2AccountListener
        ) = bind.run {
            val ctx = root.context
            accRwCdAcLstCvgAccountName.text = item.cardType
            accRwCdAcLstCvgAccountNumber.setAccountNumber(item.displayCardNumber, showBalance)
            accRwCdAcLstCvgAvailableBalance.setBalance(
                accRwCdAcLstCvgBalanceVisibility,
                item.availableCreditLimit,
                showBalance,
                item.currencyCode
            )
            // The total due is turned into a string with toString() before formatting, unlike the
            // minimum due, which is passed as is.
            accRwCdAcLstCvgTotalDueValue.setAmount(
                item.totalDue.toString(),
                item.currencyCode,
                showBalance
            )
            accRwCdAcLstCvgMinDueValue.setAmount(
                item.minimumDue,
                item.currencyCode,
                showBalance
            )
            // A minimum due that converts to zero or less hides whichever pay action the active
            // layout uses.
            val isMinDueAvailable = item.minimumDue.toEffectiveDouble() > 0

            // There are two layouts. When the flag is on, the action group is shown and action one
            // acts as the pay button. Otherwise the next-due group is shown, with its own pay-now
            // button and due texts. Each branch sets both groups' visibility, so recycled rows
            // switch layouts cleanly; the due texts are written only in the second branch, where
            // they are visible.
            if (ApplicationConfiguration.isNepsEnabled()) {
                accRwCdAcLstCvgNextDueGroup.isVisible = false
                accRwCdAcLstCvgActionGroup.isVisible = true
                accRwCdAcLstCvgActionOne.isVisible = isMinDueAvailable
            } else {
                accRwCdAcLstCvgRemainingDays.text = item.dueInfo
                accRwCdAcLstCvgNextDueValue.text = item.dueDate
                accRwCdAcLstCvgPayNow.isVisible = isMinDueAvailable
                accRwCdAcLstCvgActionGroup.isVisible = false
                accRwCdAcLstCvgNextDueGroup.isVisible = true
            }

            // Both pay buttons are wired on every bind, but only the one in the visible group can
            // actually be tapped.
            accRwCdAcLstCvgPayNow.setOnClickListener {
                payNow(item, ctx)
            }

            accRwCdAcLstCvgActionOne.setOnClickListener {
                payNow(item, ctx)
            }

            // Opens the statement screen, passing the card id and the currency code.
            accRwCdAcLstCvgActionTwo.setOnClickListener {
                val data = HashMap<String, Any>().also {
                    it["cardIdentifier"] = item.cardId
                    it["currencyCode"] = item.currencyCode
                }

                val bundle = Bundle().apply {
                    putSerializable("data", data)
                }

                Router.getInstance(ctx, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CREDIT_CARD_STATEMENT")!!)
            }

            // Opens the "CCS" screen, passing both the full card number and the card id.
            accRwCdAcLstCvgActionThree.setOnClickListener {
                val data = HashMap<String, Any>().also {
                    it["cardNumber"] = item.cardNo
                    it["cardIdentifier"] = item.cardId
                }

                val bundle = Bundle().apply {
                    putSerializable("data", data)
                }

                Router.getInstance(ctx, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("CCS"))
            }

            accRwCdAcLstCvgBalanceVisibility.setOnClickListener {
                listenerFoneloanV2.onVisibilityToggle(bindingAdapterPosition)
            }
        }
    }

    /**
     * This holder binds the foneloan eligibility row. Its text, its action button and the history
     * link all depend on the customer's stage.
     */
    private inner class FoneLoanRegisterViewHolder(val binding: RowFonecreditRegisterV2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * customerStage is matched with exact, case-sensitive string equality. "NOT_APPLICABLE"
         * and "UNREGISTERED" get their own layouts, and any other value falls through to the
         * apply-now layout.
         */
        fun bind(item: AccountEligibilityInfoApiV2, listenerFoneloanV2: FoneloanV2AccountListener) {
            val ctx = binding.root.context
            // The history link is wired before the branch, for every stage. The visibility set in
            // each branch decides whether it can be tapped.
            binding.llLoanSettlementHistory.setOnClickListener {
                Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS"))
            }
            if (item.customerStage == "NOT_APPLICABLE") {
                binding.llLoanSettlementHistory.visibility = View.VISIBLE
                binding.tvFoneCreditLoanInfo.text =
                    ctx.getString(R.string.foneloan_v2_label_currently_you_are_not_eligible_to_apply_for_a_short_term_loan)
                // For ineligible customers the action button is hidden rather than relabelled, so
                // whatever listener it had from an earlier bind cannot be reached.
                binding.btnFoneCreditAction.visibility = View.GONE
            } else if (item.customerStage == "UNREGISTERED") {
                binding.llLoanSettlementHistory.visibility = View.GONE
                binding.tvFoneCreditLoanInfo.text =
                    ctx.getString(R.string.foneloan_v2_label_regsiter_now_fone_credit_info)
                binding.btnFoneCreditAction.text =
                    ctx.getString(R.string.foneloan_v2_label_register_now)
                binding.btnFoneCreditAction.visibility = View.VISIBLE
                binding.btnFoneCreditAction.setOnClickListener {
                    Router.getInstance(ctx)
                        .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_REGISTRATION"))
                }
            } else {
                // In the apply case, the settlement history link appears only when the item
                // reports a loan history.
                binding.llLoanSettlementHistory.isVisible = item.hasLoanHistory
                binding.tvFoneCreditLoanInfo.text =
                    ctx.getString(R.string.foneloan_v2_label_apply_now_fone_credit_info)
                binding.btnFoneCreditAction.text =
                    ctx.getString(R.string.foneloan_v2_label_apply_now)
                binding.btnFoneCreditAction.visibility = View.VISIBLE
                // Applying does not route directly. It hands control to the host's email
                // verification callback.
                binding.btnFoneCreditAction.setOnClickListener {
                    listenerFoneloanV2.onEmailVerificationCheck()
                }
            }
        }

    }

    /**
     * This holder binds an active foneloan row. It has its own view model and an inflated
     * card-info child view.
     */
    private inner class FoneLoanListViewHolder(val binding: LoanFonecreditListItemsV2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(info: DashboardLoanDetailsApiV2) {
            val ctx = binding.root.context
            // A new row view model is built on every bind, so a recycled holder never shows the
            // previous loan's data.
            val itemVm =
                RowDashboardLoanDetailsVmV2(info)
            binding.setVm(itemVm)

            // Old children are cleared first, so the container holds exactly one card view after
            // each bind rather than accumulating one per recycle.
            binding.llFoneCreditCardInfo.removeAllViews()

            // The child is inflated with no parent and no attachment, then added to the container
            // with addView below.
            val layoutInfoBinding: FragmentFoneCreditCardInfoV2Binding = DataBindingUtil.inflate(
                LayoutInflater.from(ctx),
                R.layout.fragment_fone_credit_card_info_v2,
                null,
                false
            )

            // The card info is built from five virtualCard fields in positional order: valid from,
            // valid thru, customer name, CVV, and loan number.
            val cardInfoVm = RowFoneLoanCardInfoV2(
                CardInfoV2(
                    info.virtualCard.validFrom,
                    info.virtualCard.validThru,
                    info.virtualCard.customerName,
                    info.virtualCard.cvv,
                    info.virtualCard.loanNumber
                )
            )

            layoutInfoBinding.setVm(cardInfoVm)
            binding.llFoneCreditCardInfo.addView(layoutInfoBinding.root)

            // A missing or non-"Y" isEmi (case-insensitive) shows the non-EMI container; only an
            // explicit yes shows the EMI one. The chosen container is set visible each time, so a
            // recycled holder does not keep both hidden after switching types.
            if (info.loanDetail.isEmi == null || !"Y".equals(info.loanDetail.isEmi, true)) {
                binding.llContainerLoanInfoForEMI.visibility = View.GONE
                binding.llContainerLoanInfo.visibility = View.VISIBLE
            } else {
                binding.llContainerLoanInfo.visibility = View.GONE
                binding.llContainerLoanInfoForEMI.visibility = View.VISIBLE
            }

            // Loan details and settle now both go through the adapter-level listener. The past
            // loans button routes directly, like the history link in the register row.
            binding.btnLoanDetails.setOnClickListener {
                foneloanV2AccountListener.onLoanDetailsClick()
            }

            binding.btnSettleNow.setOnClickListener {
                foneloanV2AccountListener.onSettleNowBtnClick(info.virtualCard.loanNumber!!)
            }

            binding.btnPastLoansHistory.setOnClickListener {
                Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS"))
            }


        }
    }

    /**
     * viewType is an ordinal produced by getItemViewType, so indexing values() recovers the same
     * constant. The when has no else branch, so any new enum constant fails to compile until it
     * gets a holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val acType = TitleAccountType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return when (acType) {
            TitleAccountType.TITLE -> TitleViewHolder(
                AccountsListGroupBinding.inflate(
                    inflater,
                    parent,
                    false
                ), parent.context
            )
            TitleAccountType.BANK_ACCOUNT -> BankAccountViewHolder(
                RowBankAccountListCurveBgBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TitleAccountType.CREDIT_ACCOUNT -> CreditCardViewHolder(
                RowCreditAccountListCurveBgBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TitleAccountType.FIXED_DEPOSIT -> FixedDepositViewHolder(
                RowFixedDepositListCurveBgBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TitleAccountType.LOAN_ACCOUNT -> LoanAccountViewHolder(
                RowLoanAccountListCurveBgBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            TitleAccountType.FONELOAN_REGISTER -> FoneLoanRegisterViewHolder(
                RowFonecreditRegisterV2Binding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TitleAccountType.FONELOAN_LIST -> FoneLoanListViewHolder(
                LoanFonecreditListItemsV2Binding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The ordinals serve as RecyclerView view-type ids: TITLE is 0 and FONELOAN_LIST is 6. Both
     * getItemViewType and onCreateViewHolder rely on ordinals, so reordering the constants keeps
     * them consistent with each other.
     */
    enum class TitleAccountType {
        TITLE, BANK_ACCOUNT, CREDIT_ACCOUNT, FIXED_DEPOSIT, LOAN_ACCOUNT, FONELOAN_REGISTER,
        FONELOAN_LIST
    }


}
