/*
 * Shows a list of card records in a RecyclerView, picking one of three row layouts for each item
 * from its cardType string. getItemViewType maps the type to a CardType ordinal.
 * onCreateViewHolder inflates the matching binding and holder for that ordinal, and
 * onBindViewHolder dispatches to bind by holder class. The three holders fill their rows in the
 * same order: label, number, holder name and expiry under the global masking flag, then status
 * visibility, background and text, then an optional click handler that routes to card services
 * with the whole list. ApplicationConfiguration flags are read on every bind, so a changed flag
 * shows once rows are rebound.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.databinding.RowCreditCardV3Binding
import com.dalbetra.banksmart.android.core.databinding.RowDebitCardV3Binding
import com.dalbetra.banksmart.android.core.databinding.RowPrepaidCardV3Binding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R

/**
 * The list is used as given. RecyclerView positions index straight into it in getItemViewType and
 * onBindViewHolder, and getItemCount reports its size, so those three must see the same list
 * contents.
 */
class CreditCardListAccountAdapter(
    private val cardAccounts: List<CreditCardInformation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matching is on the exact words, ignoring case, and anything else falls through to debit. For
     * example, "credit" gives CREDIT_CARD.ordinal 0, "Prepaid" gives PREPAID_CARD.ordinal 2, and
     * "DEBIT", "Visa" or an empty type all give DEBIT_CARD.ordinal 1.
     */
    override fun getItemViewType(position: Int): Int {
        val model = cardAccounts[position]
        return if (model.cardType.equals("CREDIT", true))
            CardType.CREDIT_CARD.ordinal
        else if (model.cardType.equals("PREPAID", true))
            CardType.PREPAID_CARD.ordinal
        else
            CardType.DEBIT_CARD.ordinal
    }

    /**
     * The when has no else branch. Every holder that onCreateViewHolder returns is one of these
     * three classes, so exactly one branch runs for each bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreditAccountViewHolder -> holder.bind(cardAccounts[position])
            is PrepaidcardAccountViewHolder -> holder.bind(cardAccounts[position])
            is DebitAccountViewHolder -> holder.bind(cardAccounts[position])
        }
    }

    /**
     * viewType is the ordinal produced by getItemViewType. Any value other than the credit or
     * prepaid ordinals lands in the debit branch, so an unmatched type still gets a row. Rows are
     * inflated with attachToParent false because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == CardType.CREDIT_CARD.ordinal) {
            val binding =
                RowCreditCardV3Binding.inflate(inflater, parent, false)
            CreditAccountViewHolder(binding)
        } else if (viewType == CardType.PREPAID_CARD.ordinal) {
            val binding =
                RowPrepaidCardV3Binding.inflate(inflater, parent, false)
            PrepaidcardAccountViewHolder(binding)
        } else {
            val binding =
                RowDebitCardV3Binding.inflate(inflater, parent, false)
            DebitAccountViewHolder(binding)
        }
    }


    override fun getItemCount(): Int {
        return cardAccounts.size
    }

    /**
     * The holder is an inner class, so its click handler can read the adapter's cardAccounts to
     * build the list and position it passes on.
     */
    inner class CreditAccountViewHolder(
        private val binding: RowCreditCardV3Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The three visibilities at the top are reset before any branch can hide them, so each
         * bind starts from a fully shown row whatever the recycled view last displayed.
         */
        fun bind(item: CreditCardInformation) {
            val context = binding.root.context
            binding.csRdcCardType.visibility = View.VISIBLE
            binding.csRdcExpiry.visibility = View.VISIBLE
            binding.csRdcExpiryValue.visibility = View.VISIBLE
            // The label falls back from cardName to cardType. When both are empty it becomes
            // INVISIBLE rather than GONE, so the row layout keeps its space. Each bind first
            // makes it visible again, so a recycled row is not left hidden.
            if (item.cardName.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardName
            } else if (item.cardType.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardType
            } else {
                binding.csRdcCardType.visibility = View.INVISIBLE
            }
            // With masking on, fixed asterisk strings replace the holder name and expiry, and the
            // number comes from maskedCardNumber.
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                // maskedCardNumber is shown exactly as the model supplies it, and no masking is
                // computed here.
                binding.csRdcCardNumber.text = item.maskedCardNumber
            } else {
                binding.csRdcCardNumber.text = item.cardNumber
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcHolderName.text = context.getString(R.string.cr_label_double_three_asterick_masked)
            } else {
                binding.csRdcHolderName.text = item.cardHolderName
            }
            // Masking wins over a real expiry. The expiry label and value are only hidden when
            // masking is off and the date is empty, and are shown again at the start of each bind.
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcExpiryValue.text = context.getString(R.string.cr_label_three_asterick_masked)
            } else if (item.expiryDate.isNotEmpty()) {
                binding.csRdcExpiryValue.text = item.expiryDate
            } else {
                // Both the expiry label and its value use GONE, so unlike the INVISIBLE type label
                // the row takes back their space.
                binding.csRdcExpiry.visibility = View.GONE
                binding.csRdcExpiryValue.visibility = View.GONE
            }

            // When visibleAllStatusInCards is on, any status that passes isNotEmptyOrNotNA shows
            // the container. Otherwise only a status equal to one of the listed words, ignoring
            // case, shows it. For example, with the flag off "blocked" gives VISIBLE and "Expired"
            // gives GONE. With the flag on, an empty status falls to the word list and is GONE.
            if (ApplicationConfiguration.visibleAllStatusInCards && (item.cardStatus.isNotEmptyOrNotNA())) {
                binding.csRdcStatusContainer.visibility = View.VISIBLE
            } else {
                binding.csRdcStatusContainer.visibility =
                    if (item.cardStatus.equals("BLOCKED", true) || item.cardStatus.equals(
                            "G-pin",
                            true
                        ) || item.cardStatus.equals("Green PIN", true) || item.cardStatus.equals(
                            "Active",
                            true
                        ) || item.cardStatus.equals(
                            "Inactive",
                            true
                        ) || item.cardStatus.equals("Inactive", true) || item.cardStatus.equals(
                            "Valid Card",
                            true
                        )
                    )
                        View.VISIBLE
                    else
                        View.GONE
            }
            // The background comes from the model's isCardStatusActive and isCardStatusInactive
            // flags, not from the cardStatus text checked above. Active is checked first, so it
            // wins if both are true, and every other case gets the warning drawable. The
            // background is set even when the container is GONE.
            if (item.isCardStatusActive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_active_status)
            } else if (item.isCardStatusInactive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_block_status)
            } else {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_warning_status)
            }
            // The status text is written only when isNotEmptyOrNotNA passes for cardStatus.
            // Otherwise the view is left as it is.
            if (item.cardStatus.isNotEmptyOrNotNA())
                binding.csRdcCardStatus.text = item.cardStatus
            // The click listener is installed only while displayCardDetails is on. Without it,
            // tapping the row does nothing.
            if (ApplicationConfiguration.displayCardDetails) {
                binding.root.setOnClickListener {
                    // The Bundle is built with apply, then handed by run to Router.getInstance
                    // along with the row's context, which routes to "CARD_SERVICES" with it as
                    // arguments.
                    Bundle().apply {
                        // indexOf returns the first element equal to item. With duplicate equal
                        // records it gives the first one's index, not necessarily the tapped
                        // row's, and it gives -1 if the item is no longer in the list.
                        putInt("cardPosition", cardAccounts.indexOf(item))
                        putString("cardId", item.cardId)
                        // The list is copied into an ArrayList because putParcelableArrayList
                        // takes that type, which also requires the card model to be Parcelable.
                        // The receiver gets the whole list, not just the tapped card.
                        putParcelableArrayList("Cards", ArrayList(cardAccounts))
                    }
                        .run { Router.getInstance(context, this).route("CARD_SERVICES") }
                }
            }

        }
    }

    /**
     * Fills a RowPrepaidCardV3Binding row in the same steps as the credit holder. Its bind differs
     * only in the order it puts Bundle keys, which does not affect lookups by key.
     */
    inner class PrepaidcardAccountViewHolder(
        private val binding: RowPrepaidCardV3Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * As in the credit holder, the type label, expiry label and expiry value are made visible
         * first, so a hide left by a previous item never survives a rebind.
         */
        fun bind(item: CreditCardInformation) {
            val context = binding.root.context
            binding.csRdcCardType.visibility = View.VISIBLE
            binding.csRdcExpiry.visibility = View.VISIBLE
            binding.csRdcExpiryValue.visibility = View.VISIBLE
            if (item.cardName.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardName
            } else if (item.cardType.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardType
            } else {
                binding.csRdcCardType.visibility = View.INVISIBLE
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcCardNumber.text = item.maskedCardNumber
            } else {
                binding.csRdcCardNumber.text = item.cardNumber
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcHolderName.text = context.getString(R.string.cr_label_double_three_asterick_masked)
            } else {
                binding.csRdcHolderName.text = item.cardHolderName
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcExpiryValue.text = context.getString(R.string.cr_label_three_asterick_masked)
            } else if (item.expiryDate.isNotEmpty()) {
                binding.csRdcExpiryValue.text = item.expiryDate
            } else {
                binding.csRdcExpiry.visibility = View.GONE
                binding.csRdcExpiryValue.visibility = View.GONE
            }

            // The status visibility rule matches the credit row: the global flag plus a non-empty,
            // non-NA status, or else the fixed list of status words compared ignoring case.
            if (ApplicationConfiguration.visibleAllStatusInCards && (item.cardStatus.isNotEmptyOrNotNA())) {
                binding.csRdcStatusContainer.visibility = View.VISIBLE
            } else {
                binding.csRdcStatusContainer.visibility =
                    if (item.cardStatus.equals("BLOCKED", true) || item.cardStatus.equals(
                            "G-pin",
                            true
                        ) || item.cardStatus.equals("Green PIN", true) || item.cardStatus.equals(
                            "Active",
                            true
                        ) || item.cardStatus.equals(
                            "Inactive",
                            true
                        ) || item.cardStatus.equals("Inactive", true) || item.cardStatus.equals(
                            "Valid Card",
                            true
                        )
                    )
                        View.VISIBLE
                    else
                        View.GONE
            }
            // Active is checked before inactive, and anything that is neither gets the warning
            // background.
            if (item.isCardStatusActive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_active_status)
            } else if (item.isCardStatusInactive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_block_status)
            } else {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_warning_status)
            }
            if (item.cardStatus.isNotEmptyOrNotNA())
                binding.csRdcCardStatus.text = item.cardStatus
            if (ApplicationConfiguration.displayCardDetails) {
                binding.root.setOnClickListener {
                    Bundle().apply {
                        // The position is again found by equality search over the whole list, so
                        // duplicate equal records resolve to the first match.
                        putInt("cardPosition", cardAccounts.indexOf(item))
                        putParcelableArrayList("Cards", ArrayList(cardAccounts))
                        putString("cardId", item.cardId)
                    }
                        .run { Router.getInstance(context, this).route("CARD_SERVICES") }
                }
            }

        }
    }

    /**
     * Fills a RowDebitCardV3Binding row in the same steps as the other holders. It also serves
     * every card whose type is neither credit nor prepaid, since that is the fallback view type.
     */
    inner class DebitAccountViewHolder(
        private val binding: RowDebitCardV3Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreditCardInformation) {
            val context = binding.root.context
            binding.csRdcCardType.visibility = View.VISIBLE
            binding.csRdcExpiry.visibility = View.VISIBLE
            binding.csRdcExpiryValue.visibility = View.VISIBLE
            if (item.cardName.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardName
            } else if (item.cardType.isNotEmpty()) {
                binding.csRdcCardType.text = item.cardType
            } else {
                binding.csRdcCardType.visibility = View.INVISIBLE
            }
            // Number, holder name and expiry follow the same masking switch as the other rows.
            // With masking on, the expiry stays visible and shows the asterisk string even when
            // the real date is empty.
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcCardNumber.text = item.maskedCardNumber
            } else {
                binding.csRdcCardNumber.text = item.cardNumber
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcHolderName.text = context.getString(R.string.cr_label_double_three_asterick_masked)
            } else {
                binding.csRdcHolderName.text = item.cardHolderName
            }
            if (ApplicationConfiguration.enableMaskedCardDetails) {
                binding.csRdcExpiryValue.text = context.getString(R.string.cr_label_three_asterick_masked)
            } else if (item.expiryDate.isNotEmpty()) {
                binding.csRdcExpiryValue.text = item.expiryDate
            } else {
                binding.csRdcExpiry.visibility = View.GONE
                binding.csRdcExpiryValue.visibility = View.GONE
            }

            // Visibility here depends only on the status text and the global flag. The active and
            // inactive flags below only pick the background.
            if (ApplicationConfiguration.visibleAllStatusInCards && (item.cardStatus.isNotEmptyOrNotNA())) {
                binding.csRdcStatusContainer.visibility = View.VISIBLE
            } else {
                binding.csRdcStatusContainer.visibility =
                    if (item.cardStatus.equals("BLOCKED", true) || item.cardStatus.equals(
                            "G-pin",
                            true
                        ) || item.cardStatus.equals("Green PIN", true) || item.cardStatus.equals(
                            "Active",
                            true
                        ) || item.cardStatus.equals(
                            "Inactive",
                            true
                        ) || item.cardStatus.equals("Inactive", true) || item.cardStatus.equals(
                            "Valid Card",
                            true
                        )
                    )
                        View.VISIBLE
                    else
                        View.GONE
            }
            if (item.isCardStatusActive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_active_status)
            } else if (item.isCardStatusInactive) {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_block_status)
            } else {
                binding.csRdcStatusContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.cr_bg_card_warning_status)
            }
            if (item.cardStatus.isNotEmptyOrNotNA())
                binding.csRdcCardStatus.text = item.cardStatus
            // As in the other holders, the listener is set only under displayCardDetails. It
            // captures this item and the adapter's list when the row is bound.
            if (ApplicationConfiguration.displayCardDetails) {
                binding.root.setOnClickListener {
                    Bundle().apply {
                        putInt("cardPosition", cardAccounts.indexOf(item))
                        putParcelableArrayList("Cards", ArrayList(cardAccounts))
                        putString("cardId", item.cardId)
                    }
                        .run { Router.getInstance(context, this).route("CARD_SERVICES") }
                }
            }

        }
    }

    /**
     * Only the ordinals are used, as view types. getItemViewType and onCreateViewHolder both
     * compare by ordinal, so reordering the entries changes the numbers but keeps the two in step.
     */
    private enum class CardType {
        CREDIT_CARD,
        DEBIT_CARD,
        PREPAID_CARD,
    }
}
